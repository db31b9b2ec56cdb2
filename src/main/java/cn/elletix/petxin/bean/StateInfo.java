/*
 * Groups a title and body with four topics, and stores each topic twice: as one string
 * (Pillcontent, InspectContent, meHistory, familyHistory) and as a string list (pillList,
 * InspectList, meHistoryList, faimlyHistoryList). The setters write each half on its own, so
 * nothing keeps a string and its list in step, and callers must update both if the two should
 * agree. A list getter returns the stored list itself, so a change made through it changes this
 * object. Because the class is Serializable, an instance serializes only if the lists it holds can
 * be serialized too.
 */
package cn.elletix.petxin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the fields changes the derived id, and older
 * serialized copies then fail to load.
 */
public class StateInfo implements Serializable {

    private String stateTitle;
    private String stateContent;
    /**
     * Text, not a boolean; its values are not checked.
     */
    private String IsPill;
    private String Pillcontent;
    private String InspectContent;
    private String meHistory; // 个人史
    private String familyHistory; // 家庭史

    /**
     * None of the lists starts initialized, so each list getter returns null until its setter
     * runs.
     */
    private List<String> pillList;
    private List<String> InspectList;
    private List<String> meHistoryList;
    private List<String> faimlyHistoryList;

    public String getStateTitle() {
        return stateTitle;
    }

    public void setStateTitle(String stateTitle) {
        this.stateTitle = stateTitle;
    }

    public String getStateContent() {
        return stateContent;
    }

    public void setStateContent(String stateContent) {
        this.stateContent = stateContent;
    }

    public String getIsPill() {
        return IsPill;
    }

    public void setIsPill(String IsPill) {
        this.IsPill = IsPill;
    }

    public String getPillcontent() {
        return Pillcontent;
    }

    public void setPillcontent(String Pillcontent) {
        this.Pillcontent = Pillcontent;
    }

    public List<String> getPillList() {
        return pillList;
    }

    public void setPillList(List<String> pillList) {
        this.pillList = pillList;
    }

    public String getInspectContent() {
        return InspectContent;
    }

    public void setInspectContent(String InspectContent) {
        this.InspectContent = InspectContent;
    }

    public List<String> getInspectList() {
        return InspectList;
    }

    public void setInspectList(List<String> InspectList) {
        this.InspectList = InspectList;
    }

    public String getMeHistory() {
        return meHistory;
    }

    public void setMeHistory(String meHistory) {
        this.meHistory = meHistory;
    }

    public List<String> getMeHistoryList() {
        return meHistoryList;
    }

    public void setMeHistoryList(List<String> meHistoryList) {
        this.meHistoryList = meHistoryList;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public List<String> getFaimlyHistoryList() {
        return faimlyHistoryList;
    }

    public void setFaimlyHistoryList(List<String> faimlyHistoryList) {
        this.faimlyHistoryList = faimlyHistoryList;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, for example [a, b], or as null when it was
        // never set.
        return "StateInfo{" +
                "stateTitle='" + stateTitle + '\'' +
                ", stateContent='" + stateContent + '\'' +
                ", IsPill='" + IsPill + '\'' +
                ", Pillcontent='" + Pillcontent + '\'' +
                ", pillList=" + pillList +
                ", InspectContent='" + InspectContent + '\'' +
                ", InspectList=" + InspectList +
                ", meHistory='" + meHistory + '\'' +
                ", meHistoryList=" + meHistoryList +
                ", familyHistory='" + familyHistory + '\'' +
                ", faimlyHistoryList=" + faimlyHistoryList +
                '}';
    }
}
