/*
 * Shows a rating form for one regulation record and sends the user's grade and message to the
 * server. The record id and day count come from the launching Intent in onCreate, and both HTTP
 * requests depend on them. Each time the screen resumes, getRegulateInfo reloads the header icon,
 * name and first time. Tapping a star updates the shared evaluate_level and the star images.
 * Submitting posts the grade with the trimmed text, shows the server's message and opens
 * ShareEvaluateActivity in place of this screen.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.FormBody;

public class UserEvaluateActivity extends UserBaseActivity implements View.OnClickListener {

    private SimpleDraweeView regulate_icon;
    private TextView regulate_name;
    private TextView regulate_time;
    private EditText evaluate_content;
    private TextView levle;
    /**
     * The position of an id in this array is the index that setStar and onClick use, so star0 must
     * come first.
     */
    private int [] star_ids = new int[]{R.id.star0,R.id.star1,R.id.star2};
    /**
     * Sent as review_grade, and stays "3" if the user submits without tapping a star.
     */
    private String evaluate_level = "3";
    private String recordId;
    private String daysTj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // These extras are read before any request is built, because both the fetch and the submit
        // put them in their form bodies.
        recordId = intent.getStringExtra("recordId");
        daysTj = intent.getStringExtra("daysTj");
        setContentView(R.layout.user_evaluate);

        TextView tips = findViewById(R.id.tips);
        tips.setText(Html. fromHtml("　　请对调节作出评价并留言，留言涉及积极建议或个人失眠问题的，我们将给予<font color='#FF0000'>88</font>元或<font color='#FF0000'>150</font>元红包奖励！同时分享到朋友圈或转发给亲朋好友，新用户可获得50元红包奖励！"));

        regulate_icon = (SimpleDraweeView) findViewById(R.id.regulate_icon);
        regulate_name = (TextView) findViewById(R.id.regulate_name);
        regulate_time = (TextView) findViewById(R.id.regulate_time);
        evaluate_content = (EditText) findViewById(R.id.evaluate_content);
        levle = (TextView) findViewById(R.id.level);

        bingClick();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the header every time the screen comes
        // back to the foreground.
        getRegulateInfo();
    }

    /**
     * All three stars and the submit button share this activity as listener, and onClick
     * dispatches on the view id.
     */
    private void bingClick() {
        for (int i = 0;i < star_ids.length;i++){
            ImageView starView = (ImageView) findViewById(star_ids[i]);
            starView.setOnClickListener(this);
        }
        findViewById(R.id.submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each star case sets the label, the grade string and the fill. For example, star1 gives
        // grade "2" with the first two stars selected.
        switch (view.getId()){
            case R.id.star0:
                levle.setText("“没感觉”");
                evaluate_level = "1";
                setStar(0);
                break;
            case R.id.star1:
                levle.setText("“一般”");
                evaluate_level = "2";
                setStar(1);
                break;
            case R.id.star2:
                levle.setText("“好”");
                evaluate_level = "3";
                setStar(2);
                break;
            case R.id.submit_btn:
                submitEvaluateInfo();
                break;
        }
    }

    /**
     * Every star at or below index is drawn selected and the rest unselected, so index 0 lights
     * only the first star and index 2 lights all three.
     */
    private void setStar(int index){
        for (int i = 0;i < star_ids.length;i++){
            ImageView starView = (ImageView) findViewById(star_ids[i]);
            if(i <= index){
                starView.setImageResource(R.drawable.star_selected);
            }else {
                starView.setImageResource(R.drawable.star_unselected);
            }
        }
    }

    private void getRegulateInfo(){
        String url = "https://app.service.example/interface.php/V1/UserSelfRegulate/ReviewTest";
        FormBody body = new FormBody.Builder()
                .add("user_id",myApplication.getInstance().getUserInfo("user_id"))
                .add("record_id",recordId)
                .add("daysTj",daysTj)
                .build();
        // View updates are posted with runOnUiThread so they run on the main thread, whatever
        // thread delivers onSuccess.
        MyOkHttp.postStringAsync(url, body, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject data) {
                // The fields are read from the nested "data" object into finals before posting, so
                // the Runnable can capture them.
                JSONObject responseData = data.getJSONObject("data");
                final String icon_url = responseData.getString("ico");
                final String inv_name = responseData.getString("inv_name");
                final String first_time = responseData.getString("first_time");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        regulate_icon.setImageURI(Uri.parse(icon_url));
                        regulate_name.setText(inv_name);
                        regulate_time.setText(first_time);
                    }
                });
            }
        });
    }

    private void submitEvaluateInfo(){
        String url = "https://app.service.example/interface.php/V1/UserSelfRegulate/ReviewTestForm";
        // The day count is posted under "days" here, while the fetch sends the same value as
        // "daysTj".
        FormBody body = new FormBody.Builder()
                .add("user_id",myApplication.getInstance().getUserInfo("user_id"))
                .add("record_id",recordId)
                .add("days",daysTj)
                .add("review_grade",evaluate_level)
                .add("review_content",evaluate_content.getText().toString().trim())
                .build();
        MyOkHttp.postStringAsync(url, body, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject data) {
                // The message comes from the top level of the response, not from the nested "data"
                // object.
                final String msg = data.getString("msg");
                data.getJSONObject("data");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToast(UserEvaluateActivity.this, msg);
                    }
                });

                //跳转
                Intent intent = new Intent(UserEvaluateActivity.this, ShareEvaluateActivity.class);
                // The record id goes on to the share screen under the key "record_id".
                intent.putExtra("record_id",recordId);
                startActivity(intent);
                // Finishing removes the submitted form, so going back does not return to it.
                UserEvaluateActivity.this.finish();

            }
        });
    }
}
