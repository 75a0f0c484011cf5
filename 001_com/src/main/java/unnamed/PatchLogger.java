package unnamed;

/**
 * The log of the CC SDK's hot-patch client (the patch list, download and verify steps): the patch
 * requests (ccrobust.service.HttpRequest) and the local/net patch handlers write their debug, info
 * and error lines to it under their tags.
 */
public interface PatchLogger {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void e(String tag, String msg);
}
