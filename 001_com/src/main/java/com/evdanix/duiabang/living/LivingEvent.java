package com.evdanix.duiabang.living;

/**
 * A live class from a push notification (JiGuangReceiver): its times, room, id, title and the
 * live platform (operator company), posted on the event bus for the page that opens the room.
 */
public class LivingEvent {
    public String startTime;
    public String endTime;
    public String liveId;
    public int id;
    public String title;
    public int livetype;
}
