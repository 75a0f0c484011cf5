/*
 * Live tab screen with two child fragments, today and jinqi, shown in a view pager and switched by
 * two tab buttons. It also shows a clickable ad image and two animated images that open the Xn
 * feature. Most view fields are assigned by ZhiboFragment_, which calls onViewsReady after
 * binding. That call builds the pager, starts the presenter and registers with ZhiboManager. The
 * presenter drives the page and tab-style callbacks declared by ZhiboView. onDestroy closes the
 * presenter and unregisters from ZhiboManager.
 */
package com.evdanix.zhibo.zhibo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.zhibo.R;
import com.evdanix.zhibo.base.BaseFragment;
import com.evdanix.zhibo.bean.Msgdesc;
import com.evdanix.zhibo.bean.VideoList;
import com.evdanix.r_zhibo.view.CustomViewpager;
import com.evdanix.zhibo.zhibo.jinqi.JinqiFragment;
import com.evdanix.zhibo.zhibo.today.TodayFragment;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.FilePathUtils;
import com.evdanix.library.duia_utils.FrescoUtils;
import unnamed.ZhiboManager;
import unnamed.ZhiboManagerCallback;

public class ZhiboFragment extends BaseFragment implements ZhiboView, ZhiboManagerCallback, View.OnClickListener {


    /**
     * These package-private view fields are never looked up here. ZhiboFragment_ assigns them in
     * onViewChanged and sets them to null in onDestroyView.
     */
    TextView todayBtn;

    TextView jinqiBtn;

    CustomViewpager viewPager;

    View todayLine;

    View jinqiLine;

    SimpleDraweeView newsImg;

    private View rootView;
    /**
     * Page order matters: index 0 is the today fragment and index 1 is jinqi, matching
     * onPageSelected.
     */
    private List<Fragment> fragments;
    public ZhiboPresenter presenter;
    /**
     * Stays null until setAdBean is called, and onNewsImgClicked ignores clicks until then.
     */
    private Msgdesc adBean;
    /**
     * Application context taken in onAttach. It is used for image loading, sizes and analytics.
     */
    private Context context;
    private TodayFragment todayFragment;
    private JinqiFragment jinqiFragment;
    /**
     * Kept so that the next playAnimator call can cancel a run still in progress.
     */
    private AnimatorSet animatorSet;
    /**
     * Unlike the fields above, these two are found in onCreateView itself.
     */
    SimpleDraweeView xnBtnImg;
    SimpleDraweeView xnMessageImg;

    /**
     * Needs viewPager to be bound, so it runs only from onViewsReady. Each call builds new child
     * fragments and a new adapter.
     */
    private void init() {
        fragments = new ArrayList<>();
        todayFragment = TodayFragment.newInstance();
        jinqiFragment = JinqiFragment.newInstance();
        fragments.add(todayFragment);
        fragments.add(jinqiFragment);
        // Uses the child fragment manager so the pages are nested in this fragment. getItem
        // returns the instances stored in the list, not new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        initListener();
        loadXnImage();
    }

