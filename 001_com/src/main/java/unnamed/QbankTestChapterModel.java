/*
 * Each method passes the caller's parameter map to one call of the service from
 * QbankServiceFactory and runs the request on an IO thread. The BaseModle reply, or the error,
 * goes to the caller's observer. The model keeps no state, so the two calls can be made in any
 * order.
 */
package unnamed;

import com.evdanix.qbank.bean.BaseModle;
import com.evdanix.qbank.bean.special.SpecialListEntity;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the special-practice list and resets a practised special; results arrive on the main
 * thread.
 */
public class QbankTestChapterModel {

    /**
     * Subscribing here starts the request at once; the observer owns any disposal.
     */
    public void requestData(HashMap<String, Object> jsonMap, Observer<BaseModle<ArrayList<SpecialListEntity>>> observer) {
        QbankServiceFactory.INSTANCE.getService().getSpecials(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void resetDoTitle(HashMap<String, Object> jsonMap, Observer<BaseModle<String>> observer) {
        QbankServiceFactory.INSTANCE.getService().resetDoTitle(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
