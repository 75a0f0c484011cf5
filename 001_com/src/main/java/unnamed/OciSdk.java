package unnamed;

/**
 * Holds the app's {@link OciCallback} for the open-class pages (installed once at start).
 */
public class OciSdk {

    private static final OciSdk INSTANCE = new OciSdk();

    private OciCallback ociCallBack;

    public static OciSdk getInstance() {
        return INSTANCE;
    }

    public OciCallback getOciCallBack() {
        return ociCallBack;
    }

    public void setOciCallBack(OciCallback ociCallBack) {
        this.ociCallBack = ociCallBack;
    }
}
