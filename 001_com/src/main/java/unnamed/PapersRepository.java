/*
 * Both methods run one pipeline: the QbankServiceFactory service builds the call from the caller's
 * map, the work is subscribed on the io scheduler, and the observer gets the outcome. Cancelling
 * is only possible through the Disposable the observer receives in onSubscribe.
 */
package unnamed;

import com.evdanix.qbank.bean.BaseModle;
import com.evdanix.qbank.bean.list.PapersEntity;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the past/predicted paper list and the cities that have papers; results arrive on the main
 * thread.
 */
public class PapersRepository {

    /**
     * The map goes to the service unchanged; nothing is added here.
     */
    public void getPapersList(HashMap<String, Object> jsonMap, Observer<BaseModle<PapersEntity>> observer) {
        QbankServiceFactory.INSTANCE.getService().getPapersList(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same pipeline as the list call, aimed at the cities endpoint.
     */
    public void getPapersCities(HashMap<String, Object> jsonMap, Observer<BaseModle<PapersEntity>> observer) {
        QbankServiceFactory.INSTANCE.getService().getPapersCities(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
