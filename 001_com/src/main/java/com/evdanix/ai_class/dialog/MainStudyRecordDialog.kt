/*
 * A bottom dialog that shows one course's study record: the course title, the total length in
 * three slots, and a progress bar with watched minutes for up to three sections. The caller passes
 * the course and the isSingle flag through showDialog. onActivityCreated then reads them once and
 * fills every view. The total length comes from videoTime when it is positive, otherwise from the
 * minutes prefix of videoLength. Section 1 reads watch*, section 2 reads lWatch*, and section 3
 * reads rWatch*, or watch* for old data.
 */
package com.evdanix.ai_class.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.evdanix.ai_class.R
import com.evdanix.ai_class.entity.CourseBean
import com.evdanix.tool_core.helper.BaseDialogHelper
import unnamed.checkString
import unnamed.clicks

class MainStudyRecordDialog : BaseDialogHelper() {

    var course: CourseBean? = null
    var isSingle = false

    companion object {

        /**
         * Builds a dialog that closes on back or an outside touch, sits at the bottom with width
         * factor 1f and uses the report dialog animation; course and isSingle stay unset until
         * showDialog.
         */
        fun getInstance(): MainStudyRecordDialog {
            val mainStudyRecordDialog = MainStudyRecordDialog()
            mainStudyRecordDialog.setCanceledBack(true)
            mainStudyRecordDialog.setCanceledOnTouchOutside(true)
            mainStudyRecordDialog.setGravity(Gravity.BOTTOM)
            mainStudyRecordDialog.setWidth(1f)
            mainStudyRecordDialog.setAnimations(R.style.al_work_report_progressDialogAnim)
            return mainStudyRecordDialog
        }

    }

