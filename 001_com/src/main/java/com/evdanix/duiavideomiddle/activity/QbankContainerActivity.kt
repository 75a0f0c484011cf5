/*
 * Hosts the question-bank answer fragment in an animated activity. The exam id, exam state
 * (default -1) and id list are read lazily from the intent, so they are resolved when initView
 * builds the fragment. Back presses go to QbankTransferHelper first, and the activity uses the
 * skin-aware AppCompat delegate.
 */
package com.evdanix.duiavideomiddle.activity

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.activity.VideoBaseAnimActivity
import com.evdanix.qbank_transfer.QbankTransferHelper

class QbankContainerActivity : VideoBaseAnimActivity() {
    val id by lazy {
        intent.getStringExtra("examId")
    }
    val state by lazy {
        intent.getIntExtra("examstate", -1)
    }
    val examidlist by lazy {
        intent.getStringArrayListExtra("examlistIds")
    }


    private fun initFragment() {

        QbankTransferHelper.getInstance().getVideoAnswerFragment(id,
                state, examidlist).run {
            this@QbankContainerActivity.findViewById<FrameLayout>(R.id.fl_contentFragment)
            // Limiting the fragment to RESUMED caps its lifecycle at the activity's own state.
            supportFragmentManager.beginTransaction().add(
                    R.id.fl_contentFragment, this).setMaxLifecycle(this, Lifecycle.State.RESUMED)
                    .commit()
        }
    }

    override fun getLayoutId() = R.layout.activity_video_qbankcontainer

    override fun initView(savedInstanceState: Bundle?) {
        initFragment()
    }

    override fun onBackPressed() {
        // The activity closes only when the helper reports that the fragment did not consume the
        // back press.
        if (!QbankTransferHelper.getInstance().isInterceptFragmentBack(supportFragmentManager)) {
            super.onBackPressed()
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        Log.e("dev_tag", ">>>>>>>>>>>>>>>>>>>>onAttachFragment")
    }



    /**
     * Returning the skin delegate routes view inflation through it, so the fragment's views can be
     * skinned.
     */
    override fun getDelegate(): AppCompatDelegate {
        return SkinAppCompatDelegateImpl.get(this, this)
    }



}
