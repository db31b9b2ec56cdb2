/*
 * Declares the user-side data operations: account and VIP level, recharge, orders and reviews,
 * measurements, test inventories, profile, help, version checks and feedback replies. Every method
 * returns void and takes a handler from the handles package as its last argument. A caller
 * therefore receives the outcome through that handler, not through a return value, and must not
 * expect data to be ready when the call returns. Ids are passed as String in some methods and as
 * int in others, so callers must follow each signature exactly.
 */
package cn.elletix.petxin.models;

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

public interface IUserModel {
    void getPersonalIndex(PersonalIndexHandler personalIndexHandler);

    void getVipList(GetVipListHandler getVipListHandler);

    void getVipDetails(String id, GetVipDetailsHandler getVipDetailsHandler);

    void buyUserLevel(String userLevel, BuyUserLevelHandler buyUserLevelHandler);

    void getMyAccount(GetMyAccountHandler getMyAccountHandler);

    void submitRecharge(String money, SubmitRechargeHandler submitRechargeHandler);

    void getRechargeHistory(GetRechargeHistoryHandler getRechargeHistoryHandler);

    /**
     * pageSize and pageIndex select one page of results; the base of pageIndex is left to the
     * implementation.
     */
    void getMyAdjust(int pageSize, int pageIndex, GetMyAdjustHandler getMyAdjustHandler);

    void getMyOrderDetails(String id, GetMyOrderDetailsHandler getMyOrderDetailsHandler);

    /**
     * Capitalised differently from the other methods and separate from getMyOrderDetails, although
     * both take a String id.
     */
    void GetOrderDetail(String id, GetOrderDetailHandler getOrderDetailHandler);

    /**
     * Both filters are ints here, while the order operations below identify an order by a String
     * id.
     */
    void getMyOrder(int type, int star, GetMyOrderHandler getMyOrderHandler);

    /**
     * Every value, including coupon_price and amount, is a String, so callers must format numbers
     * before calling.
     */
    void immediatelyOrder(String id, String orderType, String coupon_price, String coupon_id, String amount, String appraiseId, ImmediatelyOrderHandler immediatelyOrderHandler);

    void getHpDate(GetHpDateHandler getHpDateHandler);

    void getReview(String order_id, GetReviewHandler getReviewHandler);

    /**
     * star is an int here, while the order id stays a String.
     */
    void addReview(String order_id, int star, String content, AddReviewHandler addReviewHandler);

    void getMyMeasure(int reportId, GetMyMeasureHandler getMyMeasureHandler);

    void getMyInformation(GetMyInformationHandler getMyInformationHandler);

    /**
     * birth and gender are plain Strings; their format is left to the implementation.
     */
    void saveMyInformation(String name, String birth, String gender, SaveMyInformationHandler saveMyInformationHandler);

    void getHelpQuestion(GetHelpQuestionHandler getHelpQuestionHandler);

    void checkVersion(CheckVersionHandler checkVersionHandler);

    void getHbList(int status, GetHBListHandler getHBListHandler);

    void deleteOrder(String id, DeleteOrderHandler deleteOrderHandler);

    /**
     * Spelled getPstryInventory at this layer; it takes no query arguments besides the handler.
     */
    void getPstryInventory(GetPsyTryInventoryHandler getPsyTryInventoryHandler);

    /**
     * Like the inventory call above, it has no parameters and reports only through its handler.
     */
    void getSleepInventoryList(GetSleepInventoryListHandler getSleepInventoryListHandler);

    /**
     * inventoryId is an int, unlike the String ids the order methods take.
     */
    void getPsyInfo(int inventoryId, GetPsyInfoHandler getPsyInfoHandler);

    void isHaveFeedReply(IsHaveFeedReplyHandler isHaveFeedReplyHandler);

    /**
     * userLevel is a String here, as in buyUserLevel.
     */
    void regulateOrderDetail(String hpId, String userLevel, String describe, RegulateOrderDetailHandler regulateOrderDetailHandler);
}
