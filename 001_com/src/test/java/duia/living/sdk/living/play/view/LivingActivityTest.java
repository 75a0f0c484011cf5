package duia.living.sdk.living.play.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;
import duia.living.sdk.core.helper.jump.LivingVodHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * A live class opened from the app (LivingVodHelper.jumpLivingSDK, as LivingJumpAppUtils does for
 * a CC open class): the room's data is stored and LivingActivity is started; the room comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingActivityTest {

    @Test
    public void liveClassJumpOpensTheLiveRoom() {
        Application app = ApplicationProvider.getApplicationContext();
        LivingVodBean room = new LivingVodBean();
        room.liveId = "live-7";
        room.title = "Lesson 3";
        room.username = "student A";
        room.actionConfig = 1 | 64; // open-class live on CC
        LivingVodHelper.jumpLivingSDK(app, room);

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LivingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("live-7", LVDataTransfer.getInstance().getLvData().liveId);

        ActivityController<LivingActivity> controller = Robolectric.buildActivity(LivingActivity.class, started).setup();
        LivingActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(duia.living.sdk.R.id.vp_bottom_layout));
    }
}
