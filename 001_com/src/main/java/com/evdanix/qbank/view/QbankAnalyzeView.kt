/*
 * Renders the answer-analysis panel for one question held in a TitleEntity. setAnalyzeData stores
 * the entity and three paper flags, then picks a show* method by typeModel. Each show* method
 * first calls hidenAllAnswerView and then reveals only the widgets for that question type.
 * initCommonAnlyzeView then toggles the voice, video, analysis-text and point sections. Voice
 * playback goes through the PlayerManager singleton, whose listeners switch between a rotating
 * spinner, an animated icon and an end image. Tapping a point chip opens one reused
 * QbankPointInfoDialog whose arguments describe that point's first-child chain.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.QbankAnalyzePointAdapter
import com.evdanix.qbank.adpater.QbankXctkAnswerAdapter
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.ui.answer.QbankVideoActivity
import com.evdanix.qbank.view.richtext.QbankRichTextView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import unnamed.PlayerManager
import unnamed.QbankTimeUtils

/**
 * All three constructors call initView, so every lateinit view, adapter and animation is bound
 * before setAnalyzeData can run.
 */
class QbankAnalyzeView : FrameLayout {
    lateinit var mContext: Context
    lateinit var fragmentManager: FragmentManager
    lateinit var tv_my_answer: QbankSizeChangeTextView
    lateinit var ll_danx_duox_answer: LinearLayout
    lateinit var rcv_point: RecyclerView

    lateinit var ll_point: LinearLayout

