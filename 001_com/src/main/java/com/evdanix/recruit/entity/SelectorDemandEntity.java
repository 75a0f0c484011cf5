package com.evdanix.recruit.entity;

/**
 * One option of the demand selector (a company size or a salary range from the field
 * dictionary): its code, its text and whether it is the picked one.
 */
public class SelectorDemandEntity {
    private int id;
    private String content;
    private boolean select;

    public SelectorDemandEntity(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return content;
    }
}
