/*
 * Callbacks for a classroom room socket's events: kick-outs, room and speaker context, audience
 * and user counts, audio and chat permissions, speaking mode and platform switches, live start and
 * stop, and video scale. Most events pass the message as a raw String; counts arrive as Count
 * beans.
 */
package unnamed;

import com.bokecc.sskt.base.bean.Count;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface RoomSocketListener {
    void KickOutListener(String data);
    void OnTalkerAudioStatus(int status);
    void RoomContextListener(String data);
    void audienceUserChange();
    void audienceUserNumber(Count count);
    void changeToAuLow();
    void changeToTalk();
    void devicefaillistener(String data);
    void locklistener(String data);
    void onAllowAudio(boolean allow);
    void onAllowKickOut();
    void onCollectionIssue();
    /**
     * allowSubscribe is passed as an int, not a boolean as in onAllowAudio and onGag.
     */
    void onDownMaiStudySelf(int allowSubscribe);
    void onFollow(String followId);
    void onGag(boolean allowChat);
    void onTalkerSwitchPlatform();
    void onTeacherSwitchPlatform(String first, String second);
    void onUpdate(int mode);
    void onUpdateLianmaiMode(int mode);
    void roomusercountlistener(Count count);
    void speakContextListener(String data);
    void speakUserContextListener(String data);
    void startlivelistener(String data);
    void stoplistener(String data);
    void teatcherdownlistener();
    void usersettinglistener(String data);
    void videoScale(String first, String second);
}
