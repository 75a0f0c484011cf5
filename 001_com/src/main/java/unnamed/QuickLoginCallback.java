/*
 * Callback receiving a result of type e, with code, message and detail text.
 */
package unnamed;

public interface QuickLoginCallback {
    void onResult(cc.quicklogin.sdk.open.e response, int code, String message, String detail);
}
