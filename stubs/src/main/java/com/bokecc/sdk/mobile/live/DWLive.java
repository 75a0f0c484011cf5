// Stand-in for the CC (bokecc) live SDK's live session (com.bokecc.sdk.mobile.live.DWLive; the SDK's binary is
// not served here). CC's live service is not reachable from this build, so startLogin() reports a failure to
// the login listener at once, and no stream, document or other viewer's chat ever arrives: a public chat line
// sent comes back to the room's listener as the service echoes it; the play, document, camera and mic calls
// only keep what they are given. The document view is the project's own
// com.bokecc.sdk.mobile.live.widget.DocView, which this module compiles before and cannot name, so it is taken
// as a View.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.rtc.RtcClient;
import java.io.IOException;

public class DWLive {

    public enum PlayStatus {
        PREPARING,
        PLAYING
    }

    public enum DocModeType {
        NORMAL_MODE,
        FREE_MODE
    }

    public enum PlayMode {
        VIDEO
    }

    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private DWLiveListener liveListener;
    private DWLivePlayer player;
    private View docView;
    private RtcClient.RtcClientListener rtcClientListener;
    private DocModeType docModeType = DocModeType.NORMAL_MODE;
    private PlayMode playMode = PlayMode.VIDEO;
    private String nickName;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        loginListener = listener;
        loginInfo = info;
    }

    public void startLogin() {
        if (loginListener != null) {
            loginListener.onException(new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED,
                    "CC live service is not available"));
        }
    }

    public void setDWLivePlayParams(DWLiveListener listener, Context context, View docView, DWLivePlayer player) {
        this.liveListener = listener;
        this.docView = docView;
        this.player = player;
    }

    public void setDWLivePlayDocView(View docView) {
        this.docView = docView;
    }

    public void setRtcClientParameters(RtcClient.RtcClientListener listener, SurfaceView localRender,
                                       SurfaceView remoteRender) {
        rtcClientListener = listener;
    }

    public void start() {
    }

    public void start(Surface surface) {
    }

    public void stop() {
    }

    public void onDestroy() {
        liveListener = null;
        loginListener = null;
        player = null;
        docView = null;
        rtcClientListener = null;
    }

    public void reloadVideo() {
    }

    public void restartVideo() {
    }

    public void restartVideo(Surface surface) throws IOException, DWLiveException {
    }

    public RoomInfo getRoomInfo() {
        return null;
    }

    public TemplateInfo getTemplateInfo() {
        return null;
    }

    public void setDefaultPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    public void changeDocModeType(DocModeType docModeType) {
        this.docModeType = docModeType;
    }

    public void changePageTo(String docId, int page) {
    }

    public void changeDocBackgroundColor(String color) {
    }

    public void changeNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Sends a line to the room's public chat. The live service hands every public line, the sender's own too, to the
     * room's listener; here the sent line comes back at once, from this viewer (the login's user, nickname and group).
     */
    public void sendPublicChatMsg(String msg) {
        if (liveListener != null) {
            String userId = loginInfo == null ? "" : loginInfo.getUserId();
            String name = nickName != null ? nickName : loginInfo == null ? "" : loginInfo.getViewerName();
            String groupId = loginInfo == null ? "" : loginInfo.getGroupId();
            String customUa = loginInfo == null ? "" : loginInfo.getViewerCustomUa();
            liveListener.onPublicChatMessage(new ChatMessage(userId, name, "student", "", msg, groupId == null ? "" : groupId,
                    customUa));
        }
    }

    public void getPracticeStatis(String practiceId) {
    }

    /** Sends the ids of the options chosen in a quiz; no live server is reached here. */
    public void sendPracticeAnswer(String practiceId, java.util.ArrayList<String> optionIds) {
    }

    public void startRtcConnect() {
    }

    public void disConnectSpeak() {
    }

    public void disConnectApplySpeak() {
    }

    public void removeLocalRender() {
    }

    public void closeCamera() {
    }
}
