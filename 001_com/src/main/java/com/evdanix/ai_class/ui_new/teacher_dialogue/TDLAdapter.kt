/*
 * A RecyclerView adapter that shows a list of TeacherDialogueBean items as class rows, all
 * inflated from one layout. onBindViewHolder fills in the teacher image, course name, date and
 * time, booking count, an optional PDF courseware badge and an optional red-envelope badge. The
 * bean's states value picks the icons and what tapping the row does. State 0 forwards code 83 to
 * the listener, state 1 opens live playback and state 2 opens recorded playback through
 * AiClassFrameHelper. Badge taps forward codes 86 and 82 as OnItemClick(0, bean, code), and skuId
 * is passed into both playback calls.
 */
package com.evdanix.ai_class.ui_new.teacher_dialogue

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.ai_class.R
import com.evdanix.ai_class.hepler.AiClassHelper
import com.evdanix.ai_class.ui.mycertificate.bean.OnItemClickListener
import com.evdanix.library.duia_utils.FrescoUtils
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.module_frame.ai_class.TeacherDialogueBean
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File
import unnamed.CommonUtils2
import unnamed.DateTimeUtils
import unnamed.FrescoImageUtils
import unnamed.PicUrlHelper2
import unnamed.ToastUtils
import unnamed.ViewClickUtils

class TDLAdapter(

    private val mContext: Context,
    var skuId: Int,
    var mDataArrayList: ArrayList<TeacherDialogueBean>,
    private val listener: OnItemClickListener<TeacherDialogueBean>
) :
    RecyclerView.Adapter<TDLAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return mDataArrayList.size
    }

    /**
     * Ids are just positions, so an id belongs to a row slot, not to a particular bean.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every row reports view type 8, and onCreateViewHolder inflates the same layout whatever type
     * it receives.
     */
    override fun getItemViewType(position: Int): Int {
        return 8
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.ai_item_teacher_dialogue_list, parent, false),
            viewType
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDataArrayList[position]
        // Visibility is set in both branches because holders are recycled, so an earlier bean's
        // badge state must be overwritten.
        if (bean.redpackNotice == 1) {
            holder.iv_td_red_envelope.visibility = View.VISIBLE
            ViewClickUtils.setOnClickListener(holder.iv_td_red_envelope) {
                listener.OnItemClick(0, bean, 86)
            }
        } else {
            holder.iv_td_red_envelope.visibility = View.GONE
        }
        // Loads the bean's smallImg, resolved through PicUrlHelper2, at the view's layout width
        // and height. The same default face drawable is passed for both drawable arguments.
        FrescoUtils.loadNetImageByWH(
            mContext, holder.dv_td_teacher,
            Uri.parse(PicUrlHelper2.getPicUrl(bean.smallImg)),
            holder.dv_td_teacher.layoutParams.width,
            holder.dv_td_teacher.layoutParams.height,
            mContext.resources.getDrawable(R.drawable.ai_v489_def_teacher_dialogue_face),
            mContext.resources.getDrawable(R.drawable.ai_v489_def_teacher_dialogue_face),
            false,
            0, 0, 0
        )
        // 课程名字
        holder.tv_td_course_name.text = bean.name
// 时间
        var dateFormat = "yyyy.MM.dd"
        // Drops the year for classes in the current year. With classStartTime "19:00" and
        // classEndTime "20:00", the text is the formatted date, a space, then "19:00-20:00".
        if (DateTimeUtils.isSameYear(bean.classDate)) {
            dateFormat = "MM.dd"
        }
        holder.tv_td_time.text =
            (DateTimeUtils.getTimeFormatDate(bean.classDate, dateFormat) + " "
                    +
                    bean.classStartTime +
                    "-"
                    +
                    bean.classEndTime)
