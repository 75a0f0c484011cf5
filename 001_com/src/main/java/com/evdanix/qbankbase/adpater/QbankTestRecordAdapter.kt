/*
 * Binds paper record rows whose text, score display and launch extras all depend on recordType,
 * which callers set through setRecordType. When recordType is quick practice, every title reads
 * 刷一刷. A finished paper (pagerState "100") shows a score formatted by bindScore and opens the
 * report screen on tap. Any other state hides the score area and starts or resumes answering
 * through startPaper. Both launch paths take QBANK_PAPER_SOURCE from mapToPaperSource(recordType),
 * so the same type always sends the same source.
 */
package com.evdanix.qbankbase.adpater

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.utils.AnswerActionHelper
import com.evdanix.qbankbase.utils.FilterPopupHelper
import com.evdanix.qbankbase.config.PaperTypes
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.answer.QbankAnswerReportActivity

/**
 * 真题,模拟考，章节测试共用适配器
 */
class QbankTestRecordAdapter:BaseQuickAdapter<Any, BaseViewHolder>(R.layout.qbank_item_real_questions) {

    /**
     * Defaults to 0, which matches no explicit branch here unless a PaperType value is 0.
     * setRecordType does not refresh rows; rows already bound pick up a new value only when they
     * are rebound.
     */
    private var recordType=0
    fun setRecordType(recordType: Int){
        this.recordType=recordType
    }
    override fun convert(helper: BaseViewHolder, item: Any) {
        bindView(helper,item as PaperList.PaperListItem)
    }

    protected fun bindView(holder: BaseViewHolder?, b: PaperList.PaperListItem?) {
        // The shade view is hidden on every bind, so a recycled row never keeps it visible.
        holder?.getView<View>(R.id.qbank_v_shade)?.visibility= View.GONE
        if(recordType==FilterPopupHelper.PaperType.quickPractice()){
            holder?.setText(R.id.qbank_tv_test_paper_name,"刷一刷")
        }else{
            holder?.setText(R.id.qbank_tv_test_paper_name,b?.paperName)

        }
        val l=holder!!.getView<RelativeLayout>(R.id.rl_center_cntent)!!
        val tv=holder.getView<TextView>(R.id.tv_tight)

        // Only "100" changes the button text; "0", "2" and any other state all show 继续练习.
        when{
            b?.pagerState!! == 100.toString() -> // 已经完成显示查看报告
                holder.setText(R.id.qbank_tv_begin_btn,"查看报告")
            b?.pagerState==2.toString() -> // //停止练习 显示继续练习
                holder.setText(R.id.qbank_tv_begin_btn,"继续练习")
            b?.pagerState==0.toString() -> holder.setText(R.id.qbank_tv_begin_btn,"继续练习")
            else -> {
                holder.setText(R.id.qbank_tv_begin_btn,"继续练习")
            }

        }


        // INVISIBLE rather than GONE keeps the score area's space, so finished and unfinished rows
        // keep the same layout.
        if(b?.pagerState==100.toString()){
          // 显示成绩
          bindScore( l, holder, b, tv)
        }else{
            l.visibility= View.INVISIBLE
        }


        val begin=holder.getView<TextView>(R.id.qbank_tv_begin_btn)
        begin?.setOnClickListener {
            if(b!!.pagerState.equals(100.toString())){
                val intent= Intent(mContext,QbankAnswerReportActivity::class.java)
                intent.putExtra("QBANK_USERPAPERNUMBER",b.paperDoId)
                // For past exams the report gets the item's own q value as its paper type; every
                // other record type sends recordType itself.
                if(FilterPopupHelper.PaperType.pastExams()==recordType){
                    intent.putExtra("QBANK_PAPERTYPE",b.q)
                }else{
                    intent.putExtra("QBANK_PAPERTYPE",recordType)
                }

                intent.putExtra("QBANK_MOKAOUNIQUE","")
                intent.putExtra("QBANK_PAPER_SOURCE", mapToPaperSource(recordType))
                mContext.startActivity(intent)
            }else{
               startPaper(b)
            }

        }

    }

