/*
 * Loads a user's wrong-answer questions page by page and merges them into the single LiveData
 * object `errorList`. Loaded titles are also stored as one paper in the `PaperManager` singleton.
 * `loadErrorList` passes the request to the repository, and the callback decides between replacing
 * and appending. `refresh` depends on state that a prior non-empty load stored in `PaperManager`:
 * the list params holding "d" and the current titles. `removeError` drops one entry after the
 * server confirms, and `addToErrors` uploads pending titles, with failures of each reported
 * separately.
 */
package com.evdanix.qbankbase.ui.qbanklist.viewmodle

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evdanix.qbankbase.utils.AnswerActionHelper
import com.evdanix.qbankbase.bean.EmptyVo
import com.evdanix.qbankbase.bean.ErrorListNewVo
import com.evdanix.qbankbase.bean.Paper
import com.evdanix.qbankbase.bean.Title
import com.evdanix.qbankbase.bean.TitleGroup
import com.evdanix.qbankbase.net.ApiException
import com.evdanix.qbankbase.net.ApiObserver
import com.evdanix.qbankbase.utils.PaperManager
import com.evdanix.qbankbase.ui.base.QbankBaseViewModel
import com.evdanix.qbankbase.ui.qbanklist.repository.ErrorListRepository

/**

 *  网络获取错题列表
 */

class QbankErrorListViewModle(application: Application) : QbankBaseViewModel(application) {
    /**
     * Set only by failed list loads; removal and upload failures use `deleteError` and `addError`.
     */
    var errorData: MutableLiveData<ApiException?> = MutableLiveData()
        private set
    private val repository = ErrorListRepository()

    /**
     * 错误列表数据
     */
    val errorList: MutableLiveData<ErrorListNewVo?> = MutableLiveData()
    /**
     * 删除列表失败
     */
    val deleteError: MutableLiveData<ApiException?> = MutableLiveData()
    /**
     * 添加列表失败
     */
    val addError: MutableLiveData<ApiException?> = MutableLiveData()
    /**
     * 添加需要展示的历史pageindex
     */
    val pageData: MutableLiveData<Int?> = MutableLiveData()

    /**
     * 获取加载题目信息数据列表
     */
    fun loadErrorList(jsonMap: HashMap<String, Any>, loadMore: Boolean) {
        fetchErrorList(jsonMap, loadMore)
    }

    /* *
     * 获取加载题目信息数据列表
     */
    private fun fetchErrorList(jsonMap: HashMap<String, Any>, loadMore: Boolean) {
        // When `loadMore` is true, the page is added to the existing object. For example, 15 held
        // plus 5 received gives 20 items and `moreDataSize` 5, while an empty page sets
        // `moreDataSize` to 0 to signal the end.
        repository.getErrorList(jsonMap, object : ApiObserver<ErrorListNewVo>() {
            override fun onError(exception: ApiException) {
                errorData.value= exception
            }

            override fun onSuccess(vo: ErrorListNewVo?) {
                if (vo != null) {
                    if (loadMore) {
                        // The block also runs when nothing is held, and the null-safe calls then
                        // drop the page and post null.
                        errorList.value.let {
                            it?.isLoadMore = true
                            if (vo.list != null && vo.list.size > 0) {
                                it?.list?.addAll(vo.list)
                                it?.moreDataSize = vo.list.size //加载条数
                                errorList.postValue(it)
                                // Saved only for non-empty pages, and `refresh` later parses "d"
                                // from these params.
                                PaperManager.getInstance().setListParams(jsonMap)
                                // The full merged list is stored. A missing or non-numeric "d"
                                // makes `parseInt` throw, because a missing key becomes the string
                                // "null".
                                it?.list?.let { list -> savePaper(list, Integer.parseInt(jsonMap["d"].toString())) }//保存历史
                            } else {
                                //没有更多数据了
                                it?.moreDataSize = 0
                                errorList.postValue(it)
                            }
                        }
                    } else {
                        // Without `loadMore`, the received object becomes the held value.
                        vo.isLoadMore = false
                        if (vo.list != null && vo.list.size > 0) {
                            vo.moreDataSize = vo.list.size //加载条数
                            PaperManager.getInstance().setListParams(jsonMap)
                            savePaper(vo.list, Integer.parseInt(jsonMap["d"].toString()))//保存历史
                        } else {
                            //没有更多数据了
                            vo.moreDataSize = 0
                        }
                        // Posted whether or not the page had items.
                        errorList.postValue(vo)
                    }
                }

            }
        })
    }

    /*  *
     * 刷新错题list
     */
    fun refresh() {
        // A non-empty pending map means titles are waiting to be uploaded; otherwise the list is
        // restored from `PaperManager`.
        val list = PaperManager.getInstance().pendingTitleMap
        if (list == null || list.isEmpty()) {
            errorList.value.let {
                // Edits the held object in place without posting it; only `pageData` notifies
                // observers.
                it?.list?.clear()
                it?.list?.addAll(PaperManager.getInstance().titles)
                it?.isLoadMore = false
                it?.moreDataSize = PaperManager.getInstance().titles.size
                pageData.postValue(Integer.parseInt(PaperManager.getInstance().listParams["d"].toString()))
            }
        } else {
            val reportMapList = ArrayList<HashMap<String, Any>>()
            // A null value in the pending map throws at `!!`.
            list.forEach { _, value ->
                val valueMap = value as HashMap<String, Any>?
                reportMapList.add(valueMap!!)
            }
            // Upload success leaves `errorList` unchanged.
            addToErrors(reportMapList)
        }
    }

    /* *
     * 删除错题
     */
    fun removeError(jsonMap: HashMap<String, Any>, position: Int) {
        // On success, `position` must be a valid index into the held list, or `removeAt` throws.
        repository.deleteErrorTitle(jsonMap, object : ApiObserver<EmptyVo>() {
            override fun onError(exception: ApiException) {
                deleteError.value = exception
            }

            override fun onSuccess(vo: EmptyVo?) {
                errorList.value.let {
                    it?.isLoadMore = true
                    // -1 marks this update as a deletion rather than a loaded page.
                    it?.moreDataSize = -1 //加载条数
                    it?.list?.removeAt(position)
                    errorList.postValue(it)
                }
            }
        })
    }

    /**
     * 添加错题
     */
    fun addToErrors(titles: List<HashMap<String, Any>>) {
        // Only failures are surfaced; success does nothing.
        repository.addErrorTitles(titles, object : ApiObserver<EmptyVo>() {
            override fun onSuccess(vo: EmptyVo?) {
            }

            override fun onError(exception: ApiException) {
                addError.value = exception
            }
        })
    }

    /**
     * 存储错题信息
     */
    fun savePaper(titles: List<Title>,i: Int) {
        // Builds one paper containing a single group of all titles, with `titleSum` equal to the
        // list size and `pageIndex` taken from the caller's "d" value.
        val paper = Paper<TitleGroup>()
        paper.paperId = 6.toString()
        paper.paperType = AnswerActionHelper.getPaperType(6)
        paper.paperName = "错题集"
        paper.paperState = 0
        paper.pageIndex = i
        paper.titleSum = titles.size
        val titleGroups = ArrayList<TitleGroup>()
        val titleGroup = TitleGroup()
        titleGroup.titles = titles
        titleGroups.add(titleGroup)
        paper.titleGroups = titleGroups
        PaperManager.getInstance().setPaper(paper)
    }
}
