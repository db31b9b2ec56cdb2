/*
 * Gathers app-wide constants: server and H5 base addresses, relative H5 route fragments, message
 * tokens and the keys under which login data is stored. Fields of a Java interface are implicitly
 * public static final, so code reads them as SysCons.X with no instance. The static methods in
 * H5_PATH build routes around the value SPUtils holds under SharedPrefKey.ACCOUNT_ID, so that
 * value should be stored before they are called.
 */
package cn.elletix.petxin.constant;

import cn.com.draralor.jrdlibrary.utils.SPUtils;

public interface SysCons {
    int WECHAT = 0;//0表示微信
    String HTTP_TERMS_ROOT_URL = "https://terms.vendor.example/index.php";// 服务条款正式服

    String SERVER_URL = "https://h5.vendor.example:8443/wvideoServer/";
    String H5_BASE = "https://h5.vendor.example/";
    String H5_IMAGE = "http://h5.vendor.example/media/";

    String APP_ID = "YOUR_APP_ID";

    //h5拼接地址
    interface H5_PATH {
        /**
         * Fragments ending in a query key such as courId= or accountId= expect the caller to
         * append the value; COURSE plus 12 gives wvideo/#/course?type=0&origin=1&courId=12.
         */
        String COURSE = "wvideo/#/course?type=0&origin=1&courId=";//使用用次视频
        String GROUP = "wvideo/#/group?origin=1&accountId=" ;//睡眠促成小组
        String TUANJIAN = "wvideo/#/group-report?origin=1&accountId=";//团建列表
        /**
         * The paths with an account id read it from SPUtils at each call, so they hold the account
         * signed in now.
         */
        static String payCallback1() { return "wvideo/#/baseInfo?accountId="+ SPUtils.getInstance().getString(SharedPrefKey.ACCOUNT_ID)+"&origin=1&courId="; }//基础信息
        static String payCallback2() { return "wvideo/#/courseList?accountId="+SPUtils.getInstance().getString(SharedPrefKey.ACCOUNT_ID)+"&origin=1&courId="; }//首页
        String PINGCE = "wvideo/#/questions/";//视频播放前测评
        String REPORT = "wvideo/#/myReport?origin=1&accountId=";//视频播放报告
        String COURSE_1 = "wvideo/#/index?courseType=1&origin=1&accountId=";//基础课程章节
        /**
         * COURSE_2, jibing and doctor() start with a slash while the other fragments do not, so
         * each joins to a base differently.
         */
        String COURSE_2 = "/wvideo/#/index?courseType=2&origin=1";
        String COURSE_3 = "wvideo/#/course?origin=1&courId=";//课程章节
        String COURSE_4 = "wvideo/#/courseList?origin=1&courId=";//复习巩固跳转基础排期
        String DOWN_SHARE = "wvideo/#/share/download?code=";
        static String zhanghuyue() { return "wvideo/#/trade/account?accountId="+SPUtils.getInstance().getString(SharedPrefKey.ACCOUNT_ID)+"&origin=1"; }//账户余额
        //jibing
        static String zhuanYeCourse() { return "wvideo/#/professional/sleep?accountId="+SPUtils.getInstance().getString(SharedPrefKey.ACCOUNT_ID)+"&origin=1"; }//专业课程列表
        String jibing = "/wvideo/#/questions/";//jibing测评
        /**
         * Embeds the account id and leaves className= open at the end for the caller to append a
         * class name.
         */
        static String teshu() { return "wvideo/#/adjust/report?accountId="+SPUtils.getInstance().getString(SharedPrefKey.ACCOUNT_ID)+"&origin=1&className="; }//特殊调理
        static String doctor() { return "/wvideo/#/doctor/register?accountId="+SPUtils.getInstance().getString(SharedPrefKey.ACCOUNT_ID)+"&origin=1"; }//doctor


    }

    /**
     * Held as a String, so matching a response code against it needs equals, not ==.
     */
    String REQUEST_SUCCESS_CODE = "0";//网络请求成功

    /**
     * Values are distinct ints from 100 to 104, not in declaration order (SHARE_FAIL 102 comes
     * after FRESHEN_DATA 103), so a new token must avoid that whole range.
     */
    interface MessagerToken {
        int SEND_WX = 100;//发送微信登录请求
        int ITEMCLICK = 101;//首页item点击
        int FRESHEN_DATA = 103;//刷新数据
        int SHARE_FAIL = 102;//分享状态
        int JiBing_ITEMCLICK = 104;//专家介绍
    }

    //sp保存的字段
    interface SharedPrefKey {//保存用户登录返回的数据
        String P_INVITE_CODE = "p_invite_code";//升级登录时邀请人邀请码
        String INVITE_CODE = "invite_code";//用户邀请码
        String USERNAME = "userName";//用户名
        String USERCODE = "userCode";//用户Code
        String USER_HERDER_URL = "user_herder_url";//头像
        String USER_TOKEN = "user_token";//TOKEN
        String PHONE = "phone";//phone
        String ACCOUNT_ID = "accountId";//accountId
        String ISREMEMBER_PWD = "isremember_pwd";//密码是否保存
        String PASSWORD = "password";//password
        String USER_TYPE = "userType";//用户登录方式，手机，微信
        String USERINFO = "userInfo";
        /**
         * Inside this interface SERVER_URL means this key, hiding the outer address constant of
         * the same name, so outside code must qualify which one it wants.
         */
        String SERVER_URL = "serverUrl";//服务端地址
        String AGREE_PRIVACY = "AGREE_PRIVACY";//是否同意了协议，
        String SHOW_LOGOUT = "show_logout";//显示注销
        String INVITE_DIALOG = "inviteDialog";//显示邀请码
    }
}
