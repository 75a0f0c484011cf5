/*
 * Shows a two-button confirm dialog whose title, message and button labels come from setOperator.
 * setOperator must be called before the view is created, because onActivityCreated copies the
 * stored strings into the views only once. Cancel reports cancel. OK first forces portrait when
 * the screen is not portrait, then reports goSTK; both steps happen only when a listener is set.
 * Both buttons then dismiss.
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

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.common.LivingUtils;

public class STKWarningDialog extends BaseDialogHelper implements View.OnClickListener{
    TextView id_choose_dialog_tip1;
    Button id_choose_dialog_cancel;
    Button id_choose_dialog_ok;
    TextView id_choose_dialog_tip2;
    String title;
    String content;




    String leftTitle;
    String rightTitle;
    private OnOperatorListener operatorListener;


    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup group) {
        return inflater.inflate(R.layout.dialog_gologin, group, false);
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View view = getView();
        isDimEnabled = true;
        id_choose_dialog_tip1 = (TextView) view.findViewById(R.id.id_choose_dialog_tip1);
        id_choose_dialog_tip2 = (TextView) view.findViewById(R.id.id_choose_dialog_tip2);
        id_choose_dialog_cancel = (Button) view.findViewById(R.id.id_choose_dialog_cancel);
        id_choose_dialog_ok = (Button) view.findViewById(R.id.id_choose_dialog_ok);

        id_choose_dialog_cancel.setText(leftTitle);
        id_choose_dialog_ok.setText(rightTitle);
        id_choose_dialog_tip2.setText(content);
        id_choose_dialog_tip1.setText(title);
        // A null or empty title hides the title view, so only the message and the buttons remain.
        if(TextUtils.isEmpty(title)){
            id_choose_dialog_tip1.setVisibility(View.GONE);
        }
        id_choose_dialog_cancel.setOnClickListener(this);
        id_choose_dialog_ok.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.id_choose_dialog_cancel){
            if(operatorListener!=null){
                operatorListener.cancel();
            }
        }else if(v.getId()==R.id.id_choose_dialog_ok){
            if(operatorListener!=null){
                // Portrait is requested before goSTK runs, so the listener sees the orientation
                // change already requested.
                if(!LivingUtils.isPortrait()){
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                operatorListener.goSTK();
            }
        }else{
            // Clicks from any other view return before dismiss.
            return;
        }
        dismiss();
    }


    /**
     * The argument order differs from the field order: the left and right labels come first, then
     * the title, then the content.
     */
    public void setOperator(OnOperatorListener oprator,String leftTitle,String rightTitle,String title1,String content1){
        operatorListener=oprator;
        this.leftTitle=leftTitle;
        this.rightTitle=rightTitle;
        content=content1;
        title=title1;
    }

    public interface OnOperatorListener {
         void goSTK();
        void cancel();
    }

    /**
     * Without a later setOperator call no listener exists, so either button just dismisses the
     * dialog.
     */
    public static STKWarningDialog getInstance() {
        STKWarningDialog dialog = new STKWarningDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);  //设置位置
        return dialog;
    }

}
