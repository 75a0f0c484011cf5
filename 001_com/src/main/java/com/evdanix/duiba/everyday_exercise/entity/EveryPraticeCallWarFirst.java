/*
 * Holds one row of the mapped table EveryPraticeCallWarFirst2: 31 columns keyed by an id that the
 * caller assigns. EveryPraticeCallWarFirstDao filters on groupId and sorts on staTime. An instance
 * comes either from the all-fields constructor or from the no-arg constructor followed by setters.
 * It is Serializable as a whole. Except for getDuName, which substitutes a name when duName is
 * empty, every getter and setter reads or writes its field unchanged.
 */
package com.evdanix.duiba.everyday_exercise.entity;

import android.text.TextUtils;

import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 每日一练对战列表第一条类
 */
@Table(name = "EveryPraticeCallWarFirst2")
public class EveryPraticeCallWarFirst implements Serializable {
    /**
     * The database does not generate this key. When saveOrUpdateAll in EveryPraticeCallWarFirstDao
     * stores a record whose id is already present, the new record replaces the stored row, so two
     * records sharing an id end up as one.
     */
    @Column(column = "id")
    @NoAutoIncrement
    private int id;
    /**
     * The string columns start as "", so an instance built with the no-arg constructor returns ""
     * rather than null; the full constructor or a setter can still put null here.
     */
    @Column(column = "paperName")
    private String paperName="";
    @Column(column = "pic_url")
    private String pic_url="";
    @Column(column = "ansTimeHM")
    private String ansTimeHM="";
    @Column(column = "ansTimeYMDHM")
    private String ansTimeYMDHM="";
    @Column(column = "staTimeYMD")
    private String staTimeYMD="";
    @Column(column = "staTimeYM")
    private String staTimeYM="";
    @Column(column = "staTimeD")
    private String staTimeD="";
    @Column(column = "staTimeYMDHM")
    private String staTimeYMDHM="";
    /**
     * Callers normally read this through getDuName, whose fallback depends only on this field and
     * duId.
     */
    @Column(column = "duName")
    private String duName="";
    @Column(column = "userId")
    private int userId;
    @Column(column = "vip")
    private int vip;
    @Column(column = "doNum")
    private int doNum;
    /**
     * This is the column that selByGroupIdAndTimeLimit30 matches, so a record stored under another
     * groupId never appears in that query.
     */
    @Column(column = "groupId")
    private int groupId;
    @Column(column = "passed")
    private int passed;
    @Column(column = "waitNum")
    private int waitNum;
    @Column(column = "duId")
    private int duId;
    @Column(column = "duelId")
    private int duelId;
    @Column(column = "upId")
    private int upId;
    @Column(column = "userStatus")
    private int userStatus;
    @Column(column = "sortNum")
    private int sortNum;
    @Column(column = "win")
    private int win;
    @Column(column = "updId")
    private int updId;
    @Column(column = "upUseTime")
    private int upUseTime;
    @Column(column = "updUseTime")
    private int updUseTime;
    @Column(column = "appStatus")
    private int appStatus;
    @Column(column = "udId")
    private int udId;
    /**
     * This is the only float column. The full constructor takes an int for it, so a fractional
     * value can be stored only through setUpre.
     */
    @Column(column = "upre")
    private float upre;
    @Column(column = "dupre")
    private int dupre;
    @Column(column = "ansTime")
    private long  ansTime;
    /**
     * This is the sort key for selByGroupIdAndTimeLimit30, with the largest value first. As a long
     * it sorts numerically, not as text.
     */
    @Column(column = "staTime")
    private long staTime;

    /**
     * Copies all 31 arguments into the fields of the same name without any checks; a null passed
     * for a string parameter replaces that field's "" default.
     */
    public EveryPraticeCallWarFirst(int id, String paperName, String pic_url, String ansTimeHM, String ansTimeYMDHM, String staTimeYMD, String staTimeYM, String staTimeD, String staTimeYMDHM, String duName, int userId, int vip, int doNum, int groupId, int passed, int waitNum, int duId, int duelId, int upId, int userStatus, int sortNum, int win, int updId, int upUseTime, int updUseTime, int appStatus, int udId, int upre, int dupre, long ansTime, long staTime) {
        this.id = id;
        this.paperName = paperName;
        this.pic_url = pic_url;
        this.ansTimeHM = ansTimeHM;
        this.ansTimeYMDHM = ansTimeYMDHM;
        this.staTimeYMD = staTimeYMD;
        this.staTimeYM = staTimeYM;
        this.staTimeD = staTimeD;
        this.staTimeYMDHM = staTimeYMDHM;
        this.duName = duName;
        this.userId = userId;
        this.vip = vip;
        this.doNum = doNum;
        this.groupId = groupId;
        this.passed = passed;
        this.waitNum = waitNum;
        this.duId = duId;
        this.duelId = duelId;
        this.upId = upId;
        this.userStatus = userStatus;
        this.sortNum = sortNum;
        this.win = win;
        this.updId = updId;
        this.upUseTime = upUseTime;
        this.updUseTime = updUseTime;
        this.appStatus = appStatus;
        this.udId = udId;
        // The int argument is widened to float, which is exact only up to 2^24; for example,
        // 16777217 is stored as 16777216.0.
        this.upre = upre;
        this.dupre = dupre;
        this.ansTime = ansTime;
        this.staTime = staTime;
    }

    /**
     * Leaves every numeric field at 0 and every string field at "", so getDuName returns the fixed
     * literal until duName or duId is set.
     */
    public EveryPraticeCallWarFirst() {
    }

