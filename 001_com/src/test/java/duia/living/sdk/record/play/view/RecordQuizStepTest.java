package duia.living.sdk.record.play.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.nextStartedActivity;
import static testsupport.Host.waitFor;

import android.content.Intent;
import android.view.View;

import com.evdanix.openlive.bean.OpenLive;

import duia.living.sdk.R;
import duia.living.sdk.core.floatwindow.record.RecordCCKitControl;
import duia.living.sdk.core.helper.jump.LVDataTransfer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;

import standin.server.ServerStandIn;
import unnamed.AppContextHolder5;
import unnamed.LivingJumper;

/**
 * The replay's quiz step: a public class's replay asks the class host for the SKU's quiz settings
 * of replays, and shows its quiz button when the quiz is on for public classes.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordQuizStepTest {

    /**
     * Each test writes its own quiz-settings answer here before opening the replay.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private ActivityController<RecordActivity> page;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        if (page != null) {
            page.pause().stop().destroy();
        }
        // Releases the page the float-window control held while it was open.
        RecordCCKitControl.INSTANCE.setRecordActivity(null);
        LVDataTransfer.getInstance().resetLVData();
        // Drains the queue of started intents until it returns null.
        while (nextStartedActivity(AppContextHolder5.context()) != null) {
            // screens started and not taken by the test are dropped
        }
        server.close();
    }

    @Test
    public void aPublicClassReplayShowsItsQuizButtonWhenTheQuizIsOn() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/living/getQuizzesConfig");
        Files.createDirectories(answer.getParent());
        // quizzTime 45 and requizzTime 60 differ on purpose: the assertion on recordCountTime
        // shows the replay takes requizzTime.
        Files.write(answer, ("{\"state\":0,\"resInfo\":{\"publicClassSwitch\":\"1.0\",\"systemClassSwitch\":\"0\","
                + "\"specialClassSwitch\":\"0\",\"quizzTime\":45,\"requizzTime\":60}}").getBytes(StandardCharsets.UTF_8));
        OpenLive live = new OpenLive();
        live.setId(312);
        live.setTitle("Replay: vouchers");
        live.setTeacherName("Ms. Lin");
        live.setLiveId("live-7");
        live.setRecordRoomId("room-7");
        live.setOperatorCompany(2);
        live.setStates(2);
        LivingJumper.jump2Reply(RuntimeEnvironment.getApplication(), live);
        Intent started = nextStartedActivity(AppContextHolder5.context());
        assertNotNull(started);

        page = Robolectric.buildActivity(RecordActivity.class, started).setup();
        View quiz = page.get().findViewById(R.id.record_tv_stk);
        // The settings arrive asynchronously, so the test waits for the button before asserting.
        waitFor(() -> quiz.getVisibility() == View.VISIBLE);

        // The message lists every logged request if the settings call is missing.
        assertTrue(appRequests(server).toString(), appRequests(server).toString().contains("/living/getQuizzesConfig"));
        assertEquals(View.VISIBLE, quiz.getVisibility());
        assertEquals(60, LVDataTransfer.getInstance().getDataBean().recordCountTime);
    }

    @Test
    public void aReplayWhoseSkuHasNoQuizSettingsRunsOnWithoutItsQuizButton() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/living/getQuizzesConfig");
        Files.createDirectories(answer.getParent());
        // A successful state with resInfo null: the replay has no settings to read.
        Files.write(answer, "{\"state\":0,\"resInfo\":null}".getBytes(StandardCharsets.UTF_8));
        OpenLive live = new OpenLive();
        live.setId(313);
        live.setTitle("Replay: ledgers");
        live.setLiveId("live-8");
        live.setRecordRoomId("room-8");
        live.setOperatorCompany(2);
        live.setStates(2);
        LivingJumper.jump2Reply(RuntimeEnvironment.getApplication(), live);
        Intent started = nextStartedActivity(AppContextHolder5.context());
        assertNotNull(started);
        // an error no code catches would end the app on a phone
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors that no subscriber handles are collected here while the page starts.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            page = Robolectric.buildActivity(RecordActivity.class, started).setup();
            // Waits until the request is sent, then gives the reply 500 ms and idles the main
            // looper so any work it posts runs while the handler is still set.
            waitFor(() -> appRequests(server).toString().contains("/living/getQuizzesConfig"));
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
        } finally {
            // Reset in finally so later tests get RxJava's default handling even if setup throws.
            RxJavaPlugins.setErrorHandler(null);
        }

        // The list's contents become the message, so any crash is shown.
        assertEquals(crashes.toString(), 0, crashes.size());
        // Not VISIBLE covers both GONE and INVISIBLE.
        assertNotEquals(View.VISIBLE, page.get().findViewById(R.id.record_tv_stk).getVisibility());
    }
}
