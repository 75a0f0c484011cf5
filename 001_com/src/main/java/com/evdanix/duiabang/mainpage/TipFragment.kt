/*
 * Shows a tip banner, at most once per 24 hours, that fetches a topic, fades in, holds, then fades
 * out. handleView hides the root, checks the time gate and the shared showTip flag, and requests
 * the tip with a 10-second delay. On a result it stores the topic, binds the title and starts the
 * fade-in. The fade-in's end schedules disAlphaAnimation, whose fade-out hides the root again.
 * Pausing or hiding cancels the request, timer and animators. Resuming, unhiding or a SKU change
 * disposes any pending request and runs handleView again.
 */
package com.evdanix.duiabang.mainpage

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment

import com.evdanix.bang.R
import com.evdanix.duiabang.application.BangApplication
import com.evdanix.duiba.base_core.eventbus.SkuChangeEvent
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_tip.view.*

import org.greenrobot.eventbus.Subscribe

import unnamed.ApiManager

class TipFragment : BaseFragment() {
    override fun setLayoutRes(): Int {
        return R.layout.fragment_tip
    }

    /**
     * Pending tip request; callers dispose it before re-running handleView so that requests do not
     * pile up.
     */
    internal var disposable: Disposable? = null
    /**
     * Timer that delays the fade-out; kept so cancelObserable can stop it before the fade-out
     * starts.
     */
    internal var animationdisposable: Disposable? = null
    var topic: TopicGeneral? = null

    companion object {
        /**
         * Companion flag, so its value is shared by every TipFragment instance.
         */
        var showTip = true
    }

    override fun business() {
    }

    var valueAnimator: ObjectAnimator? = null
    var disvalueAnimator: ObjectAnimator? = null
    override fun handleView() {

        mRootView?.visibility = View.GONE
        if (checkTime() && showTip) {
            // Clicks do nothing until a tip result has set topic.
            mRootView?.setOnClickListener { topic?.let {
                clickAdd2Server()
                // Type 1, 2 and 3 each pick their own label, and any other type falls to the
                // general-article label.
                when (it.type) {
                    1 -> TopicDetailActivity.open(activity, it.id, "电台", "", -1)
                    2 -> TopicDetailActivity.open(activity, it.id, "活动", "", -1)
                    3 -> TopicDetailActivity.open(activity, it.id, "辅材", "", -1)
                    else -> TopicDetailActivity.open(activity, it.id, "普通文章", "", -1)
                }
                // Hides the banner only when a topic was set and opened.
                mRootView!!.visibility = View.GONE
            }
            }
            // The result is emitted 10 seconds after the response arrives, so the banner appears
            // about 10 s after the reply. bindToLifecycle ties the subscription to the fragment's
            // lifecycle.
            disposable = ApiManager.bang.getTip(SkuHelper.SKU_ID_CURRENT,
                    SkuHelper.GROUP_ID).delay(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle<BaseModle<TopicGeneral>>())
                    .subscribe({ modle ->
                        topic = modle.resInfo
                        mRootView!!.visibility = View.VISIBLE
                        bindView(modle.resInfo!!)
                        showalpheAnimation()

                    }, { t -> t.printStackTrace() })
        }

    }

    fun clickAdd2Server() {
        ForumHttpServer.getTextAreaHttpApi().ClickAdd().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    modle ->
                    Log.d("clickAdd2Server", "成功")
                }, {
                    it.printStackTrace()
                })
    }

    /**
     * 开始显示Fragment
     */
    private fun showalpheAnimation() {
        // Recorded when the fade-in begins, so checkTime is false for the next 86,400,000 ms.
        lastshowtime = System.currentTimeMillis()
        valueAnimator =  ObjectAnimator.ofFloat(mRootView!!.rl_content, "alpha", 0F, 1F)?.setDuration(1000)
        valueAnimator?.start()
        // Attached after start(), which still catches the end because the animation runs for 1000
        // ms.
        valueAnimator?.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                disAlphaAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
            }

        })

    }

    /**
     * 开始隐藏FRAGMENT
     */
    private fun disAlphaAnimation() {
        disvalueAnimator = ObjectAnimator.ofFloat(mRootView!!.rl_content, "alpha", 1F, 0F)?.setDuration(1000)
        // The fade-out starts 5 s after the fade-in ends, giving 1 s in, 5 s hold and 1 s out.
        animationdisposable = Observable.just(disvalueAnimator).delay(5,TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t -> t?.start() }
        disvalueAnimator?.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // End and cancel both leave the content transparent and the root GONE.
            override fun onAnimationEnd(animation: Animator?) {
                mRootView!!.rl_content.alpha = 0F
                mRootView?.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
                mRootView!!.rl_content.alpha = 0F
                mRootView?.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
    }



    /**
     * 页面重载检查时间
     */
    fun reloadTip() {
        handleView()
    }

    override fun click(view: View) {

    }

    /**
     * 绑定视图
     */
    private fun bindView(topicGeneral: TopicGeneral) {
        mRootView!!.tv_title.text = topicGeneral.title
    }
    /**
     * 1000·60·60·24 = 86,400,000 ms, one day.
     */
    var oneday = (1000 * 60 * 60 * 24 )
    /**
     * Stored in preferences under "lastshowtime". The default of 0 lets the first check pass.
     */
    var lastshowtime  by DelegatesExt.preference(BangApplication.instance,
            "lastshowtime",
            0L)
    /**
     * Strictly greater, so exactly one day after the last show still returns false.
     */
    fun checkTime() = System.currentTimeMillis() - lastshowtime > oneday
    /**
     * Stops the request, the fade-out timer and any running animator. It then forces alpha 0 and
     * GONE whether or not an animation was cancelled.
     */
    fun cancelObserable() {
        if (disposable != null && disposable?.isDisposed != true) {
            disposable?.dispose()
        }
        // The null check comes first, so the non-null assertion cannot throw here.
        if (animationdisposable != null && !animationdisposable?.isDisposed!!) {
            animationdisposable?.dispose()
        }
        if (valueAnimator?.isRunning == true) {
            valueAnimator?.cancel()
        }
        if(disvalueAnimator?.isRunning == true){
            disvalueAnimator?.cancel()
        }
        mRootView!!.rl_content.alpha = 0F
        mRootView?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        cancelObserable()
    }

    override fun onResume() {
        super.onResume()
        // Disposes the previous request so reloadTip starts only one new one.
        if (disposable != null && disposable?.isDisposed != true) {
            disposable?.dispose()
        }
        reloadTip()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if(hidden){
            //隐藏的时候，障眼法
            cancelObserable()
        }
        else{
            if (disposable != null && disposable?.isDisposed != true) {
                disposable?.dispose()
            }
            reloadTip()
        }
    }

    @Subscribe
    internal fun onSkuChange(skuChangeEvent: SkuChangeEvent) {
        // Hides this fragment through the parent's fragment manager only when parent and its
        // manager are set.
        if (parent != null && parent?.fragmentManager!=null) {
            parent?.fragmentManager?.beginTransaction()?.hide( this)?.commit()
        }
        if (disposable != null && disposable?.isDisposed != true) {
            disposable?.dispose()
        }
        // Re-runs the gate, so a new tip is fetched only if a day has passed since the last show.
        handleView()
    }

    /**
     * Set from outside this class; while it is null, a SKU change skips the hide step.
     */
    var parent :Fragment ? = null
    /**
     * 检查是否展现
     */
    fun checkFragmentShowing() = mRootView!!.rl_content.alpha == 0F
}
