/*
 * Shows one mock exam as a card with an exam section and a live-class section, and turns taps into
 * listener callbacks. Nothing is filled in until bindclassMockExamAndListener stores the exam and
 * listener. It then sets the title, decides which sections show, writes their labels and button
 * texts, and subscribes to clicks. The button texts chosen by initMockQbankContent and
 * initMockLivingContent also carry state: the click handlers read the current text back and pick
 * the callback from it, so the two sets of strings must stay identical.
 */
package com.evdanix.mock.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SpanUtils
import com.evdanix.mock.entity.ClassMockExam
import com.evdanix_mock.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import unnamed.CommonUtils2
import unnamed.DateTimeUtils
import unnamed.DensityUtils
import unnamed.ResourceColorUtils
import com.evdanix.onlineconfig.api.SystemTimeHelper

class OpenMockExamView : FrameLayout {

  /**
   * The fonts load from assets when the view is constructed, so these asset files must exist or
   * construction fails.
   */
  private var typefaceBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/dinpro_bold.otf")
  private var typefaceMidium = Typeface.createFromAsset(getContext().getAssets(), "fonts/dinpro_midium.otf")
  private var typefaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINPro-Regular.otf")

  private val fontBlackColor = ResourceColorUtils.getColor(R.color.cl_000000)
  private val fontGrayColor = ResourceColorUtils.getColor(R.color.cl_414243)

