/*
 * ListView that adds a pull-down refresh header (EveryPracticeHead) and a pull-up load-more
 * footer, both driven from onTouchEvent. While the finger moves, the header grows when the first
 * row is visible, or the footer's bottom margin grows when the last row is visible, by 1/1.8 of
 * the finger travel. On release the list starts a refresh or a load-more if the header or footer
 * is past its threshold, then animates it back with the Scroller, which computeScroll applies
 * frame by frame. The view listens to its own scrolling to record totalItemCount and forwards
 * scroll callbacks to the caller's listener. Callers end a refresh with stopRefresh.
 */
package com.evdanix.duiba.everyday_exercise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.evdanix.duiba.everyday_exercise.R;
import com.evdanix.duiba.kjb_lib.view.xListView.XListViewFooter;

/**
 * 类描述：每日一练，下拉刷新
 */
public class EveryPracticeListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * -1 means there is no previous position; onTouchEvent sets it again from the first event it
	 * sees after a reset.
	 */
	private float lastRawY = -1;// 上次Y
	private Scroller scroller;
	private AbsListView.OnScrollListener scrollListener;
	private EveryPracticeHead head;
	private XListViewFooter footer;
	RelativeLayout headContent;
	private TextView refreshTimeView;
	/**
	 * 刷新–------------------------------------------------------------------
	 */
	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;
	private boolean pullLoadEnabled;
	private boolean pullRefreshEnabled = true;
	private XListViewListener xListViewListener;
	/**
	 * Header height in pixels that a drag must exceed for the release to start a refresh; it is
	 * also the height the header settles at while refreshing.
	 */
	int pullThreshold;
	/**
	 * Tells computeScroll whether the running Scroller animation drives the header height or the
	 * footer margin.
	 */
	private int pullState;
	private boolean loadingMore;
	private boolean refreshing = false;
	/**
	 * Ensures the footer is added as a footer view only on the first setAdapter call.
	 */
	private boolean hasAdapter = false;// 判断是否有适配器设置

	private int totalItemCount;

	public EveryPracticeListView(Context context) {
		super(context);
		init(context);
	}

	public EveryPracticeListView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		init(context);
	}

	public EveryPracticeListView(Context context, AttributeSet attributeset, int i) {
		super(context, attributeset, i);
		init(context);
	}

	public void setHideM(OnPullStateListener pullListener) {
		this.pullListener = pullListener;

	}

	public OnPullStateListener pullListener;// 滑动监听
	/**
	 * Keeps each swipe direction reported once: at 0 an upward swipe reports 1 and flips the value
	 * to 1, and at 1 a downward swipe reports 2 and flips it back.
	 */
	private int pullStateValue = 0;// 0表示正常状态，1表示已经上滑

	private void init(Context context) {
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Calling super makes this view the list's real scroll listener; the overridden
		// setOnScrollListener only stores the caller's listener for forwarding.
		super.setOnScrollListener(this);
		head = new EveryPracticeHead(context);
		headContent = (RelativeLayout) head.findViewById(R.id.xlistview_header_content1);
		refreshTimeView = (TextView) head.findViewById(R.id.xlistview_header_time1);
		addHeaderView(head);
		footer = new XListViewFooter(context);
		footer.show();
		// 刷新
		head.getViewTreeObserver().addOnGlobalLayoutListener(new HeadLayoutListener(this));

	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!hasAdapter) {
			hasAdapter = true;
			// The footer is added before super.setAdapter so that ListView includes it when it
			// wraps the adapter with its header and footer views.
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	float downX = 0, moveX = 0;

	float downY = 0, moveY = 0;

	public void setPullRefreshEnable(boolean enabled) {
		pullRefreshEnabled = enabled;
		// Only the header's inner content is hidden; the header still stretches on drag, but a
		// release no longer starts a refresh.
		if (!pullRefreshEnabled) {
			headContent.setVisibility(View.INVISIBLE);
		} else {
			headContent.setVisibility(View.VISIBLE);
		}
	}

	public void setPullLoadEnable(boolean enabled) {
		pullLoadEnabled = enabled;
		if (!pullLoadEnabled) {
			footer.hide();
			footer.setOnClickListener(null);
		} else {
			// Re-enabling clears loadingMore, resets the footer to state 0 and makes the footer
			// clickable.
			loadingMore = false;
			footer.show();
			footer.setState(0);
			footer.setOnClickListener(new FooterClickListener(this));
		}
	}

	public void stopRefresh() {
		// Does nothing unless a refresh is running; with refreshing now false, resetHeadHeight
		// collapses the header to zero.
		if (refreshing == true) {
			refreshing = false;
			resetHeadHeight();
		}
	}

	public void setRefreshTime(String time) {
		refreshTimeView.setText(time);
	}

	private void notifyXScroll() {
		if ((scrollListener instanceof XScrollListener)) {
			((XScrollListener) scrollListener).onXScrolling(this);
		}
	}

	private void updateHeadHeight(float delta) {
		// Adds the scaled delta to the current laid-out height, and setVisiableHeight clamps the
		// sum to between 0 and 100dp.
		head.setVisiableHeight((int) delta + head.getVisiableHeight());
		// While a refresh runs, the header stays in its loading state; otherwise it switches
		// between ready and normal against pullThreshold.
		if (pullRefreshEnabled && !refreshing) {
			if (head.getVisiableHeight() > pullThreshold) {
				head.setState(1);
			} else {
				head.setState(0);
			}
		}
		// Keeps the list on its top row while the header grows.
		setSelection(0);
	}

	private void resetHeadHeight() {

		int height = head.getVisiableHeight();
		if (height == 0) {
			return;
		}
		// While refreshing, a header at or below the threshold stays where it is, and a taller one
		// settles at pullThreshold; otherwise it collapses to 0. For example, with a threshold of
		// 120 and a height of 180 during a refresh, the header scrolls by -60 over 400 ms.
		if (refreshing && height <= pullThreshold) {
			return;
		}
		int finalHeight = 0;
		if (refreshing && (height > pullThreshold)) {
			finalHeight = pullThreshold;

		}
		pullState = SCROLLBACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		invalidate();
	}

	private void updateFooterMargin(float delta) {
		// Example: a margin of 40 plus a delta of 15 gives 55, which is above 50, so the footer
		// enters state 1; the state changes only while loading is enabled and no load is running.
		int height = footer.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			if (height > 50) {
				footer.setState(1);
			} else {
				footer.setState(0);
			}
		}
		footer.setBottomMargin(height);
	}

	private void resetFooterMargin() {
		int height = footer.getBottomMargin();
		// Animates a positive margin back down to 0; a margin of zero or less is left as it is.
		if (height > 0) {
			pullState = SCROLLBACK_FOOTER;
			scroller.startScroll(0, height, 0, -height, 400);
			invalidate();
		}
	}

	final void startLoadMore() {
		// loadingMore stays true until setPullLoadEnable(true) clears it, and while it is set,
		// updateFooterMargin no longer changes the footer state.
		loadingMore = true;
		footer.setState(2);
		if (xListViewListener != null) {
			xListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (lastRawY == -1) {
			lastRawY = event.getRawY();
		}
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			lastRawY = event.getRawY();
			downX = event.getX();// 获得x轴坐标
			downY = event.getY();// 获得y轴坐标
			break;

		case MotionEvent.ACTION_MOVE:
			moveX = event.getX();// 获得x轴坐标
			moveY = event.getY();// 获得y轴坐标
			// Distances here are from the down point in view coordinates, and 110 px of travel in
			// either direction is the trigger.
			if (downY - moveY > 110 && null != pullListener && pullStateValue == 0) {
				pullStateValue = 1;
				pullListener.onPullStateChanged(1);
			} else if (moveY - downY > 110 && null != pullListener && pullStateValue == 1) {// 向下滑动
				pullStateValue = 0;
				pullListener.onPullStateChanged(2);
			}

			// Change since the previous event in raw screen coordinates; a positive value means
			// the finger moved down.
			float rawY = event.getRawY() - lastRawY;
			lastRawY = event.getRawY();
			int firstVisibleItemPosition = getFirstVisiblePosition();
			int lastVisibleItemPosition = getLastVisiblePosition();
			// The header grows when it is already open or the finger moves down, so an upward drag
			// can shrink it again; 90 px of travel adds 50 px of header.
			if (firstVisibleItemPosition == 0 && (head.getVisiableHeight() > 0 || rawY > 0)) {
				updateHeadHeight(rawY / 1.8F);
				notifyXScroll();
			} else if (lastVisibleItemPosition == totalItemCount - 1 && (footer.getBottomMargin() > 0 || rawY < 0)) {
				if (totalItemCount > 10) {
					updateFooterMargin(-rawY / 1.8F);
				}
			}
			break;
		// Up, cancel and any other action end the gesture: lastRawY is reset, a release past a
		// threshold starts a refresh or a load-more, and the header or footer springs back.
		default:
			lastRawY = -1;
			firstVisibleItemPosition = getFirstVisiblePosition();
			lastVisibleItemPosition = getLastVisiblePosition();
			if (firstVisibleItemPosition == 0) {
				if (pullRefreshEnabled && head.getVisiableHeight() > pullThreshold) {
					// Setting refreshing before onRefresh freezes the header state, and
					// resetHeadHeight then parks the header at pullThreshold instead of collapsing
					// it.
					refreshing = true;
					head.setState(2);
					if (xListViewListener != null) {
						Log.e("调用了1111", "-------");
						xListViewListener.onRefresh();
						Log.e("调用了222", "-------");
					}
				}
				resetHeadHeight();
			} else if (lastVisibleItemPosition == totalItemCount - 1) {
				if (pullLoadEnabled && footer.getBottomMargin() > 50) {
					startLoadMore();
				}
				resetFooterMargin();
			}
			break;
		}
		// Every event still reaches ListView, so normal scrolling happens alongside the stretching
		// of the header or footer.
		return super.onTouchEvent(event);
	}

	@Override
	public void computeScroll() {
		// postInvalidate asks for another frame, which calls computeScroll again until the
		// Scroller finishes.
		if (scroller.computeScrollOffset()) {
			if (pullState == SCROLLBACK_HEADER) {
				head.setVisiableHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyXScroll();
		}

		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.scrollListener = l;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Stored for onTouchEvent's last-row check; this count comes from ListView and includes
		// the header and footer rows.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * If the listener passed to setOnScrollListener also implements this interface, it is told of
	 * header movement during drags and of every Scroller animation frame.
	 */
	public interface XScrollListener extends AbsListView.OnScrollListener {

		public abstract void onXScrolling(View view);

	}

	public interface XListViewListener {

		public abstract void onRefresh();

		public abstract void onLoadMore();

	}

	/**
	 * Receives 1 after an upward swipe of more than 110 px, and 2 after a downward one that
	 * follows it.
	 */
	public interface OnPullStateListener {
		void onPullStateChanged(int state);

	}

	public void setXListViewListener(XListViewListener l) {
		xListViewListener = l;
	}

}
