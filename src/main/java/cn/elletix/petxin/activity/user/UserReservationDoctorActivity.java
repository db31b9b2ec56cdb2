/*
 * Collects a consultation booking for one doctor and posts it to the server. onCreate reads
 * doctor_id from the launching Intent and calls getDoctorFee. getDoctorFee fills the doctor
 * header, the two fee panels and the three status labels, and stores the fee array in
 * consult_fees. Clicks on yuyin_box or shipin_box set consult_type_select, and ShowChoise sets
 * user_age_text. Once the agreement checkbox is ticked, the submit button runs submitReservation,
 * which builds the form through getFormInfo and, on a successful reply, opens UserCashierActivity
 * with the returned pay and order ids.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.UserInfoPickerItem;
import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class UserReservationDoctorActivity extends UserBaseActivity implements View.OnClickListener{

    private RelativeLayout yuyin_box,shipin_box;
    private ImageView yuyin_select_icon,shipin_select_icon;
    private SimpleDraweeView doctor_image;
    private TextView doctor_real_name,professional_title,consult_num,submit_btn;
    /**
     * Both start empty. user_age_text stays empty until an age is picked, and getFormInfo treats
     * that as missing; doctor_id is replaced in onCreate by the "doctor_id" Intent extra.
     */
    private String user_age_text ="",doctor_id ="";
    private RadioButton now_status1,now_status2,now_status3;
    private TextView yuyin_price,shipin_price,yuyin_description,shipin_description,agreement;
    private CheckBox checkBox;
    /**
     * 0 means no consultation type is chosen yet, 1 follows a click on yuyin_box and 2 a click on
     * shipin_box; getFormInfo maps 1 and 2 to entries 0 and 1 of consult_fees.
     */
    private int consult_type_select =0;
    /**
     * Null until the getDoctorFee reply arrives; it then holds the server's "fee" array whatever
     * its size.
     */
    private JSONArray consult_fees;
    RadioButton sex_man,sex_woman;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_reservation_doctor);
        initView();
        Intent intent = getIntent();
        // doctor_id is read after initView but before getDoctorFee, which sends it as its only
        // form field.
        doctor_id = intent.getStringExtra("doctor_id");
        getDoctorFee();
    }

    private void initView(){
        yuyin_box=(RelativeLayout) findViewById(R.id.yuyin_box);
        shipin_box=(RelativeLayout) findViewById(R.id.shipin_box);
        yuyin_select_icon=(ImageView) findViewById(R.id.yuyin_select_icon);
        shipin_select_icon=(ImageView) findViewById(R.id.shipin_select_icon);
        yuyin_box.setOnClickListener(this);
        shipin_box.setOnClickListener(this);
        doctor_image=(SimpleDraweeView) findViewById(R.id.doctor_image);
        doctor_real_name=(TextView) findViewById(R.id.doctor_real_name);
        professional_title=(TextView) findViewById(R.id.professional_title);
        consult_num=(TextView) findViewById(R.id.consult_num);
        submit_btn=(TextView) findViewById(R.id.submit_pre_order);
        submit_btn.setOnClickListener(this);
        sex_man=(RadioButton) findViewById(R.id.sex_man);
        sex_woman=(RadioButton) findViewById(R.id.sex_woman);
        yuyin_price=(TextView) findViewById(R.id.yuyin_price);
        shipin_price=(TextView) findViewById(R.id.shipin_price);
        yuyin_description=(TextView) findViewById(R.id.yuyin_description);
        shipin_description=(TextView) findViewById(R.id.shipin_description);
        now_status1=(RadioButton) findViewById(R.id.now_status1);
        now_status2=(RadioButton) findViewById(R.id.now_status2);
        now_status3=(RadioButton) findViewById(R.id.now_status3);
        checkBox=(CheckBox) findViewById(R.id.checkBox);
        agreement=(TextView) findViewById(R.id.agreement);
        agreement.setOnClickListener(this);
    }

    //选择年龄
    public void ShowChoise(final View view) {
        // Builds 99 picker entries with ids 1 to 99 and labels such as "1岁"; entry i holds age
        // i+1.
        List<UserInfoPickerItem> items = new ArrayList<>();
        int maxAge =99;
        for(int i=0;i<maxAge;i++){
            UserInfoPickerItem item = new UserInfoPickerItem(i+1, (i+1)+"岁");
            items.add(item);
        }
        SinglePicker<UserInfoPickerItem> picker = new SinglePicker<>(this,items);
        picker.setCanceledOnTouchOutside(false);
        // Index 29 preselects the entry with id 30, that is age 30.
        picker.setSelectedIndex(29);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<UserInfoPickerItem>() {
            @Override
            public void onItemPicked(int index, UserInfoPickerItem item) {
                ((TextView)view).setText(item.getName());
                // The passed view must be a TextView, since it is cast to show the label; the
                // numeric id, not the label, goes into user_age_text, so picking "30岁" stores
                // "30".
                user_age_text = String.valueOf(item.getId());
            }
        });
        picker.show();
    }

    @Override
    public void onClick(View v) {
        // The two type boxes swap backgrounds and check icons so that only the chosen one shows as
        // selected.
        switch (v.getId()){
            case R.id.yuyin_box:
                consult_type_select =1;
                yuyin_box.setBackgroundResource(R.drawable.shape_left_bottom_corners5_gray);
                shipin_box.setBackgroundResource(R.drawable.shape_right_bottom_corners5_ffffff);
                yuyin_select_icon.setVisibility(View.VISIBLE);
                shipin_select_icon.setVisibility(View.GONE);
                break;
            case R.id.shipin_box:
                consult_type_select =2;
                yuyin_box.setBackgroundResource(R.drawable.shape_left_bottom_corners5_ffffff);
                shipin_box.setBackgroundResource(R.drawable.shape_right_bottom_corners5_gray);
                yuyin_select_icon.setVisibility(View.GONE);
                shipin_select_icon.setVisibility(View.VISIBLE);
                break;
            case R.id.submit_pre_order:
                // Submission needs the agreement checkbox; otherwise only a toast is shown and
                // nothing is sent.
                if (checkBox.isChecked()){
                    submitReservation();
                }else{
                    MyToast.showToast(this,"请先阅读并同意咨询协议");
                }
                break;
            case R.id.agreement:
                // The agreement view opens CommonAgreementActivity, passing the page title and
                // address as the "title" and "url" extras.
                Intent intent= new Intent(this, CommonAgreementActivity.class);
                intent.putExtra("title","心理预约咨询协议");
                intent.putExtra("url", "https://service.example/index.php/User/Pub/orderProtocol");
                startActivity(intent);
                break;
        }
    }

    /**
     * Validates the form in a fixed order and returns the fields to post, or shows a toast for the
     * first failing check and returns null. The fee check runs before the type check, so a chosen
     * type with no fee data yet stops there instead of indexing a null array; with no type chosen,
     * the choose-a-type toast is shown. Name, phone and age must be non-empty, and one of the
     * three status buttons must be checked.
     */
    @Nullable
    private HashMap<String,String> getFormInfo() {
        HashMap<String,String> forSubmit = new HashMap<>();
        if (consult_type_select!=0 && consult_fees==null){
            MyToast.showToast(this,"咨询费用信息未加载，请稍后再试");
            return null;
        }
        if (consult_type_select==1){
            forSubmit.put("ask_model", consult_fees.getJSONObject(0).getString("id"));
        }else if (consult_type_select==2){
            forSubmit.put("ask_model", consult_fees.getJSONObject(1).getString("id"));
        }else{
            MyToast.showToast(this,"请选择一种咨询方式");
            return null;
        }
        String user_name=((EditText)findViewById(R.id.user_name)).getText().toString().trim();
        if (user_name.isEmpty()){
            MyToast.showToast(this,"姓名必填");
            return null;
        }
        forSubmit.put("user_name", user_name);
        String phone=((EditText)findViewById(R.id.phone)).getText().toString().trim();
        if (phone.isEmpty()){
            MyToast.showToast(this,"手机号必填");
            return null;
        }
        forSubmit.put("phone", phone);
        // Gender is "1" only when sex_man is checked; any other state, including neither button
        // checked, sends "0".
        if (sex_man.isChecked()){
            forSubmit.put("user_gender", "1");
        }else{
            forSubmit.put("user_gender", "0");
        }
        if (user_age_text.isEmpty()){
            MyToast.showToast(this,"年龄必填");
            return null;
        }
        forSubmit.put("user_age", user_age_text);
        // question is not validated and may be sent as an empty string.
        forSubmit.put("question",((EditText)findViewById(R.id.question)).getText().toString().trim());
        if (now_status1.isChecked()){
            forSubmit.put("now_status","1");
        }else if (now_status2.isChecked()){
            forSubmit.put("now_status","2");
        }else if (now_status3.isChecked()){
            forSubmit.put("now_status","3");
        }else{
            MyToast.showToast(this,"请选择一个目前状态");
            return null;
        }
        // doctor_id is added last, taken from the Intent extra read in onCreate.
        forSubmit.put("doctor_id",doctor_id);
        return forSubmit;
    }

    /**
     * Posts the reservation: user_id from the application's stored user info goes into the body
     * first, then each pair from getFormInfo.
     */
    private void submitReservation(){
        FormBody.Builder Post = new FormBody.Builder();
        Post.add("user_id", myApplication.getInstance().getUserInfo("user_id"));
        HashMap<String,String> forSubmit = getFormInfo();
        // A null map means getFormInfo has already shown its toast, so nothing is posted.
        if (forSubmit==null){
            return;
        }else{
            for (String key: forSubmit.keySet()) {
                Post.add(key, forSubmit.get(key));
            }
        }
        MyOkHttp.postStringAsync("https://service.example/interface.php/V1/UserDoctorRegulate/UserOrderDoctor", Post.build(), new MyHttpCallback(UserReservationDoctorActivity.this) {
            @Override
            public void onSuccess(final JSONObject response) {
                // The reply's data object must carry pay_id and order_id; these, with goods_type
                // 3, are passed to UserCashierActivity as extras.
                JSONObject data = response.getJSONObject("data");
                String pay_id = data.getString("pay_id");
                String order_id = data.getString("order_id");
                // The server's msg is toasted on the UI thread, while the cashier screen is
                // started directly from the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToast(UserReservationDoctorActivity.this,response.getString("msg"));
                    }
                });
                Intent intent = new Intent(UserReservationDoctorActivity.this,UserCashierActivity.class);
                intent.putExtra("pay_id",pay_id);
                intent.putExtra("goods_type",3);
                intent.putExtra("order_id",order_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the doctor's profile, fees and status options for doctor_id and fills the screen
     * with them.
     */
    private void getDoctorFee(){
        FormBody.Builder Post = new FormBody.Builder();
        Post.add("doctor_id", doctor_id);
        MyOkHttp.postStringAsync("https://service.example/interface.php/V1/UserDoctorRegulate/FindDoctorFee", Post.build(), new MyHttpCallback(UserReservationDoctorActivity.this) {
            @Override
            public void onSuccess(final JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                final JSONObject doctorInfo = data.getJSONObject("doctorInfo");
                final JSONArray doctor_fee = data.getJSONArray("fee");
                // consult_fees is set before the UI update and whatever the array's size; only the
                // display below checks for two entries.
                consult_fees = doctor_fee;
                final JSONArray now_status = data.getJSONArray("nowStatus");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doctor_image.setImageURI(Uri.parse(doctorInfo.getString("head_img")));
                        doctor_real_name.setText(doctorInfo.getString("real_name"));
                        professional_title.setText(doctorInfo.getString("professional_title"));
                        String talkCount = doctorInfo.getString("talk_count");
                        // Html.fromHtml renders the count in red; for example, talk_count "12"
                        // shows as 已咨询12人 with 12 in red.
                        consult_num.setText(Html.fromHtml("已咨询" + "<font color='#FF0000'>" + talkCount + "</font>人"));
                        // Fee panels are filled only when exactly two fees arrive: entry 0 goes to
                        // the yuyin views and entry 1 to the shipin views, each price prefixed
                        // with ￥. Otherwise the layout's defaults stay.
                        if (doctor_fee.size()==2){
                            JSONObject doctor_fee1 = doctor_fee.getJSONObject(0);
                            yuyin_description.setText(doctor_fee1.getString("goods_descript"));
                            yuyin_price.setText("￥"+doctor_fee1.getString("price"));
                            JSONObject doctor_fee2 = doctor_fee.getJSONObject(1);
                            shipin_description.setText(doctor_fee2.getString("goods_descript"));
                            shipin_price.setText("￥"+doctor_fee2.getString("price"));
                        }
                        // Status labels are replaced only when exactly three entries arrive, in
                        // order for now_status1 to now_status3; getFormInfo still sends the values
                        // 1 to 3 by button, not these labels.
                        if (now_status.size()==3){
                            now_status1.setText(now_status.getJSONObject(0).getString("now_status"));
                            now_status2.setText(now_status.getJSONObject(1).getString("now_status"));
                            now_status3.setText(now_status.getJSONObject(2).getString("now_status"));
                        }

                    }
                });
            }
        });
    }



}
