/*
 * Mutable holder of the views, user identity and playback identifiers that a DuiaRecordView
 * returns through getRecordParams. Each field has a plain getter and setter with no checks. Unset
 * references stay null and unset numbers stay 0.
 */
package com.evdanix.living_sdk.living.ui.record;

import android.widget.RelativeLayout;

import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;

public class RecordParams {
    /**
     * The views are held as strong references, so keeping this object also keeps these views and
     * their Context reachable.
     */
    private RelativeLayout view_can_drag_group;
    private RelativeLayout player_container;
    private BradaBexControlView new_control_view;

    private long userId;//用户ID
    private String userName;//用户姓名


    private String ccPlayPass;//播放密码
    private String ccliveid;
    private int TimeCountType;
    private String vodId;//第三方点播的vodId


    public BradaBexControlView getNew_control_view() {
        return new_control_view;
    }

    public void setNew_control_view(BradaBexControlView new_control_view) {
        this.new_control_view = new_control_view;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCcPlayPass() {
        return ccPlayPass;
    }

    public void setCcPlayPass(String ccPlayPass) {
        this.ccPlayPass = ccPlayPass;
    }

    public String getCcliveid() {
        return ccliveid;
    }

    public void setCcliveid(String ccliveid) {
        this.ccliveid = ccliveid;
    }

    public int getTimeCountType() {
        return TimeCountType;
    }

    public void setTimeCountType(int timeCountType) {
        // Java names are case-sensitive, so TimeCountType here is the field and timeCountType the
        // parameter; renaming either to match the other would turn this into a self-assignment.
        TimeCountType = timeCountType;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public RelativeLayout getPlayer_container() {
        return player_container;
    }

    public void setPlayer_container(RelativeLayout player_container) {
        this.player_container = player_container;
    }

    public RelativeLayout getView_can_drag_group() {
        return view_can_drag_group;
    }

    public void setView_can_drag_group(RelativeLayout view_can_drag_group) {
        this.view_can_drag_group = view_can_drag_group;
    }
}
