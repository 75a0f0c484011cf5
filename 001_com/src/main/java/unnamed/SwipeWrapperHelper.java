/*
 * wrap() places a Wrapper between the decor view and its first child. Each Wrapper offers touches
 * to its SwipeBackConsumers in the order they were added. The first consumer to intercept becomes
 * active and receives every later event of that gesture, until UP or CANCEL clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.billy.android.swipe.SmartSwipeWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content in a swipe wrapper, which hands its touches to the swipe consumers
 * added to it. An activity already wrapped gets its wrapper back.
 */
public final class SwipeWrapperHelper {

    private SwipeWrapperHelper() {
    }

    public static Wrapper wrap(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // Checking the decor's first child makes repeated calls return the same wrapper instead of
        // nesting a new one.
        if (content instanceof Wrapper) {
            return (Wrapper) content;
        }
        Wrapper wrapper = new Wrapper(activity);
        if (content != null) {
            // The content's old params go to the wrapper, so the wrapper takes the content's place
            // in the decor while the content fills the wrapper.
            ViewGroup.LayoutParams params = content.getLayoutParams();
            // The content is removed first because a view that already has a parent cannot be
            // added to another one.
            decor.removeView(content);
            wrapper.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            decor.addView(wrapper, 0, params);
        } else {
            decor.addView(wrapper, 0);
        }
        return wrapper;
    }

    public static class Wrapper extends SmartSwipeWrapper {

        private final List<SwipeBackConsumer> consumers = new ArrayList<>();
        private SwipeBackConsumer active;

        public Wrapper(Context context) {
            super(context);
        }

        public <T extends SwipeBackConsumer> T addConsumer(T consumer) {
            consumers.add(consumer);
            // attachTo tells the consumer's listeners about this wrapper.
            consumer.attachTo(this);
            return consumer;
        }

        View getContentView() {
            // The moved activity content, which consumers translate while dragging; null while the
            // wrapper has no child.
            return getChildCount() > 0 ? getChildAt(0) : null;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Each consumer sees the event until one claims it; none claims a DOWN, so every
            // consumer records its own start point.
            for (SwipeBackConsumer consumer : consumers) {
                if (consumer.onInterceptTouchEvent(ev)) {
                    active = consumer;
                    return true;
                }
            }
            // When no consumer claims the event, SmartSwipeWrapper's own handling decides.
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (active != null) {
                boolean handled = active.onTouchEvent(ev);
                int action = ev.getActionMasked();
                // Cleared after the consumer has handled the release, so the next gesture starts
                // unclaimed.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    active = null;
                }
                return handled;
            }
            return super.onTouchEvent(ev);
        }
    }
}
