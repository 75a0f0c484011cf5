package unnamed;

import com.bokecc.sskt.base.bean.Count;

/**
 * Room socket events InteractSocketManager passes on: live start and stop, user counts, room
 * context, kicks, speak context, user settings, mic mode and audio changes.
 */
public interface LiveSocketListener {
    void startlivelistener(String arg0);
    void stoplistener(String arg0);
    void roomusercountlistener(Count userCount);
    void RoomContextListener(String arg0);
    void KickOutListener(String arg0);
    void speakContextListener(String arg0);
    void usersettinglistener(String arg0);
    void locklistener(String arg0);
    void devicefaillistener(String arg0);
    void teatcherdownlistener();
    void onTeacherSwitchPlatform(String id, String time);
    void onTalkerSwitchPlatform();
    void audienceUserChange();
    void audienceUserNumber(Count count);
    void changeToTalk();
    void changeToAuLow();
    void speakUserContextListener(String arg0);
    void onUpdate(int mediaMode);
    void onGag(boolean arg0);
    void onUpdateLianmaiMode(int arg0);
    void onFollow(String followId);
    void onAllowAudio(boolean arg0);
    void onAllowKickOut();
    void OnTalkerAudioStatus(int arg0);
    void onDownMaiStudySelf(int arg0);
    void videoScale(String pid, String type);
    void onCollectionIssue();
}
