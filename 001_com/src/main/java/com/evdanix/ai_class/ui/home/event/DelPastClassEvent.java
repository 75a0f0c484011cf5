package com.evdanix.ai_class.ui.home.event;

/**
 * Posted on the event bus when an ended class was deleted from the user's list (the class search page and the class
 * list), so that the other class lists drop it too.
 */
public class DelPastClassEvent {

    private final long classStudentId;

    public DelPastClassEvent(long classStudentId) {
        this.classStudentId = classStudentId;
    }

    public long getClassStudentId() {
        return classStudentId;
    }
}
