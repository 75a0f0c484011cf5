/*
 * One test of ScorePagerAdapter over two ExamPageItems, each a lambda that returns a fixed
 * TextView, with a FrameLayout as the pager container. instantiateItem at position 1 must return
 * the second page's view and attach it, and destroyItem must detach it again, leaving the
 * container empty.
 */
package com.evdanix.duiba.adapter.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdanix.duiba.activity.tiku.page.ExamPageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The score pages' pager: turning to a page puts that page's own view in the pager, turning away takes it
 * out again.
 */
@RunWith(RobolectricTestRunner.class)
public class ScorePagerAdapterTest {

    @Test
    public void aPageShowsItsOwnViewUntilItIsTurnedAway() {
        Context context = RuntimeEnvironment.getApplication();
        final View first = new TextView(context);
        final View second = new TextView(context);
        // ExamPageItem is written as a lambda, so it has one abstract method, which here returns
        // the page's view.
        ExamPageItem firstPage = () -> first;
        ExamPageItem secondPage = () -> second;
        ScorePagerAdapter adapter = new ScorePagerAdapter(Arrays.asList(firstPage, secondPage));
        FrameLayout pager = new FrameLayout(context);

        // Only position 1 is created, so the container holds a single child: the second page's
        // view.
        Object shown = adapter.instantiateItem(pager, 1);

        assertEquals(2, adapter.getCount());
        assertSame(second, shown);
        assertSame(second, pager.getChildAt(0));
        // The same object instantiateItem returned is passed back, which is how the adapter finds
        // the view to remove.
        adapter.destroyItem(pager, 1, shown);
        assertEquals(0, pager.getChildCount());
    }
}
