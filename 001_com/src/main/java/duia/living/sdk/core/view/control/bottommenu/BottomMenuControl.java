package duia.living.sdk.core.view.control.bottommenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.tool_core.view.PromptView;

import java.util.concurrent.TimeUnit;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.common.PromptViewHelper;
import duia.living.sdk.core.helper.common.livingSharePreHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The live chat's bottom bar (DuiaChatInputView): the chat input, the emoji/keyboard switch on
 * its right and the send button. While the input is up (keyboard or emoji panel open) the send
 * button shows; when it goes down the button hides again. The switch and the send button report
 * to the {@link IBottomMenulCallBack} the input view sets.
 * <p>
 * On its left, the expand button opens the room's function menu (the functions the room's config
 * names: consult, course, score, data, share, day/night); a tap on an item goes to the
 * {@link IBottomPopCallBack} with the item's flag. The mic button on the right shows the mic state
 * and asks the {@link onMicCallBack} to go on or off the mic. The share and day/night guides open
 * the menu and show their tip ({@link #startRotation}).
 */
public class BottomMenuControl extends LinearLayout implements View.OnClickListener {

    private EditText mEv_input_chat;
    private ImageView iv_right_upemoji;
    private ImageView iv_right_send;
    private IBottomMenulCallBack bottomMenuCallBack;

    /** {@link #startRotation} kinds: open the menu and show the share, night or day guide. */
    public static final int SHARE = 1;
    public static final int TONIGHT = 2;
    public static final int TOLIGHT = 3;
    /** Close the menu again; RECOVER_SHARE also takes the share guide down. */
    public static final int RECOVER = 4;
    public static final int RECOVER_SHARE = 5;

    /** Mic states, as the kits' onUpMic reads them: off the mic, hand up, on the mic. */
    private static final int MIC_DOWN = 17;
    private static final int MIC_HANDSUP = 12;
    private static final int MIC_ING = 18;

    public ImageView mAllExpandButton;
    private LinearLayout ll_menu_items;
    private ImageView iv_right_mic;
    private int micState = MIC_DOWN;
    private String actionData;
    private View courseItem;
    private Disposable courseAnimDisposable;
    private IBottomPopCallBack bottomPopCallBack;
    private onMicCallBack micCallBack;
    private PromptView shareProomptView;
    private PromptView nightProomptView;
    private PromptView lightProomptView;

    public BottomMenuControl(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BottomMenuControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomMenuControl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lv_layout_bottom_menu, this);
        mEv_input_chat = findViewById(R.id.ev_input_chat);
        iv_right_upemoji = findViewById(R.id.iv_right_upemoji);
        iv_right_send = findViewById(R.id.iv_right_send);
        iv_right_upemoji.setOnClickListener(this);
        iv_right_send.setOnClickListener(this);
        mAllExpandButton = findViewById(R.id.iv_all_expand);
        ll_menu_items = findViewById(R.id.ll_menu_items);
        iv_right_mic = findViewById(R.id.iv_right_mic);
        mAllExpandButton.setOnClickListener(v -> showMenu(ll_menu_items.getVisibility() != View.VISIBLE));
        iv_right_mic.setOnClickListener(v -> {
            if (micCallBack != null) {
                micCallBack.onUpMic(micState);
            }
        });
    }

    /** The room's function names (its config's function string); {@link #initMenu} builds from them. */
    public void setActionData(String function) {
        this.actionData = function;
    }

    /** Builds the menu items for the functions set, in their fixed order; the mic button shows. */
    public void initMenu() {
        ll_menu_items.removeAllViews();
        courseItem = null;
        String function = actionData == null ? "" : actionData;
        addMenuItem(function, "consult", R.string.lv_menu_consult, 10);
        addMenuItem(function, "course", R.string.lv_menu_course, 11);
        addMenuItem(function, "score", R.string.lv_menu_score, 16);
        addMenuItem(function, "datum", R.string.lv_menu_datum, 23);
        addMenuItem(function, "share", R.string.lv_menu_share, 14);
        addMenuItem(function, "night", R.string.lv_menu_night, 24);
        iv_right_mic.setVisibility(View.VISIBLE);
    }

    private void addMenuItem(String function, String name, int label, final int flag) {
        if (!function.contains(name)) {
            return;
        }
        TextView item = new TextView(getContext());
        item.setText(label);
        item.setPadding(12, 0, 12, 0);
        item.setOnClickListener(v -> {
            showMenu(false);
            if (bottomPopCallBack != null) {
                bottomPopCallBack.function(flag);
            }
        });
        ll_menu_items.addView(item);
        if (flag == 11) {
            courseItem = item;
        }
    }

    private void showMenu(boolean open) {
        ll_menu_items.setVisibility(open ? View.VISIBLE : View.GONE);
        mAllExpandButton.animate().rotation(open ? 45f : 0f).setDuration(200).start();
    }

    /**
     * Opens the menu to show a guide (SHARE, TONIGHT, TOLIGHT, with the tips set before), or closes
     * it again (RECOVER, RECOVER_SHARE).
     */
    public void startRotation(int type) {
        if (type == SHARE) {
            showMenu(true);
            if (shareProomptView != null) {
                PromptViewHelper.getInstance().showShareJFGuide(shareProomptView, false, bottomPopCallBack);
            }
        } else if (type == TONIGHT || type == TOLIGHT) {
            showMenu(true);
            if (nightProomptView != null && lightProomptView != null) {
                PromptViewHelper.getInstance().showToNightOrLightGuide(nightProomptView, lightProomptView, false);
            }
        } else {
            showMenu(false);
            if (type == RECOVER_SHARE && shareProomptView != null && shareProomptView.isShown()) {
                shareProomptView.goneView();
            }
        }
    }

    public void setShareProomptView(PromptView promptView) {
        this.shareProomptView = promptView;
    }

    public void setNightLightProomptView(PromptView night, PromptView light) {
        this.nightProomptView = night;
        this.lightProomptView = light;
    }

    /** Points at the course item once: the menu opens and the item pulses for a few seconds. */
    public void startCourseMenuAnim() {
        if (courseItem == null) {
            return;
        }
        livingSharePreHelper.setCourseMenuAnimIsStart(true);
        showMenu(true);
        disposeTnterval();
        courseAnimDisposable = Observable.interval(0, 600, TimeUnit.MILLISECONDS)
                .take(6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (courseItem != null) {
                        float scale = tick % 2 == 0 ? 1.2f : 1f;
                        courseItem.animate().scaleX(scale).scaleY(scale).setDuration(300).start();
                    }
                });
    }

    /** Stops the course item's pulse. */
    public void disposeTnterval() {
        if (courseAnimDisposable != null && !courseAnimDisposable.isDisposed()) {
            courseAnimDisposable.dispose();
        }
        courseAnimDisposable = null;
    }

    public void setMicDownIcon() {
        micState = MIC_DOWN;
        iv_right_mic.setImageResource(R.drawable.lv_icon_living_up_mic);
    }

    public void setMicHandsup() {
        micState = MIC_HANDSUP;
        iv_right_mic.setImageResource(R.drawable.lv_icon_living_handsup_mic);
    }

    public void setMicINGIcon() {
        micState = MIC_ING;
        iv_right_mic.setImageResource(R.drawable.lv_icon_living_ing_mic);
    }

    public void setBottomPopCallBack(IBottomPopCallBack bottomPopCallBack) {
        this.bottomPopCallBack = bottomPopCallBack;
    }

    public void setOnMicCallBack(onMicCallBack micCallBack) {
        this.micCallBack = micCallBack;
    }

    @Override
    public void onClick(View v) {
        if (bottomMenuCallBack == null) {
            return;
        }
        if (v == iv_right_upemoji) {
            bottomMenuCallBack.upEmojiViewChange(iv_right_upemoji);
        } else if (v == iv_right_send) {
            bottomMenuCallBack.upSendMessage(iv_right_send);
        }
    }

    /** The input is up: the send button shows. */
    public void showUpInput() {
        iv_right_send.setVisibility(View.VISIBLE);
    }

    /** The input is down again: the send button hides. */
    public void showDownInput() {
        iv_right_send.setVisibility(View.GONE);
    }

    public EditText getmEv_input_chat() {
        return mEv_input_chat;
    }

    public ImageView getIv_right_upemoji() {
        return iv_right_upemoji;
    }

    public void setBottomMenuCallBack(IBottomMenulCallBack bottomMenuCallBack) {
        this.bottomMenuCallBack = bottomMenuCallBack;
    }

    /** The bar's own buttons, reported to the input view. */
    public interface IBottomMenulCallBack {
        void upEmojiViewChange(ImageView iv);

        void upSendMessage(ImageView iv);
    }

    /** What the input view reports on to its page. */
    public interface IBottomMenulCallBackForAct {
        void upEmojiViewShow();
    }

    /** A tap on a menu item (or a guide), with the item's flag. */
    public interface IBottomPopCallBack {
        void function(int flag);
    }

    /** The mic button, with the mic state it was in (17 off, 12 hand up, 18 on). */
    public interface onMicCallBack {
        void onUpMic(int type);
    }
}
