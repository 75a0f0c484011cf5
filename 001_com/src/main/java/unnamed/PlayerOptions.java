package unnamed;

/**
 * Options a player part is made with; the one option its callers read is the log tag. Made from
 * other options with a new tag, it is a copy of them under that tag.
 */
public class PlayerOptions {

    private String tag;

    public PlayerOptions(String tag) {
        this.tag = tag;
    }

    public PlayerOptions(PlayerOptions options, String tag) {
        this(tag);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
