package com.evdanix.qbank.bean.answer;

import java.util.HashMap;
import java.util.List;

/**
 * Body of a collect request: type is the title's current hadCollected (0 collect, 1 remove), the
 * source of the page, the class info when there is one, and the title with the user's answer.
 */
public class CollectEntity {

    private HashMap<String, Object> info;
    private int source;
    private int type;
    private TitleEntity title;

    public HashMap<String, Object> getInfo() {
        return info;
    }

    public void setInfo(HashMap<String, Object> info) {
        this.info = info;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TitleEntity getTitle() {
        return title;
    }

    public void setTitle(TitleEntity title) {
        this.title = title;
    }

    /**
     * The collected title: its answers and time, and either the score (paper mode 3, only when the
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
