/*
 * A Wrapper feeds touches to this consumer. onInterceptTouchEvent chooses a direction on
 * ACTION_DOWN from where the finger lands, then claims the gesture once a move passes the touch
 * slop toward the open side. After the claim, onTouchEvent receives the events. The state goes
 * from NONE to DRAGGING on claim and to SETTLING on release, then returns to NONE within the same
 * call, so listeners see both changes even though nothing is animated. The content's translationX
 * follows progress, which runs from 0 to 1 of the wrapper's width.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.billy.android.swipe.SwipeConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-back: a drag that starts at the edge of an enabled direction (1 left, 2 right) moves the
 * content along with the finger; released past half the width (or flung) the swipe is opened,
 * else the content returns. Listeners hear each step.
 */
public class SwipeBackConsumer extends SwipeConsumer {

    /**
     * Bit flags, so enableDirection can combine them: enabling both gives 3.
     */
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    private static final int STATE_NONE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_SETTLING = 2;
    /**
     * Width of the band at each side where a drag may start, in dp; at density 3 it is 60 px.
     */
    private static final int EDGE_DP = 20;
    /**
     * Release speed that counts as a fling, in dp per second; at density 3 it is 3000 px/s.
     */
    private static final int FLING_DP_PER_SECOND = 1000;

    private final List<SwipeStateListener> listeners = new ArrayList<>();
    private SwipeWrapperHelper.Wrapper wrapper;
    private int enabledDirections;
    /**
     * The single direction of the current gesture, or 0 when the touch began outside every enabled
     * edge.
     */
    private int direction;
    private int state = STATE_NONE;
    private float downX;
    private float downY;
    /**
     * Obtained when a drag is claimed and recycled on release, so it is non-null only while state
     * is DRAGGING.
     */
    private VelocityTracker velocityTracker;

    public SwipeBackConsumer enableDirection(int direction) {
        enabledDirections |= direction;
        return this;
    }

    public SwipeBackConsumer addListener(SwipeStateListener listener) {
        listeners.add(listener);
        // A listener added after attachment is told about the wrapper at once, so it also gets the
        // attach notice that attachTo gave earlier listeners.
        if (wrapper != null) {
            listener.onConsumerAttachedToWrapper(wrapper, this);
        }
        return this;
    }

    void attachTo(SwipeWrapperHelper.Wrapper wrapper) {
        this.wrapper = wrapper;
        for (SwipeStateListener listener : listeners) {
            listener.onConsumerAttachedToWrapper(wrapper, this);
        }
    }

    boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The right band is measured back from the wrapper's width: a 1080 px wrapper at
                // density 3 accepts a downX of 1020 or more.
                float edge = EDGE_DP * wrapper.getResources().getDisplayMetrics().density;
                // Left is checked first, so it wins when both directions are enabled and the touch
                // lies in both bands.
                if ((enabledDirections & DIRECTION_LEFT) != 0 && downX <= edge) {
                    direction = DIRECTION_LEFT;
                } else if ((enabledDirections & DIRECTION_RIGHT) != 0 && downX >= wrapper.getWidth() - edge) {
                    direction = DIRECTION_RIGHT;
                } else {
                    direction = 0;
                }
                // DOWN is never intercepted, so the children still receive the press.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (direction == 0) {
                    return false;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                int slop = ViewConfiguration.get(wrapper.getContext()).getScaledTouchSlop();
                // Only a move toward the open side qualifies: from the left edge dx must exceed
                // +slop, and from the right edge -dx must exceed it.
                boolean towards = direction == DIRECTION_LEFT ? dx > slop : -dx > slop;
                // Requiring more horizontal than vertical travel leaves vertical scrolls to the
                // children.
                if (towards && Math.abs(dx) > Math.abs(dy)) {
                    // The intercepted MOVE itself is not added to the tracker, so the velocity is
                    // measured from the events after the claim.
                    velocityTracker = VelocityTracker.obtain();
                    setState(STATE_DRAGGING, 0);
                    for (SwipeStateListener listener : listeners) {
                        listener.onSwipeStart(wrapper, this, direction);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    boolean onTouchEvent(MotionEvent ev) {
        // Events are ignored unless this consumer has claimed the gesture.
        if (state != STATE_DRAGGING) {
            return false;
        }
        velocityTracker.addMovement(ev);
        // Computed for every event, including the release, from the distance travelled since DOWN.
        float progress = progress(ev.getX());
        View content = wrapper.getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    content.setTranslationX(offset(progress));
                }
                for (SwipeStateListener listener : listeners) {
                    listener.onSwipeProcess(wrapper, this, direction, true, progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Passing 1000 gives pixels per second, the same unit as the fling threshold.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                setState(STATE_SETTLING, progress);
                for (SwipeStateListener listener : listeners) {
                    listener.onSwipeRelease(wrapper, this, direction, xVelocity, yVelocity, progress);
                }
                float fling = FLING_DP_PER_SECOND * wrapper.getResources().getDisplayMetrics().density;
                boolean flung = direction == DIRECTION_LEFT ? xVelocity > fling : -xVelocity > fling;
                // CANCEL always closes. UP opens at half the width or on a fling toward the open
                // side: with width 1080, downX 10 and a release at 600, progress is 0.546, so the
                // swipe opens.
                boolean opened = ev.getActionMasked() == MotionEvent.ACTION_UP && (progress >= 0.5f || flung);
                if (content != null) {
                    content.setTranslationX(opened ? offset(1f) : 0f);
                }
                for (SwipeStateListener listener : listeners) {
                    if (opened) {
                        listener.onSwipeOpened(wrapper, this, direction);
                    } else {
                        listener.onSwipeClosed(wrapper, this, direction);
                    }
                }
                // Returns to NONE at once because the content was snapped into place, not
                // animated; the progress reported is the final 1 or 0.
                setState(STATE_NONE, opened ? 1f : 0f);
                return true;
            default:
                return true;
        }
    }

    private float progress(float x) {
        int width = wrapper.getWidth();
        // A width of zero, as before layout, gives progress 0 and avoids a division by zero.
        if (width == 0) {
            return 0f;
        }
        float dx = direction == DIRECTION_LEFT ? x - downX : downX - x;
        // Distance toward the open side divided by the width, clamped to 0..1: a drag back past
        // the start point gives 0.
        return Math.max(0f, Math.min(1f, dx / width));
    }

    private float offset(float progress) {
        float distance = progress * wrapper.getWidth();
        // A left-edge swipe moves the content right (positive x); a right-edge swipe moves it
        // left.
        return direction == DIRECTION_LEFT ? distance : -distance;
    }

    /**
     * Listeners receive the old state, the new state and the progress at the moment of the change.
     */
    private void setState(int newState, float progress) {
        int oldState = state;
        state = newState;
        for (SwipeStateListener listener : listeners) {
            listener.onSwipeStateChanged(wrapper, this, oldState, newState, progress);
        }
    }
}
