/*
 * Holds a media player's current state, starting at IDLE, with every read and the write taking the
 * same lock object. switchToState ignores null and makes END a terminal state. Once END is
 * reached, no later switch takes effect.
 */
package unnamed;

public class MediaPlayerState {

    private com.huawei.openalliance.ad.media.e state = com.huawei.openalliance.ad.media.e.IDLE;

    private final byte[] lock = new byte[0];

    public boolean isPrepared() {
        synchronized (lock) {
            // A player counts as prepared in PREPARED, PLAYING, PAUSED or PLAYBACK_COMPLETED;
            // IDLE, END and any other state give false.
            switch (state) {
                case PREPARED:
                case PLAYING:
                case PAUSED:
                case PLAYBACK_COMPLETED:
                    return true;
                default:
                    return false;
            }
        }
    }

    public boolean isInState(final com.huawei.openalliance.ad.media.e state) {
        synchronized (lock) {
            return this.state == state;
        }
    }

    public int getStateValue() {
        synchronized (lock) {
            return state.Code();
        }
    }

    /**
     * Takes no lock itself because isInState already synchronizes the comparison.
     */
    public boolean isNotInState(final com.huawei.openalliance.ad.media.e state) {
        return !isInState(state);
    }

    void switchToState(final com.huawei.openalliance.ad.media.e state) {
        if (state == null) {
            return;
        }
        synchronized (lock) {
            // With END checked under the lock, a concurrent switch cannot revive a player that has
            // already ended.
            if (this.state == com.huawei.openalliance.ad.media.e.END) {
                return;
            }
            com.huawei.hms.ads.ed.V("MediaState", "switchToState: %s", state);
            this.state = state;
        }
    }

    @Override
    public String toString() {
        synchronized (lock) {
            return state.toString();
        }
    }
}
