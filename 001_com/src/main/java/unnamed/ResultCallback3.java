/*
 * Callback pair: onResult delivers a CallbackResult, onFailure a CallbackFailure.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(CallbackResult result);
    void onFailure(CallbackFailure e);
}
