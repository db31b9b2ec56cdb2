/*
 * Holds four values for one entry, with getters and setters that store and return them unchanged
 * and check nothing; toString joins them into a single line. It is Serializable but declares no
 * serialVersionUID, so the id is derived from the class shape, and adding or removing a field
 * stops older serialized copies from loading.
 */
package cn.elletix.petxin.bean;

import java.io.Serializable;

public class HpColumnInfo implements Serializable {

    private String goods_iname;
    private String inventoryUrl;

    /**
     * A primitive, so an unset instance reads 0, never null.
     */
    private int ispay;

    private String topTitle;

    public int getIspay() {
        return ispay;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getGoods_iname() {
        return goods_iname;
    }

    public void setGoods_iname(String goods_iname) {
        this.goods_iname = goods_iname;
    }

    public String getInventoryUrl() {
        return inventoryUrl;
    }

    public void setInventoryUrl(String inventoryUrl) {
        this.inventoryUrl = inventoryUrl;
    }

    @Override
    public String toString() {
        return "HpColumnInfo{" +
                "goods_iname='" + goods_iname + '\'' +
                ", inventoryUrl='" + inventoryUrl + '\'' +
                ", ispay=" + ispay +
                ", topTitle='" + topTitle + '\'' +
                '}';
    }
}
