/*
 * Runs the chat side of a live class: a two-page side pager (a listen-to-class page and the chat
 * message list), a chat input bar with a bottom menu, a gift button and a sliding teacher panel.
 * Views found here are registered into the shared ViewBuilder and the global LVDataTransfer bean,
 * and the listeners read them back from there. Incoming messages arrive through onHaveMessage and
 * go, on the main thread, to the list, gift and coupon display and danmaku. Outgoing text goes
 * from the input view's send listener to DuiaChatPresenter. initListener needs initView and
 * initDataAfterView to have run first, because it uses viewManager and the views that initView
 * registered in the ViewBuilder.
 */
package duia.living.sdk.living.chat.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.novicetips.PromptView;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.chat.tools.ChatUtils;
import duia.living.sdk.chat.tools.ChatViewManager;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.chat.tools.KeyBoardTools;
import duia.living.sdk.chat.tools.UnReadMessageListener;
import duia.living.sdk.chat.widget.DuiaChatInputView;
import duia.living.sdk.chat.widget.DuiaChatMessageView;
import duia.living.sdk.core.base.BaseFragment;
import duia.living.sdk.core.base.BaseViewImpl;
import duia.living.sdk.core.functionview.FunctionViewHelper;
import duia.living.sdk.core.functionview.LivingGiftView;
import duia.living.sdk.core.functionview.LivingShareView;
import duia.living.sdk.core.helper.common.ApplicationsHelper;
import duia.living.sdk.core.helper.common.BindingClickHelper;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.Logger;
import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.core.helper.common.NetworkUtils;
import duia.living.sdk.core.helper.common.ToastHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingBroadcastElement;
import duia.living.sdk.core.utils.LivingDialogUtils;
import duia.living.sdk.core.utils.ToolUtils;
import duia.living.sdk.core.view.control.bottommenu.BottomMenuControl;
import duia.living.sdk.core.view.control.danmu.DanmuControl;
import duia.living.sdk.core.view.control.living.EmjoyStatusCallBack;
import duia.living.sdk.core.view.control.living.LivingChatControlCallBack;
import duia.living.sdk.core.view.control.living.LivingPageTransmitClickCallback;
import duia.living.sdk.core.widget.LivingOtherAnimView;
import duia.living.sdk.core.widget.LivingSideViewPager;
import duia.living.sdk.core.widget.LivingSubContainerView;
import duia.living.sdk.living.chat.kit.ChatContract;
import duia.living.sdk.living.chat.kit.DanmuUtil;
import duia.living.sdk.living.chat.presenter.DuiaChatPresenter;
import duia.living.sdk.living.chat.view.adapter.GuideAdapter;
import duia.living.sdk.living.play.manager.LivingGiftNoticeManager;
import duia.living.sdk.living.play.playerkit.DataBuilder;
import duia.living.sdk.living.play.playerkit.DuiaLivingKitProxy;
import duia.living.sdk.living.play.playerkit.ViewBuilder;
import duia.living.sdk.living.play.view.DuiaLivingView;
import duia.living.sdk.living.play.view.LivingActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Chat fragment that implements DuiaChatView, so the presenter created in onAttach can push
 * messages back through onHaveMessage and clearDatas. Most of its state lives in the injected
 * ViewBuilder, which other parts of the player read as well.
 */
public class DuiaChatFragment extends BaseFragment implements DuiaChatView {


    /**
     * Shows the room signature, and only when containAction(1) is false; it is also handed to the
     * ViewBuilder so other code can update it.
     */
    TextView tv_online_count;
    TextView tv_teacher_name;
    /**
     * Receives the question and score clicks from the bottom menu; set only through newInstance or
     * setCallBack.
     */
    LivingPageTransmitClickCallback callBack;

    /**
     * Shared view registry; initView fills it and every listener in initListener reads views from
     * it, so it must be set before the view is built.
     */
    public ViewBuilder viewBuilder;
    public DataBuilder dataBuilder;
    public LivingPageTransmitClickCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(LivingPageTransmitClickCallback callBack) {
        this.callBack = callBack;
    }

    public void setViewBuilder(ViewBuilder viewBuilder) {
        this.viewBuilder = viewBuilder;
    }

    public DataBuilder getDataBuilder() {
        return dataBuilder;
    }

    public void setDataBuilder(DataBuilder dataBuilder) {
        this.dataBuilder = dataBuilder;
    }

