/*
 * Loads pages of forum topics into a list view: startLoad picks one repository request from the
 * view's useWhere mode and fills in its arguments from cursors and filters that the view holds.
 * The view passed in is both the source of every request parameter (pageIndex, lastMinTopicId,
 * lastMinCollectId, keywords, filter ids) and the target of every result, placeholder and toast.
 * Each request's subscription is added to the view's disposables. Every response goes through one
 * shared success handler or one shared failure handler, and each handler ends by passing the same
 * list, or null, to the caller's onComplete. pullDownLoadMore, pullRefresh and reLoad all end in
 * startLoad, so whether a call fetches the first page or the next one depends only on the state
 * the view sets before the call.
 */
package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.getBaseModleNoInfo
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.tencent.mars.xlog.Log
import io.reactivex.disposables.Disposable

/**
 * Presenter for a multi-type topic list. It keeps no paging state of its own: every cursor is read
 * from iForumListRVView when a request is built, so the view must update pageIndex, lastMinTopicId
 * and the other cursors before it calls any load method.
 */
class ForumListPresenter : MultiItemLoadView {
    /**
     * The view this presenter serves. It supplies useWhere, the paging cursors and the current
     * datas, and it receives onDataChange, the placeholders and the toasts.
     */
    val iForumListRVView : UseWhereConfig
    /**
     * The view is fixed for the presenter's whole life; one presenter serves one list.
     */
    constructor(iForumListRVView:UseWhereConfig){
           this.iForumListRVView = iForumListRVView
    }
    /**
     * Nullable and mutable so it can be replaced. If it is null, every startLoad branch skips its
     * request through ?., so neither handler runs and onComplete is not called.
     */
    var topicListModule:ForumTopicListDataSource? = ForumTopicListRepository()
    companion object{
        // Log tag used by every error line in this class.
        val TAG = javaClass.simpleName
    }

    /**
     * Handles a failed request. If the call still delivered a non-empty list, that list is shown
     * and no error UI appears. Otherwise the throwable is sorted into one of four causes. On the
     * first page (pageIndex equal to ForumListRV.DEFAULT_PAGE_INDEX) a full placeholder replaces
     * the list. On a later page only a toast appears, so rows already loaded stay visible. A cause
     * that matches none of the four branches produces no visible feedback, but onComplete still
     * runs.
     */
    private fun onTopicListHttpApiFailure(datas:List<MultiItemEntity>?, t:Throwable, onComplete:((List<MultiItemEntity>?)->Unit)?){
        // Partial data that came with a failure counts as usable. It is pushed with false, whereas
        // the success path pushes with true, and the error is otherwise ignored.
        if (null!=datas&&datas.isNotEmpty()){
            // The second argument is false here and true in every onDataChange call made on
            // success.
            iForumListRVView.onDataChange(datas,false)
        }else{
            val failureCause = t.getHttpApiFailureCause()
            // No-info means the server had nothing to return. On page one that is an empty state;
            // on later pages it means the end of the list.
            if (failureCause==HttpApiWrongState.FAILURE_CAUSE_NO_INFO){
                // Example: with pageIndex at DEFAULT_PAGE_INDEX the no-data placeholder is shown;
                // one page later the same cause only shows the no-more-data toast.
                if (iForumListRVView.pageIndex== ForumListRV.DEFAULT_PAGE_INDEX){
                    iForumListRVView.showNoDataPlaceholder(t)
                }else{
                    iForumListRVView.showToast(iForumListRVView.mContext().getString(R.string.duia_base_no_more_data))
                }
            }else if (failureCause==HttpApiWrongState.FAILURE_CAUSE_NO_NET){
                // Only the no-network case clears the list before showing its placeholder. The
                // other first-page placeholders are shown without calling clearAllData here.
                if (iForumListRVView.pageIndex== ForumListRV.DEFAULT_PAGE_INDEX){
                    iForumListRVView.clearAllData()
                    iForumListRVView.showNoNetPlaceholder(t)
                }else{
                    iForumListRVView.showToast(iForumListRVView.mContext().getString(R.string.net_error_tip))
                }
            }else if (failureCause==HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE){
                if (iForumListRVView.pageIndex== ForumListRV.DEFAULT_PAGE_INDEX){
                    iForumListRVView.showWrongStatePlaceholder(t)
                }else{
                    // A server-side state error uses the server's stateInfo text for the toast
                    // when present, and falls back to the generic server-exception string when
                    // stateInfo is null.
                    iForumListRVView.showToast(t.getBaseModleNoInfo().stateInfo?:iForumListRVView.mContext().getString(R.string.mobile_wrong_server_exception))
                }
            }else if (failureCause==HttpApiWrongState.FAILURE_CAUSE_OHTHER){
                // The catch-all cause for errors that are not no-info, no-network or wrong-state.
                if (iForumListRVView.pageIndex== ForumListRV.DEFAULT_PAGE_INDEX){
                    iForumListRVView.showOtherWrongPlaceholder(t)
                }else{
                    iForumListRVView.showToast(iForumListRVView.mContext().getString(R.string.mobile_wrong_server_exception))
                }
            }
        }
        // Runs on every failure path, including the silent one, and receives the original datas,
        // which may be null or the partial list shown above.
        onComplete?.invoke(datas)
    }

