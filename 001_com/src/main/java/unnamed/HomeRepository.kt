/*
 * Each method forwards the caller's parameter map to the service method of the same name;
 * getSubjectList is the exception and calls getHomeSubjectList. Each request is subscribed on the
 * IO scheduler and delivered on the Android main thread to the caller's Observer. Nothing here
 * keeps the Disposable, so cancelling is possible only through the Disposable that the Observer
 * receives in onSubscribe. No lifecycle binding is applied either.
 */
package unnamed

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.home.HomeExamInfosEntity
import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.evdanix.qbank.bean.home.HomePointsUpdateEntity
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.evdanix.qbank.bean.home.HomeUserInfoEntity

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeRepository{

    fun getExamInfos(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<ArrayList<HomeExamInfosEntity>>>){
        // subscribeOn moves the network call off the main thread, and observeOn lets the observer
        // touch views safely.
        QbankServiceFactory.getService().getExamInfos(jsonMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /**
     * Like getModelPointData, this delivers a BaseModle of Boolean, so both can share one Observer
     * type.
     */
    fun getIsVipBySku(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<Boolean>>){
        QbankServiceFactory.getService().getIsVipBySku(jsonMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    fun getModelInfos(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<ArrayList<HomeModelInfoEntity>>>){
        QbankServiceFactory.getService().getModelInfos(jsonMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    fun getModelPointData(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<Boolean>>){
        QbankServiceFactory.getService().getModelPointData(jsonMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    fun getPointsUpdate(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<HomePointsUpdateEntity>>){
        QbankServiceFactory.getService().getPointsUpdate(jsonMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /**
     * The method name differs from the service method it calls, getHomeSubjectList.
     */
    fun getSubjectList(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<ArrayList<HomeSubjectEntity>>>){
        QbankServiceFactory.getService().getHomeSubjectList(jsonMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    fun getUserInfo(jsonMap: HashMap<String, Any>, observer: Observer<BaseModle<HomeUserInfoEntity>>){
        QbankServiceFactory.getService().getUserInfo(jsonMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

}
