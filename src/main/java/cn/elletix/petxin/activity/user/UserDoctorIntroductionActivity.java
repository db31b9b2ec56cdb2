/*
 * Shows one doctor's profile page. The name and photo come from the launching Intent and are set
 * at once. getdata posts user_id and doctor_id, then fills the title, hospital, province,
 * signature, consult count, certificate number, specialty grid, extra info rows and focus icon on
 * the UI thread. The focus icon calls FocusDoctor, which posts the same ids and redraws the icon
 * from the focus value the server returns. The reservation button reads no_appoint, which getdata
 * overwrites: if it is 1 the button shows a toast, otherwise it starts
 * UserReservationDoctorActivity with the same name, id and image extras.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.DoctorGoodAtAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.OnFastClickListener;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.FormBody;

public class UserDoctorIntroductionActivity extends UserBaseActivity {
    /**
     * Parent for the rows that createDoctorInfoItem appends; rows are never removed here, so each
     * successful getdata response adds another set.
     */
    protected LinearLayout infos_container;
    protected TextView doctor_real_name;
    protected TextView doctor_professional_title;
    protected TextView hospital;
    protected TextView location;
    protected TextView signature_word;
    protected TextView talk_count;
    protected TextView doctor_card;
    protected SimpleDraweeView doctor_photo;
    protected ImageView focus_image;
    private TextView reservation_doctor_btn;
    private RecyclerView good_at_rv;
    private RelativeLayout good_at_box;

    /**
     * These defaults are replaced in onCreate by Intent extras, and getStringExtra returns null
     * for an absent extra, so a missing extra leaves null rather than an empty string.
     */
    private String doctor_id = "";
    private String doctor_real_name_text = "";
    private String doctor_image_url = "";
    /**
     * Starts at 1, so a tap on the reservation button only shows the full toast until getdata
     * stores the server's no_appoint value.
     */
    private int no_appoint=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_doctor_introduction);

        infos_container = findViewById(R.id.infos_container);
        doctor_real_name = findViewById(R.id.doctor_real_name);
        doctor_professional_title = findViewById(R.id.doctor_professional_title);
        hospital = findViewById(R.id.hospital);
        location = findViewById(R.id.location);
        signature_word = findViewById(R.id.signature_word);
        talk_count = findViewById(R.id.talk_count);
        doctor_card = findViewById(R.id.doctor_card);
        doctor_photo = findViewById(R.id.doctor_photo);
        good_at_rv = findViewById(R.id.good_at_rv);
        // Turning off nested scrolling lets the three-column specialty grid move with the outer
        // page instead of scrolling on its own.
        good_at_rv.setNestedScrollingEnabled(false);
        good_at_rv.setLayoutManager(new GridLayoutManager(this, 3));
        good_at_box = findViewById(R.id.good_at_box);


        Intent intent = this.getIntent();
        doctor_id = intent.getStringExtra("doctor_id");
        doctor_real_name_text = intent.getStringExtra("doctor_name");
        doctor_image_url = intent.getStringExtra("doctor_image_url");
        doctor_real_name.setText(doctor_real_name_text);

        // The photo is set only when the URL extra is present; otherwise the view keeps whatever
        // its layout shows.
        if (doctor_image_url != null) {
            Uri image_url = Uri.parse(doctor_image_url);
            doctor_photo.setImageURI(image_url);
        }



        focus_image = findViewById(R.id.focus_image);
        focus_image.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                FocusDoctor();
            }
        });


        // focus_image is assigned above before the request starts, so the asynchronous callback
        // that sets the focus icon never sees it unset.
        getdata();

        findViewById(R.id.reservation_doctor_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no_appoint == 1 means the doctor has no free appointment slots
                if (no_appoint==1){
                    MyToast.showToast(UserDoctorIntroductionActivity.this,"预约已满");
                }else {
                    Intent intent = new Intent(UserDoctorIntroductionActivity.this, UserReservationDoctorActivity.class);
                    intent.putExtra("doctor_name", doctor_real_name_text);
                    intent.putExtra("doctor_id", doctor_id);
                    intent.putExtra("doctor_image_url", doctor_image_url);
                    startActivity(intent);
                }

            }
        });


    }



    /**
     * The request carries no desired state. The returned focus value alone decides the result: 0
     * shows unfocus_doctor with the cancel toast, and any other value shows focus_doctor with the
     * follow toast.
     */
    protected void FocusDoctor() {
        String FocusDoctor_url = "https://app.service.example/interface.php/V1/UserDoctorRegulate/FocusDoctor";

        FormBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("doctor_id", doctor_id)
                .build();

        MyOkHttp.postStringAsync(FocusDoctor_url, body, new MyHttpCallback(UserDoctorIntroductionActivity.this) {
            @Override
            public void onSuccess(JSONObject resp) {
                JSONObject data = resp.getJSONObject("data");
                // fastjson's getIntValue yields 0 when the key is missing, so a response without
                // focus is treated as unfollowed.
                int focus = data.getIntValue("focus");
                // View changes are posted with runOnUiThread because Android views may only be
                // touched on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (focus == 0) {
                            focus_image.setImageResource(R.drawable.unfocus_doctor);
                            MyToast.showToast(UserDoctorIntroductionActivity.this, "取消成功");
                        } else {
                            focus_image.setImageResource(R.drawable.focus_doctor);
                            MyToast.showToast(UserDoctorIntroductionActivity.this, "关注成功");
                        }
                    }
                });
            }
        });
    }






    /**
     * Loads the doctor detail and applies every field in one UI-thread block, after copying the
     * values out of the response into final locals.
     */
    protected void getdata() {
        String GetDoctorDetail_url = "https://app.service.example/interface.php/V1/UserDoctorRegulate/GetDoctorDetail";

        FormBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("doctor_id", doctor_id)
                .build();

        MyOkHttp.postStringAsync(GetDoctorDetail_url, body, new MyHttpCallback(UserDoctorIntroductionActivity.this) {
            @Override
            public void onSuccess(JSONObject resp) {
                JSONObject data = resp.getJSONObject("data");
                // no_appoint is written on the callback thread before posting, so the reservation
                // button sees the new value once this line has run.
                no_appoint = data.getIntValue("no_appoint");
                final String text_province = data.getString("province");
                final String text_professional_title = data.getString("professional_title");
                final String text_signature_word = data.getString("signature_word");
                final String text_hospital = data.getString("hospital");
                final String text_talk_count = data.getString("talk_count");
                final String text_doctor_card = data.getString("doctor_card2");
                final int focus = data.getIntValue("focus");

                final JSONArray doctor_items = data.getJSONArray("dictionary");
                final JSONArray good_ats = data.getJSONArray("good_at");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doctor_professional_title.setText(text_professional_title);
                        hospital.setText(text_hospital);
                        location.setText(text_province);
                        signature_word.setText(text_signature_word);
                        // The count is wrapped in a red font tag and parsed as HTML. For example,
                        // talk_count "12" shows a red 12 followed by the plain suffix text.
                        talk_count.setText(Html.fromHtml("<font color='#FF0000'>" + text_talk_count + "</font>人咨询过"));
                        // A null or empty certificate number clears the text; any other value gets
                        // the label prefix.
                        if (text_doctor_card == null || text_doctor_card.isEmpty()){
                            doctor_card.setText("");
                        }else {
                            doctor_card.setText("证件编号："+text_doctor_card);
                        }

                        // The specialty box is hidden when good_at is missing or empty. Otherwise
                        // a new adapter is built around the returned array.
                        if (good_ats == null || good_ats.size() == 0) {
                            good_at_box.setVisibility(View.GONE);
                        } else {
                            good_at_box.setVisibility(View.VISIBLE);
                            DoctorGoodAtAdapter doctorGoodAtAdapter = new DoctorGoodAtAdapter(good_ats);
                            good_at_rv.setAdapter(doctorGoodAtAdapter);
                        }


                        // Only a value of 1 changes the icon. Any other value leaves the layout's
                        // default image.
                        if (focus == 1) {
                            focus_image.setImageResource(R.drawable.focus_doctor);
                        }

                        // Expects the dictionary array to be present, since createDoctorInfoItem
                        // reads its size directly.
                        createDoctorInfoItem(doctor_items, infos_container);
                    }
                });
            }
        });
    }


    /**
     * Inflates one doctor_info_other_item per element and copies its title and content strings in.
     * An empty array adds nothing; the array itself must not be null.
     */
    public void createDoctorInfoItem(JSONArray goods_list_data, LinearLayout listContainer) {
        for (int i = 0; i < goods_list_data.size(); i++) {
            JSONObject item_object = goods_list_data.getJSONObject(i);
            String title = item_object.getString("title");
            String content = item_object.getString("content");

            // Passing the container with attachToRoot false gives the row the container's layout
            // params without attaching it. addView below then attaches it exactly once.
            View view = getLayoutInflater().inflate(R.layout.doctor_info_other_item, listContainer, false);
            TextView mTitle = view.findViewById(R.id.title);
            TextView mContent = view.findViewById(R.id.content);

            mTitle.setText(title);
            mContent.setText(content);

            listContainer.addView(view);
        }
    }


}
