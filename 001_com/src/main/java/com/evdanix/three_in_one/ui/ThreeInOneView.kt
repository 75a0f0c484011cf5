/*
 * Fills a three-slot home card: a large left slot, a right-top slot and a right-bottom slot, each
 * showing either a poster ad or fallback content. A logged-in user gets three ad requests. An
 * empty or failed left ad starts a chain: fetchTodayPublicClass stores the sorted class list in
 * todayPublicClassList, then fetchStudyRecord reads video records and asks for question-bank
 * records, and StudyRecordCallback picks the public class card, the latest study record, or a
 * no-data text. A logged-out user gets the new-user welfare card and the two right cards without
 * any ad request. Clicks on the cards send local broadcasts, some carrying the bean as JSON, so
 * receivers outside this view do the navigation.
 */
package com.evdanix.three_in_one.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.utils.PosterManager
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.qbank.bean.QuestionRecordEntity
import com.evdanix.three_in_one.R
import com.evdanix.three_in_one.init.ThreeInOneInitHelper
import com.evdanix.three_in_one.model.PublicClassBean
import com.evdanix.three_in_one.net.ThreeInOneHelper
import com.evdanix.three_in_one.widget.RiseNumberTextView
import com.evdanix.three_in_one.widget.ThreeInOneDYCardView
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.duiavideomiddle.bean.UploadBean
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.GsonBuilder
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import unnamed.DateTimeUtils
import unnamed.LocalBroadcaster
import unnamed.MemberInfoFacade
import unnamed.PicUrlHelper2
import unnamed.ResultCallback
import unnamed.UserInfoHelper
import unnamed.WxMiniHelper

/**
 * The four left-slot views (public class, study record, new-user welfare, no data) come from
 * ViewStubs and are mutually exclusive, because each init method shows its own view and hides the
 * other three.
 */
class ThreeInOneView : ConstraintLayout {
    /**
     * Screen density, read in every constructor; it stays 0 until then, which would give square ad
     * corners.
     */
    private var density = 0f
    /**
     * Corner radius in dp for the ad images, turned into pixels as radius * density, e.g. 8 * 3.0
     * = 24 px on a density-3 screen.
     */
    private val radius = 8 //圆角 radius*density
    private var videoId: String? = null
    private var customPlanView: View? = null
    private var publicClassView: View? = null
    private var newUserWelfareView: View? = null
    private var rightTopCardView: View? = null
    private var studyRecordView: View? = null
    private var leftNoDataView: View? = null

    /**
     * Written by fetchTodayPublicClass and read by StudyRecordCallback, so it must be filled
     * before the callback runs; only its first element is ever shown.
     */
    private var todayPublicClassList = ArrayList<PublicClassBean>()//查询的公开课列表
    /**
     * 600,000 ms, the lead time before a booked class starts during which the class card replaces
     * the study record.
     */
    private val tenMin: Long = 10 * 60 * 1000 //十分钟


    /**
     * All three constructors inflate the same layout into this view, read the density, queue the
     * margin adjustment and then start loading content.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_three_in_one_view, this)
        density = resources.displayMetrics.density //dp值换算

        // Posted so it runs after the first layout pass; before that the measured heights read in
        // adjustRightCardMargins are still 0.
        post { adjustRightCardMargins(this) }

        adapterView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.layout_three_in_one_view, this)
        density = resources.displayMetrics.density //dp值换算

        post { adjustRightCardMargins(this) }

        adapterView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.layout_three_in_one_view, this)
        density = resources.displayMetrics.density //dp值换算

        post { adjustRightCardMargins(this) }

        adapterView()
    }

    /**
     * 右侧与左侧距离
     */
    private fun adjustRightCardMargins(view: ThreeInOneView) {

        // Heights of the three card containers as measured in the last layout pass.
        val leftHeight = view.findViewById<ConstraintLayout>(R.id.cl_left).height
        val rightTopHeight = view.findViewById<ConstraintLayout>(R.id.cl_right_top).height
        val rightBottomHeight = view.findViewById<ConstraintLayout>(R.id.cl_right_bottom).height

        // Whatever the left card height leaves after the two right cards, e.g. 300 - 140 - 140 =
        // 20 px; a taller right side makes this negative.
        val margin = leftHeight - rightTopHeight - rightBottomHeight
        val rightTopParams =
            view.findViewById<ConstraintLayout>(R.id.cl_right_top).layoutParams as ConstraintLayout.LayoutParams
        // The same value is written as the start margin of both right cards, so they keep the same
        // offset from the left card.
        rightTopParams.marginStart = margin
        view.findViewById<ConstraintLayout>(R.id.cl_right_top).layoutParams = rightTopParams

        val rightBottomParams =
            view.findViewById<ConstraintLayout>(R.id.cl_right_bottom).layoutParams as ConstraintLayout.LayoutParams
        rightBottomParams.marginStart = margin
        view.findViewById<ConstraintLayout>(R.id.cl_right_bottom).layoutParams = rightBottomParams
    }