    private void initListener() {
        xnBtnImg.setOnClickListener(this);
        xnMessageImg.setOnClickListener(this);
        // Only page selection is handled. It swaps the tab styles for index 0 or 1, and any other
        // index leaves them as they are.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int index) {
                if (index == 0) {
                    todayBtnSelected();
                    jinqiBtnUnSelected();
                } else if (index == 1) {
                    todayBtnUnSelected();
                    jinqiBtnSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Each image uses its network URL when the URL is neither null nor empty, and otherwise falls
     * back to the bundled drawable.
     */
    private void loadXnImage() {
        String xnBtnImageUrl = ZhiboManager.getXnBtnImageUrl();
        String xnMessageImageUrl = ZhiboManager.getXnMessageImageUrl();
        if (!TextUtils.isEmpty(xnBtnImageUrl)) {
            xnBtnImg.setImageURI(FrescoUtils.getUriByNetUrl(xnBtnImageUrl));
        } else {
            xnBtnImg.setImageURI(FrescoUtils.getUriByRes(R.drawable.zhibo_xn_btn_bg));
        }

        if (!TextUtils.isEmpty(xnMessageImageUrl)) {
            xnMessageImg.setImageURI(FrescoUtils.getUriByNetUrl(xnMessageImageUrl));
        } else {
            xnMessageImg.setImageURI(FrescoUtils.getUriByRes(R.drawable.zhibo_xn_message));
        }
    }


    /**
     * Fragments need a public no-argument constructor so Android can recreate them.
     */
    public ZhiboFragment() {

    }

    /**
     * Returns the generated subclass, because only that subclass binds the views. A plain
     * ZhiboFragment would leave todayBtn, viewPager and the other bound fields null.
     */
    public static ZhiboFragment_ newInstance() {
        return new ZhiboFragment_();
    }

    @Override
    public void setPresenter(ZhiboPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        // RxFragment is itself a LifecycleProvider, so the presenter can bind its streams to this
        // fragment's lifecycle.
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context.getApplicationContext();
        // A presenter passed in through setPresenter before attach is kept; otherwise a default
        // one is created here.
        if (null == presenter) {
            presenter = new ZhiboPresenterImpl(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout's layout_ attributes from XML are not
        // applied.
        rootView = inflater.inflate(R.layout.fragment_zhibo, null);
        xnBtnImg = (SimpleDraweeView) rootView.findViewById(R.id.sdv_Zhibo_Xn);
        xnMessageImg = (SimpleDraweeView) rootView.findViewById(R.id.sdv_Zhibo_Xn_Message);
        return rootView;
    }

    /**
     * 定义播放接口
     */
    public interface LivingJumpListener {
        void jumpLiving(VideoList liveItem);
    }

    /**
     * 定义录播播放接口
     */
    public interface RecordJumpListener {
        void jumpRecord(VideoList videoList);
    }

    /**
     * 定义广告跳转网页的接口
     */
    public interface WebMessageJumpListener {
        void jumpWebMessage(Msgdesc msgdesc);
    }

    /**
     * Called by ZhiboFragment_ once the views are bound. init must come first because the
     * presenter's start may call back into the pager and tab views. Registration is undone in
     * onDestroy.
     */
    void onViewsReady() {
        init();
        presenter.start();
        ZhiboManager.registerZhiBoManager(this);
    }

    @Override
    public void jinqiBtnUnSelected() {
        jinqiBtn.setTextColor(getResources().getColorStateList(R.color.zitimoren));
        jinqiLine.setVisibility(View.GONE);
    }

    @Override
    public void jinqiBtnSelected() {
        jinqiBtn.setTextColor(getResources().getColorStateList(R.color.colorziti));
        jinqiLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void todayBtnUnSelected() {
        todayBtn.setTextColor(getResources().getColorStateList(R.color.zitimoren));
        todayLine.setVisibility(View.GONE);
    }

    @Override
    public void todayBtnSelected() {
        todayBtn.setTextColor(getResources().getColorStateList(R.color.colorziti));
        todayLine.setVisibility(View.VISIBLE);
    }

    /**
     * The null checks skip fragments that init has not yet created. The two methods below
     * dereference them unchecked, so direct calls need init to have run.
     */
    @Override
    public void refreshList() {
        if (null != todayFragment) {
            refreshTodayList();
        }
        if (null != jinqiFragment) {
            refreshJinQiList();
        }
    }

    @Override
    public void refreshTodayList() {
        todayFragment.onRefresh();
    }

    @Override
    public void refreshJinQiList() {
        jinqiFragment.onRefresh();
    }

    @Override
    public void showNewsImg() {
        // Unlike hideNewsImg, this does not check for null, so it must only be called while the
        // views are bound.
        newsImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNewsImg() {
        // Guarded because it can run from setUserVisibleHint or onHiddenChanged while the views
        // are not bound.
        if (null != newsImg) {
            newsImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVipStateChanged(boolean nowIsVip) {
        presenter.loadMsg();
    }

    @Override
    public Context getMContext() {
        return context;
    }

    @Override
    public void setAdBean(Msgdesc bean) {
        adBean = bean;
    }

    @Override
    public void loadNewsImg(String imageUrl) {
        // Loads the image through FilePathUtils at newsImg's current layout size. A failure hides
        // the view, and success resizes it in the listener below.
        FrescoUtils.loadNetImageByWH(context, newsImg, FrescoUtils.getUriByNetUrl(FilePathUtils.getCurrentFilepath(context, imageUrl, "")),
                newsImg.getLayoutParams().width, newsImg.getLayoutParams().height, null,
                null, false, 12, 0, 0, ScalingUtils.ScaleType.FIT_XY, new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                        hideNewsImg();
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                        // The load can finish after onDestroyView has cleared newsImg.
                        if (newsImg == null) {
                            return;
                        }
                        // The width is the screen width minus dip2px(20), with dip2px(10) margins
                        // on each side. For a 1080-pixel screen where dip2px(20) is 60, the view
                        // is 1020 wide. The existing layout height is kept.
                        int screenWidth = ((WindowManager) context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                        int imageWidth = screenWidth - DensityUtils.dip2px(context, 20);
                        int imageHeight = imageInfo.getWidth();
                        int kuaijiViewHeight = newsImg.getLayoutParams().height;
                        int kuaiJiViewWidth = imageWidth;
                        // Replacing the params with FrameLayout.LayoutParams assumes newsImg's
                        // parent in the layout is a FrameLayout.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(kuaiJiViewWidth, kuaijiViewHeight);
                        params.leftMargin = DensityUtils.dip2px(context, 10);
                        params.rightMargin = DensityUtils.dip2px(context, 10);
                        params.topMargin = DensityUtils.dip2px(context, 10);
                        params.bottomMargin = DensityUtils.dip2px(context, 10);
                        newsImg.setLayoutParams(params);
                        newsImg.invalidate();
                    }
                });
    }

    @Override
    public void zhiboUpdata() {
        presenter.start();
    }

    @Override
    public void onSkuChanged(int newSkuId) {
        presenter.loadMsg();
    }

    /**
     * Changing the page fires onPageSelected, which updates the tab styles to match.
     */
    @Override
    public void currentItem(int tag) {
        viewPager.setCurrentItem(tag);
    }

    @Override
    public int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    void onNewsImgClicked(View view) {
        if (adBean == null) {
            return;
        }
        // The analytics event is logged even when the activity cannot handle the jump.
        MobclickAgent.onEvent(context, "直播", "直播广告位");
        // The jump happens only if the hosting activity implements WebMessageJumpListener;
        // otherwise the click has no further effect.
        if (getActivity() instanceof WebMessageJumpListener) {
            ((WebMessageJumpListener) getActivity()).jumpWebMessage(adBean);
        }
    }

    void onTodayClicked(View view) {
        presenter.currentToday();
    }

    void onJinqiClicked(View view) {
        presenter.currentJinQi();
    }

    @Override
    public void onClick(View view) {
        // Both Xn images lead to the same action, and clicks from any other view are ignored.
        if (view.getId() == R.id.sdv_Zhibo_Xn || view.getId() == R.id.sdv_Zhibo_Xn_Message) {
            ZhiboManager.startXn();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the news image when the tab becomes visible and the user is a sku vip.
        // onHiddenChanged applies the same rule.
        if (isVisibleToUser) {
            if (ZhiboManager.getIsSkuVip()) {
                hideNewsImg();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // presenter is never null here, since onAttach sets it when none was provided.
        presenter.close();
        ZhiboManager.unregisterZhiBoManager(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Shown again or resumed, so the Xn animation restarts from the beginning.
            playAnimator();
            if (ZhiboManager.getIsSkuVip()) {
                hideNewsImg();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        playAnimator();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Does nothing when Xn is disabled. The four animators run one after another, and each start
     * delay counts from the end of the previous animator. The button scales in over 0 to 200 ms.
     * The message slides in over 400 to 700 ms and slides out over 2700 to 4200 ms. The button
     * scales out over 7200 to 7400 ms, so a full run lasts 7400 ms.
     */
    private void playAnimator() {
        if (!ZhiboManager.getXnEnable()) {
            return;
        }
        xnBtnImg.setVisibility(View.VISIBLE);
        xnMessageImg.setVisibility(View.VISIBLE);
        loadXnImage();
        // Cancelling the old set stops two runs from animating the same properties at once.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        animatorSet = new AnimatorSet();
        // Only scaleX is animated directly. The update listeners copy each value into scaleY so
        // the button scales evenly.
        ValueAnimator animatorXnBtnIn = ObjectAnimator.ofFloat(xnBtnImg, "scaleX", 0, 1);
        // The message starts dip2px(257.5) to the right and slides back to its place; the out
        // animator reverses this.
        Animator animatorXnMessageIn = ObjectAnimator.ofFloat(xnMessageImg, "translationX", DensityUtils.dip2px(context, 257.5F), 0);
        Animator animatorXnMessageOut = ObjectAnimator.ofFloat(xnMessageImg, "translationX", 0, DensityUtils.dip2px(context, 257.5F));
        ValueAnimator animatorXnBtnOut = ObjectAnimator.ofFloat(xnBtnImg, "scaleX", 1, 0);
        // At the final value of 0 the button is set to GONE so it no longer takes clicks. Any
        // other value keeps it visible with a matching scaleY.
        animatorXnBtnOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value == 0) {
                    if (null != xnBtnImg) {
                        xnBtnImg.setVisibility(View.GONE);
                    }
                } else {
                    if (null != xnBtnImg) {
                        xnBtnImg.setVisibility(View.VISIBLE);
                        xnBtnImg.setScaleY(value);
                    }
                }
            }
        });
        // At the very first frame, where the value is 0, the button is still GONE; every later
        // frame makes it visible.
        animatorXnBtnIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value == 0) {
                    if (null != xnBtnImg) {
                        xnBtnImg.setVisibility(View.GONE);
                    }
                } else {
                    if (null != xnBtnImg) {
                        xnBtnImg.setVisibility(View.VISIBLE);
                        xnBtnImg.setScaleY(value);
                    }
                }
            }
        });
        animatorXnBtnIn.setDuration(200);
        animatorXnMessageIn.setStartDelay(200);
        animatorXnMessageIn.setDuration(300);
        animatorXnMessageOut.setDuration(1500);
        animatorXnMessageOut.setStartDelay(2000);
        animatorXnBtnOut.setStartDelay(3000);
        animatorXnBtnOut.setDuration(200);
        animatorSet.playSequentially(animatorXnBtnIn, animatorXnMessageIn, animatorXnMessageOut, animatorXnBtnOut);
        animatorSet.start();
    }
}
