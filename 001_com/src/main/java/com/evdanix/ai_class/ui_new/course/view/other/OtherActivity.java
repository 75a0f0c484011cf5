/*
 * Shows the course screen for the class described by an OtherClassBean passed in the intent. It
 * combines that bean with the class found by id into a LearnParamBean, which it puts back into the
 * intent; if either is missing, the screen finishes. It sets up a title bar with back and download
 * buttons, and a tab indicator bound to a pager that cannot be swiped. When the fragment becomes
 * visible, the presenter saves a record and loads the course list from cache, and the chapters
 * that come back through setCourseListData are handed to the pager adapter. The download button's
 * visibility follows classBean, both at setup and on each HandleDownShowEvent.
 */
package com.evdanix.ai_class.ui_new.course.view.other;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.LearnParamBean;
import com.evdanix.ai_class.entity.OtherClassBean;
import com.evdanix.ai_class.event.HandleDownShowEvent;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseActivity;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import unnamed.DateTimeUtils;
import unnamed.OtherPagerAdapter;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

public class OtherActivity extends ClassBaseActivity {


    private int classId;
    private ImageView backImage;
    private ImageView downloadImage;
    private ImageView zxImage;
    /**
     * Built only when both classBean and otherClassBean are found; FragmentIsVisible and the
     * presenter calls read its ids.
     */
    LearnParamBean learnParam;
    OtherPagerAdapter pagerAdapter;
    IndicatorViewPager indicatorViewPager;


