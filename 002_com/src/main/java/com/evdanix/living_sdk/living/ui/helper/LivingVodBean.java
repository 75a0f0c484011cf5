/*
 * Carries every parameter a live or replay screen needs, on top of the user fields from
 * LVDataBase. actionConfig is a LivingVodAction bit set, edited in place by the action methods.
 * LivingVodHelper chooses the launch path from these bits.
 */
package com.evdanix.living_sdk.living.ui.helper;

public class LivingVodBean extends LVDataBase {
    //在线回放
    public String vodPlayUrl;
    //在线回放 room
    public String vodPostChatID;
    //CC 在线回看
    public String vodccLiveId;
    //skuID
    public int skuID;
    //直播名称
    public String title;
    //直播ID
    public int id;
    //进入直播类型
    public int actionConfig;
    //Sku 名称
    public String skuName;
    //liveId
    public String liveId;
    //开始时间
    public String startTime;
    //结束时间
    public String endTime;
    //班级ID
    public int classID;
    //课程ID
    public long courseId;
    //班级名称
    public String className;
    //录播文件
    public String filePath;
    public String play_pass;
    //StudentId
    public int studentId;
    public String courseName;
    public String chapterName;
    public int classScheduleId;
    public int classTypeId;
    public String classNo;
    //上次播放位置
    public int lastProgress;
    public int lastVideoLength;
    public int lastMaxProgress;

    /**
     * Lists only the fields declared here; inherited LVDataBase fields are left out.
     * LivingVodHelper logs this text.
     */
    @Override
    public String toString() {
        return "LivingVodBean{" +
                "vodPlayUrl='" + vodPlayUrl + '\'' +
                ", vodPostChatID='" + vodPostChatID + '\'' +
                ", vodccLiveId='" + vodccLiveId + '\'' +
                ", skuID=" + skuID +
                ", title='" + title + '\'' +
                ", id=" + id +
                ", actionConfig=" + actionConfig +
                ", skuName='" + skuName + '\'' +
                ", liveId='" + liveId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", classID=" + classID +
                ", courseId=" + courseId +
                ", className='" + className + '\'' +
                ", filePath='" + filePath + '\'' +
                ", play_pass='" + play_pass + '\'' +
                ", studentId=" + studentId +
                ", courseName='" + courseName + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", classScheduleId=" + classScheduleId +
                ", classTypeId=" + classTypeId +
                ", classNo='" + classNo + '\'' +
                ", lastProgress=" + lastProgress +
                ", lastVideoLength=" + lastVideoLength +
                ", lastMaxProgress=" + lastMaxProgress +
                '}';
    }

    /**
     * ORs each argument into the existing bits, so nothing is cleared. A null array is ignored.
     * For example, setAction(ACTION_LIVING_CLASS, ACTION_TYPE_CC_ONLINE) on 0 gives 2|64 = 66.
     */
    public void setAction(int... action) {
        if (action == null) return;
        for (int i : action) {
            actionConfig |= i;
        }
    }

    /**
     * True if any bit of the argument is set. A combined mask such as 32|128 therefore asks
     * whether either flag is present.
     */
    public boolean containAction(int action) {
        return (actionConfig & action) != 0;
    }

    /**
     * Clears the given bits and returns the new value. For example, 6 (CLASS|VOD_OPENFREE) with an
     * argument of 2 becomes 4.
     */
    public int clearAction(int action) {
        return actionConfig &= ~action;
    }

    public int resetAction(int action) {
        return action & 0;
    }
}
