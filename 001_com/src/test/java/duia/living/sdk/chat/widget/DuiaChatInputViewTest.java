/*
 * Robolectric tests of DuiaChatInputView placed in a bare activity and stored in LVDataTransfer's
 * data bean. A listener bound in setUp records the last message and number it is handed. Each test
 * feeds the view through typed text and the send key, a quick-reply tag, a spoken TextView or a
 * gift, and then checks what was recorded and whether the source text was emptied.
 */
package duia.living.sdk.chat.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.Host.agreePrivacy;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.model.LivingSendGiftEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The live room's chat input (the room keeps it in LVDataTransfer's data bean): what it hands its
 * send listener for typed text, the quick "1"/"2" replies of the player controls and a gift.
 */
@RunWith(RobolectricTestRunner.class)
public class DuiaChatInputViewTest {

    private DuiaChatInputView input;
    private EditText text;
    /**
     * Stays null until the listener runs, so the unknown-tag test can check that nothing was sent.
     */
    private String sent;
    /**
     * Starts at -1, so the 0 passed for typed text is told apart from no call at all.
     */
    private int sentNum = -1;

    @Before
    public void setUp() {
        agreePrivacy();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        input = new DuiaChatInputView(activity);
        activity.setContentView(input);
        ShadowLooper.idleMainLooper();
        // The gift test reaches the view through this field, so it must be the same instance as
        // input.
        LVDataTransfer.getInstance().getDataBean().chatInputView = input;
        // Records the message and number; the callBack is ignored.
        input.bindSendListener((msg, num, callBack) -> {
            sent = msg;
            sentNum = num;
        });
        text = input.getBmc_layout().getmEv_input_chat();
    }

    @Test
    public void typedTextIsSentTrimmedFromTheKeyboardsSendKeyAndTheInputEmptied() {
        text.setText("  hello teacher ");
        // The send key trims "  hello teacher " to "hello teacher", passes 0 as the number and
        // clears the input.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);

        assertEquals("hello teacher", sent);
        assertEquals(0, sentNum);
        assertEquals("", text.getText().toString());
    }

    @Test
    public void theControlsQuickReplySendsItsNumberInsteadOfTheTypedText() {
        text.setText("typed");
        // TAG_KOU2 sends "2" and ignores the typed "typed", but still empties the input.
        input.onChatKouFromControlView(DuiaChatInputView.TAG_KOU2);

        assertEquals("2", sent);
        assertEquals("", text.getText().toString());
    }

    @Test
    public void speechFromTheControlsIsMovedIntoTheInputAndSent() {
        TextView spoken = new TextView(input.getContext());
        spoken.setText("question about chapter 3");
        // The spoken view's text is sent as the message, and the spoken view itself is left empty.
        input.onSpeakFromControlView(spoken);

        assertEquals("question about chapter 3", sent);
        assertEquals("", spoken.getText().toString());
    }

    @Test
    public void aGiftIsSentAsItsBracketedNameWithTheCountWordForFiveOrTen() {
        LivingSendGiftEntity gift = new LivingSendGiftEntity();
        gift.setGiftName("鲜花");
        // A count of 5 adds "G" and the count word after the bracketed name; a count of 3 sends
        // the bracketed name alone, with the count still passed as num.
        gift.setGiftNum(5);
        LVDataTransfer.getInstance().getDataBean().chatInputView.sendGift(gift, null);
        assertEquals("【礼物_鲜花】G五", sent);
        assertEquals(5, sentNum);

        gift.setGiftNum(3);
        input.sendGift(gift, null);
        assertEquals("【礼物_鲜花】", sent);
        assertEquals(3, sentNum);
    }

    @Test
    public void aQuickReplyOfAnUnknownKindSendsNothing() {
        // TAG_FROMCONTROL is not a quick-reply tag, so the listener is never called.
        input.onChatKouFromControlView(DuiaChatInputView.TAG_FROMCONTROL);
        assertNull(sent);
    }
}
