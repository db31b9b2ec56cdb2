/*
 * Shared base fragment that opens a questionnaire web page for an inventory item, checks the
 * server for a newer app build, and downloads and installs the APK. goToInventoryQuestion either
 * starts CommonWebViewActivity or shows one of two dialogs that lead to a profile screen.
 * checkVersion posts to the version endpoint, and when an update is offered its dialog calls
 * downloadApk. downloadApk drives the progressDialog field from the DownloadUtil callbacks and
 * hands the finished file to installAPK. Every UI step started from a network or download callback
 * is posted through BaseActivity.userMainActivity, so that static activity must be set before
 * checkVersion or downloadApk runs.
 */
package cn.elletix.petxin.activity.user;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.DownloadUtil;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

import okhttp3.FormBody;

public class UserBaseFragment extends Fragment {

    /**
     * Created anew by each downloadApk call and dismissed in both the success and the failure
     * callback, which reach it only through this field.
     */
    private ProgressDialog progressDialog;

    /**
     * The server status decides which profile flag is needed. Status 0 or 2 needs only
     * "basic_info" to be "1", and any other status needs "all_info" to be "1". If the flag is
     * missing, the matching dialog is shown and nothing opens. Paid and unpaid items open the same
     * web activity and differ only in their extras.
     */
    protected void goToInventoryQuestion(JSONObject new_item_data, Activity activity){

        // fastjson's getIntValue returns 0 for a missing key. An item without "status" is
        // therefore treated like status 0, and one without "is_pay" is treated as unpaid.
        int status = new_item_data.getIntValue("status");
        int is_pay = new_item_data.getIntValue("is_pay");
        String title = new_item_data.getString("goods_name");//标题
        String url = new_item_data.getString("inventory_url");
        String pay_price = new_item_data.getString("sale_price");
        String inventory_id = new_item_data.getString("id");
        String class_name = new_item_data.getString("goods_iname");

        //导航至问卷
        if (status == 0 || status == 2){
            String userInfo = myApplication.getInstance().getUserInfo("basic_info");
            if (userInfo.equals("1")) {//已经完善个人基本信息
                // Only paid items pass pay_price and inventory_id to the web page. An unpaid item
                // gets just title, url and class_name.
                if (is_pay == 1){//已付款
                    Intent in = new Intent(activity, CommonWebViewActivity.class);
                    in.putExtra("title", title);
                    in.putExtra("url", url);
                    in.putExtra("pay_price", pay_price);
                    in.putExtra("class_name", class_name);
                    in.putExtra("inventory_id", inventory_id);
                    activity.startActivity(in);
                }else {//未付款
                    Intent in = new Intent(activity, CommonWebViewActivity.class);
                    in.putExtra("title", title);
                    in.putExtra("url", url);
                    in.putExtra("class_name", class_name);
                    activity.startActivity(in);
                }
            }else {//没有完善个人基本信息
                showBaseInfoDialog(activity);
            }
        }else {
            String userInfo = myApplication.getInstance().getUserInfo("all_info");
            if (userInfo.equals("1")) {
                if (is_pay == 1){//已付款
                    Intent in = new Intent(activity, CommonWebViewActivity.class);
                    in.putExtra("title", title);
                    in.putExtra("url", url);
                    in.putExtra("class_name", class_name);
                    in.putExtra("pay_price", pay_price);
                    in.putExtra("inventory_id", inventory_id);
                    activity.startActivity(in);
                }else {//未付款
                    Intent in = new Intent(activity, CommonWebViewActivity.class);
                    in.putExtra("title", title);
                    in.putExtra("url", url);
                    in.putExtra("class_name", class_name);
                    activity.startActivity(in);
                }
            }else {//没有完善个人信息和症状调查
                showAllInfoDialog(activity);
            }
        }

    }

