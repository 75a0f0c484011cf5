/*
 * Wraps a list of ResumeIdEntity items whose getter never returns null.
 */
package com.evdanix.recruit.entity;

import java.util.ArrayList;
import java.util.List;

public class ResumeIdListEntity {
    private List<ResumeIdEntity> resumes;


    public List<ResumeIdEntity> getResumes() {
        // The fallback is a new list on each call, so items added to it are not kept.
        if (resumes == null) {
            return new ArrayList<>();
        }
        return resumes;
    }

    public void setResumes(List<ResumeIdEntity> resumes) {
        this.resumes = resumes;
    }
}
