/*
 * Carries the result of one record upload as plain fields with getters and setters, built either
 * field by field through the no-argument constructor and setters or all at once through the
 * eleven-argument constructor. It implements Serializable, so it can travel through Java
 * serialization, and it has no JSON annotations, so any mapper that reads it must use the field
 * names themselves as keys.
 */
package com.evdanix.qbankbase.bean;

import java.io.Serializable;

public class UploadKouYuRecordResult implements Serializable
{
    /**
     * id : 1555
     * audioSecond : 11
     * cardId : 133
     * cateId : 563
     * createTime : 1482730860413
     * score : 100
     * spokenId : 1482730859
     * upNum : 1
     */

    private int id;
    private String audio;
    private int audioSecond;
    private int cardId;
    private int cateId;
    /**
     * The only long among the numeric fields; the sample createTime has thirteen digits and would
     * overflow an int, whose maximum is 2147483647.
     */
    private long createTime;
    private int score;
    /**
     * An int; the ten-digit sample 1482730859 still fits below the int maximum of 2147483647.
     */
    private int spokenId;

    private int upNum;
    private int userId;
    private String wrongWords;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getAudio()
    {
        return "";
    }

    public void setAudio(String audio)
    {
        this.audio = audio;
    }

    public int getAudioSecond()
    {
        return audioSecond;
    }

    public void setAudioSecond(int audioSecond)
    {
        this.audioSecond = audioSecond;
    }

    public int getCardId()
    {
        return cardId;
    }

    public void setCardId(int cardId)
    {
        this.cardId = cardId;
    }

    public int getCateId()
    {
        return cateId;
    }

    public void setCateId(int cateId)
    {
        this.cateId = cateId;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    public int getScore()
    {
        return score;
    }

    public void setScore(int score)
    {
        this.score = score;
    }

    public int getSpokenId()
    {
        return spokenId;
    }

    public void setSpokenId(int spokenId)
    {
        this.spokenId = spokenId;
    }

    public int getUpNum()
    {
        return upNum;
    }

    public void setUpNum(int upNum)
    {
        this.upNum = upNum;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public String getWrongWords()
    {
        return wrongWords;
    }

    public void setWrongWords(String wrongWords)
    {
        this.wrongWords = wrongWords;
    }

    /**
     * Arguments are positional and eight of them are ints, so swapping two, such as cardId and
     * cateId, still compiles; keep the order id, audio, audioSecond, cardId, cateId, createTime,
     * score, spokenId, upNum, userId, wrongWords at each call.
     */
    public UploadKouYuRecordResult(int id, String audio, int audioSecond, int cardId, int cateId, long createTime, int score, int spokenId, int upNum, int userId, String wrongWords) {
        this.id = id;
        this.audio = audio;
        this.audioSecond = audioSecond;
        this.cardId = cardId;
        this.cateId = cateId;
        this.createTime = createTime;
        this.score = score;
        this.spokenId = spokenId;
        this.upNum = upNum;
        this.userId = userId;
        this.wrongWords = wrongWords;
    }

    /**
     * Leaves every int and long at 0 and both Strings null until setters run.
     */
    public UploadKouYuRecordResult() {

    }

    /**
     * Wraps the two String fields in single quotes, so a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "UploadKouYuRecordResult{" +
                "id=" + id +
                ", audio='" + audio + '\'' +
                ", audioSecond=" + audioSecond +
                ", cardId=" + cardId +
                ", cateId=" + cateId +
                ", createTime=" + createTime +
                ", score=" + score +
                ", spokenId=" + spokenId +
                ", upNum=" + upNum +
                ", userId=" + userId +
                ", wrongWords='" + wrongWords + '\'' +
                '}';
    }

}
