package duia.living.sdk.skin.listener;

/**
 * Told when loading a skin starts, and whether it succeeded.
 */
public interface ILoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
