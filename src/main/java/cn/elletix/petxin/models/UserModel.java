/*
 * Sends the app's user-related requests as asynchronous form POSTs and hands each parsed result to
 * a handler supplied by the caller. Every public method builds a FormBody, usually starting with
 * the user id held by myApplication, and posts it through MyOkHttp.postStringAsync. The callback
 * reads the body, checks by regular expression that it looks like a JSON object mentioning data,
 * msg and status, parses it with fastjson through JsonUtil, and treats status 200, 201, 202 or 203
 * as success. On success the private parse helpers at the bottom turn the data part into bean
 * lists or single beans. A network failure goes to the handler's onLinkError, and every other
 * outcome goes to that method's own error callback. The class keeps no fields besides its tag and
 * the lazily created singleton, so calls can be made in any order as far as this class is
 * concerned.
 */
package cn.elletix.petxin.models;

import cn.elletix.petxin.bean.CommonQuestionInfo;
import cn.elletix.petxin.bean.HpColumnInfo;
import cn.elletix.petxin.bean.OrderMessageInfo;
import cn.elletix.petxin.bean.PayHisInfo;
import cn.elletix.petxin.bean.PsychologyInfo;
import cn.elletix.petxin.bean.PsychologyTestInfo;
import cn.elletix.petxin.bean.RedPacketInfo;
import cn.elletix.petxin.bean.RegulateInfo;
import cn.elletix.petxin.bean.VipInfo;
import cn.elletix.petxin.models.handles.AddReviewHandler;
import cn.elletix.petxin.models.handles.BuyUserLevelHandler;
import cn.elletix.petxin.models.handles.CheckVersionHandler;
import cn.elletix.petxin.models.handles.DeleteOrderHandler;
import cn.elletix.petxin.models.handles.GetHBListHandler;
import cn.elletix.petxin.models.handles.GetHelpQuestionHandler;
import cn.elletix.petxin.models.handles.GetHpDateHandler;
import cn.elletix.petxin.models.handles.GetMyAccountHandler;
import cn.elletix.petxin.models.handles.GetMyAdjustHandler;
import cn.elletix.petxin.models.handles.GetMyInformationHandler;
import cn.elletix.petxin.models.handles.GetMyMeasureHandler;
import cn.elletix.petxin.models.handles.GetMyOrderDetailsHandler;
import cn.elletix.petxin.models.handles.GetMyOrderHandler;
import cn.elletix.petxin.models.handles.GetOrderDetailHandler;
import cn.elletix.petxin.models.handles.GetPsyInfoHandler;
import cn.elletix.petxin.models.handles.GetPsyTryInventoryHandler;
import cn.elletix.petxin.models.handles.GetRechargeHistoryHandler;
import cn.elletix.petxin.models.handles.GetReviewHandler;
import cn.elletix.petxin.models.handles.GetSleepInventoryListHandler;
import cn.elletix.petxin.models.handles.GetVipDetailsHandler;
import cn.elletix.petxin.models.handles.GetVipListHandler;
import cn.elletix.petxin.models.handles.ImmediatelyOrderHandler;
import cn.elletix.petxin.models.handles.IsHaveFeedReplyHandler;
import cn.elletix.petxin.models.handles.PersonalIndexHandler;
import cn.elletix.petxin.models.handles.RegulateOrderDetailHandler;
import cn.elletix.petxin.models.handles.SaveMyInformationHandler;
import cn.elletix.petxin.models.handles.SubmitRechargeHandler;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.JsonUtil;
import cn.elletix.petxin.util.LogUtil;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * Each public method returns as soon as the request is queued, before the server answers, so a
 * caller can only get results through the handler it passes in, never from a return value.
 */
public class UserModel implements IUserModel {

    private static final String TAG="UserModel";
    /**
     * The single shared instance. It stays null until the first getInstance call and is never
     * replaced afterwards.
     */
    private static UserModel instance;

    public static UserModel getInstance() {

        // Created on the first call only. Every later call returns the same object, which holds no
        // per-request data.
        if(instance==null){
            instance=new UserModel();
        }

        return instance;
    }

