package unnamed;

/**
 * The T-speak pages' login event: posted sticky on the event bus when a login started from the
 * study pages succeeds ({@link #STATE_SUCCESS}).
 */
public class LoginStateEvent {

    public static final int STATE_SUCCESS = 1;

    public int state;
}
