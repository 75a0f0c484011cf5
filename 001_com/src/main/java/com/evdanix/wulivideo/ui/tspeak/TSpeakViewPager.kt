/*
 * Hosts a horizontal category strip above a ViewPager of video pages and keeps the two in step.
 * The presenter's categoryData callback builds one TSpeakFragmentNew2 per category and hands them
 * to the pager through TSpeakPagerAdapter. fragmentList is the shared list that pause, resume,
 * wifi and search-result handling all loop over. Categories reload in onResume when the sku id,
 * user id or needRefresh flag changes, and after a search returns. A connectivity receiver and a
 * LoginStateEvent can raise a non-wifi dialog that pauses the pages, and scroll states from
 * ScrollStateHolder slide a robot view aside or back.
 */
package com.evdanix.wulivideo.ui.tspeak

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import unnamed.UserInfoHelper
import unnamed.MemberInfoFacade
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.tool_core.base.DFragment
import unnamed.AppContextHolder5
import unnamed.CommonUtils2
import com.evdanix.tspeakviewpagefragment.TSpeakPagerAdapter
import com.evdanix.wulivideo.core.view.FullScreenVideoView
import com.evdanix.wulivideo.core.view.ShortVideoView
import com.evdanix.wulivideo.dialog.TwoBtTitleDialog
import com.evdanix.wulivideo.entity.CategoryEntity
import com.evdanix.wulivideo.helper.BridgingHelper
import com.evdanix.wulivideo.helper.ScrollStateHolder
import com.evdanix.wulivideo.helper.StatusBarHelper
import com.evdanix.wulivideo.helper.UserHelper
import com.evdanix.wulivideo.ui.tspeak.adapter.TSpeakGroupAdapter

import duia.duiaapp.wulivideo.R

import kotlinx.android.synthetic.main.tp_vp_fragment_tspeak.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.LoginStateEvent
import unnamed.MarkContract
import unnamed.TSpeakPresenter

/**
 * Serves as the presenter's category view: it builds TSpeakPresenter with itself and receives
 * results in categoryData.
 */
class TSpeakViewPager : DFragment(), MarkContract.CategoryView {

    private var presenter: TSpeakPresenter? = null
    private var categoryList: ArrayList<CategoryEntity>? = null
    var categoryAdapter: TSpeakGroupAdapter? = null
    /**
     * Main-thread scope that runs the delayed clickItem reset; it is cancelled in onDestroy.
     */
    var scope: CoroutineScope = MainScope()
    /**
     * Stays true for one second after a tab tap; while it is set, onPageScrolled stops pushing the
     * pager position back into the strip, so scroll callbacks cannot overwrite the tapped
     * selection.
     */
    var clickItem = false
    private var fullScreenVideoView: FullScreenVideoView? = null
    private var autoPlayDialog: TwoBtTitleDialog? = null

    private var networkReceiver: BroadcastReceiver? = null

    var tranRobotZxLeft: ObjectAnimator? = null
    /**
     * robotInPlace tracks whether the robot sits at translationX 0. animationIdle blocks a new
     * slide while one is running, so a burst of scroll states starts at most one animation.
     */
    private var robotInPlace = true
    private var animationIdle = true
    private var scrollStateListener: ScrollStateHolder.OnScrollStateListener? = null

    /**
     * Last sku and user ids a category load was made for; onResume compares them with current
     * values. Because both start at 0, any non-zero current id triggers a load on the first
     * resume.
     */
    var skuId = 0L
    var showRobot = false
    var userId = 0L

    override fun getCreateViewLayoutId(): Int {
        return R.layout.tp_vp_fragment_tspeak
    }

