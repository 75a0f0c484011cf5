/*
 * Draws a vertical picker wheel from a list of strings and turns drag, fling and tap into
 * scrolling. initPosition plus totalScrollY divided by row height gives the selected index.
 * Dragging changes totalScrollY directly in onTouchEvent, while fling and snap animations run as
 * repeating 10 ms tasks on a single-thread executor created on attach and shut down on detach.
 * onItemSelected posts SelectionNotifier 200 ms later when a listener is set.
 */
package com.evdanix.tool_core.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮选择器：竖直滚动的文字列表，中间一行为选中项，停下时对齐到整行并通知选中。
 * totalScrollY 为相对 initPosition 的滚动距离（像素），向上滚动为正。
 */
public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DRAG
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }

    /**
     * onDraw draws half = 3 rows each side of center, one more than fit in the five-row height, so
     * partly scrolled edge rows appear.
     */
    private static final int ITEMS_VISIBLE = 5;
    /**
     * A 20px-tall sample text gives 48px rows.
     */
    private static final float LINE_SPACING = 2.4f;

    final ScrollHandler handler;
    final List<String> items = new ArrayList<>();
    OnItemSelectedListener onItemSelectedListener;
    int totalScrollY;
    int initPosition;
    boolean isLoop = false;
    float itemHeightOuter;

    private final GestureDetector gestureDetector;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> future;
    private final SelectionNotifier selectionNotifier = new SelectionNotifier(this);

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    private float lastY;
    private float downY;
    private long downTime;
    private boolean flinging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new ScrollHandler(this);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(Color.parseColor("#afafaf"));
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(Color.parseColor("#313131"));
        paintDivider.setColor(Color.parseColor("#e5e5e5"));
        // Row height comes from a fixed two-character sample, not the items, so every row is
        // equally tall whatever the data.
        paintOuter.getTextBounds("星期", 0, 2, textBounds);
        itemHeightOuter = textBounds.height() * LINE_SPACING;
    }

    /**
     * 设置数据和初始选中位置（超出范围时取最近的有效位置）
     */
    public void setItems(List<String> list, int initPosition) {
        cancelFuture();
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Example: 10 items with initPosition 15 gives 9; an empty list gives min -1, lifted to 0
        // by max.
        this.initPosition = Math.max(0, Math.min(initPosition, items.size() - 1));
        totalScrollY = 0;
        selectionNotifier.lastPosition = this.initPosition;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getSelectedPosition() {
        if (items.isEmpty()) {
            return -1;
        }
        // Example: row 48, initPosition 2, totalScrollY 70: round(1.46) = 1, so 3; in loop mode
        // the double modulo maps -1 in 5 items to 4.
        int position = initPosition + Math.round(totalScrollY / itemHeightOuter);
        if (isLoop) {
            position = ((position % items.size()) + items.size()) % items.size();
        } else {
            position = Math.max(0, Math.min(position, items.size() - 1));
        }
        return position;
    }

    public String getSelectedItem() {
        int position = getSelectedPosition();
        return position < 0 ? null : items.get(position);
    }

    void onItemSelected() {
        if (onItemSelectedListener != null) {
            postDelayed(selectionNotifier, 200L);
        }
    }

    void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /**
     * 按速度惯性滚动
     */
    void scrollBy(float velocityY) {
        cancelFuture();
        // Before attach or after detach there is no executor, so the fling is ignored.
        if (executor == null) {
            return;
        }
        flinging = true;
        // flinging stays true until the next ACTION_DOWN, so the ACTION_UP branch of onTouchEvent
        // skips its snap.
        future = executor.scheduleWithFixedDelay(new FlingScrollTask(this, velocityY), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * 平滑滚动到最近的整行
     */
    void smoothScroll(ACTION action) {
        cancelFuture();
        if (executor == null) {
            return;
        }
        // The double modulo keeps the distance past the last whole row within 0..row height even
        // for negative totalScrollY.
        int offset = (int) (((totalScrollY % itemHeightOuter) + itemHeightOuter) % itemHeightOuter);
        // Example: row 48, totalScrollY -10: offset 38 > 24, so +10 reaches 0; totalScrollY 10
        // gives offset 10 and moves -10 to 0.
        if (offset > itemHeightOuter / 2f) {
            offset = (int) (itemHeightOuter - offset);
        } else {
            offset = -offset;
        }
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows plus padding; resolveSize yields to an exact or smaller at-most
        // height from the parent.
        int height = (int) (itemHeightOuter * ITEMS_VISIBLE) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeightOuter / 2f;
        float bottom = centerY + itemHeightOuter / 2f;
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);

        // floor keeps offset within 0..row height for negative scroll: row 48, totalScrollY -10
        // gives steps -1 and offset 38.
        int steps = (int) Math.floor(totalScrollY / itemHeightOuter);
        float offset = totalScrollY - steps * itemHeightOuter;
        int half = ITEMS_VISIBLE / 2 + 1;
        int selected = getSelectedPosition();
        for (int i = -half; i <= half; i++) {
            int index = initPosition + steps + i;
            if (isLoop) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            String text = items.get(index);
            if (text == null) {
                continue;
            }
            // In loop mode with few items the same index can repeat on screen, and each copy gets
            // the center paint.
            Paint paint = index == selected ? paintCenter : paintOuter;
            paint.getTextBounds(text, 0, text.length(), textBounds);
            float x = (getWidth() - paint.measureText(text)) / 2f;
            // Baseline is the row center minus the fractional offset, plus half the text height to
            // center the glyphs.
            float y = centerY + i * itemHeightOuter - offset + textBounds.height() / 2f;
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                flinging = false;
                lastY = event.getRawY();
                downY = lastY;
                downTime = System.currentTimeMillis();
                if (getParent() != null) {
                    // Stops scrolling parents from taking over the drag; released on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives positive dy, bringing later items to the center.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                moveTo(totalScrollY + dy);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (!fling && !flinging) {
                    // Tap test: moved less than a quarter row and released within 120 ms.
                    if (Math.abs(event.getRawY() - downY) < itemHeightOuter / 4f
                            && System.currentTimeMillis() - downTime < 120) {
                        // 点击某一行：滚动到该行
                        int clicked = Math.round((event.getY() - getHeight() / 2f) / itemHeightOuter);
                        // Example: height 240, row 48, tap at y 200: round(80 / 48) = 2, so two
                        // rows further, clamped by moveTo.
                        moveTo(totalScrollY + clicked * itemHeightOuter);
                        smoothScroll(ACTION.CLICK);
                    } else {
                        smoothScroll(ACTION.DRAG);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 设置滚动距离，不循环时限制在首尾两项之间
     */
    private void moveTo(float scrollY) {
        if (!isLoop) {
            // Example: initPosition 2, 5 items, row 48 gives limits -96 and 96, so the first and
            // last items can reach the center but not pass it.
            float minY = -initPosition * itemHeightOuter;
            float maxY = (items.size() - 1 - initPosition) * itemHeightOuter;
            scrollY = Math.max(minY, Math.min(scrollY, maxY));
        }
        totalScrollY = (int) scrollY;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
        removeCallbacks(selectionNotifier);
        if (executor != null) {
            // shutdownNow also interrupts a running scroll task; nulling executor turns later
            // scrollBy and smoothScroll into no-ops until reattached.
            executor.shutdownNow();
            executor = null;
        }
    }
}
