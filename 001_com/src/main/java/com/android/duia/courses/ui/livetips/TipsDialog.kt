/*
 * Shows a live-class notice as a non-modal card pinned to the top of the screen, filled from the
 * bean passed in by show, which hides itself after five seconds or on an upward swipe. The
 * companion show packs the bean into the arguments, show starts the main-looper handler and its
 * dismiss timer, and onViewCreated reads the bean back to fill the card. Tapping the card opens
 * the live room, after first closing a RecordActivity on top if there is one. EventBus gets
 * StateHolder(1) when the card is shown and StateHolder(2) when it is dismissed.
 */
package com.android.duia.courses.ui.livetips

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.duia.courses.R
import com.android.duia.courses.model.PublicClassBean
import com.bumptech.glide.Glide
import com.evdanix.library.duia_utils.ScreenUtil
import com.umeng.analytics.MobclickAgent

import duia.living.sdk.record.play.view.RecordActivity

import java.util.Locale

import org.greenrobot.eventbus.EventBus

import unnamed.AppActivityManager as ActivityManager
import unnamed.PublicClassLivingJumper
import unnamed.ShadowDrawableHelper
import unnamed.StateHolder
import unnamed.SwipeTouchListener

/**
 * Each instance keeps its handler, bean and tap flag across repeated show calls; the handler is
 * dropped only after a deferred jump has run.
 */
class TipsDialog : DialogFragment() {

    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var handler: Handler? = null
    private var liveBean: PublicClassBean? = null
    /**
     * Set just before the tap handler calls dismiss, so a dismiss listener that calls isClick can
     * tell a tap from a timeout or swipe.
     */
    private var clicked = false

    companion object {
        /**
         * Stores the bean under "data", the key onViewCreated reads back; the bean must be
         * Serializable for the bundle.
         */
        private fun newInstance(bean: PublicClassBean): TipsDialog {
            val args = Bundle()
            args.putSerializable("data", bean)

            val livePushDialogFragment = TipsDialog()
            livePushDialogFragment.arguments = args

            return livePushDialogFragment
        }

        /**
         * The tag is the class's simple name, so every card shown through here shares one tag.
         */
        fun show(manager: FragmentManager, bean: PublicClassBean): TipsDialog {
            val f = TipsDialog.newInstance(bean)
            val tag = f.javaClass.simpleName
            f.show(manager, tag)

            return f
        }
    }

