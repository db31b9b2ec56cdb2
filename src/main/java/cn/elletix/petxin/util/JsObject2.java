/*
 * A second, smaller bridge for a WebView page. Regulate opens an intro web page or an evaluation
 * screen, chosen by goWhere, and then signals other parts of the app to refresh through two local
 * broadcasts. ShowShard opens the share dialog.
 */
package cn.elletix.petxin.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.activity.user.EvaluateActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsObject2 {

    public Activity activity;
    //webView和activity关联
    public JsObject2(Activity activity){
        this.activity=activity;
    }

    //web页面点击后，跳转到指定的页面并发送刷新广播
    @android.webkit.JavascriptInterface
    public void Regulate(String json_str){

        JSONObject json_obj= JSON.parseObject(json_str);
        LogUtil.e("UserModel","json_obj-"+json_obj.toString());
        // Unlike JsObject, there is no catch here: if goWhere is missing, getInteger returns null
        // and unboxing throws before any screen starts or any broadcast is sent.
        int go_where= json_obj.getInteger("goWhere");
        Intent intent =new  Intent();
        switch (go_where){
            case 4:
                intent.setClass(activity, CommonWebViewActivity.class);
                intent.putExtra("title","评估介绍");
                // Case 4 gives is_pay 0 and prefixes the page's relative url with the UserV2 path
                // on the fixed host.
                intent.putExtra("url", "https://app.sample-host.example/index.php/UserV2/"+ json_obj.getString("url"));
                intent.putExtra("class_name", json_obj.getString("className"));
                intent.putExtra("is_pay", 0);
                break;
            case 5:
                intent.setClass(activity, EvaluateActivity.class);
                intent.putExtra("order_id", json_obj.getString("pay_id"));
                break;
        }
        activity.startActivity(intent);
        // Both broadcasts follow startActivity, so goWhere 5 first opens the evaluation screen for
        // pay_id and then sends them; only receivers registered with LocalBroadcastManager under
        // these exact actions get them.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("cn.elletix.petxin.measureOver"));
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("cn.elletix.petxin.refreshDate.homepage"));
    }

    //网页中分享那一块的 分享
    @android.webkit.JavascriptInterface
    public void ShowShard(String js){
        WxShareDialog wxShareDialog= new WxShareDialog(activity);
        wxShareDialog.show();
    }
}
