/*
 * Shows a special course page whose header background, status bar, icons and tab colours follow a
 * fraction passed to scrollPercent, and opens animated dialogs from the header. ClassBaseActivity
 * drives the setup hooks in turn. initDataBeforeView checks classBean and syncs SKU info, and
 * findView wires the title icons, tab pager and ExpectAnim. initDataAfterView decides the download
 * and red-packet entries, and initListener registers clicks. The entry flags set along the way
 * feed the dialog animations, whose start point moves left for each visible header entry.
 */
package com.evdanix.ai_class.ui_new.course.view.special;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evdanix.ai_class.R;
import com.evdanix.ai_class.dialog.CourseStarKidsDialog;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.ai_class.event.HandleDownShowEvent;
import com.evdanix.ai_class.hepler.SobotHelper;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseActivity;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.evdanix.tool_core.view.ProgressDialog;
import com.github.florent37.expectanim.ExpectAnim;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.InterviewTagHelper;
import unnamed.AnimDismissListener;
import unnamed.AnimShowListener;
import unnamed.AnimFactory;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.ShareLoadingView;
import unnamed.SuccessCallback;
import unnamed.ToastUtils;
import unnamed.CourseFragmentAdapter;
import unnamed.SpecialCourseView;

/**
 * Besides the page itself, it answers the course view callbacks (class short info, course list,
 * dialogs) and the share-loading callbacks; classBean, presenter, darkColor and whiteColor are not
 * declared here and come from the parent types.
 */
public class SpecialActivity extends ClassBaseActivity implements SpecialCourseView,ShareLoadingView {
    private IndicatorViewPager indicatorViewPager;
    private FixedIndicatorView indicatorView;
    private CourseFragmentAdapter courseAdapter;

    private ImageView backBlackIcon;
    private ImageView backWhiteIcon;
    private ImageView consultBlackIcon;
    private ImageView consultWhiteIcon;
    private ImageView downloadBlackIcon;
    private ImageView downloadWhiteIcon;
    private ImageView startKidsTipIcon;
    private View consultContainer;
    private View downloadContainer;
    private LottieAnimationView redGifView;
    private View topLayout;
    /**
     * These flags mirror which header entries are shown. The dialog animations subtract one width
     * term for each true flag, so they must change whenever those views are shown or hidden.
     */
    private boolean hasConsultEntry = true;
    private boolean hasDownloadEntry = true;
    /**
     * Set from getRedpackNotice() in initDataAfterView; only the star-kids dialog offsets read it.
     */
    private boolean hasRedpack;

