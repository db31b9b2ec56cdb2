/*
 * Builds a configured app-update helper from server upgrade data. It fills an update config with
 * where and under what name the APK is saved and whether the update is forced. A UI config sets
 * the dialog's type, logo, button text and colours. Both are passed to the helper's singleton with
 * the download URL, title and release notes, and the configured instance is returned.
 */
package cn.elletix.petxin.utis;

import android.content.Context;

import cn.com.draralor.jrdlibrary.utils.Utils;
import cn.elletix.petxin.App;
import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.UpgradeBean;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class UpgradeUtil {

    public static UpdateAppUtils getUpdateAppUtils(UpgradeBean bean, Context context) {
        //配置更新参数
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setNotifyImgRes(R.mipmap.ic_launcher);
        // The APK is saved under the version name from the bean, inside the app's external files
        // directory "file" set on the next line.
        updateConfig.setApkSaveName(bean.getVersionName());
        //apk保存到应用专属的外部存储目录
        updateConfig.setApkSavePath(Utils.getContext().getExternalFilesDir("file").getAbsolutePath());
        //强制升级
        if (bean.getCoerceFlag().equals("1")) {
            updateConfig.setForce(true);
        }

        //配置Ui参数
        UiConfig uiConfig = new UiConfig();
        //配置弹窗类型
        uiConfig.setUiType("PLENTIFUL");
        uiConfig.setUpdateLogoImgRes(R.mipmap.ic_launcher);
        uiConfig.setCancelBtnText("暂不更新");
        uiConfig.setUpdateBtnText("立即更新");
        // Colours are read from the app instance's resources, not from the context argument.
        uiConfig.setUpdateBtnBgColor(App.getInstance().getResources().getColor(R.color.colorAccent));
        uiConfig.setUpdateBtnTextColor(App.getInstance().getResources().getColor(R.color.white));

        // Returns the shared singleton after chaining the settings onto it, so every call
        // reconfigures the same instance with the latest bean.
        return UpdateAppUtils
                .getInstance()
                .apkUrl(bean.getDownloadUrl())
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .updateTitle("发现新版本")
                .updateContent(bean.getRemark())
                .updateConfig(updateConfig);
    }
}
