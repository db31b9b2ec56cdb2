/*
 * Carries fifteen profile values, all strings, through getters and setters that store and return
 * them unchanged. Nothing is parsed or checked here: birthday, sex, childs and the education
 * fields take whatever text the caller sets, and each reads null until it is set. toString prints
 * every field and puts hedaStr first, although it is declared last.
 */
package cn.elletix.petxin.bean;

/**
 * Not Serializable, unlike HpColumnInfo and StateInfo in the same package. equals is not
 * overridden, so two instances with identical values still compare as different objects.
 */
public class UserInfo {

    /**
     * Not checked for null or blank.
     */
    private String username;
    private String sex;
    private String birthday;
    private String address;
    private String nation;
    private String job;
    private String culture;
    /**
     * Text, so a count has to be parsed by whoever reads it.
     */
    private String childs;
    private String dijige;
    /**
     * A string rather than a boolean, so its possible values are whatever callers store.
     */
    private String ismarry;
    private String faith;
    private String bedAge;
    private String fartherEdu;
    private String motherEdu;

    private String hedaStr;

    public String getHedaStr() {
        return hedaStr;
    }

    public void setHedaStr(String hedaStr) {
        this.hedaStr = hedaStr;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCulture() {
        return culture;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public String getChilds() {
        return childs;
    }

    public void setChilds(String childs) {
        this.childs = childs;
    }

    public String getDijige() {
        return dijige;
    }

    public void setDijige(String dijige) {
        this.dijige = dijige;
    }

    public String getIsmarry() {
        return ismarry;
    }

    public void setIsmarry(String ismarry) {
        this.ismarry = ismarry;
    }

    public String getFaith() {
        return faith;
    }

    public void setFaith(String faith) {
        this.faith = faith;
    }

    public String getBedAge() {
        return bedAge;
    }

    public void setBedAge(String bedAge) {
        this.bedAge = bedAge;
    }

    public String getFartherEdu() {
        return fartherEdu;
    }

    public void setFartherEdu(String fartherEdu) {
        this.fartherEdu = fartherEdu;
    }

    public String getMotherEdu() {
        return motherEdu;
    }

    public void setMotherEdu(String motherEdu) {
        this.motherEdu = motherEdu;
    }

    @Override
    public String toString() {
        // Values are quoted even when null, so an unset field shows as 'null' and an empty one as
        // ''.
        return "UserInfo{" +
                "hedaStr='" + hedaStr + '\'' +
                ", username='" + username + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", nation='" + nation + '\'' +
                ", job='" + job + '\'' +
                ", culture='" + culture + '\'' +
                ", childs='" + childs + '\'' +
                ", dijige='" + dijige + '\'' +
                ", ismarry='" + ismarry + '\'' +
                ", faith='" + faith + '\'' +
                ", bedAge='" + bedAge + '\'' +
                ", fartherEdu='" + fartherEdu + '\'' +
                ", motherEdu='" + motherEdu + '\'' +
                '}';
    }

}