  private var openMockExamViewListener: OpenMockExamViewListener? = null
  private var classMockExam: ClassMockExam? = null

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    // Inflating with a null parent drops the XML root's layout attributes. The result is added as
    // a child, and every findViewById below searches inside it.
    addView(LayoutInflater.from(context).inflate(R.layout.mock_view_open_mock_exam_layout, null))
  }


  private fun bindclassMockExam2View() {
    classMockExam?.also {
      initMockExamTitle(it)
      initMockExamContent(it)
      // Each handler reads the listener at click time, so it may still be null until bound.
      // throttleFirst drops repeat taps within one second, and every callback receives the exam
      // captured here.
      RxView.clicks(findViewById<TextView>(R.id.tv_mock_qbank_btn)).throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe { _ ->
          openMockExamViewListener?.also { listen ->
            val text = findViewById<TextView>(R.id.tv_mock_qbank_btn).text
            // Text that matches none of these labels triggers no callback.
            when (text) {
              "立即考试" -> listen.immediateExam(it)
              "继续考试" -> listen.continueExam(it)
              "等待考试" -> listen.waitExam(it)
              "报名考试" -> listen.signUpExam(it)
              "查看报告" -> listen.viewReport(it)
            }
          }
        }
      RxView.clicks(findViewById<TextView>(R.id.tv_mock_pdf_btn)).throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe { _ ->
          openMockExamViewListener?.also { listen ->
            listen.goToPdf(it)
          }
        }
      RxView.clicks(findViewById<TextView>(R.id.tv_mock_living_btn)).throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe { _ ->
          openMockExamViewListener?.also { listen ->
            val text = findViewById<TextView>(R.id.tv_mock_living_btn).text
            // These are the three labels that the states switch in initMockLivingContent sets.
            when (text) {
              "未开始" -> listen.waitLiving(it)
              "正在直播" -> listen.goToLiving(it)
              "回放" -> listen.playbackVideo(it)
            }
          }
        }
      RxView.clicks(findViewById<LinearLayout>(R.id.ll_mock_phb)).throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe { _ ->
          openMockExamViewListener?.also { listen ->
            listen.goToPhb(it)
          }
        }
    }
  }

  /**
   * The top section shows only for a nonzero paperId, and the bottom section only for a nonzero
   * authorityUserId. flag ends false only when both show, so the dashed divider appears only
   * between two visible sections. Example: paperId 5 with authorityUserId 0 sets flag false and
   * then true, which hides the line; paperId 0 leaves flag true.
   */
  private fun initMockExamContent(classMockExam: ClassMockExam) {
    var flag = true
    if (classMockExam.paperId == 0) {
      findViewById<ConstraintLayout>(R.id.cl_mock_content_top).visibility = View.GONE
    } else {
      findViewById<ConstraintLayout>(R.id.cl_mock_content_top).visibility = View.VISIBLE
      flag = false
      initMockQbankContent(classMockExam)
    }

    if (classMockExam.authorityUserId == 0) {
      findViewById<ConstraintLayout>(R.id.cl_mock_content_bottom).visibility = View.GONE
      flag = true
    } else {
      findViewById<ConstraintLayout>(R.id.cl_mock_content_bottom).visibility = View.VISIBLE
      initMockLivingContent(classMockExam)
    }
    findViewById<DashLineView>(R.id.v_mock_content_line).visibility = if (flag) View.GONE else View.VISIBLE

    // The appointment count is written whichever sections are visible.
    findViewById<TextView>(R.id.tv_mock_yuyue_count).text = "${classMockExam.appointmentNum}人已预约"
  }

  private fun initMockExamTitle(classMockExam: ClassMockExam) {
    findViewById<TextView>(R.id.tv_mock_title).typeface = typefaceRegular
    findViewById<TextView>(R.id.tv_mock_title).text = classMockExam.name
  }

  /**
   * Called only for a nonzero authorityUserId. It fills the date and time rows, then sets the PDF
   * button visibility, the row margins and the living button from states.
   */
  private fun initMockLivingContent(classMockExam: ClassMockExam) {
    val dateString = DateTimeUtils.getFormatDate(classMockExam.classDate, "MM月dd日")
    SpanUtils.with(findViewById(R.id.tv_mock_living_date))
      .append("直播日期 :  ").setTypeface(typefaceBold).setForegroundColor(fontBlackColor)
      .append(dateString.toString()).setTypeface(typefaceMidium).setForegroundColor(fontGrayColor)
      .create()
    SpanUtils.with(findViewById(R.id.tv_mock_living_cost_time))
      .append("直播时间 :  ").setTypeface(typefaceBold).setForegroundColor(fontBlackColor)
      .append("${classMockExam.classStartTime}-${classMockExam.classEndTime}").setTypeface(typefaceMidium)
      .setForegroundColor(fontGrayColor).create()
    val states = classMockExam.states

    // The PDF button shows only when states is neither 0 nor 1 and this check on pptUrl passes.
    // While it shows, the date and time rows get 28.5 dp outer margins instead of 25 dp.
    val checkString = CommonUtils2.checkString(classMockExam.pptUrl)

    //按钮状态
    if (states != 0 && 1 != states && checkString) {
      findViewById<TextView>(R.id.tv_mock_pdf_btn).visibility = View.VISIBLE
      findViewById<TextView>(R.id.tv_mock_living_date).apply {
        (layoutParams as ConstraintLayout.LayoutParams).apply {
          // The cast assumes the parent is a ConstraintLayout; reassigning layoutParams makes the
          // changed margin take effect.
          topMargin = DensityUtils.dp2px(28.5f).toInt()
        }.let {
          layoutParams = it
        }
      }

      findViewById<TextView>(R.id.tv_mock_living_cost_time).apply {
        (layoutParams as ConstraintLayout.LayoutParams).apply {
          bottomMargin = DensityUtils.dp2px(28.5f).toInt()
        }.let {
          layoutParams = it
        }
      }

    } else {
      findViewById<TextView>(R.id.tv_mock_pdf_btn).visibility = View.GONE

      findViewById<TextView>(R.id.tv_mock_living_date).apply {
        (layoutParams as ConstraintLayout.LayoutParams).apply {
          topMargin = DensityUtils.dp2px(25f).toInt()
        }.let {
          layoutParams = it
        }
      }

      findViewById<TextView>(R.id.tv_mock_living_cost_time).apply {
        (layoutParams as ConstraintLayout.LayoutParams).apply {
          bottomMargin = DensityUtils.dp2px(25f).toInt()
        }.let {
          layoutParams = it
        }
      }
    }


    // Any states value other than 0 or 1 gets the playback label and background.
    when (states) {
      0 -> {
        findViewById<TextView>(R.id.tv_mock_living_btn).text = "未开始"
        findViewById<TextView>(R.id.tv_mock_living_btn).setBackgroundResource(R.drawable.mock_shape_radius_17_dadada)
      }
      1 -> {
        findViewById<TextView>(R.id.tv_mock_living_btn).text = "正在直播"
        findViewById<TextView>(R.id.tv_mock_living_btn).setBackgroundResource(R.drawable.mock_shape_radius_17_fccf60)
      }
      else -> {
        findViewById<TextView>(R.id.tv_mock_living_btn).text = "回放"
        findViewById<TextView>(R.id.tv_mock_living_btn).setBackgroundResource(R.drawable.mock_shape_radius_17_ddc6a0)
      }
    }
  }

  /**
   * Called only for a nonzero paperId.
   */
  private fun initMockQbankContent(classMockExam: ClassMockExam) {
    val dateString = DateTimeUtils.getFormatDate(classMockExam.examStartTime, "MM月dd日")
    val timeString = DateTimeUtils.getFormatDate(classMockExam.examStartTime, "HH:mm")

    SpanUtils.with(findViewById(R.id.tv_mock_start_date))
      .append("开考时间 :  ").setTypeface(typefaceBold).setForegroundColor(fontBlackColor)
      .append(dateString.toString()).setTypeface(typefaceMidium).setForegroundColor(fontGrayColor)
      .append(" $timeString").setTypeface(typefaceMidium).setForegroundColor(fontGrayColor)
      .create()

    // Duration in minutes from millisecond timestamps: a gap of 5,400,000 ms gives 5,400,000 /
    // 1000 / 60 = 90.
    val costMins = (classMockExam.examEndTime - classMockExam.examStartTime) / 1000 / 60
    SpanUtils.with(findViewById(R.id.tv_mock_cost_time))
      .append("考试时长 :  ").setTypeface(typefaceBold).setForegroundColor(fontBlackColor)
      .append("${costMins}分钟").setTypeface(typefaceMidium).setForegroundColor(fontGrayColor)
      .create()

    val record = classMockExam.classMockExamRecordBean
    val title = when {
      // Before examStartTime the button reads sign-up when states is 0 or 1 and isAppointment is
      // 0, and wait otherwise. From the start time on, a record with examStatus 2 or 4 gives
      // continue and 100 gives view report. Any other status, or no record, gives start now.
      SystemTimeHelper.currentTimeMillis() < classMockExam.examStartTime -> {
        //未开始
        if (classMockExam.states in listOf(0, 1) && classMockExam.isAppointment == 0) {
          "报名考试"
        } else {
          "等待考试"
        }
      }
      else -> {
        if (record != null) {
          when (record.examStatus) {
            2, 4 -> {
              "继续考试"
            }
            100 -> {
              "查看报告"
            }
            else -> "立即考试"
          }
        } else {
          "立即考试"
        }
      }
    }
    findViewById<TextView>(R.id.tv_mock_qbank_btn).text = title
  }

  /**
   * Every callback receives the bound exam. The click handlers choose one by the tapped view and,
   * for the two status buttons, by that button's current text.
   */
  interface OpenMockExamViewListener {

    fun waitExam(classMockExam: ClassMockExam)

    fun immediateExam(classMockExam: ClassMockExam)

    fun continueExam(classMockExam: ClassMockExam)

    fun signUpExam(classMockExam: ClassMockExam)

    fun viewReport(classMockExam: ClassMockExam)

    fun goToPdf(classMockExam: ClassMockExam)

    fun waitLiving(classMockExam: ClassMockExam)

    fun goToLiving(classMockExam: ClassMockExam)

    fun playbackVideo(classMockExam: ClassMockExam)

    fun goToPhb(classMockExam: ClassMockExam)
  }

  /**
   * The fields are set first because bindclassMockExam2View reads them and does nothing while
   * classMockExam is null.
   */
  fun bindclassMockExamAndListener(classMockExam: ClassMockExam, openMockExamViewListener: OpenMockExamViewListener) {
    this.classMockExam = classMockExam
    this.openMockExamViewListener = openMockExamViewListener
    bindclassMockExam2View()
    invalidate()
  }
}
