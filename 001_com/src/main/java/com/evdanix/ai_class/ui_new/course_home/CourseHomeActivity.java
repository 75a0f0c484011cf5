/*
 * Builds a class home page as a RecyclerView over one mixed list, allData, where each entry's type
 * picks the row it draws: the "learn" string, FunctionBean, TitleBean section headers, lists of
 * services, posters or agreements, TeacherDialogueBean and MockAndPdfBean. CourseHomePresenter
 * loads data over the network and calls back the reset and show methods. Those methods patch
 * allData through changeRecyclerView and handleMyServiceDate and then notify the adapter. The
 * collapsing AppBarLayout drives the title color and motion, and four anchor tabs scroll the list
 * to sections while scrolling keeps the selected tab in step. Overlays share one gate,
 * isAbleShowDialog, plus presenter dialog tags; a show request that finds the gate closed retries
 * once a second. Item clicks arrive in OnItemClick as numeric type codes, and EventBus delivers
 * download results and service actions on the main thread.
 */
package com.evdanix.ai_class.ui_new.course_home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.api.ReuseAiClassApi;
import com.evdanix.ai_class.dialog.ClassExpireDateDialog;
import com.evdanix.ai_class.dialog.ComplaintDialog;
import com.evdanix.ai_class.dialog.CoursePastDownDialog;
import com.evdanix.ai_class.dialog.MyKnowDialog;
import com.evdanix.ai_class.dialog.NoticeDialog;
import com.evdanix.ai_class.dialog.OneBtTitleDialog;
import com.evdanix.ai_class.dialog.OtherAppTipDialog;
import com.evdanix.ai_class.dialog.OtherCoursePastLGDialog;
import com.evdanix.ai_class.dialog.RebuildCourseDialog;
import com.evdanix.ai_class.dialog.TwoBtContentDialog;
import com.evdanix.ai_class.dialog.TwoBtTitleDialog;
import com.evdanix.ai_class.entity.FeedbackBean;
import com.evdanix.ai_class.entity.MockExamBean;
import com.evdanix.ai_class.entity.MockExamRecordBean;
import com.evdanix.ai_class.entity.NoticeBean;
import com.evdanix.ai_class.event.MyServiceEvent;
import com.evdanix.ai_class.event.ServicePastEvent;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.hepler.ClassListFiltHelper;
import com.evdanix.ai_class.hepler.CourseWareRecordHelper;
import com.evdanix.ai_class.hepler.MiniProjectShowHelper;
import com.evdanix.ai_class.hepler.SharePreHelper;
import com.evdanix.ai_class.hepler.SobotHelper;
import com.evdanix.ai_class.hepler.UrlHostHelper;
import com.evdanix.ai_class.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.ai_class.ui.queryresult.QueryResultWebActivity;
import com.evdanix.ai_class.ui.textdown.ui.TextbookActivity;
import com.evdanix.ai_class.ui_new.course.view.appointment.AppointmentActivity;
import com.evdanix.ai_class.ui_new.course.view.course.CourseActivity;
import com.evdanix.ai_class.ui_new.course.view.work.WorkActivity;
import com.evdanix.ai_class.ui_new.course_home.adapter.CourseHomeAdapter;
import com.evdanix.ai_class.ui_new.course_home.bean.FunctionBean;
import com.evdanix.ai_class.ui_new.course_home.bean.InsuranceBean;
import com.evdanix.ai_class.ui_new.course_home.bean.MockAndPdfBean;
import com.evdanix.ai_class.ui_new.course_home.bean.TcpBean;
import com.evdanix.ai_class.ui_new.course_home.bean.TitleBean;
import com.evdanix.ai_class.ui_new.course_home.contract.CourseHomeContract;
import com.evdanix.ai_class.ui_new.course_home.other.CourseHomeLeftView;
import com.evdanix.ai_class.ui_new.course_home.other.OtherClassLayoutManager;
import com.evdanix.ai_class.ui_new.course_home.other.SafeLinearLayoutManager;
import com.evdanix.ai_class.ui_new.course_home.presenter.CourseHomePresenter;
import com.evdanix.ai_class.ui_new.course_home.service_type.AbsServiceNew;
import com.evdanix.ai_class.ui_new.course_home.service_type.ExclusivePrivilegeNew;
import com.evdanix.ai_class.ui_new.course_home.service_type.ExtensionEntranceNew;
import com.evdanix.ai_class.ui_new.course_home.service_type.SwitchClassNew;
import com.evdanix.ai_class.ui_new.teacher_dialogue.TeacherDialogueListActivity;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.mock.view.OpenTextActivity;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.module_frame.ai_class.TeacherDialogueBean;
import com.evdanix.ai_class.frame.TeacherInfoBean;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.utils.NetworkUtils;
import com.evdanix.tool_core.view.ProgressDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.florent37.expectanim.ExpectAnim;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mars.xlog.Log;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

import unnamed.ActivityNavigator;
import unnamed.AnimFactory;
import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.ConfigFacade;
import unnamed.CoursewareDownloader;
import unnamed.DateTimeUtils;
import unnamed.DaoManager;
import unnamed.DelayCallback;
import unnamed.CoursewareDownloadCallback;
import unnamed.DownloadEvent;
import unnamed.EncryptPathUtils;
import unnamed.FrescoImageUtils;
import unnamed.InterviewTagHelper;
import unnamed.MemberInfoFacade;
import unnamed.OnViewClickListener2;
import unnamed.PicUrlHelper2;
import unnamed.QBankConstants;
import unnamed.ShareLoadingView;
import unnamed.StatisticsHelper;
import unnamed.TextDownManager2;
import unnamed.TextDownloadStarter;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

/**
 * 课程主页
 * 将要绘制的数据集构造为adapter
 */
public class CourseHomeActivity extends DActivity implements OnItemClickListener, CourseHomeContract.IView, ShareLoadingView {

