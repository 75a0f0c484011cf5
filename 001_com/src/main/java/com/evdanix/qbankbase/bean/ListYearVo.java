package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Written for the exam-point page: the years the server has exam points for (under "as"), each a
 * year number under "a"; the page puts the "all years" entry (-1) before them.
 */
public class ListYearVo {

    @SerializedName("as")
    private List<Year> years;

    public List<Year> getYears() {
        return years;
    }

    public static class Year {

        @SerializedName("a")
        private int a;

        public Year(int a) {
            this.a = a;
        }

        public int getA() {
            return a;
        }
    }
}
