/*
 * Runs the main-line course screen. It has a title bar whose colours and icons change with a
 * scroll percent, a CourseFragment in the container that shows the chapters, and an animated
 * red-packet icon that opens a full-screen image dialog. Chapter and interview data that reach
 * this activity are passed on to the fragment. refreshChapter then either asks the fragment for
 * its progress header or pins the bar at percent 1. The downloadShown flag is shared by the
 * download icons and by the dialog's open and close animations. scrollPercent needs the views and
 * expectAnim that findView builds.
 */
package com.evdanix.ai_class.ui_new.course.view.course;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.ClassInterViewBean;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.event.HandleDownShowEvent;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseActivity;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.github.florent37.expectanim.ExpectAnim;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnimDismissListener;
import unnamed.AnimShowListener;
import unnamed.AnimFactory;
import unnamed.ClassCoursePresenter;
import unnamed.CommonUtils2;
import unnamed.DateTimeUtils;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

/**
 * 教室活动页
 */
public class CourseActivity extends ClassBaseActivity{
    protected ClassCoursePresenter presenter3;
    private CourseFragment fragment;
    /**title view**/
    private ImageView backWhiteIcon,downloadWhiteIcon,downloadBlackIcon,backBlackIcon;
    /**
     * Shown only when classBean reports a nonzero red-packet notice; tapping it opens the image
     * dialog.
     */
    private LottieAnimationView redGifView;
    private TextView titleView;
    private View topLayout,rightView;
    private ExpectAnim expectAnim;
    /**
     * Starts true and is changed only by handleDownStatus. The dialog animations read it to aim
     * 30dp further left while the download icon takes up space at the right.
     */
    private boolean downloadShown=true;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_course;
    }

    @Override
    public void initDataBeforeView() {
        super.initDataBeforeView();
        presenter3 = new ClassCoursePresenter(this);
        // Everything after this reads classBean. finish() only schedules the close, so later
        // setup still runs and guards its own null checks.
        if(classBean==null) finish();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // Order matters here: initExpectAnim targets the icons that initTitle looks up, so the
        // title must be set up first.
        initLoadingView(R.id.progress_layout);
        initTitle();
        initExpectAnim();
        initFragment(savedInstanceState);
    }

    @Override
    public void initListener() {
        super.initListener();
        ViewClickUtils.clicks(backBlackIcon,this);
        ViewClickUtils.clicks(backWhiteIcon,this);
        ViewClickUtils.clicks(downloadBlackIcon,this);
        ViewClickUtils.clicks(downloadWhiteIcon,this);
        ViewClickUtils.clicks(redGifView,this);
        // Percent 1 is the fully scrolled look, with a white background and a dark title, until
        // the fragment reports scrolling.
        scrollPercent(1f);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setText("主线课程");
    }

    /**
     * Runs only on a fresh start. When savedInstanceState is present, the fragment field is left
     * unassigned, so the fragment != null checks below skip forwarding.
     */
    private void initFragment(Bundle savedInstanceState){
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // If the container already holds a fragment, that same instance is removed in one
            // committed transaction and added back in a second one.
            if(fm.findFragmentById(R.id.fl_container)==null){
                fragment = new CourseFragment();
            }else{
                fragment = (CourseFragment) fm.findFragmentById(R.id.fl_container);
                transaction.remove(fragment);
                fm.popBackStack();
                transaction.commit();
                transaction = fm.beginTransaction();
            }
            transaction.add(R.id.fl_container, fragment);
            transaction.commit();
        }
    }

    private void initTitle(){
        topLayout = FBIA(R.id.rl_top_layout);
        titleView = (TextView) FBIA(R.id.tv_title);
        backBlackIcon = (ImageView) FBIA(R.id.iv_back_black);
        backWhiteIcon = (ImageView) FBIA(R.id.iv_back_white);
        downloadBlackIcon = (ImageView) FBIA(R.id.iv_download_black);
        downloadWhiteIcon = (ImageView) FBIA(R.id.iv_download_white);
        rightView = FBIA(R.id.v_right_2);
        redGifView = (LottieAnimationView) FBIA(R.id.sdv_red_gif);
        // Course type 11 or a download interval of 99999 hides the download icons and their spacer
        // from the start.
        if(classBean!=null&& (classBean.getClassCourseType()==11||classBean.getDownloadInterval()==99999)) handleDownStatus(false);
        if(classBean!=null) redGifView.setVisibility(classBean.getRedpackNotice()!=0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes both icon colours and the right spacer together, and keeps downloadShown in step for
     * the dialog offsets.
     */
    private void handleDownStatus(boolean show){
        if(show){
            downloadWhiteIcon.setVisibility(View.VISIBLE);
            downloadBlackIcon.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
            downloadShown=true;
        }else{
            downloadWhiteIcon.setVisibility(View.GONE);
            downloadBlackIcon.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            downloadShown=false;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleDownShowEvent(HandleDownShowEvent event) {
        // Course type 11 or the 99999 interval keeps the icons hidden, as at setup. It assumes
        // classBean is not null.
        handleDownStatus(classBean.getClassCourseType()!=11&&classBean.getDownloadInterval()!=99999);
    }

    /**初始化 animation**/
    private void initExpectAnim(){
        // scrollPercent drives this through setPercent, so all four icons move with the bar
        // colour. The white icons and the black icons get opposite visible and invisible
        // expectations.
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
    }

    @Override
    public void onClick(View view) {
        // Both back icons close the screen, and both download icons open the download page.
        int id = view.getId();
        if (id == R.id.iv_back_black || id == R.id.iv_back_white) {
            finish();
        } else if (id == R.id.iv_download_black || id == R.id.iv_download_white) {
            jumpToDownload();
        } else if (id == R.id.sdv_red_gif) {
            // A non-empty list kept from an earlier showLivingRedDialog is reused. Otherwise the
            // presenter is asked to query again.
            if(CommonUtils2.checkList(livingRedList)){
                showLivingRedDialog(livingRedList);
            }else{
                presenter.getExamQuery();
            }
        }
    }

    @Override
    public void scrollPercent(float percent) {
        // ArgbEvaluator blends each ARGB channel. For example, percent 0 gives darkColor behind
        // white text, 1 gives whiteColor behind dark text, and 0.5 is the midpoint of each
        // channel.
        topLayout.setBackgroundColor((Integer) new ArgbEvaluator().evaluate(percent, darkColor, whiteColor));
        titleView.setTextColor((Integer) new ArgbEvaluator().evaluate(percent, whiteColor, darkColor));
        // The status bar is tinted with the same blend as topLayout, so it matches the bar at
        // every percent.
        ImmersionBar.with(this)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .statusBarColorInt((Integer) new ArgbEvaluator().evaluate(percent, darkColor, whiteColor))
                .init();
        expectAnim.setPercent(percent);
    }



    @Override
    public void refreshChapter() {
        super.refreshChapter();
        // The header needs both eligibility and an existing fragment. Without them the bar is
        // pinned at the fully scrolled look.
        if(isShowTopView(chapterList)&&fragment!=null){
            fragment.showTopView();
        }else{
            scrollPercent(1f);
        }
    }

    /**
     * Returns true only if every gate passes and the chapters contain a course with play type 1 or
     * 7 plus a course with a test. These may be two different courses.
     */
    private boolean isShowTopView(List<ChapterBean> chapterBeanList){
        if(!AiClassFrameHelper.getInstance().isShowLearnReport()) return false;
        // The same type 11 or 99999 rule that hides the download icons also suppresses the header.
        if(classBean!=null&& (classBean.getClassCourseType()==11||classBean.getDownloadInterval()==99999)) return false;
        if(!CommonUtils2.checkList(chapterBeanList)) return false;
        if(classBean==null) return false;
        if(!AiClassFrameHelper.getInstance().isSkuHasTK(classBean.getSkuId())||!AiClassFrameHelper.getInstance().isSkuHasSP(classBean.getSkuId())) return false;
        // Classes that start before a fixed cutoff date never get the header.
        if(classBean.getClassStartTime()<DateTimeUtils.date2Long("2019-09-25","yyyy-MM-dd")) return false;
        boolean hasProgress=false;
        boolean hasTest=false;
        for (ChapterBean chapterBean : chapterBeanList) {
            for (CourseBean courseBean : chapterBean.getCourseList()) {
                if(!hasProgress&&(courseBean.getPlayType()==1||courseBean.getPlayType()==7))  hasProgress=true;
                // A course counts as a test when homeworkStatus is nonzero and, when aiStatus is
                // 1, examPointsNum > 0. For any other aiStatus, testPaperId must pass checkString.
                // Example: aiStatus 1 with 0 exam points does not count, even with a paper id.
                if(!hasTest&&courseBean.getHomeworkStatus()!=0&&(courseBean.getAiStatus()==1?courseBean.getExamPointsNum()>0:CommonUtils2.checkString(courseBean.getTestPaperId())))  hasTest=true;
                // Stops as soon as both flags are set, instead of walking the remaining chapters.
                if(hasProgress&&hasTest) return true;
            }
        }
        if(hasProgress&&hasTest){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void setCourseListData(List<ChapterBean> chapterList, int unlockChapterId) {
        super.setCourseListData(chapterList, unlockChapterId);
        // While the list fails checkList, the loading view stays up.
        if(CommonUtils2.checkList(chapterList)){
            hideProgress();
        }else{
            showProgress();
        }
        if(fragment!=null) fragment.setCourseList(chapterList,unlockChapterId);
    }

    @Override
    public void setClassInterViewBt(ClassInterViewBean classInterViewBean) {
        super.setClassInterViewBt(classInterViewBean);
        if(fragment!=null) fragment.setClassInterViewBt(classInterViewBean);
    }


    private CourseLivingRedDialog livingRedDialog;
    private ArrayList<String> livingRedList;
    @Override
    public void showLivingRedDialog(final ArrayList<String> imgUrls) {
        // The list is stored even when it is empty. That makes checkList fail on the next icon
        // tap, so the tap queries again instead of reopening.
        this.livingRedList=imgUrls;
        if(!CommonUtils2.checkList(imgUrls)){
            ToastUtils.showCenterMessage(getString(R.string.net_error_tip));
            return;
        }
        livingRedDialog = CourseLivingRedDialog.getInstance(true, false, 17)
                .setData(imgUrls);
        livingRedDialog.setWidth(1.0f);
        livingRedDialog.setHeight(1.0f);
        livingRedDialog.setAnimations(0);
        livingRedDialog.setShowListener(new AnimShowListener(){
            @Override
            public void onShow(View view) {
                if (view != null) {
                    // toY is half the screen height minus the status bar and 14dp. toX is half the
                    // width minus 23.5dp, minus 30dp more when the download icon shows. At density
                    // 3 on a 1080px-wide screen with download shown, toX is 540 - 90 - 70.5 =
                    // 379.5px.
                    int toY = CommonUtils2.getScreenHeight() / 2 - CommonUtils2.getStatusBarHeight(CourseActivity.this)
                            - CommonUtils2.dip2px(14);
                    float toX = CommonUtils2.getScreenWidth() / 2f - (downloadShown ? CommonUtils2.dip2px(30) : 0) - CommonUtils2.dip2px(23.5f);
                    // The four keyframes split the 900ms into thirds. First the invisible (scale
                    // 0) view jumps out to the offset right and up, then it holds there. In the
                    // last third it slides back to centre while growing to full size and fading in
                    // from alpha 0.2 to 1.
                    ObjectAnimator openAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofFloat("translationX", 0f, toX,toX,0),
                            PropertyValuesHolder.ofFloat("translationY", 0f, -toY,-toY,0),
                            PropertyValuesHolder.ofFloat("scaleY", 0f, 0f,0f, 1f),
                            PropertyValuesHolder.ofFloat("scaleX", 0f, 0f,0f, 1f),
                            PropertyValuesHolder.ofFloat("alpha", 0f, 0f,0.2f, 1f));
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.play(openAnim);
                    animSet.setDuration(900);
                    animSet.setInterpolator(new DecelerateInterpolator());
                    animSet.addListener(new Animator.AnimatorListener(){
                        @Override
                        public void onAnimationStart(Animator animator) {
                            livingRedDialog.setAnimations(0);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    animSet.start();
                }
            }
        });
        livingRedDialog.setAnimDismissListener(new AnimDismissListener() {
            @Override
            public void onDismiss(View view) {
                if(view!=null) {
                    // The closing target mirrors the opening offset, but 18dp is taken off the
                    // height where opening used 14dp. Over 500ms the view shrinks to 5% scale and
                    // alpha 0.2.
                    final int toY=CommonUtils2.getScreenHeight()/2-CommonUtils2.getStatusBarHeight(CourseActivity.this)-CommonUtils2.dip2px(18);
                    ObjectAnimator openAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofFloat("translationX", CommonUtils2.getScreenWidth() / 2f - (downloadShown ? CommonUtils2.dip2px(30) : 0) - CommonUtils2.dip2px(23.5f)),
                            PropertyValuesHolder.ofFloat("translationY", -toY),
                            PropertyValuesHolder.ofFloat("scaleY", 0.05f),
                            PropertyValuesHolder.ofFloat("scaleX", 0.05f),
                            PropertyValuesHolder.ofFloat("alpha", 0.2f));
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.play(openAnim);
                    animSet.setDuration(500);
                    animSet.addListener(new Animator.AnimatorListener(){
                        @Override
                        public void onAnimationStart(Animator animator) {
                            livingRedDialog.setAnimations(0);
                        }
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // This listener is cleared before dismiss, so none is left to run the
                            // shrink animation a second time.
                            livingRedDialog.setAnimDismissListener(null);
                            livingRedDialog.dismiss();
                        }
                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }
                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                    animSet.start();
                }else{
                    // With no view to animate, the dialog closes at once.
                    livingRedDialog.setAnimDismissListener(null);
                    livingRedDialog.dismiss();
                }
            }
        });
        livingRedDialog.show(getSupportFragmentManager(),"");
    }

}
