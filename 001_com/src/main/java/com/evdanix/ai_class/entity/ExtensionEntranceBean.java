/*
 * Holds whether the extension entrance is shown, the apply status and result codes, and a notice
 * flag. The notice flag has a getter but no setter, so callers of this class can set only the
 * other three fields.
 */
package com.evdanix.ai_class.entity;

/**
 * 延期申请入口（getExtensionEntrance 接口的返回）。
 * delayApplyStatus 1 为已申请；delayApplyResult 1 为通过，0 为待审，-1 为未通过。
 */
public class ExtensionEntranceBean {
    private boolean noticeStatus;

    private boolean showEntrance;
    private int delayApplyStatus;
    /**
     * An int code rather than a boolean so that three outcomes fit; its default of 0 reads the
     * same as pending in the class note.
     */
    private int delayApplyResult;

    public boolean isShowEntrance() {
        return showEntrance;
    }

    public void setShowEntrance(boolean showEntrance) {
        this.showEntrance = showEntrance;
    }

    public int getDelayApplyStatus() {
        return delayApplyStatus;
    }

    public void setDelayApplyStatus(int delayApplyStatus) {
        this.delayApplyStatus = delayApplyStatus;
    }

    public int getDelayApplyResult() {
        return delayApplyResult;
    }

    public void setDelayApplyResult(int delayApplyResult) {
        this.delayApplyResult = delayApplyResult;
    }


    public boolean isNoticeStatus() {
        return noticeStatus;
    }
}
