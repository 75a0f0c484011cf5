/*
 * Shows a list of OtherClassBean rows, each with teacher name, class number, teacher avatar and a
 * date label; tapping a row opens the offline-cache screen through AiClassHelper for that bean
 * under this adapter's classId. onCreateViewHolder inflates the row, ViewHolder looks up its views
 * once, and onBindViewHolder only reassigns text, the image and the click handler. Rows are read
 * straight from mDataArrayList on each bind.
 */
package com.evdanix.ai_class.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.ai_class.R
import com.evdanix.ai_class.entity.OtherClassBean
import com.evdanix.ai_class.hepler.AiClassHelper
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.FrescoImageUtils
import unnamed.PicUrlHelper2
import com.evdanix.onlineconfig.api.SystemTimeHelper
import unnamed.ViewClickUtils

class OtherCoursePastAdapter(private val context:Context?, var mDataArrayList: List<OtherClassBean>,val classId:Int) : RecyclerView.Adapter<OtherCoursePastAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return mDataArrayList.size
    }
    /**
     * Ids are the row positions, so an id stays tied to a bean only while the list is not
     * reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position returns the same constant, so all rows share one view type and one holder
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return 27
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDataArrayList[position]
        // The lambda captures this row's bean and the adapter-wide classId, and passes both to the
        // offline-cache screen.
        ViewClickUtils.setOnClickListener(holder.c_content_layout) {
            bean.classId
            AiClassHelper.jumpAddOfflineCacheActivity(context,classId,null,bean,true)
        }
        holder.tv_teacher_name.text = bean.username
        holder.tv_classname.text = bean.classNo
        FrescoImageUtils.setImageUri(holder.sdv_head_img, PicUrlHelper2.getPicUrl(bean.teacherSmallImg))
        val currentTimeMillis = SystemTimeHelper.currentTimeMillis()
        // Once the current time is strictly greater than completeEndTime, the row shows the
        // finished-class label instead of classDate; at an equal time classDate still shows.
        holder.tv_date.text = if (currentTimeMillis > bean.completeEndTime) "已结课" else bean.classDate
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies its layout params.
        return LayoutInflater.from(context).inflate(R.layout.ai_item_otherclass2, parent,false).run{
            OtherCoursePastAdapter.ViewHolder(this,viewType)
        }
    }
    class ViewHolder(var view: View, var viewType: Int) : RecyclerView.ViewHolder(view) {
        var tv_teacher_name:TextView = view.findViewById(R.id.tv_teacher_name)
        var tv_date:TextView = view.findViewById(R.id.tv_date)
        var tv_classname:TextView = view.findViewById(R.id.tv_classname)
        var c_content_layout:RelativeLayout = view.findViewById(R.id.c_content_layout)
        var sdv_head_img:SimpleDraweeView = view.findViewById(R.id.sdv_head_img)
    }
}
