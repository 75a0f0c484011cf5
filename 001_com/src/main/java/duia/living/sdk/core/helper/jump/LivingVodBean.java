/*
 * Carries every parameter a live, playback or on-demand session needs. The jump helpers fill it
 * from JSON or take it from a caller, then store it in LVDataTransfer for the pages to read. Its
 * actionConfig is a bit set that the helpers test to choose how playback is reached, and toString
 * prints all fields, with the password and play code masked, for logging.
 */
package duia.living.sdk.core.helper.jump;

//直播视频数据
public class LivingVodBean extends LVDataBase {
    //回放动作
    public String vodPlayUrl;//回放地址
    public String vodPostChatID;//保利威直播回放房间号
    public String vodccLiveId;//CC直播回放房间号
    public String vodccRecordId;//CC直播回放录制号
    //点播动作
    public long courseId;
    public String filePath;
    public int skuID;
    public int virtualSkuID;
    public int courseKind;
    public int classScheduleId;
    public int classTypeId;//课程类型
    //直播动作
    public String title;
    public String skuName;
    public String liveId;
    public String startTime;
    /**
     * The jump helpers write this default back whenever the value they receive is empty;
     * liveRoomSignature follows the same rule.
     */
    public String teacherName = "课堂老师";
    public String endTime;
    public String chapterName;
    public String teacherId;
    public String paperId;//试卷Id值
    /**
     * 录播时的直播房间号
     */
    public String liveRecordId = "";
    /**
     * 1是没有老师，2有老师
     */
    public int talkType = 1;
    public String groupId = "";
    public boolean groupSwitch;
    public int showRedpacket = 0;
    public String nextTitle = null;
    /**
     * 是否支持视图视频,1 表示视图视频,0表示 普通视频
     */
    public int type = 0;
    public String teacherHeadImg;
    //直播间签名
    public String liveRoomSignature = "不认命! 不将就!";

    //sdk需要的数据 start=====
    public int id;
    public int classID;
    public String className;
    public String play_pass;//直播码
    public int studentId;//学生id
    //sdk需要的数据 end=====

    public int actionConfig;//动作配置
    //上一次直播
    public int lastProgress;//上次回放进度
    public int lastVideoLength;//上次回放的视频总时长
    public int lastMaxProgress;//历史最高回放进度（秒）
    public int step;//统计上报间隔（秒）
    public String courseName;//课程名字
    public String classNo;//课次
    /**
     * 完成学习验证参数
     */
    public int KJScardinal = 211;

    @Override
    public String toString() {
        // The password and play code print as *** so the logged text never contains them. The user
        // fields come from the base class.
        return "LivingVodBean{" +
                "userID=" + userID +
                ", isLogin=" + isLogin +
                ", username='" + username + '\'' +
                ", realname='" + realname + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", userPassWord='" + "***" + '\'' +
                ", vodPlayUrl='" + vodPlayUrl + '\'' +
                ", vodPostChatID='" + vodPostChatID + '\'' +
                ", vodccLiveId='" + vodccLiveId + '\'' +
                ", vodccRecordId='" + vodccRecordId + '\'' +
                ", skuID=" + skuID +
                ", virtualSkuID=" + virtualSkuID +
                ", title='" + title + '\'' +
                ", actionConfig=" + actionConfig +
                ", skuName='" + skuName + '\'' +
                ", liveId='" + liveId + '\'' +
                ", id=" + id +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", classID=" + classID +
                ", courseId=" + courseId +
                ", className='" + className + '\'' +
                ", filePath='" + filePath + '\'' +
                ", play_pass='" + "***" + '\'' +
                ", studentId=" + studentId +
                ", courseName='" + courseName + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", classScheduleId=" + classScheduleId +
                ", classTypeId=" + classTypeId +
                ", classNo='" + classNo + '\'' +
                ", lastProgress=" + lastProgress +
                ", lastVideoLength=" + lastVideoLength +
                ", lastMaxProgress=" + lastMaxProgress +
                ", teacherId='" + teacherId + '\'' +
                ", paperId='" + paperId + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", liveRoomSignature='" + liveRoomSignature + '\'' +
                ", liveRecordId='" + liveRecordId + '\'' +
                ", talkType=" + talkType +
                ", courseKind=" + courseKind +
                ", groupId='" + groupId + '\'' +
                ", groupSwitch=" + groupSwitch +
                ", showRedpacket=" + showRedpacket +
                ", nextTitle='" + nextTitle + '\'' +
                ", type=" + type +
                ", teacherHeadImg='" + teacherHeadImg + '\'' +
                ", KJScardinal=" + KJScardinal +
                '}';
    }

    /**
     * ORs each given bit into actionConfig. A null array is ignored, repeated bits change nothing,
     * and bits already set stay set. For example, starting from 0, setAction(32, 256) gives 288.
     */
    public void setAction(int... actions) {
        if (actions == null) return;
        for (int action : actions) {
            actionConfig |= action;
        }
    }

    /**
     * True when any bit of the mask is set, not all of them. With 288, containAction(32 | 128) is
     * true even though 128 is clear.
     */
    public boolean containAction(int action) {
        return (actionConfig & action) != 0;
    }


    /**
     * Clears only the given bits and returns the new value; for example, clearAction(32) on 288
     * leaves 256.
     */
    public int clearAction(int action) {
        actionConfig &= ~action;
        return actionConfig;
    }

    public int resetAction(int action) {
        return action & 0;
    }


}
