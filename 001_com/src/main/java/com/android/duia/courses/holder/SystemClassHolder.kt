/*
 * Binds one GoodsBean to a course card, showing its title, start status, buyer count, price and up
 * to three teachers, and turns a click on the card background into a local broadcast. newInstance
 * inflates the card layout, and the constructor looks up each child view once. This lets update be
 * called again and again as the holder is reused for different beans. Every call to update first
 * hides all teacher views and then shows only as many as the bean has, so nothing from a
 * previously bound bean stays visible.
 */
package com.android.duia.courses.holder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.duia.courses.R
import com.android.duia.courses.model.BroadCastEvent
import com.android.duia.courses.model.GoodsBean
import unnamed.PicUrlHelper2
import unnamed.CommonUtils2
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.DateTimeUtils as DateUtils
import unnamed.LocalBroadcaster as LocalBroadcastSender

class SystemClassHolder(itemView: View) : BaseHolder<GoodsBean>(itemView) {

    private val tvTitle: TextView = itemView.findViewById(R.id.ssx_course_tv_system_class_title)
    private val tvTip: TextView = itemView.findViewById(R.id.ssx_course_tv_system_class_tip)
    private val tvBoughtNum: TextView = itemView.findViewById(R.id.ssx_course_tv_system_class_bought_num)
    private val tvPrice: TextView = itemView.findViewById(R.id.ssx_course_tv_system_class_price)
    private val ivTeacherImg: SimpleDraweeView = itemView.findViewById(R.id.sdv_teacher_img)
    private val ivTeacherImg1: SimpleDraweeView = itemView.findViewById(R.id.sdv_teacher_img1)
    private val ivTeacherImg2: SimpleDraweeView = itemView.findViewById(R.id.sdv_teacher_img2)
    private val tvTeacherName: TextView = itemView.findViewById(R.id.tv_teacher_name)
    private val tvTeacherName1: TextView = itemView.findViewById(R.id.tv_teacher_name1)
    private val tvTeacherName2: TextView = itemView.findViewById(R.id.tv_teacher_name2)
    private val item: View = itemView.findViewById(R.id.ssx_course_v_system_class_bg)

    companion object {
        fun newInstance(context: Context): SystemClassHolder {
            val view = View.inflate(context, R.layout.ssx_course_item_system_class, null)
            return SystemClassHolder(view)
        }
    }

    override fun update(bean: GoodsBean) {
        tvTitle.text = bean.name
        // classStart is compared directly with the current epoch milliseconds, so a class counts
        // as started only once that moment has passed.
        val started: Boolean = if (System.currentTimeMillis() > bean.classStart) {
            true
        } else {
            false
        }
        // A class that has not started shows its enrollment number and its start date, formatted
        // as month and day.
        if (started) {
            tvTip.text = "课程进行中"
        } else if (!started) {
            tvTip.text = "第${bean.enrollNum}期即将开课，${DateUtils.getDateTimeString(bean.classStart, "M月d日")}"
        }
        tvBoughtNum.text = bean.respStuNum.toString() + "人购买"
        // Whole prices drop the decimal part, so 12.0 shows as ¥12 while 12.5 shows as ¥12.5.
        val price = if (bean.realPrice - bean.realPrice.toInt() == 0f) {
            "¥" + bean.realPrice.toInt()
        } else {
            "¥" + bean.realPrice
        }
        tvPrice.text = price
        // All teacher slots are hidden before any are filled, because a reused holder may still
        // show teachers from the last bean it bound.
        ivTeacherImg.visibility = View.GONE
        ivTeacherImg1.visibility = View.GONE
        ivTeacherImg2.visibility = View.GONE
        tvTeacherName.visibility = View.GONE
        tvTeacherName1.visibility = View.GONE
        tvTeacherName2.visibility = View.GONE
        // The listener is replaced on each bind and captures this bean, so a click reports the id
        // of the bean currently shown. The broadcast carries the pay-detail event type and that id
        // in a bundle under fixed keys.
        item.setOnClickListener {
            val intent = Intent("COURSE_ACTION")
            val bundle = Bundle().apply {
                putInt("COURSE_EVENT_TYPE", BroadCastEvent.CourseEventType.PAY_DETAIL.type)
                putInt("COURSE_JUMP_DETAIL", bean.id)
            }
            intent.putExtra("COURSE_BUNDLE_NAME", bundle)
            LocalBroadcastSender.getInstance(item.context).sendBroadcast(intent)
        }
        if (CommonUtils2.checkList(bean.teacherList)) {
            // This caps the count at three slots, so a list of 5 teachers shows only the first 3.
            // A size of 0 matches no branch and leaves every slot hidden.
            val size = if (bean.teacherList.size > 3) 3 else bean.teacherList.size
            when (size) {
                1 -> {
                    ivTeacherImg.visibility = View.VISIBLE
                    tvTeacherName.visibility = View.VISIBLE
                    // A missing nickname falls back to a fixed default name, and the photo URL is
                    // passed through PicUrlHelper2.getPicUrl before it is loaded.
                    tvTeacherName.text = bean.teacherList[0].nickName ?: "晴空学堂老师"

                    ivTeacherImg.setImageURI(PicUrlHelper2.getPicUrl(bean.teacherList[0].smallImg))
                }
                2 -> {
                    ivTeacherImg.visibility = View.VISIBLE
                    ivTeacherImg1.visibility = View.VISIBLE
                    tvTeacherName.visibility = View.VISIBLE
                    tvTeacherName1.visibility = View.VISIBLE

                    tvTeacherName.text = bean.teacherList[0].nickName ?: "晴空学堂老师"
                    tvTeacherName1.text = bean.teacherList[1].nickName ?: "晴空学堂老师"

                    ivTeacherImg.setImageURI(PicUrlHelper2.getPicUrl(bean.teacherList[0].smallImg))
                    ivTeacherImg1.setImageURI(PicUrlHelper2.getPicUrl(bean.teacherList[1].smallImg))
                }
                3 -> {
                    ivTeacherImg.visibility = View.VISIBLE
                    ivTeacherImg1.visibility = View.VISIBLE
                    ivTeacherImg2.visibility = View.VISIBLE
                    tvTeacherName.visibility = View.VISIBLE
                    tvTeacherName1.visibility = View.VISIBLE
                    tvTeacherName2.visibility = View.VISIBLE

                    tvTeacherName.text = bean.teacherList[0].nickName ?: "晴空学堂老师"
                    tvTeacherName1.text = bean.teacherList[1].nickName ?: "晴空学堂老师"
                    tvTeacherName2.text = bean.teacherList[2].nickName ?: "晴空学堂老师"

                    ivTeacherImg.setImageURI(PicUrlHelper2.getPicUrl(bean.teacherList[0].smallImg))
                    ivTeacherImg1.setImageURI(PicUrlHelper2.getPicUrl(bean.teacherList[1].smallImg))
                    ivTeacherImg2.setImageURI(PicUrlHelper2.getPicUrl(bean.teacherList[2].smallImg))
                }
            }
        }
    }

}
