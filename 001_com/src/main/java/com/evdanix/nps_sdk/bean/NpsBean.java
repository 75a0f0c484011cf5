package com.evdanix.nps_sdk.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * The NPS state kept for the user in the NPS database (DBNps): whose it is, the version mark of the score
 * request (0 or -2: not yet answered in this version; -2 also: the reminder came while the app was not in front),
 * and whether the app is in front (resumed), so that the reminder may be shown at once.
 */
@Table(name = "nps_bean")
public class NpsBean {

    @Id
    private int id;
    private long userId;
    private int versionSymbol;
    private boolean resume;

    public long getUserId() {
        return userId;
    }

    public int getVersionSymbol() {
        return versionSymbol;
    }

    public void setVersionSymbol(int versionSymbol) {
        this.versionSymbol = versionSymbol;
    }

    public boolean isResume() {
        return resume;
    }
}
