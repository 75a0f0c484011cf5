/*
 * Robolectric tests that open the live room through LivingVodHelper.jumpLivingSDK and check the
 * started intent, the ACache entry, the shared preferences, the requests the server logged and
 * what the screen shows. Before each test, setUp writes the blocked-words answer into the
 * temporary folder and starts the server on that folder. tearDown closes the server afterwards.
 * Answers come back on other threads, so the tests take turns sleeping and draining the main
 * looper before they read any result. The last test skips the server and drives ClickExport
 * directly with two recording commands.
 */
package com.evdanix.living_sdk.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.click.ClickExport;
import com.evdanix.living_sdk.living.ui.control.click.nochange.ClickCommand;
import com.evdanix.living_sdk.living.ui.living.component.PPTCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.tool_core.net.ACache;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The old live SDK's room: LivingVodHelper.jumpLivingSDK hands the class over and opens
 * LivingSDKActivity, whose start chain fetches the chat's blocked words from the server and keeps
 * them for the open class; a class without a live id is refused before any page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingSDKActivityTest {

    /**
     * The temporary folder is the server's root. A file at host/POST/path becomes the body for a
     * POST to that path, and a path with no file gets a 404, which the emotion test relies on.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        agreePrivacy();
        Path answer = data.getRoot().toPath().resolve("api.learnhub.example/POST/getChatKeyWord");
        Files.createDirectories(answer.getParent());
        // This answer is written before the server starts, so every test here has it, including
        // the ones that never open the room.
        Files.write(answer, "{\"state\":0,\"resInfo\":[\"spam\",\"ads\"]}".getBytes(StandardCharsets.UTF_8));
        server = ServerStandIn.start(data.getRoot().toPath());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, whether it passed or failed, so the next test's setUp starts its
        // own server on a fresh folder.
        server.close();
    }

    // a phone's screen of 1080 x 1920, which the room reads to size itself
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    @Test
    public void opensTheRoomAndKeepsTheChatsBlockedWords() throws Exception {
        LivingVodBean bean = new LivingVodBean();
        bean.liveId = "room-1";
        // 1 | 32 is 33, the same value used by all three tests here that open or refuse a room.
        bean.actionConfig = 1 | 32; // open class, cast (Gensee) live
        bean.skuID = 7;
        bean.skuName = "Accounting";
        bean.title = "Open class";
        bean.userID = 5;
        bean.username = "Li";
        bean.isLogin = true;
        bean.startTime = "10:00";
        bean.endTime = "11:00";

        LivingVodHelper.jumpLivingSDK(app, bean);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LivingSDKActivity.class.getName(), started.getComponent().getClassName());
        // The bean handed over is read back from the LVDataTransfer singleton, not from the
        // intent.
        assertEquals("room-1", LVDataTransfer.getInstance().getLvData().liveId);

        // setup() takes the activity through create, start and resume, so its start chain has sent
        // the keyword request by the time this returns.
        LivingSDKActivity room = Robolectric.buildActivity(LivingSDKActivity.class, started).setup().get();
        assertNotNull(room.findViewById(R.id.new_control_view));

        ACache cache = ACache.get(app);
        waitFor(() -> cache.getAsString("LIVING_OPEN_FREE") != null);
        // The two words from the answer, ["spam","ads"], are kept as the list's text, "[spam,
        // ads]".
        assertEquals("[spam, ads]", cache.getAsString("LIVING_OPEN_FREE"));
        // The logged requests are the failure message, so a missing call shows what was sent
        // instead.
        assertTrue(appRequests(server).toString(),
                appRequests(server).toString().contains("POST https://api.learnhub.example/getChatKeyWord"));

        // the room laid out on a phone: the first-run cover over it says what it tells and goes with a tap
        View decor = room.getWindow().getDecorView();
        String cover = "点击画面可切换视频和课件\n知道了";
        // Each round lays the room out before it looks, because shownText only finds the cover
        // once the view is laid out.
        Host.waitFor(() -> { Host.layOut(room); return Host.shownText(decor, cover) != null; });
        Host.tap(Host.shownText(decor, cover));
        assertNull(Host.shownText(decor, cover));
        // the phone's back asks before leaving, and the question's 退出直播间 leaves the room
        room.onBackPressed();
        // The exit question is the most recent dialog, and it has to be laid out before its button
        // text can be found and tapped.
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.layOut(ask);
        Host.tap(Host.shownText(ask, "退出直播间"));
        assertTrue(room.isFinishing());
    }

    @Test
    public void refusesAClassWithoutLiveId() {
        LivingVodBean bean = new LivingVodBean();
        bean.actionConfig = 1 | 32;

        LivingVodHelper.jumpLivingSDK(app, bean);

        // Without a liveId no activity is started at all, and the refusal is only a toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The toast is posted to the main looper, so the looper is drained before the latest toast
        // is read.
        ShadowLooper.idleMainLooper();
        // The toast uses a custom view, so its text is read from tv_toast inside that view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("参数错误", toast.getText().toString());
    }

    // a phone's screen of 1080 x 1920, which the room reads to size itself
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    @Test
    public void aFailedEmotionDownloadIsFetchedAgainAtTheNextStart() throws Exception {
        // The version answer points at a zip on the same host. No file is written for that path,
        // so the download is answered 404.
        serve("api.learnhub.example/POST/getGiftAndEmotionVersion",
                "{\"state\":0,\"resInfo\":{\"version\":\"2\",\"url\":\"https://api.learnhub.example/gift/expression.zip\"}}");
        serve("api.learnhub.example/POST/getEmotionAndGiftInfo", "{\"state\":0,\"resInfo\":[]}");
        LivingVodBean bean = new LivingVodBean();
        bean.liveId = "room-2";
        bean.actionConfig = 1 | 32; // open class, cast (Gensee) live
        bean.skuID = 7;
        bean.title = "Open class";
        bean.userID = 5;
        bean.username = "Li";
        bean.isLogin = true;
        bean.startTime = "10:00";
        bean.endTime = "11:00";
        LivingVodHelper.jumpLivingSDK(app, bean);
        Robolectric.buildActivity(LivingSDKActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // the zip is not on the server (404, no body)
        Host.waitFor(() -> appRequests(server).toString().contains("/gift/expression.zip"));
        // Fifty rounds of 20 ms, about one second, let the failed download finish and run whatever
        // it posts to the main looper before the checks below.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // the update is not marked done, so the next start, seeing SUCCESS 0, downloads it again
        SharedPreferences gae = app.getSharedPreferences("GAE_MSG", 0);
        assertEquals("2", gae.getString("GAE_VERSION", ""));
        // getInt falls back to 0, so this also holds if the key was never written. Either way, the
        // next start reads 0.
        assertEquals(0, gae.getInt("GAE_SUCCESS", 0));
        // The gift and emotion list is never requested after the failed download, even though
        // serve wrote an answer for it.
        assertFalse(appRequests(server).toString().contains("/getEmotionAndGiftInfo"));
    }

    @Test
    public void thePptButtonSwitchesTheMainWindowOnEachTapWithAMicTapBetween() {
        // Each command records its call in done, so the entries follow the order of the taps.
        List<String> done = new ArrayList<>();
        DuiaPlayerInterface.IPlayerComponentInterface player = new DuiaPlayerInterface.IPlayerComponentInterface() {
            @Override public void playerMainDoc() { done.add("doc"); }
            @Override public void playerMainVideo() { done.add("video"); }
            @Override public void zmgx(boolean isVideo) { }
        };
        ClickCommand mic = new ClickCommand() {
            @Override public void clickStatusInit(View view) { done.add("mic init"); }
            @Override public void clickStatusActive(View view) { done.add("mic active"); }
        };
        ImageView button = new ImageView(app);

        // From the order of calls here, ClickExport.getInstance(command) picks the command that
        // the next clickActionAll on the same button runs.
        ClickExport.getInstance(PPTCommand.getInstance(app, player));
        ClickExport.clickActionAll(button);
        ClickExport.getInstance(mic);
        ClickExport.clickActionAll(button);
        ClickExport.getInstance(PPTCommand.getInstance(app, player));
        ClickExport.clickActionAll(button);

        // Three taps give three entries: PPT, mic, PPT. The mic's tap is recorded as its init
        // call, not its active one.
        assertEquals("mic init", done.get(1));
        // The two PPT entries must differ, one doc and one video in either order. So what the
        // first PPT tap changed has to survive the mic tap and the second getInstance call.
        assertNotEquals(done.toString(), done.get(0), done.get(2));
    }

    /**
     * path starts with the host, then POST, then the request path, and the file's text is the
     * whole answer body.
     */
    private void serve(String path, String body) throws Exception {
        Path answer = data.getRoot().toPath().resolve(path);
        Files.createDirectories(answer.getParent());
        Files.write(answer, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds. It returns without failing when time runs
        // out, so the asserts that follow do the failing.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
