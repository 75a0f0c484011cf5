/*
 * Loads a paged book list for the member's sku into a two-column grid with pull-to-refresh and
 * load-more. onViewCreated wires the refresh layout and the adapter to the shared items list, then
 * requests page 1. Refresh restarts at page 1, and load-more asks for the next page.
 * getMaterialData records the requested page in currentPage, and the callbacks use that field to
 * choose between replacing the list and showing or hiding the empty view, or appending and closing
 * the load-more footer. The end of data is found by comparing the list size with the server's
 * total.
 */
package com.evdanix.teach_material.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.teach_material.R
import com.evdanix.teach_material.bean.TeachMaterialVo
import com.evdanix.teach_material.viewmodel.SSXTeachMaterialVM
import com.evdanix.tool_core.net.ketanghttp.HttpObserver
import com.evdanix.tool_core.view.ProgressLoadingView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import unnamed.MemberInfoFacade

class TeachMaterialSubFragment : Fragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned in onViewCreated; before that it is null, and the safe call skips any load.
     */
    private var viewModel: SSXTeachMaterialVM? = null
    private val firstPage = 1
    private var currentPage = firstPage
    /**
     * The adapter holds this same list, so it is only changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val items = arrayListOf<TeachMaterialVo.Resultbean>()

    /**
     * Requests one page of 10 for the given sku. The page is stored first because both callbacks
     * read this.currentPage, not the argument, to tell a refresh from a load-more.
     */
    private fun getMaterialData(sku: Int, currentPage: Int) {
        this.currentPage = currentPage
        viewModel?.getMaterialBookList(sku, currentPage, 10)
            ?.subscribe(
                HttpObserver<TeachMaterialVo?>(
                    {
                        // The response can arrive after the view is destroyed; requireView would
                        // throw then, so the callback returns early.
                        if (view == null) return@HttpObserver
                        // A null body on page 1 shows the empty image and turns off load-more; on
                        // a later page it changes nothing.
                        if (it == null){
                            //数据为空
                            if (this.currentPage == firstPage) {
                                requireView().findViewById<ImageView>(R.id.iv_default).visibility = View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.rv_list).visibility = View.GONE
                                requireView().findViewById<ProgressLoadingView>(R.id.pv_loading).visibility = View.GONE
                                requireView().findViewById<SmartRefreshLayout>(R.id.ssx_refresh).setEnableLoadMore(false)
                            }
                            return@HttpObserver
                        }

                        val data = it.result
                        // Page 1 replaces the list. resetNoMoreData clears an earlier "no more"
                        // footer state. Load-more stays on only while fewer items than totalResult
                        // are held; for example, with a total of 23, the first page leaves 10
                        // items and paging continues.
                        if (this.currentPage == firstPage) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.ssx_refresh).finishRefresh()
                            if (data == null || data.isEmpty()) {
                                requireView().findViewById<ImageView>(R.id.iv_default).visibility = View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.rv_list).visibility = View.GONE
                                requireView().findViewById<ProgressLoadingView>(R.id.pv_loading).visibility = View.GONE
                                requireView().findViewById<SmartRefreshLayout>(R.id.ssx_refresh).setEnableLoadMore(false)
                            } else {
                                requireView().findViewById<ImageView>(R.id.iv_default).visibility = View.GONE
                                requireView().findViewById<RecyclerView>(R.id.rv_list).visibility = View.VISIBLE
                                requireView().findViewById<ProgressLoadingView>(R.id.pv_loading).visibility = View.GONE
                                items.clear()
                                items.addAll(data)
                                requireView().findViewById<SmartRefreshLayout>(R.id.ssx_refresh)?.resetNoMoreData()
                                if(items.size== it.totalResult){
                                    requireView().findViewById<SmartRefreshLayout>(R.id.ssx_refresh)?.setEnableLoadMore(false)
                                }else{
                                    requireView().findViewById<SmartRefreshLayout>(R.id.ssx_refresh).setEnableLoadMore(true)
                                }
                                requireView().findViewById<RecyclerView>(R.id.rv_list).smoothScrollToPosition(0)
                            }
                        } else {
                            // Later pages append to the list. With a total of 23 and pages of 10,
                            // page 3 brings the count to 23, and the footer switches to "no more
                            // data".
                            if (data != null && !data.isEmpty()) {
                                items.addAll(data)
                            }
                            if(items.size== it.totalResult){
                                requireView().findViewById<SmartRefreshLayout>(R.id.ssx_refresh).finishLoadMoreWithNoMoreData()
                            }else{
                                requireView().findViewById<SmartRefreshLayout>(R.id.ssx_refresh).finishLoadMore()
                            }
                        }

                        // Runs after both branches so the grid redraws from the updated items
                        // list.
                        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
                    },
                    {
                        if (view == null) return@HttpObserver
                        // On failure only a first-page load switches to the empty view; a failed
                        // load-more steps currentPage back so a retry asks for the same page.
                        if (this.currentPage == firstPage) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.ssx_refresh).finishRefresh()
                            requireView().findViewById<ImageView>(R.id.iv_default).visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.rv_list).visibility = View.GONE
                            requireView().findViewById<ProgressLoadingView>(R.id.pv_loading).visibility = View.GONE
                            requireView().findViewById<SmartRefreshLayout>(R.id.ssx_refresh).setEnableLoadMore(false)
                        } else {
                            // finishLoadMore(false) marks the footer load as failed.
                            requireView().findViewById<SmartRefreshLayout>(R.id.ssx_refresh).finishLoadMore(false)
                            this.currentPage--
                        }
                    }
                )
            )
    }

    fun loadInitPage(){
        // The sku id from MemberInfoFacade.getSkuId is converted to Int; this path always asks for
        // the first page.
        getMaterialData(MemberInfoFacade.getSkuId(context).toInt(), firstPage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutId = R.layout.teach_material_sub_fragment
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 监听加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the call; getMaterialData stores the same value again, and the
        // failure callback steps it back.
        currentPage++
        getMaterialData(MemberInfoFacade.getSkuId(context).toInt(), currentPage)
    }

    /**
     * 监听刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadInitPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(SSXTeachMaterialVM::class.java)

        requireView().findViewById<SmartRefreshLayout>(R.id.ssx_refresh).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.ssx_refresh).setOnLoadMoreListener(this)

        with(requireView().findViewById<RecyclerView>(R.id.rv_list)) {
            layoutManager = GridLayoutManager(this@TeachMaterialSubFragment.context, 2)
            addItemDecoration(GridSpacingDecoration())
            // The adapter receives the items list itself, so later in-place changes appear after
            // notifyDataSetChanged.
            adapter = TeachMaterialAdapter(items,viewModel)
        }

        //加载第一页
        loadInitPage()
    }


    /**
     * Adds 12dp above and to the left of every cell, converted to pixels with rounding. At density
     * 2.75 this is 12×2.75+0.5 = 33.5, truncated to 33px. The bottom offset is zero and the right
     * offset is not set.
     */
    private class GridSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            var spacing = 12
            val density = view.context.resources.displayMetrics.density
            spacing = (spacing * density + 0.5f).toInt()
            outRect.top = spacing
            outRect.bottom = 0
            outRect.left = spacing
        }

    }

}
