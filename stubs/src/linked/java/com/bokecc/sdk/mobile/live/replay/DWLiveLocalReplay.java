// Stand-in for the CC (bokecc) live SDK's offline replay session
// (com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay; the SDK's binary is not served here). The SDK's reader of
// downloaded replays is not here, so start() tells the listener the replay cannot be played. The document view
// is the project's own DocView (this file sits in stubs/src/linked, compiled with the app, so it can name it);
// setDocScaleType hands the scale type on to that view as the SDK does.
package com.bokecc.sdk.mobile.live.replay;

import android.view.View;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLiveLocalReplay {

    private static final DWLiveLocalReplay INSTANCE = new DWLiveLocalReplay();

    private DWLiveLocalReplayListener replayListener;
    private IjkMediaPlayer player;
    private View docView;
    private String playDir;
    private float speed = 1f;

    public static DWLiveLocalReplay getInstance() {
        return INSTANCE;
    }

    public void setReplayParams(DWLiveLocalReplayListener listener, IjkMediaPlayer player, View docView,
                                String playDir) {
        this.replayListener = listener;
        this.player = player;
        this.docView = docView;
        this.playDir = playDir;
    }

    public void start() {
        if (replayListener != null) {
            replayListener.onException(new DWLiveException(ErrorCode.PROCESS_FAIL,
                    "CC offline replay is not available"));
        }
    }

    // replay onto the given surface: as start()
    public void start(android.view.Surface surface) {
        start();
    }

    public void onDestroy() {
        replayListener = null;
        player = null;
        docView = null;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setDocScaleType(DocView.ScaleType scaleType) {
        if (docView instanceof DocView) {
            ((DocView) docView).onSetDocScaleType(scaleType);
        }
    }

    public TemplateInfo getTemplateInfo() {
        return null;
    }
}
