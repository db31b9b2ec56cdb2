/*
 * Loads a user's symptom survey from the server, shows it in checkboxes, a take-medicine radio
 * group, five text fields and four three-slot image pickers, and posts the edited form back as
 * multipart data. After loading, the loaded values are copied into InitInfo; on the screen's back
 * action, getBackInfo reads the current form into backInfo and isChangeInfo compares the two,
 * offering a save dialog when they differ. Images are chosen with PictureSelector, and
 * onActivityResult sends each result to one slot by request code. initView must run before any
 * load or pick callback, because those callbacks write straight into the views.
 */
package cn.elletix.petxin.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.StateInfo;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.UploadImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Handles the save button through onClick and the on-screen back action through backStep; the
 * system back key goes through onBackPressed.
 */
public class SymptomSurveyActivity extends UserBaseActivity implements View.OnClickListener{
    private EditText now_symptom;
    private EditText what_medicine;
    private EditText correlation_examination;
    private EditText person_history;
    private EditText family_history;

    private String symptom_id = "";

    /**
     * Raw take_medicine value from the last load; it is read later inside the UI runnable, which
     * is why it is a field and not a final local.
     */
    private String take_medicine_text = "";

    private UploadImageView medicineUploadView;
    private UploadImageView examinationUploadView;
    private UploadImageView personalUploadView;
    private UploadImageView familyUploadView;

    private int current_img_id;

    private HashMap<String,String> img_paths = new HashMap<>();
    /**
     * Rebuilt by getFormInfos on each call; shared by getFormBody for the upload and getBackInfo
     * for change detection.
     */
    private HashMap<String,String> form_infos = new HashMap<>();
    private TextView save_btn;

