/*
 * Shows a recorded class's chapter outline and its replay chat in one fragment, with a consult
 * button, a share button and a chat-edit button. Chat data arrives through the presenter or an
 * EventBus event in chatDataOK, which turns each item into a chat message and may write a local
 * cache file; the presenter later hands a page of those messages to vodInitAdapter.
 * Pull-to-refresh then prepends earlier messages, ten at a time, from the full list. Bit flags in
 * the host activity's actionConfig choose between cache and network loading and decide which
 * buttons appear. EventBus registration starts in onCreate and ends in onDetach.
 */
package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.library.share.ToastHelper;
import com.evdanix.living_sdk.core.helper.XNHelper;
import com.evdanix.living_sdk.core.util.FileUtils;
import com.evdanix.living_sdk.core.util.ShareContentUtils;
import com.evdanix.living_sdk.living.adapter.ChapterListAdapter;
import com.evdanix.living_sdk.living.adapter.VodChatAdapter;
import com.evdanix.living_sdk.living.duiachat.ChapterInfo;
import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessageItem;
import com.evdanix.living_sdk.living.ui.duiamsg.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.chain.KitFilterChain;
import com.evdanix.living_sdk.living.ui.living.chain.PlayerResponse;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordChatMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventRecordDGPosMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventRecordDGXNMsg;
import com.evdanix.living_sdk.living.ui.record.chat.castchatbiz.VODFragmentContract;
import com.evdanix.living_sdk.living.ui.record.chat.castchatbiz.VODFragmentPresenter;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.living_sdk.living.util.LivingUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.evdanix.tongji.api.TongJiApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回放聊天放到直播课程详情
 *
 */
public class LivingOutLineFragment extends Fragment implements View.OnClickListener, VODFragmentContract.view, TimeCount.onTimeListener {

    /**
     * Shared instance handed out by newInstance; it is held in a static field, so it outlives any
     * one host activity.
     */
    private static LivingOutLineFragment instance;
    View rootView;
    public ListView pulllist_vodchat;
    public RelativeLayout lin_parentlistview;
    public TextView li_renshu_txt;

    private ListView outline_listview;
    private ChapterListAdapter<ChapterInfo> adapter;
    /**
     * Chapters shown by the outline list; notifyData refills this same list object, which is the
     * one given to the adapter's constructor.
     */
    private List<ChapterInfo> pageList;

    public VodChatAdapter<DuiaChatMessage> vodChatAdapter;
    /**
     * Raw chat items from the last chatDataOK call; onDetach clears them and sets this to null.
     */
    public ArrayList<VodChatMessageItem> listVCM;
    /**
     * Messages currently shown in the chat list; the refresh handler prepends earlier messages
     * here, and vodInitAdapter replaces it with a new copy on every call.
     */
    private List<DuiaChatMessage> listVCM_rf;
    public RelativeLayout xlistview_footer_content;
    private RelativeLayout rl_dagang, rl_chat, rl_title_dagang;//打钢
    private TextView tv_dagang_close; //打钢关闭图标
    private ImageView zixun_huang;//咨询小花
    private ImageView iv_share;//分享
    private ImageView iv_vodChatEdit;
    public View footer;
    public String TAG = "LivingOutLineFragment";
    private VODFragmentContract.loadMoreClickListener loadMoreClickListener;
    /**
     * Every chat message converted by chatDataOK, in the same order as listVCM; refresh pages are
     * sliced from this list.
     */
    List<DuiaChatMessage> chatMsgList = new ArrayList<>();
    /**
     * Index in chatMsgList of the first message already shown; refresh prepends the messages
     * before it, and -1 means there is nothing left to prepend.
     */
    private int currentIndexP = -1;
    TimeCount timeCount;
    private SwipeRefreshLayout srl_chat_content;//下拉刷新大布局
    /**
     * Send time of each chat item, filled in step with chatMsgList by chatDataOK.
     */
    public List arrayList_Chat = null;
    public boolean controlOneByOne = false;// 是否进入了时间控制
    public int DGORXN = 2;// 默认为2（1为打钢.2为隐藏.3为显示）
    private VODFragmentContract.OnPlayerLocationListener playerLocationListener;
    private Activity ctx;
    public int oneByOneCurrentMax;
    /**
     * Created in vodInitData, so the paths that use it assume that method has already run with an
     * attached activity.
     */
    private VODFragmentPresenter vodFragmentPresenter;
    int skuid;
    public LivingOutLineFragment() {
    }

