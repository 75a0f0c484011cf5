package duia.living.sdk.core.helper.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evdanix.living_export.APPReflect;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A login while a room is open, handed to the live SDK by reflection as the app's login receiver
 * does (APPReflect.livingToLoginSuccess with the VIP state, user id, name and picture): the room
 * takes the user, a VIP loses the consult entry, and the room's login follow-up is due.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingLoginHelperTest {

    @After
    public void tearDown() {
        LVDataTransfer.getInstance().resetLVData();
    }

    @Test
    public void theOpenRoomTakesTheLoggedInVip() {
        LivingVodBean room = new LivingVodBean();
        room.setAction(1, 64, 2048);
        LVDataTransfer.getInstance().setLvData(room);

        APPReflect.livingToLoginSuccess(new Intent("com.evdanix.duiabang.loginSuccess"), true, 42, "student", "http://pic/1.png");

        assertTrue(room.isLogin);
        assertEquals(42, room.userID);
        assertEquals("student", room.username);
        assertTrue(room.containAction(512));
        assertFalse(room.containAction(2048));
        assertEquals(1, LVDataTransfer.getInstance().getDataBean().ifShowLoginSuccessLogic);
    }
}
