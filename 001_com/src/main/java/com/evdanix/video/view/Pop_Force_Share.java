/*
 * Shows a full-screen, dimmed popup with separate landscape and portrait layouts, each holding a
 * share button that shares to WeChat. A click reads the share URL and text from online config,
 * starts the share, and dismisses the popup at once. The share callbacks report back later through
 * the optional Handler, using message codes 3 and 2184. The caller picks the visible layout with
 * changeLandView or changePortView.
 */
package com.evdanix.video.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.video.R;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.utils.VideoUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class Pop_Force_Share extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View mView;
    private RelativeLayout mLandViewRL, mPortViewRL;
    private Button mLandShareBtn, mPortShareBtn;
    private Handler handler;

    /**
     * The application context is what the click handler, the share callbacks and the analytics
     * calls use, since they can run after the popup is dismissed.
     */
    private Context mAppContext;

    /**
     * The handler may be null; every send below checks it first.
     */
    public Pop_Force_Share(Activity context, Handler handler) {
        super(context);
        this.context = context;
        this.handler = handler;
        this.mAppContext = context.getApplicationContext();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = inflater.inflate(R.layout.pop_force_share, null);

        mLandViewRL = (RelativeLayout) mView.findViewById(R.id.pop_force_share_land_rl);
        mPortViewRL = (RelativeLayout) mView.findViewById(R.id.pop_force_share_port_rl);
        mLandShareBtn = (Button) mView.findViewById(R.id.pop_force_share_land_btn);
        mPortShareBtn = (Button) mView.findViewById(R.id.pop_force_share_port_btn);
        // Both buttons share this listener, so onClick never checks which one was pressed.
        mLandShareBtn.setOnClickListener(this);
        mPortShareBtn.setOnClickListener(this);

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.topPopupAnimation);
        // The 0xb0 alpha gives a black overlay about 69% opaque (176/255) behind the content.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    /**
     * 切换为横屏状态下的View
     */
    public void changeLandView() {
        // INVISIBLE rather than GONE keeps the hidden layout's space in the layout pass.
        mPortViewRL.setVisibility(View.INVISIBLE);
        mLandViewRL.setVisibility(View.VISIBLE);
    }

    /**
     * 切换为竖屏状态下的View
     */
    public void changePortView() {
        mLandViewRL.setVisibility(View.INVISIBLE);
        mPortViewRL.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Both values are read fresh on every click. Only the text gets a fallback, so a missing
        // URL is passed through unchanged.
        String url = OnlineConfigAgent.getInstance().getConfigParams(mAppContext, "Force_Share_Url");
        String text = OnlineConfigAgent.getInstance().getConfigParams(mAppContext, "Force_Share_Text");
        // The literal string "null" is treated like a missing value.
        if (text == null || "".equals(text) || "null".equals(text)) {
            text = mAppContext.getResources().getString(R.string.default_share_text);
        }

        String iconUrl= VideoUtils.getShareIconUrl();
        // 微信分享
        SSXUtils.shareToWechat(mAppContext, text, url, null, null, iconUrl,
                new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                        // 重置上次展示pop的时间
                        ShareUtil.saveLongData(mAppContext, "lastShow", -1);
                        // The event key is built from a fixed prefix plus the current user's SKU
                        // id, the same pattern as the show event.
                        MobclickAgent.onEvent(mAppContext, "qiangzhifxcg_" + UserVideoInfoDao.getInstence().getUser(mAppContext).getSkuId());
                        MyToast.showToast(mAppContext, "分享成功", Toast.LENGTH_SHORT);
                        if (handler != null) {
                            handler.sendEmptyMessage(3);
                        }
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // Errors are matched by simple class name. Only these three WeChat
                        // exceptions produce any message, and every other error is silently
                        // ignored.
                        String name=throwable.getClass().getSimpleName();
                        if (name.equals("WechatClientNotExistException")||name.equals("WechatTimelineNotSupportedException")||name.equals("WechatFavoriteNotSupportedException")){
                            if (handler != null) {
                                // 2184 is sent at once, and 3 follows 500 ms later.
                                handler.sendEmptyMessage(2184);
                                handler.sendEmptyMessageDelayed(3, 500);
                            }
                        }
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        MyToast.showToast(mAppContext, "取消分享", Toast.LENGTH_SHORT);
                        if (handler != null) {
                            handler.sendEmptyMessage(3);
                        }
                    }
                });

        // The popup closes without waiting for the share result, so the callbacks run after
        // dismissal.
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The MobclickAgent.onEvent call with the sku key runs only when the window is shown through this
        // overload, after it is on screen.
        super.showAtLocation(parent, gravity, x, y);
        MobclickAgent.onEvent(mAppContext, "qiangzhifx_" + UserVideoInfoDao.getInstence().getUser(mAppContext).getSkuId());
    }
}
