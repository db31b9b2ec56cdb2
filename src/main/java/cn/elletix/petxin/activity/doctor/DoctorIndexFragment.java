/*
 * Shows the doctor's home tab: a header with avatar, nickname and an unread-message mark, a banner
 * carousel, and preview lists of reservations and test reports. onCreateView wires the views,
 * starts a version check and loads the home data. The home data is fetched again whenever the
 * fragment is shown after being hidden, and the message mark is refreshed in each onStart. Each
 * request posts the stored user_id. Each success callback applies its result on the main doctor
 * activity's UI thread, refilling the arrays the adapters hold. The version check can lead to
 * downloadApk, which passes the file to the installer only if its package name and signatures
 * match this app.
 */
package cn.elletix.petxin.activity.doctor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.user.UserMessageListActivity;
import cn.elletix.petxin.adapter.DoctorIndexReservationAdapter;
import cn.elletix.petxin.adapter.DoctorIndexTestResultAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.ActivityCollector;
import cn.elletix.petxin.util.BannerView;
import cn.elletix.petxin.util.DownloadUtil;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;

import java.io.File;
import java.util.Arrays;

import okhttp3.FormBody;

/**
 * Acts as the click listener for the two "more" links, which forward to methods on the shared
 * doctorMainActivity.
 */
