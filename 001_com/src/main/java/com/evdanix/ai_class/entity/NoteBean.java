package com.evdanix.ai_class.entity;

/**
 * The note or video attached to a lesson, read from the lesson's "extra" JSON
 * (AiClassHelper.getNotBean / getVideoBean): its id and status (0 = available).
 */
public class NoteBean {

    private int id;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
