/*
 * Lists groups as numbered rows, and each row nests a two-column grid of XqVo cells built with
 * QbankXqChapterAdapter. chapterMode comes from the constructor or setChapterMode and is handed to
 * each nested grid when the row binds. In chapter mode every tap opens the answer screen. In the
 * other mode, a tap opens it only if the cell's isCanDo is true and otherwise shows a toast.
 * startAnswer always sends paper source 5, with chapter type 1 or 2 chosen by mode.
 */
package com.evdanix.qbankbase.adpater

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.XqListVo
import com.evdanix.qbankbase.bean.XqVo
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity

class QbankXqAdapter: BaseQuickAdapter<Any, BaseViewHolder> {
    private var  chapterMode=true // true 章节模式  false 考点模式

    constructor(modle:Boolean):super(R.layout.qbank_item_xq){
        chapterMode=modle
    }
    override fun convert(helper: BaseViewHolder?, item: Any) {
        bindView(helper,item as XqListVo.AsBeanX)
    }

    fun isChapterMode():Boolean{
        return chapterMode
    }
    protected fun bindView(holder: BaseViewHolder?, b: XqListVo.AsBeanX) {
        val pos = holder!!.layoutPosition
        // Numbering is index plus one, so the first data row after any headers reads "1." followed
        // by b.
        var i =pos-headerLayoutCount
        if(holder!=null)
        holder.setText(R.id.tv_xq_text, (i+1).toString() + "."+b.b)

        val recomend: RecyclerView? = holder.getView(R.id.rl_chapter)

        // A new layout manager and nested adapter are made on every bind, so a recycled row never
        // keeps the previous group's grid or mode.
        val manage = GridLayoutManager(mContext,2)
        recomend!!.layoutManager = manage
        val adapter = QbankXqChapterAdapter(chapterMode)
        recomend.adapter = adapter
        adapter.setNewData(b.list as List<Any>)
        adapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The mode is read when the tap happens, while the nested adapter's icons and
                // stars use the mode captured at bind time.
                if(isChapterMode()){
                    startAnswer(adapter!!.getItem(position)!! as XqVo)
                }else{
                    val tmpItem = adapter!!.getItem(position) as XqVo?
                    if(tmpItem?.isCanDo!!) {
                        startAnswer(adapter!!.getItem(position)!! as XqVo)
                    }else{
                        // The toast says the earlier questions must be unlocked first.
                        Toast.makeText(mContext,"需要解锁之前的题目",Toast.LENGTH_SHORT).show()
                    }
                }


            }

        })

    }

    private fun startAnswer(vo: XqVo) {
        val i = Intent(mContext, QbankAnswerActivity::class.java)
         if(chapterMode) {
             i.putExtra("QBANK_CHAPTER_TYPE", 1)
         }else{
             i.putExtra("QBANK_CHAPTER_TYPE", 2)
         }
        i.putExtra("QBANK_PAPER_SOURCE",5)
        // When c is 2, QBANK_PRIMARY_KEY comes from f; every other value of c, including 0, uses
        // a.
        if(vo.c==2){
            i.putExtra("QBANK_PRIMARY_KEY",vo.f)
        }else if(vo.c==0){
            i.putExtra("QBANK_PRIMARY_KEY",vo.a)
        }else{
            i.putExtra("QBANK_PRIMARY_KEY",vo.a)
        }

        mContext.startActivity(i)
    }

    fun setChapterMode(modle: Boolean) {
        this.chapterMode=modle
        // Rebinding every row rebuilds each nested grid, so both the cell display and the tap
        // rules follow the new mode.
        notifyDataSetChanged()
    }
}
