package com.evdanix.modulevideo.video;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds what keeps the next video from starting by itself: each holder locks with its own key
 * (the bubble ad uses 1) and lets go with {@link #unlockAutoPlay}; auto-play may go on once no key
 * is held.
 */
public final class AutoPlayManager {

    private static final Set<Integer> LOCKS = new HashSet<>();

    private AutoPlayManager() {
    }

    public static synchronized void unlockAutoPlay(int key) {
        LOCKS.remove(key);
    }

    public static synchronized boolean isAutoPlayLocked() {
        return !LOCKS.isEmpty();
    }
}
