package unnamed;

import android.util.SparseIntArray;

/**
 * Base of the app-wide UI settings singleton: the margins of the status widgets and the layout
 * shown for each UI status (1 loading, 2 error, 4 empty). Each setter returns the singleton, so
 * the settings chain.
 */
public abstract class SingletonBase<T extends SingletonBase<T>> {

    private final int[] widgetMargin = new int[3];
    private final SparseIntArray uiStatusLayouts = new SparseIntArray();

    @SuppressWarnings("unchecked")
    public T setWidgetMargin(int left, int top, int right) {
        widgetMargin[0] = left;
        widgetMargin[1] = top;
        widgetMargin[2] = right;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addUiStatusConfig(int status, int layoutId) {
        uiStatusLayouts.put(status, layoutId);
        return (T) this;
    }
}
