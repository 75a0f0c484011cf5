/*
 * A category carries its jobs in datas, and each level keeps its own select flag. Nothing here
 * ties the two, so selecting a job leaves the category's flag as it was.
 */
package com.evdanix.tool_core.entity;

import java.util.List;

/**
 * 招聘职位大类：编号、名称、其下的职位列表，select 为列表中的选中状态。
 */
public class SelectorJobEntity {

    private int id;
    private String name;
    /**
     * Null until set; getDatas returns this same list, so changes made through it show here.
     */
    private List<JobEntity> datas;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<JobEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<JobEntity> datas) {
        this.datas = datas;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 职位：编号、名称和选中状态
     */
    public class JobEntity {

        /**
         * JobEntity is an inner class, not a static one, so each instance needs an enclosing
         * SelectorJobEntity; in Java it is created as outer.new JobEntity().
         */
        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
