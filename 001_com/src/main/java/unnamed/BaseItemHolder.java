package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * One row of a dialog list: inflates its layout, finds its views, and binds one item.
 */
public abstract class BaseItemHolder<T> {
	public View rootView;

	/**
	 * initViews runs inside this constructor, before subclass field initialisers run.
	 */
	public BaseItemHolder(Context context) {
		rootView = View.inflate(context, getLayoutId(), null);
		initViews();
	}

	protected abstract void initViews();

	@LayoutRes
	protected abstract int getLayoutId();

	public abstract void assingDatasAndEvents(Context context, @Nullable T t);

	/**
	 * The list's bind, with the row's place and state; binds the item alone unless a row needs more.
	 */
	public void assingDatasAndEvents(Context context, T t, int position, boolean isLastOne, boolean isSelected, List datas, ItemContext itemContext) {
		assingDatasAndEvents(context, t);
	}
}
