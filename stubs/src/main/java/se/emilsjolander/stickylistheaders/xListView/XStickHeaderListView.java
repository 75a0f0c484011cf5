// Stand-in for the pull-to-refresh sticky list (se.emilsjolander.stickylistheaders.xListView.XStickHeaderListView,
// an extension of StickyListHeaders that no registry serves): the served StickyListHeadersListView with pull
// down to refresh. When refreshing is enabled, pulling down from the top of the list by more than 80 dp tells
// the listener (the obfuscated interface b) once, until stopRefresh() is called. As the library's list, it holds its
// pull header as the list's first row (position 0 of an item click; here an empty row).
package se.emilsjolander.stickylistheaders.xListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class XStickHeaderListView extends StickyListHeadersListView {

    public interface b {
        void onRefresh();
    }

    private b listener;
    private boolean pullRefreshEnable;
    private boolean refreshing;
    private float downY = -1;

    public XStickHeaderListView(Context context) {
        super(context);
        addHeaderView(new View(context));
    }

    public XStickHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(new View(context));
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setXListViewListener(b listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && pullRefreshEnable && !refreshing && listener != null
                        && ev.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
                    refreshing = true;
                    downY = -1;
                    listener.onRefresh();
                }
                break;
            default:
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean atTop() {
        if (getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = getListChildAt(0);
        return first == null || first.getTop() >= 0;
    }
}
