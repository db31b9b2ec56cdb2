package cn.elletix.petxin.views;

/**
 * 评论
 */
public interface IGetReviewView extends IUserView{
    /**
     * 成功（返回数据）
     * @param content
     * @param score
     * @param time
     */
    void onGetReviewSuccess(String content, int score, String time);

    /**
     * 失败（返回错误信息）
     * @param msg
     */
    void onGetReviewError(String msg);
}