    private AppBarLayout abl_course_home;
    private CoordinatorLayout cl_course_home;
    private View cl_course_home_root;
    private View cl_course_home_title;
    private ImageView iv_title_back_white, iv_title_back_black;
    private View iv_title_bg, iv_title_tip, cl_unbind, v_replace_vx_dialog;
    private View v_replace_unbind_close, v_replace_unbind_bt;
    private CourseHomeLeftView iv_title_left_bg;
    private TextView tv_title_name, tv_title_num, tv_title_tip;
    private TextView tv_title_anchor_1, tv_title_anchor_2, tv_title_anchor_3, tv_title_anchor_4;
    private View v_anchor_cursor_1, v_anchor_cursor_2, v_anchor_cursor_3, v_anchor_cursor_4, iv_wx_bdc;
    private RecyclerView rlv_course_home;
    private RelativeLayout rl_other_layout;
    private View v_other_shadow;
    private SimpleDraweeView sdv_unbind_face;
    /**
     * Colors resolved once in initDataBeforeView and reused as the end points of every
     * ArgbEvaluator blend in colorAnim and titleNameAnim, so the title fades between the dark,
     * light and golden shades without looking resources up on each scroll frame.
     */
    private int blackC, whiteC, goldenC;
    /**
     * tranX is the 50dp slide distance of the floating mini program button. viewX caches the
     * button's resting X and stays 0 until the scroll listener first sees the button on screen.
     */
    private float tranX, viewX;
    /**
     * isTranAnimFinish blocks a new slide while one runs, and isTranViewShow tells whether the
     * button sits at its resting spot. isFirstDialog is read per class student from
     * SharePreHelper; when it is true, onResume and step 0 of handleFirstDialog skip
     * presenter.getMsgByNet.
     */
    private boolean isWxBdcShow = false, isTranAnimFinish = true, isTranViewShow, isFirstDialog;
    /**
     * onlyOnce makes step 0 of handleFirstDialog fetch messages once per activity. firstD through
     * fiveD are one-shot guards for the later steps, and OnItemClick clears all five so the tips
     * can appear again after the user taps an item.
     */
    private boolean onlyOnce, firstD, secondD, threeD, fourD, fiveD;
    /**
     * Slide animators for the mini program button, built lazily on the first resetWxBdcApp call
     * that shows the button and reused for the life of the activity.
     */
    private ObjectAnimator tranLeft, tranRight;
    /**
     * ExpectAnim timelines that setPercent scrubs between their start state (0) and end state (1);
     * the AppBarLayout offset listener feeds them the collapse ratio.
     */
    private ExpectAnim leftAnim, tvAnim, expectAnim;
    /**
     * Lets the unbound-WeChat overlay show once; handleWxUnBindDialog clears it on show, and only
     * the bind-WeChat service action sets it again.
     */
    private boolean firstShowUnBindWx;
    private ProgressDialog progressDialog;
    private CourseHomePresenter presenter;
    /**
     * Backing list shared by reference with the adapter, so every structural change here must be
     * followed by a matching notify call. Its order encodes section positions: getTypeIndex finds
     * a section header and callers add 1 to reach the list row that follows it.
     */
    private volatile List<Object> allData;
    private SafeLinearLayoutManager linearLayoutManager;
    private CourseHomeAdapter adapter;
    private View cl_wx_bind;
    private View v_replace_bind_close, v_replace_bind_first, v_replace_bind_second, v_replace_bind_three;
    private OtherClassLayoutManager otherClassLayoutManager;
    /**
     * Single gate for the overlay dialogs (bind and unbind cards, notice). It is cleared while one
     * is visible and set again when it closes, and the retrying show methods poll it once a
     * second.
     */
    private volatile boolean isAbleShowDialog;
    private SimpleDraweeView sdv_bind_face;
    /**
     * idx holds the selected anchor tab, 1 to 4, and starts at 0 so the first changePosition call
     * has nothing to restyle. thisHeight is the measured root height that resetVPHeight stores and
     * that the bind dialogs use as the available height.
     */
    private int noticeId, idx, thisHeight;
    private NoticeDialog dialog;
    /**
     * service_Refresh and mock_Refresh start true so the first onResume loads services and the
     * mock exam, and later code sets them again to request one more reload on the next resume.
     * While td_Refresh is false, each onResume asks for the famous dialogue.
     */
    private boolean isRemoveDialogTag, service_Refresh = true, mock_Refresh = true, td_Refresh;
    /**
     * mIsMove stops the scroll listener from overriding the tab chosen by an anchor click while
     * the programmatic scroll runs. mIsPlace records whether the adapter had no placeholder view
     * when MoveToPosition began.
     */
    boolean mIsMove, mIsPlace;
    private CourseHomeAdapter.PlaceViewStatus mPlaceStatus;
    /**
     * Handle of the pending one-second retry from showExtensionDialog, kept so onDestroy can
     * cancel it; each retry overwrites it with the latest handle.
     */
    private Disposable disposable;
    /**
     * Pending anchor action posted with a 150ms delay; every anchor click removes it before
     * posting its own, so rapid taps run only the last one.
     */
    private Runnable runnable;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_course_home;
    }

    /**
     * 初始化沉浸式状态栏和沉浸式导航栏
     */
    @Override
    protected void initImmersionBar() {
        // Starts with a white status bar that fits system windows; colorAnim later re-tints it on
        // each AppBarLayout offset change.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(com.evdanix.tool_core.R.color.cl_ffffff)
                .navigationBarEnable(false)
                .fullScreen(false)
                .init();
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        // Looks up every view used elsewhere through FBIA; the casts must match the view types
        // declared in ai_activity_course_home.
        cl_course_home = (CoordinatorLayout) FBIA(R.id.cl_course_home);
        abl_course_home = (AppBarLayout) FBIA(R.id.abl_course_home);
        cl_course_home_root = FBIA(R.id.cl_course_home_root);
        cl_course_home_title = FBIA(R.id.cl_course_home_title);
        iv_title_back_white = (ImageView) FBIA(R.id.iv_title_back_white);
        iv_title_back_black = (ImageView) FBIA(R.id.iv_title_back_black);
        iv_title_bg = FBIA(R.id.iv_title_bg);
        iv_title_left_bg = (CourseHomeLeftView) FBIA(R.id.iv_title_left_bg);
        iv_title_tip = FBIA(R.id.iv_title_tip);
        tv_title_name = (TextView) FBIA(R.id.tv_title_name_fl);
        tv_title_num = (TextView) FBIA(R.id.tv_title_num);
        tv_title_tip = (TextView) FBIA(R.id.tv_title_tip);
        tv_title_anchor_1 = (TextView) FBIA(R.id.tv_title_anchor_1);
        tv_title_anchor_2 = (TextView) FBIA(R.id.tv_title_anchor_2);
        tv_title_anchor_3 = (TextView) FBIA(R.id.tv_title_anchor_3);
        tv_title_anchor_4 = (TextView) FBIA(R.id.tv_title_anchor_4);
        v_anchor_cursor_1 = FBIA(R.id.v_anchor_cursor_1);
        v_anchor_cursor_2 = FBIA(R.id.v_anchor_cursor_2);
        v_anchor_cursor_3 = FBIA(R.id.v_anchor_cursor_3);
        v_anchor_cursor_4 = FBIA(R.id.v_anchor_cursor_4);
        rlv_course_home = (RecyclerView) FBIA(R.id.rlv_course_home);
        iv_wx_bdc = FBIA(R.id.iv_wx_bdc);
        rl_other_layout = (RelativeLayout) FBIA(R.id.rl_other_layout);
        v_other_shadow = FBIA(R.id.v_other_shadow);

        cl_unbind = FBIA(R.id.cl_unbind);
        v_replace_vx_dialog = FBIA(R.id.v_replace_vx_dialog);
        v_replace_unbind_close = FBIA(R.id.v_replace_unbind_close);
        v_replace_unbind_bt = FBIA(R.id.v_replace_unbind_bt);
        sdv_unbind_face = (SimpleDraweeView) FBIA(R.id.sdv_unbind_face);

        sdv_bind_face = (SimpleDraweeView) FBIA(R.id.sdv_bind_face);
        cl_wx_bind = FBIA(R.id.cl_wx_bind);
        v_replace_bind_close = FBIA(R.id.v_replace_bind_close);
        v_replace_bind_first = FBIA(R.id.v_replace_bind_first);
        v_replace_bind_second = FBIA(R.id.v_replace_bind_second);
        v_replace_bind_three = FBIA(R.id.v_replace_bind_three);
    }

    @Override
    public void initDataBeforeView() {
        // Starts a roll-fill fetch through ClassListFiltHelper only when the cached value is zero
        // or negative, so a value that is already positive is not requested again.
        if (ClassListFiltHelper.getInstance().getIsRollFill() <= 0) {
            ClassListFiltHelper.getInstance().getRollFillByNet(null, null);
        }
        // A launch through a scheme carries the class inside a "scheme" bundle, while a direct
        // launch puts classBean straight on the intent; the code checks the bundle first.
        Bundle bundleExtra = getIntent().getBundleExtra("scheme");
        ClassListBean classBean = bundleExtra != null ?
                bundleExtra.getParcelable("classBean") :
                getIntent().getParcelableExtra("classBean");
        // With no class passed, an empty ClassListBean stands in so the presenter and the getters
        // below still get an object during the rest of setup, and finish closes the page.
        if (classBean == null) {
            Log.e("LG", "跳转班级主页的页面没有传递班级信息");
            classBean = new ClassListBean();
            finish();
        }
        presenter = new CourseHomePresenter(this, classBean);
        // The stored dialog step is keyed by class student id, so each class remembers on its own
        // whether its first-entry messages were already handled.
        isFirstDialog = SharePreHelper.getClassDialogStep(presenter.getClassStudentId());
        blackC = ContextCompat.getColor(this, R.color.cl_13110f);
        whiteC = ContextCompat.getColor(this, R.color.cl_f6f6f6);
        goldenC = ContextCompat.getColor(this, R.color.cl_edd5a0);
        //adapter数据集
        allData = new ArrayList<>();
        // Initial row order: 0 "learn", 1 FunctionBean, 2 the service title, 3 the service list,
        // and with agreements 4 the agreement title and 5 its list. A banner list inserted later
        // at index 1 shifts every following row down by one.
        allData.add("learn");
        allData.add(new FunctionBean());
        allData.add(new TitleBean("服务"));
        allData.add(presenter.getMyServices());
        // The opening agreement row is built locally with type 4, which OnItemClick case 6 turns
        // into the course activation web page; its date line formats the class open notice time as
        // yyyy.MM.dd.
        if (presenter.hasOpenTcp()) {
            allData.add(new TitleBean("协议"));
            List<TcpBean> tcps = new ArrayList<>();
            tcps.add(new TcpBean("课程开课协议",
                    "", "签署时间" + DateTimeUtils.getTimeFormatDate(classBean.getClassOpenNoticeTime(), "yyyy.MM.dd"),
                    4));
            allData.add(tcps);
        }
        // The adapter receives this activity both as context and as the item click listener, so
        // row taps come back through OnItemClick.
        adapter = new CourseHomeAdapter(this, allData, this);
        tranX = CommonUtils2.dip2px(50);
        // Resets the SKU info held by AiClassFrameHelper to this class's SKU before any view work,
        // so later lookups by SKU refer to this class.
        AiClassFrameHelper.getInstance().resetTkSkuInfo(classBean.getSkuId());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // Layout manager for the list; the scroll listener and smoothScroll read visible positions
        // from it.
        linearLayoutManager = new SafeLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv_course_home.setLayoutManager(linearLayoutManager);
        // With no item animator, the frequent notifyItemChanged calls redraw rows in place instead
        // of running change animations.
        rlv_course_home.setItemAnimator(null);
        rlv_course_home.setNestedScrollingEnabled(true);
        rlv_course_home.setAdapter(adapter);
        tv_title_name.setText(presenter.getCourseName());
        tv_title_num.setText(presenter.getCourseNum());
        iv_title_tip.setVisibility(View.GONE);
        // Must run before the AppBarLayout listener fires, because that listener calls setPercent
        // on all three timelines.
        initExpectAnim();
        // At this call viewX is still 0, so when the SKU has the feature the animators are built
        // with translationX from tranX to 0 (slide in) and from 0 to tranX (slide out).
        resetWxBdcApp(AiClassFrameHelper.getInstance().isSkuHasBDC(presenter.getCourseSkuId()));
        // Because idx starts at 0, this first call only applies the selected style to tab 1.
        changePosition(1);
        // The fourth tab shows only with agreements; its visibility later decides between the
        // ASSIST or ASSIST_NT and SERVICE or SERVICE_NT placeholder variants.
        if (!presenter.hasOpenTcp()) {
            tv_title_anchor_4.setVisibility(View.GONE);
            v_anchor_cursor_4.setVisibility(View.GONE);
        } else {
            tv_title_anchor_4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initDataAfterView() {
        // Opens the overlay gate and arms the unbind overlay only now, after the views exist,
        // since the dialog callbacks set off below may need them.
        firstShowUnBindWx = true;
        isAbleShowDialog = true;
        AiClassFrameHelper.getInstance().syncSkuInfo(presenter.getCourseSkuId());
        presenter.getClassBBSInfo();
        // The class ad request goes out only when the SKU has the BJGG feature.
        if (AiClassFrameHelper.getInstance().isSkuHasBJGG(presenter.getCourseSkuId())) {
            presenter.getAdByNet();
        }
        presenter.getClassDateInfo();
        // When ClassListFiltHelper already needs a network check for this student, onResume asks
        // for it with true; otherwise one check is made here with false.
        if (!ClassListFiltHelper.getInstance().isNeedInterceptByNet(presenter.getClassStudentId())) {
            presenter.getFiltStatusByNet(false);
        }
    }

    @Override
    public void initListener() {
        // Maps the first visible row to an anchor tab and hides or shows the floating mini program
        // button depending on scroll direction.
        rlv_course_home.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager ll = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = ll.findFirstVisibleItemPosition();
                // Skipped while an anchor click is scrolling, so the tab chosen by the click is
                // not replaced by rows passing under the top.
                if (!mIsMove) {
                    int lastCompletelyVisibleItemPosition = ll.findLastCompletelyVisibleItemPosition();
                    // The placeholder row stays only while the last row is fully visible; once the
                    // user scrolls back up far enough it is set to GONE.
                    if (adapter.getPlaceViewStatus() != CourseHomeAdapter.PlaceViewStatus.GONE) {
                        if (lastCompletelyVisibleItemPosition < allData.size() - 1) {
                            adapter.setPlaceView(CourseHomeAdapter.PlaceViewStatus.GONE);
                        }
                    }
                    // Tab choice: row 0 gives tab 1; a "服务" (service) title gives 3 and any other
                    // title 4; a service list 3, a poster list 1, any other non-empty list 4;
                    // FunctionBean and other beans give 2. With first = 3 in the initial list, the
                    // service list selects tab 3.
                    int idx = first;
                    if (first < allData.size() && first >= 0) {
                        if (first == 0) {
                            idx = 1;
                        } else {
                            if (allData.get(first) instanceof TitleBean) {
                                TitleBean titleBean = ((TitleBean) allData.get(first));
                                if (titleBean.getTitle().equals("服务")) {
                                    idx = 3;
                                } else {
                                    idx = 4;
                                }
                            } else if (allData.get(first) instanceof List) {
                                if (CommonUtils2.checkList((List) allData.get(first))) {
                                    if (((List<?>) allData.get(first)).get(0) instanceof AbsServiceNew) {
                                        idx = 3;
                                    } else if (((List<?>) allData.get(first)).get(0) instanceof PosterBean) {
                                        idx = 1;
                                    } else {
                                        idx = 4;
                                    }
                                }
                            } else {
                                idx = 2;
                            }
                        }
                    }
                    changePosition(idx);
                }
                // Everything below handles the floating button and runs only when the feature is
                // on and the button is actually shown.
                if (!isWxBdcShow || !iv_wx_bdc.isShown()) {
                    return;
                }
                // Captures the button's resting X on the first pass where it is visible, after
                // layout has placed it.
                if (viewX == 0) {
                    viewX = iv_wx_bdc.getX();
                }
                // Ignores scroll events while a slide is running so the two animators never
                // overlap.
                if (!isTranAnimFinish) {
                    return;
                }
                // Movements of 1px or less are ignored. dy < 0 (content moving down, toward the
                // top) slides the button back in at full alpha, and dy > 0 slides it out; each
                // does nothing if the button is already there.
                if (Math.abs(dy) > 1) {
                    if (dy < 0) {
                        if (isTranViewShow) {
                            return;
                        }
                        iv_wx_bdc.setAlpha(1f);
                        tranLeft.start();
                    } else if (dy > 0) {
                        if (!isTranViewShow) {
                            return;
                        }
                        tranRight.start();
                    }
                }
            }
        });
        // AppBarLayout reports 0 when fully expanded and negative offsets as it collapses. The
        // magnitude, divided by 25dp for the number label, by 70dp for the tip block and by 124dp
        // for color and title, becomes each timeline's percent.
        abl_course_home.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            int abs = CommonUtils2.dip2px(25);
            float percent;
            if (verticalOffset <= abs) {
                leftAnim.setPercent(Math.abs(1f * verticalOffset / abs));
            } else {
                leftAnim.setPercent(1f);
            }
            int abs2 = CommonUtils2.dip2px(70);
            if (verticalOffset <= abs2) {
                tvAnim.setPercent(Math.abs(1f * verticalOffset / abs2));
            } else {
                tvAnim.setPercent(1f);
            }
            // Color and title progress is capped at 1. At density 2, 124dp is 248px, so an offset
            // of -124 gives 0.5 and anything beyond -248 stays at 1.
            int abs3 = CommonUtils2.dip2px(124);
            percent = Math.abs(1f * verticalOffset / abs3);
            if (percent > 1f) {
                percent = 1f;
            }
            // Fully expanded (percent 0) means the list is at its top, so a placeholder with real
            // height is removed.
            if (percent == 0f) {
                if (adapter.getPlaceView() != null && adapter.getPlaceView().getHeight() > 0) {
                    adapter.setPlaceView(CourseHomeAdapter.PlaceViewStatus.GONE);
                }
            }
            colorAnim(percent);
            titleNameAnim(percent);
        });
        // Click handling for all these views goes to onClick; the title tip views get listeners
        // only in resetTitleTip, depending on presenter.isShowMore.
        ViewClickUtils.setOnClickListener(iv_title_back_white, this);
        ViewClickUtils.setOnClickListener(iv_title_back_black, this);
        ViewClickUtils.setOnClickListener(tv_title_anchor_1, this);
        ViewClickUtils.setOnClickListener(tv_title_anchor_2, this);
        ViewClickUtils.setOnClickListener(tv_title_anchor_3, this);
        ViewClickUtils.setOnClickListener(tv_title_anchor_4, this);
        ViewClickUtils.setOnClickListener(iv_wx_bdc, this);
        ViewClickUtils.setOnClickListener(v_replace_unbind_close, this);
        ViewClickUtils.setOnClickListener(v_replace_unbind_bt, this);
        ViewClickUtils.setOnClickListener(v_replace_bind_close, this);
        ViewClickUtils.setOnClickListener(v_replace_bind_first, this);
        ViewClickUtils.setOnClickListener(v_replace_bind_second, this);
        ViewClickUtils.setOnClickListener(v_replace_bind_three, this);
        ViewClickUtils.setOnClickListener(v_replace_vx_dialog, this);
    }

    /**
     * 初始化Expect动画
     */
    private void initExpectAnim() {
        // Percent 0 is each first state and 1 the last: leftAnim hides the number, tvAnim hides
        // the tip and shrinks the left background below the title bar at the parent's left, and
        // expectAnim swaps the white back icon for the black one.
        leftAnim = new ExpectAnim()
                .expect(tv_title_num).toBe(AnimFactory.invisible())
                .toAnimation();
        tvAnim = new ExpectAnim()
                .expect(tv_title_tip).toBe(AnimFactory.invisible())
                .expect(iv_title_tip).toBe(AnimFactory.invisible())
                .expect(iv_title_left_bg)
                .toBe(AnimFactory.scale(0, 0))
                .toBe(AnimFactory.belowOf(iv_title_bg))
                .toBe(AnimFactory.leftOfParent())
                .toAnimation();
        expectAnim = new ExpectAnim()
                .expect(iv_title_back_white).toBe(AnimFactory.visible(), AnimFactory.invisible())
                .expect(iv_title_back_black).toBe(AnimFactory.invisible(), AnimFactory.visible())
                .expect(iv_title_back_black).toBe(AnimFactory.invisible(), AnimFactory.visible())
                .toAnimation();
    }

    /**
     * 如果获取cl_course_home_root的height为0
     * 就在300毫秒以后重新执行
     */
    private void resetVPHeight() {
        // Sizes the list to the root's measured height minus 90dp, for example 1800px - 270px =
        // 1530px at density 3. Before layout the height is 0, so the check is retried every 300ms
        // until the root is measured.
        if (rlv_course_home != null) {
            ViewGroup.LayoutParams layoutParams = rlv_course_home.getLayoutParams();
            if (cl_course_home_root != null && cl_course_home_root.getMeasuredHeight() > 0) {
                layoutParams.height = cl_course_home_root.getMeasuredHeight() - ScreenUtil.dip2px(this, 90);
                // Also stored as thisHeight, the available height the bind and unbind overlays use
                // to position themselves.
                thisHeight = cl_course_home_root.getMeasuredHeight();
                rlv_course_home.setLayoutParams(layoutParams);
            } else {
                ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 300, null, new DelayCallback() {
                    @Override
                    public void onDelay(Long aLong) {
                        resetVPHeight();
                    }
                });
            }
        }
    }

    @Override
    public void showShareLoading() {
        // Creates the loading dialog once and reuses it on later calls; the title reads "loading".
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setBack(true);
            progressDialog.setTitleTv("加载中...");
        }
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onShareSubscribe(Disposable disposable) {

    }

    /**
     * An open other-class panel closes first. While the WeChat overlay cover is visible, back is
     * ignored so the overlay can only be closed with its own buttons.
     */
    @Override
    public void onBackPressed() {
        if (otherClassLayoutManager != null && otherClassLayoutManager.isShow()) {
            otherClassLayoutManager.dismiss();
        } else if (v_replace_vx_dialog == null || !v_replace_vx_dialog.isShown()) {
            //微信弹窗展示时不响应返回
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the anchors, the mini program button and the WeChat overlay
        // buttons are all handled here.
        if (v.getId() == R.id.iv_title_back_black || v.getId() == R.id.iv_title_back_white) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_title_tip || v.getId() == R.id.iv_title_tip) {
            showDateInfoDialog();
        } else if (v.getId() == R.id.v_replace_bind_first) {
            // Runs the "change" service from the service list that follows the service title. If
            // there is none, the toast says the class ended and a restudy is needed when the class
            // type is 2, and that there is no class-switch service otherwise.
            int typeIndex = getTypeIndex("service");
            typeIndex++;
            boolean isExecute = false;
            List<AbsServiceNew> asns = (List<AbsServiceNew>) allData.get(typeIndex);
            for (AbsServiceNew asn : asns) {
                if ("change".equals(asn.getAlias())) {
                    asn.execute(this);
                    isExecute = true;
                    break;
                }
            }
            if (!isExecute) {
                ToastUtils.showCenterMessage(presenter.getClassListBean().getType() == 2 ? "本班级已结课，请申请重修" : "本班级无转班服务");
            }
        } else if (v.getId() == R.id.v_replace_bind_second) {
            //引导做任务
            AiClassFrameHelper.getInstance().jumpIntegralHomeAction();
        } else if (v.getId() == R.id.v_replace_bind_three) {
            AiClassFrameHelper.getInstance().jumpWxRemindAction();
        } else if (v.getId() == R.id.v_replace_bind_close) {
            handleWxBindDialog(false);
        } else if (v.getId() == R.id.v_replace_unbind_bt) {
            //进行绑定
            handleWxUnBindDialog(false, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    cl_unbind.setVisibility(View.GONE);
                    v_replace_vx_dialog.setVisibility(View.GONE);
                    isAbleShowDialog = true;
                    //去绑定
                    AiClassFrameHelper.getInstance().jumpWxGZHBindAction();
                    isRemoveDialogTag = true;
                    presenter.setDialogTag("privilege_un");
                    presenter.setDialogTag("privilege_ed");
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else if (v.getId() == R.id.v_replace_unbind_close) {
            //不进行绑定
            handleWxUnBindDialog(false, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    cl_unbind.setVisibility(View.GONE);
                    v_replace_vx_dialog.setVisibility(View.GONE);
                    isAbleShowDialog = true;
                    presenter.setDialogTag("privilege_un");
                    presenter.setDialogTag("privilege_ed");
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else if (v.getId() == R.id.tv_title_anchor_1) {
            // Anchor 1: drops the placeholder and scrolls to row 0, then selects the tab 150ms
            // later so the new tab stays after the scroll starts.
            if (runnable != null) {
                rlv_course_home.removeCallbacks(runnable);
            }
            mPlaceStatus = CourseHomeAdapter.PlaceViewStatus.GONE;
            adapter.setPlaceView(mPlaceStatus);
            MoveToPosition((LinearLayoutManager) rlv_course_home.getLayoutManager(), rlv_course_home, 0, mPlaceStatus);
            runnable = new Runnable() {
                @Override
                public void run() {
                    changePosition(1);
                }
            };
            rlv_course_home.postDelayed(runnable, 150);
        } else if (v.getId() == R.id.tv_title_anchor_2) {
            // Anchor 2: picks the placeholder variant by whether the agreement tab is shown,
            // collapses the app bar, and 150ms later selects the tab and scrolls to the
            // FunctionBean row.
            mPlaceStatus = tv_title_anchor_4.getVisibility() == View.VISIBLE ? CourseHomeAdapter.PlaceViewStatus.ASSIST :
                    CourseHomeAdapter.PlaceViewStatus.ASSIST_NT;
            adapter.setPlaceView(mPlaceStatus);
            if (runnable != null) {
                rlv_course_home.removeCallbacks(runnable);
            }
            behaviorToTop();
            runnable = new Runnable() {
                @Override
                public void run() {
                    changePosition(2);
                    MoveToPosition((LinearLayoutManager) rlv_course_home.getLayoutManager(), rlv_course_home, getTypeIndex("function"), mPlaceStatus);
                }
            };
            rlv_course_home.postDelayed(runnable, 150);
        } else if (v.getId() == R.id.tv_title_anchor_3) {
            // Anchor 3: sets mIsMove first so the scroll listener keeps tab 3 selected until
            // MoveToPosition clears the flag after its second scroll.
            mPlaceStatus = tv_title_anchor_4.getVisibility() == View.VISIBLE ? CourseHomeAdapter.PlaceViewStatus.SERVICE :
                    CourseHomeAdapter.PlaceViewStatus.SERVICE_NT;
            mIsMove = true;
            adapter.setPlaceView(mPlaceStatus);
            if (runnable != null) {
                rlv_course_home.removeCallbacks(runnable);
            }
            behaviorToTop();
            runnable = new Runnable() {
                @Override
                public void run() {
                    changePosition(3);
                    MoveToPosition((LinearLayoutManager) rlv_course_home.getLayoutManager(), rlv_course_home, getTypeIndex("service"), mPlaceStatus);
                }
            };
            rlv_course_home.postDelayed(runnable, 150);
        } else if (v.getId() == R.id.tv_title_anchor_4) {
            // Anchor 4 targets the last row, where the agreement list sits; if asking the adapter
            // for its count throws, it falls back to the last index of allData.
            mPlaceStatus = CourseHomeAdapter.PlaceViewStatus.TCP;
            mIsMove = true;
            adapter.setPlaceView(mPlaceStatus);
            if (runnable != null) {
                rlv_course_home.removeCallbacks(runnable);
            }
            behaviorToTop();
            runnable = new Runnable() {
                @Override
                public void run() {
                    changePosition(4);
                    try {
                        MoveToPosition((LinearLayoutManager) rlv_course_home.getLayoutManager(), rlv_course_home, adapter.getItemCount() - 1, mPlaceStatus);
                    } catch (Exception e) {
                        MoveToPosition((LinearLayoutManager) rlv_course_home.getLayoutManager(), rlv_course_home, allData.size() - 1, mPlaceStatus);
                        e.printStackTrace();
                    }
                }
            };
            rlv_course_home.postDelayed(runnable, 150);
        } else if (v.getId() == R.id.iv_wx_bdc) {
            // Asks for confirmation, then checks through ShareSDK whether the WeChat client is
            // installed. Without it a one-button notice explains the mini program cannot open;
            // with it MiniProjectShowHelper opens the mini program. Both dialogs call
            // PuwManager.disableDisplay on dismiss.
            TwoBtTitleDialog titleDialog = TwoBtTitleDialog.getInstance(true, false, Gravity.CENTER);
            titleDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PuwManager.getInstance().disableDisplay();
                }
            });
            titleDialog.setTitleTv("即将打开晓知背单词小程序").setActionLeftTv("取消").setActionRightTv("确定")
                    .setOnRightClickListener(new OnViewClickListener2() {
                        @Override
                        public void onClick(View v) {
                            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                            boolean clientValid = platform.isClientValid();
                            if (!clientValid) {
                                OneBtTitleDialog instance = OneBtTitleDialog
                                        .getInstance(false, false, Gravity.CENTER);
                                instance.setDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        PuwManager.getInstance().disableDisplay();
                                    }
                                });
                                instance.setTitleTv("抱歉！您未安装微信" + System.getProperty("line.separator") + "无法打开小程序").setActionTv
                                        (getString(R.string.str_duia_d_dialog_sure)).show(getSupportFragmentManager(), null);
                            } else {
                                MiniProjectShowHelper.jumpBeiDanCiApp(CourseHomeActivity.this);
                            }
                        }
                    }).show(getSupportFragmentManager(), null);
        }
    }

    /**
     * 点击悬浮anchor时，将AppBarLayout滑动到顶部
     */
    public void behaviorToTop() {
        // Collapses the app bar at once by feeding its behavior a made-up 1000px nested
        // pre-scroll. Type 1 is ViewCompat.TYPE_NON_TOUCH, and the behavior uses only as much of
        // the 1000px as its scroll range allows.
        ViewGroup.LayoutParams abl_layoutParams = abl_course_home.getLayoutParams();
        CoordinatorLayout.LayoutParams abl_cl_lp = (CoordinatorLayout.LayoutParams) abl_layoutParams;
        CoordinatorLayout.Behavior behavior = abl_cl_lp.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior abl_behavior = (AppBarLayout.Behavior) behavior;
            if (abl_behavior != null) {
                int[] consumed = new int[2];
                consumed[0] = 0;
                consumed[1] = 0;
                abl_behavior.onNestedPreScroll(cl_course_home, abl_course_home, rlv_course_home, 0, 1000, consumed, 1);
            }
        }
    }

    /**
     * 获取对应类型在数据集中的位置，没有则返回-1
     */
    private int getTypeIndex(String name) {
        // Linear scan that returns the first row matching the key, or -1. In the initial list
        // "service" gives 2 and "tcp" 4; callers add 1 to reach the list after the title, so they
        // rely on that section being present.
        int idx = -1;
        for (int i = 0; i < allData.size(); i++) {
            if (name.equals("teacherDialogue") && allData.get(i) instanceof TeacherDialogueBean) {
                idx = i;
                break;
            } else if (name.equals("function") && allData.get(i) instanceof FunctionBean) {
                idx = i;
                break;
            } else if (name.equals("mock") && allData.get(i) instanceof MockAndPdfBean) {
                idx = i;
                break;
            } else if (name.equals("service") && allData.get(i) instanceof TitleBean) {
                TitleBean titleBean = (TitleBean) allData.get(i);
                if ("服务".equals(titleBean.getTitle())) {
                    idx = i;
                    break;
                }
            } else if (name.equals("tcp") && allData.get(i) instanceof TitleBean) {
                TitleBean titleBean2 = (TitleBean) allData.get(i);
                if ("协议".equals(titleBean2.getTitle())) {
                    idx = i;
                    break;
                }
            }
        }
        return idx;
    }


    /**
     * 按步骤展示进入页面时的提示弹窗
     *
     * @param type 弹窗步骤
     */
    @Override
    public void handleFirstDialog(int type) {
        // Steps come from the presenter in order. Step 0 fetches messages once unless the class
        // already finished its first dialogs; steps 1, 2, 4, 5 and 6 each show their tip once
        // until OnItemClick clears the flags; step 3 requests roll-fill data on every call.
        switch (type) {
            case 0:
                if (!isFirstDialog && !onlyOnce) {
                    onlyOnce = true;
                    presenter.getMsgByNet();
                }
                break;
            case 1:
                if (!firstD) {
                    firstD = true;
                    ClassListFiltHelper.getInstance().showClassOpenTip(this, presenter.getClassStudentId(),
                            getSupportFragmentManager());
                }
                break;
            case 2:
                if (!secondD) {
                    secondD = true;
                    ClassListFiltHelper.getInstance().showRollCardTip(this, getSupportFragmentManager());
                }
                break;
            case 3:
                presenter.getRollFillByNet();
                break;
            case 4:
                if (!threeD) {
                    threeD = true;
                    ClassListFiltHelper.getInstance().showXieYiTip(this, presenter.getClassId(),
                            presenter.getClassListBean().getOrderId(), presenter.getClassStudentId(), getSupportFragmentManager());
                }
                break;
            case 5:
                if (!fourD) {
                    fourD = true;
                    ClassListFiltHelper.getInstance().showBaoXianTip(this, presenter.getClassId(),
                            presenter.getClassListBean().getOrderId(), presenter.getClassStudentId(), getSupportFragmentManager());
                }
                break;
            case 6:
                if (!fiveD) {
                    fiveD = true;
                    ClassListFiltHelper.getInstance().showBaoXianTip(this, presenter.getClassId(),
                            presenter.getClassListBean().getOrderId(), presenter.getClassStudentId(), getSupportFragmentManager());
                }
                break;
        }
    }

    @Override
    public void resetBanner() {
        // Only a non-empty banner list is placed; it replaces or is inserted at index 1 by
        // changeRecyclerView.
        if (CommonUtils2.checkList(presenter.getBannerEntities())) {
            changeRecyclerView(1, "banner");
        }
    }

    @Override
    public void resetSub() {
        // Operation 2 only rebinds an existing teacher-dialogue row, so nothing is inserted if
        // that section is absent.
        changeRecyclerView(2, "teacherDialogue");
    }

    @Override
    public void resetPdf(int pdfType) {
        // pdfType 2 refreshes the mock row and 6 the teacher-dialogue row, and only when the
        // presenter has a download record of that type.
        if (pdfType == 2 && presenter.getTextDownBean(2) != null) {
            changeRecyclerView(2, "mock");
        } else if (pdfType == 6 && presenter.getTextDownBean(6) != null) {
            changeRecyclerView(2, "teacherDialogue");
        }
    }

    @Override
    public void resetTeacherDialogue() {
        // A present bean adds or replaces the row (operation 1); a missing one removes it
        // (operation 3).
        td_Refresh = false;
        changeRecyclerView(presenter.getTeacherDialogueBean() != null ?
                1
                : 3, "teacherDialogue");
    }

    @Override
    public void resetMock() {
        // Same add-or-remove rule as resetTeacherDialogue, applied to the mock exam row.
        changeRecyclerView(presenter.getMockExamBean() != null ?
                1 :
                3, "mock");
    }

    @Override
    public void resetService() {
        // Rebuilds the service list from the network result but keeps the locally added entries.
        // The extension entry, searched in the first two old items, goes after an
        // exclusive-privilege entry or at the front, and an old exclusive-privilege head is kept
        // at the front.
        List<AbsServiceNew> myServices = presenter.getMyServices();
        if (CommonUtils2.checkList(myServices)) {
            //保留原列表中的延期入口与专属特权
            int typeIndex = getTypeIndex("service");
            typeIndex++;
            List<AbsServiceNew> asns = (List<AbsServiceNew>) allData.get(typeIndex);
            ExtensionEntranceNew een = null;
            // Example: old [exclusive, extension, change], new [change, query]. The extension goes
            // in first, giving [extension, change, query], then exclusive goes at 0, giving
            // [exclusive, extension, change, query].
            if ("ExtensionEntrance".equals(asns.get(0).getAlias())) {
                een = (ExtensionEntranceNew) asns.get(0);
            } else if ("ExtensionEntrance".equals(asns.get(1).getAlias())) {
                een = (ExtensionEntranceNew) asns.get(1);
            }
            if (een != null) {
                if ("exclusive_privilege".equals(myServices.get(0).getAlias())) {
                    if (!"ExtensionEntrance".equals(myServices.get(1).getAlias())) {
                        myServices.add(1, een);
                    }
                } else {
                    if (!"ExtensionEntrance".equals(myServices.get(0).getAlias())) {
                        myServices.add(0, een);
                    }
                }
            }
            if ("exclusive_privilege".equals(asns.get(0).getAlias())) {
                if (!"exclusive_privilege".equals(myServices.get(0).getAlias())) {
                    myServices.add(0, new ExclusivePrivilegeNew());
                }
            }
            // The list object at the service position is swapped for the merged one, and the
            // switch-class entry gets its right icon when presenter.judgeSwitchTip says so.
            allData.remove(typeIndex);
            if (presenter.judgeSwitchTip()) {
                for (AbsServiceNew asn : myServices) {
                    if ("change".equals(asn.getAlias())) {
                        ((SwitchClassNew) asn).setRightIcon(true);
                        break;
                    }
                }
            }
            allData.add(typeIndex, myServices);
            changeRecyclerView(1, "service");
        }
    }

    @Override
    public void resetTcp() {
        if (CommonUtils2.checkList(presenter.getTcpBeans())) {
            changeRecyclerView(1, "tcp");
        }
    }

    @Override
    public void resetTitleTip() {
        // With more info the tip text and icon open the date dialog; without it the listeners are
        // cleared so taps do nothing.
        tv_title_tip.setText(presenter.getCourseTip());
        if (presenter.isShowMore()) {
            iv_title_tip.setVisibility(View.VISIBLE);
            ViewClickUtils.setOnClickListener(tv_title_tip, this);
            ViewClickUtils.setOnClickListener(iv_title_tip, this);
        } else {
            iv_title_tip.setVisibility(View.GONE);
            ViewClickUtils.setOnClickListener(tv_title_tip, null);
            ViewClickUtils.setOnClickListener(iv_title_tip, null);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void jumpInsurance(InsuranceBean insuranceBean) {
        // Routes the insurance row by status. Uninsured with data process status 0 or 1 opens a
        // status page with a "data being generated" message, about ten working days or 24 hours;
        // any other process status does nothing.
        if (insuranceBean != null) {
            Intent intent = new Intent(this, ServiceStatusActivity.class);
            if (insuranceBean.getInsureStatus() == 0) {
                if (insuranceBean.getDataProcessStatus() == 0) {
                    intent.putExtra("content", "保险数据生成中，预计10个工作日完成");
                } else if (insuranceBean.getDataProcessStatus() == 1) {
                    intent.putExtra("content", "保险数据生成中，预计24小时完成");
                } else {
                    return;
                }
                intent.putExtra("classListBean", presenter.getClassListBean());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                // Insurance type 2 opens the upgrade web page. Show status 0 opens
                // InsureOffActivity. Type 1 unsigned shows the signing tip, type 1 still
                // processing shows the status page, and type 1 done opens the scheme page with the
                // insurance ids. Any other type does nothing.
                if (insuranceBean.getInsureType() == 2) {
                    UrlHostHelper.jumpToUpInsurance(this, presenter.getClassId() + "",
                            presenter.getClassListBean().getOrderId() + "", presenter.getClassStudentId() + "",
                            presenter.getCourseSkuId() + "", presenter.getClassListBean().getHasService());
                    return;
                } else if (insuranceBean.getShowStatus() == 0) {
                    //已退保
                    intent = new Intent(this, InsureOffActivity.class);
                } else if (insuranceBean.getInsureType() == 1) {
                    if (insuranceBean.getSignStatus() == 0) {
                        ClassListFiltHelper.getInstance().showBaoXianTip(this, presenter.getClassId(),
                                presenter.getClassListBean().getOrderId(), presenter.getClassStudentId(),
                                getSupportFragmentManager());
                        return;
                    }
                    if (insuranceBean.getDataProcessStatus() == 0) {
                        intent.putExtra("content", "保险数据生成中，预计10个工作日完成");
                        intent.putExtra("classListBean", presenter.getClassListBean());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else if (insuranceBean.getDataProcessStatus() == 1) {
                        intent.putExtra("content", "保险数据生成中，预计24小时完成");
                        intent.putExtra("classListBean", presenter.getClassListBean());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        // That final scheme page opens only when the app type is 1; other app
                        // types get a tip dialog instead.
                        if (ConfigFacade.getAppType() != 1) {
                            OtherAppTipDialog.getInstance(true, true, Gravity.CENTER)
                                    .show(getSupportFragmentManager(), "");
                            return;
                        }
                        intent = ActivityNavigator.getSchemeIntent(61552, null);
                        intent.putExtra("projectType", 1);
                        intent.putExtra("classType", presenter.getClassType());
                        intent.putExtra("insureId", insuranceBean.getInsureId());
                        intent.putExtra("periodId", insuranceBean.getPeriodId());
                        intent.putExtra("skuId", presenter.getCourseSkuId());
                        intent.putExtra("classStudentId", presenter.getClassStudentId());
                        intent.putExtra("classId", presenter.getClassId());
                        intent.putExtra("claimStatus", insuranceBean.getClaimStatus());
                        intent.putExtra("classListBean", presenter.getClassListBean());
                    }
                } else {
                    return;
                }
            }
            startActivity(intent);
        } else {
            // A null bean from the presenter is reported as a network problem.
            ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
        }
    }

    /**
     * 列表条目点击
     */
    @Override
    public void OnItemClick(int position, Object bean, int type) {
        // Clears the one-shot tip flags on every tap so handleFirstDialog may show those tips
        // again. When the presenter wants the filter dialog and the helper needs a network check,
        // the tap is replaced by that check.
        fiveD = false;
        fourD = false;
        threeD = false;
        secondD = false;
        firstD = false;
        if (presenter.handleFiltDialog()) {
            if (ClassListFiltHelper.getInstance().isNeedInterceptByNet(presenter.getClassStudentId())) {
                presenter.getFiltStatusByNet(true);
                return;
            }
        }
        // For class type 6 only a few actions go through: 13 shows the other-class expiry dialog,
        // 5 runs only the extension entry, and 21 and 22 open the question bank and the video
        // list; everything else shows the expired-course dialog.
        if (presenter.getClassListBean().getType() == 6) {
            if (type == 13) {
                showOtherCoursePastDialog();
            } else if (type == 5) {
                AbsServiceNew asn = (AbsServiceNew) bean;
                if ("ExtensionEntrance".equals(asn.getAlias())) {
                    asn.execute(this);
                } else {
                    showDownTipDialog();
                }
            } else if (type == 21) {
                StatisticsHelper.tjClassTikuUmg(AiClassFrameHelper.getInstance().getSkuNameById(presenter.getCourseSkuId()));
                AiClassFrameHelper.getInstance().jumpToQbankHome(presenter.getCourseSkuId());
            } else if (type == 22) {
                StatisticsHelper.tjClassVideoUmg(AiClassFrameHelper.getInstance().getSkuNameById(presenter.getCourseSkuId()));
                AiClassFrameHelper.getInstance().jumpToVideoList(presenter.getCourseSkuId());
            } else {
                showDownTipDialog();
            }
        } else {
            // Cases that break fall through to the single startActivity at the end, so each of
            // them must set intent; cases that finish their own work return.
            Intent intent = null;
            switch (type) {
                case 5://我的服务
                    AbsServiceNew asn = (AbsServiceNew) bean;
                    asn.execute(this);
                    return;
                case 6://协议
                    // Agreement rows by TcpBean type: 1 and 2 open insurance or course agreement
                    // pages unless agreement status is 3, which only gets an "expired" toast; 3
                    // opens the scholarship page; 4 and 5 open web pages; 6 asks the presenter,
                    // which answers through jumpInsurance.
                    switch (((TcpBean) bean).getType()) {
                        case 1:
                            if (presenter.getClassListBean().getAgreementStatus() == 3) {
                                ToastUtils.showCenterMessage("保险协议已失效");
                                return;
                            }
                            UrlHostHelper.jumpToInsuranceInfo(this, presenter.getClassId() + "",
                                    presenter.getClassListBean().getOrderId() + "", presenter.getClassStudentId() + "");
                            return;
                        case 2:
                            if (presenter.getClassListBean().getAgreementStatus() == 3) {
                                ToastUtils.showCenterMessage("课程协议已失效");
                                return;
                            }
                            UrlHostHelper.jumpToAgreementInfo(this, presenter.getClassId() + "",
                                    presenter.getClassListBean().getOrderId() + "", presenter.getClassStudentId() + "");
                            return;
                        case 3:
                            UrlHostHelper.jumpToScholarship(this, presenter.getClassListBean().getClassTypeId() + "",
                                    presenter.getClassStudentId() + "");
                            return;
                        case 4:
                            intent = new Intent(this, PayWebActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The activation URL carries the class student id, os=2 and the app
                            // type on the "muc" base URL from NewWapLoginUrlUtil.
                            intent.putExtra("url", NewWapLoginUrlUtil.getBaseUrl("muc") + "courseactivation?classStudentId="
                                    + presenter.getClassListBean().getClassStudentId() + "&os=2&appType=" + ConfigFacade.getAppType());
                            break;
                        case 5:
                            intent = new Intent(this, PayWebActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", NewWapLoginUrlUtil.getBaseUrl("muc") + "jobagreement?templateId=" + presenter.getClassShortInfo().getEmploymentAgreementTemplateId() + "&os=2&appType=" + ConfigFacade.getAppType());
                            break;
                        case 6:
                            presenter.getNewInsurance();
                            return;
                        default:
                            return;
                    }
                    break;
                case 11:
                    // Class course type 10 has no main course and gets a toast; otherwise an
                    // interview tag of 1 opens AppointmentActivity instead of CourseActivity, and
                    // both receive the class bean.
                    if (presenter.getClassListBean().getClassCourseType() == 10) {
                        ToastUtils.showCenterMessage("该班级为习题班  未配置主线课程");
                        return;
                    } else {
                        if (InterviewTagHelper.getInterviewTag(presenter.getClassListBean()) == 1) {
                            intent = new Intent(this, AppointmentActivity.class);
                        } else {
                            intent = new Intent(this, CourseActivity.class);
                        }

                    }
                    intent.putExtra("classBean", presenter.getClassListBean());
                    break;
                case 12://教务服务
                    // The teaching-service chat needs a network connection and hasService == 1,
                    // and is opened through SobotHelper with the class schedule id; without the
                    // service a toast says it is not yet open.
                    if (!NetWorkUtils.hasNetWorkConection(this)) {
                        ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_net_error_tip));
                        return;
                    }
                    if (presenter.getClassListBean().getHasService() == 1) {
                        SobotHelper.serviceByNet(this, 15855875, presenter.getCourseSkuId(), this,
                                "" + presenter.getClassListBean().getClassScheduleId());
                        return;
                    }
                    ToastUtils.showCenterMessage("暂未开通教务服务");
                    return;
                case 13:
                    // A new panel is made on each tap and kept in the field so onBackPressed can
                    // dismiss it.
                    otherClassLayoutManager = new OtherClassLayoutManager(getSupportFragmentManager(),
                            v_other_shadow, rl_other_layout, presenter.getClassListBean(), 0);
                    otherClassLayoutManager.show();
                    return;
                case 14:
                    intent = new Intent(this, WorkActivity.class);
                    intent.putExtra("classBean", presenter.getClassListBean());
                    break;
                case 21://题库
                    StatisticsHelper.tjClassTikuUmg(AiClassFrameHelper.getInstance().getSkuNameById(presenter.getCourseSkuId()));
                    AiClassFrameHelper.getInstance().jumpToQbankHome(presenter.getCourseSkuId());
                    return;
                case 22://录播
                    StatisticsHelper.tjClassVideoUmg(AiClassFrameHelper.getInstance().getSkuNameById(presenter.getCourseSkuId()));
                    AiClassFrameHelper.getInstance().jumpToVideoList(presenter.getCourseSkuId());
                    return;
                case 23://社区
                    // The community page opens only when the presenter allows it. The scheme
                    // intent is resolved first, and if no activity handles it the tap is silently
                    // dropped instead of startActivity throwing.
                    if (!presenter.ableJumpDY()) {
                        ToastUtils.showCenterMessage(getString(R.string.ai_class_communityIsNotOpen));
                        return;
                    }
                    StatisticsHelper.tjClassCommUmg(AiClassFrameHelper.getInstance().getSkuNameById(presenter.getCourseSkuId()));
                    PackageManager pm = this.getPackageManager();
                    Intent intent2 = ActivityNavigator.getSchemeIntent(61573, null);
                    intent2.addCategory(Intent.CATEGORY_DEFAULT);
                    intent2.putExtra("classId", (long) presenter.getClassId());
                    intent2.putExtra("classType", (long) presenter.getClassListBean().getCourseType());
                    intent2.putExtra("sku", presenter.getCourseSkuId());
                    List<ResolveInfo> infoList = pm.queryIntentActivities(intent2, 0);
                    if (infoList.isEmpty()) {
                        return;
                    }
                    startActivity(intent2);
                    return;
                case 24://教材
                    // The textbook page is blocked when AiClassHelper shows a payment-terms dialog
                    // or when the SKU id is 0.
                    if (AiClassHelper.showPayTermsStatusDialog(this, presenter.getClassListBean())) {
                        return;
                    }
                    if (presenter.getCourseSkuId() == 0) {
                        return;
                    }
                    StatisticsHelper.tjClassTextbookUmg(AiClassFrameHelper.getInstance().getSkuNameById(presenter.getCourseSkuId()));
                    intent = new Intent(this, TextbookActivity.class);
                    intent.putExtra("skuId", String.valueOf(presenter.getCourseSkuId()));
                    intent.putExtra("classTypeId", String.valueOf(presenter.getClassListBean().getClassTypeId()));
                    intent.putExtra("classId", presenter.getClassId());
                    intent.putExtra("classNo", presenter.getClassListBean().getClassNo());
                    intent.putExtra("coverUrl", "" + presenter.getClassListBean().getClassTypeCoverAppUrl());
                    intent.putExtra("title", "" + presenter.getClassListBean().getClassTypeTitle());
                    intent.putExtra("vipStatus", 1);
                    break;
                case 31://模考答题
                    // A record with no user paper id is sent as write status -1 whatever its
                    // stored status. mock_Refresh makes the next onResume reload the mock row
                    // after the answer page.
                    MockExamBean mockExamBean4 = presenter.getMockExamBean();
                    MockExamRecordBean classContestRecordBeanEx = mockExamBean4.getClassMockExamRecordBean();
                    int writeStatus = classContestRecordBeanEx.getWriteStatus();
                    if (!CommonUtils2.checkString(classContestRecordBeanEx.getUserPaperId())) {
                        writeStatus = -1;
                    }
                    AiClassFrameHelper.getInstance().toAnswerPage(QBankConstants.Companion.getQBANK_SOURCE_MKDS(), writeStatus, mockExamBean4.getPaperId() + "", classContestRecordBeanEx.getUserPaperId(),
                            classContestRecordBeanEx.getMockId(), 1, mockExamBean4.getClassId(), null, AiClassFrameHelper.getInstance().getMenuIdBySkuId(MemberInfoFacade.getSkuId(AppContextHolder5.context())) + "", mockExamBean4.getReportTime(), "", 0);
                    mock_Refresh = true;
                    return;
                case 32://模考直播
                    MockExamBean mockExamBean = (MockExamBean) bean;
                    // A live session opens only when type 1 has a CC room id or type 2 has a
                    // Gensee id; otherwise the tap does nothing. The statistics call needs a
                    // record, and mockId stays 0 without one.
                    if ((mockExamBean.getType() == 1 && CommonUtils2.checkString(mockExamBean.getCcRoomId()))
                            || (mockExamBean.getType() == 2 && CommonUtils2.checkString(mockExamBean.getGenseeId()))) {
                        int mockId = 0;
                        if (mockExamBean.getClassMockExamRecordBean() != null) {
                            mockId = mockExamBean.getClassMockExamRecordBean().getMockId();
                            AiClassHelper.MockExamTongJi(mockId + "", "3");
                        }
                        AiClassFrameHelper.playMockLiving(mockExamBean.getClassStartTime(), mockExamBean.getClassEndTime(), mockExamBean.getClassId(), mockExamBean.getId()
                                , mockExamBean.getType(), mockExamBean.getCcRoomId(), mockExamBean.getPlayPass(), mockExamBean.getGenseeId(), mockExamBean.getName(), mockExamBean.getAuthorityUserId(), mockExamBean.getTeacherName(), mockExamBean.getLiveRoomSignature(), 1, false, mockExamBean.getRedpackNotice(), presenter.getClassListBean().getSkuId());
                    }
                    return;
                case 33://模考直播回顾
                    MockExamBean mockExamBean2 = (MockExamBean) bean;
                    int mockId2 = 0;
                    if (mockExamBean2.getClassMockExamRecordBean() != null) {
                        mockId2 = mockExamBean2.getClassMockExamRecordBean().getMockId();
                        AiClassHelper.MockExamTongJi(mockId2 + "", "4");
                    }
                    AiClassFrameHelper.playMockRecord(mockExamBean2.getClassStartTime(), mockExamBean2.getClassEndTime(), mockExamBean2.getClassId(), mockExamBean2.getId()
                            , mockExamBean2.getType(), mockExamBean2.getCcRoomId(), mockExamBean2.getVideoId(), mockExamBean2.getCcLiveId(), mockExamBean2.getPlayPass(), mockExamBean2.getGenseeId(), mockExamBean2.getName(), mockExamBean2.getAuthorityUserId(), mockExamBean2.getTeacherName(), mockExamBean2.getLiveRoomSignature(), false, presenter.getClassListBean().getSkuId(), false, null);
                    return;
                case 34://模考课件
                    // The stored download is valid only while its URL still equals the current
                    // courseware URL. A finished matching file (downState 1) opens in
                    // OpenTextActivity, a matching unfinished one shows "downloading", a changed
                    // URL deletes the record and re-downloads after a notice, and no record starts
                    // a download.
                    MockExamBean mockExamBean3 = presenter.getMockExamBean();
                    TextDownBean textDownBean2 = presenter.getTextDownBean(2);
                    if (textDownBean2 != null) {
                        if (textDownBean2.getDownUrl().equals(CommonUtils2.getFileUrl(mockExamBean3.getPptUrl()))) {
                            if (textDownBean2.getDownState() == 1) {
                                intent = new Intent(this, OpenTextActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("filePath", textDownBean2.getFilepath());
                            } else {
                                ToastUtils.showShort("下载中");
                                return;
                            }
                        } else {
                            CourseWareRecordHelper.delRecord(textDownBean2.getFilepath(), mockExamBean3.getClassId(), mockExamBean3.getId(), mockExamBean3.getName(), mockExamBean3.getName());
                            OneBtTitleDialog.getInstance(false, false, Gravity.CENTER).setActionTv("知道了").setTitleTv(
                                    "老师更新了课件内容，需要重新缓存").setOnClickListener(new OnViewClickListener2() {
                                @Override
                                public void onClick(View v) {
                                    startDownLoadPdf(mockExamBean3);
                                }
                            }).show(getSupportFragmentManager(), null);
                            return;
                        }
                    } else {
                        startDownLoadPdf(mockExamBean3);
                        return;
                    }
                    break;
                case 35:
                    mock_Refresh = true;
                    // Also sets mock_Refresh so the mock row is reloaded when the user returns
                    // from the scheme page.
                    intent = ActivityNavigator.getSchemeIntent(61576, null);
                    intent.putExtra("classId", presenter.getClassId());
                    intent.putExtra("skuId", presenter.getCourseSkuId());
                    break;
                case 36:
                    // For this type the adapter passes the toast text itself as the bean.
                    String message = (String) bean;
                    ToastUtils.showCenterMessage(message);
                    return;
                case 37:
                case 86:
                    presenter.getExamQuery();
                    return;
                case 81://资源列表
                    intent = new Intent(this, TeacherDialogueListActivity.class);
                    intent.putExtra("classId", presenter.getClassId());
                    intent.putExtra("skuId", presenter.getCourseSkuId());
                    intent.putExtra("className", presenter.getClassListBean().getClassTypeTitle());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case 82://老师答疑PDF
                    // Same freshness check as case 34 for the teacher Q&A PDF, except that this
                    // branch starts its own activity and returns. A successful download calls
                    // presenter.initCourseware(6).
                    TextDownBean textDownBean6 = presenter.getTextDownBean(6);
                    if (textDownBean6 != null) {
                        if (textDownBean6.getDownUrl().equals(CommonUtils2.getFileUrl(presenter.getTeacherDialogueBean().getPptUrl()))) {
                            if (textDownBean6.getDownState() == 1) {
                                intent = ActivityNavigator.getSchemeIntent(61569, null);
                                intent.putExtra("fileName", textDownBean6.getCourseName());
                                intent.putExtra("filePath", textDownBean6.getFilepath());
                                startActivity(intent);
                            } else {
                                ToastUtils.showShort("下载中");
                            }
                        } else {
                            CourseWareRecordHelper.delRecord(textDownBean6.getFilepath(), presenter.getTeacherDialogueBean().getClassId(), presenter.getTeacherDialogueBean().getId(), presenter.getTeacherDialogueBean().getName(), presenter.getTeacherDialogueBean().getName());
                            OneBtTitleDialog.getInstance(false, false, Gravity.CENTER).setActionTv("知道了").setTitleTv(
                                    "老师更新了课件内容，需要重新缓存").setOnClickListener(new OnViewClickListener2() {
                                @Override
                                public void onClick(View v) {
                                    TextDownloadStarter.start2Down(CourseHomeActivity.this, presenter.getClassListBean().getClassId(), presenter.getTeacherDialogueBean().getId(),
                                            -1,
                                            presenter.getClassListBean().getClassTypeTitle(), presenter.getTeacherDialogueBean().getName(), presenter.getTeacherDialogueBean().getPptUrl(),
                                            new CoursewareDownloadCallback() {
                                                @Override
                                                public void onSuccess(TextDownTaskInfo textDownTaskInfo) {
                                                    presenter.initCourseware(6);
                                                }
                                            });
                                }
                            }).show(getSupportFragmentManager(), null);
                        }
                    } else {
                        TextDownloadStarter.start2Down(CourseHomeActivity.this, presenter.getClassListBean().getClassId(), presenter.getTeacherDialogueBean().getId(),
                                -1,
                                presenter.getClassListBean().getClassTypeTitle(), presenter.getTeacherDialogueBean().getName(), presenter.getTeacherDialogueBean().getPptUrl(),
                                new CoursewareDownloadCallback() {
                                    @Override
                                    public void onSuccess(TextDownTaskInfo textDownTaskInfo) {
                                        presenter.initCourseware(6);
                                    }
                                });
                    }
                    return;
                case 83:
                    presenter.changeSubNum();
                    return;
                case 84://老师答疑直播
                    TeacherDialogueBean teacherDialogueBean1 = (TeacherDialogueBean) bean;
                    // Same live-room rule as case 32, using the teacher dialogue bean; a bean with
                    // no usable room id gets a failure toast instead.
                    if ((teacherDialogueBean1.getType() == 1 && CommonUtils2.checkString(teacherDialogueBean1.getCcRoomId()) || (teacherDialogueBean1.getType() == 2 && CommonUtils2.checkString(teacherDialogueBean1.getGenseeId())))) {
                        AiClassHelper.MockExamTongJi(teacherDialogueBean1.getId() + "", "3");
                        AiClassFrameHelper.playMockLiving(teacherDialogueBean1.getClassStartTime(), teacherDialogueBean1.getClassEndTime(), teacherDialogueBean1.getClassId(), teacherDialogueBean1.getId()
                                , teacherDialogueBean1.getType(), teacherDialogueBean1.getCcRoomId(), teacherDialogueBean1.getPlayPass(), teacherDialogueBean1.getGenseeId(), teacherDialogueBean1.getName(), teacherDialogueBean1.getAuthorityUserId(), teacherDialogueBean1.getTeacherName(), teacherDialogueBean1.getLiveRoomSignature(), 1, true, teacherDialogueBean1.getRedpackNotice(), presenter.getClassListBean().getSkuId());
                    } else {
                        ToastUtils.showShort("打开直播失败！");
                    }
                    return;
                case 85://老师答疑回顾
                    TeacherDialogueBean teacherDialogueBean2 = (TeacherDialogueBean) bean;
                    AiClassHelper.MockExamTongJi(teacherDialogueBean2.getId() + "", "4");
                    AiClassFrameHelper.playMockRecord(teacherDialogueBean2.getClassStartTime(), teacherDialogueBean2.getClassEndTime(), teacherDialogueBean2.getClassId(), teacherDialogueBean2.getId()
                            , teacherDialogueBean2.getType(), teacherDialogueBean2.getCcRoomId(), teacherDialogueBean2.getVideoId(), teacherDialogueBean2.getCcLiveId(), teacherDialogueBean2.getPlayPass(), teacherDialogueBean2.getGenseeId(), teacherDialogueBean2.getName(), teacherDialogueBean2.getAuthorityUserId(), teacherDialogueBean2.getTeacherName(), teacherDialogueBean2.getLiveRoomSignature(), true, presenter.getClassListBean().getSkuId(), false, null);
                    return;
                default:
                    return;
            }
            startActivity(intent);
        }
    }

    /**
     * 标题上下移动及颜色渐变
     */
    private void titleNameAnim(float percent) {
        // Moves the title up by 30dp times percent with a zero-duration animator, so 0.5 gives
        // -15dp. It also blends the text from golden to black and scrubs the back-icon swap by the
        // same percent.
        ObjectAnimator TRAN_Y_ANIM = ObjectAnimator.ofPropertyValuesHolder(tv_title_name, PropertyValuesHolder.ofFloat("translationY", -CommonUtils2.dip2px(30 * percent)));
        AnimatorSet translationArr = new AnimatorSet();
        translationArr.play(TRAN_Y_ANIM);
        translationArr.setDuration(0);
        translationArr.start();
        ArgbEvaluator evaluate1 = new ArgbEvaluator();
        tv_title_name.setTextColor((int) evaluate1.evaluate(percent, goldenC, blackC));
        expectAnim.setPercent(percent);
    }

    /**
     * 标题栏与状态栏颜色
     */
    public void colorAnim(float percent) {
        // Blends the title bar, its background and the left view from dark to light by percent,
        // and re-tints the status bar to match. ImmersionBar decides the status bar icon contrast
        // from the blended color.
        ArgbEvaluator evaluator = new ArgbEvaluator();
        cl_course_home_title.setBackgroundColor((Integer) evaluator.evaluate(percent, blackC, whiteC));
        iv_title_bg.setBackgroundColor((Integer) evaluator.evaluate(percent, blackC, whiteC));
        iv_title_left_bg.setBgColor((Integer) evaluator.evaluate(percent, blackC, whiteC));
        ImmersionBar.with(this)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .statusBarColorInt((int) evaluator.evaluate(percent, blackC, whiteC))
                .init();
    }

    /**
     * 改变tab选中状态
     *
     * @param idx 选中的index
     */
    public void changePosition(int idx) {
        // Does nothing when the tab is already selected. Otherwise it restores the old tab to
        // normal 15sp text and hides its cursor, then makes the new one bold 18sp with its cursor
        // shown; from the initial 0 nothing is restored.
        if (this.idx == idx) {
            return;
        }
        switch (this.idx) {
            case 1:
                tv_title_anchor_1.setTextColor(ContextCompat.getColor(this, R.color.cl_806242));
                tv_title_anchor_1.setTextSize(15);
                tv_title_anchor_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                v_anchor_cursor_1.setVisibility(View.GONE);
                break;
            case 2:
                tv_title_anchor_2.setTextColor(ContextCompat.getColor(this, R.color.cl_806242));
                tv_title_anchor_2.setTextSize(15);
                tv_title_anchor_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                v_anchor_cursor_2.setVisibility(View.GONE);
                break;
            case 3:
                tv_title_anchor_3.setTextColor(ContextCompat.getColor(this, R.color.cl_806242));
                tv_title_anchor_3.setTextSize(15);
                tv_title_anchor_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                v_anchor_cursor_3.setVisibility(View.GONE);
                break;
            case 4:
                tv_title_anchor_4.setTextColor(ContextCompat.getColor(this, R.color.cl_806242));
                tv_title_anchor_4.setTextSize(15);
                tv_title_anchor_4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                v_anchor_cursor_4.setVisibility(View.GONE);
                break;
        }
        switch (idx) {
            case 1:
                tv_title_anchor_1.setTextColor(ContextCompat.getColor(this, R.color.cl_13110f));
                tv_title_anchor_1.setTextSize(18);
                v_anchor_cursor_1.setVisibility(View.VISIBLE);
                tv_title_anchor_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                tv_title_anchor_2.setTextColor(ContextCompat.getColor(this, R.color.cl_13110f));
                tv_title_anchor_2.setTextSize(18);
                v_anchor_cursor_2.setVisibility(View.VISIBLE);
                tv_title_anchor_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 3:
                tv_title_anchor_3.setTextColor(ContextCompat.getColor(this, R.color.cl_13110f));
                tv_title_anchor_3.setTextSize(18);
                v_anchor_cursor_3.setVisibility(View.VISIBLE);
                tv_title_anchor_3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 4:
                tv_title_anchor_4.setTextColor(ContextCompat.getColor(this, R.color.cl_13110f));
                tv_title_anchor_4.setTextSize(18);
                v_anchor_cursor_4.setVisibility(View.VISIBLE);
                tv_title_anchor_4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
        this.idx = idx;
    }


    /**
     * 微信小程序入口
     */
    private void resetWxBdcApp(boolean showOrHide) {
        // Turns the floating mini program button on or off. When it is shown again after viewX is
        // known, the button is snapped back to its resting X at full alpha.
        isWxBdcShow = showOrHide;
        if (showOrHide && viewX != 0) {
            iv_wx_bdc.setAlpha(1f);
            iv_wx_bdc.setX(viewX);
            isTranViewShow = true;
        }
        if (isWxBdcShow) {
            isTranViewShow = true;
            iv_wx_bdc.setVisibility(View.VISIBLE);
            if (tranLeft == null) {
                // Slide in runs 300ms; its listener closes the slide gate at start and marks the
                // button as shown when it ends.
                tranLeft = ObjectAnimator.ofFloat(iv_wx_bdc, "translationX", tranX + viewX, viewX);
                tranLeft.setDuration(300);
                tranLeft.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isTranAnimFinish = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isTranViewShow = true;
                        isTranAnimFinish = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
            if (tranRight == null) {
                // Slide out runs 300ms and leaves the button at 0.8 alpha, marked as hidden.
                tranRight = ObjectAnimator.ofFloat(iv_wx_bdc, "translationX", viewX, viewX + tranX);
                tranRight.setDuration(300);
                tranRight.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isTranAnimFinish = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        iv_wx_bdc.setAlpha(0.8f);
                        isTranViewShow = false;
                        isTranAnimFinish = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        } else {
            iv_wx_bdc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the height check runs after the current layout pass, when the root may already
        // be measured.
        rlv_course_home.post(new Runnable() {
            @Override
            public void run() {
                resetVPHeight();
            }
        });
        if (!td_Refresh)
            presenter.getFamousDialogue();
        if (mock_Refresh) {
            presenter.getMock();
            mock_Refresh = false;
        }
        // Services reload on the first resume, after a dropout, restudy or switch flow set
        // service_Refresh, or when AiClassFrameHelper flags a refresh; each flag is cleared once
        // used.
        if (service_Refresh || AiClassFrameHelper.getInstance().isNeedrefreshCHService()) {
            presenter.getMyServiceByNet();
            if (service_Refresh) service_Refresh = false;
            if (AiClassFrameHelper.getInstance().isNeedrefreshCHService()) {
                AiClassFrameHelper.getInstance().setNeedrefreshCHService(false);
            }
        }
        // A pending network filter check takes priority; otherwise messages are fetched unless
        // this class already finished its first dialogs.
        if (ClassListFiltHelper.getInstance().isNeedInterceptByNet(presenter.getClassStudentId())) {
            presenter.getFiltStatusByNet(true);
        } else {
            if (!isFirstDialog)
                presenter.getMsgByNet();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadEvent event) {
        // Only event type 0 with finished-task info is handled. downType picks the download record
        // (2 mock, 6 teacher dialogue), and the record counts as done only once the download
        // manager has no running task for its path.
        if (event != null && event.getEventtype() == 0) {
            if (event.getCurrentfinishInfo() != null) {
                int downType = event.getCurrentfinishInfo().getDownType();
                TextDownBean textDownBean = presenter.getTextDownBean(downType);
                if (textDownBean != null) {
                    if (TextDownManager2.getInstance().queryDowningByFilepath(textDownBean.getFilepath()) == null) {
                        //已经下载完成
                        textDownBean.setDownState(1);
                        DaoManager.getInstance().getDaoSession().getTextDownBeanDao().update(textDownBean);
                        EncryptPathUtils.encode(textDownBean.getFilepath());
                        if (downType == 2) {
                            changeRecyclerView(2, "mock");
                        } else if (downType == 6) {
                            presenter.getTeacherDialogueBean().setStatePdf(2);
                            changeRecyclerView(2, "teacherDialogue");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getOtherDialogData() {
        // When the WeChat prompt is enabled, the presenter does not skip it and the class type is
        // not 3, the privilege parameters are fetched. A return from the binding flow first
        // removes the "privilege_ed" tag. Otherwise both privilege tags are set.
        if (AiClassFrameHelper.getInstance().isShow518WXGZH() && !presenter.isNoNeedWxDialogByNet()
                && presenter.getClassListBean().getType() != 3) {
            if (isRemoveDialogTag) {
                isRemoveDialogTag = false;
                presenter.removeDialogTag("privilege_ed");
            }
            presenter.getProUpParam();
        } else {
            presenter.setDialogTag("privilege_un");
            presenter.setDialogTag("privilege_ed");
        }
        //反馈弹窗
        presenter.getServiceFeedback();
    }

    /**
     * 展示或关闭已绑定微信弹窗
     *
     * @param isShow true展示，false关闭
     */
    private void handleWxBindDialog(boolean isShow) {
        // Scrolls the service list into view when it is not laid out or when its top plus 92dp
        // would pass the root height, so the card can appear to grow out of that row.
        int idx = getTypeIndex("service");
        idx += 1;
        CourseHomeAdapter.ViewHolder viewHolderForAdapterPosition = (CourseHomeAdapter.ViewHolder) rlv_course_home.findViewHolderForAdapterPosition(idx);
        int[] start = new int[2];
        if (viewHolderForAdapterPosition != null && viewHolderForAdapterPosition.itemView != null) {
            viewHolderForAdapterPosition.itemView.getLocationOnScreen(start);
            if (start[1] + CommonUtils2.dip2px(92) > thisHeight) {
                behaviorToTop();
                rlv_course_home.scrollToPosition(idx);
            }
        } else {
            behaviorToTop();
            rlv_course_home.scrollToPosition(idx);
        }
        if (isShow) {
            // On show, the switch-class icon is flagged and an exclusive-privilege entry is
            // ensured at the front of the service list.
            if (presenter.judgeSwitchTip()) {
                List<AbsServiceNew> asns = (List<AbsServiceNew>) allData.get(idx);
                for (AbsServiceNew asn : asns) {
                    if ("change".equals(asn.getAlias())) {
                        ((SwitchClassNew) asn).setRightIcon(true);
                        break;
                    }
                }
            }
            handleMyServiceDate(1, null);
        }
        // The available height is the root height when known, else screen height minus the status
        // bar. y starts 92dp above the bottom and becomes the row's screen top when the row
        // exists.
        int motherHeight = CommonUtils2.getScreenHeight() - CommonUtils2.getStatusBarHeight(this);
        if (thisHeight > 0) {
            motherHeight = thisHeight;
        }
        int y = motherHeight - CommonUtils2.dip2px(92);
        if (viewHolderForAdapterPosition != null && viewHolderForAdapterPosition.itemView != null) {
            viewHolderForAdapterPosition.itemView.getLocationOnScreen(start);
            y = start[1];
        }
        if (isShow) {
            List<TeacherInfoBean> teacherInfo = presenter.getClassListBean().getTeacherInfo();
            if (CommonUtils2.checkList(teacherInfo)) {
                FrescoImageUtils.setImageUri(sdv_bind_face, PicUrlHelper2.getPicUrl(teacherInfo.get(0).getTeacherPicUrl()));
            }
            cl_wx_bind.setVisibility(View.VISIBLE);
            v_replace_vx_dialog.setVisibility(View.VISIBLE);
            // The card starts at 0.1 scale, moved to 68dp from the left and vertically by y + 46dp
            // - height/2; with height 2000, y 800 and 46dp = 138px this is -62px. It then grows to
            // full size in place over 500ms.
            ObjectAnimator X_Y_ANIM = ObjectAnimator.ofPropertyValuesHolder(cl_wx_bind,
                    PropertyValuesHolder.ofFloat("translationX", CommonUtils2.dip2px(68) - CommonUtils2.getScreenWidth() / 2f),
                    PropertyValuesHolder.ofFloat("translationY", motherHeight / 2f - (motherHeight - CommonUtils2.dip2px(46) - y)),
                    PropertyValuesHolder.ofFloat("scaleY", 0.1f),
                    PropertyValuesHolder.ofFloat("scaleX", 0.1f));
            AnimatorSet translationArr = new AnimatorSet();
            translationArr.play(X_Y_ANIM);
            translationArr.setDuration(0);
            translationArr.start();
            ObjectAnimator X_Y_ANIM2 = ObjectAnimator.ofPropertyValuesHolder(cl_wx_bind,
                    PropertyValuesHolder.ofFloat("translationX", 0),
                    PropertyValuesHolder.ofFloat("translationY", 0),
                    PropertyValuesHolder.ofFloat("scaleY", 1f),
                    PropertyValuesHolder.ofFloat("scaleX", 1f));
            AnimatorSet translationArr2 = new AnimatorSet();
            translationArr2.play(X_Y_ANIM2);
            translationArr2.setDuration(500);
            translationArr2.start();
            isAbleShowDialog = false;
        } else {
            // Closing plays the same move and shrink in reverse over 500ms, then hides the card
            // and cover, reopens the gate and sets both privilege tags.
            ObjectAnimator X_Y_ANIM = ObjectAnimator.ofPropertyValuesHolder(cl_wx_bind,
                    PropertyValuesHolder.ofFloat("translationX", CommonUtils2.dip2px(68) - CommonUtils2.getScreenWidth() / 2f),
                    PropertyValuesHolder.ofFloat("translationY", motherHeight / 2f - (motherHeight - CommonUtils2.dip2px(46) - y)),
                    PropertyValuesHolder.ofFloat("scaleY", 0.1f),
                    PropertyValuesHolder.ofFloat("scaleX", 0.1f));
            AnimatorSet translationArr = new AnimatorSet();
            translationArr.play(X_Y_ANIM);
            translationArr.setDuration(500);
            translationArr.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    cl_wx_bind.setVisibility(View.GONE);
                    v_replace_vx_dialog.setVisibility(View.GONE);
                    isAbleShowDialog = true;
                    presenter.setDialogTag("privilege_un");
                    presenter.setDialogTag("privilege_ed");
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            translationArr.start();
        }
    }

    @Override
    public void showWxBindDialog() {
        // Polls once a second until no other overlay is showing and the presenter allows the
        // "privilege_ed" dialog.
        if (!isAbleShowDialog || !presenter.ableShowDialog("privilege_ed")) {
            ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 1, null, new DelayCallback() {
                @Override
                public void onDelay(Long aLong) {
                    showWxBindDialog();
                }
            });
        } else {
            handleWxBindDialog(true);
        }

    }

    @Override
    public void showRestudyDialog() {
        RebuildCourseDialog.getInstance(true, false, Gravity.CENTER)
                .setActionTv(CommonUtils2.getString(R.string.ai_class_know)).
                setContentTv("").setTitleTv(CommonUtils2.getString(R.string.ai_class_restudy_commit)).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showDropoutDialog() {
        RebuildCourseDialog.getInstance(true, false, Gravity.CENTER)
                .setActionTv(CommonUtils2.getString(R.string.ai_class_know)).
                setContentTv("").setTitleTv(CommonUtils2.getString(R.string.ai_class_dropout_commit)).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showExtensionDialog() {
        // Shows the delay notice only when PuwManager is not blocking pop-ups, then blocks them
        // itself until dismiss; while blocked it retries each second and keeps the retry handle
        // for onDestroy.
        if (!PuwManager.getInstance().getCurrentIsBanOnDisplay()) {
            BaseDialogHelper dialog = MyKnowDialog.Companion.getInstance(false, false, Gravity.CENTER)
                    .setDelayTime(presenter.getCoursePastTime());
            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PuwManager.getInstance().disableDisplay();
                }
            });
            dialog.show(getSupportFragmentManager(), "");
            PuwManager.getInstance().banOnDisplay();
        } else {
            ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 1, new ViewClickUtils.DelayDisposableCallback() {
                @Override
                public void getDisposable(Disposable disp) {
                    disposable = disp;
                }
            }, new DelayCallback() {
                @Override
                public void onDelay(Long aLong) {
                    showExtensionDialog();
                }
            });
        }
    }

    @Override
    public void showExtensionEntrance(boolean isShow) {
        // Status 1 shows the extension entry and 0 hides it; either way a new entry object is
        // inserted through handleMyServiceDate.
        ExtensionEntranceNew een = new ExtensionEntranceNew();
        een.setStatus(isShow ? 1 : 0);
        handleMyServiceDate(2, een);
    }

    @Override
    public void showLivingRedDialog(ArrayList<String> list) {
        // An empty or null list of living red entries is treated as a failed load and only shows a
        // network error toast.
        if (CommonUtils2.checkList(list)) {
            BaseDialogHelper helper = CourseLivingRedDialog.getInstance(true, false, Gravity.CENTER).setData(list);
            helper.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PuwManager.getInstance().disableDisplay();
                }
            });
            helper.show(getSupportFragmentManager(), "");
            PuwManager.getInstance().banOnDisplay();
        } else {
            ToastUtils.showCenterMessage(getString(R.string.net_error_tip));
        }
    }

    @Override
    public void showDropoutFailDialog() {
        // The failure text comes from the presenter's service data, and the reapply button
        // restarts the dropout flow.
        RebuildCourseDialog.getInstance(true, false, Gravity.CENTER)
                .setActionTv(CommonUtils2.getString(R.string.ai_class_reapply)).
                setContentTv(presenter.getServiceApiBean().getClassDropOutView()).setTitleTv(CommonUtils2.getString(R.string.ai_class_dropout_notpass)).setOnClick(new RebuildCourseDialog.ClickCallback() {
            @Override
            public void onClick(View v) {
                dropout();
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showRestudyFailDialog() {
        // Reapply on the restudy failure dialog restarts the restudy web flow.
        RebuildCourseDialog.getInstance(true, false, Gravity.CENTER)
                .setActionTv(CommonUtils2.getString(R.string.ai_class_reapply)).
                setContentTv(presenter.getServiceApiBean().getClassRebuildView())
                .setTitleTv(CommonUtils2.getString(R.string.ai_class_restudy_notpass)).setOnClick(new RebuildCourseDialog.ClickCallback() {
            @Override
            public void onClick(View v) {
                restudy();
            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * 申请成功并且之前没有支付
     */
    @Override
    public void showRestudyToPayDialog() {
        // Shows the new class number from the service data. Pay opens the order payment with type
        // "3" and the rebuild order id, then closes this page.
        RebuildCourseDialog.getInstance(true, false, Gravity.CENTER)
                .setActionTv(CommonUtils2.getString(R.string.ai_class_pay)).
                setContentTv("支付后即可加入" + presenter.getServiceApiBean().getNewClassNo() + "班级中学习。").setTitleTv(CommonUtils2.getString(R.string.ai_class_restudy_pass)).setOnClick(new RebuildCourseDialog.ClickCallback() {
            @Override
            public void onClick(View v) {
                UrlHostHelper.jumpToOrderPay(CourseHomeActivity.this, "3", presenter.getServiceApiBean().getClassRebuildOrderId() + "");
                finish();
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showSwitchClassDialog() {
        RebuildCourseDialog.getInstance(true, false, Gravity.CENTER)
                .setActionTv(CommonUtils2.getString(R.string.ai_class_know)).
                setContentTv("").setTitleTv(CommonUtils2.getString(R.string.ai_class_switchclass_commit)).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showSwitchClassIcon() {
        // Flags the switch-class entry, then posts the refresh so the adapter is not notified
        // while RecyclerView may be computing a layout.
        int typeIndex = getTypeIndex("service");
        typeIndex++;
        List<AbsServiceNew> asns = (List<AbsServiceNew>) allData.get(typeIndex);
        for (AbsServiceNew asn : asns) {
            if ("change".equals(asn.getAlias())) {
                ((SwitchClassNew) asn).setRightIcon(true);
                break;
            }
        }
        rlv_course_home.post(new Runnable() {
            @Override
            public void run() {
                changeRecyclerView(1, "service");
            }
        });
    }

    @Override
    public void showSwitchClassFailDialog() {
        // Reapply on the switch failure dialog restarts the switch-class web flow.
        RebuildCourseDialog.getInstance(true, false, Gravity.CENTER)
                .setActionTv(CommonUtils2.getString(R.string.ai_class_reapply)).
                setContentTv(presenter.getServiceApiBean().getClassStudentChangeView()).
                setTitleTv(CommonUtils2.getString(R.string.ai_class_switchclass_notpass)).setOnClick(new RebuildCourseDialog.ClickCallback() {
            @Override
            public void onClick(View v) {
                switchClass();
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showWxBindEntrance() {
        handleMyServiceDate(1, null);
    }

    /**
     * 服务评价弹窗
     */
    @Override
    public void showServiceFeedbackDialog(FeedbackBean serviceApiBean) {
        // Waits, polling each second, until the presenter allows the "evaluate" dialog; a
        // submitted rating is sent with ReuseAiClassApi.saveServiceEvaluate.
        if (presenter.ableShowDialog("evaluate")) {
            ComplaintDialog.getInstance().setData(serviceApiBean, new ComplaintDialog.EvaluationListener() {
                @Override
                public void evaluationClick(int star, int templateId, int type, String description) {
                    //上传服务评价
                    ReuseAiClassApi.saveServiceEvaluate(star, templateId, type, description);
                }
            }).show(getSupportFragmentManager(), "");
        } else {
            ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 1, null, new DelayCallback() {
                @Override
                public void onDelay(Long aLong) {
                    showServiceFeedbackDialog(serviceApiBean);
                }
            });
        }
    }

    /**
     * 未绑定微信弹窗
     */
    @Override
    public void showWxUnbindDialog() {
        // Runs once per arming of firstShowUnBindWx and waits for the shared gate and the
        // "privilege_un" tag, retrying every second.
        if (!firstShowUnBindWx) {
            return;
        }
        if (!isAbleShowDialog || !presenter.ableShowDialog("privilege_un")) {
            ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 1, null, new DelayCallback() {
                @Override
                public void onDelay(Long aLong) {
                    showWxUnbindDialog();
                }
            });
        } else {
            handleWxUnBindDialog(true, null);
        }
    }

    /**
     * 展示或关闭未绑定微信弹窗
     *
     * @param isShow   true展示，false关闭
     * @param listener 关闭动画的监听
     */
    private void handleWxUnBindDialog(boolean isShow, Animator.AnimatorListener listener) {
        // Same positioning and animation math as handleWxBindDialog, for the unbound card. The
        // close path plays the shrink with the caller's listener, which must do the hiding.
        int idx = getTypeIndex("service");
        idx += 1;
        CourseHomeAdapter.ViewHolder viewHolderForAdapterPosition = (CourseHomeAdapter.ViewHolder) rlv_course_home.findViewHolderForAdapterPosition(idx);
        int[] start = new int[2];
        if (viewHolderForAdapterPosition != null && viewHolderForAdapterPosition.itemView != null) {
            viewHolderForAdapterPosition.itemView.getLocationOnScreen(start);
            if (start[1] + CommonUtils2.dip2px(92) > thisHeight) {
                behaviorToTop();
                rlv_course_home.scrollToPosition(idx);
            }
        } else {
            behaviorToTop();
            rlv_course_home.scrollToPosition(idx);
        }
        if (isShow) {
            handleMyServiceDate(1, null);
        }
        int motherHeight = CommonUtils2.getScreenHeight() - CommonUtils2.getStatusBarHeight(this);
        if (thisHeight > 0) {
            motherHeight = thisHeight;
        }
        int y = motherHeight - CommonUtils2.dip2px(92);
        if (viewHolderForAdapterPosition != null && viewHolderForAdapterPosition.itemView != null) {
            viewHolderForAdapterPosition.itemView.getLocationOnScreen(start);
            y = start[1];
        }
        // Showing also needs firstShowUnBindWx, which is cleared here so repeated requests do not
        // pop the card again.
        if (isShow && firstShowUnBindWx) {
            List<TeacherInfoBean> teacherInfo = presenter.getClassListBean().getTeacherInfo();
            if (CommonUtils2.checkList(teacherInfo)) {
                FrescoImageUtils.setImageUri(sdv_unbind_face, PicUrlHelper2.getPicUrl(teacherInfo.get(0).getTeacherPicUrl()));
            }
            cl_unbind.setVisibility(View.VISIBLE);
            v_replace_vx_dialog.setVisibility(View.VISIBLE);
            ObjectAnimator X_Y_ANIM = ObjectAnimator.ofPropertyValuesHolder(cl_unbind,
                    PropertyValuesHolder.ofFloat("translationX", CommonUtils2.dip2px(68) - CommonUtils2.getScreenWidth() / 2f),
                    PropertyValuesHolder.ofFloat("translationY", motherHeight / 2f - (motherHeight - CommonUtils2.dip2px(46) - y)),
                    PropertyValuesHolder.ofFloat("scaleY", 0.1f),
                    PropertyValuesHolder.ofFloat("scaleX", 0.1f));
            AnimatorSet translationArr = new AnimatorSet();
            translationArr.play(X_Y_ANIM);
            translationArr.setDuration(0);
            translationArr.start();
            ObjectAnimator X_Y_ANIM2 = ObjectAnimator.ofPropertyValuesHolder(cl_unbind,
                    PropertyValuesHolder.ofFloat("translationX", 0),
                    PropertyValuesHolder.ofFloat("translationY", 0),
                    PropertyValuesHolder.ofFloat("scaleY", 1f),
                    PropertyValuesHolder.ofFloat("scaleX", 1f));
            AnimatorSet translationArr2 = new AnimatorSet();
            translationArr2.play(X_Y_ANIM2);
            translationArr2.setDuration(500);
            translationArr2.start();
            isAbleShowDialog = false;
            firstShowUnBindWx = false;
        } else {
            ObjectAnimator X_Y_ANIM = ObjectAnimator.ofPropertyValuesHolder(cl_unbind,
                    PropertyValuesHolder.ofFloat("translationX", CommonUtils2.dip2px(68) - CommonUtils2.getScreenWidth() / 2f),
                    PropertyValuesHolder.ofFloat("translationY", motherHeight / 2f - (motherHeight - CommonUtils2.dip2px(46) - y)),
                    PropertyValuesHolder.ofFloat("scaleY", 0.1f),
                    PropertyValuesHolder.ofFloat("scaleX", 0.1f));
            AnimatorSet translationArr = new AnimatorSet();
            translationArr.play(X_Y_ANIM);
            translationArr.setDuration(500);
            translationArr.addListener(listener);
            translationArr.start();
        }
    }


    /**
     * 增删改列表数据
     *
     * @param operationType 1新增或替换，2替换已有项，3删除
     * @param type          数据类型
     */
    private synchronized void changeRecyclerView(int operationType, String type) {
        // Synchronized so posted refreshes and network callbacks do not interleave list edits.
        // operationType 1 adds or replaces, 2 replaces only an existing row and 3 removes; the
        // tcp, service and banner stages ignore it.
        if (CommonUtils2.checkList(allData)) {
            int stage;
            switch (type) {
                case "banner":
                    stage = 4;
                    break;
                case "mock":
                    stage = 3;
                    break;
                case "service":
                    stage = 1;
                    break;
                case "teacherDialogue":
                    stage = 2;
                    break;
                case "tcp":
                    stage = 0;
                    break;
                default:
                    stage = -1;
                    break;
            }
            switch (stage) {
                case 0:
                    // An existing agreement section has its list swapped at the last index; a new
                    // one is appended as title plus list, and the fourth tab is shown either way.
                    if (getTypeIndex("tcp") != -1) {
                        allData.remove(allData.size() - 1);
                        allData.add(presenter.getTcpBeans());
                        adapter.notifyItemChanged(allData.size());
                    } else {
                        int start = allData.size();
                        allData.add(new TitleBean("协议"));
                        allData.add(presenter.getTcpBeans());
                        adapter.notifyItemRangeInserted(start, 2);
                    }
                    tv_title_anchor_4.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // Service changes are made to the list in place elsewhere, so only that row
                    // needs rebinding.
                    int idx = getTypeIndex("service");
                    idx++;
                    adapter.notifyItemChanged(idx);
                    break;
                case 2:
                    int i = getTypeIndex("teacherDialogue");
                    if (operationType == 1) {
                        if (i != -1) {
                            allData.remove(i);
                            allData.add(i, new TeacherDialogueBean(presenter.getTeacherDialogueBean()));
                            adapter.notifyItemChanged(i);
                        } else {
                            // A new teacher row goes at index 2, or 3 when a banner list occupies
                            // index 1, so it sits right after the function row. For example
                            // [learn, banner, function, ...] puts it at 3.
                            int j = 2;
                            if (allData.get(1) instanceof List<?>) {
                                j = 3;
                            }
                            allData.add(j, new TeacherDialogueBean(presenter.getTeacherDialogueBean()));
                            adapter.notifyItemRangeChanged(j, allData.size() + 1);
                        }
                    } else if (operationType == 2) {
                        if (i != -1) {
                            allData.remove(i);
                            allData.add(i, new TeacherDialogueBean(presenter.getTeacherDialogueBean()));
                            adapter.notifyItemChanged(i);
                        }
                    } else if (operationType == 3) {
                        if (i != -1) {
                            allData.remove(i);
                            adapter.notifyItemRemoved(i);
                        }
                    }
                    break;
                case 3:
                    int j = getTypeIndex("mock");
                    boolean isHasMock;
                    if (j != -1) {
                        isHasMock = true;
                    } else {
                        isHasMock = false;
                    }
                    if (operationType == 1) {
                        if (isHasMock) {
                            allData.remove(j);
                            allData.add(j, new MockAndPdfBean(presenter.getMockExamBean(), presenter.isMockMore()));
                            adapter.notifyItemChanged(j);
                        } else {
                            // A new mock row follows the same rule but moves one further when a
                            // teacher row exists, for example index 4 with both a banner and a
                            // teacher row present.
                            int k = 2;
                            if (allData.get(1) instanceof List<?>) {
                                k = 3;
                            }
                            int teacher = getTypeIndex("teacherDialogue");
                            if (teacher != -1) {
                                k += 1;
                            }
                            allData.add(k, new MockAndPdfBean(presenter.getMockExamBean(), presenter.isMockMore()));
                            adapter.notifyItemRangeChanged(k, allData.size() + 1);
                        }
                    } else if (operationType == 2) {
                        if (isHasMock) {
                            allData.remove(j);
                            // Operation 2 rebuilds the mock row with the mock download record
                            // included, so the row can show the courseware download state.
                            allData.add(j, new MockAndPdfBean(presenter.getMockExamBean(), presenter.getTextDownBean(2), presenter.isMockMore()));
                            adapter.notifyItemChanged(j);
                        }
                    } else if (operationType == 3) {
                        if (isHasMock) {
                            allData.remove(j);
                            adapter.notifyItemRemoved(j);
                        }
                    }
                    break;
                case 4:
                    //位置1已是轮播数据时替换，否则插入
                    if (allData.get(1) instanceof List<?>) {
                        allData.remove(1);
                        allData.add(1, presenter.getBannerEntities());
                        adapter.notifyItemChanged(1);
                    } else {
                        allData.add(1, presenter.getBannerEntities());
                        adapter.notifyItemInserted(1);
                    }
                    break;
                default:
                    break;
            }
            // Rebinds every row after each edit, whatever the specific notify above covered.
            adapter.notifyItemRangeChanged(0, allData.size());
        }
    }


    /**
     * 向我的服务中添加专属特权（type为1）或延期入口（type为2）
     */
    private synchronized void handleMyServiceDate(int type, ExtensionEntranceNew myServices) {
        // Type 1 puts an exclusive-privilege entry at the front unless one is already there. Type
        // 2 puts the given extension entry at 0, or at 1 behind an exclusive-privilege head. The
        // refresh is posted to the RecyclerView.
        int typeIndex = getTypeIndex("service");
        typeIndex += 1;
        if (type == 1) {
            if (!"exclusive_privilege".equals(((List<AbsServiceNew>) allData.get(typeIndex)).get(0).getAlias())) {
                ((List<AbsServiceNew>) allData.get(typeIndex)).add(0, new ExclusivePrivilegeNew());
            }
        } else if (type == 2) {
            if (!"exclusive_privilege".equals(((List<AbsServiceNew>) allData.get(typeIndex)).get(0).getAlias())) {
                ((List<AbsServiceNew>) allData.get(typeIndex)).add(0, myServices);
            } else {
                ((List<AbsServiceNew>) allData.get(typeIndex)).add(1, myServices);
            }
        }
        rlv_course_home.post(new Runnable() {
            @Override
            public void run() {
                changeRecyclerView(1, "service");
            }
        });
    }

    /**
     * 我的服务点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyServiceEvent myServiceEvent) {
        // Class type 6 allows only the signing-detail action; any other action shows the
        // expired-course dialog. Without a network connection only a toast shows. Otherwise the
        // action code selects the flow.
        if (presenter.getClassListBean().getType() == 6 && myServiceEvent.action != 6684976) {
            showDownTipDialog();
        } else if (!NetWorkUtils.hasNetWorkConection(this)) {
            ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_net_error_tip));
        } else {
            switch (myServiceEvent.action) {
                case 6684928://查成绩
                    toQueryResult();
                    break;
                case 6684816://查差距
                    toCheck();
                    break;
                case 6684704://重修
                    restudy();
                    break;
                case 6684705://没有支付
                    showRestudyToPayDialog();
                    break;
                case 6684688://退学
                    dropout();
                    break;
                case 6684720://转班
                    switchClass();
                    break;
                case 6684736:
                    closeClass();
                    break;
                case 6684784://投诉
                    toComplaint();
                    break;
                case 6684944://做任务
                    AiClassFrameHelper.getInstance().jumpIntegralHomeAction();
                    break;
                case 6684976://签约详情
                    Intent schemeIntent = ActivityNavigator.getSchemeIntent(61552, null);
                    schemeIntent.putExtra("classType", presenter.getClassType());
                    schemeIntent.putExtra("h5js", 0);
                    schemeIntent.putExtra("projectType", 2);
                    schemeIntent.putExtra("skuId", presenter.getCourseSkuId());
                    schemeIntent.putExtra("classStudentId", presenter.getClassStudentId());
                    schemeIntent.putExtra("classId", presenter.getClassId());
                    schemeIntent.putExtra("classListBean", presenter.getClassListBean());
                    startActivity(schemeIntent);
                    break;
                case 6684752://班级公告
                    toNotice();
                    break;
                case 6684960://绑定微信
                    // A bound account opens the bound card; an unbound one re-arms the one-time
                    // flag so the unbind card may show again.
                    if (presenter.isWxHasBind()) {
                        showWxBindDialog();
                    } else {
                        firstShowUnBindWx = true;
                        showWxUnbindDialog();
                    }
                    break;
            }
        }
    }

    /**
     * 查成绩
     */
    private void toQueryResult() {
        // Builds a login-free web URL for this SKU with the pay module's app type and ext type 1,
        // then opens it in QueryResultWebActivity.
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setSku("" + presenter.getCourseSkuId());
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setExtType(1);
        String url = WapJumpUtils.getWapUrl("58", wapLoginFree);
        Intent webIntent = new Intent(this, QueryResultWebActivity.class);
        webIntent.putExtra("url", url);
        webIntent.putExtra("skuId", presenter.getCourseSkuId());
        webIntent.putExtra("extType", 1);
        startActivity(webIntent);
    }

    /**
     * 查差距
     */
    private void toCheck() {
        Intent scheme = ActivityNavigator.getSchemeIntent(61571, null);
        startActivity(scheme);
    }

    private void toComplaint() {
        // The complaint page opens only with a network connection; otherwise a short toast shows.
        if (NetWorkUtils.hasNetWorkConection(this)) {
            UrlHostHelper.jumpToComplaint(this, presenter.getClassId() + "");
        } else {
            ToastUtils.showShort("网络连接异常，请检查您的网络");
        }
    }

    /**
     * 处理退学
     */
    private void dropout() {
        // Sets service_Refresh so the service list reloads on the next resume after the dropout
        // web flow, privilege page type 3.
        service_Refresh = true;
        StatisticsHelper.tjClassDropOutClickUmg();
        UrlHostHelper.jumpToPrivilegeWap(this, 3,
                presenter.getClassId(), presenter.getClassStudentId());
    }

    private void toNotice() {
        // Unlike most network checks here, this one uses NetworkUtils.isConnected from tool_core.
        if (NetworkUtils.isConnected()) {
            UrlHostHelper.jumpToNoticeList(this, String.valueOf(presenter.getClassListBean().getClassTypeId()), String.valueOf(presenter.getClassId()), String.valueOf(presenter.getCourseSkuId()));
        } else {
            ToastUtils.showCenterMessage("网络连接异常，请检查您的网络");
        }
    }

    /**
     * 处理重修
     */
    private void restudy() {
        // Restudy uses privilege page type 2 and likewise requests a service reload on return.
        service_Refresh = true;
        StatisticsHelper.tjClassRebuildClickUmg();
        UrlHostHelper.jumpToPrivilegeWap(this, 2,
                presenter.getClassId(), presenter.getClassStudentId());
    }

    /**
     * 关闭班级
     */
    private void closeClass() {
        // Closing a class needs explicit confirmation because the dialog states that study access
        // ends for good; only the right button calls presenter.closeClass.
        TwoBtContentDialog instance = TwoBtContentDialog
                .getInstance(true, false,
                        Gravity.CENTER);
        instance.setActionLeftTv("取消").setActionRightTv("确认关闭").setContentTv("关班后学习权限永久关闭")
                .setActionRightColor(R.color.cl_e1bb69)
                .setOnLeftClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        instance.dismiss();
                    }
                }).setOnRightClickListener(new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                presenter.closeClass();
                instance.dismiss();
            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * 转班
     */
    private void switchClass() {
        // Switching class uses privilege page type 1 and also requests a service reload on return.
        service_Refresh = true;
        StatisticsHelper.tjClassChangeClickUmg();
        UrlHostHelper.jumpToPrivilegeWap(this, 1,
                presenter.getClassId(), presenter.getClassStudentId());
    }

    /**
     * 下载模考课件
     */
    private void startDownLoadPdf(MockExamBean bean) {
        // Starts the mock courseware download with download type 2; on success
        // presenter.initCourseware(2) refreshes the download records.
        CoursewareDownloader.start2Down2(this, bean.getId(), bean.getName(), bean.getPptUrl(), bean.getName(), bean.getId(), presenter.getClassListBean().getClassTypeTitle(),
                presenter.getClassListBean().getClassNo(), presenter.getClassListBean().getClassTypeCoverAppUrl(), presenter.getClassListBean().getClassTypeId(), bean.getClassId(), null, 2,

                new CoursewareDownloadCallback() {
                    @Override
                    public void onSuccess(TextDownTaskInfo textDownTaskInfo) {
                        presenter.initCourseware(2);
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Releases the presenter, cancels the stored extension-dialog retry and drops any scroll
        // steps still queued on smoothHandler.
        super.onDestroy();
        if (presenter != null) presenter.destroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if(smoothHandler!=null){
            smoothHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 可展示时显示公告弹窗，否则1秒后重试
     */
    private void HandlerNoticeDialog() {
        // Shows the prepared notice only when the gate is open, closes the gate and saves the
        // notice for this user and class; otherwise it retries each second.
        if (isAbleShowDialog && dialog != null) {
            dialog.show(getSupportFragmentManager(), "");
            isAbleShowDialog = false;
            presenter.saveNotice((int) UserInfoHelper.getUserId(), noticeId, presenter.getClassId());
            return;
        }
        ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 1, null, new DelayCallback() {
            @Override
            public void onDelay(Long aLong) {
                HandlerNoticeDialog();
            }
        });
    }

    @Override
    public void showNewNoticeDialog(NoticeBean bean) {
        // Builds the dialog ahead of time and leaves showing it to HandlerNoticeDialog. The author
        // line falls back to an empty string when the user or username is missing.
        dialog = NoticeDialog.getInstance(true, true, Gravity.CENTER);
        String username = "";
        if (bean.getUser() != null && CommonUtils2.checkString(bean.getUser().getUsername())) {
            username = bean.getUser().getUsername();
        }
        noticeId = bean.getId();
        // The cancel button also drops the dialog reference and tells the presenter to reset the
        // notice state.
        dialog.setCancelOnClickListener(new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isAbleShowDialog = true;
                dialog = null;
                presenter.resetNoticeState();
            }
        }).setSecondTitle(username, DateTimeUtils.getFormatDate(bean.getCreateTime(), "yyyy.MM.dd"), DateTimeUtils.getFormatDate(bean.getCreateTime(), "HH:mm:ss")).setTitleTv("班级公告")
                .setDialogOnClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        //跳转到详情页
                        UrlHostHelper.jumpToNoticeDetail(CourseHomeActivity.this,
                                noticeId + "", UserInfoHelper.getUserId() + "", String.valueOf(presenter.getClassId()));
                    }
                });
        // An empty notice body switches the dialog to its placeholder view.
        if (CommonUtils2.checkString(bean.getNotice())) {
            dialog.setContentTv(bean.getNotice());
        } else {
            dialog.setShowReplace(true);
        }
        // Any dismiss records the "notice" tag and reopens the gate for the next queued overlay.
        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                presenter.setDialogTag("notice");
                isAbleShowDialog = true;
            }
        });
        HandlerNoticeDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServicePastEvent(ServicePastEvent event) {
        showDownTipDialog();
    }

    private void showDownTipDialog() {
        CoursePastDownDialog.getInstance(presenter.getClassId()).show(getSupportFragmentManager(), "");
    }

    /**
     * 显示其他班级过期弹窗
     */
    private void showOtherCoursePastDialog() {
        // Shows the warranty period as two yy.MM.dd dates inside full-width parentheses.
        OtherCoursePastLGDialog.getInstance(presenter.getClassId(), presenter.getClassListBean().getClassStudentId(), presenter.getClassListBean().getClassTypeId(), "（" + DateTimeUtils.getFormatDate(presenter.getWarrantyStart(), "yy.MM.dd") + "-" + DateTimeUtils.getFormatDate(presenter.getWarrantyEnd(), "yy.MM.dd") + "）").show(getSupportFragmentManager(), "");
    }

    /**
     * 展示班级日期信息弹窗
     */
    private void showDateInfoDialog() {
        String text1 = "", text2;
        // allowGua == 1 changes both lines: the live end line gets a prefix, and the service
        // period ends at deadLine instead of classStopTime. The live end line is left empty when
        // classEnd is not positive.
        boolean b1 = presenter.getClassShortInfo().getAllowGua() == 1;
        if (presenter.getClassShortInfo().getClassEnd() > 0) {
            text1 = (b1 ? "本期" : "") + "直播课至" + DateTimeUtils.getVipclassEndDate(presenter.getClassShortInfo().getClassEnd()) + "结课";
        }
        if (b1) {
            text2 = "重修服务期如满足延期条件，至" + DateTimeUtils.getVipclassEndDate(presenter.getClassShortInfo().getDeadLine());
        } else {
            text2 = "重修服务期至" + DateTimeUtils.getVipclassEndDate(presenter.getClassShortInfo().getClassStopTime());
        }
        String title = presenter.getClassShortInfo().getClassTypeTitle() + "-" + presenter.getClassShortInfo().getClassNo();
        ClassExpireDateDialog instance = ClassExpireDateDialog.getInstance();
        instance.setStr(text1, text2, title);
        instance.show(getSupportFragmentManager(), "");
    }

    /**
     * Scrolls toward row n, then after 150ms applies the placeholder status and scrolls again
     * 150ms later, because changing the placeholder changes content height. mIsMove is released
     * 200ms after the second scroll.
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n, final CourseHomeAdapter.PlaceViewStatus mStatus) {
        smoothScroll(manager, mRecyclerView, n);// 滑动到指定position
        // True when the adapter has no placeholder view yet, which lets the follow-up scroll run
        // even for small n.
        mIsPlace = adapter.getPlaceView() == null;
        if (runnable != null) {
            rlv_course_home.removeCallbacks(runnable);
        }
        rlv_course_home.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The second pass runs when the placeholder was missing, or for targets past row 1
                // when it already has height.
                if (mIsPlace || ((n > 1 && adapter.getPlaceView().getHeight() > 0))) {
                    adapter.setPlaceView(mStatus);
                    smoothHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 再次滑动到指定position
                            smoothScroll(manager, mRecyclerView, n);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mIsMove = false;
                                }
                            }, 200);
                        }
                    }, 150);
                }
                rlv_course_home.removeCallbacks(this);
            }
        }, 150);
    }

    /**
     * Target above the first visible row: smoothScrollToPosition brings it to the top. Visible
     * target: scroll by its child's top, so with first 0 and n 3 at top 600px it scrolls 600px.
     * Target below: smoothScrollToPosition only brings it into view, which the second pass then
     * corrects.
     */
    void smoothScroll(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {//实现移动到置顶
        try {
            int firstItem = manager.findFirstVisibleItemPosition();
            int lastItem = manager.findLastVisibleItemPosition();
            if (n <= firstItem) {
                mRecyclerView.smoothScrollToPosition(n);
            } else if (n <= lastItem) {
                // Child views are in adapter order starting at the first visible position, so n -
                // firstItem picks the target's view.
                int top = mRecyclerView.getChildAt(n - firstItem).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            } else {
                mRecyclerView.smoothScrollToPosition(n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tied to the thread that constructs the activity, which is the main thread, and used only for
     * the delayed second scroll; onDestroy clears its queue.
     */
    Handler smoothHandler = new Handler();
}
