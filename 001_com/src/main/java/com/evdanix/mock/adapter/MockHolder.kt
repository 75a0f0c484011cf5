/*
 * Binds one mock exam row of a RecyclerView from a ClassMockExamsBean. The row has a score drawn
 * as digit images, an exam section and a live lecture section, and each part is shown or hidden
 * from the bean's fields. update is the single entry point: it looks up all child views again
 * through initView, resets the shared dividers, then delegates to setMockView, setLivingView and
 * setMockCWareState. Those methods rely on update having assigned the view fields first. Taps open
 * exam pages, reports, live rooms or replays through external launchers, show toasts, or post a
 * courseware event on the event bus. The time read once per bind decides which state each section
 * shows.
 */
package com.evdanix.mock.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.mock.dialog.MockShareDialog
import com.evdanix.mock.entity.ClassMockExamsBean
import com.evdanix.mock.entity.OpenMockExamBean
import com.evdanix.mock.other.ClickCourseWareEvent
import com.evdanix.mock.other.IsShareCallBack
import com.evdanix.textdown.TextDownBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix_mock.R
import com.facebook.drawee.view.SimpleDraweeView
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import unnamed.CommonUtils2
import unnamed.DateTimeUtils
import com.evdanix.tool_core.helper.EventBusHelper
import unnamed.ExamPageLauncher
import unnamed.FrescoImageUtils
import unnamed.MockExamManager
import unnamed.MockExamModel
import unnamed.OnViewClickListener2
import unnamed.StatisticsHelper
import unnamed.ToastUtils
import com.evdanix.onlineconfig.api.SystemTimeHelper
import unnamed.ViewClickUtils

/**
 * Holds the host activity for the share dialog and mockType. mockType is forwarded to every exam
 * and report launch and takes part in the paper-disabled checks in setMockView.
 */
