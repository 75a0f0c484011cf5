/*
 * Fragment for the chat side of recorded playback, holding a two-page pager with a listening view
 * at index 0 and the chat list with its bottom menu at index 1. findView inflates both pages,
 * hands the chat widgets to the shared view builder and runs the configs interceptor.
 * initDataAfterView then creates the presenter, the chat view manager and the danmaku control, and
 * initListener wires touch, refresh, unread-count and menu callbacks. initListener does nothing
 * unless viewManager already exists. The notifyChatData methods replace the whole list on
 * completion or seek, or append one message with its danmaku during playback.
 */
package duia.living.sdk.record.chat.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import unnamed.UserInfoHelper;
import com.evdanix.tool_core.base.DFragment;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.helper.MainThreadHelper;
import unnamed.ToastUtils;
import unnamed.CommonUtils2;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.ChatViewManager;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.chat.tools.UnReadMessageListener;
import duia.living.sdk.chat.widget.DuiaChatMessageView;
import duia.living.sdk.core.functionview.LivingShareView;
import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingBroadcastElement;
import duia.living.sdk.core.utils.LivingDialogUtils;
import duia.living.sdk.core.utils.ToolUtils;
import duia.living.sdk.core.view.control.bottommenu.BottomMenuControl;
import duia.living.sdk.core.view.control.danmu.DanmuControl;
import duia.living.sdk.core.view.control.living.RecordPageTransmitClickCallback;
import duia.living.sdk.core.widget.LivingOtherAnimView;
import duia.living.sdk.core.widget.LivingSideViewPager;
import duia.living.sdk.core.widget.QuestionPostsView;
import duia.living.sdk.living.chat.kit.DanmuUtil;
import duia.living.sdk.chat.adapter.DuiaImgPagerAdapter;
import duia.living.sdk.record.chat.contract.ChatContract;
import duia.living.sdk.record.chat.presenter.RecordChatPresenter;
import duia.living.sdk.record.play.chain.interceptor.RecordConfigsInterceptor;
import duia.living.sdk.record.play.contract.Contract;
import duia.living.sdk.record.play.playerkit.RecordDataBuilder;
import duia.living.sdk.record.play.playerkit.RecordViewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Note 右边聊天的Fragment   录播
 */
public class RecordChatFragment extends DFragment implements ChatContract.ChatImpl,View.OnClickListener {
    /**
     * Chat list widget taken from page 1; its view manager holds the messages shown and the
     * adapter's auto-scroll state.
     */
    DuiaChatMessageView view_chatmessage;
    /**
     * Shows the new-message badge and the double-tap aura; the touch and scroll-bottom listeners
     * call it without a null check.
     */
    private LivingOtherAnimView mRecordOtherAnimView;
    DanmuControl mDanmuControl;
    ChatViewManager viewManager;
    private BottomMenuControl view_bottomMenu;
    RecordChatPresenter presenter;
    public RecordViewBuilder viewBuilder;
    public RecordDataBuilder dataBuilder;
    RecordPageTransmitClickCallback callBack;
    QuestionPostsView postsView;//小黄点提示图片展示

    //PAG
    FrameLayout record_frame_layout;

    /**
     * Pager whose page order follows mViewList: index 0 is the listening view and index 1 is the
     * chat page.
     */
    LivingSideViewPager charfragment_viewpager;
    List<View> mViewList;