    private CheckBox symptom_yy;
    private CheckBox symptom_jl;
    private CheckBox symptom_sm;
    private CheckBox symptom_kz;
    private RadioGroup take_medicine;
    private RadioButton medicine_yes;
    private RadioButton medicine_no;
    private LinearLayout show_ll;
    /**
     * Holds the most recent picker result; only its first item is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Snapshot of the form as loaded from the server, with null text stored as "" and no symptom
     * ids stored as the string "null", so it can be compared with backInfo field by field.
     */
    private StateInfo InitInfo = new StateInfo();
    /**
     * Current form state filled in by getBackInfo; its image lists are also seeded at load time in
     * case a group's JSON is missing.
     */
    private StateInfo backInfo = new StateInfo();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.user_symptom_survey);

        // Views must be bound before the load starts, since its callback fills them.
        initView();
        getUserSymptom();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.save_btn){
            // Hides the soft keyboard before the request so the toast and the finish are not
            // hidden behind it.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            saveSymptom();
        }
    }

    /**
     * Asks whether to save only when isChangeInfo finds a difference between the loaded snapshot
     * and the current form; otherwise it closes right away.
     */
    @Override
    public void backStep(View v) {
        Log.e("dbg","-----isChangeInfo----"+isChangeInfo());
        if(isChangeInfo()){
            showSaveDialog();
        }else{
            finish();
        }

    }
    /**
     * 点击返回
     */
    @Override
    public void onBackPressed() {
        // The system back key closes the screen without the unsaved-changes check that backStep
        // runs.
        finish();
    }


    /**
     * 保存的对话框
     */
    private void showSaveDialog() {
        // "Yes" saves, and the screen is closed only by saveSymptom's success callback; "No"
        // throws away the edits and closes.
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setMessage("您填写的资料尚未保存，是否保存？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                saveSymptom();
            }
        });

        builder.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        builder.create().show();
    }



    /**
     * 获取post的参数
     */
    private RequestBody getFormBody(){
        // Refreshes form_infos from the views so the body reflects what is on screen now.
        getFormInfos();
        // user_id is always sent first; each text field follows under its form_infos key.
        MultipartBody.Builder mulBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id",myApplication.getInstance().getUserInfo("user_id"));
        for(String key:form_infos.keySet()){
            mulBuilder = mulBuilder.addFormDataPart(key,form_infos.get(key));
        }

        HashMap<String,String> AllImgPaths = getAllImgPaths();
        for(String key:AllImgPaths.keySet()){
            String imgPath = AllImgPaths.get(key);
            // Remote URLs and empty slots go as plain text fields, so the server gets back the
            // existing image URL or an empty value; anything else is treated as a local file path.
            if(imgPath.contains("http") || imgPath.isEmpty()){
                mulBuilder = mulBuilder.addFormDataPart(key,imgPath);
            }else{
                File file = new File(imgPath);
                // A local path whose file no longer exists adds no part at all for that slot.
                if(file.exists()){
                    mulBuilder = mulBuilder.addFormDataPart(key,file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file));
                }
            }
        }
        return mulBuilder.build();
    }




    /**
     * 保存患病症状信息
     */
    private void saveSymptom() {
        // Posts the full multipart body; on success it marks the symptom section as done in the
        // app's user info.
        MyOkHttp.postStringAsync("https://app.vendor.example/interface.php/V1/UserPersonal/SaveUserSymptom",
                getFormBody(), new MyHttpCallback(this){

            @Override
            public void onSuccess(JSONObject data) {
                myApplication.getInstance().setUserInfo("symptom","1");
                // all_info is set only when the extended info section is already marked "1", so
                // both sections must be complete before it is set.
                if(myApplication.getInstance().getUserInfo("user_ext_info").equals("1")){
                    myApplication.getInstance().setUserInfo("all_info","1");
                }
                // The toast is posted with runOnUiThread because it must be shown on the UI
                // thread.
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        MyToast.showToast(SymptomSurveyActivity.this,"保存成功");
                    }
                });

                // Closes the screen after a save that succeeded, whether it came from the button
                // or the dialog.
                finish();
            }
        });
    }


    /**
     * 得到所有的图片路径，key为表单字段名称
     */
    private HashMap<String, String> getAllImgPaths() {
        // Each upload view must return at least three paths; slot i (0-based) maps to the form
        // field with suffix i+1, such as index 0 to img_medicine1.
        HashMap<String,String> hashMap = new HashMap<>();
        List<String> medicinePaths = medicineUploadView.getPaths();
        hashMap.put("img_medicine1",medicinePaths.get(0));
        hashMap.put("img_medicine2",medicinePaths.get(1));
        hashMap.put("img_medicine3",medicinePaths.get(2));
        List<String> examinationPaths = examinationUploadView.getPaths();
        hashMap.put("img_examination1",examinationPaths.get(0));
        hashMap.put("img_examination2",examinationPaths.get(1));
        hashMap.put("img_examination3",examinationPaths.get(2));
        List<String> personalPaths = personalUploadView.getPaths();
        hashMap.put("img_person1",personalPaths.get(0));
        hashMap.put("img_person2",personalPaths.get(1));
        hashMap.put("img_person3",personalPaths.get(2));
        List<String> familyPaths = familyUploadView.getPaths();
        hashMap.put("img_family1",familyPaths.get(0));
        hashMap.put("img_family2",familyPaths.get(1));
        hashMap.put("img_family3",familyPaths.get(2));
        return hashMap;
    }


    /**
     * 点击开始选择图片
     */
    public void getPicture(View v){
        // Records which view opened the picker; the result itself is routed by request code in
        // onActivityResult.
        current_img_id = v.getId();
        // Opens the gallery for images only with compression on; the result comes back through
        // onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .compress(true)
                .forResult(188);
    }

    /**
     * 接收选图返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves every slot unchanged.
        if (resultCode == RESULT_OK) {
            selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, even if the list holds more.
            LocalMedia media = selectList.get(0);
            String path;
            // With compression the compressed file is the one to upload; otherwise the original
            // path is kept.
            if (media.isCompressed()) {
                // 压缩过,此时path为压缩图的地址
                path = media.getCompressPath();
            }else{
                //原图地址
                path = media.getPath();
            }
            // Each request code names one group and one slot, matching the codes given to the
            // upload views in initView; codes outside these cases set no slot.
            switch (requestCode){
                case UploadImageView.medicine_img1:
                    medicineUploadView.setImg1(path);
                    break;
                case UploadImageView.medicine_img2:
                    medicineUploadView.setImg2(path);
                    break;
                case UploadImageView.medicine_img3:
                    medicineUploadView.setImg3(path);
                    break;
                case UploadImageView.examination_img1:
                    examinationUploadView.setImg1(path);
                    break;
                case UploadImageView.examination_img2:
                    examinationUploadView.setImg2(path);
                    break;
                case UploadImageView.examination_img3:
                    examinationUploadView.setImg3(path);
                    break;
                case UploadImageView.person_img1:
                    personalUploadView.setImg1(path);
                    break;
                case UploadImageView.person_img2:
                    personalUploadView.setImg2(path);
                    break;
                case UploadImageView.person_img3:
                    personalUploadView.setImg3(path);
                    break;
                case UploadImageView.family_img1:
                    familyUploadView.setImg1(path);
                    break;
                case UploadImageView.family_img2:
                    familyUploadView.setImg2(path);
                    break;
                case UploadImageView.family_img3:
                    familyUploadView.setImg3(path);
                    break;
            }
        }
    }



    /**
     * 初始化控件
     */
    private void initView() {
        save_btn = (TextView) findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);
        symptom_yy = (CheckBox) findViewById(R.id.symptom_yy);
        symptom_jl = (CheckBox) findViewById(R.id.symptom_jl);
        symptom_sm = (CheckBox) findViewById(R.id.symptom_sm);
        symptom_kz = (CheckBox) findViewById(R.id.symptom_kz);
        show_ll = (LinearLayout) findViewById(R.id.show_ll);

        now_symptom = (EditText) findViewById(R.id.now_symptom);
        take_medicine = (RadioGroup) findViewById(R.id.take_medicine);
        // The listener reads medicine_yes and medicine_no only when the checked item changes,
        // which happens after they are bound just below, so binding them after registration works.
        take_medicine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The medicine detail block is shown only for "yes"; "no" hides it, and with
                // nothing checked it keeps its layout default.
                if(checkedId == medicine_yes.getId()){
                    show_ll.setVisibility(View.VISIBLE);
                }else if(checkedId == medicine_no.getId()){
                    show_ll.setVisibility(View.GONE);
                }
            }
        });
        medicine_yes = (RadioButton) findViewById(R.id.medicine_yes);
        medicine_no = (RadioButton) findViewById(R.id.medicine_no);

        what_medicine = (EditText) findViewById(R.id.what_medicine);
        medicineUploadView = (UploadImageView) findViewById(R.id.medicine_imgs);
        medicineUploadView.setActivity(this);
        // Passes the three request codes that onActivityResult switches on for this group's slots.
        medicineUploadView.setRequestCode(UploadImageView.medicine_img1, UploadImageView.medicine_img2, UploadImageView.medicine_img3);
        correlation_examination = (EditText) findViewById(R.id.correlation_examination);
        examinationUploadView = (UploadImageView) findViewById(R.id.examination_upload);
        examinationUploadView.setActivity(this);
        examinationUploadView.setRequestCode(UploadImageView.examination_img1, UploadImageView.examination_img2, UploadImageView.examination_img3);
        person_history = (EditText) findViewById(R.id.person_history);
        personalUploadView = (UploadImageView) findViewById(R.id.personal_upload);
        personalUploadView.setActivity(this);
        personalUploadView.setRequestCode(UploadImageView.person_img1, UploadImageView.person_img2, UploadImageView.person_img3);
        family_history = (EditText) findViewById(R.id.family_history);
        familyUploadView = (UploadImageView) findViewById(R.id.family_upload);
        familyUploadView.setActivity(this);
        familyUploadView.setRequestCode(UploadImageView.family_img1, UploadImageView.family_img2, UploadImageView.family_img3);
    }

    /**
     * 获得用户症状信息
     */
    private void getUserSymptom() {
        // Sends only user_id; the reply's data object holds every field, the symptom id list and
        // four image objects.
        RequestBody requestBody = new FormBody.Builder()
                .add("user_id",myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync("https://app.vendor.example/interface.php/V1/PubApi/GetUserSymptom",
                requestBody, new MyHttpCallback(this){
            @Override
            public void onSuccess(JSONObject body) {
                // Values are read on the callback thread; any of the strings or objects may be
                // null when the key is missing.
                JSONObject data = body.getJSONObject("data");
                final JSONArray symptoms = data.getJSONArray("symptom");
                symptom_id = data.getString("symptom_id");

                final String now_symptom_text = data.getString("now_symptom");
                take_medicine_text = data.getString("take_medicine");
                final String what_medicine_text = data.getString("what_medicine");
                final String correlation_examination_text = data.getString("correlation_examination");
                final String person_history_text = data.getString("person_history");
                final String family_history_text = data.getString("family_history");
                final JSONObject img_medicine = data.getJSONObject("img_medicine");
                final JSONObject img_examination = data.getJSONObject("img_examination");
                final JSONObject img_family = data.getJSONObject("img_family");
                final JSONObject img_person = data.getJSONObject("img_person");

                // View updates and the InitInfo snapshot are done together on the UI thread, so
                // the snapshot matches what the views show.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checks the symptom boxes and records their ids in InitInfo.
                        handleCheckBox(symptoms);
                        //如果有服药
                        String isTakeMedicine = "";
                        // Only "0" or "1" checks a radio button; any other value, or null, leaves
                        // both unchecked and records "", the same value getFormInfos gives when
                        // neither is checked.
                        if(take_medicine_text != null){
                            if(take_medicine_text.equals("0")){
                                medicine_no.setChecked(true);
                                isTakeMedicine = "0";
                            }else if(take_medicine_text.equals("1")){
                                medicine_yes.setChecked(true);
                                isTakeMedicine = "1";
                            }
                        }
                        InitInfo.setIsPill(isTakeMedicine);
                        now_symptom.setText(now_symptom_text);
                        Log.e("dbg","-----now_symptom_text------"+now_symptom_text);
                        // Null is stored as "" because getFormInfos always yields strings, and an
                        // empty field must compare equal to a missing server value.
                        if(now_symptom_text == null){
                            InitInfo.setStateContent("");
                        }else{
                            InitInfo.setStateContent(now_symptom_text);
                        }
                        what_medicine.setText(what_medicine_text);
                        if(what_medicine_text == null){
                            InitInfo.setPillcontent("");
                        }else{
                            InitInfo.setPillcontent(what_medicine_text);
                        }
                        correlation_examination.setText(correlation_examination_text);
                        if(correlation_examination_text== null){
                            InitInfo.setInspectContent("");
                        }else{
                            InitInfo.setInspectContent(correlation_examination_text);
                        }
                        person_history.setText(person_history_text);
                        if(person_history_text == null){
                            InitInfo.setMeHistory("");
                        }else{
                            InitInfo.setMeHistory(person_history_text);
                        }
                        family_history.setText(family_history_text);
                        if(family_history_text == null){
                            InitInfo.setFamilyHistory("");
                        }else{
                            InitInfo.setFamilyHistory(family_history_text);
                        }
                        // Each image handler seeds both snapshots and fills the matching upload
                        // view.
                        handleMedicineImg(img_medicine);
                        handleExaminationImg(img_examination);
                        handlePersonImg(img_person);
                        handleFamilyImg(img_family);
                    }
                });

            }
        });
    }

    /**
     * 将获得的CheckBox标签显示到前端
     */
    private void handleCheckBox(JSONArray symptoms) {
        // "null" is the sentinel for no symptoms; getBackInfo uses the same sentinel for an empty
        // selection so the two compare equal.
        if(symptoms == null){
            InitInfo.setStateTitle("null");
            return;
        }
        if(symptoms.size() == 0)
        {
            InitInfo.setStateTitle("null");
            return;
        }

        // Builds a comma-wrapped list of ids, then strips the outer commas: ids 1 and 4 give
        // ",1,4," and then "1,4".
        StringBuffer symptom =new StringBuffer(",");
        for(int i=0;i<symptoms.size();i++)
        {
            // Ids other than 1 to 4 are skipped; a repeated id is appended again.
            switch(symptoms.getJSONObject(i).getIntValue("id"))
            {
                case 1:
                    symptom_yy.setChecked(true);
                    symptom.append("1,");
                    break;
                case 2:
                    symptom_jl.setChecked(true);
                    symptom.append("2,");
                    break;
                case 3:
                    symptom_sm.setChecked(true);
                    symptom.append("3,");
                    break;
                case 4:
                    symptom_kz.setChecked(true);
                    symptom.append("4,");
                    break;
            }
        }
        // If every id in the array was unknown, nothing was added and the sentinel is used.
        if (symptom.toString().equals(",")){
            InitInfo.setStateTitle("null");
        }else{
            InitInfo.setStateTitle(symptom.substring(1,symptom.length()-1));
        }

    }

    /**
     * 处理药物图片
     */
    private void handleMedicineImg(JSONObject img_medicine) {
        // Returns early when the group is missing, leaving both snapshots' lists and the view as
        // they were.
        if(img_medicine == null){return;}
        String img_medicine1 = img_medicine.getString("img_medicine1");
        String img_medicine2 = img_medicine.getString("img_medicine2");
        String img_medicine3 = img_medicine.getString("img_medicine3");
        // Missing slots become "" so the lists hold no nulls and match the empty-slot rule in
        // getFormBody.
        if(img_medicine1 == null){img_medicine1 = ""; }
        if(img_medicine2 == null){img_medicine2 = ""; }
        if(img_medicine3 == null){img_medicine3 = ""; }
        // Both snapshots get the same list, so with no edits ChangePath finds this group
        // unchanged.
        InitInfo.setPillList(Arrays.asList(img_medicine1,img_medicine2,img_medicine3));
        backInfo.setPillList(Arrays.asList(img_medicine1,img_medicine2,img_medicine3));
        // Shows the three server images, or empty slots, in the upload view.
        medicineUploadView.initAll(img_medicine1,img_medicine2,img_medicine3);
    }

    /**
     * 处理检查资料的图片
     */
    private void handleExaminationImg(JSONObject img_examination) {
        // Same steps as handleMedicineImg for the examination images.
        if(img_examination == null){return;}
        String img_examination1 = img_examination.getString("img_examination1");
        String img_examination2 = img_examination.getString("img_examination2");
        String img_examination3 = img_examination.getString("img_examination3");
        if(img_examination1 == null){img_examination1 = ""; }
        if(img_examination2 == null){img_examination2 = ""; }
        if(img_examination3 == null){img_examination3 = ""; }
        InitInfo.setInspectList(Arrays.asList(img_examination1,img_examination2,img_examination3));
        backInfo.setInspectList(Arrays.asList(img_examination1,img_examination2,img_examination3));
        examinationUploadView.initAll(img_examination1,img_examination2,img_examination3);
    }

    /**
     * 处理个人史的图片
     */
    private void handlePersonImg(JSONObject img_person) {
        // Same steps as handleMedicineImg for the personal history images.
        if(img_person == null){return;}
        String img_person1 = img_person.getString("img_person1");
        String img_person2 = img_person.getString("img_person2");
        String img_person3 = img_person.getString("img_person3");
        if(img_person1 == null){img_person1 = ""; }
        if(img_person2 == null){img_person2 = ""; }
        if(img_person3 == null){img_person3 = ""; }
        InitInfo.setMeHistoryList(Arrays.asList(img_person1,img_person2,img_person3));
        backInfo.setMeHistoryList(Arrays.asList(img_person1,img_person2,img_person3));
        personalUploadView.initAll(img_person1,img_person2,img_person3);
    }

    /**
     * 处理家族史的图片
     */
    private void handleFamilyImg(JSONObject img_family) {
        // Same steps as handleMedicineImg for the family history images.
        if(img_family == null){return;}
        String img_family1 = img_family.getString("img_family1");
        String img_family2 = img_family.getString("img_family2");
        String img_family3 = img_family.getString("img_family3");
        if(img_family1 == null){img_family1 = ""; }
        if(img_family2 == null){img_family2 = ""; }
        if(img_family3 == null){img_family3 = ""; }
        InitInfo.setFaimlyHistoryList(Arrays.asList(img_family1,img_family2,img_family3));
        backInfo.setFaimlyHistoryList(Arrays.asList(img_family1,img_family2,img_family3));
        familyUploadView.initAll(img_family1,img_family2,img_family3);
    }


    /**
     * Reads every non-image field from the views into form_infos; getFormBody and getBackInfo both
     * call it so they see the same values.
     */
    private void getFormInfos(){
        //勾选框
        String symptom = ",";
        if(symptom_yy.isChecked()){
            symptom += "1,";
        }
        if(symptom_jl.isChecked()){
            symptom += "2,";
        }
        if(symptom_sm.isChecked()){
            symptom += "3,";
        }
        if(symptom_kz.isChecked()){
            symptom += "4,";
        }

        // No box gives ""; checking yy and sm gives ",1,3," and then "1,3".
        if(symptom.equals(",")){
            symptom = "";
        }else{
            symptom = symptom.substring(1,symptom.length()-1);
        }
        form_infos.put("symptom",symptom);
        // Text is trimmed, so leading and trailing spaces are neither sent nor counted as a
        // change.
        String now_symptom_text = now_symptom.getText().toString().trim();
        form_infos.put("now_symptom",now_symptom_text);
        // This local hides the field of the same name; it is built only from the radio buttons.
        String take_medicine_text = "";
        if(medicine_yes.isChecked()){
            take_medicine_text = "1";
        }else if(medicine_no.isChecked()){
            take_medicine_text = "0";
        }
        // "1" for yes, "0" for no, "" when neither is checked.
        form_infos.put("take_medicine",take_medicine_text);
        String what_medicine_text = what_medicine.getText().toString().trim();
        form_infos.put("what_medicine",what_medicine_text);
        String correlation_examination_text = correlation_examination.getText().toString().trim();
        form_infos.put("correlation_examination",correlation_examination_text);
        String person_history_text = person_history.getText().toString().trim();
        form_infos.put("person_history",person_history_text);
        String family_history_text = family_history.getText().toString().trim();
        form_infos.put("family_history",family_history_text);
    }


    /**
     * 记录此时的用户信息
     */
    private void getBackInfo() {
        // Takes fresh values from the views so backInfo shows the form as it is at exit time.
        getFormInfos();
        // An empty selection becomes the "null" sentinel used by handleCheckBox for InitInfo.
        if(form_infos.get("symptom").equals("")){
            backInfo.setStateTitle("null");
        }else{
            backInfo.setStateTitle(form_infos.get("symptom"));
        }

        backInfo.setStateContent(form_infos.get("now_symptom"));
        backInfo.setIsPill(form_infos.get("take_medicine"));
        backInfo.setPillcontent(form_infos.get("what_medicine"));
        // Image lists come straight from the upload views, so picks made since loading show up
        // here.
        backInfo.setPillList(medicineUploadView.getPaths());


        backInfo.setInspectContent(form_infos.get("correlation_examination"));
        backInfo.setInspectList(examinationUploadView.getPaths());
        backInfo.setMeHistory(form_infos.get("person_history"));
        backInfo.setMeHistoryList(personalUploadView.getPaths());
        backInfo.setFamilyHistory(form_infos.get("family_history"));
        backInfo.setFaimlyHistoryList(familyUploadView.getPaths());
        Log.e("dbg","------backInfo-----"+ backInfo.toString());
    }

    /**
     * 资料退出时，判断资料是否有改变
     */
    private Boolean isChangeInfo() {
        // Fills backInfo first; every comparison below reads it.
        getBackInfo();
        Log.e("dbg","------InitInfo-----"+InitInfo.toString());
        Boolean pillchang = ChangePath(InitInfo.getPillList(),backInfo.getPillList());
        Log.e("dbg",pillchang+"-----pillchang-------");
        // Returns false only when each text field, the symptom ids, the medicine choice and all
        // four image lists match; any one difference makes the result true.
        if(InitInfo.getStateTitle().equals(backInfo.getStateTitle())&&
                InitInfo.getStateContent().equals(backInfo.getStateContent()) &&
                InitInfo.getIsPill().equals(backInfo.getIsPill()) &&
                InitInfo.getPillcontent().equals(backInfo.getPillcontent())&&
                !pillchang&&
                InitInfo.getInspectContent().equals(backInfo.getInspectContent())&&
                !ChangePath(InitInfo.getInspectList(),backInfo.getInspectList())&&
                InitInfo.getMeHistory().equals(backInfo.getMeHistory())&&
                !ChangePath(InitInfo.getMeHistoryList(),backInfo.getMeHistoryList()) &&
                InitInfo.getFamilyHistory().equals(backInfo.getFamilyHistory()) &&
                !ChangePath(InitInfo.getFaimlyHistoryList(),backInfo.getFaimlyHistoryList())){
            return false;
        }
        return true;
    }

    /**
     * Reports a change when the sizes differ or when a slot differs; for example ["a","",""]
     * against ["a","b",""] returns true at index 1.
     */
    private Boolean ChangePath(List<String> oldPaths, List<String> refreshPaths) {
        // A size difference alone counts as a change, before any element is compared.
        if(oldPaths.size() != refreshPaths.size()){
            return true;
        }
        for(int i = 0;i<oldPaths.size();i++){
            String oldPath = oldPaths.get(i);
            String refreshPath = refreshPaths.get(i);
            // A slot that was null before and now has a value counts as changed.
            if(refreshPath != null && oldPath == null){
                return true;
            }else if(oldPath != null && refreshPath != null){
                if(!oldPath.equals(refreshPath)){
                    return true;
                }
            }
        }
        return false;
    }

}
