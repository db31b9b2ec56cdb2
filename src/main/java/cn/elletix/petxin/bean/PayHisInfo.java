/*
 * Holds one recharge record as plain string fields stored as set; the amount and the recharge time
 * are the fields read back out.
 */
package cn.elletix.petxin.bean;

/**
 * One recharge of the account: the card used, the amount and when.
 */
public class PayHisInfo {

    private String card_id;
    /**
     * The amount stays as text, so summing records needs parsing first; it is null until set.
     */
    private String card_money;
    private String id;
    private String recharge_time;

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_money() {
        return card_money;
    }

    public void setCard_money(String card_money) {
        this.card_money = card_money;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecharge_time() {
        return recharge_time;
    }

    public void setRecharge_time(String recharge_time) {
        this.recharge_time = recharge_time;
    }
}
