/*
 * Callback with three outcomes for an operation: error, success and exception.
 */
package duia.living.sdk.core.view.control.record;

public interface RecordACEQbankCallback {
    void onError();

    void  onSuccess();

    void onException();
}
