/*
 * Shows live and replay chat messages in a RecyclerView. The DuiaConversation holds the full
 * message list and an unread buffer; mList is a copy of one page of it, which notifyData refreshes
 * and which every bind, count and view-type lookup reads. appendDatas routes each incoming batch:
 * at 500 or more stored messages it hands the last 80 to the pool listener to rebuild; when auto
 * scroll is off or the list is not at the bottom it files the batch as unread and reports the
 * count; otherwise it appends the batch, refreshes, and starts the AutoPollRecyclerView's
 * scrolling. toBottom sets both flags back to true and flushes the unread buffer through the same
 * path.
 */
package duia.living.sdk.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.ChatPoolListener;
import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.chat.tools.DuiaConversation;
import duia.living.sdk.chat.tools.UnReadMessageListener;
import duia.living.sdk.chat.widget.ChatBaseViewHolder;
import duia.living.sdk.chat.widget.TextViewHolder;
import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.living.chat.view.autorecycleview.AutoPollRecyclerView;
import duia.living.sdk.living.chat.view.autorecycleview.ScrollSpeedLinearLayoutManger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder5;

public class DuiaChatMessageAdapter extends RecyclerView.Adapter<ChatBaseViewHolder> {
    /**
     * View types are layout resource IDs, so onCreateViewHolder passes the viewType straight to
     * TextViewHolder as the layout to inflate.
     */
    public static final int VIEW_TYPE_TOP = R.layout.lv_item_chatview_top;//最上面的类型
    public static final int VIEW_TYPE_TOPRV = R.layout.lv_item_chatview_toprv;//最上面的类型的试听
    public static final int VIEW_TYPE_COMMON = R.layout.lv_item_chatview;//普通消息

    private Context mContext;
    /**
     * Never reassigned in this class, so notifyData always asks the conversation for page 1.
     */
    private int cur_page_num = 1;
    /**
     * Adapter positions index this list, not the conversation, so it must be refreshed by
     * notifyData before any notify call.
     */
    private List<DuiaChatMessage> mList = new LinkedList<>();
    private boolean isScrollBottom = true;//默认动态加载adapter
    boolean isAutoScroll = true;//用于判断是否是调用了滚动到底部
    private ScrollSpeedLinearLayoutManger mLayoutManager;

    /**
     * Stays null if loading from ChatResourceManager throws, and is passed to bindData as is.
     */
    Map<String, Drawable> mapgift;
    private DuiaConversation conversation;

