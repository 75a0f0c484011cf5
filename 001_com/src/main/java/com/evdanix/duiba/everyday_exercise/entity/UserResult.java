/*
 * Holds one exam or duel result record that the xUtils database layer maps to the UserResult2
 * table through its @Table and @Column annotations, and that can be passed around as a
 * Serializable object. Almost all of its members are plain get/set pairs, plus a no-argument
 * constructor and a constructor that fills every column. The one derived value is the opponent
 * name, which falls back to a generated or fixed name when none is stored. Unlike every other
 * field, the userKv list of AnswerCard items carries no @Column annotation.
 */
package com.evdanix.duiba.everyday_exercise.entity;

import android.text.TextUtils;

import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * The table name differs from the class name, so rows are read from and written to UserResult2;
 * changing this string points the whole mapping at a different table.
 */
@Table(name = "UserResult2")
public class UserResult implements Serializable {
    private List<AnswerCard> userKv;

    @Column(column = "dupre")
    private int dupre;

    @Column(column = "doNum")
    private int doNum;

    @Column(column = "groupId")
    private String groupId;

    @Column(column = "win")
    private int win;
    @Column(column = "id")
    @NoAutoIncrement//关闭自增长
    private int id;
    /**
     * 参加时间（年-月）
     */
    @Column(column = "staTimeYM")
    private String staTimeYM;
    /**
     * 试卷名
     */
    @Column(column = "paperName")
    private String paperName;
    /**
     * 用户编号
     */

    @Column(column = "userId")
    private int userId;
    /**
     * 正确率
     */

    @Column(column = "upre")
    private double upre;
    /**
     * 用时(秒)
     */

    @Column(column = "upUseTime")
    private int upUseTime;
    /**
     * 总排名
     */

    @Column(column = "duStatus")
    private int duStatus;
    /**
     * 对手ID
     */
    @Column(column = "duId")
    private int duId;
    /**
     * 对手昵称
     */
    @Column(column = "duName")
    private String duName;
    /**
     * 对手头像地址
     */
    @Column(column = "pic_url")
    private String pic_url;
    /**
     * 对手用时
     */

    @Column(column = "updUseTime")
    private int updUseTime;

    @Column(column = "appStatus")
    private int appStatus;

    @Column(column = "sortNum")
    private int sortNum;


    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getDupre() {
        return dupre;
    }

    public void setDupre(int dupre) {
        this.dupre = dupre;
    }

    @Column(column = "ansTimeHM")
    private String ansTimeHM;

    @Column(column = "staTimeYMD")
    private String staTimeYMD;

    @Column(column = "duelId")
    private int duelId;

    @Column(column = "passed")
    private int passed;


    public List<AnswerCard> getUserKv() {
        return userKv;
    }

    public void setUserKv(List<AnswerCard> userKv) {
        this.userKv = userKv;
    }

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public int getDuelId() {
        return duelId;
    }

    public void setDuelId(int duelId) {
        this.duelId = duelId;
    }

    public String getStaTimeYMD() {
        return staTimeYMD;
    }

    public void setStaTimeYMD(String staTimeYMD) {
        this.staTimeYMD = staTimeYMD;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getAnsTimeHM() {
        return ansTimeHM;
    }

    public void setAnsTimeHM(String ansTimeHM) {
        this.ansTimeHM = ansTimeHM;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStaTimeYM() {
        return staTimeYM;
    }

    public void setStaTimeYM(String staTimeYM) {
        this.staTimeYM = staTimeYM;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getUpre() {
        return upre;
    }

    public void setUpre(double upre) {
        this.upre = upre;
    }

    public int getUpUseTime() {
        return upUseTime;
    }

    public void setUpUseTime(int upUseTime) {
        this.upUseTime = upUseTime;
    }

    public int getDuStatus() {
        return duStatus;
    }

    public void setDuStatus(int duStatus) {
        this.duStatus = duStatus;
    }

    public int getDuId() {
        return duId;
    }

    public void setDuId(int duId) {
        this.duId = duId;
    }

    public String getDuName() {
        // TextUtils.isEmpty treats both null and "" as missing. For example, duName null with duId
        // 5 returns AppInfoUtils.getDefaultUserName(5), while any stored non-empty name is
        // returned unchanged.
        if (TextUtils.isEmpty(duName)) {
            if (getDuId() != 0) {
                return AppInfoUtils.getDefaultUserName(getDuId());
            } else {
                // With neither a name nor a non-zero opponent id, a fixed literal is returned
                // instead, so callers never receive null or an empty string from this getter.
                return "129300";
            }
        } else {
            return duName;
        }

    }

    public void setDuName(String duName) {
        this.duName = duName;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getUpdUseTime() {
        return updUseTime;
    }

    public void setUpdUseTime(int updUseTime) {
        this.updUseTime = updUseTime;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getDoNum() {
        return doNum;
    }

    public void setDoNum(int doNum) {
        this.doNum = doNum;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * Leaves every field at its default: numeric columns 0, string columns and userKv null.
     */
    public UserResult() {
    }

    /**
     * upre arrives as an int and is widened into the double field, so 85 is stored as 85.0. Every
     * other argument is assigned unchanged, and userKv stays null.
     */
    public UserResult(int id, String staTimeYM, String paperName, int userId, int upre, int upUseTime, int duStatus, int duId, String duName, String pic_url, int dupre, int updUseTime, int win, int appStatus, int doNum, int sortNum, String ansTimeHM, String groupId, String staTimeYMD, int duelId, int passed) {
        this.id = id;
        this.staTimeYM = staTimeYM;
        this.paperName = paperName;
        this.userId = userId;
        this.upre = upre;
        this.upUseTime = upUseTime;
        this.duStatus = duStatus;
        this.duId = duId;
        this.duName = duName;
        this.pic_url = pic_url;
        this.dupre = dupre;
        this.updUseTime = updUseTime;
        this.win = win;
        this.appStatus = appStatus;
        this.doNum = doNum;
        this.sortNum = sortNum;
        this.ansTimeHM = ansTimeHM;
        this.groupId = groupId;
        this.staTimeYMD = staTimeYMD;
        this.duelId = duelId;
        this.passed = passed;
    }

    /**
     * Reads the raw duName field, so it prints null where getDuName would return a fallback name,
     * and it omits userKv.
     */
    @Override
    public String toString() {
        return "UserResult{" +
                "id=" + id +
                ", staTimeYM='" + staTimeYM + '\'' +
                ", paperName='" + paperName + '\'' +
                ", userId=" + userId +
                ", upre=" + upre +
                ", upUseTime=" + upUseTime +
                ", duStatus=" + duStatus +
                ", duId=" + duId +
                ", duName='" + duName + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", dupre=" + dupre +
                ", updUseTime=" + updUseTime +
                ", win=" + win +
                ", appStatus=" + appStatus +
                ", doNum=" + doNum +
                ", sortNum=" + sortNum +
                ", ansTimeHM='" + ansTimeHM + '\'' +
                ", groupId='" + groupId + '\'' +
                ", staTimeYMD='" + staTimeYMD + '\'' +
                ", duelId=" + duelId +
                ", passed=" + passed +
                '}';
    }
}
