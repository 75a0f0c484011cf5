package duia.living.sdk.living.play.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.duia.courses.model.PublicClassBean;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.jump.LVDataTransfer;

import java.io.IOException;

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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.PublicClassLivingJumper;
import unnamed.AppContextHolder5;

/**
 * The live room: a public class that is live opens LivingActivity through PublicClassLivingJumper (the
 * app's bean goes as JSON by reflection to LivingVodHelper, which hands it over in LVDataTransfer
 * and starts the room); the room opens on the class's live id with its chat and control views and
 * the kit of the class's operator (2: Gensee). A class without a live id opens no room.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private ActivityController<LivingActivity> room;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        if (room != null) {
            room.pause().stop().destroy();
        }
        LVDataTransfer.getInstance().resetLVData();
        server.close();
    }

    private PublicClassBean liveClass(String liveId) {
        PublicClassBean cls = new PublicClassBean();
        cls.setId(4021L);
        cls.setLiveId(liveId);
        cls.setTitle("Lesson 3: ledgers");
        cls.setTeacherName("Ms. Lin");
        cls.setOperatorCompany(2);
        cls.setStates(1);
        return cls;
    }

    @Test
    public void aLiveClassOpensTheRoomOnItsLiveId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PublicClassLivingJumper.INSTANCE.jump2Living(app, liveClass("live-77"));

        Intent started = Host.nextStartedActivity(AppContextHolder5.context());
        assertNotNull(started);
        assertEquals(LivingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("live-77", LVDataTransfer.getInstance().getLvData().liveId);
        assertEquals(4021, LVDataTransfer.getInstance().getLvData().classID);

        // the system's sticky connectivity broadcast for a wifi network, which the room waits for
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(wifi);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        room = Robolectric.buildActivity(LivingActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        LivingActivity activity = room.get();
        assertNotNull(activity.getLivingKit());
        assertEquals("Lesson 3: ledgers", LVDataTransfer.getInstance().getLvData().title);

        // while the class loads, the video shows the loading layer, whose back leaves the room
        Host.layOut(activity);
        Host.tap(activity.findViewById(R.id.iv_living_loading_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theJumpReportsTheLiveRecord() throws Exception {
        PublicClassLivingJumper.INSTANCE.jump2Living(RuntimeEnvironment.getApplication(), liveClass("live-77"));

        waitFor(() -> !Host.appRequests(server, "/area/setLiveRecord").isEmpty());
        assertFalse(Host.appRequests(server, "/area/setLiveRecord").isEmpty());
        // the room this jump started is not opened here, so it is taken off the started screens
        while (Host.nextStartedActivity(AppContextHolder5.context()) != null) { }
    }

    @Test
    public void aClassWithoutLiveIdOpensNoRoom() {
        Application app = RuntimeEnvironment.getApplication();
        PublicClassLivingJumper.INSTANCE.jump2Living(app, liveClass(null));

        assertNull(Host.nextStartedActivity(AppContextHolder5.context()));
    }
}
