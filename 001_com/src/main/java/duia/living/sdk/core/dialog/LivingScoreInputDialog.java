/*
 * Shows a fixed-size, horizontally centered dialog with an edit field prefilled with given text,
 * where the user types up to 500 characters and then cancels or completes. getInstance stores the
 * callback and the initial text in static fields, so a later getInstance call replaces them for
 * any dialog still open. onActivityCreated fills the field, moves the cursor to the end, opens the
 * soft keyboard and wires both buttons. onClick hides the keyboard, reports to the callback and
 * dismisses.
 */
package duia.living.sdk.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.gyf.immersionbar.ImmersionBar;

import duia.living.sdk.R;
import duia.living.sdk.core.view.control.living.LivingScoreDialogCallBack;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class LivingScoreInputDialog extends BaseDialogHelper implements OnViewClickListener2 {

    /**
     * These fields are static and shared by all instances; onActivityCreated and onClick use
     * whatever the most recent getInstance call stored.
     */
    static LivingScoreDialogCallBack callBack;
    static String content;
    EditText dialog_score_edit;
    TextView tv_cancel;
    TextView tv_complete;
    InputMethodManager imm;

    public static LivingScoreInputDialog getInstance(LivingScoreDialogCallBack iScoreDiaLog, String content1) {
        callBack = iScoreDiaLog;
        content = content1;
        LivingScoreInputDialog scoreInputDialog = new LivingScoreInputDialog();
        scoreInputDialog.setGravity(Gravity.CENTER_HORIZONTAL);
        scoreInputDialog.setDimEnabled(true);
        scoreInputDialog.setCanceledOnTouchOutside(false);
        scoreInputDialog.setCanceledBack(false);
        return scoreInputDialog;
    }

    /**
     * 隐藏软键盘
     * @param view
     */
    public static void hiddenSoftKey(EditText view) {
        // The window token comes from the given field, so the keyboard hidden is the one attached
        // to that field's window.
        InputMethodManager imm= (InputMethodManager) AppContextHolder5.context().getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken=view.getWindowToken();
        imm.hideSoftInputFromWindow(windowToken,InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public LivingScoreInputDialog() {
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup group) {
        return inflater.inflate(R.layout.dialog_score_input, group, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View view = getView();
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_complete = (TextView) view.findViewById(R.id.tv_complete);
        dialog_score_edit = (EditText) view.findViewById(R.id.dialog_score_edit);
        imm= (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // A null content sets an empty field, because TextView treats null text as empty.
        dialog_score_edit.setText(content);
        //光标置于末尾
        dialog_score_edit.requestFocus();
        // A selection at the text length puts the cursor after the last character; for example,
        // prefill "abc" places it at index 3.
        dialog_score_edit.setSelection(dialog_score_edit.getText().length());

        ViewClickUtils.setOnClickListener(tv_cancel, this);
        ViewClickUtils.setOnClickListener(tv_complete, this);
        // Posting defers the toggle until the view's queue runs it, after this setup returns.
        // toggleSoftInput flips the keyboard's current state, so here it opens the keyboard.
        dialog_score_edit.post(new Runnable() {
            @Override
            public void run() {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        dialog_score_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The LengthFilter below keeps the length at 500 or less, so this toast appears on
                // each edit that leaves the text at exactly 500 characters.
                if (s.length()>=500){
                    ToastUtils.showShort("不能再输入了~\n最多500字哦~");
                }
            }
        });
        // LengthFilter rejects input beyond 500 characters, and pasted text is truncated to fit.
        dialog_score_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
    }

    /**
     * Both buttons hide the keyboard before calling back. Complete passes the text and its length;
     * for example, "good" gives 4. A click from any other view returns before dismiss.
     */
    @Override
    public void onClick(View view){
        if(view.getId()==R.id.tv_cancel) {
            hiddenSoftKey(dialog_score_edit);
            callBack.ScoreCancel();
        }else if(view.getId()==R.id.tv_complete){
            hiddenSoftKey(dialog_score_edit);
            callBack.ScoreDialogClose(dialog_score_edit.getText().toString(),dialog_score_edit.getText().length());
        }else{
            return;
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from remove is printed and swallowed so that onDestroy completes.
        try {
            remove(getFragmentManager());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        // 配置弹出的布局大小等
        super.onStart();

        // Applied after the base onStart so that this fixed 320 by 270 dp size, converted to
        // pixels, is the window's final layout.
        mWindow.setLayout(CommonUtils2.dip2px(320), CommonUtils2.dip2px(270));
    }



    @Override
    public void onStop() {
        super.onStop();
    }

    protected ImmersionBar mImmersionBar;

}
