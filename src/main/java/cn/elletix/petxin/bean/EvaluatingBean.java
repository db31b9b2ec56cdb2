/*
 * Groups tests under one type tab: the outer object carries the tab name and a list of nested
 * Detail entries, each one test with its id, title, image and two prices, all stored as set with
 * no checks.
 */
package cn.elletix.petxin.bean;

import java.util.List;

/**
 * One type tab of the test page (psyType) with the tests under it.
 */
public class EvaluatingBean {

    /**
     * Null until setDetail runs; the setter stores the list reference as given, so later changes
     * made through that list show up here.
     */
    private List<Detail> detail;
    private String psyType;

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    public String getPsyType() {
        return psyType;
    }

    public void setPsyType(String psyType) {
        this.psyType = psyType;
    }

    /**
     * One test of a type tab.
     */
    public static class Detail {

        /**
         * Primitive, so an unset id reads as 0.
         */
        private int id;
        private String mTitle;
        private String mImg;
        /**
         * Prices are text as set; they need parsing before any comparison.
         */
        private String originalPrice;
        private String price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getmTitle() {
            return mTitle;
        }

        public void setmTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public String getmImg() {
            return mImg;
        }

        public void setmImg(String mImg) {
            this.mImg = mImg;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
