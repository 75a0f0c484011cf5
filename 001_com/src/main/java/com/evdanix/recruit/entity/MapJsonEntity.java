/*
 * Holds eight lists of code-and-text pairs, each with a getter and setter, plus a toString that
 * prints all of them. Each Bean pairs an int code with a content string. Fourteen public int
 * constants and a source-retained annotation are declared alongside the lists. Nothing in this
 * class ties the constants to particular list fields.
 */
package com.evdanix.recruit.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MapJsonEntity {
    /**
     * These are compile-time constants, so code that references them gets the values inlined.
     */
    public static final int BASICS = 12040;
    public static final int CITY = 12048;
    public static final int COMSIZE = 12035;
    public static final int DEVLEVEL = 12036;
    public static final int EDU = 12033;
    public static final int JOB = 12051;
    public static final int MARRIAGESTATUS = 12039;
    public static final int RECOMMEND = 12052;
    public static final int SALARY = 12034;
    public static final int SEX = 12041;
    public static final int TIME_THREE = 12050;
    public static final int TIME_TWO = 12049;
    public static final int WORKLIFE = 12037;
    public static final int WORKSTATUS = 12038;

    /**
     * Each list stays null until its setter runs. The getters return that stored reference
     * directly, not a copy.
     */
    private List<Bean> edu;
    private List<Bean> salary;
    private List<Bean> comSize;
    private List<Bean> devLevel;
    private List<Bean> workLife;
    private List<Bean> workStatus;
    private List<Bean> marriageStatus;
    private List<Bean> basics;

    public List<Bean> getEdu() {
        return edu;
    }

    public List<Bean> getSalary() {
        return salary;
    }

    public List<Bean> getComSize() {
        return comSize;
    }

    public List<Bean> getDevLevel() {
        return devLevel;
    }

    public List<Bean> getWorkLife() {
        return workLife;
    }

    public List<Bean> getWorkStatus() {
        return workStatus;
    }

    public List<Bean> getMarriageStatus() {
        return marriageStatus;
    }

    public void setEdu(List<Bean> edu) {
        this.edu = edu;
    }

    public void setSalary(List<Bean> salary) {
        this.salary = salary;
    }

    public void setComSize(List<Bean> comSize) {
        this.comSize = comSize;
    }

    public void setDevLevel(List<Bean> devLevel) {
        this.devLevel = devLevel;
    }

    public void setWorkLife(List<Bean> workLife) {
        this.workLife = workLife;
    }

    public void setWorkStatus(List<Bean> workStatus) {
        this.workStatus = workStatus;
    }

    public void setMarriageStatus(List<Bean> marriageStatus) {
        this.marriageStatus = marriageStatus;
    }

    public List<Bean> getBasics() {
        return basics;
    }

    public void setBasics(List<Bean> basics) {
        this.basics = basics;
    }

    @Override
    public String toString() {
        // Lists print through their elements' toString, so each Bean shows as Bean{code=...,
        // content='...'}. An unset list prints as null.
        return "MapJsonEntity{" +
                "edu=" + edu +
                ", salary=" + salary +
                ", comSize=" + comSize +
                ", devLevel=" + devLevel +
                ", workLife=" + workLife +
                ", workStatus=" + workStatus +
                ", marriageStatus=" + marriageStatus +
                ", basics=" + basics +
                '}';
    }

    /**
     * Bean is an inner, non-static class, so creating one needs an enclosing MapJsonEntity
     * instance.
     */
    public class Bean {
        /**
         * code defaults to 0 and content to null until set.
         */
        private int code;
        private String content;

        public int getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "Bean{" +
                    "code=" + code +
                    ", content='" + content + '\'' +
                    '}';
        }
    }

    /**
     * SOURCE retention means the compiler discards this annotation, so it is not visible at
     * runtime. It declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapJsonType {
    }
}
