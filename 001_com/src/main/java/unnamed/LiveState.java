/*
 * Mutable holder for a live ID and a start flag, using plain accessors; until they are set, liveId
 * is null and start is false.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

public class LiveState {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String liveId;// 直播id
    private boolean start;// 是否要开启直播

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public boolean getStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }
}
