/*
 * Holds a room's login details: flags for audio and video media, their JSON settings, a name, a
 * description and the Room bean. The class has setters only, so callers fill it in but nothing
 * here reads the values back.
 */
package unnamed;

import com.bokecc.sskt.base.bean.Room;
import org.json.JSONObject;

/**
 * Data holder of the classroom SDK (one of its renamed internals): the values its callers set and
 * read.
 */
public class RoomLoginInfo {
    private boolean hasAudioMedia;
    private boolean hasVideoMedia;
    /**
     * The JSONObjects are kept by reference, so later changes the caller makes to them show
     * through here.
     */
    private JSONObject audio;
    private JSONObject video;
    private String name;
    private String desc;
    /**
     * The Room bean from the base SDK, held by reference like the JSON settings.
     */
    private Room room;

    public void setHasAudioMedia(boolean hasAudioMedia) {
        this.hasAudioMedia = hasAudioMedia;
    }

    public void setHasVideoMedia(boolean hasVideoMedia) {
        this.hasVideoMedia = hasVideoMedia;
    }

    public void setAudio(JSONObject audio) {
        this.audio = audio;
    }

    public void setVideo(JSONObject video) {
        this.video = video;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setmChatServer(String chatUrl) {}
    public void setmDocServer(String docUrl) {}
    public void setmLiveId(String live_id) {}
    public void setmLiveLast(int live_last) {}
    public void setmLiveStartTime(String liveTime) {}
    public void setmLiveStatus(int status) {}
    public void setmPushUrl(String rtmpUrl) {}
    public void setmUserName(String userName) {}
    public void setmUserId(String userId) {}
    public void setmUserRole(String userRole) {}
    public void setmUserSessionId(String usersessionid) {}
    public void setmUserRoomId(String userroomid) {}
    public void setRoom(Room room) {
        this.room = room;
    }

}
