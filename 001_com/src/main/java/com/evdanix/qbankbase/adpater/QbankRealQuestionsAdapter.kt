/*
 * Fills rows of exam papers with a shade view, a name, a grade and a button whose text and action
 * follow the paper state. Each bind reads a share flag from SharedPreferences to decide the shade.
 * Tapping the shade shows a share dialog, or falls back to a direct share whose success writes
 * that flag. The button opens QbankAnswerReportActivity for submitted papers and otherwise starts
 * the paper through PaperStarter, with a source code of 4 or 11 picked from the constructor's
 * paperType.
 */
package com.evdanix.qbankbase.adpater

import android.app.Activity
import android.app.FragmentManager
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
import com.evdanix.qbankbase.starter.PaperStarter
import com.evdanix.qbankbase.config.PaperTypes
import com.evdanix.qbankbase.cache.VersionCache
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.utils.AnswerActionHelper
import com.evdanix.qbankbase.config.DefaultSetting
import com.evdanix.qbankbase.utils.FilterPopupHelper.PaperType
import com.evdanix.qbankbase.utils.ShareHelper
import com.evdanix.qbankbase.ui.answer.QbankAnswerReportActivity
import com.evdanix.qbankbase.view.QbankShareRealDialog
import com.trello.rxlifecycle2.LifecycleProvider

