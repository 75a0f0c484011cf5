package duia.living.sdk.record.play.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.nextStartedActivity;

import android.app.Application;
import android.content.Intent;

import com.evdanix.openlive.bean.OpenLive;

import duia.living.sdk.core.floatwindow.record.RecordCCKitControl;
import duia.living.sdk.R;
import duia.living.sdk.core.helper.jump.LVDataTransfer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.Host;
import unnamed.LivingJumper;
import unnamed.AppContextHolder5;

/**
 * The replay: a finished class opens RecordActivity through LivingJumper.jump2Reply (the app's
 * bean goes as JSON by reflection to LivingVodHelper.jumpLivingHuiFang); a Gensee class (company
 * other than 1) plays online from its record room, a CC class by its CC record id. The page is
 * held by the replay's float-window control while it is open. A class whose replay is not made
 * yet (no live id to play) opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    private ActivityController<RecordActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        RecordCCKitControl.INSTANCE.setRecordActivity(null);
        LVDataTransfer.getInstance().resetLVData();
    }

    private OpenLive finished(int company, String liveId) {
        OpenLive live = new OpenLive();
        live.setId(311);
        live.setTitle("Replay: ledgers");
        live.setTeacherName("Ms. Lin");
        live.setLiveId(liveId);
        live.setRecordRoomId("room-9");
        live.setCcPlaybackId("cc-rec-4");
        live.setOperatorCompany(company);
        live.setStates(2);
        live.setStartTime("09:00");
        live.setEndTime("10:00");
        return live;
    }

    @Test
    public void aFinishedClassOpensItsReplay() {
        Application app = RuntimeEnvironment.getApplication();
        LivingJumper.jump2Reply(app, finished(2, "live-5"));

        Intent started = nextStartedActivity(AppContextHolder5.context());
        assertNotNull(started);
        assertEquals(RecordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("room-9", started.getStringExtra("recordRoomId"));
        assertEquals("live-5", started.getStringExtra("record_playurl"));
        assertEquals(311, LVDataTransfer.getInstance().getLvData().classID);

        page = Robolectric.buildActivity(RecordActivity.class, started).setup();
        assertSame(page.get(), RecordCCKitControl.INSTANCE.getRecordActivity());

        // while the replay loads, the video shows the loading layer, whose back leaves the page
        Host.layOut(page.get());
        Host.tap(page.get().findViewById(R.id.iv_living_loading_back));
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void aCCReplayPlaysByItsRecordIdAndRoom() {
        Application app = RuntimeEnvironment.getApplication();
        LivingJumper.jump2Reply(app, finished(1, "live-6"));

        Intent started = nextStartedActivity(AppContextHolder5.context());
        assertNotNull(started);
        assertEquals("room-9", started.getStringExtra("CurrentLiveId"));
        assertEquals("live-6", started.getStringExtra("record_playurl"));
        assertTrue(LVDataTransfer.getInstance().getLvData().containAction(4));
    }

    @Test
    public void aReplayNotMadeYetOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        LivingJumper.jump2Reply(app, finished(2, ""));

        assertNull(nextStartedActivity(AppContextHolder5.context()));
    }
}