    /**
     * Creates the presenter and the adapter over a shared empty list, then registers the
     * connectivity receiver on the activity; onDestroy unregisters it.
     */
    override fun initDataBeforeView() {
        presenter = TSpeakPresenter(this, activity)
        categoryList = arrayListOf<CategoryEntity>()
        categoryAdapter = TSpeakGroupAdapter(categoryList)

        val recyclerView = tp_home_group_rv
        recyclerView?.adapter = categoryAdapter


        if (UserHelper.adapterImmersion) {
            StatusBarHelper.setTopViewHeight(v_t_bar)
        }

        if (networkReceiver == null) {
            networkReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Because UserHelper.listenNetworkChange is checked on every broadcast, the
                    // host can switch the reaction off without unregistering.
                    if ("android.net.conn.CONNECTIVITY_CHANGE" == intent.action && UserHelper.listenNetworkChange) {
                        checkWifiState()
                    }
                }
            }
        }

        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        activity?.registerReceiver(networkReceiver, filter)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Shows the dialog and pauses every page only when mobile playback is not yet allowed, this
     * fragment is visible to the user, and a network exists that is not wifi. With no network at
     * all, nothing happens.
     */
    private fun checkWifiState() {
        if (ShortVideoView.ALLOW_234G_PLAY) {
            return
        }
        if (!userVisibleHint) {
            return
        }
        if (!NetWorkUtils.hasWifiConnection(AppContextHolder5.context()) && NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            showAutoPlayWifiDialog()
            for (tsfn in fragmentList) {
                tsfn.videoPauseAll()
            }
        }
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    /**
     * Sets header icon visibility from UserHelper flags, hides the shared full-screen player, and
     * links pager scrolling to the category strip.
     */
    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        val backIv = iv_tp_home_back

        if (backIv != null) {
            backIv.visibility = if (UserHelper.showBackIcon) View.VISIBLE else View.GONE
            backIv.setOnClickListener { l: View? ->
                val listener = UserHelper.getInstance().backClickListener
                listener?.onClick(l)
            }
        }

        val ivSearch = iv_tp_search
        if (ivSearch != null) {
            ivSearch.visibility = if (UserHelper.showSearchIcon) View.VISIBLE else View.GONE
        }

        // The full-screen player comes from BridgingHelper rather than this layout; it is
        // initialised with this activity and starts hidden.
        fullScreenVideoView = BridgingHelper.fullScreenVideoViewMain
        if (fullScreenVideoView != null) {
            fullScreenVideoView!!.init(getActivity())
            fullScreenVideoView!!.visibility = View.GONE

        }

        val layoutManager = LinearLayoutManager(
            getActivity(),
            LinearLayoutManager.HORIZONTAL, false
        )
        val recyclerView = tp_home_group_rv


        if (recyclerView != null) {
            recyclerView.layoutManager = layoutManager
        }

        val viewPager = tp_home_vp
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // onPageScrolled fires repeatedly during a swipe; each call scrolls the strip to
                // the reported position and marks it selected.
                if (!clickItem) {
                    val recyclerView = tp_home_group_rv
                    recyclerView?.smoothScrollToPosition(position)
                    categoryAdapter?.notifySelIndex(position)
                }
            }

            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun onClick(v: View?) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // The holder outlives this page; the listener added in initListener goes with the view.
        ScrollStateHolder.getInstance().removeListener(scrollStateListener)
    }

    /**
     * Cancelling the scope drops a pending clickItem reset; the receiver registered in
     * initDataBeforeView is released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        if (networkReceiver != null) {
            activity?.unregisterReceiver(networkReceiver)
        }
    }

    /**
     * Appends a fixed first category with id 0 to the list the adapter already holds, then handles
     * tab taps.
     */
    override fun initDataAfterView() {
        var entity = CategoryEntity()
        entity.name = "全部"
        entity.id = 0
        categoryList?.add(entity)
        categoryAdapter?.setOnItemClickListener(object : TSpeakGroupAdapter.OnGroupClickListener {
            override fun onclick(position: Int) {
                val viewPager = tp_home_vp
                // Jumps without animation and marks the tab; clickItem is then raised and cleared
                // 1000 ms later, and in between onPageScrolled leaves the strip alone.
                viewPager.setCurrentItem(position, false)
                categoryAdapter?.notifySelIndex(position)
                clickItem = true
                scope.launch {
                    delay(1000)
                    clickItem = false
                }
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 11 is the search screen started from the search icon; when it returns
        // result code 9, categories are reloaded and each existing page rechecks its data.
        if (resultCode == 9 && requestCode == 11) {
            presenter?.getCategoryData()
            for (tsfn in fragmentList) {
                tsfn.checkDataState()
            }
        }
    }

    /**
     * The scroll listener is stored in a field so onDestroyView can remove the same instance from
     * the long-lived holder.
     */
    override fun initListener() {
        val ivSearch = iv_tp_search
        ivSearch?.setOnClickListener { v: View? ->
            val ix = Intent(getActivity(), SearchTspActivity::class.java)
            startActivityForResult(ix, 11)
        }

        val robotIv = lav_robot_view

        robotIv?.setOnClickListener(RobotClickListener)

        scrollStateListener = ScrollStateHolder.OnScrollStateListener { t: Int ->
            // 1 slides the robot back in, 2 slides it aside
            if (showRobot) {
                // With showRobot false, no state is acted on. State 1 runs only when idle and the
                // robot is out, so repeated 1s do nothing once it is back.
                if (t == 1) {
                    if (animationIdle && !robotInPlace) {
                        // Slides from dip2px(40.18) pixels back to 0 over 300 ms; the end callback
                        // sets robotInPlace so a later state 2 can move it out again.
                        val animator =
                            ObjectAnimator.ofFloat(lav_robot_view, "translationX", CommonUtils2.dip2px(40.18f).toFloat(), 0f)
                        animator.setDuration(300)
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                animationIdle = false
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                robotInPlace = true
                                animationIdle = true
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        // The robot's own animation resumes as it returns, matching the pause
                        // applied when it slides out.
                        lav_robot_view.resumeAnimation()
                        animator.start()
                    }
                } else if (t == 2) {
                    // State 2 moves the robot out only when it is in place and idle, pausing its
                    // own animation first if it is playing.
                    if (animationIdle && robotInPlace) {
                        val animator =
                            ObjectAnimator.ofFloat(lav_robot_view, "translationX", 0f, CommonUtils2.dip2px(40.18f).toFloat())
                        animator.setDuration(300)
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                animationIdle = false
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                robotInPlace = false
                                animationIdle = true
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        val robotView = lav_robot_view
                        if (robotView.isAnimating) {
                            lav_robot_view.pauseAnimation()
                        }
                        animator.start()
                    }
                }
            }
        }
        ScrollStateHolder.getInstance().addListener(scrollStateListener)
    }

    /**
     * Each method writes an error-level log carrying the line number of the frame at index 2 of
     * the current thread's stack trace.
     */
    class ScrollLogger {
        fun toTop() {
            var thread = Thread.currentThread()
            var target = thread.stackTrace[2]
            Log.e("TSpeakViewPager", "(toTop:" + target.lineNumber + ") toTop")
        }

        fun topDown() {
            var thread = Thread.currentThread()
            var target = thread.stackTrace[2]
            Log.e("TSpeakViewPager", "(topDown:" + target.lineNumber + ") ToDown")
        }
    }

    private val logger = ScrollLogger()

    /**
     * Refreshes robot visibility first. Then it either reloads when the sku, the user id or
     * needRefresh differs, or just marks existing pages visible again; onPause marks them hidden.
     */
    override fun onResume() {
        super.onResume()

        val userHelper = UserHelper.getInstance()

        showRobot = userHelper.isShowRobot

        val lottieAnimationView = lav_robot_view
        if (lottieAnimationView != null) {
            lottieAnimationView.visibility = if (showRobot) View.VISIBLE else View.GONE
        }

        if (skuId != MemberInfoFacade.getSkuId(context) || userId != UserInfoHelper.getUserId() || UserHelper.needRefresh) {
            skuId = MemberInfoFacade.getSkuId(context)
            userId = UserInfoHelper.getUserId()

            presenter?.getCategoryData()
            for (tsfn in fragmentList) {
                tsfn.checkDataState()
            }
        } else {
            for (tsfn in fragmentList) {
                tsfn.setUserVisibleHint(true)
            }
        }

        // If mobile playback was allowed while the fragment was away, a dialog still open is
        // dismissed.
        if (ShortVideoView.ALLOW_234G_PLAY) {
            autoPlayDialog?.dismiss()
        }
    }

    /**
     * Pages in category order, rebuilt on each categoryData call; until the first load it is
     * empty, and every loop over it does nothing.
     */
    var fragmentList = arrayListOf<TSpeakFragmentNew2>()

    override fun onPause() {
        super.onPause()
        for (tsfn in fragmentList) {
            tsfn.setUserVisibleHint(false)
        }
    }

    /**
     * Passes the list to the adapter with selection 0, then builds one page per category carrying
     * its id under "id". A null list leaves no pages. The offscreen limit equals the category
     * count, so with 5 categories the limit is 5 and every page stays alive.
     */
    override fun categoryData(categoryList: MutableList<CategoryEntity>?) {
        categoryAdapter?.notifyData(categoryList, 0)
        val recyclerView = tp_home_group_rv
        if (recyclerView != null) {
            recyclerView.adapter = categoryAdapter
        }

        // Clearing first means old page objects are no longer reached by the pause, resume or wifi
        // loops.
        fragmentList.clear()

        categoryList?.let {
            for (entity in it) {
                var tsfn = TSpeakFragmentNew2()
                val bundle = Bundle()
                bundle.putInt("id", entity.id)
                tsfn.arguments = bundle
                fragmentList.add(tsfn)
            }
        }

        // Uses the manager this fragment belongs to, not childFragmentManager; when it is null, no
        // new pager adapter is set.
        val fragmentManager = getFragmentManager()
        if (fragmentManager != null) {
            val viewPager = tp_home_vp
            if (viewPager != null) {
                viewPager.adapter = TSpeakPagerAdapter(fragmentManager, fragmentList)
            }
        }

        categoryList?.let {
            var size = it.size
            val viewPager = tp_home_vp
            viewPager?.offscreenPageLimit = size
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginStateEvent) {
        if (event.state == LoginStateEvent.STATE_WIFI) {
            showAutoPlayWifiDialog()
        }
    }

    /**
     * When mobile playback is allowed, any existing dialog is dismissed and nothing is shown.
     * Otherwise a dialog is built only if none exists or the current one is not visible, and it is
     * shown only when not already added.
     */
    private fun showAutoPlayWifiDialog() {
        if (ShortVideoView.ALLOW_234G_PLAY) {
            if (autoPlayDialog != null) {
                autoPlayDialog!!.dismiss()
            }
            return
        } else {
            if (autoPlayDialog == null || !autoPlayDialog!!.isVisible) {
                autoPlayDialog = TwoBtTitleDialog.getInstance(false, false, Gravity.CENTER)
                .setTitleTvLine(3)
                .setTitleTv("当前为非wifi环境，继续播放会消耗手机浏量")
                .setOnRightClickListener {
                    // The right button sets ALLOW_234G_PLAY, which afterwards keeps checkWifiState
                    // and this method from interrupting. It then restarts the full-screen video if
                    // that view is showing, otherwise it asks every page to continue.
                    if (fullScreenVideoView != null && fullScreenVideoView!!.visibility == View.VISIBLE) {
                        ShortVideoView.ALLOW_234G_PLAY = true
                        if (fullScreenVideoView != null) {
                            val shortVieoView = fullScreenVideoView!!.shortVieoView
                            shortVieoView?.videoStart()
                        }
                    } else {
                        ShortVideoView.ALLOW_234G_PLAY = true
                        for (tsfn in fragmentList) {
                            tsfn.videoContinueplay()
                        }
                    }
                }
                if (autoPlayDialog != null && !autoPlayDialog!!.isAdded) {
                    autoPlayDialog?.show(childFragmentManager, "NO_WIFI_DIALOG")
                }
            }
        }
    }

    /**
     * A single stateless listener instance for the robot view; each tap is passed to
     * UserHelper.robotJump.
     */
    private object RobotClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            UserHelper.getInstance().robotJump()
        }
    }
}
