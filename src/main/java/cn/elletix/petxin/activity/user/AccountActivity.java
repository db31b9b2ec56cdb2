/*
 * Shows the user's account balance and recharge history, and redeems a typed recharge code. On
 * creation it sets up the history list and immediately requests the balance, which fills the
 * balance label and either fills the list or hides the history section. Clicking the recharge
 * button sends the trimmed code with the user's id and token; on success it posts a BalanceSuc
 * event to the default EventBus and closes, leaving any refresh to subscribers. Both requests run
 * through MyOkHttp, and every view change is posted to the UI thread.
 */
package cn.elletix.petxin.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.RechargeRecordAdapter;
import cn.elletix.petxin.event.BalanceSuc;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.SpaceItemDecoration;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AccountActivity extends UserBaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.doctor_info_title)
    RelativeLayout doctorInfoTitle;
    @BindView(R.id.feed_back_title)
    TextView feedBackTitle;
    @BindView(R.id.feed_back_view)
    View feedBackView;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.recharge_save)
    TextView rechargeSave;
    @BindView(R.id.recharge_ed)
    EditText rechargeEd;
    @BindView(R.id.account_ry)
    RecyclerView accountRy;
    @BindView(R.id.recharge_record_ll)
    LinearLayout rechargeRecordLl;
    /**
     * Replaced by a new adapter each time a balance response has at least one record; it stays
     * null when no response has had records.
     */
    private RechargeRecordAdapter rechargeRecordAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Binding must follow setContentView so the annotated view ids exist in the inflated
        // layout.
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        accountRy.setLayoutManager(linearLayoutManager);
        accountRy.addItemDecoration(new SpaceItemDecoration(this).setSpace(1).setSpaceColor(0xffececec));
        // With nested scrolling off, this list does not dispatch nested scroll events to its
        // parents.
        accountRy.setNestedScrollingEnabled(false);
        // Runs after the layout manager is attached, so the response can set an adapter on a ready
        // list.
        GetBalance();
    }

    @OnClick(R.id.recharge_save)
    public void onViewClicked(View view) {
        // Only recharge_save is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.recharge_save:
                recharge();
                break;
        }
    }

    /**
     * 充值
     */
    private void recharge() {
        // Trimming makes input of only spaces count as empty, which shows a toast and sends no
        // request.
        String data = rechargeEd.getText().toString().trim();
        if (data == null || "".equals(data)) {
            MyToast.showToast(this, "请输入充值序列号");
            return;
        }
        // The form carries the stored user id and token plus the entered code.
        RequestBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("tokenKey", myApplication.getInstance().getUserInfo("token"))
                .add("code", data)
                .build();
        MyOkHttp.postStringAsync("https://app.backend.example/interface.php/V1/UserPersonal/Recharge", body, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.e("devlog", "------jsonObject------" + jsonObject);
                BalanceSuc event = new BalanceSuc();
                // Other screens learn of the new balance only through this event; this activity
                // closes without reloading its own balance.
                EventBus.getDefault().post(event);
                AccountActivity.this.finish();
            }
        });
    }

    /**
     * 账户余额
     */
    private void GetBalance() {
        // Same credentials as a recharge, but no code.
        RequestBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("tokenKey", myApplication.getInstance().getUserInfo("token"))
                .build();
        MyOkHttp.postStringAsync("https://app.backend.example/interface.php/V1/UserPersonal/Balance", body, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.e("devlog", "------jsonObject------" + jsonObject);
                // The "data" object carries both the balance string and the "records" array read
                // below.
                JSONObject jsonData = jsonObject.getJSONObject("data");
                // Posting to the UI thread keeps view updates there, whichever thread the callback
                // runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String user_balance = jsonData.getString("user_balance");
                        // The server string is shown unchanged after a yuan sign, e.g. "12.50"
                        // becomes "￥12.50".
                        textView2.setText("￥" + user_balance);
                        JSONArray rechargeRecordArr = jsonData.getJSONArray("records");
                        // A non-empty array shows the history section with a fresh adapter; an
                        // empty one hides the whole section, header included.
                        if (rechargeRecordArr.size() > 0) {
                            rechargeRecordLl.setVisibility(View.VISIBLE);
                            rechargeRecordAdapter = new RechargeRecordAdapter(AccountActivity.this, rechargeRecordArr);
                            accountRy.setAdapter(rechargeRecordAdapter);
                        } else {
                            rechargeRecordLl.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }
}
