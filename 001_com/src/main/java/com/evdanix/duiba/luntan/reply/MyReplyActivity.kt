/*
 * Shows the user's reply list by placing a MyReplyFragment into this activity's container. The
 * back icon closes the screen. The right-hand icon is passed to ViewClickHelper, which invokes
 * click(); click then sets up the clear-all action on the fragment.
 */
package com.evdanix.duiba.luntan.reply

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.reply.view.MyReplyFragment
import unnamed.ToolbarHost
import unnamed.ViewClickHelper

class MyReplyActivity: BaseActivity() ,ToolbarHost{

    var mMyReplyFragment:MyReplyFragment? = null
    /**
     * Resolved on the first read of toolbar rather than at construction, when no views exist yet.
     */
    private val _toolbar by lazy { findViewById<View>(R.id.toolbar) as Toolbar }

    override fun handleView() {
        findViewById<IconFontTextView>(
            R.id.wodehuodong_back)?.setOnClickListener {
            finish()
        }
        initListener()
    }

    private fun initListener() {
        findViewById<IconFontTextView>(R.id.tvRightText)?.let {
            ViewClickHelper.clicks(it,this)
        }
    }

    override fun setLayoutRes(): Int = R.layout.lt_activity_my_reply

    /**
     * mMyReplyFragment is dereferenced with !!, so this must run only after onCreate has assigned
     * it.
     */
    override fun business() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.lt_my_reply_fragment_layout, mMyReplyFragment!!, MyReplyFragment.FRAGMENT_TAG)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the fragment already exists during the base class's
        // setup.
        mMyReplyFragment = MyReplyFragment()
        super.onCreate(savedInstanceState)
    }

    /**
     * Each call replaces tvRightText's click listener; clearing happens only when that newly set
     * listener fires.
     */
    override fun click(v: View) {
        findViewById<IconFontTextView>(R.id.tvRightText).setOnClickListener {
            mMyReplyFragment?.clickClearAllReply()
        }
    }

    override val toolbar: Toolbar
        get() = _toolbar

}
