package cn.elletix.petxin.views;

import cn.elletix.petxin.bean.CommonQuestionInfo;

import java.util.List;

/**
 * 帮助中心（View）
 */
public interface IGetHelpQuestionView extends IUserView{
    /**
     * 成功
     * @param questionList
     */
    void onGetHelpQuestionSuccess(List<CommonQuestionInfo> questionList);

    /**
     * 失败
     * @param msg
     */
    void onGetHelpQuestionError(String msg);
}
