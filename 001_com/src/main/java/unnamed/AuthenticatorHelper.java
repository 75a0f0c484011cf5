/*
 * Supplies an OkHttp-style authenticate hook that always returns null, which OkHttp takes as
 * declining to retry with credentials.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

final public class AuthenticatorHelper {
    static {
        Authenticator authenticator = Authenticator.NONE;
    }

    public static Request authenticate(Route route, Response response) throws IOException {
        return null;
    }
}
