/*
 * Back-press dialog for the live room offering four actions: leave, rate, consult and cancel.
 * getInstance builds a preconfigured instance. onActivityCreated wires the four views to onClick,
 * which forwards the choice to the listener from setOnBackListener and then dismisses. Each of the
 * four clicks closes the dialog, with or without a listener.
 */
package duia.living.sdk.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;
import unnamed.CommonUtils2;

import duia.living.sdk.R;

public class LivingBackDialog extends BaseDialogHelper implements View.OnClickListener {
    /**
     * Null until setOnBackListener; onClick checks it before every call, so clicks still dismiss
     * without one.
     */
    OnBackListener operatorListener;
    public Context context;

    /**
     * 快速生成实例
     */
    public static LivingBackDialog getInstance(){
        // The back key may cancel the dialog but a touch outside may not; the dialog is centred
        // and given a width of 0.8f.
        LivingBackDialog livingBackDialog=new LivingBackDialog();
        livingBackDialog.setCanceledBack(true);
        livingBackDialog.setCanceledOnTouchOutside(false);
        livingBackDialog.setGravity(Gravity.CENTER);
        livingBackDialog.setWidth(0.8f);
        return livingBackDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog__back_layout,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isDimEnabled =true;
        View mView = getView();
        // All five ids must exist in dialog__back_layout; the four clickable views all route to
        // onClick below.
        LinearLayout ll_content_layout = (LinearLayout) mView.findViewById(R.id.ll_content_layout);
        int cl_white = R.color.cl_ffffff;
        ll_content_layout.setBackground(CommonUtils2.setDrawable(8, 0, cl_white, cl_white));
        TextView tv_leave_living = (TextView) mView.findViewById(R.id.tv_leave_living);
        RelativeLayout rl_pingfen = (RelativeLayout) mView.findViewById(R.id.rl_pingfen);
        LinearLayout ll_advisory_teacher = (LinearLayout) mView.findViewById(R.id.ll_advisory_teacher);
        ImageView iv_cancel = (ImageView) mView.findViewById(R.id.iv_cancel);
        tv_leave_living.setOnClickListener(this);
        rl_pingfen.setOnClickListener(this);
        ll_advisory_teacher.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_leave_living) {//离开直播间
            if (operatorListener != null) {
                operatorListener.leave();
            }
            dismiss();

        } else if (i == R.id.rl_pingfen) {//直播间评分
            if (operatorListener != null) {
                operatorListener.pingfen();
            }
            dismiss();

        } else if (i == R.id.ll_advisory_teacher) {//直播间咨询
            if (operatorListener != null) {
                operatorListener.consult();
            }
            dismiss();

        } else if (i == R.id.iv_cancel) {//取消
            // Cancel only dismisses; no listener method is called.
            dismiss();

        }

    }


    /**
     * 设置监听器
     */
    public void setOnBackListener(OnBackListener listener){
        this.operatorListener=listener;
    }
    //监听器
    public interface OnBackListener{
        /**
         * leave, pingfen and consult answer the tv_leave_living, rl_pingfen and
         * ll_advisory_teacher clicks; the dialog dismisses itself after each, so implementations
         * need not.
         */
        void leave();
        void pingfen();
        void consult();
    }

}
