package duia.living.sdk.core.helper.jump;

import java.io.Serializable;

/**
 * Room data that outlives one live or playback session: {@link LVDataTransfer#resetLVData()} keeps it
 * while it drops the per-session {@link LivingDataBean}.
 */
public class LiveForeverData implements Serializable {

    /**
     * Whether the player is to open in full screen; every new jump into a live or a playback
     * (LivingVodHelper) clears it.
     */
    public boolean fullScreenTag;
}
