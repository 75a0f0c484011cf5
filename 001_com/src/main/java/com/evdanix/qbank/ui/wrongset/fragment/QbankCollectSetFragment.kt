/*
 * Shows a favourited question set as a list built from tiered One, Two and Three adapters, and
 * lets the user open or delete entries. Loading and deleting go through a
 * QbankWrongTopicSetViewModel shared with the host activity: the fragment only sends requests and
 * reacts to the LiveData results it observes. A non-empty result builds a fresh adapter and shows
 * the list. An empty or null result shows the no-data view, and an offline request shows the
 * network-error view with a retry button. A successful single-entry delete triggers a full reload
 * through requestData, while a delete-all success empties the list in place.
 */
package com.evdanix.qbank.ui.wrongset.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.wrongset.QbankWrongTopicSetOneAdapter
import com.evdanix.qbank.adpater.wrongset.QbankWrongTopicSetThreeAdapter
import com.evdanix.qbank.adpater.wrongset.QbankWrongTopicSetTwoAdapter
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.livedata.ListLiveDataManager
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.ui.wrongset.QbankCollectSetActivity
import com.evdanix.qbank.ui.wrongset.viewmodel.QbankWrongTopicSetViewModel
import unnamed.AppInfo
import unnamed.QbankAnswerJumper
import unnamed.WrongTopicSetCallback

class QbankCollectSetFragment : QbankBaseFragment() {

    lateinit var qbankWrongTopicSetViewModel: QbankWrongTopicSetViewModel
    lateinit var twoReyclerView: RecyclerView
    lateinit var listener: WrongTopicSetCallback
    lateinit var adapter: QbankWrongTopicSetOneAdapter
    lateinit var rv: RecyclerView
    lateinit var notData: View
    lateinit var netError: View
    /**
     * Set once the first non-empty list has built an adapter; the empty branch checks it before
     * notifying, because adapter is lateinit and reading it while unassigned throws.
     */
    var rvInit = false
    lateinit var retry: TextView

    /** 用于区分公用fragment的标识类型 */
    var type = 0
    /**
     * Overridden by the "mId" extra and used only as the first argument of closeCollectData.
     */
    var mId: Long = AppInfo.subjectId
    /**
     * Filled from the "info" extra only when that extra is present, and passed through with every
     * delete request.
     */
    var info: HashMap<String, Any> = hashMapOf()
    var data: ArrayList<TestingPointsEntity> = arrayListOf()
    /**
     * Hold the second- and third-tier lists last handed to twoCloseClick and threeCloseClick.
     */
    var data2: ArrayList<TestingPointsEntity> = arrayListOf()
    var data3: ArrayList<TestingPointsEntity> = arrayListOf()

