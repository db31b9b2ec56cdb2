/*
 * Collects a user's application to become a doctor-type member, checks it and uploads it with
 * picked photos as one multipart request. On creation it fetches the option lists for titles and
 * levels, plus any earlier submission, and fills the form from that submission. The job radio
 * group switches the form between the 医生 variant, which needs a professional title and
 * doctor_card1, and the two other variants, which need a level. The level picker reads whichever
 * list matches the checked job. Picked photos are kept in img_paths, keyed by each image view's
 * tag, and that map survives recreation through the saved state.
 */
package cn.elletix.petxin.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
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
import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Listens to the job radio group and to clicks on the save button and the level label; image and
 * address picking come in through public methods that take the clicked view.
 */
public class CompleteDoctorInfoActivity extends UserBaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private EditText user_name,phone,id_card,signature_word,hospital,doctor_card1,doctor_card2;
    private RadioButton sex_man,sex_woman,job1,job2,job3;
    private TextView save_btn,province,hospital_title,level_title,level_text,zhiye_bianhao,zhiye_tupian;
    private SimpleDraweeView idcard_up,idcard_down,doctor_cardimg1,doctor_cardimg2;
    private RadioGroup job_select;
    private LinearLayout save_btn_container;
    /**
     * Job name sent as doctor_work. Only onCheckedChanged sets it, so it stays null until a job is
     * checked, and saveDoctorInfo then sends it as an empty string.
     */
    private String doctor_work;
    /**
     * Id of the image view that started the last gallery pick; onActivityResult finds the view by
     * it, so it must be set before the picker opens.
     */
    private int current_img_id;
    /**
     * Option arrays filled by getDoctorLevel; null until that request succeeds, and showPicker
     * does nothing while the one it needs is null.
     */
    private JSONArray doctor_level_data,professional_title_data;
    private RelativeLayout yishi_bianhao_box,yishi_tupian_box;
    /**
     * Selected option ids, where -1 means nothing chosen and makes getFormInfo reject the form.
     */
    private int doctor_level_value = -1, doctor_professional_value = -1;

    // id_img:paths
    private HashMap<String,String> img_paths = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_complete_doctor_info);
        initView();
        // Runs after initView so the tagged image views exist when their pictures are shown again.
        if (savedInstanceState != null){
            restorePickedImages(savedInstanceState);
        }
        // Issued on every creation; when the answer arrives it sets the fields from the server's
        // stored submission.
        getDoctorLevel();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a result that arrives after the activity was recreated during the gallery pick
        // still reaches the right image view.
        outState.putInt("current_img_id", current_img_id);
        outState.putSerializable("img_paths", img_paths);
    }

    @SuppressWarnings("unchecked")
    private void restorePickedImages(Bundle state){
        // getInt gives 0 when the key is absent.
        current_img_id = state.getInt("current_img_id");
        HashMap<String,String> saved = (HashMap<String,String>) state.getSerializable("img_paths");
        if (saved == null){
            return;
        }
        img_paths = saved;
        // Keys are view tags, so each saved path is shown again in the view with that tag; a key
        // whose view is not a SimpleDraweeView is skipped for display but stays in the map and is
        // still uploaded.
        for (String key : img_paths.keySet()) {
            View v = getWindow().getDecorView().findViewWithTag(key);
            if (v instanceof SimpleDraweeView){
                ((SimpleDraweeView) v).setImageURI("file://" + img_paths.get(key));
            }
        }
    }

    private void initView(){
        user_name = (EditText) findViewById(R.id.user_name);
        phone = (EditText) findViewById(R.id.phone);

        sex_man = (RadioButton) findViewById(R.id.sex_man);
        sex_woman = (RadioButton) findViewById(R.id.sex_woman);

        province = (TextView) findViewById(R.id.province);

        id_card = (EditText) findViewById(R.id.id_card);

        idcard_up = (SimpleDraweeView) findViewById(R.id.idcard_up);
        idcard_down = (SimpleDraweeView) findViewById(R.id.idcard_down);

        signature_word = (EditText) findViewById(R.id.signature_word);

        job_select = (RadioGroup) findViewById(R.id.job_select);
        job_select.setOnCheckedChangeListener(this);

        hospital_title = (TextView) findViewById(R.id.hospital_title);
        hospital = (EditText) findViewById(R.id.hospital);

        level_title = (TextView) findViewById(R.id.level_title);

        doctor_card1 = (EditText) findViewById(R.id.doctor_card1);

        doctor_cardimg1 = (SimpleDraweeView) findViewById(R.id.doctor_cardimg1);
        doctor_cardimg2 = (SimpleDraweeView) findViewById(R.id.doctor_cardimg2);
        doctor_card2 = (EditText) findViewById(R.id.doctor_card2);

        save_btn = (TextView) findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);
        save_btn_container = (LinearLayout) findViewById(R.id.save_btn_container);

        job1 = (RadioButton) findViewById(R.id.job1);
        job2 = (RadioButton) findViewById(R.id.job2);
        job3 = (RadioButton) findViewById(R.id.job3);

        level_text = (TextView) findViewById(R.id.level_text);
        level_text.setOnClickListener(this);

        zhiye_bianhao = (TextView) findViewById(R.id.zhiye_bianhao);
        zhiye_tupian = (TextView) findViewById(R.id.zhiye_tupian);

        yishi_bianhao_box = (RelativeLayout) findViewById(R.id.yishi_bianhao_box);
        yishi_tupian_box = (RelativeLayout) findViewById(R.id.yishi_tupian_box);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.save_btn:
                saveDoctorInfo();
                break;
            case R.id.level_text:
                showPicker(view);
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // Shows the save button once any job is checked, which also happens when getDoctorLevel
        // fills in a stored job.
        save_btn_container.setVisibility(View.VISIBLE);

        // Title and level lists belong to different jobs, so a choice made under the previous job
        // is dropped; this is why the fill-in code must set these ids after checking the job.
        doctor_level_value = -1;
        doctor_professional_value = -1;

        switch (checkedId){
            case R.id.job1:
                hospital_title.setText("执业医院：");

                level_title.setText("职称/头衔：");
                // The label is reset here. The stored level and title ids were reset above.
                level_text.setText("请选择");

                doctor_work = "医生";

                // Only the 医生 variant shows the two yishi boxes; the other two jobs hide them.
                yishi_bianhao_box.setVisibility(View.VISIBLE);
                yishi_tupian_box.setVisibility(View.VISIBLE);

                zhiye_bianhao.setText("执业医师证编号：");
                zhiye_tupian.setText("上传执业医师证");
                break;
            case R.id.job2:
                hospital_title.setText("执业单位：");

                level_title.setText("级别：");
                level_text.setText("请选择");

                doctor_work = "心理咨询师";

                yishi_bianhao_box.setVisibility(View.GONE);
                yishi_tupian_box.setVisibility(View.GONE);

                zhiye_bianhao.setText("证件编号：");
                zhiye_tupian.setText("证件照片");
                break;
            case R.id.job3:
                hospital_title.setText("执业单位：");

                level_title.setText("级别：");
                level_text.setText("请选择");

                doctor_work = "中医心理师";

                yishi_bianhao_box.setVisibility(View.GONE);
                yishi_tupian_box.setVisibility(View.GONE);

                zhiye_bianhao.setText("证件编号：");
                zhiye_tupian.setText("证件照片");
                break;
            default:
                break;
        }
    }

    /**
     * 获取表单提交内容，和表单校验
     */
    private HashMap<String,String> getFormInfo(){

        // Checks run in form order and stop at the first failure, which shows its own toast and
        // returns null; saveDoctorInfo treats null as do not submit.
        HashMap<String,String> form_info = new HashMap<>();

        String real_name = user_name.getText().toString().trim();
        if (real_name.isEmpty()){
            MyToast.showToast(CompleteDoctorInfoActivity.this,"请输入姓名");
            return null;
        }
        form_info.put("real_name",real_name);

        // gender is sent as "1" for sex_man and "0" for sex_woman; with neither checked the form
        // is rejected.
        if (sex_man.isChecked()){
            form_info.put("gender","1");
        }else if(sex_woman.isChecked()){
            form_info.put("gender","0");
        }else{
            MyToast.showToast(CompleteDoctorInfoActivity.this,"请选择性别");
            return null;
        }

        String phone_no = phone.getText().toString().trim();
        form_info.put("phone",phone_no);
        if (phone_no.isEmpty()){
            MyToast.showToast(CompleteDoctorInfoActivity.this,"请输入手机号");
            return null;
        }

        // The province label holds the text written by onAddressPicker; the 请选择 placeholder counts
        // as empty.
        String province_ = province.getText().toString().trim();
        if (province_.isEmpty() || province_.equals("请选择")){
            MyToast.showToast(CompleteDoctorInfoActivity.this,"请选择城市");
            return null;
        }

        form_info.put("province",province_);

        String id_number = id_card.getText().toString().trim();
        if (id_number.isEmpty()){
            MyToast.showToast(CompleteDoctorInfoActivity.this,"请填写身份证号");
            return null;
        }
        form_info.put("id_number",id_number);

        String signature = signature_word.getText().toString().trim();
        if (signature.isEmpty()){
            MyToast.showToast(CompleteDoctorInfoActivity.this,"请填写签名");
            return null;
        }
        form_info.put("signature_word",signature);

        // Not checked here. With no job checked it is null, and the branch below then requires a
        // level.
        form_info.put("doctor_work",doctor_work);

        String hospital_ = hospital.getText().toString().trim();
        if (hospital_.isEmpty()){
            MyToast.showToast(CompleteDoctorInfoActivity.this,"请填写医院名称");
            return null;
        }
        form_info.put("hospital",hospital_);

        // Example: with job1 checked and title id 3 picked, professional_title is "3" and
        // doctor_card1 must be filled. With job2, job3 or no job checked, doctor_level is required
        // instead and no title is sent.
        if (job1.isChecked()){
            if (doctor_professional_value == -1){
                MyToast.showToast(CompleteDoctorInfoActivity.this,"请选择职称/头衔");
                return null;
            }
            form_info.put("professional_title",String.valueOf(doctor_professional_value));

            String doctor_card1_string = doctor_card1.getText().toString().trim();
            if (doctor_card1_string == null || doctor_card1_string.isEmpty()){
                MyToast.showToast(CompleteDoctorInfoActivity.this,"请输入医师资格证编号");
                return null;
            }

            form_info.put("doctor_card1",doctor_card1_string);
        }else{
            if (doctor_level_value == -1){
                MyToast.showToast(CompleteDoctorInfoActivity.this,"请选择级别");
                return null;
            }

            form_info.put("doctor_level",String.valueOf(doctor_level_value));
        }

        // doctor_card2 is required for every job.
        String doctor_card2_string = doctor_card2.getText().toString().trim();

        if (doctor_card2_string == null || doctor_card2_string.isEmpty()){
            MyToast.showToast(CompleteDoctorInfoActivity.this,"请填写执业医师证编号");
            return null;
        }
        form_info.put("doctor_card2",doctor_card2_string);

        return form_info;
    }

    /**
     * 提交表单
     */
    private void saveDoctorInfo(){

        HashMap<String,String> formInfo = getFormInfo();

        if (formInfo == null){
            return;
        }

        // A multipart FORM body lets the text fields and the image files travel in one request.
        MultipartBody.Builder mul_btd = new MultipartBody.Builder().setType(MultipartBody.FORM);

        mul_btd.addFormDataPart("user_id",myApplication.getInstance().getUserInfo("user_id"));

        if (formInfo != null && !formInfo.isEmpty()){

            // Entries go in HashMap iteration order; a null value is sent as an empty string
            // rather than skipped.
            for (String s : formInfo.keySet()) {

                String val = formInfo.get(s);

                if (val == null){
                    mul_btd.addFormDataPart(s,"");
                    continue;
                }
                mul_btd.addFormDataPart(s,val);
            }

            // Each picked image is sent with its view tag as the field name and the file's own
            // name. Empty paths and files that no longer exist are left out with no message.
            for (String s : img_paths.keySet()) {
                String real_path = img_paths.get(s);

                if (!real_path.isEmpty()){
                    File img_file = new File(real_path);
                    if (img_file.exists()){
                        mul_btd.addFormDataPart(s,img_file.getName(), RequestBody.create(MediaType.parse("image/*"),img_file));
                    }
                }
            }


            // Only the success callback is overridden; any other outcome is left to
            // MyHttpCallback.
            MyOkHttp.postStringAsync("https://app.example/interface.php/V1/UserPersonal/UserToDoctorForm",
                    mul_btd.build(),
                    new MyHttpCallback(CompleteDoctorInfoActivity.this){
                        @Override
                        public void onSuccess(JSONObject result) {
                            // The toast and the navigation are posted with runOnUiThread, as are
                            // the view updates in getDoctorLevel.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.showToast(CompleteDoctorInfoActivity.this,"信息已提交，请等待审核");

                                    // Sets the static UserMainActivity.switch_index to 5 before
                                    // starting that screen, then finishes this one so back does
                                    // not return to the form.
                                    UserMainActivity.switch_index = 5;
                                    Intent intent = new Intent(CompleteDoctorInfoActivity.this,UserMainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    });

        }else{
            MyToast.showToast(CompleteDoctorInfoActivity.this,"未填写信息");
        }

    }

    /**
     * 获取我的医疗师等级资料
     */
    private void getDoctorLevel(){

        // Only the user id is posted; the answer carries both option lists and, when there is one,
        // the user's stored submission.
        FormBody.Builder form_body_data = new FormBody.Builder();
        form_body_data.add("user_id",myApplication.getInstance().getUserInfo("user_id"));

        MyOkHttp.postStringAsync("https://app.example/interface.php/V1/UserPersonal/UserToDoctorSelect",
                form_body_data.build(),
                new MyHttpCallback(CompleteDoctorInfoActivity.this){
                    @Override
                    public void onSuccess(JSONObject result) {

                        JSONObject data = result.getJSONObject("data");

                        // Stored on the callback thread with no UI work; showPicker reads them
                        // later when the level label is tapped.
                        doctor_level_data = data.getJSONArray("professional_level");

                        professional_title_data = data.getJSONArray("professional_title");

                        final JSONObject infos = data.getJSONObject("audit_doctor_info");

                        // Without an earlier submission only the option lists load, and the form
                        // stays as the user left it.
                        if (infos != null){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    String real_name = infos.getString("real_name");
                                    user_name.setText(real_name);

                                    String phone_no = infos.getString("phone");
                                    if (phone_no != null){
                                        phone.setText(phone_no);
                                    }

                                    // getIntValue gives 0 for a missing gender, so any value other
                                    // than 1 checks sex_woman.
                                    int gender = infos.getIntValue("gender");

                                    if (gender == 1){
                                        sex_man.setChecked(true);
                                    }else{
                                        sex_woman.setChecked(true);
                                    }

                                    String province_ = infos.getString("province");
                                    province.setText(province_);

                                    String id_number = infos.getString("id_number");
                                    id_card.setText(id_number);

                                    String signature = infos.getString("signature_word");
                                    signature_word.setText(signature);

                                    String doctor_work = infos.getString("doctor_work");
                                    // Checking a job fires onCheckedChanged, which clears the ids
                                    // and resets the label, so each branch sets the id and option
                                    // text after the check call, never before.
                                    switch (doctor_work){
                                        case "医生":
                                            job_select.check(R.id.job1);

                                            String doctor_card1_str = infos.getString("doctor_card1");
                                            doctor_card1.setText(doctor_card1_str);

                                            JSONObject professional_title = infos.getJSONObject("professional_title");
                                            // With no title object the label stays 请选择 and the
                                            // title id stays -1, so the user has to pick again
                                            // before saving.
                                            if (professional_title != null){
                                                String opt = professional_title.getString("option");
                                                level_text.setText(opt);

                                                doctor_professional_value = professional_title.getIntValue("id");
                                            }
                                            break;
                                        case "心理咨询师":
                                            job_select.check(R.id.job2);

                                            JSONObject doctor_level = infos.getJSONObject("doctor_level");
                                            if (doctor_level == null){
                                                break;
                                            }
                                            doctor_level_value = doctor_level.getIntValue("id");
                                            String opt = doctor_level.getString("option");
                                            level_text.setText(opt);
                                            break;
                                        case "中医心理师":
                                            job_select.check(R.id.job3);

                                            JSONObject doctor_level2 = infos.getJSONObject("doctor_level");
                                            if (doctor_level2 == null){
                                                break;
                                            }
                                            doctor_level_value = doctor_level2.getIntValue("id");
                                            String opt2 = doctor_level2.getString("option");
                                            level_text.setText(opt2);
                                            break;
                                    }

                                    // doctor_card2 and hospital are filled whatever the job.
                                    String doctor_card2_str = infos.getString("doctor_card2");
                                    doctor_card2.setText(doctor_card2_str);

                                    String hospital_str = infos.getString("hospital");
                                    hospital.setText(hospital_str);
                                }
                            });
                        }
                    }
                }
        );
    }

    /*
        职称/头衔 等级选择
     */
    public void showPicker(final View view) {

        List<UserInfoPickerItem> options = new ArrayList<>();

        // 数据尚未加载时不弹出选择器
        JSONArray source_json_data = job1.isChecked() ? professional_title_data : doctor_level_data;
        // Which list to use follows job1 at the moment the picker opens; the listener below checks
        // job1 again when it stores the picked id.
        if (source_json_data == null){
            return;
        }

        JSONArray selected_json_data = new JSONArray();
        selected_json_data.addAll(source_json_data);

        // Each element's id and option are copied into a UserInfoPickerItem; a missing id becomes
        // 0 through getIntValue.
        for (int i = 0; i < selected_json_data.size(); i++) {
            JSONObject item = selected_json_data.getJSONObject(i);
            int id = item.getIntValue("id");
            String option = item.getString("option");

            options.add(new UserInfoPickerItem(id,option));
        }

        SinglePicker<UserInfoPickerItem> picker = new SinglePicker<>(this, options);
        picker.setCanceledOnTouchOutside(false);
        // The wheel starts on index 1, the second entry.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<UserInfoPickerItem>() {
            @Override
            public void onItemPicked(int i1, UserInfoPickerItem userInfoPickerItem) {
                ( (TextView) view ).setText(userInfoPickerItem.getName());

                if (job1.isChecked()){
                    doctor_professional_value = userInfoPickerItem.getId();
                }else{
                    doctor_level_value = userInfoPickerItem.getId();
                }
            }
        });

        picker.show();
    }

    /**
     * Opens a province-city-county picker and writes the result into the passed view, which must
     * be a TextView; getFormInfo reads the province label's text, so this is what gets submitted
     * when that label is passed.
     */
    public void onAddressPicker(final View view) {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {

                TextView textView = (TextView) view;
                // Example: province A and city B with no county give "A-B"; with county C the text
                // is "A-B-C".
                if (county == null) {
                    textView.setText(province.getAreaName() + "-" + city.getAreaName());
                } else {
                    textView.setText(province.getAreaName() + "-" + city.getAreaName() + "-" + county.getAreaName());
                }
            }
        });

        // The three names set the picker's first selection.
        task.execute("北京市","北京市", "东城区");
    }

    /**
     * Closes the screen at once; entered data and picked images are not kept.
     */
    @Override
    public void backStep(View view) {
        finish();
    }

    /**
     * Same as backStep: closes without asking.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Asks whether to save. Yes runs the full saveDoctorInfo flow, whose checks may keep the
     * screen open; no closes it.
     */
    private void showSaveDialog(){
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setMessage("您填写的资料尚未保存，是否保存？");
        builder.setPositiveButton("是",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                saveDoctorInfo();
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


    public void getPicture(View view){
        // Recorded before launching so onActivityResult knows which view the picked picture
        // belongs to.
        current_img_id = view.getId();

        PictureSelector.create(CompleteDoctorInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the view and img_paths unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Single selection mode means the first item is the picked one.
                    LocalMedia localMedia = selectList.get(0);

                    SimpleDraweeView img_view = (SimpleDraweeView) findViewById(current_img_id);
                    // The view's tag is both the img_paths key and the multipart field name, so
                    // each image view needs its own distinct string tag.
                    String img_name_ = (String) img_view.getTag();

                    String real_path;
                    // The compressed copy is used when the library made one; otherwise the
                    // original path is used.
                    if (localMedia.isCompressed()){
                        real_path = localMedia.getCompressPath();
                    }else{
                        real_path = localMedia.getPath();
                    }

                    img_view.setImageURI("file://" + real_path);

                    // Picking again for the same view replaces its earlier path.
                    img_paths.put(img_name_,real_path);
                    break;
            }
        }
    }

}
