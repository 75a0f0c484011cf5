/*
 * A bottom sheet with a text field and a send button. The reply target can be set before or after
 * the view exists, and the hint is updated either way. Sending ignores blank text. Otherwise it
 * sets the sent flag, passes the trimmed text and the reply target to the send callback, clears
 * the field and dismisses. onStart clears the flag on each showing and lays the window along the
 * bottom with the keyboard up. onDismiss hides the keyboard and, only when the flag is still
 * false, passes the field's text to the dismiss callback.
 */
package com.evdanix.wulivideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import unnamed.ToastUtils;

import duia.duiaapp.wulivideo.R;

/**
 * The remark sheet's input line: a remark on the video, or a reply to a user's remark (the hint
 * names the user). Sending hands the text and the reply target to the sheet; leaving without
 * sending hands back the unsent text.
 */
public class InputRemarkDialog extends DialogFragment {

    public interface SendMsgCallBack {
        void sendMsgCallBack(String remark, String replyTo, String replyToName, int replyUserType, String replyParentId, String replyContent);
    }

    public interface DismissCallBack {
        void disMissCallBack(String text);
    }

    private SendMsgCallBack sendMsgCallBack;
    private DismissCallBack dismissCallBack;
    private EditText inputView;
    /**
     * The target fields start empty, so a plain remark sends empty strings and type 0, and hint()
     * picks the plain hint.
     */
    private String replyTo = "";
    private String replyToName = "";
    private int replyUserType;
    private String replyParentId = "";
    private String replyContent = "";
    /**
     * Set on send and cleared in onStart. It tells onDismiss whether the text was already handed
     * on.
     */
    private boolean sent;

    /**
     * Each call makes a fresh dialog, so the callbacks and any reply target must be set again on
     * it.
     */
    public static InputRemarkDialog getInstance() {
        return new InputRemarkDialog();
    }

    public void setSendMsgCallBack(SendMsgCallBack callBack) {
        this.sendMsgCallBack = callBack;
    }

    public void setDismissCallBack(DismissCallBack callBack) {
        this.dismissCallBack = callBack;
    }

    /** The remark to answer: its user's name and id, the user's type, the remark's id and text. */
    public void setReply2User(String replyToName, String replyTo, int replyUserType, String replyParentId, String replyContent) {
        this.replyToName = replyToName;
        this.replyTo = replyTo;
        this.replyUserType = replyUserType;
        this.replyParentId = replyParentId;
        this.replyContent = replyContent;
        // Before onCreateView the field does not exist yet; onCreateView then applies the hint
        // itself.
        if (inputView != null) {
            inputView.setHint(hint());
        }
    }

    private String hint() {
        // An empty or null name gives the plain prompt. Otherwise the reply prompt is followed by
        // the user's name.
        return TextUtils.isEmpty(replyToName) ? "说点什么吧" : "回复 " + replyToName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ai_dialog_input_remark, container, false);
        inputView = view.findViewById(R.id.et_input);
        inputView.setHint(hint());
        TextView sendView = view.findViewById(R.id.tv_send);
        sendView.setOnClickListener(v -> {
            // The text is trimmed, so input made only of spaces counts as empty: a toast shows and
            // the dialog stays open.
            String remark = inputView.getText().toString().trim();
            if (remark.isEmpty()) {
                ToastUtils.showShort("请输入评论内容");
                return;
            }
            // The flag is set before dismiss, so onDismiss does not also return the sent text as
            // unsent.
            sent = true;
            if (sendMsgCallBack != null) {
                sendMsgCallBack.sendMsgCallBack(remark, replyTo, replyToName, replyUserType, replyParentId, replyContent);
            }
            // The field is cleared only after the callback has the text.
            inputView.setText("");
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same dialog may be shown again after an earlier send, so the flag is reset on each
        // start.
        sent = false;
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The keyboard opens with the dialog, and the window resizes so the input line sits
            // just above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (inputView != null) {
            // Focus puts the cursor in the field, so the opened keyboard types into it.
            inputView.requestFocus();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (inputView != null) {
            // The keyboard is hidden through the field's window token, as the dialog's window is
            // going away.
            InputMethodManager imm = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
            // The text is returned as it stands, untrimmed and possibly empty, so the caller can
            // keep it as a draft.
            if (!sent && dismissCallBack != null) {
                dismissCallBack.disMissCallBack(inputView.getText().toString());
            }
        }
    }
}
