/*
 * Shows a login screen whose only entry is WeChat, behind a one-time consent dialog. On create it
 * colours the status bar, builds a tappable policy and privacy line, and shows ProvisionDialog
 * unless the "agreed" flag in the "provision" preferences is already true. Refusing closes the
 * activity; accepting stores the flag. A WeChat tap checks that flag again, authorizes through
 * ShareSDK, then switches to the UI thread to post the WeChat profile to the login endpoint. On
 * success the response fields are stored through myApplication, a push alias and IM login are set
 * up, and the user main screen replaces this one.
 */
package cn.elletix.petxin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.SystemUtil;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.githang.statusbar.StatusBarCompat;

import java.util.HashMap;

import okhttp3.FormBody;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    protected String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // On API 23 and above the bar is opaque white. Older releases get black at alpha 0x10,
        // which is almost transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        }else {
            StatusBarCompat.setStatusBarColor(this,Color.parseColor("#10000000"));
        }
        initView();

        // This runs after initView, so the login screen is already built behind the dialog. The
        // method returns at once when consent was given in an earlier session.
        showProvisionDialog();
    }

    /**
     * Defaults to false, so a fresh install or cleared app data shows the consent dialog again.
     */
    private boolean isProvisionAgreed() {
        return getSharedPreferences("provision", Context.MODE_PRIVATE)
                .getBoolean("agreed", false);
    }

    private void showProvisionDialog() {
        if (isProvisionAgreed()) {
            return;
        }
        // The refuse listener dismisses the dialog and finishes the activity, so login can't be
        // reached without accepting. setCancelable(false) stops the back key and outside touches
        // from dismissing it without a choice.
        final ProvisionDialog.Builder builder = new ProvisionDialog.Builder(this);
        builder.setTitle(getString(R.string.provision_title))
                .setNegativeButton(R.string.refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton(R.string.accept_to_enter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply() writes to disk asynchronously but updates the in-memory
                        // preferences at once. A following isProvisionAgreed() in the same process
                        // therefore already reads true.
                        getSharedPreferences("provision", Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean("agreed", true)
                                .apply();
                        // The dialog's listeners must dismiss it themselves, because
                        // ProvisionDialog never closes on a button tap.
                        dialog.dismiss();
                    }
                })
                .setCancelable(false);
        builder.create().show();
    }

    /**
     * The phone login row is hidden, so the WeChat row is the only login control wired here. The
     * agreement line is built only when the layout has that TextView.
     */
    protected void initView() {
        findViewById(R.id.ln_login_wechat).setOnClickListener(this);
        findViewById(R.id.ln_phone_login).setVisibility(View.GONE);
        TextView agreementTv = findViewById(R.id.agreement);
        if (agreementTv != null) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.pls_read));
            final String policy = getString(R.string.policy);
            ssb.append(policy);
            // Each span covers the text just appended, from length minus the piece's length to
            // length. For example, a 10-character lead-in followed by a 4-character policy title
            // gives a span over 10 to 14.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    goTo(LoginActivity.this, "http://docs.example/update/default.html", policy);
                }
            }, ssb.length() - policy.length(), ssb.length(), 0);
            ssb.setSpan(new ForegroundColorSpan(Color.BLUE), ssb.length() - policy.length(), ssb.length(), 0);
            // The "and" text is appended only after both policy spans are set, so their ranges
            // don't include it.
            ssb.append(getString(R.string.and));
            final String privacy = getString(R.string.privacy);
            ssb.append(privacy);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 查看隐私协议详情
                    goTo(LoginActivity.this, "http://docs.example/update/index.html", privacy);
                }
            }, ssb.length() - privacy.length(), ssb.length(), 0);
            // Like the policy title, the privacy title gets a click span and a blue colour span
            // over the same range.
            ssb.setSpan(new ForegroundColorSpan(Color.BLUE), ssb.length() - privacy.length(), ssb.length(), 0);

            agreementTv.setText(ssb, TextView.BufferType.SPANNABLE);
            // ClickableSpan only receives taps when the TextView has LinkMovementMethod; without
            // it the text would stay inert.
            agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * It is static and takes an explicit Context so the nested dialog builder can call it with its
     * own context. It opens CommonAgreementActivity with the page title and URL as the "title" and
     * "url" extras.
     */
    private static void goTo(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonAgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // For the WeChat row, authorization starts only once consent is stored; otherwise the
        // consent dialog is shown again.
        switch (v.getId()) {
            case R.id.ln_login_wechat:
                if (isProvisionAgreed()) {
                    getWechatInfo();
                } else {
                    showProvisionDialog();
                }
                break;
            // This case opens the terms page with a fixed title and URL, building the intent
            // inline instead of calling goTo.
            case R.id.terms_of_service:
                Intent intent = new Intent(this, CommonAgreementActivity.class);
                intent.putExtra("title", "心药医使用协议");
                intent.putExtra("url", "https://api.example/index.php/User/Pub/termsService");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the WeChat profile as a form POST. termType joins device brand, model and system
     * version with commas, for example "brand,model,13", and appVersion is sent as the fixed
     * string "2.1".
     */
    protected void wechatLogin(String openId, String wechat_name, String unionid ,String wechat_img){


        String url = "https://api.example/interface.php/V1/Login/WxLoginNew";
        FormBody form = new FormBody.Builder()
                .add("openId", openId)
                .add("wechat_name", wechat_name)
                .add("unionid", unionid)
                .add("wechat_img", wechat_img)
                .add("termType", SystemUtil.getDeviceBrand()+","+SystemUtil.getSystemModel()+","+SystemUtil.getSystemVersion())
                .add("appVersion", "2.1")
                .build();
        // onSuccess expects a nested "data" object in the response. Each server key is stored
        // under a local user-info name: id becomes user_id, ID becomes id_number, real_name
        // becomes nick_name and tokenKey becomes token.
        MyHttpCallback homeCallback = new MyHttpCallback(this, 0) {
            @Override
            public void onSuccess(JSONObject data) {
                // 存储用户信息
                myApplication instance = myApplication.getInstance();
                JSONObject userData = data.getJSONObject("data");
                instance.setUserInfo("user_id", userData.getString("id"));
                instance.setUserInfo("user_or_doctor", userData.getString("user_or_doctor"));
                instance.setUserInfo("head_img_url", userData.getString("head_img"));
                instance.setUserInfo("id_number", userData.getString("ID"));
                instance.setUserInfo("nick_name", userData.getString("real_name"));
                String allInfo = userData.getString("allInfo");
                instance.setUserInfo("all_info",allInfo);
                // "symptom" is written only when allInfo is exactly "1". For any other value, or
                // none, the entry is left as it was.
                if (allInfo != null && allInfo.equals("1")) {
                    instance.setUserInfo("symptom", "1");
                }
                instance.setUserInfo("basic_info", userData.getString("basicInfo"));
                instance.setUserInfo("token", userData.getString("tokenKey"));
                // 存储用户 IM 信息，并登录 IM
                String username = userData.getString("im_id");
                instance.setUserInfo("im_id", username);

                // The push alias is the user id, sent with sequence number 1.
                JPushInterface.setAlias(LoginActivity.this, 1, userData.getString("id"));
                // IM login is attempted only when im_id is non-empty. The password passed is
                // myApplication.md5 of that same id.
                if (username != null && !username.isEmpty()) {
                    LoginActivity.this.LoginIM(username, myApplication.md5(username));
                }
                // Finishing after starting the main screen keeps the back key from returning to
                // login.
                Intent nIntent = new Intent(LoginActivity.this, UserMainActivity.class);
                LoginActivity.this.startActivity(nIntent);
                LoginActivity.this.finish();
            }
        };
        MyOkHttp.postStringAsync(url, form, homeCallback);
    }

    private void getWechatInfo() {
        // Without the WeChat client a toast is shown and no authorization starts.
        if (!myApplication.isWxInstall()) {
            MyToast.showToast(this, "请先安装最新版微信客户端");
        } else {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            // Any still-valid authorization is removed first. Each tap then goes through
            // authorization again and reads the current account.
            if (wechat.isAuthValid()) {
                wechat.removeAccount(true);
            }
            // The listener is attached before showUser, which requests the user profile; its
            // result arrives only through these callbacks.
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Log.d("onComplete", "登录成功");
                    // openid, name, unionid and icon URL are read from the platform's stored
                    // account data and captured as finals for the runnable below.
                    final String openid = platform.getDb().getUserId();
                    final String username = platform.getDb().getUserName();
                    final String unionid = platform.getDb().get("unionid");
                    final String iconUrl = platform.getDb().getUserIcon();
                    // wechatLogin runs through runOnUiThread, as do the toasts in onError and
                    // onCancel.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wechatLogin(openid, username, unionid, iconUrl);
                        }
                    });

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.showToast(LoginActivity.this, "微信登录失败");
                        }
                    });

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.showToast(LoginActivity.this, "您取消了微信登录");
                        }
                    });

                }
            });

            wechat.SSOSetting(false);
            wechat.showUser(null);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This is the consent dialog, built only through its Builder. It always uses the psy_Dialog
     * style and the provision_dialog layout.
     */
    static class ProvisionDialog extends Dialog {
        public ProvisionDialog(Context context) {
            super(context);
        }

        public ProvisionDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        /**
         * Collects the title, button texts, click listeners and cancelable flag, then assembles
         * the dialog in create(). cancelable defaults to true, so the dialog can be dismissed
         * unless setCancelable(false) is called.
         */
        public static class Builder {
            private Context context;
            private String title;
            private String negativeButtonText;
            private String positiveButtonText;
            private View contentView;
            private boolean cancelable = true;
            private DialogInterface.OnClickListener
                    positiveButtonClickListener,
                    negativeButtonClickListener;

            public Builder(Context context) {
                this.context = context;
            }

            public Builder setCancelable(boolean cancelable) {
                this.cancelable = cancelable;
                return this;
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setContentView(View v) {
                this.contentView = v;
                return this;
            }

            /**
             * The resource's CharSequence from getText is cast to String, so the string resource
             * must be plain, unstyled text.
             */
            public Builder setPositiveButton(int positiveButtonText,
                                             DialogInterface.OnClickListener listener) {
                this.positiveButtonText = (String) context
                        .getText(positiveButtonText);
                this.positiveButtonClickListener = listener;
                return this;
            }

            public Builder setPositiveButton(String positiveButtonText,
                                             DialogInterface.OnClickListener listener) {
                this.positiveButtonText = positiveButtonText;
                this.positiveButtonClickListener = listener;
                return this;
            }

            /**
             * This mirrors the positive overload: the resource text is cast to String and stored
             * with its listener.
             */
            public Builder setNegativeButton(int negativeButtonText,
                                             DialogInterface.OnClickListener listener) {
                this.negativeButtonText = (String) context
                        .getText(negativeButtonText);
                this.negativeButtonClickListener = listener;
                return this;
            }

            public Builder setNegativeButton(String negativeButtonText,
                                             DialogInterface.OnClickListener listener) {
                this.negativeButtonText = negativeButtonText;
                this.negativeButtonClickListener = listener;
                return this;
            }

            /**
             * Buttons with no text are hidden. A button with text but no listener shows but does
             * nothing when tapped. Listeners receive the dialog and BUTTON_POSITIVE or
             * BUTTON_NEGATIVE.
             */
            public ProvisionDialog create() {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final ProvisionDialog dialog = new ProvisionDialog(context, R.style.psy_Dialog);
                View layout = inflater.inflate(R.layout.provision_dialog, null);
                dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // set the dialog title
                ((TextView) layout.findViewById(R.id.title)).setText(title);
                // set the confirm button
                if (positiveButtonText != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setText(positiveButtonText);
                    // The listener is wrapped in a View.OnClickListener so it receives the dialog
                    // and the button constant, as DialogInterface listeners expect.
                    if (positiveButtonClickListener != null) {
                        ((Button) layout.findViewById(R.id.positiveButton))
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        positiveButtonClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_POSITIVE);
                                    }
                                });
                    }
                } else {
                    // 如果不设置积极按钮，则隐藏积极按钮
                    layout.findViewById(R.id.positiveButton).setVisibility(
                            View.GONE);
                }
                // set the cancel button
                if (negativeButtonText != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setText(negativeButtonText);
                    // The negative button is wired the same way, passing BUTTON_NEGATIVE.
                    if (negativeButtonClickListener != null) {
                        ((Button) layout.findViewById(R.id.negativeButton))
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        negativeButtonClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_NEGATIVE);
                                    }
                                });
                    }
                } else {
                    // 如果不设置消极按钮，则隐藏消极按钮
                    layout.findViewById(R.id.negativeButton).setVisibility(
                            View.GONE);
                }
                // set the content message
                TextView messageTv = layout.findViewById(R.id.message);
                // The message is always the policy text from getContent. LinkMovementMethod makes
                // its two title spans respond to taps.
                messageTv.setText(getContent(), TextView.BufferType.SPANNABLE);
                messageTv.setMovementMethod(LinkMovementMethod.getInstance());
                // The activity passes false here, so this dialog ignores back presses and outside
                // touches.
                dialog.setCancelable(cancelable);
                if (title != null) {
                    dialog.setTitle(title);
                }
                dialog.setContentView(layout);
                return dialog;
            }

            /**
             * Builds the text in order: head text, clickable policy title, "and", clickable
             * privacy title, then tail text. The span offsets use the same length arithmetic as
             * initView, and the links open through goTo with the builder's context.
             */
            private SpannableStringBuilder getContent() {
                SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(R.string.provision_desc_head));
                final String policy = context.getString(R.string.policy);
                ssb.append(policy);
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        goTo(context, "http://docs.example/update/default.html", policy);
                    }
                }, ssb.length() - policy.length(), ssb.length(), 0);
                ssb.setSpan(new ForegroundColorSpan(Color.BLUE), ssb.length() - policy.length(), ssb.length(), 0);
                ssb.append(context.getString(R.string.and));
                final String privacy = context.getString(R.string.privacy);
                ssb.append(privacy);
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 查看隐私协议详情
                        goTo(context, "http://docs.example/update/index.html", privacy);
                    }
                }, ssb.length() - privacy.length(), ssb.length(), 0);
                ssb.setSpan(new ForegroundColorSpan(Color.BLUE), ssb.length() - privacy.length(), ssb.length(), 0);

                // The tail is appended last, after the privacy spans, so it falls outside both
                // link ranges.
                ssb.append(context.getString(R.string.provision_desc_tail));
                return ssb;
            }
        }
    }
}
