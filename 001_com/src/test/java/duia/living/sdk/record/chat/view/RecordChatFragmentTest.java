/*
 * Opens a Gensee replay through LivingJumper.jump2Reply and checks the chat page inside
 * RecordActivity. It finds RecordChatFragment among the activity's fragments and checks four
 * things: the side pager sits on index 1, the chat message view exists, that view shares its danmu
 * control with the fragment, and the input has TYPE_NULL and shows a toast when tapped. tearDown
 * destroys the page, clears the activity held by RecordCCKitControl and resets LVDataTransfer.
 */
package duia.living.sdk.record.chat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.nextStartedActivity;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.openlive.bean.OpenLive;

import duia.living.sdk.R;
import duia.living.sdk.core.floatwindow.record.RecordCCKitControl;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.record.play.view.RecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppContextHolder5;
import unnamed.LivingJumper;

/**
 * The replay's chat: a finished class's replay (LivingJumper.jump2Reply) opens RecordActivity,
 * whose side pager shows the replay's chat page (RecordChatFragment) first; its chat list is the
 * one the replay's kit fills, and its input takes no text: a tap says replays cannot post.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordChatFragmentTest {

    /**
     * Null until the test builds the page, so tearDown checks it first.
     */
    private ActivityController<RecordActivity> page;

    @Before
    public void setUp() {
        agreePrivacy();
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        // The float-window control holds the open page in a singleton; clearing it keeps the next
        // test from seeing this one.
        RecordCCKitControl.INSTANCE.setRecordActivity(null);
        LVDataTransfer.getInstance().resetLVData();
    }

    @Test
    public void theReplaysChatPageShowsTheKitsListAndTakesNoLines() {
        OpenLive live = new OpenLive();
        live.setId(313);
        live.setTitle("Replay: accruals");
        live.setTeacherName("Ms. Lin");
        live.setLiveId("live-8");
        live.setRecordRoomId("room-8");
        live.setOperatorCompany(2);
        // States 2 marks a finished class, so jump2Reply opens a replay; company 2 makes it a
        // Gensee one.
        live.setStates(2);
        LivingJumper.jump2Reply(RuntimeEnvironment.getApplication(), live);
        Intent started = nextStartedActivity(AppContextHolder5.context());
        assertNotNull(started);

        page = Robolectric.buildActivity(RecordActivity.class, started).setup();
        RecordChatFragment chat = null;
        // If more than one RecordChatFragment were present, the last one found is kept.
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecordChatFragment) {
                chat = (RecordChatFragment) fragment;
            }
        }
        assertNotNull(chat);
        // The pager's current item is index 1 on opening.
        assertEquals(1, chat.getViewBuilder().getRecordSideViewPager().getCurrentItem());
        assertNotNull(chat.getViewBuilder().getDuiaChatMessageView());
        // Same instance, not just equal: the fragment works on the chat view's own danmu control.
        assertSame(chat.getViewBuilder().getDuiaChatMessageView().getViewManager().danmuControl,
                chat.mDanmuControl);

        EditText input = chat.getViewBuilder().getVodBottomMenu().getmEv_input_chat();
        // TYPE_NULL means the field takes no typed text.
        assertEquals(InputType.TYPE_NULL, input.getInputType());
        input.performClick();
        // The toast is posted to the main looper, so it is idled before the latest toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("回放不能发言哦",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
    }
}