    /**
     * Loads the home page in one request. Its data object carries carousel, news, sub_inventory
     * and regulate, and this method splits them into four values for the handler in that order.
     */
    @Override
    public void getHpDate(final GetHpDateHandler handler) {

        // The only form field is the current user id, read from the stored user info in
        // myApplication. The same lookup runs again for the log line below.
        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();

        String url="https://api.service.example/interface.php/V2/UserIndex/GetUserIndexInfoApi";
        LogUtil.e(TAG,"url = "+url+" ,user_id = "+myApplication.getInstance().getUserInfo("user_id"));

        // postStringAsync returns at once. The Callback below runs later, exactly once per
        // request, either in onFailure or in onResponse.
        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // A null handler is allowed throughout this class. Every callback checks for it,
                // so the request is still sent and its outcome is simply dropped. The message
                // means "please check your network connection".
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body into memory and can be called only once per
                // response. result is therefore the only copy, and every later check and parse
                // uses it.
                String result=response.body().string();
                LogUtil.e(TAG,result);

                // matches requires the whole text to fit, so together these three checks require
                // the body to start with { and end with }, with the quoted words data, msg and
                // status somewhere inside. For example {"status":200,"msg":"ok","data":{}} passes
                // all three, while a top-level JSON array fails and goes to the error branch.
                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                // The text is parsed only when all three words are present. Otherwise the handler
                // gets the same generic error as for an unaccepted status.
                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj= JsonUtil.getJsonObject(result);

                    // getInteger returns an Integer that is unboxed to int here. The regex above
                    // only proves that the word status appears somewhere in the text.
                    int status= jsonObj.getInteger("status");
                    // Any of the four codes 200 to 203 counts as success. For example status 500
                    // or 0 lands in the error branch below.
                    if(status==200||status==201||status==202||status==203){
                        // All parsing sits inside the handler check, so when no handler was given
                        // the data object is never read.
                        if(handler!=null) {

                            JSONObject data=jsonObj.getJSONObject("data");
                            // carousel is passed on as the raw fastjson array without parsing, so
                            // its item format is left for the handler to read.
                            JSONArray carousel=data.getJSONArray("carousel");

                            // Each helper reads its own key from the same data object: news here,
                            // sub_inventory next, then regulate.
                            List<PsychologyInfo>psychologyInfos=parsePsyCholoInfo(data);
                            List<HpColumnInfo>hpColumnInfos=parseHpColumnInfo(data);//栏目
                            // regulateInfo can be null when the regulate object is empty; see
                            // parseRegulateInfo.
                            RegulateInfo regulateInfo=parseRegulateInfo(data);//基本信息

                            handler.ongetHpDateSuccess(carousel,psychologyInfos,hpColumnInfos,regulateInfo);
                        }
                    }else{
                        if(handler!=null) {
                            // The message means "fetch failed, please try again later". Both
                            // failure branches of this callback send the same text.
                            handler.ongetHpDateError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if(handler!=null) {
                        handler.ongetHpDateError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Asks the server whether a newer build exists. The handler gets the status code, a message, a
     * forced-update flag and a download url.
     */
    @Override
    public void checkVersion(final CheckVersionHandler handler) {

        // The platform is always sent as android and the version as the fixed text 2.1, along with
        // the user id.
        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("mobile_type", "android")
                .add("app_version", "2.1")
                .build();

        String url="https://api.service.example/interface.php/V1/PubApi/CheckAppVersion";
        LogUtil.e(TAG,"url = "+url+" ,body = "+formBody.toString());

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    // From here on the parsing follows the shape checks in the same way as
                    // getHpDate.
                    JSONObject jsonObject=JsonUtil.getJsonObject(result);
                    int status=jsonObject.getInteger("status");
                    if(status==200||status==201||status==202||status==203){

                        String title="";
                        // This local url is separate from the request url in the enclosing method.
                        // It holds the download link taken from data.app_url.
                        String url="";
                        // These defaults go to the handler as empty strings and 0 when data is not
                        // read.
                        int mustUpdate=0;
                        // For status 201 the data object is skipped and the defaults are sent
                        // unchanged. For 200, 202 and 203, must_update, app_url and msg are read
                        // from data. getIntValue yields 0 when must_update is absent, so a missing
                        // flag reads as not forced.
                        if(status!=201){
                            JSONObject data=jsonObject.getJSONObject("data");
                            mustUpdate=data.getIntValue("must_update");
                            url=data.getString("app_url");
                            title=data.getString("msg");
                        }

                        if(handler!=null){
                            // The status itself is passed on, so the handler can tell 201, which
                            // has no update data, apart from the other success codes.
                            handler.onCheckVersionSuccess(status,title,mustUpdate,url);
                        }

                    }else{
                        if(handler!=null){
                            handler.onCheckVersionError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if(handler!=null){
                        handler.onCheckVersionError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Fetches one page of the article list. pageNum is the only field and no user id is sent. The
     * page's newsList becomes PsychologyInfo beans.
     */
    @Override
    public void getPsyInfo(int pageNum, final GetPsyInfoHandler handler) {

        // The page number goes as decimal text, so pageNum 3 is sent as pageNum=3.
        FormBody formBody=new FormBody.Builder()
                .add("pageNum", String.valueOf(pageNum))
                .build();

        String url="https://api.service.example/interface.php/V2/UserIndex/GetNewsList";
        LogUtil.e(TAG,"url = "+url+" ,pageNum = "+pageNum);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Network failures go to onLinkError, not to the method-specific error callback,
                // so a handler can treat the two cases differently.
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj = JsonUtil.getJsonObject(result);
                    int status = jsonObj.getInteger("status");
                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            // parseAllpsyInfo reads data.newsList. An empty array gives an empty
                            // list, which still reaches the handler as a success.
                            List<PsychologyInfo> infoList=parseAllpsyInfo(data);
                            handler.ongetPsyInfoSuccess(infoList);
                        }

                    } else {
                        if (handler != null) {
                            // Both failure branches send the same generic fetch-failed text.
                            handler.ongePsyInfoError("获取失败 ，请稍后再试！");
                        }
                    }
                }else {
                    if (handler != null) {
                        handler.ongePsyInfoError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Loads the sleep inventory screen. The handler gets the carousel array unchanged plus
     * data.sleepList turned into PsychologyTestInfo beans.
     */
    @Override
    public void getSleepInventoryList(final GetSleepInventoryListHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();

        String url="https://api.service.example/interface.php/V2/SleepRegulate/SleepInventoryList";
        // The log line repeats the user id lookup rather than reusing the value placed in the
        // form.
        LogUtil.e(TAG,"url = "+url+" ,user_id = "+myApplication.getInstance().getUserInfo("user_id"));

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj=JsonUtil.getJsonObject(result);
                    int status=jsonObj.getInteger("status");

                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {

                            JSONObject data = jsonObj.getJSONObject("data");
                            JSONArray carousel=data.getJSONArray("carousel");
                            // parseSleepTryInventory fills only title, name, user count, content,
                            // url and image. parsePsyAdjust reads the same key but also takes
                            // price, isWrite and is_pay.
                            List<PsychologyTestInfo> inventoryList=parseSleepTryInventory(data);

                            handler.ongetSleepInventoryListSuccess(carousel,inventoryList);
                        }

                    } else {
                        if (handler != null) {
                            handler.ongetSleepInventoryListError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if (handler != null) {
                        handler.ongetSleepInventoryListError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Loads the psychometry inventory. The endpoint differs from the sleep list, but the items
     * again come from data.sleepList, parsed by parsePsyAdjust with the extra price and payment
     * flags.
     */
    @Override
    public void getPstryInventory(final GetPsyTryInventoryHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();

        String url="https://api.service.example/interface.php/V2/Psychometry/PsychometryInventory";
        LogUtil.e(TAG,"url = "+url+" ,user_id "+myApplication.getInstance().getUserInfo("user_id"));

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObject=JsonUtil.getJsonObject(result);
                    int status=jsonObject.getInteger("status");
                    if(status==200||status==201||status==202||status==203){

                        if(handler!=null) {

                            JSONObject data=jsonObject.getJSONObject("data");
                            // carousel is again passed on as a raw array, in the same way as
                            // getHpDate and getSleepInventoryList.
                            JSONArray carousel=data.getJSONArray("carousel");
                            // parsePsyAdjust needs isWrite on every item, because that value is
                            // unboxed outside any try. is_pay may be missing.
                            List<PsychologyTestInfo>inventoryList=parsePsyAdjust(data);

                            handler.ongetPsyTryInventorySuccess(carousel,inventoryList);

                        }
                    }else{
                        if(handler!=null) {
                            handler.ongetPsyTryInventoryError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if(handler!=null) {
                        handler.ongetPsyTryInventoryError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Fetches one page of the user's orders, filtered by payStatus. Both numbers go as decimal
     * text, so payStatus 1 and pageNum 2 are sent as pay_status=1 and pageNum=2.
     */
    @Override
    public void getMyOrder(int payStatus, int pageNum, final GetMyOrderHandler handler) {

        // The field names pay_status and pageNum, together with user_id, are the three this
        // endpoint receives.
        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("pay_status", String.valueOf(payStatus))
                .add("pageNum", String.valueOf(pageNum))
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/MyOrders";
        LogUtil.e(TAG,"url = "+url+" ,user_id = "+myApplication.getInstance().getUserInfo("user_id")+" ,pay_status = "
                +payStatus+" ,pageNum = "+pageNum);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj = JsonUtil.getJsonObject(result);
                    int status = jsonObj.getInteger("status");
                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            // parseMyOder copies data.orderListCount onto every order bean, so the
                            // total count travels with each item in the page.
                            List<OrderMessageInfo> orderList = parseMyOder(data);
                            // An empty page still counts as a success, and the handler gets an
                            // empty list.
                            handler.onGetMyOrderSuccess(orderList);
                        }

                    } else {
                        if (handler != null) {
                            handler.onGetMyOrderError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if (handler != null) {
                        handler.onGetMyOrderError("获取失败 ，请稍后再试！");
                    }
                }

            }

        });

    }

    /**
     * Reads the personal page header. Only the member level id and name are taken, from the object
     * data.level_name.
     */
    @Override
    public void getPersonalIndex(final PersonalIndexHandler handler) {

        // Besides the user id, this sends the stored token under the key tokenKey.
        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("tokenKey",myApplication.getInstance().getUserInfo("token"))
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/PersonalIndex";
        LogUtil.e(TAG,"url = "+url+" ,user_id ="+myApplication.getInstance().getUserInfo("user_id"));

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj = JsonUtil.getJsonObject(result);
                    int status = jsonObj.getInteger("status");
                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            // Here level_name is an object, not a string, and holds both level_id
                            // and level_name. The response must contain it, because getJSONObject
                            // gives null for a missing key and the next lines read from it.
                            JSONObject level_name=data.getJSONObject("level_name");

                            // The result is a fresh VipInfo with only id and name set; every other
                            // field keeps its default.
                            VipInfo vipInfo=new VipInfo();
                            vipInfo.setLevel_id(level_name.getString("level_id"));
                            vipInfo.setLevel_name(level_name.getString("level_name"));

                            handler.onPersonalIndexSuccess(vipInfo);
                        }

                    } else {
                        if (handler != null) {
                            handler.onPersonalIndexError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if (handler != null) {
                        handler.onPersonalIndexError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Fetches one page of the user's completed measurements. parseMyMeasure builds the list from
     * data.measureList.
     */
    @Override
    public void getMyMeasure(int pageNum, final GetMyMeasureHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("pageNum", String.valueOf(pageNum))
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/MyMeasure";
        // Only the log text is built here; the form above carries user_id and pageNum.
        LogUtil.e(TAG,"url = "+url+" ,user_id = "+myApplication.getInstance().getUserInfo("user_id")+"pageNUm = "+pageNum);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj=JsonUtil.getJsonObject(result);
                    int status=jsonObj.getInteger("status");

                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            // Each item keeps its record id, so a caller can refer back to a
                            // single measurement.
                            List<PsychologyTestInfo> measureList=parseMyMeasure(data);
                            handler.onGetMyMeasureSuccess(measureList);
                        }

                    } else {
                        if (handler != null) {
                            handler.onGetMyMeasureError("获取失败 ，请稍后再试！");
                        }
                    }
                }else{
                    if (handler != null) {
                        handler.onGetMyMeasureError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Fetches the details of one membership level chosen by levelId and returns them as a single
     * VipInfo.
     */
    @Override
    public void getVipDetails(String levelId, final GetVipDetailsHandler handler) {

        // levelId is added as given. It is the same field name that buyUserLevel sends for a
        // purchase.
        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("level_id",levelId)
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/UserLevelGood";
        LogUtil.e(TAG,"url = "+url+" ,user_id ="+myApplication.getInstance().getUserInfo("user_id")+"level_id = "+levelId);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj= JsonUtil.getJsonObject(result);
                    int status= jsonObj.getInteger("status");
                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if(handler!=null){
                            JSONObject data=jsonObj.getJSONObject("data");
                            // parseVipInfo reads the level's id from the key ID, not level_id. See
                            // that method.
                            VipInfo vipInfo=parseVipInfo(data);
                            handler.onGetVipDetailsSuccess(vipInfo);
                        }

                    }else{
                        if(handler!=null){
                            handler.onGetVipDetailsError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if(handler!=null){
                        handler.onGetVipDetailsError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Lists the membership levels on offer to the current user.
     */
    @Override
    public void getVipList(final GetVipListHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/UserLevelList";
        LogUtil.e(TAG,"url = "+url+" ,user_id = "+myApplication.getInstance().getUserInfo("user_id"));

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj=JsonUtil.getJsonObject(result);
                    int status=jsonObj.getInteger("status");

                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            // This endpoint must answer with data as a JSON array, not an object.
                            // parseVipListInfo walks it element by element and keeps the order.
                            JSONArray data = jsonObj.getJSONArray("data");
                            List<VipInfo> vipInfoList = parseVipListInfo(data);
                            handler.onGetVipListSuccess(vipInfoList);
                        }
                    } else {
                        if (handler != null) {
                            handler.onGetVipListError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if (handler != null) {
                        handler.onGetVipListError("获取失败 ，请稍后再试！");
                    }
                }

            }

        });

    }

    /**
     * Fetches the profile fields gender, birth date and province from data.userInfo and passes
     * them to the handler as three strings.
     */
    @Override
    public void getMyInformation(final GetMyInformationHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/MyInformation";
        LogUtil.e(TAG,"url = "+url+" ,user_id = "+myApplication.getInstance().getUserInfo("user_id"));

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj = JsonUtil.getJsonObject(result);
                    int status = jsonObj.getInteger("status");
                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            JSONObject userInfo=data.getJSONObject("userInfo");
                            // getString returns null for a missing key, so an absent field reaches
                            // the handler as null instead of failing the call.
                            String gender=userInfo.getString("gender");
                            String birthDate=userInfo.getString("birth_date");
                            String province=userInfo.getString("province");
                            handler.onGetMyInformationSuccess(gender,birthDate,province);
                        }

                    } else {
                        if (handler != null) {
                            handler.onGetMyInformationError("获取失败 ，请稍后再试！");
                        }
                    }

                }else {
                    if (handler != null) {
                        handler.onGetMyInformationError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Sends the edited profile fields. A success carries no data back to the handler.
     */
    @Override
    public void saveMyInformation(String gender, String birthDate, String province, final SaveMyInformationHandler handler) {

        // The field names match those getMyInformation reads back: gender, birth_date and
        // province. That lets a saved value round-trip.
        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("gender",gender)
                .add("birth_date",birthDate)
                .add("province",province)
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/SaveUserInformation";
        LogUtil.e(TAG,"url = "+url+" ,user_id = "+myApplication.getInstance().getUserInfo("user_id")
        +"gender ="+gender+"birth_date ="+birthDate+"province ="+province);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj=JsonUtil.getJsonObject(result);
                    int status=jsonObj.getInteger("status");

                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            JSONObject data=jsonObj.getJSONObject("data");
                            // Success depends only on the status code. The content of data plays
                            // no part in what the handler is told.
                            handler.onSaveMyInformationSuccess();
                        }

                    } else {
                        if (handler != null) {
                            // The error text is the generic fetch-failed message, even though this
                            // call writes data.
                            handler.onSaveMyInformationError("获取失败 ，请稍后再试！");
                        }
                    }

                }else {
                    if (handler != null) {
                        handler.onSaveMyInformationError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Fetches one page of the user's bonuses, which are held as RedPacketInfo beans.
     */
    @Override
    public void getHbList(int pageNum, final GetHBListHandler handler) {

        // Unlike the other paged calls, the page number goes under page_num, not pageNum.
        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("page_num", String.valueOf(pageNum))
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/MyBonusList";
        LogUtil.e(TAG,"url = "+url+" ,user_id ="+myApplication.getInstance().getUserInfo("user_id")+"page_num ="+pageNum);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj=JsonUtil.getJsonObject(result);
                    int status=jsonObj.getInteger("status");

                    if(status==200||status==201||status==202||status==203){
                        if(handler!=null){
                            JSONObject data=jsonObj.getJSONObject("data");
                            // parseHb reads data.BonusList with a capital B and leaves bonus_id
                            // unset. parseOrderRedPack reads bonus_list and sets it.
                            List<RedPacketInfo> redPackList=parseHb(data);
                            handler.onGetHBListSuccess(redPackList);
                        }
                    }else{
                        if(handler!=null){
                            handler.onGetHBListError("获取失败 ，请稍后再试！");
                        }
                    }

                }else {
                    if(handler!=null){
                        handler.onGetHBListError("获取失败 ，请稍后再试！");
                    }
                }

            }

        });

    }

    /**
     * Fetches one page of the user's regulation records of the given type. type and pageNum go as
     * decimal text, so type 2 and page 1 are sent as type=2 and pageNum=1.
     */
    @Override
    public void getMyAdjust(int type, int pageNum, final GetMyAdjustHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("type", String.valueOf(type))
                .add("pageNum", String.valueOf(pageNum))
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/MyRegulate";
        LogUtil.e(TAG,"url = "+url+" ,user_id = "+myApplication.getInstance().getUserInfo("user_id")+"page_num =" +
                ""+pageNum+"type="+type);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj=JsonUtil.getJsonObject(result);
                    int status=jsonObj.getInteger("status");

                    if(status==200||status==201||status==202||status==203){
                        if(handler!=null){
                            JSONObject data=jsonObj.getJSONObject("data");
                            // parseMyAdjust reads data.regulateList and keeps each record's id,
                            // title, pay time, image and url.
                            List<PsychologyTestInfo> myAdjustList=parseMyAdjust(data);
                            handler.onGetMyAdjustSuccess(myAdjustList);
                        }
                    }else{
                        if(handler!=null){
                            handler.onGetMyAdjustError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if(handler!=null){
                        handler.onGetMyAdjustError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Asks how many replies to the user's feedback exist and passes that count to the handler.
     */
    @Override
    public void isHaveFeedReply(final IsHaveFeedReplyHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/IsHaveFeedReply";
        LogUtil.e(TAG,"url = "+url+" ,user_id = "+myApplication.getInstance().getUserInfo("user_id"));

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);
                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj=JsonUtil.getJsonObject(result);
                    int status=jsonObj.getInteger("status");

                    if(status==200||status==201||status==202||status==203){
                        if(handler!=null){
                             JSONObject data=jsonObj.getJSONObject("data");
                             // reply_count is unboxed to int, so the key must be present with a
                             // number. A count of 0 is passed on as an ordinary success.
                             int reply_count=data.getInteger("reply_count");
                             handler.onIsHaveFeedReplySuccess(reply_count);
                        }
                    }else{
                        if(handler!=null){
                            handler.onIsHaveFeedReplyError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if(handler!=null){
                        handler.onIsHaveFeedReplyError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Creates a purchase for membership level levelId and hands back the pay_id string that the
     * server assigns.
     */
    @Override
    public void buyUserLevel(String levelId, final BuyUserLevelHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("level_id",levelId)
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/BuyUserLevel";
        LogUtil.e(TAG,"url = "+url+" ,user_id ="+myApplication.getInstance().getUserInfo("user_id")+"level_id ="+levelId);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj=JsonUtil.getJsonObject(result);
                    int status=jsonObj.getInteger("status");

                    if(status==200||status==201||status==202||status==203){
                        if(handler!=null){
                            JSONObject data=jsonObj.getJSONObject("data");
                            // pay_id is passed as a string exactly as the server sent it. A
                            // missing key reaches the handler as null.
                            String pay_id=data.getString("pay_id");
                            handler.onBuyUserLevelSuccess(pay_id);
                        }
                    }else{
                        if(handler!=null){
                            // A rejected purchase reports the same generic fetch-failed text as a
                            // read error would.
                            handler.onBuyUserLevelError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if(handler!=null){
                        handler.onBuyUserLevelError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Prepares the order screen for one regulation record. The response gives the goods as an
     * OrderMessageInfo and the usable bonuses as a list.
     */
    @Override
    public void regulateOrderDetail(String whichFrom, String className, String recordId, final RegulateOrderDetailHandler handler) {

        // String.valueOf applied to a String turns null into the text null. Each of these fields
        // is therefore always present, and a null argument arrives as those four letters.
        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("which_from", String.valueOf(whichFrom))
                .add("class_name", String.valueOf(className))
                .add("record_id", String.valueOf(recordId))
                .build();

        String url="https://api.service.example/interface.php/V2/PubApi/RegulateOrderDetail";
        LogUtil.e(TAG,"url = "+url+" ,user_id ="+myApplication.getInstance().getUserInfo("user_id")+"which_from ="
         +whichFrom+"class_name ="+className+"record_id ="+recordId);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj=JsonUtil.getJsonObject(result);
                    int status=jsonObj.getInteger("status");

                    if(status==200||status==201||status==202||status==203){
                        if(handler!=null){
                            JSONObject data=jsonObj.getJSONObject("data");

                            // Both helpers read from the same data object: parsePlaceOrder from
                            // goods_info, parseOrderRedPack from bonus_list.
                            OrderMessageInfo orderMessageInfo=parsePlaceOrder(data);
                            List<RedPacketInfo> redPacketInfos=parseOrderRedPack(data);

                            // The bonus list comes first and the order info second in this
                            // callback.
                            handler.onRegulateOrderDetailSuccess(redPacketInfos,orderMessageInfo);

                        }
                    }else{
                        if(handler!=null){
                            handler.onRegulateOrderDetailError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if(handler!=null){
                        handler.onRegulateOrderDetailError("获取失败 ，请稍后再试！");
                    }
                }

            }

        });

    }

    /**
     * Fetches a payment record by payId, including the user's current balance, and builds the bean
     * with parseOrderMsg.
     */
    @Override
    public void GetOrderDetail(String payId, final GetOrderDetailHandler handler) {

        // The stored token goes under the key tokenkey, with a lower-case k, while
        // getPersonalIndex uses tokenKey. The two keys are different strings to the server.
        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("pay_id", String.valueOf(payId))
                .add("tokenkey",myApplication.getInstance().getUserInfo("token"))
                .build();

        String url="https://api.service.example/interface.php/V2/PubApi/GetOrderDetail";
        LogUtil.e(TAG,"url = "+url+" ,user_id ="+myApplication.getInstance().getUserInfo("user_id")+
            "pay_id ="+payId);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj=JsonUtil.getJsonObject(result);
                    int status=jsonObj.getInteger("status");

                    if(status==200||status==201||status==202||status==203){
                        if(handler!=null){
                            JSONObject data=jsonObj.getJSONObject("data");
                            // parseOrderMsg maps pay_id, pay_name and pay_price onto the bean's
                            // id, name and price.
                            OrderMessageInfo orderMessageInfo=parseOrderMsg(data);
                            handler.onGetOrderDetailSuccess(orderMessageInfo);
                        }
                    }else{
                        if(handler!=null){
                            handler.onGetOrderDetailError("获取失败 ，请稍后再试！");
                        }
                    }

                }else {
                    if (handler != null) {
                        handler.onGetOrderDetailError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Deletes the order identified by payId. Only pay_id is sent, with no user id, and success
     * carries nothing back.
     */
    @Override
    public void deleteOrder(String payId, final DeleteOrderHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("pay_id", String.valueOf(payId))
                .build();

        String url="https://api.service.example/interface.php/V2/PubApi/DeleteOrder";
        LogUtil.e(TAG,"url = "+url+"pay_id ="+payId);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj=JsonUtil.getJsonObject(result);
                    int status=jsonObj.getInteger("status");

                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            // As with saving information, success is decided by the status alone.
                            handler.onDeleteOrderSuccess();
                        }

                    } else {
                        if (handler != null) {
                            handler.onDeleteOrderError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if (handler != null) {
                        handler.onDeleteOrderError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Places an order with the chosen bonus, price, goods and member amount, and returns the
     * pay_id from the server's answer.
     */
    @Override
    public void immediatelyOrder( String whichFrom, String bonusId, String payId
            , String lastPrice, String goodsId, String memberMoney, final ImmediatelyOrderHandler handler) {

        // All seven fields are sent as text. Amounts such as lastPrice and memberMoney go exactly
        // as the caller formatted them, and a null argument becomes the text null through
        // String.valueOf.
        FormBody formBody=new FormBody.Builder()
                .add("which_from", String.valueOf(whichFrom))
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("bonus_id",String.valueOf(bonusId))
                .add("pay_id",String.valueOf(payId))
                .add("last_price",String.valueOf(lastPrice))
                .add("goods_id",String.valueOf(goodsId))
                .add("member_money", String.valueOf(memberMoney))
                .build();

        String url="https://api.service.example/interface.php/V2/PubApi/ImmediatelyOrder";
        // The log joins the labels directly to the values with no separators.
        LogUtil.e(TAG,"url = "+url+"which_from ="+whichFrom+"user_id ="+myApplication.getInstance().getUserInfo("user_id")+
           "bonus_id ="+bonusId+"pay_id ="+payId+"last_price ="+lastPrice+"goods_id ="+goodsId+"member_money ="+memberMoney);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj=JsonUtil.getJsonObject(result);
                    int status=jsonObj.getInteger("status");

                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            // This payId holds the server's value from data. It hides the method's
                            // payId parameter within this block, so the handler gets the returned
                            // value, not the one that was sent.
                            String payId=data.getString("pay_id");
                            handler.onImmediatelyOrderSuccess(payId);
                        }

                    } else {
                        if (handler != null) {
                            handler.onImmediatelyOrderError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if (handler != null) {
                        handler.onImmediatelyOrderError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Reads the user's balance as the string data.user_balance, without converting it to a number.
     * The formatting is left to the handler.
     */
    @Override
    public void getMyAccount(final GetMyAccountHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/Balance";
        LogUtil.e(TAG,"url = "+url+"user_id ="+myApplication.getInstance().getUserInfo("user_id"));

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus) {

                    JSONObject jsonObj = JsonUtil.getJsonObject(result);
                    int status = jsonObj.getInteger("status");

                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            // A missing balance key reaches the handler as null.
                            String user_balance=data.getString("user_balance");
                            handler.onGetMyAccountSuccess(user_balance);
                        }

                    } else {
                        if (handler != null) {
                            handler.onGetMyAccountError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if (handler != null) {
                        handler.onGetMyAccountError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Lists the user's past recharges from data.records via parsePayHis. No page number is sent,
     * so the request has no paging.
     */
    @Override
    public void getRechargeHistory(final GetRechargeHistoryHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/RechargeRecords";
        LogUtil.e(TAG,"url = "+url+"user_id ="+myApplication.getInstance().getUserInfo("user_id"));

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus) {

                    JSONObject jsonObj = JsonUtil.getJsonObject(result);
                    int status = jsonObj.getInteger("status");

                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            // Each record keeps its card id, amount, record id and time as
                            // strings.
                            List<PayHisInfo> payHisInfos=parsePayHis(data);
                            handler.onGetRechargeHistorySuccess(payHisInfos);
                        }

                    } else {
                        if (handler != null) {
                            handler.onGetRechargeHistoryError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if (handler != null) {
                        handler.onGetRechargeHistoryError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Redeems a recharge code for the user. code is sent as text, and null becomes the text null.
     */
    @Override
    public void submitRecharge( String code, final SubmitRechargeHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("code", String.valueOf(code))
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/Recharge";
        LogUtil.e(TAG,"url = "+url+"user_id ="+myApplication.getInstance().getUserInfo("user_id")+"code ="+code);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus){

                    JSONObject jsonObj=JsonUtil.getJsonObject(result);
                    int status=jsonObj.getInteger("status");
                    // msg is read before the status split because this method, unlike the others,
                    // passes the server's own message to both the success and the error callbacks.
                    String msg=jsonObj.getString("msg");

                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            handler.onSubmitRechargeSuccess(msg);
                        }

                    } else {
                        if (handler != null) {
                            // The error branch shows the server's explanation, so whatever text
                            // the server puts in msg is what the user sees.
                            handler.onSubmitRechargeError(msg);
                        }
                    }

                }else{
                    if (handler != null) {
                        // Only when the body fails the shape check is a fixed message used
                        // instead. It means "recharge failed, please try again later".
                        handler.onSubmitRechargeError("充值失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Fetches the help questions. The form is built with no fields at all, so the request does not
     * depend on the logged-in user.
     */
    @Override
    public void getHelpQuestion(final GetHelpQuestionHandler handler) {

        FormBody formBody=new FormBody.Builder().build();
        String url="https://api.service.example/interface.php/V2/PubApi/GetHelpQuestion";
        LogUtil.e(TAG,"url = "+url);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus) {

                    JSONObject jsonObj = JsonUtil.getJsonObject(result);
                    int status = jsonObj.getInteger("status");

                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            // data must be a JSON array here, with each element one question.
                            // parseCommonQuestion keeps the server's order.
                            JSONArray data = jsonObj.getJSONArray("data");
                            List<CommonQuestionInfo> questionInfos=parseCommonQuestion(data);
                            handler.onGetHelpQuestionSuccess(questionInfos);
                        }

                    } else {
                        if (handler != null) {
                            handler.onGetHelpQuestionError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if (handler != null) {
                        handler.onGetHelpQuestionError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Fetches one order by payId, sending only pay_id, and builds the full detail bean with
     * parseOrdeDetails.
     */
    @Override
    public void getMyOrderDetails(String payId, final GetMyOrderDetailsHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("pay_id", String.valueOf(payId))
                .build();

        String url="https://api.service.example/interface.php/V2/UserPersonal/OrderDetail";
        LogUtil.e(TAG,"url = "+url+"code ="+payId);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus) {

                    JSONObject jsonObj = JsonUtil.getJsonObject(result);
                    int status = jsonObj.getInteger("status");

                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            // parseOrdeDetails tolerates a missing goods_id or text_regulate, but
                            // the other fields are read directly.
                            OrderMessageInfo orderMessageInfo=parseOrdeDetails(data);
                            handler.onGetMyOrderDetailsSuccess(orderMessageInfo);
                        }

                    } else {
                        if (handler != null) {
                            handler.onGetMyOrderDetailsError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if (handler != null) {
                        handler.onGetMyOrderDetailsError("获取失败 ，请稍后再试！");
                    }
                }


            }
        });

    }

    /**
     * Reads the review left on order payId and passes its content, level and time to the handler.
     */
    @Override
    public void getReview(String payId, final GetReviewHandler handler) {

        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("pay_id", String.valueOf(payId))
                .build();

        String url="https://api.service.example/interface.php/V2/PubApi/GetReview";
        LogUtil.e(TAG,"url = "+url+"pay_id ="+payId);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus) {

                    JSONObject jsonObj = JsonUtil.getJsonObject(result);
                    int status = jsonObj.getInteger("status");

                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            JSONObject data = jsonObj.getJSONObject("data");
                            String content=data.getString("review_content");
                            // review_level stays an Integer, not an int, so a missing level
                            // reaches the handler as null instead of throwing here.
                            Integer review_level=data.getInteger("review_level");
                            String review_time=data.getString("review_time");

                            handler.onGetReviewSuccess(content,review_level,review_time);
                        }

                    } else {
                        if (handler != null) {
                            handler.onGetReviewError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if (handler != null) {
                        handler.onGetReviewError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Submits a review for order payId with a numeric level and text. Success carries no data
     * back.
     */
    @Override
    public void addReview(String payId, int reviewLevel, String content, final AddReviewHandler handler) {

        // The level goes as decimal text and the text under content, so reviewLevel 5 is sent as
        // review_level=5.
        FormBody formBody=new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("pay_id", String.valueOf(payId))
                .add("review_level",String.valueOf(reviewLevel))
                .add("content",String.valueOf(content))
                .build();

        String url="https://api.service.example/interface.php/V2/PubApi/AddReview";
        LogUtil.e(TAG,"url = "+url+"pay_id ="+payId+"review_level ="+reviewLevel+"content ="+content);

        MyOkHttp.postStringAsync(url, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if(handler!=null){
                    handler.onLinkError("请检查您的网络连接");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result=response.body().string();
                LogUtil.e(TAG,result);

                boolean isHasData=result.matches("^\\{.*\"data\".*\\}$");
                boolean isHasMsg=result.matches("^\\{.*\"msg\".*\\}$");
                boolean isHasStatus=result.matches("^\\{.*\"status\".*\\}$");

                if(isHasData&&isHasMsg&&isHasStatus) {

                    JSONObject jsonObj = JsonUtil.getJsonObject(result);
                    int status = jsonObj.getInteger("status");

                    if (status == 200 || status == 201 || status == 202 || status == 203) {

                        if (handler != null) {
                            // The status code alone decides success; data is not read.
                            handler.onAddReviewSuccess();
                        }

                    } else {
                        if (handler != null) {
                            handler.onAddReviewError("获取失败 ，请稍后再试！");
                        }
                    }

                }else{
                    if (handler != null) {
                        handler.onAddReviewError("获取失败 ，请稍后再试！");
                    }
                }

            }
        });

    }

    /**
     * Builds the order detail bean from flat keys of data. The main fields are read directly,
     * while goods_id and the description are each read inside their own try.
     */
    private OrderMessageInfo parseOrdeDetails(JSONObject data){

        OrderMessageInfo orderMessageInfo=new OrderMessageInfo();
        // order_id becomes the bean's id, order_name its name and pay_status its payment state.
        orderMessageInfo.setId(data.getString("order_id"));
        orderMessageInfo.setName(data.getString("order_name"));
        orderMessageInfo.setPayStatus(data.getInteger("pay_status"));
        orderMessageInfo.setPrice(data.getString("price"));
        orderMessageInfo.setBonus_money(data.getString("bonus_money"));
        orderMessageInfo.setMember_money(data.getString("member_money"));
        orderMessageInfo.setLastPrice(data.getString("last_price"));
        orderMessageInfo.setFrom_where(data.getString("from_where"));
        orderMessageInfo.setImgUrl(data.getString("img_url"));
        orderMessageInfo.setBonusId(data.getString("bonus_id"));

        // Any exception here is printed and goods_id is left unset, so the rest of the bean is
        // still built and returned.
        try {
            orderMessageInfo.setGoods_id(data.getString("goods_id"));
        }catch (Exception e){e.printStackTrace();}

        try {
            // When text_regulate is missing, getJSONObject returns null and the next call throws.
            // The catch then leaves the context unset and parsing continues.
            JSONObject text_regulate=data.getJSONObject("text_regulate");
            String text1=text_regulate.getString("text1");
            String text2=text_regulate.getString("text2");
            // Each text is prefixed with two full-width spaces and the two are joined by a
            // newline. For example, text1 A and text2 B give a first line indented A and a second
            // line indented B.
            orderMessageInfo.setContext("　　"+text1+"\n"+"　　"+text2);
        }catch(Exception e){e.printStackTrace();}

        return orderMessageInfo;

    }

    /**
     * Maps each element of the question array to a CommonQuestionInfo and keeps all five fields as
     * strings in array order. An empty array gives an empty list.
     */
    private List<CommonQuestionInfo>parseCommonQuestion(JSONArray array){

        List<CommonQuestionInfo>questionInfoList=new ArrayList<>();
        for(int i=0;i<array.size();i++){

            JSONObject object=array.getJSONObject(i);
            CommonQuestionInfo commonQuestionInfo=new CommonQuestionInfo();

            commonQuestionInfo.setId(object.getString("id"));
            commonQuestionInfo.setQuestion(object.getString("question"));
            commonQuestionInfo.setSort(object.getString("sort"));
            commonQuestionInfo.setStatus(object.getString("status"));
            commonQuestionInfo.setUrl(object.getString("url"));
            questionInfoList.add(commonQuestionInfo);

        }

        return questionInfoList;
    }

    /**
     * Maps data.records to PayHisInfo beans in order. data must contain records, because size is
     * called on the array directly.
     */
    private List<PayHisInfo>parsePayHis(JSONObject data){

        List<PayHisInfo>payHisInfoList=new ArrayList<>();
        JSONArray records=data.getJSONArray("records");
        for(int i=0;i<records.size();i++){

            JSONObject object=records.getJSONObject(i);
            PayHisInfo payHisInfo=new PayHisInfo();

            payHisInfo.setCard_id(object.getString("card_id"));
            payHisInfo.setCard_money(object.getString("card_money"));
            payHisInfo.setId(object.getString("id"));
            payHisInfo.setRecharge_time(object.getString("recharge_time"));
            payHisInfoList.add(payHisInfo);

        }

        return payHisInfoList;
    }

    /**
     * Maps data.bonus_list to RedPacketInfo beans, including bonus_id, which parseHb does not set.
     */
    private List<RedPacketInfo>parseOrderRedPack(JSONObject data){

        List<RedPacketInfo>packetInfoList=new ArrayList<>();
        JSONArray bonus_list=data.getJSONArray("bonus_list");
        for(int i=0;i<bonus_list.size();i++){
            JSONObject object=bonus_list.getJSONObject(i);
            RedPacketInfo redPacketInfo=new RedPacketInfo();

            redPacketInfo.setBonus_id(object.getString("bonus_id"));
            redPacketInfo.setBonus_money(object.getString("bonus_money"));
            redPacketInfo.setBonus_text(object.getString("bonus_text"));
            // expire is the only field read as an Integer. The others stay strings, with null for
            // a missing key.
            redPacketInfo.setExpire(object.getInteger("expire"));
            redPacketInfo.setIndate(object.getString("indate"));
            redPacketInfo.setLowest_limit(object.getString("lowest_limit"));
            redPacketInfo.setSource_type(object.getString("source_type"));
            packetInfoList.add(redPacketInfo);
        }

        return packetInfoList;
    }

    /**
     * Builds the order bean from data.goods_info. Name, price, image and level_sale are read
     * directly, while order id, goods id, order number and the description are each read inside
     * their own try.
     */
    private OrderMessageInfo parsePlaceOrder(JSONObject data){

        JSONObject goods_info = data.getJSONObject("goods_info");

        OrderMessageInfo orderMessageInfo=new OrderMessageInfo();
        orderMessageInfo.setName(goods_info.getString("goods_name"));
        orderMessageInfo.setPrice(goods_info.getString("price"));
        orderMessageInfo.setImgUrl(goods_info.getString("img_url"));

        try {
            orderMessageInfo.setId(goods_info.getString("order_id"));
        }catch (Exception e){e.printStackTrace();}

        try {
            orderMessageInfo.setGoods_id(goods_info.getString("goods_id"));
        }catch (Exception e){e.printStackTrace();}

        try {
            // order_sn from the goods info is stored as the bean's pay_sn.
            orderMessageInfo.setPay_sn(goods_info.getString("order_sn"));
        }catch (Exception e){e.printStackTrace();}

        // level_sale is read as an Integer outside any try.
        orderMessageInfo.setLevelSale(goods_info.getInteger("level_sale"));

        try {
            JSONObject text_regulate=goods_info.getJSONObject("text_regulate");
            String text1=text_regulate.getString("text1");
            String text2=text_regulate.getString("text2");
            // The description is built the same way as in parseOrdeDetails: two lines, each
            // indented by two full-width spaces.
            orderMessageInfo.setContext("　　"+text1+"\n　　"+text2);
        }catch (Exception e){e.printStackTrace();}

        return orderMessageInfo;
    }

    /**
     * Maps the flat payment fields of data. pay_id becomes the bean's id, pay_name its name and
     * pay_price its price, together with the order image, serial number and user balance.
     */
    private OrderMessageInfo parseOrderMsg(JSONObject data){

        OrderMessageInfo info=new OrderMessageInfo();
        info.setOrderImg(data.getString("order_img"));
        info.setId(data.getString("pay_id"));
        info.setName(data.getString("pay_name"));
        info.setPrice(data.getString("pay_price"));
        info.setPay_sn(data.getString("pay_sn"));
        info.setUser_balance(data.getString("user_balance"));

        return info;
    }

    /**
     * Maps data.regulateList to PsychologyTestInfo beans. Each keeps its record id, goods name,
     * title, pay time, image and url, in list order.
     */
    private List<PsychologyTestInfo>parseMyAdjust(JSONObject data){

        List<PsychologyTestInfo>psychologyTestInfoList=new ArrayList<>();
        JSONArray regulateList=data.getJSONArray("regulateList");
        for(int i=0;i<regulateList.size();i++){
            JSONObject jsonObj=regulateList.getJSONObject(i);
            PsychologyTestInfo info=new PsychologyTestInfo();

            info.setRecord_id(jsonObj.getString("record_id"));
            info.setGoods_iname(jsonObj.getString("goods_iname"));
            info.setTitle(jsonObj.getString("title"));
            info.setPay_time(jsonObj.getString("pay_time"));
            info.setImgUrl(jsonObj.getString("img_url"));
            info.setUrl(jsonObj.getString("url"));

            psychologyTestInfoList.add(info);

        }

        return psychologyTestInfoList;
    }

    /**
     * Maps data.BonusList to RedPacketInfo beans. It sets money, text, expiry, validity, lowest
     * limit and source type, but not bonus_id.
     */
    private List<RedPacketInfo>parseHb(JSONObject data){

        List<RedPacketInfo>redPacketInfoList=new ArrayList<>();

        JSONArray BonusList=data.getJSONArray("BonusList");
        for(int i=0;i<BonusList.size();i++){
            JSONObject object=BonusList.getJSONObject(i);
            RedPacketInfo redPacketInfo=new RedPacketInfo();

            redPacketInfo.setBonus_money(object.getString("bonus_money"));
            redPacketInfo.setBonus_text(object.getString("bonus_text"));
            // expire goes in as an Integer, as it does in parseOrderRedPack.
            redPacketInfo.setExpire(object.getInteger("expire"));
            redPacketInfo.setIndate(object.getString("indate"));
            redPacketInfo.setLowest_limit(object.getString("lowest_limit"));
            redPacketInfo.setSource_type(object.getString("source_type"));

            redPacketInfoList.add(redPacketInfo);
        }

        return redPacketInfoList;
    }

    /**
     * Maps each array element to a VipInfo with id, name, price, unit, content and sort, in array
     * order. over_time is not read in the list.
     */
    private List<VipInfo>parseVipListInfo(JSONArray data){

        List<VipInfo>vipInfoList=new ArrayList<>();

        for(int i=0;i<data.size();i++){

            JSONObject jsonObj=data.getJSONObject(i);
            VipInfo vipInfo=new VipInfo();
            vipInfo.setLevel_id(jsonObj.getString("level_id"));
            vipInfo.setLevel_name(jsonObj.getString("level_name"));
            vipInfo.setLevel_price(jsonObj.getString("level_price"));
            vipInfo.setLevel_unit(jsonObj.getString("level_unit"));
            vipInfo.setLevel_content(jsonObj.getString("level_content"));
            vipInfo.setLevel_sort(jsonObj.getString("level_sort"));

            vipInfoList.add(vipInfo);

        }

        return vipInfoList;
    }

    /**
     * Reads one level directly from data. Its id comes from the upper-case key ID, while the list
     * form uses level_id. It adds over_time and has no unit.
     */
    private VipInfo parseVipInfo(JSONObject data){

        VipInfo vipInfo=new VipInfo();

        vipInfo.setLevel_content(data.getString("level_content"));
        vipInfo.setLevel_name(data.getString("level_name"));
        vipInfo.setLevel_price(data.getString("level_price"));
        vipInfo.setLevel_sort(data.getString("level_sort"));
        vipInfo.setOver_time(data.getString("over_time"));
        vipInfo.setLevel_id(data.getString("ID"));

        return vipInfo;
    }

    /**
     * Maps data.measureList to PsychologyTestInfo beans. The content key is stored as the
     * subheading, and complete_time is kept as the completion time.
     */
    private List<PsychologyTestInfo>parseMyMeasure(JSONObject data){

        List<PsychologyTestInfo>myMeasure=new ArrayList<>();
        JSONArray measureList=data.getJSONArray("measureList");
        for(int i=0;i<measureList.size();i++){
            JSONObject jsonObj=measureList.getJSONObject(i);
            PsychologyTestInfo testInfo=new PsychologyTestInfo();
            testInfo.setRecord_id(jsonObj.getString("record_id"));
            testInfo.setGoods_iname(jsonObj.getString("goods_iname"));
            testInfo.setTitle(jsonObj.getString("title"));
            testInfo.setSubheading(jsonObj.getString("content"));
            testInfo.setComplete_time(jsonObj.getString("complete_time"));
            testInfo.setImgUrl(jsonObj.getString("img_url"));
            testInfo.setUrl(jsonObj.getString("url"));
            myMeasure.add(testInfo);
        }
        return myMeasure;
    }

    /**
     * Maps data.orderList to OrderMessageInfo beans. orderListCount must be present, because it is
     * unboxed to int even when the list is empty.
     */
    private List<OrderMessageInfo>parseMyOder(JSONObject data){

        List<OrderMessageInfo>orderList=new ArrayList<>();
        int orderCount=data.getInteger("orderListCount");
        JSONArray orderListJson=data.getJSONArray("orderList");
        for(int i=0;i<orderListJson.size();i++){
            JSONObject order=orderListJson.getJSONObject(i);
            OrderMessageInfo orderInfo=new OrderMessageInfo();
            orderInfo.setId(order.getString("order_id"));
            orderInfo.setLastPrice(order.getString("last_price"));
            orderInfo.setName(order.getString("order_name"));
            // order_sn is stored as the bean's num, not its pay_sn.
            orderInfo.setNum(order.getString("order_sn"));
            // The same total is set on every bean. For example, a count of 37 with a page of ten
            // orders gives ten beans, each holding 37.
            orderInfo.setOrderCount(orderCount);
            orderInfo.setOrderTime(order.getString("order_time"));
            orderInfo.setPayTime(order.getString("pay_time"));
            orderInfo.setPrice(order.getString("price"));
            orderInfo.setPayStatus(order.getInteger("pay_status"));
            // review is read as an Integer, the same way as pay_status on the line above.
            orderInfo.setReview(order.getInteger("review"));

            orderList.add(orderInfo);
        }

        return orderList;
    }

    /**
     * Maps data.sleepList to PsychologyTestInfo beans with the full set of display fields,
     * including sale price and the isWrite flag.
     */
    private List<PsychologyTestInfo>parsePsyAdjust(JSONObject data){

        List<PsychologyTestInfo>psychologyTestInfoList=new ArrayList<>();
        JSONArray sleepList=data.getJSONArray("sleepList");
        for(int i=0;i<sleepList.size();i++){
            JSONObject jsonObj=sleepList.getJSONObject(i);
            PsychologyTestInfo info=new PsychologyTestInfo();

            info.setTitle(jsonObj.getString("title"));
            info.setGoods_iname(jsonObj.getString("goods_iname"));
            // measure_users, the number of users who took the test, is kept as text in testNum.
            info.setTestNum(jsonObj.getString("measure_users"));
            info.setSubheading(jsonObj.getString("content"));
            info.setUrl(jsonObj.getString("url"));
            info.setImgUrl(jsonObj.getString("img_url"));
            info.setSale_price(jsonObj.getString("sale_price"));
            info.setIsWrite(jsonObj.getInteger("isWrite"));

            // is_pay is optional. A failure is printed and the flag is left unset, while isWrite
            // above is read without a guard.
            try {
                info.setIs_pay(jsonObj.getInteger("is_pay"));
            }catch(Exception e){e.printStackTrace();}

            psychologyTestInfoList.add(info);

        }

        return psychologyTestInfoList;
    }

    /**
     * Maps data.sleepList to PsychologyTestInfo beans with the display fields only. Price and
     * payment flags are left unset.
     */
    private List<PsychologyTestInfo>parseSleepTryInventory(JSONObject data){

        List<PsychologyTestInfo>psychologyTestInfoList=new ArrayList<>();
        JSONArray sleepList=data.getJSONArray("sleepList");
        for(int i=0;i<sleepList.size();i++){
            JSONObject jsonObj=sleepList.getJSONObject(i);
            PsychologyTestInfo info=new PsychologyTestInfo();

            info.setTitle(jsonObj.getString("title"));
            info.setGoods_iname(jsonObj.getString("goods_iname"));
            info.setTestNum(jsonObj.getString("measure_users"));
            info.setSubheading(jsonObj.getString("content"));
            info.setUrl(jsonObj.getString("url"));
            info.setImgUrl(jsonObj.getString("img_url"));

            psychologyTestInfoList.add(info);

        }

        return psychologyTestInfoList;
    }

    /**
     * Maps data.newsList to PsychologyInfo beans. news_writer becomes the author, url the inventor
     * url and top_title the top title.
     */
    private List<PsychologyInfo>parseAllpsyInfo(JSONObject data){

        List<PsychologyInfo>psychologyInfoList=new ArrayList<>();
        JSONArray newsList=data.getJSONArray("newsList");
        for(int i=0;i<newsList.size();i++){

            JSONObject jsonObject=newsList.getJSONObject(i);
            PsychologyInfo info=new PsychologyInfo();
            info.setTitle(jsonObject.getString("title"));
            info.setAuthor(jsonObject.getString("news_writer"));
            info.setContent(jsonObject.getString("content"));
            // A failure while reading img_url is dropped silently, with no print, and the image is
            // left unset.
            try {
                info.setImgUrl(jsonObject.getString("img_url"));
            }catch (Exception e){}
            info.setInventorUrl(jsonObject.getString("url"));
            info.setTopTitle(jsonObject.getString("top_title"));

            psychologyInfoList.add(info);

        }

        return psychologyInfoList;
    }

    /**
     * Maps data.news to PsychologyInfo beans that carry only a title and a url. The home page
     * needs no more for these entries.
     */
    private List<PsychologyInfo>parsePsyCholoInfo(JSONObject data){

        List<PsychologyInfo>psychologyInfoList=new ArrayList<>();
        JSONArray news=data.getJSONArray("news");
        for(int i=0;i<news.size();i++){

            JSONObject jsonObj=news.getJSONObject(i);
            PsychologyInfo info=new PsychologyInfo();
            info.setTitle(jsonObj.getString("title"));
            info.setInventorUrl(jsonObj.getString("url"));

            psychologyInfoList.add(info);

        }

        return psychologyInfoList;
    }

    /**
     * Maps data.sub_inventory to HpColumnInfo beans: name, url, top title and the is_pay flag.
     */
    private List<HpColumnInfo>parseHpColumnInfo(JSONObject data){

        List<HpColumnInfo>hpColumnInfoList=new ArrayList<>();
        JSONArray subInventory=data.getJSONArray("sub_inventory");

        for(int i=0;i<subInventory.size();i++){

            JSONObject jsonObj=subInventory.getJSONObject(i);
            HpColumnInfo info=new HpColumnInfo();
            info.setGoods_iname(jsonObj.getString("goods_iname"));
            info.setInventoryUrl(jsonObj.getString("url"));
            info.setTopTitle(jsonObj.getString("top_title"));
            // is_pay is read as an Integer and passed to setIspay.
            info.setIspay(jsonObj.getInteger("is_pay"));

            hpColumnInfoList.add(info);
        }

        return hpColumnInfoList;
    }

    /**
     * Returns null when data.regulate is an empty object, so getHpDate's handler must accept a
     * null RegulateInfo. Otherwise it copies all ten fields as strings, with record_id going to
     * recordId.
     */
    private RegulateInfo parseRegulateInfo(JSONObject data){

        JSONObject regulate=data.getJSONObject("regulate");
        RegulateInfo regulateInfo=null;

        // isEmpty is called on the result directly, so the regulate key must be present in the
        // response. fastjson returns null for a missing key.
        if(!regulate.isEmpty()){

            regulateInfo=new RegulateInfo();
            regulateInfo.setCountPlan(regulate.getString("countPlan"));
            regulateInfo.setCreate_time(regulate.getString("create_time"));
            regulateInfo.setDays(regulate.getString("days"));
            regulateInfo.setFirst_play_time(regulate.getString("first_play_time"));
            regulateInfo.setPlay_list(regulate.getString("play_list"));
            regulateInfo.setProgress(regulate.getString("progress"));
            regulateInfo.setRegulate_name(regulate.getString("regulate_name"));
            regulateInfo.setId(regulate.getString("id"));
            regulateInfo.setStatus(regulate.getString("status"));
            regulateInfo.setRecordId(regulate.getString("record_id"));

        }

        return regulateInfo;
    }

}
