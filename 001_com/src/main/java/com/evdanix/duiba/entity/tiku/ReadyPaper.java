/*
 * Groups a list of ReadyPaperMap entries with one type code as an in-memory holder with no table
 * mapping.
 */
package com.evdanix.duiba.entity.tiku;

import java.util.ArrayList;

/**
 * 准备好的试卷实体
 *
 */
public class ReadyPaper {

    /**
     * arr is null after the default constructor, and the list passed in is kept as is rather than
     * copied.
     */
    private ArrayList<ReadyPaperMap> arr;

    private int typecode=0;

    public ReadyPaper() {
    }

    public ReadyPaper(ArrayList<ReadyPaperMap> arr, int typecode) {
        this.arr = arr;
        this.typecode = typecode;
    }

    public ArrayList<ReadyPaperMap> getArr() {
        return arr;
    }

    public void setArr(ArrayList<ReadyPaperMap> arr) {
        this.arr = arr;
    }

    public int getTypecode() {
        return typecode;
    }

    public void setTypecode(int typecode) {
        this.typecode = typecode;
    }
}
