package com.evdanix.module_frame.living;

/**
 * desc：播放直播回放 Bean
 */
public class APPLivingVodBean extends APPLVDataBase {
    // 视频录制地址,不能为空
    public String vodPlayUrl;
    // 文件存储地址
    public String filePath;
    /**
     * The fields below are public and read and written directly; the only accessors are the
     * action-bit helpers.
     */
    public String vodPostChatID;

    public String vodccLiveId;//vodcc_liveId
    public String vodccRecordId;//vodcc_recordId
    public int skuID;
    public int virtualSkuID;
    /**
     * 课程Title标识, 例如[8852,练习班]
     */
    public String title;
    public String skuName;
    public String liveId; // 唯一标识ID,不能为空
    public int id;
    public String startTime;
    public String endTime;
    public int classID;
    public long courseId;
    public String className;
    /*录播密码*/
    public String play_pass;
    public int studentId;
    /*课程名称*/
    public String courseName;
    public String chapterName;
    /*班级id*/
    public int classScheduleId;
    /*班型id*/
    public int classTypeId;
    /*期数*/
    public String classNo;
    // 视频播放已进行的时间
    public int lastProgress;
    public int lastVideoLength;
    public int lastMaxProgress;
    // 老师ID
    public String teacherId;
    // 老师Name
    public String teacherName = "直播老师";
    // 直播间标识
    public String paperId;
    // 老师签名
    public String liveRoomSignature = "不认命! 不将就!";

    /**
     * Initialised to empty strings rather than null, so string use does not need a null check.
     */
    public String liveRecordId = "";
    // 1表示不需要答题卡  2表示需要答题卡
    public int talkType = 1;
    // 1资质课，2拓展课，3专项课，5体系课，6基础课程
    public int courseKind ;
    public String groupId = "";
    // 是否开启小组
    public boolean groupSwitch;

    //---------------------------------------------------转播信息---------------------------------------------------//

    //    转播有字段":
    //    转播老师头像 self.picUrl 转播老师id self.teacherId
    //    转播老师名称 self.teacherName
    //    转播直播室标识 self.paperId

    public int actionConfig;

    /**
     * 重置Action
     *
     * @param resetAction 什么也不是
     * @return 恒为0
     */
    public int resetAction(int resetAction) {
        // Always 0 whatever is passed, and actionConfig is left untouched; assign the result to
        // clear every flag.
        return resetAction & 0;
    }

    /**
     * 设置Action
     *
     * @param action action
     */
    public void setAction(int... action) {
        if (action == null) {
            return;
        }
        for (int i : action) {
            actionConfig |= i;
        }
    }

    /**
     * 是否包含有此Action
     *
     * @param action 判断存在
     */
    public boolean containAction(int action) {
        // True if any bit of action is set, so containAction(6) is true when only 2 is set.
        return (action & actionConfig) != 0;
    }

    /**
     * 清除Action
     */
    public int clearAction(int action) {
        // Clears the given bits, stores the result and returns it. For example, 7 with action 2
        // gives 5.
        return this.actionConfig = actionConfig & (~action);
    }

    /**
     * Reads userID, isLogin, username, realname and picUrl, which this class does not declare, so
     * they come from APPLVDataBase.
     */
    @Override
    public String toString() {
        return "APPLivingVodBean{" +
                "userID=" + userID +
                ", isLogin=" + isLogin +
                ", username='" + username + '\'' +
                ", realname='" + realname + '\'' +
                ", picUrl='" + picUrl + '\'' +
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
                ", teacherHeadImg='" + teacherHeadImg + '\'' +
                ", type=" + type +
                ", KJScardinal=" + KJScardinal +
                '}';
    }

    // mn专用,是否显示红包
    public int showRedpacket = 0;// 0不显示1是显示
    /**mn小班课下一节课主题后期扩展*/
    public String nextTitle = null;
    /**麦上老师头像*/
    public String teacherHeadImg;

    /**用户定义类型 0->直播回放 1->跳转小班 2->跳转助教*/
    public int type = 0;


    /**会计基数*/
    public int KJScardinal = 211;//默认值(211)

    // What a class video reports while it plays (AiClassFrameHelper fills these from the class and the course's
    // extra info): the class and order it belongs to, its schedule, chapter and lecture ids (base and current), the
    // knowledge points, whether it is an AI course (1) or not (2), and the report interval in seconds.
    public int defaultClassId;
    public int classStudentId;
    public String orderId;
    public String transNum;
    public String scheduleUuid;
    public String scheduleLectureUuid;
    public int isStandardClass;
    public String pointOfAI;
    public int step;
    public int courseOfAI;
    public int baseScheduleId;
    public int baseScheduleChapterId;
    public int baseScheduleLectureId;
    public int scheduleId;
    public int scheduleChapterId;

}
