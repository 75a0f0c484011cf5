/*
 * Holds a list of ExampointItem objects that Gson reads from key "as". Each item maps keys "a" to
 * "f" onto its fields. Nothing is computed; the getters and setters only expose the stored values.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Exampoint {
    @SerializedName("as")
    private List<ExampointItem> exampointList;

    public List<ExampointItem> getExampointList() {
        return exampointList;
    }

    public void setExampointList(List<ExampointItem> exampointList) {
        this.exampointList = exampointList;
    }

    public static class ExampointItem {
        @SerializedName("a")
        private long ePointId;
        @SerializedName("b")
        private String ePointName;
        @SerializedName("c")
        private long ePointChild;
        /**
         * ePointFrequency and ePointImport are int while the id, child and hot values are long. A
         * JSON number above 2147483647 under "d" or "e" therefore makes Gson fail the parse
         * instead of storing it.
         */
        @SerializedName("d")
        private int ePointFrequency;
        @SerializedName("e")
        private int ePointImport;
        /**
         * This field's name differs in form from the other ePoint fields, but the wire key is
         * fixed at "f" by the annotation.
         */
        @SerializedName("f")
        private long ePontHot;

        public long getePointId() {
            return ePointId;
        }

        public void setePointId(long ePointId) {
            this.ePointId = ePointId;
        }

        public String getePointName() {
            return ePointName;
        }

        public void setePointName(String ePointName) {
            this.ePointName = ePointName;
        }

        public long getePointChild() {
            return ePointChild;
        }

        public void setePointChild(long ePointChild) {
            this.ePointChild = ePointChild;
        }

        public int getePointFrequency() {
            return ePointFrequency;
        }

        public void setePointFrequency(int ePointFrequency) {
            this.ePointFrequency = ePointFrequency;
        }

        public int getePointImport() {
            return ePointImport;
        }

        public void setePointImport(int ePointImport) {
            this.ePointImport = ePointImport;
        }

        public long getePontHot() {
            return ePontHot;
        }

        public void setePontHot(long ePontHot) {
            this.ePontHot = ePontHot;
        }
    }
}
