/*
 * Shows a shared review of a regulation record: the inventory icon, name and first regulation
 * time, the review text, its grade text and a star rating. The record_id from the intent is posted
 * with the user_id once, in onCreate. The success callback reads the data and its nested review
 * object and fills the views on the UI thread.
 */
package cn.elletix.petxin.activity.user;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.FormBody;

public class ShareEvaluateActivity extends UserBaseActivity {
    private TextView grade_content, regulate_name, regulate_time, evaluate_content;
    private SimpleDraweeView regulate_icon;
    private String record_id;
    /**
     * Star views in display order; setStar fills them starting from the first one.
     */
    private int[] star_ids = {R.id.star0, R.id.star1, R.id.star2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_evaluate);
        record_id = getIntent().getStringExtra("record_id");
        grade_content = findViewById(R.id.grade_content);
        regulate_icon = findViewById(R.id.regulate_icon);
        regulate_name = findViewById(R.id.regulate_name);
        regulate_time = findViewById(R.id.regulate_time);
        evaluate_content = findViewById(R.id.evaluate_content);
        // The request is sent once when the screen is created, not on every resume.
        getShareInfo();
    }

    private void getShareInfo() {
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserSelfRegulate/ReviewShare", new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("record_id", record_id)
                .build(), new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                final String inventory_icon_url = dataObj.getString("ico");
                final String inventory_name = dataObj.getString("inv_name");
                final String regulate_time_text = dataObj.getString("first_time");
                // The review text and grade come from a review object nested inside data.
                JSONObject reviewObject = dataObj.getJSONObject("review");
                final String evaluate_text = reviewObject.getString("review_content");
                final String grade_content_text = reviewObject.getString("grade_content");
                final int review_grade = reviewObject.getIntValue("review_grade");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        regulate_icon.setImageURI(Uri.parse(inventory_icon_url));
                        regulate_name.setText(inventory_name);
                        regulate_time.setText("调节时间：" + regulate_time_text);
                        // The grade text is shown inside Chinese quotation marks.
                        grade_content.setText("“" + grade_content_text + "”");
                        evaluate_content.setText(evaluate_text);
                        // The numeric review_grade drives the stars; fastjson's getIntValue
                        // returns 0 when the field is absent.
                        setStar(review_grade);
                    }
                });
            }
        });
    }

    /**
     * Fills the first num stars with the selected image, so 2 fills star0 and star1. Only 1 to 3
     * change anything; 0, negative numbers and values above 3 leave all stars as laid out, and
     * stars are never reset to unselected.
     */
    protected void setStar(int num) {
        switch (num) {
            case 1:
                ((ImageView) findViewById(star_ids[0])).setImageResource(R.drawable.star_selected);
                break;
            case 2:
                ((ImageView) findViewById(star_ids[0])).setImageResource(R.drawable.star_selected);
                ((ImageView) findViewById(star_ids[1])).setImageResource(R.drawable.star_selected);
                break;
            case 3:
                ((ImageView) findViewById(star_ids[0])).setImageResource(R.drawable.star_selected);
                ((ImageView) findViewById(star_ids[1])).setImageResource(R.drawable.star_selected);
                ((ImageView) findViewById(star_ids[2])).setImageResource(R.drawable.star_selected);
                break;
        }
    }
}
