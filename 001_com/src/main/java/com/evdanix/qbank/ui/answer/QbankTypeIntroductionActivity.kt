/*
 * Shows a paper's introduction (name, total time, total score and its parts) before answering
 * starts. Intent extras select the paper, and getTitles fetches it. Two LiveData observers fill
 * the header and list and toggle the body's visibility. The start button forwards the same extras
 * to QbankAnswerActivity and closes this page.
 */
package com.evdanix.qbank.ui.answer

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.QbankTypeIntroductionAdapter
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.ui.answer.viewmodel.QbankTypeIntroductionViewModel
import kotlinx.android.synthetic.main.nqbank_activity_typeintroduction.*

/**
 * 做题类型说明页
 */
class QbankTypeIntroductionActivity : QbankBaseActivity() {
    lateinit var mViewModel: QbankTypeIntroductionViewModel
    lateinit var typeIntoductionAdapter: QbankTypeIntroductionAdapter
    var papersoure: Int = -1
    var id: String = ""
    var examId: Long = -1L
    override fun getLayoutId(): Int = R.layout.nqbank_activity_typeintroduction

    // Uses mViewModel, so it must run after initViewModel. It also creates the adapter that
    // initView attaches, so initView must run after it.
    override fun initBeforeView(savedInstanceState: Bundle?) {
        papersoure = intent.getIntExtra("QBANK_PAPER_SOURCE", -1)
        // id stays empty unless the extra is present and non-empty.
        if (!intent.getStringExtra("QBANK_ID").isNullOrEmpty())
            id = intent.getStringExtra("QBANK_ID")!!
        examId = intent.getLongExtra("QBANK_EXAM_ID", -1L)

        typeIntoductionAdapter = QbankTypeIntroductionAdapter()
        //调接口
        mViewModel.getTitles(papersoure, id, examId)
    }

    override fun initViewModel(): QbankBaseViewModel? {
        mViewModel = ViewModelProviders.of(this).get(QbankTypeIntroductionViewModel::class.java)
        mViewModel.typeLiveData.observe(this, typeObserver)
        mViewModel.typeShowViewLiveData.observe(this, typeShowView)
        return mViewModel
    }

    override fun initAfterView() {

    }

    override fun initListener() {
        qbank_fl_record_back.setOnClickListener {
            finish()
        }
        // Starts only when the device is connected; otherwise a toast is shown and the page stays
        // open.
        qbank_tv_type_start.setOnClickListener {
            if (NetworkUtils.isConnected()) {
                // Reuses this activity's launching intent, so every extra it already carries goes
                // along; only the target class and the listed extras are set here.
                val intent = intent
                intent.setClass(this, QbankAnswerActivity::class.java)
                intent.putExtra("QBANK_PAPER_SOURCE", papersoure)
                intent.putExtra("QBANK_ID", id)
                // examId is added only when positive, so the default of -1 is not added here.
                if (examId > 0) {
                    intent.putExtra("QBANK_EXAM_ID", examId)
                }
                startActivity(intent)
                // Finishing removes the introduction from the back stack once answering begins.
                finish()

            } else {

                Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
            }

        }
    }

    override fun initView(view: View?) {
        val linearLayoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        qbank_rv_type_list.layoutManager = linearLayoutManager
        qbank_rv_type_list.adapter = typeIntoductionAdapter
    }

    override fun onRetry() {
        super.onRetry()
        // Repeats the first request with the same source, id and examId.
        mViewModel.getTitles(papersoure, id, examId)
    }

    var typeObserver = Observer<PaperEntity> {
        qbank_tv_t_title.text = it?.name
        qbank_tv_type_time.text = "${it?.totalTime}分钟"
        qbank_tv_type_score.text = "${it?.totalScore}分"
        // For example, three typeScore entries give the text 共分为3个部分：.
        qbank_tv_type_num.text = "共分为${it?.typeScore?.size}个部分："
        typeIntoductionAdapter.setNewData(it?.typeScore)
    }

    var typeShowView = Observer<Boolean> {
        // true hides the body, false shows it, and null leaves it unchanged.
        if (it != null) {
            if (it)
                qbank_nsv_typebody.visibility = View.GONE
            else
                qbank_nsv_typebody.visibility = View.VISIBLE
        }
    }
}
