/*
 * Runs the chat panel of a live or playback screen around a GSImplChatView. It switches the input
 * area between a collapsed bar, a text-entry row and an emoji panel. Clicks, keyboard-state
 * callbacks and the chat view's hideOrShowBtn callback each post message codes to handleView,
 * which changes visibility and shows or hides the soft keyboard. EventBus carries traffic both
 * ways: type 13 and type 2 messages come in, and types 11, 18 and 19 go out. The touch listener
 * uses timeCount and the handler uses imm, both created in initData, so those callbacks need
 * initData to have run first.
 */
package com.evdanix.living_sdk.living;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.config.cache.store.strings.AppStringStore;
import com.evdanix.access.config.state.LivingAccess;
import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.ui.control.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.share.ShareBiz;
import com.evdanix.living_sdk.living.ui.vod.chatbiz.VODFragmentContract;
import com.evdanix.living_sdk.living.util.LivingShareUtils;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.belvivan.core.BaseFragment;
import com.gensee.view.ConstantsUtils;
import com.gensee.view.GSImplChatView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 聊天界面，连接GSImplChatView。
 */
@NBSInstrumented
public class LivingChatFragment extends BaseFragment implements DuiaPlayerInterface.IKeyBoardListener, TimeCount.onTimeListener {
    private static final String TAG = "LivingChatFragment";
    public View view;
    public GSImplChatView chatView;
    private LinearLayout expressionLayout;
    LinearLayout shuru_re;
    LinearLayout ll_btn_right;
    private RelativeLayout chat_edittext_rl;
    RelativeLayout chat_edittext_rl1;
    private RelativeLayout re_shurukuang;
    private ListView listview;
    public EditText et_text;
    ImageButton sendbutton;
    private ImageButton expressionbuttton;
    LinearLayout viewpageexpressionlinear;
    private ViewGroup chatGroup;
    /**
     * Natural height of chat_ll, measured in initData and handed to the host activity.
     */
    private int chatGroupHeight;//聊天窗口的高度
    /**
     * Receives chatView in initData, but only if it was set before initData ran.
     */
    private DuiaPlayerInterface.ISetChatView iSetChatView;
    /**
     * Copied into chatView only in initData. It is also read by the consult-button rules in
     * initData, updateXN and ifOpenXNReceiver.
     */
    public boolean isUserVip;
    private ImageView iv_share;// 分享

    public RelativeLayout rl_zx;
    public ImageView zixun_huang;
    public ImageView xn_red;
    ShareBiz shareBiz;

    /**
     * Set through setSkuId. Used in the share link and in the consult visibility rule, where 4 and
     * 202 are excluded.
     */
    int skuid;
    /**
     * Restarted on every list touch. When it ends it calls itsTimeToDo with type 1, as registered
     * in initData.
     */
    TimeCount timeCount;// 倒计时事件
    /**
     * Total taps on the chat list. itsTimeToDo rounds it down to a multiple of ten.
     */
    int clickNum = 0;
    /**
     * clickNum / 10 at the last type change, so a new show type is posted only when a new block of
     * ten is reached.
     */
    int lastDivideNum = 0;
    /**
     * Cycles 0 to 4, one step per ten taps. It starts at -1 until the first change.
     */
    int currentShowType = -1;

    /**
     * Host activity, cast in initData and null before then.
     */
    LivingSDKBaseActivity activity;

    /**
     * When true, tapping the collapsed input bar only shows a toast and never opens the input row.
     */
    public boolean otherClass;

    Context ctx;

    EventBus eventBus;

    /**
     * Message codes for handleView. They are only compared with msg.what, so they just need to be
     * distinct.
     */
    public static final int OPENINPUTKEYBOARD = 876123239;//弹出输入框
    public static final int CLOSEINPUTKEYBOARD = 878012242;//收回输入框

    public static final int CANINPUT = 108431208;//可以键盘输入
    public static final int RESTOREINPUT = 874717986;//恢复聊天

