// Stand-in for SwipeMenuListView by baoyz (com.baoyz.swipemenulistview.SwipeMenuListView; not served
// here): a ListView whose rows reveal a menu of buttons (from the SwipeMenuCreator) when swiped
// left; a tap on a button goes to the OnMenuItemClickListener with the row and button index, and
// closes the row unless the listener returns true.
package com.baoyz.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Wraps each adapter row in a layout that scrolls sideways to uncover a strip of buttons. On
 * release the row settles open or shut, and it closes when another row is touched. Unlike the
 * library, it offers no swipe listener and no call to open a row's menu from code.
 */
public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int direction = DIRECTION_LEFT;
    private final int touchSlop;
    private Row touchedRow;
    private float downX;
    private float downY;
    private boolean swiping;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    // Only left swipes (menu on the right) are offered here; the direction is kept.
    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public boolean areAllItemsEnabled() {
                return adapter.areAllItemsEnabled();
            }

            @Override
            public boolean isEnabled(int position) {
                return adapter.isEnabled(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Row row = convertView instanceof Row ? (Row) convertView : null;
                View content = adapter.getView(position, row == null ? null : row.content, parent);
                if (row == null || row.content != content) {
                    row = new Row(getContext(), content);
                }
                row.bind(position);
                return row;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View child = getChildAt(position - getFirstVisiblePosition());
            Row row = child instanceof Row ? (Row) child : null;
            if (touchedRow != null && touchedRow != row) {
                touchedRow.close();
            }
            touchedRow = row;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchedRow == null || menuCreator == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                }
                if (swiping) {
                    touchedRow.drag(-dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    touchedRow.settle();
                    swiping = false;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    // A row: the adapter's view with the menu buttons laid out to its right.
    private class Row extends FrameLayout {
        final View content;
        private final LinearLayout menuView;
        private SwipeMenu menu;
        private int position;
        private int opened;

        Row(Context context, View content) {
            super(context);
            this.content = content;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            menuView = new LinearLayout(context);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        /**
         * Unlike the library, which builds a row's menu once when the row view is first made and
         * gives it the item's view type, this runs the creator with a fresh menu on every bind,
         * and the menu carries no view type.
         */
        void bind(int position) {
            this.position = position;
            scrollTo(0, 0);
            opened = 0;
            menuView.removeAllViews();
            menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                // Each button shows only the item's title, while the library's menu item view can
                // also show an icon.
                TextView button = new TextView(getContext());
                button.setText(item.getTitle());
                button.setGravity(Gravity.CENTER);
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setTextColor(item.getTitleColor());
                button.setBackground(item.getBackground());
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean keepOpen = onMenuItemClickListener != null
                                && onMenuItemClickListener.onMenuItemClick(Row.this.position, menu, index);
                        if (!keepOpen) {
                            close();
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // The menu sits just off the right edge, shown by scrolling the row.
            menuView.layout(getWidth(), 0, getWidth() + menuView.getMeasuredWidth(), getHeight());
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }

        void drag(float distance) {
            int x = (int) (opened + distance);
            scrollTo(Math.max(0, Math.min(x, menuView.getMeasuredWidth())), 0);
        }

        void settle() {
            animateTo(getScrollX() > menuView.getMeasuredWidth() / 2 ? menuView.getMeasuredWidth() : 0);
        }

        void close() {
            animateTo(0);
        }

        /**
         * Opening and closing always take a fixed 200 ms with the animator's default easing, while
         * the library lets setOpenInterpolator and setCloseInterpolator change the easing.
         */
        private void animateTo(final int x) {
            ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), x);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollTo((Integer) animation.getAnimatedValue(), 0);
                }
            });
            animator.start();
            opened = x;
        }
    }
}
