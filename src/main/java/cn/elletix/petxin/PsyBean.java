/*
 * A data holder with no logic: eleven string fields, each with a getter and setter, filled from
 * the course lists and read back by the screen that receives it.
 */
package cn.elletix.petxin;

import java.io.Serializable;

/**
 * One questionnaire or regulation course as the course lists send it. Serializable, because it travels
 * in the "psybean" extra to AdjustDetailActivity.
 */
public class PsyBean implements Serializable {

    /**
     * Every field is a String and so serializable; adding a field whose type is not Serializable
     * would make passing the object as an extra fail.
     */
    private String id;
    private String courId;
    private String className;
    private String name;
    private String alias;
    private String mtitle;
    private String stitle;
    private String simg;
    /**
     * Kept as text like the rest, so any numeric use needs parsing by the caller.
     */
    private String total;
    private String timest;
    private String description;

    public String getId() {
        return id;
    }

    /**
     * Setters store the value as given, null included; nothing is checked or trimmed.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCourId() {
        return courId;
    }

    public void setCourId(String courId) {
        this.courId = courId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getMtitle() {
        return mtitle;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getSimg() {
        return simg;
    }

    public void setSimg(String simg) {
        this.simg = simg;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTimest() {
        return timest;
    }

    public void setTimest(String timest) {
        this.timest = timest;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
