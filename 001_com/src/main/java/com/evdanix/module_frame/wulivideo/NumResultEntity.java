/*
 * Mutable holder of one count, zero until set.
 */
package com.evdanix.module_frame.wulivideo;

/**
 * 红点数：上次请求以来新增的条数。
 */
public class NumResultEntity {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