    /**
     * Sizes the card to 96dp high at full width, with 156dp side margins and a 22dp top gap in
     * landscape, or 13dp sides and no top gap in portrait; any other orientation leaves the
     * inflated layout as it is.
     */
    private fun orientation() {
        var params: FrameLayout.LayoutParams?
        when(resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                params = FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dip2px(context, 96.0f))
                params.marginStart = ScreenUtil.dip2px(context, 156.0f)
                params.marginEnd = ScreenUtil.dip2px(context, 156.0f)
                params.topMargin = ScreenUtil.dip2px(context, 22.0f)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dip2px(context, 96.0f))
                params.marginStart = ScreenUtil.dip2px(context, 13f)
                params.marginEnd = ScreenUtil.dip2px(context, 13f)
                params.topMargin = ScreenUtil.dip2px(context, 0f)
            }
            else -> {
                params = null
            }
        }
        // Only a known orientation replaces the card's layout params.
        if (params != null) {
            val tips = requireView().findViewById<ConstraintLayout>(R.id.cl_home_live_tips)
            tips.layoutParams = params
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Runs before the view is inflated, because requestFeature has to come before the dialog
        // gets its content.
        val window = dialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        // Outside touches never cancel the card; with the flag set in onStart they reach the
        // screen behind it.
        dialog!!.setCanceledOnTouchOutside(false)
        // The listener returns false, so the dialog's own key handling still runs and back still
        // dismisses.
        dialog!!.setOnKeyListener(PassThroughKeyListener)
        return inflater.inflate(R.layout.ssx_public_class_live_tips, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the auto-dismiss message is removed: a pending message 2 must still fire after the
     * dismiss that the tap handler triggers right after queuing it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        handler?.removeMessages(1)
        EventBus.getDefault().post(StateHolder(2))
        dismissListener?.onDismiss(dialog)
    }

    /**
     * Window attributes are set here and not in onCreateView, since the dialog applies its window
     * layout when it starts.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        params.windowAnimations = R.style.TipsDialogAnimation
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.TOP
        // Assigning flags replaces all existing window flags with FLAG_NOT_TOUCH_MODAL, letting
        // touches outside the card go to the activity below.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orientation()
        // The cast needs the "data" argument set by newInstance; a missing argument is not turned
        // into null here.
        liveBean = arguments?.getSerializable("data") as PublicClassBean
        val radius = ScreenUtil.dip2px(context, 8.0f)
        ShadowDrawableHelper.setShadowDrawable(
            requireView().findViewById(R.id.cl_home_live_tips),
            Color.parseColor("#ffffff"),
            radius,
            Color.parseColor("#294C605F"),
            8,
            0,
            2)

        val ivLiveTag = requireView().findViewById<ImageView>(R.id.iv_live_tag)
        if (ivLiveTag != null) {
            val drawable = R.drawable.ssx_public_class_living_white
            Glide.with(ivLiveTag).asGif().load(drawable).into(ivLiveTag)
        }
        val ivRedPackage = requireView().findViewById<LottieAnimationView>(R.id.iv_red_package)
        if (ivRedPackage != null) {
            // Only redpackNotice equal to 1 shows the looping red-packet animation; any other
            // value, or a null bean, hides the view.
            when {
                liveBean?.redpackNotice == 1 -> {
                    ivRedPackage.visibility = View.VISIBLE
                    ivRedPackage.imageAssetsFolder = "img/images"
                    ivRedPackage.setAnimation("img/tips_live_red_package.json")
                    // REVERSE with INFINITE plays the animation forward and back without end.
                    ivRedPackage.repeatMode = LottieDrawable.REVERSE
                    ivRedPackage.repeatCount = LottieDrawable.INFINITE
                    ivRedPackage.playAnimation()
                }
                else -> {
                    ivRedPackage.visibility = View.GONE
                }
            }
        }
        // Builds the viewer-count label from subscribeNum with Locale.CHINA, so the number's
        // digits do not follow the device locale.
        val peopleNum = String.format(Locale.CHINA, "%1\$d人在看", liveBean?.subscribeNum)
        // Joins start and end with a dash, e.g. startTime "19:00" and endTime "20:00" give
        // "19:00-20:00".
        val liveTime = String.format(Locale.CHINA, "%1\$s-%2\$s", liveBean?.startTime, liveBean?.endTime)
        val tvPeopleNum = requireView().findViewById<TextView>(R.id.tv_people_num)
        tvPeopleNum?.text = peopleNum
        val tvContent = requireView().findViewById<TextView>(R.id.tv_content)
        tvContent?.text = liveBean?.title
        val tvTime = requireView().findViewById<TextView>(R.id.tv_time)
        tvTime?.text = liveTime
        val clHomeLiveTips = requireView().findViewById<ViewGroup>(R.id.cl_home_live_tips)
        clHomeLiveTips?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(context, "zbk_push")
                val topActivity = ActivityManager.getInstance().topActivity
                var isAnswerActivity = false
                // A RecordActivity on top is finished first, and the jump waits 150 ms on the
                // handler, which then uses whatever activity is on top as its context.
                if (topActivity != null && topActivity is RecordActivity) {
                    isAnswerActivity = true
                    topActivity.finish()
                    // open the live room once the record page has closed
                    handler?.sendEmptyMessageDelayed(2, 150)
                }
                // With no RecordActivity on top, the jump runs at once with this fragment's
                // context.
                if (!isAnswerActivity) {
                    context?.let { it1 ->
                        PublicClassLivingJumper.jump2LivingBroadCast(it1, liveBean!!)
                    }
                }
                Log.e("liveTips", "isRecordActivity：$isAnswerActivity")
                clicked = true
                dismiss()
            }
        })
        // Only an upward swipe does anything; it dismisses allowing state loss, so it also works
        // after state has been saved.
        val swipeTouchListener = object : SwipeTouchListener() {

            override fun onLeftTouch(event: MotionEvent) {
            }

            override fun onRightTouch(event: MotionEvent) {
            }

            override fun onTopTouch(event: MotionEvent) {
                dismissAllowingStateLoss()
            }

            override fun onBottomTouch(event: MotionEvent) {
            }
        }
        clHomeLiveTips?.setOnTouchListener(swipeTouchListener)
    }

    /**
     * The stored listener is called from onDismiss after StateHolder(2) is posted.
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        this.dismissListener = listener
    }

    fun getOnDismissListener(): DialogInterface.OnDismissListener? {
        return dismissListener
    }

    /**
     * Each call resets the tap flag and restarts the five-second timer, so showing the card again
     * extends its life.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        clicked = false
        // Created lazily on the main looper and reused; message 2 sets it to null, so the next
        // show builds a new one.
        if (handler == null) {
            handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    when {
                        // 1: auto dismiss, 2: deferred jump to the live room
                        msg.what == 1 -> {
                            dismissAllowingStateLoss()
                        }
                        msg.what == 2 -> {
                            val topActivity = ActivityManager.getInstance().topActivity
                            if (liveBean != null) {
                                PublicClassLivingJumper.jump2LivingBroadCast(topActivity, liveBean!!)
                            }
                            // Both messages are removed before the handler is dropped, so no later
                            // auto-dismiss runs against this instance.
                            removeMessages(1)
                            removeMessages(2)
                            handler = null
                        }
                    }
                }
            }
        }
        // Removing message 1 first keeps a single pending timer, e.g. a second show 3 s in still
        // leaves a full 5000 ms.
        handler?.removeMessages(1)
        handler?.sendEmptyMessageDelayed(1, 5000)
        EventBus.getDefault().post(StateHolder(1))
    }

    /**
     * True only when the card was dismissed by a tap since the last show.
     */
    fun isClick(): Boolean {
        return clicked
    }

    /**
     * Returning false for every key marks no key as handled.
     */
    private object PassThroughKeyListener : DialogInterface.OnKeyListener {

        override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent) = false
    }
}
