package cn.elletix.petxin.bean;

/**
 * The newest version the server knows. versionCode is numeric text compared with the installed
 * version code; coerceFlag "0" lets the update be cancelled; extAttr "1" marks the review mode.
 */
public class UpgradeBean {

    private String versionCode;
    private String versionName;
    private String downloadUrl;
    private String remark;
    private String coerceFlag;
    private String extAttr;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCoerceFlag() {
        return coerceFlag;
    }

    public void setCoerceFlag(String coerceFlag) {
        this.coerceFlag = coerceFlag;
    }

    public String getExtAttr() {
        return extAttr;
    }

    public void setExtAttr(String extAttr) {
        this.extAttr = extAttr;
    }
}