    protected void showAllInfoDialog(Activity activity){
        MyDialog.Builder builder = new MyDialog.Builder(activity);
        builder.setMessage("答题前请先完成个人信息和症状调查");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The context given to the Intent only supplies the package for the
                        // component. The activity is launched from the caller's activity, so it
                        // joins that activity's task.
                        Intent intent = new Intent(myApplication.getInstance(), MyDataActivity.class);
                        activity.startActivity(intent);
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Same dialog pattern as showAllInfoDialog, but confirming opens UserBaseInfoActivity, the
     * basic profile form.
     */
    protected void showBaseInfoDialog(Activity activity){
        MyDialog.Builder builder = new MyDialog.Builder(activity);
        builder.setMessage("答题前请先完成个人基本信息");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, UserBaseInfoActivity.class);
                        activity.startActivity(intent);
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Sends the user id, the platform "android" and a fixed app_version of "2.1". The response
     * status then selects between a plain message and an update prompt.
     */
    protected void checkVersion() {

        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/PubApi/CheckAppVersion",new FormBody.Builder()
                .add("user_id",myApplication.getInstance().getUserInfo("user_id"))
                .add("mobile_type","android")
                .add("app_version","2.1")
                .build(),new MyHttpCallback(BaseActivity.userMainActivity){
            @Override
            public void onSuccess(JSONObject jsonObject) {

                final String msg = jsonObject.getString("msg");
                int status = jsonObject.getIntValue("status");
                // A 201 status means there is nothing to install, so the server's msg is only
                // shown as a toast. msg is final so the Runnable can capture it.
                if (status == 201){
                    BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.showToast(BaseActivity.userMainActivity,msg);
                        }
                    });
                }else {
                    // Any status other than 201 expects a data object carrying app_url. That URL
                    // is handed on to downloadApk if the user answers yes.
                    JSONObject data_json = jsonObject.getJSONObject("data");
                    final String url = data_json.getString("app_url");
                    BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyDialog.Builder builder = new MyDialog.Builder(BaseActivity.userMainActivity);
                            builder.setMessage(msg);
                            builder.setPositiveButton("是",
                                    new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(android.content.DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            downloadApk(url);
                                        }
                                    });
                            builder.setNegativeButton("否",
                                    new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(android.content.DialogInterface dialog, int which) {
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
     * Shows a horizontal progress dialog that cannot be dismissed by the user. It then asks
     * DownloadUtil to fetch url into the "download" folder. The dialog stays up until
     * onDownloadSuccess or onDownloadFailed dismisses it.
     */
    protected void downloadApk(final String url) {

        progressDialog = new ProgressDialog(BaseActivity.userMainActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setCancelable(false);
        // A maximum of 100 means the values passed to onDownloading are read as percentages.
        progressDialog.setMax(100);
        progressDialog.setMessage("请稍候...");
        progressDialog.setProgress(0);
        progressDialog.show();

        DownloadUtil.get().download(url, "download", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
                Log.d("aaaaaaaa", "onDownloadSuccess: ");
                //安装app
                String fileName = Environment.getExternalStorageDirectory() + "/download/" + url.substring(url.lastIndexOf("/") + 1);
                File file = new File(fileName);
                // If the file is missing, this is only logged. The dialog is already dismissed, so
                // the user sees no message.
                if (!file.exists()) {
                    Log.d("downloadTest", "文件不存在");
                } else {
                    Log.d("downloadTest", "文件存在");
                    installAPK(file);
                }
            }

            @Override
            public void onDownloading(final int progress) {
                BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the dialog is dismissed first and then a "download failed"
                        // toast is shown.
                        progressDialog.dismiss();
                        MyToast.showToast(BaseActivity.userMainActivity,"下载失败");
                    }
                });
            }
        });
    }

    //安装app
    protected void installAPK(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            // setFlags replaces every flag, so on this branch the Intent carries only the read
            // grant and not FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            Uri apkUri = FileProvider.getUriForFile(getContext(),
                    "cn.elletix.petxin.fileProvider", file);//在AndroidManifest中的android:authorities值
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

}
