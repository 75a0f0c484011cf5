/*
 * Base for the class course screens: it holds the class bean, the presenter and the optional learn
 * parameters, and implements the view callbacks used by the presenter and the course list.
 * initDataBeforeView fills classBean, taking it from the "scheme" bundle when present, builds the
 * presenter and resolves colours, while initListener reads learnParamBean. Each class id sent to
 * the presenter comes from getClassId, which prefers the audit class id over the plain ones.
 * Loading, empty and error states map onto the shared loading layout, and onDestroy detaches the
 * presenter and resets listeners and a dialog flag.
 */
package com.evdanix.ai_class.ui_new.course.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.ClassInterViewBean;
import com.evdanix.ai_class.entity.LearnParamBean;
import com.evdanix.ai_class.event.ChapterRefreshEvent;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.hepler.CourseRecordHelper;
import com.evdanix.ai_class.hepler.SharePreHelper;
import com.evdanix.ai_class.ui.addofflinecache.view.VideoAndPdfCacheActivity;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.base.DActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ClassCoursePresenter;
import unnamed.ClassInterviewView;
import unnamed.CommonUtils2;
import unnamed.CourseListView;
import unnamed.DownloadNavigator;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.ClassBaseInteraction;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;

/**
 * <pre>
 *     desc   : 班课页面基类
 * </pre>
 */
public class ClassBaseActivity extends DActivity implements DownloadNavigator, CourseListView, ClassInterviewView, ClassBaseInteraction {

    /**
     * FragmentIsVisible and getClassId use it without a null check, so they need it set by
     * initDataBeforeView first.
     */
    protected ClassListBean classBean;

    protected ClassCoursePresenter presenter;

    /**
     * Holds the list last passed to setCourseListData, by reference; refreshChapter posts it
     * through CommonUtils2.deepCopy.
     */
    public List<ChapterBean> chapterList;

    /**
     * Colour ints resolved from resources in initDataBeforeView, not resource ids.
     */
    protected int darkColor;

    protected int whiteColor;


    @Override
    public void findView(View view, Bundle savedInstanceState) {

    }

    @Override
    public int getCreateViewLayoutId() {
        return 0;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        // learnParamBean is set here rather than in initDataBeforeView, so a subclass overriding
        // initListener must call super, or getClassId falls back to classBean.
        learnParamBean = (LearnParamBean) getIntent().getSerializableExtra("learnParamBean");
    }

    @Override
    public void initDataBeforeView() {
        Bundle bundle = getIntent().getBundleExtra("scheme");
        // A "scheme" bundle takes precedence: when present, classBean comes only from it, and the
        // top-level extra is ignored even if the bundle lacks the key.
        classBean = bundle != null ? bundle.getParcelable("classBean") : getIntent().getParcelableExtra("classBean");
        presenter = new ClassCoursePresenter(this, this);
        darkColor = ContextCompat.getColor(this, R.color.cl_13110f);
        whiteColor = ContextCompat.getColor(this, R.color.cl_ffffff);
        AiClassFrameHelper.getInstance().initAudioPlayer();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.cl_13110f).navigationBarEnable(false).fullScreen(false).init();
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 下载页面跳转
     */
    @Override
    public void jumpToDownload() {
        //1.判断学期状态
        if (AiClassHelper.showPayTermsStatusDialog(this, classBean)) {
            return;
        }
        //2.判断网络状态
        if (NetWorkUtils.hasNetWorkConection(this)) {
            //3.跳转到缓存界面
            Intent intent = new Intent(this, VideoAndPdfCacheActivity.class);
            // Forwards the raw extra from this activity's intent rather than the learnParamBean
            // field, so the cache page gets it even when initListener has not run.
            intent.putExtra("learnParamBean", getIntent().getSerializableExtra("learnParamBean"));
            startActivity(intent);
        } else {
            ToastUtils.showShort("网络连接异常，请检查您的网络");
        }
    }

