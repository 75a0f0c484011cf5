/*
 * Asks for confirmation in a centered dialog. The confirm and cancel buttons each call the
 * matching method on the registered loginDialogClick and then dismiss it. Back cancelling is
 * enabled and outside-touch cancelling is not.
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

/** 注销弹框
 */
public class LogoutTwiceDialog extends BaseDialogHelper implements OnViewClickListener2{

    /**
     * Set by logoutDialogOnClick. It must be set before either button is tapped, because onClick
     * calls it without a null check.
     */
    loginDialogClick click;
    public static LogoutTwiceDialog getInstance(){
        LogoutTwiceDialog quitDialog = new LogoutTwiceDialog();
        quitDialog.setCanceledBack(true);

        // Outside taps leave the dialog open, so a choice or back is needed to leave it.
        quitDialog.setCanceledOnTouchOutside(false);

        quitDialog.setGravity(Gravity.CENTER);

        return quitDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_logout_twice, container, false);
    }

    /**
     * 设置点击回调
     * @param loginDialogClick
     */
    public void logoutDialogOnClick(loginDialogClick loginDialogClick) {
        this.click=loginDialogClick;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        View logout_layout = view.findViewById(R.id.logout_layout);
        logout_layout.setBackground(CommonUtils2.setDrawable(8,0,R.color.cl_ffffff, R.color.cl_ffffff));

        TextView tv_confirm_logout=(TextView) view.findViewById(R.id.tv_confirm_logout);
        TextView tv_cancel_logout=(TextView) view.findViewById(R.id.tv_cancel_logout);
        ViewClickUtils.setOnClickListener(tv_confirm_logout,this);
        ViewClickUtils.setOnClickListener(tv_cancel_logout,this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm_logout) {
            // The callback runs before dismiss, and only for the two known ids; any other id
            // returns without closing.
            click.confirm();
        } else if (id == R.id.tv_cancel_logout) {
            click.cancel();
        } else {
            return;
        }
        dismiss();
    }
    // 事件回调的接口类
    public interface loginDialogClick {
        /**
         * This is a separate nested type from the one of the same name in LoginSendCodeDialog, and
         * here it declares confirm and cancel.
         */
        void confirm();
        void cancel();
    }




}
