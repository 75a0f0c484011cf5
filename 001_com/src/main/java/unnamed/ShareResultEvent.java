package unnamed;

/**
 * A finished share, with the kind of page that shared (5: a share started from the app shell's
 * ShareSDK callback).
 */
public class ShareResultEvent {

    private final int type;

    public ShareResultEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
