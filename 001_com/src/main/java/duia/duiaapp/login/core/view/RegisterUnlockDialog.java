/*
 * Shows a cancelable prompt that offers registration: its start button opens LoginActivity
 * carrying the bundle from setJumpType, and its close icon just dismisses. While attached it
 * listens on the application context for configuration changes, dismisses itself on any of them,
 * and unregisters the listener in onDetach. Callers set the jump data with setJumpType before
 * showing the dialog.
 */
package duia.duiaapp.login.core.view;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginIntentHelper;
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity;

import unnamed.AppContextHolder5;
import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

public class RegisterUnlockDialog extends BaseDialogHelper implements View.OnClickListener, OnViewClickListener2 {
    /**
     * Kept in a field so onDetach can unregister the same object that was registered.
     */
    private ComponentCallbacks mComponentCallbacks;
    private int mType;
    Bundle mBundle;

    public static RegisterUnlockDialog getInstance() {
        RegisterUnlockDialog q = new RegisterUnlockDialog();
        q.setCanceledBack(true);
        q.setWidth(0.8f);
        q.setCanceledOnTouchOutside(true);
        q.setGravity(Gravity.CENTER);
        return q;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_register_unlock_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        TextView start_register = view.findViewById(R.id.tv_start_register);
        ImageView unlock_close = view.findViewById(R.id.iv_register_unlock_close);
        ViewClickUtils.setOnClickListener(start_register, this);
        ViewClickUtils.setOnClickListener(unlock_close, this);
        // Reuses an existing callback object instead of creating another one.
        if (mComponentCallbacks == null)
            mComponentCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    dismiss();
                }

                @Override
                public void onLowMemory() {

                }
            };
        // Registered on the application context, which outlives the dialog, so the onDetach
        // cleanup is what releases this fragment from it.
        AppContextHolder5.context().registerComponentCallbacks(mComponentCallbacks);

    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss, and only the start button launches login first.
        int i = v.getId();
        if (R.id.tv_start_register == i) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("scheme", mBundle);
            startActivity(intent);
        }
        dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mComponentCallbacks != null) {
            AppContextHolder5.context().unregisterComponentCallbacks(mComponentCallbacks);
            mComponentCallbacks = null;
        }
    }

    /**
     * Stores the bundle for the "scheme" extra and also hands it to LoginIntentHelper, then
     * returns this so the call can be chained after getInstance.
     */
    public RegisterUnlockDialog setJumpType(int type, Bundle bundle) {
        mBundle = bundle;
        LoginIntentHelper.getInstance().setBundle(bundle);
        mType = type;
        return this;
    }
}
