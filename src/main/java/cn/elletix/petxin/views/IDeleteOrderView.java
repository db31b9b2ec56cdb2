package cn.elletix.petxin.views;

/**
 * 删除订单（View）
 */
public interface IDeleteOrderView extends IUserView{
    /**
     * 删除成功
     */
    void onDeleteOrderSuccess();

    /**
     * 删除失败
     * @param msg
     */
    void onDeleteOrderError(String msg);
}
