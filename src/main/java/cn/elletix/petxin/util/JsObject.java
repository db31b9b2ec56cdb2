/*
 * Bridges JavaScript in a WebView page to native screens: each @JavascriptInterface method can be
 * called from the page and turns the call, often a JSON string, into an Intent started from the
 * stored activity or into an action on that activity. Several methods cast the stored activity to
 * CommonWebViewActivity, so they work only when the page is hosted there. The JSON fields are read
 * by exact key names, and the extra names set on each Intent are the ones the target screen has to
 * read.
 */
package cn.elletix.petxin.util;

import android.app.Activity;
import android.content.Intent;

import cn.elletix.petxin.activity.common.CommonTestResultActivity;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.activity.doctor.DoctorMainActivity;
import cn.elletix.petxin.activity.user.CompleteDoctorInfoActivity;
import cn.elletix.petxin.activity.user.PlaceOrderActivity;
import cn.elletix.petxin.activity.user.SleepPlaySoundAuditionActivity;
import cn.elletix.petxin.activity.user.SleepPlaySoundExoActivity;
import cn.elletix.petxin.activity.user.UserTestRecordActivity;
import cn.elletix.petxin.activity.user.WebViewActivity;
import cn.elletix.petxin.myApplication;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsObject {

    /**
     * Host activity that starts every Intent; refresh, submitRecord's status 200 branch and
     * Regulate's go_where 6 cast it to CommonWebViewActivity.
     */
    public Activity activity;

    //webView和activity关联
    public JsObject(Activity activity){
        this.activity=activity;
    }

    //webview  切换到医生端
    @android.webkit.JavascriptInterface
    public void gotoDoctor(){
        Intent intent=new Intent(activity, DoctorMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//使用Activity独立的task
        activity.startActivity(intent);
    }

    //webview  完善资料
    @android.webkit.JavascriptInterface
    public void Agree(String content){
            Intent intent=new Intent(activity, CompleteDoctorInfoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//使用Activity独立的task
            activity.startActivity(intent);
    }


    @android.webkit.JavascriptInterface
    public void refresh(){
        // Throws ClassCastException if the bridge was built with any other activity type.
        CommonWebViewActivity commonWebViewActivity=(CommonWebViewActivity)activity;
        commonWebViewActivity.refreshUrl();
        LogUtil.e("TAG","刷新界面commonWebViewActivity");
    }

    //提交报告之后回到 填报列表
    @android.webkit.JavascriptInterface
    public void submitRecord(String json_str){
        // getIntValue gives 0 for a missing key, so a page sending {"status":200,...} without
        // go_where takes the second branch, while a go_where other than 1 with any status but 200
        // does nothing.
        JSONObject json_obj= JSON.parseObject(json_str);
        int go_where=json_obj.getIntValue("go_where");
        if(go_where==1){
            String class_name=json_obj.getString("class_name");
            // Unlike the other branch, the web page stays open under the record list.
            Intent intent=new Intent(activity, UserTestRecordActivity.class);
            intent.putExtra("class_name",class_name);
            activity.startActivity(intent);
        }else if(json_obj.getIntValue("status")==200){
            String report_url=json_obj.getString("report_url");
            String record_id=json_obj.getString("record_id");
            String report_name=json_obj.getString("report_name");
            String class_name=json_obj.getString("class_name");
            CommonWebViewActivity commonWebViewActivity=(CommonWebViewActivity)activity;
            Intent intent=new Intent(commonWebViewActivity, CommonTestResultActivity.class);
            intent.putExtra("url",report_url);
            intent.putExtra("record_id",record_id);
            intent.putExtra("title","测量结果");
            intent.putExtra("class_name",class_name);
            commonWebViewActivity.startActivity(intent);
            // The web page is closed after the result screen starts, so Back does not return to
            // the submitted form.
            commonWebViewActivity.finish();
        }
    }


    //web页面点击后，关闭，或者去 到指定的页面
    @android.webkit.JavascriptInterface
    public void Regulate(String json_str){

        JSONObject json_obj= JSON.parseObject(json_str);

        LogUtil.e("UserModel","json_obj-"+json_obj.toString());
        // -1 matches no case. It stays -1 when goWhere is absent, because getInteger then returns
        // null, unboxing throws, and the catch swallows the exception.
        int go_where=-1;
        try {
            go_where= json_obj.getInteger("goWhere");
        }catch (Exception e){
            e.printStackTrace();
        }
        // go_where is read separately from goWhere and drives its own switch, so one call can do
        // one action from each: {"goWhere":0,"go_where":6,"top_title":"T"} finishes the page and
        // also sets the title.
        int go_where1=-1;
        try {
            go_where1=json_obj.getInteger("go_where");
        }catch (Exception e){
            e.printStackTrace();
        }
        switch (go_where){
            //关闭web页面
            case 0:
                activity.finish();
                LogUtil.e("TAG","web关闭页面");
                break;
            // The braces scope this intent so that case 3 can declare its own variable of the same
            // name inside the shared switch block.
            case 1:
            {
                Intent intent = new Intent();
                intent.setClass(activity, SleepPlaySoundExoActivity.class);
                // Extra keys differ between cases (record_id here, recordId in cases 2 and 3), so
                // each target screen must read the exact keys set for it.
                intent.putExtra("record_id", json_obj.getString("recordId"));
                intent.putExtra("plan_id", json_obj.getString("planId"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//使用Activity独立的task
                activity.startActivity(intent);
                break;
            }
            case 2://专家方案试听
                Intent intent1=new Intent();
                intent1.setClass(activity, SleepPlaySoundAuditionActivity.class);
                intent1.putExtra("plan_id", json_obj.getString("planId"));
                intent1.putExtra("recordId", json_obj.getString("recordId"));
                intent1.putExtra("whichFrom", json_obj.getString("which_from"));
                intent1.putExtra("className", json_obj.getString("className"));
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//使用Activity独立的task
                // Stores pay type 5 on the application object before the screen starts; case 3
                // does the same.
                myApplication.getInstance().setPayType(5);
                activity.startActivity(intent1);
                break;
            case 3:
                Intent intent=new Intent();
                intent.setClass(activity, PlaceOrderActivity.class);
                intent.putExtra("recordId", json_obj.getString("recordId"));
                intent.putExtra("whichFrom", json_obj.getString("which_from"));
                intent.putExtra("className", json_obj.getString("className"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//使用Activity独立的task
                myApplication.getInstance().setPayType(5);
                activity.startActivity(intent);
                break;
            case 4:
                Intent intent3=new Intent();
                intent3.setClass(activity,WebViewActivity.class);
                intent3.putExtra("title","调节方案介绍和使用须知");
                // The page sends only a path, which is appended to the fixed host prefix to make
                // the full URL.
                intent3.putExtra("url","https://app.sample-host.example"+ json_obj.getString("url"));
                activity.startActivity(intent3);
                break;
        }
        switch (go_where1) {

            // Retitles the hosting CommonWebViewActivity with top_title; any other host activity
            // throws ClassCastException.
            case 6:
                ((CommonWebViewActivity) activity).setNewTitle(json_obj.getString("top_title"));
                break;
            // Opens the same player screen with the same extras as goWhere case 1.
            case 7:
                Intent intent = new Intent();
                intent.setClass(activity, SleepPlaySoundExoActivity.class);
                intent.putExtra("record_id", json_obj.getString("recordId"));
                intent.putExtra("plan_id", json_obj.getString("planId"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//使用Activity独立的task
                activity.startActivity(intent);
                break;
        }
    }

    @android.webkit.JavascriptInterface
    public void ShowShard(String json_str){
        WxShareDialog wxShareDialog= new WxShareDialog(activity);
        wxShareDialog.show();
    }

    @android.webkit.JavascriptInterface
    public void JsCallAndroid(){
    }

    //登录页面 专用
    @android.webkit.JavascriptInterface
    public void login(){


    }

}
