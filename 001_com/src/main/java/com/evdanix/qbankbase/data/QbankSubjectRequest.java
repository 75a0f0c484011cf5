package com.evdanix.qbankbase.data;

import com.evdanix.qbankbase.bean.ASList;
import com.evdanix.qbankbase.bean.Subject;
import com.evdanix.qbankbase.bean.UserSubjectStatistics;
import com.evdanix.qbankbase.net.QbankApi;
import com.evdanix.qbankbase.net.QbankResultObserver;
import com.evdanix.qbankbase.utils.ParamUtil;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.evdanix.tool_core.net.BaseModel;

/**
 * Written for the older question bank pages (they import it from several packages): the subject
 * requests of the old question bank host, bound to the asking page's lifecycle. The subjects (with
 * their modules) of a course ("a"), a subject ("b", 0 for all) and a list kind ("c"); a subject's
 * statistics.
 */
public class QbankSubjectRequest {

    public void requestSubjects(LifecycleProvider<?> page, int skuCode, int subjectCode, int kind,
                                QbankResultObserver<ASList<Subject>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("a", skuCode);
        params.put("b", subjectCode);
        params.put("c", kind);
        QbankApi.getInstance().getSubjects(String.valueOf(ParamUtil.getCurrentTime()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(page.<BaseModel<ASList<Subject>>>bindToLifecycle())
                .subscribe(observer);
    }

    public void requestSubjectStatistics(LifecycleProvider<?> page, int skuCode, int subjectCode,
                                         QbankResultObserver<UserSubjectStatistics> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("a", skuCode);
        params.put("b", subjectCode);
        QbankApi.getInstance().getSubjectStatistics(String.valueOf(ParamUtil.getCurrentTime()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(page.<BaseModel<UserSubjectStatistics>>bindToLifecycle())
                .subscribe(observer);
    }
}
