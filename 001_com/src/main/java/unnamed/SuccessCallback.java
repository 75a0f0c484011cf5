package unnamed;

/**
 * Told when a shown step (a dialog) is done.
 */
public interface SuccessCallback {
    void OnSuccess();
}
