/*
 * Shows the intro panel where a user picks what to post: a topic, a help request, the
 * EverydayPrise list or a note, plus a close button. handleView fills in today's month and day and
 * tints the background. It then wires each entry to an RxView click stream throttled to one event
 * per second. Every entry first checks the network and closes the screen when offline. After that
 * it either launches the next screen and finishes, or asks for a login dialog when USERID is not
 * positive. The topic and help entries share one Intent to SendTopicActivity and differ only in
 * its "type" extra.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.luntan.R
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.jakewharton.rxbinding2.view.RxView
import com.lidroid.xutils.util.ToastUtil
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.lt_activity_sendtopic_intro.*

import org.greenrobot.eventbus.EventBus

import unnamed.FeatureChecker
import unnamed.LoginDialogHelper
import unnamed.EverydayPriseConfig

/**
 * Description：发布话题的介绍界面
 */
class SendTopicIntroActivity : BaseActivity() {
    /**
     * Supplies the layout that the synthetic view properties, such as lt_intro_month and
     * lt_intro_topic, resolve against.
     */
    override fun setLayoutRes(): Int {
        return R.layout.lt_activity_sendtopic_intro
    }

    override fun handleView() {

        (findViewById<View>(R.id.tv_backgroud) as? ImageView)?.setBackgroundColor(Color.parseColor("#000000"))

        val calendar2 = Calendar.getInstance()
        // Calendar.DATE is the day of the month; it is stored in month and shown in lt_intro_day.
        val month = calendar2[Calendar.DATE]
        val months = calendar2[Calendar.MONTH]
        // Calendar.MONTH counts from 0, so one is added; March yields 2 and displays "3月".
        lt_intro_month.text = (months + 1).toString() + "月"
        lt_intro_day.text = month.toString()
        run {
            // mutate() gives this view its own drawable state, so the alpha of 238 (out of 255)
            // does not spread to other views that share the same background drawable.
            val mBackgroud = findViewById<View>(R.id.sendtopic_intro_bj) as RelativeLayout?
            mBackgroud!!.background.mutate().alpha = 238
        }

        // Created once and reused by the topic and help handlers; each sets its own "type" extra
        // just before startActivity, overwriting any earlier value.
        val intent = Intent(applicationContext, SendTopicActivity::class.java)
        // Only app type 4 reveals the note entry here; for other types its visibility is whatever
        // the layout declares.
        if (AppTypeHelper.APP_TYPE == 4) {
            lt_intro_note.visibility = View.VISIBLE
        }

        //话题
        RxView.clicks(lt_intro_topic).throttleFirst((1000).toLong(), TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            // throttleFirst passes the first tap and drops further taps for the next 1000 ms, so a
            // double tap starts the next screen only once.
            override fun onNext(o: Any) {
                // With no connection a toast is shown and the intro screen closes without opening
                // anything.
                if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
                    DuiaToastUtil.show(this@SendTopicIntroActivity, R.string.lt_note_net_error)
                    finish()
                    return
                }
                // A positive USERID counts as logged in; type 1 is the topic post read by
                // SendTopicActivity.
                if (UserHelper.USERID > 0) {
                    intent.putExtra("type", 1)
                    startActivity(intent)
                    finish()
                } else {
                    // When not logged in, the intro stays open and a login dialog is requested
                    // with a source tag string.
                    val loginDialogHelper = LoginDialogHelper()
                    loginDialogHelper.sendBroadShowLoginDialog(applicationContext, "r_fbtzzc_bbsregister")
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })

        //求助
        RxView.clicks(lt_intro_help).throttleFirst((1000).toLong(), TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(o: Any) {
                if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
                    DuiaToastUtil.show(this@SendTopicIntroActivity, R.string.lt_note_net_error)
                    finish()
                    return
                }
                // The analytics event id is the group id followed by a fixed suffix, so group 3
                // gives "3qiuzhu". It is sent before the login check, so logged-out taps are
                // counted too.
                MobclickAgent.onEvent(this@SendTopicIntroActivity, SkuHelper.GROUP_ID.toString() + "qiuzhu")

                if (UserHelper.USERID > 0) {
                    // Type 2 marks a help request on the same shared intent.
                    intent.putExtra("type", 2)
                    startActivity(intent)
                    finish()
                } else {
                    val loginDialogHelper = LoginDialogHelper()
                    loginDialogHelper.sendBroadShowLoginDialog(applicationContext, "r_fbtzzc_bbsregister")
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })

        //EverydayPrise 列表
        RxView.clicks(lt_intro_everyprace).throttleFirst(1000.toLong(), TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(o: Any) {
                if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
                    DuiaToastUtil.show(this@SendTopicIntroActivity, R.string.lt_note_net_error)
                    finish()
                    return
                }

                if (UserHelper.USERID>0 ){
                    // This local intent shadows the shared one; it is resolved by its action, and
                    // setPackage limits the match to this app's own package.
                    val intent = Intent()
                    intent.action="duiabang.intent.action.EverydayPriseListActivity"
                    intent.setPackage(packageName)
                    startActivity(intent)
                    finish()
                }else{
                    val loginDialogHelper = LoginDialogHelper()
                    // Unlike the topic and help entries, this login dialog request passes no
                    // source tag.
                    loginDialogHelper.sendBroadShowLoginDialog(applicationContext)
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })

        //笔记
        RxView.clicks(lt_intro_note).throttleFirst(1000.toLong(), TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(o: Any) {
                if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
                    DuiaToastUtil.show(this@SendTopicIntroActivity, R.string.lt_note_net_error)
                    finish()
                    return
                }
                if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
                    DuiaToastUtil.show(applicationContext, R.string.lt_note_net_error)
                    return
                }

                if (UserHelper.USERID > 0) {
                    MobclickAgent.onEvent(applicationContext, SkuHelper.GROUP_ID.toString() + "jiahaojibiji")
                    // OCR_ALLOW gates the camera screen; when it is true, the output path, content
                    // type and origin extras are passed along.
                    if (UserHelper.OCR_ALLOW) {
                        // The output file sits in the app's private files directory under a fixed
                        // name, so every capture uses the same path.
                        val picFile = File(applicationContext.filesDir, "pic.jpg")
                        val intent_b = Intent()
                        intent_b.putExtra("outputFilePath", picFile.absolutePath)
                        intent_b.putExtra("contentType", "general")
                        intent_b.putExtra("typePath", "noteFragment")
                        intent_b.putExtra("bookName", "")
                        intent_b.action = "com.evdanix.note.ocr.ui.ocr.ui.camera.CameraNewActivity"
                        // Assigning flags replaces rather than adds, so FLAG_ACTIVITY_NEW_TASK is
                        // the only flag on this intent.
                        intent_b.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent_b.setPackage(packageName)
                        startActivity(intent_b)
                        finish()
                    } else {
                        // Without OCR permission the screen stays open: a plain string event is
                        // posted on the default EventBus and the user is told to wait. A later tap
                        // is needed once OCR_ALLOW is true.
                        EventBus.getDefault().post("apply_for_ocr_token")
                        ToastUtil.showToast(applicationContext, "token获取中，请稍后")
                    }
                } else {
                    val loginDialogHelper = LoginDialogHelper()
                    loginDialogHelper.sendBroadShowLoginDialog(applicationContext)
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })


        //关闭
        RxView.clicks(send_close).throttleFirst(1000.toLong(), TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(o: Any) {
                // Close only finishes this screen; nothing is started.
                finish()
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })

        // These visibility changes run after the listeners are attached; an entry set to GONE
        // keeps its listener but cannot be tapped.
        if (!FeatureChecker.isHasQiuZhuInApp(getApplicationContext())) {
            lt_intro_help.setVisibility(View.GONE)
        }
        // The EverydayPrise entry follows the config flag both ways, unlike the note entry, which
        // is only ever made visible.
        val isHasEveryPrace = EverydayPriseConfig.IS_HAS_EVERY_DAY_PRISE
        if (isHasEveryPrace) {
            lt_intro_everyprace.setVisibility(View.VISIBLE)
        }else{
            lt_intro_everyprace.setVisibility(View.GONE)
        }
    }

    /**
     * Empty; all setup happens in handleView.
     */
    override fun business() {

    }

    /**
     * Empty because every tap is handled by the RxView subscriptions in handleView.
     */
    override fun click(view: View) {

    }
}
