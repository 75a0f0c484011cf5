package unnamed;

/**
 * The T-speak pages' event, its kind in {@link #state}: a login started from the study pages
 * succeeded ({@link #STATE_SUCCESS}, posted sticky), a player on mobile data asks for the wifi
 * dialog ({@link #STATE_WIFI}), or the list is to scroll to the top and reload
 * ({@link #STATE_REFRESH}). The older pages' names for the same kinds are kept beside them.
 */
public class LoginStateEvent {

    public static final int STATE_SUCCESS = 1;
    public static final int STATE_WIFI = 2;
    public static final int STATE_REFRESH = 3;

    public static final int STATE_LOGIN_SUCCESS = STATE_SUCCESS;
    public static final int LOGIN_SUCCESS = STATE_SUCCESS;
    public static final int NETWORK_STATE_DIALOG = STATE_WIFI;
    public static final int SHOW_WIFI_DIALOG = STATE_WIFI;
    public static final int SCROLL_TOP_REFRESH = STATE_REFRESH;

    public int state;
}