    lateinit var analyzePointAdapter: QbankAnalyzePointAdapter
    lateinit var qbankPointInfoDialog: QbankPointInfoDialog
    /**
     * Scratch list shared by getIntentBundle and getPoints; it is cleared on each point tap and
     * then refilled with the tapped point followed by its chain of first children.
     */
    var point: MutableList<TitleEntity.PointsEntity> = ArrayList()
    lateinit var tv_ckjx_text: QbankSizeChangeTextView
    lateinit var rc_xctk: RecyclerView
    lateinit var qbankXctkAnswerAdapter: QbankXctkAnswerAdapter
    lateinit var tv_answer: QbankSizeChangeTextView
    lateinit var anserinfo_danxuan: QbankAnswerInfoView
    lateinit var rl_zwpj: RelativeLayout
    lateinit var iv_zzpf_state: ImageView
    lateinit var anserinfo_zizhupanfen: QbankAnswerInfoView
    lateinit var tv_grade: QbankSizeChangeTextView
    lateinit var tv_zwpj_text: QbankSizeChangeTextView
    lateinit var tv_panduan_reason: QbankRichTextView
    lateinit var tv_voice_text: TextView
    lateinit var rl_voice: RelativeLayout
    lateinit var iv_voice_end_view: ImageView
    lateinit var iv_voice_anim: ImageView
    lateinit var tv_analyze_voice_time: TextView
    lateinit var analyzeVoiceAnim: AnimationDrawable
    lateinit var iv_voice_analyze_loading: ImageView
    lateinit var operatingAnim: Animation
    lateinit var lin: LinearInterpolator
    lateinit var tv_video_text: QbankSizeChangeTextView
    lateinit var iv_video_pic: ImageView
    lateinit var tv_answer_analyze_text: QbankSizeChangeTextView
    lateinit var tv_answer_analyze_content: QbankRichTextView
    lateinit var ll_bm_layout: LinearLayout
    lateinit var tv_bm_jx_text: QbankSizeChangeTextView
    lateinit var tv_bm_answer: QbankSizeChangeTextView
    lateinit var v_answer_lin: View
    lateinit var tv_my_answer_text: QbankSizeChangeTextView
    /**
     * Assigned only in setAnalyzeData; the click listeners and stopVoicePlayer read it, so they
     * throw UninitializedPropertyAccessException if used before the first setAnalyzeData call.
     */
    lateinit var titleEntity: TitleEntity
    /**
     * These three flags stay -1 until setAnalyzeData and are compared against fixed codes (100, 6,
     * 1, 3, 24) to decide which summary and answer layouts appear.
     */
    var paperState: Int = -1
    var paperModle: Int = -1
    var paperSource: Int = -1

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Joins every user answer with no separator, so ["A","C"] shows as "AC". For typeModel 9 only
     * the first user answer is compared with the first correct answer; any other type is coloured
     * by status, where 1 gives group13 and anything else gives group19. Callers check first that
     * userAnswers is non-empty.
     */
    private fun alreadyAnswered() {
        val userAnswer = StringBuilder()
        for (element in titleEntity.userAnswers) {
            userAnswer.append(element)
        }
        tv_my_answer.text = userAnswer.toString()

        when {
            titleEntity.typeModel == 9 -> {
                if (titleEntity.userAnswers[0] == titleEntity.answers[0]) {
                    tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group13))
                } else {
                    tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group19))
                }
            }
            titleEntity.status == 1 -> {
                tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group13))
            }
            else -> {
                tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group19))
            }
        }
    }

    /**
     * Shows the voice icon, hides the spinner and clears the rotation started by loading();
     * callers then set iv_voice_anim's final visibility themselves.
     */
    private fun finishLoading() {
        iv_voice_anim.visibility = View.VISIBLE
        iv_voice_analyze_loading.visibility = View.GONE
        iv_voice_analyze_loading.clearAnimation()
    }

    /**
     * Flattens the tapped point's chain into a path read from the deepest child back to the tapped
     * point. For tapped A → child B → child C, point is [A,B,C] and the text becomes "C>B>A". The
     * frequency comes from the deepest entry, C. A point with no children yields just "A" with A's
     * own frequency.
     */
    private fun getIntentBundle(it: TitleEntity.PointsEntity): Bundle? {
        point.clear()
        getPoints(it)
        val bf = StringBuilder()
        var frequence = 0
        // The lower bound evaluates to 0, so the loop runs from the last index down to and
        // including index 0, which is the tapped point and gets no trailing ">".
        for (i in point.size - 1 downTo -1 + 1) {
            val points = point[i]
            bf.append(if (i == 0) points.epName else points.epName + ">")
            if (i == point.size - 1) {
                frequence = point[i].frequence
            }
        }
        val bundle = Bundle()
        bundle.putString("key_point", bf.toString())
        bundle.putInt("key_ponitFrequency", frequence)
        return bundle
    }

    /**
     * Appends the given point, then recurses into only the first child until childrenPoints is
     * null or empty. Because it appends to the shared list, the caller must clear point first.
     */
    private fun getPoints(points: TitleEntity.PointsEntity) {
        point.add(points)
        if (points.childrenPoints == null || points.childrenPoints.isEmpty()) {
            return
        }
        val childrenPoints = points.childrenPoints[0]
        getPoints(childrenPoints)
    }

    /**
     * Each shared section is shown only when its data is present. Only the first analysis text is
     * rendered, while the full points list goes to the chip adapter.
     */
    private fun initCommonAnlyzeView() {
        if (TextUtils.isEmpty(titleEntity.analyzeVoiceUrl)) {
            tv_voice_text.visibility = View.GONE
            rl_voice.visibility = View.GONE
        } else {
            tv_voice_text.visibility = View.VISIBLE
            rl_voice.visibility = View.VISIBLE
            // Resets the voice animation to frame index 2, the same frame the stop, completion and
            // error paths return to.
            analyzeVoiceAnim.selectDrawable(2)
        }
        if (TextUtils.isEmpty(titleEntity.letvVuId)) {
            tv_video_text.visibility = View.GONE
            iv_video_pic.visibility = View.GONE
        } else {
            tv_video_text.visibility = View.VISIBLE
            iv_video_pic.visibility = View.VISIBLE
        }
        if (titleEntity.analyzeTexts == null || titleEntity.analyzeTexts.isEmpty()) {
            tv_answer_analyze_text.visibility = View.GONE
            tv_answer_analyze_content.visibility = View.GONE
        } else {
            tv_answer_analyze_text.visibility = View.VISIBLE
            tv_answer_analyze_content.visibility = View.VISIBLE
            tv_answer_analyze_content.setTitleDes(titleEntity.analyzeTexts[0])
        }

        if (titleEntity.points == null || titleEntity.points.size == 0) {
            ll_point.visibility = View.GONE
            rcv_point.visibility = View.GONE
        } else {
            ll_point.visibility = View.VISIBLE
            rcv_point.visibility = View.VISIBLE
            analyzePointAdapter.setNewData(titleEntity.points)
        }
    }

    /**
     * Runs once from initView. The lambdas read titleEntity at click time, so they always act on
     * the data from the latest setAnalyzeData.
     */
    private fun initListener() {
        rl_voice.setOnClickListener {
            // Acts as a toggle: a second tap while this question's URL is playing stops it,
            // otherwise playback starts with progress, loading, completion and error listeners.
            if (PlayerManager.getInstance().isPlaying(titleEntity.analyzeVoiceUrl)) {
                stopVoicePlayer()
            } else {
                PlayerManager.getInstance()
                    .start(titleEntity.analyzeVoiceUrl,
                        PlayerManager.ProgressListener { _, currentPosition ->
                            tv_analyze_voice_time.text = QbankTimeUtils.millisToTime(
                                tv_analyze_voice_time.tag as Long,
                                currentPosition
                            )
                        }, PlayerManager.LoadingListener { mp, isLoading ->
                            if (isLoading) {
                                loading()
                            } else {
                                // When loading ends, the animated frames start and the spinner is
                                // cleared. The player's duration is saved in the tag so that the
                                // progress listener can read it.
                                iv_voice_anim.visibility = View.VISIBLE
                                iv_voice_end_view.visibility = View.GONE
                                analyzeVoiceAnim.start()
                                finishLoading()
                                tv_analyze_voice_time.tag = mp!!.duration
                            }

                        }, PlayerManager.CompletionListener {
                            // 3.播放结束
                            finishLoading()
                            // Restores the idle state after playback ends: end image shown,
                            // animation parked on frame 2 and stopped, time text cleared.
                            iv_voice_anim.visibility = View.GONE
                            iv_voice_end_view.visibility = View.VISIBLE
                            analyzeVoiceAnim.selectDrawable(2)
                            analyzeVoiceAnim.stop()
                            tv_analyze_voice_time.text = ""
                        }, PlayerManager.PlayerErrorListener { mp,
                                                               loadException,
                                                               extra ->
                            iv_voice_anim.visibility = View.GONE
                            iv_voice_end_view.visibility = View.VISIBLE
                            analyzeVoiceAnim.selectDrawable(2)
                            analyzeVoiceAnim.stop()
                            finishLoading()
                            tv_analyze_voice_time.text = ""
                            Toast.makeText(context, R.string.qbank_no_network, Toast.LENGTH_LONG)
                                .show()
                        }
                    )
            }
        }

        // A single dialog instance is reused, so any fragment already registered under the tag is
        // removed before new arguments are set and the dialog is shown again under that tag.
        analyzePointAdapter.setItemClickListener {
            val fragment =
                fragmentManager.findFragmentByTag("qbank_ponit_info")
            if (fragment != null) {
                fragmentManager
                    .beginTransaction()
                    .remove(qbankPointInfoDialog)
                    .commit()
            }
            qbankPointInfoDialog.arguments = getIntentBundle(it)
            qbankPointInfoDialog.show(
                fragmentManager,
                "qbank_ponit_info"
            )
        }
        // Opens QbankVideoActivity with letvVuId passed as the "videoId" extra; the icon is only
        // visible when that id is non-empty.
        iv_video_pic.setOnClickListener {
            val intent = Intent(context, QbankVideoActivity::class.java)
            intent.putExtra("videoId", titleEntity.letvVuId)
            context.startActivity(intent)
        }
    }

    /**
     * Inflates the layout straight into this FrameLayout, then binds views. analyzeVoiceAnim must
     * be read after iv_voice_anim is found, and its background must be an AnimationDrawable or the
     * cast fails. initListener goes last because it uses rl_voice, analyzePointAdapter and
     * iv_video_pic.
     */
    private fun initView(context: Context) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.nqbank_analyze_view, this, true)
        ll_point = findViewById(R.id.ll_point)
        rcv_point = findViewById(R.id.rcv_point)
        // Point chips flow left to right and wrap onto new rows instead of scrolling.
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.let {
            // 允许换行
            it.flexWrap = FlexWrap.WRAP
            // 主轴为水平方向
            it.flexDirection = FlexDirection.ROW
            // 项目在交叉轴上拉伸
            it.alignItems = AlignItems.STRETCH
            // 项目在主轴上从起点排列
            it.justifyContent = JustifyContent.FLEX_START
        }

        rcv_point.layoutManager = flexboxLayoutManager
        analyzePointAdapter = QbankAnalyzePointAdapter(context)
        rcv_point.adapter = analyzePointAdapter
        // Created once per view and reused for every point tap; see the point click listener.
        qbankPointInfoDialog = QbankPointInfoDialog()

        tv_ckjx_text = findViewById(R.id.tv_ckjx_text)

        rc_xctk = findViewById(R.id.rc_xctk)
        rc_xctk.layoutManager = LinearLayoutManager(context)
        qbankXctkAnswerAdapter = QbankXctkAnswerAdapter()
        rc_xctk.adapter = qbankXctkAnswerAdapter
        ll_danx_duox_answer = findViewById(R.id.ll_danx_duox_answer)
        tv_answer = findViewById(R.id.tv_answer)
        v_answer_lin = findViewById(R.id.v_answer_lin)
        tv_my_answer_text = findViewById(R.id.tv_my_answer_text)
        tv_my_answer = findViewById(R.id.tv_my_answer)

        anserinfo_danxuan = findViewById(R.id.anserinfo_danxuan)

        rl_zwpj = findViewById(R.id.rl_zwpj)
        iv_zzpf_state = findViewById(R.id.iv_zzpf_state)
        anserinfo_zizhupanfen = findViewById(R.id.anserinfo_zizhupanfen)
        tv_grade = findViewById(R.id.tv_grade)
        tv_zwpj_text = findViewById(R.id.tv_zwpj_text)

        tv_panduan_reason = findViewById(R.id.tv_panduan_reason)
        tv_voice_text = findViewById(R.id.tv_voice_text)
        rl_voice = findViewById(R.id.rl_voice)
        iv_voice_end_view = findViewById(R.id.iv_voice_end_view)
        iv_voice_anim = findViewById(R.id.iv_voice_anim)
        analyzeVoiceAnim = iv_voice_anim.background as AnimationDrawable
        analyzeVoiceAnim.selectDrawable(2)
        tv_analyze_voice_time = findViewById(R.id.tv_analyze_voice_time)
        iv_voice_analyze_loading = findViewById(R.id.iv_voice_analyze_loading)
        // A linear interpolator keeps the loading spinner rotating at a constant speed.
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.nqbank_rotate_anim)
        lin = LinearInterpolator()
        operatingAnim.interpolator = lin

        tv_video_text = findViewById(R.id.tv_video_text)
        iv_video_pic = findViewById(R.id.iv_video_pic)
        tv_answer_analyze_text = findViewById(R.id.tv_answer_analyze_text)
        tv_answer_analyze_content = findViewById(R.id.tv_answer_analyze_content)
        ll_bm_layout = findViewById(R.id.ll_bm_layout)
        tv_bm_jx_text = findViewById(R.id.tv_bm_jx_text)
        tv_bm_answer = findViewById(R.id.tv_bm_answer)
        initListener()
    }

    /**
     * The self-assessment block appears only when paperState is 100 and paperModle is not 6. For
     * example, state 100 with mode 3 shows it with a score, while mode 6 hides it.
     */
    private fun initZiPingPart() {
        if (paperState == 100 && paperModle != 6) {
            rl_zwpj.visibility = View.VISIBLE
            anserinfo_zizhupanfen.visibility = View.VISIBLE
            anserinfo_zizhupanfen.setDataInfo(
                titleEntity.useTime,
                titleEntity.errorCount,
                titleEntity.doCount
            )
            showZiwopingjiaOrZiwopanfen()
        } else {
            rl_zwpj.visibility = View.GONE
            anserinfo_zizhupanfen.visibility = View.GONE
        }
    }

    /**
     * Hides both voice icons and shows the rotating spinner until the loading listener reports
     * completion.
     */
    private fun loading() {
        iv_voice_anim.visibility = View.GONE
        iv_voice_end_view.visibility = View.GONE
        iv_voice_analyze_loading.visibility = View.VISIBLE
        iv_voice_analyze_loading.startAnimation(operatingAnim)
    }

    /**
     * Handles typeModel 1, 2, 3 and 9. The summary row adds a paperSource != 24 condition that
     * initZiPingPart and showXctk do not have.
     */
    private fun showDanXuanView() {
        hidenAllAnswerView()
        ll_danx_duox_answer.visibility = View.VISIBLE
        tv_answer.visibility = View.VISIBLE
        tv_my_answer.visibility = View.VISIBLE
        if (paperState == 100 && paperModle != 6 && paperSource != 24) {
            anserinfo_danxuan.visibility = View.VISIBLE
            anserinfo_danxuan.setDataInfo(
                titleEntity.useTime,
                titleEntity.errorCount,
                titleEntity.doCount
            )
        } else {
            anserinfo_danxuan.visibility = View.GONE
        }

        when {
            // Types 1, 2 and 9 join all correct answers into one string shown in both answer
            // views; type 3 is handled by showPanDuanAnswer instead.
            titleEntity.typeModel == 1 || titleEntity.typeModel == 2 || titleEntity.typeModel == 9 -> {
                if (titleEntity.answers != null) {
                    val stringBuilder = StringBuilder()
                    for (element in titleEntity.answers) {
                        stringBuilder.append(element)
                    }
                    tv_answer.text = stringBuilder.toString()
                    tv_bm_answer.text = stringBuilder.toString()
                }
                // && binds tighter than ||, so the ll_bm_layout is chosen for mode 1 when state is
                // not 100, or for mode 6 in any state. Mode 1 with state 100 shows the user's own
                // answer.
                if (paperModle == 1 && paperState != 100 || paperModle == 6) {
                    ll_danx_duox_answer.visibility = View.GONE
                    ll_bm_layout.visibility = View.VISIBLE
                } else {
                    ll_danx_duox_answer.visibility = View.VISIBLE
                    ll_bm_layout.visibility = View.GONE
                    // A question counts as unanswered when userAnswers is null or empty, or, for
                    // type 9, when its first entry is empty; it then shows "未作答" in group19.
                    if (titleEntity.userAnswers == null
                        || titleEntity.userAnswers.isEmpty()
                        || (titleEntity.typeModel == 9
                                && TextUtils.isEmpty(titleEntity.userAnswers[0]))
                    ) {
                        tv_my_answer.text = "未作答"
                        tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group19))
                    } else {
                        alreadyAnswered()
                    }
                }
            }
            titleEntity.typeModel == 3 -> {
                showPanDuanAnswer()
            }
        }
    }

    /**
     * Shows the first correct answer as rich text. When answers is null or empty, setTitleDes is
     * not called.
     */
    private fun showJianDa() {
        hidenAllAnswerView()
        tv_ckjx_text.visibility = View.VISIBLE
        tv_panduan_reason.visibility = View.VISIBLE
        if (titleEntity.answers != null && !titleEntity.answers.isEmpty()) {
            tv_panduan_reason.setTitleDes(titleEntity.answers[0])
        }
        initZiPingPart()
    }

    /**
     * Does not hide other views itself; callers run hidenAllAnswerView first. Only the first
     * correct and user answers are used. The layout choice repeats the mode and state test from
     * showDanXuanView.
     */
    private fun showPanDuanAnswer() {
        if (titleEntity.answers != null && !titleEntity.answers.isEmpty()) {
            tv_answer.text = titleEntity.answers[0]
            tv_bm_answer.text = titleEntity.answers[0]
        }
        if (paperModle == 1 && paperState != 100
            || paperModle == 6
        ) {
            ll_danx_duox_answer.visibility = View.GONE
            ll_bm_layout.visibility = View.VISIBLE
        } else {
            ll_danx_duox_answer.visibility = View.VISIBLE
            ll_bm_layout.visibility = View.GONE
            if (titleEntity.userAnswers == null || titleEntity.userAnswers.isEmpty()) {
                tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group19))
                tv_my_answer.text = "未作答"
            } else {
                tv_my_answer.text = titleEntity.userAnswers[0]
                // Type 10 is tested first, so its colour depends on comparing answers and never on
                // status. An empty first user answer is relabelled "未作答".
                when {
                    titleEntity.typeModel == 10 -> {
                        if (!TextUtils.isEmpty(titleEntity.userAnswers[0])) {
                            if (titleEntity.userAnswers[0] != titleEntity.answers[0]) {
                                tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group19))
                            } else {
                                tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group13))
                            }
                        } else {
                            tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group19))
                            tv_my_answer.text = "未作答"
                        }
                    }
                    titleEntity.status != 1 -> {
                        tv_my_answer.setTextColor(context.resources.getColor(R.color.nqbank_daynight_group19))
                    }
                    else -> {
                        tv_my_answer.setTextColor(
                            context.resources.getColor(R
                                .color.nqbank_daynight_group13)
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles typeModel 10: answers[0] is the verdict shown by showPanDuanAnswer and answers[1] is
     * the explanation. For ["A","reason"], "reason" goes into tv_panduan_reason, while a
     * single-element list leaves the explanation unset.
     */
    private fun showPanDuanShuoMing() {
        hidenAllAnswerView()
        ll_danx_duox_answer.visibility = View.VISIBLE
        tv_answer.visibility = View.VISIBLE
        tv_my_answer.visibility = View.VISIBLE
        tv_panduan_reason.visibility = View.VISIBLE
        showPanDuanAnswer()
        if (titleEntity.answers != null && titleEntity.answers.size > 1) {
            tv_panduan_reason.setTitleDes(titleEntity.answers[1])
        }
        initZiPingPart()
    }

    /**
     * Passes the whole answers list to the list adapter, then adds the self-assessment block.
     */
    private fun showTianKong() {
        hidenAllAnswerView()
        tv_ckjx_text.visibility = View.VISIBLE
        rc_xctk.visibility = View.VISIBLE
        qbankXctkAnswerAdapter.setNewData(titleEntity.answers)
        initZiPingPart()
    }

    /**
     * Handles typeModel 8 with the same list rendering as showTianKong, but shows the summary row
     * instead of the self-assessment block.
     */
    private fun showXctk() {
        hidenAllAnswerView()
        tv_ckjx_text.visibility = View.VISIBLE
        rc_xctk.visibility = View.VISIBLE
        qbankXctkAnswerAdapter.setNewData(titleEntity.answers)
        if (paperState == 100 && paperModle != 6) {
            anserinfo_danxuan.visibility = View.VISIBLE
            anserinfo_danxuan.setDataInfo(
                titleEntity.useTime,
                titleEntity.errorCount,
                titleEntity.doCount
            )
        } else {
            anserinfo_danxuan.visibility = View.GONE
        }
    }

    /**
     * Mode 3 shows a score. A positive userScore of at least score is coloured group13, and a
     * lower positive score is coloured group7. A userScore of 0 or less shows "0分". Other modes
     * show a status image: 1 green, 0 red, and -1 swaps the image for "未做题" text. Any other status
     * keeps the image visible with the drawable it already had.
     */
    private fun showZiwopingjiaOrZiwopanfen() {
        if (paperModle == 3) {
            tv_grade.visibility = View.VISIBLE
            if (titleEntity.userScore > 0.0) {
                if (titleEntity.userScore >= titleEntity.score) {
                    tv_grade.setTextColor(resources.getColor(R.color.nqbank_daynight_group13))
                } else {
                    tv_grade.setTextColor(resources.getColor(R.color.nqbank_daynight_group7))
                }
                tv_grade.text = titleEntity.userScore.toString() + "分"
            } else {
                tv_grade.text = "0分"
                tv_grade.setTextColor(resources.getColor(R.color.nqbank_daynight_group7))
            }
            iv_zzpf_state.visibility = View.GONE
            tv_zwpj_text.text = "自我判分"
        } else {
            tv_grade.visibility = View.GONE
            iv_zzpf_state.visibility = View.VISIBLE
            tv_zwpj_text.text = "自我评价"
            when {
                titleEntity.status == 1 -> {
                    iv_zzpf_state.setImageResource(R.drawable.nqbank_zwpj_green_daynighht)
                }
                titleEntity.status == 0 -> {
                    iv_zzpf_state.setImageResource(R.drawable.nqbank_zwpj_red_daynighht)
                }
                titleEntity.status == -1 -> {
                    iv_zzpf_state.visibility = View.GONE
                    tv_grade.visibility = View.VISIBLE
                    tv_grade.text = "未做题"
                    tv_grade.setTextColor(resources.getColor(R.color.nqbank_daynight_group7))
                }
            }
        }
    }

    /**
     * Resets every type-specific widget so that a reused view does not keep the previous
     * question's layout. The voice, video, analysis and point sections are left to
     * initCommonAnlyzeView.
     */
    fun hidenAllAnswerView() {
        tv_ckjx_text.visibility = View.GONE
        rc_xctk.visibility = View.GONE
        tv_answer.visibility = View.GONE
        tv_my_answer.visibility = View.GONE
        anserinfo_danxuan.visibility = View.GONE
        rl_zwpj.visibility = View.GONE
        iv_zzpf_state.visibility = View.GONE
        anserinfo_zizhupanfen.visibility = View.GONE
        tv_panduan_reason.visibility = View.GONE
        ll_danx_duox_answer.visibility = View.GONE
        ll_bm_layout.visibility = View.GONE
    }

    /**
     * This is the entry point. The fields are stored before dispatch because every show* method
     * reads them. A typeModel outside 1, 2, 3, 6, 7, 8, 9 and 10 leaves the answer widgets as they
     * were, and only the common sections are refreshed.
     */
    fun setAnalyzeData(
        vo: TitleEntity,
        paperState: Int,
        paperModle: Int,
        paperSource: Int
    ) {
        titleEntity = vo
        this.paperState = paperState
        this.paperModle = paperModle
        this.paperSource = paperSource
        when {
            titleEntity.typeModel == 8 -> {
                showXctk()
            }
            titleEntity.typeModel == 1 || titleEntity.typeModel == 2 || titleEntity.typeModel == 3 || titleEntity
                .typeModel == 9 -> {
                showDanXuanView()

            }
            titleEntity.typeModel == 10 -> {
                showPanDuanShuoMing()
            }
            titleEntity.typeModel == 7 -> {
                showTianKong()
            }
            titleEntity.typeModel == 6 -> {
                showJianDa()
            }
        }
        initCommonAnlyzeView()
    }

    /**
     * Always resets the voice UI to its idle state. The shared player is stopped only when
     * isPlayUrl returns true for this question's voice URL.
     */
    fun stopVoicePlayer() {
        iv_voice_end_view.visibility = View.VISIBLE
        iv_voice_anim.visibility = View.GONE
        analyzeVoiceAnim.selectDrawable(2)
        analyzeVoiceAnim.stop()
        if (PlayerManager.getInstance().isPlayUrl(titleEntity.analyzeVoiceUrl)) {
            PlayerManager.getInstance().stop()
        }
    }
}
