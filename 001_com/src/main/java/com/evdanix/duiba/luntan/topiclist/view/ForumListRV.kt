package com.evdanix.duiba.luntan.topiclist.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.adapter.TopicListAdapter
import com.evdanix.duiba.luntan.topiclist.entity.TopicPublic
import io.reactivex.disposables.CompositeDisposable
import unnamed.ForumListPresenter
import unnamed.MultiItemLoadView
import unnamed.ToastStatusView
import unnamed.UseWhereConfig

/**
 * The forum's topic list: a RecyclerView that shows, through TopicListAdapter, the topics its
 * ForumListPresenter loads for the configured use (useWhere). It keeps the paging state the
 * presenter reads (page index, the last topic/collect/insert ids) and passes the loading, empty
 * and error states on to the page that hosts it.
 */
class ForumListRV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        RecyclerView(context, attrs, defStyle), UseWhereConfig, MultiItemLoadView {

    /** the use a layout gives the list (attribute lt_forum_list_use_where), for [initForumListRV] */
    private val layoutUseWhere: Int = context.obtainStyledAttributes(attrs, R.styleable.ForumListRV).let {
        val value = it.getInt(R.styleable.ForumListRV_lt_forum_list_use_where, UseWhereConfig.USE_WHERE_HOME_PAGE_NONE)
        it.recycle()
        value
    }

    init {
        // a vertical list from the start: pages inflate its header rows against it before they init it
        layoutManager = LinearLayoutManager(context)
    }

    companion object {
        const val DEFAULT_PAGE_INDEX = 1
    }

    private var hostView: ToastStatusView? = null
    private var presenter: ForumListPresenter? = null
    private var topicAdapter: TopicListAdapter? = null
    private var mUseWhere = UseWhereConfig.USE_WHERE_HOME_PAGE_NONE
    private var mWillSelectedUserId = 0L
    /** the last page that brought topics; the next load-more asks for the one after it */
    private var loadedPageIndex = DEFAULT_PAGE_INDEX

    override var isFirstOrRefreshLoad = true
        private set
    override var pageIndex = DEFAULT_PAGE_INDEX
        private set
    override val datas: List<TopicPublic>
        get() = topicAdapter?.data?.filterIsInstance<TopicPublic>() ?: emptyList()
    override val disposables = CompositeDisposable()

    /**
     * A collect list (useWhere one of the USE_WHERE_COLLECT_* values) of the user [willSelectedUserId].
     */
    fun initForumListRVByCollect(view: ToastStatusView, useWhere: Int, willSelectedUserId: Long) {
        mWillSelectedUserId = willSelectedUserId
        initList(view, useWhere)
    }

    /**
     * The list of a page whose layout names its use (the forum home, help, radio and certificate
     * tabs, the home feed's lists).
     */
    fun initForumListRV(view: ToastStatusView) {
        initList(view, layoutUseWhere)
    }

    fun initForumListRV(view: ToastStatusView, useWhere: Int) {
        initList(view, useWhere)
    }

    /**
     * The forum home's filter results: [labelType] is a LabelLunTanHomeSearch type; [searchValue]
     * is the label, example, category or special id of that type, or the keyword of a keyword search.
     */
    fun initForumListRVBySheQuHomePageFiltrate(view: ToastStatusView, useWhere: Int, labelType: Long, searchValue: String?) {
        mLunTanHomePageSearchType = labelType
        val id = searchValue?.trim()?.toLongOrNull() ?: 0L
        mLabelId = if (labelType == LabelLunTanHomeSearch.TYPE_LABEL) id else 0L
        mExampleId = if (labelType == LabelLunTanHomeSearch.TYPE_EXAMPLE) id else 0L
        mCategoryId = if (labelType == LabelLunTanHomeSearch.TYPE_CATEGORY) id else 0L
        mSpecialType = if (labelType == LabelLunTanHomeSearch.TYPE_SPECIAL) id else 0L
        mTopicKeyword = searchValue ?: ""
        initList(view, useWhere)
    }

    /** a keyword search (the help tab's search) */
    fun initForumListRVBySheQuHomePageSearch(view: ToastStatusView, useWhere: Int, searchValue: String?) {
        mTopicKeyword = searchValue ?: ""
        initList(view, useWhere)
    }

    /** the radio tab's keyword search */
    fun initForumListRVByDianTaiSearch(view: ToastStatusView, useWhere: Int, searchValue: String) {
        mDianTaiSearchTopicKeyWord = searchValue
        initList(view, useWhere)
    }

    /** the help tab's solved / unsolved lists ([fixedNoFixType] a TopicApi QIUZHU type) */
    fun initForumListRVByQiuZhuFiltrate(view: ToastStatusView, useWhere: Int, fixedNoFixType: Int) {
        mQiuZhuFixedNoFixType = fixedNoFixType
        initList(view, useWhere)
    }