    /**
     * Position of the row whose delete was last requested at each tier, or -1 before any such
     * request.
     */
    var index1 = -1
    var index2 = -1
    var index3 = -1

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_wrong_topic_set
    }

    override fun initView(view: View) {
        rv = view.findViewById(R.id.qbank_list_wrong_rv)
        rv.layoutManager = LinearLayoutManager(activity)
        notData = view.findViewById(R.id.qbank_not_data_wrong_set)
        netError = view.findViewById(R.id.qbank_net_error_wrong_set)
        retry = view.findViewById(R.id.qbank_status_retry)

        // Loads as soon as the views exist; this reads qbankWrongTopicSetViewModel, so
        // initViewModel must already have run or the lateinit access throws.
        requestData()
    }

    override fun initViewModel(): QbankBaseViewModel {
        qbankWrongTopicSetViewModel =
            ViewModelProviders.of(requireActivity()).get(QbankWrongTopicSetViewModel::class.java)
        qbankWrongTopicSetViewModel.qbankCollectSetOneLiveData.observe(this, requestOneLiveData)
        qbankWrongTopicSetViewModel.qbankCollectAllCloseLiveData.observe(this, closeAllLiveData)
        qbankWrongTopicSetViewModel.qbankCollectOneCloseLiveData.observe(this, closeOneLiveData)
        qbankWrongTopicSetViewModel.qbankCollectTwoCloseLiveData.observe(this, closeTwoLiveData)
        qbankWrongTopicSetViewModel.qbankCollectThreeCloseLiveData.observe(this, closeThreeLiveData)
        return qbankWrongTopicSetViewModel
    }

    override fun initListener() {
        retry.setOnClickListener { requestData() }
    }

    override fun initAfterView() {

    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        try {
            // Reads extras from the host activity's intent, not from fragment arguments; a null
            // activity or a non-map "info" value lands in the catch, keeping whatever was already
            // set, e.g. no extras leaves type 0 and mId equal to AppInfo.subjectId.
            val bundle = activity!!.intent.extras
            if (bundle != null) {
                type = bundle.getInt("type", 0)
                mId = bundle.getLong("mId", AppInfo.subjectId)
                if (bundle.getSerializable("info") != null) {
                    info = bundle.getSerializable("info") as HashMap<String, Any>
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 收藏题集列表观察者
    private val requestOneLiveData = Observer<ArrayList<TestingPointsEntity>?> { result ->
        if (result != null && result.size > 0) {
            (activity as QbankCollectSetActivity).refreshView()

            rvInit = true
            notData.visibility = View.GONE
            rv.visibility = View.VISIBLE
            data = result
            // A new adapter is built for every non-empty result, replacing the previous one on rv.
            adapter = QbankWrongTopicSetOneAdapter(
                result!!,
                object : WrongTopicSetCallback {
                    override fun oneCloseClick(
                        index: Int,
                        data: ArrayList<TestingPointsEntity>,
                        adapter: QbankWrongTopicSetOneAdapter
                    ) {

                        index1 = index
                        // The third argument, 1, 2 or 3, names the tier of the row being deleted;
                        // the reply arrives through the matching close LiveData.
                        qbankWrongTopicSetViewModel.closeCollectData(
                            mId,
                            data.get(index).id,
                            1,
                            0,
                            type,
                            info
                        )
                    }

                    override fun oneItemClick(id: Long) {
                        toAnswer(id)
                    }

                    // Only remembers the expanded child RecyclerView and this callback object; tag
                    // is not read here.
                    override fun oneUnfoldClick(tag: Long, rv: RecyclerView) {

                        twoReyclerView = rv
                        listener = this
                    }

                    override fun threeCloseClick(
                        index: Int,
                        data: ArrayList<TestingPointsEntity>,
                        adapter: QbankWrongTopicSetThreeAdapter
                    ) {
                        data3 = data
                        index3 = index
                        qbankWrongTopicSetViewModel.closeCollectData(
                            mId,
                            data.get(index).id,
                            3,
                            0,
                            type,
                            info
                        )
                    }

                    override fun threeItemClick(id: Long) {
                        toAnswer(id)
                    }

                    override fun twoCloseClick(
                        index: Int,
                        data: ArrayList<TestingPointsEntity>,
                        adapter: QbankWrongTopicSetTwoAdapter
                    ) {
                        index2 = index
                        data2 = data
                        qbankWrongTopicSetViewModel.closeCollectData(
                            mId,
                            data.get(index).id,
                            2,
                            0,
                            type,
                            info
                        )
                    }

                    override fun twoItemClick(id: Long) {
                        toAnswer(id)
                    }

                }
            ) { result, isForce ->

            }
            rv.adapter = adapter
        } else {
            // Clears the list kept from the last non-empty result; if no adapter was ever built,
            // rvInit is still false and the notify is skipped.
            data?.clear()
            if (rvInit) {
                try {
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            netError.visibility = View.GONE
            notData.visibility = View.VISIBLE
        }
    }

    // 全部删除结果观察者
    private val closeAllLiveData = Observer<String?> { result ->
        if (result == "删除成功") {
            data?.clear()
            try {
                // Wrapped in try because adapter may never have been assigned if every load so far
                // came back empty.
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            rv.visibility = View.GONE
            netError.visibility = View.GONE
            notData.visibility = View.VISIBLE
        } else {
            showToast("删除失败")
        }
    }

    private val closeOneLiveData = Observer<String?> { result ->
        if (result == "删除成功") {
            // Reloads the whole set instead of removing the row locally, so the list and empty
            // view follow the server's data.
            requestData()
        } else {
            showToast("删除失败")
        }
    }

    private val closeTwoLiveData = Observer<String?> { result ->
        if (result == "删除成功") {
            requestData()
        } else {
            showToast("删除失败")
        }
    }
    private val closeThreeLiveData = Observer<String?> { result ->
        if (result == "删除成功") {
            requestData()
        } else {
            showToast("删除失败")
        }
    }


    override fun onResume() {
        super.onResume()
        // Refetches on return only when ListLiveDataManager reports a change; the flag is not
        // reset here.
        if (ListLiveDataManager.getInstance().isChange
        ) {
            requestData()
        }
    }

    /**
     * 获取收藏题集
     */
    fun requestData() {
        // Online requests only hide the error view; showing the list or the empty view is left to
        // requestOneLiveData.
        if (NetworkUtils.isConnected()) {
            netError.visibility = View.GONE
            // Requests use AppInfo.subjectId rather than mId, so an mId passed in the intent
            // affects deletes but not loading.
            qbankWrongTopicSetViewModel.getCollectSetData(AppInfo.subjectId, 0, 0)
        } else {
            netError.visibility = View.VISIBLE
        }
    }


    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    /**
     * 跳转做题页面
     */
    fun toAnswer(id: Long) {
        // Opens the answer screen for the tapped point, using the global subject id rather than
        // mId.
        QbankAnswerJumper(activity as Context, -101, -1)
            .setId(AppInfo.subjectId.toString())
            .setPointId(id)
            .setType(0) //收藏题集tag
            .goToAnswer()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
