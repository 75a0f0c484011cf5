package com.evdanix.recruit.entity;

/**
 * One education entry of the resume (resume/saveResumeEduExperience): school, major, degree
 * code (dictionary 12033) and graduation month as epoch millis.
 */
public class ResumeEduExperienceBean implements java.io.Serializable {
    private int id;
    private int type;
    private String school;
    private String profession;
    private int edu;
    private long graduDate;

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

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public int getEdu() {
        return edu;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }

    public long getGraduDate() {
        return graduDate;
    }

    public void setGraduDate(long graduDate) {
        this.graduDate = graduDate;
    }

    /**
     * Whether the fields the edit page shows are all unchanged in {@code other}; id and type are
     * not compared.
     */
    public boolean isSame(ResumeEduExperienceBean other) {
        if (other == null) {
            return false;
        }
        return java.util.Objects.equals(school, other.getSchool())
                && java.util.Objects.equals(profession, other.getProfession())
                && edu == other.getEdu()
                && graduDate == other.getGraduDate();
    }
}
