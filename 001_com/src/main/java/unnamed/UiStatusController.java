package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Lays a page's state over its content: the content view is wrapped with a loading indicator, and
 * {@link #changeUiStatus(int)} shows either the indicator (status 1, loading) or the content
 * (status 6, the content is there).
 */
public class UiStatusController {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_CONTENT = 6;

    private View content;
    private View loading;

    public static UiStatusController get() {
        return new UiStatusController();
    }

    /** Wraps the fragment's inflated content; the returned view is the fragment's view. */
    public View bindFragment(View contentView) {
        FrameLayout root = new FrameLayout(contentView.getContext());
        root.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(contentView.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.CENTER;
        root.addView(progress, lp);
        content = contentView;
        loading = progress;
        changeUiStatus(STATUS_CONTENT);
        return root;
    }

    public void changeUiStatus(int status) {
        if (content == null) {
            return;
        }
        boolean isLoading = status == STATUS_LOADING;
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        content.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }
}
