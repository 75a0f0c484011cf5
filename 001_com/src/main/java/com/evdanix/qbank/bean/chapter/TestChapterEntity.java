/*
 * Carries the chapter-test list as the data gives it. Each chapter row holds its own papers, and
 * each paper holds enough of the user's last attempt to choose between starting, resuming and
 * opening the report. Both types only store and return fields.
 */
package com.evdanix.qbank.bean.chapter;

import java.util.ArrayList;

/**
 * One chapter of the chapter-test list: its name, difficulty and "done by" text, and the papers
 * (paperList) shown when the chapter row is expanded.
 */
public class TestChapterEntity {

    /**
     * Identifies the chapter; each paper's own id is a separate long in PaperVoBean.
     */
    private long id;
    private String name;
    private int difficulty;
    /**
     * Kept as ready display text, not a number, so nothing here can sum or sort by it.
     */
    private String doCountString;
    /**
     * Starts null, so a chapter whose data lacks papers has no list to expand, and callers need a
     * null check. The getter returns the list itself.
     */
    private ArrayList<PaperVoBean> paperList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public String getDoCountString() {
        return doCountString;
    }

    public void setDoCountString(String doCountString) {
        this.doCountString = doCountString;
    }

    public ArrayList<PaperVoBean> getPaperList() {
        return paperList;
    }

    public void setPaperList(ArrayList<PaperVoBean> paperList) {
        this.paperList = paperList;
    }

    /**
     * One paper of a chapter with the user's last attempt: lastDoStatus -1 not started, 0/2 started,
     * 100 finished (then lastAccuracy and lastDoUserPaperId name the report).
     */
    public static class PaperVoBean {

        private long id;
        private String name;
        private int difficulty;
        private String doCountString;
        /**
         * 0 is also the int default, so a paper read without this field looks started (0) rather
         * than not started (-1).
         */
        private int lastDoStatus;
        /**
         * Only names a report when lastDoStatus is 100; otherwise this may be null and
         * lastAccuracy 0.0.
         */
        private String lastDoUserPaperId;
        private double lastAccuracy;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public String getDoCountString() {
            return doCountString;
        }

        public void setDoCountString(String doCountString) {
            this.doCountString = doCountString;
        }

        public int getLastDoStatus() {
            return lastDoStatus;
        }

        public void setLastDoStatus(int lastDoStatus) {
            this.lastDoStatus = lastDoStatus;
        }

        public String getLastDoUserPaperId() {
            return lastDoUserPaperId;
        }

        public void setLastDoUserPaperId(String lastDoUserPaperId) {
            this.lastDoUserPaperId = lastDoUserPaperId;
        }

        public double getLastAccuracy() {
            return lastAccuracy;
        }

        public void setLastAccuracy(double lastAccuracy) {
            this.lastAccuracy = lastAccuracy;
        }
    }
}
