package com.evdanix.qbankbase.ui.home.presenter;

import android.content.Context;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.qbankbase.bean.ASList;
import com.evdanix.qbankbase.bean.Subject;
import com.evdanix.qbankbase.bean.UserSubjectStatistics;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.cache.VersionCache;
import com.evdanix.qbankbase.data.QbankSubjectRequest;
import com.evdanix.qbankbase.net.QbankResultObserver;
import com.evdanix.qbankbase.ui.home.contract.HomePageContract;
import com.evdanix.qbankbase.utils.AnswerActionHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for the older question bank home (QBankHomePageFragment): asks the old question bank
 * host for the course's subjects and shows the current subject's modules (the first subject's when
 * the current one is not among them), keeping the subjects as the subject choice page does; asks
 * for the subject's statistics and hands them to the top panels (HOME_REFRESH_DISPATCH), side by
 * side while the days and score panel is open, the question count panel alone when the server
 * closes it (its "l" is -1); the guide to the target score shows once, with the panel open. The
 * time of the request is the page's last action time, by which the page asks again or shows what
 * it has.
 */
public class HomePagePresenterImpl implements HomePageContract.HomePagePresenter {

    private static final String GUIDE_SHOWN_KEY = "QBANK_HOME_GUIDE_SHOWN";

    private final LifecycleProvider<?> page;
    private final Context context;
    private final HomePageContract.HomePageView view;
    private List<Subject.Module> modules;
    private UserSubjectStatistics statistics;

    public HomePagePresenterImpl(LifecycleProvider<?> page, Context context, HomePageContract.HomePageView view) {
        this.page = page;
        this.context = context;
        this.view = view;
    }

    @Override
    public void requestData() {
        AnswerActionHelper.saveLastActionTime(context, view.getClass().getSimpleName(), System.currentTimeMillis());
        final int skuCode = VersionCache.getVersion().getSkuCode();
        final int subjectCode = VersionCache.getVersion().getSubjectCode();
        new QbankSubjectRequest().requestSubjects(page, skuCode, 0, 1, new QbankResultObserver<ASList<Subject>>() {
            @Override
            public void onSuccess(ASList<Subject> subjects) {
                List<Subject> list = subjects == null ? null : subjects.getAs();
                if (list != null) {
                    AnswerActionHelper.saveSubjects(list, context);
                }
                view.hideNoNetwork();
                showSubject(list);
                view.refreshParentPage();
            }

            @Override
            public void onFailure(int errCode, String errMsg, String errUrl) {
                super.onFailure(errCode, errMsg, errUrl);
                if (modules == null) {
                    view.showNoNetwork();
                }
            }
        });
        new QbankSubjectRequest().requestSubjectStatistics(page, skuCode, subjectCode, new QbankResultObserver<UserSubjectStatistics>() {
            @Override
            public void onSuccess(UserSubjectStatistics result) {
                statistics = result;
                dispatchStatistics();
            }

            @Override
            public void onFailure(int errCode, String errMsg, String errUrl) {
                super.onFailure(errCode, errMsg, errUrl);
                dispatchStatistics();
            }
        });
    }

    @Override
    public void loadLocalData() {
        if (modules != null) {
            view.showModules(modules);
        } else {
            List<Subject> list = AnswerActionHelper.getSavedSubjects(context);
            if (list != null) {
                showSubject(list);
            }
        }
        dispatchStatistics();
    }

    @Override
    public void onGuideShown() {
        SharePreUtil.saveBooleanData(context, "qbank-setting", GUIDE_SHOWN_KEY, true);
    }

    private void showSubject(List<Subject> list) {
        Subject current = null;
        if (list != null) {
            for (Subject subject : list) {
                if (subject.getSubjectCode() == VersionCache.getVersion().getSubjectCode()) {
                    current = subject;
                }
            }
            if (current == null && !list.isEmpty()) {
                current = list.get(0);
            }
        }
        modules = current == null || current.getModules() == null ? new ArrayList<Subject.Module>() : current.getModules();
        view.showModules(modules);
    }

    private void dispatchStatistics() {
        boolean dayAndScoreOpen = statistics == null || statistics.isOpenDayAndScorePage();
        if (dayAndScoreOpen) {
            view.setHalfWidthLayout();
        } else {
            view.setFullWidthLayout();
        }
        EventMsg<UserSubjectStatistics> msg = new EventMsg<>();
        msg.eventCode = EventMsg.HOME_REFRESH_DISPATCH_MSG_CODE;
        msg.obj = statistics;
        EventBus.getDefault().post(msg);
        if (dayAndScoreOpen && statistics != null
                && !SharePreUtil.getBooleanData(context, "qbank-setting", GUIDE_SHOWN_KEY, false)) {
            view.showGuide();
        }
    }
}
