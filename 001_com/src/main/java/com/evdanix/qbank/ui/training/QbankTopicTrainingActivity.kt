/*
 * Builds a practice paper from user choices. At startup the view model loads training data for
 * AppInfo.subjectId, and the data observer fills a topic-type grid in a right-side drawer and
 * shows the form. The user sets a question count on the seek bar, picks one option in each of
 * three chip rows, and picks topic types in the drawer. Saving the drawer sets a minimum count and
 * the chosen type names. A start button then fills the shared params map and asks the view model
 * for title-type data, and that observer opens the answer screen, showing a dialog first when
 * fewer questions exist than requested.
 */
package com.evdanix.qbank.ui.training

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.training.QbankTopicTrainingGvAdapter
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.training.QbankTopicTrainingEntity
import com.evdanix.qbank.ui.training.viewmodel.QbankTopicTrainingViewModel
import unnamed.AppInfo
import unnamed.CommonDialog
import unnamed.DensityUtils
import unnamed.QbankAnswerJumper

/**
 * 智能组卷页面
 */
class QbankTopicTrainingActivity : QbankBaseActivity() {
    /**
     * Runs on each emission of the training-data LiveData. Non-null data shows the form and bottom
     * bar and puts doCount into the name hint, which initParams falls back to when the name field
     * is blank. It also builds a new grid adapter, so the drawer always reflects the latest data.
     * Null hides both areas.
     */
    private val requestDataObserver = Observer<QbankTopicTrainingEntity> { t: QbankTopicTrainingEntity? ->
        if (t != null) {
            layout.visibility = View.VISIBLE
            bottomLl.visibility = View.VISIBLE
            editText1.hint = "智能组卷练习-" + t.doCount
            adapter = QbankTopicTrainingGvAdapter(t)
            gv.adapter = adapter
        } else {
            layout.visibility = View.GONE
            bottomLl.visibility = View.GONE
        }
    }

    /**
     * Handles the reply to getTitleTypeData. The paper id goes into params before either branch,
     * so both launch paths pass it on. Example: totalCount 8 with progress 10 shows the dialog.
     * totalCount 10 or more, or a null reply, launches at once with the current params and
     * finishes this screen.
     */
    private val requestTitlesObserver = Observer<PaperEntity> { t: PaperEntity? ->
        if (t != null) {
            params["userPaperId"] = t.userPaperId
        }
        if (t != null && t.totalCount < seekBar!!.progress) {
            showHint1Dialog(t.userPaperId)
        } else {
            QbankAnswerJumper(this, 20, -1).setTxjxMap(params).goToAnswer()
            finish()
        }
    }

    lateinit var adapter: QbankTopicTrainingGvAdapter
    /**
     * Lower bound for seekBar progress, set by the drawer save step. onProgressChanged pushes any
     * smaller progress back up to this value.
     */
    var seekImpose = 0 //最小值

    /**
     * The same map instance is refilled by initParams, gets the paper id from the title observer,
     * and is handed to QbankAnswerJumper on both launch paths.
     */
    var params = HashMap<String, Any>()
    /**
     * Written by selStatus1, selStatus2 and selStatus3. The starting value -2 equals what the
     * first option of each chip row maps to, so the defaults match those first options.
     */
    var forPractice = -2
    var frequence = -2
    var difficulty = -2

    lateinit var seekText: TextView
    lateinit var seekBar: SeekBar
    lateinit var seekLL: LinearLayout
    lateinit var seekDot2: View
    lateinit var seekDot3: View
    lateinit var editText1: EditText
    lateinit var editText2: EditText
    lateinit var drawerLayout: DrawerLayout
    lateinit var gv: RecyclerView

    lateinit var ll1tv1: TextView
    lateinit var ll1tv2: TextView
    lateinit var ll1tv3: TextView
    lateinit var ll1tv4: TextView
    lateinit var ll2tv1: TextView
    lateinit var ll2tv2: TextView
    lateinit var ll2tv3: TextView
    lateinit var ll2tv4: TextView
    lateinit var ll2tv5: TextView
    lateinit var ll3tv1: TextView
    lateinit var ll3tv2: TextView
    lateinit var ll3tv3: TextView
    lateinit var ll3tv4: TextView
    lateinit var bottomLl: LinearLayout

    lateinit var clearIv: ImageView //清除按钮
    lateinit var layout: ConstraintLayout

    /**
     * Assigned only in the drawer save step. initParams reads it, so it must be set before either
     * start button gets past its editText2 check.
     */
    lateinit var titleIds: String

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun isKeyboardEnabledByDefault(): Boolean {
        return false
    }

