/*
 * Shows a guidance dialog whose look depends on screen orientation, login state and which
 * listeners were set, and it forwards taps to those optional listeners. In landscape it shows the
 * landscape layout and picks images from UserInfoHelper.isLogin. In portrait it shows the portrait
 * layout and picks images from the listeners that are present. The listeners must be set before
 * the view is created, because onActivityCreated reads them only once. Every tap that reaches
 * onClick ends with dismiss.
 */
package duia.living.sdk.core.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.living.sdk.R;

import unnamed.AppContextHolder5;
import unnamed.UserInfoHelper;

/**
 * 直播引导
 */
public class NewComingGuidanceDialog extends BaseDialogHelper implements View.OnClickListener{
    public Context context;
    com.facebook.drawee.view.SimpleDraweeView sdv_new_follow_bg;
    com.facebook.drawee.view.SimpleDraweeView sdv_subscribe;
    ImageView iv_close;
    com.facebook.drawee.view.SimpleDraweeView sdv_subscribe_ok;
    private OnGologinOperatorListener gologinoperatorListener;
    private OnOKloginOperatorListener oKloginOperatorListener;
    private TextView mTv_comming_content;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup group) {
        return inflater.inflate(R.layout.dialog_new_comming_guidence, group, false);
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View view = getView();
        isDimEnabled = true;
        sdv_new_follow_bg = (SimpleDraweeView) view.findViewById(R.id.sdv_new_follow_bg);
        sdv_subscribe = (SimpleDraweeView) view.findViewById(R.id.sdv_subscribe);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        sdv_subscribe_ok = (SimpleDraweeView) view.findViewById(R.id.sdv_subscribe_ok);
        mTv_comming_content = (TextView) view.findViewById(R.id.tv_comming_content);
        //横屏
        ImageView iv_l_close = (ImageView) view.findViewById(R.id.iv_comming_l_close);
        ImageView iv_l_comming_registe = (ImageView) view.findViewById(R.id.iv_l_comming_registe);
        ImageView iv_l_comming_ok = (ImageView) view.findViewById(R.id.iv_l_comming_ok);
        ImageView iv_l_commingguidence_bg = (ImageView) view.findViewById(R.id.iv_l_commingguidence_bg);
        TextView tv_comming_l_content = (TextView)view.findViewById(R.id.tv_comming_l_content);

        // Landscape views get listeners in both orientations, but they can only be tapped when the
        // landscape layout is visible.
        tv_comming_l_content.setOnClickListener(this);
        iv_l_comming_registe.setOnClickListener(this);
        iv_l_close.setOnClickListener(this);
        iv_l_comming_ok.setOnClickListener(this);
        // Orientation is read once, at view creation, from the application context's
        // configuration. Rotating the screen later does not rerun this choice unless the view is
        // created again.
        if (AppContextHolder5.context().getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE) {
            view.findViewById(R.id.rl_p_layout).setVisibility(View.GONE);
            view.findViewById(R.id.rl_l_layout).setVisibility(View.VISIBLE);
            // Landscape content follows login state, not the listeners. A logged-in user sees the
            // ok image with no register image or text link.
            if(UserInfoHelper.isLogin()){
                tv_comming_l_content.setVisibility(View.GONE);
                iv_l_commingguidence_bg.setImageResource(R.drawable.dialog_new_l_comming_zl);
                iv_l_comming_ok.setVisibility(View.VISIBLE);
                iv_l_comming_registe.setVisibility(View.GONE);
            }else {
                tv_comming_l_content.setVisibility(View.VISIBLE);
                iv_l_comming_ok.setVisibility(View.GONE);
                iv_l_commingguidence_bg.setImageResource(R.drawable.dialog_new_l_commingguidence_bg);
                // The span from 5 to 7 colors index 5 and 6 of "已经注册？登录后领取", which are "登录"; the
                // exclusive end leaves "后" uncolored.
                Spannable mWordToSpan = new SpannableString("已经注册？登录后领取");
                mWordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FED200")), 5,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_comming_l_content.setText(mWordToSpan);
            }
        } else  {
            view.findViewById(R.id.rl_p_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_l_layout).setVisibility(View.GONE);
        }

        iv_close.setOnClickListener(this);
        sdv_subscribe.setOnClickListener(this);
        sdv_subscribe_ok.setOnClickListener(this);
        // In portrait, the go-login listener selects the register look with a tappable login link.
        // If the ok listener is also set, the block below runs next and overrides these
        // visibilities and backgrounds.
        if(gologinoperatorListener!=null){
            sdv_new_follow_bg.setBackground(AppContextHolder5.context().getResources().getDrawable(R.drawable.dialog_new_commingguidence_bg));
            sdv_subscribe.setBackground(AppContextHolder5.context().getResources().getDrawable(R.drawable.dialog_new_comming_regist));
            mTv_comming_content.setVisibility(View.VISIBLE);
            Spannable mWordToSpan = new SpannableString("已经注册？登录后领取");
            mWordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FED200")), 5,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTv_comming_content.setText(mWordToSpan);
            mTv_comming_content.setOnClickListener(this);
            sdv_subscribe_ok.setVisibility(View.GONE);
        }

        if(oKloginOperatorListener!=null){
            sdv_subscribe_ok.setVisibility(View.VISIBLE);
            mTv_comming_content.setVisibility(View.GONE);
            sdv_new_follow_bg.setBackground(AppContextHolder5.context().getResources().getDrawable(R.drawable.dialog_new_commingdraw_zl_bg));
            sdv_subscribe.setVisibility(View.GONE);
            sdv_subscribe_ok.setBackground(AppContextHolder5.context().getResources().getDrawable(R.drawable.dialog_new_comming_ok));
        }
    }

    @Override
    public void onClick(View v) {

        // Register taps notify the ok listener first and then onGoRegisterOperator, calling each
        // only if it is set.
        if(v.getId()==R.id.sdv_subscribe||v.getId()==R.id.iv_l_comming_registe){
            if(oKloginOperatorListener!=null){
                oKloginOperatorListener.okLoginOperator();
            }
            if(gologinoperatorListener!=null){
                gologinoperatorListener.onGoRegisterOperator();
            }
            dismiss();
        }else if (v.getId()==R.id.sdv_subscribe_ok||v.getId()==R.id.iv_l_comming_ok){
            if(oKloginOperatorListener!=null){
                oKloginOperatorListener.okLoginOperator();
            }
        }else if (v.getId()==R.id.tv_comming_content||v.getId()==R.id.tv_comming_l_content){
            if(gologinoperatorListener!=null){
                gologinoperatorListener.goLoginOperator();
            }

        }
        // Reached by every branch, so any view wired to this listener closes the dialog after its
        // listener runs.
        dismiss();
    }


    public void setGoLoginOperatorListener(OnGologinOperatorListener gologinoperatorListener1) {
        gologinoperatorListener = gologinoperatorListener1;
    }

    /**
     * goLoginOperator is triggered by the login text link, and onGoRegisterOperator by the
     * register buttons.
     */
    public interface OnGologinOperatorListener {
        void goLoginOperator();
        void onGoRegisterOperator();
    }

    /**
     * The back key cancels this dialog but an outside touch does not; the width is set with the
     * factor 0.80f.
     */
    public static NewComingGuidanceDialog getInstance() {
        NewComingGuidanceDialog dialog = new NewComingGuidanceDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);  //设置位置
        dialog.setWidth(0.80f);
        return dialog;
    }

    public void setOKLoginOperatorListener(OnOKloginOperatorListener oKloginOperatorListener1) {
        oKloginOperatorListener = oKloginOperatorListener1;
    }

    /**
     * okLoginOperator is called from both the register buttons and the ok buttons.
     */
    public interface OnOKloginOperatorListener {
        void okLoginOperator();
    }
}
