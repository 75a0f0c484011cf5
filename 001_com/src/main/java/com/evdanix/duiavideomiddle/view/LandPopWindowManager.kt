/*
 * Manages the side popups of a landscape video player: a playback-speed picker, a definition
 * picker, and a panel that searches for cast devices and hands playback to a control screen. Each
 * popup's content view is inflated once and reused. Each PopupWindowDialog is built on its first
 * show and kept in a field, so later calls only refresh the view state and show it again. Each
 * show method first calls pubHideAllWidget and stopTimeCancelTask, and each dialog's dismiss
 * listener calls reStartTimeCancelTask and clears isShowingAnyPop.
 */
package com.evdanix.duiavideomiddle.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.activity.DlnaControlActivity
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.cling.ClingManager
import com.evdanix.duiavideomiddle.player.LandDuiaVideoPlayer
import com.evdanix.modulevideo.utils.CommonUtil
import com.evdanix.modulevideo.utils.Debuger
import unnamed.PopupWindowDialog
import com.blankj.utilcode.util.ScreenUtils
import unnamed.ViewVisibilityUtils

/**
 * 横屏播放器的弹窗管理
 **/
class LandPopWindowManager(val videoPlayer: LandDuiaVideoPlayer) {
    /**
     * The show methods cast this context to Activity, so the player must be hosted directly by an
     * Activity or those casts throw.
     */
    private val context = videoPlayer.context

