/*
 * Holds one question as plain string fields with no checks; the question text and the answer page
 * URL are the fields read back out.
 */
package cn.elletix.petxin.bean;

/**
 * A frequently asked question; url is the page with its answer.
 */
public class CommonQuestionInfo {

    private String id;
    private String question;
    /**
     * Sort order and status are kept as text, so ordering by them needs parsing first.
     */
    private String sort;
    private String status;
    private String url;

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
