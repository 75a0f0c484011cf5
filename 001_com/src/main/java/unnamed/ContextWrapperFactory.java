package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Factory that wraps a context for a view.
 */
public interface ContextWrapperFactory {

    /**
     * Wraps the given context.
     *
     * @param base    base context
     * @param view    target view
     * @param attrs   attribute set of the view
     * @return wrapped context
     */
    Context wrapContext(Context base, View view, AttributeSet attrs);
}
