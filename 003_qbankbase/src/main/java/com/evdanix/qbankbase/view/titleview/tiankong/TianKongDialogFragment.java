/*
 * Dialog where the user types the answer for one blank and gets it back when the dialog is
 * dismissed. The caller supplies any earlier answer under the argument key
 * qbankTianKongDialogAlreayInputAnswer and registers an OnTianKongDismissListener. onCreateView
 * prefills the EditText, and onDismiss reads its text and passes it to the listener. The close
 * icon clears the listener first, so closing discards the input, whereas the confirm button and a
 * touch outside both report it.
 */
package com.evdanix.qbankbase.view.titleview.tiankong;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.tencent.mars.xlog.Log;

/**
 * 填空对话框
 * 用户输入答案用
 */
public class TianKongDialogFragment extends DialogFragment {

    OnTianKongDismissListener dismissListener ;

    public void setDismissListener(OnTianKongDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Runs in onCreate, before the dialog is built, so the no-title style and the
        // TianKongDialog theme take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TianKongDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onCreateView");
        // The window is 80% of the screen width, for example 864px on a 1080px-wide display, and
        // wraps its content in height.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        //设置弹出框背景，圆圈
        window.setBackgroundDrawableResource(R.drawable.qbank_shape_tiankong_dialog_background);
        //设置宽度
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);

        View fragmentView = View.inflate(getActivity(), R.layout.qbank_fragment_tiankong_dialog, container);
        //关闭对话框
        ImageView closeBtn = (ImageView) fragmentView.findViewById(R.id.dialog_set_target_score_close_iv);
        //确定按钮
        TextView comfirmTextView = (TextView) fragmentView.findViewById(R.id.dialog_set_target_score_complete_tv);
        //获取数据
        String yiYongHuShuRuDaAn = getArguments().getString("qbankTianKongDialogAlreayInputAnswer");
        //设置已经输入的对象
        answerEditText = (EditText) fragmentView.findViewById(R.id.dialog_set_target_score_edit);
        // Arguments must have been set before the dialog is shown, since getArguments() is
        // dereferenced directly; a missing key leaves the field empty.
        answerEditText.setText(yiYongHuShuRuDaAn == null ? "" : yiYongHuShuRuDaAn);
        fragmentView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                //消费点击事件
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Nulling the listener before dismiss() is what sets closing apart from
                // confirming: onDismiss still runs but has no one to report to.
                dismissListener=null;
                dismiss();
            }
        });

        comfirmTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return fragmentView;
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
        // Each pause removes this fragment from the activity's fragment manager, so the dialog
        // does not outlive the host being paused.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        } else {
            Log.e(TianKongDialogFragment.class.getSimpleName(), "onPause() getActivity() == null");
        }


    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onDismiss");
        super.onDismiss(dialog);
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the EditText's window token, which is why answerEditText
        // must still be set.
        if (imm != null && answerEditText != null) {
            imm.hideSoftInputFromWindow(answerEditText.getWindowToken(), 0);
        }
        //做操作需要检查Edittext和对象都是否存在

        if (answerEditText != null)
        {
            //获取输入的数据
            String theInputOfAnswer = answerEditText.getText().toString();
            Log.d(TianKongDialogFragment.class.getSimpleName(), "onDismiss theInputOfAnswer = " + theInputOfAnswer);
            if (dismissListener != null) {
                dismissListener.onDismissWithAnswer(theInputOfAnswer);
            } else {
                Log.e(TianKongDialogFragment.class.getSimpleName(), "onDismiss mOnTianKongDialogFragmentDismissListenner is null");
            }
        }
    }

    @Override
    public void onDetach() {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onDetach");
        super.onDetach();
    }

    /**
     * Declared as TextView though it holds the EditText found in onCreateView; it stays null if
     * onDismiss runs before a view was created, and both null checks there cover that case.
     */
    TextView answerEditText;

    @Override
    public void onDestroy() {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onDestroy");
        super.onDestroy();
    }
}
