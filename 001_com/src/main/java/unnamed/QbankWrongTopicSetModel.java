/*
 * Every method follows one pattern: the caller's map goes to the matching call of
 * QbankServiceFactory's service, the network work runs on an IO thread, and the observer gets the
 * BaseModle or the error on the main thread, where it may touch views. Nothing is kept between
 * calls, so each request stands alone and none depends on another having run first.
 */
package unnamed;

import com.evdanix.qbank.bean.BaseModle;
import com.evdanix.qbank.bean.ExportPdfVo;
import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity;
import com.evdanix.qbank.bean.points.TestingPointsEntity;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The wrong-set and collection requests: the point tree, the newest list, closing (deleting) entries, whether the mock-exam point exists and the PDF export; results arrive on the main thread.
 */
public class QbankWrongTopicSetModel {

    /**
     * Named close, but it calls the service's delWrongSet; the reply's payload is only a String,
     * so the outcome is read from the BaseModle itself.
     */
    public void closeWrongTopicData(HashMap<String, Object> jsonMap, Observer<BaseModle<String>> observer) {
        QbankServiceFactory.INSTANCE.getService().delWrongSet(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The point tree arrives as a flat ArrayList of TestingPointsEntity, so any nesting has to
     * come from the entities themselves.
     */
    public void getWrongSetData(HashMap<String, Object> jsonMap, Observer<BaseModle<ArrayList<TestingPointsEntity>>> observer) {
        QbankServiceFactory.INSTANCE.getService().getWrongSet(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The Boolean payload answers the existence question; the map must name the point being asked
     * about.
     */
    public void getModelPointData(HashMap<String, Object> jsonMap, Observer<BaseModle<Boolean>> observer) {
        QbankServiceFactory.INSTANCE.getService().getModelPointData(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The ExportPdfVo payload describes the exported file.
     */
    public void exportPdf(HashMap<String, Object> jsonMap, Observer<BaseModle<ExportPdfVo>> observer) {
        QbankServiceFactory.INSTANCE.getService().exportPdf(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike the point tree, the newest list comes back as one WrongTopicNewsetEntity rather than
     * a list.
     */
    public void getNewsetData(HashMap<String, Object> jsonMap, Observer<BaseModle<WrongTopicNewsetEntity>> observer) {
        QbankServiceFactory.INSTANCE.getService().getNewsetData(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
