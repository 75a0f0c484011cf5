package com.evdanix.qbankbase.ui.qbanklist.repository;

import com.evdanix.qbankbase.bean.CollectListNewVo;
import com.evdanix.qbankbase.net.ApiObserver;
import com.evdanix.qbankbase.net.QbankApi;
import com.evdanix.qbankbase.utils.ParamUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Written for the collected-question list's view model: its requests to the old question bank host
 * (a page of collected titles, uncollecting one, adding the titles collected elsewhere), answered
 * on the main thread.
 */
public class CollectListRepository {

    public void getCollectList(HashMap<String, Object> params, ApiObserver<CollectListNewVo> observer) {
        QbankApi.getInstance().getCollectList(String.valueOf(ParamUtil.getCurrentTime()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void deleteCollect(HashMap<String, Object> params, ApiObserver<Object> observer) {
        QbankApi.getInstance().deleteCollect(String.valueOf(ParamUtil.getCurrentTime()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void addCollects(List<HashMap<String, Object>> titles, ApiObserver<Object> observer) {
        QbankApi.getInstance().addCollects(String.valueOf(ParamUtil.getCurrentTime()), titles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
