/*
 * Runs one chapter-list request per getChapterBeans call and reports through the three callbacks
 * given at construction. showLoading runs before the request. On success, server error or failure
 * alike, showContent runs and then setChapters. The request goes through RxSchedulers.compose and
 * a BaseObserver, whose own onException and onError handling runs before the page is updated.
 */
package unnamed

import com.evdanix.ai_class.api.AiClassApi
import com.evdanix.ai_class.entity.ChapterBean
import com.evdanix.ai_class.entity.ChapterListEntity
import com.evdanix.ai_class.entity.LearnParamBean
import com.evdanix.ai_class.hepler.AiClassHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator

/**
 * Loads a class's chapters for the cache page (VideoAndPdfCacheActivity): the class's own chapter
 * list, or an audited class's (auditClassId set). The chapters go to setChapters, null when the
 * request fails or has none.
 */
class VideoPdfCachePresenter(
    private val showLoading: () -> Unit,
    private val showContent: () -> Unit,
    private val setChapters: (ArrayList<ChapterBean>?) -> Unit
) {

    fun getChapterBeans(param: LearnParamBean) {
        showLoading()
        val api = ServiceGenerator.getService(AiClassApi::class.java)
        // An auditClassId above zero picks the audited-class endpoint, which takes that id as well
        // as the usual four; zero or less uses the class's own list.
        val request = if (param.auditClassId > 0)
            api.getOtherChapterList(param.auditClassId, param.classStudentId, param.classId, param.userId, param.studentId)
        else
            api.getChapterList(param.classStudentId, param.classId, param.userId, param.studentId)
        // The same test picks the id handed to handleChapterData: auditClassId 12 with classId 5
        // gives 12, and auditClassId 0 with classId 5 gives 5.
        val classId = if (param.auditClassId > 0) param.auditClassId else param.classId
        request.compose(RxSchedulers.compose<ChapterListEntity>())
            .subscribe(object : BaseObserver<ChapterListEntity>() {
                override fun onSuccess(entity: ChapterListEntity?) {
                    showContent()
                    val list = if (entity == null) null else AiClassHelper.handleChapterData(entity, classId)
                    // The list is copied into a new ArrayList because setChapters takes that type.
                    // A null entity, or a null result from handleChapterData, reaches it as null.
                    setChapters(if (list == null) null else ArrayList(list))
                }

                override fun onException(baseModel: BaseModel<*>?) {
                    super.onException(baseModel)
                    showContent()
                    setChapters(null)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showContent()
                    setChapters(null)
                }
            })
    }
}