    //双击检测
    long[] mHits = new long[2];//时间数组，做双击检测使用
    /**
     * The builders and callback are kept only in fields, and the arguments bundle stays empty.
     */
    public static RecordChatFragment newInstance( RecordViewBuilder viewBuilder,RecordDataBuilder dataBuilder,RecordPageTransmitClickCallback callBack) {
        RecordChatFragment fragment = new RecordChatFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCallBack(callBack);
        fragment.setViewBuilder(viewBuilder);
        fragment.setDataBuilder(dataBuilder);
        return fragment;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        mViewList = new ArrayList<>();
        // Both pages are inflated without a parent, and their order in mViewList sets their pager
        // index.
        View v1 = LayoutInflater.from(getActivity()).inflate(R.layout.lv_view_listen_to_class, null);
        View v2 = LayoutInflater.from(getActivity()).inflate(R.layout.lv_record_chat_message_list, null);
        mViewList.add(v1);
        mViewList.add(v2);


        charfragment_viewpager=view.findViewById(R.id.charfragment_viewpager);
        // The bottom menu, chat view and anim view are looked up in the chat page v2, while the
        // pager and frame layout come from the fragment root.
        view_bottomMenu= v2.findViewById(R.id.view_bottomMenu);
        view_chatmessage= v2.findViewById(R.id.view_chatmessage);
        record_frame_layout = view.findViewById(R.id.record_frame_layout);
        mRecordOtherAnimView =v2.findViewById(R.id.record_other_anim_view);

        ToolUtils.clearGutterSize(charfragment_viewpager);

        // Both the menu and the builder are needed here; if either is missing, the builder never
        // receives these views and the input field keeps its normal behaviour.
        if (view_bottomMenu != null&&viewBuilder!=null) {
            viewBuilder.setOtherAnimView(mRecordOtherAnimView);
            viewBuilder.setVodBottomMenu(view_bottomMenu);
            viewBuilder.setDuiaChatMessageView(view_chatmessage);

            // TYPE_NULL stops the field from opening a keyboard, so a tap only shows the toast
            // that replay does not allow speaking.
            view_bottomMenu.getmEv_input_chat().setInputType(InputType.TYPE_NULL);
            view_bottomMenu.getmEv_input_chat().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showCenterMessage("回放不能发言哦");
                }
            });
            // Runs only with no network connection and when the shared data contains action 256 or
            // 128. In that case the menu gets the "share" action data.
            if (!CommonUtils2.hasNetWorkConection() && (LVDataTransfer.getInstance().getLvData().containAction(256) || LVDataTransfer.getInstance().getLvData().containAction(128)
                    )) {
                view_bottomMenu.setActionData("share");
            }
        }
        charfragment_viewpager.setAdapter(new DuiaImgPagerAdapter(mViewList));
        // The pager opens on the chat page, and the listener is added afterwards, so this first
        // selection does not write isChatPanel.
        charfragment_viewpager.setCurrentItem(1);
        charfragment_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 marks the shared data bean as not on the chat panel, and any other page
                // marks it as on the chat panel.
                if(position == 0){
                    LVDataTransfer.getInstance().getDataBean().isChatPanel = false;
                }else{
                    LVDataTransfer.getInstance().getDataBean().isChatPanel = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The interceptor runs directly with null arguments, after the builder has received this
        // fragment's chat views.
        new RecordConfigsInterceptor(viewBuilder,dataBuilder).intercept(null,null);

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initDataAfterView() {


        // With no builder, no presenter or view manager is created, so initListener later returns
        // at once and the notify methods skip their list updates.
        if (viewBuilder == null) {
            return;
        }

        presenter = new RecordChatPresenter();
        viewManager = view_chatmessage.getViewManager();

        viewManager.init(10);
        mDanmuControl = new DanmuControl(getContext());
        // The danmaku control draws on the player control view's danmaku view. The same instance
        // goes to viewManager, is used by notifyChatDataOneByOne and is destroyed in onDestroy.
        mDanmuControl.setDanmakuView(viewBuilder.getControlView().getDanmakuView());
        viewManager.danmuControl = mDanmuControl;
        presenter.init(viewBuilder,dataBuilder);
    }


    @Override
    public void initListener() {
        if (viewManager == null) return;
        viewManager.getRv_chat_content().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Double-tap check on the last two ACTION_UP times: the window shifts left and the
                // new time goes last. Example: ups at 1000 and 1250 give [1000, 1250], and 250 <
                // 300 adds the aura. A third up at 1700 gives [1250, 1700], and 450 does not.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                    mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                    if (mHits[mHits.length - 1] - mHits[0] < 300) {
                        mRecordOtherAnimView.addAura();
                    }

                }
                // Returning false leaves the event to the list, so scrolling still works while
                // taps are counted.
                return false;
            }
        });
        viewManager.getSrl_chat_content().setOnRefreshListener(onRefreshListener);
        viewManager.addUnReadMessageListener(new UnReadMessageListener() {
            @Override
            public void OnUnRead(int numNewMessage) {
               //设置未读消息的角标
                if(mRecordOtherAnimView !=null){
                    // Shows the unread count reported by the view manager as the badge.
                    mRecordOtherAnimView.showNewMsg(numNewMessage);
                }
            }
        });
        mRecordOtherAnimView.addOtherViewActionNewMsgListener(new LivingOtherAnimView.OtherViewActionNewMsgListener() {
            @Override
            public void onNewMsg() {
                LoggerHelper.e("onNewMsg>>[]>>setIsAutoScroll","",false,"直播"+ RecordChatFragment.class.getSimpleName() +">>"+"行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                if(viewManager != null && viewManager.getChatMessageAdapter()!=null){
                    // Tapping the badge turns adapter auto-scroll back on so the list follows new
                    // messages again.
                    viewManager.getChatMessageAdapter().setIsAutoScroll(true,true);
                }
            }
        });
        viewManager.setIsChatScrollBottomListener(new ChatViewManager.ChatScrollBottomListener() {
            @Override
            public void chatScrollToBottom(boolean scrollState) {
                // The badge is hidden only when the list reaches the bottom; a false state leaves
                // it as it is.
                if(scrollState){
                    mRecordOtherAnimView.hideNewMsg();//隐藏小黄点
                }

            }
        });

       //底部菜单点击回调
        view_bottomMenu.setBottomPopCallBack(new BottomMenuControl.IBottomPopCallBack(){
            @Override
            public void function(int flag) {
                // Menu flag 10 hides the consult guide view if it is present and broadcasts a jump
                // to consultation, tagged as coming from the replay bottom.
                if(flag == 10){
                    if(ToolUtils.NonNull(FBIF(R.id.pv_record_guide_consult))) {
                        FBIF(R.id.pv_record_guide_consult).setVisibility(View.GONE);
                    }
                    LivingBroadcastElement.sendBroadcast(AppContextHolder5.context(),"duia.jump.CONSULTATION","回放底部");
                }else if(flag == 13){//课后题
                    callBack.ClickQuestion();
                }else if(flag == 11){
                    // Flag 11 moves the builder's side pager to page 1 with animation.
                    viewBuilder.getRecordSideViewPager().setCurrentItem(1,true);
                }else if(flag == 14){//分享
                    viewBuilder.getControlView().showFunctionShare();
                }else if(flag == 15){//购买
                    viewBuilder.getDGView().showDG();
                }else if(flag == 16 || flag == 10){//积分
                    viewBuilder.getRecordSideViewPager().setCurrentItem(1,true);
                    LivingBroadcastElement.sendBroadcast(getActivity(),"duia.living.SCORE","record","vertical");
                }else if(flag == 23){
                    if(ToolUtils.NonNull(FBIF(R.id.pv_record_guide_data))) {
                        FBIF(R.id.pv_record_guide_data).setVisibility(View.GONE);
                    }
                    // Flag 23 hides the data guide view if it is present and then opens the
                    // login-OK dialog variant or the go-login variant, depending on login state.
                    if(UserInfoHelper.isLogin()){
                        LivingDialogUtils.showZLLogin(getActivity().getSupportFragmentManager(), LivingDialogUtils.DialogEnum.DIALOG_ZL_LOGIN_OK);
                    }else{
                        LivingDialogUtils.showZLLogin(getActivity().getSupportFragmentManager(), LivingDialogUtils.DialogEnum.DIALOG_ZL_GOLOGIN);
                    }
                }else if(flag == 19){//分享朋友圈
                    LivingShareView.onShare(viewBuilder.getControlView(), "duia.share.FRIENDCIRCLE");
                    // After sharing to the friend circle, the menu's rotation is set back to
                    // RECOVER 800 ms later on the main looper.
                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view_bottomMenu.startRotation(BottomMenuControl.RECOVER);
                        }
                    },800);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }




    @Override
    public void notifyChatDataByComplete(List<DuiaChatMessage> messages) {
        // Replaces the whole list with the completed batch, hides a visible badge and then turns
        // auto-scroll back on. Nothing happens while viewManager is null.
        if (viewManager != null) {
            viewManager.setMessages(messages);
            if(mRecordOtherAnimView !=null&& mRecordOtherAnimView.getVisibility() ==  View.VISIBLE){
                mRecordOtherAnimView.hideNewMsg();
            }
            viewManager.getChatMessageAdapter().setIsAutoScroll(true,true);
        }
    }
    /**
     * Batch last applied by notifyChatDataBySeenk; while it is non-empty, later seek notifications
     * are ignored until a PLAY_SEEKTOUCH one clears it.
     */
    List<DuiaChatMessage> lastMsgList = new ArrayList<>();
    @Override
    public void notifyChatDataBySeenk(final List<DuiaChatMessage> messages, final Contract.PlayModel playMode) {
        MainThreadHelper.runInMainThread(1,new MainThreadHelper.Callback() {
            @Override
            public void mianThreadCallBack(int task) {
                // This locks the MainThreadHelper.Callback instance, which is new on every call, so
                // it does not serialize separate calls. Ordering comes from running on the main
                // thread.
                synchronized (this) {
                    try {
                        // A null or empty batch returns before the clear, so an empty touch seek
                        // leaves the earlier guard in place.
                        if (messages == null || (messages != null && messages.size() == 0)) {
                            return;
                        }
                        if (playMode == Contract.PlayModel.PLAY_SEEKTOUCH) {
                            lastMsgList.clear();
                        }
                        //如果执行过了，直接返回，不再进行数据处理
                        if (lastMsgList.size() > 0) {
                            return;
                        }
                        // The batch is recorded before display, so it blocks later calls even when
                        // viewManager is null and nothing was shown.
                        lastMsgList.addAll(messages);
                        if (viewManager != null) {
                            if (viewManager != null) {
                                viewManager.setMessages(messages);
                                if(mRecordOtherAnimView !=null &&mRecordOtherAnimView.getVisibility() == View.VISIBLE){
                                    mRecordOtherAnimView.hideNewMsg();
                                }
                            }
                        }
                    }catch (Exception e){
                        // Any exception from the update is only printed, so it does not leave the
                        // main-thread callback.
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public void notifyChatDataOneByOne(final DuiaChatMessage messages) {
        MainThreadHelper.runInMainThread(1,new MainThreadHelper.Callback() {
            @Override
            public void mianThreadCallBack(int task) {
                if (viewManager != null) {
                    LoggerHelper.e("[message]"+messages.toString(),"",false,"回放>>"+"行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    // Appends one message to the list and also sends it to the danmaku control
                    // created in initDataAfterView.
                    viewManager.addMessage(messages);
                    DanmuUtil.danmu(messages, mDanmuControl);//弹幕
                }
            }
        });

    }

    /**
     * 下拉加载更多聊天记录
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Pull-to-refresh waits 500 ms and then stops the spinner. refreshMore returning false
            // means no older history is left, which shows the no-more-data toast.
            new Handler().postDelayed( new Runnable() {
                @Override
                public void run() {
                    viewManager.getSrl_chat_content().setRefreshing(false);
                    if (!viewManager.refreshMore()) {
                        ToastUtils.showCenterMessage("没有更多数据可加载");
                    }
                }
            },500);

        }
    };

    public void setViewBuilder(RecordViewBuilder viewBuilder) {
        this.viewBuilder = viewBuilder;
    }

    public void setDataBuilder(RecordDataBuilder dataBuilder) {
        this.dataBuilder = dataBuilder;
    }


    public void setCallBack(RecordPageTransmitClickCallback callBack) {
        this.callBack = callBack;
    }

    public RecordViewBuilder getViewBuilder() {
        return viewBuilder;
    }

    public RecordDataBuilder getDataBuilder() {
        return dataBuilder;
    }

    public RecordPageTransmitClickCallback getCallBack() {
        return callBack;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bottom menu is hidden in landscape and shown again in portrait; nothing happens if
        // it was never found.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏

            if(view_bottomMenu != null) {
                view_bottomMenu.setVisibility(View.GONE);
            }
        } else {
            //竖屏

            if(view_bottomMenu != null) {
                view_bottomMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.lv_layout_bottomchat;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The danmaku control exists only after initDataAfterView ran with a builder, hence the
        // null check.
        if(mDanmuControl!=null){
            mDanmuControl.destroy();
        }
    }

    /**
     *
     * 启动底部菜单引导动画
     */
    public void startCourseMenuAnim() {
        // The menu may be null if it was not found on the chat page, so the guide animation is
        // skipped then.
        if(view_bottomMenu!=null){
            view_bottomMenu.startCourseMenuAnim();
        }
    }
}
