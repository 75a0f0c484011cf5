package duia.living.sdk.core.guide.listener;

/**
 * Told which page (from 0) a guide shows each time it shows one.
 */
public interface OnPageChangedListener {
    void onPageChanged(int page);
}
