package com.evdanix.duiabang.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.bang.ui.H5WebViewActivity;
import com.evdanix.duiabang.R;
import com.evdanix.library.share.selfshare.ShareActivity;
import com.evdanix.posters.ui.PosterNoticeFragmentDialog;
import com.evdanix.puwmanager.PuwManager;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.AppContextHolder5;
import unnamed.AppLauncher;

/**
 * The important notice the main page shows at its start (the newest poster notice, its picture fetched first): the
 * popup closes by its close icon; its picture opens the notice's web page (去报名), which shows its title bar and its
 * content with the room, and whose share icon opens the share panel, closed by its 取消 under the platforms.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNoticeTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    @Before
    public void setUp() throws IOException {
        Host.agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        // an earlier start today already asked for the permissions, so the page goes on with its start; the main page
        // of an earlier test has gone (paused and destroyed), leaving no popup in the queue
        AppLauncher.setLastPermissionRequestedDate(RuntimeEnvironment.getApplication(), System.currentTimeMillis());
        PuwManager.getInstance().onHomePagePause();
        PuwManager.getInstance().onHomePageDestroy();
    }

    @After
    public void tearDown() throws IOException {
        // the screens go away as the user leaves them, so no later test finds them on top
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        server.close();
    }

    @Test
    public void theNoticePopupClosesByItsCloseIcon() throws Exception {
        answerNotice(21);
        MainActivity main = start();
        PosterNoticeFragmentDialog popup = waitForPopup(main);
        View window = popup.requireDialog().getWindow().getDecorView();
        Host.layOut(window);
        ImageView picture = window.findViewById(R.id.iv_notice_ad);
        assertNotNull(picture.getDrawable());
        assertTrue(picture.isShown() && picture.getHeight() > 0);

        ImageView close = window.findViewById(R.id.iv_close);
        assertNotNull(close.getDrawable());
        Host.tap(close);

        assertFalse(popup.isAdded());
    }

    @Test
    public void theNoticeOpensItsPageWhoseShareOpensTheSharePanel() throws Exception {
        answerNotice(22);
        MainActivity main = start();
        PosterNoticeFragmentDialog popup = waitForPopup(main);
        View window = popup.requireDialog().getWindow().getDecorView();
        Host.layOut(window);
        Host.tap(window.findViewById(R.id.iv_notice_ad));

        Intent[] opened = new Intent[1];
        Host.waitFor(() -> {
            for (Intent next; (next = Host.nextStartedActivity(AppContextHolder5.context())) != null; ) {
                if (next.getComponent() != null && H5WebViewActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        });
        assertNotNull(opened[0]);
        org.robolectric.android.controller.ActivityController<H5WebViewActivity> pageScreen =
                Robolectric.buildActivity(H5WebViewActivity.class, opened[0]).setup();
        screens.add(0, pageScreen);
        H5WebViewActivity page = pageScreen.get();
        Host.layOut(page);
        View content = page.findViewById(R.id.rl_content);
        assertTrue(content.getHeight() > 1500);
        WebView web = findWebView(content);
        assertEquals("https://www.learnhub.example/signup", shadowOf(web).getLastLoadedUrl());
        // the host's WebView keeps no frame of its own, so its room is its frame's (AgentWeb's) and its measure
        assertTrue(web.isShown() && ((View) web.getParent()).getHeight() > 1500 && web.getMeasuredHeight() > 1500);
        // the host has no web engine: the page reports its title as the engine would, and the bar shows it
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "报名须知");
        Host.layOut(page);
        assertTrue(Host.shownText(page.getWindow().getDecorView(), "报名须知").getHeight() > 0);

        Host.tap(page.findViewById(R.id.iv_title_share));
        Intent panel = shadowOf(page).getNextStartedActivity();
        assertNotNull(panel);
        assertEquals(ShareActivity.class.getName(), panel.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<ShareActivity> shareScreen =
                Robolectric.buildActivity(ShareActivity.class, panel).setup();
        screens.add(0, shareScreen);
        ShareActivity share = shareScreen.get();
        Host.layOut(share);
        // 取消 under the platforms' grid closes the panel
        View grid = share.findViewById(R.id.grid_content);
        TextView cancel = Host.shownText(share.getWindow().getDecorView(), "取消");
        assertTrue(grid.isShown() && grid.getHeight() > 0 && ((android.widget.GridView) grid).getChildCount() > 0);
        assertTrue(cancel.getHeight() > 0 && cancel.getTop() >= grid.getBottom());
        Host.tap(cancel);
        assertTrue(share.isFinishing());
    }

    private MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        screens.add(main);
        return main.get();
    }

    private static PosterNoticeFragmentDialog waitForPopup(MainActivity main) throws InterruptedException {
        PosterNoticeFragmentDialog[] popup = new PosterNoticeFragmentDialog[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PosterNoticeFragmentDialog && ((PosterNoticeFragmentDialog) f).getDialog() != null
                        && ((PosterNoticeFragmentDialog) f).getDialog().isShowing()) {
                    popup[0] = (PosterNoticeFragmentDialog) f;
                }
            }
            return popup[0] != null;
        });
        assertNotNull("the notice popup did not show", popup[0]);
        return popup[0];
    }

    // Answers come on worker threads; the page releases its popups after a delay and checks its queue on a timer, so
    // the looper's clock is moved on as well.
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The newest notice: a web notice (type 1, jump 2) with its picture, valid and pushed. */
    private void answerNotice(int id) throws IOException {
        write("advert-api.example/GET/app/ad/getAppPushMsgs", ("{\"code\":0,\"message\":\"ok\",\"data\":[{\"id\":" + id
                + ",\"appAdManageId\":10,\"type\":1,\"jumpType\":2,\"expires\":1,\"pushType\":1,\"title\":\"去报名\","
                + "\"imgUrl\":\"https://pictures.example/notice/" + id + ".png\","
                + "\"jumpParam\":\"{\\\"param\\\":\\\"https://www.learnhub.example/signup\\\"}\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        BufferedImage image = new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB);
        Path picture = data.getRoot().toPath().resolve("pictures.example/GET/notice/" + id + ".png");
        Files.createDirectories(picture.getParent());
        ImageIO.write(image, "png", picture.toFile());
    }

    private void write(String path, byte[] body) throws IOException {
        Path file = data.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body);
    }
}
