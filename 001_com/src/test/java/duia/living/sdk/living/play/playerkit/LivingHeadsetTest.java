/*
 * Opens a Gensee live room under Robolectric and checks how it reacts to a wired headset and to a
 * raised hand. The first test sends ACTION_HEADSET_PLUG broadcasts with state 1 and then 0, and
 * polls the headsetAvailable flag of the kit's mic manager. The second test logs in through
 * AccountLoginActivity against a canned login answer, turns bluetooth support off in the shadow
 * adapter, opens a room and taps the mic button, expecting the headset toast. tearDown destroys
 * the room, resets the shared room data and the logged-in user, drains started screens and closes
 * the server.
 */
package duia.living.sdk.living.play.playerkit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.nextStartedActivity;
import static testsupport.Host.waitFor;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;

import com.android.duia.courses.model.PublicClassBean;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;
import duia.living.sdk.R;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.living.play.view.LivingActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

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
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.AppContextHolder5;
import unnamed.PublicClassLivingJumper;

/**
 * The live room's headset and phone watch: once the room's kit has joined (a Gensee class here),
 * a wired headset plugged in makes the mic available to the watcher and pulling it out takes it
 * away again. A logged-in watcher raising a hand on a phone without bluetooth is asked for a headset.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingHeadsetTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private ActivityController<LivingActivity> room;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // Clears room data a previous test may have left in the shared singleton.
        LVDataTransfer.getInstance().resetLVData();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        if (room != null) {
            room.pause().stop().destroy();
        }
        LVDataTransfer.getInstance().resetLVData();
        // The second test logs in, so the user is reset here to keep later tests from starting
        // logged in.
        LoginUserInfoHelper.getInstance().resetUserInfo();
        // Drains the queue of started intents until it returns null.
        while (nextStartedActivity(AppContextHolder5.context()) != null) {
            // screens the closing room started are dropped
        }
        server.close();
    }

    @Test
    public void aHeadsetPluggedInTheRoomMakesTheMicAvailable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PublicClassBean cls = new PublicClassBean();
        cls.setId(4023L);
        cls.setLiveId("live-79");
        cls.setTitle("Lesson 5: trial balance");
        cls.setTeacherName("Ms. Lin");
        // Operator company 2 gives the Gensee kit, which the cast to DuiaLivingGenseeKit below
        // depends on.
        cls.setOperatorCompany(2);
        cls.setStates(1);
        PublicClassLivingJumper.INSTANCE.jump2Living(app, cls);
        Intent started = nextStartedActivity(AppContextHolder5.context());
        assertNotNull(started);
        room = Robolectric.buildActivity(LivingActivity.class, started).setup();

        DuiaLivingGenseeKit kit = (DuiaLivingGenseeKit) room.get().getLivingKit().getIDuiaLivingKit();
        // Before any plug broadcast, the mic manager reports no headset.
        assertFalse(kit.livingGenseeMicManager.headsetAvailable);

        // A "state" extra of 1 means plugged in and 0 means pulled out.
        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // The receiver runs on the main looper, so the flag is polled rather than read straight
        // after sending.
        waitFor(() -> kit.livingGenseeMicManager.headsetAvailable);
        assertTrue(kit.livingGenseeMicManager.headsetAvailable);

        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        waitFor(() -> !kit.livingGenseeMicManager.headsetAvailable);
        assertFalse(kit.livingGenseeMicManager.headsetAvailable);
    }

    @Test
    public void aRaisedHandOnAPhoneWithoutBluetoothAsksForAHeadset() throws Exception {
        // Login answer with state 0 and user id 7, written before the login screen sends its
        // request.
        Path login = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/users/login");
        Files.createDirectories(login.getParent());
        Files.write(login, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}").getBytes(StandardCharsets.UTF_8));
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // The read-state check is ticked before the form is filled and sent.
        account.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) account.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) account.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        account.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        // The room opens only once the login has landed, so it sees a logged-in watcher.
        waitFor(() -> LoginUserInfoHelper.getInstance().isLogin());
        // Set after the login and before the room opens.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);

        PublicClassBean cls = new PublicClassBean();
        cls.setId(4024L);
        cls.setLiveId("live-80");
        cls.setTitle("Lesson 6: closing entries");
        cls.setTeacherName("Ms. Lin");
        cls.setOperatorCompany(2);
        cls.setStates(1);
        PublicClassLivingJumper.INSTANCE.jump2Living(RuntimeEnvironment.getApplication(), cls);
        room = Robolectric.buildActivity(LivingActivity.class, nextStartedActivity(AppContextHolder5.context())).setup();
        View mic = room.get().findViewById(R.id.iv_right_mic);
        // The mic button only becomes visible once the room shows it, so the test waits before
        // tapping.
        waitFor(() -> mic.getVisibility() == View.VISIBLE);
        Host.layOut(room.get());
        Host.tap(mic);

        // Checks the custom toast both by its text and by the id of the text view that shows it.
        assertTrue(ShadowToast.showedCustomToast(room.get().getString(R.string.toast_showheadset), R.id.tv_toast));
    }
}
