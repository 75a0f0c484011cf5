/*
 * Gson model with an int type under "a", three long date values under "b", "c" and "d", and a list
 * of OptionDate objects under "as", each holding one long under its own key "a". The accessors
 * store and return values without conversion, so the numbers are kept exactly as parsed.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QbankExamDate {

    @SerializedName("a")
    private int type;
    @SerializedName("b")
    private long examDate;
    @SerializedName("c")
    private long userExamDate;
    @SerializedName("d")
    private long systemExamDate;
    @SerializedName("as")
    private List<OptionDate> optionDates;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getExamDate() {
        return examDate;
    }

    public void setExamDate(long examDate) {
        this.examDate = examDate;
    }

    public long getUserExamDate() {
        return userExamDate;
    }

    /**
     * The parameter is named useExamDate and is stored into userExamDate.
     */
    public void setUserExamDate(long useExamDate) {
        this.userExamDate = useExamDate;
    }

    public long getSystemExamDate() {
        return systemExamDate;
    }

    public void setSystemExamDate(long systemExamDate) {
        this.systemExamDate = systemExamDate;
    }

    public List<OptionDate> getOptionDates() {
        return optionDates;
    }

    public void setOptionDates(List<OptionDate> optionDates) {
        this.optionDates = optionDates;
    }

    public static class OptionDate {
        /**
         * Key "a" here is local to OptionDate and doesn't clash with the outer key "a"; a missing
         * key leaves 0.
         */
        @SerializedName("a")
        private long optionDate;

        public long getOptionDate() {
            return optionDate;
        }

        public void setOptionDate(long optionDate) {
            this.optionDate = optionDate;
        }
    }
}