    //生成一个fragment
    public static DuiaChatFragment newInstance(ViewBuilder builder, DataBuilder dataBuilder,LivingPageTransmitClickCallback callBack) {
        // Creates the fragment, attaches an empty arguments bundle, and injects the view builder,
        // data builder and page callback through the setters.
        DuiaChatFragment fragment = new DuiaChatFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragment.setCallBack(callBack);
        fragment.setViewBuilder(builder);
        fragment.setDataBuilder(dataBuilder);
        return fragment;
    }

    /**
     * Chat input bar, taken from the fragment root; its bottom-menu EditText is what
     * setEditSpeakUnClick and setEditSpeakClickAvailable toggle.
     */
    private DuiaChatInputView view_chatinput;
    /**
     * Message list view from page 1 of the pager; its ChatViewManager becomes viewManager in
     * initDataAfterView.
     */
    DuiaChatMessageView view_chatmessage;
    KeyBoardTools keyBoardTools;
    /**
     * Created once in onAttach, and only when the host implements DuiaLivingView and returns a
     * non-null kit; otherwise it stays null.
     */
    private DuiaChatPresenter mPresenter;
    /**
     * Teacher panel whose x position leftMove and centerMove animate.
     */
    private LinearLayout mLl_teacher_view;
    View v_halfShadow;

    private LivingOtherAnimView mOther_anim_view;

