// Stand-in for UpdateAppUtils 2.x's model.UpdateConfig: the update's settings as the app gives
// them; only force changes what the dialog does.
package model;

public class UpdateConfig {
    private int notifyImgRes;
    private String apkSaveName;
    private String apkSavePath;
    private boolean force;

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }

    public void setApkSaveName(String apkSaveName) {
        this.apkSaveName = apkSaveName;
    }

    public void setApkSavePath(String apkSavePath) {
        this.apkSavePath = apkSavePath;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }
}
