/*
 * Holds seven values for one entry, with getters and setters that store and return them unchanged.
 * The money amounts bonus_money and lowest_limit stay as strings and are not parsed here. expire
 * is the only int and reads 0 until it is set.
 */
package cn.elletix.petxin.bean;

public class RedPacketInfo {

    private String bonus_money;
    private String indate;
    private String bonus_text;
    private String source_type;
    private String bonus_id;
    /**
     * A primitive, so a value that was never set cannot be told apart from an explicit 0.
     */
    private int expire;
    private String lowest_limit;

    public String getBonus_id() {
        return bonus_id;
    }

    public void setBonus_id(String bonus_id) {
        this.bonus_id = bonus_id;
    }

    public String getBonus_money() {
        return bonus_money;
    }

    public void setBonus_money(String bonus_money) {
        this.bonus_money = bonus_money;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getBonus_text() {
        return bonus_text;
    }

    public void setBonus_text(String bonus_text) {
        this.bonus_text = bonus_text;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getLowest_limit() {
        return lowest_limit;
    }

    public void setLowest_limit(String lowest_limit) {
        this.lowest_limit = lowest_limit;
    }

    @Override
    public String toString() {
        // Covers every field except bonus_id, so logged instances do not show which id they carry;
        // a null string prints as 'null' inside the quotes.
        return "RedPacketInfo{" +
                "bonus_money='" + bonus_money + '\'' +
                ", indate='" + indate + '\'' +
                ", bonus_text='" + bonus_text + '\'' +
                ", source_type='" + source_type + '\'' +
                ", expire=" + expire +
                ", lowest_limit='" + lowest_limit + '\'' +
                '}';
    }
}
