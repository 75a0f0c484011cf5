/*
 * Asks the user, with a two-button dialog, whether their phone number is also their WeChat
 * account. Each button tells the registered onPhoneIsWeixin listener, if any, which answer was
 * picked and then closes the dialog. getInstance builds a centered dialog that Back can close but
 * a tap outside cannot.
 */
package duia.duiaapp.login.core.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import duia.duiaapp.login.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

/**
 * Description：手机号是否是微信号
 */
public class PhoneIsWeixinDialog extends BaseDialogHelper implements View.OnClickListener {

    private Activity mContext;
    private onPhoneIsWeixin mOnPhoneIsWeixin;

    /**
     * Each call builds a new dialog; nothing is shared between calls.
     */
    public static PhoneIsWeixinDialog getInstance() {
        PhoneIsWeixinDialog dialog = new PhoneIsWeixinDialog();
        dialog.setCanceledBack(true);
        dialog.setWidth(0.8F);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }


    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_phone_weixin, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Buttons are wired only once the view from createView exists, which is why this runs in
        // onActivityCreated.
        View v = getView();
        TextView tvDonot = (TextView)v.findViewById(R.id.tv_donot);
        TextView tvOK = (TextView)v.findViewById(R.id.tv_ok);
        tvDonot.setOnClickListener(this);
        tvOK.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_donot) {
            // The listener is optional; without one, either button only dismisses the dialog.
            if (mOnPhoneIsWeixin != null){
                mOnPhoneIsWeixin.donot();
            }
            dismiss();
        } else if (id == R.id.tv_ok) {
            if (mOnPhoneIsWeixin != null){
                mOnPhoneIsWeixin.phoneIsWeixin();
            }
            dismiss();
        }
    }
    /**
     * Set this before the user taps; a later call replaces the earlier listener.
     */
    public void setOnPhoneIsWeixin(onPhoneIsWeixin mOnPhoneIsWeixin){
        this.mOnPhoneIsWeixin = mOnPhoneIsWeixin;
    }

    public interface onPhoneIsWeixin{
        void phoneIsWeixin();
        void donot();
    }

}
