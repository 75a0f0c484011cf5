/*
 * Callbacks for events in a live room: announcements, audio and media sync, changes of role and
 * status, group help requests, rush answers, published messages and streams, group, broadcast and
 * RTMP sync changes, speaker rotation, switching on or off, and warm-up open and close.
 */
package unnamed;

import org.json.JSONObject;

public interface RoomEventListener {
    void AnnouncementListener(String str);

    void audioSync(JSONObject jSONObject);

    void avMedia(JSONObject jSONObject);

    void changeRole();

    void information(UserCustomStatus customStatus);

    void mediaSync(JSONObject jSONObject);

    void onGroupRequetHelp(GroupHelpBean groupHelpBean);

    void onRushAnswerListener(RushAnswerBean rushAnswerBean);

    void publishMessage(JSONObject jSONObject);

    void publishStreamEvent(String str, String str2);

    void roomGroup(int i);

    void roombroadcastlistener(String str);

    void rtmp_sync(boolean z);

    void speakRotate(int i);

    void switchOff();

    void switchOn();

    void warmClose(String str);

    void warmOpen(String str);
}
