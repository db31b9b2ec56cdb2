/*
 * Collects the app-wide constants: base addresses for the V1 and V2 HTTP interfaces, the key names
 * under which user fields are saved, handler request codes, order type codes, broadcast action
 * strings and paging request types. It extends EaseConstant, so callers also reach the inherited
 * constants through this class. The user keys are the names passed to the application's
 * setUserInfo when the phone binding screen stores the server's login data.
 */
package cn.elletix.petxin;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant {

    //版本号
    public static final String VERSION_CODE="2.1";

    // 微信Key
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    // 微信平台商家id
    public static final String PARTNERID = "YOUR_WECHAT_PARTNER_ID";
    // 请求根根域名
    public static final String HTTP_REQUEST_HOST = "https://app.sample-service.example/interface.php/V1";
    public static final String HTTP_TERMS_ROOT_URL = "https://app.sample-service.example/index.php";


    //新的请求地址
    public static final String HTTP_REQUEST_HOST_NEW = "https://app.sample-service.example/interface.php/V2";
    /**
     * The binding screen still builds its requests on the V1 host, HTTP_REQUEST_HOST, not on this
     * one.
     */
    public static final String HTTP_TERMS_ROOT_URL_NEW = "https://app.sample-service.example";

    public static final String USER_HELP = "https://ad.sample-service.example";


    // 请求类型 默认
    public static final int REQUEST_TYPE_DEFAULT = 0;
    // 请求成功状态值
    public static final int HTTP_SUCCESS_STATUS = 200;
    // 请求异常
    public static final String HTTP_ERROR = "http_error";


    // 用户ID
    public static final String USER_ID = "user_id";
    // 用户唯一标识
    public static final String USER_ID_NUMBER = "id_number";
    // 用户Token
    public static final String USER_TOKEN = "token";
    // 手机号
    public static final String USER_PHONE_NUMBER = "phone_number";
    // 用户名
    public static final String USER_NICK_NAME = "nick_name";
    // 用户或医生
    public static final String USER_OR_DOCTOR ="user_or_doctor";
    // 用户头像
    public static final String USER_HEAD_IMG_URL ="head_img_url";
    // 用户即时通信ID
    public static final String USER_IM_ID ="im_id";

    /**
     * These four keys hold the server's allInfo and basicInfo values, the user ext info and a
     * symptom flag; binding writes "1" under USER_SYMPTOM only when allInfo is "1".
     */
    public static final String USER_ALL_INFO = "all_info";
    public static final String USER_BASE_INFO = "basic_info";
    public static final String USER_EXT_INFO = "user_ext_info";
    public static final String USER_SYMPTOM = "symptom";


    // Handler 请求码
    public static final int REQUEST_CODE_DEFAULT = 1;
    public static final int REQUEST_CODE_WEB = 2;

    // 播放更新时间
    public static final long PLAY_SOUND_UPDATE_TIME = 1000 * 10;

    // ================================= 订单类型 ============================================
    // 预约调节订单
    public static final int INVENTORY = 1;
    // 预约中订单
    public static final int RESERVATION = 3;
    // 我的VIP订单
    public static final int VIP = 4;
    // 体检报告订单
    public static final int SELF_REGULATE = 5;

    //广播通知
    public static final String BROADCAST_ACTION_REFRESH_DATE = "cn.elletix.petxin.refreshDate";
    //广播通知(扫描二维码)
    public static final String BROADCAST_ACTION_REFRESH_DATE_HP = "cn.elletix.petxin.refreshDate.homepage";

    //广播通知更改消息显示数字
    public static final String BROADCAST_ACTION_REBACK_MSG_NUM = "cn.elletix.petxin.rebackMsgNum";

    /**
     * These values overlap the order type codes above (3 and 4), and ORDER_WAIT_PAY shares 6 with
     * the load-more request type, so each group's codes only mean something within their own
     * context.
     */
    public static final int ORDER_FROM_WHERE_SCALE = 3;
    public static final int ORDER_FROM_WHERE_SCHEME = 4;
    //未支付订单
    public static final int ORDER_WAIT_PAY = 6;

    // 请求数据类型-完整（下拉刷新）
    public static final int REQUEST_TYPE_GET_DATA_INITIAL = 5;
    // 请求数据类型-增量（加载更多）
    public static final int REQUEST_TYPE_GET_DATA_LOADMORE = 6;


    // 已支付
    public static final int MY_ORDER_PAY_Already = 1;
    // 预约中=未支付订单
    public static final int MY_ORDER_PAY_WAIT = 0;


    /**
     * Value 2 is not used by the order type codes above, which are 1, 3, 4 and 5.
     */
    public static final int DOCTOR_REGULATE = 2;

}