    /**
     * 适配布局
     */
    private fun adapterView() {
        // Logged in: every slot waits for its ad answer, and only an empty or failed answer brings
        // in the fallback content for that slot.
        if (UserInfoHelper.isLogin()) {
            fetchAd(THREE_IN_ONE_LEFT_AD_POSITION)
            fetchAd(THREE_IN_ONE_RIGHT_TOP_AD_POSITION)
            fetchAd(THREE_IN_ONE_RIGHT_BOTTOM_AD_POSITION)
        } else {
            // Logged out: ad images still visible from an earlier logged-in state are hidden
            // before the non-ad cards are shown.
            val ivAdLeft = findViewById<ImageView>(R.id.iv_ad_left)
            if (ivAdLeft.visibility == VISIBLE) ivAdLeft.visibility = GONE
            val ivAdRightTop = findViewById<ImageView>(R.id.iv_ad_right_top)
            if (ivAdRightTop.visibility == VISIBLE) ivAdRightTop.visibility = GONE
            val ivAdRightBottom = findViewById<ImageView>(R.id.iv_ad_right_bottom)
            if (ivAdRightBottom.visibility == VISIBLE) ivAdRightBottom.visibility = GONE
            // The welfare card takes the left slot directly here, so the public class and study
            // record chain is not started.
            initNewUserWelfare()

            initRightTop()
            initRightBottom() //拉制定计划人数
        }
    }

