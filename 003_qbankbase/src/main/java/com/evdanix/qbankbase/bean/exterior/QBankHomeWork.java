/*
 * Gson model for a homework list: the top-level JSON key "as" holds an array of papers, and each
 * paper maps the short keys a to f onto schedule, section, paper and user-paper ids, an int state
 * and a text right rate. Gson binds through the annotated fields, not through the accessors, so
 * the key names in @SerializedName are what must match the incoming JSON.
 */
package com.evdanix.qbankbase.bean.exterior;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QBankHomeWork {
    /**
     * The getter and setter below are named getHomeWorks and setHomeWorks; renaming them does not
     * affect the JSON, which follows this field's annotation.
     */
    @SerializedName("as")
    private List<HomeWorkPaper> homeWorkPapers;

    public List<HomeWorkPaper> getHomeWorks() {
        return this.homeWorkPapers;
    }

    public void setHomeWorks(List<HomeWorkPaper> homeWorkPapers) {
        this.homeWorkPapers = homeWorkPapers;
    }

    public class HomeWorkPaper {
        @SerializedName("a")
        private String classScheduleId;
        @SerializedName("c")
        private String paperId;
        /**
         * Key e is the only numeric member; the other five keys are read as strings, rate
         * included.
         */
        @SerializedName("e")
        private int paperState;
        @SerializedName("f")
        private String rightRate;
        @SerializedName("b")
        private String sectionId;
        @SerializedName("d")
        private String userPaperId;

        public HomeWorkPaper() {
        }

        public String getClassScheduleId() {
            return this.classScheduleId;
        }

        public void setClassScheduleId(String classScheduleId) {
            this.classScheduleId = classScheduleId;
        }

        public String getSectionId() {
            return this.sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public String getPaperId() {
            return this.paperId;
        }

        public void setPaperId(String paperId) {
            this.paperId = paperId;
        }

        public String getUserPaperId() {
            return this.userPaperId;
        }

        public void setUserPaperId(String userPaperId) {
            this.userPaperId = userPaperId;
        }

        public int getPaperState() {
            return this.paperState;
        }

        public void setPaperState(int paperState) {
            this.paperState = paperState;
        }

        public String getRightRate() {
            return this.rightRate;
        }

        public void setRightRate(String rightRate) {
            this.rightRate = rightRate;
        }
    }
}
