/*
 * Shows a bottom sheet that pages through recommended courses kept in a static companion list, one
 * item at a time. A caller first runs fetchData, which may collect the user's owned class ids,
 * then requests the goods list; SuccessConsumer or ErrorConsumer fill or empty suggestData and
 * report through LoadCallback. show does nothing while that list is empty, so an item at index 0
 * exists once the sheet opens. onViewCreated builds the PayViewModel before the buttons are wired,
 * and onResume renders the current item, first refreshing purchased flags when filtering is off.
 * The buttons then open the class, claim a free course in place or broadcast a request for the
 * detail page.
 */
package com.android.duia.courses.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.android.duia.courses.R
import com.android.duia.courses.model.BroadCastEvent
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.model.Result
import com.android.duia.courses.net.CourseHelper
import com.android.duia.courses.uitls.CourseUtils
import com.android.duia.courses.viewmodel.PayViewModel
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import com.umeng.analytics.MobclickAgent as AnalyticsHelper
import unnamed.LocalBroadcaster
import unnamed.MemberInfoFacade
import unnamed.PicUrlHelper

/**
 * The sheet holds no data of its own apart from the current index and the view model; every item
 * it shows comes from the shared companion list.
 */
class HalfScreenNotifyFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * When true, fetchData drops classes the user already has before they reach suggestData
         * and onResume renders at once; when false, onResume fetches the class list again and sets
         * each item's purchased flag instead.
         */
        var purchasedFiltered = false

        /**
         * Shared by every instance and written by SuccessConsumer and ErrorConsumer; show, render
         * and the click handlers all index into it, and onDestroy empties it unless the activity
         * is changing configuration.
         */
        val suggestData = ArrayList<GoodsBean>()
    }

    /**
     * Index into suggestData of the item on screen; it starts at 0, only the next button raises
     * it, and nothing lowers it.
     */
    private var currentIndex = 0

    /**
     * Reports how the goods request ended; success is reported even when the list ends up empty,
     * in which case show does nothing.
     */
    interface LoadCallback {
        fun success()
        fun failure()
    }

    /**
     * Wires the next, close and pay buttons and observes pay results; it reads payViewModel, so
     * onViewCreated must assign that before calling this.
     */
    private fun initAction() {
        // onclick next
        requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_notify_next)
            .setOnClickListener {
                // Stops at the last item instead of wrapping: with three items the index goes 0,
                // 1, 2, and a further tap only shows the toast.
                if (currentIndex < suggestData.size - 1) {
                    // The index is raised before it is read, so the newly selected item is the one
                    // rendered.
                    render(suggestData[++currentIndex])
                } else {
                    Toast.makeText(
                        requireContext(),
                        "暂时没有了~", Toast.LENGTH_SHORT
                    ).show()
                }
                // The event is logged on every tap, including one that only shows the toast.
                AnalyticsHelper.onEvent(this.context, "Course_next_button")
            }

        // onclick close
        requireView().findViewById<ImageView>(R.id.ssx_course_iv_dialog_close)
            .setOnClickListener { dismiss() }

        // onclick goto pay
        requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_notify_jump2pay)
            .setOnClickListener {
                // An item the user already has opens the class, and no purchase flow runs.
                if (suggestData[currentIndex].purchased) {
                    go2ClassStudy(suggestData[currentIndex])
                    dismiss()
                    AnalyticsHelper.onEvent(this.context, "Start_lesson_button")
                    return@setOnClickListener
                }
                AnalyticsHelper.onEvent(this.context, "Course_confirm_purchase_button")
                // 处理免费领取的逻辑
                if (suggestData[currentIndex].charge == 0 &&
                    suggestData[currentIndex].activityType == 7 &&
                    suggestData[currentIndex].startDate < System.currentTimeMillis() &&
                    suggestData[currentIndex].activityStatus == 2
                ) {
                    // While an earlier claim is still running, further taps are ignored, so a
                    // double tap sends a single request.
                    if ((payViewModel.disposable != null) && !payViewModel.disposable!!.isDisposed)
                        return@setOnClickListener

                    // Both buttons stay disabled until payStatus reports back, so currentIndex
                    // cannot move while the claim runs, and the result is applied to the item that
                    // was claimed.
                    requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_notify_jump2pay)
                        .isEnabled = false
                    requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_notify_next)
                        .isEnabled = false
                    payViewModel.payDirectly(
                        suggestData[currentIndex].id
                    )

                    // The consult event goes out as soon as the request starts, whatever its
                    // result turns out to be.
                    sendConsultEvent(BroadCastEvent.CourseConsultEvent.HALF_FREE)
                    return@setOnClickListener
                }

                // Asks a local receiver to open the pay detail page for this item id; the sheet
                // itself stays open.
                val intent = Intent("COURSE_ACTION")
                val bundle = Bundle()

                bundle.putInt("COURSE_JUMP_DETAIL", suggestData[currentIndex].id)
                bundle.putBoolean("COURSE_TYPE", true)
                bundle.putInt("COURSE_EVENT_TYPE", BroadCastEvent.CourseEventType.PAY_DETAIL.type)
                intent.putExtra("COURSE_BUNDLE_NAME", bundle)
                // With no context attached, nothing is sent, but the consult event below is still
                // attempted.
                context?.let { LocalBroadcaster.getInstance(it).sendBroadcast(intent) }
                sendConsultEvent(BroadCastEvent.CourseConsultEvent.HALF_PAY)
            }
        // Bound to the view lifecycle so no update reaches a destroyed view; the buttons are
        // enabled again for any result before it is checked.
        payViewModel.payStatus.observe(this.viewLifecycleOwner, { t ->
            val btnPay =
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_notify_jump2pay)
            btnPay.isEnabled = true
            requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_notify_next).isEnabled =
                true
            when (t.result) {
                Result.SUCCESS -> {
                    Toast.makeText(
                        context,
                        "报名成功!", Toast.LENGTH_SHORT
                    ).show()
                    // The index cannot have changed during the request, so the item marked here is
                    // the one claimed, and the next tap on the same button goes to the class.
                    suggestData[currentIndex].purchased = true
                    val btnText =
                        requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_notify_jump2pay)
                    btnText.text = "进班学习"
                }
                else -> {
                    // Any result other than success shows the message that came with the status.
                    Toast.makeText(
                        context,
                        t.message, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    /**
     * Fills every widget from one item; at indexes other than the last it leaves the next and
     * close buttons as they are, which onResume sets beforehand.
     */
    @SuppressLint("SetTextI18n")
    private fun render(bean: GoodsBean) {
        // At the last index there is nothing to page to, so next is hidden and close is shown in
        // its place.
        if (currentIndex == suggestData.size - 1) {
            requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_notify_next).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.ssx_course_iv_dialog_close).visibility =
                View.VISIBLE
        }
        // Picks the tag image from the course type: type 0 with classCourseType 17 gets the qbank
        // tag and hides the status line, other type 0 items get the system class tag, type 1 gets
        // the special tag, and any other type gets no tag.
        when (bean.courseType) {
            0 -> {
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_status).visibility =
                    View.VISIBLE

                if (bean.classCourseType == 17) {
                    requireView().findViewById<ImageView>(R.id.ssx_course_iv_dialog_tag).apply {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ssx_course_ic_qbankvip_course)
                    }
                    requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_status).apply {
                        visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<ImageView>(R.id.ssx_course_iv_dialog_tag).apply {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ssx_course_ic_system_class)
                    }
                }
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_status).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ssx_course_iv_dialog_tag).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ssx_course_ic_special_course)
                }
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.ssx_course_iv_dialog_tag).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_status).visibility =
                    View.VISIBLE
            }
        }
        // 标题
        requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_center_title).text =
            "《${bean.name}》"

        // The item name appears twice: once in the centre title with the book-title marks and once
        // as the plain title.
        requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_title).text = bean.name

        // 报名人数
        requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_subscribe_num).text =
            "${bean.respStuNum} 人购买"

        // 现价
        requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_price_real).text =
            if (bean.costPrice - bean.costPrice.toInt() == 0f)
                "¥" + bean.costPrice.toInt()
            else
                "¥" + bean.costPrice

        // 原价
        val pricePre = if (bean.realPrice - bean.realPrice.toInt() == 0f)
            "¥" + bean.realPrice.toInt()
        else
            "¥" + bean.realPrice

        // Both prices drop the fraction when they are whole, so 99.0f prints as ¥99 and 99.5f as
        // ¥99.5; the original price is then struck through along its whole length.
        val spannableString = SpannableStringBuilder(pricePre)
        //对指定字符串设置删除线
        val strikethroughSpan = StrikethroughSpan()

        // The original price is shown only when it differs from the current price, since a
        // struck-through copy of the same figure would say nothing.
        if (bean.costPrice == bean.realPrice) {
            requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_price).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_price).visibility =
                View.VISIBLE
        }

        // The label checks only the purchased flag and costPrice, while the click handler decides
        // using charge and the activity fields, so the label and the action can disagree for one
        // item.
        if (bean.purchased) {
            requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_notify_jump2pay).text =
                "进班学习"
        } else {
            if (bean.costPrice == 0f) {
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_notify_jump2pay).text =
                    "免费领取"
            } else {
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_notify_jump2pay).text =
                    "查看详情"
            }
        }
        // The span covers from 0 to the end of the text, so every character of the original price
        // is struck through.
        spannableString.setSpan(
            strikethroughSpan, 0, pricePre.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_price).text =
            spannableString
        // classStart is compared with the current time in epoch milliseconds, so a class that
        // starts later shows its batch and start date, and any other class shows as in progress.
        val leftTime = bean.classStart
        if (System.currentTimeMillis() < leftTime) {
            val calendar = Calendar.getInstance()
            val date = Date(bean.classStart)
            calendar.time = date
            // Each number is padded to two digits, and Calendar.MONTH counts from 0, so 1 is
            // added: batch 5 starting on 7 March prints as 第05期即将开课，03月07日, using the default time
            // zone.
            val issue = if (bean.enrollNum >= 10)
                bean.enrollNum
            else
                "0${bean.enrollNum}"
            val month = if (calendar[Calendar.MONTH] + 1 >= 10)
                calendar[Calendar.MONTH] + 1
            else
                "0${calendar[Calendar.MONTH] + 1}"
            val day = if (calendar[Calendar.DAY_OF_MONTH] >= 10)
                calendar[Calendar.DAY_OF_MONTH]
            else
                "0${calendar[Calendar.DAY_OF_MONTH]}"
            requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_status).text =
                "第${issue}期即将开课，${month}月${day}日"
        } else {
            requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_status).text =
                "课程进行中"
        }

        // A null teacher list is replaced with an empty one on the item itself, so the size check
        // below works and later renders see an empty list.
        if (bean.teacherList == null)
            bean.teacherList = ArrayList<GoodsBean.TeacherList>()

        // Up to three teachers are shown; with more than three only the first three appear, and a
        // null nickName falls back to the default label.
        when (bean.teacherList.size) {
            0 -> {
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name1).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name2).visibility =
                    View.GONE
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar).visibility =
                    View.GONE
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar1).visibility =
                    View.GONE
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar2).visibility =
                    View.GONE
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name).text =
                    bean.teacherList[0].nickName ?: "学途老师"
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name1).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name2).visibility =
                    View.GONE
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar).visibility =
                    View.VISIBLE
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar1).visibility =
                    View.GONE
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar2).visibility =
                    View.GONE

                // The avatar address is built by PicUrlHelper from the teacher's smallImg field.
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar)
                    .setImageURI(PicUrlHelper.getPicUrl(bean.teacherList[0].smallImg))
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name).text =
                    bean.teacherList[0].nickName ?: "学途老师"
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name1).text =
                    bean.teacherList[1].nickName ?: "学途老师"
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name1).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name2).visibility =
                    View.GONE

                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar).visibility =
                    View.VISIBLE
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar1).visibility =
                    View.VISIBLE
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar2).visibility =
                    View.GONE

                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar)
                    .setImageURI(PicUrlHelper.getPicUrl(bean.teacherList[0].smallImg))
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar1)
                    .setImageURI(PicUrlHelper.getPicUrl(bean.teacherList[1].smallImg))
            }
            else -> {
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name).text =
                    bean.teacherList[0].nickName ?: "学途老师"
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name1).text =
                    bean.teacherList[1].nickName ?: "学途老师"
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name2).text =
                    bean.teacherList[2].nickName ?: "学途老师"
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name1).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_teacher_name2).visibility =
                    View.VISIBLE

                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar).visibility =
                    View.VISIBLE
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar1).visibility =
                    View.VISIBLE
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar2).visibility =
                    View.VISIBLE


                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar)
                    .setImageURI(PicUrlHelper.getPicUrl(bean.teacherList[0].smallImg))
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar1)
                    .setImageURI(PicUrlHelper.getPicUrl(bean.teacherList[1].smallImg))
                requireView().findViewById<SimpleDraweeView>(R.id.ssx_course_iv_dialog_teacher_avatar2)
                    .setImageURI(PicUrlHelper.getPicUrl(bean.teacherList[2].smallImg))
            }
        }
    }

    /**
     * Closes the sheet first, then loads the user's class list again; only if that list contains
     * this item's classTypeId does it open anything, and a failed load does nothing at all.
     */
    private fun go2ClassStudy(data: GoodsBean) {
        dismiss()

        context?.let { context ->
            AiClassFrameHelper.getClassListByNet(object : MVPModelCallbacks<Any> {
                override fun onSuccess(t: Any?) {
                    AiClassFrameHelper.getClassList()
                        ?.apply {
                            // A set is built from the list for the contains check. The class to
                            // open is then looked up by its position in the list itself.
                            val skuList = map { it.classTypeId }
                                .toSet()
                            // The set answers whether the class is owned; when it is not, the
                            // method ends with the sheet already closed and nothing opened.
                            if (skuList.contains(data.classTypeId)) {
                                // Items with classCourseType 17 are opened through a VIPQBANK
                                // broadcast carrying the member's sku id rather than the class
                                // screen.
                                if (data.classCourseType == 17) {
                                    val intent = Intent("COURSE_ACTION")
                                    val bundle = Bundle()
                                    bundle.putInt(
                                        "COURSE_CLASS_SKUID",
                                        MemberInfoFacade.getSkuId(context).toInt()
                                    )
                                    bundle.putInt(
                                        "COURSE_EVENT_TYPE",
                                        BroadCastEvent.CourseEventType.VIPQBANK.type
                                    )
                                    intent.putExtra("COURSE_BUNDLE_NAME", bundle)

                                    LocalBroadcaster.getInstance(context).sendBroadcast(intent)
                                } else {
                                    // indexOfFirst cannot return -1 here, because the set check
                                    // above already found a matching classTypeId in this same
                                    // list.
                                    AiClassFrameHelper.jumpAiClassActivity(
                                        context,
                                        this[indexOfFirst { it.classTypeId == data.classTypeId }]
                                    )
                                    val i = Intent("COURSE_GO_STUDY_ACTION")
                                    LocalBroadcaster.getInstance(context).sendBroadcast(i)
                                    // The delay comes from a string resource parsed as a Long, so
                                    // that resource must hold digits only or this call throws.
                                    CourseUtils.sendBroadCastToApp(
                                        context,
                                        context.resources.getString(R.string.post_delay_millisecond_lp).toLong(),
                                        "COURSE_STUDY_IN_CLASS_LP_ACTION"
                                    )
                                }
                            }
                        }


                }

                // Both failure callbacks are empty, so a failed load leaves the user with the
                // sheet closed and no message.
                override fun onException(message: BaseModel<*>?) {
                }

                override fun onError(e: Throwable?) {
                }
            })
        }
    }

    /**
     * Tells a local receiver which consult event happened; the event type is stored under a key
     * with the same name as the action.
     */
    private fun sendConsultEvent(event: BroadCastEvent.CourseConsultEvent) {
        val intent = Intent("COURSE_CONSULT_ACTION")

        val bundle = Bundle()
        bundle.putInt("COURSE_CONSULT_ACTION", event.type)
        intent.putExtra("COURSE_BUNDLE_NAME", bundle)
        context?.let {
            LocalBroadcaster.getInstance(it)
                .sendBroadcast(intent)
        }
    }

    /**
     * Every close is logged, including those made by go2ClassStudy and the pay button, not only
     * taps on the close icon.
     */
    override fun dismiss() {
        super.dismiss()
        AnalyticsHelper.onEvent(this.context, "Course_close_the_pop_up")
    }

    /**
     * Assigned in onViewCreated, before initAction uses it, and scoped to this fragment.
     */
    private lateinit var payViewModel: PayViewModel
    /**
     * Touches only static state and callbacks, so it can run before the sheet is shown. With
     * filtering on, it first gathers the ids of classes the user has; a failed or null class list
     * passes null, which means no item is filtered out.
     */
    fun fetchData(callback: LoadCallback? = null) {
        if (purchasedFiltered) {
            AiClassFrameHelper.getClassListByNet(object : MVPModelCallbacks<Any> {
                override fun onSuccess(t: Any?) {
                    AiClassFrameHelper.getClassList()
                        ?.filter {
                            // A class counts as already owned when its courseType is 1 or its
                            // classCourseType is 17, the same rule onResume uses.
                            it.courseType == 1 || it.classCourseType == 17
                        }
                        ?.map {
                            it.classTypeId
                        }
                        ?.toSet()?.let {
                            getSpecialClasses(it, callback)
                        } ?: getSpecialClasses(null, callback)
                }

                override fun onException(message: BaseModel<*>?) {
                    getSpecialClasses(null, callback)
                }

                override fun onError(e: Throwable?) {
                    getSpecialClasses(null, callback)
                }
            })
        } else {
            getSpecialClasses(null, callback)
        }
    }

    /**
     * Requests goods of type 1 for the member's sku id on an io thread and hands the result to the
     * consumers on the main thread, where suggestData is written.
     */
    private fun getSpecialClasses(
        purchasedSet: Set<Int>?,
        callback: LoadCallback?
    ) {
        val disposable = CourseHelper.makeRequest()
            .getGoodsListByType(
                MemberInfoFacade.getSkuId(context)
                    .toInt(), 1
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SuccessConsumer(purchasedSet, callback), ErrorConsumer(callback))
        disposable.isDisposed
    }

    /**
     * With an empty list the sheet is never added, which is what lets onResume and render index
     * suggestData without checking it.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (suggestData.isNotEmpty()) super.show(manager, tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ssx_course_fragment_half_screen_notify, container)
    }

    /**
     * The style has to be set here, before the dialog is created, for the bottom sheet to use the
     * custom theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * Runs on every resume, so returning to the sheet renders the current item again and, without
     * filtering, refreshes purchased flags from the network.
     */
    override fun onResume() {
        super.onResume()

        // With a single item, next is hidden and close is shown; otherwise next is shown and close
        // stays hidden until render reaches the last item.
        if (suggestData.size == 1) {
            requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_notify_next).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.ssx_course_iv_dialog_close).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.ssx_course_tv_dialog_notify_next).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ssx_course_iv_dialog_close).visibility =
                View.GONE
        }

        // With filtering on, the list already excludes owned classes, so no class list fetch is
        // needed before rendering.
        if (purchasedFiltered) {
            render(suggestData[currentIndex])
        } else {
            AiClassFrameHelper.getClassListByNet(object : MVPModelCallbacks<Any> {
                override fun onSuccess(t: Any?) {

                    AiClassFrameHelper.getClassList()
                        ?.filter {
                            it.courseType == 1 || it.classCourseType == 17
                        }
                        ?.map {
                            it.classTypeId
                        }?.let { classTypeIds ->
                            val classSet = classTypeIds.toSet()
                            // Each flag is overwritten from the class list, so an item claimed in
                            // this sheet stays purchased only if the refreshed list already
                            // contains its classTypeId.
                            suggestData.forEach {
                                it.purchased = classSet.contains(it.classTypeId)
                            }
                        }

                    // All three callbacks render, so a failed lookup still shows the item with its
                    // current flags.
                    renderCurrent()
                }


                override fun onException(message: BaseModel<*>?) {
                    renderCurrent()
                }

                override fun onError(e: Throwable?) {
                    renderCurrent()
                }
            })
        }
    }

    private fun renderCurrent() {
        // The request may return after the sheet is closed and its view is gone.
        if (view == null) return
        render(suggestData[currentIndex])
    }

    override fun onStart() {
        super.onStart()
        // A dim amount of 0 keeps the screen behind the sheet undimmed.
        this.dialog?.window?.setDimAmount(0.0f) //设置灰度(0.0f为无灰，1.0f为全灰)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the shared list is cleared here; purchasedFiltered keeps its value for the next
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The list is static, so it has to be cleared here or stale items would reach the next
        // instance. A configuration change keeps it for the restored sheet.
        if (activity?.isChangingConfigurations != true) suggestData.clear()
    }

    /**
     * The view model must be created before initAction, which reads it to observe pay status.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        payViewModel =
            ViewModelProvider(this).get(PayViewModel::class.java)
        initAction()
    }
}
