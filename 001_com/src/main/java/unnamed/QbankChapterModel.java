package unnamed;

import com.evdanix.qbank.bean.BaseModle;
import com.evdanix.qbank.bean.chapter.TestChapterEntity;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the chapter-test list (a chapterId in the map asks for that chapter's papers); results
 * arrive on the main thread.
 */
public class QbankChapterModel {

    public void requestData(HashMap<String, Object> jsonMap, Observer<BaseModle<ArrayList<TestChapterEntity>>> observer) {
        QbankServiceFactory.INSTANCE.getService().getTestChapter(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
