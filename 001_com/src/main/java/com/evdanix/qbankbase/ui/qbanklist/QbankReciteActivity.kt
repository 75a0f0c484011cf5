/*
 * Shows the recitation home screen: a header with the collected and remembered counts, above a
 * RecyclerView of recite entries. A comma-separated id string arrives as the QBANK_AI_POINT_IDS
 * extra; when it is missing, a built-in list is used. Each onResume sends the ids through
 * ReciteExamPresenter, and getAiExampointListSuceess fills the header and the list from one
 * response. Tapping an entry puts its detail list into QbankReciteDataManager and then opens
 * QbankRecitePageActivity. The two header tiles open QbankReciteCollectActivity in collect or
 * recite mode and pass on the same ids.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.adpater.QbankReciteListAdapter
import com.evdanix.qbankbase.bean.AiExampointListVo
import com.evdanix.qbankbase.bean.ReciteEntryListVo
import unnamed.QbankReciteDataManager
import com.evdanix.qbankbase.ui.answer.QbankRecitePageActivity
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import unnamed.ReciteExamPresenter
import unnamed.ReciteExampointView

/**
 * 知识背诵页
 *
 */
class QbankReciteActivity : QbankBaseActivity(), View.OnClickListener, ReciteExampointView {
    /**
     * The presenter gets this activity as its view, so its results and loading states come back
     * through the overrides below.
     */
    private val presenter = ReciteExamPresenter(this)

    lateinit var actionBarBack: LinearLayout
    lateinit var barTitle: TextView
    lateinit var reciteList: RecyclerView
    lateinit var reciteAdapter: QbankReciteListAdapter
    lateinit var headView: View

    /**
     * head 中4个view，收藏的显示数，
     * 已背的显示数，2个跳转的layout
     */
    lateinit var collectNumText: TextView
    lateinit var rememberNumText: TextView
    lateinit var collectLayout: RelativeLayout
    lateinit var rememberLayout: RelativeLayout
    /**
     * This string is sent as "aiPointIds" and also forwarded to the collect and recite pages, so
     * every screen works on the same set of points.
     */
    private var aiPointIds: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qbank_recite)

        aiPointIds = intent.getStringExtra("QBANK_AI_POINT_IDS")
        // TextUtils.isEmpty is true for both null and "". This guarantees a non-null value for the
        // !! in requestData.
        if (TextUtils.isEmpty(aiPointIds)) {
            aiPointIds = "414,415,418,421,424,425,426"
        }
        // This must run before bindListeners, because bindListeners uses the lateinit views
        // assigned here. Reversing the two calls would throw an
        // UninitializedPropertyAccessException.
        initImmersionBar()
        bindListeners()

    }

    private fun initImmersionBar() {
        // The header is inflated without a parent. It is added to the adapter only after the
        // adapter is attached to the list.
        headView = layoutInflater.inflate(R.layout.qbank_item_recite_head, null)
        collectNumText = headView.findViewById<TextView>(R.id.tv_collect_num)
        rememberNumText = headView.findViewById<TextView>(R.id.tv_remember_num)
        collectLayout = headView.findViewById<RelativeLayout>(R.id.rl_recite_collect)
        rememberLayout = headView.findViewById<RelativeLayout>(R.id.rl_recite_rember)

        actionBarBack = findViewById(R.id.action_bar_back) as LinearLayout
        barTitle = findViewById(R.id.bar_title) as TextView
        barTitle.text = "知识背诵"

        reciteList = findViewById<RecyclerView>(R.id.rc_recite_list)
        reciteAdapter = QbankReciteListAdapter()
        reciteList.layoutManager = LinearLayoutManager(this)
        reciteList.adapter = reciteAdapter
        reciteAdapter.addHeaderView(headView)

    }


    /**
     * onResume runs after onCreate, so the views and aiPointIds are ready. Returning from a child
     * page refreshes both counts and the list.
     */
    override fun onResume() {
        super.onResume()
        requestData()
    }

    private fun requestData() {
        //数据请求和拼接数据
        var map = HashMap<String, Any>()
        // The !! relies on onCreate having replaced a null extra with the default string.
        map["aiPointIds"] = aiPointIds!!;
        presenter.getAiExampointList(this, map)
    }

    override fun showProgressDialog() = showLoading()

    override fun dismissProgressDialog() = dismissLoadingDialog()

    override fun noNetwork() = showNoNetworkToast()

    /**
     * The counts and the entry list come from the same response object, so the header and the list
     * are updated together.
     */
    override fun getAiExampointListSuceess(vo: AiExampointListVo?) {
        collectNumText.text = vo?.reciteCollectNum.toString()
        rememberNumText.text = vo?.reciteRemberNum.toString()

        reciteAdapter.setNewData(vo?.reciteEntryList)
    }

    private fun bindListeners() {
        actionBarBack.setOnClickListener(this)
        collectLayout.setOnClickListener(this)
        rememberLayout.setOnClickListener(this)

        // Each item is cast to ReciteEntryListVo. The questions themselves travel through
        // QbankReciteDataManager, not the Intent.
        reciteAdapter.setOnItemClickListener { adapter, view, position ->
            // 跳答题页面
            // 问题jsonstr就不传了
            val reciteList = adapter.data[position] as ReciteEntryListVo

            // The detail list goes through QbankReciteDataManager rather than the Intent, so the page
            // opened next reads it from there. It must be set before startActivity.
            QbankReciteDataManager.getInstance().setRecites(reciteList.reciteDetailList)

            val intent = Intent(this@QbankReciteActivity, QbankRecitePageActivity::class.java)
            // The page-type number is the only extra put on this Intent.
            intent.putExtra("QBANK_RECITE_PAGE_TYPE", 3)
            startActivity(intent)

        }


    }

    /**
     * Both header tiles open the same activity and differ only in the list type taken from its
     * companion. Each passes aiPointIds on so the next page loads the same points.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar_back -> finish()
            // 跳收藏页面
            R.id.rl_recite_collect -> {
                val intent = Intent(this, QbankReciteCollectActivity::class.java)
                intent.putExtra(QbankReciteCollectActivity.listTypeKey, QbankReciteCollectActivity.collectType)
                intent.putExtra("QBANK_AI_POINT_IDS", aiPointIds)
                startActivity(intent)
            }
            // 跳背诵页面
            R.id.rl_recite_rember -> {
                val intent = Intent(this, QbankReciteCollectActivity::class.java)
                intent.putExtra(QbankReciteCollectActivity.listTypeKey, QbankReciteCollectActivity.reciteType)
                intent.putExtra("QBANK_AI_POINT_IDS", aiPointIds)
                startActivity(intent)
            }

        }
    }
}
