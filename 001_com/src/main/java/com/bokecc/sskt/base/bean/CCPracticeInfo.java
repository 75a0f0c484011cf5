/*
 * Holds the state of one room practice session as a serializable bean: practice mode, the leader
 * or group id, a lifecycle status and a start time. Every method is a plain getter or setter with
 * no checks. The status can therefore move between the documented codes in any order, and the
 * object is serialized with CCInteractBean when stored there.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CCPracticeInfo implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    //  房间练习模式1-实时；2-快速
    private int roomPracticingStatus;
    //  班长ID或者groupId
    private String teacherSubUserId;
    //1-开始，2-停止；3-保存；4-结束
    private int status;
    //    练习开始的时间
    private long startTime;

    public int getRoomPracticingStatus() {
        // Returns 0 on a new object, outside the documented modes 1 and 2.
        return roomPracticingStatus;
    }

    /**
     * 房间练习模式1-实时；2-快速
     *
     * @param roomPracticingStatus
     */
    public void setRoomPracticingStatus(int roomPracticingStatus) {
        this.roomPracticingStatus = roomPracticingStatus;
    }

    public String getTeacherSubUserId() {
        return teacherSubUserId;
    }

    /**
     * 班长ID或者groupId
     * @param teacherSubUserId
     */
    public void setTeacherSubUserId(String teacherSubUserId) {
        this.teacherSubUserId = teacherSubUserId;
    }

    public int getStatus() {
        // Returns 0 before setStatus runs, which is none of the codes 1 to 4.
        return status;
    }

    /**
     *1-开始，2-停止；3-保存；4-结束
     * @param status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * 练习开始的时间
     * @param startTime
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