    /**
     * 加载数据失败 点击重新加载触发
     */
    @Override
    public void RequestInterfaceAgain() {
        FragmentIsVisible();
    }

    /**
     * 预约分班数据处理
     */
    @Override
    public void setClassInterViewBt(ClassInterViewBean classInterViewBean) {

    }

    @Override
    public void FragmentIsVisible() {
        // Loads the chapter list from the cache. The arguments are the user id and student id
        // narrowed to int, the class id from getClassId, and the student-class id and sku id from
        // classBean. It also passes the audit class id, or 0 when no learn parameters exist, and
        // the constant 1.
        if (presenter != null) {
            presenter.getClassCourseListFromCache((int) UserInfoHelper.getUserId(),
                    getClassId(), classBean.getClassStudentId(), (int) UserInfoHelper.getStudentId(),
                    learnParamBean != null ? learnParamBean.getAuditClassId() : 0, 1, classBean.getSkuId());
        }
    }

    protected int getClassId() {
        if (learnParamBean != null) {
            // An audit class id of 0 means none: auditClassId 0 with classId 42 returns 42, while
            // auditClassId 7 returns 7 whatever classId is; with no learnParamBean the id comes
            // from classBean.
            return learnParamBean.getAuditClassId() != 0 ? learnParamBean.getAuditClassId() : learnParamBean.getClassId();
        }
        return classBean.getClassId();
    }


    /**
     * 获取预约分班信息
     */
    @Override
    public void getClassInterViewInfo() {
        // Skipped silently when initDataBeforeView has not produced a presenter or the intent
        // carried no class bean.
        if (presenter == null || classBean == null) {
            return;
        }
        presenter.getClassInterViewInfo(getClassId(), (int) UserInfoHelper.getUserId());
    }

    @Override
    public void refreshChapter() {
        if (presenter == null) {
            return;
        }
        // The courseware map, keyed by Long, is fetched for the same class id. It is posted on the
        // event bus in a ChapterRefreshEvent together with the audit class id, which is 0 without
        // learn parameters.
        Map<Long, TextDownBean> downCourseWare = presenter.getDownCourseWare(getClassId());
        EventBusHelper.post(new ChapterRefreshEvent(downCourseWare, 0, learnParamBean != null ? learnParamBean.getAuditClassId() : 0,
                CommonUtils2.deepCopy(chapterList)));
    }

    @Override
    public void scrollPercent(float percent) {
    }


    /**
     * 设置章节数据
     */
    @Override
    public void setCourseListData(List<ChapterBean> chapterLists, int isOffline) {
        this.chapterList = chapterLists;
    }

    /**
     * The loading layout codes used in this class are 0 while loading, 1 when done and 2 for
     * empty.
     */
    @Override
    public void showEmpty() {
        setLoadingLayoutState(2);
    }

    @Override
    public void showLivingRedDialog(ArrayList<String> livingIds) {

    }

    @Override
    public void showProgress() {
        setLoadingLayoutState(0);
    }

    @Override
    public void hideProgress() {
        setLoadingLayoutState(1);
    }

    @Override
    public void showReload() {
        try {
            // Tapping the error view calls RequestInterfaceAgain, which reruns the cached
            // course-list load; any exception from showing the error is swallowed.
            loading_layout.showError(R.drawable.ai_v510_ic_def_nonet, "网络连接失败，点击重新加载", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestInterfaceAgain();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Optional; null when the intent has no "learnParamBean" extra, and then audit class id 0 and
     * classBean's class id are used.
     */
    LearnParamBean learnParamBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CourseRecordHelper.getInstance().destoryListener();
        // presenter is called without a null check, so this expects initDataBeforeView to have
        // built it.
        presenter.removeView();
        // Sets the class dialog flag through SharePreHelper back to true on every destroy.
        SharePreHelper.setClassShowDialogHomeDimension(true);
    }

}
