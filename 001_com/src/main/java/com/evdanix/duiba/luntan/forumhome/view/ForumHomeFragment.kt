/*
 * A forum home screen: a toolbar tab strip drives a ViewPager of forum pages, and there are back,
 * customer-service message and send-topic buttons. onViewCreated builds the tab titles from
 * feature checks, sizes the strip, creates ForumVPAdapter and routes button clicks through
 * ViewClickHelper into click(). The message icon and its red dot are shown or hidden from the
 * CustomerServiceHelper flags, UserHelper.USER_IS_SKUVIP and the static
 * CustomerServiceNewMessageEvent.NEW_NESSAGE_COUNT. That state is recomputed from business(), from
 * the two @Subscribe handlers and in onViewCreated. SKU changes are forwarded to the adapter once
 * it exists.
 */
package com.evdanix.duiba.luntan.forumhome.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evdanix.duiba.base_core.eventbus.CustomerServiceNewMessageEvent
import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.CustomerServiceHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.duiabang_core.view.navigationtip.NavigationTabStrip
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.ui.activity.SendTopicActivity
import com.evdanix.duiba.luntan.voiceplay.DuiaVoicePlayer
import com.evdanix.duiba.luntan.voiceplay.view.DianTaiPlayingSimpleDraweeView
import com.evdanix.library.duia_utils.ScreenUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DianTaiPlayConfig
import unnamed.FeatureChecker
import unnamed.LocalBroadcaster
import unnamed.BackClickListener
import unnamed.SkuChangeListener
import unnamed.ViewClickHelper

class ForumHomeFragment : BaseFragment(), SkuChangeListener {

    /**
     * Stays null until onViewCreated assigns it; onSkuChange uses a safe call, so a change that
     * arrives before then is dropped.
     */
    var forumVPAdapter: ForumVPAdapter? = null

    override fun business() {
        // Runs the event handler once with a null event to set the initial red-dot state; the
        // handler calls requireView(), so this must run while the view exists.
        initCustomerServiceEvent()
    }

    /**
     * Compares the clicked view by identity against views looked up in the fragment's own view;
     * requireView() throws if the view has already been destroyed.
     */
    override fun click(view: View) {
        when (view) {
            requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_back_sdv) -> {
                // A host activity that implements BackClickListener handles back itself; any other
                // host is told through a broadcast instead.
                if (activity != null && activity is BackClickListener) {
                    (activity as BackClickListener).onClickBack()
                } else {
                    val intent = Intent()
                    intent.action = "forum.home.top.left.corner.click.back"
                    intent.setPackage(context?.packageName.toString())
                    context?.let {
                        LocalBroadcaster.getInstance(it).sendBroadcast(intent)
                    }
                }
            }

            requireView().findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv) -> {
                val intent2 = Intent()
                // The action is prefixed with the package name, and setPackage limits delivery to
                // receivers in this app's package.
                intent2.action = "${context?.packageName}.forum.home.top.right.corner.open.xiaoneng"
                intent2.setPackage(context?.packageName.toString())
                context?.sendBroadcast(intent2)
            }

            requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_send_topic_sdv) -> {
                activity?.let {
                    SendTopicActivity.open(it, 1)
                }
            }
        }
    }

    override fun handleView() {
        // The floating-window view is hidden only when DianTaiPlayConfig says this page does not
        // need it; otherwise the layout's own visibility is kept.
        if (!DianTaiPlayConfig().lunTanNeadForumHomePageDianTaiPlayFloatingWindow(mContext)) {
            requireView().findViewById<DianTaiPlayingSimpleDraweeView>(R.id.lt_home_page_floating_window_sdv).visibility = View.GONE
        }

    }

    fun initCustomerServiceEvent() {
        onCustomerServiceEvent(null)
    }

    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomerServiceEvent(event: CustomerServiceNewMessageEvent?) {
        Log.d("ForumHomeFragment", "onCustomerServiceEvent ")
        // The count comes from a static field, not from the event, so a null event works the same
        // as a real one.
        val newMessageCount = CustomerServiceNewMessageEvent.NEW_NESSAGE_COUNT
        Log.d("ForumHomeFragment", "onCustomerServiceEvent newMessageCount = $newMessageCount")
        // If customer service is off, or if IS_DIFF_VIP is set and the user is a SKU VIP, both the
        // icon and the dot are hidden. Otherwise only the dot changes and the icon keeps its
        // state.
        if (!CustomerServiceHelper.IS_NEAD_CUSTOMER_SERVICE) {
            requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv).visibility = View.INVISIBLE
            requireView().findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.INVISIBLE
        } else {
            if (CustomerServiceHelper.IS_DIFF_VIP) {
                if (UserHelper.USER_IS_SKUVIP) {
                    requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv).visibility = View.INVISIBLE
                    requireView().findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.INVISIBLE
                    return
                }
            }
            val simpleDraweeView = requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv)
            // For example, a count of 3 shows the dot, while 0 or a negative count removes it with
            // GONE.
            if (newMessageCount <= 0) {
                simpleDraweeView.visibility = View.GONE
            } else {
                simpleDraweeView.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        Log.d("ForumHomeFragment", "onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Log.d("ForumHomeFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onDetach() {
        Log.d("ForumHomeFragment", "onDetach")
        super.onDetach()
    }

    override fun onSkuChange() {
        // Forwards only while the fragment is attached to an activity.
        if (activity != null) {
            forumVPAdapter?.onSkuChange()
        }
    }

    override fun onStop() {
        Log.d("ForumHomeFragment", "onStop")
        super.onStop()
        // activity!! throws if the fragment is detached by now. The voice player is paused only
        // when the activity is finishing, so a stop without finishing leaves playback running.
        val activityIsFinishing = activity!!.isFinishing
        Log.d("ForumHomeFragment", "activityIsFinishing = $activityIsFinishing")
        if (activityIsFinishing) {
            DuiaVoicePlayer.instance.pause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val home = getString(R.string.lt_forum_fm_tip_home_page)
        val shaiZheng = getString(R.string.lt_forum_fm_tip_shai_zheng)
        // The list always starts with two fixed titles, and each feature check may add one more,
        // in this order, giving 2 to 4 tabs.
        val titleList = mutableListOf(home, shaiZheng)
        if (FeatureChecker.isHasQiuZhuInApp(mContext)) {
            val qiuZhu = getString(R.string.lt_forum_fm_tip_qiu_zhu)
            titleList.add(qiuZhu)
        }
        if (FeatureChecker.isHasDianTaiInApp(mContext)) {
            val diantai = getString(R.string.lt_forum_fm_tip_dian_tai)
            titleList.add(diantai)
        }
        val layoutParams = requireView().findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).layoutParams
        // Each tab gets 45dp, so four titles give a 180dp strip, converted to pixels.
        layoutParams.width = ScreenUtil.dip2px(context, titleList.size * 45f)
        requireView().findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).layoutParams = layoutParams
        // setTitles is called with separate arguments, so each list size needs its own branch.
        if (titleList.size == 1) {
            requireView().findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).setTitles(titleList[0])
        } else if (titleList.size == 2) {
            requireView().findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).setTitles(titleList[0], titleList[1])
        } else if (titleList.size == 3) {
            requireView().findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).setTitles(titleList[0], titleList[1], titleList[2])
        } else if (titleList.size == 4) {
            requireView().findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).setTitles(titleList[0], titleList[1], titleList[2], titleList[3])
        }
        // A limit equal to the tab count keeps every page alive once it has been created.
        requireView().findViewById<ViewPager>(R.id.lt_forum_home_fragment_vp)?.offscreenPageLimit = titleList.size
        // The adapter receives childFragmentManager, so its pages are nested in this fragment, and
        // it gets the same title list as the strip.
        forumVPAdapter = ForumVPAdapter(childFragmentManager, mContext, titleList)
        requireView().findViewById<ViewPager>(R.id.lt_forum_home_fragment_vp).adapter = forumVPAdapter
        // The strip is bound to the pager only after the adapter is set.
        requireView().findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts)?.setViewPager(requireView().findViewById(R.id.lt_forum_home_fragment_vp))
        requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_back_sdv)?.let { ViewClickHelper.clicks(it, this) }

        requireView().findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).setOnTabStripSelectedIndexListener(object : NavigationTabStrip.OnTabStripSelectedIndexListener {
            override fun onStartTabSelected(title: String?, index: Int) {
            }

            // Analytics events are sent only for these two title texts, with SkuHelper.GROUP_ID as
            // a prefix; selecting any other tab sends nothing.
            override fun onEndTabSelected(title: String?, index: Int) {
                when (title) {
                    "推荐" -> {
                        MobclickAgent.onEvent(context, "${SkuHelper.GROUP_ID}tuijian")
                    }
                    "电台" -> {
                        MobclickAgent.onEvent(context, "${SkuHelper.GROUP_ID}diantai")
                    }
                }
            }
        })

        // Sets the icon's initial visibility with the same flag rules as the event handler; the
        // red dot is left alone here.
        requireView().findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv)?.let {
            if (!CustomerServiceHelper.IS_NEAD_CUSTOMER_SERVICE) {
                requireView().findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.INVISIBLE
            } else {
                if (CustomerServiceHelper.IS_DIFF_VIP) {
                    if (UserHelper.USER_IS_SKUVIP) {
                        requireView().findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.INVISIBLE
                    } else {
                        requireView().findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.VISIBLE
                    }
                } else {
                    requireView().findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.VISIBLE
                }
            }
            // The click is registered whatever visibility was chosen above.
            ViewClickHelper.clicks(it, this)
        }
        ViewClickHelper.clicks(requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_send_topic_sdv), this)
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread.
     */
    @Subscribe
    fun onloginSuccessEvent(loginSuccess: LoginSuccessEvent) {
        // When the icon is allowed, the dot follows the count, using INVISIBLE rather than GONE as
        // the other handler does, and the icon is made VISIBLE. For example, with IS_DIFF_VIP off
        // and a count of 2, both are shown.
        if (CustomerServiceHelper.IS_NEAD_CUSTOMER_SERVICE) {
            val newMessageCount = CustomerServiceNewMessageEvent.NEW_NESSAGE_COUNT
            if (CustomerServiceHelper.IS_DIFF_VIP) {
                if (!UserHelper.USER_IS_SKUVIP) {
                    val simpleDraweeView = requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv)
                    if (newMessageCount <= 0) {
                        simpleDraweeView.visibility = View.INVISIBLE
                    } else {
                        simpleDraweeView.visibility = View.VISIBLE
                    }
                    requireView().findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.VISIBLE
                    return
                }
            } else {
                val simpleDraweeView = requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv)
                if (newMessageCount <= 0) {
                    simpleDraweeView.visibility = View.INVISIBLE
                } else {
                    simpleDraweeView.visibility = View.VISIBLE
                }
                requireView().findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.VISIBLE
                return
            }
        }
        // Reached when customer service is off, or when IS_DIFF_VIP is set and the user is a SKU
        // VIP; both views are then hidden.
        requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv).visibility = View.INVISIBLE
        requireView().findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.INVISIBLE
    }

    /**
     * BaseFragment takes the layout to inflate from this method.
     */
    override fun setLayoutRes(): Int {
        return R.layout.lt_fragment_forum
    }
}
