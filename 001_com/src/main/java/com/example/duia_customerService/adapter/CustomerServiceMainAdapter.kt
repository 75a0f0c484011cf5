/*
 * Renders a chat transcript in a RecyclerView, where each ChatInfo's type code chooses both the
 * layout to inflate and the holder class. Messages arrive one at a time through addData, which
 * also replaces the teacher avatar URL and the WeChat info that every row shares.
 * onCreateViewHolder turns the type code into a holder, and onBindViewHolder dispatches on the
 * holder's class, giving each holder the extra data it needs. A type code with no mapping becomes
 * an invisible empty row.
 */
package com.example.duia_customerService.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space

import androidx.recyclerview.widget.RecyclerView

import com.example.duia_customerService.R
import com.example.duia_customerService.holders.EmptyHolder
import com.example.duia_customerService.holders.H5Holder
import com.example.duia_customerService.holders.JoinHolder
import com.example.duia_customerService.holders.ManyHolder
import com.example.duia_customerService.holders.PersonServiceHolder
import com.example.duia_customerService.holders.PersonServiceSecondHolder
import com.example.duia_customerService.holders.ReplyMsgsHolder
import com.example.duia_customerService.holders.ReplyMsgsNoIconHolder
import com.example.duia_customerService.holders.TextHolder
import com.example.duia_customerService.holders.TextIconHolder
import com.example.duia_customerService.holders.UserHolder
import com.example.duia_customerService.holders.WeChatHolder
import com.example.duia_customerService.holders.WeChatTeacherHolder
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.WeChatInfoBean

import java.util.ArrayList

/**
 * 逻辑：
 * 多种holder
 */

class CustomerServiceMainAdapter(var context:Context,var entNumber:Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Latest WeChat info from addData. WeChat rows read it when they are bound, so a row bound
     * after a later addData shows the newer value.
     */
    private var weChatInfo: WeChatInfoBean? = null
    /**
     * Backing list in display order; an item's index in this list is its adapter position.
     */
    private var chatInfos:MutableList<ChatInfo<Any>> = ArrayList()
    /**
     * Replaced on every addData and passed only to ReplyMsgsHolder rows.
     */
    private var teacherUrl: String? = "" //老师的头像地址
    /**
     * Appends one message at the end and reports a single insertion at its index: with three items
     * already present, the new one goes to index 3 and notifyItemInserted(3) is sent. The URL and
     * WeChat arguments overwrite the shared fields even when they are null.
     */
    fun addData(chatInfo: ChatInfo<Any>,teacherUrl:String?,weChatInfo: WeChatInfoBean?){
        this.teacherUrl=teacherUrl
        this.weChatInfo=weChatInfo
        this.chatInfos.add(chatInfo)
        notifyItemInserted(chatInfos.size - 1)
    }

    /**
     * Empties the transcript and uses notifyDataSetChanged because every row goes at once.
     */
    fun clear(){
        chatInfos.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return chatInfos.size
    }

    /**
     * The ChatInfo's own type code is used as the view type, so it must match a code handled in
     * onCreateViewHolder or the row becomes an empty holder.
     */
    override fun getItemViewType(position: Int): Int {
        return chatInfos[position].type
    }

    /**
     * Dispatches on the holder class made by onCreateViewHolder. ReplyMsgsHolder also gets
     * teacherUrl, JoinHolder gets entNumber and both WeChat holders get weChatInfo; the others get
     * only the ChatInfo. EmptyHolder rows are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is ReplyMsgsHolder ->{
                holder.render(chatInfos[position],teacherUrl)
            }
            is ReplyMsgsNoIconHolder->{
                holder.render(chatInfos[position])
            }
            is UserHolder->{
                holder.render(chatInfos[position])
            }
            is PersonServiceHolder->{
                holder.render(chatInfos[position])
            }
            is PersonServiceSecondHolder->{
                holder.render(chatInfos[position])
            }
            is TextHolder ->{
                holder.render(chatInfos[position])
            }
            is TextIconHolder ->{
                holder.render(chatInfos[position])
            }
            is ManyHolder ->{
                holder.render(chatInfos[position])
            }
            is H5Holder ->{
                holder.render(chatInfos[position])
            }
            is JoinHolder ->{
              holder.render(chatInfos[position],entNumber)
            }
            is WeChatTeacherHolder ->{
               holder.render(chatInfos[position],weChatInfo)
            }
            is WeChatHolder ->{
               holder.render(chatInfos[position],weChatInfo)
            }
            is EmptyHolder ->{
                //待定
            }
        }
    }

    /**
     * Maps each type code to a layout and holder pair, for instance 0 to the reply-message row and
     * 30 to its no-icon variant. Each view is inflated with attachToRoot false because
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType){
            0->{
                val view=LayoutInflater.from(context).inflate(R.layout.customerservice_item_replymsgs,parent,false)
                return ReplyMsgsHolder(view)
            }
            1->{
                val view=LayoutInflater.from(context).inflate(R.layout.customerservice_item_userinfo,parent,false)
                return UserHolder(view)
            }
            2->{
                val view=LayoutInflater.from(context).inflate(R.layout.customerservice_item_personservice,parent,false)
                return PersonServiceHolder(view)
            }
            3->{
                val view=LayoutInflater.from(context).inflate(R.layout.customerservice_item_second_personservice,parent,false)
                return PersonServiceSecondHolder(view)
            }
            30-> {
                val view=LayoutInflater.from(context).inflate(R.layout.customerservice_item_noicon_replymsgs,parent,false)
                return ReplyMsgsNoIconHolder(view)
            }
            31-> {
                val view=LayoutInflater.from(context).inflate(R.layout.customerservice_item_wechatone,parent,false)
                return WeChatTeacherHolder(view)
            }
            11->{
                val view=LayoutInflater.from(context).inflate(R.layout.customerservice_item_text,parent,false)
                return TextHolder(view)
            }
            12->{
                val view=LayoutInflater.from(context).inflate(R.layout.customerservice_item_text_icon,parent,false)
                return TextIconHolder(view)
            }
            13->{
                val view=LayoutInflater.from(context).inflate(R.layout.customerservice_item_many,parent,false)
                return ManyHolder(view)
            }
            22->{
                val view=LayoutInflater.from(context).inflate(R.layout.customerservice_tem_h5,parent,false)
                return H5Holder(view)
            }
            23->{
                val view=LayoutInflater.from(context).inflate(R.layout.customerservice_item_join,parent,false)
                return JoinHolder(view)
            }
            24->{
                val view=LayoutInflater.from(context).inflate(R.layout.customerservice_item_wechattwo,parent,false)
                return WeChatHolder(view)
            }
        }
        //空视图
        val space= Space(context)
        // Any other type code, say 5, gets a Space of zero width and height, so the row takes no
        // room on screen.
        space.layoutParams= ViewGroup.LayoutParams(0, 0)
        return EmptyHolder(space)
    }

    companion object
}
