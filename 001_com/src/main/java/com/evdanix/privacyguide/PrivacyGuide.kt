/*
 * Holds one process-wide entry point that stores an initializer and runs it at init. At splash it
 * either hands the activity to the initializer or, when there is none or it is already
 * initialized, calls the activity's onAgree directly. Intents are marked and checked with a fixed
 * string extra.
 */
package com.evdanix.privacyguide

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import unnamed.AgreementListener
import unnamed.PrivacyGuardBuilder
import unnamed.PrivacyGuideInitializer

class PrivacyGuide private constructor(){
    companion object {
        private const val PASS_KEY = "PrivacyGuide_PASS_KEY"
        @JvmStatic
        val INSTANCE by lazy { PrivacyGuide() }

        @JvmStatic
        fun checkPassIntent(intent: Intent?): Boolean = intent?.getStringExtra(PASS_KEY)?.equals(PASS_KEY) ?: false

        @JvmStatic
        fun passIntent(intent: Intent?) {
            intent?.putExtra(PASS_KEY, PASS_KEY)
        }
    }
    @JvmField
    var initializer :PrivacyGuideInitializer?=null
    fun init(application: Application) {
        init(application, PrivacyGuardBuilder().build())
    }

    fun init(application: Application, initializer: PrivacyGuideInitializer) {
        this.initializer = initializer
        initializer.init(application)
    }

    fun injectSplash(activity: FragmentActivity) {
        if (initializer==null||initializer?.isInitialized == true) {
            if (activity is AgreementListener) {
                activity.onAgree()
            }
        } else {
            initializer?.injectSplash(activity)
        }
    }
}