    /**
     * 请求广告
     */
    private fun fetchAd(type: Int) {
        // type is one of the three ad positions from the companion object; the result is matched
        // against them to decide which slot is filled.
        PosterManager.instance.fetchPosterByPosition(context, position = type, onNext = Consumer {

            // Drops posters whose loginStatus is 1; a null resInfo gives a null list, which is
            // handled the same as an empty one.
            val list = it.resInfo?.filter { list -> list.loginStatus != 1 } as ArrayList<PosterBean>?
            if (type == THREE_IN_ONE_LEFT_AD_POSITION) {
                // No ad for the left slot: the image is hidden and the public class and study
                // record chain fills the slot instead.
                if (list.isNullOrEmpty()) {
                    findViewById<ImageView>(R.id.iv_ad_left).visibility = GONE
                    fetchTodayPublicClass() //左侧没有广告，要补位请求公开课
                } else {
                    findViewById<ImageView>(R.id.iv_ad_left).visibility = VISIBLE
                    // Only the first remaining poster is shown, with corners rounded to radius *
                    // density pixels.
                    Glide.with(context)
                        .load(PicUrlHelper2.getPicUrl(list[0].imgUrl))
                        .transform(RoundedCorners((radius * density).toInt()))
                        .into(findViewById<ImageView>(R.id.iv_ad_left))
                    // The click handler captures that same first poster, so the click matches the
                    // image shown.
                    findViewById<ImageView>(R.id.iv_ad_left).setOnClickListener {
                        adClick(list[0])
                    }
                }

            } else if (type == THREE_IN_ONE_RIGHT_TOP_AD_POSITION) {
                // Empty right-top answer: the right-top card is shown instead of the ad.
                if (list.isNullOrEmpty()) {
                    findViewById<ImageView>(R.id.iv_ad_right_top).visibility = GONE
                    initRightTop() //右侧顶部没有广告，要补位
                } else {
                    findViewById<ImageView>(R.id.iv_ad_right_top).visibility = VISIBLE
                    Glide.with(context)
                        .load(PicUrlHelper2.getPicUrl(list[0].imgUrl))
                        .transform(RoundedCorners((radius * density).toInt()))
                        .into(findViewById<ImageView>(R.id.iv_ad_right_top))
                    findViewById<ImageView>(R.id.iv_ad_right_top).setOnClickListener {
                        adClick(list[0])
                    }
                }
            } else if (type == THREE_IN_ONE_RIGHT_BOTTOM_AD_POSITION) {
                // Empty right-bottom answer: the plan card is shown instead of the ad.
                if (list.isNullOrEmpty()) {
                    findViewById<ImageView>(R.id.iv_ad_right_bottom).visibility = GONE
                    initRightBottom() //右侧底部没有广告，要补位制定计划
                } else {
                    findViewById<ImageView>(R.id.iv_ad_right_bottom).visibility = VISIBLE
                    Glide.with(context)
                        .load(PicUrlHelper2.getPicUrl(list[0].imgUrl))
                        .transform(RoundedCorners((radius * density).toInt()))
                        .into(findViewById<ImageView>(R.id.iv_ad_right_bottom))
                    findViewById<ImageView>(R.id.iv_ad_right_bottom).setOnClickListener {
                        adClick(list[0])
                    }
                }
            }

        }, onError = Consumer<Throwable> {
            it.printStackTrace()
            // A failed request falls back exactly like an empty one, but leaves the ad image's
            // visibility unchanged.
            if (type == THREE_IN_ONE_LEFT_AD_POSITION) {
                fetchTodayPublicClass() //左侧请求广告失败，拉公开课
            } else if (type == THREE_IN_ONE_RIGHT_TOP_AD_POSITION) {
                initRightTop() //右侧顶部没有广告，要补位
            } else if (type == THREE_IN_ONE_RIGHT_BOTTOM_AD_POSITION) {
                initRightBottom() //右侧底部没有广告，要补位制定计划
            }
        })
    }

    private fun adClick(posterBean: PosterBean) {
        PosterManager.instance.handlerPosterClick(context, posterBean)
    }