    override fun createView(
        context: Context?,
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): View? {
        return inflater?.inflate(R.layout.ai_dialog_main_study_reocrd, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<View>(R.id.main_study_recpord_close).clicks {
            dismiss()
        }
        view?.findViewById<AppCompatTextView?>(R.id.main_study_recpord_title)?.let {
            it.text = course?.courseName
        }
        // Only a positive videoTime is used here. For example 150000 ms gives 2 minutes, and
        // 60000000 ms gives 1000 minutes, which shows "999+".
        if (course?.videoTime != null && (course?.videoTime?.toInt() ?: 0) > 0) {
            //videoTime 按毫秒换算为分钟
            course?.videoTime?.let {
                var minute = it.toInt() / 1000 / 60
                if (minute < 0) minute = 0
                // The !! lookups require these ids in the inflated layout; a missing view throws
                // here instead of being skipped.
                view?.findViewById<AppCompatTextView?>(R.id.main_study_record_totle_time)!!
                    .let {
                        it.text = if (minute > 999) "999+" else minute.toString()
                    }
                view?.findViewById<AppCompatTextView?>(R.id.main_study_record_totle_time2)!!
                    .let {
                        it.text = if (minute > 999) "999+" else minute.toString()
                    }
                view?.findViewById<AppCompatTextView?>(R.id.main_study_record_totle_time3)!!
                    .let {
                        it.text = if (minute > 999) "999+" else minute.toString()
                    }
            }
        } else {
            // If videoTime is null or not positive, the total is parsed from the videoLength text
            // instead, so all three total slots are always set from one source or the other.
            course?.videoLength?.let { getMinute(it) }
        }
        // The run block lets old data leave through return@run and skip the rWatch fill for
        // section 3, while sections 1 and 2 below are still filled.
        run {
            // Single mode hides sections 2 and 3 with INVISIBLE, which keeps their layout space,
            // and relabels the first heading. It then falls through to the rWatch fill for the
            // hidden section 3.
            if (isSingle) {
                view?.findViewById<ConstraintLayout?>(R.id.main_study_record_cl3)
                    ?.let {
                        it.visibility = View.INVISIBLE
                    }
                view?.findViewById<ConstraintLayout?>(R.id.main_study_record_cl2)
                    ?.let {
                        it.visibility = View.INVISIBLE
                    }
                view?.findViewById<AppCompatTextView?>(R.id.main_study_record_tv1)
                    ?.let {
                        it.text = "学习记录"
                    }
            } else {
                // Old data, marked by oldDataStatus "1", fills section 3 from watchProgress and
                // watchTime instead of the rWatch fields. It applies only in non-single mode.
                if (course?.oldDataStatus == "1") {
                    //老数据
                    if(course?.type == 1){
                        course?.let {
                            view?.findViewById<AppCompatTextView?>(R.id.main_study_record_hint)!!
                                .let {
                                    it.visibility = View.VISIBLE
                                }
                        }
                    }
                    course?.let {
                        it.watchProgress?.let { id ->
                            view?.findViewById<ProgressBar?>(R.id.main_study_record_progress3)!!
                                .let {
                                    // A value that fails checkString sets the bar to 0 instead of
                                    // parsing.
                                    it.progress = if (id.checkString()) id.toInt() else 0
                                }
                        }
                    }
                    course?.watchTime?.let {
                        // Milliseconds are divided down to whole minutes, truncating, so 119999 ms
                        // shows 1.
                        var watchTime = (it.toInt() / 1000 / 60)
                        if(watchTime < 0) watchTime = 0
                        view?.findViewById<AppCompatTextView?>(R.id.main_study_record_look_time3)!!
                            .let { t ->
                                t.text = if(watchTime> 999 ) "999+" else watchTime.toString()
                            }
                    }
                    return@run
                }
            }
            // New data fills section 3 from the right-hand percentage and time fields.
            course?.rWatchPercentage?.let { percentage ->
                view?.findViewById<ProgressBar?>(R.id.main_study_record_progress3)!!
                    .let {
                        it.progress = if (percentage.checkString()) percentage.toInt() else 0
                    }
            }
            course?.rWatchTime?.let {
                var watchTime = it.toInt() / 1000 / 60
                if(watchTime < 0) watchTime = 0
                view?.findViewById<AppCompatTextView?>(R.id.main_study_record_look_time3)!!
                    .let {
                        it.text = if(watchTime  > 999) "999+" else watchTime.toString()
                    }
            }
        }

        // Section 1 always takes watchProgress and watchTime, whatever the mode or data type.
        course?.watchProgress?.let { progress ->
            view?.findViewById<ProgressBar?>(R.id.main_study_record_progress)!!
                .let {
                    it.progress = if (progress.checkString()) progress.toInt() else 0
                }
        }
        course?.watchTime?.let {
            var watchTime = it.toInt() / 1000 / 60
            if(watchTime < 0) watchTime = 0
            view?.findViewById<AppCompatTextView?>(R.id.main_study_record_look_time)!!
                .let {
                    it.text = if(watchTime> 999) "999+" else watchTime.toString()
                }
        }
        // Section 2 takes the left-hand fields. In single mode it is still filled, though it is
        // hidden.
        course?.lWatchPercentage?.let { percentage ->
            view?.findViewById<ProgressBar?>(R.id.main_study_record_progress2)!!
                .let {
                    it.progress = if (percentage.checkString()) percentage.toInt() else 0
                }
        }
        course?.lWatchTime?.let {
            var watchTime = it.toInt() / 1000 / 60
            if(watchTime < 0) watchTime = 0
            view?.findViewById<AppCompatTextView?>(R.id.main_study_record_look_time2)!!
                .let {
                    it.text = if(watchTime> 999) "999+" else watchTime.toString()
                }
        }
    }

    /**
     * 按视频时长中冒号前的分钟数设置总时长
     */
    private fun getMinute(videoTime: String?) {
        // Takes the text before the first colon as minutes: "45:30" gives 45. Empty input shows 0;
        // input with no colon also shows 0.
        val time = if (TextUtils.isEmpty(videoTime)) "0" else {
            videoTime?.let { it.substringBefore(":", "0") }.toString()
        }
        // A prefix that is not an integer shows 0.
        val intTime = time.toIntOrNull() ?: 0
        view?.findViewById<AppCompatTextView?>(R.id.main_study_record_totle_time)!!
            .let {
                it.text = if (intTime > 999) "999+" else intTime.toString()
            }
        view?.findViewById<AppCompatTextView?>(R.id.main_study_record_totle_time2)!!
            .let {
                it.text = if (intTime > 999) "999+" else intTime.toString()
            }
        view?.findViewById<AppCompatTextView?>(R.id.main_study_record_totle_time3)!!
            .let {
                it.text = if (intTime > 999) "999+" else intTime.toString()
            }
    }

    /**
     * 老数据的学习进度
     */
    private fun setIsOldDataProgress(progress: String) {
        view?.findViewById<ProgressBar?>(R.id.main_study_record_progress3)!!.let {
            it.progress = if (progress.checkString()) progress.toInt() else 0
        }
    }

    /**
     * 老数据的学习时间
     */
    private fun setIsOldDataWatch(progress: String) {
        val minute = progress.toInt() / 1000 / 60
        var watchTime = minute
        if(watchTime < 0) watchTime = 0
        view?.findViewById<AppCompatTextView?>(R.id.main_study_record_look_time3)!!.let {
            it.text = if (watchTime > 999) "999+" else watchTime.toString()
        }
    }

    private fun <T> toLog(msg: T) {
        var tag = "MainStudyRecordDialog"
        // Index 2 of the current thread's stack is the frame that called toLog, so the logged line
        // number points at the caller.
        val stackTrace = Thread.currentThread().stackTrace[2]
        Log.e(tag, "(toStr:" + stackTrace.lineNumber + ") " + msg)
    }

    /**
     * The fields are set before show so that onActivityCreated sees them. If show is called
     * directly, course stays null and every course-driven view keeps its layout default.
     */
    fun showDialog(
        course: CourseBean,
        isSingle: Boolean,
        fragmentManager: FragmentManager,
        tag: String
    ) {
        this.course = course
        this.isSingle = isSingle
        show(fragmentManager, tag)
    }

}
