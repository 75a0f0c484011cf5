/*
 * Shows a tip banner at most once per 24 hours. After a 10-second delay it fetches a tip for the
 * current SKU and group, binds the tip's title, fades the content in over 1 second, waits 5
 * seconds, then fades it out and hides the root view. Clicking the banner reports the click to the
 * server and opens TopicDetailActivity. The request disposable, the pending fade-out disposable
 * and both animators are shared state that cancelObserable tears down on pause or hide. Resume,
 * un-hide and SKU changes each dispose any pending request and run handleView again.
 */
package com.evdanix.duiba.luntan

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment

import com.evdanix.duiba.base_core.eventbus.SkuChangeEvent
import com.evdanix.duiba.base_core.global.config.SkuHelper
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

import unnamed.AppContextHolder5

class TipFragment : BaseFragment() {
    var valueAnimator: ObjectAnimator? = null
    var disvalueAnimator: ObjectAnimator? = null
    internal var disposable: Disposable? = null
    internal var animationdisposable: Disposable? = null
    var parent: Fragment? = null
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an Int; it is widened to Long when
     * compared in checkTime.
     */
    var oneday = 24 * 60 * 60 * 1000//一天的时间
    /**
     * Persisted through the preference delegate, so the once-a-day limit survives restarts; the 0L
     * default lets the first check pass.
     */
    var lastshowtime: Long by DelegatesExt.preference(AppContextHolder5.context(), "lastshowtime", 0L)

    private fun bindView(topicGeneral: TopicGeneral) {

        mRootView!!.tv_title.text = topicGeneral.title
    }


    /**
     * The fade-out is built at once but only started 5 s later on the main thread; keeping that
     * subscription in animationdisposable lets cancelObserable stop the start if it is still
     * pending.
     */
    private fun disAlphaAnimation() {
        disvalueAnimator = ObjectAnimator.ofFloat(mRootView!!.rl_content, "alpha", 1.0f, 0.0f).setDuration(1000)
        animationdisposable = Observable.just(disvalueAnimator).delay(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    it?.start()
                })

