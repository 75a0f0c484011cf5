/*
 * Entry screen for recitation, with a header of collected and remembered counts above a list of
 * recite entries. ReciteExamPresenter fetches the data and calls back into
 * getAiExampointListSuceess. Point ids are read from the intent in initBeforeView, falling back to
 * a fixed default, and are sent to the presenter on every onResume so the counts refresh after
 * returning from child screens. The same ids are forwarded to the collect and remember screens. A
 * tapped entry's detail list reaches QbankRecitePageActivity through the QbankReciteDataManager
 * singleton, not through the intent.
 */
package com.evdanix.qbank.ui.recite

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbankbase.bean.AiExampointListVo
import com.evdanix.qbankbase.bean.ReciteEntryListVo
import com.evdanix.qbank.ui.recite.adapter.QbankReciteListAdapter

import unnamed.QbankReciteDataManager
import unnamed.ReciteExamPresenter
import unnamed.ReciteExampointView

/***
 * 精准背题的入口
 */
class QbankReciteActivity : QbankBaseActivity(), ReciteExampointView {

    lateinit var qbank_back_iv: ImageView
    lateinit var rc_recite_list: RecyclerView
    lateinit var reciteAdapter: QbankReciteListAdapter
    /**
     * Built with this activity as the view, so results and the no-network case come back through
     * the overrides below.
     */
    val presenter: ReciteExamPresenter = ReciteExamPresenter(this)
    lateinit var headView: View

    lateinit var rl_recite_collect: RelativeLayout
    lateinit var rl_recite_rember: RelativeLayout
    lateinit var tv_collect_num: TextView
    lateinit var tv_remember_num: TextView

    /**
     * Overwritten in initBeforeView and never left null or empty there, which the !! in onResume
     * relies on.
     */
    var aiPointIds: String? = ""

    override fun getAiExampointListSuceess(t: AiExampointListVo?) {
        // String concatenation turns a null result or count into the text "null"; for example, a
        // null t shows "null" in both counters.
        tv_collect_num.text = "" + t?.reciteCollectNum
        tv_remember_num.text = "" + t?.reciteRemberNum
        // Replaces the adapter's data. The header added in initView is held separately and stays.
        reciteAdapter.setNewData(t?.reciteEntryList)
    }

    override fun noNetwork() {
        showToast(getString(R.string.qbank_nonetwork_toast))
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_recite
    }

    override fun initViewModel(): QbankBaseViewModel {
        return QbankBaseViewModel()
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        // Null when the extra is absent, which the emptiness check below also catches.
        aiPointIds = intent.getStringExtra("QBANK_AI_POINT_IDS")
        if (TextUtils.isEmpty(aiPointIds)) {
            aiPointIds = "632,633,634"
        }
    }

    override fun initView(view: View?) {
        qbank_back_iv = findViewById(R.id.qbank_back_iv)
        // The header is a separate inflated view, so its children are looked up on headView rather
        // than the activity.
        headView = layoutInflater.inflate(R.layout.nqbank_item_recite_head, null)
        tv_collect_num = headView.findViewById(R.id.tv_collect_num)
        tv_remember_num = headView.findViewById(R.id.tv_remember_num)
        rl_recite_collect = headView.findViewById(R.id.rl_recite_collect)
        rl_recite_rember = headView.findViewById(R.id.rl_recite_rember)
        rc_recite_list = findViewById(R.id.rc_recite_list)
        reciteAdapter = QbankReciteListAdapter()
        rc_recite_list.layoutManager = LinearLayoutManager(this)
        rc_recite_list.adapter = reciteAdapter
        // The header must be created before initListener, which sets click listeners on its views
        // and would throw on an uninitialized lateinit otherwise.
        reciteAdapter.addHeaderView(headView)
    }

    override fun initListener() {
        qbank_back_iv.setOnClickListener {
            finish()
        }
        rl_recite_collect.setOnClickListener {
            // Both header tiles open the same screen, differing only in the list type extra.
            val intent = Intent(this, QbankReciteCollectActivity::class.java)
            intent.putExtra(QbankReciteCollectActivity.KEY_RECITE_LIST_TYPE,
                QbankReciteCollectActivity.COLLECT_TYPE)
            intent.putExtra("QBANK_AI_POINT_IDS", aiPointIds)
            startActivity(intent)
        }
        rl_recite_rember.setOnClickListener {
            val intent = Intent(this, QbankReciteCollectActivity::class.java)
            intent.putExtra(QbankReciteCollectActivity.KEY_RECITE_LIST_TYPE,
                QbankReciteCollectActivity.REMBER_TYPE)
            intent.putExtra("QBANK_AI_POINT_IDS", aiPointIds)
            startActivity(intent)
        }
        // The entry's details are stored in the singleton before the page starts, so the page
        // activity must read them from there.
        reciteAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            //进入记背页面
            QbankReciteDataManager.getInstance()
                .setRecites((adapter.data[position] as ReciteEntryListVo).reciteDetailList)
            val intent = Intent(this, QbankRecitePageActivity::class.java)
            intent.putExtra("QBANK_RECITE_PAGE_TYPE", 3)
            startActivity(intent)
        })
    }

    /**
     * Nothing to do here: loading happens in onResume so it repeats each time the screen returns
     * to the foreground.
     */
    override fun initAfterView() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and after every return from a child screen, so the list and counts
        // are reloaded each time.
        var map = HashMap<String, Any>()
        map["aiPointIds"] = aiPointIds!!
        presenter.getAiExampointList(this, map)
    }
}