    /**
     * Handles a successful response. The list is always pushed to the view with true. An empty
     * list is then treated like no-info: a placeholder on the first page, a no-more-data toast on
     * later pages. The lists from the callbacks are lists of topic subtypes; Kotlin's read-only
     * List is covariant, so they are accepted here as List<MultiItemEntity>.
     */
    private fun onTopicListHttpApiSuccsess(datas:List<MultiItemEntity>?, onComplete:((List<MultiItemEntity>?)->Unit)?){
        // A null body is turned into an empty mutable list so the view still gets a refresh
        // signal. The empty-state check below sits inside the non-null run block, so no
        // placeholder or toast follows a null result.
        if (null==datas){
            iForumListRVView.onDataChange(mutableListOf<MultiItemEntity>(),true)
        }
        // Runs only for a non-null list, because run is called through ?.
        datas?.run {
            iForumListRVView.onDataChange(this,true)
            if (this.isEmpty()){
                if (iForumListRVView.pageIndex== ForumListRV.DEFAULT_PAGE_INDEX){
                    // The placeholder method takes a Throwable, so one is made here only to
                    // describe the empty result.
                    iForumListRVView.showNoDataPlaceholder(Throwable("datas is null"))
                }else{
                    // Example: on page 3 the server returns [] and the user sees the no-more-data
                    // toast, while the rows from pages 1 and 2 stay in the list.
                    iForumListRVView.showToast(iForumListRVView.mContext().getString(R.string.duia_base_no_more_data))
                }
            }
        }
        // onComplete receives the raw datas, which is null when the body was null, not the empty
        // list that was pushed to the view.
        onComplete?.invoke(datas)
    }

    /**
     * Load-more and refresh run the same request. The view must advance its cursors (pageIndex,
     * lastMinTopicId, lastMinCollectId) before calling this, or the same page is fetched again.
     */
    override fun pullDownLoadMore(onComplete: ((List<MultiItemEntity>?) -> Unit)?) {
            startLoad(onComplete)
    }

    /**
     * Has the same body as load-more. For a refresh to return the first page, the view must reset
     * its cursors before calling this.
     */
    override fun pullRefresh(onComplete: ((List<MultiItemEntity>?) -> Unit)?) {
        startLoad(onComplete)
    }

    /**
     * Retrying after an error is the same as a pull refresh.
     */
    override fun reLoad(onComplete: ((List<MultiItemEntity>?) -> Unit)?) {
        pullRefresh(onComplete)
    }

