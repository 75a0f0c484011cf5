/*
 * Drives one LivingChatPoolManager against a real ChatViewManager and AutoPollRecyclerView, and
 * records every message the pool reports through startNoty. setUp builds the list, gives it a
 * layout manager, hands it to the view manager, and only then wires the pool to the callback and
 * view manager with doFirstComming. Each test fires the timer listener's onTick by hand, so every
 * batch move happens at a known point. The tests cover how lines are typed, the two-tick move into
 * the adapter, how an insert is reported, what a low sender level does, and the pool's size cap.
 */
package duia.living.sdk.living.chat.kit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import duia.living.sdk.chat.tools.ChatViewManager;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.living.chat.view.autorecycleview.AutoPollRecyclerView;
import duia.living.sdk.living.chat.view.autorecycleview.ScrollSpeedLinearLayoutManger;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The live room's chat: the kits' messages go into the pool (LivingActivity.onBottomHaveMessage),
 * each is read (text, gift, passphrase) and told to the room, and every tick of the pool's timer
 * moves a batch to the chat list that DuiaChatMessageView sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingChatPoolManagerTest {

    private Activity activity;
    private AutoPollRecyclerView list;
    private LivingChatPoolManager pool;
    private ChatViewManager viewManager;
    /**
     * Messages in the order the pool reported them; JUnit makes a new test instance per method, so
     * each test starts with an empty list.
     */
    private final List<DuiaChatMessage> told = new ArrayList<>();

    @Before
    public void setUp() {
        agreePrivacy();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new AutoPollRecyclerView(activity);
        // The layout manager is set before ChatViewManager takes the list, since a RecyclerView
        // without one lays out no children.
        list.setLayoutManager(new ScrollSpeedLinearLayoutManger(activity));
        viewManager = new ChatViewManager(activity, list);
        viewManager.init(null);
        pool = new LivingChatPoolManager();
        // After this call each addMessageToPool reports the typed message through startNoty at
        // once, and each onTick pushes pooled entries into the view manager's adapter.
        pool.doFirstComming(new LivingChatHandlerMsgCallback() {
            @Override
            public void startNoty(DuiaChatMessage message) {
                told.add(message);
            }

            @Override
            public void resetuiCleanData() {
            }
        }, viewManager);
    }

    @After
    public void tearDown() {
        pool.destroy();
    }

    /**
     * Plain and rich text are the same string and the sender is always "student A", which is why a
     * shown line reads "student A: hello".
     */
    private static DuiaChatMessage line(String text, String role) {
        DuiaChatMessage message = new DuiaChatMessage();
        message.setStrText(text);
        message.setStrRich(text);
        message.setSendName("student A");
        message.setUserRole(role);
        return message;
    }

    @Test
    public void receivedLinesAreReadAndReachTheChatListBatchByBatch() {
        DuiaChatMessage text = line("hello", "student");
        text.setCCCustomUa("{\"userVip\":0,\"platform\":1,\"liveFlag\":\"live\",\"level\":3}");
        pool.addMessageToPool(text);
        pool.addMessageToPool(line("【礼物_蛋糕】G五", "student"));
        pool.addMessageToPool(line("1", "publisher"));

        // All three lines are reported as they are added, before any tick: a plain line is type 0
        // and takes level 3 from the CC custom JSON; the bracketed gift text is type 1, keeps the
        // bracket part as its message and yields a gift count of 5; a publisher's "1" is type 2.
        assertEquals(3, told.size());
        assertEquals(0, told.get(0).getMsgType());
        assertEquals(3, told.get(0).getLevel());
        assertEquals("hello", told.get(0).getSSBContent().toString());
        assertEquals(1, told.get(1).getMsgType());
        assertEquals("【礼物_蛋糕】", told.get(1).getMessage());
        assertEquals(5, told.get(1).getGiftNum());
        assertEquals(2, told.get(2).getMsgType());

        // first tick: the room's notice and the lines but the last one
        pool.getLivingChatTimerLister().onTick();
        assertEquals(3, viewManager.getChatMessageAdapter().getItemCount());
        // The pool already held the notice, so it had four entries; the tick moved three, and the
        // first moved entry has view type -1.
        assertEquals(-1, pool.getMessageListTemp().get(0).getViewType());

        // next tick: the rest
        pool.getLivingChatTimerLister().onTick();
        // The fourth entry moves on the second tick: 3 + 1 = 4 items, and the pool is empty.
        assertEquals(4, viewManager.getChatMessageAdapter().getItemCount());
        assertTrue(pool.getMessageListPool().isEmpty());
    }

    @Test
    public void aLineFromASenderBelowTheFirstLevelIsShown() {
        DuiaChatMessage text = line("hello", "student");
        // Level -1 is below the first level, and the test checks that such a line is still
        // rendered.
        text.setCCCustomUa("{\"userVip\":0,\"platform\":1,\"liveFlag\":\"live\",\"level\":-1}");
        pool.addMessageToPool(text);
        pool.addMessageToPool(line("bye", "student"));
        pool.getLivingChatTimerLister().onTick();

        // The list is attached and laid out only after the tick, because bound rows and their text
        // exist only once it is in a window.
        activity.setContentView(list);
        testsupport.Host.layOut(activity);

        assertNotNull(testsupport.Host.shownText(activity.getWindow().getDecorView(), "student A: hello"));
    }

    @Test
    public void aBatchShownAtTheBottomIsReportedWhereItLands() {
        List<int[]> inserted = new ArrayList<>();
        viewManager.getChatMessageAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }
        });
        pool.addMessageToPool(line("hello", "student"));
        pool.addMessageToPool(line("bye", "student"));
        pool.addMessageToPool(line("again", "student"));
        pool.getLivingChatTimerLister().onTick();

        // the room's notice and the first two lines, as one batch at the top of the empty list
        assertEquals(3, viewManager.getChatMessageAdapter().getItemCount());
        assertEquals(1, inserted.size());
        // Three items on an empty list arrive as one range starting at 0, not as one notification
        // per line.
        assertArrayEquals(new int[]{0, 3}, inserted.get(0));
    }

    @Test
    public void aFullPoolDropsNewLines() {
        pool.setPOOLMaxNum(2);
        for (int i = 0; i < 5; i++) {
            pool.addMessageToPool(line("line " + i, "student"));
        }
        // the room's notice and two lines: the pool keeps POOLMaxNum + 1 and drops the rest
        assertEquals(2, told.size());
        assertEquals(3, pool.getMessageListPool().size());
    }
}