class MockHolder(var activity: FragmentActivity?, var itemView: View, var mockType: Int) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Replaced on each update. A tap on the red envelope icon forwards to it with the icon view as
     * argument, and a null listener makes that tap do nothing.
     */
    var clickListener: OnViewClickListener2? = null

    private var middleLine: View? = null
    private var middleDrivingView: View? = null
    private var topLineView: View? = null
    private var drivingLayout: LinearLayout? = null
    private var examStateLayout: LinearLayout? = null
    private var livingStateLayout: LinearLayout? = null
    private var scoreLayout: LinearLayout? = null
    private var courseTextbookLayout: LinearLayout? = null

    private var examTime: TextView? = null

    private var livingTime: TextView? = null
    private var examStateText: TextView? = null
    private var livingStateText: TextView? = null
    private var livingText: TextView? = null
    private var examText: TextView? = null

    private var examName: TextView? = null
    private var examStateIcon: ImageView? = null
    private var examRankLayout: LinearLayout? = null
    private var hundredImage: ImageView? = null
    private var tenImage: ImageView? = null
    private var oneImage: ImageView? = null
    private var spotImage: ImageView? = null
    private var decimalImage: ImageView? = null
    private var livingRedEnvelopeIcon: ImageView? = null
    private var livingStateIcon: SimpleDraweeView? = null
    private var courseTextbookIcon: SimpleDraweeView? = null

    private var livingLayout: RelativeLayout? = null
    private var examLayout: RelativeLayout? = null

    /**
     * Called from update on every bind rather than once at construction, so every view field is
     * null until the first update; the other methods use safe calls and then skip their view
     * changes. The courseware icon gets its default image here, before setMockCWareState picks the
     * download state icon.
     */
    private fun initView(itemView: View) {
        middleLine = itemView.findViewById(R.id.middle_line)
        livingLayout = itemView.findViewById(R.id.rl_living_layout)
        examLayout = itemView.findViewById(R.id.rl_exam_layout)
        examStateLayout = itemView.findViewById(R.id.ll_exam_state)
        livingStateLayout = itemView.findViewById(R.id.ll_living_state)
        examTime = itemView.findViewById(R.id.tv_exam_time)
        livingTime = itemView.findViewById(R.id.tv_living_time)
        examStateText = itemView.findViewById(R.id.tv_exam_state)
        livingStateText = itemView.findViewById(R.id.tv_living_state)
        examStateIcon = itemView.findViewById(R.id.iv_exam_state)
        livingStateIcon = itemView.findViewById(R.id.iv_living_state)
        examRankLayout = itemView.findViewById(R.id.ll_exam_rank)
        examText = itemView.findViewById(R.id.tv_exam)
        livingText = itemView.findViewById(R.id.tv_living)
        livingRedEnvelopeIcon = itemView.findViewById(R.id.iv_living_red_envelope)
        scoreLayout = itemView.findViewById(R.id.ll_score)
        examName = itemView.findViewById(R.id.tv_exam_name)
        hundredImage = itemView.findViewById(R.id.iv_hundred)
        tenImage = itemView.findViewById(R.id.iv_ten)
        oneImage = itemView.findViewById(R.id.iv_one)
        spotImage = itemView.findViewById(R.id.iv_spot)
        decimalImage = itemView.findViewById(R.id.iv_decimal)
        middleDrivingView = itemView.findViewById(R.id.view_middle_driving)
        topLineView = itemView.findViewById(R.id.view_top_line)
        drivingLayout = itemView.findViewById(R.id.view_driving)
        courseTextbookLayout = itemView.findViewById(R.id.ll_course_textbook)
        courseTextbookIcon = itemView.findViewById(R.id.iv_course_textbook)
        courseTextbookIcon?.setImageResource(R.drawable.mock_v3_0_schedule_courseware)

    }


    /**
     * Result handler for the share check. A result of 1 lets the caller continue, and any other
     * value opens the share dialog built from the exam's name and times instead.
     */
    private class ShareCheckCallback(
        private val callBack: IsShareCallBack,
        private val examBean: ClassMockExamsBean,
        private val holder: MockHolder,
        private val mockTypeValue: Int
    ) :
        MVPModelCallbacks<Int> {

        override fun onSuccess(s: Int) {
            if (s == 1) {
                callBack.goOn()
            } else {
                val bean = OpenMockExamBean()
                bean.openMockExamId = examBean.openMockExamId
                bean.name = examBean.name
                bean.examStartTime = examBean.examStartTime
                bean.reportTime = examBean.reportTime
                bean.classDate = examBean.classDate
                bean.classStartTime = examBean.classStartTime
                bean.classEndTime = examBean.classEndTime
                // The exam fields are copied into a new OpenMockExamBean because the dialog takes
                // that type. mockTypeValue is shifted by 2 before it is passed on, and
                // holder.activity must be non-null here or the !! throws.
                MockShareDialog.getInstance().setData(holder.activity, bean, mockTypeValue + 2)
                    .show(holder.activity!!.getSupportFragmentManager(), "")
            }
        }

        override fun onError(e: Throwable) {}

        override fun onException(baseModel: BaseModel<*>?) {}
    }

    /**
     * A mockType of -1 skips the server check and continues at once. Any other value asks
     * MockExamModel about this open mock exam and leaves the decision to ShareCheckCallback. The
     * parameter shadows the holder's own mockType.
     */
    private fun isShare(examBean: ClassMockExamsBean, mockType: Int, callBack: IsShareCallBack) {
        if (mockType == -1) {
            callBack.goOn()
            return
        }
        MockExamModel().isShare(
            examBean.openMockExamId,
            ShareCheckCallback(callBack, examBean, this, mockType)
        )
    }

    /**
     * Maps a single digit to its digit drawable. Values outside 0 to 9 match no branch and leave
     * the image unchanged, so callers pass one decimal digit at a time.
     */
    private fun setImageView(imageView: ImageView, num: Int) {
        when (num) {
            0 -> imageView.setImageResource(R.drawable.mock_v3_0_mockexam_zero)
            1 -> imageView.setImageResource(R.drawable.mock_v3_0_mockexam_one)
            2 -> imageView.setImageResource(R.drawable.mock_v3_0_mockexam_two)
            3 -> imageView.setImageResource(R.drawable.mock_v3_0_mockexam_three)
            4 -> imageView.setImageResource(R.drawable.mock_v3_0_mockexam_four)
            5 -> imageView.setImageResource(R.drawable.mock_v3_0_mockexam_five)
            6 -> imageView.setImageResource(R.drawable.mock_v3_0_mockexam_six)
            7 -> imageView.setImageResource(R.drawable.mock_v3_0_mockexam_seveb)
            8 -> imageView.setImageResource(R.drawable.mock_v3_0_mockexam_eight)
            9 -> imageView.setImageResource(R.drawable.mock_v3_0_mockexam_nine)
        }
    }


    private fun setLivingView(
        examBean: ClassMockExamsBean,
        textDownMap: Map<Long, TextDownBean>,
        type: Int,
        isOpenMock: Boolean,
        skuId: Int
    ) {

        // The live section is built only when the class has a positive date, a positive room type,
        // and both start and end time strings. Otherwise the section, its state button and the
        // middle divider are hidden.
        if (examBean.classDate > 0 && examBean.type > 0 && CommonUtils2.checkString(examBean.classStartTime)
            && CommonUtils2.checkString(examBean.classEndTime)
        ) {
            livingLayout?.visibility = View.VISIBLE
            livingStateLayout?.visibility = View.VISIBLE
            // redpackNotice equal to 1 is the only value that shows the icon and wires its tap to
            // clickListener.
            if (examBean.redpackNotice == 1) {
                //有红包
                livingRedEnvelopeIcon?.visibility = View.VISIBLE
                ViewClickUtils.setOnClickListener(
                    livingRedEnvelopeIcon
                ) { v -> clickListener?.onClick(livingRedEnvelopeIcon) }
            } else {
                //无红包
                livingRedEnvelopeIcon?.visibility = View.GONE
            }

            // states picks the live button: 0 means not started and only shows a toast, 1 means
            // live and opens the room, 2 means replay and opens the recording. Any other value
            // changes none of the text, icon or click handler, so they keep whatever an earlier
            // bind set on this recycled holder.
            if (examBean.states == 0) {
                livingText?.text = "直播讲解"
                // setTextColor takes an ARGB int. This negative literal is that int in signed
                // form, and the same value is used for every exam and live label in this file.
                livingText?.setTextColor(-0xcccccd)
                livingStateText?.text = "未开始"
                FrescoImageUtils.setImageUri(
                    livingStateIcon, R.drawable.mock_ai_service_living_not_begun
                )
                ViewClickUtils.setOnClickListener(livingStateLayout) { v ->
                    ToastUtils.showCenterMessage(
                        "直播未开始"
                    )
                }
            } else if (examBean.states == 1) {
                livingText?.text = "直播讲解"
                livingText?.setTextColor(-0xcccccd)
                livingStateText?.text = "直播"
                FrescoImageUtils.setGifDrawable(
                    livingStateIcon, R.drawable.mock_ai_service_living
                )
                ViewClickUtils.setOnClickListener(livingStateLayout) {
                    // && binds tighter than ||, so this reads as type 1 with a room id, or type 2
                    // with a genseeId. For example, type 2 with only ccRoomId set shows the
                    // failure toast.
                    if (examBean.type == 1 && CommonUtils2.checkString(examBean.ccRoomId) || (examBean.type == 2 && CommonUtils2.checkString(
                            examBean.genseeId
                        ))
                    ) {
                        toLiving(examBean, isOpenMock, skuId)
                    } else {
                        ToastUtils.showShort("打开直播失败！")
                    }

                }
            } else if (examBean.states == 2) {
                livingText?.text = "直播讲解"
                livingText?.setTextColor(-0xcccccd)
                livingStateText?.text = "回放"
                FrescoImageUtils.setImageUri(
                    livingStateIcon, R.drawable.mock_ai_service_living_record
                )
                ViewClickUtils.setOnClickListener(livingStateLayout) { v ->
                    toRecord(examBean, isOpenMock, skuId)
                }
            }
        } else {
            livingStateLayout?.visibility = View.GONE
            middleLine?.visibility = View.GONE
            livingLayout?.visibility = View.GONE
        }
        // The time range is filled even when the section was hidden above. Each end combines
        // classDate with the start or end time string.
        livingTime?.text = (DateTimeUtils.getMockData(
            DateTimeUtils
                .getDate(examBean.classDate, examBean.classStartTime)
        )
                + "-  "
                + DateTimeUtils.getMockData(
            DateTimeUtils
                .getDate(examBean.classDate, examBean.classEndTime)
        ))

        setMockCWareState(examBean, textDownMap)

        // The courseware tap downloads nothing here. It posts a ClickCourseWareEvent carrying the
        // bean and the type from update for a subscriber to handle.
        ViewClickUtils.clicks(courseTextbookLayout) { v ->
            EventBusHelper.post(
                ClickCourseWareEvent(examBean, type)
            )
        }
    }

    private fun setMockView(examBean: ClassMockExamsBean) {
        // Read once at bind. The click lambdas below close over this value, so their report-time
        // check compares against the time the row was bound, not the time of the tap.
        val currentTimeMillis = SystemTimeHelper.currentTimeMillis()
        examRankLayout?.visibility = View.GONE
        examText?.text = "模拟考试"
        examText?.setTextColor(-0xcccccd)
        examTime?.text = (DateTimeUtils.getMockData(examBean.examStartTime)
                + "- "
                + DateTimeUtils.getMockData(examBean.reportTime))
        // Without a record, or before examStartTime, the row falls through to the waiting state at
        // the end. For example, with examStartTime at 10:00, a bind at 09:59 shows waiting even
        // when a record exists.
        if (currentTimeMillis >= examBean.examStartTime && examBean.classMockExamRecordBean != null) {
            examStateLayout?.visibility = View.VISIBLE

            val classMockExamRecordBean = examBean.classMockExamRecordBean
            // examStatus 100 shows the report button, 2 or 4 shows continue, and any other value
            // shows start now. Only the last two also show the rank layout.
            if (classMockExamRecordBean.examStatus == 100) {
                //直接查看报告 ,不需要查看排名
                examStateText?.text = "查看报告"
                examStateIcon?.setImageResource(R.drawable.mock_ai_service_mock_see_report)
                ViewClickUtils.setOnClickListener(examStateLayout) { v ->
                    if (currentTimeMillis >= examBean.reportTime) {
                        // Here any non-negative mockType blocks a paper whose paperStatus is not
                        // 3, while the exam and rank taps below block only mockType 0 or 1. For
                        // example, mockType 2 with paperStatus 1 is blocked here but can still
                        // open the exam.
                        if (mockType >= 0 && classMockExamRecordBean.paperStatus != 3) {
                            ToastUtils.showCenterMessage("试卷已禁用")
                            return@setOnClickListener
                        }
                        // Personal report: the first argument is 0, and the report is keyed by the
                        // record's userPaperId and examId.
                        ExamPageLauncher.goReport(
                            0, classMockExamRecordBean.userPaperId,
                            classMockExamRecordBean.examStatus, classMockExamRecordBean.examType,
                            classMockExamRecordBean.examId.toLong(), examBean.reportTime, mockType, examBean.name, true
                        )
                    } else {
                        ToastUtils.showShort(
                            "本次考试报告于" + DateTimeUtils.getFormatDate(
                                examBean.reportTime,
                                "yyyy-MM-dd HH:mm"
                            ) + "后可以查看"
                        )
                    }
                }
            } else {
                examText?.text = "模拟考试"
                examText?.setTextColor(-0xcccccd)
                if (classMockExamRecordBean.examStatus == 2 || classMockExamRecordBean.examStatus == 4) {
                    //继续考试 需要查看排名
                    examStateText?.text = "继续考试"
                    ViewClickUtils.setOnClickListener(examStateLayout) { v ->
                        StatisticsHelper.tjDoExerciseUmg("全部试题")
                        // Reads as mockType being neither 0 nor 1, or paperStatus being 3. For
                        // example, mockType 0 with paperStatus 3 opens the exam, mockType 1 with
                        // paperStatus 2 shows the disabled toast, and mockType 2 always opens.
                        if (mockType != 0 && mockType != 1 || classMockExamRecordBean.paperStatus == 3) {

                            ExamPageLauncher.goExam(
                                "" + classMockExamRecordBean.userPaperId,
                                classMockExamRecordBean.examId.toLong(),
                                classMockExamRecordBean.examStatus,
                                classMockExamRecordBean.examType,
                                examBean.reportTime, mockType
                            )

                        } else {
                            ToastUtils.showCenterMessage("试卷已禁用")
                        }

                    }
                    examRankLayout?.visibility = View.VISIBLE
                    ViewClickUtils.setOnClickListener(examRankLayout) { v ->
                        StatisticsHelper.tjDoExerciseUmg("全部试题")
                        if (mockType != 0 && mockType != 1 || classMockExamRecordBean.paperStatus == 3) {

                            // Rank report: the first argument is 1, and the report is keyed by the
                            // bean's paperId as a string and the bean's own id, not the record's
                            // ids.
                            ExamPageLauncher.goReport(
                                1, examBean.paperId
                                    .toString(), classMockExamRecordBean.examStatus, classMockExamRecordBean.examType, examBean.id.toLong(),
                                examBean.reportTime, mockType, examBean.name, false
                            )
                        } else {
                            ToastUtils.showCenterMessage("试卷已禁用")
                        }

                    }

                    examStateIcon?.setImageResource(R.drawable.mock_ai_service_mock_go)
                } else {
                    //立即开始
                    examRankLayout?.visibility = View.VISIBLE
                    // Same exam and rank handlers as the continue branch; only the label differs,
                    // and the rank layout is made visible before the handlers instead of after.
                    examStateText?.text = "立即考试"
                    ViewClickUtils.setOnClickListener(examStateLayout) { v ->
                        StatisticsHelper.tjDoExerciseUmg("全部试题")
                        if (mockType != 0 && mockType != 1 || classMockExamRecordBean.paperStatus == 3) {
                            ExamPageLauncher.goExam(
                                "" + classMockExamRecordBean.userPaperId,
                                classMockExamRecordBean.examId.toLong(),
                                classMockExamRecordBean.examStatus,
                                classMockExamRecordBean.examType,
                                examBean.reportTime, mockType
                            )
                        } else {
                            ToastUtils.showCenterMessage("试卷已禁用")
                        }

                    }
                    ViewClickUtils.setOnClickListener(examRankLayout) { v ->
                        StatisticsHelper.tjDoExerciseUmg("全部试题")
                        if (mockType != 0 && mockType != 1 || classMockExamRecordBean.paperStatus == 3) {
                            ExamPageLauncher.goReport(
                                1, examBean.paperId
                                    .toString(), classMockExamRecordBean.examStatus, classMockExamRecordBean.examType, examBean.id.toLong(),
                                examBean.reportTime, mockType, examBean.name, false
                            )
                        } else {
                            ToastUtils.showCenterMessage("试卷已禁用")
                        }

                    }
                    examStateIcon?.setImageResource(R.drawable.mock_ai_service_mock_go)
                }
            }

        } else {
            //等待考试
            examStateLayout?.visibility = View.VISIBLE
            examStateText?.text = "等待考试"
            examStateIcon?.setImageResource(R.drawable.mock_ai_service_mock_wait)
            // Only the state button gets the toast. The rank layout keeps the GONE set at the top
            // of this method.
            ViewClickUtils.setOnClickListener(examStateLayout) { v ->
                ToastUtils.showCenterMessage(
                    "考试尚未开始"
                )
            }
        }
    }

    /**
     * Hands the bean's room fields to the mock callback registered with MockExamManager. For an
     * open mock exam the class id is sent as 0 instead of the bean's classId, and a statistics
     * event is recorded after the hand-off.
     */
    private fun toLiving(examBean: ClassMockExamsBean, isOpenMock: Boolean, skuId: Int) {

        MockExamManager.getInstance().getMockCallBack().toMockLiving(
            examBean.classStartTime, examBean.classEndTime, if (isOpenMock) 0 else examBean.classId, examBean.id.toLong(),
            examBean.type, examBean.ccRoomId, examBean.playPass,
            examBean.genseeId, examBean.name, examBean.authorityUserId,
            examBean.teacherName, examBean.liveRoomSignature, examBean.talkType, examBean.redpackNotice, skuId
        )
        StatisticsHelper.tjClassLivingUmg("模考大赛", "1")
    }

    /**
     * Follows the same class id rule as toLiving but sends the replay fields videoId and ccLiveId
     * and records no statistics. A null bean returns without calling anything.
     */
    private fun toRecord(examBean: ClassMockExamsBean?, isOpenMock: Boolean, skuId: Int) {
        if (examBean == null) {
            return
        }
        MockExamManager.getInstance().getMockCallBack().toMockRecord(
            examBean.classStartTime, examBean.classEndTime, if (isOpenMock) 0 else examBean.classId, examBean.id.toLong(),
            examBean.type, examBean.ccRoomId, examBean.videoId,
            examBean.ccLiveId, examBean.playPass, examBean.genseeId, examBean.name,
            examBean.authorityUserId, examBean.teacherName, examBean.liveRoomSignature, skuId
        )
    }

    /**
     * Public so a caller can refresh only the courseware icon, but it relies on update having
     * assigned the view fields first.
     */
    fun setMockCWareState(examBean: ClassMockExamsBean, textDownMap: Map<Long, TextDownBean>?) {
        examBean.pptUrl.let {
            // Courseware is shown only for a non-empty pptUrl ending in ".pdf". endsWith here is
            // case sensitive, so a ".PDF" ending hides the layout.
            if (CommonUtils2.checkString(examBean.pptUrl) && examBean.pptUrl.endsWith(".pdf")) {
                courseTextbookLayout?.visibility = View.VISIBLE
                // The map is keyed by the exam id widened to Long. A missing entry shows the
                // not-downloaded icon, downState 1 shows the downloaded icon, and any other state
                // shows the animated downloading icon.
                val textDownBean = textDownMap?.get(examBean.id.toLong())
                if (null != textDownBean) {
                    if (textDownBean.downState != 1) {
                        FrescoImageUtils.setGifDrawable(courseTextbookIcon, R.drawable.mock_ai_service_courseware_downloading)
                        // Returns early so the downloaded image below does not overwrite the
                        // animation.
                        return
                    }
                    courseTextbookIcon?.setImageResource(R.drawable.mock_ai_service_courseware_downloaded);
                } else {
                    courseTextbookIcon?.setImageResource(R.drawable.mock_ai_service_courseware_undownload);
                }
            } else {
                courseTextbookLayout?.visibility = View.GONE
            }
        }
    }


    /**
     * Binds the whole row. examBean is typed nullable but must be non-null: a null bean's paperId
     * is never equal to 0, so the exam branch reaches examBean!! and throws.
     */
    fun update(examBean: ClassMockExamsBean?, isGoneTopLine: Boolean, textDownMap: Map<Long, TextDownBean>, type: Int, isOpenMock: Boolean, skuId: Int, clickListener: OnViewClickListener2?) {
        this@MockHolder.clickListener = clickListener
        initView(itemView)
        // isGoneTopLine hides the connecting layout above the row; the caller decides which rows
        // need it.
        if (isGoneTopLine) {
            drivingLayout?.visibility = View.GONE
        } else {
            drivingLayout?.visibility = View.VISIBLE
        }

        val currentTimeMillis = SystemTimeHelper.currentTimeMillis()

        // Falls back to a fixed exam label when the name is null or empty.
        if (CommonUtils2.checkString(examBean?.name)) {
            examName?.text = examBean?.name
        } else {
            examName?.text = "模拟考试"
        }

        // A score is shown only when the record exists, paperStatus is 3, examStatus is 100, and
        // the bind time is at or after examEndTime. In every other case the score layout is hidden
        // and the middle view is shown in its place.
        if (examBean?.classMockExamRecordBean != null && examBean.classMockExamRecordBean.paperStatus == 3
            && examBean.classMockExamRecordBean.examStatus == 100 && currentTimeMillis >= examBean.examEndTime
        ) {
            // 有成绩
            val classMockExamRecordBean = examBean.classMockExamRecordBean
            scoreLayout?.visibility = View.VISIBLE
            middleDrivingView?.visibility = View.GONE
            val number: DecimalFormat

            // "#.0" always keeps one decimal place and drops a leading zero, so 98.5 formats as
            // "98.5" and 0.5 as ".5".
            number = DecimalFormat("#.0")
            val score = number.format(classMockExamRecordBean.score)
            var decimal = 0
            // The decimal digit is the last character unless the text contains ".0". For example,
            // "98.5" gives 5 and "100.0" gives 0, and 0 hides the spot and decimal images below.
            if (score.contains(".")) {
                if (!score.contains(".0")) {
                    val decimalStr = score.substring(score.length - 1)
                    decimal = Integer.parseInt(decimalStr)
                }
            }

            oneImage?.visibility = View.VISIBLE
            // The integer part of the score rounded like the decimal above is drawn as up to three
            // digit images. For example, 125 gives 1, 2 and 5, 7 gives only the ones digit, and
            // 89.96 gives 9 and 0.
            val integer = BigDecimal(classMockExamRecordBean.score).setScale(1, RoundingMode.HALF_EVEN).toInt()

            // 98 takes the else branch, giving ten image 9 and one image 8. 107 takes the hundreds
            // branch: 107 / 100 is 1, (107 - 100) / 10 is 0, and 107 % 10 is 7.
            when {
                integer < 10 -> {
                    hundredImage?.visibility = View.GONE
                    tenImage?.visibility = View.GONE
                    setImageView(oneImage!!, integer)
                }
                integer >= 100 -> {
                    hundredImage?.visibility = View.VISIBLE
                    tenImage?.visibility = View.VISIBLE

                    val i = integer / 100
                    val i1 = (integer - i * 100) / 10
                    setImageView(hundredImage!!, i)
                    setImageView(tenImage!!, i1)
                    setImageView(oneImage!!, integer % 10)
                }
                else -> {
                    hundredImage?.visibility = View.GONE
                    tenImage?.visibility = View.VISIBLE
                    setImageView(tenImage!!, integer / 10)
                    setImageView(oneImage!!, integer % 10)
                }
            }
            // The spot and the decimal digit are shown or hidden together. A score of 98.5 shows
            // both with digit 5, and 98.0 hides both.
            if (decimal > 0) {
                spotImage?.visibility = View.VISIBLE
                decimalImage?.visibility = View.VISIBLE
                setImageView(decimalImage!!, decimal)

            } else {
                spotImage?.visibility = View.GONE
                decimalImage?.visibility = View.GONE
            }

        } else {
            //没成绩
            scoreLayout?.visibility = View.GONE
            middleDrivingView?.visibility = View.VISIBLE
        }

        // Reset to visible on every bind because holders are recycled. The branches below, and
        // setLivingView, hide it again when a section is missing, so this line must stay before
        // them.
        middleLine?.visibility = View.VISIBLE
        // A paperId of 0 means the row has no exam section.
        val exam = if (examBean?.paperId == 0) true else false
        if (!exam) {
            //有模考考试
            examLayout?.visibility = View.VISIBLE
            setMockView(examBean!!)
        } else {
            examLayout?.visibility = View.GONE
            middleLine?.visibility = View.GONE
        }

        // An authorityUserId of 0 means the row has no live section. When it is non-zero,
        // setLivingView can still hide the section if the class date, type or times are missing.
        val living = if (examBean!!.authorityUserId == 0) true else false
        if (!living) {
            //有直播讲解
            livingLayout?.visibility = View.VISIBLE
            setLivingView(examBean, textDownMap, type, isOpenMock, skuId)
        } else {
            livingLayout?.visibility = View.GONE
            middleLine?.visibility = View.GONE
        }
    }

}
