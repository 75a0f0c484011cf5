package com.evdanix.qbankbase.ui.qbanklist.presenter;

import com.evdanix.qbankbase.bean.ExamPointVo;
import com.evdanix.qbankbase.bean.ExampointListVo;
import com.evdanix.qbankbase.bean.ListYearVo;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.ui.qbanklist.contract.ExamPointContract;
import com.evdanix.qbankbase.utils.ParamUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.HttpCallback;
import unnamed.QbankServiceFactory;
import com.evdanix.tool_core.net.BaseModel;

/**
 * Written for the exam-point pages: asks the old question bank host for the years with exam points
 * and for the exam points of a year or a parent point (the page's params), and hands the lists to
 * the page. A reload is one step of the page's search for the first year that has exam points, so
 * its list goes to appendExamPoints. A failed list request shows the page empty; no network is told
 * by the page's toast.
 */
public class ExamPointPresenter {

    private final ExamPointContract.ExamPointView view;

    public ExamPointPresenter(ExamPointContract.ExamPointView view) {
        this.view = view;
    }

    public void loadYears(QbankBaseActivity activity, HashMap<String, Object> params) {
        QbankServiceFactory.INSTANCE.getOldQbankService()
                .getExamPointYears(String.valueOf(ParamUtil.getCurrentTime()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new HttpCallback<ListYearVo>() {
                    @Override
                    public void onSuccess(ListYearVo vo) {
                        view.showYears(vo == null ? null : vo.getYears());
                    }

                    @Override
                    public void onFailure(int code, String message, String ssoUrl) {
                        if (code < 0) {
                            activity.showNoNetworkToast();
                        }
                    }
                });
    }

    public void loadExamPoints(QbankBaseActivity activity, HashMap<String, Object> params) {
        examPoints(activity, params, false);
    }

    public void reloadExamPoints(QbankBaseActivity activity, HashMap<String, Object> params) {
        examPoints(activity, params, true);
    }

    public void requestExamPoints(QbankBaseActivity activity, HashMap<String, Object> params) {
        examPoints(activity, params, false);
    }

    private void examPoints(QbankBaseActivity activity, HashMap<String, Object> params, boolean reload) {
        Observable<BaseModel<ExampointListVo>> request =
                QbankServiceFactory.INSTANCE.getOldQbankService()
                        .getExamPoints(String.valueOf(ParamUtil.getCurrentTime()), params);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new HttpCallback<ExampointListVo>() {
                    @Override
                    public void onSuccess(ExampointListVo vo) {
                        List<ExamPointVo> list = vo == null ? null : vo.getAs();
                        if (reload) {
                            view.appendExamPoints(list);
                        } else {
                            view.showExamPoints(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message, String ssoUrl) {
                        if (code < 0) {
                            activity.showNoNetworkToast();
                        }
                        view.showEmpty();
                    }
                });
    }
}
