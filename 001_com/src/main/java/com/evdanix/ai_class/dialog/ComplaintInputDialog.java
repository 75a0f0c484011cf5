package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CommonUtils;
import unnamed.ToastUtils;

public class ComplaintInputDialog extends BaseDialogHelper implements View.OnLayoutChangeListener {
    ComplaintInputDialog.DismissCallback dismissCallback;
    EditText inputView;
    TextView sendView;
    String pendingText;

    /**
     * 判断字符串是否包含系统emoji
     */
    public static boolean containsEmoji(String source) {
        String reg = "[^\\u0000-\\uFFFF]";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(source);
        return m.find();
    }

    public static ComplaintInputDialog getInstance() {
        ComplaintInputDialog dialog = new ComplaintInputDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.ai_dialog_input_remark, container);
        inputView = view.findViewById(R.id.et_input);
        inputView.addTextChangedListener(new ComplaintInputDialog.InputTextWatcher());
        if (CommonUtils.checkString(pendingText)) {
            inputView.setText(pendingText);
            inputView.setSelection(pendingText.length());
        }
        sendView = view.findViewById(R.id.tv_send);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissCallback != null) {
                    if (containsEmoji(inputView.getText().toString())) {
                        ToastUtils.showShort("不能发送系统表情哦");
                        return;
                    }
                    dismissCallback.disMissCallBack(inputView.getText().toString());
                    inputView.setText("");
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(inputView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if ((getDialog().getWindow() != null)) {
            getDialog().getWindow().getDecorView().addOnLayoutChangeListener(this);
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    if (event.getRawY() < location[1]) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (containsEmoji(inputView.getText().toString())) {
                            ToastUtils.showShort("不能发送系统表情哦");
                            return false;
                        }
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(inputView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        if (dismissCallback != null)
                            dismissCallback.disMissCallBack(inputView.getText().toString().trim());
                        dismiss();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        pendingText = "";
        if (inputView != null) {
            inputView.setText("");
            inputView.clearComposingText();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Log.d("InputRemarkDialog", "layoutchanged");
    }

    public interface DismissCallback {
        void disMissCallBack(String text);
    }

    public ComplaintInputDialog setDismissCallBack(ComplaintInputDialog.DismissCallback callBack) {
        this.dismissCallback = callBack;
        return this;
    }

    public ComplaintInputDialog setText(String pendingText) {
        this.pendingText = pendingText;
        if (CommonUtils.checkString(this.pendingText)) {
            if (inputView != null) {
                inputView.setText(this.pendingText);
                inputView.setSelection(this.pendingText.length());
            }
        }
        return this;
    }

    class InputTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                if (sendView == null) {
                    return;
                }
                sendView.setEnabled(true);
            } else {
                if (sendView == null) {
                    return;
                }
                sendView.setEnabled(false);
            }
        }

    }
}
