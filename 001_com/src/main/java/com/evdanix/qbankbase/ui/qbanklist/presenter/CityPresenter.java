package com.evdanix.qbankbase.ui.qbanklist.presenter;

import com.evdanix.qbankbase.bean.CityList;
import com.evdanix.qbankbase.net.QbankApi;
import com.evdanix.qbankbase.net.QbankResultObserver;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.ui.qbanklist.contract.CityView;
import com.evdanix.qbankbase.utils.ParamUtil;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Written for the real-question page: asks the old question bank host for the cities with papers
 * of a course ("a"), subject ("b") and paper type ("c") and hands them to the page's city choice
 * (null when the request failed).
 */
public class CityPresenter {

    private final CityView.CityViewCallback view;

    public CityPresenter(CityView.CityViewCallback view) {
        this.view = view;
    }

    public void getCities(QbankBaseActivity page, HashMap<String, Object> params) {
        QbankApi.getInstance().getCities(String.valueOf(ParamUtil.getCurrentTime()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(page.bindToLifecycle())
                .subscribe(new QbankResultObserver<CityList>() {
                    @Override
                    public void onSuccess(CityList cityList) {
                        view.showCities(cityList == null ? null : cityList.getCities());
                    }

                    @Override
                    public void onFailure(int code, String message, String ssoUrl) {
                        view.showCities(null);
                    }
                });
    }
}
