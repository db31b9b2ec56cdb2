/*
 * Base OkHttp callback that shows a loading dialog only if a request is still pending after a
 * delay, and checks the shape of the response before passing it on. The constructor schedules a
 * one-shot timer. onFailure and onResponse set request_status to 1, which the timer task tests
 * both before and after moving to the UI thread, so a reply that arrives first keeps the dialog
 * hidden. A body with data, msg and status keys and a status from 200 to 203 goes to the
 * subclass's onSuccess; every other outcome ends in a toast.
 */
package cn.elletix.petxin.util;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class MyHttpCallback implements Callback {

    private Activity activity;
    /**
     * 0 while waiting and 1 once any reply or failure arrives; volatile, so a write from the
     * OkHttp thread is seen by the timer thread.
     */
    protected volatile int request_status;
    protected Dialog loadingDialog;

    public  MyHttpCallback(final Activity activity){
        this.activity=activity;
        request_status=0;
        loadingDialog=new LoadingDialog(activity);
        //定时器
        TimerTask timerTask=new TimerTask() {
            @Override
            public void run() {
                if(request_status==0){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread, because a reply can arrive between
                            // the timer's check and this posted run.
                            if(request_status==0){
                                loadingDialog.show();
                            }
                        }
                    });
                }
            }
        };
        Timer timer=new Timer();
        // Fires after 1200 ms: a reply that comes in 800 ms has already set the status to 1, so
        // the dialog never appears.
        timer.schedule(timerTask,1200);
    }

    /**
     * Like the constructor above, but the delay is chosen by the caller in milliseconds, and the
     * dialog is not shown if the activity is finishing.
     */
    public  MyHttpCallback(final Activity activity, int time){
        this.activity=activity;
        request_status=0;
        loadingDialog=new LoadingDialog(activity);
        //定时器
        TimerTask timerTask=new TimerTask() {
            @Override
            public void run() {
                if(request_status==0){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(request_status==0 && !activity.isFinishing()){
                                loadingDialog.show();
                            }
                        }
                    });
                }
            }
        };
        Timer timer=new Timer();
        timer.schedule(timerTask,time);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        request_status=1;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog may never have been shown if the failure came before the timer fired,
                // so it is dismissed only when showing.
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                MyToast.showToast(activity,"请检查网络连接");
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        request_status=1;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });
        // The body can be read only once, so the string is kept for both the shape checks and the
        // parsing.
        String json_str=response.body().string();
        Log.e("ljl","------json_str----"+json_str);
        //校验
        boolean match1=json_str.matches("^\\{.*\"data\".*\\}$");
        boolean match2=json_str.matches("^\\{.*\"msg\".*\\}$");
        boolean match3=json_str.matches("^\\{.*\"status\".*\\}$");
        if(!match1||!match2||!match3){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyToast.showToast(activity,"服务器错误");
                }
            });
            return;
        }
        JSONObject json_obj=JsonUtil.getJsonObject(json_str);
        int status=json_obj.getInteger("status");
        // Statuses 200 to 203 count as success; a 404, for example, shows the server's msg as a
        // toast and onSuccess is not called.
        if(status==200 || status==201 || status==202 || status==203){
            // Called directly on the thread that ran onResponse, not posted to the UI thread as
            // the toasts are.
            onSuccess(json_obj);
        }else{
            final String msg=json_obj.getString("msg");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyToast.showToast(activity,msg);
                }
            });
        }
    }

    public abstract void onSuccess(JSONObject json_obj);
}