    /**
     * Returns the same fragment on every call once one has been created, so all callers share its
     * state and views.
     */
    public static LivingOutLineFragment newInstance() {
        if (instance == null) {
            instance = new LivingOutLineFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView so the outline adapter and notifyData always have a list to
        // work with.
        pageList = new ArrayList<>();
        //注册eventbus
        EventBus.getDefault().register(this);
        ChatKitTools.initResouse(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Looks up every view this fragment uses; setListener and vodInitData run later in
        // onActivityCreated and rely on these fields being set.
        rootView = inflater.inflate(R.layout.duia_living_fragment_classoutline, container, false);
        outline_listview = (ListView) rootView.findViewById(R.id.outline_listview);
        // ctx was set in onAttach, which runs before this method.
        adapter = new ChapterListAdapter<>(pageList, ctx);
        outline_listview.setAdapter(adapter);
        outline_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Posts the tapped chapter's page timestamp so that a subscriber elsewhere can
                // react to the chosen chapter.
                if (pageList != null && pageList.get(i) != null) {
                    EventRecordDGPosMsg eventRecordDGPosMsg = new EventRecordDGPosMsg(pageList.get(i).getPageTimeStamp());
                    EventBus.getDefault().post(eventRecordDGPosMsg);
                }
            }
        });

