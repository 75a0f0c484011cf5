package com.evdanix.duiba.luntan.sendtopic.entity;

/**
 * A topic category to post under: its id and name, type 1 for a category not offered for
 * choosing, and select for the user's current choice (set on the client only).
 */
public class TopicCates {

    private int id;
    private String cateName;
    private int type;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getCateName() {
        return cateName;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
