/*
 * Presents a centered dialog with two buttons that call voiceSend or msgSend on the registered
 * loginDialogClick and then dismiss it. Back cancelling is enabled; outside-touch cancelling is
 * not.
 */
package duia.duiaapp.login.core.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.duiaapp.login.R;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;

/** 登录界面弹框
 */
public class LoginSendCodeDialog extends BaseDialogHelper implements OnViewClickListener2 {

    /**
     * Set through loginDialogOnClick. It must be non-null before either button is tapped, because
     * onClick calls it without a check.
     */
    loginDialogClick click;
    public static LoginSendCodeDialog getInstance(){
        LoginSendCodeDialog quitDialog = new LoginSendCodeDialog();
        quitDialog.setCanceledBack(true);

        // Outside taps are ignored, so the user has to pick a button or press back.
        quitDialog.setCanceledOnTouchOutside(false);

        quitDialog.setGravity(Gravity.CENTER);

        return quitDialog;
    }

        @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_login_sendcode, container, false);
    }

    /**
     * 设置点击回调
     * @param loginDialogClick
     */
    public void loginDialogOnClick(loginDialogClick loginDialogClick) {
        this.click=loginDialogClick;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        View cl_send_layout = view.findViewById(R.id.cl_send_layout);
        cl_send_layout.setBackground(CommonUtils2.setDrawable(8,0,R.color.cl_ffffff, R.color.cl_ffffff));

        TextView tv_voicesend = (TextView) view.findViewById(R.id.tv_voicesend);
        TextView tv_msgsend=(TextView) view.findViewById(R.id.tv_msgsend);
        ViewClickUtils.setOnClickListener(tv_msgsend,this);
        ViewClickUtils.setOnClickListener(tv_voicesend,this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_voicesend) {
            click.voiceSend();
        } else if (id == R.id.tv_msgsend) {
            click.msgSend();
        } else {
            // Any other id returns early, so the dialog stays open.
            return;
        }
        // Reached only for the two buttons, after the callback has run.
        dismiss();
    }

    // 事件回调的接口类
    public interface loginDialogClick {
        /**
         * Implemented by the caller; each button tap calls exactly one of these methods.
         */
        void msgSend();
        void voiceSend();
    }



}
