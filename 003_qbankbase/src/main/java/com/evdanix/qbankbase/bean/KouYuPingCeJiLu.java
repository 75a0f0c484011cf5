/*
 * Extends UploadKouYuRecordResult with a list position and a local PCM file path, and reports
 * upload status from the inherited audio value.
 */
package com.evdanix.qbankbase.bean;

import android.text.TextUtils;

/**
 * 口语平测,历史记录里面的对象：
 * 对象中新增：idx
 * 本地pcm路径savePath
 */
public class KouYuPingCeJiLu extends UploadKouYuRecordResult {
    /**
     * 当前对象在列表的第几位
     */
    private int idx;
    /**
     * pcm音频的保存路径
     */
    private String savePath;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * 是否上传成功
     */
    public boolean isUpload() {
        // TextUtils.isEmpty treats null and "" alike, so a record counts as uploaded only once
        // getAudio returns a non-empty string.
        return !TextUtils.isEmpty(getAudio());
    }

    public KouYuPingCeJiLu(int id, String createTime, int duration, int pageIndex, int size, long lastUpdateTime, int score, int total, int syncStatus, int userId, String audio) {
        super(id, createTime, duration, pageIndex, size, lastUpdateTime, score, total, syncStatus, userId, audio);
    }

    public KouYuPingCeJiLu() {
    }

    @Override
    public String toString() {
        // super.toString() is appended straight after savePath's closing quote with no separator,
        // so the parent's text follows immediately inside the braces.
        return "KouYuPingCeJiLu{" +
                "idx=" + idx +
                ", savePath='" + savePath + '\'' +
                super.toString() +
                '}';
    }
}