    public DuiaChatMessageAdapter(Context mContext, ScrollSpeedLinearLayoutManger mLayoutManager, DuiaConversation conversation) {
        this.mContext = mContext;
        this.mLayoutManager = mLayoutManager;
        this.conversation = conversation;
        //初始化kv
        try {
            mapgift = ChatResourceManager.get().getCompressGiftMap();
        } catch (Exception e) {
            LoggerHelper.e("accept>>[throwable]>>用于聊天区显示的剪切礼物-初始化失败", "", false, "直播-回放DuiaChatMessageAdapter>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
    }

    /**
     * 切换动态加载的时候的板式，防止分页布局
     *
     * @param isScrollBottom
     */
    public void setIsAutoScroll(boolean isScrollBottom, boolean isAutoScroll) {
        // The two flags together pick the branch in appendDatas, so they are set as a pair.
        this.isScrollBottom = isScrollBottom;
        this.isAutoScroll = isAutoScroll;
    }

    //纯气泡添加数据 解析重组版
    public void appendDatas(boolean isFirst, List<DuiaChatMessage> list, final AutoPollRecyclerView recyclerView, boolean isLoadMore, ChatPoolListener listener) {
        // Any exception in the routing below is printed and the batch is dropped.
        try {
            //正式开始处理消息
            //1、判断消息总大小是否超过了设定的最大值，超过了，则进行相应处理
            if (conversation.getMessageList().size() >= 500) {
                //2、dialog里面的pool缓存进行清理
                if (listener != null) {
                    //保留最后80条数据交给pool重建
                    List<DuiaChatMessage> list1 = new ArrayList<>();
                    // The 500 cap makes size minus 80 at least 420, so the sublist is always
                    // valid; e.g. 500 stored messages copies indices 420 to 499. Copying into a
                    // new ArrayList gives the listener its own list rather than a view of the
                    // conversation. The incoming batch is not appended on this branch.
                    list1.addAll(conversation.getMessageList().subList(conversation.getMessageList().size() - 80,
                            conversation.getMessageList().size()));
                    listener.cleanPool(list1);
                    LoggerHelper.e("appendDatas-数据超过设定最大值，进行清理收数据-开始清理", "", false, "直播-回放DuiaChatMessageAdapter>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            } else//中途收的消息
            {
                //聊天列表是否滚动在底部
                if (!isAutoScroll) {//跳转至未读消息或滚动的未读了，adapter不刷新
                    // Marking the list as not at the bottom keeps later batches on the unread path
                    // until toBottom resets it.
                    isScrollBottom = false;//在收到消息以后，为了统计未读数
                    //1、先加入到未读list
                    conversation.addUnReadMessages(list);
                    //2、获取未读消息数
                    int UnReadCount = conversation.getUnReadMessage();
                    //UI布局deal
                    if (unReadMessageListener != null && UnReadCount > 0) {
                        unReadMessageListener.OnUnRead(UnReadCount);
                    }
                } else {
                    // Reached only when auto scroll is on; this flag then decides whether the
                    // batch is shown now or held as unread.
                    if (isScrollBottom)//在底部，直接刷新adapter
                    {
                        //1、添加数据量判断
                        if (list.size() > 0) {
                            //2、把获取到的数据放进List
                            conversation.addAppendDatas(list);
                            //刷新列表
                            notifyData();
                            // mList was just refreshed by notifyData, so the new rows are the last
                            // list.size() items; e.g. 10 stored plus 3 new gives messageSize 13
                            // and inserts 3 rows from position 10.
                            notifyItemRangeInserted(conversation.messageSize() - list.size(), list.size());
                            notifyItemRangeChanged(conversation.messageSize() - list.size(), conversation.messageSize());
                            //3 开始连续滚动
                            //param1表示是否是第一页，因为我们消息拉取分页
                            //param2表示拉了多少条，因为动画滚动要知道到哪了，附加条件
                            //param3表示当前dialog的List(conversation)大小，用于配合我们上一条以及当前角标位置的双重判断，是因为我们的消息重组后，list随时在变化
                            //param4表示是否需要上拉加载 ，每次添加数据都会判断
                            recyclerView.start(isFirst, list.size(), conversation.messageSize(), isLoadMore);
                            // Set after start so the scroller can report its animation state for
                            // this batch.
                            recyclerView.setScrollAnimListener(new AutoPollRecyclerView.ScrollAnimListener() {
                                @Override
                                public void scrollAnimListener(boolean isAnimEnd) {
                                    //1、如果未动画开始了，则先把该改的布尔值改了，可能在我们上拉的时候会引起NEW->bottom不正常滚动
                                    if (!isAnimEnd) {
                                        // When the scroll animation has not ended, the flag is set
                                        // back to bottom and toBottom flushes any unread messages
                                        // into the list.
                                        isScrollBottom = true;
                                        toBottom(recyclerView);
                                        LoggerHelper.e("appendDatas-scrollAnimListener11111", "", false, "直播-回放DuiaChatMessageAdapter>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    }
                                }
                            });
                        }
                    } else {//不在底部，只收集数据,也不进行是否上屏的判断
                        //1、先加入到未读list
                        conversation.addUnReadMessages(list);
                        //2、获取未读消息数
                        int UnReadCount = conversation.getUnReadMessage();
                        //UI布局deal
                        if (unReadMessageListener != null && UnReadCount > 0) {
                            unReadMessageListener.OnUnRead(UnReadCount);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isFirstAnim = true;

    //通知刷新  UI更新逻辑
    public void appendDatasBySeekNoty(List<DuiaChatMessage> list, AutoPollRecyclerView recyclerView) {
        // An empty batch changes nothing, not even the one-time animation.
        if (list.size() > 0) {
            // The slide-up layout animation runs only on the first non-empty batch for this
            // adapter instance.
            if (isFirstAnim) {
                recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(AppContextHolder5.context(), R.anim.layout_animation_up_fill));
                recyclerView.scheduleLayoutAnimation();
                isFirstAnim = false;
            }
            //1、把数据添加到conversation中
            conversation.addAppendDatas(list);
            notifyData();
            // The scroller's index is reset to the new size before the full refresh, so its
            // auto-scroll position matches the rebuilt list.
            recyclerView.resetIndex(conversation.messageSize());
            notifyDataSetChanged();
            // Jumps straight to the last row with no smooth scroll, unlike the auto-scroll path in
            // appendDatas.
            recyclerView.getLayoutManager().scrollToPosition(getItemCount() - 1);
        }
    }

    public void clearAdapterData(AutoPollRecyclerView recyclerView) {
        // Both the page copy and the conversation are emptied, so a later notifyData does not
        // bring the old messages back.
        mList.clear();
        conversation.set(new ArrayList<DuiaChatMessage>());
        notifyDataSetChanged();
        if (recyclerView != null) recyclerView.resetIndex(0);//清空消息时，需重置
    }

    @Override
    public void onBindViewHolder(ChatBaseViewHolder holder, int position) {
        DuiaChatMessage info = mList.get(position);
        if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).bindData(info, mapgift, holder.getItemViewType());
        }
    }

    /**
     * Copies the current page from the conversation and returns its size; the callers here ignore
     * the return value.
     */
    public int notifyData() {
        List<DuiaChatMessage> messageList = conversation.getMessageList(cur_page_num);
        mList.clear();
        mList.addAll(messageList);
        return mList.size();
    }

    @Override
    public ChatBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All branches build the same holder type; only the layout id in viewType differs.
        if (viewType == VIEW_TYPE_TOP)
            return new TextViewHolder(mContext, parent, viewType);
        else if (viewType == VIEW_TYPE_TOPRV)
            return new TextViewHolder(mContext, parent, viewType);
        else
            return new TextViewHolder(mContext, parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // A message view type of -1 gives the top layout, -2 the trial top layout, and any other
        // value the normal message layout.
        if (mList.get(position).getViewType() == -1)
            return VIEW_TYPE_TOP;
        else if (mList.get(position).getViewType() == -2)
            return VIEW_TYPE_TOPRV;
        else
            return VIEW_TYPE_COMMON;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void stopAnim(AutoPollRecyclerView recyclerView) {
        // Stops the scroller before the conversation is cleaned, so the scroller does not keep
        // reading messages while they are cleared.
        recyclerView.stopForDestroy();
        conversation.cleanForDestroy();
    }

    UnReadMessageListener unReadMessageListener;

    //添加一个监听add到ui层
    public void addUnReadMessageListener(UnReadMessageListener listener) {
        // A null listener is ignored and the previous one is kept; a new listener replaces the old
        // one, since only one is held.
        if (listener != null) this.unReadMessageListener = listener;
    }

    //滚动到底部，并把未读消息加入列表
    public void toBottom(AutoPollRecyclerView recyclerView) {
        // Both flags are set before the call below so that, below the 500 cap, appendDatas takes
        // the at-bottom branch and shows the unread batch.
        isAutoScroll = true;
        isScrollBottom = true;
        //取未读区域的消息
        List<DuiaChatMessage> lastFiveConversationForSeek = conversation.getUnReadMessageDatas();
        if (lastFiveConversationForSeek != null && lastFiveConversationForSeek.size() > 0) {
            if (lastFiveConversationForSeek.size() > 0) {
                appendDatas(false, lastFiveConversationForSeek, recyclerView, false, null);
            }
            // Unread messages are marked read only after the batch has gone through appendDatas.
            conversation.markAllMessageRead();
        }
    }


}
