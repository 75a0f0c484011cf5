package com.evdanix.recruit.entity;

/**
 * One certificate of the resume (resume/saveResumeQualiCert).
 */
public class ResumeQualiCertBean implements java.io.Serializable {
    private int id;
    private int type;
    private String title;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Whether the fields the edit page shows are all unchanged in {@code other}; id and type are
     * not compared.
     */
    public boolean isSame(ResumeQualiCertBean other) {
        if (other == null) {
            return false;
        }
        return java.util.Objects.equals(title, other.getTitle());
    }
}