    private fun initList(view: ToastStatusView, useWhere: Int) {
        hostView = view
        mUseWhere = useWhere
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context)
        }
        topicAdapter = TopicListAdapter(this, mutableListOf())
        // a row opens its topic, as the my-posts list does
        topicAdapter?.setOnItemClickListener { _, _, position ->
            val topic = topicAdapter?.data?.getOrNull(position) as? TopicPublic ?: return@setOnItemClickListener
            TopicDetailActivity.open(context, topic.id, topic.getTypeName(), topic.getTopicCoverUrl())
        }
        adapter = topicAdapter
        presenter = ForumListPresenter(this)
    }

    override fun startLoad(loadCallBack: ((List<MultiItemEntity>?) -> Unit)?) {
        showLodding()
        firstPage()
        presenter?.startLoad {
            dismissLodding()
            loadCallBack?.invoke(it)
        }
    }

    override fun pullRefresh(loadCallBack: ((List<MultiItemEntity>?) -> Unit)?) {
        firstPage()
        presenter?.pullRefresh(loadCallBack)
    }

    override fun reLoad(loadCallBack: ((List<MultiItemEntity>?) -> Unit)?) {
        firstPage()
        presenter?.reLoad(loadCallBack)
    }

    override fun pullDownLoadMore(loadCallBack: ((List<MultiItemEntity>?) -> Unit)?) {
        isFirstOrRefreshLoad = false
        pageIndex = loadedPageIndex + 1
        presenter?.pullDownLoadMore(loadCallBack)
    }

    private fun firstPage() {
        isFirstOrRefreshLoad = true
        pageIndex = DEFAULT_PAGE_INDEX
        loadedPageIndex = DEFAULT_PAGE_INDEX
    }

    /**
     * A first or refresh load replaces the list, a later page is added below it.
     */
    override fun onDataChange(datas: List<MultiItemEntity>, successOrFailure: Boolean) {
        val listAdapter = topicAdapter ?: return
        if (isFirstOrRefreshLoad) {
            listAdapter.setNewData(datas.toMutableList())
        } else if (datas.isNotEmpty()) {
            listAdapter.addData(datas)
            loadedPageIndex = pageIndex
        }
    }

    override fun clearAllData() {
        topicAdapter?.setNewData(mutableListOf())
    }

    /** ends the requests still running; the page calls it when it goes away */
    fun onDestroy() {
        disposables.clear()
    }

    override val useWhere: Int
        get() = mUseWhere

    override fun useWhereIsCollect(): Boolean = mUseWhere == UseWhereConfig.USE_WHERE_COLLECT_GENERAL ||
            mUseWhere == UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_DIAN_TAI ||
            mUseWhere == UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_ZI_XUN ||
            mUseWhere == UseWhereConfig.USE_WHERE_COLLECT_SPECIAL_HUO_DONG

    override val willSelectedUserId: Long
        get() = mWillSelectedUserId

    /** the id of the last plain topic shown; 0 asks for the first page */
    override val lastMinTopicId: Long
        get() = if (isFirstOrRefreshLoad) 0 else datas.lastOrNull { it.dtType != TopicPublic.IS_INSERT_TOPIC }?.id ?: 0

    /** the id of the last inserted topic (dtType IS_INSERT_TOPIC) shown; 0 asks for the first page */
    override val lastInsertMinId: Long
        get() = if (isFirstOrRefreshLoad) 0 else datas.lastOrNull { it.dtType == TopicPublic.IS_INSERT_TOPIC }?.id ?: 0

    /** the collect id of the last collected topic shown; 0 asks for the first page */
    override val lastMinCollectId: Long
        get() = if (isFirstOrRefreshLoad) 0 else datas.lastOrNull()?.collectId ?: 0

    private var mLabelId = 0L
    private var mCategoryId = 0L
    private var mLunTanHomePageSearchType = 0L
    private var mSpecialType = 0L
    private var mTopicKeyword = ""
    private var mDianTaiSearchTopicKeyWord = ""
    private var mQiuZhuFixedNoFixType = 0
    private var mExampleId = 0L

    override val labelId: Long
        get() = mLabelId
    override val categoryId: Long
        get() = mCategoryId
    override val lunTanHomePageSearchType: Long
        get() = mLunTanHomePageSearchType
    override val specialType: Long
        get() = mSpecialType
    override val topicKeyword: String
        get() = mTopicKeyword
    override val dianTaiSearchTopicKeyWord: String
        get() = mDianTaiSearchTopicKeyWord
    override val qiuZhuFixedNoFixType: Int
        get() = mQiuZhuFixedNoFixType
    override val exampleId: Long
        get() = mExampleId

    override fun mContext(): Context = context

    override fun showLodding() {
        hostView?.showLodding()
    }

    override fun dismissLodding() {
        hostView?.dismissLodding()
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        hostView?.showNoDataPlaceholder(throwable)
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        hostView?.showNoNetPlaceholder(throwable)
    }

    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        hostView?.showOtherWrongPlaceholder(throwable)
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        hostView?.showWrongStatePlaceholder(throwable)
    }

    override fun showToast(msg: String) {
        hostView?.showToast(msg)
    }
}