        // Both the end and cancel callbacks force alpha to 0 and hide the root, so a cancelled
        // fade-out never leaves the content half visible.
        disvalueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) = Unit

            override fun onAnimationEnd(animation: Animator?) {
                mRootView!!.rl_content.alpha = 0.0f
                mRootView?.visibility = View.GONE

            }

            override fun onAnimationCancel(animation: Animator?) {
                mRootView!!.rl_content.alpha = 0.0f
                mRootView?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
    }


    private fun showalpheAnimation() {

        // The show time is stamped when the fade-in begins; for example, a resume one hour later
        // gives 3,600,000 > 86,400,000, which is false, so no tip is loaded.
        lastshowtime = System.currentTimeMillis()
        valueAnimator = ObjectAnimator.ofFloat(mRootView!!.rl_content, "alpha", 0.0f, 1.0f).setDuration(1000)
        valueAnimator?.start()


        // The listener is attached right after start(), which still works because the end event
        // comes about 1 s later; onAnimationEnd chains into the delayed fade-out.
        valueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                disAlphaAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }


            override fun onAnimationRepeat(animation: Animator) {
            }
        })

    }


    override fun handleView() {
        // The root is hidden first, so nothing shows during the 10-second delay or if the gate or
        // the request fails.
        mRootView?.visibility = View.GONE
        if (!checkTime()) return

        val textAreaHttpApi = ForumHttpServer.ForumUrlBuilder.getTextAreaHttpApi()

        // bindToLifecycle ties the request to the fragment lifecycle, and its Disposable is kept
        // so resume, hide and SKU changes can cancel it.
        disposable = textAreaHttpApi.getTip(SkuHelper.SKU_ID_CURRENT, SkuHelper.GROUP_ID)
                .delay(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    it.resInfo?.let {
                        // Types 1, 2 and 3 pick a fixed topic-type label, and any other type sends
                        // an empty label; every branch passes the default exercise id and number
                        // plus -1 for source and status.
                        mRootView?.setOnClickListener(View.OnClickListener { view ->
                            if (it!!.type == 1) {
                                open(context, it.id, TopicDetailActivity.TOPIC_EXE_TI_ID_DEFAULT, TopicDetailActivity.TOPIC_EXE_TI_NO_DEFAULT, "电台", "", -1, -1)
                            } else if (it.type == 2) {
                                open(context, it.id, TopicDetailActivity.TOPIC_EXE_TI_ID_DEFAULT, TopicDetailActivity.TOPIC_EXE_TI_NO_DEFAULT, "活动", "", -1, -1)
                            } else if (it.type == 3) {
                                open(context, it.id, TopicDetailActivity.TOPIC_EXE_TI_ID_DEFAULT, TopicDetailActivity.TOPIC_EXE_TI_NO_DEFAULT, "辅材", "", -1, -1)
                            } else {
                                open(context, it.id, TopicDetailActivity.TOPIC_EXE_TI_ID_DEFAULT, TopicDetailActivity.TOPIC_EXE_TI_NO_DEFAULT, "", "", -1, -1)

                            }
                            // The banner hides right after a click, but the fade-out subscription
                            // and animator are not cancelled here.
                            mRootView?.visibility = View.GONE
                        })

                    }
                    mRootView!!.visibility = View.VISIBLE

                    bindView(it.resInfo!!)
                    showalpheAnimation()
                }, {
                    it.printStackTrace()
                })
    }

    /**
     * Uses a strict greater-than, so exactly 24 hours after the last show still returns false.
     */
    fun checkTime(): Boolean {
        return System.currentTimeMillis() - lastshowtime > oneday
    }

    /**
     * 点击行为走接口
     */
    fun clickAdd2Server() {
        // Fire-and-forget: the subscription is not stored, so it is not cancelled with the
        // fragment's other work.
        ForumHttpServer.ForumUrlBuilder.getTextAreaHttpApi().ClickAdd().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("clickAdd2Server", "成功")
                }, {
                    it.printStackTrace()
                })
    }

    override fun setLayoutRes(): Int = R.layout.fragment_tip


    override fun click(view: View) {
    }

    override fun business() {
    }


    /**
     * Reloading just reruns handleView, so the 24-hour gate in checkTime still applies.
     */
    fun reloadTip() {
        handleView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * EventBus handler: when parent is set, this fragment is hidden through the parent's
     * fragmentManager; then the pending request is dropped and the tip is fetched again for the
     * new SKU.
     */
    @Subscribe
    internal fun onSkuChange(skuChangeEvent: SkuChangeEvent) {
        parent?.let {
            it.fragmentManager?.let {
                it.beginTransaction()?.hide(this)?.commit()
            }
        }
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        handleView()

    }

    /**
     * Hiding cancels all pending work and animations; showing again drops any old request before
     * reloading, so two delayed requests never run together.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            cancelObserable()
        } else {
            disposable?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
            reloadTip()
        }
    }

    /**
     * Every resume restarts the fetch, and its 10-second delay starts over.
     */
    override fun onResume() {
        super.onResume()
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        reloadTip()
    }

    override fun onPause() {
        super.onPause()
        cancelObserable()
    }

    /**
     * The disposables are released before the animators are cancelled, so a pending delayed start
     * cannot restart a fade after cleanup; the final lines force the hidden state even if no
     * animation was running.
     */
    fun cancelObserable() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        animationdisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        valueAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        disvalueAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        mRootView!!.rl_content.alpha = 0.0f
        mRootView?.visibility = View.GONE
    }

    fun open(context: Context?, topicId: Long,
             topicExeTiId: Long,
             topicExeTiNo: Int,
             topicTypeName: String?,
             topicFirstPicUrl: String?,
             from: Int, statu: Int) {
        // With a null context nothing happens, and the click is not reported either.
        if (context == null) return
        clickAdd2Server()
        val intent = Intent(context, TopicDetailActivity::class.java)
        // FLAG_ACTIVITY_SINGLE_TOP is added unless the caller is already a TopicDetailActivity.
        if (context !is TopicDetailActivity) intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.run {
            putExtra(TopicDetailActivity.TOPIC_ID, topicId)
            putExtra(TopicDetailActivity.TOPIC_TYPE_NAME, topicTypeName)
            putExtra(TopicDetailActivity.TOPIC_EXE_TI_ID, topicExeTiId)
            putExtra(TopicDetailActivity.TOPIC_EXE_TI_NO, topicExeTiNo)
            putExtra(TopicDetailActivity.TOPIC_FIRST_URL, topicFirstPicUrl)
            putExtra(TopicDetailActivity.SOURCE_FROM, from)
            putExtra(TopicDetailActivity.ACTIVITY_STATUS, statu)

        }
        context.startActivity(intent)
    }

    fun checkFragmentShowing(): Boolean {
        // Returns true only when rl_content is fully transparent, which is the state left by
        // cancelObserable and by the fade-out callbacks.
        return mRootView!!.rl_content.alpha ==0.0f
    }
}
