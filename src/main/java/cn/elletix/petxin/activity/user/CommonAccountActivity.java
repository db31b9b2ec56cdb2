/*
 * Shows the user's account balance and lets them redeem a recharge serial number. On creation it
 * binds views, reads the isFinish extra and asks UserPresenter for the balance. Results come back
 * through the view interfaces and are posted to the UI thread before views are touched. A
 * successful recharge shows a dialog. When that dialog is dismissed, the activity either returns
 * RESULT_OK and closes, or reloads the balance.
 */
package cn.elletix.petxin.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.LogUtil;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.RechargeDialog;
import cn.elletix.petxin.views.IGetMyAccountView;
import cn.elletix.petxin.views.INetworkView;
import cn.elletix.petxin.views.ISubmitRechargeView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;

/**
 * 我的账户（通用）
 */
public class CommonAccountActivity extends ReturnTitleBarActivity implements IGetMyAccountView, ISubmitRechargeView, INetworkView {

  @BindView(R.id.tv_account)
  TextView tvAccount;
  @BindView(R.id.ed_recharge)
  EditText edRecharge;

  private UserPresenter userPresenter;
  /**
   * Read once from the launching intent, defaulting to false. When true, a successful recharge
   * ends this screen with RESULT_OK instead of refreshing the balance.
   */
  private boolean isFinish;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_account);
    // Paired with onPageEnd in onDestroy under the same page name, so the analytics page span
    // opens and closes consistently.
    JAnalyticsInterface.onPageStart(this, "NSKMyAccountViewActivity");
    StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
    init();
  }

  @Override
  @OnClick(R.id.rl_return)
  public void onActivityReturn(View view) {
    try {
      // Hides the soft keyboard, which may be open over the recharge field, before closing. Any
      // exception is only logged, so finish() still runs.
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      if (imm.isActive()) {
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
      }
    } catch (Exception e) {
      e.printStackTrace();
      LogUtil.e("TAG", "关闭异常");
    }
    finish();
  }

  @OnClick(R.id.rl_history)
  void onPayHistory() {
    startActivity(new Intent(this, PayHistoryActivity.class));
  }

  @OnClick(R.id.tv_pay)
  void onRecharge() {
    // Trimming makes whitespace-only input count as empty. For example, "   " becomes "" and shows
    // the prompt toast instead of calling submitRecharge.
    String number = edRecharge.getText().toString().trim();
    if (number != null && !"".equals(number)) {
      userPresenter.submitRecharge(number);
    } else {
      MyToast.showToast(CommonAccountActivity.this, "请输入充值序列号");
    }
  }

  private void init() {
    // Binding must happen before the presenter call below, because the balance callback writes to
    // tvAccount.
    ButterKnife.bind(this);
    setTitle("我的账户");
    isFinish = getIntent().getBooleanExtra("isFinish", false);
    // The presenter receives this activity and reports back through the IGetMyAccountView,
    // ISubmitRechargeView and INetworkView methods.
    userPresenter = new UserPresenter(this);
    userPresenter.getMyAccount();
  }

  @Override
  public void onGetMyAccountSuccess(final String account) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The balance string is shown as received behind a yen sign; for example, "12.50" displays
        // as "￥12.50".
        tvAccount.setText("￥" + account);
      }
    });
  }

  @Override
  public void onGetMyAccountError(String message) {

  }

  @Override
  public void onSubmitRechargeSuccess(String msg) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The dialog is built inside the UI-thread runnable because it needs the activity as its
        // context.
        RechargeDialog dialog = new RechargeDialog(CommonAccountActivity.this);
        dialog.show();
        // The listener runs on any dismissal of the dialog. Each successful recharge therefore
        // ends in exactly one of two outcomes: a result-and-finish, or a fresh balance request
        // whose reply updates tvAccount again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            if (isFinish) {
              setResult(RESULT_OK);
              finish();
            } else {
              userPresenter.getMyAccount();
            }
          }
        });
      }
    });
  }

  @Override
  public void onSubmitRechargeError(final String msg) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The message from the presenter is shown unchanged, so its wording comes from the failure
        // path.
        MyToast.showToast(CommonAccountActivity.this, msg);
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    JAnalyticsInterface.onPageEnd(this, "NSKMyAccountViewActivity");
  }

  @Override
  public void onNetworkError(String tag, int errorCode) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        MyToast.showToast(CommonAccountActivity.this, "请检查您的网络连接");
      }
    });
  }
}
