/*
 * Holds a group session config read from JSON and works out the remaining countdown from a server
 * time. parse fills status, type, if_main, main_room_id, start_time, duration and the
 * child_assist_switch flag. cutdown_time is set only through setCutdown_time, which reads
 * start_time and duration, so call it after parse or after those setters. parse and toString first
 * go through PatchProxy.proxy (665 and 666); a supported result replaces the normal body.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * content：体验类，分组实体<br>
 */

public class CCGroupConfig implements Serializable {
    /**
     * Static, so it is shared by all instances and not serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int     status;          // 状态
    private int     type;            // 类型
    private int     if_main;         // 当前用户是否为主屏用户
    private String  main_room_id;    // 当前主屏用户ID
    private long    start_time;      // 示例打开时间
    private int     duration;        // 总时长
    private boolean child_assist_switch; // 副屏用户连麦开关 true:开放连麦权限，false:关闭连麦权限
    private int     cutdown_time;  // 倒计时时间

    public int getCutdown_time() {
        return cutdown_time;
    }

    public int getDuration() {
        return duration;
    }

    public int getIf_main() {
        return if_main;
    }

    public String getMain_room_id() {
        return main_room_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isChild_assist_switch() {
        return child_assist_switch;
    }

    /**
     * A null argument returns with the fields unchanged; a missing key reads as 0, or as an empty
     * string for main_room_id.
     */
    public void parse(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 665,
                new Class[]{JSONObject.class}, void.class).isSupported) {
            return;
        }
        if (jsonObject == null){
            return;
        }
        status = jsonObject.optInt("status");
        type = jsonObject.optInt("type");
        if_main = jsonObject.optInt("if_main");
        main_room_id = jsonObject.optString("main_room_id");
        start_time = jsonObject.optLong("start_time");
        duration = jsonObject.optInt("duration");
        // Only an exact value of 1 turns the switch on; 0, 2 or a missing key all give false.
        child_assist_switch = jsonObject.optInt("child_assist_switch")==1;
    }

    public void setChild_assist_switch(boolean child_assist_switch) {
        this.child_assist_switch = child_assist_switch;
    }

    /**
     * The argument is a server timestamp, not a countdown. The gap since start_time is divided by
     * 1000 and taken off duration, which treats the gap as milliseconds and duration as seconds.
     * Example: duration 600, start_time 1000000, serverTime 1030000 gives a gap of 30000, which is
     * 30 seconds, so cutdown_time is 570. Integer division drops any remainder. There is no
     * clamping, so a time past the end gives a negative result, and a time before start_time gives
     * more than duration.
     */
    public void setCutdown_time(long serverTime) {
        this.cutdown_time = duration - (int)((serverTime - start_time)/1000);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIf_main(int if_main) {
        this.if_main = if_main;
    }

    public void setMain_room_id(String main_room_id) {
        this.main_room_id = main_room_id;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 666,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Leaves out child_assist_switch and cutdown_time, and prints the numbers wrapped in
        // quotes, like strings.
        return "CCGroupConfig{" +
                "status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", if_main='" + if_main + '\'' +
                ", main_room_id='" + main_room_id + '\'' +
                ", start_time='" + start_time + '\'' +
                ", duration='" + duration + '\'' +
                '}';
    }
}
