/*
 * Models a subject read from JSON by Gson: its code, name, picture and a nested list of Module
 * entries. Module keeps two flags as ints that take 1 or 2 and gives boolean views over them.
 * isVipModule and getCityFilterEnableBoolean are true only for 2, and setCityFilterEnableBoolean
 * writes 2 or 1 back. Both int flags start at 1, so a missing key reads as false.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subject {
    @SerializedName("a")
    int subjectCode;
    @SerializedName("b")
    String subjectName;
    @SerializedName("c")
    String subjectPic;
    @SerializedName("as")
    List<Module> modules;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectPic() {
        return subjectPic;
    }

    public void setSubjectPic(String subjectPic) {
        this.subjectPic = subjectPic;
    }

    public List<Module> getModules() {
        return modules;
    }

    public void setModules(List<Module> modules) {
        this.modules = modules;
    }

    public static class Module {
        @SerializedName("a")
        private int moduleId;
        @SerializedName("b")
        private int wrongNum;
        @SerializedName("c")
        private int isVipModule = 1;//模块类型(1免费模块, 2VIP模块)
        @SerializedName("d")
        int cityFilterEnable = 1;//考场筛选是否可用(1不可用, 2可用)

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public int getWrongNum() {
            return wrongNum;
        }

        public void setWrongNum(int wrongNum) {
            this.wrongNum = wrongNum;
        }

        public boolean getCityFilterEnableBoolean() {
            return getCityFilterEnable() == 2;
        }

        public int getCityFilterEnable() {
            return cityFilterEnable;
        }

        public void setCityFilterEnable(int cityFilterEnable) {
            this.cityFilterEnable = cityFilterEnable;
        }

        /**
         * Maps true to 2 and false to 1, the reverse of getCityFilterEnableBoolean; a round trip
         * through the boolean turns any other stored value, such as 0, into 1.
         */
        public void setCityFilterEnableBoolean(boolean cityFilterEnable) {
            if (cityFilterEnable) {
                setCityFilterEnable(2);
            } else {
                setCityFilterEnable(1);
            }
        }

        public boolean isVipModule() {
            return isVipModule == 2;
        }
    }
}
