/*
 * Shows the report screen for a finished mock exam. It reads exam identifiers from the launching
 * Intent, asks QbankModelTestViewModel for the report, and fills the dashboard, ranking, point
 * rows and answer card whenever the ViewModel's liveData emits. mViewModel is lateinit and is
 * first assigned in initViewModel, so initViewModel must run before initBeforeView calls
 * getExamData. Each report emission also rebuilds two off-screen share views. The share button
 * renders both views to PNG files, and onSuccess waits until both files are reported before
 * sending the share broadcast.
 */
package com.evdanix.qbank.ui.report

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.ui.home.QbankHomeNActivity
import com.evdanix.qbank.ui.report.viewmodel.QbankModelTestViewModel
import com.evdanix.qbank.view.answercard.QbankAnswerCardView
import com.evdanix.qbank_transfer.init.QbankInitHelper

import java.io.File
import java.math.BigDecimal

import kotlinx.android.synthetic.main.nqbank_activity_modeltest.*

import unnamed.PointsStarHelper
import unnamed.ReportShareView
import unnamed.AppInfo
import unnamed.RefreshDialog
import unnamed.ShareImageHelper
import unnamed.ShareCallback
import unnamed.BroadcastSender
import unnamed.NumberFormatUtils
import unnamed.CommonDialog
import unnamed.SettingsStore
import unnamed.QbankUserInfo
import unnamed.QbankAnswerJumper
import unnamed.PosterShareView

/**
 * des:模拟考试报告
 */
class QbankModelTestActivity : QbankBaseActivity(),ShareCallback {

    /**
     * Read with getLongExtra and a default of 0L, so it is non-null once initBeforeView has run;
     * the later mExamId!! calls rely on that.
     */
    var mExamId: Long? = null
    /**
     * shareView and posterView stay null until the first report arrives; a share tap before then
     * saves neither image, so the broadcast in onSuccess is never sent.
     */
    var shareView: View? = null
    var posterView: View? = null
    var pointInfo: ReportEntity.PointInfo? = null
    /**
     * Created in initBeforeView with this activity as the callback, so save results come back
     * through onSuccess and onError below.
     */
    lateinit var shareImgHelper: ShareImageHelper
    /**
     * reportImgSaved and posterImgSaved are reset on every share tap and set by onSuccess, matched
     * by file name; the broadcast goes out only when both are true.
     */
    private var reportImgSaved = false
    private var posterImgSaved = false
    /**
     * Builds the storage root plus "Android/data/<package>/"; onSuccess appends the same file
     * names passed to viewSaveToImage2 to form the paths it broadcasts.
     */
    fun getExternalStoragePath(): String {
        val sdDir: File =  Environment.getExternalStorageDirectory()
        return sdDir.absolutePath + File.separator  +  "Android/data/"+context.packageName+File.separator
    }
    /**
     * Stays empty until a report arrives, then holds the report id; it is passed to the rank
     * screen and to the practice-again jump.
     */
    var paperId: String = ""
    /**
     * Starts with the Intent value and is replaced by the report name on each emission.
     */
    var paperName: String = ""
    /**
     * initBeforeView overwrites the -1 with the Intent value, whose default is 0; values 1 and 18
     * select integral task 14, and any other value selects task 10.
     */
    var paperSource = -1
    var mClassifyId: String = ""
    /**
     * When it equals 1, thisFinish opens QbankHomeNActivity before closing; the value is also
     * forwarded to the answer screen through set3in1.
     */
    private var is3in1 = 0
    var mMockType = 1
    lateinit var mViewModel: QbankModelTestViewModel
    var userPaperNumber: String? = null
    override fun getLayoutId(): Int = R.layout.nqbank_activity_modeltest

