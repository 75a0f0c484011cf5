/*
 * Shows the subject list for the current skuCode as single-choice checkboxes and closes once one
 * is picked. The activity-scoped QbankHomeViewModel loads the list, and the observer passes
 * non-empty results to the adapter. A pick stores the subject in AppInfo and saves a flag that a
 * subject was chosen for this sku. It then optionally opens the home activity and finishes with
 * result code 100.
 */
package com.evdanix.qbank.ui.home

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.evdanix.qbank.ui.home.viewmodel.QbankHomeViewModel
import java.io.Serializable
import unnamed.AppInfo
import unnamed.DensityUtils
import unnamed.SettingsStore
import unnamed.QbankUserInfo

/**
 * Description：首页选择课程、科目
 */
class QBankHomeSelectSubjectActivity : QbankBaseActivity() {

    /**
     * Created during field initialisation with this activity as owner, before any view exists. It
     * is attached to the RecyclerView later in initView.
     */
    private val subjectAdapter = HomeSelectSubjectAdapter(this@QBankHomeSelectSubjectActivity)
    private lateinit var closeImageView: android.widget.ImageView
    private lateinit var mQbankHomeSelectSubjectRv: androidx.recyclerview.widget.RecyclerView
    lateinit var qbankHomeViewModel: com.evdanix.qbank.ui.home.viewmodel.QbankHomeViewModel

    /**
     * Overwritten in initBeforeView from the "isBack2Home" extra, with the same default of true
     * when the extra is absent.
     */
    var isBack2Home: Boolean = true
    private lateinit var noNetImageView: android.widget.ImageView
    /**
     * Assigned only when a non-empty list arrives, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: ArrayList<HomeSubjectEntity>
    /**
     * A null or empty list leaves the adapter's previous rows untouched and switches the page to
     * its empty view.
     */
    private val subjectObserver: Observer<ArrayList<HomeSubjectEntity>> = Observer{ it: ArrayList<HomeSubjectEntity> ->
        if (it != null && it.size > 0) {
            data = it
            subjectAdapter.setNewData(it)
        }else{
            qbankHomeViewModel.showEmptyView()
        }
    }


    override fun initViewModel(): QbankBaseViewModel {
        // This must run before initBeforeView, which uses qbankHomeViewModel. Registering the
        // observer here lets it catch the response to that request.
        qbankHomeViewModel = ViewModelProviders.of(this@QBankHomeSelectSubjectActivity).get(QbankHomeViewModel::class.java)
        //监听课程、科目列表数据
        qbankHomeViewModel.qbankRequestSubjectLiveData.observe(this, subjectObserver)
        return qbankHomeViewModel
    }

    override fun getLayoutId(): Int = R.layout.nqbank_activity_home_select_subject

    /**
     * Switches back to the content view before re-requesting, so the empty view is replaced while
     * the new list loads.
     */
    override fun onRetry() {
        super.onRetry()
        qbankHomeViewModel.showContentView()
        qbankHomeViewModel.requestSubjectList(AppInfo.skuCode.toLong(),true)
    }

    override fun initView(view: View?) {
        mQbankHomeSelectSubjectRv = findViewById(R.id.qbank_home_select_subject_rv)
        closeImageView = findViewById(R.id.qbank_home_select_subject_close_iv)
        noNetImageView = findViewById(R.id.qbank_home_select_subject_no_net_iv)
        mQbankHomeSelectSubjectRv.also {
            it.layoutManager = LinearLayoutManager(this@QBankHomeSelectSubjectActivity,LinearLayoutManager.VERTICAL,false)
            // The 25 passes through DensityUtils.dp2px, so the gap scales with screen density.
            it.addItemDecoration(SubjectDecoration(25))
            it.adapter = subjectAdapter
        }
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        qbankHomeViewModel.requestSubjectList(AppInfo.skuCode.toLong(),true)
        isBack2Home = intent.getBooleanExtra("isBack2Home",true)
    }
    override fun initAfterView() {
        // VIP users get a different background on the top divider; other users keep the layout's
        // default.
        if (QbankUserInfo.userVip){
            findViewById<android.view.View>(R.id.view5).setBackgroundResource(R.drawable.nqbank_home_select_subject_top_line_vip)
        }
    }

    override fun initListener() {
    }

    /**
     * 【关闭】按钮点击事件
     */
    fun selectSubClick(v:View){
        // Closes without calling setResult, so a caller waiting for a result gets RESULT_CANCELED
        // rather than 100.
        finish()
    }



    /**
     * selectSubjectCode starts at 0, so no row is checked on first display unless a subject's id
     * is 0.
     */
    inner class HomeSelectSubjectAdapter(var mActivity: QBankHomeSelectSubjectActivity):BaseQuickAdapter<HomeSubjectEntity, BaseViewHolder>(R.layout.nqbank_item_home_select_subject){
        var selectSubjectCode:Long =0
        override fun convert(helper: BaseViewHolder, item: HomeSubjectEntity) {
            // Clearing the listener before setChecked stops a recycled row's old listener from
            // firing during rebinding and selecting the wrong subject.
            helper.setOnCheckedChangeListener(R.id.qbank_home_select_subject_item_cb,null)
            helper.setChecked(R.id.qbank_home_select_subject_item_cb, selectSubjectCode==item.id)
            helper.setText(R.id.qbank_home_select_subject_item_cb,item.subName)
            // Any change of checked state, including unchecking, counts as a selection of this
            // row's subject.
            helper.setOnCheckedChangeListener(R.id.qbank_home_select_subject_item_cb) { _, _ ->
                selectSubjectCode = item.id
                AppInfo.subjectId = selectSubjectCode
                AppInfo.subjectName = item.subName
                // Rebinding every row keeps only the chosen subject's checkbox checked.
                notifyDataSetChanged()
                SettingsStore.getInstance("qbank-setting").put("qbank_home_select_subject_" + AppInfo.skuCode, true)
                //选择完成返回主界面
                if (isBack2Home) {
                    // Here this is the adapter, so data is the adapter's own list from setNewData,
                    // cast to Serializable for the intent.
                    mActivity.startActivity(Intent(mActivity,QbankHomeNActivity::class.java).putExtra("data", this.data as Serializable))
                }
                // The result code is set before finish so the calling activity receives 100.
                setResult(100)
                mActivity.finish()
            }
        }
    }

    /**
     * With three items, position 0 gets no gap, position 1 gets a top gap, and position 2 gets top
     * and bottom gaps. A single item is both first and last and falls to the else branch with no
     * gap. The adapter must be set, because of the !! call.
     */
    class SubjectDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // 第一项不留间隔，最后一项上下都留间隔，其余只留上间隔
            if (parent.getChildLayoutPosition(view) != 0 && parent.getChildLayoutPosition(view) != parent.adapter!!.itemCount - 1)
                outRect.top = DensityUtils.dp2px(space)
            else if (parent.getChildLayoutPosition(view) != 0) {
                //outRect：间隔区域，view：即将绘制的itmeView，parent：RecyclerView
                outRect.top = DensityUtils.dp2px(space)
                outRect.bottom = DensityUtils.dp2px(space)
            } else outRect.top = 0
        }
    }
}
