/*
 * Shows a centered, non-cancellable warning that playback is on a non-Wi-Fi connection and will
 * use mobile data, with options to continue playing or to exit the classroom. The texts are fixed
 * in onActivityCreated, the upper tip is hidden, and the root gets a white rounded background
 * built in code. Both buttons route to onClick, which calls the registered OnClickInterBack and
 * then dismisses with state loss allowed.
 */
package duia.living.sdk.core.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.living.sdk.R;

import unnamed.CommonUtils;
import unnamed.OnViewClickListener;
import unnamed.ViewClickUtils;

public class LivingNetWorkDialog extends BaseDialogHelper implements OnViewClickListener {

    private TextView mTip;
    private TextView mTip2;
    private Button mOk;
    private Button mCancel;

    /**
     * Receives both button choices; when it is null, a button click only dismisses the dialog.
     */
    private OnClickInterBack mCancleClick;

    public interface OnClickInterBack {
        void clickOk();
        void clickCancel();
    }

    public void setOnNetClickListener(OnClickInterBack cancleClick) {
        mCancleClick = cancleClick;
    }

    public LivingNetWorkDialog() {
    }

    public static LivingNetWorkDialog getInstance() {
        LivingNetWorkDialog livingMessageDialog = new LivingNetWorkDialog();
        // The back key and outside touches are both set not to cancel the dialog.
        livingMessageDialog.setCanceledBack(false);
        livingMessageDialog.setCanceledOnTouchOutside(false);
        livingMessageDialog.setGravity(Gravity.CENTER);
        return livingMessageDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lv_dialog_netdialog, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isDimEnabled = true;
        View view = getView();
        RelativeLayout rl_net_dialog_root = (RelativeLayout) view.findViewById(R.id.rl_net_dialog_root);

          //修改圆角
        int round_bg = R.color.cl_ffffff;
        Drawable drawable = CommonUtils.setDrawable(8, 0, round_bg, round_bg);
        rl_net_dialog_root.setBackground(drawable);

        mTip = (TextView) view.findViewById(R.id.id_choose_dialog_tip);
        mTip2 = (TextView) view.findViewById(R.id.id_choose_dialog_tip2);
        mOk = (Button) view.findViewById(R.id.id_choose_dialog_ok);
        mCancel = (Button) view.findViewById(R.id.id_choose_dialog_cancel);

        // Only the second tip line is used: the first is hidden, and the message and button labels
        // set here replace the layout's text.
        mTip.setVisibility(View.GONE);
        mTip2.setText("当前为非wifi环境,继续播放将会消耗手机流量");
        mOk.setText("继续播放");
        mCancel.setText("退出教室");

        ViewClickUtils.setOnClickListener(mOk, this);
        ViewClickUtils.setOnClickListener(mCancel, this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_choose_dialog_cancel) {
            if (mCancleClick != null) {
                mCancleClick.clickCancel();
            }
        } else if (id == R.id.id_choose_dialog_ok) {
            if (mCancleClick != null) {
                mCancleClick.clickOk();
            }
        } else {
            // Clicks from any other view neither notify the listener nor dismiss the dialog.
            return;
        }
        // Unlike dismiss, dismissAllowingStateLoss does not throw when the host has already saved
        // its state.
        dismissAllowingStateLoss();
    }
}
