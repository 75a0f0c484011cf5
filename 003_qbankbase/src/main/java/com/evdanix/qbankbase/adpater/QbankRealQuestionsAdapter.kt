/*
 * Lists papers whose rows can be locked behind a share shade and sends each row's button to the
 * report or answer screen. bindItem reads a share flag kept per SKU and per user, and together
 * with LibConstants.NEED_SHARE it decides whether the shade shows. Tapping the shade runs
 * tryShowShareDialog, which shows the dialog through the supplied FragmentManager. If the dialog
 * layout fails to inflate, it shares directly and saves the flag instead. The constructor's
 * paperType sets the source extra, 4 for the real-question type and 11 otherwise, on both screens.
 */
package com.evdanix.qbankbase.adpater

import android.app.Activity
import android.app.FragmentManager
import android.app.FragmentTransaction
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.sharesdk.framework.Platform

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.library.duia_utils.SharePreUtil
import com.evdanix.library.share.ShareSdkUtil
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.share.FilterHelper
import com.evdanix.qbankbase.share.FilterRepository
import com.evdanix.qbankbase.share.QbankShareHelper
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.answer.QbankAnswerReportActivity
import com.evdanix.qbankbase.user.QbankTitles
import com.evdanix.qbankbase.view.QbankShareRealDialog
import com.evdanix.qbanklib.api.LibConstants
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * activity hosts the direct share and must implement LifecycleProvider, since the fallback casts
 * it; fragmentManager hosts the share dialog.
 */
class QbankRealQuestionsAdapter(
        private val activity: Activity,
        private var paperType :Int,
        private var fragmentManager: FragmentManager
        ) : BaseQuickAdapter<PaperList.PaperListItem,
        BaseViewHolder>(R.layout.qbank_item_real_questions) {

    override fun convert(holder: BaseViewHolder?, item: PaperList.PaperListItem?) {
        bindItem(holder,item)
    }

    protected fun bindItem(holder: BaseViewHolder?, item: PaperList.PaperListItem?) {
        // The key joins "whether_share" with the SKU id and user id, so a share unlocks rows only
        // for that SKU and user; the flag is false until saved.
        var needShare:Boolean = SharePreUtil.getBooleanData(mContext, "qbank-setting", "whether_share" + QbankTitles.getSkuId() + QbankTitles.getUserId(), false)

        val view = holder?.getView<View>(R.id.qbank_v_shade)
        // The shade covers the row only when sharing is required and this user has not shared;
        // this is decided again on every bind because recycled rows keep their last visibility.
        if (!needShare &&LibConstants.NEED_SHARE){
            view?.visibility = View.VISIBLE
        }else{
            view?.visibility = View.GONE
        }
        view?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                tryShowShareDialog()
            }
        })
        holder?.setText(R.id.qbank_tv_test_paper_name, item?.paperName)
        holder?.setText(R.id.qbank_tv_grade, FilterRepository.formatGrade(item?.paramC))
        val llCenter = holder?.getView<RelativeLayout>(R.id.rl_center_cntent)!!
        // item and pagerState must be non-null. Any state other than "100", "2", "0" or "4" gets
        // the fallback label and hides the grade block.
        val pagerState = item?.pagerState!!
        if (pagerState == 100.toString()) {
            holder?.setText(R.id.qbank_tv_begin_btn, "查看报告")
            llCenter.visibility = View.VISIBLE
        } else if (pagerState == 2.toString()) {
            holder?.setText(R.id.qbank_tv_begin_btn, "继续考试")
            llCenter.visibility = View.INVISIBLE
        } else if (pagerState == 0.toString()) {
            holder?.setText(R.id.qbank_tv_begin_btn, "开始考试")
            llCenter.visibility = View.INVISIBLE
        } else if (pagerState == 4.toString()) {
            holder?.setText(R.id.qbank_tv_begin_btn, "继续考试")
            llCenter.visibility = View.INVISIBLE
        } else {
            holder?.setText(R.id.qbank_tv_begin_btn, "未知状态")
            llCenter.visibility = View.INVISIBLE
        }
        holder?.getView<TextView>(R.id.qbank_tv_begin_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (pagerState == 100.toString()) {
                    val intent = Intent(mContext, QbankAnswerReportActivity::class.java)
                    intent.putExtra("QBANK_USERPAPERNUMBER", item.paperDoId)
                    intent.putExtra("QBANK_PAPERTYPE", paperType)
                    intent.putExtra("QBANK_MOKAOUNIQUE", "")
                    if (paperType == FilterHelper.QbankPaperType.realQuestion()) {
                        intent.putExtra("QBANK_PAPER_SOURCE", 4)
                    } else {
                        intent.putExtra("QBANK_PAPER_SOURCE", 11)
                    }
                    mContext.startActivity(intent)
                } else {
                    startAnswerActivity(item)
                }
            }
        })
    }

    private fun tryShowShareDialog() {
        try {
            // If the dialog layout cannot be inflated, share directly instead
            LayoutInflater.from(mContext).inflate(R.layout.qbank_dialog_share_real,RelativeLayout(mContext),false)
            // The inflated view is discarded; the call only checks that the layout can be built
            // before the dialog is shown.
            showShareDialog()
        } catch (e: Exception) {
            // The fallback records an analytics event and then shares directly. On completion it
            // saves the flag as true so later binds hide the shade; on error it saves nothing, so
            // the shade stays.
            com.umeng.analytics.MobclickAgent.onEvent(mContext, "qbank_force_share")
            QbankShareHelper.getInstance().share(activity as LifecycleProvider<Any>, activity, object : ShareSdkUtil.ShareSdkBackListener {
                override fun shareSdkBackOnComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                    SharePreUtil.saveBooleanData(mContext, "qbank-setting", "whether_share" + QbankTitles.getSkuId() + QbankTitles.getUserId(), true)
                }

                override fun shareSdkBackOnError() {

                }
            })
        }
    }

    /**
     * States "2" and "4" pass paperDoId as the primary key and state "0" passes paperNumber; the
     * source extra follows the same paperType rule as the report.
     */
    private fun startAnswerActivity(item: PaperList.PaperListItem) {
        val intent = Intent(mContext, QbankAnswerActivity::class.java)
        if (paperType == FilterHelper.QbankPaperType.realQuestion()) {
            intent.putExtra("QBANK_PAPER_SOURCE", 4)
        } else {
            intent.putExtra("QBANK_PAPER_SOURCE", 11)
        }
        if (item.pagerState == 2.toString()) {
            intent.putExtra("QBANK_PRIMARY_KEY", item.paperDoId)
        } else if (item.pagerState == 0.toString()) {
            intent.putExtra("QBANK_PRIMARY_KEY", item.paperNumber)
        } else if (item.pagerState == 4.toString()) {
            intent.putExtra("QBANK_PRIMARY_KEY", item.paperDoId)
        }
        mContext.startActivity(intent)
    }

    fun showShareDialog(){
        var transaction: FragmentTransaction  = fragmentManager.beginTransaction()
        // Any dialog already under the tag is removed in the same transaction passed to show, so
        // repeated taps replace the earlier dialog rather than stacking another under that tag.
        var prev = fragmentManager.findFragmentByTag("share_real_dialog")
        if (prev != null) {
            transaction.remove(prev)
        }
        QbankShareRealDialog().show(transaction, "share_real_dialog")
    }
}
