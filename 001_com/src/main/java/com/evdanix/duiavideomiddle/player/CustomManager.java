package com.evdanix.duiavideomiddle.player;

/**
 * The player's two lock switches, shared by the page and full-screen copies of a player: the
 * landscape lock (the lock button over the full-screen picture) and the download lock (the lock
 * icon beside the download button).
 */
public class CustomManager {

    private static final CustomManager INSTANCE = new CustomManager();

    private boolean landLock;
    private boolean downLock;

    public static CustomManager getInstance() {
        return INSTANCE;
    }

    public boolean isLandLock() {
        return landLock;
    }

    public void setLandLock(boolean landLock) {
        this.landLock = landLock;
    }

    public boolean isDownLock() {
        return downLock;
    }

    public void setDownLock(boolean downLock) {
        this.downLock = downLock;
    }
}
