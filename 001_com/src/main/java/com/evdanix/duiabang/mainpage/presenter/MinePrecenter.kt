package com.evdanix.duiabang.mainpage.presenter

import com.evdanix.duiba.duiabang_core.bean.CouponInfo
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.trello.rxlifecycle2.components.support.RxFragment
import unnamed.CouponAdView
import unnamed.MineModel
import unnamed.applySchedulersWithLifeCycle

class MinePrecenter(var mineview: CouponAdView) {

    val model by lazy {
        MineModel()
    }
    val mContext by lazy {
        mineview.getContext()
    }

    fun loadAdDataList() {
        // The view must be an RxFragment or this cast throws; the subscription is bound to that
        // fragment's lifecycle. A null resInfo is passed on as null, and errors are only printed.
        model.getMineAdList().applySchedulersWithLifeCycle(mineview as RxFragment)
                .subscribe({ model ->
                    mineview.setAdViewData(model?.resInfo as HottestAdvertiseInfo?)
                }, { e ->
                    e.printStackTrace()
                })
    }

    fun loadCouponData() {
        model.getCouponData().applySchedulersWithLifeCycle(mineview as RxFragment)
                .subscribe({ model ->
                    mineview.setCouponData(model?.resInfo as CouponInfo?)
                }, { e ->
                    e.printStackTrace()
                })
    }
}
