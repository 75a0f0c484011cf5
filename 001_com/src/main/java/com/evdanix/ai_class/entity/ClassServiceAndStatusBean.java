/*
 * For one student, holds three parallel groups of service data, each with an open flag, a reason
 * text, an approval status, an approval id and a view text. It also holds a closing flag with its
 * reason and the list of hidden services. There is no logic: setters store values and getters
 * return them. Int fields read 0 until set, and 0 is none of the status codes the class doc lists,
 * so an untouched status is not one of the listed outcomes.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 学员在班级中的服务与审批状态（getStudentServiceAndStatus 接口的返回）。
 * hide 为不显示的服务别名；*Status 为休学、转班、重修的审批状态（1 通过，3 未通过，4 待补缴），
 * dropout/change/rebuild/close 为该服务是否开放，*Reason 为不开放的原因，*Id 为审批单号。
 */
public class ClassServiceAndStatusBean {

    /**
     * The list is kept and returned by reference, so edits made through the setter's argument or
     * the getter's result change this bean's list; it is null when never set.
     */
    private List<String> hide;
    private int classDropOutStatus;
    private int dropout;
    private String dropoutReason;
    private int classDropOutId;
    private int classStudentChangeStatus;
    private int change;
    private String changeReason;
    private int classStudentChangeId;
    private int classRebuildStatus;
    private int rebuild;
    private String rebuildReason;
    private int classRebuildId;
    /**
     * close pairs with closeReason in the same way as the other open flags, but it has no status,
     * id or view field of its own.
     */
    private int close;
    private String closeReason;
    /**
     * The three view strings, newClassNo and classRebuildOrderId have getters but no setters, so
     * no method here writes them; they keep null or 0 unless the fields are filled directly.
     */
    private String classDropOutView;
    private String classRebuildView;
    private String classStudentChangeView;
    private String newClassNo;
    /**
     * This is a long, unlike the int approval ids above, so copying it into an int would overflow
     * for values above 2147483647.
     */
    private long classRebuildOrderId;

    public List<String> getHide() {
        return hide;
    }

    public void setHide(List<String> hide) {
        this.hide = hide;
    }

    public int getClassDropOutStatus() {
        return classDropOutStatus;
    }

    public void setClassDropOutStatus(int classDropOutStatus) {
        this.classDropOutStatus = classDropOutStatus;
    }

    public int getDropout() {
        return dropout;
    }

    public void setDropout(int dropout) {
        this.dropout = dropout;
    }

    public String getDropoutReason() {
        return dropoutReason;
    }

    public void setDropoutReason(String dropoutReason) {
        this.dropoutReason = dropoutReason;
    }

    public int getClassDropOutId() {
        return classDropOutId;
    }

    public void setClassDropOutId(int classDropOutId) {
        this.classDropOutId = classDropOutId;
    }

    public int getClassStudentChangeStatus() {
        return classStudentChangeStatus;
    }

    public void setClassStudentChangeStatus(int classStudentChangeStatus) {
        this.classStudentChangeStatus = classStudentChangeStatus;
    }

    public int getChange() {
        return change;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public int getClassStudentChangeId() {
        return classStudentChangeId;
    }

    public void setClassStudentChangeId(int classStudentChangeId) {
        this.classStudentChangeId = classStudentChangeId;
    }

    public int getClassRebuildStatus() {
        return classRebuildStatus;
    }

    public void setClassRebuildStatus(int classRebuildStatus) {
        this.classRebuildStatus = classRebuildStatus;
    }

    public int getRebuild() {
        return rebuild;
    }

    public void setRebuild(int rebuild) {
        this.rebuild = rebuild;
    }

    public String getRebuildReason() {
        return rebuildReason;
    }

    public void setRebuildReason(String rebuildReason) {
        this.rebuildReason = rebuildReason;
    }

    public int getClassRebuildId() {
        return classRebuildId;
    }

    public void setClassRebuildId(int classRebuildId) {
        this.classRebuildId = classRebuildId;
    }

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }


    public String getClassDropOutView() {
        return classDropOutView;
    }

    public String getClassRebuildView() {
        return classRebuildView;
    }

    public String getClassStudentChangeView() {
        return classStudentChangeView;
    }

    public String getNewClassNo() {
        return newClassNo;
    }

    public long getClassRebuildOrderId() {
        return classRebuildOrderId;
    }
}
