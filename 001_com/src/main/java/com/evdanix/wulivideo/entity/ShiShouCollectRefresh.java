package com.evdanix.wulivideo.entity;

/** Posted when the user's T-speak collection changed, so the list pages reload. */
public class ShiShouCollectRefresh {

    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