    public int getId() {
        return id;
    }

    /**
     * Changing id on a record that is already stored and saving it again writes a second row; the
     * row under the old id stays.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getPaperName() {
        return paperName;
    }

    /**
     * A null is accepted and overrides the "" default; the other string setters behave the same
     * way.
     */
    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getAnsTimeHM() {
        return ansTimeHM;
    }

    public void setAnsTimeHM(String ansTimeHM) {
        this.ansTimeHM = ansTimeHM;
    }

    public String getAnsTimeYMDHM() {
        return ansTimeYMDHM;
    }

    public void setAnsTimeYMDHM(String ansTimeYMDHM) {
        this.ansTimeYMDHM = ansTimeYMDHM;
    }

    public String getStaTimeYMD() {
        return staTimeYMD;
    }

    public void setStaTimeYMD(String staTimeYMD) {
        this.staTimeYMD = staTimeYMD;
    }

    public String getStaTimeYM() {
        return staTimeYM;
    }

    public void setStaTimeYM(String staTimeYM) {
        this.staTimeYM = staTimeYM;
    }

    public String getStaTimeD() {
        return staTimeD;
    }

    public void setStaTimeD(String staTimeD) {
        this.staTimeD = staTimeD;
    }

    public String getStaTimeYMDHM() {
        return staTimeYMDHM;
    }

    public void setStaTimeYMDHM(String staTimeYMDHM) {
        this.staTimeYMDHM = staTimeYMDHM;
    }

    public String getDuName() {
        // When duName is null or empty, a nonzero duId gives AppInfoUtils.getDefaultUserName(duId). A
        // duId of 0 gives the fixed literal instead, so this getter never returns an empty name.
        // The stored field stays as it is, and toString shows the raw value.
        return TextUtils.isEmpty(duName)?(getDuId()!=0?AppInfoUtils.getDefaultUserName(getDuId()):(String.valueOf("103723"))):duName;
    }

    /**
     * Storing "" or null here still lets getDuName substitute a name, so the getter can return
     * something other than what was set.
     */
    public void setDuName(String duName) {
        this.duName = duName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getDoNum() {
        return doNum;
    }

    public void setDoNum(int doNum) {
        this.doNum = doNum;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * Once the record is saved, changing groupId changes which selByGroupIdAndTimeLimit30 calls
     * return it.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public int getWaitNum() {
        return waitNum;
    }

    public void setWaitNum(int waitNum) {
        this.waitNum = waitNum;
    }

    public int getDuId() {
        return duId;
    }

    public void setDuId(int duId) {
        this.duId = duId;
    }

    public int getDuelId() {
        return duelId;
    }

    public void setDuelId(int duelId) {
        this.duelId = duelId;
    }

    public int getUpId() {
        return upId;
    }

    public void setUpId(int upId) {
        this.upId = upId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getUpdId() {
        return updId;
    }

    public void setUpdId(int updId) {
        this.updId = updId;
    }

    public int getUpUseTime() {
        return upUseTime;
    }

    public void setUpUseTime(int upUseTime) {
        this.upUseTime = upUseTime;
    }

    public int getUpdUseTime() {
        return updUseTime;
    }

    public void setUpdUseTime(int updUseTime) {
        this.updUseTime = updUseTime;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getUdId() {
        return udId;
    }

    public void setUdId(int udId) {
        this.udId = udId;
    }

    public float getUpre() {
        return upre;
    }

    /**
     * Unlike the full constructor, this setter keeps a fractional value such as 0.75.
     */
    public void setUpre(float upre) {
        this.upre = upre;
    }

    public int getDupre() {
        return dupre;
    }

    public void setDupre(int dupre) {
        this.dupre = dupre;
    }

    public long getAnsTime() {
        return ansTime;
    }

    public void setAnsTime(long ansTime) {
        this.ansTime = ansTime;
    }

    public long getStaTime() {
        return staTime;
    }

    /**
     * This value alone decides where the record falls in the descending order of the 30-row query;
     * for example, 0 sorts after every positive value.
     */
    public void setStaTime(long staTime) {
        this.staTime = staTime;
    }

    /**
     * Prints all 31 fields in declaration order with the strings in quotes, so an empty value
     * shows as '' and a null as 'null'.
     */
    @Override
    public String toString() {
        return "EveryPraticeCallWarFirst{" +
                "id=" + id +
                ", paperName='" + paperName + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", ansTimeHM='" + ansTimeHM + '\'' +
                ", ansTimeYMDHM='" + ansTimeYMDHM + '\'' +
                ", staTimeYMD='" + staTimeYMD + '\'' +
                ", staTimeYM='" + staTimeYM + '\'' +
                ", staTimeD='" + staTimeD + '\'' +
                ", staTimeYMDHM='" + staTimeYMDHM + '\'' +
                ", duName='" + duName + '\'' +
                ", userId=" + userId +
                ", vip=" + vip +
                ", doNum=" + doNum +
                ", groupId=" + groupId +
                ", passed=" + passed +
                ", waitNum=" + waitNum +
                ", duId=" + duId +
                ", duelId=" + duelId +
                ", upId=" + upId +
                ", userStatus=" + userStatus +
                ", sortNum=" + sortNum +
                ", win=" + win +
                ", updId=" + updId +
                ", upUseTime=" + upUseTime +
                ", updUseTime=" + updUseTime +
                ", appStatus=" + appStatus +
                ", udId=" + udId +
                ", upre=" + upre +
                ", dupre=" + dupre +
                ", ansTime=" + ansTime +
                ", staTime=" + staTime +
                '}';
    }
}
