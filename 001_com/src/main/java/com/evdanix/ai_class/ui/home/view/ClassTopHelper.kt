/*
 * Fills a full-screen popup describing one class-list entry. initPop inflates the popup layout,
 * gives it a dim background and closes it when the root area is tapped. resetPopData writes the
 * course title, up to three teacher avatars and names, a status tip, a progress row and the pin
 * button into a view tree that holds the popup layout's ids. The status rules run in order and
 * several call showTip and showProgress again, so a later matching rule overwrites what an earlier
 * one set. showTip chooses between a one-line and a two-line tip by measuring text width.
 * showProgress shows or hides the percentage row.
 */
package com.evdanix.ai_class.ui.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evdanix.ai_class.R
import com.evdanix.library.duia_utils.FrescoUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.module_frame.ai_class.ClassListBean
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.CommonUtils2
import unnamed.DateTimeUtils
import unnamed.OnViewClickListener2
import unnamed.PicUrlHelper2
import com.evdanix.onlineconfig.api.SystemTimeHelper
import unnamed.ViewClickUtils

class ClassTopHelper {
    companion object {
        /**
         * 初始化内容
         */
        fun initPop(
            context: Context,
            listener: PopupWindow.OnDismissListener
        ): PopupWindow {
            val inflate = View.inflate(context, R.layout.ai_pop_class_top, null)
            // -1 is MATCH_PARENT for both width and height, so the popup covers the whole window;
            // the last argument makes it focusable.
            val popupWindow = PopupWindow(inflate, -1, -1, true)
            // The semi-transparent colour fills the area around the content, which dims the screen
            // behind the popup.
            popupWindow.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.cl_99000000)))
            popupWindow.isTouchable = true
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true
            popupWindow.setOnDismissListener(listener)
            // Tapping the root area closes the popup, and closing it calls the OnDismissListener
            // passed in.
            ViewClickUtils.setOnClickListener(inflate.findViewById<View>(R.id.fl_pop_root)) {
                popupWindow.dismiss()
            }

            return popupWindow
        }

        /**
         * 设置数据
         */
        @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
        fun resetPopData(
            context: Context,
            inflate: View,
            bean: ClassListBean,
            clickListener: OnViewClickListener2
        ) {
            inflate.findViewById<TextView>(R.id.tv_pop_course_name).text = bean.classTypeTitle
            val impageList: MutableList<SimpleDraweeView> = java.util.ArrayList<SimpleDraweeView>()
            impageList.add(inflate.findViewById(R.id.sdv_pop_teacher_img_1))
            impageList.add(inflate.findViewById(R.id.sdv_pop_teacher_img_2))
            impageList.add(inflate.findViewById(R.id.sdv_pop_teacher_img_3))
            val nameList: MutableList<TextView> = java.util.ArrayList<TextView>()
            nameList.add(inflate.findViewById(R.id.tv_pop_teacher_name_1))
            nameList.add(inflate.findViewById(R.id.tv_pop_teacher_name_2))
            nameList.add(inflate.findViewById(R.id.tv_pop_teacher_name_3))
            // The three teacher slots are updated only when checkList passes on teacherInfo;
            // otherwise they keep whatever visibility and content they had before.
            if (CommonUtils2.checkList(bean.teacherInfo)) {
                var i = 0
                // Slots past the end of teacherInfo are hidden. With two teachers, slots 0 and 1
                // are shown and slot 2 is GONE; with five teachers, only the first three appear.
                while (i < impageList.size) {
                    if (i < bean.teacherInfo.size) {
                        impageList[i].visibility = View.VISIBLE
                        nameList[i].visibility = View.VISIBLE
                        // A teacher whose name fails checkString gets the fixed default lecturer
                        // label instead.
                        nameList[i].text = if (CommonUtils2.checkString(bean.teacherInfo[i].teacherName)) {
                            (bean.teacherInfo[i].teacherName)
                        } else {
                            "星辰课堂讲师"
                        }
                        // The image is requested at the slot's layout width and height, and the
                        // same default teacher drawable is passed for both drawable arguments.
                        FrescoUtils.loadNetImageByWH(
                            context,
                            impageList[i], Uri.parse(PicUrlHelper2.getPicUrl(bean.teacherInfo.get(i).teacherPicUrl)),
                            impageList[i].layoutParams.width, impageList[i].layoutParams.height,
                            context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                            context.resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                            true, 0, 0, 0
                        )
                    } else {
                        impageList[i].visibility = View.GONE
                        nameList[i].visibility = View.GONE
                    }
                    i++
                }
            }

            // The progress label depends only on hasAllCourseStatus: 2 selects the
            // learning-progress wording and any other value selects the teaching-progress wording.
            val progressTip: String = when (bean.hasAllCourseStatus) {
                2 -> "学习进度"
                else -> "授课进度"
            }
            // For types 1 and 2 the progress row can be shown. Types 3 to 6 pass false, so
            // showProgress hides the row whatever the progress value is. Any other type leaves
            // both the tip and the progress row unchanged here.
            when (bean.type) {
                1 -> {
                    if (bean.isHasTodayCourse) {
                        // When todayCourseStatus is 3, the tip shows the next course's name and
                        // time, if one exists; otherwise it shows today's course name and time.
                        if ((bean.todayCourseStatus == 3)) {
                            if (bean.isHasNextCourseStartTime) {
                                // The !! throws a NullPointerException if getAIClassList returns
                                // null for these times.
                                val str = DateTimeUtils.getAIClassList(bean.nextCourseStartTime, bean.nextCourseEndTime)

                                showTip(context, inflate, bean.nextLiveType, bean.nextCourseName, str!!)
                            }
                        } else {
                            val str = DateTimeUtils.getAIClassList(bean.todayCourseStartTime, bean.todayCourseEndTime)

                            showTip(context, inflate, bean.nextLiveType, bean.todayCourseName, str!!)
                        }
                    } else {
                        if (bean.isHasNextCourseStartTime) {
                            val str = DateTimeUtils.getAIClassList(bean.nextCourseStartTime, bean.nextCourseEndTime)

                            showTip(context, inflate, bean.nextLiveType, bean.nextCourseName, str!!)
                        }
                    }
                    showProgress(bean.process, true, inflate, progressTip)
                }
                2 -> {
                    showTip(context, inflate, 0, "直播课已结束", "")
                    showProgress(bean.process, true, inflate, progressTip)
                }
                3 -> {
                    // An apStatus of -1 skips both the tip and the progress update. Status 3
                    // clears the tip text by passing empty strings.
                    if (bean.apStatus != -1) {
                        when (bean.apStatus) {
                            0 -> {
                                showTip(context, inflate, 0, "本课程需要老师开启预约分班", "")
                            }
                            1 -> {
                                showTip(context, inflate, 0, "请通过预约分班选择合适的班级", "")
                            }
                            2 -> {
                                showTip(context, inflate, 0, "您已预约分班", "")
                            }
                            3 -> {
                                showTip(context, inflate, 0, "", "")
                            }
                        }
                        showProgress(bean.process, false, inflate, progressTip)
                    }
                }
                4 -> {
                    // A tip is shown only when payTermsStatus is 1 and another instalment is
                    // needed. A payTermsDate earlier than SystemTimeHelper's current time selects
                    // the first message; otherwise the second message is used.
                    if ((bean.payTermsStatus == 1) && (bean.isNeedPayNextTerms)) {
                        val str = if (bean.payTermsDate < SystemTimeHelper.currentTimeMillis()) {
                            "本班级分期已过期，请补款后继续学习"
                        } else {
                            "本班级已过最后支付时间，不能继续学习"
                        }
                        showTip(context, inflate, 0, str, "")
                    }
                    showProgress(bean.process, false, inflate, progressTip)
                }
                5 -> {
                    if (bean.dropoutStatus == 1) {
                        // Dashes in dropOutEndDate become slashes, so a value shaped like
                        // YYYY-MM-DD is shown as YYYY/MM/DD.
                        showTip(context, inflate, 0, "休学中，" + bean.dropOutEndDate.replace("-", "/") + "休学到期", "")
                        showProgress(bean.process, false, inflate, progressTip)
                    } else {
                        showProgress(bean.process, false, inflate, progressTip)
                    }
                }
                6 -> {
                    showTip(context, inflate, 0, "班级已过期", "")
                    showProgress(bean.process, false, inflate, progressTip)
                }
            }
            // This rule runs after the type branch. When hasAllCourseStatus is 2 and the type is
            // not 6, it clears the tip and forces the progress row visible, overriding what the
            // branch set.
            if ((bean.hasAllCourseStatus == 2) && (bean.type != 6)) {
                showTip(context, inflate, 0, "", "")
                showProgress(bean.process, true, inflate, progressTip)
            }
            // A suspended class replaces the tip text but leaves the progress row as the earlier
            // rules set it.
            if (bean.suspend == 1) {
                showTip(context, inflate, 0, "本班级暂时无法进入，请联系教务", "")
            }
            // Class course type 11, unless the class is expired, builds a service-period end line.
            // courseType 1 selects the normal prefix and any other value selects the retake
            // prefix.
            if ((bean.classCourseType == 11) && (bean.type != 6)) {
                var str = (if (bean.courseType == 1) {
                    "服务期至"
                } else {
                    "重修服务期至"
                }) + DateTimeUtils.getVipclassEndDate(bean.classStopTime)

                // For type 1 with nextLiveType above 1, the tip already holds live-course
                // information, so the service line goes into the progress label row instead;
                // otherwise it replaces the tip and the progress row is hidden.
                if ((bean.type == 1) && (bean.nextLiveType > 1)) {
                    showWarrantyInfo(inflate, str)
                } else {
                    showTip(context, inflate, 0, str, "")
                    showProgress(bean.process, false, inflate, progressTip)
                }
            }
            // isTop 0 means not pinned, so the button offers to pin; any other value offers to
            // unpin and shows the pin icon.
            inflate.findViewById<TextView>(R.id.tv_pop_bt).text = if (bean.isTop == 0) {
                "置顶课程"
            } else {
                "取消置顶"
            }
            inflate.findViewById<View>(R.id.iv_pop_top).visibility = if (bean.isTop == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Only the listener is attached here; this method does not close the popup when the
            // button is clicked.
            ViewClickUtils.setOnClickListener(inflate.findViewById<View>(R.id.tv_pop_bt), clickListener)
        }


        /**
         * 显示进度
         */
        @SuppressLint("CutPasteId", "SetTextI18n")
        private fun showProgress(
            progress: Int,
            isShow: Boolean,
            inflate: View,
            progressTip: String,
        ) {
            // A negative progress hides the row even when isShow is true.
            if ((isShow) && (progress >= 0)) {

                inflate.findViewById<View>(R.id.tv_pop_pb_tip).visibility =
                    View.VISIBLE
                inflate.findViewById<View>(R.id.tv_pop_pb_name).visibility =
                    View.VISIBLE
                inflate.findViewById<View>(R.id.pb_pop_progress).visibility =
                    View.VISIBLE

                inflate.findViewById<TextView>(R.id.tv_pop_pb_tip).text =
                    progress.toString() + "%"

                inflate.findViewById<TextView>(R.id.tv_pop_pb_name).text =
                    progressTip;

                // Max is set to 100 so that progress reads as a percentage. For example, 45 shows
                // "45%" and fills the bar to 45 of 100.
                inflate.findViewById<ProgressBar>(R.id.pb_pop_progress).max = 100

                inflate.findViewById<ProgressBar>(R.id.pb_pop_progress).progress =
                    progress
            } else {
                inflate.findViewById<View>(R.id.tv_pop_pb_tip).visibility =
                    View.GONE
                inflate.findViewById<View>(R.id.tv_pop_pb_name).visibility =
                    View.GONE
                inflate.findViewById<View>(R.id.pb_pop_progress).visibility =
                    View.GONE
            }
        }


        /**
         * 显示提示信息
         */
        @SuppressLint("CutPasteId", "SetTextI18n")
        private fun showTip(
            context: Context,
            inflate: View,
            tipType: Int,
            tipName: String,
            isFreeze: String
        ) {

            // The budget is 290dp. The fixed extra space is 71dp, 18dp is added when a time string
            // is present, and 28dp is added when an icon is shown; the name and time themselves
            // are measured in pixels with the paints of the two fallback views.
            var twidth = ScreenUtil.dip2px(context, 290f)//最大宽度290dp
            var addWidth = ScreenUtil.dip2px(context, 71f)//额外空间71dp
            //提示内容宽度
            var nameWidth = 0f
            if (CommonUtils2.checkString(tipName)) {
                nameWidth =
                    inflate.findViewById<TextView>(R.id.tv_pop_tip_max).paint.measureText(
                        tipName
                    )
            }
            //时间宽度
            var freezeWidth = 0f
            var freezeAddWidth = 0

            if (CommonUtils2.checkString(isFreeze)) {
                freezeWidth =
                    inflate.findViewById<TextView>(R.id.tv_pop_time_max).paint.measureText(
                        isFreeze
                    )
                freezeAddWidth = ScreenUtil.dip2px(context, 18f)
            }
            //模考直播
            var addWidth2 = 0
            // Any positive tipType shows the icon. Types 2 and 3 choose its drawable; any other
            // positive type keeps the drawable the icon already has.
            if (tipType > 0) {
                addWidth2 = ScreenUtil.dip2px(context, 28f)
                inflate.findViewById<View>(R.id.iv_pop_mokao).visibility = View.VISIBLE
                if (tipType == 2) {
                    inflate.findViewById<ImageView>(R.id.iv_pop_mokao)
                        .setImageResource(R.drawable.ai_v468_ic_mokao)
                } else if (tipType == 3) {
                    inflate.findViewById<ImageView>(R.id.iv_pop_mokao)
                        .setImageResource(R.drawable.ai_v468_ic_jiake)
                }
            } else {
                inflate.findViewById<View>(R.id.iv_pop_mokao).visibility = View.GONE
            }
            // The one-line form is used only if everything fits strictly inside the budget. For
            // example, at density 2 the budget is 580px and the fixed extra is 142px, so a 150px
            // name with no time and no icon totals 292px and takes the one-line form.
            if ((twidth > (nameWidth + freezeWidth + freezeAddWidth) + addWidth2 + addWidth)) {
                inflate.findViewById<View>(R.id.tv_pop_tip_max).visibility = View.GONE
                inflate.findViewById<View>(R.id.tv_pop_time_max).visibility = View.GONE
                inflate.findViewById<View>(R.id.tv_pop_tip).visibility = View.VISIBLE
                // Three spaces separate the name from the time. With an empty time string the text
                // still ends in those spaces.
                inflate.findViewById<TextView>(R.id.tv_pop_tip).text = tipName + "   " + isFreeze
            } else {
                // When the text does not fit, the name and the time each go into their own view,
                // and the one-line view is hidden.
                inflate.findViewById<View>(R.id.tv_pop_tip_max).visibility = View.VISIBLE
                inflate.findViewById<View>(R.id.tv_pop_time_max).visibility = View.VISIBLE
                inflate.findViewById<View>(R.id.tv_pop_tip).visibility = View.GONE
                inflate.findViewById<TextView>(R.id.tv_pop_tip_max).text = tipName + ""
                inflate.findViewById<TextView>(R.id.tv_pop_time_max).text = isFreeze + ""

            }
        }

        /**
         * 显示提示信息
         */
        @SuppressLint("CutPasteId")
        private fun showWarrantyInfo(
            inflate: View,
            info: String
        ) {
            // Reuses the progress label row to show the service-period text and hides the
            // percentage and bar, so the row carries text only.
            inflate.findViewById<View>(R.id.tv_pop_pb_name).visibility = View.VISIBLE
            inflate.findViewById<TextView>(R.id.tv_pop_pb_name).text = info


            inflate.findViewById<View>(R.id.tv_pop_pb_tip).visibility =
                View.GONE
            inflate.findViewById<View>(R.id.tv_pop_pb_name).visibility =
                View.VISIBLE
            inflate.findViewById<View>(R.id.pb_pop_progress).visibility =
                View.GONE
        }
    }
}
