/*
 * Shows the result of one withdrawal. It posts the current user id and the withdrawal id from the
 * intent, then shows the returned WeChat name and the amount with a yuan sign.
 */
package cn.elletix.petxin.activity.doctor;

import android.os.Bundle;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class WithdrawalsDetailActivity extends DoctorBaseActivity {

  private TextView wx_name,num;
  private String present_id;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    present_id=getIntent().getStringExtra("present_id");


    setContentView(R.layout.doctor_with_drawals_detail);
    wx_name=(TextView)findViewById(R.id.wx_name);
    num=(TextView)findViewById(R.id.num);

    // Fetched once in onCreate, so the shown values do not change while the screen stays open.
    getDetail();
  }


  private void getDetail(){
    String url="https://api.clinic.example/interface.php/V1/DoctorPersonal/PresentDetail";

    RequestBody requestBody=new FormBody.Builder()
      .add("user_id",myApplication.getInstance().getUserInfo("user_id"))
      .add("present_id",present_id)
      .build();

    MyOkHttp.postStringAsync(url, requestBody, new MyHttpCallback(this) {
      @Override
      public void onSuccess(JSONObject jsonObject) {

        JSONObject data_obj=jsonObject.getJSONObject("data");
        final String money=data_obj.getString("present_money");
        final String name_text=data_obj.getString("wechat_name");

        // The views are set inside runOnUiThread so the update happens on the main thread,
        // whichever thread delivers the callback.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            wx_name.setText(name_text);
            num.setText("￥"+money);
          }
        });


      }
    });





  }
}
