/*
 * Loads a course's chapter list in two stages. First it reads the stored course rows for the
 * class, groups them into chapters by chapter order and shows them at once. Then it asks the
 * network for the list and replaces what is shown. The caller supplies three callbacks
 * (showLoading, showContent and resetChapterBeans), and none of them is invoked after destory()
 * has been called. When a network result arrives and no stored data had been shown,
 * saveChapterData writes its courses to the database on a new thread.
 */
package unnamed

import com.evdanix.ai_class.api.AiClassApi
import com.evdanix.ai_class.dao.CourseBeanDao
import com.evdanix.ai_class.entity.ChapterBean
import com.evdanix.ai_class.entity.ChapterListEntity
import com.evdanix.ai_class.entity.CourseBean
import com.evdanix.ai_class.entity.LearnParamBean
import com.evdanix.ai_class.hepler.AiClassHelper
import com.evdanix.ai_class.hepler.DBHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.tencent.mars.xlog.Log

/**
 * 课程表数据处理
 */
class ChapterLoader(
    var showLoading: () -> Unit,
    var showContent: () ->Unit,
    var resetChapterBeans: (ArrayList<ChapterBean>?) -> Unit) {

    /**
     * Set by destory() and checked before every callback, including those from network responses
     * that arrive later; it does not cancel the request itself.
     */
    var isDestory = false
    fun destory() {
        this.isDestory = true
    }

    fun getChapterBeans(courseData: LearnParamBean) {
        // The if guards only showLoading(); the database query and the network request run even
        // after destory().
        if (!isDestory)
        showLoading()
        // True once stored chapters were shown; the network handlers use it to decide whether to
        // clear the list on failure and whether to save fetched data.
        var hasContent = false
        //先获取数据库数据，即时出来。然后重置ui。
        //然后如果走接口成功后，整个数据，重置ui
        val chapters = ArrayList<ChapterBean>()
        val queryBuilder = DBHelper.getInstance().daoSession.courseBeanDao.queryBuilder()
        // A nonzero auditClassId is the key, otherwise classId; e.g. auditClassId 0 and classId 57
        // query rows with ClassId 57.
        val condition1 =
            CourseBeanDao.Properties.ClassId.eq(if(courseData.auditClassId != 0) {
                courseData.auditClassId
            } else {
                courseData.classId
            })
        // Ascending chapter order keeps each chapter's rows adjacent, which the grouping loop
        // below relies on.
        val list = queryBuilder.where(condition1)
            .orderAsc(CourseBeanDao.Properties.ChapterOrder)
            .list()
        if (list.checkList()) {
            var chapterBean: ChapterBean? = null
            var chapterCourses: MutableList<CourseBean> = mutableListOf()
            // The -1 start value makes the first row open a new chapter, provided no stored row
            // has order -1.
            var chapterOrder = -1
            // Each change of chapterOrder closes the previous chapter and opens a new one; e.g.
            // orders [1,1,2] close chapter 1 with two courses at the third row and leave chapter 2
            // open.
            list.forEach {
                if (it.chapterOrder != chapterOrder) {
                    if (chapterBean!= null && chapterCourses.checkList()) {
                        // Courses inside a chapter are ordered by classOrder, not by their
                        // database order.
                        chapterCourses.sortWith(Comparator { x, y -> x.classOrder.compareTo(y.classOrder) })
                        chapterBean?.courseList = chapterCourses
                        chapters.add(chapterBean!!)
                    }
                    chapterBean = ChapterBean()
                    // Chapter name, purchase flag and id are copied from the first row of each
                    // group.
                    chapterBean?.run {
                        chapterName = it.chapterName
                        chapterIsBuy = it.chapterIsBuy
                        chapterId = it.chapterId
                    }
                    chapterOrder = it.chapterOrder
                    chapterCourses = mutableListOf()
                }
                chapterCourses.add(it)
            }
            // The loop only closes a chapter when the next one starts, so the last group is added
            // here.
            if (chapterBean != null && chapterCourses.checkList()) {
                chapterCourses.sortWith(Comparator { x, y -> x.classOrder.compareTo(y.classOrder) })
                chapterBean?.courseList = chapterCourses
                chapters.add(chapterBean!!)
            }
        }
        // The stored chapters are shown only when at least one chapter was built.
        if (chapters.checkList() && !isDestory) {
            hasContent = true
            showContent()
            resetChapterBeans(chapters)
        }

        // A nonzero audit id selects getOtherChapterList, which also sends that audit id.
        val isDUIABackClass = courseData.auditClassId != 0
        val api = ServiceGenerator.getService(AiClassApi::class.java)
        if (isDUIABackClass) {
            api.getOtherChapterList(
                courseData.auditClassId,
                courseData.classStudentId,
                courseData.classId,
                courseData.userId,
                courseData.studentId
            )
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<ChapterListEntity>() {
                    // The response is converted with the same audit id that keyed the database
                    // query. A nonempty result replaces the list and is saved only if nothing
                    // stored was shown. An empty result clears the list even if stored chapters
                    // were shown.
                    override fun onSuccess(chapterBeans: ChapterListEntity?) {
                        val otherchapterBeans =
                            AiClassHelper.handleChapterData(chapterBeans, courseData.auditClassId)
                        if (otherchapterBeans.checkList()) {
                            if (!isDestory) {
                                showContent()
                                resetChapterBeans(otherchapterBeans as ArrayList<ChapterBean>)
                                if (!hasContent)
                                    saveChapterData(otherchapterBeans)
                            }
                        } else {
                            if (!isDestory) {
                                showContent()
                                resetChapterBeans(null)
                            }
                        }
                    }

                    // On a request error the stored chapters stay on screen; without them the
                    // caller receives null.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (!isDestory){
                            showContent()
                            if (!hasContent)
                                resetChapterBeans(null)
                        }
                    }

                    // Handled the same way as onError.
                    override fun onException(model: BaseModel<*>?) {
                        super.onException(model)
                        if (!isDestory){
                            showContent()
                            if (!hasContent)
                                resetChapterBeans(null)
                        }
                    }
                })
        } else {
            // Same handling as the audit branch, with classId as the key.
            api.getChapterList(
                courseData.classStudentId,
                courseData.classId,
                courseData.userId,
                courseData.studentId
            )
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<ChapterListEntity>() {
                    override fun onSuccess(chapterBeans: ChapterListEntity?) {
                        val somechapterBeans =
                            AiClassHelper.handleChapterData(chapterBeans, courseData.classId)
                        if (somechapterBeans.checkList()) {
                            if (!isDestory){
                                showContent()
                                resetChapterBeans(somechapterBeans as ArrayList<ChapterBean>)
                                if (!hasContent)
                                    saveChapterData(somechapterBeans)
                            }
                        } else {
                            if (!isDestory){
                                showContent()
                                resetChapterBeans(null)
                            }
                        }
                    }

                    // On failure any stored chapters stay; otherwise the caller receives null.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (!isDestory){
                            showContent()
                            if (!hasContent)
                                resetChapterBeans(null)
                        }
                    }

                    override fun onException(model: BaseModel<*>?) {
                        super.onException(model)
                        if (!isDestory){
                            showContent()
                            if (!hasContent)
                                resetChapterBeans(null)
                        }
                    }
                })
        }
    }

    /**
     * Flattens every chapter's courses into one list, then on a new thread deletes rows whose
     * ClassId equals the first course's classId and inserts or replaces all courses, each step in
     * its own transaction. Only the first course's classId picks the rows to delete.
     */
    fun saveChapterData(chapterBeans: List<ChapterBean>) {
        if (chapterBeans.checkList()) {
            val courses: MutableList<CourseBean?> = java.util.ArrayList<CourseBean?>()
            chapterBeans.forEach { chapterBean ->
                if (chapterBean.courseList.checkList()) {
                    courses.addAll(chapterBean.courseList)
                }
            }
            if (courses.checkList()) {
                try {
                    //开启子线程存储数据
                    Thread {
                        // The safe calls make the thread do nothing if the session or DAO is null.
                        DBHelper.getInstance().daoSession?.courseBeanDao?.run {
                            deleteInTx(queryBuilder()
                                .where(CourseBeanDao.Properties.ClassId.eq(courses.get(0)!!.classId)).list()
                            )
                            insertOrReplaceInTx(courses)
                        }

                    }.start()

                } catch (e: java.lang.Exception) {
                    Log.e("LG", "课表数据插入数据库异常")
                }
            }
        }

    }

}
