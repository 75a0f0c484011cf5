/*
 * Backs a popup list that shows either subject names or exam city names, depending on which
 * constructor built it. The constructor fixes type (1 for subjects, 2 for exam infos) and
 * initialises only the matching list, so the other methods branch on type to pick the list.
 * onCreateViewHolder stores the parent's context in mContext, which onBindViewHolder then uses for
 * colours. A tap on a row stores it in selIndex, reports its position to the listener, rebinds all
 * rows so only that row is highlighted, and dismisses the popup if one was given.
 */
package com.evdanix.qbank.adpater.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.home.HomeExamInfosEntity
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import unnamed.SubjectPopupWindow

class QbankSubjectListAdapter: RecyclerView.Adapter<QbankSubjectListAdapter.SubjectListHolder> {
    var type: Int = 0
    private lateinit var listener: SubjectPopupWindow.OnItemClickListener2
    private lateinit var subjectData: ArrayList<HomeSubjectEntity>
    private lateinit var examInfosData: ArrayList<HomeExamInfosEntity>
    lateinit var mContext :Context
    /**
     * -1 matches no position, so no row is highlighted until a row is tapped or an index is passed
     * in.
     */
    var selIndex:Int=-1
    var popupwindow:PopupWindow? = null
    /**
     * Exam mode has no popup and no initial selection, so a tap only reports the position and
     * moves the highlight.
     */
    constructor(listener: SubjectPopupWindow.OnItemClickListener2, data: ArrayList<HomeExamInfosEntity>){
        selIndex = -1
        this.listener = listener
        examInfosData = data
        type = 2
    }
    constructor( listener: SubjectPopupWindow.OnItemClickListener2, data: ArrayList<HomeSubjectEntity>,index:Int,popup:PopupWindow) {
        this.popupwindow = popup
        subjectData = data;
        this.listener = listener
        type = 1
        selIndex = index
    }
    override fun getItemCount(): Int {
       // Only the list for the current type is initialised; reading the other lateinit list would
       // throw.
       return if (type == 1){
            subjectData.size
        } else{
            examInfosData.size
        }
    }

    override fun onBindViewHolder(holder: SubjectListHolder, position: Int) {
         holder.itemTv.text = if (type == 1){
             // Names longer than 10 characters are cut, e.g. a 12-character name shows its first
             // 10 characters followed by "...".
             if (subjectData[position].subName.length>10){
             subjectData[position].subName.substring(0,10)+"..."
             }else{
             subjectData[position].subName
             }
         } else {
              examInfosData[position].cityName
         }
        if (selIndex == position){
            holder.itemTv.setBackgroundColor(mContext.resources.getColor(R.color.qbank_c_f2f3f5))
            holder.itemTv.setTextColor(mContext.resources.getColor(R.color.qbank_c_303133))
        }else{
            holder.itemTv.setBackgroundColor(mContext.resources.getColor(R.color.qbank_c_ffffff))
            holder.itemTv.setTextColor(mContext.resources.getColor(R.color.qbank_c_6c6f76))
        }
        if (type !=  1){//为切换考试
            // In exam mode the last row's divider is hidden but still takes up space (INVISIBLE);
            // subject rows always show it.
            if ( position ==  examInfosData.size-1){
                holder.itemLine.visibility = View.INVISIBLE
            }else{
                holder.itemLine.visibility = View.VISIBLE
            }
        }else{//科目切换
            holder.itemLine.visibility = View.VISIBLE
        }


        // throttleFirst passes only the first click in each 1-second window; position is the value
        // captured when this row was bound.
        RxView.clicks(holder.itemTv).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            selIndex = position
            listener.onClick(position)
            notifyDataSetChanged()
            popupwindow?.dismiss()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectListHolder {
        // onBindViewHolder reads colours from this context, and RecyclerView creates a holder
        // before it binds one.
        mContext = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nqbank_home_pop_subject_item, parent, false)
        return SubjectListHolder(view)
    }

    class SubjectListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var  itemTv : TextView =itemView.findViewById(R.id.qbank_home_pop_subject_item_tv)
        var  itemLine : View =itemView.findViewById(R.id.qbank_home_pop_subject_item_bottom_line)
    }
}
