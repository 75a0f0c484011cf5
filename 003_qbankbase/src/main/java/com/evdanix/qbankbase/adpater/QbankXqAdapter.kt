/*
 * Binds numbered rows, each holding a two-column nested grid of the item's list entries; tapping
 * an entry opens the answer screen. The mode flag is given at construction and changed with
 * setMode. It is passed to each nested adapter, decides at tap time whether an entry must pass
 * isCanDo before opening, and selects the chapter type sent to the answer screen.
 */
package com.evdanix.qbankbase.adpater

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.XqListVo
import com.evdanix.qbankbase.bean.XqVo
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity

class QbankXqAdapter(modle : Boolean) : BaseQuickAdapter<XqListVo.AsBeanX, BaseViewHolder>(R.layout.qbank_item_xq) {
    private var mode: Boolean = modle

    override fun convert(helper: BaseViewHolder, item: XqListVo.AsBeanX) {
        bindView(helper, item)
    }


    fun getMode(): Boolean {
        return mode
    }

    protected fun bindView(helper: BaseViewHolder?, item: XqListVo.AsBeanX) {
        // Numbering is one-based after the headers, so with one header the first data row at
        // layoutPosition 1 reads "1." followed by item.b.
        helper!!.setText(R.id.tv_xq_text, (helper.layoutPosition - headerLayoutCount + 1).toString() + "." + item.b)
        val rl: RecyclerView = helper.getView(R.id.rl_chapter)
        // A new layout manager and child adapter are created on every bind. That is why the rebind
        // triggered by setMode hands the grid the new mode.
        rl.layoutManager = GridLayoutManager(mContext, 2)
        val qbankXqChapterAdapter = QbankXqChapterAdapter(mode)
        rl.adapter = qbankXqChapterAdapter
        qbankXqChapterAdapter.setNewData(item.list)

        qbankXqChapterAdapter.setOnItemClickListener { adapter, view, position ->
            if (getMode()){
                openAnswer(qbankXqChapterAdapter.getItem(position)!! as XqVo)
            }else{
                // When mode is false, an entry opens only if isCanDo() is true; otherwise a short
                // toast is shown instead.
                if ((qbankXqChapterAdapter.getItem(position) as XqVo?)?.isCanDo()!!){
                    openAnswer(qbankXqChapterAdapter.getItem(position)!! as XqVo)
                }else{
                    Toast.makeText(mContext,"需要解锁之前的题目" , Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun openAnswer(vo : XqVo) {
        val intent = Intent(mContext, QbankAnswerActivity::class.java)
        if (mode){
            intent.putExtra("QBANK_CHAPTER_TYPE",1)
        }else{
            intent.putExtra("QBANK_CHAPTER_TYPE",2)
        }
        intent.putExtra("QBANK_PAPER_SOURCE",5)
        // The source is always 5 and the chapter type is 1 or 2 by mode. A c of 2 or 4 sends f as
        // the primary key, while 0 or any other value sends a.
        if (vo.c == 2) {
            intent.putExtra("QBANK_PRIMARY_KEY", vo.f)
        } else if (vo.c == 0) {
            intent.putExtra("QBANK_PRIMARY_KEY", vo.a)
        } else if (vo.c == 4) {
            intent.putExtra("QBANK_PRIMARY_KEY", vo.f)
        }else{
            intent.putExtra("QBANK_PRIMARY_KEY", vo.a)
        }
        mContext.startActivity(intent)
    }

    fun setMode(newMode : Boolean){
        mode = newMode
        notifyDataSetChanged()
    }


}
