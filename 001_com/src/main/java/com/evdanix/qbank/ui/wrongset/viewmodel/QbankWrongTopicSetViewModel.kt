/*
 * Builds request parameter maps for the wrong-question set and the favourites folder, passes each
 * to QbankWrongTopicSetModel with a callback, and publishes the outcome into the LiveData fields
 * the UI observes. Every callback follows the status codes in the class doc: 2 shows a loading
 * indicator, 1 hides it and posts the data, and 0 hides it and posts an empty string, null or
 * false. Wrong-question and favourites variants share the same model calls and differ mainly in
 * the "CT" or "SC" value they send and the LiveData they write. A level-0 close also sets isNoData
 * and isDataLivaData, so observers of those flags depend on that call finishing.
 */
package com.evdanix.qbank.ui.wrongset.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.ExportPdfVo
import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity
import com.evdanix.qbank.bean.points.TestingPointsEntity
import unnamed.QbankWrongTopicSetModel
import unnamed.Resource
import unnamed.QbankResponseCallback

/**
 * desc： 错题列表
 * resource.status: 2 加载中 1 成功 0 失败
 */
class QbankWrongTopicSetViewModel : QbankBaseViewModel() {

    //错题列表
    var qbankWrongTopicSetModel: QbankWrongTopicSetModel = QbankWrongTopicSetModel()
    //错题列表
    var qbankWrongTopicSetOneLiveData: MutableLiveData<ArrayList<TestingPointsEntity>> = MutableLiveData()
    //收藏夹目录
    var qbankCollectSetOneLiveData: MutableLiveData<ArrayList<TestingPointsEntity>> = MutableLiveData()
    //错题列表全部
    var qbankWrongTopicSetAllCloseLiveData: MutableLiveData<String> = MutableLiveData()
    //收藏夹全部
    var qbankCollectAllCloseLiveData: MutableLiveData<String> = MutableLiveData()
    //错题列表一级
    var qbankWrongTopicSetOneCloseLiveData: MutableLiveData<String> = MutableLiveData()
    //收藏夹一级
    var qbankCollectOneCloseLiveData: MutableLiveData<String> = MutableLiveData()
    //错题列表二级
    var qbankWrongTopicSetTwoCloseLiveData: MutableLiveData<String> = MutableLiveData()
    //收藏夹二级
    var qbankCollectTwoCloseLiveData: MutableLiveData<String> = MutableLiveData()
    //错题列表三级
    var qbankWrongTopicSetThreeCloseLiveData: MutableLiveData<String> = MutableLiveData()
    //收藏夹三级
    var qbankCollectThreeCloseLiveData: MutableLiveData<String> = MutableLiveData()
    //错题有序刷题
    var qbankWrongNewsetLivaData: MutableLiveData<WrongTopicNewsetEntity> = MutableLiveData()
    //错题乱序刷题
    var qbankWrongRandomLivaData: MutableLiveData<WrongTopicNewsetEntity> = MutableLiveData()
    //收藏夹刷题
    var qbankCollectNewsetLivaData: MutableLiveData<WrongTopicNewsetEntity> = MutableLiveData()
    //请求模考章节数据
    var requestModelPointLivaData: MutableLiveData<Boolean> = MutableLiveData()
    //请求错题传参
    var isDataLivaData: MutableLiveData<Boolean> = MutableLiveData()
    //是否导出
    var qbankExportedPdflivaData: MutableLiveData<Boolean> = MutableLiveData()
    //导出pdf
    var exportPdfLiveData: MutableLiveData<ExportPdfVo> = MutableLiveData()

    /**
     * Set to true only in the level-0 success branch of the two close methods, at the same time as
     * isDataLivaData is set to false.
     */
    var isNoData: Boolean = true

    /**
     * 改变错题导出状态
     */
    fun changeErrorExportedState(state: Boolean) {
        // Assigning through value calls LiveData setValue, which notifies active observers at once
        // and must be called on the main thread.
        qbankExportedPdflivaData.value = state
    }

