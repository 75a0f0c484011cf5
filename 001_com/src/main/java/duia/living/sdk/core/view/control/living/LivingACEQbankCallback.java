/*
 * Callback with three outcomes for an operation: error, success and exception.
 */
package duia.living.sdk.core.view.control.living;

public interface LivingACEQbankCallback {
    void onError();

    void  onSuccess();

    void onException();
}