        //聊天和大纲视图
        rl_chat = (RelativeLayout) rootView.findViewById(R.id.rl_chat);
        rl_dagang = (RelativeLayout) rootView.findViewById(R.id.rl_dagang);
        //聊天
        lin_parentlistview = (RelativeLayout) rootView.findViewById(R.id.lin_parentlistview);
        pulllist_vodchat = (ListView) rootView.findViewById(R.id.pulllist_vodchat);
        srl_chat_content = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_chat_content);//下拉刷新大布局
        li_renshu_txt = (TextView) rootView.findViewById(R.id.li_renshu_txt);
        tv_dagang_close = (TextView) rootView.findViewById(R.id.tv_dagang_close);
        //聊天底部信息包裹
        zixun_huang = (ImageView) rootView.findViewById(R.id.zixun_huang);
        iv_share = (ImageView) rootView.findViewById(R.id.iv_share);
        rl_title_dagang = (RelativeLayout) rootView.findViewById(R.id.rl_title_dagang);
        iv_vodChatEdit = (ImageView) rootView.findViewById(R.id.iv_vodChatEdit);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs the kit filter chain with a null request and a fresh response, then tells
        // subscribers to hide the people count before the listeners are wired and the data is
        // loaded.
        KitFilterChain filterChain = new KitFilterChain();
        filterChain.doFilter(null, new PlayerResponse(), filterChain);
        EventBus.getDefault().post(new EventBradaBexMsg(11, "hidePeople"));
        setListener();
        vodInitData();
    }

    private void setListener() {
        zixun_huang.setOnClickListener(this);
        tv_dagang_close.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_vodChatEdit.setOnClickListener(this);
        srl_chat_content.setOnRefreshListener(refreshListener);
        // The color is resolved from the activity, so this must run while the fragment is
        // attached.
        srl_chat_content.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.living_color_refresh));
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Created on the thread running onRefresh, which is the main thread, so handleMessage
            // also runs there about 500 ms later.
            Handler handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The spinner is stopped first, so it also stops on the early returns below.
                    srl_chat_content.setRefreshing(false);
                    // When no page has been loaded yet, or all earlier messages are already shown,
                    // a refresh does nothing beyond stopping the spinner.
                    if (currentIndexP == -1 || timeCount == null) {
                        return;
                    }
                    // Restarting the 30-second timer and setting controlOneByOne marks the start
                    // of a timed window, which itsTimeToDo ends when the timer reports back.
                    timeCount.cancel();
                    timeCount.start();
                    controlOneByOne = true;

                    if (chatMsgList == null || chatMsgList.size() == 0) {
                        return;
                    }
                    // The prepend takes at most ten messages. With currentIndexP 25, subList(15,
                    // 25) is prepended and the index moves to 15. With currentIndexP 7, subList(0,
                    // 7) is prepended and the index becomes -1, so later refreshes stop early.
                    if (currentIndexP < 10) {
                        if (listVCM_rf != null) {
                            Log.e(TAG,"LivingOutLineFragment>>>>>>>>listVCM_rf.size>"+listVCM_rf.size());
                            listVCM_rf.addAll(0, chatMsgList.subList(0, currentIndexP));
                            currentIndexP = -1;
                            // The REFRESH type makes vodInitAdapter add the load-more footer, and
                            // the index passed here becomes the new currentIndexP.
                            vodInitAdapter(listVCM_rf, VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_REFRESH, currentIndexP);
                        }
                    } else {
                        if (listVCM_rf != null) {
                            listVCM_rf.addAll(0, chatMsgList.subList((currentIndexP - 10), currentIndexP));
                            currentIndexP = (currentIndexP - 10);
                            vodInitAdapter(listVCM_rf, VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_REFRESH, currentIndexP);
                        }
                    }
                }
            };
            handler.sendEmptyMessageDelayed(0, 500);
        }
    };


    /**
     * 因为是特殊处理。所以这里着重注意的是数据加载的地方
     * 判断本地缓存文件是否存在，有就读取缓存，没有就从网络获取
     */
    private void vodInitData() {
        initZXorShare();
        // Builds a 30000 ms timer with 1000 ms ticks and registers this fragment as its listener
        // with type 1; the refresh handler restarts it.
        timeCount = new TimeCount(30000, 1000);
        timeCount.setOnTimeFinish(this, 1);
        //清理 弹幕list
        if (listVCM != null) {
            listVCM.clear();
        } else {
            listVCM = new ArrayList<>();
        }
        //网络请求，进行聊天数据的缓存或者读取
        if (getActivity() == null) {
            return;
        }
        vodFragmentPresenter = new VODFragmentPresenter(this,getActivity());
        // With bit 4 or 16 set, chat is loaded only when bit 32 is also set: from the cache file
        // if it exists, or else from the network, which caches the result. Otherwise, bit 128
        // alone reads only the cache, and chatDataFaile can then fall back to the network.
        if (LivingVodHelper.containAction(((LivingSDKBaseActivity) getActivity()).actionConfig, 4)
                || LivingVodHelper.containAction(((LivingSDKBaseActivity) getActivity()).actionConfig, 16)) {
            if (LivingVodHelper.containAction(((LivingSDKBaseActivity) getActivity()).actionConfig, 32)) {
                // The cache path is PHOENVIDEOPATH + "duialiving/0/chatcache/" + the id from
                // getreLiveId() + ".txt"; chatDataOK builds the same path when it saves.
                boolean isExisit = FileUtils.isFileExists(FileUtils.PHOENVIDEOPATH + "duialiving" + File.separator + "0/chatcache/" + getreLiveId() + ".txt");
                if (!isExisit) {
                    //从网络中请求回来缓存到本地并且更新到UI
                    vodFragmentPresenter.postHttpGetChatData(0);
                } else {
                    //获取缓存中的数据并且更新到UI
                    vodFragmentPresenter.getOffLineChatData();
                }
            }
        } else if (LivingVodHelper.containAction(((LivingSDKBaseActivity) getActivity()).actionConfig, 128)) {
            vodFragmentPresenter.getOffLineChatData();
        }
    }

    /**
     * 初始化聊天数据
     */
    public void vodInitAdapter(List<DuiaChatMessage> mDatas, VODFragmentContract.view.VodChatLoadTay tay, int outCurrentIndex) {
        if (getActivity() == null)
            return;
        // The index is taken from the caller, which lets the refresh handler move the boundary of
        // earlier messages each time it calls.
        currentIndexP = outCurrentIndex;
        //首次进入,分页数据
        listVCM_rf = new CopyOnWriteArrayList<DuiaChatMessage>();
        listVCM_rf.addAll(mDatas);
        // The adapter and footer are built only once, the first time; after that the adapter gets
        // the new list and a redraw. onDetach sets the adapter to null, so the next call builds
        // them again.
        if (vodChatAdapter == null) {
            vodChatAdapter = new VodChatAdapter<>(pulllist_vodchat, mDatas, ctx);
            footer = LayoutInflater.from(getActivity()).inflate(R.layout.duia_living_layout_listfooter, null, false);
            xlistview_footer_content = (RelativeLayout) footer.findViewById(R.id.xlistview_footer_content);
            pulllist_vodchat.setAdapter(vodChatAdapter);
        } else {
            vodChatAdapter.mDatas = mDatas;
            vodChatAdapter.notifyDataSetChanged();
        }
        //刷新时显示加载更多的footer
        if (tay == VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_REFRESH) {
            // ListView can hold the same footer view more than once, so removing it first keeps
            // only one footer after repeated refreshes.
            pulllist_vodchat.removeFooterView(footer);//防止重复插入
            pulllist_vodchat.addFooterView(footer);
        } else {
            pulllist_vodchat.removeFooterView(footer);
        }
        // The load-more click goes to the host activity, which onAttach cast to the listener, and
        // then removes the footer so that it cannot be tapped again until the next refresh.
        xlistview_footer_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreClickListener != null) {
                    loadMoreClickListener.onLoadMoreClick();
                }
                //点击加载后移除footer
                pulllist_vodchat.removeFooterView(footer);
            }
        });
        // Records the size of the list just shown.
        oneByOneCurrentMax = mDatas.size();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //取消eventbus注册
        EventBus.getDefault().unregister(this);
        if (listVCM != null) {
            listVCM.clear();
            listVCM = null;
        }

        if (arrayList_Chat != null) {
            arrayList_Chat.clear();
            arrayList_Chat = null;
        }
        vodChatAdapter = null;
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        controlOneByOne = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the load-more listener, or this cast throws
        // ClassCastException when the fragment attaches.
        ctx = getActivity();
        //触发加载更多监听
        loadMoreClickListener = (VODFragmentContract.loadMoreClickListener) ctx;
    }

    public void notifyData(List<ChapterInfo> pageList) {
        //清空数据
        if (this.pageList != null) {
            // With a null argument the outline is simply emptied; the adapter check below covers
            // calls that come before onCreateView.
            this.pageList.clear();
            if (pageList != null) {
                this.pageList.addAll(pageList);
            }
        }
        //防止空指针
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //设置大纲列表选中位置
    public void setSelectedPosition(int index, List<ChapterInfo> pageList) {
        // Refills the outline first, so the index selected afterwards refers to the new chapter
        // list.
        notifyData(pageList);
        if (outline_listview != null)
            //防止空指针
            outline_listview.setSelection(index);
    }

    @Override
    public String getwebcastId() {
        return RecordPlayActivity.webcastId;
    }

    @Override
    public String getreLiveId() {
        // Starts from the static value kept on RecordPlayActivity; when no activity is attached,
        // that value is returned unchanged.
        String mSubid = RecordPlayActivity.vodMsg;
        if (getActivity() == null)
            return mSubid;

        // With bit 128 or 256 set, the value is treated as a path, and the id is the text between
        // "duialiving/0/" and either "_finish" or "/record.xml". For example,
        // ".../duialiving/0/abc/record.xml" gives "abc".
        if (LivingVodHelper.containAction(StringUtils.subIntNull(((LivingSDKBaseActivity) getActivity()).actionConfig), 128) ||
                LivingVodHelper.containAction(StringUtils.subIntNull(((LivingSDKBaseActivity) getActivity()).actionConfig), 256)) {
            if (StringUtils.subStrNull(mSubid).contains("_finish")) {
                mSubid = mSubid.substring(mSubid.indexOf("duialiving/0/") + "duialiving/0/".length(), mSubid.indexOf("_finish"));
            }
            if (!TextUtils.isEmpty(mSubid) && mSubid.endsWith("/record.xml")) {
                mSubid = mSubid.substring(mSubid.indexOf("duialiving/0/") + "duialiving/0/".length(), mSubid.indexOf("/record.xml"));
            }
        }
        return mSubid;
    }

    /**
     * @param msg 接收到的聊天数据事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCCVodChatData(EventCCRecordChatMsg msg) {
        chatDataOK(msg.getArrayList());
    }

    @Override
    public void chatDataOK(Object data) {
        if (data != null) {
            // The old conversion is dropped before anything is checked, so an empty input leaves
            // chatMsgList empty.
            chatMsgList.clear();
            //填充本地数据
            listVCM = (ArrayList) data;
            if (listVCM == null || listVCM.size() == 0) {
                return;
            }
            //arrayList_Chat重新获取加装本地数据
            arrayList_Chat = new ArrayList();
            // Converts every item to a chat message and records its send time in step with the
            // conversion; the message text fills both the plain and the rich text fields.
            for (VodChatMessageItem vodChatMessageItem : listVCM) {
                arrayList_Chat.add(vodChatMessageItem.getTime());
                //转换为聊天消息实体
                DuiaChatMessage msgVod = new DuiaChatMessage();
                msgVod.setSendName(vodChatMessageItem.getSender());
                msgVod.setStr_text(vodChatMessageItem.getMsg());
                msgVod.setStr_rich(vodChatMessageItem.getMsg());
                msgVod.setSendTime(vodChatMessageItem.getTime());
                msgVod.setChatType(vodChatMessageItem.getChatType());
                //设置头像
                String headImg = vodChatMessageItem.getSendHeadImg();
                // When there is no explicit avatar, it is taken from a headImg="..." attribute in
                // the message text. The rich text is checked before the plain text. The value ends
                // at the next quote and space, or else at the next quote, or else at the text end.
                if (TextUtils.isEmpty(headImg)) {
                    if (msgVod.getStr_rich().contains("headImg=\"")) {
                        int startindex = -1;
                        int endindex = -1;

                        // Example: for the text src headImg="a.png" w=1, the start index falls
                        // just after the opening quote, the end index falls at the quote followed
                        // by a space, and the result is a.png.
                        startindex = msgVod.getStr_rich().indexOf("headImg=\"");
                        startindex = startindex + "headImg=\"".length();
                        endindex = msgVod.getStr_rich().indexOf("\" ", startindex);
                        if (endindex == -1) {
                            endindex = msgVod.getStr_rich().indexOf("\"", startindex);
                        }
                        if (endindex == -1) {
                            endindex = msgVod.getStr_rich().length();
                        }
                        headImg = msgVod.getStr_rich().substring(startindex, endindex);

                    } else if (msgVod.getStr_text().contains("headImg=\"")) {
                        int startindex = -1;
                        int endindex = -1;

                        startindex = msgVod.getStr_text().indexOf("headImg=\"");
                        startindex = startindex + "headImg=\"".length();
                        endindex = msgVod.getStr_text().indexOf("\" ", startindex);
                        if (endindex == -1) {
                            endindex = msgVod.getStr_text().indexOf("\"", startindex);
                        }
                        if (endindex == -1) {
                            endindex = msgVod.getStr_text().length();
                        }

                        headImg = msgVod.getStr_text().substring(startindex, endindex);
                    }
                }
                msgVod.setHeadImg(headImg);
                chatMsgList.add(msgVod);
            }
            if (getActivity() == null) {
                return;
            }
            //======判断是否缓存到本地
            if (LivingVodHelper.containAction(((LivingSDKBaseActivity) getActivity()).actionConfig, 128)
                    || LivingVodHelper.containAction(((LivingSDKBaseActivity) getActivity()).actionConfig, 32)) {
                //本地没有缓存时保存
                String filePath = FileUtils.PHOENVIDEOPATH + "duialiving" + File.separator + "0/chatcache/" + getreLiveId() + ".txt";
                boolean isExisit = FileUtils.isFileExists(filePath);
                if (!isExisit) {
                    vodFragmentPresenter.saveChatData(filePath, listVCM);
                }
            }
        }
    }

    @Override
    public void chatDataFaile(Object data, int flag) {
        // The network fallback runs only for null data with flag 3 and bit 128 set; every other
        // failure is ignored here.
        if (data == null) {
            if (flag == 3) {
                if (getActivity() == null) {
                    return;
                }
                if (LivingVodHelper.containAction(((LivingSDKBaseActivity) getActivity()).actionConfig, 128)) {
                    //从网络中请求回来缓存到本地并且更新到UI
                    vodFragmentPresenter.postHttpGetChatData(0);
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        // This button's action depends on DGORXN. When it is 1, the outline panel replaces the
        // chat panel and the player listener is called with (50, 1). When it is 3, the consult
        // screen opens and the contact is tracked. For any other value, only the "gone" event is
        // posted.
        if (i == R.id.zixun_huang) {//咨询小花
            EventBus.getDefault().post(new EventBradaBexMsg(11, "gone"));
            if (DGORXN == 1) {
                rl_dagang.setVisibility(View.VISIBLE);
                rl_chat.setVisibility(View.GONE);
                if (playerLocationListener != null) {
                    playerLocationListener.playerChanged(50, 1);
                }
            } else if (DGORXN == 3) {
                if (ctx == null) {
                    return;
                }
                XNHelper.living2XN(ctx, skuid, "回放咨询", "回放底部");
                // A negative userId is sent to tracking as 0.
                TongJiApi.trackLiveContactAdd(((LivingSDKBaseActivity) getActivity()).userId < 0 ? 0 : ((LivingSDKBaseActivity) getActivity()).userId, LVDataTransfer.getInstance().getLvData().id, skuid, LivingUtil.getMacStr(ctx), 0);
            }
        } else if (i == R.id.iv_vodChatEdit) {
            if (getActivity() == null) {
                return;
            }
            // Bit 512 blocks sending; the toast reads as a replay message when bit 4 is set, and
            // as a recorded-class message otherwise. Without bit 512, the button opens the consult
            // screen.
            if (LivingVodHelper.containAction(((LivingSDKBaseActivity) getActivity()).actionConfig, 512)) {
                if (LivingVodHelper.containAction(((LivingSDKBaseActivity) getActivity()).actionConfig, 4)) {
                    ToastHelper.showCenterMessage("亲，回放不能发言");
                } else {
                    ToastHelper.showCenterMessage("亲，录播不能发言");
                }
            } else {
                XNHelper.living2XN(ctx, skuid, "回放咨询","回放底部聊天");
                TongJiApi.trackLiveContactAdd(((LivingSDKBaseActivity) getActivity()).userId < 0 ? 0 : ((LivingSDKBaseActivity) getActivity()).userId, LVDataTransfer.getInstance().getLvData().id, skuid, LivingUtil.getMacStr(ctx), 0);
            }
        } else if (i == R.id.tv_dagang_close) {
            // Undoes the outline mode set by the consult button: the chat panel is shown again,
            // "visible" is posted, and the player listener is called with (50, 0).
            rl_chat.setVisibility(View.VISIBLE);
            rl_dagang.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBradaBexMsg(11, "visible"));
            if (playerLocationListener != null) {
                playerLocationListener.playerChanged(50, 0);
            }
        } else if (i == R.id.iv_share) {//分享
            // Fast repeated taps on share are ignored.
            if (LivingUtils.isFastDoubleClick()) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            String title = LVDataTransfer.getInstance().getLvData().title;
            String tempTitle = title;
            // Titles longer than nine characters are cut to nine plus "...". A twelve-character
            // title, for example, keeps its first nine characters.
            if (!"".equals(StringUtils.subStrNull(title)) && title.length() > 9) {
                tempTitle = title.substring(0, 9) + "...";
            }
            String skuname = ((LivingSDKBaseActivity) getActivity()).skuName;
            String vodShareSubTitle = "";
            // An empty SKU name is replaced by "..." as the share subtitle.
            if ("".equals(StringUtils.subStrNull(skuname))) {
                vodShareSubTitle = "...";
            } else {
                vodShareSubTitle = skuname;
            }
            String url = "http://www.share.example/videoLive/public/govod/multiGovod?sku=" + skuid + "&isSkuIndex=1";
            int vodType = 2;
            // The share type is 1 when bit 4 is set, and 2 otherwise.
            if (LivingVodHelper.containAction(StringUtils.subIntNull(((LivingSDKBaseActivity) getActivity()).actionConfig), 4)) {
                vodType = 1;
            } else {
                vodType = 2;
            }
            ShareContentUtils.showVodContent(ctx, tempTitle, vodShareSubTitle, url, vodType, LVDataTransfer.getInstance().getLvData().className);
        }
    }

    @Override
    public void itsTimeToDo(int type) {
        // Ends the timed window that the refresh handler starts when it restarts the timer.
        controlOneByOne = false;
    }

    //显示大纲入口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDGXNShow(EventRecordDGXNMsg eventRecordDGXNMsg) {
        // Only type 1 is handled; it switches the round button to outline mode and overrides the
        // consult mode that initZXorShare may have set.
        if (eventRecordDGXNMsg.getType() == 1) {
            DGORXN = 1;
            zixun_huang.setVisibility(View.VISIBLE);
            zixun_huang.setImageResource(R.drawable.duia_zb_dagang);
        }
    }

    //初始化咨询和分享
    private void initZXorShare() {
        // Bit 1024 in the shared live data shows the share button, and bit 2048 puts the round
        // button into consult mode. These are checked in vodInitData, before any chat data loads.
        if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 1024)) {
            iv_share.setVisibility(View.VISIBLE);
        }

        if (LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig, 2048)) {
            //DGORXN为3时点击弹出咨询
            DGORXN = 3;
            zixun_huang.setVisibility(View.VISIBLE);
            zixun_huang.setImageResource(R.drawable.duia_zb_zixun1);
        }
    }

    public void setSkuID(int skuID) {
        // Used by the consult, tracking and share actions; it stays 0 until the host sets it.
        this.skuid = skuID;
    }

    //设置播放器位置监听
    public void setOnPlayerLocationListener(VODFragmentContract.OnPlayerLocationListener playerLocationListener) {
        // Called with (50, 1) when the outline panel opens and (50, 0) when it closes; it may stay
        // null, and every call site checks for that.
        this.playerLocationListener = playerLocationListener;
    }
}
