/*
 * Base for views built from a layout: the constructor inflates getLayoutId() with no parent, or
 * calls createRootView when it returns 0, then runs initViews, so initViews sees rootView but not
 * yet the subclass's own field initializers.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public abstract class BaseLayoutView<T> {
	public ViewGroup rootView;


	public BaseLayoutView(Context context) {
		if (getLayoutId() == 0)
			rootView = createRootView(context);
		else
			rootView = (ViewGroup) View.inflate(context, getLayoutId(), null);
		initViews();
	}

	protected abstract void initViews();

	public abstract void assingDatasAndEvents(Context context, @Nullable T t, int position);

	@LayoutRes
	protected abstract int getLayoutId();

	// used when getLayoutId() returns 0
	protected ViewGroup createRootView(Context context) {
		return null;
	}
}
