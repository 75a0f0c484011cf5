package duia.living.sdk.core.utils;

import static org.junit.Assert.assertEquals;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;
import duia.living.sdk.core.utils.PlayTypeUtils.playType;

import org.junit.After;
import org.junit.Test;

/**
 * The play and class types the tongji presenters and the red packet pick their reports by, from
 * the flags the app's entries set (open class live 1, open replay 4, Gensee 32, CC 64, CC cache
 * 256, special class 16384, mock 65536).
 */
public class PlayTypeUtilsTest {

    @After
    public void tearDown() {
        LVDataTransfer.getInstance().resetLVData();
    }

    @Test
    public void anOpenClassIsTypedByItsPlayer() {
        room(1, 64);
        assertEquals(playType.CCOpenLivingOnLine, PlayTypeUtils.ClassType());
        assertEquals(playType.OpenClass, PlayTypeUtils.livingClassType());
        room(4, 32);
        assertEquals(playType.GenseeOpenRecordOnLine, PlayTypeUtils.ClassType());
        assertEquals(playType.OpenClass, PlayTypeUtils.relationType());
    }

    @Test
    public void aClassReplayIsASystemClassUnlessSpecialOrMock() {
        room(256);
        assertEquals(playType.CCOffLine, PlayTypeUtils.ClassType());
        assertEquals(playType.SystemClass, PlayTypeUtils.RecordWorkClass());
        room(2, 64, 16384);
        assertEquals(playType.CCOnLine, PlayTypeUtils.PlayType());
        assertEquals(playType.SpecialClass, PlayTypeUtils.livingClassType());
        room(2, 32, 65536);
        assertEquals(playType.Mock, PlayTypeUtils.relationType());
    }

    private static void room(int... actions) {
        LivingVodBean room = new LivingVodBean();
        room.setAction(actions);
        LVDataTransfer.getInstance().setLvData(room);
    }
}
