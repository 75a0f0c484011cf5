package com.android.duia.courses.holder

import android.content.ComponentName
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.duia.courses.R

import unnamed.AppInstallUtils

class SSXCourseAiClassGoDuiaHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    companion object {
        fun newInstance(parent: ViewGroup): SSXCourseAiClassGoDuiaHolder {
            return SSXCourseAiClassGoDuiaHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ssx_course_item_goduia_class, parent, false
                )
            )
        }
    }

    /**
     * Each bind installs a new listener, replacing the previous one, so the holder holds no state
     * between binds.
     */
    fun update() {
        itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // The same package name is used for both the install check and the market
                // fallback.
                // Open the app if it is installed, otherwise send the user to the market page
                if(AppInstallUtils.isInstalled(itemView.context,"com.evdanix.duiaapp"))
                {
                    val intent = Intent()
                    // This is an explicit component, so the launch goes straight to that activity
                    // in the other package rather than through intent resolution.
                    intent.component = ComponentName("com.evdanix.duiaapp", "com.evdanix.duiaapp.splash.SplashActivity")
                    // The item view's context is used, so the activity starts from whatever
                    // context hosts the list.
                    itemView.context.startActivity(intent)
                }
                else
                {
                    AppInstallUtils.startMarket(itemView.context,"com.evdanix.duiaapp")
                }
            }
        })
    }
}