    override fun initAfterView() {
       qbank_report_exam_game_dashboard.setArcRADIUSValue(2.5f,0.55191505f)

    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        mExamId = intent.getLongExtra("QBANK_EXAM_ID",0L)
        userPaperNumber = intent.getStringExtra("QBANK_USERPAPERNUMBER")
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE",0)
        // The !! throws if the launching Intent has no QBANK_CLASSIFY_ID, and the same holds for
        // QBANK_PAPER_NAME below, so both extras are required.
        mClassifyId = intent.getStringExtra("QBANK_CLASSIFY_ID")!!
        is3in1 = intent.getIntExtra("QBANK_IS_3IN1",0)
        paperName = intent.getStringExtra("QBANK_PAPER_NAME")!!
        mMockType = intent.getIntExtra("qbank_mock_type",1)
        //初始化分享类
        shareImgHelper = ShareImageHelper(context,this)
        // Starts the report request; the result arrives through the liveData observer attached in
        // initViewModel.
        mViewModel.getExamData(userPaperNumber)
    }


    override fun initListener() {
        qbank_modeltest_back.setOnClickListener {
            thisFinish()
        }
        // Resets both flags so that results from an earlier tap do not count, then saves each
        // share view that exists; with no network only a toast is shown.
        share_report.setOnClickListener {
            reportImgSaved = false
            posterImgSaved = false
            if (NetworkUtils.isConnected()) {
                if (shareView != null) {
                    shareImgHelper.viewSaveToImage2(shareView,"share_report_img.png")
                }
                if (posterView != null) {
                    shareImgHelper.viewSaveToImage2(posterView,"share_poster_img.png")
                }
            } else {
                Toast.makeText(baseContext,getString(R.string.qbank_nonetwork_toast),Toast.LENGTH_SHORT).show()
            }
        }
        qbank_report_exam_game_ranking.setOnClickListener {
            mViewModel.jumpToMockRank(baseContext,userPaperNumber,paperId,mExamId!!,mClassifyId,paperName,mMockType)
        }
        qbank_report_exam_game_tv_custom.setOnClickListener {
            // VIP users open custom practice with type 22 and the stored point's last status; if
            // pointInfo is null, nothing happens.
            if(QbankUserInfo.userVip) {
                pointInfo?.apply {
                    QbankAnswerJumper(baseContext, 22, lastDoStatus)
                            .setExamId(mExamId!!)
                            .setId(id.toString())
                            .setUserPaperId(lastDoUserPaperId)
                            .setClassifyId(mClassifyId)
                            .setExamGameEndTime(intent.getLongExtra("QBANK_EXAM_GAME_ENDTIME",-1))
                            .set3in1(is3in1)
                            .setMockType(mMockType)
                            .goToAnswer()
                }
            }else{
                // Non-VIP users get a consult dialog whose right button sends a consult broadcast
                // tagged "c_report", but only when skuZxStatus is on; otherwise a toast says
                // consulting is not open.
                if (AppInfo.skuZxStatus){
                    CommonDialog(this)
                            .setContent("购课学员可享受此功能!")
                            .setBottomType(2)
                            .setLeftText("取消")
                            .onCancelable(true)
                            .setRightText("咨询")
                            .onClickListener(object : CommonDialog.SideClickListener {
                                override fun onClickRight() {
                                    BroadcastSender.sendConsultBroadcast("c_report")
                                }

                                override fun onClickLeft() {

                                }
                            })
                            .show()
                }else{
                    showToast("暂未开通咨询功能")
                }

            }
        }
        // Opens analysis at the tapped question. userPaperNumber!! throws if the Intent lacked
        // QBANK_USERPAPERNUMBER, and the same holds for the next two listeners.
        qbank_qcv_modeltest_card.setOnItemClickListener(object : QbankAnswerCardView.OnItemClickListener2{
            override fun onItemClick(view: View, position: Int, entity: TitleEntity?) {
                entity?.apply {
                    QbankAnswerJumper(baseContext, paperSource, 100)
                            .setExamId(mExamId!!)
                            .setCurrentTitleId(titleId)
                            .setUserPaperId(userPaperNumber!!)
                            .setClassifyId(mClassifyId)
                            .setAnalysisType(1)
                            .setExamGameEndTime(intent.getLongExtra("QBANK_EXAM_GAME_ENDTIME",-1))
                            .setMockType(mMockType)
                            .goToAnswer()
                }
            }

        })
        // Same analysis jump as the card listener, but with no current title set.
        toCheck.setOnClickListener {
            QbankAnswerJumper(baseContext,paperSource,100)
                    .setExamId(mExamId!!)
                    .setUserPaperId(userPaperNumber!!)
                    .setClassifyId(mClassifyId)
                    .setAnalysisType(1)
                    .setMockType(mMockType)
                    .setExamGameEndTime(intent.getLongExtra("QBANK_EXAM_GAME_ENDTIME",-1))
                    .goToAnswer()
        }
        // The first tap ever only shows a guide image and clears the stored flag; practice
        // restarts only on later taps.
        lianxiAgain.setOnClickListener {
               if( SettingsStore.getInstance("qbank-setting").getBoolean("SP_QBANK_IS_THE_FIRST_TIME",true)){
                   val imageView = ImageView(context)
                   imageView.setImageResource(R.drawable.nqbank_report_exam_game_guide)
                   val popupWindow = PopupWindow(imageView,
                           FrameLayout.LayoutParams.WRAP_CONTENT,
                           FrameLayout.LayoutParams.WRAP_CONTENT, true)
                   popupWindow.isOutsideTouchable = true
                   popupWindow.isFocusable = true
                   popupWindow.setBackgroundDrawable(BitmapDrawable())
                   // showAsDropDown places the popup below the anchor, so the negative y offset of
                   // the anchor height plus 280 px lifts it above the button, shifted 100 px left.
                   popupWindow.showAsDropDown(findViewById(R.id.lianxiAgain), -100, 0 - (findViewById<View>(R.id.lianxiAgain).height + 280))

                   // Written only after the popup is shown, so the guide appears once per stored
                   // settings, not once per screen.
                   SettingsStore.getInstance("qbank-setting").put("SP_QBANK_IS_THE_FIRST_TIME", false)
               }else{
                   QbankAnswerJumper(baseContext,paperSource,-1)
                           .setId(paperId)
                           .setExamId(mExamId!!)
                           .setUserPaperId(userPaperNumber!!)
                           .setClassifyId(mClassifyId)
                           .setAnalysisType(-1)
                           .setMockType(mMockType)
                           .setExamGameEndTime(intent.getLongExtra("QBANK_EXAM_GAME_ENDTIME",-1))
                           .set3in1(is3in1)
                           .goToAnswer()
                   // Closes the report after launching practice; unlike thisFinish, this path
                   // never opens the home screen, even when is3in1 is 1.
                   finish()

               }
        }
    }