    /**
     * 拉取展示定的公开课
     */
    private fun fetchTodayPublicClass() {
        // Asks for today's public classes with the SKU id, the value 1 and the user id; the
        // network runs on the io scheduler and the result is handled on the main thread, where the
        // views are touched.
        ThreeInOneHelper.makeRequest()
            .getTodayPublicClass(
                MemberInfoFacade.getSkuId(context).toInt(),
                1,
                UserInfoHelper.getUserId().toInt()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                // A null resInfo makes list null, so sorting and storing are both skipped.
                val list = it.resInfo as ArrayList<PublicClassBean>?
                //根据开始时间排序
                //开始时间相同时，直播中的在最前面（states 1），预约中的在后面（states 0），已结束的最后（states 2）
                list?.sortWith(compareBy({ date -> date.startDate }, { type ->
                    when (type.states) {
                        0 -> 1
                        1 -> 0
                        2 -> 2
                        else -> {
                            -1
                        }
                    }
                }))

                // An empty or null answer keeps whatever list an earlier call stored, so the
                // callback may still show an older class.
                if (!list.isNullOrEmpty()) {
                    todayPublicClassList = list
                }

                // Study records are fetched only after the class list is settled, so the callback
                // sees the stored list.
                fetchStudyRecord() //查询学习记录

            }, {
                it.printStackTrace()
                // A failed class request still runs the study record step, using whatever list was
                // stored before.
                fetchStudyRecord()
            }).isDisposed
    }


    /**
     * 拉取学习记录
     */
    private fun fetchStudyRecord() {

        // The video watch list is read here, before the question-bank request, and handed to the
        // callback with it.
        val list = VideoTransferHelper.getInstance()
            .getVideoWatchInfo(10, MemberInfoFacade.getSkuId(context).toInt())

        // The subject id is looked up from the SKU id; 0 and 10 are passed with the callback that
        // decides the left slot.
        QbankTransferHelper.getInstance().getRecordsData(
            MemberInfoFacade.getTkSubjectId(
                context,
                MemberInfoFacade.getSkuId(context)
            ), 0, 10,
            StudyRecordCallback(list, this)
        )

    }


    /**
     * Holds the video list and the view so the answer of the question-bank request can choose the
     * left-slot card.
     */
    class StudyRecordCallback(
        private val videoWatchRecord: List<UploadBean>?,
        private val view: ThreeInOneView
    ) :
        ResultCallback<List<QuestionRecordEntity>> {
        /**
         * Decides with video records and the class list only; a class takes priority when it is
         * live or starts within ten minutes.
         */
        override fun onError() {
            //题库记录获取失败，只按视频学习记录和公开课判断
            if (videoWatchRecord.isNullOrEmpty()) {
                if (view.todayPublicClassList.isNullOrEmpty()) {
                    view.initLeftNoData() //公开课、学习记录、试听课都不显示，显示文字
                } else {
                    val publicClassBean = view.todayPublicClassList[0]
                    view.initCardPublicClass(publicClassBean)//没有学习记录，显示公开课
                }
            } else {
                if (view.todayPublicClassList.isNullOrEmpty()) {
                    view.initStudyRecord(videoWatchRecord, emptyList()) //没有公开课，就显示视频学习记录
                } else {
                    val publicClassBean = view.todayPublicClassList[0]//有公开课，判断是否直播前10分钟
                    // Joins the formatted start date and startTime into one string and turns it
                    // into a millisecond timestamp for the ten-minute test.
                    val date = DateTimeUtils.date2TimeStamp(
                        DateTimeUtils.getFormatDate(
                            publicClassBean.startDate,
                            "yyyy-MM-dd"
                        ) + " " + publicClassBean.startTime, "yyyy-MM-dd hh:mm"
                    )
                    val timeStamp = date.toLong()
                    val currentTime = System.currentTimeMillis()

                    //有公开课，且直播时间是预约中&在直播10分钟之内，就显示公开课。有公开课，直播时间是直播中，显示公开课
                    if ((publicClassBean.states == 0 && timeStamp - currentTime <= view.tenMin) || publicClassBean.states == 1) {
                        view.initCardPublicClass(publicClassBean)
                    } else {
                        view.initStudyRecord(videoWatchRecord, emptyList())//不在直播时间就显示视频学习记录
                    }
                }
            }


        }

        /**
         * Same choice as onError, but the question-bank records also count as study records.
         */
        override fun onSuccess(qbankRecord: List<QuestionRecordEntity>) {
            // No records of either kind: the slot shows the first class if there is one, otherwise
            // the no-data text; return keeps the code below from running.
            if (qbankRecord.isEmpty()) {
                if (videoWatchRecord.isNullOrEmpty()) {
                    if (view.todayPublicClassList.isNullOrEmpty()) {
                        view.initLeftNoData() //公开课、学习记录、试听课都不显示，显示文字
                        return
                    } else {
                        val publicClassBean = view.todayPublicClassList[0]
                        view.initCardPublicClass(publicClassBean)//没有学习记录，显示公开课
                        return
                    }
                }
            }

            // From here at least one kind of record exists, or the class list decides below.
            if (view.todayPublicClassList.isNullOrEmpty()) {
                view.initStudyRecord(videoWatchRecord, qbankRecord) //没有公开课，就显示学习记录
            } else {
                val publicClassBean = view.todayPublicClassList[0]//有公开课，判断是否直播前10分钟
                val date = DateTimeUtils.date2TimeStamp(
                    DateTimeUtils.getFormatDate(
                        publicClassBean.startDate,
                        "yyyy-MM-dd"
                    ) + " " + publicClassBean.startTime, "yyyy-MM-dd hh:mm"
                )
                val timeStamp = date.toLong()
                val currentTime = System.currentTimeMillis()

                //有公开课，且直播时间是预约中&在直播10分钟之内，就显示公开课。有公开课，直播时间是直播中，显示公开课
                if ((publicClassBean.states == 0 && timeStamp - currentTime <= view.tenMin) || publicClassBean.states == 1) {
                    view.initCardPublicClass(publicClassBean)
                } else {
                    view.initStudyRecord(videoWatchRecord, qbankRecord)//不在直播时间就显示学习记录
                }

            }
        }
    }


    /**
     * 显示学习记录：视频和题库都有时显示较新的一条，只有一项时显示该项
     */
    internal fun initStudyRecord(
        videoWatchRecord: List<UploadBean>? = null,
        qbankRecord: List<QuestionRecordEntity>? = null
    ) {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (studyRecordView == null) {
            studyRecordView = findViewById<ViewStub>(R.id.vs_study_record).inflate()
        }
        studyRecordView?.visibility = VISIBLE
        publicClassView?.visibility = GONE
        newUserWelfareView?.visibility = GONE
        leftNoDataView?.visibility = GONE


        // With one list empty, the other one's first record is shown; with both empty the card is
        // shown without filling its texts.
        if (videoWatchRecord.isNullOrEmpty() || qbankRecord.isNullOrEmpty()) {
            if (videoWatchRecord.isNullOrEmpty() && !qbankRecord.isNullOrEmpty()) { // 只有题库学习记录
                initQbankRecord(qbankRecord[0], studyRecordView)
            } else if (!videoWatchRecord.isNullOrEmpty() && qbankRecord.isNullOrEmpty()) {
                initVideoRecord(videoWatchRecord[0], studyRecordView)
            }
        } else {
            // Both exist: the record with the larger timestamp wins, and on a tie the
            // question-bank record is shown.
            val videoStamp = videoWatchRecord[0].updateTime
            val qbankStamp =
                DateTimeUtils.date2TimeStamp(qbankRecord[0].doTime, "yyyy-MM-dd hh:mm")
            if (videoStamp > qbankStamp.toLong()) {
                initVideoRecord(videoWatchRecord[0], studyRecordView)
            } else {
                initQbankRecord(qbankRecord[0], studyRecordView)
            }
        }
    }

    //题库学习记录
    private fun initQbankRecord(questionRecordEntity: QuestionRecordEntity, studyRecordView: View?) {
        // Fills the study card with the practice title, the type label and the paper type and
        // paper names.
        findViewById<TextView>(R.id.tv_study_card_title).text = "上次练习到"
        findViewById<TextView>(R.id.tv_study_type).text = "题库"
        findViewById<TextView>(R.id.tv_chapter_name).text = questionRecordEntity.paperTypeName
        findViewById<TextView>(R.id.tv_lecture_name).text = questionRecordEntity.paperName

        // Each call replaces the card's click listener, so a click always sends the record shown
        // last, as JSON in a bundle.
        studyRecordView?.setOnClickListener {
            MobclickAgent.onEvent(context, "sy_shy_jxxx_zt")

            val intent = Intent("THREE_IN_ONE_STUDY_RECORD_QBANK")
            val bundle = Bundle()
            bundle.putString(
                "THREE_IN_ONE_VIDEO_QBANK_DATA",
                GsonBuilder().create()
                    .toJson(questionRecordEntity, QuestionRecordEntity::class.java)
            )
            intent.putExtra("THREE_IN_ONE_BUNDLE_NAME", bundle)
            LocalBroadcaster.getInstance(context).sendBroadcast(intent)
        }
    }

    //视频学习记录
    private fun initVideoRecord(uploadBean: UploadBean, studyRecordView: View?) {
        // Same card as the question-bank record, filled with the chapter and lecture names of the
        // watched video.
        findViewById<TextView>(R.id.tv_study_card_title).text = "上次观看到"
        findViewById<TextView>(R.id.tv_study_type).text = "视频"
        findViewById<TextView>(R.id.tv_chapter_name).text = uploadBean.chapterName
        findViewById<TextView>(R.id.tv_lecture_name).text = uploadBean.lectureName

        // Sends the watched video record as JSON under the video key in the shared bundle name.
        studyRecordView?.setOnClickListener {
            MobclickAgent.onEvent(context, "sy_shy_jxxx_kk")

            val intent = Intent("THREE_IN_ONE_STUDY_RECORD_VIDEO")
            val bundle = Bundle()
            bundle.putString(
                "THREE_IN_ONE_VIDEO_WATCH_DATA",
                GsonBuilder().create()
                    .toJson(uploadBean, UploadBean::class.java)
            )
            intent.putExtra("THREE_IN_ONE_BUNDLE_NAME", bundle)
            LocalBroadcaster.getInstance(context).sendBroadcast(intent)
        }
    }


    /**
     * 有最新的公开课去展示公开课
     */
    internal fun initCardPublicClass(publicClassBean: PublicClassBean) {
        // Inflated once like the other left-slot stubs, then shown while the other three left
        // views are hidden.
        if (publicClassView == null) {
            publicClassView = findViewById<ViewStub>(R.id.vs_public_class).inflate()
        }
        publicClassView?.visibility = VISIBLE
        newUserWelfareView?.visibility = GONE
        studyRecordView?.visibility = GONE
        leftNoDataView?.visibility = GONE
        findViewById<TextView>(R.id.tv_public_class_period).text =
            publicClassBean.startTime + "-" + publicClassBean.endTime
        findViewById<SimpleDraweeView>(R.id.iv_teacher_avatar).setImageURI(
            PicUrlHelper2.getPicUrl(
                publicClassBean.teacherOriImg)
        )

        // The red packet animation plays only when redpackNotice is 1 and the class has not ended;
        // otherwise it is hidden.
        if (publicClassBean.redpackNotice == 1 && publicClassBean.states != 2) { //是否有红包可领取
            findViewById<LottieAnimationView>(R.id.iv_red_packet).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.iv_red_packet).setImageAssetsFolder("img/images")
            findViewById<LottieAnimationView>(R.id.iv_red_packet).setAnimation("img/red_packet.json")
            // Plays forward and back forever; the images come from the img/images assets folder.
            findViewById<LottieAnimationView>(R.id.iv_red_packet).repeatMode = LottieDrawable.REVERSE
            findViewById<LottieAnimationView>(R.id.iv_red_packet).repeatCount = LottieDrawable.INFINITE
            findViewById<LottieAnimationView>(R.id.iv_red_packet).playAnimation()
        } else {
            findViewById<LottieAnimationView>(R.id.iv_red_packet).visibility = View.GONE
        }


        //title
        findViewById<TextView>(R.id.tv_public_class_title).text = publicClassBean.title
        //state 0 预约中，1直播中，2已结束

        when (publicClassBean.states) {
            // states drives the status icon, colour and label; an unknown value leaves them as
            // they were.
            0 -> {
                findViewById<SimpleDraweeView>(R.id.iv_public_class_status_icon).setImageResource(R.drawable.three_in_one_ic_status_clock)
                findViewById<TextView>(R.id.tv_public_class_status).setTextColor(resources.getColor(R.color.public_class_text_state_not_start_color))
                findViewById<TextView>(R.id.tv_public_class_status).text = "预约中"
                // For a booked class, state 1 switches the button text to the already-booked
                // label.
                if (publicClassBean.state == 1) {
                    findViewById<TextView>(R.id.tv_public_class_action).text = "已预约"
                } else {
                    findViewById<TextView>(R.id.tv_public_class_action).text = "预约"
                }
            }
            1 -> {
                // Holds the view id of the status icon, used both as the Glide target and to find
                // the view.
                val imageUrl = R.id.iv_public_class_status_icon
                Glide.with(findViewById<SimpleDraweeView>(imageUrl))
                    .asGif()
                    .load(R.drawable.three_in_one_live)
                    .into(findViewById<SimpleDraweeView>(imageUrl))
                findViewById<TextView>(R.id.tv_public_class_status).setTextColor(
                    resources.getColor(
                        R.color.public_class_text_state_living_color))
                findViewById<TextView>(R.id.tv_public_class_status).text = "直播中"
                findViewById<TextView>(R.id.tv_public_class_action).text = "上课"
            }
            2 -> {
                findViewById<SimpleDraweeView>(R.id.iv_public_class_status_icon).setImageResource(R.drawable.three_in_one_ic_status_end)
                findViewById<TextView>(R.id.tv_public_class_status).setTextColor(resources.getColor(R.color.public_class_text_state_finish_color))
                findViewById<TextView>(R.id.tv_public_class_status).text = "已结束"
                findViewById<TextView>(R.id.tv_public_class_action).text = "回放"
            }
            else -> {
            }
        }

        // The action button and the whole card send different broadcast actions with the same JSON
        // extra, so receivers can tell a button tap from a card tap.
        findViewById<TextView>(R.id.tv_public_class_action)
            .setOnClickListener {
                val intent = Intent("THREE_IN_ONE_PUBLIC_CLASS_JUMP")
                val bundle = Bundle()
                bundle.putString(
                    "THREE_IN_ONE_PUBLIC_CLASS_DATA",
                    GsonBuilder().create()
                        .toJson(publicClassBean, PublicClassBean::class.java)
                )
                intent.putExtra("THREE_IN_ONE_BUNDLE_NAME", bundle)
                LocalBroadcaster.getInstance(context).sendBroadcast(intent)
            }


        // The card click first logs an analytics event that depends on the class state.
        publicClassView?.setOnClickListener {
            umengEvent(publicClassBean)

            val intent = Intent("THREE_IN_ONE_PUBLIC_CLASS_CARD")
            val bundle = Bundle()
            bundle.putString(
                "THREE_IN_ONE_PUBLIC_CLASS_DATA",
                GsonBuilder().create()
                    .toJson(publicClassBean, PublicClassBean::class.java)
            )
            intent.putExtra("THREE_IN_ONE_BUNDLE_NAME", bundle)
            LocalBroadcaster.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * One analytics event id per class state; other state values log nothing.
     */
    private fun umengEvent(publicClassBean: PublicClassBean) {
        when (publicClassBean.states) {
            0 -> {
                MobclickAgent.onEvent(context, "sy_shy_zbk_yy")
            }
            1 -> {
                MobclickAgent.onEvent(context, "sy_shy_zbk_sk")
            }
            2 -> {
                MobclickAgent.onEvent(context, "sy_shy_zbk_hf")
            }
        }
    }


    /**
     * 左侧没有可展示的内容，显示文字
     */
    internal fun initLeftNoData() {
        // Fallback when there is no class and no study record; its click sends a broadcast with no
        // extras.
        if (leftNoDataView == null) {
            leftNoDataView = findViewById<ViewStub>(R.id.vs_no_data).inflate()
        }
        leftNoDataView?.visibility = VISIBLE
        publicClassView?.visibility = GONE
        newUserWelfareView?.visibility = GONE
        studyRecordView?.visibility = GONE

        leftNoDataView?.setOnClickListener {
            val intent = Intent("THREE_IN_ONE_LEFT_NO_DATA")
            LocalBroadcaster.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * 新人福利
     */
    private fun initNewUserWelfare() {
        // Shown only on the logged-out path and hides the other three left views.
        if (newUserWelfareView == null) {
            newUserWelfareView = findViewById<ViewStub>(R.id.vs_new_user_welfare).inflate()
        }
        newUserWelfareView?.visibility = VISIBLE
        studyRecordView?.visibility = GONE
        publicClassView?.visibility = GONE
        leftNoDataView?.visibility = GONE

        //备考中的人数
        ThreeInOneHelper.makeUnifyApi().personNum
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The counter animates only when the count is not 0.
                if (it.resInfo == null || it.resInfo!!.prepareForExamNum != 0) { //数字不为0才显示
                    findViewById<RiseNumberTextView>(R.id.tv_number).withNumber(it.resInfo?.prepareForExamNum!!).start()
                }
            }, {
                it.printStackTrace()
            }).isDisposed

        newUserWelfareView?.setOnClickListener {
            MobclickAgent.onEvent(context, "sy_shy_xrfl")
            val intent = Intent("THREE_IN_ONE_NEW_USER_WELFARE")
            LocalBroadcaster.getInstance(context).sendBroadcast(intent)
        }
    }


    /**
     * 右侧底部（AI制定计划）
     */
    @SuppressLint("SetTextI18n")
    private fun initRightBottom() {
        // Plan card for the right-bottom slot; it is only made visible here and never hidden in
        // this code.
        if (customPlanView == null) {
            customPlanView = findViewById<ViewStub>(R.id.vs_custom_plan).inflate()
        }
        customPlanView?.visibility = VISIBLE

        //制定计划的人数
        ThreeInOneHelper.makeUnifyApi().personNum
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The participant count text is set only when the count is not 0, so the layout's
                // default text stays otherwise.
                if (it.resInfo == null || it.resInfo!!.developStudyPlanNum != 0) { //数字不为0才显示
                    findViewById<TextView>(R.id.tv_custom_plan_num).text =
                        "${it.resInfo?.developStudyPlanNum}人参与"
                }
            }, {
                it.printStackTrace()
            }).isDisposed

        // Login is checked again at click time, so a user who logged in after the card was built
        // goes to the mini program instead of the login action.
        customPlanView?.setOnClickListener {
            MobclickAgent.onEvent(context, "sy_shy_AI")
            val intent: Intent
            if (UserInfoHelper.isLogin()) {
                WxMiniHelper.jumpCareWxMini(context)
                intent = Intent("THREE_IN_ONE_JUMP_MINI_PROGRAM_ACTION") //跳微信小程序
            } else {
                intent = Intent("THREE_IN_ONE_LOGIN_ACTION") //未登录，去登录
            }
            LocalBroadcaster.getInstance(context).sendBroadcast(intent)
        }
    }


    /**
     * 右侧顶部卡片
     */
    private fun initRightTop() {
        // Inflated once, then its embedded card is told to reload its own data on every call.
        if (rightTopCardView == null) {
            rightTopCardView = findViewById<ViewStub>(R.id.vs_right_top).inflate()
        }
        rightTopCardView?.visibility = VISIBLE

        findViewById<ThreeInOneDYCardView>(R.id.v_dy_card).refreshData()
    }


    /**
     * The ad positions are read from ThreeInOneInitHelper once, when the class is first loaded, so
     * its callback must be set before the first ThreeInOneView is made; later changes are not
     * picked up.
     */
    companion object {
        private var THREE_IN_ONE_LEFT_AD_POSITION = 0
        private var THREE_IN_ONE_RIGHT_TOP_AD_POSITION = 0
        private var THREE_IN_ONE_RIGHT_BOTTOM_AD_POSITION = 0

        init {
            THREE_IN_ONE_LEFT_AD_POSITION =
                ThreeInOneInitHelper.instance.threeInOneInitCallBack.leftAdPosition
            THREE_IN_ONE_RIGHT_TOP_AD_POSITION =
                ThreeInOneInitHelper.instance.threeInOneInitCallBack.rightTopAdPosition
            THREE_IN_ONE_RIGHT_BOTTOM_AD_POSITION =
                ThreeInOneInitHelper.instance.threeInOneInitCallBack.rightBottomAdPosition
        }
    }

    /**
     * Re-runs only the left-slot chain, and only for a logged-in user; ads are not requested
     * again.
     */
    fun publicClassRefresh() {
        if (UserInfoHelper.isLogin()) {
            fetchTodayPublicClass()
        }
    }

    /**
     * Full reload of all three slots, the same path the constructors take.
     */
    fun refresh() {
        adapterView()
    }

    /**
     * 不刷新右侧顶部
     */
    fun refreshWithoutRightTop() {
        // Same as adapterView except that the right-top slot keeps its current ad or card.
        if (UserInfoHelper.isLogin()) {
            fetchAd(THREE_IN_ONE_LEFT_AD_POSITION)
            fetchAd(THREE_IN_ONE_RIGHT_BOTTOM_AD_POSITION)
        } else {
            val ivAdLeft = findViewById<ImageView>(R.id.iv_ad_left)
            if (ivAdLeft.visibility == VISIBLE) ivAdLeft.visibility = GONE
            val ivAdRightBottom = findViewById<ImageView>(R.id.iv_ad_right_bottom)
            if (ivAdRightBottom.visibility == VISIBLE) ivAdRightBottom.visibility = GONE
            initNewUserWelfare()
            initRightBottom() //拉制定计划人数
        }
    }
}
