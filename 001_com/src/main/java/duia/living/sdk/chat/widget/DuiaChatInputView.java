/*
 * Hosts the live-room chat input: it inflates a bottom menu holding the text field, plus an emoji
 * panel, and watches the soft keyboard through KeyBoardTools. Typed text, quick-reply taps,
 * controller sends, coupon orders and gifts all become strings handed to one OnSendListener.
 * Keyboard and emoji state changes are forwarded, filtered by four shared state flags, to the
 * keyboard and emoji listeners and to the bottom menu's up/down layout. The view's context must be
 * an Activity, and toDestroy detaches the layout observer set up during construction.
 */
package duia.living.sdk.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.KeyBoardTools;
import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.core.model.LivingSendGiftEntity;
import duia.living.sdk.core.view.control.living.LivingYHQView;
import duia.living.sdk.core.view.control.bottommenu.BottomMenuControl;
import duia.living.sdk.core.view.control.living.EmjoyStatusCallBack;
import duia.living.sdk.living.chat.kit.ChatContract;
import duia.living.sdk.living.chat.view.DuiaKeyBordLisenter;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import unnamed.CommonUtils2;
import unnamed.DelayCallback;
import unnamed.OnViewClickListener;
import unnamed.ViewClickUtils;

public class DuiaChatInputView extends FrameLayout implements OnViewClickListener {
    /**
     * Source tags for sendMessage: -1 for the live controller, 0 for this view's own input;
     * TAG_FROMINPUT and TAG_COMMON share the value 0, so sendMessage's test of the source against
     * TAG_COMMON matches TAG_FROMINPUT.
     */
    public static final int TAG_FROMCONTROL = -1;
    public static final int TAG_FROMINPUT = 0;
    /**
     * Message kinds: TAG_COMMON sends the typed text, while TAG_KOU1 and TAG_KOU2 replace it with
     * "1" and "2".
     */
    public static final int TAG_COMMON = 0;
    public static final int TAG_KOU1 = 1;
    public static final int TAG_KOU2 = 2;
    /**
     * Set by setKou; their clicks are routed to onClick.
     */
    ImageView iv_kou1;
    ImageView iv_kou2;
    DuiaKeyBordLisenter keyBordLisenter;
    EmjoyStatusCallBack emjoyStatusLisenter;
    private BottomMenuControl bmc_layout;
    private LinearLayout lin_bottomMenu;
    private EmojiLayout ll_emoji_layout;
    private OnSendListener onSendListener;
    private KeyBoardTools keyBoardTools;

    /**
     * Activity-side callback, told only when the emoji panel is opened.
     */
    BottomMenuControl.IBottomMenulCallBackForAct iBottomMenulCallBackForAct;

