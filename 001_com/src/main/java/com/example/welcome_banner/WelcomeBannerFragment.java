/*
 * Shows the cached start-page banner full screen, animates it in, and counts down before asking
 * the host to close it. onAttach keeps the context. onCreateView finds the views and calls
 * onViewInject, which loads the banner from BannerCache, reports a view, reads the countdown
 * length and the skip rule from online config, and starts a one-second timer. The timer and the
 * skip button post a WelcomeBannerEvent of type -1. Tapping the image instead builds an event from
 * the banner's clickType and toValue, posts it, and reports the click twice. All communication
 * with the host goes through EventBus, and the timer is cancelled on every exit path and on
 * destroy.
 */
package com.example.welcome_banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.badoo.mobile.util.WeakHandler;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.BannerCache;
import unnamed.MemberInfoFacade;
import unnamed.FilePathUtils;
import unnamed.WelcomeBannerEvent;
import unnamed.StatusBarUtils;
import unnamed.ImageUtils;

public class WelcomeBannerFragment extends Fragment implements View.OnClickListener {
    public final String KEY_COM_SKU_ID = "comSkuId";
    public final String KEY_COMMODITY_ID = "commId";
    public final String KEY_PARAMS = "parmas";

    public SimpleDraweeView bannerImage;
    public Button bannerButton;
    /**
     * Online-config flag. Only the exact string "true" enables the skip button and the "N 跳过"
     * label; any other value shows a waiting label instead.
     */
    String allowClick;
    /**
     * Seconds left. It is decremented on the timer thread and read by runnables posted through
     * handler.
     */
    private int countDown = 3;
    private Timer countDownTimer;
    Context context;
    private WelcomeBannerEvent bannerEvent;
    private WelcomeBanner banner;
    /**
     * The TimerTask does not run on the UI thread, so button text changes are posted through this
     * handler.
     */
    private WeakHandler handler = new WeakHandler();

    /**
     * Defaults to true, so instances from the no-argument newInstance also add the status bar
     * height.
     */
    boolean enableImmersionBar = true;


    /**
     * Clearing the field turns repeat calls into no-ops. This matters because onClick,
     * closeWelcomePage and onDestroy can all reach this method.
     */
    private void cancelDaiJiShiTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * 关闭广告页
     */
    private void closeWelcomePage() {
        // Stopping the timer first keeps the countdown from posting a second close event after a
        // skip.
        cancelDaiJiShiTimer();
        final WelcomeBannerEvent bannerEvent = new WelcomeBannerEvent();
        // The host receives type -1 for both timeout and skip, as opposed to the banner clickType
        // values sent from onClick.
        bannerEvent.setType(-1);
        EventBus.getDefault().post(bannerEvent);
    }

