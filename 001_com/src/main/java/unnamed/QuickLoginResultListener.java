package unnamed;

import cc.quicklogin.auth.entity.AuthError;

/**
 * Hears the outcome of a quick login request: the result JSON, or the error it failed with.
 */
public interface QuickLoginResultListener {
    void onResult(String result);

    void onResult(AuthError error);
}
