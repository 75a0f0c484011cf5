// Stand-in for the CC (bokecc) live SDK's replay player (com.bokecc.sdk.mobile.live.replay.DWReplayPlayer; the
// SDK's binary is not served here): a DWBasePlayer that reports to the PlayerEvent set on it and can move to a
// new surface. The replay session never hands it a stream here (see DWLiveReplay), so it stays idle.
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.view.Surface;
import com.bokecc.sdk.mobile.live.player.DWBasePlayer;
import com.bokecc.sdk.mobile.live.player.PlayerEvent;

public class DWReplayPlayer extends DWBasePlayer {

    public DWReplayPlayer(Context context) {
        super(context);
    }

    public void setPlayerEvent(PlayerEvent event) {
        bindPlayerEvent(event);
    }

    public void updateSurface(Surface surface) {
        setSurface(surface);
    }

    public boolean isInPlaybackState() {
        return isPlayable();
    }
}
