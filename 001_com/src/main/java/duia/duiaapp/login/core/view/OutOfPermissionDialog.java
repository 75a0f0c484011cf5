/*
 * Shows a centered permission dialog with a cancel button and an OK button that opens the
 * permission settings screen through PermissionManager. getInstance configures the dialog,
 * onActivityCreated wires both buttons to onClick, and setContext supplies the Activity that
 * onClick passes to PermissionManager, so callers set it before the user can press OK.
 */
package duia.duiaapp.login.core.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.duiaapp.login.R;

import unnamed.CommonUtils2;
import unnamed.PermissionManager;

public class OutOfPermissionDialog extends BaseDialogHelper implements View.OnClickListener {

    private Activity mContext;

    /**
     * Both the back press and a touch outside close this dialog.
     */
    public static OutOfPermissionDialog getInstance() {
        OutOfPermissionDialog q = new OutOfPermissionDialog();
        q.setCanceledBack(true);
        q.setCanceledOnTouchOutside(true);
        q.setGravity(Gravity.CENTER);
        return q;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_permission, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        RelativeLayout rl_content_layout = view.findViewById(R.id.rl_content_layout);
        rl_content_layout.setBackground(CommonUtils2.setDrawable(8, 0, R.color.cl_ffffff, R.color.cl_ffffff));
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.getPaint().setFakeBoldText(true);
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // OK starts the settings request with request code 1 and then falls through to dismiss,
        // cancel only dismisses, and any other view id returns early and leaves the dialog open.
        int id = v.getId();
        if (id == R.id.tv_ok) {
            PermissionManager.with(mContext).runtime().setting().start(1);
        } else if (id != R.id.tv_cancel) {
            return;
        }
        dismiss();
    }

    /**
     * This is the only place mContext is written, so without this call onClick passes null to
     * PermissionManager.with.
     */
    public void setContext(Activity context) {
        mContext = context;
    }
}
