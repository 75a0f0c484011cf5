package com.evdanix.recruit.entity;

/**
 * The resume's self introduction (resume/saveResumeIntroduce); line breaks travel as <br>.
 */
public class ResumeIntroduceBean implements java.io.Serializable {
    private int id;
    private int type;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Whether the fields the edit page shows are all unchanged in {@code other}; id and type are
     * not compared.
     */
    public boolean isSame(ResumeIntroduceBean other) {
        if (other == null) {
            return false;
        }
        return java.util.Objects.equals(content, other.getContent());
    }
}
