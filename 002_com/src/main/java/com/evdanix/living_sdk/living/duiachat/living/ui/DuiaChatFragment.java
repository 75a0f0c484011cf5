package com.evdanix.living_sdk.living.duiachat.living.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import duia.duiaapp.login.core.helper.ApplicationsHelper;
import duia.living.sdk.core.base.BaseViewImpl;
import com.evdanix.living_sdk.core.helper.BindingClickHelper;
import com.evdanix.library.share.ToastHelper;
import com.evdanix.living_sdk.core.helper.XNHelper;
import duia.living.sdk.core.helper.common.Logger;
import com.evdanix.tool_core.utils.NetworkUtils;
import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.living_sdk.living.duiachat.living.adapter.DuiaChatAdapter;
import com.evdanix.living_sdk.living.duiachat.living.adapter.DuiaExpAdapter;
import com.evdanix.living_sdk.living.duiachat.living.adapter.DuiaGiftAdapter;
import com.evdanix.living_sdk.living.duiachat.living.adapter.DuiaImgPagerAdapter;
import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.living.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatManager;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatPresenter;
import com.evdanix.living_sdk.living.duiachat.living.util.ChatUtil;
import com.evdanix.living_sdk.living.duiachat.living.view.CoolingView;
import com.evdanix.living_sdk.living.duiachat.living.view.PercentLemon;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaLivingStatusMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.OnKeyDownMsg;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.video.utils.DensityUtil;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.evdanix.living_sdk.living.view.MyGuideLayout;
import com.belvivan.core.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:fragment---聊天室
 */
public class DuiaChatFragment extends BaseFragment implements DuiaChatView, DuiaPlayerInterface.IKeyBoardListener,TimeCount.onTimeListener{
    private static final String TAG = "DUIA_CHAT";
    private SwipeRefreshLayout srl_chat_content;
    private RecyclerView rv_chat_content;
    private RelativeLayout rl_input_false;
    private LinearLayout ll_input_true;

    private LinearLayout ll_expression_selector;
    private ViewPager vp_expression_selector;
    private LinearLayout lin_chatactionBar;

    private TextView tv_tab_expression,tv_tab_gift;

    private ImageView iv_duia_share;
    public FrameLayout rl_duia_consult;
    private CheckBox cb_duia_chatfilter;



    private ImageView iv_xn_redpoint;
    private ImageView iv_kou1_face,iv_kou2_face;

    private EditText et_chat_content;
    private ImageButton ib_chat_expression;
    private Button bt_chat_send;

    private DuiaChatAdapter mAdapter;

    private LivingInfoBean livingInfo;

    private DuiaChatPresenter presenter;

    private DuiaPlayerInterface.DuiaPlayingInterface playKit;

    private ChatHandler mHandler;
    int clickNum=0;
    int lastDivideNum=0;
    int currentShowType = -1;
    TimeCount timeCount;

    private final int PUBLIC_MSG = 100;//int,公共消息

    boolean mReceiverTag = false;
    private BroadcastReceiver xnReceiver;

	XNTongzhiListenr xnTongzhiListenr;

	public static interface XNTongzhiListenr {
        public void closXNTongzhiView();
        public  void showXNTongzhiView();
    }