    /**
     * 关闭收藏夹数据
     */
    fun closeCollectData(subId: Long, errorId: Long, thisLevel: Int, titleId: Long, type: Int,
                         info: HashMap<String, Any>) {
        // Optional keys go in only when their condition holds: titleId and foreignId only when
        // positive, and info only when type is 18. For example, subId 5, errorId 0, titleId 9 and
        // type 3 give {id=5, type=3, titleId=9, mold=SC}, with no foreignId or info.
        val map = HashMap<String, Any>()
        map["id"] = subId
        map["type"] = type
        if (titleId > 0) {
            map["titleId"] = titleId
        }
        map["mold"] = "SC"
        if (type == 18) {
            map["info"] = info
        }
        if (errorId > 0) {
            map["foreignId"] = errorId
        }
        // Uses the same model call as closeWrongTopicData; the two requests differ only in mold.
        qbankWrongTopicSetModel.closeWrongTopicData(map, object : QbankResponseCallback<String>() {
            // A null resource matches no branch, so nothing is posted and the loading indicator is
            // left as it is.
            override fun onResponse(resource: Resource<String>?) {
                when {
                    // This loader is the non-cancellable one, while the fetch methods below use
                    // showLoadingProgressAllowCancel.
                    resource?.status == 2 -> showLoadingProgress()
                    resource?.status == 1 -> {
                        hideLoadingProgress()
                        // A thisLevel outside 0 to 3 still hides the loader but posts nothing, so
                        // no observer is told that the request finished.
                        when (thisLevel) {
                            0 -> {
                                // resource?.data can be null here, so observers of this string
                                // must accept null on success.
                                qbankCollectAllCloseLiveData.value = resource?.data
                                // Only the whole-folder close (level 0) changes these two flags;
                                // levels 1 to 3 post only their own result.
                                isNoData = true
                                isDataLivaData.value = false
                            }
                            1 -> qbankCollectOneCloseLiveData.value = resource?.data
                            2 -> qbankCollectTwoCloseLiveData.value = resource?.data
                            3 -> qbankCollectThreeCloseLiveData.value = resource?.data
                        }
                    }
                    resource?.status == 0 -> {
                        hideLoadingProgress()
                        when (thisLevel) {
                            // On failure an empty string is posted instead of null, on the
                            // LiveData that matches the requested level.
                            0 -> qbankCollectAllCloseLiveData.value = ""
                            1 -> qbankCollectOneCloseLiveData.value = ""
                            2 -> qbankCollectTwoCloseLiveData.value = ""
                            3 -> qbankCollectThreeCloseLiveData.value = ""
                        }
                    }
                }
            }
        })
    }

    /**
     * 关闭错题数据
     */
    fun closeWrongTopicData(subId: Long, errorId: Long, thisLevel: Int, titleId: Long, type: Int,
                            info: HashMap<String, Any>) {
        // Builds the same parameters as closeCollectData, with mold "CT", so the same positive
        // checks and the type 18 rule apply.
        val map = HashMap<String, Any>()
        map["id"] = subId
        map["type"] = type
        if (titleId > 0) {
            map["titleId"] = titleId
        }
        map["mold"] = "CT"
        if (type == 18) {
            map["info"] = info
        }
        if (errorId > 0) {
            map["foreignId"] = errorId
        }
        // Results go to the wrong-question close LiveData fields, so the favourites observers are
        // not triggered by this request.
        qbankWrongTopicSetModel.closeWrongTopicData(map, object : QbankResponseCallback<String>() {
            override fun onResponse(resource: Resource<String>?) {
                when {
                    resource?.status == 2 -> showLoadingProgress()
                    resource?.status == 1 -> {
                        hideLoadingProgress()
                        when (thisLevel) {
                            0 -> {
                                qbankWrongTopicSetAllCloseLiveData.value = resource?.data
                                isNoData = true
                                isDataLivaData.value = false
                            }
                            1 -> qbankWrongTopicSetOneCloseLiveData.value = resource?.data
                            2 -> qbankWrongTopicSetTwoCloseLiveData.value = resource?.data
                            3 -> qbankWrongTopicSetThreeCloseLiveData.value = resource?.data
                        }
                    }
                    resource?.status == 0 -> {
                        hideLoadingProgress()
                        when (thisLevel) {
                            0 -> qbankWrongTopicSetAllCloseLiveData.value = ""
                            1 -> qbankWrongTopicSetOneCloseLiveData.value = ""
                            2 -> qbankWrongTopicSetTwoCloseLiveData.value = ""
                            3 -> qbankWrongTopicSetThreeCloseLiveData.value = ""
                        }
                    }
                }
            }
        })
    }

