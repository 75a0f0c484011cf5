/*
 * Shows either a collected list or a remembered list of recite items for one set of AI point ids,
 * picked by the list-type extra. onCreate reads the extras and builds the views, and onResume
 * calls loadData each time to ask the presenter for the matching list. The presenter answers
 * through the ReciteCollectView callbacks, which either fill the adapter or show the empty view.
 * Tapping an item opens QbankRecitePageActivity with a page type matching the list type and the
 * item's threePointId.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.adpater.QbankReciteCollectListAdapter
import com.evdanix.qbankbase.bean.AiCollectListVo
import com.evdanix.qbankbase.bean.ReciteCollectListItemVo
import com.evdanix.qbankbase.ui.answer.QbankRecitePageActivity
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import unnamed.ReciteCollectListPresenter
import unnamed.ReciteCollectView

class QbankReciteCollectActivity : QbankBaseActivity(),  View.OnClickListener,
        ReciteCollectView {

    /**
     * collectType and reciteType are the values expected under listTypeKey; every check below
     * compares only against collectType, so any other value gives the remembered list.
     */
    companion object {
        var collectType: Int = 1
        var reciteType: Int = 2
        var listTypeKey: String = "recite_list_type"
    }
    lateinit var actionBarBack: LinearLayout
    lateinit var titleView: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var reciteCollectAdapter: QbankReciteCollectListAdapter
    /**
     * The presenter is built with this activity as its view, so its results arrive in the
     * overrides further down.
     */
    private val presenter: ReciteCollectListPresenter = ReciteCollectListPresenter(this)
    var listType: Int = 1
    lateinit var aiPointIds: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qbank_recite_collect)
        // The default of 1 equals collectType, so a caller that sends no list type gets the
        // collected list.
        listType = intent.getIntExtra(listTypeKey, 1)
        aiPointIds = intent.getStringExtra("QBANK_AI_POINT_IDS")
        initViews()
        initListeners()
    }

    /**
     * Loading here rather than in onCreate refetches each time the screen comes back to the
     * foreground, for example after returning from an item's recite page.
     */
    override fun onResume() {
        loadData()
        super.onResume()
    }

    private fun initViews() {
        actionBarBack = findViewById<View>(R.id.action_bar_back) as LinearLayout
        titleView = findViewById<View>(R.id.bar_title) as TextView
        // The title follows the same list-type split that loadData and the item click use.
        if (listType == collectType) {
            titleView.text = "收藏列表"
        } else {
            titleView.text = "已牢记"
        }
        recyclerView = findViewById(R.id.rc_recitec_collect_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        reciteCollectAdapter = QbankReciteCollectListAdapter()
        recyclerView.adapter  = reciteCollectAdapter

    }

    private fun initListeners() {
        actionBarBack.setOnClickListener(this)
        reciteCollectAdapter.setOnItemClickListener { adapter, _, position ->
            val intent = Intent(this@QbankReciteCollectActivity, QbankRecitePageActivity::class.java)
            // The page type mirrors the list: the collected list sends 1, any other list sends 2.
            if (listType == collectType) {
                intent.putExtra("QBANK_RECITE_PAGE_TYPE", 1)
            } else {
                intent.putExtra("QBANK_RECITE_PAGE_TYPE", 2)
            }
            // adapter.data holds the items passed to setNewData in getCollectSuccess, which is why
            // the cast to ReciteCollectListItemVo is made.
            val reciteCollectListItemVo = adapter.data[position] as ReciteCollectListItemVo
            intent.putExtra("QBANK_AI_POINT_ID", reciteCollectListItemVo.threePointId)
            startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar_back -> finish()
        }
    }


    private fun loadData() {
        // Both presenter calls take the same request map, whose only key is aiPointIds.
        val map = HashMap<String,Any>()
        map["aiPointIds"] = aiPointIds
        if (listType == collectType) {
            presenter.getCollectList(this,map)
        } else {
            presenter.getRemberList(this,map)
        }
    }

    override fun showProgressDialog() = showLoading()

    override fun dismissProgressDialog() = dismissLoadingDialog()

    override fun noNetwork() = showNoNetworkToast()

    override fun getCollectFail() = showEmptyState()

    /**
     * A null result, a null list or an empty list all lead to the empty state; only a non-empty
     * list replaces the adapter data.
     */
    override fun getCollectSuccess(aiCollectListVo: AiCollectListVo?) {
        val reciteCollectList = aiCollectListVo?.reciteCollectList
        if (reciteCollectList != null && reciteCollectList.size > 0) {
            reciteCollectAdapter.setNewData(reciteCollectList)
        } else {
            showEmptyState()
        }
    }


    /**
     * The empty layout is attached to the RecyclerView's parent and the data is then cleared so
     * that layout shows; getCollectFail uses the same path.
     */
    fun showEmptyState() {
        reciteCollectAdapter.setEmptyView(R.layout.qbank_list_empty_view,
                recyclerView.parent as ViewGroup)
        reciteCollectAdapter.setNewData(null)
    }
}
