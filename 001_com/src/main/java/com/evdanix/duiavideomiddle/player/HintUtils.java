package com.evdanix.duiavideomiddle.player;

/**
 * How long a hint line stays in the player's hint list ("continue from 01:23", "muted", ...):
 * two seconds, and a fifth of a second more for each character, up to six seconds.
 */
public class HintUtils {

    private static final HintUtils INSTANCE = new HintUtils();

    private static final long BASE_MILLIS = 2000;
    private static final long PER_CHAR_MILLIS = 200;
    private static final long MAX_MILLIS = 6000;

    public static HintUtils getInstance() {
        return INSTANCE;
    }

    /** The time in milliseconds the given hint is shown. */
    public long getTime(CharSequence hint) {
        int length = hint == null ? 0 : hint.length();
        return Math.min(MAX_MILLIS, BASE_MILLIS + PER_CHAR_MILLIS * length);
    }
}
