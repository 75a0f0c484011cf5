/*
 * Builds the team-work screen on its own and checks that its title view shows the team-work string
 * and that a click on its back view finishes it.
 */
package com.evdanix.duiabang.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;

import android.widget.TextView;

import com.evdanix.duiabang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The shell's team-work page: it inflates its layout, titles itself and closes from its back view. */
@RunWith(RobolectricTestRunner.class)
public class TeamWorkActivityTest {

    @Before
    public void setUp() {
        // Privacy consent is set before any screen is built.
        agreePrivacy();
    }

    @Test
    public void showsItsTitleAndGoesBack() {
        TeamWorkActivity activity = Robolectric.buildActivity(TeamWorkActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_pagetitle);
        assertEquals(activity.getString(R.string.main_slide_teamwork), title.getText().toString());

        activity.findViewById(R.id.tv_if_back).performClick();
        // Idling the main looper runs anything the click posted before isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