    override fun initView(view: View?) {
        qbank_qcv_modeltest_card.setPaperStatus(100)
        qbank_qcv_modeltest_card.setTopLineVisible(View.VISIBLE)

        view?.findViewById<PosterBannerView>(R.id.qbank_report_exam_game_banner)?.apply {
            // Loads the banner for the position supplied by the init callback.
            fetchBannerData("0", QbankInitHelper.instance.getQbankInitCallBack().mockRankPosterviewPosition)
        }

    }

    override fun initViewModel(): QbankBaseViewModel {
        // The activity is the lifecycle owner, so observers stop when it is destroyed and receive
        // the latest value again when it is recreated.
        mViewModel = ViewModelProviders.of(this).get(QbankModelTestViewModel::class.java)
        mViewModel.liveData.observe(this,modelTestObserver)
        mViewModel.reportViewLiveData.observe(this,viewShowObserver)
        mViewModel.qbankServerBusyMaintainLivaData.observe(this, Observer {
            if (it) {
                RefreshDialog(this).setRefreshListener(object : RefreshDialog.ConfirmListener {
                    override fun onClick(dialog: DialogInterface) {
                        mViewModel.getExamData(userPaperNumber)

                    }
                }).show()
                // Resetting to false stops the dialog from showing again when LiveData re-delivers
                // its last value, for example after a configuration change.
                mViewModel.qbankServerBusyMaintainLivaData.value = false
            }
        })
        return mViewModel
    }