// 预约人数
        holder.tv_td_sub_num.text = bean.subscribCount.toString() + "预约"
        // The courseware badge appears only when pptUrl passes checkString and ends with ".pdf",
        // compared case-sensitively. Any other URL hides it.
        if (CommonUtils2.checkString(bean.pptUrl)) {
            if (bean.pptUrl.endsWith(".pdf")) {
                holder.v_td_course_ware.visibility = View.VISIBLE
                // statePdf 1 shows the animated downloading image. Every other value shows the
                // static arrow.
                if (bean.statePdf == 1) {
                    FrescoImageUtils.setGifDrawable(
                        holder.sdv_td_course_ware,
                        R.drawable.ai_v468_item_kejian_downing
                    )
                } else {
                    FrescoImageUtils.setImageUri(
                        holder.sdv_td_course_ware,
                        R.drawable.ai_v468_item_lesson_arror
                    )
                }
                ViewClickUtils.setOnClickListener(holder.v_td_course_ware) {
                    listener.OnItemClick(0, bean, 82)
                }
            } else {
                holder.v_td_course_ware.visibility = View.GONE
            }
        } else {
            holder.v_td_course_ware.visibility = View.GONE
        }

        // Only states 0, 1 and 2 are handled. Any other value leaves the type icon, the state icon
        // and the row click exactly as a previous bind of this recycled holder set them.
        if (bean.states == 0) { // 未开始
            holder.iv_td_course_type.setImageResource(R.drawable.ai_v542_ic_td_live)
            FrescoImageUtils.setImageUri(
                holder.iv_td_state,
                if (bean.subscribeStatus == 1) R.drawable.ai_v542_ic_td_subed else R.drawable.ai_v542_ic_td_sub
            )
            ViewClickUtils.setOnClickListener(holder.v_td_content) {
                listener.OnItemClick(0, bean, 83)
            }
        } else if (bean.states == 1) { //直播中
            holder.iv_td_course_type.setImageResource(R.drawable.ai_v542_ic_td_live)
            FrescoImageUtils.setGifDrawable(
                holder.iv_td_state,
                R.drawable.ai_v542_gif_living
            )
            ViewClickUtils.setOnClickListener(holder.v_td_content) {
                // Because && binds tighter than ||, this reads as (type 1 with a ccRoomId) or
                // (type 2 with a genseeId). Any other combination shows the failure toast instead
                // of playing.
                if (bean.type == 1 && CommonUtils2.checkString(bean.ccRoomId) || bean.type == 2 && CommonUtils2.checkString(
                        bean.genseeId
                    )
                ) {
                    // Records a statistic with the bean id and "3" before starting live playback.
                    // The replay branch sends "4" instead.
                    AiClassHelper.MockExamTongJi("" + bean.id, "3")
                    AiClassFrameHelper.playMockLiving(
                        bean.classStartTime,
                        bean.classEndTime,
                        bean.classId,
                        bean.id.toLong(),
                        bean.type,
                        bean.ccRoomId,
                        bean.playPass,
                        bean.genseeId,
                        bean.name,
                        bean.authorityUserId,
                        bean.teacherName, bean.liveRoomSignature,
                        1, true, bean.redpackNotice, skuId
                    )
                } else {
                    ToastUtils.showShort("打开直播失败！")
                }
            }
        } else if (bean.states == 2) {//已结束
            holder.iv_td_course_type.setImageResource(R.drawable.ai_v542_ic_td_record)
            FrescoImageUtils.setImageUri(holder.iv_td_state, R.drawable.ai_v542_ic_td_replay)
            ViewClickUtils.setOnClickListener(holder.v_td_content) {
                // The replay path depends on type. Type 1 uses filePath unchanged. Type 2 appends
                // the separator plus "record.xml" unless the path already contains it, so "abc"
                // becomes "abc/record.xml". Any other type, or a type 2 bean whose filePath fails
                // checkString, passes an empty string.
                var modelFile = ""
                if (bean.type == 1) {
                    modelFile = bean.filePath
                } else if (bean.type == 2) {
                    if (CommonUtils2.checkString(bean.filePath)) {
                        modelFile = bean.filePath
                        if (!modelFile.contains("record.xml")) {
                            modelFile += File.separator + "record.xml"
                        }
                    }
                }
                AiClassHelper.MockExamTongJi(
                    "" + bean.id,
                    "4"
                )
                // The boolean placed just before modelFile is true only when downState is 12 or
                // 400.
                AiClassFrameHelper.playMockRecord(
                    bean.classStartTime,
                    bean.classEndTime,
                    bean.classId,
                    bean.id.toLong(),
                    bean.type,
                    bean.ccRoomId,
                    bean.videoId,
                    bean.ccLiveId, bean.playPass,
                    bean.genseeId,
                    bean.name,
                    bean.authorityUserId,
                    bean.teacherName,
                    bean.liveRoomSignature, true, skuId,
                    bean.downState == 12 || bean.downState == 400, modelFile
                )
            }
        }
    }


    /**
     * Looks up every child view once in init, so binding does no findViewById calls. viewType is
     * stored but not read by this class.
     */
    class ViewHolder(var view: View, var viewType: Int) :
        RecyclerView.ViewHolder(view) {
        var dv_td_teacher: SimpleDraweeView
        var iv_td_course_type: ImageView
        var tv_td_time: TextView
        var tv_td_course_name: TextView
        var tv_td_sub_num: TextView
        var v_td_course_ware: View
        var sdv_td_course_ware: SimpleDraweeView
        var iv_td_state: SimpleDraweeView
        var v_td_content: View
        var iv_td_red_envelope: View

        init {
            dv_td_teacher = view.findViewById(R.id.dv_td_teacher)
            iv_td_course_type = view.findViewById(R.id.iv_td_course_type)
            tv_td_time = view.findViewById(R.id.tv_td_time)
            tv_td_course_name = view.findViewById(R.id.tv_td_course_name)
            tv_td_sub_num = view.findViewById(R.id.tv_td_sub_num)
            v_td_course_ware = view.findViewById(R.id.v_td_course_ware)
            sdv_td_course_ware = view.findViewById(R.id.sdv_td_course_ware)
            iv_td_state = view.findViewById(R.id.iv_td_state)
            v_td_content = view.findViewById(R.id.v_td_content)
            iv_td_red_envelope = view.findViewById(R.id.iv_td_red_envelope)
        }
    }
}
