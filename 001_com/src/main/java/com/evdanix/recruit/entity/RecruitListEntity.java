package com.evdanix.recruit.entity;

import java.util.List;

/**
 * One page of the recruit job list (api/jcs/s-stations), filtered by city, job category, company
 * scale and salary.
 */
public class RecruitListEntity {
    private List<RecruitJobEntity> list;

    public List<RecruitJobEntity> getList() {
        return list;
    }

    public void setList(List<RecruitJobEntity> list) {
        this.list = list;
    }
}