    /**
     * Runs on every report emission, including each refetch from onResume, onRetry and the refresh
     * dialog, so all fields and share views are rebuilt each time.
     */
    var modelTestObserver = Observer<ReportEntity> { reportEntity ->
             reportEntity?.apply {
                 // paperId must be set here because practice-again and the rank jump read it.
                 paperId = id
                 paperName = name
                 bottombtn.visibility = View.VISIBLE
                 //初始化控件内容(设置分享布局的内容)
                 shareImageViewCreate(this)
                 qbank_report_exam_game_time.text = "交卷时间：${TimeUtils.millis2String(reportEntity.recordTime)}"
                 qbank_report_exam_game_dashboard.setValue(correct, score)
                 qbank_report_exam_game_my_ranking.text = mViewModel.getRankingSpann(ranking, totleNum)
                 //已获得X个能量点
                 qbank_report_exam_game_point_num.text = "$pointCount"
                 //等级
                 qbank_report_exam_game_point_grade.text = if (pointLevel == 1) baseContext.getString(R.string.qbank_report_modeltest_level1) else baseContext.getString(R.string.qbank_report_modeltest_level2)
                 //题目数量
                 qbank_report_exam_game_title_num.text = "$count"
                 //答题时间
                 qbank_report_exam_game_use_time.text = mViewModel.useTime(totleTime)
                 //查看有无考点知识点数据
                  setPointView(correct == score, this)
                 //设置答题卡
                 qbank_qcv_modeltest_card.setCardDataReport(answerSheetList)
                 // Also runs on every emission, so the integral task check repeats on each
                 // refetch.
                 if(paperSource==1||paperSource==18){
                     IntegralAExportHelper.getInstance().checkCompleteTask(14)
                 }else{
                     IntegralAExportHelper.getInstance().checkCompleteTask(10)
                 }
             }

    }
    /**
     * true hides the scroll view and false shows it; a null value is ignored.
     */
    var viewShowObserver= Observer<Boolean> {
        it?.apply {
            qbank_sv_modeltest.visibility = if(it) View.GONE else View.VISIBLE
        }
    }
    /**
     * imgPath!! throws on a null path. For example, if the report file is reported first, only
     * reportImgSaved becomes true and nothing is sent; when the poster follows, both flags are
     * true and the broadcast is sent with code 17. The flags are not cleared afterwards, so a
     * further success before the next tap would broadcast again.
     */
    override fun onSuccess(imgPath: String?) {
        if(imgPath!!.contains("share_poster_img.png")){
            posterImgSaved = true
        }
        if(imgPath.contains("share_report_img.png")){
            reportImgSaved = true
        }
        if (posterImgSaved && reportImgSaved) {
            val posterImgPath = getExternalStoragePath()+"share_poster_img.png"
            val reportImgPath = getExternalStoragePath()+"share_report_img.png"
            BroadcastSender.sendShareReportBroadcast(reportImgPath,posterImgPath,17)
        }
    }

    /**
     * A failed save leaves its flag false, so that tap never reaches the broadcast.
     */
    override fun onError() {
        showToast("分享图片保存失败")
    }

    /**
     * Does not call super, so system back also goes through thisFinish and its is3in1 handling.
     */
    override fun onBackPressed() {
        thisFinish()
    }

