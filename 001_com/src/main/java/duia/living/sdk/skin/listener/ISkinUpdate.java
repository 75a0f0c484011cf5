package duia.living.sdk.skin.listener;

/**
 * A page the skin manager tells when the skin changes.
 */
public interface ISkinUpdate {
    void onThemeUpdate();
}