	public void setXNTongzhiListener(XNTongzhiListenr xnTongzhiListenr){
		this.xnTongzhiListenr=xnTongzhiListenr;
	}
    @Override
    public void itsTimeToDo(int id) {
        switch (id){
            case 1:
                clickNum=clickNum-(clickNum%10);
                break;
        }
    }

    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        public SpaceItemDecoration(int space) {
            mSpace=space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom= mSpace;//在这里设置距离，Bottom就是设置底部距离

        }

    }
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.duia_living_fragment_chat;
    }

    @Override
    protected String getLogTagName() {
        return TAG;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null){
            Logger.X.e(TAG,"DuiaChatFragment is onActivityCreated playKit"+playKit+"livingInfo"+livingInfo);
            if (playKit == null){
                if (getActivity()!=null)getActivity().finish();
            }else if (livingInfo == null){
                livingInfo = (LivingInfoBean) savedInstanceState.getSerializable("livingInfo");
            }
            Logger.X.e(TAG,"DuiaChatFragment is onActivityCreated playKit"+playKit+"livingInfo"+livingInfo);
        }

        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight/3;
    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        super.findView(contentView, savedInstanceState);
        srl_chat_content = (SwipeRefreshLayout) findViewById(R.id.srl_chat_content);
        rv_chat_content = (RecyclerView) findViewById(R.id.rv_chat_content);
        rl_input_false = (RelativeLayout) findViewById(R.id.rl_input_false);
        ll_input_true = (LinearLayout) findViewById(R.id.ll_input_true);

        ll_expression_selector = (LinearLayout)findViewById(R.id.ll_expression_selector);
        vp_expression_selector = (ViewPager) findViewById(R.id.vp_expression_selector);

        lin_chatactionBar = (LinearLayout)findViewById(R.id.lin_chatactionBar);

        tv_tab_expression = (TextView)findViewById(R.id.tv_tab_expression);
        tv_tab_gift = (TextView)findViewById(R.id.tv_tab_gift);

        iv_duia_share = (ImageView)findViewById(R.id.iv_duia_share);
        rl_duia_consult = (FrameLayout) findViewById(R.id.rl_duia_consult);
        cb_duia_chatfilter = (CheckBox)findViewById(R.id.cb_duia_chatfilter);

        iv_xn_redpoint = (ImageView) findViewById(R.id.iv_xn_redpoint);

        iv_kou1_face = (ImageView) findViewById(R.id.iv_kou1_face);
        iv_kou2_face = (ImageView) findViewById(R.id.iv_kou2_face);

        et_chat_content = (EditText) findViewById(R.id.et_chat_content);
        ib_chat_expression = (ImageButton)findViewById(R.id.ib_chat_expression);
        bt_chat_send = (Button)findViewById(R.id.bt_chat_send);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        Logger.X.e("DuiaChatFragment--initView--playKit:"+playKit+"--livingInfo"+livingInfo);
        if (playKit == null){
            ToastHelper.showShort("异常！请稍后重新进入");
            if (getActivity()!=null)getActivity().finish();
        }else {
            ChatManager.get().init(getActivity(),playKit);
            EventBus.getDefault().register(this);
            initExpressionPage();
            initButtonState();
            BindingClickHelper.setTextChangesListener(et_chat_content, new BaseViewImpl.TextViewChanges() {
                @Override
                public void onTextViewChanges(CharSequence s) {
                    if(s.length()>0){
                        bt_chat_send.setBackgroundResource(R.drawable.send_button_sel);
                    }else{
                        bt_chat_send.setBackgroundResource(R.drawable.send_button_normal);
                    }
                }
            });
            et_chat_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(ll_expression_selector.getVisibility()==View.VISIBLE){
                        ll_expression_selector.setVisibility(View.GONE);
                    }
                    et_chat_content.setFocusable(true);
                    et_chat_content.setFocusableInTouchMode(true);
                    return false;
                }
            });
        }


    }

    public boolean getViewpager(){
        if (ll_expression_selector!=null&&ll_expression_selector.getVisibility()==View.VISIBLE){
            return true;
        }
        return false;

    }
    /**
     * 表情，礼物布局
     */
    private void initExpressionPage() {
        List<View> viewList=new ArrayList<>();
        GridView gridView1 = getGridView();
        DuiaExpAdapter adapter = new DuiaExpAdapter(getContext(), new DuiaExpAdapter.SelectInterface() {
            @Override
            public void select(String str, Drawable drawable) {
                presenter.onSelectExp(str,drawable);
            }
        });
        gridView1.setAdapter(adapter);
        GridView gridView2 = getGridView();
        DuiaGiftAdapter adapter2 = new DuiaGiftAdapter(getContext(), new DuiaGiftAdapter.SelectInterface() {
            @Override
            public void select(String str, Drawable drawable,View view) {
                presenter.onSelectGift(str,drawable,view);
            }

        });
        gridView2.setAdapter(adapter2);
        viewList.add(gridView1);
        viewList.add(gridView2);
        DuiaImgPagerAdapter pagerAdapter=new DuiaImgPagerAdapter(viewList);
        vp_expression_selector.setAdapter(pagerAdapter);
    }


    private GridView getGridView() {
        GridView gridView = new GridView(getContext());
        gridView.setGravity(Gravity.CENTER_HORIZONTAL);
        gridView.setHorizontalSpacing(DensityUtil.dip2px(getContext(),20));
        gridView.setVerticalSpacing(DensityUtil.dip2px(getContext(),10));
        gridView.setNumColumns(6);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//去掉每个item点击时缺省的框
        return gridView;
    }

    private void initButtonState() {
        if(livingInfo==null){
            return;
        }
        if (!LivingVodHelper.containAction(livingInfo.getActionConfig(),2048)){
            rl_duia_consult.setVisibility(View.GONE);
        }else{
            rl_duia_consult.setVisibility(View.VISIBLE);
        }
        if (!LVDataTransfer.getInstance().getLvData().containAction(1024)){
            iv_duia_share.setVisibility(View.GONE);
        }else{
            iv_duia_share.setVisibility(View.VISIBLE);
        }
        if (LivingVodHelper.containAction(livingInfo.getActionConfig(), 1)){
            cb_duia_chatfilter.setVisibility(View.GONE);
        }else if (LivingVodHelper.containAction(livingInfo.getActionConfig(), 8)){
            cb_duia_chatfilter.setVisibility(View.GONE);
        }else{
            cb_duia_chatfilter.setVisibility(View.VISIBLE);
            final SPUtils spUtils = new SPUtils(getActivity(),"SP_NAME_CHAT");
            if (spUtils.getInt("SP_KEY_GUILD_CHATFILTER")<=0){
                // 首次显示聊天过滤的引导层
                frameLayout = (FrameLayout) getActivity().getWindow().getDecorView();
                guideLayout = new MyGuideLayout(getActivity());
                if (rl_duia_consult.getVisibility() == View.GONE){
                    guideLayout.setGuideMargin(R.id.iv_guide_chatfilter,0,0,DensityUtil.dip2px(getActivity(),(float)3),0);
                }
                guideLayout.setGuideClickListener(R.id.iv_guide_chatfilter, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (frameLayout!=null){
                            frameLayout.removeView(guideLayout);
                            guideLayout = null;
                        }
                        spUtils.putInt("SP_KEY_GUILD_CHATFILTER",1);
                    }
                });
                spUtils.putInt("SP_KEY_GUILD_CHATFILTER",1);

            }
        }
    }


    private FrameLayout frameLayout;
    private MyGuideLayout guideLayout;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivingStatusMsgCallback(EventDuiaLivingStatusMsg event) {
        if (frameLayout!=null && guideLayout!=null && guideLayout.getParent()==null){
            frameLayout.addView(guideLayout);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        rl_input_false.setOnClickListener(clickListener);
        iv_duia_share.setOnClickListener(clickListener);
        rl_duia_consult.setOnClickListener(clickListener);
        cb_duia_chatfilter.setOnClickListener(clickListener);

        iv_kou1_face.setOnClickListener(clickListener);
        iv_kou2_face.setOnClickListener(clickListener);

        ib_chat_expression.setOnClickListener(clickListener);
        bt_chat_send.setOnClickListener(clickListener);

        tv_tab_expression.setOnClickListener(clickListener);
        tv_tab_gift.setOnClickListener(clickListener);

        vp_expression_selector.addOnPageChangeListener(pageChangeListener);

        srl_chat_content.setOnRefreshListener(refreshListener);
        srl_chat_content.setColorSchemeColors(ContextCompat.getColor(getActivity(),R.color.living_color_refresh));
    }

    @Override
    public void initData() {
        super.initData();
        if (playKit == null || livingInfo == null){
            return;
        }else{
            initXNReciver();
            resetXNUI();
            timeCount = new TimeCount(2000,1000);
            timeCount.setOnTimeFinish(this,1);
            mHandler = new ChatHandler(this);
            presenter = new DuiaChatPresenter(this);
            presenter.init(livingInfo);
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            itemAnimator.setRemoveDuration(0l);
            itemAnimator.setAddDuration(50l);
            rv_chat_content.setItemAnimator(itemAnimator);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL,false);
            linearLayoutManager.setStackFromEnd(true);
            linearLayoutManager.setReverseLayout(true);
            rv_chat_content.addItemDecoration(new SpaceItemDecoration(30));
            rv_chat_content.setLayoutManager(linearLayoutManager);
            mAdapter = new DuiaChatAdapter(getActivity(),presenter,linearLayoutManager);
            rv_chat_content.setAdapter(mAdapter);

            rv_chat_content.setHasFixedSize(true);
            rv_chat_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()== MotionEvent.ACTION_DOWN){
                        if (ll_input_true.getVisibility() == View.VISIBLE) {
                            closeInput();
                            try {
                                ChatUtil.closeInputMethod(getActivity());
                            }catch (Exception e){
                                Logger.e("DuiaChatFragment","e:键盘收"+e.toString());
                            }

                        }
                        timeCount.cancel();
                        timeCount.start();
                        EventBus.getDefault().post(new EventBradaBexMsg(11,-1));
                        // 每点击10次切换一次提示类型
                        clickNum++;
                        int divideNum=clickNum/10;
                        if(divideNum!=lastDivideNum){
                            currentShowType=divideNum%5;
                            EventBus.getDefault().post(new EventBradaBexMsg(11,currentShowType));
                            lastDivideNum=divideNum;
                        }
                    }
                    return false;
                }
            });

            rv_chat_content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (bottom < oldBottom) {
                        rv_chat_content.post(new Runnable() {
                            @Override
                            public void run() {
                                rv_chat_content.scrollToPosition(0);
                                mAdapter.setIsAutoScroll(true);
                            }
                        });
                    }
                }
            });
            rv_chat_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition != 0) {
                            mAdapter.setIsAutoScroll(false);
                        } else {
                            mAdapter.setIsAutoScroll(true);
                        }
                    }
                }
            });
        }
    }
    public void setxiaoNeng(boolean showXNImg) {
        if (iv_xn_redpoint != null) {
            if (showXNImg) {
                iv_xn_redpoint.setVisibility(View.VISIBLE);
            } else {
                iv_xn_redpoint.setVisibility(View.GONE);
            }
        }
    }
    int screenHeight = 0;
    int keyHeight = 0;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rl_input_false) {
                if (LivingVodHelper.containAction(livingInfo.getActionConfig(), 8)){
                    ToastHelper.showCenterMessage("旁听课不能发言");
                }else{
                    presenter.openInput();
                }

            } else if (id == R.id.iv_duia_share) {
                presenter.onShareMSG(getActivity());

            } else if (id == R.id.cb_duia_chatfilter) {
                presenter.onChatFilter(!mAdapter.getShowType());

            } else if (id == R.id.rl_duia_consult) {
                presenter.onConsultMSG(getActivity());
                iv_xn_redpoint.setVisibility(View.GONE);
                xnTongzhiListenr.closXNTongzhiView();
                presenter.tongJi(0,getActivity());

            } else if (id == R.id.iv_kou1_face) {
                et_chat_content.setText(R.string.liaotiankou1);
                bt_chat_send.performClick();

            } else if (id == R.id.iv_kou2_face) {
                et_chat_content.setText(R.string.liaotiankou2);
                bt_chat_send.performClick();

            } else if (id == R.id.ib_chat_expression) {
                presenter.openViewPager(1);

            } else if (id == R.id.bt_chat_send) {
                sendMessage();

            } else if (id == R.id.tv_tab_expression) {
                vp_expression_selector.setCurrentItem(0);


            } else if (id == R.id.tv_tab_gift) {
                vp_expression_selector.setCurrentItem(1);


            }
        }
    };
    ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position==0){
                tv_tab_gift.setBackgroundResource(R.color.fff);
                tv_tab_expression.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.cl_e3e3e3));
            }else if (position==1){
                tv_tab_gift.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.cl_e3e3e3));
                tv_tab_expression.setBackgroundResource(R.color.fff);

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private void sendMessage() {
        closeInput();
        String text = et_chat_content.getText().toString().trim();
        String errorStr = ChatUtil.checkSendMSG(getActivity(), text);
        if(!TextUtils.isEmpty(errorStr)){
            ToastHelper.showCenterMessage(errorStr);
            return;
        }
        if (!NetworkUtils.isConnected()){
            ToastHelper.showCenterMessage(LivingUtil.context.getString(R.string.net_error_tip));
            return;
        }
        DuiaChatMessage chatMessage = new DuiaChatMessage();
        chatMessage.setSendName(livingInfo.getNickName());
        chatMessage.setStr_text(text);
        chatMessage.setStr_rich(text);
        presenter.sendMessage(getActivity(),chatMessage);

        et_chat_content.setText("");
        ChatUtil.closeInputMethod(getActivity());
    }

    @Override
    public void onSelectExp(String text, Drawable drawable) {
        et_chat_content.getText().insert(et_chat_content.getSelectionStart(), presenter.convetToSpan(text));
    }



    @Override
    public void onSelectGift(String text, Drawable drawable,View view) {
        if (!NetworkUtils.isConnected()){
            ToastHelper.showCenterMessage(LivingUtil.context.getString(R.string.net_error_tip));
            return;
        }
        if (!(view instanceof CoolingView)){
            return;
        }
        final CoolingView cv = (CoolingView) view;
        if (cv.getIv_Cooling().getVisibility()==View.GONE) {
            cv.resetViewState();
            if (cv.getViewState() == CoolingView.STATE.idle) {
                et_chat_content.setText(text);
                bt_chat_send.performClick();
                cv.startCount();
                CoolingView.callBack = new PercentLemon.IdleCallBack() {
                    @Override
                    public void viewIdleOrNot() {
                        cv.resetViewState();
                    }
                };
            }
        }


    }


    @Override
    public void onMessage(DuiaChatMessage msg) {
        Message message = Message.obtain();
        message.what = PUBLIC_MSG;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    @Override
    public void openInput() {
        EventBus.getDefault().post(new EventBradaBexMsg(11, "gone"));
        rl_input_false.setVisibility(View.GONE);
        ll_input_true.setVisibility(View.VISIBLE);
        et_chat_content.requestFocus();
        lin_chatactionBar.setVisibility(View.VISIBLE);
        ChatUtil.showInputMethod(getContext(), et_chat_content);
        ll_expression_selector.setVisibility(View.GONE);
    }


    @Override
    public void closeInput() {
        if(LivingVodHelper.containAction(livingInfo.getActionConfig(),2)){
            EventBus.getDefault().post(new EventBradaBexMsg(11, "hidePeople"));
        }else{
            EventBus.getDefault().post(new EventBradaBexMsg(11, "visible"));
        }
        et_chat_content.clearFocus();
        rl_input_false.setVisibility(View.VISIBLE);
        ll_input_true.setVisibility(View.GONE);
        ll_expression_selector.setVisibility(View.GONE);
        try {
            LivingUtil.hiddenInput(getActivity());
        } catch (Exception e) { }
    }

    @Override
    public void onChatFilter(boolean ischeck) {
        mAdapter.setShowType(ischeck);

    }

    @Override
    public void openViewPager(int type) {
        if (ll_expression_selector.getVisibility()==View.VISIBLE){
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isOpen = manager.isActive();
            if (isOpen){
                if (type==1){
                    closeInput();
                }else{
                    openInput();
                }
            }else{
                closeInput();
            }
            ll_expression_selector.setVisibility(View.GONE);
        }else {
            if (rl_input_false.getVisibility() == View.VISIBLE) {
                openInput();
            } else {
                ll_expression_selector.setVisibility(View.VISIBLE);
                ChatUtil.closeInputMethod(getActivity());
            }
        }
    }

    @Override
    public void keyboadState(int keyborader) {
        switch (keyborader) {
            case -2://键盘收起
                if(ll_expression_selector.getVisibility()!= View.VISIBLE){
                    presenter.closeInput();
                }
                break;
            case -3://键盘弹出
                if (getActivity()!=null){
                    InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    boolean isOpen = manager.isActive();
                    if(isOpen&& ll_expression_selector.getVisibility() == View.VISIBLE){
                        presenter.openViewPager(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("livingInfo",livingInfo);
    }

    @Override
    public void onDestroy() {
        if(presenter!=null){
            presenter.destroy();
        }
        if (xnReceiver!=null){
            if (mReceiverTag) {
                getActivity().unregisterReceiver(xnReceiver);
            }
            xnReceiver = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class ChatHandler extends Handler {
        WeakReference<DuiaChatFragment> weakReference;
        public ChatHandler(DuiaChatFragment activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case PUBLIC_MSG:
                    DuiaChatMessage chatMessage = (DuiaChatMessage) msg.obj;
                    if (chatMessage!=null){
                        mAdapter.addItem(chatMessage);
                    }
                    break;
            }
        }
    }

    public void setPlayKit(DuiaPlayerInterface.DuiaPlayingInterface playKit) {
        this.playKit = playKit;
    }

    public void setLivingInfo(LivingInfoBean livingInfo) {
        this.livingInfo = livingInfo;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (ll_input_true.getVisibility() == View.VISIBLE){
                closeInput();
                return false;
            }else{
                EventBus.getDefault().post(new OnKeyDownMsg());
                return true;
            }
        }
        return false;
    }
    private void resetXNUI(int total) {
        if(total!=0){
            if (!livingInfo.isVIP() && LivingVodHelper.containAction(livingInfo.getActionConfig(),2048)) {
                iv_xn_redpoint.setVisibility(View.VISIBLE);
				xnTongzhiListenr.showXNTongzhiView();
            }
        }else{
            iv_xn_redpoint.setVisibility(View.GONE);
        }
    }
    private void initXNReciver() {
        if (xnReceiver == null){
            final IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(XNHelper.getLivingSdkReceiverAction(".livingsdk.action.xntips"));
            xnReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals(XNHelper.getLivingSdkReceiverAction(".livingsdk.action.xntips"))) {
                        int total = intent.getIntExtra("total", 0);
                        resetXNUI(total);
                    }
                }
            };
            if (!livingInfo.isVIP()&&LivingVodHelper.containAction(livingInfo.getActionConfig(),2048)) {
                getActivity().registerReceiver(xnReceiver, mFilter);
                mReceiverTag = true;
            }
        }
    }
    private void resetXNUI() {
        Intent intent=new Intent();
        intent.setAction(ApplicationsHelper.context().getPackageName() + "xnunreadmessage");
        getActivity().sendBroadcast(intent);

    }


    SwipeRefreshLayout.OnRefreshListener refreshListener=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new android.os.Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    srl_chat_content.setRefreshing(false);
                    if (!mAdapter.refreshMore()){
                        ToastHelper.showCenterMessage("没有更多数据可加载");
                    }
                }
            }.sendEmptyMessageDelayed(0,500);

        }
    };
}
