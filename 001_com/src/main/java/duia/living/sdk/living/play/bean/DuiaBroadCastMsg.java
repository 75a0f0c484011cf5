package duia.living.sdk.living.play.bean;

/**
 * A message of the room's public channel as the room's broadcast helper reads it: its text and the
 * time (server milliseconds) it was sent.
 */
public class DuiaBroadCastMsg {

    public String content;
    public long time;
}
