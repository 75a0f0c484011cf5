/*
 * Pairs one type code with a list of Title objects as an in-memory grouping with no table mapping.
 */
package com.evdanix.duiba.entity.tiku;

import java.util.ArrayList;

/**
 *真正的题目分类
 *
 */
public class SortTitleComplite  {


    private  int type_code;
    /**
     * arrlist is null after the default constructor, and both the constructor and the setter keep
     * the caller's list itself, so later changes to that list show here.
     */
    private ArrayList<Title> arrlist;

    public SortTitleComplite() {
    }

    @Override
    public String toString() {
        return "SortTitleComplite{" +
                "type_code=" + type_code +
                ", arrlist=" + arrlist +
                '}';
    }

    public SortTitleComplite(int type_code, ArrayList<Title> arrlist) {
        this.type_code = type_code;
        this.arrlist = arrlist;
    }

    public int getType_code() {
        return type_code;
    }

    public void setType_code(int type_code) {
        this.type_code = type_code;
    }

    public ArrayList<Title> getArrlist() {
        return arrlist;
    }

    public void setArrlist(ArrayList<Title> arrlist) {
        this.arrlist = arrlist;
    }
}
