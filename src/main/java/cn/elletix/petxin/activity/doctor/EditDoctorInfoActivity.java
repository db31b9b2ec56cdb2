/*
 * Loads the signed-in doctor's profile into an editable form, lets the user change it with date,
 * address and image pickers, and posts the result back as a multipart form. onCreate binds the
 * views and then calls getDoctorInfo, whose reply fills them inside runOnUiThread. The save button
 * runs submitForm, which collects the fields through getDoctorInfoFromView and getDoctorGoodAt.
 * The picking and saving steps share one piece of state, head_img_path: it is set by
 * onActivityResult, and a file part is added to the save request only when it is non-empty.
 */
package cn.elletix.petxin.activity.doctor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.AddressPickTask;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditDoctorInfoActivity extends DoctorBaseActivity implements View.OnClickListener {

    private TextView save_info_btn;
    private SimpleDraweeView head_img;
    /**
     * Local path of a newly picked head image. While it is empty, submitForm sends only text
     * fields and no head_img file part.
     */
    private String head_img_path = "";

    private TextView user_name;
    private TextView sex;
    private TextView birthday;
    private TextView job;
    private TextView location;
    private EditText signature_word;
    private EditText work_experience;
    private EditText study_history;
    private EditText appointment_tips;

    /**
     * Checkbox ids listed in the order of the server's specialty ids, so array index i stands for
     * specialty id i + 1. The same mapping is used when ticking boxes from loaded data and when
     * building the good_at string for saving.
     */
    private int good_at_ids[] = {R.id.good_at_qxkh, R.id.good_at_hlqg, R.id.good_at_qzjy, R.id.good_at_sjzc,
            R.id.good_at_qccz, R.id.good_at_yy, R.id.good_at_jlkj, R.id.good_at_sm};
    private RecyclerView user_rv;
    private EditText user_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up before getDoctorInfo starts, because its callback writes
        // straight into these fields.
        setContentView(R.layout.doctor_edit_doctor_info);
        initView();
        getDoctorInfo();
    }

    /**
     * Only the save button gets a listener here; the other views are looked up so their text can
     * be written on load and read on save.
     */
    private void initView() {
        save_info_btn = (TextView) findViewById(R.id.save_btn);
        save_info_btn.setOnClickListener(this);
        head_img = (SimpleDraweeView) findViewById(R.id.head_image);
        user_name = (TextView) findViewById(R.id.user_name);
        sex = (TextView) findViewById(R.id.sex);
        birthday = (TextView) findViewById(R.id.birthday);
        job = (TextView) findViewById(R.id.job);
        location = (TextView) findViewById(R.id.location);
        signature_word = (EditText) findViewById(R.id.signature_word);
        work_experience = (EditText) findViewById(R.id.work_experience);
        study_history = (EditText) findViewById(R.id.study_history);
        appointment_tips = (EditText) findViewById(R.id.appointment_tips);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.save_btn) {
            submitForm();
        }

    }

    /**
     * Posts the stored user_id and reads data.doctorInfo from the reply. The values are copied
     * into final locals so the Runnable that updates the views can capture them.
     */
    public void getDoctorInfo() {
        // 获取医生信息
        MyOkHttp.postStringAsync("https://api.service.example/interface.php/V1/DoctorPersonal/DoctorInfo",
                new FormBody.Builder()
                        .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                        .build(), new MyHttpCallback(this) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        final JSONObject info = jsonObject.getJSONObject("data").getJSONObject("doctorInfo");
                        final String head_img_url = info.getString("head_img");
                        final String user_name_text = info.getString("real_name");
                        final String gender_text = info.getString("gender");
                        final String birth_date = info.getString("birth_date");
                        final String doctor_work_text = info.getString("doctor_work");
                        final String province_text = info.getString("province");
                        final String signature_word_text = info.getString("signature_word");
                        final String good_at = info.getString("good_at");
                        final String professional_history_text = info.getString("professional_history");
                        final String study_experience_text = info.getString("study_experience");
                        final String appointment_tips_text = info.getString("appointment_tips");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The server's head_img string is used directly as the image URI.
                                head_img.setImageURI(Uri.parse(head_img_url));
                                user_name.setText(user_name_text);
                                sex.setText(gender_text);
                                birthday.setText(birth_date);
                                job.setText(doctor_work_text);
                                location.setText(province_text);
                                signature_word.setText(signature_word_text);

                                work_experience.setText(professional_history_text);
                                study_history.setText(study_experience_text);
                                appointment_tips.setText(appointment_tips_text);

                                //设置checkbox
                                JSONArray array = info.getJSONArray("good_at");
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    if (object != null) {
                                        int index = object.getIntValue("id");
                                        CheckBox checkBox = (CheckBox) findViewById(good_at_ids[index - 1]);
                                        checkBox.setChecked(true);
                                    }
                                }

                            }
                        });

                    }
                });
    }

    /**
     * Every text field from getDoctorInfoFromView becomes a form part, then the picked image is
     * appended as a file part named head_img when one exists.
     */
    protected void submitForm() {
        // 填写完成,提交数据
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        HashMap<String, String> paramsMap = getDoctorInfoFromView();
        for (String key : paramsMap.keySet()) {
            String value = paramsMap.get(key);
            builder = builder.addFormDataPart(key, value);
        }
        if (!head_img_path.isEmpty()) {
            File file = new File(head_img_path);
            builder = builder.addFormDataPart("head_img", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
        }

        MyOkHttp.postStringAsync("https://api.service.example/interface.php/V1/DoctorPersonal/SaveDoctorInfo",
                builder.build(), new MyHttpCallback(this) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        final JSONObject data = jsonObject.getJSONObject("data");
                        // The toast is posted to the UI thread, while the rest of the success
                        // handling continues directly in the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.showToast(EditDoctorInfoActivity.this, "保存成功");
                            }
                        });

                        // A non-empty head_img in the reply is stored in the application's user
                        // info under head_img_url; a null or empty value leaves the stored one
                        // unchanged.
                        String head_image_path = data.getString("head_img");
                        if (head_image_path != null && !head_image_path.isEmpty()) {
                            myApplication.getInstance().setUserInfo("head_img_url", head_image_path);
                        }
                        // The screen closes only through this success path, after the toast has
                        // been queued.
                        finish();
                    }
                });

    }

    /**
     * Builds a comma-separated list of the 1-based positions of the ticked boxes. For example,
     * ticking the first, third and eighth boxes gives "1,3,8", and ticking none gives an empty
     * string.
     */
    public String getDoctorGoodAt() {
        String good_at = "";
        for (int i = 0; i < good_at_ids.length; i++) {
            CheckBox checkBox = (CheckBox) findViewById(good_at_ids[i]);
            if (checkBox.isChecked()) {
                // Only the first number is added without a leading comma.
                if (good_at.length() == 0) {
                    good_at += (i + 1);
                } else {
                    good_at = good_at + "," + (i + 1);
                }
            }
        }
        return good_at;
    }

    /**
     * Reads every field as trimmed text under the key the save request uses. Several keys differ
     * from the view names: job is sent as professional, location as province, work_experience as
     * professional_history and study_history as study_experience.
     */
    public HashMap<String, String> getDoctorInfoFromView() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", myApplication.getInstance().getUserInfo("user_id"));
        paramsMap.put("user_name", user_name.getText().toString().trim());
        // Gender is encoded by exact text match: "男" becomes "1", and anything else, including an
        // empty field, becomes "0".
        if (sex.getText().toString().trim().equals("男")) {
            paramsMap.put("gender", "1");
        } else {
            paramsMap.put("gender", "0");
        }
        paramsMap.put("birthday", birthday.getText().toString().trim());
        paramsMap.put("professional", job.getText().toString().trim());
        paramsMap.put("province", location.getText().toString().trim());
        paramsMap.put("signature_word", signature_word.getText().toString().trim());
        paramsMap.put("good_at", getDoctorGoodAt());
        paramsMap.put("professional_history", work_experience.getText().toString().trim());
        paramsMap.put("study_experience", study_history.getText().toString().trim());
        paramsMap.put("appointment_tips", appointment_tips.getText().toString().trim());
        return paramsMap;
    }

    /**
     * Opens a date picker and writes the picked date into the view that was passed in. The
     * selectable range and the initial selection are fixed constants.
     */
    public void onYearMonthDayPicker(final View view) {
        final DatePicker picker = new DatePicker(this);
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
                TextView text_view = ((TextView) view);
                // The result is the picker's year, month and day strings joined by hyphens,
                // exactly as the picker supplies them.
                text_view.setText(year+"-"+month+"-"+day);
            }
        });
        // While the wheels turn, the title shows the date being formed. Each handler combines the
        // part that just changed with the picker's current values for the other two.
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
     * Runs the address picker with the province and county levels shown, and writes the chosen
     * names into the view that was passed in. The three arguments to execute are the initial
     * selection.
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
                TextView text_view = (TextView) view;
                // When county is null only two levels are written, for example province-city
                // instead of province-city-county.
                if (county == null) {
                    text_view.setText(province.getAreaName() + "-" + city.getAreaName());
                } else {
                    text_view.setText(province.getAreaName() + "-" + city.getAreaName() + "-" + county.getAreaName());
                }
            }
        });
        task.execute("北京", "北京", "东城");
    }

    /**
     * Opens the gallery for one compressed image. Request code 188 must match the check in
     * onActivityResult.
     */
    public void getPicture(View view) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, leaves head_img_path and the
        // preview as they were.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == 188) {
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                // 图片选择结果回调
                LocalMedia media = selectList.get(0);
                if (media.isCompressed()) {
                    head_img_path = media.getCompressPath();
                } else {
                    head_img_path = media.getPath();
                }
                head_img.setImageURI("file://" + head_img_path);
            }
        }
    }
}
