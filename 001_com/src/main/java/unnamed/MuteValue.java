/*
 * Immutable mute state of one channel, printed by toString as Mute(channel): value.
 */
package unnamed;

import org.fourthline.cling.support.model.Channel;

/**
 * Whether one channel of a renderer is muted.
 */
public class MuteValue {

    private final Channel channel;
    /**
     * Boxed, so a null passed in is kept and printed as "null".
     */
    private final Boolean mute;

    public MuteValue(Channel channel, Boolean mute) {
        this.channel = channel;
        this.mute = mute;
    }

    public Channel getChannel() {
        return channel;
    }

    public Boolean getMute() {
        return mute;
    }

    @Override
    public String toString() {
        return "Mute(" + channel + "): " + mute;
    }
}
