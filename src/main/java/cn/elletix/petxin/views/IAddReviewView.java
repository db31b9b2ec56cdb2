package cn.elletix.petxin.views;

/**
 * 添加评价（返回接口）
 */
public interface IAddReviewView extends IUserView{
    /**
     * 添加评价成功
     */
    void onAddReviewSuccess();

    /**
     * 添加评价失败
     * @param msg
     */
    void onAddReviewError(String msg);
}
