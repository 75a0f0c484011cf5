package com.evdanix.recruit.entity;

/**
 * One resume id of the user (resume/getResumeIdByUserId); the first is the one sent.
 */
public class ResumeIdEntity {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