    /**
     * 对按钮的上边距进行设置，需要时把状态栏高度算进去
     */
    private void initBannerBtnMarginTop() {
        // Arguments exist only when the boolean factory was used. The default of true matches the
        // field's initial value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            enableImmersionBar = bundle.getBoolean("isEnableImmersionBar", true);
        }
        if (enableImmersionBar) {
            // The status bar height is added on top of the layout's own top margin. Views are
            // inflated fresh in each onCreateView, so the height is not added twice to the same
            // params.
            int statusBarHeight = new StatusBarUtils().getStatusBarHeight(getContext());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerButton.getLayoutParams();
            layoutParams.topMargin += statusBarHeight;
            bannerButton.setLayoutParams(layoutParams);

        }
    }

    public static WelcomeBannerFragment newInstance() {
        return new WelcomeBannerFragment();
    }

    /**
     * Stores the flag in the arguments so it is still there if the framework recreates the
     * fragment.
     */
    public static WelcomeBannerFragment newInstance(boolean enableImmersionBar) {
        WelcomeBannerFragment fragment = new WelcomeBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEnableImmersionBar", enableImmersionBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs banner_msg_in_anim1 on the image with an accelerating curve, then starts
     * banner_msg_in_anim2 with a bounce curve from the first set's end callback, so the two play
     * one after the other instead of together.
     */
    private void setMsgImgAnimation() {
        final AnimatorSet bounceSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.banner_msg_in_anim2);
        bounceSet.setTarget(bannerImage);
        bounceSet.setInterpolator(new BounceInterpolator());
        final AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.banner_msg_in_anim1);
        animatorSet.setTarget(bannerImage);
        animatorSet.setInterpolator(new AccelerateInterpolator());

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //之前做了第一个动画，再执行弹跳动画
                bounceSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        bounceSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Reports a page count for the current banner id through DuiaService: type 1 when the banner
     * is shown, type 2 on an image click. The reply and any failure are ignored. It needs banner
     * to be set, so it is only called after onViewInject has found one.
     */
    private void tongJiWemcomeBanner(int type) {
        ApiClient.getDuiaHttp(context).tongJiWelcomeBannerPageNum(banner.getId(), type).enqueue(new Callback<BaseModle>() {
            @Override
            public void onResponse(Call<BaseModle> call, Response<BaseModle> response) {
            }

            @Override
            public void onFailure(Call<BaseModle> call, Throwable t) {
            }
        });
    }

    /**
     * Reports the click through ParamService with the fixed type 3. The result is ignored.
     */
    private void tongJiWemcomeBanner2() {
        ApiClient.getParamHttp(context).tongJiWelcomeBannerClick(banner.getId(), 3).enqueue(new Callback<BaseModle>() {
            @Override
            public void onResponse(Call<BaseModle> call, Response<BaseModle> response) {
            }

            @Override
            public void onFailure(Call<BaseModle> call, Throwable t) {
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onViewInject, the timer and the network calls. These all run after attach,
        // because onCreateView follows onAttach.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The image is the only view registered with this listener; the skip button has its own
        // anonymous listener.
        if (v.getId() == R.id.cet_activity_welcome_banner_sdv) {
            MobclickAgent.onEvent(context, "qidongyedj_" + MemberInfoFacade.getSkuId(getContext()));
            // Stops the countdown so the timer cannot also close the page after the click event is
            // posted.
            cancelDaiJiShiTimer();
            int clickType = banner.getClickType();
            String toValue = banner.getToValue();
            bannerEvent = new WelcomeBannerEvent();
            bannerEvent.setWelcomeBanner(banner);
            bannerEvent.setType(clickType);
            // picUrl is derived from the logo image URL through FilePathUtils, rather than being
            // the raw URL.
            bannerEvent.setPicUrl(FilePathUtils.getCurrentFilepath(context, banner.getLogoImg(), ""));
            // 专题和分类跳转在各自分支内发送事件，解析失败时不发送
            boolean postEvent = true;
            // Each case copies its part of toValue into the event. A clickType not listed here
            // still posts the event, with only banner, type and picUrl set.
            switch (clickType) {
                case 1: {
                    // Stays 0 unless parsing succeeds. For toValue {"parmas":{"comSkuId":"12"}}
                    // the event gets skuId 12; missing parmas, bad JSON or a non-numeric value
                    // leaves it at 0.
                    int gooldId = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(toValue);
                        JSONObject parmas = jsonObject.optJSONObject("parmas");
                        if (parmas != null) {
                            String goodsStr = parmas.optString("comSkuId");
                            gooldId = Integer.parseInt(goodsStr);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    bannerEvent.setSkuId(gooldId);
                    break;
                }
                // goodsListUrl becomes the event URL. comSkuId is read from the nested parmas
                // object only when that object is present. Bad JSON or a non-numeric comSkuId sets
                // the commodity id to -1.
                case 8: {
                    try {
                        JSONObject jsonObject = new JSONObject(toValue);
                        String goodsListUrl = jsonObject.optString("goodsListUrl");
                        bannerEvent.setUrl(goodsListUrl);
                        JSONObject parmas = jsonObject.optJSONObject("parmas");
                        if (parmas != null) {
                            String goodsStr = parmas.optString("comSkuId");
                            int comSkuId = Integer.parseInt(goodsStr);
                            bannerEvent.setComSkuId(comSkuId);
                        }
                        bannerEvent.setParams(toValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        bannerEvent.setCommodityId(-1);
                        bannerEvent.setParams("");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        bannerEvent.setCommodityId(-1);
                        bannerEvent.setParams("");
                    }
                    bannerEvent.setParams(toValue);
                    break;
                }
                // commId and comSkuId are top-level strings that must both parse as ints.
                // optString returns "" for a missing key and parseInt("") throws, so a missing or
                // non-numeric value sets the commodity id to -1 and params to "". For
                // {"commId":"5","comSkuId":"7"} the event gets 5 and 7. Both parses run before any
                // setter, so one bad value leaves both ids unset.
                case 7: {
                    try {
                        JSONObject jsonObject = new JSONObject(toValue);
                        String commId = jsonObject.optString("commId");
                        String comSkuId = jsonObject.optString("comSkuId");
                        //如果不是数字形式的，就不往下走了
                        int commIdToInt = Integer.parseInt(commId);
                        int comSkuIdInt = Integer.parseInt(comSkuId);
                        bannerEvent.setCommodityId(commIdToInt);
                        bannerEvent.setComSkuId(comSkuIdInt);
                        bannerEvent.setParams(toValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        bannerEvent.setCommodityId(-1);
                        bannerEvent.setParams("");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        bannerEvent.setCommodityId(-1);
                        bannerEvent.setParams("");
                    }
                    break;
                }
                // Same parsing and failure handling as case 7.
                case 9: {
                    try {
                        JSONObject jsonObject = new JSONObject(toValue);
                        String commId = jsonObject.optString("commId");
                        String comSkuId = jsonObject.optString("comSkuId");
                        //如果不是数字形式的，就不往下走了
                        int commIdToInt = Integer.parseInt(commId);
                        int comSkuIdInt = Integer.parseInt(comSkuId);
                        bannerEvent.setCommodityId(commIdToInt);
                        bannerEvent.setComSkuId(comSkuIdInt);
                        bannerEvent.setParams(toValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        bannerEvent.setCommodityId(-1);
                        bannerEvent.setParams("");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        bannerEvent.setCommodityId(-1);
                        bannerEvent.setParams("");
                    }
                    break;
                }
                case 10: {//微信小程序
                    // If toValue is not JSON, path and userName stay unset, but params still
                    // receives the raw toValue.
                    try {
                        JSONObject jsonObject = new JSONObject(toValue);
                        String path = jsonObject.optString("path");
                        String userName = jsonObject.optString("userName");
                        bannerEvent.setWxSmallProgramPath(path);
                        bannerEvent.setWxSmallProgramUserName(userName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    bannerEvent.setParams(toValue);
                    break;
                }

                // Cases 5, 4 and 6 pass toValue through without parsing.
                case 5: {//网页・活动链接
                    bannerEvent.setUrl(toValue);
                    break;
                }
                case 4: {//切换城市
                    bannerEvent.setCityName(toValue);
                    break;
                }
                case 6: {//跳转到子app
                    bannerEvent.setXnId(toValue);
                    break;
                }
                case 2: {//专题
                    // The event is posted from inside the try, so a toValue that is not an integer
                    // posts nothing. The two click reports below still go out.
                    postEvent = false;
                    try {
                        int topicId = Integer.parseInt(toValue);
                        bannerEvent.setTopicId(topicId);
                        EventBus.getDefault().post(bannerEvent);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 3: {//点击跳转到首页商品分类的某个分类中
                    postEvent = false;
                    try {
                        JSONObject jsonObject = new JSONObject(toValue);
                        // optInt yields 0 when categoryId is missing, so valid JSON without that
                        // key still posts with category 0.
                        int categoryId = jsonObject.optInt("categoryId");
                        bannerEvent.setCategoryId(categoryId);
                        EventBus.getDefault().post(bannerEvent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            if (postEvent) {
                EventBus.getDefault().post(bannerEvent);
            }
            // Both reports run on every image click, whether or not an event was posted.
            tongJiWemcomeBanner(2);
            tongJiWemcomeBanner2();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cet_w_b_activity_welcome_banner, container, false);
        // The views are looked up before initBannerBtnMarginTop and onViewInject, because both use
        // them.
        bannerImage = (SimpleDraweeView) view.findViewById(R.id.cet_activity_welcome_banner_sdv);
        bannerButton = (Button) view.findViewById(R.id.cet_activity_welcome_banner_bt);
        initBannerBtnMarginTop();
        onViewInject();
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so no close event is posted after the fragment is gone.
        cancelDaiJiShiTimer();
        super.onDestroy();
    }

    public void onViewInject() {
        banner = BannerCache.findFirst(context);
        // With no cached banner the method stops after the toast: no view report, timer, image or
        // click listeners are set up.
        if (banner == null) {
            Toast.makeText(context, "广告页异常", Toast.LENGTH_SHORT).show();
            return;
        }
        tongJiWemcomeBanner(1);
        // Both settings come from online config. An empty countdown falls back to 3 seconds, and
        // an empty click flag falls back to "true".
        final String countDownStr = OnlineConfigAgent.getInstance().getConfigParams(context, "welcome_banner_count_down");
        allowClick = OnlineConfigAgent.getInstance().getConfigParams(context, "welcome_banner_count_down_allow_click");
        if (TextUtils.isEmpty(allowClick)) {
            allowClick = "true";
        }
        countDown = TextUtils.isEmpty(countDownStr) ? 3 : Integer.parseInt(countDownStr);
        final Uri uri = ImageUtils.getUriByNetUrl(context, banner.getLogoImg());
        // GIF images need a controller with auto-play for the animation to run; other formats are
        // set directly on the view.
        if (banner.getLogoImg().endsWith(".gif")) {
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
            bannerImage.setController(draweeController);
        } else {
            bannerImage.setImageURI(uri);
        }
        if (allowClick.equals("true")) {
            bannerButton.setText(countDown + " 跳过");
        } else {
            bannerButton.setText("等待 " + countDown);
        }
        // A daemon timer, so it does not keep the process alive. The first tick comes after 1 s,
        // then one every second.
        countDownTimer = new Timer(true);
        TimerTask timerTask = new TimerTask() {
            public void run() {
                // Trace with countDown 3: the tick at 1 s posts a label update and drops the value
                // to 2; the tick at 2 s drops it to 1; the tick at 3 s closes the page. The page
                // therefore lasts about countDown seconds.
                if (countDown == 1) {
                    closeWelcomePage();
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads countDown when the handler runs, which can be after the
                            // decrement below, so the label may already show the next value.
                            if (allowClick.equals("true")) {
                                bannerButton.setText(countDown + " 跳过");
                            } else {
                                bannerButton.setText("等待 " + countDown);
                            }
                        }
                    });
                    countDown--;
                }
            }
        };
        countDownTimer.schedule(timerTask, 1000, 1000);
        // When the flag is not "true", the button only shows the waiting count and tapping it does
        // nothing here.
        if (allowClick.equals("true")) {
            bannerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "qidongyetg_" + MemberInfoFacade.getSkuId(getContext()));
                    closeWelcomePage();
                }
            });
        }
        bannerImage.setOnClickListener(this);
        // The animation starts only after the image and listeners are in place.
        setMsgImgAnimation();
    }
}
