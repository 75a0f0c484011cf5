/*
 * Shows a list of ClassListBean entries in a RecyclerView, where only the first entry can get its
 * own row kind when it is a GoDuiaClassListBean. Every other row is bound through
 * SSXCourseAiClassHolder with its item, its position and the list size.
 */
package com.android.duia.courses.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.duia.courses.holder.SSXCourseAiClassGoDuiaHolder
import com.android.duia.courses.holder.SSXCourseAiClassHolder
import com.android.duia.courses.model.GoDuiaClassListBean
import com.evdanix.module_frame.ai_class.ClassListBean

import java.util.ArrayList

class SSXCourseAiClassAdapter(private val data: ArrayList<ClassListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Only index 0 is tested, so a GoDuiaClassListBean at any later position still gets the
     * regular type-1 row. An empty list never reaches this call, because getItemCount returns 0.
     */
    override fun getItemViewType(position: Int)= if (position == 0 && data[0] is GoDuiaClassListBean) {
        VIEW_TYPE_GODUIA_SYS
    } else {
        VIEW_TYPE_QBANK_SPECIAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The is-checks skip binding, rather than throwing, when the holder is not of the
            // expected class.
            VIEW_TYPE_GODUIA_SYS -> if (holder is SSXCourseAiClassGoDuiaHolder){
                holder.update()
            }
            else -> if (holder is SSXCourseAiClassHolder){
                holder.update(data[position], position, data.size)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            when (viewType) {
                VIEW_TYPE_QBANK_SPECIAL -> SSXCourseAiClassHolder.newInstance(parent)
                else -> SSXCourseAiClassGoDuiaHolder.newInstance(parent)
            }

    companion object {
        const val VIEW_TYPE_QBANK_SPECIAL = 1
        const val VIEW_TYPE_GODUIA_SYS = 2
    }

}
