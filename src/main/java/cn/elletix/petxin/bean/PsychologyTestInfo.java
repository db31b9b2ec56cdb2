/*
 * Carries fifteen values about one test entry through paired getters and setters that store and
 * return them unchanged, with no validation or conversion. Counts and prices such as testNum and
 * sale_price are kept as strings. The ints dutation, isWrite, is_pay and testedPeopleNum read 0
 * until they are set. toString lists only eleven of the fields.
 */
package cn.elletix.petxin.bean;

/**
 * Not Serializable, unlike HpColumnInfo and StateInfo, so Java object streams reject it as it
 * stands.
 */
public class PsychologyTestInfo {

    private String record_id;
    private String title;
    private String type;
    private String testNum;
    private String subheading;
    private String imgUrl;
    private String url;
    private int dutation;
    private int isWrite;
    private String complete_time;

    private String goods_iname;

    /**
     * The explicit 0 equals the int default, so an instance built without setIs_pay reads 0.
     */
    private int is_pay = 0;
    private String pay_time;

    /**
     * Kept as text, so any arithmetic means parsing in the caller, and a blank or null value
     * reaches that caller unchanged.
     */
    private String sale_price;
    private int testedPeopleNum;

    public int getIsWrite() {
        return isWrite;
    }

    public void setIsWrite(int isWrite) {
        this.isWrite = isWrite;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getGoods_iname() {
        return goods_iname;
    }

    public void setGoods_iname(String goods_iname) {
        this.goods_iname = goods_iname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTestNum() {
        return testNum;
    }

    public void setTestNum(String testNum) {
        this.testNum = testNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTestedPeopleNum() {
        return testedPeopleNum;
    }

    public void setTestedPeopleNum(int testedPeopleNum) {
        this.testedPeopleNum = testedPeopleNum;
    }

    public int getDutation() {
        return dutation;
    }

    public void setDutation(int dutation) {
        this.dutation = dutation;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    @Override
    public String toString() {
        // Leaves out isWrite, is_pay, pay_time and sale_price, so log output shows nothing about
        // those four values; the other eleven print, with null strings appearing as 'null'.
        return "PsychologyTestInfo{" +
                "record_id='" + record_id + '\'' +
                ", title='" + title + '\'' +
                ", subheading='" + subheading + '\'' +
                ", type='" + type + '\'' +
                ", testNum='" + testNum + '\'' +
                ", url='" + url + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", testedPeopleNum=" + testedPeopleNum +
                ", dutation=" + dutation +
                ", complete_time='" + complete_time + '\'' +
                ", goods_iname='" + goods_iname + '\'' +
                '}';
    }
}
