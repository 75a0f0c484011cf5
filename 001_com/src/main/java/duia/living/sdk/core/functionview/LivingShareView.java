/*
 * Shows a share picker with a portrait panel and a landscape panel, and turns a tap into a share
 * broadcast. Construction inflates the layout, wires the buttons of both panels to onClick, and
 * shows the panel for the current orientation through updataView. onClick checks the network and
 * sets the channel field. For two of the channels it may request portrait first. It then calls the
 * static onShare, either at once or after one second, and closes the picker through dismiss.
 * onShare builds the title, link and type from the shared LVDataTransfer data. The host hands in
 * the ControlView and LivingFunctionLayout through the setters; dismiss and the portrait request
 * act only on those that are set.
 */
package duia.living.sdk.core.functionview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;

import duia.living.sdk.R;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.guide.util.ScreenUtils;
import duia.living.sdk.core.helper.common.LivingUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingBroadcastElement;
import duia.living.sdk.core.view.control.ControlView;
import duia.living.sdk.core.view.control.living.LivingControlView;
import duia.living.sdk.core.widget.LivingFunctionLayout;
import duia.living.sdk.skin.load.SkinManager;

import pay.freelogin.NewWapLoginUrlUtil;

import unnamed.ApiUrls;
import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

/**
 * 分享选择
 */

public class LivingShareView extends FrameLayout implements OnViewClickListener2 {

    /**
     * Portrait-panel buttons are kept as fields because skinUpdate recolours them; the landscape
     * buttons stay locals of initView.
     */
    TextView tv_share_weixin_p;
    TextView tv_share_sina_p;
    TextView tv_share_moments_p;
    TextView tv_share_qq_p;
    TextView tv_cancel_p;
    /**
     * Portrait panel; updataView shows it in portrait and hides the landscape panel, and
     * skinUpdate restyles it.
     */
    private LinearLayout mLl_share_p;
    private LinearLayout ll_layout_p;
    private LinearLayout mLl_share_l;
    View view_line_p;
    protected ImmersionBar mImmersionBar;
    /**
     * Used by onClick to reach the host activity and by onShare to pick the live or record branch;
     * while it is null no orientation request is made, and onShare takes the record branch because
     * a null reference fails instanceof.
     */
    private ControlView mControlView;
    private LivingFunctionLayout mLivingFunctionLayout;
    /**
     * Set by onClick and read again by the delayed Runnable when it runs, so a second tap within
     * the one-second delay changes the channel that the pending share sends.
     */
    String channel="";
    /**
     * Only the one-argument constructor stores this; the other two constructors leave it null.
     */
    Context context;
    public LivingShareView(@NonNull Context context) {
        super(context);
        this.context=context;
        initView(context);
    }

