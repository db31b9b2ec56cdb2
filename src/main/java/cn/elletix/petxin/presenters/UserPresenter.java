/*
 * Relays user-related requests from a screen to the shared IUserModel and routes each asynchronous
 * reply back to the one view given at construction. Every public method hands the model a new
 * anonymous handler with three callbacks: success and error go to a request-specific view
 * interface, and link failures go to INetworkView.onNetworkError with code 0. Except in
 * checkVersion, each forward first checks that the view implements the target interface, so one
 * view receives only the replies it declares. getPsyInfo, getMyOrder, getMyMeasure and getMyAdjust
 * capture their page number and load type and echo them back with results and errors.
 */
package cn.elletix.petxin.presenters;

import android.support.annotation.Nullable;

import cn.elletix.petxin.bean.CommonQuestionInfo;
import cn.elletix.petxin.bean.HpColumnInfo;
import cn.elletix.petxin.bean.OrderMessageInfo;
import cn.elletix.petxin.bean.PayHisInfo;
import cn.elletix.petxin.bean.PsychologyInfo;
import cn.elletix.petxin.bean.PsychologyTestInfo;
import cn.elletix.petxin.bean.RedPacketInfo;
import cn.elletix.petxin.bean.RegulateInfo;
import cn.elletix.petxin.bean.VipInfo;
import cn.elletix.petxin.models.IUserModel;
import cn.elletix.petxin.models.UserModel;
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
import cn.elletix.petxin.views.IAddReviewView;
import cn.elletix.petxin.views.IBuyUserLevelView;
import cn.elletix.petxin.views.ICheckVersionView;
import cn.elletix.petxin.views.IDeleteOrderView;
import cn.elletix.petxin.views.IGetHbListView;
import cn.elletix.petxin.views.IGetHelpQuestionView;
import cn.elletix.petxin.views.IGetHpDateView;
import cn.elletix.petxin.views.IGetMyAccountView;
import cn.elletix.petxin.views.IGetMyAdjustView;
import cn.elletix.petxin.views.IGetMyInformaiontListView;
import cn.elletix.petxin.views.IGetMyMeasureView;
import cn.elletix.petxin.views.IGetMyOrderDetailsView;
import cn.elletix.petxin.views.IGetMyOrderView;
import cn.elletix.petxin.views.IGetOrderDetailView;
import cn.elletix.petxin.views.IGetPsyInfoView;
import cn.elletix.petxin.views.IGetPsytryInventoryView;
import cn.elletix.petxin.views.IGetRechargeHistoryView;
import cn.elletix.petxin.views.IGetReviewView;
import cn.elletix.petxin.views.IGetSleepInventoryListView;
import cn.elletix.petxin.views.IGetVipDetailsView;
import cn.elletix.petxin.views.IGetVipListView;
import cn.elletix.petxin.views.IImmediatelyOrderView;
import cn.elletix.petxin.views.IIsHaveFeedReplyView;
import cn.elletix.petxin.views.INetworkView;
import cn.elletix.petxin.views.IPersonalIndexView;
import cn.elletix.petxin.views.IRegulateOrderDetailView;
import cn.elletix.petxin.views.ISaveMyInformaiontListView;
import cn.elletix.petxin.views.ISubmitRechargeView;
import cn.elletix.petxin.views.IUserView;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class UserPresenter {
    /**
     * The only view this presenter reports to. The constructor sets it, and each handler reads it
     * when a reply arrives. It may be null; the guarded callbacks then drop the reply without
     * doing anything.
     */
    private IUserView mView;
    /**
     * The model comes from UserModel's static accessor when the presenter is built. Every request
     * from every method goes through this one reference, and each call passes its own handler
     * object.
     */
    private IUserModel mUser = UserModel.getInstance();

    /**
     * A null view is accepted here. checkVersion is the exception: it needs a non-null view that
     * implements both ICheckVersionView and INetworkView, because its callbacks cast without a
     * check.
     */
    public UserPresenter( @Nullable IUserView userView) {
        mView = userView;
    }

    // 首页
    public void getHpDate(){
        // The model delivers all home-page data in one reply: a banner JSONArray, a list of
        // PsychologyInfo, the column list and a RegulateInfo. They are forwarded unchanged and in
        // that order.
        mUser.getHpDate(new GetHpDateHandler() {
            // The handler side spells this method ongetHpDateSuccess with a lower-case g, and an
            // override must match that spelling exactly. The view side uses onGetHpDateSuccess.
            @Override
            public void ongetHpDateSuccess(JSONArray banners, List<PsychologyInfo> psylist, List<HpColumnInfo> hpColumnList, RegulateInfo regulateInfo) {
                // The instanceof test does two jobs. It makes the cast possible, and it filters
                // out views that never asked for this data, so a screen without IGetHpDateView
                // ignores the reply.
                if (mView != null && mView instanceof IGetHpDateView)
                    ((IGetHpDateView)mView).onGetHpDateSuccess(banners,psylist,hpColumnList,regulateInfo);
            }

            @Override
            public void ongetHpDateError(String msg) {
                if (mView != null&& mView instanceof IGetHpDateView)
                    ((IGetHpDateView)mView).onGetHpDateError(msg);

            }
            // Connection failures go to the generic INetworkView, not to IGetHpDateView. A view
            // must implement both interfaces to hear about every outcome of this request.
            @Override
            public void onLinkError(String msg) {
                if (mView!=null&&mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(msg,0);
            }
        });
    }


    //查看版本
    public void checkVersion(){
        // The three callbacks below cast mView directly, with no null or type check. The view
        // passed to the constructor must be non-null and implement ICheckVersionView and
        // INetworkView before this runs, or the cast throws when the reply arrives.
        mUser.checkVersion(new CheckVersionHandler() {
            // Four values pass straight through: version code, version name, ControlVersion and
            // download path. This presenter does not compare them with anything, so any update
            // decision is left to the view.
            @Override
            public void onCheckVersionSuccess(int VersionCode, String VersionName, int ControlVersion, String DownloadPath) {
                ((ICheckVersionView)mView).onGetVersionSuccess(VersionCode,VersionName,ControlVersion,DownloadPath);
            }

            @Override
            public void onCheckVersionError(String msg) {
                ((ICheckVersionView)mView).onGetVersionError(msg);
            }

            @Override
            public void onLinkError(String msg) {
                ((INetworkView)mView).onNetworkError(msg,0);

            }
        });
    }

    //获取心里列表

    public  void  getPsyInfo(final int Pagenum,final  int LoadType){

        // Only Pagenum is sent to the model. LoadType never leaves this presenter; the handler
        // captures it only so it can be handed back with the result. Both parameters are final
        // because the anonymous class reads them after this method returns.
        mUser.getPsyInfo(Pagenum, new GetPsyInfoHandler() {
            @Override
            public void ongetPsyInfoSuccess(List<PsychologyInfo> mPsychologyList) {
                if (mView!=null&&mView instanceof IGetPsyInfoView)
                    ((IGetPsyInfoView)mView).onGetPsyInfoSuccess(mPsychologyList,Pagenum,LoadType);

            }

            // The model-side callback is spelled ongePsyInfoError, and an override must keep that
            // exact name.
            @Override
            public void ongePsyInfoError(String msg) {
                // Error replies carry the same Pagenum and LoadType as the request. For example, a
                // failed fetch of page 2 reaches the view as onGetPsyInfoError(msg, 2, LoadType),
                // so the view can tell which page failed.
                if (mView!=null&&mView instanceof IGetPsyInfoView)
                    ((IGetPsyInfoView)mView).onGetPsyInfoError(msg,Pagenum,LoadType);
            }

            @Override
            public void onLinkError(String msg) {
                // Link errors carry only the message and code 0, not Pagenum or LoadType. The view
                // cannot learn from this call which page was lost.
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(msg,0);
            }
        });
    }

    //获取催眠产品列表
    public void getSleepInventoryList(){
        // One reply brings a banner JSONArray together with a list of PsychologyTestInfo. No page
        // number is sent from here.
        mUser.getSleepInventoryList(new GetSleepInventoryListHandler() {
            @Override
            public void ongetSleepInventoryListSuccess(JSONArray banners, List<PsychologyTestInfo> list) {
                if(mView!=null&&mView instanceof IGetSleepInventoryListView)
                    ((IGetSleepInventoryListView)mView).onGetSleepInventoryListSuccess(banners,list);
            }

            @Override
            public void ongetSleepInventoryListError(String msg) {
                if (mView!=null&& mView instanceof IGetSleepInventoryListView)
                    ((IGetSleepInventoryListView)mView).onGetSleepInventoryListError(msg);

            }

            @Override
            public void onLinkError(String msg) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(msg,0);

            }
        });
    }

    ////获取问卷列表

    public  void  getPsytryInventory(){
        // The model method is spelled getPstryInventory, while this presenter and its view use
        // Psytry. The two names differ, but this is the call that serves getPsytryInventory.
        mUser.getPstryInventory(new GetPsyTryInventoryHandler() {
            @Override
            public void ongetPsyTryInventorySuccess(JSONArray banners, List<PsychologyTestInfo> PstryInventoryList) {
                // Banners and the list arrive in the same callback. The view therefore gets both
                // together, or on failure only an error message.
                if (mView!=null&& mView instanceof IGetPsytryInventoryView)
                    ((IGetPsytryInventoryView)mView).onGetPsytryInventorySuccess(banners,PstryInventoryList);

            }

            @Override
            public void ongetPsyTryInventoryError(String msg) {
                if (mView!=null&& mView instanceof IGetPsytryInventoryView)
                    ((IGetPsytryInventoryView)mView).onGetPsytryInventoryError(msg);

            }

            @Override
            public void onLinkError(String msg) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(msg,0);

            }
        });
    }

    // 获取我的订单
    public void getMyOrder(int state , final int Pagenum, final int LoadType){
        // state is passed to the model but not captured, so the callbacks carry only Pagenum and
        // LoadType. A view that shows several states at once cannot tell from a reply which state
        // it belongs to.
        mUser.getMyOrder(state, Pagenum, new GetMyOrderHandler() {
            @Override
            public void onGetMyOrderSuccess(List<OrderMessageInfo> list) {
                if (mView!=null&& mView instanceof IGetMyOrderView)
                    ((IGetMyOrderView)mView).onGetMyOrderSuccess(list,Pagenum,LoadType);

            }

            @Override
            public void onGetMyOrderError(String message) {
                if (mView!=null&& mView instanceof IGetMyOrderView)
                    ((IGetMyOrderView)mView).onGetMyOrderError(message,Pagenum,LoadType);

            }

            @Override
            public void onLinkError(String message) {
                // As in the other paged calls, a link failure drops Pagenum and LoadType. It
                // reaches the view only as onNetworkError(message, 0).
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    // 获取个人首页数据
    public void getPersonalIndex(){
        // The reply is a single VipInfo object, forwarded as is, even though the parameter is
        // named VipLevelList.
        mUser.getPersonalIndex(new PersonalIndexHandler() {
            @Override
            public void onPersonalIndexSuccess(VipInfo VipLevelList) {
                if (mView!=null&& mView instanceof IPersonalIndexView)
                    ((IPersonalIndexView)mView).onPersonalIndexSuccess(VipLevelList);

            }

            @Override
            public void onPersonalIndexError(String message) {
                if (mView!=null&& mView instanceof IPersonalIndexView)
                    ((IPersonalIndexView)mView).onPersonalIndexError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    // 获取我的测量列表
    public void getMyMeasure(int Pagenum, final int LoadType){
        // Pagenum is not declared final but is still read inside the handler. It must therefore
        // stay effectively final: reassigning it anywhere in this method would stop the code
        // compiling.
        mUser.getMyMeasure(Pagenum, new GetMyMeasureHandler() {
            @Override
            public void onGetMyMeasureSuccess(List<PsychologyTestInfo> predictResultList) {
                // Results arrive as PsychologyTestInfo items, together with the page and load type
                // of the request.
                if (mView!=null&& mView instanceof IGetMyMeasureView)
                    ((IGetMyMeasureView)mView).onGetMyMeasureSuccess(predictResultList,Pagenum,LoadType);

            }

            @Override
            public void onGetMyMeasureError(String message) {
                if (mView!=null&& mView instanceof IGetMyMeasureView)
                    ((IGetMyMeasureView)mView).onGetMyMeasureError(message,Pagenum,LoadType);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    // 获取会员详情
    public  void  getVipDetails(String orderid){
        // Looks up one VipInfo by the order id passed in. The view callbacks drop the s, as
        // onGetVipDetailSuccess and onGetVipDetailError, so implementers of IGetVipDetailsView
        // must use those spellings.
        mUser.getVipDetails(orderid, new GetVipDetailsHandler() {
            @Override
            public void onGetVipDetailsSuccess(VipInfo VipList) {
                if (mView!=null&& mView instanceof IGetVipDetailsView)
                    ((IGetVipDetailsView)mView).onGetVipDetailSuccess(VipList);

            }

            @Override
            public void onGetVipDetailsError(String message) {
                if (mView!=null&& mView instanceof IGetVipDetailsView)
                    ((IGetVipDetailsView)mView).onGetVipDetailError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    // 获取会员列表
    public void getVipList(){
        // Takes no arguments and sends no page number. The reply is a List of VipInfo in a single
        // callback.
        mUser.getVipList(new GetVipListHandler() {
            @Override
            public void onGetVipListSuccess(List<VipInfo> VipLevelList) {
                if (mView!=null&& mView instanceof IGetVipListView)
                    ((IGetVipListView)mView).onGetVipListSuccess(VipLevelList);

            }

            @Override
            public void onGetVipListError(String message) {
                if (mView!=null&& mView instanceof IGetVipListView)
                    ((IGetVipListView)mView).onGetVipListError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    // 获取个人信息
    public  void  getMyInformation(){
        // The profile arrives as three separate strings (name, sex and birth date), not as one
        // object. The view receives them in the same order.
        mUser.getMyInformation(new GetMyInformationHandler() {
            @Override
            public void onGetMyInformationSuccess(String username, String usersex, String birtdate) {
                if (mView!=null&& mView instanceof IGetMyInformaiontListView)
                    ((IGetMyInformaiontListView)mView).onGetMyInformaiontListSuccess(username,usersex,birtdate);

            }

            @Override
            public void onGetMyInformationError(String message) {
                if (mView!=null&& mView instanceof IGetMyInformaiontListView)
                    ((IGetMyInformaiontListView)mView).onGetMyInformaiontListError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    // 设置用户信息
    public void saveMyInformation(String nickname,String sex, String birthdate){
        // Sends the three edited fields in one request. Success carries no data, so a view that
        // needs the saved values must keep its own copy or call getMyInformation again.
        mUser.saveMyInformation(nickname, sex, birthdate, new SaveMyInformationHandler() {
            @Override
            public void onSaveMyInformationSuccess() {
                if (mView!=null&& mView instanceof ISaveMyInformaiontListView)
                    ((ISaveMyInformaiontListView)mView).onSaveMyInformaiontListSuccess();

            }

            @Override
            public void onSaveMyInformationError(String message) {
                if (mView!=null&& mView instanceof ISaveMyInformaiontListView)
                    ((ISaveMyInformaiontListView)mView).onSaveMyInformaiontListError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);
            }
        });

    }


    // 获取红包列表
    public void getHbList(int Pagenum){
        // Pagenum goes to the model, but unlike the other paged calls here, neither it nor a load
        // type comes back. The view must keep track of which page it asked for.
        mUser.getHbList(Pagenum, new GetHBListHandler() {
            @Override
            public void onGetHBListSuccess(List<RedPacketInfo> HBList) {
                if (mView!=null&& mView instanceof IGetHbListView)
                    ((IGetHbListView)mView).onGetHbListSuccess(HBList);

            }

            @Override
            public void onGetHBListError(String message) {
                if (mView!=null&& mView instanceof IGetHbListView)
                    ((IGetHbListView)mView).onGetHbListError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });

    }


    // 获取调理记录
    public  void  getMyAdjust(int state,final  int Pagenum, final int LoadType){
        // Same shape as getMyOrder: state and Pagenum go to the model, and Pagenum and LoadType
        // come back with both success and error. For example, a call of (1, 3, LoadType) answers
        // with onGetMyAdjustSuccess(list, 3, LoadType).
        mUser.getMyAdjust(state, Pagenum, new GetMyAdjustHandler() {
            @Override
            public void onGetMyAdjustSuccess(List<PsychologyTestInfo> RegulateList) {
                if (mView!=null&& mView instanceof IGetMyAdjustView)
                    ((IGetMyAdjustView)mView).onGetMyAdjustSuccess(RegulateList,Pagenum,LoadType);

            }

            @Override
            public void onGetMyAdjustError(String message) {
                if (mView!=null&& mView instanceof IGetMyAdjustView)
                    ((IGetMyAdjustView)mView).onGetMyAdjustError(message,Pagenum,LoadType);
            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });

    }

    // 是否有反馈回复
    public  void  isHaveFeedReply(){
        // The answer is a bare int from the model, forwarded without any interpretation. What each
        // value means is left to the view.
        mUser.isHaveFeedReply(new IsHaveFeedReplyHandler() {
            @Override
            public void onIsHaveFeedReplySuccess(int result) {
                if (mView!=null&& mView instanceof IIsHaveFeedReplyView)
                    ((IIsHaveFeedReplyView)mView).onIsHaveFeedReplySuccess(result);

            }

            @Override
            public void onIsHaveFeedReplyError(String message) {
                if (mView!=null&& mView instanceof IIsHaveFeedReplyView)
                    ((IIsHaveFeedReplyView)mView).onIsHaveFeedReplyError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    // 购买会员等级
    public void  buyUserLevel(String level){
        // Sends the chosen level as a string. Success returns only an order id string, which the
        // view receives unchanged.
        mUser.buyUserLevel(level, new BuyUserLevelHandler() {
            @Override
            public void onBuyUserLevelSuccess(String OrderId) {
                if (mView!=null&& mView instanceof IBuyUserLevelView)
                    ((IBuyUserLevelView)mView).onBuyUserLevelSuccess(OrderId);

            }

            @Override
            public void onBuyUserLevelError(String message) {
                if (mView!=null&& mView instanceof IBuyUserLevelView)
                    ((IBuyUserLevelView)mView).onBuyUserLevelError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    // 专属调理方案详情
    public void regulateOrderDetail(String orderid ,final String UserId, final String regulateId){
        // All three ids are sent to the model. The success reply pairs a list of RedPacketInfo,
        // named HpColumnList, with one OrderMessageInfo, and both reach the view together.
        mUser.regulateOrderDetail(orderid, UserId, regulateId, new RegulateOrderDetailHandler() {
            @Override
            public void onRegulateOrderDetailSuccess(List<RedPacketInfo> HpColumnList, OrderMessageInfo orderinfo) {
                if (mView!=null&& mView instanceof IRegulateOrderDetailView)
                    ((IRegulateOrderDetailView)mView).onRegulateOrderDetailSuccess(HpColumnList,orderinfo);

            }

            @Override
            public void onRegulateOrderDetailError(String message) {
                if (mView!=null&& mView instanceof IRegulateOrderDetailView)
                    ((IRegulateOrderDetailView)mView).onRegulateOrderDetailError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    //获取订单详情
    public void GetOrderDetail(String orderid){
        // The name starts with an upper-case G, matching the model's GetOrderDetail, so callers
        // must use that exact spelling. One OrderMessageInfo comes back for the given order id.
        mUser.GetOrderDetail(orderid, new GetOrderDetailHandler() {
            @Override
            public void onGetOrderDetailSuccess(OrderMessageInfo orderinfo) {
                if (mView!=null&& mView instanceof IGetOrderDetailView)
                    ((IGetOrderDetailView)mView).onGetOrderDetailSuccess(orderinfo);

            }

            @Override
            public void onGetOrderDetailError(String message) {
                if (mView!=null&& mView instanceof IGetOrderDetailView)
                    ((IGetOrderDetailView)mView).onGetOrderDetailError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    // 删除订单
    public void deleteOrder(String orderid){
        // Success carries no payload. The view learns only that the deletion went through and must
        // update its own list.
        mUser.deleteOrder(orderid, new DeleteOrderHandler() {
            @Override
            public void onDeleteOrderSuccess() {
                if (mView!=null&& mView instanceof IDeleteOrderView)
                    ((IDeleteOrderView)mView).onDeleteOrderSuccess();

            }

            @Override
            public void onDeleteOrderError(String message) {
                if (mView!=null&& mView instanceof IDeleteOrderView)
                    ((IDeleteOrderView)mView).onDeleteOrderError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    // 立即下单
    public void immediatelyOrder(String cid, String username, String phone, String region, String remark, String paytype){
        // All six arguments are strings and are passed to the model in the order given. Swapping
        // any two would still compile, so callers must keep the order cid, username, phone,
        // region, remark, paytype.
        mUser.immediatelyOrder(cid,  username, phone, region, remark, paytype, new ImmediatelyOrderHandler() {
            @Override
            public void onImmediatelyOrderSuccess(String result) {
                if (mView!=null&& mView instanceof IImmediatelyOrderView)
                    ((IImmediatelyOrderView)mView).onImmediatelyOrderSuccess(result);

            }
            @Override
            public void onImmediatelyOrderError(String message) {
                if (mView!=null&& mView instanceof IImmediatelyOrderView)
                    ((IImmediatelyOrderView)mView).onImmediatelyOrderError(message);

            }
            @Override

            public void onLinkError(String message) {
                // Even the order call reports link failures only through the generic network
                // callback with code 0. IImmediatelyOrderView hears nothing in that case unless
                // the same view also implements INetworkView.
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    // 获取我的余额
    public  void  getMyAccount(){
        // The balance arrives as a String, not a number, and is forwarded unchanged. Any
        // formatting or arithmetic is up to the view.
        mUser.getMyAccount(new GetMyAccountHandler() {
            @Override
            public void onGetMyAccountSuccess(String account) {
                if (mView!=null&& mView instanceof IGetMyAccountView)
                    ((IGetMyAccountView)mView).onGetMyAccountSuccess(account);

            }

            @Override
            public void onGetMyAccountError(String message) {
                if (mView!=null&& mView instanceof IGetMyAccountView)
                    ((IGetMyAccountView)mView).onGetMyAccountError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    // 获取充值记录
    public  void  getRechargeHistory(){
        // This call takes no page number. The model returns one list of PayHisInfo, which is
        // forwarded in a single callback.
        mUser.getRechargeHistory(new GetRechargeHistoryHandler() {
            @Override
            public void onGetRechargeHistorySuccess(List<PayHisInfo> paihislist) {
                if (mView!=null&& mView instanceof IGetRechargeHistoryView)
                    ((IGetRechargeHistoryView)mView).onGetRechargeHistorySuccess(paihislist);

            }

            @Override
            public void onGetRechargeHistoryError(String message) {
                if (mView!=null&& mView instanceof IGetRechargeHistoryView)
                    ((IGetRechargeHistoryView)mView).onGetRechargeHistoryError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    // 充值
    public void submitRecharge(String paytype){
        // Only the pay type is sent. Success gives back an order id string for the view to use.
        mUser.submitRecharge(paytype, new SubmitRechargeHandler() {
            @Override
            public void onSubmitRechargeSuccess(String orderid) {
                if (mView!=null&& mView instanceof ISubmitRechargeView)
                    ((ISubmitRechargeView)mView).onSubmitRechargeSuccess(orderid);

            }

            @Override
            public void onSubmitRechargeError(String message) {
                if (mView!=null&& mView instanceof ISubmitRechargeView)
                    ((ISubmitRechargeView)mView).onSubmitRechargeError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }


    // 获取帮助中心问题
    public  void getHelpQuestion(){
        // Returns the list of CommonQuestionInfo in one reply. No paging arguments are sent.
        mUser.getHelpQuestion(new GetHelpQuestionHandler() {
            @Override
            public void onGetHelpQuestionSuccess(List<CommonQuestionInfo> questionlist) {
                if (mView!=null&& mView instanceof IGetHelpQuestionView)
                    ((IGetHelpQuestionView)mView).onGetHelpQuestionSuccess(questionlist);

            }

            @Override
            public void onGetHelpQuestionError(String message) {
                if (mView!=null&& mView instanceof IGetHelpQuestionView)
                    ((IGetHelpQuestionView)mView).onGetHelpQuestionError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    /**
     * Fetches one OrderMessageInfo by id through the model's getMyOrderDetails, which is a
     * separate call from GetOrderDetail. Each reports to its own view interface, so a screen that
     * implements only one of them receives only that one's replies.
     */
    public void getMyOrderDetails(String oderid){
        mUser.getMyOrderDetails(oderid, new GetMyOrderDetailsHandler() {
            @Override
            public void onGetMyOrderDetailsSuccess(OrderMessageInfo oderinfo) {
                if (mView!=null&& mView instanceof IGetMyOrderDetailsView)
                    ((IGetMyOrderDetailsView)mView).onGetMyOrderDetailsSuccess(oderinfo);

            }

            @Override
            public void onGetMyOrderDetailsError(String message) {
                if (mView!=null&& mView instanceof IGetMyOrderDetailsView)
                    ((IGetMyOrderDetailsView)mView).onGetMyOrderDetailsError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

    /**
     * The stored review comes back as three values: the text, a numeric score and the submit date.
     * They are forwarded in that order.
     */
    public void getReview(String orderid){
        mUser.getReview(orderid, new GetReviewHandler() {
            @Override
            public void onGetReviewSuccess(String content, int score, String submitdate) {
                if (mView!=null&& mView instanceof IGetReviewView)
                    ((IGetReviewView)mView).onGetReviewSuccess(content,score,submitdate);

            }

            @Override
            public void onGetReviewError(String message) {
                if (mView!=null&& mView instanceof IGetReviewView)
                    ((IGetReviewView)mView).onGetReviewError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }


    /**
     * The order id is the last argument here, after text and score. Success carries no data, so a
     * view that wants to show the saved review must call getReview afterwards.
     */
    public void addReview(String reviewcontent, int score, String orderid){
        mUser.addReview(reviewcontent, score, orderid, new AddReviewHandler() {
            @Override
            public void onAddReviewSuccess() {
                if (mView!=null&& mView instanceof IAddReviewView)
                    ((IAddReviewView)mView).onAddReviewSuccess();

            }

            @Override
            public void onAddReviewError(String message) {
                if (mView!=null&& mView instanceof IAddReviewView)
                    ((IAddReviewView)mView).onAddReviewError(message);

            }

            @Override
            public void onLinkError(String message) {
                if (mView!=null&& mView instanceof INetworkView)
                    ((INetworkView)mView).onNetworkError(message,0);

            }
        });
    }

}
