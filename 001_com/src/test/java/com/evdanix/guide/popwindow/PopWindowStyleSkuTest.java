/*
 * Shows PopWindowStyleSku on its own in a bare FragmentActivity, with two options parsed by Gson
 * and no guide around it. The first test lays out the list, clicks the second row, and checks that
 * the callback received index 1 and that the dialog closed. The second test rebuilds the activity,
 * looks the popup up again by tag, and checks that both option texts are still shown.
 */
package com.evdanix.guide.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static testsupport.Host.agreePrivacy;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.guide.R;
import com.evdanix.guide.bean.GuideInfoBean;
import com.evdanix.guide.bean.PopWindowBean;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Host;

/** The guide's SKU popup: it lists the options, and the one the user picks is handed on and closes the popup. */
@RunWith(RobolectricTestRunner.class)
public class PopWindowStyleSkuTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    /**
     * Set by the popup's callback and null until a click, so the final equality check also catches
     * the case where the callback never ran.
     */
    private Integer chosen;

    @Test
    public void thePickedSkuIsHandedOnAndClosesThePopup() {
        Gson gson = new Gson();
        List<GuideInfoBean.GuidePopOptionBean> options = Arrays.asList(
                gson.fromJson("{\"text\":\"会计\"}", GuideInfoBean.GuidePopOptionBean.class),
                gson.fromJson("{\"text\":\"教师\"}", GuideInfoBean.GuidePopOptionBean.class));
        // The bean takes an empty first argument, the Chinese title, the English title and the
        // options. The lambda records the zero-based position it is given.
        PopWindowStyleSku<GuideInfoBean.GuidePopOptionBean> popup = new PopWindowStyleSku<>(
                new PopWindowBean<>("", "你想考什么", "Which exam", options), position -> chosen = position);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        popup.show(activity.getSupportFragmentManager(), "sku");
        // Commits the show() at once, so the dialog and its views exist before the checks.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        assertEquals("你想考什么", ((TextView) popup.getDialog().findViewById(R.id.tv_cn_desc)).getText().toString());
        RecyclerView list = popup.getDialog().findViewById(R.id.rv_category);
        // The list creates no rows until it is measured and laid out. An exact 1000 by 1000 pass
        // makes both rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("教师", ((TextView) second.findViewById(R.id.tv_option)).getText().toString());

        // The click should call back with position 1 and dismiss the popup. getDialog() returning
        // null afterwards shows it was dismissed.
        second.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Integer.valueOf(1), chosen);
        assertNull(popup.getDialog());
    }

    @Test
    public void theOptionsStayListedWhenTheScreenIsRebuilt() {
        Gson gson = new Gson();
        List<GuideInfoBean.GuidePopOptionBean> options = Arrays.asList(
                gson.fromJson("{\"text\":\"会计\"}", GuideInfoBean.GuidePopOptionBean.class),
                gson.fromJson("{\"text\":\"教师\"}", GuideInfoBean.GuidePopOptionBean.class));
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // No reference to the popup is kept. After recreate() the framework builds a new instance,
        // which is found again by its tag.
        new PopWindowStyleSku<>(new PopWindowBean<>("", "你想考什么", "Which exam", options), position -> chosen = position)
                .show(screen.get().getSupportFragmentManager(), "sku");
        ShadowLooper.idleMainLooper();

        // e.g. the phone is turned: the screen and its popup are built again from their saved state
        screen.recreate();
        ShadowLooper.idleMainLooper();
        DialogFragment popup = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("sku");
        // requireDialog throws if the restored fragment has no dialog, so a missing window fails
        // the test right here.
        View window = popup.requireDialog().getWindow().getDecorView();
        Host.layOut(window);
        assertNotNull(Host.shownText(window, "会计"));
        assertNotNull(Host.shownText(window, "教师"));
    }
}