class QbankRealQuestionsAdapter constructor(
        private val activity: Activity,
        private var paperType: Int,
        private var fragmentManager: FragmentManager) : BaseQuickAdapter<PaperList.PaperListItem, BaseViewHolder>(R.layout.qbank_item_real_questions) {

    public override fun convert(helper: BaseViewHolder?, item: PaperList.PaperListItem?) {
        fillRealQuestion(helper, item)
    }

    protected fun fillRealQuestion(helper: BaseViewHolder?, item: PaperList.PaperListItem?) {
        // The key joins "whether_share" with the primary and secondary type ids, so the flag is
        // kept per pair of type ids; for example ids 3 and 7 give "whether_share37". It reads
        // false until a share completes.
        val whetherShare = SharePreUtil.getBooleanData(mContext, "qbank-setting", "whether_share" + PaperTypes.getPrimaryTypeId() + PaperTypes.getSecondaryTypeId(), false)
        val mShadeView = helper?.getView<View>(R.id.qbank_v_shade)
        // Without the VIP setting, the shade shows only when the user has not shared and
        // isShareRequired() is true.
        if (whetherShare) {
            mShadeView?.visibility = View.GONE
        } else if (AnswerActionHelper.isShareRequired()) {
            mShadeView?.visibility = View.VISIBLE
        } else {
            mShadeView?.visibility = View.GONE
        }
        // When VIP_CAN_DO_QBANK_REAL is enabled this block overrides the result above: VIP users
        // and users who have shared see no shade, and everyone else sees it even when no share is
        // required.
        if (DefaultSetting.VIP_CAN_DO_QBANK_REAL.isEnabled()) {
            if (VersionCache.isVip() || whetherShare) {
                mShadeView?.visibility = View.GONE
            } else {
                mShadeView?.visibility = View.VISIBLE
            }
        }

        mShadeView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ensureShareDialog()
            }
        })

        helper?.setText(R.id.qbank_tv_test_paper_name, item?.paperName)
        helper?.setText(R.id.qbank_tv_grade, AnswerActionHelper.getGradeText(item?.paramC))
        //试卷状态：0-未做 2-作答中 100-已交卷
        val mCenerCont = helper?.getView<RelativeLayout?>(R.id.rl_center_cntent) ?: throw NullPointerException()
        // A null item or pagerState throws NullPointerException. An unknown state gets the same
        // label as "2", and the center content is visible only for "100".
        when (item?.pagerState ?: throw NullPointerException()) {
            "0" -> {
                helper?.setText(R.id.qbank_tv_begin_btn, "开始考试")
                mCenerCont.visibility = View.INVISIBLE
            }
            "2" -> {
                helper?.setText(R.id.qbank_tv_begin_btn, "继续考试")
                mCenerCont.visibility = View.INVISIBLE
            }
            "100" -> {
                helper?.setText(R.id.qbank_tv_begin_btn, "查看报告")
                mCenerCont.visibility = View.VISIBLE
            }
            else -> {
                helper?.setText(R.id.qbank_tv_begin_btn, "继续考试")
                mCenerCont.visibility = View.INVISIBLE
            }
        }
        helper?.getView<TextView>(R.id.qbank_tv_begin_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if ("100" == item?.pagerState) {
                    var intent = Intent(mContext, QbankAnswerReportActivity::class.java)
                    intent!!.putExtra("QBANK_USERPAPERNUMBER", item?.paperDoId)
                    intent!!.putExtra("QBANK_PAPERTYPE", paperType)
                    intent!!.putExtra("QBANK_MOKAOUNIQUE", "")

                    // The source is 4 when the adapter's paperType equals PaperType.realExam() and
                    // 11 otherwise, the same codes startPractice passes to PaperStarter.
                    if(paperType == PaperType.realExam()) {
                        intent.putExtra("QBANK_PAPER_SOURCE", 4)//真题
                    } else {
                        intent.putExtra("QBANK_PAPER_SOURCE", 11)
                    }

                    mContext!!.startActivity(intent)
                } else {
                    startPractice(item)
                }
            }
        })
    }

    /**
     * The code first tries to inflate the share dialog layout into a throwaway parent and show the
     * dialog. If inflating or showing throws, it logs the "qbank_force_share" event and shares
     * directly.
     */
    private fun ensureShareDialog() {
        try {
            var layoutInflater = LayoutInflater.from(mContext)
            layoutInflater.inflate(R.layout.qbank_dialog_share_real, RelativeLayout(mContext), false)
            showRealShareDialog()
        } catch (e: Exception) {
            com.umeng.analytics.MobclickAgent.onEvent(mContext, "qbank_force_share")
            // The activity is cast to LifecycleProvider, and the cast throws if the activity does
            // not implement it. Only a completed share writes true to the flag, which later binds
            // read; an error leaves the flag unchanged.
            ShareHelper.getInstance().share((activity as LifecycleProvider<Any>?)!!, "SHARE_SOURCE_QBANK_REAL_FORCE", activity, object : ShareSdkUtil.ShareSdkBackListener {
                override fun shareSdkBackOnComplete(platform: Platform, status: Int, hashMap: java.util.HashMap<String, Any>) {
                    SharePreUtil.saveBooleanData(mContext, "qbank-setting", "whether_share" + PaperTypes.getPrimaryTypeId() + PaperTypes.getSecondaryTypeId(), true);
                }

                override fun shareSdkBackOnError() {
                }
            })
        }
    }

    /**
     * pagerState is parsed with toInt(), so a non-numeric state throws NumberFormatException; a
     * null item fails on !! before PaperStarter is built.
     */
    private fun startPractice(item: PaperList.PaperListItem?) {
        if(paperType == PaperType.realExam()) {
            PaperStarter(mContext, 4).setPaperNumber(item!!.paperNumber).paperDoId(item.paperDoId).paperState(item.pagerState.toInt()).start();
        } else {
            PaperStarter(mContext, 11).setPaperNumber(item!!.paperNumber).paperDoId(item.paperDoId).paperState(item.pagerState.toInt()).start();
        }
    }

    /**
     * Any fragment already tagged "share_real_dialog" is removed in the same transaction that
     * shows the new dialog, so at most one such dialog stays attached.
     */
    fun showRealShareDialog() {
        val ft = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag("share_real_dialog")
        if (fragment != null) {
            ft.remove(fragment)
        }
        QbankShareRealDialog().show(ft, "share_real_dialog")
    }
}
