/*
 * Loads a user's collected questions page by page and keeps them in one LiveData object,
 * `collectList`. It also records the loaded questions as a single paper in the `PaperManager`
 * singleton. `loadCollectList` hands the request to the repository, and the callback either
 * replaces the held object or appends to it. `refresh` then works from state that an earlier
 * non-empty load stored in `PaperManager`: the saved list params with key "d" and the current
 * titles. `deleteCollect` and `addToCollect` report failures through their own LiveData fields.
 */
package com.evdanix.qbankbase.ui.qbanklist.viewmodle

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evdanix.qbankbase.utils.AnswerActionHelper
import com.evdanix.qbankbase.bean.CollectListNewVo
import com.evdanix.qbankbase.bean.Paper
import com.evdanix.qbankbase.bean.Title
import com.evdanix.qbankbase.bean.TitleGroup
import com.evdanix.qbankbase.net.ApiException
import com.evdanix.qbankbase.net.ApiObserver
import com.evdanix.qbankbase.utils.PaperManager
import com.evdanix.qbankbase.ui.base.QbankBaseViewModel
import com.evdanix.qbankbase.ui.qbanklist.repository.CollectListRepository

/**

 *  网络获取收藏列表
 */

class QbankCollectListViewModle(application: Application) : QbankBaseViewModel(application) {
    /**
     * Receives only list-load failures; delete and add failures go to `deleteError` and
     * `addError`.
     */
    var errorData: MutableLiveData<ApiException?> = MutableLiveData()
        private set
    private val repository = CollectListRepository()

    /**
     * 收藏列表数据
     */
    val collectList: MutableLiveData<CollectListNewVo?> = MutableLiveData()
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
    fun loadCollectList(jsonMap: HashMap<String, Any>, loadMore: Boolean) {
        fetchCollectList(jsonMap, loadMore)
    }

    /**
     * 获取加载题目信息数据列表
     */
    private fun fetchCollectList(jsonMap: HashMap<String, Any>, loadMore: Boolean) {
        // With `loadMore`, the new page is appended to the object already held rather than
        // replacing it, and `moreDataSize` carries the page size. For example, holding 20 items
        // and receiving 10 leaves 30 items with `moreDataSize` 10; an empty page sets it to 0.
        repository.getCollectList(jsonMap, object : ApiObserver<CollectListNewVo>() {
            override fun onError(exception: ApiException) {
                errorData.value = exception
            }

            override fun onSuccess(vo: CollectListNewVo?) {
                if (vo != null) {
                    if (loadMore) {
                        // `let` without `?.` runs even when nothing was loaded yet; every access
                        // inside is then null-safe, so the page is dropped and null is posted.
                        collectList.value.let {
                            it?.isLoadMore = true
                            if (vo.list != null && vo.list.size > 0) {
                                it?.list?.addAll(vo.list)
                                it?.moreDataSize = vo.list.size //加载条数
                                collectList.postValue(it)
                                // List params are stored only when a page had items, so `refresh`
                                // later reads the "d" value of the last non-empty page.
                                PaperManager.getInstance().setListParams(jsonMap)
                                // The whole accumulated list is saved, not just the new page.
                                // `parseInt` throws if "d" is missing or not numeric, since a
                                // missing key becomes the string "null".
                                it?.list?.let { held -> savePaper(held, Integer.parseInt(jsonMap["d"].toString())) }//保存历史
                            } else {
                                //没有更多数据了
                                it?.moreDataSize = 0
                                collectList.postValue(it)
                            }
                        }
                    } else {
                        // A first load replaces the held object entirely.
                        vo.isLoadMore = false
                        if (vo.list != null && vo.list.size > 0) {
                            vo.moreDataSize = vo.list.size //加载条数
                            PaperManager.getInstance().setListParams(jsonMap)
                            savePaper(vo.list, Integer.parseInt(jsonMap["d"].toString()))//保存历史
                        } else {
                            //没有更多数据了
                            vo.moreDataSize = 0
                        }
                        // Posted even when empty, so the UI can see `moreDataSize` 0.
                        collectList.postValue(vo)
                    }
                }

            }
        })
    }

    /* *
     * 刷新收藏list
     */
    fun refresh() {
        // With no pending titles, the held list is rebuilt in place from `PaperManager` titles;
        // otherwise the pending entries are uploaded instead.
        val list = PaperManager.getInstance().pendingTitleMap
        if (list == null || list.isEmpty()) {
            collectList.value.let {
                // The held object is changed without posting `collectList`, so observers are told
                // only through `pageData`.
                it?.list?.clear()
                it?.list?.addAll(PaperManager.getInstance().titles)
                it?.isLoadMore = false
                it?.moreDataSize = PaperManager.getInstance().titles.size
                pageData.postValue(Integer.parseInt(PaperManager.getInstance().listParams["d"].toString()))
            }
        } else {
            val reportMapList = ArrayList<HashMap<String, Any>>()
            // Each value is cast to a map; a null value throws at `!!`.
            list.forEach { _, value ->
                val valueMap = value as HashMap<String, Any>?
                reportMapList.add(valueMap!!)
            }
            // Its success callback does nothing, so the list is not reloaded after upload.
            addToCollect(reportMapList)
        }
    }

    /**
     * 删除收藏
     */
    fun deleteCollect(jsonMap: HashMap<String, Any>, position: Int) {
        // `position` must index the currently held list, or `removeAt` throws.
        repository.deleteCollect(jsonMap, object : ApiObserver<Any>() {
            override fun onError(exception: ApiException) {
                deleteError.value = exception
            }

            override fun onSuccess(vo: Any?) {
                collectList.value.let {
                    it?.isLoadMore = true
                    // -1 tells the UI this update is a removal, not a newly loaded page.
                    it?.moreDataSize = -1 //加载条数
                    it?.list?.removeAt(position)
                    collectList.postValue(it)
                }
            }
        })
    }

    /**
     * 添加收藏
     */
    fun addToCollect(titles: List<HashMap<String, Any>>) {
        repository.addCollects(titles, object : ApiObserver<Any>() {
            override fun onError(exception: ApiException) {
                addError.value = exception
            }
            override fun onSuccess(vo: Any) {

            }
        })
    }

    /* *
     * 存储收藏夹题目
     */
    fun savePaper(titles: List<Title>,i: Int) {
        // Wraps all titles in one `TitleGroup`, so `titleSum` equals the list size and `pageIndex`
        // is the caller's "d" value.
        val paper = Paper<TitleGroup>()
        paper.paperId = 7.toString()
        paper.paperType = AnswerActionHelper.getPaperType(7)
        paper.paperName = "收藏夹"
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
