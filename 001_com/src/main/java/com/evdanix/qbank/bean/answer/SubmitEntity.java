package com.evdanix.qbank.bean.answer;

import java.util.HashMap;
import java.util.List;

/**
 * Body of a paper submit: the answered titles, examType (2 keeps lastDoTitleId, 3 single title),
 * the paper source as type, the noRemove setting, the device and channel, the time used, the
 * user paper id and the page's extra parameters.
 */
public class SubmitEntity {

    private List<TitleEntity> titles;
    private int examType;
    private int type;
    private int noRemove;
    private String channel;
    private String deviceId;
    private long useTime;
    private String userPaperId;
    private HashMap<String, Object> extParams;
    private long lastDoTitleId;

    public List<TitleEntity> getTitles() {
        return titles;
    }

    public void setTitles(List<TitleEntity> titles) {
        this.titles = titles;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNoRemove() {
        return noRemove;
    }

    public void setNoRemove(int noRemove) {
        this.noRemove = noRemove;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    public HashMap<String, Object> getExtParams() {
        return extParams;
    }

    public void setExtParams(HashMap<String, Object> extParams) {
        this.extParams = extParams;
    }

    public long getLastDoTitleId() {
        return lastDoTitleId;
    }

    public void setLastDoTitleId(long lastDoTitleId) {
        this.lastDoTitleId = lastDoTitleId;
    }

    /**
     * One answered title: its answers and time, and either the score (paper mode 3, only when the
     * user scored it) or isRight (0 wrong, 1 right, null not judged). Null fields are not sent.
     */
    public static class TitleEntity {

        private long titleId;
        private List<String> answers;
        private long useTime;
        private Double score;
        private Integer isRight;

        public long getTitleId() {
            return titleId;
        }

        public void setTitleId(long titleId) {
            this.titleId = titleId;
        }

        public List<String> getAnswers() {
            return answers;
        }

        public void setAnswers(List<String> answers) {
            this.answers = answers;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public Double getScore() {
            return score;
        }

        public void setScore(Double score) {
            this.score = score;
        }

        public Integer getIsRight() {
            return isRight;
        }

        public void setIsRight(Integer isRight) {
            this.isRight = isRight;
        }
    }
}
