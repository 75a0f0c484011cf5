/*
 * Dialog where the user types a fill-in-blank answer, with the text handed back when it closes.
 * The caller sets a dismiss listener and supplies arguments whose
 * living_qbank_tiankong_dialog_already_input_answer string pre-fills the edit box. On any
 * dismissal, onDismiss hides the keyboard and passes the box's text to the listener. The close
 * icon clears the listener first, so closing that way reports nothing, while the complete button,
 * an outside touch or other dismissals do report the text. On pause, the fragment removes itself
 * from the activity's fragment manager.
 */
package duia.living.sdk.core.utils.questionbankview.tiankong;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mars.xlog.Log;

import duia.living.sdk.R;

public class TianKongDialogFragment extends DialogFragment {

    /**
     * Points to the EditText found in onCreateView; onDismiss reads both its window token and its
     * text.
     */
    TextView mQbankTiankongFragmentDialogEt;
    OnTianKongDialogFragmentDismissListenner mOnTianKongDialogFragmentDismissListenner;

    public void setmOnTianKongDialogFragmentDismissListenner(OnTianKongDialogFragmentDismissListenner mOnTianKongDialogFragmentDismissListenner) {
        this.mOnTianKongDialogFragmentDismissListenner = mOnTianKongDialogFragmentDismissListenner;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so the no-title style and the LivingTianKongDialog theme are in place
        // before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.LivingTianKongDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onCreateView");
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);

        window.setBackgroundDrawableResource(R.drawable.lv_qbank_shape_tiankong_dialog_background);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int ww = dm.widthPixels;

        // Width is 80% of the screen width, truncated to whole pixels: a 1080px-wide screen gives
        // 864px, and the height follows the content.
        window.setLayout((int) (ww * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(getActivity(), R.layout.living_qbank_fragment_tiankong_dialog, container);
        ImageView dialog_set_target_score_close_iv = (ImageView) view.findViewById(R.id.dialog_set_target_score_close_iv);
        TextView dialog_set_target_score_complete_tv= (TextView) view.findViewById(R.id.dialog_set_target_score_complete_tv);

        // getArguments() has to be non-null here; a missing key leaves the box empty instead of
        // putting null text in it.
        String alreadyInputAnswer = getArguments().getString("living_qbank_tiankong_dialog_already_input_answer");
        mQbankTiankongFragmentDialogEt = (EditText) view.findViewById(R.id.dialog_set_target_score_edit);
        mQbankTiankongFragmentDialogEt.setText(alreadyInputAnswer == null ? "" : alreadyInputAnswer);
        // 拦截点击，避免穿透
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        dialog_set_target_score_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the listener cleared, onDismiss only logs an error, so the close icon
                // throws away whatever was typed.
                mOnTianKongDialogFragmentDismissListenner = null;
                TianKongDialogFragment.this.dismiss();
            }
        });
        dialog_set_target_score_complete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TianKongDialogFragment.this.dismiss();
            }
        });

        return view;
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
        if (getActivity() != null) {
            // The dialog is taken out of the activity every time the fragment pauses, so it does
            // not outlive the screen; when there is no activity, the method only logs.
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        } else {
            Log.e(TianKongDialogFragment.class.getSimpleName(), "onPause() getActivity() == null");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onDismiss");
        super.onDismiss(dialog);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard opened for the edit box is hidden before the answer is passed on.
            imm.hideSoftInputFromWindow(mQbankTiankongFragmentDialogEt.getWindowToken(), 0); //强制隐藏键盘
        }
        if (mQbankTiankongFragmentDialogEt != null) {
            // The text is reported even when it is empty, so listeners receive blank answers as
            // well.
            String theInputOfAnswer = mQbankTiankongFragmentDialogEt.getText().toString();
            Log.d(TianKongDialogFragment.class.getSimpleName(), "onDismiss theInputOfAnswer = " + theInputOfAnswer);
            if (mOnTianKongDialogFragmentDismissListenner != null) {
                mOnTianKongDialogFragmentDismissListenner.onDissmi(theInputOfAnswer);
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

    @Override
    public void onDestroy() {
        Log.d(TianKongDialogFragment.class.getSimpleName(), "onDestroy");
        super.onDestroy();
    }
}
