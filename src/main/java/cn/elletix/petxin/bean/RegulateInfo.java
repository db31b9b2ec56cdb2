/*
 * Holds ten text values for one record, with getters and setters that pass them through unchanged
 * and validate nothing. Values that look like counts or times, such as days, progress, countPlan,
 * create_time and first_play_time, are kept as strings, so any parsing or comparison is left to
 * callers. toString lists all ten fields in declaration order, each quoted, so a null field prints
 * as 'null'.
 */
package cn.elletix.petxin.bean;

public class RegulateInfo {

    /**
     * A single string, not a collection, so any splitting into separate items happens outside this
     * class.
     */
    private String play_list;
    private String days;
    private String create_time;
    private String first_play_time;
    private String progress;
    private String regulate_name;
    private String countPlan;
    /**
     * id and recordId have independent setters, and nothing here keeps the two related.
     */
    private String id;
    /**
     * Free text; no set of allowed values is enforced.
     */
    private String status;
    private String recordId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPlay_list() {
        return play_list;
    }

    public void setPlay_list(String play_list) {
        this.play_list = play_list;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFirst_play_time() {
        return first_play_time;
    }

    public void setFirst_play_time(String first_play_time) {
        this.first_play_time = first_play_time;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getRegulate_name() {
        return regulate_name;
    }

    public void setRegulate_name(String regulate_name) {
        this.regulate_name = regulate_name;
    }

    public String getCountPlan() {
        return countPlan;
    }

    public void setCountPlan(String countPlan) {
        this.countPlan = countPlan;
    }

    @Override
    public String toString() {
        return "RegulateInfo{" +
                "play_list='" + play_list + '\'' +
                ", days='" + days + '\'' +
                ", create_time='" + create_time + '\'' +
                ", first_play_time='" + first_play_time + '\'' +
                ", progress='" + progress + '\'' +
                ", regulate_name='" + regulate_name + '\'' +
                ", countPlan='" + countPlan + '\'' +
                ", id='" + id + '\'' +
                ", status='" + status + '\'' +
                ", recordId='" + recordId + '\'' +
                '}';
    }
}
