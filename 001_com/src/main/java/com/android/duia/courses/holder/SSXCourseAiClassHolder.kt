/*
 * Binds one class entry of a RecyclerView list: newInstance inflates the row layout, and update
 * fills it from a ClassListBean and sets its click handler. update works in a fixed order. It
 * binds the teachers, then the progress label, then branches on bean.type to set the course line,
 * action text and progress bar, and finally applies a classCourseType 17 override that hides
 * several views and shows a VIP service date. showCourseName and showProcess are helpers called
 * from update, and showCourseName gets the live status through getLiveState.
 */
package com.android.duia.courses.holder

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.android.duia.courses.R
import com.android.duia.courses.model.BroadCastEvent
import com.android.duia.courses.uitls.CourseUtils
import com.android.duia.courses.widget.LivingView
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.module_frame.ai_class.ClassListBean
import com.facebook.drawee.view.SimpleDraweeView

import unnamed.CommonUtils2
import unnamed.DateTimeUtils
import unnamed.LocalBroadcaster
import unnamed.PicUrlHelper

/**
 * View references are looked up once per inflated row, so each update call only changes their
 * text, images and visibility.
 */
class SSXCourseAiClassHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  private val mLivingView: LivingView = itemView.findViewById(R.id.living_view)
  private val mTvClassTypeTitle: TextView = itemView.findViewById(R.id.tv_class_type_title)
  private val mTvCourseName: TextView = itemView.findViewById(R.id.tv_course_name)
  private val mTvCourseTime: TextView = itemView.findViewById(R.id.tv_course_time)


  /**
   * Visible only when classCourseType is 17 and classStopTime is positive; update hides it in
   * every other case.
   */
  private val tvCourseQbankTime :TextView = itemView.findViewById(R.id.tv_course_qbank_time)

  private val mTvPbTip: TextView = itemView.findViewById(R.id.tv_progress_tip)
  /**
   * Shown and hidden together with mTvPbTip by showProcess.
   */
  private val mPbClassProcess: ProgressBar = itemView.findViewById(R.id.ssx_course_ai_class_progress)
  /**
   * The three avatar and name pairs map to teacherInfo indexes 0, 1 and 2.
   */
  private val mSdvTeacherImg: SimpleDraweeView = itemView.findViewById(R.id.sdv_teacher_img)
  private val mSdvTeacherImg1: SimpleDraweeView = itemView.findViewById(R.id.sdv_teacher_img1)
  private val mSdvTeacherImg2: SimpleDraweeView = itemView.findViewById(R.id.sdv_teacher_img2)
  private val mTvTeacherName: TextView = itemView.findViewById(R.id.tv_teacher_name)
  private val mTvTeacherName1: TextView = itemView.findViewById(R.id.tv_teacher_name1)
  private val mTvTeacherName2: TextView = itemView.findViewById(R.id.tv_teacher_name2)
  private val mTvAction: TextView = itemView.findViewById(R.id.ssx_course_tv_action)

  companion object {
    // attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
    // so the root's layout params are resolved.
    fun newInstance(parent: ViewGroup): SSXCourseAiClassHolder {
      val itemView = LayoutInflater.from(parent.context).inflate(
          R.layout.ssx_course_item_ai_class, parent, false)
      return SSXCourseAiClassHolder(itemView)
    }
  }

  /**
   * Gives todayCourseStatus only for a type 1 class with a course today, otherwise -1. For
   * example, a type 2 bean always yields -1, so neither status branch in showCourseName runs.
   */
  private fun getLiveState(bean: ClassListBean): Int {
    return if (bean.type == 1) {
      if (bean.isHasTodayCourse) {
        bean.todayCourseStatus
      } else {
        -1
      }
    } else {
      -1
    }
  }

  private fun isLiving(bean: ClassListBean): Boolean {
    return bean.type == 1 && bean.isHasTodayCourse && bean.todayCourseStatus == 2
  }

  /**
   * 展示课程名称
   */
  private fun showCourseName(name: String, time: String, bean: ClassListBean? = null) {
    mTvCourseName.text = name
    // An empty name hides the name view instead of leaving a blank line.
    if (TextUtils.isEmpty(name)) {
      mTvCourseName.visibility = View.GONE
    } else {
      mTvCourseName.visibility = View.VISIBLE
    }
    // Both branches make the time view visible, but only a non-empty time replaces its text.
    if (TextUtils.isEmpty(time)) {
      mTvCourseTime.visibility = View.VISIBLE
    } else {
      mTvCourseTime.visibility = View.VISIBLE
      mTvCourseTime.text = time
    }
    // When today's course has status 3, update passes the bean while showing the next course, so
    // case 3 below replaces the time text with the end label.
    if (bean != null) {
      when (getLiveState(bean)) {
        2 -> {
          // The 76dp start padding here, against 10dp in the ended case, goes with showing the
          // living view.
          mTvCourseTime.setPadding(CommonUtils2.dip2px(76f), 0, CommonUtils2.dip2px(8f), 0)
          mLivingView.visibility = View.VISIBLE
        }
        3 -> {
          mTvCourseTime.text = "直播结束"
          val drawable = itemView.context.resources.getDrawable(
              R.drawable.ssx_course_ic_end)
          mTvCourseTime.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null,
              null)
          mTvCourseTime.setPadding(CommonUtils2.dip2px(10f), 0, CommonUtils2.dip2px(8f), 0)
          mLivingView.visibility = View.GONE
        }
      }
    }
  }

  /**
   * 更新进度条
   */
  @SuppressLint("SetTextI18n")
  private fun showProcess(show: Boolean, process: Int) {
    // Only visibility changes here; update sets the label text before calling this.
    if (show) {
      mTvPbTip.visibility = View.VISIBLE
      mPbClassProcess.visibility = View.VISIBLE
      mPbClassProcess.progress = process
    } else {
      mPbClassProcess.visibility = View.GONE
      mTvPbTip.visibility = View.GONE
    }
  }

  fun update(bean: ClassListBean, position: Int, count: Int) {
    mTvClassTypeTitle.text = bean.classTypeTitle
    // All six teacher views are reset first so a recycled row never keeps teachers from an earlier
    // bean; INVISIBLE keeps their layout space.
    mSdvTeacherImg.visibility = View.INVISIBLE
    mSdvTeacherImg1.visibility = View.INVISIBLE
    mSdvTeacherImg2.visibility = View.INVISIBLE
    mTvTeacherName.visibility = View.INVISIBLE
    mTvTeacherName1.visibility = View.INVISIBLE
    mTvTeacherName2.visibility = View.INVISIBLE
    if (CommonUtils2.checkList(bean.teacherInfo)) {
      // The count is capped at 3. For example, 5 teachers show the first three and 2 teachers show
      // two pairs.
      val size = if (bean.teacherInfo.size > 3) 3 else bean.teacherInfo.size
      when (size) {
        3 -> {
          mSdvTeacherImg.visibility = View.VISIBLE
          mSdvTeacherImg1.visibility = View.VISIBLE
          mSdvTeacherImg2.visibility = View.VISIBLE
          mTvTeacherName.visibility = View.VISIBLE
          mTvTeacherName1.visibility = View.VISIBLE
          mTvTeacherName2.visibility = View.VISIBLE
          // A fixed fallback name is used when checkString rejects the teacher's name.
          mTvTeacherName.text = if (CommonUtils2.checkString(
                  bean.teacherInfo[0].teacherName)) bean.teacherInfo[0].teacherName else "示例学堂老师"
          mTvTeacherName1.text = if (CommonUtils2.checkString(
                  bean.teacherInfo[1].teacherName)) bean.teacherInfo[1].teacherName else "示例学堂老师"
          mTvTeacherName2.text = if (CommonUtils2.checkString(
                  bean.teacherInfo[2].teacherName)) bean.teacherInfo[2].teacherName else "示例学堂老师"
          mSdvTeacherImg.setImageURI(PicUrlHelper.getPicUrl(bean.teacherInfo[0].teacherPicUrl))
          mSdvTeacherImg1.setImageURI(PicUrlHelper.getPicUrl(bean.teacherInfo[1].teacherPicUrl))
          mSdvTeacherImg2.setImageURI(PicUrlHelper.getPicUrl(bean.teacherInfo[2].teacherPicUrl))
        }
        2 -> {
          mSdvTeacherImg.visibility = View.VISIBLE
          mSdvTeacherImg1.visibility = View.VISIBLE
          mTvTeacherName.visibility = View.VISIBLE
          mTvTeacherName1.visibility = View.VISIBLE
          mTvTeacherName.text = if (CommonUtils2.checkString(
                  bean.teacherInfo[0].teacherName)) bean.teacherInfo[0].teacherName else "示例学堂老师"
          mTvTeacherName1.text = if (CommonUtils2.checkString(
                  bean.teacherInfo[1].teacherName)) bean.teacherInfo[1].teacherName else "示例学堂老师"
          mSdvTeacherImg.setImageURI(PicUrlHelper.getPicUrl(bean.teacherInfo[0].teacherPicUrl))
          mSdvTeacherImg1.setImageURI(PicUrlHelper.getPicUrl(bean.teacherInfo[1].teacherPicUrl))
        }
        1 -> {
          mSdvTeacherImg.visibility = View.VISIBLE
          mTvTeacherName.visibility = View.VISIBLE
          mTvTeacherName.text = if (CommonUtils2.checkString(
                  bean.teacherInfo[0].teacherName)) bean.teacherInfo[0].teacherName else "示例学堂老师"
          mSdvTeacherImg.setImageURI(PicUrlHelper.getPicUrl(bean.teacherInfo[0].teacherPicUrl))
        }
      }
    }

    // A hasAllCourseStatus of 2 picks the first label, otherwise the second. With process 40 the
    // tip reads the label followed by "40%".
    val strTip = if (bean.hasAllCourseStatus == 2) "学习进度" else "授课进度"
    mTvPbTip.text = strTip + bean.process + "%"

    // Only types 1, 2 and 6 are handled. Any other type leaves the action, time line and progress
    // views as they were last bound.
    when (bean.type) {
      1 -> {
        mTvAction.visibility = View.VISIBLE
        mTvAction.text = "学习"
        if (bean.isHasTodayCourse) {
          // With today's course at status 3, the next course is shown instead, but only if a next
          // start time exists.
          if (bean.todayCourseStatus == 3) {
            if (bean.isHasNextCourseStartTime) {
              val name = bean.nextCourseName
              val time = DateTimeUtils.getAIClassList(bean.nextCourseStartTime,
                  bean.nextCourseEndTime)
              showCourseName(name, time, bean)
            }
          } else {
            val name = bean.todayCourseName
            val time = DateTimeUtils.getAIClassList(bean.todayCourseStartTime,
                bean.todayCourseEndTime)
            showCourseName(name, time, bean)
            // Status 2 is the only case that changes the action text from its default.
            if (bean.todayCourseStatus == 2) {
              mTvAction.text = "上课"
            }
          }
        } else {
          // With no course today, the next course is shown without the bean, so no status padding
          // or icon is applied.
          if (bean.isHasNextCourseStartTime) {
            val name = bean.nextCourseName
            val time = DateTimeUtils.getAIClassList(bean.nextCourseStartTime,
                bean.nextCourseEndTime)
            showCourseName(name, time)
          }
        }
        showProcess(true, bean.process)
      }

      2 -> {
        mTvAction.visibility = View.VISIBLE
        mTvAction.text = "学习"
        // Type 2 skips showCourseName and sets only the time line's text, icon and padding
        // directly.
        mTvCourseTime.text = "直播结束"
        mTvCourseTime.setPadding(CommonUtils2.dip2px(10f), 0, CommonUtils2.dip2px(8f), 0)
        mLivingView.visibility = View.GONE
        val drawable = itemView.context.resources.getDrawable(
            R.drawable.ssx_course_ic_end)
        mTvCourseTime.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        showProcess(true, bean.process)
      }

      6 -> {
        // Type 6 hides the action and progress bar, and the click handler only shows a toast for
        // it.
        mTvCourseTime.text = "班级已过期"
        mTvCourseTime.setPadding(CommonUtils2.dip2px(10f), 0, CommonUtils2.dip2px(8f), 0)
        mLivingView.visibility = View.GONE
        val drawable = itemView.context.resources.getDrawable(
            R.drawable.ssx_course_ic_calss_expired)
        mTvCourseTime.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        mTvAction.visibility = View.GONE
        showProcess(false, 0)
      }
    }

    // This block runs after the type branch, so the visibility it sets overrides what that branch
    // chose.
    if (bean.classCourseType == 17) {
      tvCourseQbankTime.visibility = View.VISIBLE
      mTvPbTip.visibility = View.GONE
      mPbClassProcess.visibility = View.GONE
      mTvCourseName.visibility = View.GONE
      mLivingView.visibility = View.GONE
      mTvAction.text = "学习"
      // A classStopTime of zero or less hides the date line entirely.
      if(bean.classStopTime>0){
        tvCourseQbankTime.text= "VIP服务期至"+DateTimeUtils.getVipQbankclassEndDate(bean.classStopTime)
      }else{
        tvCourseQbankTime.visibility =View.GONE
      }
    }else{
      tvCourseQbankTime.visibility =View.GONE
    }

    //班级跳转
    itemView.setOnClickListener {
      if (bean.type == 6) {
        Toast.makeText(itemView.context, "该课程已过期", Toast.LENGTH_SHORT).show()
      }else{
        if(bean.classCourseType==17){
          // Type 17 rows send a local broadcast carrying skuId and the VIPQBANK event type in a
          // nested bundle instead of opening a screen.
          val intent = Intent("COURSE_ACTION")
          val bundle = Bundle()
          bundle.putInt("COURSE_CLASS_SKUID", bean.skuId)
          bundle.putInt("COURSE_EVENT_TYPE", BroadCastEvent.CourseEventType.VIPQBANK.type)
          intent.putExtra("COURSE_BUNDLE_NAME", bundle)
          itemView.context?.let {
            LocalBroadcaster.getInstance(it).sendBroadcast(intent)
          }
        }else{
          // Other rows open the class screen and then send a broadcast whose delay is parsed from
          // a string resource; toLong throws NumberFormatException if that resource isn't numeric.
          AiClassFrameHelper.jumpAiClassActivity(itemView.context, bean)
          CourseUtils.sendBroadCastToApp(itemView.context,
              itemView.context.resources.getString(R.string.post_delay_millisecond_lp).toLong(),
              "COURSE_STUDY_IN_CLASS_LP_ACTION")
        }

      }
    }
  }

}