    /**
     * Picks the repository call for the view's useWhere and passes a fixed page size of 10, except
     * in the two top-list branches, which are not paged. Collection lists page by
     * lastMinCollectId. Feed lists page by lastMinTopicId. Search and filter lists page by
     * pageIndex. The home-page more list and the community main page also send an id taken from
     * the current datas. Every callback forwards to onTopicListHttpApiSuccsess or
     * onTopicListHttpApiFailure. An unknown useWhere throws in non-release builds and is only
     * logged in release builds, and in either case onComplete is not called.
     */
    override fun startLoad(onComplete:((List<MultiItemEntity>?)->Unit)?){
        when(iForumListRVView.useWhere){
            UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_DIAN_TAI->{
                // Collected special topics of the type for this useWhere. The request carries
                // willSelectedUserId and the current user's UserHelper.USERID, and pages backwards
                // from lastMinCollectId.
                topicListModule?.getTopicListThisUserCellectSpecial(iForumListRVView.willSelectedUserId, UserHelper.USERID.toLong(),TopicSpecial.getTypeByUseWhere(UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_DIAN_TAI),iForumListRVView.lastMinCollectId,10,
                        object : OnHttpResponseListenner2<List<TopicSpecial>> {
                            // Handing the subscription to the view lets the view dispose of the
                            // pending request before the callback could touch it.
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            // TopicSpecial items go to the shared handler as MultiItemEntity,
                            // which requires TopicSpecial to be a MultiItemEntity subtype.
                            override fun onSuccsess(datas: List<TopicSpecial>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                           // The failure callback may still carry data, and that data is forwarded
                           // so the handler can show it.
                           override fun onFailure(datas: List<TopicSpecial>?, throwable: Throwable) {
                               Log.e(TAG,"getTopicListThisUserCellectSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_DIAN_TAI}")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_HUO_DONG->{
                // The same collection request as the branch above, with the type resolved for this
                // useWhere.
                topicListModule?.getTopicListThisUserCellectSpecial(iForumListRVView.willSelectedUserId, UserHelper.USERID.toLong(),TopicSpecial.getTypeByUseWhere(UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_HUO_DONG),iForumListRVView.lastMinCollectId,10,
                        object : OnHttpResponseListenner2<List<TopicSpecial>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicSpecial>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicSpecial>?, throwable: Throwable) {
                                Log.e(TAG,"getTopicListThisUserCellectSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_HUO_DONG}")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_ZI_XUN->{
                // The same collection request again; only the type passed to getTypeByUseWhere
                // differs.
                topicListModule?.getTopicListThisUserCellectSpecial(iForumListRVView.willSelectedUserId, UserHelper.USERID.toLong(),TopicSpecial.getTypeByUseWhere(UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_ZI_XUN),iForumListRVView.lastMinCollectId,10,
                        object : OnHttpResponseListenner2<List<TopicSpecial>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicSpecial>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicSpecial>?, throwable: Throwable) {
                                Log.e(TAG,"getTopicListThisUserCellectSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_ZI_XUN}")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_COLLECT_GENERAL->{
                // Collected general topics use a separate endpoint that takes no type argument; it
                // is still paged by lastMinCollectId with size 10.
                topicListModule?.getTopicListThisUserCellectGeneral(iForumListRVView.willSelectedUserId, UserHelper.USERID.toLong(),iForumListRVView.lastMinCollectId,10,
                        object : OnHttpResponseListenner2<List<TopicGeneral>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicGeneral>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicGeneral>?, throwable: Throwable) {
                                Log.e(TAG,"getTopicListThisUserCellectGeneral onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , willSelectedUserId = ${iForumListRVView.willSelectedUserId}")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_SHE_QU_DIAN_TAI->{
                // A community feed of special topics for the current user within
                // SkuHelper.GROUP_ID, paged by lastMinTopicId.
                topicListModule?.getTopicListSpecial(UserHelper.USERID.toLong(), SkuHelper.GROUP_ID.toLong(),TopicSpecial.getTypeByUseWhere(UseWhereConfig.USE_WHERE_SHE_QU_DIAN_TAI),iForumListRVView.lastMinTopicId,10,
                        object : OnHttpResponseListenner2<List<TopicSpecial>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicSpecial>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicSpecial>?, throwable: Throwable) {
                                Log.e(TAG,"getTopicListSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${UseWhereConfig.USE_WHERE_SHE_QU_DIAN_TAI}")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_HOME_PAGE_ZI_XUN->{
                // The same feed request as the branch above, with the type resolved for this
                // useWhere.
                topicListModule?.getTopicListSpecial(UserHelper.USERID.toLong(), SkuHelper.GROUP_ID.toLong(),TopicSpecial.getTypeByUseWhere(UseWhereConfig.USE_WHERE_HOME_PAGE_ZI_XUN),iForumListRVView.lastMinTopicId,10,
                        object : OnHttpResponseListenner2<List<TopicSpecial>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicSpecial>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicSpecial>?, throwable: Throwable) {
                                Log.e(TAG,"getTopicListSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${UseWhereConfig.USE_WHERE_HOME_PAGE_ZI_XUN}")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_HOME_PAGE_HUO_DONG->{
                // The same feed request, with a third type resolved from its own useWhere.
                topicListModule?.getTopicListSpecial(UserHelper.USERID.toLong(), SkuHelper.GROUP_ID.toLong(),TopicSpecial.getTypeByUseWhere(UseWhereConfig.USE_WHERE_HOME_PAGE_HUO_DONG),iForumListRVView.lastMinTopicId,10,
                        object : OnHttpResponseListenner2<List<TopicSpecial>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicSpecial>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicSpecial>?, throwable: Throwable) {
                                Log.e(TAG,"getTopicListSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${UseWhereConfig.USE_WHERE_HOME_PAGE_HUO_DONG}")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_SHE_QU_DIAN_TAI_SEARCH->{
                // Keyword search over special topics pages by pageIndex instead of an id cursor,
                // so the handlers' first-page check matches the page that was requested.
                topicListModule?.getTopicListSpecialSearch(UserHelper.USERID.toLong(), SkuHelper.GROUP_ID.toLong(),TopicSpecial.getTypeByUseWhere(UseWhereConfig.USE_WHERE_SHE_QU_DIAN_TAI_SEARCH),iForumListRVView.dianTaiSearchTopicKeyWord,iForumListRVView.pageIndex,10,
                        object : OnHttpResponseListenner2<List<TopicSpecial>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicSpecial>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicSpecial>?, throwable: Throwable) {
                                Log.e(TAG,"getTopicListSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , useWhere = ${UseWhereConfig.USE_WHERE_HOME_PAGE_HUO_DONG}")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_HOME_PAGE_MORE->{
                // Stays 0 on a first or refresh load, and when no row with dtType 1 is found.
                var lastVisibleId = 0L
                // the last loaded topic with dtType 1 is the paging anchor
                iForumListRVView.datas.apply {
                    // Walks backward from the end and stops at the first match. Example: ids [5,
                    // 8, 9] with dtTypes [1, 0, 1] give 9. An empty list makes the range -1 downTo
                    // 0, which is empty, so the value stays 0.
                    for (index in size-1 downTo 0){
                        val multiItemEntity = this[index]
                        if (multiItemEntity.dtType == 1){
                            // Even on a first or refresh load the loop still breaks at the first
                            // match; only the assignment is skipped.
                            if (!iForumListRVView.isFirstOrRefreshLoad){
                                lastVisibleId = multiItemEntity.id
                            }
                            break
                        }
                    }
                }
                // The home-page general list sends both pageIndex and the lastVisibleId found
                // above; lastVisibleId is the call's last argument, after the listener.
                topicListModule?.getTopicListMainPageGeneral(UserHelper.USERID.toLong(), SkuHelper.GROUP_ID.toLong(),iForumListRVView.pageIndex,10,
                        object : OnHttpResponseListenner2<List<TopicGeneral>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicGeneral>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicGeneral>?, throwable: Throwable) {
                                // Logs pageIndex, because this branch pages by page number and not
                                // by topic id.
                                Log.e(TAG,"getTopicListMainPageGeneral onFailure pageIndex = ${iForumListRVView.pageIndex} ")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        },lastVisibleId)
            }
            UseWhereConfig.USE_WHERE_HOME_PAGE_TOT3->{
                // The home-page top list takes only the user and group ids and has no cursor or
                // page size, so every call fetches the same set.
                topicListModule?.getTopicListMainPageTop3(UserHelper.USERID.toLong(), SkuHelper.GROUP_ID.toLong(),
                        object : OnHttpResponseListenner2<List<TopicSpecial>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicSpecial>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            // Failures here go to the shared handler without a log line.
                            override fun onFailure(datas: List<TopicSpecial>?, throwable: Throwable) {
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_SHE_QU_MAIN_PAGE->{
                // Filled by the same backward scan as the home-page branch, and passed after the
                // listener as the request's last argument.
                var iUserId = 0L
                // the last loaded topic with dtType 1 is the paging anchor
                iForumListRVView.datas.apply {
                    for (index in size-1 downTo 0){
                        val multiItemEntity = this[index]
                        if (multiItemEntity.dtType == 1){
                            // On a first or refresh load the value sent stays 0.
                            if (!iForumListRVView.isFirstOrRefreshLoad){
                                iUserId = multiItemEntity.id
                            }
                            break
                        }
                    }
                }
                // The community main feed sends lastMinTopicId, page size 10, a literal 0, the
                // view's lastInsertMinId, and then the id found by the scan.
                topicListModule?.getTopicListLunTanHomeMain(UserHelper.USERID.toLong(), SkuHelper.GROUP_ID.toLong(),iForumListRVView.lastMinTopicId,10,0,iForumListRVView.lastInsertMinId,
                        object : OnHttpResponseListenner2<List<TopicGeneral>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicGeneral>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicGeneral>?, throwable: Throwable) {
                                Log.e(TAG,"getTopicListLunTanHomeMain onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} ")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        },iUserId)
            }
            UseWhereConfig.USE_WHERE_SHE_QU_MAIN_PAGE_SEARCH->{
                // The search mode picks one of several filter endpoints. All of them page by
                // pageIndex with size 10 and share the same handlers.
                when(iForumListRVView.lunTanHomePageSearchType){
                    LabelLunTanHomeSearch.TYPE_LABEL->{
                        // Filters by the view's labelId with the ALL search-type constant.
                        topicListModule?.getTopicListLunTanHomeMainFiltrateLabel(UserHelper.USERID.toLong(), TopicApi.Constants2.GET_TOPIC_LIST_LUN_TAN_HOME_MAIN_SEARCH_TYPE_ALL, SkuHelper.GROUP_ID.toLong(),iForumListRVView.labelId,iForumListRVView.pageIndex,10,
                                object : OnHttpResponseListenner2<List<TopicGeneral>> {
                                    override fun onSubscribe(disposable: Disposable) {
                                        iForumListRVView.disposables.add(disposable)
                                    }

                                    override fun onSuccsess(datas: List<TopicGeneral>?) {
                                        onTopicListHttpApiSuccsess(datas,onComplete)
                                    }

                                    override fun onFailure(datas: List<TopicGeneral>?, throwable: Throwable) {
                                        Log.e(TAG,"getTopicListLunTanHomeMainFiltrateLabel 首页 onFailure pageIndex = ${iForumListRVView.pageIndex} , type = ${iForumListRVView.lunTanHomePageSearchType}")
                                        onTopicListHttpApiFailure(datas,throwable,onComplete)
                                    }
                                })
                    }
                    LabelLunTanHomeSearch.TYPE_EXAMPLE->{
                        // Filters by the view's exampleId with the ALL search-type constant.
                        topicListModule?.getTopicListLunTanHomeMainFiltrateExample(UserHelper.USERID.toLong(), TopicApi.Constants2.GET_TOPIC_LIST_LUN_TAN_HOME_MAIN_SEARCH_TYPE_ALL, SkuHelper.GROUP_ID.toLong(),iForumListRVView.exampleId,iForumListRVView.pageIndex,10,
                                object : OnHttpResponseListenner2<List<TopicGeneral>> {
                                    override fun onSubscribe(disposable: Disposable) {
                                        iForumListRVView.disposables.add(disposable)
                                    }

                                    override fun onSuccsess(datas: List<TopicGeneral>?) {
                                        onTopicListHttpApiSuccsess(datas,onComplete)
                                    }

                                    override fun onFailure(datas: List<TopicGeneral>?, throwable: Throwable) {
                                        Log.e(TAG,"getTopicListLunTanHomeMainFiltrateExample 首页 onFailure pageIndex = ${iForumListRVView.pageIndex} , type = ${iForumListRVView.lunTanHomePageSearchType}")
                                        onTopicListHttpApiFailure(datas,throwable,onComplete)
                                    }
                                })
                    }
                    LabelLunTanHomeSearch.TYPE_CATEGORY->{
                        // Filters by the view's categoryId with the ALL search-type constant.
                        topicListModule?.getTopicListLunTanHomeMainFiltrateCategory(UserHelper.USERID.toLong(), TopicApi.Constants2.GET_TOPIC_LIST_LUN_TAN_HOME_MAIN_SEARCH_TYPE_ALL, SkuHelper.GROUP_ID.toLong(),iForumListRVView.categoryId,iForumListRVView.pageIndex,10,
                                object : OnHttpResponseListenner2<List<TopicGeneral>> {
                                    override fun onSubscribe(disposable: Disposable) {
                                        iForumListRVView.disposables.add(disposable)
                                    }

                                    override fun onSuccsess(datas: List<TopicGeneral>?) {
                                        onTopicListHttpApiSuccsess(datas,onComplete)
                                    }

                                    override fun onFailure(datas: List<TopicGeneral>?, throwable: Throwable) {
                                        Log.e(TAG,"getTopicListLunTanHomeMainFiltrateCategory 首页 onFailure pageIndex = ${iForumListRVView.pageIndex} , type = ${iForumListRVView.lunTanHomePageSearchType}")
                                        onTopicListHttpApiFailure(datas,throwable,onComplete)
                                    }
                                })
                    }
                    LabelLunTanHomeSearch.TYPE_SPECIAL->{
                        // Filters by the view's specialType with the ALL search-type constant.
                        topicListModule?.getTopicListLunTanHomeMainFiltrateSpecialTopic(UserHelper.USERID.toLong(), TopicApi.Constants2.GET_TOPIC_LIST_LUN_TAN_HOME_MAIN_SEARCH_TYPE_ALL, SkuHelper.GROUP_ID.toLong(),iForumListRVView.specialType,iForumListRVView.pageIndex,10,
                                object : OnHttpResponseListenner2<List<TopicGeneral>> {
                                    override fun onSubscribe(disposable: Disposable) {
                                        iForumListRVView.disposables.add(disposable)
                                    }

                                    override fun onSuccsess(datas: List<TopicGeneral>?) {
                                        onTopicListHttpApiSuccsess(datas,onComplete)
                                    }

                                    override fun onFailure(datas: List<TopicGeneral>?, throwable: Throwable) {
                                        Log.e(TAG,"getTopicListLunTanHomeMainFiltrateSpecialTopic 首页 onFailure pageIndex = ${iForumListRVView.pageIndex} , type = ${iForumListRVView.lunTanHomePageSearchType}")
                                        onTopicListHttpApiFailure(datas,throwable,onComplete)
                                    }
                                })
                    }
                    LabelLunTanHomeSearch.TYPE_KEY_WORD->{
                        // A free keyword search using the view's topicKeyword with the ALL
                        // search-type constant.
                        topicListModule?.getTopicListLunTanHomeMainSearchKeyWord(UserHelper.USERID.toLong(), TopicApi.Constants2.GET_TOPIC_LIST_LUN_TAN_HOME_MAIN_SEARCH_TYPE_ALL, SkuHelper.GROUP_ID.toLong(),iForumListRVView.topicKeyword,iForumListRVView.pageIndex,10,
                                object : OnHttpResponseListenner2<List<TopicGeneral>> {
                                    override fun onSubscribe(disposable: Disposable) {
                                        iForumListRVView.disposables.add(disposable)
                                    }

                                    override fun onSuccsess(datas: List<TopicGeneral>?) {
                                        onTopicListHttpApiSuccsess(datas,onComplete)
                                    }

                                    override fun onFailure(datas: List<TopicGeneral>?, throwable: Throwable) {
                                        Log.e(TAG,"getTopicListLunTanHomeMainSearchKeyWord 首页 onFailure pageIndex = ${iForumListRVView.pageIndex} , type = ${iForumListRVView.lunTanHomePageSearchType}")
                                        onTopicListHttpApiFailure(datas,throwable,onComplete)
                                    }
                                })
                    }
                    LabelLunTanHomeSearch.TYPE_KEY_WORD_NEW_BANG->{
                        // This keyword variant sends only the group id, keyword and pageIndex: no
                        // user id and no search-type constant.
                        topicListModule?.getTopicListLunTanHomeMainSearchKeyWordNewBang(SkuHelper.GROUP_ID.toLong(),iForumListRVView.topicKeyword,iForumListRVView.pageIndex,10,
                                object : OnHttpResponseListenner2<List<TopicGeneral>> {
                                    override fun onSubscribe(disposable: Disposable) {
                                        iForumListRVView.disposables.add(disposable)
                                    }

                                    override fun onSuccsess(datas: List<TopicGeneral>?) {
                                        onTopicListHttpApiSuccsess(datas,onComplete)
                                    }

                                    override fun onFailure(datas: List<TopicGeneral>?, throwable: Throwable) {
                                        Log.e(TAG,"getTopicListLunTanHomeMainSearchKeyWord 首页 onFailure pageIndex = ${iForumListRVView.pageIndex} , type = ${iForumListRVView.lunTanHomePageSearchType}")
                                        onTopicListHttpApiFailure(datas,throwable,onComplete)
                                    }
                                })
                    }
                    else->{
                        // An unknown search type fails fast outside release builds. In a release
                        // build it is only logged, so no request is made and onComplete is not
                        // called.
                        if (ApkLevelHelper.APK_LEVEL!=ApkLevelHelper.APK_LEVEL_RELEASE){
                            throw IllegalArgumentException("lunTanHomePageSearchType = ${iForumListRVView.lunTanHomePageSearchType} , 不在当前兼容范围内，若要兼容，@李华")
                        }else{
                            Log.e(TAG,"lunTanHomePageSearchType = ${iForumListRVView.lunTanHomePageSearchType} , 不在当前兼容范围内，若要兼容，@李华")
                        }
                    }
                }

            }
            UseWhereConfig.USE_WHERE_USER_JOIN_HUO_DONG->{
                // Activities the current user joined are scoped by user id only, with no group id,
                // and paged by lastMinTopicId.
                topicListModule?.getTopicListUserJoinHuoDong(UserHelper.USERID.toLong(),iForumListRVView.lastMinTopicId,10,
                        object : OnHttpResponseListenner2<List<TopicSpecial>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicSpecial>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicSpecial>?, throwable: Throwable) {
                                Log.e(TAG,"getTopicListThisUserCellectSpecial onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} , userId = ${UserHelper.USERID}")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_SHE_QU_QIU_ZHU->{

                // The help-request feed for the current user and group, paged by lastMinTopicId.
                topicListModule?.getTopicListQiuZhu(UserHelper.USERID.toLong(), SkuHelper.GROUP_ID.toLong(),iForumListRVView.lastMinTopicId,10,
                        object : OnHttpResponseListenner2<List<TopicGeneral>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicGeneral>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicGeneral>?, throwable: Throwable) {
                                Log.e(TAG,"getTopicListQiuZhu onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} ")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_SHE_QU_QIU_ZHU_FIXED_NOFIX->{
                // The same help-request feed narrowed by the view's qiuZhuFixedNoFixType, which is
                // passed after the page size.
                topicListModule?.getTopicListQiuZhuFixedNoFix(UserHelper.USERID.toLong(), SkuHelper.GROUP_ID.toLong(),iForumListRVView.lastMinTopicId,10,iForumListRVView.qiuZhuFixedNoFixType,
                        object : OnHttpResponseListenner2<List<TopicGeneral>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicGeneral>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicGeneral>?, throwable: Throwable) {
                                Log.e(TAG,"getTopicListQiuZhuFixedNoFix onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} ")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_SHE_QU_QIU_ZHU_SEARCH->{
                // Reuses the home-page keyword search endpoint with the QIU_ZHU search-type
                // constant instead of ALL, which limits results to that section.
                topicListModule?.getTopicListLunTanHomeMainSearchKeyWord(UserHelper.USERID.toLong(), TopicApi.Constants2.GET_TOPIC_LIST_LUN_TAN_HOME_MAIN_SEARCH_TYPE_QIU_ZHU, SkuHelper.GROUP_ID.toLong(),iForumListRVView.topicKeyword,iForumListRVView.pageIndex,10,
                        object : OnHttpResponseListenner2<List<TopicGeneral>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicGeneral>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicGeneral>?, throwable: Throwable) {
                                Log.e(TAG,"getTopicListLunTanHomeMainSearchKeyWord 求助 onFailure pageIndex = ${iForumListRVView.pageIndex}")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_SHE_QU_SHAI_ZHENG->{
                // The SHAI_ZHENG feed for the current user and group, paged by lastMinTopicId.
                topicListModule?.getTopicListShaiZheng(UserHelper.USERID.toLong(), SkuHelper.GROUP_ID.toLong(),iForumListRVView.lastMinTopicId,10,
                        object : OnHttpResponseListenner2<List<TopicGeneral>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicGeneral>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            override fun onFailure(datas: List<TopicGeneral>?, throwable: Throwable) {
                                Log.e(TAG,"getTopicListShaiZheng onFailure lastMinTopicId = ${iForumListRVView.lastMinTopicId} ")
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            UseWhereConfig.USE_WHERE_SHE_QU_MAIN_PAGE_TOP3->{
                // The community top list returns TopicGeneralTop3 items and, like the home-page
                // top list, takes no cursor or page size.
                topicListModule?.getTopicListTop(UserHelper.USERID.toLong(), SkuHelper.GROUP_ID.toLong(),
                        object : OnHttpResponseListenner2<List<TopicGeneralTop3>> {
                            override fun onSubscribe(disposable: Disposable) {
                                iForumListRVView.disposables.add(disposable)
                            }

                            override fun onSuccsess(datas: List<TopicGeneralTop3>?) {
                                onTopicListHttpApiSuccsess(datas,onComplete)
                            }

                            // As in the home-page top list, failures here are not logged.
                            override fun onFailure(datas: List<TopicGeneralTop3>?, throwable: Throwable) {
                                onTopicListHttpApiFailure(datas,throwable,onComplete)
                            }
                        })
            }
            else->{
                // Outside release builds an unsupported useWhere throws IllegalArgumentException.
                // In release builds it is only logged, and the caller's onComplete does not run.
                if (ApkLevelHelper.APK_LEVEL!=ApkLevelHelper.APK_LEVEL_RELEASE){
                    throw IllegalArgumentException("userWhere = ${iForumListRVView.useWhere} , 不在当前兼容范围内，若要兼容，@李华")
                }else{
                    Log.e(TAG,"userWhere = ${iForumListRVView.useWhere} , 不在当前兼容范围内，若要兼容，@李华")
                }
            }
        }
    }



}