    /**
     * Static, so the one fragment object is shared by every caller of newInstance.
     */
    private static LivingChatFragment instance;

    private InputMethodManager imm;

    /**
     * Creates the fragment lazily on the first call; each later call returns that same object.
     */
    public static LivingChatFragment newInstance(boolean isok,boolean chatview) {
        if (instance == null) {
            instance = new LivingChatFragment();
        }
        return instance;
    }

    /**
     * The host context must implement VODFragmentContract.saveSignListener, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ctx = context;
        saveSignListener = (VODFragmentContract.saveSignListener) context;// 记录签到
    }

    /**
     * greenrobot EventBus calls this on the main thread. A type 13 message with a HashMap payload
     * is sent on as teacher info. A type 2 message whose payload reads "chatrefresh" redraws the
     * chat list through its adapter. All other messages are ignored.
     */
    public void onEventMainThread(EventBradaBexMsg duiaMsg) {

        /**
         * 接收回复老师，点对点发消息
         */
        if (duiaMsg.getType() == 13) {
            if (duiaMsg.getNeed() instanceof HashMap) {
                sendTeacherInfo((HashMap) duiaMsg.getNeed());
            }

        }else if (duiaMsg.getType() == 2 && duiaMsg.getNeed()!=null ){
            if (duiaMsg.getNeed().toString().equals("chatrefresh")&&chatView!=null){
                if (chatView.ada!=null){
                    chatView.ada.notifyDataSetChanged();
                }
            }
        }

    }


