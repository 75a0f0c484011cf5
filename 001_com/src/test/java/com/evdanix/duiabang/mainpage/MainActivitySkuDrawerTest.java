/*
 * Exercises the main page's exam drawer against answers written to the server's folder. The first
 * test answers the SKU list with two entries and the detail with skuId 2. It then clears the
 * stored and current SKU and waits until the drawer holds both entries and the page has taken
 * skuId 2 as current. After laying the drawer out by hand, it taps the second row and checks that
 * skuId 2 and its name are kept. The second test opens the drawer from its content-described
 * button, driving the slide frame by frame. It then opens the follow dialog from 在线咨询 and taps its
 * two buttons.
 */
package com.evdanix.duiabang.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.dialogmanager.TDialog2;

import com.evdanix.duiabang.R;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.puwmanager.PuwManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.ClassTipStateHelper;
import unnamed.InfoConfig;
import unnamed.MemberInfoFacade;

/**
 * The exam (SKU) drawer of the main page, opened as the splash opens the page: the server's SKU
 * list fills it, and picking one makes its detail the current SKU, kept for the next start; its
 * 在线咨询 shows the WeChat follow dialog, whose 去微信 and 关闭 can be tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivitySkuDrawerTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // Each test gets a fresh server over its own temporary folder, so answers written by one
        // test never reach another.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void theExamPickedInTheDrawerIsKept() throws Exception {
        // Two SKUs, skuId 1 and 2; the drawer's adapter is expected to hold exactly these two
        // rows.
        answer("api/duiba/g-gps-app", "{\"state\":0,\"resInfo\":["
                + "{\"id\":3,\"groupName\":\"Accounting\",\"skuId\":1,\"xnId\":\"x1\",\"icons\":\"\",\"icond\":\"\"},"
                + "{\"id\":4,\"groupName\":\"Teachers\",\"skuId\":2,\"xnId\":\"x2\",\"icons\":\"\",\"icond\":\"\"}]}");
        // The detail answer names skuId 2 (Teachers), which is the value the wait below expects
        // the page to make current.
        answer("api/duiba/g-gp", "{\"state\":0,\"resInfo\":{\"id\":4,\"groupName\":\"Teachers\",\"skuId\":2,"
                + "\"enName\":\"js\",\"bkgUrl\":\"\",\"icon\":\"\",\"title\":\"\",\"searchTopic\":\"\",\"remark\":\"\","
                + "\"icons\":\"\",\"icond\":\"\"}}");
        // a fresh install: no exam chosen yet (the host keeps static caches from earlier tests)
        InfoConfig.getInstance(RuntimeEnvironment.getApplication()).setSkuId(0);
        ClassTipStateHelper.setPriacyGuideShow(true); // agreed on the splash
        // Starting from -1 means the wait below can pass only once the page has set the current
        // SKU itself, to 2 from the answers.
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(-1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        RecyclerView drawer = main.findViewById(R.id.main_skuselect);
        // Polls until both answers have arrived: 2 rows in the adapter, and the current SKU is 2.
        waitFor(() -> drawer.getAdapter() != null && drawer.getAdapter().getItemCount() == 2
                && SkuHelper.INSTANCE.getSKU_ID_CURRENT() == 2);
        // A RecyclerView creates its row views only during layout, so without this measure and
        // layout pass getChildAt(1) would be null.
        drawer.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 600, 1000);
        assertNotNull(drawer.getChildAt(1));

        // Child 1 is the second row, the Teachers entry with skuId 2, which the assertions below
        // check by id and by name.
        drawer.getChildAt(1).performClick();
        // Picking is asynchronous; the stored SKU id is polled until it reads 2.
        waitFor(() -> MemberInfoFacade.getSkuId(main) == 2L);

        assertEquals(2, SkuHelper.INSTANCE.getSKU_ID_CURRENT());
        assertEquals(2L, MemberInfoFacade.getSkuId(main));
        assertEquals("Teachers", MemberInfoFacade.getSkuName(main));
    }

    @Test
    public void theDrawersOnlineConsultShowsTheFollowDialog() throws Exception {
        ClassTipStateHelper.setPriacyGuideShow(true); // agreed on the splash
        // the main page of an earlier test has gone (paused and destroyed), leaving no popup in the queue
        PuwManager.getInstance().onHomePagePause();
        PuwManager.getInstance().onHomePageDestroy();
        org.robolectric.android.controller.ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(
                MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = mainScreen.get();
        Host.layOut(main);
        View window = main.getWindow().getDecorView();
        ArrayList<View> drawerButton = new ArrayList<>();
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches the button by its content description rather
        // than its visible text.
        window.findViewsWithText(drawerButton, "切换考试", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Host.tap(drawerButton.get(0));
        // the drawer slides in over the screen's next frames
        DrawerLayout drawer = main.findViewById(R.id.dl_mainactivity);
        // The drawer's slide advances only as the window is drawn, so the loop draws onto a
        // 1080x1920 bitmap canvas.
        android.graphics.Canvas screen = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        // Up to 60 frames of 16 ms each, about 960 ms of looper time, which stops early once the
        // start drawer reports open.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(android.view.Gravity.START); frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            window.draw(screen);
        }
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
        // Laid out again so the opened drawer's views have their final bounds before shownText
        // looks for 在线咨询.
        Host.layOut(main);

        Host.tap(Host.shownText(window, "在线咨询"));
        DialogFragment[] follow = new DialogFragment[1];
        // The dialog is found by the TDialog2 canonical class name used as its fragment tag, and
        // is accepted only once its Dialog is showing.
        waitFor(() -> (follow[0] = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(TDialog2.class.getCanonicalName())) != null && follow[0].getDialog() != null
                && follow[0].getDialog().isShowing());
        Dialog dialog = follow[0].getDialog();
        Host.layOut(dialog.getWindow().getDecorView());
        // no WeChat on this phone: 去微信 says so and the dialog stays
        Host.tap(Host.shownText(dialog.getWindow().getDecorView(), "去微信"));
        // With no WeChat installed, 去微信 only raises this toast and leaves the dialog up.
        assertEquals("下载微信后可跳转", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        Host.tap(Host.shownText(dialog.getWindow().getDecorView(), "关闭"));
        assertFalse(dialog.isShowing());
        // The page is torn down here, so a later test does not find it still alive.
        mainScreen.pause().stop().destroy();
    }

    // The API host is the test or the release one, as the app's start leaves the environment.
    private void answer(String path, String body) throws IOException {
        // The body is written under both hosts because which one the app uses depends on how its
        // start left the environment; either way the same file answers.
        for (String host : new String[]{"club.test.campus.example", "club.campus.example"}) {
            Path answer = data.getRoot().toPath().resolve(host + "/POST/" + path);
            Files.createDirectories(answer.getParent());
            Files.write(answer, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Each of up to 300 rounds moves the looper clock 100 ms and sleeps 10 ms, so delayed and
     * timed posts can fire within about 3 s of real time. The loop does not fail on timeout; the
     * caller's assertions do.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }
}
