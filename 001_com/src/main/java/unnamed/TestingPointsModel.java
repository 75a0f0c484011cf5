package unnamed;

import com.evdanix.qbank.bean.BaseModle;
import com.evdanix.qbank.bean.points.TestingPointsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The testing-point requests: the point tree (a pointId asks for its children) and resetting a practised point; results arrive on the main thread.
 */
public class TestingPointsModel {

    public void getTestingPointsData(Map<String, Object> jsonMap, Observer<BaseModle<ArrayList<TestingPointsEntity>>> observer) {
        QbankServiceFactory.INSTANCE.getService().getTestingPoints(new HashMap<>(jsonMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void resetDoTitle(Map<String, Object> jsonMap, Observer<BaseModle<String>> observer) {
        QbankServiceFactory.INSTANCE.getService().resetDoTitle(new HashMap<>(jsonMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