    public DuiaChatInputView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DuiaChatInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DuiaChatInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the layout must be inflated before findViewById, and the emoji, editor-action
     * and keyboard hookups all need the input field owned by bmc_layout.
     */
    private void init(Context context) {
        keyBoardTools = new KeyBoardTools(context);
        LayoutInflater.from(context).inflate(R.layout.lv_view_chatinput, this);
        bmc_layout = findViewById(R.id.bmc_layout);
        lin_bottomMenu = findViewById(R.id.lin_bottomMenu);
        ll_emoji_layout = findViewById(R.id.ll_emoji_layout);

        // Binds the emoji panel to the input field; the callback given here does nothing when an
        // emoji message arrives.
        ll_emoji_layout.setEmojiMsgCallBackLisenter(bmc_layout.getmEv_input_chat(), new EmojiLayout.EmojiMsgCallBackLisenter() {
            @Override
            public void emojiMsgCallBack(EditText emojiEditText) {
            }
        });
        bmc_layout.getmEv_input_chat().setOnEditorActionListener(onEditorActionListener);
        // The cast requires the view's context to be an Activity; any other context throws
        // ClassCastException during construction.
        keyBoardTools.observeSoftKeyboard((Activity) getContext(), bmc_layout, ll_emoji_layout, bmc_layout.getmEv_input_chat(), new KeyBoardTools.OnSoftKeyboardChangeListener() {
            @Override
            public void onKBEmojiChange(boolean showKeyboard, boolean showEmoji) {
                // Each branch runs only while its own showKB_state flag is 0, then sets itself to
                // -1 and the other three to 0, so a repeated report of the same keyboard/emoji
                // state is ignored until a different state is handled; e.g. two "keyboard shown"
                // reports in a row run this branch once.
                if (showKeyboard && !showEmoji) {//键盘处于显示状态，且表情处于影藏状态>>>说明表情显示后被替换掉
                    if (showKB_state1 == 0) {
                        if (keyBordLisenter != null) {
                            // Offset is 50 dp converted to pixels; the emoji branch below passes
                            // 265 dp instead.
                            keyBordLisenter.showKB(CommonUtils2.dip2px(50.0F));
                        }
                        if (emjoyStatusLisenter != null) {
                            emjoyStatusLisenter.OpenEmjoyOrKey();
                            emjoyStatusLisenter.emjoyKey(showKeyboard,showEmoji);
                        }
                        bmc_layout.showUpInput();
                        bmc_layout.getIv_right_upemoji().setBackgroundResource(R.drawable.lv_icon_upface);
                    } else {
                        return;
                    }
                    showKB_state1 = -1;
                    showKB_state2 = 0;
                    showKB_state3 = 0;
                    showKB_state4 = 0;

                    LoggerHelper.e("onKBEmojiChange>>[showKB, showEmoji]>>111" + showKeyboard + showEmoji, "", false,"直播DuiaChatInputView>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());

                    return;
                }
                // The toggle icon becomes lv_icon_kb here, whereas the keyboard branch and the
                // all-hidden branch restore lv_icon_upface.
                if (!showKeyboard && showEmoji) {//键盘处于隐藏状态，且表情处于显示状态>>>说明表情显示，但是被隐藏的键盘遮住了
                    if (showKB_state2 == 0) {
                        if (emjoyStatusLisenter != null) {
                            emjoyStatusLisenter.OpenEmjoyOrKey();
                            emjoyStatusLisenter.emjoyKey(showKeyboard,showEmoji);
                        }
                        if (keyBordLisenter != null) {
                            keyBordLisenter.showKB(CommonUtils2.dip2px(265.0F));
                            LoggerHelper.e("onKBEmojiChange>>偏量:" + CommonUtils2.dip2px(265.0F), "", false, "直播DuiaChatInputView>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
                            LoggerHelper.e("onKBEmojiChange>>偏量:" + CommonUtils2.dip2px(50.0F) + ll_emoji_layout.getHeight(), "", false,"直播DuiaChatInputView>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
                        }
                        bmc_layout.showUpInput();
                        bmc_layout.getIv_right_upemoji().setBackgroundResource(R.drawable.lv_icon_kb);
                    } else {
                        return;
                    }
                    showKB_state1 = 0;
                    showKB_state2 = -1;
                    showKB_state3 = 0;
                    showKB_state4 = 0;
                    LoggerHelper.e("onKBEmojiChange>>[showKB, showEmoji]>"+showKeyboard + showEmoji+"偏量:" + CommonUtils2.dip2px(50.0F) + ll_emoji_layout.getHeight(), "", false,"直播DuiaChatInputView>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
                    return;
                }
                // Both hidden: listeners are told to close and the input is moved down, but the
                // flags change only inside the 50 ms delayed callback together with showDownInput,
                // so a second all-hidden report within that delay runs this branch again.
                if (!showKeyboard && !showEmoji) {//键盘处于隐藏状态，且表情处于隐藏状态>>>说明表情隐藏，键盘隐藏
                    if (showKB_state3 == 0) {
                        if (emjoyStatusLisenter != null) {
                            emjoyStatusLisenter.CloseEmjoyAndKey();
                            emjoyStatusLisenter.emjoyKey(showKeyboard,showEmoji);
                        }
                        if (keyBordLisenter != null) {
                            keyBordLisenter.hideKB();
                        }
                        bmc_layout.getIv_right_upemoji().setBackgroundResource(R.drawable.lv_icon_upface);
                    } else {
                        return;
                    }
                    ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 50, new ViewClickUtils.DelayDisposableCallback() {
                        @Override
                        public void getDisposable(Disposable d) {

                        }
                    }, new DelayCallback() {
                        @Override
                        public void onDelay(Long aLong) {
                            bmc_layout.showDownInput();
                            showKB_state1 = 0;
                            showKB_state2 = 0;
                            showKB_state3 = -1;
                            showKB_state4 = 0;
                        }
                    });
                    LoggerHelper.e("onKBEmojiChange>>[showKB, showEmoji]>>333" + showKeyboard + showEmoji, "", false, "直播DuiaChatInputView>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
                    return;
                }
                // After the three checks above, this is reached only when keyboard and emoji are
                // both shown; it notifies the emoji listener but leaves the layout, icon and
                // keyboard listener untouched.
                if (showKeyboard || showEmoji) {//表情或者键盘只要有其一存在>>>隐藏键盘控件
                    if (showKB_state4 == 0) {
                        if (emjoyStatusLisenter != null) {
                            emjoyStatusLisenter.OpenEmjoyOrKey();
                            emjoyStatusLisenter.emjoyKey(showKeyboard,showEmoji);
                        }
                    } else {
                        return;
                    }
                    showKB_state1 = 0;
                    showKB_state2 = 0;
                    showKB_state3 = 0;
                    showKB_state4 = -1;
                    LoggerHelper.e("onKBEmojiChange>>[showKB, showEmoji]>>444" + showKeyboard + showEmoji, "", false,"直播DuiaChatInputView>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());

                }
            }
        });


        bmc_layout.setBottomMenuCallBack(new BottomMenuControl.IBottomMenulCallBack() {


            @Override
            public void upEmojiViewChange(ImageView iv) {
                // Toggle: an open emoji panel is hidden and the keyboard raised; otherwise the
                // keyboard is hidden first and the panel made visible 50 ms later, so the two are
                // not shown at the same moment.
                if (ll_emoji_layout.getVisibility() == View.VISIBLE) {
                    keyBoardTools.showKeyboard(bmc_layout.getmEv_input_chat());
                    ll_emoji_layout.setVisibility(View.GONE);
                    LoggerHelper.e("upEmojiViewChange>>onGlobalLayout>>[iv_right_up]>>隐藏表情", "", false, "直播DuiaChatInputView>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
                } else {
                    keyBoardTools.hideKeyboard(bmc_layout.getmEv_input_chat());
                    ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 50, new ViewClickUtils.DelayDisposableCallback() {
                        @Override
                        public void getDisposable(Disposable d) {

                        }
                    }, new DelayCallback() {
                        @Override
                        public void onDelay(Long aLong) {
                            ll_emoji_layout.setVisibility(View.VISIBLE);
                        }
                    });
                    if (iBottomMenulCallBackForAct!=null) {
                        iBottomMenulCallBackForAct.upEmojiViewShow();
                    }
                    LoggerHelper.e("upEmojiViewChange>>onGlobalLayout>>[iv_right_up]>>显示表情", "", false,"直播DuiaChatInputView>>行数:"+Thread.currentThread().getStackTrace()[2].getLineNumber());


                }

            }

            @Override
            public void upSendMessage(ImageView iv) {
                sendMessage(TAG_COMMON, TAG_FROMINPUT);
            }
        });
    }

    /**
     * Only one listener is kept. While none is bound, sendMessage still clears the input but its
     * text goes nowhere, and the coupon and gift methods do nothing.
     */
    public void bindSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    /**
     * 直播控制器处点击发送
     */
    public void onChatKouFromControlView(int TAG) {
        // Tags other than TAG_KOU1 and TAG_KOU2 are ignored. These sends use the controller source
        // (-1), so resetView is skipped and keyboard and emoji panel stay as they are.
        switch (TAG) {
            case TAG_KOU1:
                sendMessage(TAG_KOU1, TAG_FROMCONTROL);
                break;
            case TAG_KOU2:
                sendMessage(TAG_KOU2, TAG_FROMCONTROL);
                break;
        }
    }

    /**
     * 直播控制器处点击发送语音
     */
    public void onSpeakFromControlView(TextView informationView) {
        // The recognised text is moved into the input field and the source view cleared, then sent
        // on the common path, where it is trimmed and the input emptied again.
        bmc_layout.getmEv_input_chat().setText(informationView.getText());
        informationView.setText("");
        sendMessage(TAG_COMMON, TAG_FROMCONTROL);
    }

    /**
     * 重置view
     */
    public void resetView() {
        bmc_layout.getIv_right_upemoji().setBackgroundResource(R.drawable.lv_icon_upface);
        keyBoardTools.hideKeyboard(bmc_layout.getmEv_input_chat());
        if (ll_emoji_layout.getVisibility() == VISIBLE) {
            ll_emoji_layout.setVisibility(GONE);
        }
    }

    /**
     * Reads and trims the input, substitutes "1" or "2" for the quick-reply tags, clears the
     * input, then passes the result with count 0 and no callback. Empty or blank input is still
     * passed on as an empty string, and on a quick-reply tag any typed text is discarded because
     * the input is cleared in every case.
     */
    public void sendMessage(int TAG, int TAG_FromWhere) {
        // Only sends from this view's input (source 0) collapse the keyboard and emoji panel;
        // controller sends (-1) leave them.
        if (TAG_FromWhere == TAG_COMMON) {
            resetView();
        }
        EditText msgView = bmc_layout.getmEv_input_chat();

        String message = msgView.getText().toString().trim();

        switch (TAG) {
            case TAG_COMMON:
            default:
                break;
            case TAG_KOU1:
                message = "1";
                break;
            case TAG_KOU2:
                message = "2";
                break;
        }
        msgView.setText("");
        if (onSendListener != null){
            onSendListener.onSend(message, 0, null);
        }
    }

    /**
     * Says in the chat that the user took one of the teacher's order (a coupon, a material, a
     * course), in the words the room reads such a line by.
     */
    public void sendYHQMessage(LivingYHQView.OrderSHowEnum order) {
        if (onSendListener == null || order == null) {
            return;
        }
        String msg;
        // Any order other than ORDER_ZL or ORDER_KC gets the coupon wording.
        if (order == LivingYHQView.OrderSHowEnum.ORDER_ZL) {
            msg = "领取了一份资料";
        } else if (order == LivingYHQView.OrderSHowEnum.ORDER_KC) {
            msg = "抢购了课程";
        } else {
            msg = "领取了一张优惠券";
        }
        onSendListener.onSend(msg, 0, null);
    }

    public void sendGift(LivingSendGiftEntity giftEntity, ChatContract.ChatSendCallBack chatSendCallBack) {
        if (onSendListener != null) {
            String msg = "";
            // Counts 5 and 10 add a suffix, any other count adds none; e.g. giftName "Rose" with
            // count 10 gives "【礼物_Rose】G十". Unlike text sends, the gift count and the caller's
            // callback are forwarded.
            if (giftEntity.getGiftNum() == 5) msg = "G五";
            else if (giftEntity.getGiftNum() == 10) msg = "G十";
            msg = "【礼物_" + giftEntity.giftName + "】" + msg;
            onSendListener.onSend(msg, giftEntity.getGiftNum(), chatSendCallBack);
        }
    }

    /**
     * Only the IME send action sends; returning false leaves the event unconsumed, so the editor's
     * default handling of the action still runs.
     */
    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage(TAG_COMMON, TAG_FROMINPUT);
            }
            return false;
        }
    };

    /**
     * num is 0 for text, quick replies and coupon lines and the gift count for gifts; the callback
     * is null except from sendGift.
     */
    public interface OnSendListener {
        void onSend(String msg, int num, ChatContract.ChatSendCallBack chatSendCallBack);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Views are matched by resource id, so those registered in setKou must carry iv_kou1_face
        // and iv_kou2_face to send anything.
        if (id == R.id.iv_kou1_face) {
            sendMessage(TAG_KOU1, TAG_FROMINPUT);
        } else if (id == R.id.iv_kou2_face) {
            sendMessage(TAG_KOU2, TAG_FROMINPUT);
        }
    }

    /**
     * Filter flags for onKBEmojiChange, one per keyboard/emoji combination: 0 lets that branch
     * run, -1 marks it as the last one handled.
     */
    int showKB_state1 = 0;
    int showKB_state2 = 0;
    int showKB_state3 = 0;
    int showKB_state4 = 0;


    public void setKeyBordLisenter(DuiaKeyBordLisenter keyBordLisenter) {
        this.keyBordLisenter = keyBordLisenter;
    }

    public void setEmjoyStatusLisenter(EmjoyStatusCallBack emjoyStatusLisenter) {
        this.emjoyStatusLisenter = emjoyStatusLisenter;
    }

    public void setKou(ImageView iv_kou1, ImageView iv_kou2) {
        this.iv_kou1 = iv_kou1;
        this.iv_kou2 = iv_kou2;
        ViewClickUtils.clicks(iv_kou1, this);
        ViewClickUtils.clicks(iv_kou2, this);
    }

    /**
     * Separate from the IBottomMenulCallBack that init installs on bmc_layout; this one is only
     * told when the emoji panel opens.
     */
    public void setBottomMenuCallBack(BottomMenuControl.IBottomMenulCallBackForAct iBottomMenulCallBack){
        this.iBottomMenulCallBackForAct = iBottomMenulCallBack;
    }

    public BottomMenuControl getBmc_layout() {
        return bmc_layout;
    }

    public EmojiLayout getLl_emoji_layout() {
        return ll_emoji_layout;
    }

    /**
     * Detaches the observer installed by observeSoftKeyboard, again casting the context to
     * Activity.
     */
    public void toDestroy() {
        if (keyBoardTools != null)  keyBoardTools.removeGlobalOnLayoutListener((Activity) getContext());
    }
}
