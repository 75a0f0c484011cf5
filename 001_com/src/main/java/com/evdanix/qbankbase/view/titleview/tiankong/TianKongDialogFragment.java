/*
 * A no-title dialog fragment for typing one fill-in-blank answer. onCreateView sizes the window,
 * prefills the edit field from the "qbankTianKongDialogAlreayInputAnswer" argument and wires the
 * close and complete buttons. onDismiss then hides the keyboard and passes the field's text to the
 * AnswerInputListener set with setDismissListener. When the fragment pauses, onPause removes it
 * through the activity's fragment manager.
 */
package com.evdanix.qbankbase.view.titleview.tiankong;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import unnamed.AppContextHolder;
import com.tencent.mars.xlog.Log;

public class TianKongDialogFragment extends DialogFragment {
    /**
     * Receives the typed text when the dialog is dismissed. The close button clears it, so closing
     * discards the input.
     */
    AnswerInputListener dismissListener;

    public void setDismissListener(AnswerInputListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * STYLE_NO_TITLE:无标题
         */
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TianKongDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onCreateView");
        /**
         * 得到当前dialog显示的window
         * 重新设置背景  和大小
         */
        Window window = getDialog().getWindow();
        // Tapping outside dismisses the dialog, which goes through onDismiss and so also reports
        // the current input.
        getDialog().setCanceledOnTouchOutside(true);
        window.setBackgroundDrawableResource(R.drawable.qbank_shape_tiankong_dialog_background);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Width is 80% of the screen width truncated to int, so 1080 px gives 864. Height wraps
        // the content.
        window.setLayout((int) (screenWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);

        /**
         * 装载解析   实例化
         */
        View dialog = View.inflate(getActivity(), R.layout.qbank_fragment_tiankong_dialog, container);

        ImageView closeImageView = (ImageView) dialog.findViewById(R.id.dialog_set_target_score_close_iv);
        TextView completeTextView = (TextView) dialog.findViewById(R.id.dialog_set_target_score_complete_tv);

        // Needs arguments to have been set, as TianKongTextView does. A missing key yields null,
        // which is shown as an empty field.
        final String alreayInputAnswer = getArguments().getString("qbankTianKongDialogAlreayInputAnswer");

        answerInput = (EditText) dialog.findViewById(R.id.dialog_set_target_score_edit);
        answerInput.setText(alreayInputAnswer == null ? "" : alreayInputAnswer);

        /**
         * 空白区域点击  防止事件传递
         */
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nulls the listener before dismissing, so onDismiss only logs and the typed text
                // is dropped.
                dismissListener = null;
                dismiss();
            }
        });
        completeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses with the listener kept, so onDismiss delivers the text.
                dismiss();
            }
        });
        return dialog;
    }


    @Override
    public void onAttach(Context context) {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onAttach");
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onResume");
        super.onResume();

    }

    @Override
    public void onPause() {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onPause");
        super.onPause();
        // Removes this fragment each time it pauses, so the dialog does not stay once the host
        // leaves the foreground. Without an activity it only logs.
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        else
            Log.e(TianKongDialogFragment.class.getSimpleName(), "onPause() getActivity() == null");
    }

    /**
     * Holds the edit field found in onCreateView. onDismiss reads its window token and its text.
     */
    TextView answerInput;

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onDismiss");
        super.onDismiss(dialog);
        // Hides the soft keyboard opened for the edit field, using the application context from
        // AppContextHolder.
        InputMethodManager imm = (InputMethodManager) AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(answerInput.getWindowToken(), 0);
        }

        if (answerInput != null) {
            // Sends the final text, possibly empty, to the listener, which stores it as the
            // blank's answer.
            String theInputOfAnswer = answerInput.getText().toString();
            Log.d(TianKongDialogFragment.class.getSimpleName(), "onDismiss theInputOfAnswer = " + theInputOfAnswer);
            if (dismissListener != null)
                dismissListener.onAnswerInput(theInputOfAnswer);
            else
                Log.e(TianKongDialogFragment.class.getSimpleName(), "onDismiss mOnTianKongDialogFragmentDismissListenner is null");
        }
    }

    @Override
    public void onDetach() {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onDestroy");
        super.onDestroy();
    }
}