    public LivingShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public LivingShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates into this view itself, so every button is a child of it. Both panels' buttons share
     * one listener and are told apart by id in onClick. The last step, updataView, makes the right
     * panel visible from the start.
     */
    public void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.lv_dialog_share, this);
        TextView tv_share_weixin = (TextView) inflate.findViewById(R.id.tv_share_weixin);
        TextView tv_share_sina = (TextView) inflate.findViewById(R.id.tv_share_sina);
        TextView tv_share_moments = (TextView) inflate.findViewById(R.id.tv_share_moments);
        TextView tv_share_qq = (TextView) inflate.findViewById(R.id.tv_share_qq);


        tv_share_weixin_p = (TextView) inflate.findViewById(R.id.tv_share_weixin_p);
        tv_share_sina_p = (TextView) inflate.findViewById(R.id.tv_share_sina_p);
        tv_share_moments_p = (TextView) inflate.findViewById(R.id.tv_share_moments_p);
        tv_share_qq_p = (TextView) inflate.findViewById(R.id.tv_share_qq_p);
        tv_cancel_p = (TextView) inflate.findViewById(R.id.tv_cancel_p);


        mLl_share_p = (LinearLayout) inflate.findViewById(R.id.ll_share_p);
        ll_layout_p = (LinearLayout) inflate.findViewById(R.id.ll_layout_p);
        
        mLl_share_l = (LinearLayout) inflate.findViewById(R.id.ll_share_l);
        view_line_p = inflate.findViewById(R.id.view_line_p);


        ViewClickUtils.setOnClickListener(tv_share_weixin, this);
        ViewClickUtils.setOnClickListener(tv_share_qq, this);
        ViewClickUtils.setOnClickListener(tv_share_moments, this);
        ViewClickUtils.setOnClickListener(tv_share_sina, this);
        // Of the shown ids, only the portrait panel has a cancel button.
        ViewClickUtils.setOnClickListener(tv_cancel_p, this);

        ViewClickUtils.setOnClickListener(tv_share_weixin_p, this);
        ViewClickUtils.setOnClickListener(tv_share_qq_p, this);
        ViewClickUtils.setOnClickListener(tv_share_moments_p, this);
        ViewClickUtils.setOnClickListener(tv_share_sina_p, this);
        updataView();
    }


    /**
     * 展示竖屏还是横屏
     */
    public void updataView() {
        // The orientation comes from the application context rather than this view. Portrait gives
        // the portrait panel full width, 188 dp of height and a pin to the bottom. Landscape gives
        // the landscape panel 280 dp of width, full height and a pin to the right. These rules
        // take effect only if the panel's parent is a RelativeLayout.
        if (AppContextHolder5.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLl_share_p.setVisibility(View.VISIBLE);
            mLl_share_l.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils2.dip2px(188));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mLl_share_p.setLayoutParams(layoutParams);
        } else {
            mLl_share_p.setVisibility(View.GONE);
            mLl_share_l.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(
                    CommonUtils2.dip2px(280), RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mLl_share_l.setLayoutParams(layoutParams);
        }

    }




    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel closes the picker without a network check. Any other tap needs a network: without
        // one, a toast styled by the skin status flag appears, and the picker stays open with
        // nothing shared.
        if (id == R.id.tv_cancel_p) {
            //取消
            dismiss();
            return;
        }else {
            if (!LivingUtils.hasNetWorkConection(AppContextHolder5.context())) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "当前网络不可用");
                return;
            }
        }
        if (id == R.id.tv_share_weixin || id == R.id.tv_share_weixin_p) {
            //微信好友
            channel="duia.share.WECHAT";
            // When ScreenUtils.isOrientation() returns false, portrait is requested on the host
            // activity before sharing. The cast requires the control root view's context to be a
            // DActivity.
            if (!ScreenUtils.isOrientation()){
                if (null != mControlView) {
                    ((DActivity) mControlView.getControlRootView().getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        } else if (id == R.id.tv_share_sina || id == R.id.tv_share_sina_p) {
            //新浪微博
            channel="duia.share.sina";
        } else if (id == R.id.tv_share_qq || id == R.id.tv_share_qq_p) {
            //QQ
            channel="duia.share.QQ";
        } else if (id == R.id.tv_share_moments || id == R.id.tv_share_moments_p) {
            //微信朋友圈
            channel="duia.share.FRIENDCIRCLE";
            if (!ScreenUtils.isOrientation()){
                if (null != mControlView) {
                    ((DActivity) mControlView.getControlRootView().getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
        //微信好友和朋友圈延迟1秒再分享
        if (id == R.id.tv_share_weixin || id == R.id.tv_share_weixin_p || id == R.id.tv_share_moments || id == R.id.tv_share_moments_p){
            // The Handler is bound to the thread that handles the click. The picker closes at
            // once, while onShare runs 1000 ms later with mControlView and channel as they are at
            // that moment.
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onShare(mControlView,channel);
                }
            },1000);
        }else {
            // The other channels share at once, before dismiss.
            onShare(mControlView,channel);
        }
        dismiss();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }

    /**
     * Hides through each host that has been set: both if both are set, nothing if neither is.
     */
    public void dismiss() {
        if (null!=mLivingFunctionLayout){
            mLivingFunctionLayout.hideFunctionLayout();
        }
        if (null!=mControlView){
            mControlView.hideFunctionLayout();
        }
    }

    public void setControlView(ControlView controlView) {
        mControlView = controlView;
    }

    public void setLivingFunctionLayout(LivingFunctionLayout livingFunctionLayout) {
        mLivingFunctionLayout = livingFunctionLayout;
    }

    /**
     * Static, so it can share without a picker instance. The title is cut to 9 characters plus
     * "...": a 12-character title "ABCDEFGHIJKL" becomes "ABCDEFGHI...", while a title of 9
     * characters or fewer is sent as it is. The first check goes through StringUtils.subStrNull
     * before the length is read.
     */
    public static void onShare(ControlView controlView,String channel) {
        String shareTitle = LVDataTransfer.getInstance().getLvData().title;
        //分享标题只取9个字
        if (StringUtils.subStrNull(shareTitle).length() > 0 && shareTitle.length() > 9) {
            shareTitle = shareTitle.substring(0, 9) + "...";
        }
        // Defaults are type 1 and a link of share host + skuID + "/" + courseId; the flag checks
        // below may override both.
        int shareType=1;
        String shareSourceUrl;
        String shareSourceType;
        // Live branch. Action flags 1, 2 and 524288 are tested in that order, and the first one
        // present wins. Flag 2 and flag 524288 switch the link to the mlist base + "live/" +
        // skuID. Under flag 2, flag 16384 raises the type to 3. Example: flags 2 and 16384 give
        // type 3 and the mlist live link; no matching flag keeps type 1 and the default link.
        if (controlView instanceof LivingControlView) {
            shareSourceUrl= ApiUrls.shareHostURL() + LVDataTransfer.getInstance().getLvData().skuID + "/" + LVDataTransfer.getInstance().getLvData().courseId;
            if(LVDataTransfer.getInstance().getLvData().containAction(1)){
                shareType=2;
            }else  if (LVDataTransfer.getInstance().getLvData().containAction(2)) {
                shareType=1;
                shareSourceUrl= NewWapLoginUrlUtil.getBaseUrl("mlist") + "live/" + LVDataTransfer.getInstance().getLvData().skuID;
                if (LVDataTransfer.getInstance().getLvData().containAction(16384 )) {
                    shareType=3;
                }
            }else  if (LVDataTransfer.getInstance().getLvData().containAction(524288 )) {
                shareType=4;
                shareSourceUrl= NewWapLoginUrlUtil.getBaseUrl("mlist") + "live/" + LVDataTransfer.getInstance().getLvData().skuID;
            }
            shareSourceType="live_broadcast";
        } else {
            // Record branch, the same cascade with flags 4, 16 and 1048576 in place of 1, 2 and
            // 524288.
            shareSourceUrl= ApiUrls.shareHostURL() + LVDataTransfer.getInstance().getLvData().skuID + "/" + LVDataTransfer.getInstance().getLvData().courseId;
            if(LVDataTransfer.getInstance().getLvData().containAction(4)){
                shareType=2;
            }else  if (LVDataTransfer.getInstance().getLvData().containAction(16)) {
                shareType=1;
                shareSourceUrl= NewWapLoginUrlUtil.getBaseUrl("mlist") + "live/" + LVDataTransfer.getInstance().getLvData().skuID;
                if (LVDataTransfer.getInstance().getLvData().containAction(16384 )) {
                    shareType=3;
                }
            }else  if (LVDataTransfer.getInstance().getLvData().containAction(1048576 )) {
                shareType=4;
                shareSourceUrl= NewWapLoginUrlUtil.getBaseUrl("mlist") + "live/" + LVDataTransfer.getInstance().getLvData().skuID;
            }
            shareSourceType="record";
        }
        // This broadcast is the only output of the share path. It carries channel, source type,
        // trimmed title, skuName, link, type and className.
        LivingBroadcastElement.sendShareBroadcast(AppContextHolder5.context(), channel, shareSourceType,
                shareTitle, LVDataTransfer.getInstance().getLvData().skuName, shareSourceUrl, shareType, LVDataTransfer.getInstance().getLvData().className);
    }

    /**
     * Restyles the portrait panel only, taking colours and icons from SkinManager; in landscape it
     * changes nothing.
     */
    public void skinUpdate() {
        if (AppContextHolder5.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLl_share_p.setBackgroundColor(SkinManager.getInstance().getColor(R.color.skin_ffffff_n000000));
            ll_layout_p.setBackgroundColor(SkinManager.getInstance().getColor(R.color.skin_f6f6f6_n000000));
            tv_share_weixin_p.setTextColor(SkinManager.getInstance().getColor(R.color.skin_333333_nf7f8f9));
            tv_share_sina_p.setTextColor(SkinManager.getInstance().getColor(R.color.skin_333333_nf7f8f9));
            tv_share_moments_p.setTextColor(SkinManager.getInstance().getColor(R.color.skin_333333_nf7f8f9));
            tv_share_qq_p.setTextColor(SkinManager.getInstance().getColor(R.color.skin_333333_nf7f8f9));
            tv_cancel_p.setBackgroundColor(SkinManager.getInstance().getColor(R.color.skin_ffffff_n000000));
            tv_cancel_p.setTextColor(SkinManager.getInstance().getColor(R.color.skin_333333_nffffff));
            view_line_p.setBackgroundColor(SkinManager.getInstance().getColor(R.color.skin_f6f6f6_n212222));



            // Icons are set as top compound drawables, so they sit above the button text.
            tv_share_moments_p.setCompoundDrawablesWithIntrinsicBounds(null, SkinManager.getInstance().getDrawable(R.drawable.lv_icon_share_moments), null, null);
            tv_share_weixin_p.setCompoundDrawablesWithIntrinsicBounds(null, SkinManager.getInstance().getDrawable(R.drawable.lv_icon_share_weixin), null, null);
            tv_share_sina_p.setCompoundDrawablesWithIntrinsicBounds(null, SkinManager.getInstance().getDrawable(R.drawable.lv_icon_shre_sina), null, null);
            tv_share_qq_p.setCompoundDrawablesWithIntrinsicBounds(null, SkinManager.getInstance().getDrawable(R.drawable.lv_icon_shre_qq), null, null);
        }
    }

}