    /**
     * Branches are tried top to bottom and the first match wins; a type matching none returns 0.
     * Sequential mock and past exams both map to 4, and PaperTypes.typeOf(13) maps to 13.
     */
    fun mapToPaperSource(paperType: Int): Int {
        var source =0

        when(paperType){
            FilterPopupHelper.PaperType.chapterPractice() -> {  //章节练习
                source=1
            }

            FilterPopupHelper.PaperType.sequentialMock() ->{ //顺序模拟考试
                source=4
            }

            FilterPopupHelper.PaperType.smartMock() ->{ //智能模拟考试
                source=11
            }

            FilterPopupHelper.PaperType.chapterTest() ->{ //章节测试
                source=5
            }

            FilterPopupHelper.PaperType.knowledgePoint() ->{ // 按知识点
                source=9
            }

            FilterPopupHelper.PaperType.wrongQuestions() ->{ // 错题集
                source=2
            }

            FilterPopupHelper.PaperType.quickPractice() ->{ // 刷一刷
                source=8
            }

            FilterPopupHelper.PaperType.pastExams() ->{
                source=4
            }

            PaperTypes.typeOf(13) ->{
                source=13
            }

        }

        return  source

    }

    /**
     * 绑定分数
     */
    private fun bindScore(l: RelativeLayout, holder: BaseViewHolder, item: PaperList.PaperListItem?, tv: TextView) {
        // recordType picks one of three score styles. Practice-like types show n with "%", the
        // mock and past-exam types show a formatted paramC with 分 and hide tv, and chapter test
        // computes a percentage. Any other type hides the score area.
        when(recordType){
            FilterPopupHelper.PaperType.chapterPractice(),// 章节练习
                    FilterPopupHelper.PaperType.wrongQuestions(),// 错题集
                    FilterPopupHelper.PaperType.quickPractice() ->{ // 刷一刷
                l.visibility= View.VISIBLE
                tv.visibility =View.VISIBLE
                holder!!.setText(R.id.qbank_tv_1,"%")
                holder.setText(R.id.qbank_tv_grade,item?.n)
            }
            FilterPopupHelper.PaperType.sequentialMock(),// 顺序模拟考试
                    FilterPopupHelper.PaperType.smartMock(),// 智能模拟考试
                    FilterPopupHelper.PaperType.pastExams() ->{//历年真题模拟
                l.visibility= View.VISIBLE
                holder.setText(R.id.qbank_tv_grade,AnswerActionHelper.formatScore(item!!.paramC.toDouble()))
                holder.setText(R.id.qbank_tv_1,"分")
                tv.visibility =View.GONE
            }
            FilterPopupHelper.PaperType.chapterTest() ->{ //章节测试普通章节测试

                l.visibility= View.VISIBLE
                tv.visibility =View.VISIBLE
                holder.setText(R.id.qbank_tv_1,"%")
                // Multiplying before dividing keeps the integer result usable; for example, 7
                // right out of paramC "9" gives 700 / 9 = 77. The fraction is truncated, not
                // rounded.
                val score=item!!.chapterTestRightNum*100/Integer.parseInt(item.paramC)
                holder.setText(R.id.qbank_tv_grade,score.toString())
            }
            else -> {// 其余不显示成绩
                l.visibility= View.INVISIBLE
            }
        }
    }




    private fun startPaper(item: PaperList.PaperListItem?) {
        val i = Intent(mContext, QbankAnswerActivity::class.java)
        i.putExtra("QBANK_PAPER_SOURCE",mapToPaperSource(recordType))
        // State "2" resumes by paperDoId. State "0" starts fresh: chapter practice is keyed by
        // chaperName and other types by paperNumber. Any other state falls back to paperDoId.
        if(item!!.pagerState==2.toString()){
            i.putExtra("QBANK_PRIMARY_KEY",item.paperDoId)
        }else if(item!!.pagerState==0.toString()){
            if(recordType ==FilterPopupHelper.PaperType.chapterPractice()){
                i.putExtra("QBANK_PRIMARY_KEY",item.chaperName?:null)
            }else{
                i.putExtra("QBANK_PRIMARY_KEY",item.paperNumber?:null)
            }

        }else{
            i.putExtra("QBANK_PRIMARY_KEY",item.paperDoId?:null)
        }
        mContext.startActivity(i)
    }


}