    /**
     * The caller passes correct == score. When true, the full-mark view replaces the whole point
     * section; otherwise items 2–6 first get their placeholder backgrounds and are then filled
     * from pointInfos.
     */
    fun setPointView(isNoShowPoint:Boolean, entity:ReportEntity){

        if(isNoShowPoint){
            //全对剩余空间不显示
            qbank_report_exam_game_cl.visibility = View.GONE
            qbank_report_exam_game_full_mark.visibility = View.VISIBLE
            qbank_report_exam_game_iv_accuracy.visibility = View.GONE
            qbank_report_exam_game_tv_accuracy_item1.visibility = View.GONE
            qbank_report_exam_game_tv_accuracy_item2.visibility = View.GONE
            qbank_report_exam_game_tv_accuracy_item3.visibility = View.GONE
            qbank_report_exam_game_tv_accuracy_item4.visibility = View.GONE
            qbank_report_exam_game_tv_accuracy_item5.visibility = View.GONE
            qbank_report_exam_game_tv_accuracy_item6.visibility = View.GONE
        }else{
            qbank_report_exam_game_cl.visibility = View.VISIBLE
            qbank_report_exam_game_full_mark.visibility = View.GONE
            qbank_report_exam_game_iv_accuracy.visibility = View.VISIBLE
            qbank_report_exam_game_tv_accuracy_item1.visibility = View.VISIBLE
            qbank_report_exam_game_tv_accuracy_item2.visibility = View.VISIBLE
            qbank_report_exam_game_tv_accuracy_item3.visibility = View.VISIBLE
            qbank_report_exam_game_tv_accuracy_item4.visibility = View.VISIBLE
            qbank_report_exam_game_tv_accuracy_item5.visibility = View.VISIBLE
            qbank_report_exam_game_tv_accuracy_item6.visibility = View.VISIBLE
            qbank_report_exam_game_tv_accuracy_item2.background = baseContext.resources.getDrawable(R.drawable.nqbank_report_exam_game_accuracy_null_item2)
            qbank_report_exam_game_tv_accuracy_item3.background = baseContext.resources.getDrawable(R.drawable.nqbank_report_exam_game_accuracy_null_item3)
            qbank_report_exam_game_tv_accuracy_item4.background = baseContext.resources.getDrawable(R.drawable.nqbank_report_exam_game_accuracy_null_item4)
            qbank_report_exam_game_tv_accuracy_item5.background = baseContext.resources.getDrawable(R.drawable.nqbank_report_exam_game_accuracy_null_item5)
            qbank_report_exam_game_tv_accuracy_item6.background = baseContext.resources.getDrawable(R.drawable.nqbank_report_exam_game_accuracy_null_item6)
            //设置易错考点
            //错题时
            if(entity.pointInfo != null){
                // Kept in a field because the custom-practice button reads it later; the full-mark
                // path and the null case leave any earlier value in place.
                pointInfo = entity.pointInfo
                qbank_report_exam_game_tv_fallibility.visibility = View.VISIBLE
                qbank_report_exam_game_tv_custom.visibility = View.VISIBLE
                // Converts the accuracy through its string form into a BigDecimal, then back to a
                // double for doubleTrans to format.
                val decimal = BigDecimal(entity.pointInfo!!.accuracy.toString())
                val string = "易错考点  ${entity.pointInfo!!.name} ${NumberFormatUtils.doubleTrans(decimal.toDouble())}%"
                val span = SpannableString(string)
                val colorSpan = ForegroundColorSpan(Color.parseColor("#D6D4DE"))
                // Indices 0–4 cover the four-character label "易错考点", which is greyed; everything
                // from index 4 to the end, meaning the spaces, the point name and the percentage,
                // is bold.
                span.setSpan(colorSpan,0, 4,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val styleSpan = StyleSpan(Typeface.BOLD)
                span.setSpan(styleSpan,4, span.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                qbank_report_exam_game_tv_fallibility.text = span
                //继续定制练习方案 已完成定制练习方案 开始定制练习方案
                qbank_report_exam_game_tv_custom.text = when (entity.pointInfo!!.lastDoStatus) {
                    2 -> baseContext.getString(R.string.qbank_report_modeltest_markt_goon)
                    100 -> baseContext.getString(R.string.qbank_report_modeltest_markt_finish)
                    else -> baseContext.getString(R.string.qbank_report_modeltest_markt_start)
                }
            } else {
                qbank_report_exam_game_tv_fallibility.visibility = View.GONE
                qbank_report_exam_game_tv_custom.visibility = View.GONE
            }
            // Row n is filled only when the list has at least n entries; extra entries past six
            // are ignored, and unfilled rows keep the placeholder background set above. For
            // example, with three entries, rows 1–3 get text and rows 4–6 stay as placeholders.
            if(entity.pointInfos != null) {
                if(entity.pointInfos.size>=1){
                    // Item 1 has no placeholder or filled background swap; only its text changes.
                    qbank_report_exam_game_tv_accuracy_item1.text = mViewModel.subString(entity.pointInfos[0].pointName)+ PointsStarHelper.mathAccuracy(entity.pointInfos[0].accuracRate)+"%"
                }
                if(entity.pointInfos.size>=2){
                    qbank_report_exam_game_tv_accuracy_item2.background = baseContext.resources.getDrawable(R.drawable.nqbank_report_exam_game_accuracy_item2)
                    qbank_report_exam_game_tv_accuracy_item2.text = mViewModel.subString(entity.pointInfos[1].pointName)+ PointsStarHelper.mathAccuracy(entity.pointInfos[1].accuracRate)+"%"
                }
                if(entity.pointInfos.size>=3){
                    qbank_report_exam_game_tv_accuracy_item3.background = baseContext.resources.getDrawable(R.drawable.nqbank_report_exam_game_accuracy_item3)
                    qbank_report_exam_game_tv_accuracy_item3.text = mViewModel.subString(entity.pointInfos[2].pointName)+ PointsStarHelper.mathAccuracy(entity.pointInfos[2].accuracRate)+"%"
                }
                if(entity.pointInfos.size>=4){
                    qbank_report_exam_game_tv_accuracy_item4.background = baseContext.resources.getDrawable(R.drawable.nqbank_report_exam_game_accuracy_item4)
                    qbank_report_exam_game_tv_accuracy_item4.text = mViewModel.subString(entity.pointInfos[3].pointName)+ PointsStarHelper.mathAccuracy(entity.pointInfos[3].accuracRate)+"%"
                }
                if(entity.pointInfos.size>=5){
                    qbank_report_exam_game_tv_accuracy_item5.background = baseContext.resources.getDrawable(R.drawable.nqbank_report_exam_game_accuracy_item5)
                    qbank_report_exam_game_tv_accuracy_item5.text = mViewModel.subString(entity.pointInfos[4].pointName)+ PointsStarHelper.mathAccuracy(entity.pointInfos[4].accuracRate)+"%"
                }
                if(entity.pointInfos.size>=6){
                    qbank_report_exam_game_tv_accuracy_item6.background = baseContext.resources.getDrawable(R.drawable.nqbank_report_exam_game_accuracy_item6)
                    qbank_report_exam_game_tv_accuracy_item6.text = mViewModel.subString(entity.pointInfos[5].pointName)+ PointsStarHelper.mathAccuracy(entity.pointInfos[5].accuracRate)+"%"
                }
            }
        }

    }
    /**
     * The containers are cleared before the views are added, so running this again replaces the
     * earlier share views.
     */
    fun shareImageViewCreate(entity: ReportEntity) {
        //设置标题
        report_title.text = entity.name
        //构造分享布局的数据内容
        shareView = ReportShareView(context).getReportShareView(entity,paperSource)
        share_view_content.removeAllViews()
        share_view_content.addView(shareView)
        // The poster view is built from the classify id and mock type, while the report view above
        // uses paperSource.
        posterView = PosterShareView(context).getReportShareView(entity,mClassifyId,mMockType)
        poster_view_content.removeAllViews()
        poster_view_content.addView(posterView)
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so returning from any screen opened here reloads the report
        // and reruns the observer.
        mViewModel.getExamData(userPaperNumber)
    }

    override fun onRetry() {
        super.onRetry()
        // The base-class retry hook re-requests the same report.
        mViewModel.getExamData(userPaperNumber)
    }

    /**
     * Shared by the back arrow and the system back key; when is3in1 is 1 it starts
     * QbankHomeNActivity before finishing.
     */
    fun thisFinish(){
        if (is3in1 ==1){
            startActivity(Intent(this,QbankHomeNActivity::class.java))
        }
        finish()
    }
}
