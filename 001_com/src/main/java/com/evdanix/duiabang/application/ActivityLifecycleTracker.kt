/*
 * Tracks the activity lifecycle for the whole app. Created activities are added to
 * AppActivityStack and destroyed ones are removed. The resumed FragmentActivity is held weakly in
 * BangApplication.mResumedTopActivity and cleared again on pause. When certain login or privacy
 * screens are destroyed, the tracker posts an event that allows the guide to show login.
 */
package com.evdanix.duiabang.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.evdanix.guide.event.GuideShowLoginEvent
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import unnamed.AppActivityStack
import unnamed.SystemInitHelper

/**
 * 记录当明最上层的activity
 */
internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
        // Any pause clears the reference, so no top activity is recorded until the next
        // FragmentActivity resumes.
        BangApplication.mResumedTopActivity = null
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        AppActivityStack.getInstance().removeActivity(activity)
        // Activities are matched by their canonical class-name strings, so these classes are never
        // referenced directly.
        if (activity.javaClass.canonicalName == "com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity" ||
            activity.javaClass.canonicalName == "duia.duiaapp.login.core.view.NormalWebViewActivity" ||
            activity.javaClass.canonicalName == "duia.duiaapp.login.ui.userlogin.login.view.OneKeyLoginActivity"
        ) {
            EventBus.getDefault().post(GuideShowLoginEvent(GuideShowLoginEvent.GuideShowLoginType.ALLOW_SHOW))
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppActivityStack.getInstance().addActivity(activity)
        SystemInitHelper.d("activity" + activity.resources.displayMetrics.density+" application"+(BangApplication.getInstance().resources.displayMetrics.density))
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityResumed(activity: Activity) {
        if(activity is FragmentActivity){
            // A weak reference keeps the stored top activity from being held in memory after it is
            // destroyed. A resumed plain Activity is not recorded.
            BangApplication.mResumedTopActivity = WeakReference(activity)
        }
    }
}
