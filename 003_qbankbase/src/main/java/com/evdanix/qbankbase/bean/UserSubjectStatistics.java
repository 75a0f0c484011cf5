/*
 * Holds a user's subject statistics parsed by Gson from short JSON keys: totals and rates as ints,
 * a personal rank entry, a list of exam results, a ranking list and three exam dates. The nested
 * types are static, so Gson can create them without an enclosing instance, and RankInfoEx reuses
 * RankInfo's keys a to e and adds f. The flag under key l is offered both as its raw int and
 * through a boolean view that treats every value except -1 as open.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserSubjectStatistics
{
    @SerializedName("a")
    private int paperNum;  // 做过的套数
    @SerializedName("b")
    private int titleNum;  // 刷题的题数
    @SerializedName("c")
    private int userCorrectRate;    // 正确率
    @SerializedName("d")
    private int userWrongNum; // 错误次数
    @SerializedName("e")
    private int userTotalNum; // 总积分
    @SerializedName("f")
    private int userTimeLength; // 总用时
    /**
     * A plain RankInfo, so unlike the entries of rankInfoList it has no current-user flag.
     */
    @SerializedName("g")
    private RankInfo userRankInfo;
    @SerializedName("as")
    private List<ExamResult> examResultList;
    /**
     * Entries are RankInfoEx, so each row also carries key f marking the current user; the list is
     * null when bs is absent.
     */
    @SerializedName("bs")
    private List<RankInfoEx> rankInfoList;
    @SerializedName("h")
    private double targetScore; // 目标分
    /**
     * This and the two dates below are longs and are left at 0 when their keys are absent from the
     * JSON.
     */
    @SerializedName("i")
    private long accurateExamDate; // 准备时长，考试时间
    @SerializedName("j")
    private long userExamDate; // 预计考试日期，用户预计时间
    @SerializedName("k")
    private long comExamDate;  // 全部都有的时候计算出的考试时间
    /**
     * The initializer matters: the class has an implicit no-argument constructor, so Gson runs it
     * and the flag stays 1 when key l is missing, instead of dropping to 0.
     */
    @SerializedName("l")
    private int isOpenDayAndScorePage = 1;

    /*
     * 1 开启 :正常显示第一次考试，或者示范可以填写今天也可以显示第一次考试时间 可以填写今天。
     *-1 关闭:作为第二次考试，或者更多考试时，在列表的右边显示是展示时间，在择日期智能显示昨日之前，
     *      第一次加入不可选择恢复考试时间。
     *      装修的时候选择今天则提示用户"考试时间 "最早应该选择昨日之前。并记录的状态为-1
     * */
    public int getPaperNum()
    {
        return paperNum;
    }

    public void setPaperNum(int paperNum)
    {
        this.paperNum = paperNum;
    }

    public int getTitleNum()
    {
        return titleNum;
    }

    public void setTitleNum(int titleNum)
    {
        this.titleNum = titleNum;
    }

    public int getUserCorrectRate()
    {
        return userCorrectRate;
    }

    public void setUserCorrectRate(int userCorrectRate)
    {
        this.userCorrectRate = userCorrectRate;
    }

    public int getUserWrongNum()
    {
        return userWrongNum;
    }

    public void setUserWrongNum(int userWrongNum)
    {
        this.userWrongNum = userWrongNum;
    }

    public int getUserTotalNum()
    {
        return userTotalNum;
    }

    public void setUserTotalNum(int userTotalNum)
    {
        this.userTotalNum = userTotalNum;
    }

    public int getUserTimeLength()
    {
        return userTimeLength;
    }

    public void setUserTimeLength(int userTimeLength)
    {
        this.userTimeLength = userTimeLength;
    }

    public RankInfo getUserRankInfo()
    {
        return userRankInfo;
    }

    public void setUserRankInfo(RankInfo userRankInfo)
    {
        this.userRankInfo = userRankInfo;
    }

    public List<ExamResult> getExamResultList()
    {
        return examResultList;
    }

    public void setExamResultList(List<ExamResult> examResultList)
    {
        this.examResultList = examResultList;
    }

    public List<RankInfoEx> getRankInfoList()
    {
        return rankInfoList;
    }

    public void setRankInfoList(List<RankInfoEx> rankInfoList)
    {
        this.rankInfoList = rankInfoList;
    }

    public double getTargetScore()
    {
        return targetScore;
    }

    public void setTargetScore(double targetScore)
    {
        this.targetScore = targetScore;
    }

    public long getAccurateExamDate()
    {
        return accurateExamDate;
    }

    public void setAccurateExamDate(long accurateExamDate)
    {
        this.accurateExamDate = accurateExamDate;
    }

    public long getUserExamDate()
    {
        return userExamDate;
    }

    public void setUserExamDate(long userExamDate)
    {
        this.userExamDate = userExamDate;
    }

    public long getComExamDate()
    {
        return comExamDate;
    }

    public void setComExamDate(long comExamDate)
    {
        this.comExamDate = comExamDate;
    }

    /**
     * Returns the raw value, including 0 if the server sent it, while the boolean
     * isOpenDayAndScorePage reduces it to open or closed.
     */
    public int getIsOpenDayAndScorePage() {
        return isOpenDayAndScorePage;
    }

    public void setIsOpenDayAndScorePage(int isOpenDayAndScorePage) {
        this.isOpenDayAndScorePage = isOpenDayAndScorePage;
    }

    /**
     * Only -1 counts as closed: 1 gives true, and so do 0 or any other value such as 2.
     */
    public boolean isOpenDayAndScorePage() {
        return isOpenDayAndScorePage != -1;
    }

    /**
     * An element of the list under as; result is a double, so a whole score such as 60 arrives as
     * 60.0.
     */
    public static class ExamResult
    {
        /**
         * a : 60
         * b : 33000
         */

        @SerializedName("a")
        private double result;  // 考试成绩
        @SerializedName("b")
        private long timeLength; // 考试时长

        public double getResult()
        {
            return result;
        }

        public void setResult(double result)
        {
            this.result = result;
        }

        public long getTimeLength()
        {
            return timeLength;
        }

        public void setTimeLength(long timeLength)
        {
            this.timeLength = timeLength;
        }
    }

    /**
     * Gson collects superclass fields too, so one JSON object fills keys a to e into the RankInfo
     * part and f into the flag; a missing f leaves the flag false.
     */
    public static class RankInfoEx extends RankInfo
    {
        @SerializedName("f")
        private boolean isTheCurrentUser;

        public boolean isTheCurrentUser()
        {
            return isTheCurrentUser;
        }

        public void setTheCurrentUser(boolean theCurrentUser)
        {
            isTheCurrentUser = theCurrentUser;
        }
    }

    /**
     * Keyed a to e; rankPosition is a String while userTotalNum is an int, so the position is
     * shown as sent without any parsing.
     */
    public static class RankInfo
    {
        @SerializedName("a")
        private int userId;
        @SerializedName("b")
        private String userHeadPic;
        @SerializedName("c")
        private String userName;
        @SerializedName("d")
        private int userTotalNum;
        @SerializedName("e")
        private String rankPosition;

        public int getUserId()
        {
            return userId;
        }

        public void setUserId(int userId)
        {
            this.userId = userId;
        }

        public String getUserHeadPic()
        {
            return userHeadPic;
        }

        public void setUserHeadPic(String userHeadPic)
        {
            this.userHeadPic = userHeadPic;
        }

        public String getUserName()
        {
            return userName;
        }

        public void setUserName(String userName)
        {
            this.userName = userName;
        }

        public int getUserTotalNum()
        {
            return userTotalNum;
        }

        public void setUserTotalNum(int userTotalNum)
        {
            this.userTotalNum = userTotalNum;
        }

        public String getRankPosition()
        {
            return rankPosition;
        }

        public void setRankPosition(String rankPosition)
        {
            this.rankPosition = rankPosition;
        }
    }
}
