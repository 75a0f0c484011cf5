package duia.living.sdk.record.play.playerkit;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;

/**
 * The CC replay kit: a replay kit whose player (shared with the replay's float window) can be
 * read, moved to a place, played again from a place, and whose play time its progress tick
 * reports.
 */
public interface IDuiaRecordCCKit extends IDuiaRecordKit {

    DWReplayPlayer getCCPlayer();

    void replayVideo(int time);

    void resetLivingPlayUI();

    void seekto(int position);

    void setCurrentTime(long duration);
}
