/*
 * Shows the forum home screen: sets a layout, places one ForumHomeFragment in its root container,
 * and closes itself when the back listener fires; the other base-class hooks are empty.
 */
package com.evdanix.duiba.luntan.forumhome

import android.os.Bundle
import android.view.View
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.forumhome.view.ForumHomeFragment
import unnamed.BackClickListener

/**
 * 功能：论坛首页 Activity
 */
class ForumHomeActivity : BaseActivity(), BackClickListener {
    val mForumHomeFragmentTag: String = ForumHomeFragment::class.java.name

    override fun handleView() {
    }

    override fun business() {}
    override fun click(view: View) {
    }

    override fun setLayoutRes(): Int {
        return R.layout.lt_activity_forum_home
    }

    override fun onClickBack() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores its fragments, so a lookup by
        // mForumHomeFragmentTag keeps a second copy from being added; on a fresh start no lookup
        // is needed.
        val fg = if (savedInstanceState != null) supportFragmentManager.findFragmentByTag(mForumHomeFragmentTag) as ForumHomeFragment? else null
        if (fg == null) supportFragmentManager.beginTransaction().add(R.id.lt_forum_home_activity_root_view, ForumHomeFragment(), mForumHomeFragmentTag).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
