/*
 * Shows a list of public classes as date header rows and class rows, followed by one footer row. A
 * bean with isGroup set becomes a header and any other bean becomes a class row. The position just
 * past the data is always the footer, so the count is data.size + 1 and an empty list shows only
 * the footer. Header rows format a bean's startDate. Class rows style their action button from the
 * bean's states and state, and they send taps to the OnPublicClassItemClickedListener that each
 * class holder receives when it is created.
 */
package com.android.duia.courses.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.duia.courses.R
import com.android.duia.courses.model.PublicClassBean
import com.android.duia.courses.uitls.CourseUtils
import com.android.duia.courses.widget.LivingStateView
import com.evdanix.library.duia_utils.StringUtil
import com.facebook.drawee.view.SimpleDraweeView
import java.util.Calendar
import java.util.Date
import unnamed.CommonUtils2
import unnamed.WeekFormatter.Companion.dateStr
import unnamed.WeekFormatter.Companion.weekCN
import unnamed.PicUrlHelper3

class PublicClassListAdapter(var context: Context, var data: ArrayList<PublicClassBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnPublicClassItemClickedListener? = null

    /**
     * Example: [group, class, class] gives 4 rows, with the header at 0, class rows at 1 and 2,
     * and the footer at 3. Both branches equal data.size + 1.
     */
    override fun getItemCount(): Int = if (data.size != 0) {
        data.size + 1
    } else {
        1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows bind nothing; only header and class positions index into data.
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            (holder as HeaderHolder).render(position, data[position])
        } else if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            (holder as ClassHolder).render(position, data[position], data.size)
        }
    }

    override fun getItemViewType(position: Int): Int = if (position == data.size) {
        VIEW_TYPE_NO_MORE
    } else {
        if (data[position].isGroup) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
    }

    /**
     * Any view type other than header or class gets the no-more layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_HEADER -> {
            HeaderHolder(LayoutInflater.from(context).inflate(R.layout.ssx_course_item_public_class_date, parent, false))
        }
        VIEW_TYPE_ITEM -> {
            // The listener is read at this point, so each holder keeps the one that was set when
            // it was created.
            ClassHolder(LayoutInflater.from(context).inflate(R.layout.ssx_course_item_public_class, parent, false), listener)
        }
        else -> {
            NoMoreHolder(LayoutInflater.from(context).inflate(R.layout.ssx_course_item_no_more, parent, false))
        }
    }


    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var date: TextView = view.findViewById(R.id.ssx_course_tv_item_public_class_date_header)

        @SuppressLint("SetTextI18n")
        fun render(position: Int, data: PublicClassBean) {
            // The time zone and locale are the defaults of Calendar.getInstance().
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTime(Date(data.startDate))
            // Calendar.MONTH counts from 0, hence the +1, and values under 10 become zero-padded
            // strings. For example, March gives MONTH 2, then 3, then "03", and day 7 gives "07".
            val month = if (calendar.get(Calendar.MONTH )+1>=10) calendar.get(Calendar.MONTH )+1 else "0${calendar.get(Calendar.MONTH )+1}"
            val day = if (calendar.get(Calendar.DATE)>=10) calendar.get(Calendar.DATE) else "0${calendar.get(Calendar.DATE)}"
            val text = StringBuilder()
            // The relative date label is prepended only when dateStr returns a non-empty
            // string, followed by a space.
            if (!StringUtil.isNull( calendar.dateStr())){
                text.append(calendar.dateStr())
                    .append(" ")
            }
            // Result: the optional relative label, then the padded month and day with their
            // literal suffixes, then the weekday text from weekCN.
            text.append(month)
                .append("月")
                .append(day)
                .append("日 ")
                .append(calendar.weekCN())
            date.text =text.toString()
        }

    }

    class NoMoreHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The empty list's row (ssx_course_layout_empty_hint): the no-courses picture and text, no action.
     */
    class EmptyHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun render() {
            itemView.findViewById<ImageView>(R.id.ssx_course_iv_empty).setImageResource(R.drawable.ssx_course_ic_ai_class_empty_data)
            itemView.findViewById<TextView>(R.id.ssx_course_tv_empty_hint).setText(R.string.ssx_course_empty_data)
            itemView.findViewById<TextView>(R.id.ssx_course_tv_empty_action).visibility = View.GONE
            itemView.findViewById<View>(R.id.include_c_goduia).visibility = View.GONE
        }
    }

    class ClassHolder(view: View, private var listener: OnPublicClassItemClickedListener? = null) : RecyclerView.ViewHolder(view) {
        private var title: TextView = view.findViewById(R.id.ssx_course_tv_item_public_class_title)
        private var period: TextView = view.findViewById(R.id.ssx_course_tv_item_public_class_period)
        private var subscribeNum: TextView = view.findViewById(R.id.ssx_course_tv_item_public_class_subscribe_num)
        private var teacherName: TextView = view.findViewById(R.id.ssx_course_tv_item_public_class_teacher_name)
        private var action: TextView = view.findViewById(R.id.ssx_course_iv_item_public_class_action)
        private var teacherAvatar: SimpleDraweeView = view.findViewById(R.id.ssx_course_iv_item_public_class_teacher_avatar)
        private var item: View = view.findViewById(R.id.ssx_course_v_item_public_class_bg)
        private val ivRedPacket: ImageView = view.findViewById(R.id.ssx_course_iv_red_packet)
        private val livingStateView: LivingStateView = view.findViewById(R.id.ssx_course_v_living_state)

        @SuppressLint("SetTextI18n")
        fun render(position: Int, data: PublicClassBean, total: Int) {
            title.text = data.title
            period.text = "${data.startTime}-${data.endTime}"
            subscribeNum.text = "${data.subscribeNum}人预约"
            // A null teacher name falls back to a fixed default.
            teacherName.text = data.teacherName?:"对啊网老师"
            // states 0, 1 and 2 each set the action's background, colour and text; any other value
            // leaves these views as they were last bound.
            when (data.states) {
                0 -> {//预告
                    livingStateView.visibility = View.GONE
                    ivRedPacket.visibility = getRedPacketVisibility(data.redpackNotice)
                    // state 1 marks an already booked preview. The bean's isAppointment flag is
                    // written to match, so the bound bean itself carries the booking state.
                    if (data.state == 1) {
                        action.setBackgroundResource(R.drawable.ssx_course_shape_frame_grey)
                        action.setTextColor(itemView.context.resources.getColor(R.color.surface_grey_300))
                        action.text = "已预约"
                        data.isAppointment = true
                    } else {
                        action.setBackgroundResource(R.drawable.ssx_course_shape_frame_green)
                        action.setTextColor(itemView.context.resources.getColor(R.color.primary_green_600))
                        action.text = "预约"
                        data.isAppointment = false
                    }
                }
                1 -> {//直播
                    (title.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Live rows move the title down 50dp converted by dip2px, while replay
                        // rows use 22dp.
                        topMargin = CommonUtils2.dip2px(50f)
                        title.layoutParams = this
                    }
                    livingStateView.apply {
                        visibility = View.VISIBLE
                        // For live rows the red packet is shown through the live-state view, so
                        // the separate ivRedPacket icon is hidden.
                        showRedPacket = data.redpackNotice == 1
                    }
                    ivRedPacket.visibility = View.GONE
                    action.setBackgroundResource(R.drawable.ssx_course_shape_green_bg)
                    action.setTextColor(itemView.context.resources.getColor(R.color.ssx_course_white))
                    action.text = "上课"
                }
                2 -> {//回放
                    (title.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = CommonUtils2.dip2px(22f)
                        title.layoutParams = this
                    }
                    ivRedPacket.visibility = View.GONE
                    livingStateView.apply {
                        visibility = View.GONE
                    }
                    action.setBackgroundResource(R.drawable.ssx_course_shape_frame_green)
                    action.setTextColor(itemView.context.resources.getColor(R.color.primary_green_600))
                    action.text = "回放"
                }
            }
            teacherAvatar.setImageURI(PicUrlHelper3.getPicUrl(data.teacherOriImg))
            // Live and replay rows both call jump2Living. A booked preview only shows a toast, and
            // an unbooked preview calls subscribeClass with the bound position.
            action.setOnClickListener {
                //预约、进入直播间
                if (data.states != 0) {
                    listener?.jump2Living(data)
                } else {
                    if (data.state == 1) {
                        Toast.makeText(action.context, "您已预约该课程！", Toast.LENGTH_SHORT).show()
                    } else {
                        listener?.subscribeClass(data, position)
                    }
                }
            }
            // Taps on the row background are wrapped by CourseUtils.preventRepeatedClick before
            // reaching classItemClicked.
            CourseUtils.preventRepeatedClick(item, View.OnClickListener {
                listener?.classItemClicked(data)
            })
        }

        /**
         * Only redpackNotice 1 shows the packet icon; any other value hides it.
         */
        private fun getRedPacketVisibility(redPacket: Int) = when (redPacket) {
            1 -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
    }

    companion object {
        /**
         * Header and class types come from each bean's isGroup, and NO_MORE is returned only for
         * position data.size.
         */
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_ITEM = 2
        const val VIEW_TYPE_NO_MORE = 3
    }

    /**
     * Calls come only from ClassHolder clicks, and each one is skipped when the holder has no
     * listener.
     */
    interface OnPublicClassItemClickedListener {
        fun subscribeClass(publicClass: PublicClassBean, position: Int)
        fun jump2Living(publicClass: PublicClassBean)
        fun classItemClicked(publicClass: PublicClassBean)
    }
}
