/*
 * Shows the doctor's profile page (nickname, head image, share QR code) and routes taps on its
 * rows to other screens or to in-page flows: checking for an update, downloading and installing
 * it, and logging out. Both network flows post a form with MyOkHttp and then switch to the UI
 * thread of BaseActivity.doctorMainActivity before touching views or dialogs. The QR code is
 * fetched once, when the view is created, and its URL is cached in a field that the QR tap handler
 * reads. An update runs as checkVersion, then a confirm dialog, then downloadApk, then installAPK.
 * Logout runs as logoutApp, then destroySession.
 */
package cn.elletix.petxin.activity.doctor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.LoginActivity;
import cn.elletix.petxin.activity.common.BigQrImageActivity;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.activity.user.FeedbackActivity;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.ActivityCollector;
import cn.elletix.petxin.util.DownloadUtil;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.WxShareDialog;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.io.File;
import java.util.HashMap;

import okhttp3.FormBody;

public class PersonalCenterFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the application instance rather than the host activity, set in onCreateView; intents
     * built from it are still launched through the fragment's own startActivity.
     */
    private Context context;
    private ProgressDialog progressDialog;

    SimpleDraweeView qr_code_img;
    /**
     * Stays null until the QR-code request succeeds, so a tap on the image before then passes a
     * null "qr_url" extra.
     */
    private String qr_code_img_url;

    /**
     * Each id here must resolve to a LinearLayout in the inflated layout, because bindingClick
     * attaches this fragment as listener without a null check. Every id needs a matching case in
     * onClick or its tap does nothing.
     */
    protected int[] bind_click_layout_ids = new int[]{
            R.id.doctor_introduction,
            R.id.doctor_my_account,
            R.id.set_fee,
            R.id.doctor_feedback,
            R.id.doctor_about,
            R.id.doctor_current_version,
            R.id.share_friend,
            R.id.doctor_user_help,
    };

    /**
     * Kept so onHiddenChanged and onResume can look up the head image after onCreateView has
     * returned.
     */
    private View root_view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before anything else, because the click handlers and the download failure toast
        // use this field.
        context = myApplication.getInstance();
        View view = inflater.inflate(R.layout.doctor_personal_center, container, false);
        TextView user_name = view.findViewById(R.id.title_user_name);
        user_name.setText(myApplication.getInstance().getUserInfo("nick_name"));

        TextView version_name = view.findViewById(R.id.version_name);
        version_name.setText("心药医V2.1");

        qr_code_img = view.findViewById(R.id.qr_code_img);
        qr_code_img.setOnClickListener(this);

        // Starts the QR request before the view is returned; the image is filled in later by the
        // network callback.
        setQRcodeImage();
        bindingClick(view);
        // An empty head-image URL leaves the layout's default image in place instead of parsing an
        // empty Uri.
        if (!myApplication.getInstance().getHeadImgUrl().isEmpty()) {
            SimpleDraweeView head_image = view.findViewById(R.id.head_image);
            head_image.setImageURI(Uri.parse(myApplication.getInstance().getHeadImgUrl()));
        }
        this.root_view = view;
        return view;
    }

    /**
     * When the fragment is shown or hidden with a fragment transaction, onResume is not called
     * again, so the head image is refreshed here too in case it changed while the fragment was
     * hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!myApplication.getInstance().getHeadImgUrl().isEmpty()) {
                SimpleDraweeView head_image = this.root_view.findViewById(R.id.head_image);
                head_image.setImageURI(Uri.parse(myApplication.getInstance().getHeadImgUrl()));
            }
        }
    }

    /**
     * Refreshes the head image each time the fragment resumes, for example after returning from a
     * screen that may have changed it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!myApplication.getInstance().getHeadImgUrl().isEmpty()) {
            SimpleDraweeView head_image = this.root_view.findViewById(R.id.head_image);
            head_image.setImageURI(Uri.parse(myApplication.getInstance().getHeadImgUrl()));
        }
    }

    /**
     * One handler serves every bound row plus the QR image, the role-switch row and the logout
     * row. The view id selects either a new screen or an in-page flow.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doctor_introduction:
                Intent intent_doctor_introduction = new Intent(context, DoctorIntroductionActivity.class);
                startActivity(intent_doctor_introduction);
                break;
            case R.id.doctor_my_account:
                Intent intent_doctor_account = new Intent(context, MyAccountActivity.class);
                startActivity(intent_doctor_account);
                break;
            case R.id.doctor_feedback:
                Intent intent = new Intent(context, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.doctor_logout_button:
                logoutApp();
                break;
            // Switches to the user side by opening its main screen and finishing the current host
            // activity, so Back does not return to the doctor side.
            case R.id.switch_btn:
                Intent user_intent = new Intent(context, UserMainActivity.class);
                startActivity(user_intent);
                MyToast.showToast(context, "已切换到用户端");
                getActivity().finish();
                break;
            case R.id.set_fee:
                Intent set_fee = new Intent(context, DoctorSetFeeActivity.class);
                startActivity(set_fee);
                break;
            // Uses the tapped view's context here, not the application context, and passes the
            // cached URL on for the enlarged view.
            case R.id.qr_code_img:
                Intent qr_code_intent = new Intent(view.getContext(), BigQrImageActivity.class);
                qr_code_intent.putExtra("qr_url", qr_code_img_url);
                startActivity(qr_code_intent);
                break;
            case R.id.doctor_about:
                Intent about = new Intent(context, CommonAgreementActivity.class);
                about.putExtra("title", "关于");
                about.putExtra("url", "https://app.vendor.example/index.php/User/Pub/about_app");
                startActivity(about);
                break;
            case R.id.doctor_current_version:
                checkVersion();
                break;
            case R.id.doctor_user_help:
                Intent about2 = new Intent(context, CommonAgreementActivity.class);
                about2.putExtra("title", "使用帮助");
                about2.putExtra("url", "https://ad.vendor.example/index.php?m=default&c=index&a=app_doctor_help");
                startActivity(about2);
                break;
            case R.id.share_friend:
                WxShareDialog dialog = new WxShareDialog(getActivity());
                dialog.show();
                break;
        }
    }


    /**
     * Asks the server for this doctor's QR-code URL using the stored user_id. The URL is saved
     * both in user info under "share_qr_url" and in qr_code_img_url. The image is then set on the
     * UI thread.
     */
    private void setQRcodeImage() {
        String url = "https://app.vendor.example/interface.php/V1/DoctorPersonal/QRCodeUrl";
        FormBody.Builder builder_r = new FormBody.Builder();
        builder_r.add("user_id", myApplication.getInstance().getUserInfo("user_id"));
        FormBody formBody_r = builder_r.build();
        MyOkHttp.postStringAsync(url, formBody_r, new MyHttpCallback(BaseActivity.doctorMainActivity) {
            @Override
            public void onSuccess(JSONObject object) {
                // Expects the response shape {"data": {"url": ...}}; a missing "data" object would
                // fail at the getString call.
                JSONObject dataObj = object.getJSONObject("data");
                String qr_url = dataObj.getString("url");
                myApplication.getInstance().setUserInfo("share_qr_url", qr_url);
                qr_code_img_url = qr_url;
                // The callback may arrive off the main thread, so the view update is posted to the
                // main activity's UI thread.
                BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        qr_code_img.setImageURI(Uri.parse(qr_code_img_url));
                    }
                });
            }
        });
    }

    /**
     * Reports the platform and app version to the server. A status of 201 only shows the server's
     * message. Any other status is treated as an update being available and offers to download
     * data.app_url.
     */
    private void checkVersion() {
        String url = "https://app.vendor.example/interface.php/V1/PubApi/CheckAppVersion";
        FormBody.Builder builder_r = new FormBody.Builder();
        builder_r.add("user_id", myApplication.getInstance().getUserInfo("user_id"));
        builder_r.add("mobile_type", "android");
        builder_r.add("app_version", "2.1");
        FormBody formBody_r = builder_r.build();
        MyOkHttp.postStringAsync(url, formBody_r, new MyHttpCallback(BaseActivity.doctorMainActivity) {
            @Override
            public void onSuccess(JSONObject object) {
                String msg = object.getString("msg");
                int status = object.getIntValue("status");
                // Example: {"status":201,"msg":...} shows msg as a toast and stops.
                // {"status":200,"msg":...,"data":{"app_url":...}} opens the yes/no dialog below.
                if (status == 201) {
                    BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.showToast(BaseActivity.doctorMainActivity, msg);
                        }
                    });
                    return;
                } else {
                    // Read before switching threads, so the dialog's "yes" handler captures the
                    // final download URL.
                    JSONObject JsonObject = object.getJSONObject("data");
                    String url = JsonObject.getString("app_url");
                    BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyDialog.Builder builder = new MyDialog.Builder(BaseActivity.doctorMainActivity);
                            builder.setMessage(msg);
                            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    downloadApk(url);
                                }
                            });
                            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows a non-cancelable horizontal progress dialog on a 0–100 scale, then starts the download
     * and updates or dismisses the dialog from the listener callbacks. All dialog changes are
     * posted to the UI thread.
     */
    private void downloadApk(String url) {
        progressDialog = new ProgressDialog(BaseActivity.doctorMainActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置样式为水平进度条
        progressDialog.setTitle("正在下载");
        // Not cancelable, so the user cannot dismiss the dialog while the download is still
        // reporting progress into it.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.setMessage("请稍候...");
        progressDialog.setProgress(0);
        progressDialog.show();
        // Only the URL and the folder name "download" are passed here; the success callback works
        // out the saved file's location on its own, below.
        DownloadUtil.get().download(url, "download", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });

                Log.d("aaaaaaaa", "onDownloadSuccess: ");
                // The dialog dismissal is posted to the UI thread, while the file check and the
                // install request below run directly on the callback's thread.
                File filePath = Environment.getExternalStorageDirectory();//sdcard
                // The local path is rebuilt from the last URL segment, for example
                // ".../files/app.apk" gives "<external storage>/download/app.apk". It must match
                // where the download actually writes, or the exists check fails and nothing is
                // installed.
                String path = filePath + "/download/" + url.substring(url.lastIndexOf("/") + 1);
                File file = new File(path);
                // If the file is missing, only a log line is written: no install starts and the
                // user sees no message.
                if (!file.exists())
                    //判断文件是否存在，才能安装，否则会出现解析异常错误
                    Log.d("downloadTest", "文件不存在");
                else {
                    Log.d("downloadTest", "文件存在");
                    installAPK(file);
                }
            }

            @Override
            public void onDownloading(final int progress) {
                BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        MyToast.showToast(context, "下载失败");
                    }
                });
            }
        });
    }

    /**
     * Opens the system package installer on the downloaded APK, with a URI type chosen by API
     * level.
     */
    protected void installAPK(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        /**
         * 在Android7.0以上，如果使用intent传递一个file的url，会报错FileUriExposedException
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces any earlier flags. On API 24 and above the intent carries only the
            // read grant that the installer needs to open the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority string must match the FileProvider declared for this app, and the file
            // must lie under one of that provider's configured paths, or getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(context, "cn.elletix.petxin.fileProvider", file);
            // 设置intent的data和Type属性。
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // 设置intent的data和Type属性。
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Below API 24 a plain file URI is used, and the flags are just
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 跳转
        startActivity(intent);

    }

    /**
     * Asks for confirmation first; only the positive button goes on to destroySession, and cancel
     * simply closes the dialog.
     */
    private void logoutApp() {
        MyDialog.Builder builder = new MyDialog.Builder(getActivity());
        builder.setMessage("确认退出APP？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                destroySession();
            }
        });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Posts an empty form to the logout endpoint. On success, local session data is wiped and the
     * chat client is logged out on the UI thread. The callback thread then opens the login screen
     * and finishes every activity tracked by ActivityCollector.
     */
    private void destroySession() {
        String url = "https://app.vendor.example/interface.php/V1/PubApi/LoginOut";
        FormBody.Builder builder = new FormBody.Builder();
        FormBody formBody = builder.build();
        MyOkHttp.postStringAsync(url, formBody, new MyHttpCallback(BaseActivity.doctorMainActivity) {
            @Override
            public void onSuccess(JSONObject object) {
                BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the in-memory user map and the "userInfo" preferences together,
                        // so that a later read of user info does not bring back the old session.
                        myApplication.getInstance().userInfo.clear();
                        SharedPreferences sp = myApplication.getInstance().getSharedPreferences("userInfo", 0);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.clear();
                        // commit writes synchronously, so the preferences are empty before the
                        // navigation that follows.
                        editor.commit();
                        // Replaces the map with a fresh empty HashMap after clearing it, so later
                        // code gets a new map rather than the cleared one.
                        myApplication.getInstance().userInfo = new HashMap<String, String>();

                        // Chat logout reports its result only to the log; failure does not stop
                        // the switch to the login screen.
                        EMClient.getInstance().logout(true, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                Log.d("aaaaaaaaaa", "退出成功");
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            @Override
                            public void onError(int code, String message) {
                                Log.d("aaaaaaaaaa", "logout_onError: " + code);
                                Log.d("aaaaaaaaaa", "logout: " + message);
                                Log.d("aaaaaaaaa", "退出聊天服务器失败！");
                            }
                        });
                    }
                });
                // Started from the main activity because this fragment's host is about to be
                // finished by finishAll.
                Intent intent = new Intent(BaseActivity.doctorMainActivity, LoginActivity.class);
                BaseActivity.doctorMainActivity.startActivity(intent);
                ActivityCollector.finishAll();
            }
        });
    }

    /**
     * Attaches this fragment as click listener to every row in bind_click_layout_ids. It then
     * binds the switch and logout rows, which are handled in onClick but are not in the array.
     */
    protected void bindingClick(View view) {
        int i;
        for (i = 0; i < bind_click_layout_ids.length; ++i) {
            LinearLayout temp_ly = view.findViewById(bind_click_layout_ids[i]);
            temp_ly.setOnClickListener(this);
        }
        LinearLayout switch_btn = view.findViewById(R.id.switch_btn);
        switch_btn.setOnClickListener(this);
        LinearLayout logout_button = view.findViewById(R.id.doctor_logout_button);
        logout_button.setOnClickListener(this);
    }
}
