package cn.elletix.petxin.bean;

/**
 * One coupon of the account. couponUse 0 is unused, 1 used; updateTime is the time of use in
 * milliseconds, as text.
 */
public class RedEnvelope {

    private int id;
    private int val;
    private int couponUse;
    private String updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public int getCouponUse() {
        return couponUse;
    }

    public void setCouponUse(int couponUse) {
        this.couponUse = couponUse;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
