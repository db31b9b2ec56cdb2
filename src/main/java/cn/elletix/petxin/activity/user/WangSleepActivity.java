/*
 * Lists sleep questionnaires in two parts: six fixed rows whose subtitles come from one request,
 * and a RecyclerView list filled by a second request. onCreate starts both requests, and each
 * posts its result to the main thread. A tap on a fixed row finds the row's index in
 * sub_inventory_ids and takes the entry at that index from sub_inventory_infos.
 * goToInventoryQuestion then opens the questionnaire page, or shows a dialog sending the user to
 * complete their profile first. The id order, the question_time views and the server's entry order
 * must line up by index.
 */
package cn.elletix.petxin.activity.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.adapter.PsyTestInventory_WAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class WangSleepActivity extends UserBaseActivity implements View.OnClickListener {

	private TextView tips1, tips2, tips3, question_time_rskn, question_time_zaoxing, question_time_zhongtuxing,
			question_time_shuimianqian, question_time_duomeng, question_time_rjzz;
	private RecyclerView inventory_container;
	/**
	 * This field stays null until GetNextAllInventory succeeds; goToSubInventory checks for that,
	 * and setSubInventoryText runs only after the field is assigned.
	 */
	private JSONArray sub_inventory_infos;
	/**
	 * The first two strings hold font tags and go through Html.fromHtml; tips3_text is set as
	 * plain text.
	 */
	private String tips1_text = "如果您只有<font color='#FF0000'>1</font>个失眠症状，请使用<font color='#FF0000'>失眠单项问卷</font>",
			tips2_text = "如果您有<font color='#FF0000'>2个或以上</font>症状，请使用<font color='#FF0000'>失眠综合问卷</font>",
			tips3_text = "失眠综合/单项问卷与调节紧密相关，请认真测量。";
	/**
	 * The position in this array is the index into sub_inventory_infos. For example, a tap on
	 * R.id.sub_inventory_duomeng at index 4 uses entry 4, and question_time_duomeng shows entry
	 * 4's inventory_text.
	 */
	private int[] sub_inventory_ids = new int[] { R.id.sub_inventory_rskn, R.id.sub_inventory_zao_xing,
			R.id.sub_inventory_zhongtuxing, R.id.sub_inventory_shuimianqian, R.id.sub_inventory_duomeng,
			R.id.sub_inventory_rjzz };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_wang_sleep);
		tips1 = (TextView) findViewById(R.id.tips1);
		tips1.setText(Html.fromHtml(tips1_text));
		tips2 = (TextView) findViewById(R.id.tips2);
		tips2.setText(Html.fromHtml(tips2_text));
		tips3 = (TextView) findViewById(R.id.tips3);
		tips3.setText(tips3_text);
		question_time_rskn = (TextView) findViewById(R.id.question_time_rskn);
		question_time_zaoxing = (TextView) findViewById(R.id.question_time_zaoxing);
		question_time_zhongtuxing = (TextView) findViewById(R.id.question_time_zhongtuxing);
		question_time_shuimianqian = (TextView) findViewById(R.id.question_time_shuimianqian);
		question_time_duomeng = (TextView) findViewById(R.id.question_time_duomeng);
		question_time_rjzz = (TextView) findViewById(R.id.question_time_rjzz);

		inventory_container = (RecyclerView) findViewById(R.id.inventory_container);
		inventory_container.setLayoutManager(new LinearLayoutManager(this));

		// Each id is cast to LinearLayout, so the layout must declare all six rows as that type or
		// the cast throws.
		for (int i = 0; i < sub_inventory_ids.length; i++) {
			((LinearLayout) findViewById(sub_inventory_ids[i])).setOnClickListener(this);
		}

		// The two requests run independently and can finish in either order; neither depends on
		// the other.
		getSubInventoryInfos();
		getPsychometry();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sub_inventory_rskn:
		case R.id.sub_inventory_zao_xing:
		case R.id.sub_inventory_zhongtuxing:
		case R.id.sub_inventory_shuimianqian:
		case R.id.sub_inventory_duomeng:
		case R.id.sub_inventory_rjzz:
			goToSubInventory(v.getId());
			break;
		}
	}

	private void getSubInventoryInfos() {
		RequestBody formBody = new FormBody.Builder().add("user_id", myApplication.getInstance().getUserInfo("user_id")).build();
		MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserPsychometry/GetNextAllInventory",
				formBody, new MyHttpCallback(this) {
					@Override
					public void onSuccess(JSONObject obj) {
						// The array is stored on the callback thread and read later on the main
						// thread, both in the runnable and in row taps.
						sub_inventory_infos = obj.getJSONArray("data");
						// The post goes through another activity's runOnUiThread, which still runs
						// the code on the single main thread.
						BaseActivity.userMainActivity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// Entries 0 to 5 are read only when present, so a row with no
								// matching entry keeps its current text.
								setSubInventoryText(question_time_rskn, 0);
								setSubInventoryText(question_time_zaoxing, 1);
								setSubInventoryText(question_time_zhongtuxing, 2);
								setSubInventoryText(question_time_shuimianqian, 3);
								setSubInventoryText(question_time_duomeng, 4);
								setSubInventoryText(question_time_rjzz, 5);
							}
						});
					}
				});
	}

	private void setSubInventoryText(TextView view, int position) {
		// If the server returns four entries, positions 4 and 5 are skipped.
		if (position < sub_inventory_infos.size()) {
			view.setText(sub_inventory_infos.getJSONObject(position).getString("inventory_text"));
		}
	}

	// 获取可测量心理量化表列表
	protected void getPsychometry() {
		RequestBody formBody = new FormBody.Builder().add("user_id", myApplication.getInstance().getUserInfo("user_id")).build();
		MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserPsychometry/GetAllInventory",
				formBody, new MyHttpCallback(this) {
					@Override
					public void onSuccess(JSONObject obj) {
						// final so the anonymous runnable can capture it.
						final JSONArray dataArr = obj.getJSONArray("data");
						BaseActivity.userMainActivity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								inventory_container
										.setAdapter(new PsyTestInventory_WAdapter(dataArr, WangSleepActivity.this));
							}
						});
					}
				});
	}

	/**
	 * Statuses 0 and 2 require basic_info equal to "1", and every other status requires all_info
	 * equal to "1". If the check fails, a dialog leads to the matching form. Otherwise
	 * CommonWebViewActivity opens with title, url and class_name. When is_pay is 1, pay_price and
	 * inventory_id are added. For example, status 1 with all_info "1" and is_pay 0 opens the page
	 * with the three base extras only.
	 */
	protected void goToInventoryQuestion(JSONObject inventory_info, Activity activity) {
		int status = inventory_info.getIntValue("status");
		int is_pay = inventory_info.getIntValue("is_pay");
		String goods_name = inventory_info.getString("goods_name");
		String inventory_url = inventory_info.getString("inventory_url");
		String sale_price = inventory_info.getString("sale_price");
		String inventory_id = inventory_info.getString("id");
		String class_name = inventory_info.getString("goods_iname");
		if (status == 0 || status == 2) {
			// 提醒完成个人基本信息填写
			if (myApplication.getInstance().getUserInfo("basic_info").equals("1")) {
				if (is_pay == 1) {
					Intent ques = new Intent(activity, CommonWebViewActivity.class);
					ques.putExtra("title", goods_name);
					ques.putExtra("url", inventory_url);
					ques.putExtra("class_name", class_name);
					ques.putExtra("pay_price", sale_price);
					ques.putExtra("inventory_id", inventory_id);
					activity.startActivity(ques);
				} else {
					Intent ques = new Intent(activity, CommonWebViewActivity.class);
					ques.putExtra("title", goods_name);
					ques.putExtra("url", inventory_url);
					ques.putExtra("class_name", class_name);
					activity.startActivity(ques);
				}
			} else {
				showBaseInfoDialog(activity);
			}
		} else {
			// 解锁更多评测要求信息完成后可用，提醒去解锁
			if (myApplication.getInstance().getUserInfo("all_info").equals("1")) {
				if (is_pay == 1) {
					Intent ques = new Intent(activity, CommonWebViewActivity.class);
					ques.putExtra("title", goods_name);
					ques.putExtra("url", inventory_url);
					ques.putExtra("pay_price", sale_price);
					ques.putExtra("class_name", class_name);
					ques.putExtra("inventory_id", inventory_id);
					activity.startActivity(ques);
				} else {
					Intent ques = new Intent(activity, CommonWebViewActivity.class);
					ques.putExtra("title", goods_name);
					ques.putExtra("url", inventory_url);
					ques.putExtra("class_name", class_name);
					activity.startActivity(ques);
				}
			} else {
				showAllInfoDialog(activity);
			}
		}
	}

	// 弹出信息补全提示
	protected void showAllInfoDialog(final Activity activity) {
		// Confirm closes the dialog and opens MyDataActivity; cancel only closes it.
		MyDialog.Builder builder = new MyDialog.Builder(activity);
		builder.setMessage("答题前请先完成个人信息和症状调查");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The intent is built with the application context but started from the passed
				// activity, so no new-task flag is needed.
				Intent my = new Intent(myApplication.getInstance(), MyDataActivity.class);
				activity.startActivity(my);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	// 弹出基本信息补全提示
	protected void showBaseInfoDialog(final Activity activity) {
		// Same pattern as showAllInfoDialog, but confirm leads to UserBaseInfoActivity.
		MyDialog.Builder builder = new MyDialog.Builder(activity);
		builder.setMessage("答题前请先完成个人基本信息");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent user_base_info = new Intent(activity, UserBaseInfoActivity.class);
				activity.startActivity(user_base_info);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * The ids are distinct, so at most one position matches. A tap before the first request
	 * succeeds, or on a row with no entry, returns without doing anything.
	 */
	private void goToSubInventory(int viewId) {
		for (int position = 0; position < sub_inventory_ids.length; position++) {
			if (viewId == sub_inventory_ids[position]) {
				if (sub_inventory_infos == null || sub_inventory_infos.size() <= position) {
					return;
				}
				JSONObject inventory_info = sub_inventory_infos.getJSONObject(position);
				goToInventoryQuestion(inventory_info, this);
			}
		}
	}
}
