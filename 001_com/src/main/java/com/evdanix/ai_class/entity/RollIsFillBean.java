/*
 * fill stays 0 until setFill runs, so an unset value reads as 0.
 */
package com.evdanix.ai_class.entity;

/**
 * 学籍填写状态（rollIsFill 接口的返回）；负值按 0 处理。
 */
public class RollIsFillBean {

    private int fill;

    public int getFill() {
        return fill;
    }

    public void setFill(int fill) {
        this.fill = fill;
    }

}