    /**
     * Two-page pager: page 0 is the listen-to-class view and page 1 is the chat list.
     */
    LivingSideViewPager viewpager;
    List<View> mViewList;
    TextView mTv_gift_count;
    TextView mTv_gift;
    ImageView iv_kou1, iv_kou2;
    LinearLayout lin_kou;
    /**
     * Renders incoming messages as danmaku on the container's danmaku view; destroyed in
     * onDestroy.
     */
    DanmuControl mDanmuControl;
    RelativeLayout rl_layout;
    View il_layout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The kit is only looked up when the host implements DuiaLivingView. When it returns null
        // the host activity is finished and no presenter is created, and the null check keeps an
        // existing presenter on a second attach.
        if(context instanceof DuiaLivingView){
            DuiaLivingView activity= (DuiaLivingView) context;
            if(activity!=null){
                livingKitProxy = activity.getLivingKit();
                if(livingKitProxy == null) {
                    getActivity().finish();
                }else {
                    if(mPresenter == null) {
                        mPresenter = new DuiaChatPresenter(this, livingKitProxy);
                    }
                }
            }
        }
    }

    private DuiaLivingKitProxy livingKitProxy;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.lv_fragment_chatview;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View rootView1, Bundle savedInstanceState) {
        // Page order matters: index 0 is the listen page and index 1 is the chat list, and
        // onPageSelected and the gift button rely on those indexes.
        mViewList = new ArrayList<>();
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.lv_view_listen_to_class, null);
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.lv_view_chat_message_list, null);
        mViewList.add(view1);
        mViewList.add(view2);
        // The message list and the other-animation view live in the inflated page 2, not in
        // rootView1, so they must be looked up on view2.
        view_chatmessage = (DuiaChatMessageView) view2.findViewById(R.id.view_chatmessage);
        il_layout = rootView1.findViewById(R.id.il_layout);
        view_chatinput = (DuiaChatInputView) rootView1.findViewById(R.id.view_chatinput);
        lin_kou = (LinearLayout) rootView1.findViewById(R.id.lin_kou);
        iv_kou1 = (ImageView) rootView1.findViewById(R.id.iv_kou1_face);

        rl_layout = (RelativeLayout) rootView1.findViewById(R.id.rl_layout);

        iv_kou2 = (ImageView) rootView1.findViewById(R.id.iv_kou2_face);
        v_halfShadow = rootView1.findViewById(R.id.v_halfShadow);
        viewpager= (LivingSideViewPager)rootView1.findViewById(R.id.charfragment_viewpager);
        mOther_anim_view = (LivingOtherAnimView) view2.findViewById(R.id.living_other_anim_view);
        mLl_teacher_view = (LinearLayout) rootView1.findViewById(R.id.ll_teacher_view);
        mTv_gift = (TextView) rootView1.findViewById(R.id.tv_gift);
        mTv_gift_count = (TextView) rootView1.findViewById(R.id.tv_gift_count);
        tv_online_count = (TextView) rootView1.findViewById(R.id.tv_online_count);
        tv_teacher_name = (TextView) rootView1.findViewById(R.id.tv_teacher_name);
        mDanmuControl = new DanmuControl(getContext());
        // Danmaku draws on the container control's view, so the container control must already
        // exist in the ViewBuilder here.
        mDanmuControl.setDanmakuView(viewBuilder.getContainerControl().getDanmakuView());
        view_chatinput.setEffectView(viewBuilder.getSelfName());
        // Registers the input and its helper views in the ViewBuilder and the global data bean, so
        // the listeners and other screens reach the same instances.
        viewBuilder.setView_chatinput(view_chatinput);
        LVDataTransfer.getInstance().getDataBean().chatInputView = view_chatinput;
        viewBuilder.setIv_kou1(iv_kou1);
        viewBuilder.setIv_kou2(iv_kou2);
        viewBuilder.setLin_kou(lin_kou);
        viewBuilder.setV_halfShadow(v_halfShadow);
        viewBuilder.setTv_online_count(tv_online_count);
        viewBuilder.setGiftFunction(mTv_gift);
        viewBuilder.setGiftCountView(mTv_gift_count);
        viewBuilder.setOtherAnimView(mOther_anim_view);

        // Five seconds after the view is built, plays the welcome animation and adds the aura on
        // the other-animation view; the returned disposable is ignored, so the delay is not
        // cancelled when the fragment goes away.
        BindingClickHelper.doSomeThingDelay(TimeUnit.SECONDS, 5, new BindingClickHelper.DisposableImpl() {
            @Override
            public void getDisposable(Disposable d) {

            }
        }, new BaseViewImpl.DoSomeThingDelay() {
            @Override
            public void onDelay(Long aLong) {
                viewBuilder.getOtherAnimView().showWelComeLiving();
                mOther_anim_view.addAura();
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 hides the three guide prompts and the input bar and clears isChatPanel,
                // which makes onHaveMessage drop messages in portrait. Any other page shows the
                // input and sets the flag again.
                if(position==0){
                    LVDataTransfer.getInstance().getDataBean().isChatPanel = false;
                    FBIF(R.id.pv_guide_gift).setVisibility(View.GONE);
                    FBIF(R.id.pv_guide_data).setVisibility(View.GONE);
                    FBIF(R.id.pv_guide_consult).setVisibility(View.GONE);
                    view_chatinput.setVisibility(View.GONE);
                }else{
                    view_chatinput.setVisibility(View.VISIBLE);
                    LVDataTransfer.getInstance().getDataBean().isChatPanel = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // containAction(1) controls whether the room signature replaces the online-count text;
        // when it is true the text is left unchanged.
        tv_teacher_name.setText(LVDataTransfer.getInstance().getLvData().teacherName);
        if(!LVDataTransfer.getInstance().getLvData().containAction(1)) {
            tv_online_count.setText(LVDataTransfer.getInstance().getLvData().liveRoomSignature);
        }

        ToolUtils.clearGutterSize(viewpager);

        // Gift click hides the gift guide first, then checks in order: containAction(8) shows a
        // toast, a finished live does nothing, otherwise the pager jumps to the chat page. There,
        // a logged-in user either gets the mute toast or the gift panel, and a guest gets the
        // login dialog.
        BindingClickHelper.setOnClickListener(mTv_gift, new BaseViewImpl.OnClickListener() {
            @Override
            public void onClick(View v) {
                FBIF(R.id.pv_guide_gift).setVisibility(View.GONE);
                if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                    ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.toast_other_canotsendgift));
                } else if(!LVDataTransfer.getInstance().getDataBean().isLivingEnd){
                    viewpager.setCurrentItem(1, true);
                    if (LVDataTransfer.getInstance().getLvData().isLogin) {
                        if (LVDataTransfer.getInstance().getDataBean().isRoomMute) {
                            ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.toast_forbid_sendgift));
                        } else {
                            LivingGiftView livingGiftView = FunctionViewHelper.getInstance().getLivingGiftView(viewBuilder.getContainerControl());
                            livingGiftView.setLivingFunctionLayout(viewBuilder.getLivingPFunctionLayout());
                            viewBuilder.getLivingPFunctionLayout().showFunctionLayout(livingGiftView);
                        }
                    } else {
                        LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_GIFT, getActivity().getSupportFragmentManager(), "登录后发礼物", "老师才知道你的名字哦");
                    }
                }
            }
        });

        // Tapping the half shadow shown behind the keyboard resets the input bar, which closes the
        // keyboard or emoji panel.
        BindingClickHelper.setOnClickListener(v_halfShadow, new BaseViewImpl.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_chatinput.resetView();
            }
        });

        // Because the page listener is registered before the adapter and setCurrentItem(1),
        // selecting page 1 here runs onPageSelected(1), which shows the input and sets isChatPanel
        // to true.
        viewpager.setAdapter(new GuideAdapter(mViewList));
        viewpager.setCurrentItem(1);
    }

    ChatViewManager viewManager;


    @Override
    public void initDataAfterView() {
        // viewManager must be set here before initListener runs, since every list listener is
        // attached through it; init(10) is passed straight to the manager.
        viewManager = view_chatmessage.getViewManager();
        viewManager.init(10);
        // The presenter is created in onAttach; it gets the builders here, after the views have
        // been registered in the ViewBuilder.
        mPresenter.init(viewBuilder, dataBuilder);
        // getDuiaEMap() is evaluated on the calling thread before just() builds the stream. Only the
        // delivery goes through the new-thread and main-thread schedulers.
        Map<String, Drawable> duiaEMap = ChatResourceManager.get().getDuiaEMap();
        Observable.just(duiaEMap != null ? duiaEMap : ChatResourceManager.get().getDuiaGenseeEMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Drawable>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, Drawable> value) {
                        // Converts each map entry to a (key, drawable) pair and binds the same
                        // list to both the input bar's emoji panel and the container control's
                        // emoji list; each target is skipped when it or its parent is null.
                        Map<String, Drawable> map;
                        if (value == null) {
                            map = ChatResourceManager.get().getDuiaGenseeEMap();
                        } else {
                            map = value;
                        }
                        List<Pair<CharSequence, Drawable>> list = new ArrayList<>();
                        for (Map.Entry<String, Drawable> drawableEntry : map.entrySet()) {
                            list.add(Pair.create((CharSequence) drawableEntry.getKey(), drawableEntry.getValue()));
                        }
                        if (viewBuilder != null && viewBuilder.getView_chatinput() != null && viewBuilder.getView_chatinput().getLl_emoji_layout() != null) {
                            viewBuilder.getView_chatinput().getLl_emoji_layout().bindEmojiData(list);
                        }
                        //将表情传入控制表情列表
                        if (viewBuilder != null && viewBuilder.getContainerControl() != null) {
                            viewBuilder.getContainerControl().bindEmojiData(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
    }

    /**
     * Times of the last two ACTION_UP events in uptime milliseconds: index 0 holds the previous
     * lift and index 1 the latest.
     */
    long[] mHits = new long[2];

    @Override
    public void initListener() {
        // Direction 1 slides the teacher panel from 120 dp back to 0; any other direction slides
        // it from 0 out to 120 dp.
        viewBuilder.getContainerSub().setOnMoveListener(new LivingSubContainerView.onMoveListener() {
            @Override
            public void onMove(int direction) {
                if (direction == 1) {
                    leftMove();
                } else {
                    centerMove();
                }
            }
        });
        viewManager.getRv_chat_content().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // With lifts at 10000 and 10250 ms the gap is 250, under 300, so the tap counts as
                // a double tap and adds the aura. The first lift compares against the initial 0,
                // so it always resets the input instead.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //数组元素整体前移一位，末位记录本次抬起时间
                    System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                    mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                    if (mHits[mHits.length - 1] - mHits[0] < 300) {
                        viewBuilder.getOtherAnimView().addAura();
                    } else {
                        viewBuilder.getView_chatinput().resetView();
                    }
                }
                // Returning false lets the list keep scrolling and handling the touch normally.
                return false;
            }
        });

        // Pull-to-refresh in the chat list loads older messages through onRefreshListener.
        viewManager.getSrl_chat_content().setOnRefreshListener(onRefreshListener);
        // Unread count from the list manager drives the new-message badge on the other-animation
        // view.
        viewManager.addUnReadMessageListener(new UnReadMessageListener() {
            @Override
            public void OnUnRead(int messageNums) {
                if (viewBuilder.getOtherAnimView() != null) {
                    viewBuilder.getOtherAnimView().showNewMsg(messageNums);
                }
            }
        });

        viewBuilder.getView_chatinput().setKou(viewBuilder.getIv_kou1(), viewBuilder.getIv_kou2());
        viewBuilder.getView_chatinput().bindSendListener(onSendListener);
        viewBuilder.getView_chatinput().getBmc_layout().setOnMicCallBack(onMicCallBack);

        // Tapping the new-message badge turns auto-scroll back on in the chat adapter so the list
        // follows new messages.
        viewBuilder.getOtherAnimView().addOtherViewActionNewMsgListener(new LivingOtherAnimView.OtherViewActionNewMsgListener() {
            @Override
            public void onNewMsg() {
                if (viewManager != null && viewManager.getChatMessageAdapter() != null) {
                    viewManager.getChatMessageAdapter().setIsAutoScroll(true, true);
                }
            }
        });
        // Once the list reaches the bottom the badge is hidden, since no unread messages remain
        // below.
        viewManager.setIsChatScrollBottomListener(new ChatViewManager.ChatScrollBottomListener() {
            @Override
            public void chatScrollToBottom(boolean isBottom) {
                if (isBottom && viewBuilder.getOtherAnimView() != null) {
                    viewBuilder.getOtherAnimView().hideNewMsg();
                }
            }
        });
        view_chatinput.setKeyBordLisenter(new DuiaKeyBordLisenter() {
            @Override
            public void showKB(float hight) {
                // The shadow and the face row share one MATCH_PARENT params object whose bottom
                // margin is the keyboard height, truncated to int (812.6 becomes 812), so both end
                // just above the keyboard.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, (int)hight);
                viewBuilder.getV_halfShadow().setLayoutParams(layoutParams);
                viewBuilder.getLin_kou().setLayoutParams(layoutParams);
                viewBuilder.getV_halfShadow().setVisibility(View.VISIBLE);
                viewBuilder.getLin_kou().setVisibility(View.VISIBLE);
                viewBuilder.getOtherAnimView().setVisibility(View.GONE);
                ((PromptView)FBIF(R.id.pv_guide_consult)).goneView();
                ((PromptView)FBIF(R.id.pv_guide_data)).goneView();
                ((PromptView)FBIF(R.id.pv_guide_gift)).goneView();
            }

            @Override
            public void hideKB() {
                viewBuilder.getLin_kou().setVisibility(View.GONE);
                viewBuilder.getV_halfShadow().setVisibility(View.GONE);
                // The other-animation view comes back only in portrait and when the host
                // LivingActivity is on fragment position 0; the cast assumes the host is a
                // LivingActivity.
                if (ApplicationsHelper.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && ((LivingActivity) getActivity()).getCurrentFragmentPos() == 0) {
                    viewBuilder.getOtherAnimView().setVisibility(View.VISIBLE);
                }
            }
        });
        view_chatinput.setEmjoyStatusLisenter(new EmjoyStatusCallBack() {
            @Override
            public void OpenEmjoyOrKey() {
                // While the emoji panel or keyboard is open, swiping is disabled on both this
                // pager and the outer pager from the ViewBuilder, so a horizontal drag cannot
                // change pages under the open input.
                viewpager.setSlide(false);
                viewBuilder.getViewPager().setSlide(false);
            }

            @Override
            public void CloseEmjoyAndKey() {
                viewpager.setSlide(true);
                viewBuilder.getViewPager().setSlide(true);

            }

            @Override
            public void emjoyKey(boolean isEmjoy, boolean isKey) {
                // Runs 10 ms later on the delay helper's callback, and adjusts the sub container
                // to the bottom menu layout only if the container exists.
                BindingClickHelper.doSomeThingDelay(TimeUnit.MILLISECONDS, 10, new BindingClickHelper.DisposableImpl() {
                    @Override
                    public void getDisposable(Disposable d) {
                    }
                }, new BaseViewImpl.DoSomeThingDelay() {
                    @Override
                    public void onDelay(Long aLong) {
                        if (viewBuilder.getContainerSub() != null) {
                            viewBuilder.getContainerSub().subViewForLitterPhone(viewBuilder.getView_chatinput().getBmc_layout());
                        }
                    }
                });
            }
        });

        viewBuilder.getContainerControl().setLivingChatControlCallBack(new LivingChatControlCallBack() {
            @Override
            public void onSpeak(TextView textView) {
                if (!LivingUtils.hasNetWorkConection(ApplicationsHelper.context())) {
                    ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.net_error_tip));
                } else if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                    ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.toast_other_canotspeak));
                } else if(!LVDataTransfer.getInstance().getDataBean().isLivingEnd) {
                    if (LVDataTransfer.getInstance().getLvData().isLogin) {
                        if (LVDataTransfer.getInstance().getDataBean().isRoomMute) {
                            ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.toast_forbid_speak));
                        } else {
                            view_chatinput.onSpeakFromControlView(textView);
                        }
                    } else {
                        LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_SPEAK, getActivity().getSupportFragmentManager(), "登录后发言", "咱们都是有身份的人");
                    }
                }
            }

            @Override
            public void onChatKou(int type) {
                //禁言，根据 isRoomMute判断是否禁言才能发送扣扣
                if (!LivingUtils.hasNetWorkConection(ApplicationsHelper.context())) {
                    ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.net_error_tip));
                } else if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                    ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.toast_other_canotspeak));
                } else if(!LVDataTransfer.getInstance().getDataBean().isLivingEnd) {
                    if (LVDataTransfer.getInstance().getLvData().isLogin) {  //登录后才能发送消息  重要判断
                        if (LVDataTransfer.getInstance().getDataBean().isRoomMute) {
                            ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.toast_forbid_speak));
                        } else {
                            view_chatinput.onChatKouFromControlView(type);
                        }
                    } else {
                        LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_SPEAK, getActivity().getSupportFragmentManager(), "登录后发言", "咱们都是有身份的人");
                    }
                }
            }

            @Override
            public void onChatEmoji(String key, Drawable drawable) {
                // Inserts the emoji key at the cursor only if the whole text stays within
                // MAXLENTH. For example, with a limit of 50, a 48-character text and a 4-character
                // key give 52, so nothing is inserted.
                if ((viewBuilder.getContainerControl().getmLivingLSpeak().getText().length() + key.length()) <= ChatResourceManager.MAXLENTH) {
                    viewBuilder.getContainerControl().getmLivingLSpeak().getText().insert(viewBuilder.getContainerControl().getmLivingLSpeak().getSelectionStart(), key);
                }
            }
        });

        view_chatinput.getBmc_layout().setBottomPopCallBack(new BottomMenuControl.IBottomPopCallBack() {
            @Override
            public void function(int LIVING_PAGE) {

                // Dispatches on the bottom-menu page code: 10 opens consultation by broadcast, 13
                // and 16 go through callBack, 11 moves the outer pager to page 1, 14 and 19 share,
                // and 23 opens the data dialog. Code 15 and any unlisted code do nothing.
                if (LIVING_PAGE == 10) {
                    FBIF(R.id.pv_guide_consult).setVisibility(View.GONE);
                    LivingBroadcastElement.sendBroadcast(ApplicationsHelper.context(), "duia.jump.CONSULTATION", "直播底部");
                } else if (LIVING_PAGE == 13) {
                    callBack.ClickQuestion();
                } else if (LIVING_PAGE == 11) {
                    LoggerHelper.e("function>>[function]>>课程", "", false, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    viewBuilder.getViewPager().setCurrentItem(1, true);
                } else if (LIVING_PAGE == 14) {
                    viewBuilder.getContainerControl().showFunctionShare();
                } else if (LIVING_PAGE == 15) {

                } else if (LIVING_PAGE == 19) {
                    LivingShareView.onShare(viewBuilder.getContainerControl(), "duia.share.FRIENDCIRCLE");
                    // After the share call, the menu button is rotated back with RECOVER 800 ms
                    // later on the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view_chatinput.getBmc_layout().startRotation(BottomMenuControl.RECOVER);
                        }
                    }, 800);
                } else if (LIVING_PAGE == 16) {
                    callBack.ClickScore();
                    LivingBroadcastElement.sendBroadcast(getActivity(), "duia.living.SCORE", "live_broadcast", "vertical");
                } else if (LIVING_PAGE == 23) {
                    FBIF(R.id.pv_guide_data).setVisibility(View.GONE);
                    if (LVDataTransfer.getInstance().getLvData().isLogin) {
                        // The dialog type depends on the login state: logged-in users get the OK
                        // variant, guests get the go-to-login variant.
                        LivingDialogUtils.showZLLogin(getActivity().getSupportFragmentManager(), LivingDialogUtils.DialogEnum.DIALOG_ZL_LOGIN_OK);
                    } else {
                        LivingDialogUtils.showZLLogin(getActivity().getSupportFragmentManager(), LivingDialogUtils.DialogEnum.DIALOG_ZL_GOLOGIN);
                    }
                }
            }
        });

        view_chatinput.getBmc_layout().getmEv_input_chat().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_DOWN the EditText is made focusable or not before it handles the
                // touch, so a blocked user never gets the keyboard. Checks run as
                // containAction(8), finished live, muted, then logged in, and a guest also gets
                // the login dialog.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                        ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.toast_other_canotspeak));
                        setEditSpeakUnClick();
                    } else if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {
                        setEditSpeakUnClick();
                    } else if (LVDataTransfer.getInstance().getDataBean().isRoomMute) {
                        ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.toast_forbid_speak));
                        setEditSpeakUnClick();
                    } else if (LVDataTransfer.getInstance().getLvData().isLogin) {
                        setEditSpeakClickAvailable();
                    } else {
                        setEditSpeakUnClick();
                        LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_SPEAK, getActivity().getSupportFragmentManager(), "登录后发言", "咱们都是有身份的人");
                    }
                }
                // Returning false lets the EditText go on with its own touch handling, which
                // places the cursor and opens the keyboard when focus is allowed.
                return false;
            }
        });
        // Same gate for the container control's speak field, with a network check added first.
        // Both outcomes toggle the bottom-menu EditText through the shared helper methods, not
        // this field.
        viewBuilder.getContainerControl().getmLivingLSpeak().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!LivingUtils.hasNetWorkConection(ApplicationsHelper.context())) {
                        ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.net_error_tip));
                        setEditSpeakUnClick();
                    } else if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                        ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.toast_other_canotspeak));
                        setEditSpeakUnClick();
                    } else if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {
                        setEditSpeakUnClick();
                    } else if (LVDataTransfer.getInstance().getDataBean().isRoomMute) {
                        ToastHelper.showCenterMessage(ApplicationsHelper.context().getResources().getString(R.string.toast_forbid_speak));
                        setEditSpeakUnClick();
                    } else if (LVDataTransfer.getInstance().getLvData().isLogin) {
                        setEditSpeakClickAvailable();
                    } else {
                        setEditSpeakUnClick();
                        LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_SPEAK, getActivity().getSupportFragmentManager(), "登录后发言", "咱们都是有身份的人");
                    }
                }
                return false;
            }
        });
    }

    private DuiaChatInputView.OnSendListener onSendListener = new DuiaChatInputView.OnSendListener() {

        @Override
        public void onSend(String msgContent, final int permission, final ChatContract.ChatSendCallBack sendCallBack) {
            Logger.i("--->" + msgContent);
            // checkSendMSG returns a non-empty message when the content is rejected; that message
            // is shown as the toast and nothing is sent.
            String msg = ChatUtils.checkSendMSG(msgContent);
            if (!TextUtils.isEmpty(msg)) {
                ToastHelper.showCenterMessage(msg);
            } else if (!NetworkUtils.isConnected()) {
                ToastHelper.showCenterMessage("网络不给力，请检查网络设置");
            } else {
                // Builds the local echo of the message: the same content goes into both the plain
                // and rich text, and the role is "self", with the current user's name and avatar.
                DuiaChatMessage message = new DuiaChatMessage();

                message.setSendName(LVDataTransfer.getInstance().getLvData().username);
                message.setStrText(msgContent);
                message.setStrRich(msgContent);
                message.setUserRole("self");
                message.setHeadImg(LVDataTransfer.getInstance().getLvData().picUrl);
                mPresenter.sendMessage(DuiaChatFragment.this,message,permission,sendCallBack);
            }
        }
    };

    BottomMenuControl.onMicCallBack onMicCallBack = new BottomMenuControl.onMicCallBack() {
        @Override
        public void onUpMic(int Mic_tag) {
            // Forwards the mic tag from the bottom menu straight to the live kit proxy set in
            // onAttach.
            livingKitProxy.onUpMic(Mic_tag);
        }
    };

    private void centerMove() {
        // Animates the teacher panel's x from 0 to 120 dp over 200 ms, setting x and requesting
        // layout on every frame.
        mLl_teacher_view.clearAnimation();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, LivingUtils.dip2px(ApplicationsHelper.context(), 120));
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (Float) animation.getAnimatedValue();
                mLl_teacher_view.setX(x);
                mLl_teacher_view.requestLayout();
            }
        });
        valueAnimator.start();
    }

    private void leftMove() {
        mLl_teacher_view.clearAnimation();
        // Reverse of centerMove: x goes from 120 dp back to 0 over 200 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(LivingUtils.dip2px(ApplicationsHelper.context(), 120), 0);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (Float) animation.getAnimatedValue();
                mLl_teacher_view.setX(x);
                mLl_teacher_view.requestLayout();
            }
        });
        valueAnimator.start();
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Waits 500 ms, then stops the spinner and asks the manager for older messages; a
            // false result means nothing more was loaded and shows a toast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewManager.getSrl_chat_content().setRefreshing(false);
                    if (!viewManager.refreshMore()) {
                        ToastHelper.showCenterMessage("没有更多数据可加载");
                    }
                }
            }, 500);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each resume slides the teacher panel out to 120 dp unless ifZMGX is set in the data
        // bean.
        if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) {
            centerMove();
        }
    }

    @Override
    public void onHaveMessage(DuiaChatMessage message) {
        // Messages are only handled while the chat page is selected or the screen is not portrait;
        // otherwise the message is dropped and never added to the list.
        if (LVDataTransfer.getInstance().getDataBean().isChatPanel || !LivingUtils.isPortrait()) {
            // The transform runs on the calling thread; the list, gift, coupon and danmaku updates
            // are then posted to the main thread with code 1.
            DuiaChatMessage temp = ChatUtils.chatTransform(message);
            BindingClickHelper.runInMainThread(1, new BindingClickHelper.MainThreadDoCallBack() {
                @Override
                public void mianThreadCallBack(int code) {
                    LoggerHelper.e("[message]>>" + temp.toString(), "", false, "直播DuiaChatFragment>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    if (viewManager != null) {
                        viewManager.addMessage(temp);
                    }
                    if (mPresenter != null) {
                        // Presenter calls are guarded because mPresenter stays null when onAttach
                        // found no kit.
                        mPresenter.treatGiftShow(temp, getViewBuilder());
                        mPresenter.linkYHQShow(temp);
                    }
                    DanmuUtil.danmu(temp, mDanmuControl);
                }
            });
        }
    }

    @Override
    public void clearDatas() {
        if (viewManager != null) {
            viewManager.clearAdapterDatas();
        }
    }

    @Override
    public ViewBuilder getViewBuilder() {
        return viewBuilder;
    }

    /**
     * Releases the input and message views and the danmaku, and detaches the emoji and keyboard
     * listeners before the base class tears down. The gift notice queue is a static field of
     * LivingGiftNoticeManager, so clearing it empties it for every user of that class.
     */
    @Override
    public void onDestroy() {
        if (viewBuilder != null && viewBuilder.getView_chatinput() != null) {
            viewBuilder.getView_chatinput().toDestroy();
        }
        LivingGiftNoticeManager.queue.clear();
        if (view_chatmessage != null) {
            view_chatmessage.toDestroy();
        }
        if (mDanmuControl != null) {
            mDanmuControl.destroy();
        }
        if(view_chatinput != null){
            view_chatinput.setEmjoyStatusLisenter(null);
            view_chatinput.setKeyBordLisenter(null);
        }
        super.onDestroy();
    }

    /**
     * Turns off the cursor and both focus modes on the bottom-menu EditText so the touch that
     * follows cannot focus it or open the keyboard.
     */
    public void setEditSpeakUnClick() {
        view_chatinput.getBmc_layout().getmEv_input_chat().setCursorVisible(false);
        view_chatinput.getBmc_layout().getmEv_input_chat().setFocusable(false);
        view_chatinput.getBmc_layout().getmEv_input_chat().setFocusableInTouchMode(false);
    }

    /**
     * Turns focus and the cursor back on and requests focus, so the touch that follows edits the
     * field normally.
     */
    public void setEditSpeakClickAvailable() {
        view_chatinput.getBmc_layout().getmEv_input_chat().setFocusable(true);
        view_chatinput.getBmc_layout().getmEv_input_chat().setCursorVisible(true);
        view_chatinput.getBmc_layout().getmEv_input_chat().setFocusableInTouchMode(true);
        view_chatinput.getBmc_layout().getmEv_input_chat().requestFocus();
    }
}
