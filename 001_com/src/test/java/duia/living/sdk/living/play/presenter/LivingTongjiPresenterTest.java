package duia.living.sdk.living.play.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.util.Base64;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;

/**
 * The live room's watch-time report, as the float-window kit starts it (LivingCCKitControl's
 * startStatistics makes a LivingTongjiPresenter and reports on entering the room): each report
 * goes to the track endpoint with the room, the class and the seconds since the last one; the
 * first is marked as the beginning.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingTongjiPresenterTest {

    private static final String[] HOSTS = {"ai.api.test.learnhub.example", "ai.api.learnhub.example"};

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        server = ServerStandIn.start(data.getRoot().toPath());
        for (String host : HOSTS) {
            Path answer = data.getRoot().toPath().resolve(host + "/POST/track/v1/000000001/video");
            Files.createDirectories(answer.getParent());
            Files.write(answer, "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        }
        LivingVodBean room = new LivingVodBean();
        room.setAction(1, 64); // an open class, live on CC
        room.liveId = "cc-room-1";
        room.classID = 7;
        room.courseId = 3;
        LVDataTransfer.getInstance().setLvData(room);
    }

    @After
    public void tearDown() throws IOException {
        LVDataTransfer.getInstance().resetLVData();
        server.close();
    }

    @Test
    public void enteringTheRoomReportsItsBeginningThenLaterReportsFollow() throws Exception {
        LivingTongjiPresenter presenter = new LivingTongjiPresenter();

        presenter.commingLivingRequestVideo();
        waitFor(() -> appRequests(server, "/track/v1/").size() >= 1);
        JSONObject first = track(0);
        assertEquals("2", first.getString("playType"));
        assertEquals("cc-room-1", first.getString("roomId"));
        assertEquals("7", first.getString("defaultClassId"));
        assertEquals("-1", first.getString("videoProgress"));
        assertEquals("1", first.getString("beginSign"));
        assertEquals("0", first.getString("step"));
        // the answer reaches the main thread after the stand-in has logged the request; the
        // interceptor marks the beginning as reported only then
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        presenter.dofinishRequestViedo();
        waitFor(() -> appRequests(server, "/track/v1/").size() >= 2);
        JSONObject last = track(1);
        assertEquals(first.getString("serialNumber"), last.getString("serialNumber"));
        assertEquals("-1", last.getString("beginSign"));

        presenter.onDestroy();
    }

    /** The report of the n-th request: the base64 JSON in the body's "track". */
    private JSONObject track(int n) throws Exception {
        String line = appRequests(server, "/track/v1/").get(n);
        assertTrue(line, line.contains("ai.api.") && line.contains("/track/v1/000000001/video") && line.endsWith("-> 200"));
        String body = line.substring(line.indexOf('{'), line.lastIndexOf('}') + 1);
        String track = new JSONObject(body).getString("track");
        return new JSONObject(new String(Base64.decode(track, Base64.NO_WRAP), StandardCharsets.UTF_8));
    }
}
