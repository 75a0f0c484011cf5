package com.evdanix.ai_class.entity;

/**
 * Interview / placement-test state of a class: type 0 hides the interview button; the course
 * pages show their own button for the other values.
 */
public class ClassInterViewBean {
    private int type;

    public int getType() {
        return type;
    }
}
