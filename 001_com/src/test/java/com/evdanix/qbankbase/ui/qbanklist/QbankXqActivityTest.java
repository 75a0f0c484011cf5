/*
 * Checks the study planets page under Robolectric against a server that reads the example data
 * directory, or the directory named by the standin.data property. The first test resolves the
 * launch intent, built from the package name and the qbank scheme, to QbankXqActivity. It then
 * checks the groups, stars and locked planets in practice mode and taps planets through their
 * grid's item listener. Next it switches to pass mode with the advance button, where a planet that
 * was locked opens as a chapter. The second test taps the mode label twice and checks that each
 * toast names the new mode and that the label returns to where it began.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity;
import com.evdanix.signature.SignatureUtils;

import java.io.IOException;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The study planets (QbankXqActivity), opened by the intent the learning home's question bank card
 * sends (its action and qbank:// address): the stand-in's groups (example-data), the stars the
 * planets' scores give, and the unlocking rule: in practice mode the planets are open up to and
 * including the first one scoring 30 or less, a later one only tells to unlock the earlier ones; in
 * the pass mode (the switch, kept in "qbank-setting") every planet opens as a chapter. The switch's toast names
 * the mode it switched to.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankXqActivityTest {

    /**
     * There is no temporary folder here; the answers come from a fixed data directory.
     */
    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        Host.agreePrivacy();
        // The standin.data system property overrides the directory; without it, the path is
        // resolved against the working directory.
        server = ServerStandIn.start(Paths.get(System.getProperty("standin.data", "../stubs/server/example-data")));
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /**
     * Each group row holds its own grid of planets, so a planet is found by its group's position
     * and then its position in that grid. Both rows must already be laid out.
     */
    private static View planet(RecyclerView groups, int group, int position) {
        RecyclerView grid = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.rl_chapter);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView groups, int group, int position) {
        RecyclerView grid = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.rl_chapter);
        BaseQuickAdapter adapter = (BaseQuickAdapter) grid.getAdapter();
        // The listener is called directly with a null view, so the planet's row needs no touch.
        adapter.getOnItemClickListener().onItemClick(adapter, null, position);
    }

    @Test
    public void planetsOpenUpToTheFirstWeakOne() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The action is the package name with "qbankxqactivity" appended with no separator, and
        // the address carries port 8888.
        Intent intent = new Intent(app.getPackageName() + "qbankxqactivity",
                Uri.parse("qbank://" + app.getResources().getString(R.string.qbank_scheme_host) + ":8888/qbankxqactivity"));
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        // Resolving the intent checks that the manifest routes it to this page before the page is
        // built from it.
        assertEquals(QbankXqActivity.class.getName(), target.activityInfo.name);

        QbankXqActivity page = Robolectric.buildActivity(QbankXqActivity.class, intent).setup().get();
        RecyclerView groups = page.findViewById(R.id.rv_xq);
        Host.waitFor(() -> groups.getAdapter().getItemCount() == 2 && groups.findViewHolderForAdapterPosition(1) != null);
        assertEquals("2.进阶篇", ((TextView) groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_xq_text)).getText().toString());
        assertEquals("练习", ((TextView) page.findViewById(R.id.tv_state_text)).getText().toString());
        // 95, 75 and 20 are open (3 + 2 + 0 stars), 50 after them stays locked; 4 planets give 12 at most
        assertEquals("5 / 12", ((TextView) page.findViewById(R.id.tv_star_part)).getText().toString());
        assertEquals(3f, ((RatingBar) planet(groups, 0, 0).findViewById(R.id.qbank_rb_xq)).getRating(), 0f);
        assertEquals(2f, ((RatingBar) planet(groups, 0, 1).findViewById(R.id.qbank_rb_xq)).getRating(), 0f);
        // The locked state is checked through the resource the icon's drawable was created from.
        ImageView locked = planet(groups, 1, 1).findViewById(R.id.qbank_iv_xq_icon);
        assertEquals(R.drawable.qbank_xq_37, shadowOf(locked.getDrawable()).getCreatedFromResId());

        // Tapping the locked planet starts nothing and only shows a toast.
        tap(groups, 1, 1);
        assertEquals("需要解锁之前的题目", ShadowToast.getTextOfLatestToast());
        tap(groups, 1, 0);
        Intent answer = shadowOf(page).getNextStartedActivity();
        assertEquals(QbankAnswerActivity.class.getName(), answer.getComponent().getClassName());
        // In practice mode the open planet starts with chapter type 2, source 5 and its user paper
        // "u-93"; in pass mode below, the type is 1 and the key is "x-4".
        assertEquals(2, answer.getIntExtra("QBANK_CHAPTER_TYPE", 0));
        assertEquals(5, answer.getIntExtra("QBANK_PAPER_SOURCE", 0));
        assertEquals("u-93", answer.getStringExtra("QBANK_PRIMARY_KEY"));

        // The switch stores the mode in "qbank-setting" under qbank_xq_test_modle, so it outlasts
        // this page.
        page.findViewById(R.id.ll_advance).performClick();
        assertEquals("闯关", ((TextView) page.findViewById(R.id.tv_state_text)).getText().toString());
        assertEquals(true, SharePreUtil.getBooleanData(page, "qbank-setting", "qbank_xq_test_modle", false));
        // The test waits again for the second group's row, because the list may be redrawn by the
        // switch.
        Host.waitFor(() -> groups.findViewHolderForAdapterPosition(1) != null);
        tap(groups, 1, 1);
        Intent chapter = shadowOf(page).getNextStartedActivity();
        assertEquals(1, chapter.getIntExtra("QBANK_CHAPTER_TYPE", 0));
        // The planet that was locked in practice mode now opens with chapter type 1 and key x-4.
        assertEquals("x-4", chapter.getStringExtra("QBANK_PRIMARY_KEY"));
    }

    @Test
    public void theSwitchNamesTheModeItSwitchedTo() {
        // The page is built without an intent; only the mode label is exercised.
        QbankXqActivity page = Robolectric.buildActivity(QbankXqActivity.class).setup().get();
        Host.layOut(page);
        TextView mode = page.findViewById(R.id.tv_state_text);
        // The starting mode is read rather than assumed, because the saved setting may hold either
        // mode.
        String before = mode.getText().toString();

        Host.tap(mode);
        // Each tap flips the label between "练习" and "闯关".
        assertEquals("闯关".equals(before) ? "练习" : "闯关", mode.getText().toString());
        assertEquals("已切换到" + mode.getText() + "模式", ShadowToast.getTextOfLatestToast());
        Host.tap(mode);
        // A second tap returns to the starting mode, and the toast names that mode.
        assertEquals(before, mode.getText().toString());
        assertEquals("已切换到" + before + "模式", ShadowToast.getTextOfLatestToast());
    }
}