    /**
     * 把老师信息拼成消息，逐条发送
     */
    public void sendTeacherInfo(HashMap hashMap) {
        if (et_text != null && hashMap != null) {
            String title = "{";
            String url = "{";
            if (hashMap.containsKey("title")) {
                title = "{'title':'" + hashMap.get("title") + "',";
            }

            if (hashMap.containsKey("imgUrl")) {
                url = title + "'imgUrl':'" + hashMap.get("imgUrl") + "',";
            }else{
                url=title;
            }
            // Saved so that each sent message can start again from the title and imgUrl part.
            String prefix = url;

            Iterator<Object> iterator = hashMap.keySet().iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                if (hashMap.get(key) instanceof String[]) {
                    String[] values = (String[]) hashMap.get(key);
                    for (int i = 0; i < values.length; i++) {
                        String value = values[i];
                        // An empty element adds nothing, but the trim-and-send step below still
                        // runs on the current text.
                        if (!TextUtils.isEmpty(value)) {
                            url = url + "'" + key.toString() + "':'" + value + "',";
                        }

                        // Drops the trailing comma before sending. Without a connection, url keeps
                        // the trimmed text and the next element is appended after it.
                        if (!TextUtils.isEmpty(url) && url.lastIndexOf(",") >= 0) {
                            url = url.substring(0, url.lastIndexOf(","));
                            if (LivingUtils.hasNetWorkConection(ctx)) {
                                et_text.setText(getString(LivingResIds.StringRes.liaotian_info) + url + "}");
                                sendbutton.performClick();
                                // After a send the prefix is reset to the title/imgUrl prefix
                                // computed above, so later messages carry the same prefix.
                                url = prefix;
                            }
                        }
                    }

                }
            }


        }
    }

    /**
     * Uses imm from initData. Hiding goes through et_text's window token, so it closes whatever
     * keyboard that window has.
     */
    public void setKeyBoard(boolean isOpen) {
       if (isOpen){
           imm.showSoftInput(et_text,0);
       }else{
           imm.hideSoftInputFromWindow(et_text.getWindowToken(),0);
       }
    }

    /**
     * Null-checked, so it can be called before findView has bound xn_red.
     */
    public void setxiaoNeng(boolean visible){
        if (xn_red!=null){
            if (visible){
                xn_red.setVisibility(View.VISIBLE);
            }else{
                xn_red.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        super.onClick(v);

        // CANINPUT is queued before OPENINPUTKEYBOARD. The handler runs them in order, so the
        // input row is visible and focused before the keyboard is requested for et_text.
        if (v.getId() == LivingResIds.IdRes.chat_edittext_rl1) {
            if (otherClass) {
                LivingToast.showToast(ctx, "旁听班级不提供发言", Toast.LENGTH_SHORT);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            handleView.sendEmptyMessage(CANINPUT);
            handleView.sendEmptyMessage(OPENINPUTKEYBOARD);
        } else if (LivingResIds.IdRes.zixun_huang == v.getId()) {
            MobclickAgent.onEvent(ctx,"zixun_of_bottom");
            xn_red.setVisibility(View.GONE);
            setKeyBoard(false);
            activity.click(v);
        }
        // Every return path closes the trace that was opened at the top.
        NBSEventTraceEngine.onClickEventExit();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        // Resets a static flag in ConstantsUtils that outlives this fragment.
        ConstantsUtils.isAllow = false;

        // The chat view's shared autoClickListener is called only when the emoji panel is still
        // showing at teardown.
        if (viewpageexpressionlinear!=null&&viewpageexpressionlinear.getVisibility()== View.VISIBLE){
            GSImplChatView.autoClickListener.ControlClick();
        }
    }


    @Override
    public void itsTimeToDo(int timeType) {
        // Drops taps that have not yet completed a block of ten once tapping pauses. For example,
        // clickNum 23 gives residue 3 and becomes 20, so lastDivideNum stays at 2.
        if (timeType == 1) {
            int residue = clickNum % 10;//对10求余
            clickNum = clickNum - residue;

        }
    }

    public void setSkuId(int id) {
        this.skuid = id;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        super.findView(view, savedInstanceState);

        this.view = view;
        chatView = (GSImplChatView) view.findViewById(LivingResIds.IdRes.impchatview);
        expressionLayout = (LinearLayout) chatView.findViewById(LivingResIds.IdRes.viewpageexpressionlinear);
        chat_edittext_rl = (RelativeLayout) chatView.findViewById(LivingResIds.IdRes.chat_edittext_rl);
        ll_btn_right = (LinearLayout) chatView.findViewById(LivingResIds.IdRes.ll_btn_right);
        re_shurukuang = (RelativeLayout) chatView.findViewById(LivingResIds.IdRes.re_shurukuang);
        chat_edittext_rl1 = (RelativeLayout) chatView.findViewById(LivingResIds.IdRes.chat_edittext_rl1);
        sendbutton = (ImageButton) chatView.findViewById(LivingResIds.IdRes.sendbutton);
        expressionbuttton = (ImageButton) chatView.findViewById(LivingResIds.IdRes.expressionbuttton);
        viewpageexpressionlinear = (LinearLayout) chatView.findViewById(LivingResIds.IdRes.viewpageexpressionlinear);
        shuru_re = (LinearLayout) chatView.findViewById(LivingResIds.IdRes.shuru_re);
        iv_share = (ImageView) chatView.findViewById(LivingResIds.IdRes.iv_share);
        listview = (ListView) chatView.findViewById(LivingResIds.IdRes.talkingcontext);
        et_text = (EditText) chatView.findViewById(LivingResIds.IdRes.edittalking);
        chatGroup = (ViewGroup) chatView.findViewById(LivingResIds.IdRes.chat_ll);
        rl_zx = (RelativeLayout) chatView.findViewById(LivingResIds.IdRes.rl_zx);
        zixun_huang = (ImageView) chatView.findViewById(LivingResIds.IdRes.zixun_huang);
        xn_red = (ImageView) chatView.findViewById(LivingResIds.IdRes.imgxnred_frag);
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        /**
         * 点播的url，startTime,月,日
         */
        chatView.Urladdress = ((LivingSDKActivity)getActivity()).urlAddress;
        chatView.startTime = ((LivingSDKActivity)getActivity()).startTime;
        chatView.month= ((LivingSDKActivity)getActivity()).month;
        chatView.day= ((LivingSDKActivity)getActivity()).day;

        chat_edittext_rl1.setOnClickListener(this);

        zixun_huang.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();

        /**
         * 点击聊天列表，按点击次数切换展示的内容
         */
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: the tenth tap makes divideNum 1, which differs from 0, so show type 1
                // is posted. The fiftieth tap gives 5 % 5, which is type 0. Every tap first posts
                // type 11 with -1 and restarts the timer.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    timeCount.cancel();
                    timeCount.start();
                    EventBus.getDefault().post(new EventBradaBexMsg(11, -1));
                    clickNum++;
                    int divideNum = clickNum / 10;
                    if (divideNum != lastDivideNum) {
                        currentShowType = divideNum % 5;
                        EventBus.getDefault().post(new EventBradaBexMsg(11, currentShowType));
                        lastDivideNum = divideNum;
                    }
                }
                // Returning false leaves the event to the list, so scrolling and item clicks still
                // work.
                return false;
            }
        });

        /**
         * 分享监听
         */
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);

                if (!LivingAccess.getInstance().shareEnabled) {
                    LivingToast.showToast(getActivity(),getActivity().getResources().getString(LivingResIds.StringRes.nosharecurrent), Toast.LENGTH_SHORT);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                if (activity != null) {
                    /**
                     * 1. 班級大课，video编号大于9就取起前面9个编号的字符串+...为最终string
                     * 2. 内容拼接
                     * 3. 返回share的url
                     */
                    String contentStr = activity.stringExtra;
                    // Example: an 11-character stringExtra "ABCDEFGHIJK" becomes "ABCDEFGHI...".
                    if (!"".equals(StringUtils.subStrNull(contentStr)) && contentStr.length() > 9) {
                        contentStr = contentStr.substring(0, 9) + "...";
                    }
                    String content = String.format(getString(LivingResIds.StringRes.living_share_content), activity.skuName, contentStr);
                    String picUrl = "http://www.livecourse.example/videoLive/public/govod/multiGovod?sku=" + skuid + "&isSkuIndex=1";
                    LivingShareUtils.showOnekeyshare(ctx, null, false, content, getString(LivingResIds.StringRes.share_picurl), picUrl);
                }
                shareBiz=new ShareBiz(ctx);
                // The share is recorded only when the intent carries a LIVEID other than 0 and the
                // default -1.
                if(getActivity()!=null&&getActivity().getIntent()!=null){
                    int liveId=getActivity().getIntent().getIntExtra("LIVEID",-1);
                    if(liveId!=0&&liveId!=-1){
                        shareBiz.saveShareStatus(liveId);
                    }

                }
                // Runs after every allowed share tap, even when activity is null and no share
                // sheet opened.
                if (saveSignListener!=null){
                    saveSignListener.saveSignFromLOCF();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        chatView.setValues(new GSImplChatView.hideOrShowBtn() {

            @Override
            public void setMethod(int i, boolean hide) {
                // When i is 1 and the emoji panel is open, a non-hide call restores the collapsed
                // bar and posts "visible". When i is 1 and the panel is closed, autoClickFlag is
                // flipped and the keyboard is hidden. When i is 3, the keyboard is closed, the
                // panel is hidden and the bar is restored. Any other i only hides the panel.
                if (i == 1) {
                    if (viewpageexpressionlinear.getVisibility() == View.VISIBLE) {
                        /**
                         * 1.表情窗口关闭
                         * 2.键盘输入框弹起
                         */

                        if (!hide) {
                            handleView.sendEmptyMessage(RESTOREINPUT);
                            eventBus.post(new EventBradaBexMsg(11, "visible"));
                        }
                    } else {
                        LivingUtil.autoClickFlag = LivingUtil.autoClickFlag ? false : true;
                        handleView.sendEmptyMessage(CLOSEINPUTKEYBOARD);
                    }
                } else if (i == 3) {
                    /**
                     * 1.键盘收起
                     * 2.表情窗口关闭，恢复输入框
                     */
                    handleView.sendEmptyMessage(CLOSEINPUTKEYBOARD);
                    viewpageexpressionlinear.setVisibility(View.GONE);
                    handleView.sendEmptyMessage(RESTOREINPUT);

                } else {
                    viewpageexpressionlinear.setVisibility(View.GONE);
                }
            }

        });



        et_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Mirrors input focus into a static flag, and any focus change clears
                // autoClickFlag.
                LivingUtil.KeyBoardCallBackFlag=hasFocus;
                LivingUtil.autoClickFlag=false;
            }
        });


        et_text.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Swaps the send button icon between the send and more states according to whether
                // there is text.
                if (et_text.getText().length() > 0) {
                    sendbutton.setImageResource(LivingResIds.DrawableRes.duia_zb_fasong_shuru);
                } else {
                    sendbutton.setImageResource(LivingResIds.DrawableRes.duia_zb_fasong_more);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The default Handler constructor binds to the Looper of the thread that builds the fragment,
     * so messages are handled there in the order they were posted.
     */
    Handler handleView = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CANINPUT:
                    // Shows the text-entry row in place of the collapsed bar and right buttons,
                    // then posts type 19.
                    chat_edittext_rl1.setVisibility(View.GONE);
                    ll_btn_right.setVisibility(View.GONE);
                    shuru_re.setVisibility(View.VISIBLE);
                    et_text.requestFocus();
                    EventBus.getDefault().post(new EventBradaBexMsg(19, "resotore"));
                    break;
                case RESTOREINPUT:
                    // Does the reverse of CANINPUT. Clearing focus first also resets the focus
                    // flags through the focus listener. It then posts type 18.
                    et_text.clearFocus();
                    shuru_re.setVisibility(View.GONE);
                    chat_edittext_rl1.setVisibility(View.VISIBLE);
                    ll_btn_right.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new EventBradaBexMsg(18, "resotore"));
                    break;
                case CLOSEINPUTKEYBOARD:
                    setKeyBoard(false);
                    break;
                case OPENINPUTKEYBOARD:
                    setKeyBoard(true);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void initData() {
        super.initData();

        // imm and activity are first set here; setKeyBoard and the zixun click depend on them.
        imm=(InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity = ((LivingSDKBaseActivity) getActivity());
        timeCount = new TimeCount(2000L, 1000L);
        timeCount.setOnTimeFinish(this, 1);
        // isOther equal to 1 puts the chat view into its other-class mode.
        if (((LivingSDKActivity) getActivity()).isOther == 1) {
            chatView.otherChat = true;
        } else {
            chatView.otherChat = false;
        }

        if (chatGroup != null) {
            // Measuring with UNSPECIFIED specs gives the group's natural height before any layout
            // pass.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            chatGroup.measure(w, h);
            chatGroupHeight = chatGroup.getMeasuredHeight();
            ((LivingSDKActivity) getActivity()).setChatGroupHeight(chatGroupHeight);

        }

        /** 设置敏感词过滤 */
        AppStringStore appStringStore = AppStringStore.getInstance(ctx);
        chatView.setRegexString(appStringStore.getValue("sensitiveString"));

        // Mute state is looked up in the shared isAllowMap under Urladdress + startTime + "==" +
        // month + day. With values "u", "10", "3" and "7" the key is "u10==37". A missing map, a
        // missing key or a null value all unmute.
        if (chatView.Urladdress != null && chatView.startTime != null) {
            if (ConstantsUtils.isAllowMap != null) {
                Log.e("chakan",chatView.Urladdress + "=======" + chatView.startTime+"=="+chatView.month+"======="+chatView.day);
                if (ConstantsUtils.isAllowMap.containsKey(chatView.Urladdress + chatView.startTime+"=="+chatView.month+chatView.day)) {
                    if (ConstantsUtils.isAllowMap.get(chatView.Urladdress + chatView.startTime+"=="+chatView.month+chatView.day) != null) {
                        chatView.onMute((Boolean) ConstantsUtils.isAllowMap.get(chatView.Urladdress + chatView.startTime+"=="+chatView.month+chatView.day));
                    } else {
                        chatView.onMute(false);
                    }
                } else {
                    chatView.onMute(false);
                }
            } else {
                chatView.onMute(false);
            }
        } else {
            try {
                chatView.onMute(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Hands the bound chat view to whoever registered through setiSetChatView.
        if (iSetChatView != null) {
            iSetChatView.setChatView(chatView);
        }
        if (chatView != null) {
            chatView.setVip(isUserVip);
        }

        /** 通知咨询 */
        if (LivingAccess.getInstance().consultEnabled) {
            rl_zx.setVisibility(View.VISIBLE);
        } else {
            if (isUserVip || skuid == 4 || skuid == 202) {
                rl_zx.setVisibility(View.GONE);
            } else {
                rl_zx.setVisibility(View.VISIBLE);
            }
        }


    }


    @Override
    protected String getLogTagName() {
        return TAG;
    }

    @Override
    public int getCreateViewLayoutId() {
        return LivingResIds.LayoutRes.living_fragment_chat_chatview;
    }


    XNTongzhiListenr xnTongzhiListenr;

    @Override
    public void updateXN(int show) {
        if (show == -1) {
            xn_red.setVisibility(View.GONE);
        } else {
            if (LivingAccess.getInstance().consultEnabled) {
                xn_red.setVisibility(View.VISIBLE);
                xnTongzhiListenr.showXNTongzhiView();
            } else {
                if (!isUserVip && skuid != 4 && skuid != 202) {
                    xn_red.setVisibility(View.VISIBLE);
                    xnTongzhiListenr.showXNTongzhiView();
                }
            }

        }
    }


    /**
     * 是否开启弹出“通知咨询老师”的广播
     */
    @Override
    public boolean ifOpenXNReceiver() {
        // Example: consult disabled, a non-VIP user and skuid 202 give false.
        return LivingAccess.getInstance().consultEnabled || (!isUserVip && skuid != 4 && skuid != 202);
    }

    public boolean getViewpager() {
        // True only when the emoji panel exists and is visible.
        return viewpageexpressionlinear != null && viewpageexpressionlinear.getVisibility() == View.VISIBLE;
    }


    public void setiSetChatView(DuiaPlayerInterface.ISetChatView iSetChatView) {
        this.iSetChatView = iSetChatView;
    }

    private IRestoreStatusWindowListener iRestoreStatusWindowListener;

    public void setRestoreStatusWindowListener(IRestoreStatusWindowListener listener) {
        this.iRestoreStatusWindowListener = listener;
    }

    @Override
    public void keyboadState(int state) {
        switch (state) {
            case -3:
                if (activity != null && ((InputMethodManager)activity. getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
                    handleView.sendEmptyMessage(CANINPUT);
                }
                break;
            case -2:
                if (viewpageexpressionlinear != null && viewpageexpressionlinear.getVisibility() == View.GONE) {
                    handleView.sendEmptyMessage(RESTOREINPUT);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Notified each time updateXN shows the consult red dot.
     */
    public interface XNTongzhiListenr {


        void showXNTongzhiView();

    }

    public void setXNTongzhiListener(XNTongzhiListenr listener) {

        this.xnTongzhiListenr = listener;
    }

    public interface IRestoreStatusWindowListener {
        void restoreWindow();
    }

    /**
     * Set from the host context in onAttach and called after each allowed share tap.
     */
    VODFragmentContract.saveSignListener saveSignListener;


}
