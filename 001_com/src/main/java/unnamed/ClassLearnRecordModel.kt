/*
 * Builds the data behind the learning-record lists: it labels list positions as recent-week or
 * earlier, reads local video watch history, and fetches homework and question-bank records over
 * the network. The network methods get an AiClassApi from ServiceGenerator, apply
 * RxSchedulers.compose, and subscribe a nested observer that passes results to an
 * MVPModelCallbacks. Homework results go through homeworkList, which merges the regular and AI
 * lists, stamps each item with a parsed dotime and sorts the items newest first with comp.
 * Question-bank results reach the callback unchanged.
 */
package unnamed

import com.evdanix.ai_class.api.AiClassApi
import com.evdanix.ai_class.entity.ClassLearnHWBean
import com.evdanix.ai_class.entity.ClassLearnHWorkBean
import com.evdanix.ai_class.entity.ClassLearnTkuBean
import com.evdanix.ai_class.entity.VideoRecordingBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.duiavideomiddle.bean.UploadBean

import java.util.Collections

/**
 *课中学习记录mode
 */
class ClassLearnRecordModel {
    /******课程记录相关 */
    fun getCourseRecord() {
    }

    /******视频上课记录相关 */

    private val latelyWeekTime: Long
        get() = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000

    /**
     * 给相对应的位置加标签
     *
     * @param list 数据集合
     * @return 储存的是position，type。type分为两种值：近一周;更早;
     */
    fun getVideoItemDecoration(list: List<*>): HashMap<Int, String> {
        // Maps list position to header label, with at most two entries: position 0, and also the
        // first older item's position when the first item is recent.
        val index = HashMap<Int, String>()
        // The cutoff is now minus 604,800,000 ms (7 × 24 × 60 × 60 × 1000, which still fits in an
        // Int); items at or after it count as the last week.
        val sevenDaysAgo = latelyWeekTime
        var result = 0
        if (list.size > 0) {
            // The first element's type picks the branch, and every element is then cast to that
            // type, so the list must hold a single bean type; an empty list or any other type
            // returns an empty map.
            if (list[0] is UploadBean) {
                // Example with times [now, now-2 days, now-9 days, now-10 days]: position 0 gets
                // the recent label, the loop stops at the third item, and 2 gets the earlier
                // label. If the first item is older than the cutoff, only 0 is labelled earlier.
                // Because just the first older item is marked, the split assumes newest-first
                // order.
                if ((list[0] as UploadBean).updateTime >= sevenDaysAgo) {
                    index[0] = "近一周"

                    for (`object` in list) {
                        if ((`object` as UploadBean).updateTime < sevenDaysAgo) {
                            // lastIndexOf compares with equals, so the stored position is that of
                            // the last element equal to this one.
                            result = list.lastIndexOf(`object`)
                            index[result] = "更早"
                            break
                        }
                    }
                } else {
                    result = 0
                    index[result] = "更早"
                }
            } else if (list[0] is VideoRecordingBean) {
                if ((list[0] as VideoRecordingBean).getUpdateTime() >= sevenDaysAgo) {
                    index[0] = "近一周"

                    for (`object` in list) {
                        if ((`object` as VideoRecordingBean).getUpdateTime() < sevenDaysAgo) {
                            result = list.lastIndexOf(`object`)
                            index[result] = "更早"
                            break
                        }
                    }
                } else {
                    result = 0
                    index[result] = "更早"
                }

            } else if (list[0] is ClassLearnHWorkBean) {
                // Homework and question-bank beans carry a "yyyy-MM-dd HH:mm:ss" text time, which
                // date2Long parses before the comparison with the cutoff.
                if (DateTimeUtils.date2Long((list[0] as ClassLearnHWorkBean).getDoTitleTime(), "yyyy-MM-dd HH:mm:ss") >= sevenDaysAgo) {
                    index[0] = "近一周"

                    for (`object` in list) {
                        if (DateTimeUtils.date2Long((`object` as ClassLearnHWorkBean).getDoTitleTime(), "yyyy-MM-dd HH:mm:ss") < sevenDaysAgo) {
                            result = list.lastIndexOf(`object`)
                            index[result] = "更早"
                            break
                        }
                    }
                } else {
                    result = 0
                    index[result] = "更早"
                }

            } else if (list[0] is ClassLearnTkuBean) {
                if (DateTimeUtils.date2Long((list[0] as ClassLearnTkuBean).doTitleTime, "yyyy-MM-dd HH:mm:ss") >= sevenDaysAgo) {
                    index[0] = "近一周"

                    for (`object` in list) {
                        if (DateTimeUtils.date2Long((`object` as ClassLearnTkuBean).doTitleTime, "yyyy-MM-dd HH:mm:ss") < sevenDaysAgo) {
                            result = list.lastIndexOf(`object`)
                            index[result] = "更早"
                            break
                        }
                    }
                } else {
                    result = 0
                    index[result] = "更早"
                }
            }
        }
        return index
    }