    /**
     * 获取收藏夹目录
     */
    fun getCollectSetData(subId: Long, errorId: Long, thisLevel: Int) {
        // The list request puts the set code under "type", not "mold", and sends errorId as
        // pointId only when it is positive, so 0 asks for the top of the tree.
        val map = HashMap<String, Any>()
        map["subId"] = subId
        map["type"] = "SC"
        if (errorId > 0) {
            map["pointId"] = errorId
        }
        qbankWrongTopicSetModel.getWrongSetData(map, object : QbankResponseCallback<ArrayList<TestingPointsEntity>>() {
            override fun onResponse(resource: Resource<ArrayList<TestingPointsEntity>>?) {
                when {
                    resource?.status == 2 -> showLoadingProgressAllowCancel()
                    resource?.status == 1 -> {
                        hideLoadingProgress()
                        showContentView()
                        // Only level 0 posts a result. For any other level the loader is hidden
                        // and the content view is shown, but no value is posted.
                        when (thisLevel) {
                            //列表一级
                            0 -> qbankCollectSetOneLiveData.value = resource?.data
                        }
                    }
                    resource?.status == 0 -> {
                        hideLoadingProgress()
                        // Unlike the success branch, failure posts null whatever thisLevel is, so
                        // observers must treat null as an error.
                        qbankCollectSetOneLiveData.value = null
                    }
                }
            }
        })
    }

    /**
     * 获取模考章节
     */
    fun getModelPointData(subId: Long) {
        // Only subId is sent, and the answer is used as a Boolean flag.
        val map = HashMap<String, Any>()
        map["subId"] = subId
        qbankWrongTopicSetModel.getModelPointData(map, object : QbankResponseCallback<Boolean>() {
            override fun onResponse(resource: Resource<Boolean>?) {
                when {
                    resource?.status == 2 -> showLoadingProgressAllowCancel()
                    resource?.status == 1 -> {
                        hideLoadingProgress()
                        // A successful response with no data posts null, which is different from
                        // the explicit false posted on failure.
                        requestModelPointLivaData.value = resource?.data
                    }
                    resource?.status == 0 -> {
                        hideLoadingProgress()
                        requestModelPointLivaData.value = false
                    }
                }
            }
        })
    }

    /**
     * 获取导出pdf
     */
    fun exportPdf(subId: Long, points: String) {
        // pointIds is sent as a single string exactly as the caller built it; no joining or
        // checking is done here.
        val map = HashMap<String, Any>()
        map["subId"] = subId
        map["pointIds"] = points
        qbankWrongTopicSetModel.exportPdf(map, object : QbankResponseCallback<ExportPdfVo>() {
            override fun onResponse(resource: Resource<ExportPdfVo>?) {
                when {
                    resource?.status == 2 -> showLoadingProgressAllowCancel()
                    resource?.status == 1 -> {
                        hideLoadingProgress()
                        // Failure posts null, so a null ExportPdfVo means the export failed or
                        // returned nothing.
                        exportPdfLiveData.value = resource?.data
                    }
                    resource?.status == 0 -> {
                        hideLoadingProgress()
                        exportPdfLiveData.value = null
                    }
                }
            }
        })
    }

    /**
     * 收藏夹刷题
     * pageNum:当前页
     * mold:刷题类型(SC收藏夹)
     * type: 导入错题时用18
     */
    fun getCollectData(subId: Long, pageNum: Int, pageSize: Int, type: Int,
                       info: HashMap<String, Any>) {
        // Unlike the two wrong-question practice requests, this map has no "upset" key; info is
        // added only when type is 18.
        val map = HashMap<String, Any>()
        map["id"] = subId
        map["mold"] = "SC"
        map["pageNum"] = pageNum
        map["type"] = type
        map["pageSize"] = pageSize
        if (type == 18) {
            map["info"] = info
        }
        qbankWrongTopicSetModel.getNewsetData(map, object : QbankResponseCallback<WrongTopicNewsetEntity>() {
            override fun onResponse(resource: Resource<WrongTopicNewsetEntity>?) {
                when {
                    resource?.status == 2 -> showLoadingProgressAllowCancel()
                    resource?.status == 1 -> {
                        hideLoadingProgress()
                        showContentView()
                        // Writes to its own LiveData, so a favourites practice load never reaches
                        // the wrong-question practice observers.
                        qbankCollectNewsetLivaData.value = resource?.data
                    }
                    resource?.status == 0 -> {
                        hideLoadingProgress()
                        qbankCollectNewsetLivaData.value = null
                    }
                }
            }
        })
    }

