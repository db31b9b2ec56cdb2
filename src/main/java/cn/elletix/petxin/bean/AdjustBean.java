/*
 * Holds one record's fields as plain properties, each read and written through a matching getter
 * and setter with no checks or conversion. Int fields default to 0 and string fields to null until
 * set, so a caller can't tell an unset id from an id of 0. createTime stays text; no date parsing
 * happens here.
 */
package cn.elletix.petxin.bean;

public class AdjustBean {

    private int accountId;
    private String createTime;
    /**
     * Stored as given; zero or negative day counts are not rejected.
     */
    private int days;
    private int feedId;
    private String planClassName;
    private String planImg;
    private String planName;
    private int symptomId;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getFeedId() {
        return feedId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public String getPlanClassName() {
        return planClassName;
    }

    public void setPlanClassName(String planClassName) {
        this.planClassName = planClassName;
    }

    public String getPlanImg() {
        return planImg;
    }

    public void setPlanImg(String planImg) {
        this.planImg = planImg;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getSymptomId() {
        return symptomId;
    }

    public void setSymptomId(int symptomId) {
        this.symptomId = symptomId;
    }
}
