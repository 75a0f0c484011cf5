package com.evdanix.tool_core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A PromptView declared in a layout without its TagId attribute inflates as an empty view with no
 * prompt, as its constructor's skip intends.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptViewTest {

    @Test
    public void aPromptViewWithoutTagIdInflatesWithNoPrompt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // What LayoutInflater does for <com.evdanix.tool_core.view.PromptView/> with no app:TagId.
        PromptView view = new PromptView(activity, Robolectric.buildAttributeSet().build());
        view.onFinishInflate();

        assertEquals(0, view.getChildCount());
        assertFalse(view.isShown());
    }
}
