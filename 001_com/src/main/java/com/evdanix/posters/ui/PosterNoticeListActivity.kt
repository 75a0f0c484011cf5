/*
 * Shows a paginated, pull-to-refresh list of poster notices fetched from the notice endpoint.
 * initView wires the adapter and the refresh and load-more listeners, and each listener sets
 * pageNo before calling initData. initData then requests that page off the main thread and either
 * replaces or extends the notices on the main thread. pageNo is shared state: it is advanced
 * before a load-more request and stepped back when that page comes back empty or fails. The next
 * load-more therefore asks for the same page again.
 */
package com.evdanix.posters.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.posters.R
import com.evdanix.posters.adapters.PosterNoticeListAdapter
import com.evdanix.posters.model.BaseModel
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.net.PosterHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import unnamed.ConfigFacade
import unnamed.MemberInfoFacade
import unnamed.UserInfoHelper

class PosterNoticeListActivity : AppCompatActivity() {
    private var pageNo = 1
    private var pageSize = 20
    private lateinit var adapter: PosterNoticeListAdapter
    // The notices shown so far; a later page is appended to them.
    private var notices = mutableListOf<PosterBean>()
    /**
     * Only the default display area is ever passed from this activity. The last argument is 2 for
     * VIP users and 1 otherwise.
     */
    private fun initData(displayArea: String = "0") {
        PosterHelper.makeRequest().getPosterNotice(
            ConfigFacade.getAppType(),
            displayArea,
            pageSize,
            MemberInfoFacade.getSkuId(this).toInt(),
            pageNo,
            1,
            if (UserInfoHelper.isVip())
                2
            else
                1
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseModel<List<PosterBean>>> {
                // Both indicators are stopped whatever the outcome, since either a refresh or a
                // load-more may have triggered this request.
                findViewById<SmartRefreshLayout>(R.id.poster_notices_refresh).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.poster_notices_refresh).finishLoadMore()
                val resInfo = it.resInfo as MutableList<PosterBean>
                if (resInfo.isNotEmpty()) {
                    findViewById<ConstraintLayout>(R.id.cl_empty).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.poster_rv_notice_list).visibility = View.VISIBLE
                    // Every fetched item gets the same position value before it is shown.
                    resInfo.forEach { posterBean ->
                        posterBean.position = -2
                    }
                    // Page 1 replaces the list, so a refresh drops older pages. Later pages build
                    // a new combined list rather than changing the one already submitted to the
                    // adapter.
                    notices = if (pageNo > 1) (notices + resInfo).toMutableList() else resInfo
                    adapter.submitList(notices)
                } else {
                    // Example: a load-more from page 2 to 3 that returns nothing puts pageNo back
                    // to 2 and leaves the list unchanged. Only an empty first page shows the empty
                    // view.
                    if (pageNo > 1) {
                        pageNo--
                    } else if (pageNo == 1) {
                        findViewById<ConstraintLayout>(R.id.cl_empty).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.poster_rv_notice_list).visibility = View.GONE
                    }
                }
            }, Consumer<Throwable> {
                findViewById<SmartRefreshLayout>(R.id.poster_notices_refresh).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.poster_notices_refresh).finishLoadMore()
                // A failed first page leaves pageNo at 1 and the current views unchanged; the
                // error is only logged.
                if (pageNo > 1) {
                    pageNo--
                }
                it.printStackTrace()
            }).isDisposed
    }

    private fun initView() {
        findViewById<ImageView>(R.id.poster_web_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.poster_web_title).apply { text = "重要通知" }
        adapter = PosterNoticeListAdapter()
        findViewById<RecyclerView>(R.id.poster_rv_notice_list).apply {
            adapter = this@PosterNoticeListActivity.adapter
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        findViewById<SmartRefreshLayout>(R.id.poster_notices_refresh).apply {
            setOnRefreshListener {
                // Refresh always restarts from the first page, which makes initData replace the
                // list.
                pageNo = 1
                initData()
            }
            setOnLoadMoreListener {
                pageNo++
                initData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.poster_activity_notice_list)
        initView()
        initData()
    }
}
