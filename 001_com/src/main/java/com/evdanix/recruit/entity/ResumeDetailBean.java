/*
 * Groups the sections of one resume. Three sections are single objects (resumeInfo,
 * resumeIntroduce, resumeJobIntension) and four are lists (education, qualification certificate,
 * training and work experience entries). Every field has only a plain getter and setter.
 */
package com.evdanix.recruit.entity;

import java.util.List;

public class ResumeDetailBean {

    /**
     * Every section is null until set. Unlike ResumeIdListEntity, the getters here return null
     * rather than an empty list.
     */
    private List<ResumeEduExperienceBean> resumeEduExperience;
    private ResumeInfoBean resumeInfo;
    private ResumeIntroduceBean resumeIntroduce;
    private ResumeJobIntensionBean resumeJobIntension;
    private List<ResumeQualiCertBean> resumeQualiCert;
    private List<ResumeTrainExperienceBean> resumeTrainExperience;
    private List<ResumeWorkExperienceBean> resumeWorkExperience;

    public List<ResumeEduExperienceBean> getResumeEduExperience() {
        return resumeEduExperience;
    }

    /**
     * Each single-object section can be null independently of the others and of the lists.
     */
    public ResumeInfoBean getResumeInfo() {
        return resumeInfo;
    }

    public ResumeIntroduceBean getResumeIntroduce() {
        return resumeIntroduce;
    }

    public ResumeJobIntensionBean getResumeJobIntension() {
        return resumeJobIntension;
    }

    public List<ResumeQualiCertBean> getResumeQualiCert() {
        return resumeQualiCert;
    }

    public List<ResumeTrainExperienceBean> getResumeTrainExperience() {
        return resumeTrainExperience;
    }

    public List<ResumeWorkExperienceBean> getResumeWorkExperience() {
        return resumeWorkExperience;
    }

    /**
     * The setters keep the caller's list reference, so later edits to that list are visible
     * through the getter.
     */
    public void setResumeEduExperience(List<ResumeEduExperienceBean> resumeEduExperience) {
        this.resumeEduExperience = resumeEduExperience;
    }

    public void setResumeInfo(ResumeInfoBean resumeInfo) {
        this.resumeInfo = resumeInfo;
    }

    public void setResumeIntroduce(ResumeIntroduceBean resumeIntroduce) {
        this.resumeIntroduce = resumeIntroduce;
    }

    public void setResumeJobIntension(ResumeJobIntensionBean resumeJobIntension) {
        this.resumeJobIntension = resumeJobIntension;
    }

    public void setResumeQualiCert(List<ResumeQualiCertBean> resumeQualiCert) {
        this.resumeQualiCert = resumeQualiCert;
    }

    public void setResumeTrainExperience(List<ResumeTrainExperienceBean> resumeTrainExperience) {
        this.resumeTrainExperience = resumeTrainExperience;
    }

    public void setResumeWorkExperience(List<ResumeWorkExperienceBean> resumeWorkExperience) {
        this.resumeWorkExperience = resumeWorkExperience;
    }
}
