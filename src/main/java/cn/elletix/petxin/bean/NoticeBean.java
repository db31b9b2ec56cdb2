package cn.elletix.petxin.bean;

/**
 * One notice: the home ticker shows its title, the notice list its title and pubTime, and a click
 * opens the notice page by id.
 */
public class NoticeBean {

    private String id;
    private String title;
    private String pubTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }
}
