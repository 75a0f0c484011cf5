/*
 * Shows a centered two-button prompt whose title, message and button labels come from setOperator,
 * and reports the choice to an OnOperatorListener. setOperator only stores values in fields, and
 * onActivityCreated copies them into the views. It must therefore be called before the dialog's
 * view is created, or the text will not appear. The confirm button forces portrait orientation
 * when the screen is not already portrait and then calls goLogin. Either button then dismisses the
 * dialog.
 */
package duia.living.sdk.core.dialog;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.common.LivingUtils;

public class GoLoginDialog extends BaseDialogHelper implements View.OnClickListener {
    Button id_choose_dialog_cancel;
    Button id_choose_dialog_ok;
    TextView id_choose_dialog_tip1;
    TextView id_choose_dialog_tip2;
    /**
     * Title and message text, read once in onActivityCreated; a null or empty title hides the
     * title view instead of leaving a blank row.
     */
    String title;
    String content;
    String leftTitle;
    String rightTitle;
    
    private OnOperatorListener operatorListener;

    public interface OnOperatorListener {
        void goLogin();

        void cancel();
    }

    public GoLoginDialog() {
    }

    public static GoLoginDialog getInstance() {
        GoLoginDialog dia = new GoLoginDialog();
        dia.setCanceledBack(true);
        dia.setCanceledOnTouchOutside(false);
        dia.setGravity(Gravity.CENTER);
        return dia;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_gologin, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View inflate = getView();
        isDimEnabled = true;
        id_choose_dialog_tip1 = (TextView) inflate.findViewById(R.id.id_choose_dialog_tip1);
        id_choose_dialog_tip2 = (TextView) inflate.findViewById(R.id.id_choose_dialog_tip2);
        id_choose_dialog_cancel = (Button) inflate.findViewById(R.id.id_choose_dialog_cancel);
        id_choose_dialog_ok = (Button) inflate.findViewById(R.id.id_choose_dialog_ok);
        id_choose_dialog_cancel.setText(leftTitle);
        id_choose_dialog_ok.setText(rightTitle);
        id_choose_dialog_tip2.setText(content);
        id_choose_dialog_tip1.setText(title);
        // TextUtils.isEmpty is true for both null and "", so a title that was never set also
        // collapses its row.
        if (TextUtils.isEmpty(title)) {
            id_choose_dialog_tip1.setVisibility(View.GONE);
        }
        id_choose_dialog_cancel.setOnClickListener(this);
        id_choose_dialog_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_choose_dialog_cancel) {
            if (operatorListener != null) {
                operatorListener.cancel();
            }
        } else if (id == R.id.id_choose_dialog_ok) {
            if (operatorListener != null) {
                // The orientation switch happens only when a listener is present, and it happens
                // before goLogin is called.
                if(!LivingUtils.isPortrait()){
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                operatorListener.goLogin();
            }
        } else {
            // Clicks from any other view leave the dialog open, because this return skips the
            // dismiss below.
            return;
        }
        dismiss();
    }

    /**
     * Stores the listener and the texts for the next onActivityCreated; tip becomes the message
     * shown under the title.
     */
    public void setOperator(OnOperatorListener operator, String leftTitle, String rightTitle, String title, String tip) {
        this.operatorListener = operator;
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
        this.content = tip;
        this.title = title;
    }
}
