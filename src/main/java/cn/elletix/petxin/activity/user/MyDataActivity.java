/*
 * Lets the user view and edit their personal profile, then save it to the server with an optional
 * new avatar. On creation the views are bound, the user_info map is seeded with defaults, and a
 * request loads the current profile plus the option lists that the pickers use. Each picker writes
 * a chosen id or text into user_info and a display string into its TextView. Saving checks that
 * every user_info value is non-empty and then posts a multipart form. InitUser is a snapshot of
 * the loaded values and BackUserInfo is rebuilt from the screen; comparing the two decides whether
 * the toolbar back button asks before leaving.
 */
package cn.elletix.petxin.activity.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.bean.UserInfo;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.AddressPickTask;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.UserInfoPickerItem;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 完善个人资料
 */
public class MyDataActivity extends UserBaseActivity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener{

    /**
     * Shows the avatar; tapping it starts the storage permission check and then the gallery
     * picker.
     */
    private SimpleDraweeView head_image;
    private RadioGroup sex_rg;
    private TextView save_btn;
    private RadioButton sex_man,sex_woman;
    private EditText user_name;
    /**
     * Display fields for the choice items; the text they show is what backUserinfo reads back for
     * change detection.
     */
    private TextView birthday,address,nation,profession,diploma,brothers_num,
            children_ranking,marital,religion,separate_age,father_diploma,mother_diploma;
    /**
     * Local path of a newly picked avatar; empty means no new image, and both submitForm and
     * backUserinfo test for that.
     */
    private String file_path = "";
    /**
     * Form values keyed by the server field names; submitForm sends every entry, so each must be
     * non-null and non-empty before checkUserInfo lets a save through.
     */
    private HashMap<String,String> user_info = new HashMap<String, String>();
    /**
     * Prompt shown for each user_info key whose value is missing; its keys mirror those of
     * user_info.
     */
    private HashMap<String,String> user_info_check_msg = new HashMap<String, String>();
    /**
     * Snapshot of the values as loaded from the server, set in the load callback, and used as the
     * baseline for isChangeinfo.
     */
    private UserInfo InitUser = new UserInfo();//初始化数据
    /**
     * Values rebuilt from the screen by backUserinfo for comparison with InitUser; its avatar
     * starts as the loaded URL so an unchanged avatar compares equal.
     */
    private UserInfo BackUserInfo = new UserInfo();
    /**
     * The "data" object of the load response; showPicker reads the option array stored under each
     * view tag from here.
     */
    private JSONObject userInfoConfigData = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_my_data);

        // Views are bound before the load request starts because its callback writes into them,
        // and the defaults are seeded first so the response can overwrite them.
        initView();
        initUserInfo();
        getInfoConfig();
    }

    private void initView(){
        user_name = (EditText)findViewById(R.id.user_name);
        head_image = (SimpleDraweeView)findViewById(R.id.head_image);
        head_image.setOnClickListener(this);
        sex_rg = (RadioGroup)findViewById(R.id.sex);
        sex_rg.setOnCheckedChangeListener(this);
        save_btn = (TextView)findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);
        sex_man = (RadioButton)findViewById(R.id.sex_man);
        sex_woman = (RadioButton)findViewById(R.id.sex_woman);
        user_name = (EditText) findViewById(R.id.user_name);
        birthday = (TextView)findViewById(R.id.birthday);//生日
        address = (TextView)findViewById(R.id.address);//省市区
        nation = (TextView)findViewById(R.id.nation);//民族
        profession = (TextView)findViewById(R.id.profession);//职业
        diploma = (TextView)findViewById(R.id.diploma);//文化程度
        brothers_num = (TextView)findViewById(R.id.brothers_num);//兄弟姐妹
        children_ranking = (TextView)findViewById(R.id.children_ranking);//兄妹排行
        marital = (TextView)findViewById(R.id.marital);//婚姻状况
        religion = (TextView)findViewById(R.id.religion);//宗教信仰
        separate_age = (TextView)findViewById(R.id.separate_age);//分床年龄
        father_diploma = (TextView)findViewById(R.id.father_diploma);//父亲文化程度
        mother_diploma = (TextView)findViewById(R.id.mother_diploma);//母亲文化程度
    }

    private void initUserInfo(){
        // Only user_id has a real value at start; the nulls make checkUserInfo block a save until
        // the response or a picker fills each key.
        user_info.put("user_id", myApplication.getInstance().getUserInfo("user_id"));
        user_info.put("birth_date",null);
        user_info.put("brothers_num",null);
        user_info.put("children_ranking",null);
        user_info.put("diploma",null);
        user_info.put("father_diploma",null);
        // gender and profession start at "1", so they pass validation even if the load never
        // arrives.
        user_info.put("gender","1");
        user_info.put("marital",null);
        user_info.put("mother_diploma",null);
        user_info.put("nation",null);
        user_info.put("profession","1");
        user_info.put("province",null);
        user_info.put("real_name",null);
        user_info.put("religion",null);
        user_info.put("separate_age",null);


        // One prompt per user_info key, used by checkUserInfo to name the first empty field it
        // meets.
        user_info_check_msg.put("user_id","请输入用户ID");
        user_info_check_msg.put("birth_date","请输入生日");
        user_info_check_msg.put("brothers_num","请选择兄弟姐妹个数");
        user_info_check_msg.put("children_ranking","请选择兄妹排行");
        user_info_check_msg.put("diploma","请选择学历");
        user_info_check_msg.put("father_diploma","请选择父亲学历");
        user_info_check_msg.put("gender","请选择性别");
        user_info_check_msg.put("marital","请选择婚姻状态");
        user_info_check_msg.put("mother_diploma","请选择母亲学历");
        user_info_check_msg.put("nation","请选择民族");
        user_info_check_msg.put("profession","请选择职业");
        user_info_check_msg.put("province","请选择省市区");
        user_info_check_msg.put("real_name","请输入姓名");
        user_info_check_msg.put("religion","请选择宗教信仰");
        user_info_check_msg.put("separate_age","请选择分床年龄");
    }

    //性别
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the radio choice to a gender code: man is "1", woman is "0"; the sex_rg.check calls
        // in the load callback also pass through here.
        switch (checkedId){
            case R.id.sex_man:
                user_info.put("gender","1");
                break;
            case R.id.sex_woman:
                user_info.put("gender","0");
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_image://选择头像
                // Write-storage permission is requested first; request code 1 is matched in
                // onRequestPermissionsResult, which opens the gallery once the permission is
                // granted.
                if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(MyDataActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                }else{
                    getPicture();
                }
                break;
            case R.id.save_btn://保存
                checkUserInfo();
                break;
        }
    }

    /**
     * 点击返回，如果修改了资料，则需要提示
     */
    @Override
    public void backStep(View view) {
        // The toolbar back button asks before leaving only when the screen differs from the loaded
        // snapshot.
        if(isChangeinfo()){
            showSaveDialog();
        } else {
            finish();
        }
    }

    /**
     * 点击Android手机返回键，直接关闭页面
     */
    @Override
    public void onBackPressed() {
        // The hardware back key skips the change check and discards any edits.
        finish();
    }

    /**
     * 修改了资料，点击返回时的提醒
     */
    private void showSaveDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setMessage("您填写的资料尚未保存，是否保存？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Choosing yes runs the same validation as the save button, so an empty field
                // shows its prompt and keeps the page open.
                checkUserInfo();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * 调用系统相册
     */
    private void getPicture(){
        // Opens a single-image gallery selection with compression; the choice comes back through
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * json获取用户资料选项
     */
    private void getInfoConfig(){
        MyOkHttp.postStringAsync("https://api.service.example/interface.php/V1/UserPersonal/MyInformation",
                new FormBody.Builder()
                .add("user_id",myApplication.getInstance().getUserInfo("user_id"))
                .build(),
                new MyHttpCallback(this) {
                    @Override
                    public void onSuccess(JSONObject json_data) {
                        // The response holds data.userInfo, where each choice field is an object
                        // with an "id" that goes into user_info and an "option" text that is
                        // displayed; name, birth date, region and avatar are plain strings.
                        JSONObject data = json_data.getJSONObject("data");
                        // Kept whole because its top-level arrays are the option lists that
                        // showPicker offers.
                        userInfoConfigData = data;

                        JSONObject userInfo = data.getJSONObject("userInfo");
                        final JSONObject brothers_num_obj = userInfo.getJSONObject("brothers_num");
                        final JSONObject children_ranking_obj = userInfo.getJSONObject("children_ranking");
                        final JSONObject diploma_obj = userInfo.getJSONObject("diploma");
                        final JSONObject religionObj = userInfo.getJSONObject("religion");   //宗教信仰
                        final JSONObject separateAgeObj = userInfo.getJSONObject("separate_age");   // 分床年龄
                        final JSONObject father_diploma_obj = userInfo.getJSONObject("father_diploma"); //父亲学历
                        final JSONObject sex_obj = userInfo.getJSONObject("gender"); //性别
                        final JSONObject marital_obj = userInfo.getJSONObject("marital"); //婚姻状况
                        final JSONObject mother_diploma_obj = userInfo.getJSONObject("mother_diploma"); //母亲学历
                        final JSONObject nation_obj = userInfo.getJSONObject("nation"); //民族
                        final JSONObject profession_obj = userInfo.getJSONObject("profession"); //职业
                        final String province_text = userInfo.getString("province"); //居住地区
                        final String name_text = userInfo.getString("real_name"); //名字
                        final String birth_date_text = userInfo.getString("birth_date"); //生日
                        final String head_image_url = userInfo.getString("head_img"); //头像地址

                        user_info.put("brothers_num",brothers_num_obj.getString("id"));
                        user_info.put("children_ranking",children_ranking_obj.getString("id"));
                        user_info.put("birth_date",birth_date_text);
                        user_info.put("diploma",diploma_obj.getString("id"));
                        user_info.put("father_diploma",father_diploma_obj.getString("id"));
                        Logger.e("----gender------"+sex_obj.getString("id"));

                        // A server gender id of "2" is stored as "1", so user_info only ever holds
                        // "0" or "1"; for example id "2" becomes "1", and the check at the UI step
                        // selects the man button.
                        if ("2".equals(sex_obj.getString("id"))){
                            user_info.put("gender","1");
                        }else{
                            user_info.put("gender",sex_obj.getString("id"));
                        }
                        user_info.put("marital",marital_obj.getString("id"));
                        user_info.put("mother_diploma",mother_diploma_obj.getString("id"));
                        user_info.put("nation",nation_obj.getString("id"));
                        user_info.put("profession",profession_obj.getString("id"));
                        user_info.put("province",province_text);
                        user_info.put("real_name",name_text);
                        user_info.put("religion",religionObj.getString("id"));
                        user_info.put("separate_age",separateAgeObj.getString("id"));

                        // View updates and the snapshot are posted with runOnUiThread, so they run
                        // on the UI thread whichever thread delivers onSuccess.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setTextViewText(brothers_num,brothers_num_obj.getString("option"));
                                setTextViewText(children_ranking,children_ranking_obj.getString("option"));
                                setTextViewText(birthday,birth_date_text);
                                setTextViewText(diploma,diploma_obj.getString("option"));
                                setTextViewText(father_diploma,father_diploma_obj.getString("option"));
                                setTextViewText(marital,marital_obj.getString("option"));
                                setTextViewText(mother_diploma,mother_diploma_obj.getString("option"));
                                setTextViewText(nation,nation_obj.getString("option"));
                                setTextViewText(profession,profession_obj.getString("option"));
                                setTextViewText(address,province_text);
                                setTextViewText(user_name,name_text);
                                setTextViewText(religion,religionObj.getString("option"));
                                setTextViewText(separate_age,separateAgeObj.getString("option"));
                                // Only "0" selects woman; any other id, including "2", selects
                                // man.
                                if(sex_obj.getString("id").equals("0")) {
                                    sex_rg.check(sex_woman.getId());
                                }else{
                                    sex_rg.check(sex_man.getId());
                                }
                                Uri uri = Uri.parse(head_image_url);
                                head_image.setImageURI(uri);

                                // The snapshot is filled from the loaded values; the avatar URL is
                                // also copied into BackUserInfo so that without a new pick the
                                // avatar comparison stays equal.
                                InitUser.setHedaStr(head_image_url);//头像地址
                                BackUserInfo.setHedaStr(head_image_url);
                                // Null server strings become "" to line up with backUserinfo,
                                // where a field still showing the "请选择" prompt is also turned into
                                // "".
                                InitUser.setUsername(name_text == null ? "" : name_text);  //用户名字
                                // Stores the normalised gender code rather than the raw server id,
                                // matching what backUserinfo reads from user_info.
                                InitUser.setSex(user_info.get("gender"));

                                if(birth_date_text == null){
                                    InitUser.setBirthday("");
                                }else{
                                    InitUser.setBirthday(birth_date_text); //生日
                                }
                                if(province_text == null){
                                    InitUser.setAddress("");
                                }else{
                                    InitUser.setAddress(province_text);
                                }
                                InitUser.setNation(nation_obj.getString("option"));//民族
                                InitUser.setJob(profession_obj.getString("option")); //工作
                                InitUser.setCulture(diploma_obj.getString("option"));   //学历
                                InitUser.setChilds(brothers_num_obj.getString("option")); //兄弟姐妹
                                InitUser.setDijige(children_ranking_obj.getString("option")); //兄妹排行
                                InitUser.setIsmarry(marital_obj.getString("option"));//婚姻状态
                                InitUser.setFaith(religionObj.getString("option")); //宗教信仰
                                InitUser.setBedAge(separateAgeObj.getString("option")); //分床年龄
                                InitUser.setFartherEdu(father_diploma_obj.getString("option"));//父亲学历
                                InitUser.setMotherEdu(mother_diploma_obj.getString("option"));//母亲学历
                            }
                        });
                    }
                });
    }

    //设置textView内容，有内容显示黑色，无内容显示蓝色
    private void setTextViewText(TextView tv,String str){
        // A null or empty value leaves the view's existing text in place and only recolours it
        // blue, so an unset field keeps whatever text it already shows.
        if(str != null && !str.isEmpty()){
            tv.setTextColor(getResources().getColor(R.color.text_black2));
            tv.setText(str);
        } else {
            tv.setTextColor(getResources().getColor(R.color.text_blue));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Matches the request code used in onClick; a refusal only shows a toast and leaves the
        // avatar unchanged.
        if (requestCode == 1){
            if (grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                getPicture();
            }else{
                Toast.makeText(this,"你取消了权限",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves file_path as it was, so an earlier pick stays queued for
        // upload.
        if(resultCode == RESULT_OK){
            List<LocalMedia> selectList;
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);
                    // Prefers the compressed copy; once file_path is non-empty, submitForm uploads
                    // it and isChangeinfo sees the avatar as changed.
                    file_path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                    head_image.setImageURI("file://" + file_path);
                    break;
            }
        }
    }

    private void checkUserInfo(){
        // The name has no change listener, so it is read from the EditText only at save time.
        String real_name = user_name.getText().toString().trim();
        user_info.put("real_name",real_name);

        // Stops at the first null or empty value and shows its prompt; with several empty fields,
        // which one is named depends on HashMap iteration order. For example, right after a new
        // brothers_num pick, children_ranking is "" and blocks the save.
        for(String key:user_info.keySet()){
            String value = user_info.get(key);
            if(value == null || value.isEmpty()){
                Log.e("ljl","----"+user_info_check_msg.get(key));
                MyToast.showToast(this,user_info_check_msg.get(key));
                return;
            }
        }

        submitForm();
    }

    private void submitForm(){
        // Builds a multipart form, adding every user_info entry as a plain text part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);      //表单类型
        for (String item:user_info.keySet()) {
            builder = builder.addFormDataPart(item, user_info.get(item));
        }

        // The avatar is attached as a head_img file part only when a new image was picked.
        if(!file_path.isEmpty()){
            File file = new File(file_path);
            builder = builder.addFormDataPart("head_img", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }

        MyOkHttp.postStringAsync("https://api.service.example/interface.php/V1/UserPersonal/SaveUserInformation", builder.build(),new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject json_data) {
                // On success the profile flags are set in the app store; all_info is set only when
                // symptom is already "1".
                myApplication.getInstance().setUserInfo("basic_info","1");
                myApplication.getInstance().setUserInfo("user_ext_info","1");

                if(myApplication.getInstance().getUserInfo("symptom").equals("1")){
                    myApplication.getInstance().setUserInfo("all_info","1");
                }

                // The stored avatar URL is updated from the response only when an image was
                // uploaded in this save.
                if(!file_path.isEmpty()){
                    myApplication.getInstance().setUserInfo("head_img_url",json_data.getJSONObject("data").getString("head_img"));
                }
                myApplication.getInstance().setUserInfo("nick_name",json_data.getJSONObject("data").getString("real_name"));
                // If the symptom survey has not been done yet, it is opened next, and this page
                // then closes.
                if(!myApplication.getInstance().getUserInfo("symptom").equals("1")){
                    Intent intent = new Intent(MyDataActivity.this,SymptomSurveyActivity.class);
                    startActivity(intent);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Updates the nickname on the main activity's title through its static
                        // reference, using the name the server just returned; finish runs right
                        // after the update is posted.
                        BaseActivity.userMainActivity.userTitle.setNickname(myApplication.getInstance().getUserInfo("nick_name"));
                        MyToast.showToast(MyDataActivity.this,"保存成功");
                    }
                });
                finish();
            }
        });
    }

    /**
     * 选择出生日期
     *
     * @param view
     */
    public void onYearMonthDayPicker(final View view) {
        // The date can be picked between 1930-01-01 and 2017-10-16, with 1992-02-10 shown first.
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2017, 10, 16);
        picker.setRangeStart(1930, 1, 1);
        picker.setSelectedItem(1992, 2, 10);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                ((TextView)view).setText(year+"-"+month+"-"+day);
                ((TextView)view).setTextColor(getResources().getColor(R.color.text_black2));
                // Stores the date in the same year-month-day form that is shown, for example
                // 1992-02-10, as birth_date.
                user_info.put("birth_date",year+"-"+month+"-"+day);
            }
        });
        // Keeps the title showing the date currently under the wheels while they scroll, before
        // any pick is confirmed.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * 显示省市区
     * @param view
     */
    public void onAddressPicker(final View view) {
        // Province, city and county wheels are all shown; a failure to load the region data only
        // shows a toast.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Without a county the value is "province-city"; with one it is
                // "province-city-county". The same string is shown and stored as province.
                if (county == null) {
                    ((TextView)view).setText(province.getAreaName() + "-" + city.getAreaName());
                    ((TextView)view).setTextColor(getResources().getColor(R.color.text_black2));
                    user_info.put("province",province.getAreaName() + "-" + city.getAreaName());
                } else {
                    ((TextView)view).setText(province.getAreaName() + "-" + city.getAreaName() +"-"+county.getAreaName());
                    ((TextView)view).setTextColor(getResources().getColor(R.color.text_black2));
                    user_info.put("province",province.getAreaName() + "-" + city.getAreaName() + "-" +county.getAreaName());
                }
            }
        });
        // Sets the region the wheels start on.
        task.execute("北京", "北京", "东城");
    }

    /**
     * 显示选择框
     * @param view
     */
    public void showPicker(final View view) {
        // The view's tag names both the option array in userInfoConfigData and the user_info key
        // written when an item is picked.
        final String tag = (String)view.getTag();
        List<UserInfoPickerItem> data = new ArrayList<UserInfoPickerItem>();

        String tagStr =(String)(view.getTag());
        JSONArray json_item = userInfoConfigData.getJSONArray(tagStr);

        // Nothing opens when no array is stored under the tag, for example before the load
        // response has arrived.
        if(json_item == null){
            return;
        }

        // The sibling rank offers only the first N options, where N is the sibling count shown; a
        // count of "3" offers options 0 to 2, and while the count still reads "请选择" the list is
        // empty.
        if (tagStr.equals("children_ranking")){
            String str = brothers_num.getText().toString().trim();//内容
            if (!str.equals("请选择")) {
                // The displayed option text of brothers_num is parsed as the integer count.
                int brothers_num_val = Integer.parseInt(str);
                for (int j = 0; j < brothers_num_val; j++) {
                    JSONObject item_j = json_item.getJSONObject(j);
                    int id = item_j.getIntValue("id");
                    String option = item_j.getString("option");
                    UserInfoPickerItem item = new UserInfoPickerItem(id, option);
                    data.add(item);
                }
            }
        }else {
            for (int i = 0; i < json_item.size(); i++) {
                JSONObject item_i = json_item.getJSONObject(i);
                int id = item_i.getIntValue("id");
                String option = item_i.getString("option");
                UserInfoPickerItem item = new UserInfoPickerItem(id, option);
                data.add(item);
            }
        }

        SinglePicker<UserInfoPickerItem> picker = new SinglePicker<UserInfoPickerItem>(this, data);
        picker.setCanceledOnTouchOutside(false);
        // Preselects the second item in the list.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<UserInfoPickerItem>() {

            @Override
            public void onItemPicked(int position, UserInfoPickerItem item) {
                // Changing the sibling count clears the rank to the prompt and "", so
                // checkUserInfo blocks the save until a rank is chosen again.
                if (tag.equals("brothers_num")){
                    children_ranking.setText("请选择");
                    user_info.put("children_ranking","");
                }
                ((TextView)view).setText(item.getName());
                ((TextView)view).setTextColor(getResources().getColor(R.color.text_black2));
                // The picked item's numeric id is stored as a string under the tag key.
                user_info.put(tag,String.valueOf(item.getId()));
            }

        });



        picker.show();
    }


    /**
     * Short toast helper, used when the region data fails to load.
     */
    private void showToast(String str){
        Toast.makeText(this,str,Toast.LENGTH_SHORT).show();
    }

    /**
     * 用户保存以后的数据,用于控制是否保存
     */
    private void backUserinfo(){
        // Rebuilds the comparison object from what the screen shows; the avatar becomes the new
        // local path only when one was picked.
        if(!file_path.equals("")){
            BackUserInfo.setHedaStr(file_path);
        }
        BackUserInfo.setUsername(user_name.getText().toString().trim());
        // Gender is compared as its code from user_info, not as text.
        BackUserInfo.setSex(user_info.get("gender"));
        Logger.e("birthday.getText().toString().trim()------"+birthday.getText().toString().trim());
        // Each display text goes through setdefault, so a field still showing the prompt compares
        // as "" and matches a null loaded value.
        BackUserInfo.setBirthday(setdefault(birthday.getText().toString().trim()));
        BackUserInfo.setAddress(setdefault(address.getText().toString().trim()));
        BackUserInfo.setNation(setdefault(nation.getText().toString().trim()));
        BackUserInfo.setJob(setdefault(profession.getText().toString().trim()));
        BackUserInfo.setCulture(setdefault(diploma.getText().toString().trim()));
        BackUserInfo.setChilds(setdefault(brothers_num.getText().toString().trim()));
        BackUserInfo.setDijige(setdefault(children_ranking.getText().toString().trim()));
        BackUserInfo.setIsmarry(setdefault(marital.getText().toString().trim()));
        BackUserInfo.setFaith(setdefault(religion.getText().toString().trim()));
        BackUserInfo.setBedAge(setdefault(separate_age.getText().toString().trim()));
        BackUserInfo.setFartherEdu(setdefault(father_diploma.getText().toString().trim()));
        BackUserInfo.setMotherEdu(setdefault(mother_diploma.getText().toString().trim()));
    }

    //若没有选择则变为""
    private String setdefault(String str){
        // Only the exact prompt text "请选择" is mapped to ""; any other text is returned unchanged.
        if("请选择".equals(str)){
            return "";
        }else{
            return str;
        }
    }

    /**
     * 判断数据是否有修改
     * @return true表示有修改，false表示未修改
     */
    private Boolean isChangeinfo(){
        // Refreshes BackUserInfo from the screen, then compares all fifteen fields with equals;
        // any single difference returns true.
        backUserinfo();
        Log.e("ljl","------"+"BackUserInfo----"+BackUserInfo.toString());
        Log.e("ljl","------"+"InitUser----"+InitUser.toString());
        if(InitUser.getHedaStr().equals(BackUserInfo.getHedaStr())
                && InitUser.getUsername().equals(BackUserInfo.getUsername())
                && InitUser.getSex().equals(BackUserInfo.getSex())
                && InitUser.getBirthday().equals(BackUserInfo.getBirthday())
                && InitUser.getAddress().equals(BackUserInfo.getAddress())
                && InitUser.getNation().equals(BackUserInfo.getNation())
                && InitUser.getJob().equals(BackUserInfo.getJob())
                && InitUser.getCulture().equals(BackUserInfo.getCulture())
                && InitUser.getChilds().equals(BackUserInfo.getChilds())
                && InitUser.getDijige().equals(BackUserInfo.getDijige())
                && InitUser.getIsmarry().equals(BackUserInfo.getIsmarry())
                && InitUser.getFaith().equals(BackUserInfo.getFaith())
                && InitUser.getBedAge().equals(BackUserInfo.getBedAge())
                && InitUser.getFartherEdu().equals(BackUserInfo.getFartherEdu())
                && InitUser.getMotherEdu().equals(BackUserInfo.getMotherEdu())
                ){
            return false;
        }else{
            return true;
        }

    }

}