    /**
     * 给RecyclerViewHeader加数据
     */
    fun getCourseItemDecoration() {

    }

    /**
     * A null watch history from VideoTransferHelper becomes an empty list, so callers never
     * receive null.
     */
    fun getVideoRecord(skuId: Int): List<UploadBean> {
        val historyArray = VideoTransferHelper.getInstance().getVideoWatchInfo(50, skuId) ?: return ArrayList()
        return historyArray
    }




    /*************************************作业和题库记录********************************************/
    /**
     * 作业集合排序规则
     */
    var comp: Comparator<ClassLearnHWorkBean> = DoTimeComparator()

    class DoTimeComparator : Comparator<ClassLearnHWorkBean> {
        // Sorts by dotime descending, so 300 comes before 100, and equal values compare as 0.
        override fun compare(o1: ClassLearnHWorkBean, o2: ClassLearnHWorkBean): Int {
            return if (o1.dotime > o2.dotime) -1 else if (o1.dotime == o2.dotime) 0 else if (o1.dotime < o2.dotime) 1  else 0
        }
    }


    /**
     * 作业数据
     */
    fun getHomeWorkRecord(userId: Long, studentId: Long, skuId: Int, scheduleSerialNum: String,
                          classStudentId: Int, classId: Long, scheduleId: Long,
                          callback: MVPModelCallbacks<List<ClassLearnHWorkBean>>
    ) {
        // Each call subscribes a fresh HomeworkObserver that holds this model, so homeworkList and
        // whatever comp holds at that moment shape the response.
        ServiceGenerator.getService(AiClassApi::class.java)
                .homeWorkRecord(scheduleSerialNum, skuId, userId, classStudentId, classId, studentId, scheduleId)
                .compose(RxSchedulers.compose<ClassLearnHWBean>())
                .subscribe(HomeworkObserver(callback, this))
    }

    /**
     * 结果处理
     */
    internal class HomeworkObserver(private val callback: MVPModelCallbacks<List<ClassLearnHWorkBean>>, private val recordModel: ClassLearnRecordModel) : BaseObserver<ClassLearnHWBean>() {

        override fun onSuccess(t: ClassLearnHWBean) {
            callback.onSuccess(recordModel.homeworkList(t))
        }

        override fun onError(e: Throwable) {
            // The base handling runs first and the caller's callback second; onException follows
            // the same order.
            super.onError(e)
            callback.onError(e)
        }

        override fun onException(model: BaseModel<*>) {
            super.onException(model)
            callback.onException(model)
        }
    }

    /**
     * 解析数据
     */
    fun homeworkList(t: ClassLearnHWBean?): List<ClassLearnHWorkBean> {
        val timeSortmapHWKData = ArrayList<ClassLearnHWorkBean>()
        // A null response gives an empty list, and a null or empty list or ailist is skipped on
        // its own.
        if (t != null) {
            if (t.list != null && t.list.size > 0) {
                for (temp in t.list) {
                    temp.aItype = false
                    // dotime has to be set on every item before the sort, because comp compares
                    // dotime rather than the text time; regular items get aItype false and AI
                    // items get true.
                    temp.dotime = DateTimeUtils.date2Long(temp.doTitleTime, "yyyy-MM-dd HH:mm:ss")
                    timeSortmapHWKData.add(temp)
                }
            }
            if (t.ailist != null && t.ailist.size > 0) {
                //ai作业
                for (temp in t.ailist) {
                    temp.aItype = true
                    temp.dotime = DateTimeUtils.date2Long(temp.doTitleTime, "yyyy-MM-dd HH:mm:ss")
                    timeSortmapHWKData.add(temp)
                }
            }
        }
        //按时间排序
        Collections.sort(timeSortmapHWKData, comp)
        // Collections.sort is stable, so items with equal dotime keep their insertion order, with
        // regular homework ahead of AI homework.
        return timeSortmapHWKData
    }

    /****************************题库**********************************************/


    /**
     * 题库数据
     */
    fun getTikuRecord(skuId: Int, userId: Long, limit: Int, pageIndex: Int, callback: MVPModelCallbacks<List<ClassLearnTkuBean>>) {
        // TikuObserver passes the list, even a null one, straight to callback.onSuccess with no
        // sorting or parsing.
        ServiceGenerator.getService(AiClassApi::class.java)
                .recordOfDoing(skuId, userId, limit, pageIndex).compose(RxSchedulers.compose<List<ClassLearnTkuBean>>())
                .subscribe(TikuObserver(callback))
    }

    /**
     * 结果处理
     */
    internal class TikuObserver constructor(private val callback: MVPModelCallbacks<List<ClassLearnTkuBean>>) : BaseObserver<List<ClassLearnTkuBean>>() {

        override fun onError(e: Throwable) {
            super.onError(e)
            callback.onError(e)
        }

        override fun onException(model: BaseModel<*>) {
            super.onException(model)
            callback.onException(model)
        }

        override fun onSuccess(t: List<ClassLearnTkuBean>?) {
            callback.onSuccess(t)
        }
    }

}
