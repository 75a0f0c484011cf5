package com.evdanix.qbankbase.view.jianda;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Written for the older question pages' short-answer questions (简答, QbankSlideJianDaAnswerFragment):
 * the user's written answer. setAnswer(text) shows it for editing, and every edit the user makes
 * reaches the text listener; setAnswer(text, true) shows it read-only, as the analysis and report
 * states do. The pages also register a listener for the start of a voice answer; the tree holds
 * no recorder for this view, so only the written answer is offered.
 */
public class JianDaView extends LinearLayout {

    public interface OnTextChangedListener {
        void onTextChanged2(String text);
    }

    public interface OnBeginRecordListener {
        void onBeginRecord();
    }

    private final EditText answerEdit;
    private OnTextChangedListener textChangedListener;
    private OnBeginRecordListener beginRecordListener;
    private boolean settingAnswer;

    public JianDaView(Context context) {
        this(context, null);
    }

    public JianDaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        answerEdit = new EditText(context);
        answerEdit.setGravity(Gravity.TOP | Gravity.START);
        answerEdit.setMinLines(5);
        answerEdit.setHint("请输入答案");
        answerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!settingAnswer && textChangedListener != null) {
                    textChangedListener.onTextChanged2(s.toString());
                }
            }
        });
        addView(answerEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAnswer(String answer) {
        setAnswer(answer, false);
    }

    public void setAnswer(String answer, boolean readOnly) {
        settingAnswer = true;
        answerEdit.setText(answer);
        settingAnswer = false;
        answerEdit.setEnabled(!readOnly);
        answerEdit.setHint(readOnly ? "未作答" : "请输入答案");
    }

    public void setOnJianDaViewTextChangedListenner(OnTextChangedListener listener) {
        textChangedListener = listener;
    }

    public void setOnJianDaViewBeginRecordListenner(OnBeginRecordListener listener) {
        beginRecordListener = listener;
    }
}
