package unnamed;

import org.json.JSONArray;

/**
 * The classroom SDK's IM (message channel) client. The IM service is not part of this build, so
 * it never connects: joining a room and sending an action message report a failure, events sent
 * through it go nowhere, and the listeners are only kept.
 */
public class ClassicIMManager {

    private static final ClassicIMManager INSTANCE = new ClassicIMManager();

    private IMResponseCallback responseCallback;
    private ConnectionListener connectionListener;
    private PracticeListener practiceListener;
    private WhiteBoardListener whiteBoardListener;

    public static ClassicIMManager getInstance() {
        return INSTANCE;
    }

    public void joinRoom(String json, CoursewareCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "IM not connected");
        }
    }

    public void sendActionMessage(String token, String userId, String toUserId, String toRoomId, String channel, String action, JSONArray data, CoursewareCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "IM not connected");
        }
    }

    public void sendEvent(String imJsonMsg, String socketJsonMsg) {
    }

    public void listen(IMResponseCallback callback) {
        this.responseCallback = callback;
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }

    public void setPracticeListener(PracticeListener listener) {
        this.practiceListener = listener;
    }

    public void setWhiteBoardListener(WhiteBoardListener listener) {
        this.whiteBoardListener = listener;
    }

    public void release() {
        responseCallback = null;
        connectionListener = null;
        practiceListener = null;
        whiteBoardListener = null;
    }
}
