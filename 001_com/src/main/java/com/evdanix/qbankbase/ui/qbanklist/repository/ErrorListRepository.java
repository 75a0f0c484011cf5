package com.evdanix.qbankbase.ui.qbanklist.repository;

import com.evdanix.qbankbase.bean.EmptyVo;
import com.evdanix.qbankbase.bean.ErrorListNewVo;
import com.evdanix.qbankbase.net.ApiObserver;
import com.evdanix.qbankbase.net.QbankApi;
import com.evdanix.qbankbase.utils.ParamUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Written for the wrong-question list's view model: its requests to the old question bank host (a
 * page of wrong titles, removing one, adding the titles answered wrong elsewhere), answered on the
 * main thread.
 */
public class ErrorListRepository {

    public void getErrorList(HashMap<String, Object> params, ApiObserver<ErrorListNewVo> observer) {
        QbankApi.getInstance().getErrorList(String.valueOf(ParamUtil.getCurrentTime()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void deleteErrorTitle(HashMap<String, Object> params, ApiObserver<EmptyVo> observer) {
        QbankApi.getInstance().deleteErrorTitle(String.valueOf(ParamUtil.getCurrentTime()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void addErrorTitles(List<HashMap<String, Object>> titles, ApiObserver<EmptyVo> observer) {
        QbankApi.getInstance().addErrorTitles(String.valueOf(ParamUtil.getCurrentTime()), titles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