    /**
     * Cross-fades the white and black icon pairs; scrollPercent drives it through setPercent.
     */
    private ExpectAnim expectAnim;
    /**
     * Holds 0 or 1, the last end the scroll fraction reached; fractions in between keep the
     * previous value. It is also handed to each newly selected tab fragment.
     */
    private int scrollState;
    private ProgressDialog progressDialog;
    //红包列表
    private ArrayList<String> livingRedList;
    /**
     * Rebuilt by each showLivingRedDialog call; its listeners reach the dialog through this field.
     */
    private CourseLivingRedDialog livingRedDialog;
    //星星的kids 信息
    ClassShortInfo classShortInfo;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_special_course;
    }

    @Override
    public void initDataBeforeView() {
        super.initDataBeforeView();
        // Nothing after this can work without classBean, so the activity closes and returns before
        // the SKU calls.
        if(classBean == null){
            finish();
            return;
        }

        AiClassFrameHelper.getInstance().syncSkuInfo(classBean.getSkuId());
        AiClassFrameHelper.getInstance().resetTkSkuInfo(classBean.getSkuId());
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        // initTitle must run first, because initExpectAnim passes the icon fields it fills to
        // ExpectAnim.
        initTitle();
        initIndicator();
        initExpectAnim();
    }

    /**
     * At percent 0 each white icon is visible and each black one invisible, and at 1 the pairs
     * swap, so 0.5 leaves both halfway through the fade. The consult pair is added only when
     * getHasService() is 1, the same test initTitle uses to hide those icons.
     */
    private void initExpectAnim(){
        expectAnim = new ExpectAnim()
                .expect(backWhiteIcon)
                .toBe(AnimFactory.visible(), AnimFactory.invisible())
                .expect(backBlackIcon)
                .toBe(AnimFactory.invisible(), AnimFactory.visible())
                .expect(downloadWhiteIcon)
                .toBe(AnimFactory.visible(), AnimFactory.invisible())
                .expect(downloadBlackIcon)
                .toBe(AnimFactory.invisible(), AnimFactory.visible())
                .toAnimation();
        if(classBean.getHasService() == 1){
            expectAnim
                    .expect(consultWhiteIcon)
                    .toBe(AnimFactory.visible(), AnimFactory.invisible())
                    .expect(consultBlackIcon)
                    .toBe(AnimFactory.invisible(), AnimFactory.visible());
        }
    }

    /**
     * Builds the tab pager on the course fragment adapter, with white tab text at sizes 19.5 and
     * 15, a bottom slide bar inflated from a layout, and bold text on the selected tab.
     */
    private void initIndicator(){
        indicatorView = (FixedIndicatorView) FBIA(R.id.view_indicator);
        SViewPager viewPager = (SViewPager) FBIA(R.id.viewPager);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(CommonUtils2.getColor(R.color.cl_ffffff),CommonUtils2.getColor(R.color.cl_ffffff)).setSize(19.5f,15));
        indicatorView.setScrollBar(new LayoutBar(this,R.layout.ai_view_tab_bottom_layout, ScrollBar.Gravity.BOTTOM_FLOAT));

        // Keeps up to three pages on each side alive, so switching tabs does not rebuild their
        // fragments.
        viewPager.setOffscreenPageLimit(3);
        // Paging by swipe is turned off; tabs change through the indicator.
        viewPager.setCanScroll(false);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        courseAdapter = new CourseFragmentAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(courseAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // A negative preItem means there is no earlier tab to set back to normal weight.
                if (preItem >= 0){
                    ((TextView)indicatorViewPager.getIndicatorView().getItemView(preItem)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));;
                }

                ((TextView)indicatorViewPager.getIndicatorView().getItemView(currentItem)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Passes the header's current end state to the newly shown fragment so its app bar
                // matches; any exception here is ignored.
                try {
                    courseAdapter.getFragmentByPosition(currentItem).scrollAppBar(scrollState);
                } catch (Exception e) {
                }
            }
        });
        ((TextView)indicatorViewPager.getIndicatorView().getItemView(viewPager.getCurrentItem())).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initTitle(){
        backBlackIcon = (ImageView) FBIA(R.id.iv_back_black);
        backWhiteIcon = (ImageView) FBIA(R.id.iv_back_white);
        downloadBlackIcon = (ImageView) FBIA(R.id.iv_download_black);
        downloadWhiteIcon = (ImageView) FBIA(R.id.iv_download_white);
        downloadContainer = FBIA(R.id.v_right_2);
        consultBlackIcon = (ImageView) FBIA(R.id.iv_zx_black);
        consultWhiteIcon = (ImageView) FBIA(R.id.iv_zx_white);
        consultContainer = FBIA(R.id.v_right_3);
        redGifView = (LottieAnimationView) FBIA(R.id.sdv_red_gif);
        startKidsTipIcon = (ImageView) FBIA(R.id.iv_startkids_tip);
        topLayout = FBIA(R.id.rl_top_layout);

        // Without the service flag, the consult icons and their container are hidden and
        // hasConsultEntry is cleared, which narrows the dialog offsets.
        if(classBean != null && classBean.getHasService() != 1){
            consultBlackIcon.setVisibility(View.GONE);
            consultWhiteIcon.setVisibility(View.GONE);
            consultContainer.setVisibility(View.GONE);
            hasConsultEntry = false;
        }
    }

    /**
     * Connectivity is checked first. With a network, the service flow opens only for classes whose
     * getHasService() is 1; otherwise a centre toast is shown.
     */
    private void toConsult() {
        if (!NetWorkUtils.hasNetWorkConection(this)) {
            ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_net_error_tip));
        } else {
            if(classBean.getHasService() == 1){
                SobotHelper.serviceByNet(SpecialActivity.this,15855875,classBean.getSkuId(),this,classBean.getClassScheduleId() + "");
            }else {
                ToastUtils.showCenterMessage("暂未开通教务服务");
            }
        }
    }

    @Override
    public void initDataAfterView() {
        super.initDataAfterView();
        // The download entry is hidden when the interview tag is 1, the course type is 11 or the
        // download interval is 99999. onHandleDownShowEvent repeats the same test later.
        if (InterviewTagHelper.getInterviewTag(classBean) == 1 || classBean.getClassCourseType() == 11 || classBean.getDownloadInterval() == 99999) {
            handleDownStatus(false);

        }else {
            handleDownStatus(true);

        }
        // Any non-zero getRedpackNotice() shows the red-packet icon and sets hasRedpack.
        if(classBean != null){
            if(classBean.getRedpackNotice() != 0){
                redGifView.setVisibility(View.VISIBLE);
                hasRedpack = true;
            }else {
                redGifView.setVisibility(View.GONE);
                hasRedpack = false;
            }
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        // Every header icon registers this activity as its click target.
        ViewClickUtils.clicks(backBlackIcon, this);
        ViewClickUtils.clicks(backWhiteIcon, this);
        ViewClickUtils.clicks(downloadBlackIcon, this);
        ViewClickUtils.clicks(downloadWhiteIcon, this);
        ViewClickUtils.clicks(consultBlackIcon, this);
        ViewClickUtils.clicks(consultWhiteIcon, this);
        ViewClickUtils.clicks(redGifView, this);
        ViewClickUtils.clicks(startKidsTipIcon, this);
    }

    @Override
    public void scrollPercent(float percent) {
        // Only the exact ends switch state: 0 sets scrollState to 0, and 1 sets it to 1.
        // initIndicatorColor runs only when the state actually changes, so 0.3 followed by 0.7
        // recolours nothing.
        if(percent == 0){
            if(percent != scrollState){
                scrollState = 0;
                initIndicatorColor();
            }
        }else if(percent == 1){
            if(percent != scrollState){
                scrollState = 1;
                initIndicatorColor();
            }
        }

        // Blends linearly from darkColor to whiteColor by percent. At 0.5 the header gets the
        // midpoint colour, and at 1 it gets pure whiteColor.
        topLayout.setBackgroundColor((int) new ArgbEvaluator().evaluate(percent, darkColor, whiteColor));
        // The status bar takes the same blended colour, with ImmersionBar's automatic dark-icon
        // mode enabled.
        ImmersionBar.with(this)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .statusBarColorInt((int)(new ArgbEvaluator().evaluate(percent, darkColor, whiteColor)))
                .init();
        // Moves the icon cross-fade to the same fraction.
        expectAnim.setPercent(percent);
    }

    @Override
    public void onClick(View view) {
        // Both icons of each pair share one action, since only one of them is visible at either
        // end of the scroll.
        int id = view.getId();
        if (id == R.id.iv_back_black || id == R.id.iv_back_white){
            finish();
        }else if (id == R.id.iv_download_black || id == R.id.iv_download_white){
            jumpToDownload();
        }else if (id == R.id.iv_zx_black || id == R.id.iv_zx_white){
            toConsult();
        }else if (id == R.id.sdv_red_gif){
            // A cached list that checkList accepts shows the dialog at once; otherwise
            // presenter.getExamQuery() is called and nothing is shown yet.
            if(CommonUtils2.checkList(livingRedList)){
                showLivingRedDialog(livingRedList);
            }else {
                presenter.getExamQuery();
            }
        }else if (id == R.id.iv_startkids_tip){
            // A null callback means nothing extra runs when this dialog closes.
            showStarKidsDialog(null);
        }
    }


    /**
     * Runs on the main thread because it changes view visibility. A null classBean hides the
     * download entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleDownShowEvent(HandleDownShowEvent event){
        if (classBean != null && !(InterviewTagHelper.getInterviewTag(classBean) == 1)  && !(classBean.getDownloadInterval() == 99999) &&classBean.getClassCourseType() != 11) {
            handleDownStatus(true);
        } else{
            handleDownStatus(false);
        }


    }

    /**
     * State 0 uses white tab text and the white bar shape, and state 1 uses dark text and the
     * black shape. It returns early if called before initIndicator has created the indicator.
     */
    private void initIndicatorColor(){
        if(indicatorView == null){
            return;
        }
        if(scrollState == 0){
            indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(CommonUtils2.getColor(R.color.cl_ffffff),CommonUtils2.getColor(R.color.cl_ffffff)).setSize(19.5f,15));
            indicatorView.getScrollBar().getSlideView().setBackgroundResource(R.drawable.ai_tab_bottom_shape);
        }else{
            indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(CommonUtils2.getColor(R.color.cl_13110f),CommonUtils2.getColor(R.color.cl_13110f)).setSize(19.5f,15));
            indicatorView.getScrollBar().getSlideView().setBackgroundResource(R.drawable.ai_tab_bottom_shape_black);
        }
        // Asks for a new layout pass so the replaced text colours and bar background show.
        indicatorView.requestLayout();
    }

    /**
     * 显示直播失红包框
     */
    @Override
    public void showLivingRedDialog(ArrayList<String> list) {
        // The list is stored even if empty, and onClick reuses it only when checkList accepts it.
        this.livingRedList = list;
        if(CommonUtils2.checkList(list)){
            // A new full-size dialog is built on every call with setAnimations(0); the listeners
            // below supply its motion.
            livingRedDialog = CourseLivingRedDialog.getInstance(true,false, Gravity.CENTER).setData(list);
            livingRedDialog.setWidth(1f);
            livingRedDialog.setHeight(1f);
            livingRedDialog.setAnimations(0);
            livingRedDialog.setShowListener(new AnimShowListener() {
                @Override
                public void onShow(final View view) {
                    if (view == null) {
                        return;
                    }
                    // Vertical distance from screen middle up toward the header: half the screen
                    // height minus the status bar height and dip2px(14).
                    int screenHeight = CommonUtils2.getScreenHeight() / 2 - CommonUtils2.getStatusBarHeight(SpecialActivity.this) - CommonUtils2.dip2px(14);
                    // Horizontal offset from the centre, reduced by a term for each visible
                    // consult and download entry. For example, a 1080-wide screen with both
                    // entries, where dip2px returns 105, 90 and 70, gives 540 - 105 - 90 - 70 =
                    // 275.
                    float screenWidth = CommonUtils2.getScreenWidth() / 2f - (hasConsultEntry ? CommonUtils2.dip2px(35) : 0) - (hasDownloadEntry ? CommonUtils2.dip2px(30) : 0) - CommonUtils2.dip2px(23.5f);
                    // Four evenly spaced keyframes. The view jumps to the offset point at zero
                    // scale and alpha and holds there. In the last third it grows to full size,
                    // slides back to centre and fades from 0.2 to 1, so it appears to open out of
                    // that point near the top right.
                    PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("translationX", 0, screenWidth, screenWidth, 0);
                    PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("translationY", 0, -screenHeight, -screenHeight, 0);
                    PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat("scaleY", 0f, 0f, 0f, 1f);
                    PropertyValuesHolder pvh4 = PropertyValuesHolder.ofFloat("scaleX", 0f, 0f, 0f, 1f);
                    PropertyValuesHolder pvh5 = PropertyValuesHolder.ofFloat("alpha", 0f, 0f, 0.2f, 1f);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvh1, pvh2, pvh3, pvh4, pvh5);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(objectAnimator);
                    animatorSet.setDuration(900);
                    // Deceleration applies to the whole 900 ms. The growth keyframes start where
                    // 1-(1-t)^2 reaches 2/3, near 380 ms, and take about 520 ms.
                    animatorSet.setInterpolator(new android.view.animation.DecelerateInterpolator());
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            livingRedDialog.setAnimations(0);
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
            });
            livingRedDialog.setAnimDismissListener(new AnimDismissListener() {
                @Override
                public void onDismiss(View view) {
                    // With no view to animate, it dismisses at once. The listener is removed
                    // before each dismiss() here and after the exit animation.
                    if (view == null) {
                        livingRedDialog.setAnimDismissListener(null);
                        livingRedDialog.dismiss();
                        return;
                    }
                    // Exit runs over 500 ms from the view's current values. It moves to the same
                    // horizontal point and to a height using dip2px(18) rather than 14, shrinks to
                    // 0.05 scale and fades to 0.2, then the dialog is dismissed.
                    int height = CommonUtils2.getScreenHeight() / 2 - CommonUtils2.getStatusBarHeight(SpecialActivity.this) - CommonUtils2.dip2px(18);
                    PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("translationX", CommonUtils2.getScreenWidth() / 2f - (hasConsultEntry ? CommonUtils2.dip2px(35) : 0) - (hasDownloadEntry ? CommonUtils2.dip2px(30) : 0) - CommonUtils2.dip2px(23.5f));

                    PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("translationY", -height);
                    PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat("scaleY", 0.05f);
                    PropertyValuesHolder pvh4 = PropertyValuesHolder.ofFloat("scaleX", 0.05f);
                    PropertyValuesHolder pvh5 = PropertyValuesHolder.ofFloat("alpha", 0.2f);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvh1, pvh2, pvh3, pvh4, pvh5);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(objectAnimator);
                    animatorSet.setDuration(500);
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            livingRedDialog.setAnimations(0);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            livingRedDialog.setAnimDismissListener(null);
                            livingRedDialog.dismiss();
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
            });
            livingRedDialog.show(getSupportFragmentManager(),"");

        }else {
            // A list that checkList rejects yields only a network-error toast.
            ToastUtils.showCenterMessage(getString(R.string.net_error_tip));
        }

    }

    @Override
    public void showStarKidsDialog(SuccessCallback callback) {
        // Built fresh on each call with the current classShortInfo, which is still null if
        // setClassShortInfo has not run.
        final CourseStarKidsDialog dialog = CourseStarKidsDialog.getInstance(true,true, Gravity.CENTER).setShortInfo(classShortInfo);
        dialog.setWidth(1f);
        dialog.setHeight(1f);
        dialog.setAnimations(0);
        // The callback fires on any dismissal of this dialog, not only after the exit animation.
        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(callback != null){
                    callback.OnSuccess();
                }
            }
        });
        dialog.setShowListener(new AnimShowListener() {
            @Override
            public void onShow(final View view) {
                if (view == null) {
                    return;
                }
                int screenHeight = CommonUtils2.getScreenHeight() / 2 - CommonUtils2.getStatusBarHeight(SpecialActivity.this) - CommonUtils2.dip2px(14);
                // Same offset as the red-packet dialog plus one more term when hasRedpack is set,
                // so the point sits further left. With the earlier example and dip2px(32)
                // returning 96, it becomes 275 - 96 = 179.
                float screenWidth = CommonUtils2.getScreenWidth() / 2f - (hasRedpack ? CommonUtils2.dip2px(32) : 0) - (hasConsultEntry ? CommonUtils2.dip2px(35) : 0) - (hasDownloadEntry ? CommonUtils2.dip2px(30) : 0) - CommonUtils2.dip2px(23.5f);
                PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("translationX", 0, screenWidth, screenWidth, 0);
                PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("translationY", 0, -screenHeight, -screenHeight, 0);
                PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat("scaleY", 0f, 0f, 0f, 1f);
                PropertyValuesHolder pvh4 = PropertyValuesHolder.ofFloat("scaleX", 0f, 0f, 0f, 1f);
                PropertyValuesHolder pvh5 = PropertyValuesHolder.ofFloat("alpha", 0f, 0f, 0.2f, 1f);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvh1, pvh2, pvh3, pvh4, pvh5);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(objectAnimator);
                animatorSet.setDuration(900);
                animatorSet.setInterpolator(new android.view.animation.DecelerateInterpolator());
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        dialog.setAnimations(0);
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
        });
        dialog.setAnimDismissListener(new AnimDismissListener() {
            @Override
            public void onDismiss(View view) {
                if (view == null) {
                    dialog.setAnimDismissListener(null);
                    dialog.dismiss();
                    return;
                }
                int height = CommonUtils2.getScreenHeight() / 2 - CommonUtils2.getStatusBarHeight(SpecialActivity.this) - CommonUtils2.dip2px(18);
                // Uses the same offset terms as the show animation, hasRedpack included, so the
                // dialog shrinks back toward the point it opened from; the height uses dip2px(18).
                PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("translationX", CommonUtils2.getScreenWidth() / 2f - (hasRedpack ? CommonUtils2.dip2px(32) : 0) - (hasConsultEntry ? CommonUtils2.dip2px(35) : 0) - (hasDownloadEntry ? CommonUtils2.dip2px(30) : 0) - CommonUtils2.dip2px(23.5f));

                PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("translationY", -height);
                PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat("scaleY", 0.05f);
                PropertyValuesHolder pvh4 = PropertyValuesHolder.ofFloat("scaleX", 0.05f);
                PropertyValuesHolder pvh5 = PropertyValuesHolder.ofFloat("alpha", 0.2f);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvh1, pvh2, pvh3, pvh4, pvh5);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(objectAnimator);
                animatorSet.setDuration(500);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        dialog.setAnimations(0);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dialog.setAnimDismissListener(null);
                        dialog.dismiss();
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
        });
        dialog.show(getSupportFragmentManager(),"");
    }

    @Override
    public void setClassShortInfo(ClassShortInfo classShortInfo) {
        this.classShortInfo = classShortInfo;
        // The tip icon appears only when the info exists and checkString accepts its study QR
        // images value.
        if(classShortInfo != null && CommonUtils2.checkString(classShortInfo.getStudyQrImgs())){
            startKidsTipIcon.setVisibility(View.VISIBLE);
        }else {
            startKidsTipIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCourseListData(List<ChapterBean> mSections, int mDownIsShow) {
        // The parent class receives the data first; the adapter is updated only once initIndicator
        // has created it.
        super.setCourseListData(mSections, mDownIsShow);
        if (courseAdapter != null){
            courseAdapter.setListData(mSections, mDownIsShow);
        }
    }

    /**
     * The disposable is not kept.
     */
    @Override
    public void onShareSubscribe(Disposable disposable) {

    }

    @Override
    public void showShareLoading() {
        // One progress dialog is created lazily and reused by every later show and hide call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setBack(true);
            progressDialog.setTitleTv("加载中...");
        }
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        // A hide before any show does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setDownloadState(int state) {
        // state is a View visibility constant applied to all three download views.
        // hasDownloadEntry becomes false only for GONE, so INVISIBLE still counts in the dialog
        // offsets.
        if (downloadBlackIcon != null && downloadWhiteIcon != null) {
            downloadWhiteIcon.setVisibility(state);
            downloadBlackIcon.setVisibility(state);
            downloadContainer.setVisibility(state);
            hasDownloadEntry = state != View.GONE;
        }
    }

    /**
     * Unlike setDownloadState, only VISIBLE or GONE is used here, and the flag follows showFlag
     * directly.
     */
    private void handleDownStatus(boolean showFlag) {
        if (!showFlag) {
            downloadWhiteIcon.setVisibility(View.GONE);
            downloadBlackIcon.setVisibility(View.GONE);
            downloadContainer.setVisibility(View.GONE);
            hasDownloadEntry = false;
        } else {
            downloadWhiteIcon.setVisibility(View.VISIBLE);
            downloadBlackIcon.setVisibility(View.VISIBLE);
            downloadContainer.setVisibility(View.VISIBLE);
            hasDownloadEntry = true;
        }

    }
}
