/*
 * Event object carrying a xiaoNengId, which the dialog posts to EventBus when its image is tapped;
 * the no-argument constructor leaves the id null.
 */
package com.evdanix.puwmanager.newuserwelfare.bean;

public class OnClickNewUserWelfareEvent {
    private String xiaoNengId;

    public OnClickNewUserWelfareEvent() {
    }

    public OnClickNewUserWelfareEvent(String xiaoNengId) {
        this.xiaoNengId = xiaoNengId;
    }

    public String getXiaoNengId() {
        return xiaoNengId;
    }

    public void setXiaoNengId(String xiaoNengId) {
        this.xiaoNengId = xiaoNengId;
    }
}
