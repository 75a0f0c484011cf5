/*
 * Shows the open-live screen by setting its layout and placing a new OpenLiveFragment in the
 * content container. The back image closes the activity.
 */
package com.evdanix.openlive.view

import android.view.View
import android.widget.ImageView
import com.evdanix.openlive.R
import com.evdanix.openlive.base.BaseActivity

class OpenLiveActivity : BaseActivity() {
    override fun initListener() {
        findViewById<ImageView>(R.id.ol_ab_back).setOnClickListener {
            finish()
        }
    }

    override fun initOpration() {
    }

    override fun initResources() {
    }

    override fun initView() {
    }

    override fun onClick(v: View) {
    }

    override fun setContentLayout() {
        // The layout must be set before the fragment transaction, so that the container id exists
        // when replace targets it.
        setContentView(R.layout.ol_activity_open_live)
        supportFragmentManager.beginTransaction()
            .replace(R.id.ol_content_fl, OpenLiveFragment())
            .commit()
    }
}
