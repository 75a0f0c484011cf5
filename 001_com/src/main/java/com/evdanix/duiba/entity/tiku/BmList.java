/*
 * Pairs a parent id with the list of Title entries under it. The only constructor needs both
 * values, and toString prints parentId and the list through each element's own toString.
 */
package com.evdanix.duiba.entity.tiku;

import java.util.ArrayList;

/**
 * @ClassName: BmList
 * @Description: 题库的报名列表信息
 *
 */
public class BmList {
    /**标题列表*/
    private ArrayList<Title> list;
    /**父标题*/
    private int parentId;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public ArrayList<Title> getList() {
        return list;
    }

    public void setList(ArrayList<Title> list) {
        this.list = list;
    }

    /**
     * Stores the given list reference itself, so later changes made by the caller show through
     * getList. A null list is kept and printed as null.
     */
    public BmList(int parentId, ArrayList<Title> list) {
        this.parentId = parentId;
        this.list = list;
    }

    @Override
    public String toString() {
        return "BmList{" +
                "parentId=" + parentId +
                ", list=" + list +
                '}';
    }
}
