package duia.living.sdk.core.view.control.living;

/**
 * Told when the live player first starts playing.
 */
public interface LivingPlayerFirstStartImpl {
    void playerFirstStart();
}
