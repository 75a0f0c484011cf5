package unnamed;

/**
 * Asks the one-key login service (the carrier sign-in used by OneKeyLoginActivity) for a login
 * token; 1000 in the listener means a token was given. No such service is in this build, so every
 * request reports that one-key login is not available and no token is given.
 */
public class TokenAuthManager {
    public static final int CODE_NOT_AVAILABLE = -1;

    private static final TokenAuthManager INSTANCE = new TokenAuthManager();

    private TokenAuthManager() {
    }

    public static TokenAuthManager getInstance() {
        return INSTANCE;
    }

    public void loginAuth(LoginTokenListener listener) {
        if (listener != null) {
            listener.getLoginTokenStatus(CODE_NOT_AVAILABLE, "one-key login not available");
        }
    }
}
