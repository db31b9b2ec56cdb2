/*
 * Shows one regulation record, chosen by the "recordId" extra, and decides where the pay button
 * leads. The record is fetched again on each onResume, and the response fills pay_result,
 * inventory_name, plan_id and plan_status. onClick later reads those fields to open either the
 * order screen or the player. The button acts only while the terms checkbox is ticked. A local
 * receiver registered in onCreate and removed in onDestroy closes the screen when a pay success
 * broadcast arrives while the app's pay type is 5, the same value sent here as goods_type.
 */
package cn.elletix.petxin.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class WangRegulateDetailActivity extends UserBaseActivity implements View.OnClickListener {
	private TextView title, content1, content2, terms_of_service;
	private Button pay_btn;
	/**
	 * pay_result starts at -1, so a tap on pay_btn matches neither case and does nothing until
	 * getRegulateDetail stores pay_status from the server.
	 */
	private int plan_status = 0, pay_result = -1;
	/**
	 * plan_id is filled only when the response shows a paid record; inventory_name comes from
	 * goods_iname and is passed to the order screen.
	 */
	private String plan_id, inventory_name;
	private CheckBox checkBox;
	private String recordId;
	private BroadcastReceiver paySuccessReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// recordId is read before the request and both intents use it, so it must be in place
		// before onResume runs.
		recordId = getIntent().getStringExtra("recordId");
		setContentView(R.layout.wang_regulate_detail);
		title = (TextView) findViewById(R.id.title_text);
		content1 = (TextView) findViewById(R.id.content1);
		content2 = (TextView) findViewById(R.id.content2);
		checkBox = (CheckBox) findViewById(R.id.checkBox);

		terms_of_service = (TextView) findViewById(R.id.terms_of_service);
		terms_of_service.setOnClickListener(this);

		pay_btn = (Button) findViewById(R.id.pay_btn);
		pay_btn.setOnClickListener(this);

		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		//接受支付成功的消息
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.elletix.petxin.PAY_SUCCESS"); 
		// The receiver closes the screen on any pay success broadcast only if the app-wide pay
		// type equals 5, so successes for other pay types leave this screen open.
		paySuccessReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				//如果是调节服务支付成功
				if(myApplication.getInstance().getPayType() == 5){
					finish();
				}
			}
		};
		lbm.registerReceiver(paySuccessReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// This is paired with the registration in onCreate; without it the local broadcast manager
		// would keep a reference to the receiver and this activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(paySuccessReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_btn:
			if(checkBox.isChecked()){
				switch (pay_result) {
				case 0://未支付
					// Unpaid: the order screen gets goods_type, record_id and class_name packed as
					// the single string from HashMap.toString, not as a map object.
					Intent intent = new Intent(WangRegulateDetailActivity.this, OrderDetailActivity.class);
					HashMap<String, String> map=new HashMap<>();
					map.put("goods_type", String.valueOf(5));
					map.put("record_id", recordId);
					map.put("class_name", inventory_name);
					intent.putExtra("map",map.toString());
					startActivity(intent);
					finish();
					break;
				case 1://已支付

					// Paid: plan_id and plan_status were set on the UI thread from
					// userTreatmentPlan only when pay_status was not 0.
					Intent intent2 = new Intent(WangRegulateDetailActivity.this, SleepPlaySoundExoActivity.class);
					intent2.putExtra("record_id", recordId);
					intent2.putExtra("plan_id", plan_id);
					intent2.putExtra("plan_status", plan_status);
					intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent2);
					finish();
					break;
				}
			}else {
				// Without the ticked terms box no navigation happens, whatever pay_result holds.
				MyToast.showToast(this, "请先阅读并同意服务条款");
			}
			break;
		case R.id.terms_of_service://条款
			Intent intent = new Intent(this,CommonAgreementActivity.class);
			intent.putExtra("title", "心药医调节协议");
			intent.putExtra("url", "https://app.service.example/index.php/User/Pub/regulationProtocol");
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onResume() {
		// Fetching in onResume rather than onCreate lets the button text and pay_result reflect a
		// payment made on another screen once the user returns.
		super.onResume();
		//接口获取调节记录详情
		getRegulateDetail();
	}

	private void getRegulateDetail() {
		RequestBody formBody = new FormBody.Builder().add("user_id", myApplication.getInstance().getUserInfo("user_id"))
				.add("record_id", recordId).build();
		MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserSelfRegulate/RegulateDetail",
				formBody, new MyHttpCallback(this) {
			@Override
			public void onSuccess(JSONObject obj) {
				// The response has the form data.regulate_detail.pay_status plus data.goods_name,
				// goods_descript_0, goods_descript_1 and goods_iname.
				JSONObject dataObj = obj.getJSONObject("data");
				JSONObject regulateDetail = dataObj.getJSONObject("regulate_detail");
				final int pay_status = regulateDetail.getIntValue("pay_status");
				// pay_result is written on the callback thread before the UI update, so it can
				// change before the button text does.
				pay_result = pay_status;
				final String title_text = dataObj.getString("goods_name");
				// The full-width spaces work as a first-line indent; text2 gets the same prefix.
				final String text1 ="　　" + dataObj.getString("goods_descript_0");
				String text2 ="　　" + dataObj.getString("goods_descript_1");
				inventory_name = dataObj.getString("goods_iname");
				final String text3 ;
				// Only an exact match with its trailing newline is replaced. The sentence turns
				// red and ends with a br tag and a fresh indent, because Html.fromHtml ignores
				// plain newlines.
				if(text2.contains("新用户首次调节享有2天的免费调节。\n")){
					text3=text2.replace("新用户首次调节享有2天的免费调节。\n","<font color='#FF0000'>　　新用户首次调节享有2天的免费调节。</font><br />　　");
					
				}else {
					text3=text2;
				}
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						title.setText(title_text);
						content1.setText(text1);
						content2.setText(Html.fromHtml(text3));
						// For pay_status 0 the button shows pay text. For any other value the plan
						// status chooses the label: 0 shows start and anything else shows
						// continue.
						if (pay_status == 0) {
							pay_btn.setText("立即支付");
						} else {
							// 已支付不可跳转网页调节,直接调节
							JSONObject userTreatmentPlanObj = regulateDetail.getJSONObject("userTreatmentPlan");
							plan_id = userTreatmentPlanObj.getString("id");
							plan_status = userTreatmentPlanObj.getIntValue("status");
							if (userTreatmentPlanObj.getIntValue("status") == 0) {
								pay_btn.setText("开始调节");
							} else {
								pay_btn.setText("继续调节");
							}
						}
					}
				});
			}
		});
	}
}