    /**
     * Inflated with the player as parent only for layout params, with attachToRoot false, on first
     * access through fullSpeedView; the same view instance keeps its radio state between shows.
     */
    private val fullSpeedViewLazy by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.layout_player_speed,
            videoPlayer,
            false
        )
    }

    private val fullSourceViewLazy by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.layout_player_source,
            videoPlayer,
            false
        )
    }

    private val screenWindowHorViewLazy by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.dialog_tv_for_screen_hor,
            videoPlayer,
            false
        )
    }

    /** 视频功能窗口  */
    var fullSpeedPopWindow: PopupWindowDialog? = null
    var fullSourcePopWindow: PopupWindowDialog? = null
    var screenHorWindow: PopupWindowDialog? = null
    /**
     * Set true right after a popup is shown and set false only by the dialogs' dismiss listeners.
     */
    var isShowingAnyPop = false

    val fullSpeedView: View
        get() = fullSpeedViewLazy
    val fullSourceView: View
        get() = fullSourceViewLazy
    val screenWindowHorView: View
        get() = screenWindowHorViewLazy

    /**
     * Dismisses the speed and definition popups without checking whether they are showing, and
     * leaves the cast panel open, unlike hideAllPop.
     */
    fun disFullMenuWindow() {
        //消失全屏下显示的窗
        fullSpeedPopWindow?.dissmiss()
        fullSourcePopWindow?.dissmiss()
    }

    /**
     * Touches only dialogs that were already built and are currently showing; each null or hidden
     * one is skipped.
     */
    fun hideAllPop() {
        fun hidePop(wa: PopupWindowDialog?) {
            if (wa != null && wa.isPopShowing()) {
                wa.dissmiss()
            }
        }
        hidePop(screenHorWindow)
        hidePop(fullSpeedPopWindow)
        hidePop(fullSourcePopWindow)
    }

    /*
     * 显示全屏下画质切换弹窗
     * */
    fun showFullSourceWindow(
        videoUrlInfos: List<VideoUrlInfoBean>,
        sourceType: Int,
        checkChangeListener: RadioGroup.OnCheckedChangeListener
    ) {
        videoPlayer.pubHideAllWidget()
        videoPlayer.stopTimeCancelTask()
        //根据条件，显示相应的画质源控件
        val rgSource = fullSourceView.findViewById<RadioGroup>(R.id.rg_source)
        val sd = fullSourceView.findViewById<RadioButton>(R.id.rb_source_270)
        val hd = fullSourceView.findViewById<RadioButton>(R.id.rb_source_480)
        val hd720 = fullSourceView.findViewById<RadioButton>(R.id.rb_source_720)
        val hd1080 = fullSourceView.findViewById<RadioButton>(R.id.rb_source_1080)
        // All four buttons are hidden first so that a definition absent from the list stays gone
        // on the reused view. The loop then reveals one button per matching videoDefinition from 1
        // to 4; other values are ignored. For example, definitions [2, 4] show only the 480 and
        // 1080 buttons.
        ViewVisibilityUtils.visibleOrGone(sd, false)
        ViewVisibilityUtils.visibleOrGone(hd, false)
        ViewVisibilityUtils.visibleOrGone(hd720, false)
        ViewVisibilityUtils.visibleOrGone(hd1080, false)
        videoUrlInfos.forEach {
            when (it.videoDefinition) {
                1 -> {
                    ViewVisibilityUtils.visibleOrGone(sd, true)
                }
                2 -> {
                    ViewVisibilityUtils.visibleOrGone(hd, true)
                }
                3 -> {
                    ViewVisibilityUtils.visibleOrGone(hd720, true)
                }
                4 -> {
                    ViewVisibilityUtils.visibleOrGone(hd1080, true)
                }
            }
        }
        // The listener is attached before the current definition is checked below, so the caller's
        // listener also sees that programmatic selection whenever it changes the checked button.
        rgSource.setOnCheckedChangeListener(checkChangeListener)

        // A sourceType outside 1 to 4 checks nothing new, so the selection left from an earlier
        // call stays on the reused view.
        when (sourceType) {
            1 -> {
                sd.isChecked = true
            }
            2 -> {
                hd.isChecked = true
            }
            3 -> {
                hd720.isChecked = true
            }
            4 -> {
                hd1080.isChecked = true
            }
        }
        // Built only once, 200dp wide and as tall as the screen; later calls reuse the same dialog
        // and dismiss listener.
        if (fullSourcePopWindow == null) {
            fullSourcePopWindow = PopupWindowDialog.PopupWindowBuilder(context)
                .setView(fullSourceView)
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .setOnDissmissListener {
                    videoPlayer.reStartTimeCancelTask()
                    isShowingAnyPop = false
                }
                .size(SizeUtils.dp2px(200f), ScreenUtils.getScreenHeight())
                .create()
        }
        CommonUtil.hideNavKey(context)
        // Nothing is shown while the activity is finishing, and isShowingAnyPop is then left
        // unchanged.
        if (!(context as Activity).isFinishing) {
            fullSourcePopWindow?.showOnAnchor(videoPlayer, 3, 4, 0, 0, false)
            isShowingAnyPop = true
        }
    }


    /**
     * 显示全屏下倍速弹窗
     * @param checkChangeListener
     */
    fun showFullSpeedWindow(checkChangeListener: RadioGroup.OnCheckedChangeListener) {
        videoPlayer.pubHideAllWidget()
        videoPlayer.stopTimeCancelTask()
        val rg_source = fullSpeedView.findViewById<RadioGroup>(R.id.rg_speed)
        val speed075 = fullSpeedView.findViewById<RadioButton>(R.id.rb_speed_075)
        val speed1 = fullSpeedView.findViewById<RadioButton>(R.id.rb_speed_1)
        val speed125 = fullSpeedView.findViewById<RadioButton>(R.id.rb_speed_125)
        val speed15 = fullSpeedView.findViewById<RadioButton>(R.id.rb_speed_15)
        val speed20 = fullSpeedView.findViewById<RadioButton>(R.id.rb_speed_20)
        // As with the definition picker, the listener is attached before the current speed is
        // checked, so it also sees that selection.
        rg_source.setOnCheckedChangeListener(checkChangeListener)
        val speed = videoPlayer.speed
        // Exact float comparison: only speeds equal to 0.75, 1.0, 1.25, 1.5 or 2.0 check a button,
        // for example 1.25f checks rb_speed_125. Any other speed leaves the previous check in
        // place.
        if (speed == 0.75f) {
            speed075.isChecked = true
        } else if (speed == 1.0f) {
            speed1.isChecked = true
        } else if (speed == 1.25f) {
            speed125.isChecked = true
        } else if (speed == 1.5f) {
            speed15.isChecked = true
        } else if (speed == 2.0f) {
            speed20.isChecked = true
        }
        if (fullSpeedPopWindow == null) {
            fullSpeedPopWindow = PopupWindowDialog.PopupWindowBuilder(context)
                .setView(fullSpeedView)
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .setOnDissmissListener {
                    videoPlayer.reStartTimeCancelTask()
                    isShowingAnyPop = false
                }
                .size(SizeUtils.dp2px(200f), ScreenUtils.getScreenHeight())
                .create()
        }
        CommonUtil.hideNavKey(context)
        if (!(context as Activity).isFinishing) {
            fullSpeedPopWindow?.showOnAnchor(videoPlayer, 3, 4, 0, 0, false)
            isShowingAnyPop = true
        }
    }

    /**
     * 非全屏横的投屏弹窗
     */
    fun showNotFullScreenHorWindow(context: Context, url: String, videoTitle: String, totalTime: Int) {
        videoPlayer.pubHideAllWidget()
        videoPlayer.stopTimeCancelTask()
        // Unbinds the cast services through the passed context before a new device search starts.
        ClingManager.getInstance().unBindServices(context)
        Debuger.printfLog("showPopWindow")
        val clDes = screenWindowHorView.findViewById<ConstraintLayout>(R.id.cl_des)
        val clSearch = screenWindowHorView.findViewById<ConstraintLayout>(R.id.cl_search)
        // Every opening starts on the search section, even if the description section was left
        // visible last time.
        clSearch.visibility = View.VISIBLE
        clDes.visibility = View.GONE
        if (screenHorWindow == null) {
            // The dialog is built with the player's context, not the context passed in.
            screenHorWindow = PopupWindowDialog.PopupWindowBuilder(this.context)
                .setView(screenWindowHorView)
                .setFocusable(false)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .size(SizeUtils.dp2px(320f), ScreenUtils.getScreenHeight())
                .setOnDissmissListener {
                    videoPlayer.reStartTimeCancelTask()
                    isShowingAnyPop = false
                }
                .create()
        }
        // A new adapter is created on each call, so the device list starts empty every time the
        // panel opens.
        val clingDeviceListLandAdapter = ClingDeviceListLandAdapter(this.context)
        val recyclerView = screenWindowHorView.findViewById<RecyclerView>(R.id.tv_for_screen_recycler)
        recyclerView.layoutManager = LinearLayoutManager(this.context)
        recyclerView.adapter = clingDeviceListLandAdapter
        // Type 1 switches to the description section. Type 2 pauses playback, stores the chosen
        // device, opens the control activity with the progress in seconds (95400 ms becomes 95),
        // and dismisses the panel, which restarts the player's task. Other types do nothing.
        clingDeviceListLandAdapter.setOnItemClickListener { v, position ->
            val device = clingDeviceListLandAdapter.getItem(position) as ClingDeviceListLandAdapter.SearchDevice
            val type = device.type
            if (type == 1) {
                clSearch.visibility = View.GONE
                clDes.visibility = View.VISIBLE
            } else if (type == 2) {
                videoPlayer.onVideoPause()
                ClingManager.getInstance().setSelectedDevice(device.device)
                //跳转到专门的投屏播放控制页
                val intent = Intent(context, DlnaControlActivity::class.java)
                // Needed because startActivity is called on the passed context, which is not
                // required to be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("progress", videoPlayer.currentPositionWhenPlaying / 1000)
                context.startActivity(intent)
                screenHorWindow?.dissmiss()
            }
        }
        // The panel shows a loading state until results arrive. The device list from
        // showDevicePanel is posted to the main looper so the adapter is only updated on the UI
        // thread, whatever thread the callback runs on.
        clingDeviceListLandAdapter.showLoading()
        ClingManager.getInstance()
            .showDevicePanel(context, url, videoTitle) { list ->
                Handler(Looper.getMainLooper()).post(Runnable {
                    clingDeviceListLandAdapter.appendList(list)
                    clingDeviceListLandAdapter.showDone()
                })
            }
        // After 30 seconds the loading state is ended even if no list arrived. This is not
        // cancelled when results come earlier, so showDone can run twice.
        Handler(Looper.getMainLooper()).postDelayed({ clingDeviceListLandAdapter.showDone() }, 30000)
        val ivBack = screenWindowHorView.findViewById<ImageView>(R.id.back)
        // Back returns from the description section to the search section without closing the
        // panel.
        ivBack.setOnClickListener {
            clSearch.visibility = View.VISIBLE
            clDes.visibility = View.GONE
        }
        screenHorWindow?.showBackgroundDrak()
        // Unlike the other two popups, this one is dimmed behind and anchored to the activity's
        // content root rather than to the player.
        screenHorWindow?.showOnAnchor(CommonUtil.scanForActivity(this.context).findViewById(android.R.id.content), 4, 4, 0, 0, false)
        isShowingAnyPop = true
    }
}
