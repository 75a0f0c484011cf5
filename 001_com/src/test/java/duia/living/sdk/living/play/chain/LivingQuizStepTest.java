/*
 * Opens a real LivingActivity from the Intent that PublicClassLivingJumper starts for a public
 * class. Its getQuizzesConfig answer is a file under the server's temporary folder, written only
 * for the release class host. One test checks that the shared data bean keeps the quiz time and
 * the public-class switch. The other sends a null resInfo and checks that no RxJava error goes
 * uncaught and the room does not finish. tearDown destroys the room first, then resets the shared
 * data, drops any Intents left queued, and closes the server.
 */
package duia.living.sdk.living.play.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.nextStartedActivity;
import static testsupport.Host.waitFor;

import android.content.Intent;

import com.android.duia.courses.model.PublicClassBean;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.living.play.view.LivingActivity;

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
import unnamed.PublicClassLivingJumper;

/**
 * The live room's quiz step: when a public class's room opens, its data chain asks the class host
 * for the SKU's quiz settings of public classes, and the room keeps the switches and how long a
 * quiz stays answerable.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingQuizStepTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * Kept so that tearDown can take the room through the rest of its lifecycle.
     */
    private ActivityController<LivingActivity> room;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        if (room != null) {
            // Pause, stop and destroy run in the order Android uses when a screen closes.
            room.pause().stop().destroy();
        }
        // LVDataTransfer is a shared singleton, so the next test must not see this room's data.
        LVDataTransfer.getInstance().resetLVData();
        // Empties the queue of started Intents, so the next test's nextStartedActivity returns
        // only its own jump.
        while (nextStartedActivity(AppContextHolder5.context()) != null) {
            // screens the closing room started are dropped
        }
        server.close();
    }

    @Test
    public void theRoomKeepsTheQuizSettingsOfItsClassKind() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/living/getQuizzesConfig");
        Files.createDirectories(answer.getParent());
        // quizzTime 45 should end up as aceCountTime 45, and publicClassSwitch is kept as the
        // string "1.0".
        Files.write(answer, ("{\"state\":0,\"resInfo\":{\"publicClassSwitch\":\"1.0\",\"systemClassSwitch\":\"0\","
                + "\"specialClassSwitch\":\"0\",\"quizzTime\":45}}").getBytes(StandardCharsets.UTF_8));
        PublicClassBean cls = new PublicClassBean();
        cls.setId(4022L);
        cls.setLiveId("live-78");
        cls.setTitle("Lesson 4: vouchers");
        cls.setTeacherName("Ms. Lin");
        cls.setOperatorCompany(2);
        cls.setStates(1);
        PublicClassLivingJumper.INSTANCE.jump2Living(RuntimeEnvironment.getApplication(), cls);
        // The jumper only starts an Intent; a null here means no room was asked to open.
        Intent started = nextStartedActivity(AppContextHolder5.context());
        assertNotNull(started);

        // setup runs create, start and resume, but the data chain's request completes later, hence
        // the wait below.
        room = Robolectric.buildActivity(LivingActivity.class, started).setup();
        waitFor(() -> LVDataTransfer.getInstance().getDataBean().aceCountTime == 45);

        assertTrue(appRequests(server).toString(), appRequests(server).toString().contains("/living/getQuizzesConfig"));
        assertEquals(45, LVDataTransfer.getInstance().getDataBean().aceCountTime);
        assertEquals("1.0", LVDataTransfer.getInstance().getDataBean().publicClassSwitch);
    }

    @Test
    public void aRoomWhoseSkuHasNoQuizSettingsStaysOpen() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/living/getQuizzesConfig");
        Files.createDirectories(answer.getParent());
        // A successful state with a null resInfo, so the step has no settings to read.
        Files.write(answer, "{\"state\":0,\"resInfo\":null}".getBytes(StandardCharsets.UTF_8));
        PublicClassBean cls = new PublicClassBean();
        cls.setId(4023L);
        cls.setLiveId("live-79");
        cls.setTitle("Lesson 5: ledgers");
        cls.setTeacherName("Ms. Lin");
        cls.setOperatorCompany(2);
        cls.setStates(1);
        PublicClassLivingJumper.INSTANCE.jump2Living(RuntimeEnvironment.getApplication(), cls);
        Intent started = nextStartedActivity(AppContextHolder5.context());
        assertNotNull(started);
        // an error no code catches would end the app on a phone
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected here, so the test can assert
        // there were none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            room = Robolectric.buildActivity(LivingActivity.class, started).setup();
            waitFor(() -> appRequests(server).toString().contains("/living/getQuizzesConfig"));
            // The pause gives the answer time to arrive, and idling the main looper then runs any
            // posted main-thread work inside the try, while errors are still being collected.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
        } finally {
            // Reset in finally, so later tests get RxJava's default handler even when setup
            // throws.
            RxJavaPlugins.setErrorHandler(null);
        }

        assertEquals(crashes.toString(), 0, crashes.size());
        assertFalse(room.get().isFinishing());
    }
}
