package com.evdanix.recruit.entity;

/**
 * One training entry of the resume (resume/saveResumeTrainExperience): organ, course title and
 * content, start and end months as epoch millis; mark is not 0 for the entries the app's classes
 * brought in (those cannot be edited), classId their class, check whether the import dialog picked it.
 */
public class ResumeTrainExperienceBean implements java.io.Serializable {
    private int id;
    private int type;
    private int userId;
    private int mark;
    private int classId;
    private String organ;
    private String title;
    private String content;
    private long startDate;
    private long endDate;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Whether the fields the edit page shows are all unchanged in {@code other}; id and type are
     * not compared.
     */
    public boolean isSame(ResumeTrainExperienceBean other) {
        if (other == null) {
            return false;
        }
        return java.util.Objects.equals(organ, other.getOrgan())
                && java.util.Objects.equals(title, other.getTitle())
                && java.util.Objects.equals(content, other.getContent())
                && startDate == other.getStartDate()
                && endDate == other.getEndDate();
    }
}
