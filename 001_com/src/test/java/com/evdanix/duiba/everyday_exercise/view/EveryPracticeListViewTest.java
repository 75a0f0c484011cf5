/*
 * Builds an EveryPracticeListView inside a Robolectric activity with three plain rows and a
 * listener that records "refresh" or "more" into calls. Each test then drives it with raw touch
 * events or a tap and compares the recorded list. layout() must run after each change, because the
 * view gets its sizes only from the explicit measure and layout done here. The touch sequence is
 * down, move, layout, then up.
 */
package com.evdanix.duiba.everyday_exercise.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Host;

/**
 * The daily exercise's pull list: pulled down past its header's height and let go, it asks its
 * listener to refresh; pulled down less, it does not. With load more on, its footer is the last row and a tap
 * on it asks for more.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryPracticeListViewTest {

    /**
     * Each listener callback appends one entry, so comparing the exact list catches a missing call
     * as well as a repeated one.
     */
    private final List<String> calls = new ArrayList<>();
    private EveryPracticeListView list;

    @Before
    public void setUp() {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new EveryPracticeListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Collections.nCopies(3, "question")));
        list.setXListViewListener(new EveryPracticeListView.XListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        activity.setContentView(list);
        // The first layout gives the header a measured height, which is the height a pull is
        // compared against.
        layout();
    }

    private void layout() {
        // Pending main-looper work runs first. Then the list is measured and laid out at a fixed
        // 1080x1920, and global layout is dispatched by hand so any OnGlobalLayoutListener on the
        // view tree runs.
        ShadowLooper.idleMainLooper();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    /**
     * All three events share the same down time, and the move and the up sit at y = 100 +
     * distance. For a distance of 400 the finger ends at y = 500. The layout between the move and
     * the up lets the list resize to the pulled state before the release decides whether to
     * refresh.
     */
    private void pullDown(float distance) {
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 100 + distance, 0));
        layout();
        list.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }

    @Test
    public void aPullPastTheHeaderRefreshes() {
        // 400 px exceeds the header's laid-out height, so the release reports exactly one refresh.
        pullDown(400);

        assertEquals(Collections.singletonList("refresh"), calls);
    }

    @Test
    public void aShortPullDoesNotRefresh() {
        // 30 px stays under the header's height, so the release records nothing.
        pullDown(30);

        assertEquals(Collections.emptyList(), calls);
    }

    @Test
    public void aTapOnTheLoadMoreFooterLoadsMore() {
        list.setPullLoadEnable(true);
        // Enabling load more changes the footer, so the list is laid out again before its text is
        // looked up.
        layout();

        // The footer is found by its shown text "查看更多" and tapped like any other view.
        Host.tap(Host.shownText(list, "查看更多"));

        assertEquals(Collections.singletonList("more"), calls);
    }
}
