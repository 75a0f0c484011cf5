package duia.living.sdk.core.view.control.bottommenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import duia.living.sdk.R;

/**
 * The live chat's bottom bar (DuiaChatInputView): the chat input, the emoji/keyboard switch on
 * its right and the send button. While the input is up (keyboard or emoji panel open) the send
 * button shows; when it goes down the button hides again. The switch and the send button report
 * to the {@link IBottomMenulCallBack} the input view sets.
 */
public class BottomMenuControl extends LinearLayout implements View.OnClickListener {

    private EditText mEv_input_chat;
    private ImageView iv_right_upemoji;
    private ImageView iv_right_send;
    private IBottomMenulCallBack bottomMenuCallBack;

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
}
