package duia.living.sdk.core.guide.listener;

import android.view.View;

import duia.living.sdk.core.guide.core.Controller;

/**
 * Told when a guide page's layout has been inflated, so the caller can set it up.
 */
public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
