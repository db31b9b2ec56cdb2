// Stand-in for UpdateAppUtils 2.x's model.UiConfig: texts, logo and colours of the update dialog.
package model;

public class UiConfig {
    /**
     * This value is stored but never read, so the stub always shows one dialog style, while in
     * UpdateAppUtils the type picks a built-in layout.
     */
    private String uiType;
    private int updateLogoImgRes;
    private String cancelBtnText;
    private String updateBtnText;
    private int updateBtnBgColor;
    private int updateBtnTextColor;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public void setUpdateLogoImgRes(int updateLogoImgRes) {
        this.updateLogoImgRes = updateLogoImgRes;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public void setUpdateBtnText(String updateBtnText) {
        this.updateBtnText = updateBtnText;
    }

    public void setUpdateBtnBgColor(int updateBtnBgColor) {
        this.updateBtnBgColor = updateBtnBgColor;
    }

    public void setUpdateBtnTextColor(int updateBtnTextColor) {
        this.updateBtnTextColor = updateBtnTextColor;
    }

    public int getUpdateLogoImgRes() {
        return updateLogoImgRes;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public String getUpdateBtnText() {
        return updateBtnText;
    }

    public int getUpdateBtnBgColor() {
        return updateBtnBgColor;
    }

    public int getUpdateBtnTextColor() {
        return updateBtnTextColor;
    }
}
