package duia.living.sdk.chat.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.Host.agreePrivacy;

import android.content.Context;

import duia.living.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContextHolder5;

/**
 * The rule the room's chat send rests on (LivingActivity's send listener): an empty line or one
 * over 200 characters is not sent, and the answer is the text the room shows instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatUtilsTest {

    private Context context;

    @Before
    public void setUp() {
        agreePrivacy();
        context = AppContextHolder5.context();
    }

    @Test
    public void anEmptyLineIsNotSent() {
        assertEquals(context.getString(R.string.contentts), ChatUtils.checkSendMSG(""));
    }

    @Test
    public void aLineOver200CharactersIsNotSentButOneOf200Is() {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            line.append('a');
        }
        assertNull(ChatUtils.checkSendMSG(line.toString()));
        assertEquals(context.getString(R.string.contentts_length_new), ChatUtils.checkSendMSG(line + "a"));
    }
}
