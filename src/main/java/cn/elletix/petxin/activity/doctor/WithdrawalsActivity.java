/*
 * Lets a doctor request a withdrawal of up to the balance passed in by the launching screen. The
 * amount field is checked twice. A text watcher warns while typing when the value exceeds the
 * balance. The submit button rejects zero, unreadable or oversized amounts before
 * submitWithdrawals posts the user id and the typed amount. On success it opens
 * WithdrawalsDetailActivity for the returned withdrawal id and finishes itself.
 */
package cn.elletix.petxin.activity.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class WithdrawalsActivity extends DoctorBaseActivity {

  private EditText withdrawals_num;
  private TextView current_balance,all_withdrawals;
  private float balance_num;
  private Button withdrawals_btn;
   @Override
   protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.doctor_with_drawals);

     // Defaults to 0 when the extra is missing, which makes every positive amount exceed the
     // balance.
     balance_num=getIntent().getFloatExtra("balance_num",0);

      // At least one integer digit and exactly two decimals: 1234.5 becomes "1234.50" and 0.5
      // becomes "0.50".
      final DecimalFormat df = new DecimalFormat("#########0.00");
     withdrawals_num=(EditText)findViewById(R.id.withdrawals_num);

     current_balance=(TextView)findViewById(R.id.current_balance);
     current_balance.setText("当前余额"+df.format(balance_num));

     all_withdrawals=(TextView)findViewById(R.id.all_withdrawals);
     all_withdrawals.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {

        // Fills the field with the full balance; setting the text also runs the watcher below.
        withdrawals_num.setText(df.format(balance_num));
       }
     });

     withdrawals_num.addTextChangedListener(new TextWatcher() {
       @Override
       public void beforeTextChanged(CharSequence s, int start, int count, int after) {

       }

       @Override
       public void onTextChanged(CharSequence s, int start, int before, int count) {

         // The watcher only warns. An empty or non-numeric partial entry such as "." is ignored,
         // and an over-limit value stays in the field, so the click handler repeats the check.
         if(s==null||s.length()==0){
           return;
         }

         float value;
         try{
           value=Float.parseFloat(s.toString());
         }catch(NumberFormatException e){
           return;
         }
         if(value>balance_num){
           MyToast.showToast(WithdrawalsActivity.this,"输入金额超过可提现金额");

         }

       }

       @Override
       public void afterTextChanged(Editable s) {

       }
     });

     withdrawals_btn=(Button)findViewById(R.id.withdrawals_btn);
     withdrawals_btn.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {

         String amount=withdrawals_num.getText().toString();

         // Empty, unreadable or zero is rejected first, then anything above the balance. Both
         // paths return without sending.
         float value;
         try{
           value=Float.parseFloat(amount);
         }catch(NumberFormatException e){
           value=0;
         }
         if(value==0){
           MyToast.showToast(WithdrawalsActivity.this,"提现金额不能为0");
           return;
         }

         if(value>balance_num){
           MyToast.showToast(WithdrawalsActivity.this,"超出本次可提现金额");
           return;
         }

         submitWithdrawals();
       }
     });



   }


   private void submitWithdrawals(){

     String url="https://api.clinic.example/interface.php/V1/DoctorPersonal/DoctorPresent";

     RequestBody requestBody=new FormBody.Builder()
       .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
       .add("present_money",withdrawals_num.getText().toString().trim())
       .build();



     MyOkHttp.postStringAsync(url, requestBody, new MyHttpCallback(this) {
       @Override
       public void onSuccess(JSONObject jsonObject) {

         String msg=jsonObject.getString("msg");

         JSONObject data_obj=jsonObject.getJSONObject("data");

         String present_id=data_obj.getString("present_id");

         Intent intent=new Intent(WithdrawalsActivity.this,WithdrawalsDetailActivity.class);
         intent.putExtra("present_id",present_id);
         startActivity(intent);

         // Finishing means that pressing back on the detail screen does not return to this form.
         finish();





       }
     });





   }



}
