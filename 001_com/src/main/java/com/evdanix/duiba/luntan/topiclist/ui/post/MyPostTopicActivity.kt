package com.evdanix.duiba.luntan.topiclist.ui.post

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.ui.post.fragment.PostFragment
import unnamed.ToolbarHost

class MyPostTopicActivity : BaseActivity(), ToolbarHost {

    companion object {
        /**
         * Fixed tag built from both class names; onCreate looks the restored fragment up by this
         * same string.
         */
        val MY_POSE_FRAGMENT_TAG = MyPostTopicActivity::class.java.simpleName + "." + PostFragment::class.java.name
    }

    override fun setLayoutRes(): Int {
        return R.layout.lt_activity_my_post
    }

    override fun handleView() {
        findViewById<IconFontTextView>(R.id.wodehuodong_back)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.toolbarTitle).text = "我的帖子"
        // After recreation the fragment manager has already restored the fragment under the tag;
        // a new one is created and added only on a fresh start.
        if (postFragment == null) {
            postFragment = supportFragmentManager.findFragmentByTag(MY_POSE_FRAGMENT_TAG) as? PostFragment
        }
        if (postFragment == null) {
            postFragment = PostFragment()
            supportFragmentManager.beginTransaction().add(R.id.activity_mine_post_container_fl, postFragment!!, MY_POSE_FRAGMENT_TAG).commit()
        }
    }

    override fun business() {
    }

    override val toolbar: Toolbar by lazy {
        findViewById<View>(R.id.toolbar) as Toolbar
    }

    private var postFragment: PostFragment? = null
    /**
     * The lookup runs before super.onCreate restores the fragments, so handleView repeats it
     * and skips creating a new one when a restored fragment exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Reuse the fragment restored by the fragment manager instead of adding a second one
        if (savedInstanceState != null) {
            val fragment = supportFragmentManager.findFragmentByTag(MY_POSE_FRAGMENT_TAG)
            if (fragment != null && fragment is PostFragment) {
                postFragment = fragment
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun click(view: View) {
    }

}
