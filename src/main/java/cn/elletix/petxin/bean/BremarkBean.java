/*
 * Carries titles, remarks, images, prices and type codes as plain properties, each exposed through
 * a getter and setter that store and return the value unchanged. Nothing validates or links the
 * fields, so any combination may be set. Int codes default to 0 and strings to null when never
 * assigned.
 */
package cn.elletix.petxin.bean;

public class BremarkBean {

    private String bremark;
    private String btitle;
    private String className;
    private int courseType;
    private int id;
    private String introTel;
    private String mimg;
    private String mremark1;
    private String mremark2;
    private String mtitle;
    /**
     * Both prices are kept as text, so arithmetic or ordering needs parsing by the caller;
     * compared as strings, "9.90" sorts after "19.90".
     */
    private String originalPrice;
    /**
     * payCallback, courseType and questType are raw int codes with no constants or range checks
     * here, and 0 is both the default and a possible real code.
     */
    private int payCallback;
    private String price;
    private int questType;
    private String simg;
    private String sremark;
    private String stitle;
    /**
     * Unlike the int codes above, type is a String, so checks against it need equals rather than
     * ==.
     */
    private String type;

    /**
     * The simg accessors come first, out of field order; the order has no effect on behaviour.
     */
    public String getSimg() {
        return simg;
    }

    public void setSimg(String simg) {
        this.simg = simg;
    }

    public String getBremark() {
        return bremark;
    }

    public void setBremark(String bremark) {
        this.bremark = bremark;
    }

    public String getBtitle() {
        return btitle;
    }

    public void setBtitle(String btitle) {
        this.btitle = btitle;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroTel() {
        return introTel;
    }

    public void setIntroTel(String introTel) {
        this.introTel = introTel;
    }

    public String getMimg() {
        return mimg;
    }

    public void setMimg(String mimg) {
        this.mimg = mimg;
    }

    public String getMremark1() {
        return mremark1;
    }

    public void setMremark1(String mremark1) {
        this.mremark1 = mremark1;
    }

    public String getMremark2() {
        return mremark2;
    }

    public void setMremark2(String mremark2) {
        this.mremark2 = mremark2;
    }

    public String getMtitle() {
        return mtitle;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPayCallback() {
        return payCallback;
    }

    public void setPayCallback(int payCallback) {
        this.payCallback = payCallback;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuestType() {
        return questType;
    }

    public void setQuestType(int questType) {
        this.questType = questType;
    }

    public String getSremark() {
        return sremark;
    }

    public void setSremark(String sremark) {
        this.sremark = sremark;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
