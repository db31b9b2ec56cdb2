/*
 * Carries one order's fields for display, most as strings kept exactly as set and a few counters
 * and flags as ints. The int fields are filled through Integer setters that turn null into 0, so a
 * reader never meets null for them but cannot tell an absent value from a real 0. No field is
 * validated, and nothing in this class ties one field to another.
 */
package cn.elletix.petxin.bean;

/**
 * An order (or the goods about to be ordered) as the order, cashier and order-list screens show it.
 * Built by UserModel from the order answers; amounts are kept as the text the server sent.
 * payStatus: 0 unpaid, 1 paid; review: 0 not yet rated.
 */
public class OrderMessageInfo {

    private String id;
    private String name;
    /**
     * With null mapped to 0, an answer that leaves payStatus out reads as unpaid.
     */
    private int payStatus;
    /**
     * The money fields price, bonus_money, member_money, lastPrice and user_balance are strings
     * exactly as set; nothing here relates them to each other, so any total must be parsed and
     * worked out by the caller.
     */
    private String price;
    private String bonus_money;
    private String member_money;
    private String lastPrice;
    private String from_where;
    private String imgUrl;
    private String bonusId;
    private String goods_id;
    private String context;
    private String pay_sn;
    private int levelSale;
    private String orderImg;
    private String user_balance;
    /**
     * num is text while orderCount is an int; the two are kept apart and never synced here.
     */
    private String num;
    private int orderCount;
    private String orderTime;
    private String payTime;
    /**
     * With null mapped to 0, an answer that leaves review out reads as not yet rated.
     */
    private int review;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPayStatus() {
        return payStatus;
    }

    /** null (absent in the answer) is kept as 0. */
    public void setPayStatus(Integer payStatus) {
        // Unboxing a null Integer straight into the int field would throw NullPointerException,
        // which this check avoids; the same holds for the other Integer setters.
        this.payStatus = payStatus == null ? 0 : payStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBonus_money() {
        return bonus_money;
    }

    public void setBonus_money(String bonus_money) {
        this.bonus_money = bonus_money;
    }

    public String getMember_money() {
        return member_money;
    }

    public void setMember_money(String member_money) {
        this.member_money = member_money;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getFrom_where() {
        return from_where;
    }

    public void setFrom_where(String from_where) {
        this.from_where = from_where;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public int getLevelSale() {
        return levelSale;
    }

    /** null (absent in the answer) is kept as 0. */
    public void setLevelSale(Integer levelSale) {
        // Example: setLevelSale(null) stores 0 and setLevelSale(3) stores 3; getLevelSale then
        // returns that int.
        this.levelSale = levelSale == null ? 0 : levelSale;
    }

    public String getOrderImg() {
        return orderImg;
    }

    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }

    public String getUser_balance() {
        return user_balance;
    }

    public void setUser_balance(String user_balance) {
        this.user_balance = user_balance;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getOrderCount() {
        return orderCount;
    }

    /** null (absent in the answer) is kept as 0. */
    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount == null ? 0 : orderCount;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getReview() {
        return review;
    }

    /** null (absent in the answer) is kept as 0. */
    public void setReview(Integer review) {
        this.review = review == null ? 0 : review;
    }
}
