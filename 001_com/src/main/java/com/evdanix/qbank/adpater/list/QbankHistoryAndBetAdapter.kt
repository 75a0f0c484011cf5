/*
 * Binds exam paper rows in a BaseQuickAdapter list: icon, difficulty, title, attempt count and an
 * action button whose label and style follow the paper's last attempt status. mType, set through
 * setPaperType, picks the icon and, together with the user's VIP flag, decides whether the VIP
 * colour scheme is used. Tapping the button first tells the optional ItemListener the row's
 * position. Then, only when there is a network connection, it opens the answer screen for that
 * paper; otherwise it shows a toast.
 */
package com.evdanix.qbank.adpater.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.list.PapersEntity
import unnamed.QbankAnswerJumper
import unnamed.QbankUserInfo

class QbankHistoryAndBetAdapter(): BaseQuickAdapter<PapersEntity.Papers,QbankHistoryAndBetAdapter.HistoryAndBetViewHolder>(R.layout.nqbank_item_betzhenti_view){
    /**
     * 3 selects the zt icon and 5 enables VIP styling for VIP users; every other value gets the
     * default icon and styles.
     */
    var mType : Int = 0;
    var mListener : ItemListener?= null
    fun setItemListener(listener: ItemListener){
        mListener = listener
    }
    fun setPaperType(type : Int){
        this.mType = type;
    }

    private fun getItemPosition(item: PapersEntity.Papers?): Int {
        // The lookup uses equality, so when papers are equal the first index is returned; the
        // result is -1 when item is null or the list is empty.
        return if (item != null && mData != null && !mData.isEmpty()) mData.indexOf(item) else -1
    }

    override fun convert(helper: HistoryAndBetViewHolder, item: PapersEntity.Papers) {
        helper.qbank_iv_bzt_icon?.let { if(mType== 3){
            it.setImageResource(R.drawable.nqbank_zt_item_icon)
        }else {
            if (QbankUserInfo.userVip) it.setImageResource(R.drawable.nqbank_bet_item_vip_icon) else it.setImageResource(R.drawable.nqbank_bet_item_icon)
        } }
        helper.qbank_tv_bzt_difficulty?.text = item.difficulty.toString()
        helper.qbank_tv_bzt_title?.text = item.name
        helper.qbank_tv_bzt_peoplnum?.text = item.doCountString
        // -1 means start, 0 or 2 means continue and 100 means finished; any other value leaves the
        // button text and style from the row this holder last showed.
        when(item.lastDoStatus){
            -1 -> {//开始新测验
                helper.qbank_tv_bzt_click?.text =mContext.resources.getString(R.string.qbank_list_startnew)
                // Each branch switches text colour and background between a normal set and a VIP
                // set, chosen by isVipUI().
                helper.qbank_tv_bzt_click?.setTextColor(mContext.resources.getColor(if (!isVipUI()) R.color.qbank_c_ffffff else R.color.qbank_c_644629 ))
                helper.qbank_tv_bzt_click?.background = mContext.resources.getDrawable(if (!isVipUI()) R.drawable.nqbank_bzt_btn_bg1 else R.drawable.nqbank_shape_bzt_btn_vip_bg)
            }
            0, 2 -> {//继续测验
                helper.qbank_tv_bzt_click?.text =  mContext.resources.getString(R.string.qbank_list_goon)
                helper.qbank_tv_bzt_click?.setTextColor(mContext.resources.getColor(if (!isVipUI()) R.color.qbank_color_main else R.color.qbank_c_9B7D3C))
                helper.qbank_tv_bzt_click?.background = mContext.resources.getDrawable(if (!isVipUI()) R.drawable.nqbank_bzt_btn_bg2 else R.drawable.nqbank_bzt_btn_vip_bg)

            }
            100 ->{
                helper.qbank_tv_bzt_click?.text =   mContext.resources.getString(R.string.qbank_list_finish)
                helper.qbank_tv_bzt_click?.setTextColor(mContext.resources.getColor(if (!isVipUI()) R.color.qbank_color_vice else R.color.qbank_c_9B7D3C))
                helper.qbank_tv_bzt_click?.background = mContext.resources.getDrawable(if (!isVipUI()) R.drawable.nqbank_bzt_btn_bg3 else R.drawable.nqbank_bzt_btn_vip_bg)
            }
        }
        // The divider is reset to visible because holders are reused, and it is hidden only when
        // the item equals the list's last element.
        helper.qbank_v_bzt_bline?.visibility = View.VISIBLE
        if (mData[mData.size -1] == item){
            helper.qbank_v_bzt_bline?.visibility = View.INVISIBLE
        }
        helper.qbank_tv_bzt_click?.setOnClickListener{
            // The listener is notified before the network check, so it fires even when offline.
            mListener?.onItemListener(getItemPosition(item))
            if (NetworkUtils.isConnected()){
                // The jumper is built from the context, paper type and last status, and gets the
                // paper id as a string.
                val jumper = QbankAnswerJumper(mContext,mType,item.lastDoStatus)
                    .setId(item.id.toString())
                // only pass the user paper id when there is one
                (if (item.lastDoUserPaperId.isNullOrEmpty()) jumper else jumper.setUserPaperId(item.lastDoUserPaperId))
                    .goToAnswer()
            }else{
                Toast.makeText(mContext,mContext.getString(R.string.qbank_nonetwork_toast),Toast.LENGTH_SHORT).show()
            }
        }
    }
    private fun isVipUI():Boolean{
        // VIP styling needs both a VIP user and paper type 5; a VIP user with any other type sees
        // the normal styles.
        return QbankUserInfo.userVip && mType == 5
    }
    /**
     * Each view is looked up once per holder and is nullable, so binding skips any view the layout
     * lacks.
     */
    class HistoryAndBetViewHolder(view: View?) : BaseViewHolder(view){
        var qbank_tv_bzt_title : TextView? =view?.findViewById(R.id.qbank_tv_bzt_title)
        var qbank_tv_bzt_difficulty : TextView? =view?.findViewById(R.id.qbank_tv_bzt_difficulty)
        var  qbank_tv_bzt_peoplnum :TextView? =view?.findViewById(R.id.qbank_tv_bzt_peoplnum)
        var  qbank_tv_bzt_click :TextView? =view?.findViewById(R.id.qbank_tv_bzt_click)
        var  qbank_v_bzt_bline :View? =view?.findViewById(R.id.qbank_v_bzt_bline)
        var  qbank_iv_bzt_icon :ImageView? =view?.findViewById(R.id.qbank_iv_bzt_icon)
    }
    interface ItemListener{
        fun onItemListener(position: Int)
    }
}
