// Stand-in for the CC (bokecc) live SDK's live player (com.bokecc.sdk.mobile.live.DWLivePlayer; the SDK's binary
// is not served here): a DWBasePlayer that reports to the PlayerEvent set on it. The live session never hands
// it a stream here (see DWLive), so it stays idle.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import com.bokecc.sdk.mobile.live.player.DWBasePlayer;
import com.bokecc.sdk.mobile.live.player.PlayerEvent;
import java.util.Map;

public class DWLivePlayer extends DWBasePlayer {

    public DWLivePlayer(Context context) {
        super(context);
    }

    public void initStatisticsParams(Map<String, String> params) {
    }

    public void setPlayerEventListener(PlayerEvent event) {
        bindPlayerEvent(event);
    }
}
