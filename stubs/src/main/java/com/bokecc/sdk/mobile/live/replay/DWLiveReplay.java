// Stand-in for the CC (bokecc) live SDK's online replay session (com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
// the SDK's binary is not served here). CC's replay service is not reachable from this build, so startLogin()
// reports a failure to the login listener at once and no replay data ever arrives; the play calls only keep
// what they are given. The document view is the project's own DocView, which this module compiles before
// and cannot name, so it is taken as a View.
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.view.Surface;
import android.view.View;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLiveReplay {

    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    private DWLiveReplayLoginListener loginListener;
    private ReplayLoginInfo loginInfo;
    private DWLiveReplayListener replayListener;
    private IjkMediaPlayer player;
    private View docView;
    private float speed = 1f;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo info) {
        loginListener = listener;
        loginInfo = info;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, String userId, String roomId, String liveId,
                               String viewerName, String viewerToken) {
        ReplayLoginInfo info = new ReplayLoginInfo();
        info.setUserId(userId);
        info.setRoomId(roomId);
        info.setLiveId(liveId);
        info.setViewerName(viewerName);
        info.setViewerToken(viewerToken);
        setLoginParams(listener, info);
    }

    public void startLogin() {
        if (loginListener != null) {
            loginListener.onException(new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED,
                    "CC replay service is not available"));
        }
    }

    public void setReplayParams(DWLiveReplayListener listener, Context context, IjkMediaPlayer player, View docView) {
        this.replayListener = listener;
        this.player = player;
        this.docView = docView;
    }

    public void setReplayPlayer(IjkMediaPlayer player) {
        this.player = player;
    }

    public void setReplayDocView(View docView) {
        this.docView = docView;
    }

    public void start() {
    }

    public void start(Surface surface) {
    }

    public void stop() {
    }

    public void onDestroy() {
        replayListener = null;
        loginListener = null;
        player = null;
        docView = null;
    }

    public void retryReplay(long startPosition, boolean clearScreen) {
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void changeDocBackgroundColor(String color) {
    }

    public TemplateInfo getTemplateInfo() {
        return null;
    }
}
