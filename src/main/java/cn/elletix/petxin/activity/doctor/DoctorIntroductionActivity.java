/*
 * Shows the signed-in doctor's own profile page and reloads it from the server each time the
 * screen resumes. onCreate binds the views once through initView. onResume calls getDoctorInfo,
 * which posts the current user_id, reads the profile fields from the response's data object and
 * fills the views on the UI thread. The dictionary array decides which state is shown: with items,
 * the info rows and the good-at grid are visible and the empty box is hidden; without items, the
 * reverse. The empty box's action and the edit button both open EditDoctorInfoActivity, and coming
 * back from it triggers onResume and a fresh load.
 */
package cn.elletix.petxin.activity.doctor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.elletix.petxin.util.NoInfoBox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.FormBody;

public class DoctorIntroductionActivity extends DoctorBaseActivity {

    private SimpleDraweeView head_image;
    private TextView doctor_card, real_name, professional_title, signature_word, location, talk_count, hospital;
    protected LinearLayout infos_container;
    private RecyclerView good_at_rv;
    private ImageView edit_info_button;
    private RelativeLayout good_at_box;
    private NoInfoBox noInfoBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_doctor_introduction);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate makes edits made in EditDoctorInfoActivity appear
        // as soon as the user returns.
        getDoctorInfo();
    }

    private void initView() {
        head_image = (SimpleDraweeView) findViewById(R.id.doctor_photo);
        doctor_card = (TextView) findViewById(R.id.doctor_card);
        real_name = (TextView) findViewById(R.id.doctor_real_name);
        professional_title = (TextView) findViewById(R.id.doctor_professional_title);
        signature_word = (TextView) findViewById(R.id.signature_word);
        location = (TextView) findViewById(R.id.location);
        talk_count = (TextView) findViewById(R.id.talk_count);
        hospital = (TextView) findViewById(R.id.hospital);

        noInfoBox = (NoInfoBox) findViewById(R.id.no_info_box);
        noInfoBox.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoctorIntroductionActivity.this, EditDoctorInfoActivity.class);
                startActivity(intent);
            }
        });

        edit_info_button = (ImageView) findViewById(R.id.edit_info_btn);
        edit_info_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoctorIntroductionActivity.this, EditDoctorInfoActivity.class);
                startActivity(intent);
            }
        });

        infos_container = (LinearLayout) findViewById(R.id.infos_container);
        good_at_rv = (RecyclerView) findViewById(R.id.good_at_rv);
        // Nested scrolling is turned off so the grid moves with its enclosing scrolling layout
        // instead of scrolling on its own.
        good_at_rv.setNestedScrollingEnabled(false);
        // Three good-at tags per row; for example seven items fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        good_at_rv.setLayoutManager(layoutManager);
        good_at_box = (RelativeLayout) findViewById(R.id.good_at_box);
    }

    private void getDoctorInfo() {
        String url = "https://app.example/interface.php/V1/DoctorPersonal/PersonalPage";
        FormBody doctorBasic = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id")).build();
        MyOkHttp.postStringAsync(url, doctorBasic, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jResult) {
                // Every field is read here, before switching threads, and captured as a final
                // local so the Runnable below can use it; with fastjson a missing key gives null.
                JSONObject jData = jResult.getJSONObject("data");
                final String text_real_name = jData.getString("real_name");
                final String head_img_path = jData.getString("head_img");
                final String text_province = jData.getString("province");
                final String text_professional_title = jData.getString("professional_title");
                final String text_signature_word = jData.getString("signature_word");
                final String text_hospital = jData.getString("hospital");
                final String text_talk_count = jData.getString("talk_count");
                final String text_doctor_card = jData.getString("doctor_card2");
                final JSONArray good_ats = jData.getJSONArray("good_at");
                final JSONArray info_items = jData.getJSONArray("dictionary");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        real_name.setText(text_real_name);
                        head_image.setImageURI(Uri.parse(head_img_path));
                        location.setText(text_province);
                        professional_title.setText(text_professional_title);
                        signature_word.setText(text_signature_word);
                        hospital.setText(text_hospital);
                        // The count is shown with a fixed suffix appended, so a talk_count of 12
                        // is displayed as "12人咨询过".
                        talk_count.setText(text_talk_count + "人咨询过");
                        // The adapter is replaced only when good-at items exist; otherwise the
                        // grid keeps whatever adapter an earlier load gave it.
                        if (good_ats != null && good_ats.size() != 0) {
                            good_at_rv.setAdapter(new DoctorGoodAtAdapter(good_ats));
                        }
                        // An empty or missing card number clears the text instead of showing the
                        // label prefix with nothing after it.
                        if (text_doctor_card == null || text_doctor_card.isEmpty()) {
                            doctor_card.setText("");
                        } else {
                            doctor_card.setText("证件编号：" + text_doctor_card);
                        }

                        // The good-at box follows the dictionary items, not the good_at array, so
                        // a doctor with good-at entries but no dictionary items still sees only
                        // the empty box.
                        if (info_items != null && info_items.size() != 0) {
                            noInfoBox.setVisibility(View.GONE);

                            infos_container.setVisibility(View.VISIBLE);
                            createDoctorInfoItem(info_items, infos_container);
                            good_at_box.setVisibility(View.VISIBLE);
                        } else {
                            noInfoBox.setVisibility(View.VISIBLE);

                            infos_container.setVisibility(View.GONE);
                            good_at_box.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the container from scratch, because removeAllViews runs first; without it each
     * resume would stack another copy of the rows. Each array element must be an object with title
     * and content strings, and one row is inflated and added per element, in array order.
     */
    public void createDoctorInfoItem(JSONArray infoItems, LinearLayout container) {
        container.removeAllViews();
        for (int i = 0; i < infoItems.size(); i++) {
            JSONObject info = infoItems.getJSONObject(i);
            String title = info.getString("title");
            String content = info.getString("content");

            View doctor_info_item = getLayoutInflater().inflate(R.layout.doctor_info_other_item, container, false);   //附着在父容器上,但不真正加入viewGroup
            ((TextView) doctor_info_item.findViewById(R.id.title)).setText(title);
            ((TextView) doctor_info_item.findViewById(R.id.content)).setText(content);
            container.addView(doctor_info_item);
        }
    }
}
