package com.evdanix.duiabang.mainpage.ui

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.evdanix.duiabang.mainpage.MainActivity
import com.evdanix.duiabang.mainpage.adapter.MainFragmentTabAdapter
import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.eventbus.OutLoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.teacherCard.R
import com.evdanix.note.mvp.ui.NoteFragment
import com.evdanix.xntongji.XnTongjiUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import com.umeng.analytics.MobclickAgent
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_learn_container.*
import org.greenrobot.eventbus.Subscribe
import unnamed.ConsultTracker
import unnamed.NewMessageCounter
import unnamed.NoteNavigator
import unnamed.ViewClickHelper
import unnamed.XnMessagePrefs
import unnamed.startXiaoNengActivity
import java.util.concurrent.TimeUnit

class LearnContainerFragment : BaseFragment(), NoteNavigator {


    val fragments: ArrayList<BaseFragment> = ArrayList()
    var allowAutoJump: Boolean? = false
    var learnFragment: LearnFragment? = null

    private var navTitles: Array<String>? = null


    private val fragmentAdapter: MainFragmentTabAdapter by lazy {
        MainFragmentTabAdapter(childFragmentManager, fragments)
    }

    companion object {
        var xnmessageNumber = 1

        fun newInstance(): LearnContainerFragment {
            val bundle = Bundle()
            val fragment = LearnContainerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initNavTab() {
        navTitles = arrayOf("学习", "笔记")
        learnFragment = LearnFragment.newInstanceLearnFragment(false);
        learnFragment!!.setJumpToNoteView(this)
        fragments.add(learnFragment!!)
        fragments.add(NoteFragment.newInstance())

        learncontainer_vg?.adapter = fragmentAdapter
        learncontainer_vg?.offscreenPageLimit = 1
        // The titles array must match the two fragments added above, index 0 learn and index 1
        // note.
        slidingtab_new.setViewPager(learncontainer_vg, navTitles)
        slidingtab_new.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                if (position == 1) {
                    // The event key is prefixed with the group id, so each group is counted
                    // separately.
                    MobclickAgent.onEvent(mContext, "${SkuHelper.GROUP_ID}zixishibijitab")
                }
            }
        })
    }

    override fun setLayoutRes(): Int = R.layout.fragment_learn_container

    override fun business() {
        initNavTab()
    }

    override fun click(view: View) {
        if (view == tv_if_message_new) {
            ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER = XnTongjiUtils.getSerialNumber(context, "" + System.currentTimeMillis())
            ConsultTracker().tongJi("home_page", "c_rt_consult",
                    ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER)

            startXiaoNengActivity(mContext, true)
        }
    }

    override fun handleView() {
        val currentapiVersion = Build.VERSION.SDK_INT
        val model = Build.MODEL
        // On vivo and OPPO devices the title bar is only adjusted from API 23 up; other devices
        // always get it.
        if (model.contains("vivo") || model.contains("OPPO")) {
            if (currentapiVersion >= 23) {
                ImmersionBar.setTitleBar(activity, homefragment_toolbar);
            }
        } else {
            ImmersionBar.setTitleBar(activity, homefragment_toolbar)
        }
        tv_if_message_new?.let { ViewClickHelper.clicks(it, this@LearnContainerFragment); }
        // throttleFirst drops repeat taps within one second, so the drawer is opened once per
        // burst. The cast assumes the host activity is MainActivity.
        RxView.clicks(tv_if_slide_new)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(o: Any) {
                        (activity as MainActivity).mainactivity_slideslip.openDrawer(Gravity.START)
                    }


                    override fun onError(e: Throwable) {

                    }


                    override fun onComplete() {
                    }
                })
        reddotShowOrNot()
    }


    /**
     * Returns early when the pager view is gone. Tab 1 is the note tab, and allowAutoJump is
     * cleared either way.
     */
    fun jumpToNote() {
        if (null == learncontainer_vg) {
            return
        }
        if (null != slidingtab_new) {
            slidingtab_new.setCurrentTab(1)
        }
        allowAutoJump = false
    }

    override fun jumpToNoteFragment() {
        // allowAutoJump must not be null here, or the !! throws.
        if (allowAutoJump!!) {
            jumpToNote()
            allowAutoJump = false
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    @Subscribe
    fun onLogoutSuccess(outLoginSuccessEvent: OutLoginSuccessEvent) {
        // After logout the consult entry is shown again, and the red dot follows the last known
        // message count.
        if (tv_if_message_new != null) {
            tv_if_message_new.visibility = View.VISIBLE
        }
        if (xnmessageNumber > 0) {
            if (sdv_reddot_xn_new == null) {
                return
            }
            sdv_reddot_xn_new.visibility = View.VISIBLE
        } else {
            if (sdv_reddot_xn_new == null) {
                return
            }
            sdv_reddot_xn_new.visibility = View.GONE
        }
    }

    fun onSkuChange() {
        reddotShowOrNot()
        learnFragment?.skuChange()
    }


    @Subscribe
    fun onXnEvent(messageinfo: NewMessageCounter) {
        xnmessageNumber = messageinfo.newMessageNum
        // This checks the app's unread count (NewMessageCounter), not the one set just above. When
        // it is zero, a default of 1 is reset to 0.
        if (NewMessageCounter.NEW_NESSAGE_NUM == 0) {
            if (XnMessagePrefs.XNMESSAGENUMDEFAULTDETAIL == 1) {
                XnMessagePrefs.XNMESSAGENUMDEFAULTDETAIL = 0
            }
        }
        // The count is stored under a key suffixed with the current SKU id, so each SKU keeps its
        // own count. Assigning the delegate writes it to preferences.
        var messagenum by DelegatesExt.preference(mContext, XnMessagePrefs.XNMESSAGENUMDETAIL + SkuHelper.SKU_ID_CURRENT, XnMessagePrefs.XNMESSAGENUMDEFAULTDETAIL)
        messagenum = xnmessageNumber
        reddotShowOrNot()
    }

    @Subscribe
    fun onloginSuccessEvent(loginSuccess: LoginSuccessEvent) {
        reddotShowOrNot()
    }

    fun reddotShowOrNot() {
        // The count is reloaded from preferences for the current SKU, so a SKU change shows that
        // SKU's stored count. VIP users of the SKU see neither the consult entry nor the dot.
        var messagenum by DelegatesExt.preference(mContext, XnMessagePrefs.XNMESSAGENUMDETAIL + SkuHelper.SKU_ID_CURRENT, XnMessagePrefs.XNMESSAGENUMDEFAULTDETAIL)
        xnmessageNumber = messagenum
        if (LoginUserInfoHelper.getInstance().isVipSku(SkuHelper.SKU_ID_CURRENT.toLong())) {
            sdv_reddot_xn_new?.visibility = View.GONE
            tv_if_message_new?.visibility = View.GONE
        } else {
            tv_if_message_new?.visibility = View.VISIBLE
            if (xnmessageNumber > 0) {
                if (sdv_reddot_xn_new == null) {
                    return
                }
                sdv_reddot_xn_new.visibility = View.VISIBLE
            } else {
                sdv_reddot_xn_new?.visibility = View.GONE
            }
        }
    }


}
