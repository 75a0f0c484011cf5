package duia.living.sdk.chat.tools;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import duia.living.sdk.chat.adapter.DuiaChatMessageAdapter;
import duia.living.sdk.core.view.control.danmu.DanmuControl;
import duia.living.sdk.living.chat.view.autorecycleview.AutoPollRecyclerView;
import duia.living.sdk.living.chat.view.autorecycleview.ScrollSpeedLinearLayoutManger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The live room's chat list (DuiaChatMessageView): the list view, its adapter and conversation.
 * The chat pool hands it each batch of messages to show (startAnim) or a whole reloaded set
 * (startAnimBySeekNoty). When the reader scrolls away from the newest message, new messages wait
 * as unread (the unread listener hears how many); scrolling back to the bottom shows them, and
 * the bottom listener hears whether the list is at the bottom.
 */
public class ChatViewManager {

    private final Context context;
    private final AutoPollRecyclerView rv_chat_content;
    public DuiaChatMessageAdapter mAdapter;
    /** The page's danmaku, which the replay kit flies the pool's lines over. */
    public DanmuControl danmuControl;
    private ChatScrollBottomListener chatScrollBottomListener;
    /** The chat fragments' paging (init(int)): every line given, and the first one shown. */
    private int pageSize;
    private final List<DuiaChatMessage> allMessages = new ArrayList<>();
    private int shownFrom;

    /** Told, after the reader has scrolled the list, whether it rests at the newest message. */
    public interface ChatScrollBottomListener {
        void chatScrollToBottom(boolean isBottom);
    }

    public ChatViewManager(Context context, AutoPollRecyclerView rv_chat_content) {
        this.context = context;
        this.rv_chat_content = rv_chat_content;
        mAdapter = new DuiaChatMessageAdapter(context,
                (ScrollSpeedLinearLayoutManger) rv_chat_content.getLayoutManager(), new DuiaConversation());
    }

    /**
     * Puts the adapter on the list and follows the reader's scrolling. The room's danmaku are
     * fed by the pool's callback (DanmuUtil), not by the list.
     */
    public void init(DanmuControl danmuControl) {
        this.danmuControl = danmuControl;
        rv_chat_content.setAdapter(mAdapter);
        rv_chat_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean dragged;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragged = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && dragged) {
                    dragged = false;
                    boolean isBottom = !recyclerView.canScrollVertically(1);
                    if (isBottom) {
                        mAdapter.toBottom(rv_chat_content);
                    } else {
                        mAdapter.setIsAutoScroll(false, false);
                    }
                    if (chatScrollBottomListener != null) {
                        chatScrollBottomListener.chatScrollToBottom(isBottom);
                    }
                }
            }
        });
    }

    /**
     * The chat fragments' form: puts the adapter on the list, and pages the lines they set by
     * pageSize (the last page first; a pull on the list shows the page before).
     */
    public void init(int pageSize) {
        this.pageSize = pageSize;
        init((DanmuControl) null);
    }

    /** Shows the last page of the given lines in place of what the list showed. */
    public void setMessages(List<DuiaChatMessage> messages) {
        allMessages.clear();
        if (messages != null) {
            allMessages.addAll(messages);
        }
        showFrom(Math.max(0, allMessages.size() - pageSize));
    }

    /** Adds one line after the others. */
    public void addMessage(DuiaChatMessage message) {
        allMessages.add(message);
        mAdapter.appendDatas(false, Collections.singletonList(message), rv_chat_content, false, null);
    }

    /** Shows the page before the first line shown; false when no earlier line is left. */
    public boolean refreshMore() {
        if (shownFrom <= 0) {
            return false;
        }
        showFrom(Math.max(0, shownFrom - pageSize));
        return true;
    }

    private void showFrom(int from) {
        shownFrom = from;
        mAdapter.clearAdapterData(rv_chat_content);
        mAdapter.appendDatasBySeekNoty(new ArrayList<>(allMessages.subList(from, allMessages.size())), rv_chat_content);
    }

    /** The pull-to-load layout around the list (DuiaChatMessageView's lv_view_chatmessage). */
    public SwipeRefreshLayout getSrl_chat_content() {
        return (SwipeRefreshLayout) rv_chat_content.getParent();
    }

    /** Shows a batch of messages from the pool; isFirst shows it at once, without gliding. */
    public void startAnim(boolean isFirst, List<DuiaChatMessage> list, ChatPoolListener listener) {
        mAdapter.appendDatas(isFirst, list, rv_chat_content, false, listener);
    }

    /** Shows a reloaded set of messages at once. */
    public void startAnimBySeekNoty(List<DuiaChatMessage> list) {
        mAdapter.appendDatasBySeekNoty(list, rv_chat_content);
    }

    public void clearAdapterDatas() {
        mAdapter.clearAdapterData(rv_chat_content);
    }

    /** Drops the scrolls not yet run and the conversation, when the room closes. */
    public void stop() {
        mAdapter.stopAnim(rv_chat_content);
    }

    public AutoPollRecyclerView getRv_chat_content() {
        return rv_chat_content;
    }

    public DuiaChatMessageAdapter getChatMessageAdapter() {
        return mAdapter;
    }

    public void addUnReadMessageListener(UnReadMessageListener listener) {
        mAdapter.addUnReadMessageListener(listener);
    }

    public void setIsChatScrollBottomListener(ChatScrollBottomListener listener) {
        this.chatScrollBottomListener = listener;
    }
}
