/*
 * Holds one article entry as plain string fields stored as set, with no checks or conversion.
 */
package cn.elletix.petxin.bean;

/**
 * A psychology news article of the home page: title, author, teaser, picture and the web page it opens.
 */
public class PsychologyInfo {

    private String title;
    private String author;
    /**
     * content is kept whole as set; nothing here shortens it for display.
     */
    private String content;
    private String imgUrl;
    /**
     * inventorUrl and imgUrl are null until their setters run, so code that loads either must
     * handle null first.
     */
    private String inventorUrl;
    private String topTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getInventorUrl() {
        return inventorUrl;
    }

    public void setInventorUrl(String inventorUrl) {
        this.inventorUrl = inventorUrl;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}
