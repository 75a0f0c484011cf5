package com.evdanix.recruit.entity;

/**
 * One work entry of the resume (resume/saveResumeWorkExperience): start month as epoch millis;
 * the end month travels as text of its millis, null while the job goes on ("至今").
 */
public class ResumeWorkExperienceBean implements java.io.Serializable {
    private int id;
    private int type;
    private String company;
    private String position;
    private String content;
    private long startDate;
    private String endDate;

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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Whether the fields the edit page shows are all unchanged in {@code other}; id and type are
     * not compared.
     */
    public boolean isSame(ResumeWorkExperienceBean other) {
        if (other == null) {
            return false;
        }
        return java.util.Objects.equals(company, other.getCompany())
                && java.util.Objects.equals(position, other.getPosition())
                && java.util.Objects.equals(content, other.getContent())
                && startDate == other.getStartDate()
                && java.util.Objects.equals(endDate, other.getEndDate());
    }
}
