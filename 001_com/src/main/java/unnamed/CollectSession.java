package unnamed;

/**
 * Whether the user changed something (collect, like, share) on a video opened from the T-speak
 * collection list, so the list reloads when it shows again.
 */
public class CollectSession {

    private static final CollectSession INSTANCE = new CollectSession();

    public boolean actionClicked;

    public static CollectSession getInstance() {
        return INSTANCE;
    }
}