public class DoctorIndexFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the application context, not the hosting activity. It is used for the layout managers,
     * the package manager and starting the message list, which is why that start needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    //轮播
    private RollPagerView mViewPager;

    private TextView more_reservation;
    private TextView more_test_result;
    private View have_message_icon;
    private DoctorIndexTestResultAdapter testResultAdapter;
    private DoctorIndexReservationAdapter reservationAdapter;

    protected JSONArray urlArr = new JSONArray();
    /**
     * Each adapter holds one of these arrays, so refreshes clear and refill them in place instead
     * of replacing them.
     */
    private JSONArray reservationArr = new JSONArray();
    private JSONArray testResultArr = new JSONArray();
    private ImageView message_icon;
    private ProgressDialog progressDialog;
    private BannerView bannerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctor_index, container, false);

        initView(view);//初始化控件

        // Assigned after initView, which does not use it, but before initTitle, whose click
        // handler reads it.
        context = myApplication.getInstance();

        //初始化标题
        initTitle(view);

        //轮播
        bannerView = view.findViewById(R.id.banner_view);

        //预约
        RecyclerView doctor_index_reservation = view.findViewById(R.id.doctor_index_reservation);
        doctor_index_reservation.setLayoutManager(new LinearLayoutManager(context));
        doctor_index_reservation.setNestedScrollingEnabled(false);
        doctor_index_reservation.setFocusable(false);
        reservationAdapter = new DoctorIndexReservationAdapter(reservationArr);
        doctor_index_reservation.setAdapter(reservationAdapter);

        //检测结果
        RecyclerView doctor_index_test_result = (RecyclerView) view.findViewById(R.id.doctor_index_test_result);
        doctor_index_test_result.setLayoutManager(new LinearLayoutManager(context));
        doctor_index_test_result.setNestedScrollingEnabled(false);
        doctor_index_test_result.setFocusable(false);
        testResultAdapter = new DoctorIndexTestResultAdapter(testResultArr);
        doctor_index_test_result.setAdapter(testResultAdapter);

        // The version check and the home-data request start one after the other without waiting,
        // so their callbacks can arrive in either order.
        checkVersion();//检测版本

        getIndexInfo();//获取首页所需数据

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched with hide and show gets no new onCreateView, so coming back to this
        // tab refetches the home data here.
        if (!hidden) {
            getIndexInfo();//获取首页所需数据
        }
    }

    //初始化标题
    private void initTitle(View view) {
        String avatar = myApplication.getInstance().getUserInfo("head_img_url");
        String nick_name = myApplication.getInstance().getUserInfo("nick_name");
        // A stored head_img_url of "0" means no avatar, and the layout's default image is kept.
        if (!avatar.equals("0")) {
            SimpleDraweeView iv_avatar = view.findViewById(R.id.head_image);
            iv_avatar.setImageURI(Uri.parse(avatar));
        }

        have_message_icon = view.findViewById(R.id.have_message_icon);
        TextView user_name = (TextView) view.findViewById(R.id.user_name);
        user_name.setText(nick_name);
        LinearLayout right_message_root_index = (LinearLayout) view.findViewById(R.id.right_message_root_index);
        right_message_root_index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("debug", "-------onClick-----DoctorIndexFragment");
                Intent intent = new Intent(context, UserMessageListActivity.class);
                // Needed because the activity is started from the application context instead of
                // an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    //初始化控件
    private void initView(View view) {
        more_reservation = view.findViewById(R.id.more_reservation);
        more_reservation.setOnClickListener(this);
        more_test_result = view.findViewById(R.id.more_test_result);
        more_test_result.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_reservation://更多预约
                // The lists on this tab are previews; the full lists are opened by methods of the
                // main doctor activity.
                BaseActivity.doctorMainActivity.more_reservation();
                break;
            case R.id.more_test_result://更多检测结果
                BaseActivity.doctorMainActivity.more_test_result();
                break;
            default:
                break;
        }
    }

    //检查版本号
    protected void checkVersion() {
        // Reports the android platform and the fixed version string 2.1; the server's reply
        // decides what happens next.
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/PubApi/CheckAppVersion", new FormBody.Builder()
                        .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                        .add("mobile_type", "android")
                        .add("app_version", "2.1")
                        .build(),
                new MyHttpCallback(BaseActivity.doctorMainActivity) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        final String msg = jsonObject.getString("msg");
                        int status = jsonObject.getIntValue("status");
                        // A status of 201 ends here with no dialog. Any other status that reaches
                        // onSuccess is treated as an update offer with data, msg and app_url.
                        if (status == 201) {
                            return;
                        }

                        JSONObject data = jsonObject.getJSONObject("data");
                        int must_update = data.getIntValue("must_update");//是否必须更新 0-否 1-是
                        final String url = data.getString("app_url");

                        BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyDialog.Builder builder = new MyDialog.Builder(BaseActivity.doctorMainActivity);
                                builder.setMessage(msg);
                                builder.setPositiveButton("是",
                                        new android.content.DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                downloadApk(url);
                                            }
                                        });
                                builder.setNegativeButton("否",
                                        new android.content.DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // When must_update is 1, declining finishes every
                                                // activity the collector tracks, so the app cannot
                                                // be used without updating. Otherwise the dialog
                                                // simply closes.
                                                if (must_update == 1) {
                                                    ActivityCollector.finishAll();
                                                }
                                            }
                                        });
                                MyDialog dialog = builder.create();
                                // Not cancelable, so the back key cannot dismiss the dialog; one
                                // of the two buttons must be chosen.
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        });
                    }
                });
    }

    //下载APK
    protected void downloadApk(final String url) {
        progressDialog = new ProgressDialog(BaseActivity.doctorMainActivity);    //进度条，在下载的时候实时更新进度，提高用户友好度
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.setMessage("请稍候...");
        progressDialog.setProgress(0);
        progressDialog.show();

        // DownloadUtil callbacks may arrive off the main thread, so every change to the dialog or
        // a toast below is posted to the UI thread.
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
                // Rebuilds the saved path from the URL's last segment under the download folder.
                // For example, a URL ending in /files/petxin.apk gives <external
                // storage>/download/petxin.apk. If no file is there, this only logs.
                final String path = Environment.getExternalStorageDirectory() + "/download/" + url.substring(url.lastIndexOf("/") + 1);
                File file = new File(path);
                if (!file.exists()) {
                    Log.d("downloadTest", "文件不存在");
                } else if (!isSignedLikeThisApp(file)) {
                    Log.d("downloadTest", "安装包签名不一致");
                    file.delete();
                    BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.showToast(BaseActivity.doctorMainActivity, "下载失败");
                        }
                    });
                } else {
                    Log.d("downloadTest", "文件存在");
                    installAPK(file);//下载完成之后执行安装。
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
                //下载异常进行相关提示操作
                BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        MyToast.showToast(BaseActivity.doctorMainActivity, "下载失败");
                    }
                });
            }
        });
    }

    //安装包须与当前应用包名及签名一致
    private boolean isSignedLikeThisApp(File file) {
        try {
            // Reads the signatures of the downloaded archive and of the installed app through the
            // same package manager.
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Any missing information, including an archive the package manager cannot parse,
            // counts as a mismatch.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Arrays.equals compares the two signature arrays element by element, so both must
            // hold equal signatures in the same order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo declares this checked exception; if it is thrown, the result is also
            // treated as a mismatch.
            return false;
        }
    }

    //安装
    protected void installAPK(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致
            Uri uri = FileProvider.getUriForFile(getContext(), "cn.elletix.petxin.fileProvider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件   // 给目标应用一个临时授权
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Only this branch adds FLAG_ACTIVITY_NEW_TASK, because setFlags in the other branch
            // replaces all flags with the read grant alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Started through the fragment, so the fragment must still be attached when the download
        // finishes, or startActivity throws.
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the unread mark updates when the user comes back from the
        // message list.
        setMessageNum(); //设置是否0条消息
    }

    //获取首页所需数据
    private void getIndexInfo() {
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/DoctorIndex/GetDoctorIndexInfoApi", new FormBody.Builder()
                        .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                        .build(),
                new MyHttpCallback(BaseActivity.doctorMainActivity) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        final JSONArray lunBoArr = data.getJSONArray("carousel");//轮播
                        final JSONArray reservationInfos = data.getJSONArray("newOrderDoctor");//预约信息
                        final JSONArray testResultInfos = data.getJSONArray("newUserReport");//检测信息

                        // The banner and both lists are updated in one UI-thread task, so they
                        // change together.
                        BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //轮播
                                bannerView.show(lunBoArr);

                                //预约列表
                                reservationArr.clear();
                                reservationArr.addAll(reservationInfos);
                                reservationAdapter.notifyDataSetChanged();

                                //检测报告列表
                                testResultArr.clear();
                                testResultArr.addAll(testResultInfos);
                                testResultAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                });
    }

    //设置消息数量
    private void setMessageNum() {
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/PubApi/UserIndexTop", new FormBody.Builder()
                        .add("user_id", myApplication.getInstance().getUserInfo("user_id")).build(),
                new MyHttpCallback(BaseActivity.doctorMainActivity) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        final String msg_count = data.getString("msgCount");
                        BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null or "0" msgCount hides the mark; any other value, such as
                                // "3", shows it.
                                if (msg_count != null && !msg_count.equals("0")) {
                                    //有消息 显示标记
                                    have_message_icon.setVisibility(View.VISIBLE);
                                } else {
                                    have_message_icon.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
    }
}
