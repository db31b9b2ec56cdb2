/*
 * Holds eight text values for one level, with getters and setters that pass them through
 * unchanged. level_id and level_name start as "0" and the empty string, so a fresh instance
 * reports those instead of null, while the other six read null until they are set. Prices, units
 * and sort keys stay as strings and are not parsed here.
 */
package cn.elletix.petxin.bean;

public class VipInfo {

    private String buy_time;
    private String over_time;
    private String level_price;
    private String level_unit;
    private String level_content;
    private String level_sort;

    /**
     * A caller that never sets the level gets "0" here, so it can compare the value with equals
     * without a null check.
     */
    private String level_id = "0";
    /**
     * Empty rather than null, so concatenating the name or taking its length works before it is
     * set.
     */
    private String level_name = "";

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public void setBuy_time(String buy_time) {
        this.buy_time = buy_time;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public String getLevel_price() {
        return level_price;
    }

    public void setLevel_price(String level_price) {
        this.level_price = level_price;
    }

    public String getLevel_unit() {
        return level_unit;
    }

    public void setLevel_unit(String level_unit) {
        this.level_unit = level_unit;
    }

    public String getLevel_content() {
        return level_content;
    }

    public void setLevel_content(String level_content) {
        this.level_content = level_content;
    }

    public String getLevel_sort() {
        return level_sort;
    }

    public void setLevel_sort(String level_sort) {
        this.level_sort = level_sort;
    }

    @Override
    public String toString() {
        // Prints level_id first, then the remaining fields in an order that differs from their
        // declarations; null values appear as 'null'.
        return "VipInfo{" +
                "level_id='" + level_id + '\'' +
                ", buy_time='" + buy_time + '\'' +
                ", over_time='" + over_time + '\'' +
                ", level_name='" + level_name + '\'' +
                ", level_price='" + level_price + '\'' +
                ", level_unit='" + level_unit + '\'' +
                ", level_content='" + level_content + '\'' +
                ", level_sort='" + level_sort + '\'' +
                '}';
    }
}