    private OtherClassBean otherClassBean;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_special_course;
    }

    private void initIndicator() {
        // Both views come from the layout. The transition listener keeps the text white in both
        // states and changes only the size: 19.5 when selected, 15 otherwise.
        FixedIndicatorView view_indicator = (FixedIndicatorView) FBIA(R.id.view_indicator);
        SViewPager viewPager = (SViewPager) FBIA(R.id.viewPager);
        // 设置滚动监听
        view_indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(CommonUtils2.getColor(R.color.cl_ffffff), CommonUtils2.getColor(R.color.cl_ffffff)).setSize(19.5f, 15));
        view_indicator.setScrollBar(new LayoutBar(this, R.layout.ai_view_tab_bottom_layout, ScrollBar.Gravity.BOTTOM_FLOAT));
        // A limit of 3 keeps up to three pages on each side of the current one alive, so switching
        // tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        //SViewPager设置不滚动
        viewPager.setCanScroll(false);
        //进行indicatorViewPager绑定上SViewPager viewPager
        indicatorViewPager = new IndicatorViewPager(view_indicator, viewPager);
        // Kept in a field so setCourseListData can push chapter data into it later.
        pagerAdapter = new OtherPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        // The selected tab is drawn bold and the previously selected one goes back to normal
        // weight.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // The previous index is negative when there was no earlier selection, so there is
                // no tab to reset.
                if (preItem >= 0) {
                    TextView preItemView = (TextView) indicatorViewPager.getIndicatorView().getItemView(preItem);
                    preItemView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                TextView currentItemView = (TextView) indicatorViewPager.getIndicatorView().getItemView(currentItem);
                currentItemView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        });

        //设置当前入场tab的字体
        TextView currentItemdefaultView = (TextView) indicatorViewPager.getIndicatorView().getItemView(viewPager.getCurrentItem());
        // The listener fires only on changes, so the tab shown at entry is made bold here.
        currentItemdefaultView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void FragmentIsVisible() {
        if (presenter != null) {
            // The class date is parsed with the pattern "yyyy-MM-dd" into a long before it is
            // saved.
            presenter.saveAuditRecord(learnParam.getClassTypeId(), otherClassBean.getClassId(), DateTimeUtils.date2Long(otherClassBean.getClassDate(), "yyyy-MM-dd"));
            // The list is read from cache, and the result arrives through setCourseListData.
            presenter.getClassCourseListFromCache((int) UserInfoHelper.getUserId(), learnParam.getClassId(), learnParam.getClassStudentId(), (int) UserInfoHelper.getStudentId(),
                    learnParam.getAuditClassId(), 1, learnParam.getSkuId());
        }
    }

    @Override
    public void findView(View decorView, Bundle savedInstanceState) {
        // initTitle assigns backImage and downloadImage, which initListener hands to
        // ViewClickUtils, so the views must be found before the listeners are attached.
        initLoadingView(R.id.o_progress_layout);
        initTitle();
        initIndicator();
    }

    @Override
    public void initDataBeforeView() {
        super.initDataBeforeView();
        // Defaults to 0 when the extra is absent.
        classId = getIntent().getIntExtra("classId", 0);
        otherClassBean = (OtherClassBean) getIntent().getSerializableExtra("otherClassBean");
        // Needs classId and otherClassBean, which are read just above.
        initLearnParam();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both buttons send their clicks to onClick below.
        ViewClickUtils.clicks(backImage, this);
        ViewClickUtils.clicks(downloadImage, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_white) {
            finish();
        } else if (id == R.id.iv_download_white) {
            jumpToDownload();
        }
    }

    private void initTitle() {
        backImage = (ImageView) FBIA(R.id.iv_back_white);
        downloadImage = (ImageView) FBIA(R.id.iv_download_white);
        // When classBean is null, the button keeps its layout visibility.
        if (classBean != null) {
            // Either condition on its own hides the download button.
            if (classBean.getClassCourseType() == 11 || classBean.getDownloadInterval() == 99999) {
                downloadImage.setVisibility(View.GONE);
            }
        }
        zxImage = (ImageView) FBIA(R.id.iv_zx_white);
        // This button is always hidden on this screen.
        zxImage.setVisibility(View.GONE);
    }

    /**
     * EventBus delivers the event on the main thread, so views can be changed here. Unlike
     * initTitle, this handler can also make the button visible again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleDownShowEvent(HandleDownShowEvent handleDownShowEvent) {
        // Course type 11 or a download interval of 99999 keeps the button hidden, as in initTitle.
        if (classBean.getClassCourseType() == 11 || classBean.getDownloadInterval() == 99999) {
            downloadImage.setVisibility(View.GONE);
        } else {
            downloadImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCourseListData(List<ChapterBean> data, int userClassType) {
        // The base class handles the data first, and then the same list goes to both adapter
        // setters.
        super.setCourseListData(data, userClassType);
        if (pagerAdapter != null) {
            pagerAdapter.setOtherListData(data, userClassType);
            pagerAdapter.setWorkListData(data, userClassType);
        }
    }

    private void initLearnParam() {
        // classBean is a shared field, also read by initTitle and onHandleDownShowEvent.
        classBean = AiClassFrameHelper.findClassById(classId);
        if (classBean != null && otherClassBean != null) {
            learnParam = new LearnParamBean();
            learnParam.setUserId((int) UserInfoHelper.getUserId());
            learnParam.setStudentId((int) UserInfoHelper.getStudentId());
            learnParam.setSkuId(classBean.getSkuId());
            learnParam.setClassId(classId);
            learnParam.setAuditClassId(otherClassBean.getClassId());
            learnParam.setClassScheduleId(otherClassBean.getClassScheduleId());
            learnParam.setClassStudentId(classBean.getClassStudentId());
            learnParam.setPayTermsStatus(classBean.getPayTermsStatus());
            learnParam.setClassTypeId(classBean.getClassTypeId());
            learnParam.setClassName(classBean.getClassTypeTitle());
            learnParam.setClassNo(otherClassBean.getClassNo());
            learnParam.setClassImg(classBean.getClassTypeCoverAppUrl());
            learnParam.setClassTypeCoverWebUrl(classBean.getClassTypeCoverWebUrl());
            learnParam.setBaseScheduleUuid(otherClassBean.getBaseScheduleUuid());
            // The interview tag is fixed at 0 for this screen.
            learnParam.setInterviewTag(0);
            learnParam.setDownloadInterval(classBean.getDownloadInterval());
            // The bean is stored under "learnParamBean" so that later readers of this intent
            // receive it.
            getIntent().putExtra("learnParamBean", learnParam);
        } else {
            // Closes the screen if either the class or the bean is missing, which leaves
            // learnParam null.
            finish();
        }
    }
}