    override fun getLayoutId() = R.layout.nqbank_activity_topic_training

    /**
     * 根据资源id获取图片，并按新的宽与高生成Drawable
     *
     * @param context   上下文
     * @param restId    图片资源id
     * @param dstWidth  想要的宽
     * @param dstHeight 想要的高
     * @return 生成后的Drawable
     */
    fun getNewDrawable(
        context: Activity,
        restId: Int,
        dstWidth: Int,
        dstHeight: Int
    ): BitmapDrawable {
        val bitmap =
            BitmapFactory.decodeResource(context.resources, restId)//根据资源id获取一张bitmap图片

        // With filtering on, the bitmap is scaled to exactly dstWidth by dstHeight, whatever the
        // source aspect ratio.
        val b = Bitmap.createScaledBitmap(
            bitmap,
            dstWidth,
            dstHeight,
            true
        )//利用Bitmap对象创建缩放图
        val newD = BitmapDrawable(b)
        if (newD.bitmap.density == Bitmap.DENSITY_NONE) {//未设置Density时使用当前屏幕的显示参数
            newD.setTargetDensity(context.resources.displayMetrics)
        }
        return newD
    }

    override fun initAfterView() {

    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
        // Dot visibility follows the current progress. At 30 both dots hide, at 20 only seekDot2
        // hides, and at 10 both show.
        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (seekBar.progress > 28) {
                    seekDot2.visibility = View.GONE
                    seekDot3.visibility = View.GONE
                } else if (seekBar.progress >= 14) {
                    seekDot2.visibility = View.GONE
                    seekDot3.visibility = View.VISIBLE
                } else {
                    seekDot2.visibility = View.VISIBLE
                    seekDot3.visibility = View.VISIBLE
                }
                // Setting progress below seekImpose re-enters this callback with the clamped
                // value. The label and position are only updated on that second pass.
                if (seekBar.progress < seekImpose) {
                    seekBar.progress = seekImpose
                } else {
                    seekText.text = progress.toString()
                    // Centres seekLL over the thumb. x = seekBar.left - width/2 + offset +
                    // (seekBar.width - 2*offset) / max * progress, where width/2 is integer
                    // division. Example: left 40, width 100, offset 45, bar width 600, max 50,
                    // progress 25 gives 40 - 50 + 45 + 10.2*25 = 290.
                    val width = seekLL.width
                    val max = seekBar.left.toFloat()
                    val max1 = Math.abs(seekBar.max).toFloat()
                    val progressOffset = DensityUtils.dp2px(15f)
                    val progressPosition =
                        max - width / 2 + progressOffset + (seekBar.width - progressOffset * 2).toFloat() / max1 * progress
                    seekLL.x = progressPosition
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        // Limits the paper name to 15 characters.
        editText1.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        editText1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
                // When characters are being inserted (after > 0), the clear icon is shown. A
                // change that removes text starting at index 0 hides it. Example: deleting the
                // only character of "a" gives start 0 and after 0, so the icon is hidden. Deleting
                // the second character of "ab" starts at 1, so the icon stays.
                if (after > 0) {
                    if (clearIv!!.visibility == View.GONE) clearIv!!.visibility =
                        View.VISIBLE
                } else if (start <= 0) {
                    clearIv!!.visibility = View.GONE
                }
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }


    /**
     * Overwrites every key in the shared map and returns that same map. userPaperId is reset to
     * empty so an id from an earlier request does not carry over; the title observer fills it
     * again. type names the start button: 1 for the exam button, 2 for the exercise button.
     */
    fun initParams(type: Int): HashMap<String, Any> {
        params["difficulty"] = difficulty
        params["forPractice"] = forPractice
        params["frequence"] = frequence
        params["getTitleCount"] = seekBar!!.progress
        params["modelType"] = type
        // An empty or whitespace-only name falls back to the hint. Otherwise the trimmed text is
        // used, so "  abc " becomes "abc".
        params["paperName"] =
            if (editText1!!.text.trim().toString() == "") editText1!!.hint.toString() else editText1!!.text.trim()
                .toString()
        params["subId"] = AppInfo.subjectId
        params["titleTypes"] = titleIds
        params["type"] = 20
        params["userPaperId"] = ""
        return params
    }

    override fun initView(view: View) {

        seekText = findViewById(R.id.qbank_training_seekBar_seek_text)//进度图标文字
        clearIv = findViewById(R.id.qbank_training_edit_clear)
        seekBar = findViewById(R.id.qbank_training_seekBar)
        seekLL = findViewById(R.id.qbank_training_seekBar_ll)

        seekDot2 = findViewById(R.id.qbank_training_seek_dot2)
        seekDot3 = findViewById(R.id.qbank_training_seek_dot3)

        editText1 = findViewById(R.id.qbank_training_topic_edit1)
        editText2 = findViewById(R.id.qbank_training_topic_edit2)
        drawerLayout = findViewById(R.id.qbank_training_drawer)

        ll1tv1 = findViewById(R.id.qbank_training_topic_ll1_tv1)
        ll1tv2 = findViewById(R.id.qbank_training_topic_ll1_tv2)
        ll1tv3 = findViewById(R.id.qbank_training_topic_ll1_tv3)
        ll1tv4 = findViewById(R.id.qbank_training_topic_ll1_tv4)
        ll2tv1 = findViewById(R.id.qbank_training_topic_ll2_tv1)
        ll2tv2 = findViewById(R.id.qbank_training_topic_ll2_tv2)
        ll2tv3 = findViewById(R.id.qbank_training_topic_ll2_tv3)
        ll2tv4 = findViewById(R.id.qbank_training_topic_ll2_tv4)
        ll2tv5 = findViewById(R.id.qbank_training_topic_ll2_tv5)
        ll3tv1 = findViewById(R.id.qbank_training_topic_ll3_tv1)
        ll3tv2 = findViewById(R.id.qbank_training_topic_ll3_tv2)
        ll3tv3 = findViewById(R.id.qbank_training_topic_ll3_tv3)
        ll3tv4 = findViewById(R.id.qbank_training_topic_ll3_tv4)

        layout = findViewById(R.id.qbank_training_layout)
        gv = findViewById(R.id.qbank_training_drawer_rv)
        bottomLl = findViewById(R.id.qbank_training_bottom_ll)
        // The drawer grid lays topic types out in three vertical columns.
        gv.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

        // Replaces the seek bar thumb with a 60dp square scaled copy of the dot drawable.
        seekBar.thumb = getNewDrawable(
            this,
            R.drawable.nqbank_topic_training_seek_bar_dot,
            DensityUtils.dp2px(60f),
            DensityUtils.dp2px(60f)
        )
        // Locked closed, the drawer cannot be opened by swiping. Only the openDrawer call in the
        // editText2 click branch opens it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

    }

    /**
     * Both observers are registered before the first data request, so its result is delivered to
     * requestDataObserver. The returned view model is handed to the base class.
     */
    override fun initViewModel(): QbankBaseViewModel {
        qbankTopicTrainingViewModel = ViewModelProviders.of(this).get(QbankTopicTrainingViewModel::class.java)
        qbankTopicTrainingViewModel.requestDataLivaData.observe(this, requestDataObserver)
        qbankTopicTrainingViewModel.requestTitleLivaData.observe(this, requestTitlesObserver)
        qbankTopicTrainingViewModel.getTrainingData(AppInfo.subjectId)
        return qbankTopicTrainingViewModel
    }

    /**
     * Back first closes an open right drawer. Only when the drawer is closed does it leave the
     * screen.
     */
    override fun onBackPressed() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawers()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Repeats the startup data request for the same subject after the base class retry handling.
     */
    override fun onRetry() {
        super.onRetry()
        qbankTopicTrainingViewModel.getTrainingData(AppInfo.subjectId)
    }

    lateinit var qbankTopicTrainingViewModel: QbankTopicTrainingViewModel

    //所选题型题量不足提示弹窗
    fun showHint1Dialog(paperId: String) {
        // The dialog cannot be dismissed by cancelling but shows a close control. Its button
        // launches the answer screen with params, which already holds the paper id from the title
        // observer, then finishes this screen.
        CommonDialog(this)
                .setContent("系统为您补足本题型的其他习题!")
                .setBottomType(0)
                .onCancelable(false)
                .showClose(true)
                .setBottomText("继续做题")
                .onClickListener(object : CommonDialog.ClickListener {
                    override fun onClick() {
                        QbankAnswerJumper(this@QbankTopicTrainingActivity, 20, -1)
                                .setTxjxMap(params)
                                .goToAnswer()
                        finish()
                    }
                }).show()
    }

    //未选择题型弹窗
    fun showHint2Dialog() {
        // Shown when a start button is pressed before any topic type has been saved. Its click
        // listener does nothing.
        CommonDialog(this)
                .setContent("您尚未选择题型!")
                .setBottomType(0)
                .onCancelable(false)
                .showClose(true)
                .setBottomText("我知道了")
                .onClickListener(object : CommonDialog.ClickListener {
                    override fun onClick() {

                    }
                }).show()
    }

    /**
     * 智能组卷页面点击事件
     */
    fun trainingClick(view: View) {
        // Handles clicks by view id. The clear, drawer, start and chip-row branches all work on
        // the shared fields above.
        when (view.id) {
            R.id.qbank_training_edit_clear -> {
                clearIv!!.visibility = View.GONE
                editText1!!.setText("")
            }
            R.id.qbank_training_back_iv -> finish()
            R.id.qbank_training_drawer_save -> {
                try {
                    // adapter.getTopicType() is expected as "<minimum count>-<names>"; the part before
                    // the last '-' must parse as an Int or the catch skips the rest of the step,
                    // leaving seekImpose, editText2 and titleIds unchanged.
                    val title =
                        adapter.getTopicType().substring(0, adapter.getTopicType().lastIndexOf("-"))
                    // Example: a topic-type string "12-x" gives seekImpose 12. If progress is 5 it
                    // is raised to 12, which runs onProgressChanged and moves the label.
                    seekImpose = title.toInt()
                    if (seekBar!!.progress < seekImpose) seekBar!!.progress = seekImpose
                    val names = adapter.getTopicType().substring(adapter.getTopicType().lastIndexOf("-") + 1)
                    editText2!!.setText(names)
                    // Drops the last character of the topic id string.
                    titleIds = adapter.getTopicIds().substring(0, adapter.getTopicIds().length - 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The drawer closes whether or not the parsing above succeeded.
                drawerLayout!!.closeDrawers()
            }
            R.id.qbank_training_drawer_clear -> adapter?.clearAll()
            // An empty editText2 means no drawer save has filled in names yet, so the hint dialog
            // is shown instead of sending a request.
            R.id.qbank_training_exam_btn -> if (editText2!!.text.isEmpty()) {
                showHint2Dialog()
            } else {
                qbankTopicTrainingViewModel.getTitleTypeData(
                    initParams(
                        1
                    )
                )
            }
            R.id.qbank_training_exercise_btn -> if (editText2!!.text.isEmpty()) {
                showHint2Dialog()
            } else {
                qbankTopicTrainingViewModel.getTitleTypeData(
                    initParams(
                        2
                    )
                )
            }
            R.id.qbank_training_topic_edit2 -> {
                // Hides the soft keyboard before opening the drawer over the form.
                KeyboardUtils.hideSoftInput(this)
                drawerLayout!!.openDrawer(Gravity.RIGHT)
            }
            // Each chip passes its position in the row. The selStatus methods turn that position
            // into a filter value.
            R.id.qbank_training_topic_ll1_tv1 -> selStatus1(1)
            R.id.qbank_training_topic_ll1_tv2 -> selStatus1(2)
            R.id.qbank_training_topic_ll1_tv3 -> selStatus1(3)
            R.id.qbank_training_topic_ll1_tv4 -> selStatus1(4)
            R.id.qbank_training_topic_ll2_tv1 -> selStatus2(1)
            R.id.qbank_training_topic_ll2_tv2 -> selStatus2(2)
            R.id.qbank_training_topic_ll2_tv3 -> selStatus2(3)
            R.id.qbank_training_topic_ll2_tv4 -> selStatus2(4)
            R.id.qbank_training_topic_ll2_tv5 -> selStatus2(5)
            R.id.qbank_training_topic_ll3_tv1 -> selStatus3(1)
            R.id.qbank_training_topic_ll3_tv2 -> selStatus3(2)
            R.id.qbank_training_topic_ll3_tv3 -> selStatus3(3)
            R.id.qbank_training_topic_ll3_tv4 -> selStatus3(4)
        }
    }

    /**
     * 选择后改变第一块布局的TextView的Status
     * @param num tv的序号
     */
    private fun selStatus1(num: Int) {
        // Maps chip positions 1 to 4 onto -2, -1, 0 and 1, then highlights only the chosen chip
        // with the main colour and the selected background. Any other position gives -2 and leaves
        // every chip unhighlighted.
        forPractice = when (num) {
            1 -> -2
            2 -> -1
            3 -> 0
            4 -> 1
            else -> -2
        }
        ll1tv1!!.setTextColor(resources.getColor(if (num == 1) R.color.qbank_color_main else R.color.qbank_c_909399))
        ll1tv1!!.background =
            resources.getDrawable(if (num == 1) R.drawable.nqbank_training_bg_cor_sel else R.drawable.nqbank_training_bg_cor_nor)
        ll1tv2!!.setTextColor(resources.getColor(if (num == 2) R.color.qbank_color_main else R.color.qbank_c_909399))
        ll1tv2!!.background =
            resources.getDrawable(if (num == 2) R.drawable.nqbank_training_bg_cor_sel else R.drawable.nqbank_training_bg_cor_nor)
        ll1tv3!!.setTextColor(resources.getColor(if (num == 3) R.color.qbank_color_main else R.color.qbank_c_909399))
        ll1tv3!!.background =
            resources.getDrawable(if (num == 3) R.drawable.nqbank_training_bg_cor_sel else R.drawable.nqbank_training_bg_cor_nor)
        ll1tv4!!.setTextColor(resources.getColor(if (num == 4) R.color.qbank_color_main else R.color.qbank_c_909399))
        ll1tv4!!.background =
            resources.getDrawable(if (num == 4) R.drawable.nqbank_training_bg_cor_sel else R.drawable.nqbank_training_bg_cor_nor)
    }

    private fun selStatus2(num: Int) {
        // Maps positions 1 to 5 onto -2, 1, 2, 3 and 4. Example: tapping the third chip sets
        // frequence to 2.
        frequence = when (num) {
            1 -> -2
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            else -> -2
        }
        ll2tv1!!.setTextColor(resources.getColor(if (num == 1) R.color.qbank_color_main else R.color.qbank_c_909399))
        ll2tv1!!.background =
            resources.getDrawable(if (num == 1) R.drawable.nqbank_training_bg_cor_sel else R.drawable.nqbank_training_bg_cor_nor)
        ll2tv2!!.setTextColor(resources.getColor(if (num == 2) R.color.qbank_color_main else R.color.qbank_c_909399))
        ll2tv2!!.background =
            resources.getDrawable(if (num == 2) R.drawable.nqbank_training_bg_cor_sel else R.drawable.nqbank_training_bg_cor_nor)
        ll2tv3!!.setTextColor(resources.getColor(if (num == 3) R.color.qbank_color_main else R.color.qbank_c_909399))
        // Chips three to five get the bg_cor drawable when chosen and no background otherwise.
        // Chips one and two switch between the selected and normal drawables.
        ll2tv3!!.background =
            if (num == 3) resources.getDrawable(R.drawable.nqbank_training_bg_cor) else null
        ll2tv4!!.setTextColor(resources.getColor(if (num == 4) R.color.qbank_color_main else R.color.qbank_c_909399))
        ll2tv4!!.background =
            if (num == 4) resources.getDrawable(R.drawable.nqbank_training_bg_cor) else null
        ll2tv5!!.setTextColor(resources.getColor(if (num == 5) R.color.qbank_color_main else R.color.qbank_c_909399))
        ll2tv5!!.background =
            if (num == 5) resources.getDrawable(R.drawable.nqbank_training_bg_cor) else null
    }

    private fun selStatus3(num: Int) {
        // Maps positions 1 to 4 onto -2, 1, 2 and 3, and restyles the third row the same way as
        // the first.
        difficulty = when (num) {
            1 -> -2
            2 -> 1
            3 -> 2
            4 -> 3
            else -> -2
        }
        ll3tv1!!.setTextColor(resources.getColor(if (num == 1) R.color.qbank_color_main else R.color.qbank_c_909399))
        ll3tv1!!.background =
            resources.getDrawable(if (num == 1) R.drawable.nqbank_training_bg_cor_sel else R.drawable.nqbank_training_bg_cor_nor)
        ll3tv2!!.setTextColor(resources.getColor(if (num == 2) R.color.qbank_color_main else R.color.qbank_c_909399))
        ll3tv2!!.background =
            resources.getDrawable(if (num == 2) R.drawable.nqbank_training_bg_cor_sel else R.drawable.nqbank_training_bg_cor_nor)
        ll3tv3!!.setTextColor(resources.getColor(if (num == 3) R.color.qbank_color_main else R.color.qbank_c_909399))
        ll3tv3!!.background =
            resources.getDrawable(if (num == 3) R.drawable.nqbank_training_bg_cor_sel else R.drawable.nqbank_training_bg_cor_nor)
        ll3tv4!!.setTextColor(resources.getColor(if (num == 4) R.color.qbank_color_main else R.color.qbank_c_909399))
        ll3tv4!!.background =
            resources.getDrawable(if (num == 4) R.drawable.nqbank_training_bg_cor_sel else R.drawable.nqbank_training_bg_cor_nor)
    }

}
