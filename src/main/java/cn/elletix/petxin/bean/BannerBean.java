package cn.elletix.petxin.bean;

/**
 * One home banner entry. Only delFlag 0 is shown; linkType "h5" opens linkPath as a web page.
 */
public class BannerBean {

    private int delFlag;
    private String imgPath;
    private String linkPath;
    private String linkType;

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
