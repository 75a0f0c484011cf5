package unnamed;

/**
 * Base of the player's report items: each kind sets its code when it is built.
 */
public class BaseReportItem {

    private int code;

    public void setCode(int code) {
        this.code = code;
    }
}
