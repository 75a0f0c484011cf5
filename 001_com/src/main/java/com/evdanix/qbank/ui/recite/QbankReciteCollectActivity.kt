/*
 * Shows a list of recite items that are either collected or marked as remembered, chosen by an int
 * extra that defaults to the collected list. The intent also carries a string of AI point ids,
 * which onResume sends to the presenter's collect or remember query. The presenter answers through
 * getCollectSuccess or getCollectFail, which fill the adapter or show an empty layout. Tapping a
 * row opens QbankRecitePageActivity with that row's threePointId and a page type of 1 for
 * collected or 2 for remembered.
 */
package com.evdanix.qbank.ui.recite

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbankbase.bean.AiCollectListVo
import com.evdanix.qbankbase.bean.ReciteCollectListItemVo
import com.evdanix.qbankbase.adpater.QbankReciteCollectListAdapter
import unnamed.ReciteCollectListPresenter
import unnamed.ReciteCollectView

public class QbankReciteCollectActivity : QbankBaseActivity() , View.OnClickListener,ReciteCollectView{

    private val presenter = ReciteCollectListPresenter(this)
    companion object {
        // Page type values read from KEY_RECITE_LIST_TYPE; any value other than COLLECT_TYPE is
        // treated as the remembered list.
        val COLLECT_TYPE = 1
        val REMBER_TYPE = 2
        val KEY_RECITE_LIST_TYPE = "recite_list_type"
    }
    var pageType = COLLECT_TYPE
    lateinit var aiPointIds:String
    lateinit var qbank_back_iv: ImageView
    lateinit var qbank_title_tv: TextView
    lateinit var rc_recitec_collect_list: RecyclerView
    public lateinit var reciteCollectAdapter: QbankReciteCollectListAdapter
    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_recite_collect
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        pageType = intent.getIntExtra(KEY_RECITE_LIST_TYPE, COLLECT_TYPE)
        // The caller must supply this extra; if it is absent the !! throws and the activity fails
        // while starting.
        aiPointIds = intent.getStringExtra("QBANK_AI_POINT_IDS")!!
    }

    override fun initAfterView() {

    }

    override fun initListener() {
        qbank_back_iv.setOnClickListener(){
            finish()
        }
        // The adapter is created in initView, so this lateinit access needs initView to have run
        // first.
        reciteCollectAdapter.setOnItemClickListener { adapter, view, position ->
            var intent = Intent(this, QbankRecitePageActivity::class.java)
            // Maps this list's type to the detail page's type: collected gives 1 and every other
            // type gives 2, which QbankRecitePageActivity uses to pick its load call.
            intent.putExtra("QBANK_RECITE_PAGE_TYPE",if(pageType == COLLECT_TYPE)1 else 2)
            intent.putExtra("QBANK_AI_POINT_ID",(adapter.data[position] as ReciteCollectListItemVo).threePointId)
            startActivity(intent)
        }
    }

    override fun onClick(v: View?) {

    }

    override fun noNetwork() {
        showToast(getString(R.string.qbank_nonetwork_toast))
    }

    override fun initView(view: View?) {
        qbank_back_iv=findViewById(R.id.qbank_back_iv)
        qbank_title_tv=findViewById(R.id.qbank_title_tv)
        qbank_title_tv.setText(if(pageType == COLLECT_TYPE)"收藏列表" else "已牢记")

        rc_recitec_collect_list=findViewById(R.id.rc_recitec_collect_list)
        rc_recitec_collect_list.layoutManager=LinearLayoutManager(this)
        reciteCollectAdapter = QbankReciteCollectListAdapter()
        rc_recitec_collect_list.adapter=reciteCollectAdapter
    }

    override fun initViewModel(): QbankBaseViewModel {
        return QbankBaseViewModel()
    }

    /**
     * Loading here refetches the list each time the screen returns to the foreground, so changes
     * made on the detail page show on return.
     */
    override fun onResume() {
        super.onResume()
        var mapParam: HashMap<String, Any> = HashMap<String, Any>()
        mapParam.put("aiPointIds",aiPointIds)
        if(pageType == COLLECT_TYPE){
            presenter.getCollectList(this,mapParam)
        }else{
            presenter.getRemberList(this,mapParam)
        }
    }

    override fun getCollectSuccess(aiCollectListVo: AiCollectListVo?) {
        var dataList = aiCollectListVo?.reciteCollectList
        // A null response, a null list and an empty list all fall to the empty view branch.
        if(dataList!=null && dataList.size>0){
            reciteCollectAdapter.setNewData(dataList)
        }else{
            reciteCollectAdapter.setEmptyView(R.layout.nqbank_list_empty_view,rc_recitec_collect_list.parent as ViewGroup)
            reciteCollectAdapter.setNewData(null)
        }
    }
    override fun getCollectFail() {
        reciteCollectAdapter.setEmptyView(R.layout.nqbank_list_empty_view,rc_recitec_collect_list.parent as ViewGroup)
        reciteCollectAdapter.setNewData(null)
    }

}
