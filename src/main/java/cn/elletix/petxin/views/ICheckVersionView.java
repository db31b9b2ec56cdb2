package cn.elletix.petxin.views;

/**
 * 检测更新返回接口
 */
public interface ICheckVersionView extends IUserView{
    /**
     * 成功
     * @param versionCode 版本号
     * @param versionName 版本名称
     * @param compulsively 是否强制更新
     * @param downUrl 下载地址
     */
    void onGetVersionSuccess(int versionCode, String versionName, int compulsively,String downUrl);

    /**
     * 失败
     * @param msg
     */
    void onGetVersionError(String msg);

}
