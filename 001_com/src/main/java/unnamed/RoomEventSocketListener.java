package unnamed;

import org.json.JSONObject;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface RoomEventSocketListener {
    void AnnouncementListener(String data);
    void audioSync(JSONObject object);
    void avMedia(JSONObject object);
    void changeRole();
    void information(CustomStatusInfo info);
    void mediaSync(JSONObject object);
    void onGroupRequetHelp(GroupHelpRequest request);
    void onRushAnswerListener(RushAnswerInfo info);
    void publishMessage(JSONObject object);
    void publishStreamEvent(String key, String value);
    void roomGroup(int group);
    void roombroadcastlistener(String content);
    void rtmp_sync(boolean sync);
    void speakRotate(int rotate);
    void switchOff();
    void switchOn();
    void warmClose(String data);
    void warmOpen(String data);
}
