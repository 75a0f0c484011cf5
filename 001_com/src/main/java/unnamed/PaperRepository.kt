/*
 * Builds request parameter maps for the question-bank service's paper, wrong-question and
 * collection endpoints, and subscribes the caller's observer to each call. getPaper is the entry
 * point for loading questions: it picks one of three private loaders by paper source, and each
 * loader builds its own map. Every request runs on the IO scheduler and delivers to the Android
 * main thread, so observers may update UI. The class keeps no state, and each call starts an
 * independent request.
 */
package unnamed

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.QbankToolsEntity
import com.evdanix.qbank.bean.answer.CollectEntity
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.SingleSubmitEntity
import com.evdanix.qbank.bean.answer.SubmitEntity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class PaperRepository {
    /**
     * Loads the list-style sources -100 and -101. The service returns a WrongTopicNewsetEntity,
     * which TopicNewsetObserver repackages into a PaperEntity before it calls the caller's
     * callback, so callers get the same result type as from getTitles.
     */
    private fun getListTitles(
        id: String?,
        paperSource: Int,
        pageNum: Int,
        point: Long,
        classInfo: Map<String, Any?>?,
        type: Int,
        observer: QbankResponseCallback<PaperEntity>
    ) {
        val map = HashMap<String, Any?>()
        // A point of -1 means there is no point id, and then foreignId is left out of the request
        // entirely.
        if (point != -1L) {
            map["foreignId"] = point
        }
        map["id"] = id
        map["info"] = classInfo
        // Only -101 sends "SC"; -100, and any other value, sends "CT".
        map["mold"] = if (paperSource == -101) "SC" else "CT"
        map["pageNum"] = pageNum
        map["type"] = type
        QbankServiceFactory.getService().getNewsetData(map as HashMap<String, Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            //转换后在再次封装对象
            .subscribe(TopicNewsetObserver(observer))
    }

    /**
     * The paper source is sent under "type", and it also decides foreignId: source 1 sends the
     * class id and sources 4 and 9 send the exam id, both as strings. For example, source 4 with
     * exam id 12 sends foreignId "12"; other sources send no foreignId.
     */
    private fun getTitles(
        paperSource: Int,
        id: String?,
        modelType: Int,
        mClassId: Int,
        mExamId: Long,
        mClassInfo: Map<String, Any?>?,
        observer: Observer<BaseModle<PaperEntity>>
    ) {
        val map = HashMap<String, Any?>()
        val foreignId: String
        map["id"] = id
        map["modelType"] = modelType
        map["type"] = paperSource
        map["info"] = mClassInfo
        when (paperSource) {
            1 -> {
                foreignId = mClassId.toString()
                map["foreignId"] = foreignId
            }

            4, 9 -> {
                foreignId = mExamId.toString()
                map["foreignId"] = foreignId
            }
        }
        QbankServiceFactory.getService().getPaper(map as HashMap<String, Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun getTxjxTitles(
        txjxMap: HashMap<String, Any>,
        observer: Observer<BaseModle<PaperEntity>>
    ) {
        QbankServiceFactory.getService().getTxjxTitles(txjxMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun collect(collectEntity: CollectEntity, observer: Observer<BaseModle<Any>>) {
        QbankServiceFactory.getService().collect(collectEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun getPaper(
        mPaperSource: Int,
        mId: String?,
        mExamId: Long,
        modelType: Int,
        mClassId: Int,
        mClassInfo: Map<String, Any?>?,
        mTxjxMap: HashMap<String, Any>?,
        mPageNum: Int,
        mPointId: Long,
        mType: Int,
        observer: QbankResponseCallback<PaperEntity>,
    ) {
        // A source that matches no branch starts no request and never calls the observer. Source
        // 20 needs mTxjxMap, and a null map throws NullPointerException here before any request is
        // made.
        when (mPaperSource) {
            1, 2, 3, 4, 5, 12, 16,
            18,
            19,
            21,
            22,
            24,
            26,
            8, 9, 10 -> getTitles(mPaperSource, mId, modelType, mClassId, mExamId, mClassInfo, observer)
            //技巧训练
            20 -> getTxjxTitles(mTxjxMap!!, observer)
            //分类收藏 错题
            -100, -101 ->
                getListTitles(
                    mId, mPaperSource, mPageNum, mPointId, mClassInfo, mType, observer
                )
        }
    }

    /**
     * Requests the tool configuration for a single title id.
     */
    fun getToolsConfig(titleId: Long, observer: Observer<BaseModle<List<QbankToolsEntity>>>) {
        val map = HashMap<String, Any?>()
        map["titleId"] = titleId
        QbankServiceFactory.getService().tools(map as HashMap<String, Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Deletes a title from a wrong-question set. id and info go into the request only when they
     * are non-null, while mold is always "CT" whatever type is.
     */
    fun removeTitle(
        id: String?,
        classInfo: Map<String, Any?>?,
        type: Int,
        titleId: Long,
        observer: Observer<BaseModle<String>>
    ) {
        val map = HashMap<String, Any?>()
        id?.let {
            map["id"] = id
        }
        classInfo?.let {
            map["info"] = classInfo
        }
        map["mold"] = "CT"
        map["titleId"] = titleId
        map["type"] = type
        QbankServiceFactory.getService().delWrongSet(map as HashMap<String, Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Same threading as the other calls; the response type matches submit below.
     */
    fun singleSubmit(
        singleSubmitEntity: SingleSubmitEntity,
        observer: Observer<BaseModle<PaperEntity>>
    ) {
        QbankServiceFactory.getService().singleSubmits(singleSubmitEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun submit(submitEntity: SubmitEntity, observer: Observer<BaseModle<PaperEntity>>) {
        QbankServiceFactory.getService().submits(submitEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
