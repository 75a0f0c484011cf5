package duia.living.sdk.core.base.basemvp;

import java.lang.ref.WeakReference;

/**
 * Base presenter of the live pages (LivingSdkBaseActivity): holds its page weakly between
 * attachView and detachView, and follows the page's pause, resume, stop and destroy, which a
 * presenter overrides where it has work to do.
 */
public abstract class LivingSdkBasePresenter<V> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /** The attached page, or null once it is detached or gone. */
    protected V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
