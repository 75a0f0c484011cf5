package com.evdanix.qbankbase.ui.qbanklist.contract;

import com.evdanix.qbankbase.bean.CityList;

import java.util.List;

/**
 * Written for the real-question page: what CityPresenter hands back.
 */
public interface CityView {

    interface CityViewCallback {

        /** The cities with papers of the page's type (null when the request failed). */
        void showCities(List<CityList.City> list);
    }
}
