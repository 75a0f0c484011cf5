package unnamed;

/**
 * Set-up of the push SDK's networking. UrlConnectionCall opens a new connection for each request, so
 * there is nothing to prepare.
 */
public final class ApiRequestConfig {

    public static void initialize() {
    }
}