    /**
     * 错题有序刷题
     * pageNum:当前页
     * mold:刷题类型(CT错题集)
     * upset: 0有序
     * type: 导入错题时用18
     */
    fun getNewsetData(subId: Long, pageNum: Int, pageSize: Int, type: Int,
                      info: HashMap<String, Any>) {
        val map = HashMap<String, Any>()
        map["id"] = subId
        map["mold"] = "CT"
        map["pageNum"] = pageNum
        map["type"] = type
        map["pageSize"] = pageSize
        // Per the method doc, 0 asks for the questions in order; this is the only difference from
        // getRandomData apart from the target LiveData.
        map["upset"] = 0
        if (type == 18) {
            map["info"] = info
        }
        qbankWrongTopicSetModel.getNewsetData(map, object : QbankResponseCallback<WrongTopicNewsetEntity>() {
            override fun onResponse(resource: Resource<WrongTopicNewsetEntity>?) {
                when {
                    resource?.status == 2 -> showLoadingProgressAllowCancel()
                    resource?.status == 1 -> {
                        hideLoadingProgress()
                        showContentView()
                        // Ordered and random results are kept in separate LiveData fields, so a
                        // pending random load cannot overwrite an ordered page.
                        qbankWrongNewsetLivaData.value = resource?.data
                    }
                    resource?.status == 0 -> {
                        hideLoadingProgress()
                        qbankWrongNewsetLivaData.value = null
                    }
                }
            }
        })
    }

    /**
     * 错题乱序刷题
     * pageNum:当前页
     * mold:刷题类型(CT错题集)
     * upset: 1乱序
     * type: 导入错题时用18
     */
    fun getRandomData(subId: Long, pageNum: Int, pageSize: Int, type: Int,
                      info: HashMap<String, Any>) {
        val map = HashMap<String, Any>()
        map["id"] = subId
        map["mold"] = "CT"
        map["pageNum"] = pageNum
        map["type"] = type
        map["pageSize"] = pageSize
        // 1 asks for shuffled order per the method doc; paging still comes from pageNum and
        // pageSize.
        map["upset"] = 1
        if (type == 18) {
            map["info"] = info
        }
        qbankWrongTopicSetModel.getNewsetData(map, object : QbankResponseCallback<WrongTopicNewsetEntity>() {
            override fun onResponse(resource: Resource<WrongTopicNewsetEntity>?) {
                when {
                    resource?.status == 2 -> showLoadingProgressAllowCancel()
                    resource?.status == 1 -> {
                        hideLoadingProgress()
                        showContentView()
                        // A failed load posts null here, which observers must handle in the same
                        // way as a successful response with no data.
                        qbankWrongRandomLivaData.value = resource?.data
                    }
                    resource?.status == 0 -> {
                        hideLoadingProgress()
                        qbankWrongRandomLivaData.value = null
                    }
                }
            }
        })
    }

    /**
     * 获取错题列表
     */
    fun getWrongSetData(subId: Long, errorId: Long, thisLevel: Int, isFilter: Int = 0) {
        // isFilter defaults to 0 and is always sent, unlike in getCollectSetData, which has no
        // such key.
        val map = HashMap<String, Any>()
        map["subId"] = subId
        map["type"] = "CT"
        map["isFilter"] = isFilter
        if (errorId > 0) {
            map["pointId"] = errorId
        }
        qbankWrongTopicSetModel.getWrongSetData(map, object : QbankResponseCallback<ArrayList<TestingPointsEntity>>() {
            override fun onResponse(resource: Resource<ArrayList<TestingPointsEntity>>?) {
                when {
                    resource?.status == 2 -> showLoadingProgressAllowCancel()
                    resource?.status == 1 -> {
                        hideLoadingProgress()
                        showContentView()
                        // As in getCollectSetData, only level 0 publishes data, but a failure
                        // posts null at every level.
                        when (thisLevel) {
                            //列表一级
                            0 -> qbankWrongTopicSetOneLiveData.value = resource?.data
                        }
                    }
                    resource?.status == 0 -> {
                        hideLoadingProgress()
                        qbankWrongTopicSetOneLiveData.value = null
                    }
                }
            }
        })
    }
}
