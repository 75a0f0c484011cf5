/*
 * Adds server-provided state to a service entry: an open flag, a status code, a reason text and a
 * right-icon flag. Subclasses read these in execute to decide whether to post an event or show a
 * message.
 */
package com.evdanix.ai_class.ui_new.course_home.service_type;

import android.text.TextUtils;

import com.evdanix.ai_class.R;

/**
 * 有状态的 基类
 */
public abstract class AbsHasStatusServiceNew extends AbsServiceNew {

    private int isOpen = 0;//是否开放 申请入口 0：不开放 1：开放
    /**
     * Codes are interpreted by subclasses such as DropoutNew and RestudyNew; the default is 0.
     */
    private int status = 0;//状态
    private String reason;//不可申请原因
    private boolean isRightIcon;

    public int getIsOpen() {
        return isOpen;
    }

    public String getReason() {
        // A null or empty reason is replaced with the network error tip resource, so callers
        // building toasts always get text from the string table instead of null.
        return TextUtils.isEmpty(reason) ? getString(R.string.ai_str_duia_d_net_error_tip) : reason;
    }

    public int getStatus() {
        return status;
    }


    public boolean isRightIcon() {
        return isRightIcon;
    }


    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRightIcon(boolean rightIcon) {
        isRightIcon = rightIcon;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
