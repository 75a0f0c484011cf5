/*
 * Hosts the collection screen: openMe starts it with a user id extra, and business puts one
 * MyCollectFragment into lt_mycollection_fragment_layout, passing that id on as a fragment
 * argument. The fragment is tagged with its class name so that, after recreation, the restored
 * instance can be found by tag instead of a second one being added. The back view only finishes
 * the activity.
 */
package com.evdanix.duiba.luntan.topiclist.ui.collect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View


import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.ui.collect.fragment.MyCollectFragment

class MyCollectActivity : BaseActivity() {

    companion object LAUNCHER{
        val OTHER_USER_ID = "ohter_user_id"
        /**
         * ohterUserId defaults to the logged-in user's id. The key OTHER_USER_ID is read again by
         * MyCollectFragment from its arguments, so both sides must use this constant.
         */
        fun openMe(context: Context,ohterUserId:Long= UserHelper.USERID.toLong()) {
            val intent = Intent(context, MyCollectActivity::class.java)
            intent.putExtra(OTHER_USER_ID , ohterUserId)
            // Starting an activity from a non-Activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK on Android.
            if (!(context is Activity)){
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

    }

    /**
     * Holds the single hosted fragment; it is null until it is found by tag or created in
     * business.
     */
    var mMyCollectFragment: MyCollectFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            supportFragmentManager.findFragmentByTag(MyCollectFragment::class.java.name)?.let {
                mMyCollectFragment = it as MyCollectFragment
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun setLayoutRes(): Int = R.layout.lt_activity_my_collect
    override fun business() {
        // A missing extra reads as 0, which MyCollectFragment treats as no other user and falls
        // back to the logged-in user.
        val longExtra = intent.getLongExtra(OTHER_USER_ID, 0)
        // The lookup in onCreate runs before super.onCreate restores the fragments, so it is
        // repeated here; a new fragment is created and added only on a fresh start.
        if (mMyCollectFragment == null) {
            mMyCollectFragment = supportFragmentManager.findFragmentByTag(MyCollectFragment::class.java.name) as? MyCollectFragment
        }
        if (mMyCollectFragment == null) {
            mMyCollectFragment = MyCollectFragment()
            val bundle = Bundle()
            bundle.putLong(OTHER_USER_ID,longExtra)
            mMyCollectFragment?.arguments = bundle
            // The tag passed here is the one both lookups search for, so changing it would cause
            // duplicate fragments after recreation.
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.lt_mycollection_fragment_layout,
                    mMyCollectFragment!!,
                    MyCollectFragment::class.java.name
                ).commit()
        }

    }

    override fun click(view: View) {
    }

    override fun handleView() {
        findViewById<IconFontTextView>(R.id.fragment_exchange_score_back_tv).setOnClickListener { finish() }
    }
}
