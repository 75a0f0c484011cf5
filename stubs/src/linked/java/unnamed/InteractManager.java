package unnamed;

import com.bokecc.sskt.base.bean.CCInteractBean;

/**
 * Stand-in for the CC classroom SDK's interactive session (CCAtlasClient, renamed InteractManager in
 * the project's copy, which runs on the Agora/TRTC engines and the classroom socket). Plain: no
 * classroom is ever joined, so the session answers as the SDK's does before a join: media platform
 * 0, an empty room bean, and the room's settings (the inserted media's address and kind) unset. The
 * interlude and media-sync listeners are kept but never told anything, as no teacher's media comes
 * without a room.
 */
public class InteractManager {
    private static InteractManager instance;

    private InterludeListener interludeListener;
    private MediaSyncListener mediaSyncListener;

    public static synchronized InteractManager getInstance() {
        if (instance == null) {
            instance = new InteractManager();
        }
        return instance;
    }

    /** The media platform of the joined room; 0 while no room is joined. */
    public int getHuoDePlatform() {
        return 0;
    }

    /** The joined room's bean; with no room, an empty one (as the SDK gives). */
    public CCInteractBean getInteractBean() {
        return new CCInteractBean();
    }

    /** A room setting; none is set while no room is joined. */
    public String getString(String key) {
        return null;
    }

    /** A room setting; the caller's default while no room is joined. */
    public boolean getBoolean(String key, boolean defValue) {
        return defValue;
    }

    public void setOnInterludeMediaListener(InterludeListener mediaListener) {
        this.interludeListener = mediaListener;
    }

    public void setOnMediaSyncListener(MediaSyncListener mediaSyncListener) {
        this.mediaSyncListener = mediaSyncListener;
    }
}
