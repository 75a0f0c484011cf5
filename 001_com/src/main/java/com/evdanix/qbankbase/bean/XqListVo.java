package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Written for the study-planet page (QbankXqActivity): the groups (under "as"), each with its name
 * ("b") and its planets (under "as", XqVo).
 */
public class XqListVo {

    @SerializedName("as")
    private List<AsBeanX> list;

    public List<AsBeanX> getList() {
        return list;
    }

    public static class AsBeanX {

        private String b;

        @SerializedName("as")
        private List<XqVo> list;

        public String getB() {
            return b;
        }

        public List<XqVo> getList() {
            return list;
        }
    }
}
