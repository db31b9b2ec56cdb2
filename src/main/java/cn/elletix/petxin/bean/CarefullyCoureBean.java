/*
 * Holds one course card as plain fields with getters and setters; nothing is checked or converted
 * on the way in or out.
 */
package cn.elletix.petxin.bean;

/**
 * One course card of the course page, filled by the view model from the server's course data.
 */
public class CarefullyCoureBean {

    /**
     * Primitive int, so a card whose id was never set reads as 0 rather than null.
     */
    private int courseId;
    private String title;
    /**
     * Both prices stay as strings exactly as set, so any comparison or sum needs parsing first;
     * either may be null until its setter runs.
     */
    private String originalPrice;
    private String price;
    private String imageUrl;
    private String comment;
    private String h5Url;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
