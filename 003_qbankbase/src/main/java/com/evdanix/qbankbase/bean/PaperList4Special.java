/*
 * Gson model of the top level of a two-level paper list. Entries under key "as" are
 * PaperListSpecialLev1 objects carrying the same keyed fields as PaperList.PaperListItem, plus an
 * expansion flag and a list of PaperListItemSpecialLv2 children. The flag is read and written
 * through isExpanded and setExpanded; the children are read through getChildItemList or the public
 * field itself. Two getters substitute "0" for null, and every other accessor passes its field
 * through unchanged.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaperList4Special {

    /**
     * Null when key "as" is missing from the JSON.
     */
    @SerializedName("as")
    private List<PaperListSpecialLev1> paperList;

    public List<PaperListSpecialLev1> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<PaperListSpecialLev1> paperList) {
        this.paperList = paperList;
    }

    /**
     * Keys "a" to "l" match PaperList.PaperListItem and PaperListItemSpecialLv2, so the same item
     * JSON parses into any of the three.
     */
    public static class PaperListSpecialLev1 {
        @SerializedName("a")
        private String paperNumber;

        @SerializedName("b")
        private String paperName;

        @SerializedName("c")
        private String paramC;

        @SerializedName("d")
        private int paramD;

        @SerializedName("e")
        private String paperDoId;

        @SerializedName("f")
        private String chaperName;

        /**
         * The "0" initializer holds when "g" is absent, since the implicit constructor runs before
         * Gson assigns fields. A JSON null or setPagerState(null) replaces it with null.
         */
        @SerializedName("g")
        private String pagerState="0";

        @SerializedName("h")
        private int specalTestNum;
        /**
         * Capitalised field name; the wire key is still "i".
         */
        @SerializedName("i")
        private int DoExerciseMode;
        @SerializedName("j")
        private int specalPart;
        @SerializedName("k")
        private int rigthPart;
        @SerializedName("l")
        private int chapterTestRightNum;

        // serialized under their own field names
        private int q;
        private int m;
        /**
         * n starts null, unlike pagerState.
         */
        private String n;
        private String o;
        private long p;

        /**
         * Public and unannotated, so with default Gson settings this flag is written and read
         * under the key "mExpanded" along with the data; it starts false.
         */
        public boolean mExpanded;
        /**
         * Starts null. getChildItemList hands out this same list object, so edits through either
         * path affect the item.
         */
        public List<PaperListItemSpecialLv2> mChidList;

        public int getQ() {
            return q;
        }

        public void setQ(int q) {
            this.q = q;
        }

        public int getM() {
            return m;
        }

        public void setM(int m) {
            this.m = m;
        }

        public String getN() {
            // Null falls back to "0"; any other value, including "", is returned unchanged.
            if (n == null) {
                return "0";
            } else {
                return n;
            }
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getO() {
            return o;
        }

        public void setO(String o) {
            this.o = o;
        }

        public long getP() {
            return p;
        }

        public void setP(long p) {
            this.p = p;
        }

        public String getPaperNumber() {
            return paperNumber;
        }

        public void setPaperNumber(String paperNumber) {
            this.paperNumber = paperNumber;
        }

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public String getParamC() {
            return paramC;
        }

        public void setParamC(String paramC) {
            this.paramC = paramC;
        }

        public int getParamD() {
            return paramD;
        }

        public void setParamD(int paramD) {
            this.paramD = paramD;
        }

        public String getPaperDoId() {
            return paperDoId;
        }

        public void setPaperDoId(String paperDoId) {
            this.paperDoId = paperDoId;
        }

        public String getChaperName() {
            return chaperName;
        }

        public void setChaperName(String chaperName) {
            this.chaperName = chaperName;
        }

        public String getPagerState() {
            // Example: after setPagerState(null), this returns "0" rather than null.
            if (pagerState == null) {
                return "0";
            } else
                return pagerState;
        }

        public void setPagerState(String pagerState) {
            this.pagerState = pagerState;
        }

        public int getSpecalTestNum() {
            return specalTestNum;
        }

        public void setSpecalTestNum(int specalTestNum) {
            this.specalTestNum = specalTestNum;
        }

        public int getDoExerciseMode() {
            return DoExerciseMode;
        }

        public void setDoExerciseMode(int doExerciseMode) {
            DoExerciseMode = doExerciseMode;
        }

        public int getSpecalPart() {
            return specalPart;
        }

        public void setSpecalPart(int specalPart) {
            this.specalPart = specalPart;
        }

        public int getRigthPart() {
            return rigthPart;
        }

        public void setRigthPart(int rigthPart) {
            this.rigthPart = rigthPart;
        }

        public int getChapterTestRightNum() {
            return chapterTestRightNum;
        }

        public void setChapterTestRightNum(int chapterTestRightNum) {
            this.chapterTestRightNum = chapterTestRightNum;
        }

        /**
         * Returns the public field as is, so it is null until code assigns mChidList directly or
         * Gson fills it.
         */
        public List<PaperListItemSpecialLv2> getChildItemList() {
            return mChidList;
        }

        public boolean isExpanded() {
            return mExpanded;
        }

        public void setExpanded(boolean expanded) {
            mExpanded = expanded;
        }

        @Override
        public String toString() {
            // Uses the label "PaperListItem" and the same field list as PaperList.PaperListItem,
            // so log lines of the two look alike. The expansion flag and children are not printed,
            // and a null n or pagerState prints as null.
            return "PaperListItem{" +
                    "paperNumber='" + paperNumber + '\'' +
                    ", paperName='" + paperName + '\'' +
                    ", paramC='" + paramC + '\'' +
                    ", paramD=" + paramD +
                    ", paperDoId='" + paperDoId + '\'' +
                    ", chaperName='" + chaperName + '\'' +
                    ", pagerState='" + pagerState + '\'' +
                    ", specalTestNum=" + specalTestNum +
                    ", DoExerciseMode=" + DoExerciseMode +
                    ", specalPart=" + specalPart +
                    ", rigthPart=" + rigthPart +
                    ", chapterTestRightNum=" + chapterTestRightNum +
                    ", m=" + m +
                    ", n='" + n + '\'' +
                    ", o='" + o + '\'' +
                    ", p=" + p +
                    ", q=" + q +
                    '}';
        }
    }
}
