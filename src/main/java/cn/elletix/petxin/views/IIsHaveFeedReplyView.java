package cn.elletix.petxin.views;

/**
 * 反馈回复（View）
 */
public interface IIsHaveFeedReplyView extends IUserView{
    /**
     * 成功
     *
     * @param ask
     */
    void onIsHaveFeedReplySuccess(int ask);

    /**
     * 失败（返回错误信息）
     *
     * @param msg
     */
    void onIsHaveFeedReplyError(String msg);
}
