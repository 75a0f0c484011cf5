package duia.living.sdk.living.play.bean;

/**
 * The server's emoji and gift resource package: its version and the package's path on the file
 * host.
 */
public class EmojiVersionEntity {

    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
