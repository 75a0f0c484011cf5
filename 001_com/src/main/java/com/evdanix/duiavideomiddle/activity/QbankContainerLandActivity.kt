/*
 * A full-screen, translucent variant of the question-bank host, started from the exam-point list
 * with an exam id, a state and a list of paper ids. initView adds the answer fragment from
 * QbankTransferHelper, and back presses are offered to the helper before the activity handles
 * them. finish plays an exit animation, and the skin delegate replaces the default AppCompat
 * delegate.
 */
package com.evdanix.duiavideomiddle.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import androidx.lifecycle.Lifecycle

import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.activity.VideoBaseActivity
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.gyf.immersionbar.BarHide

class QbankContainerLandActivity : VideoBaseActivity() {

    /**
     * These are resolved on first access in initFragment, and a missing examlistIds extra gives
     * null.
     */
    val id by lazy {
        intent.getStringExtra("examId")
    }
    val state by lazy {
        intent.getIntExtra("examstate", -1)
    }
    val examidlist by lazy {
        intent.getStringArrayListExtra("examlistIds")
    }
    override fun getLayoutId()=R.layout.activity_video_qbankcontainer

    override fun initView(savedInstanceState: Bundle?) {
        initFragment()
    }

    override fun immersionBarInit() {
        // The system bars are hidden so the answer fragment uses the whole screen.
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0,R.anim.qbank_activity_anim_out)
    }

    override fun onStart() {
        super.onStart()
        setWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (!QbankTransferHelper.getInstance().isInterceptFragmentBack(supportFragmentManager)) {
            super.onBackPressed()
        }
    }

    fun initFragment(){
        // The list is reversed in place. Because the lazy value is cached, ["a","b","c"] becomes
        // ["c","b","a"], and a second call to initFragment would restore the original order.
        examidlist?.reverse()
      QbankTransferHelper.getInstance().getVideoAnswerFragment(id,
                state, examidlist).run {
            supportFragmentManager.beginTransaction().add(
                    R.id.fl_contentFragment,this).setMaxLifecycle(this, Lifecycle.State.RESUMED).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The translucent background is set before super.onCreate, so it is in place when the
        // window is first drawn.
        window.setBackgroundDrawable(ColorDrawable(0x55000000))
        super.onCreate(savedInstanceState)
    }

    fun setWindow(){

    }

    override fun getDelegate(): AppCompatDelegate {
        // The skin-aware delegate handles this activity's inflation and theming.
        return SkinAppCompatDelegateImpl.get(this, this)
    }
}
