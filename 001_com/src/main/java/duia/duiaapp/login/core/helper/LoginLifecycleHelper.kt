/*
 * Tracks how long the app stays in the background and asks a logged-in user to verify identity
 * after a five-minute absence; it also styles the one-key login screens. binderLifecycle hooks
 * stop, resume and destroy events. A stop while no app process is foreground starts one delayed
 * timer on the shared mHandler, and the timer sets backgroundTimeOut. The next resume clears the
 * timer, shows VerifyIdentityDialog if the flag is set and the user is logged in, then resets the
 * flag. binderOneKeyLifecycle separately picks a dialog theme and applies immersive full-screen
 * flags.
 */
package duia.duiaapp.login.core.helper

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import cc.quicklogin.sdk.open.LoginAuthActivity
import cn.jiguang.verifysdk.CtLoginActivity
import com.chuanglan.shanyan_sdk.view.CmccLoginActivity
import com.cmic.gen.sdk.view.GenLoginAuthActivity
import duia.duiaapp.login.R
import duia.duiaapp.login.core.view.VerifyIdentityDialog
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity
import duia.duiaapp.login.ui.userlogin.login.view.OneKeyLoginActivity

class LoginLifecycleHelper {
    companion object {
        /**
         * Set on every stop: true when the app was found not to be in the foreground, false
         * otherwise.
         */
        var fromBackgroud = false
        private var mHandler: Handler? = null
        var backgroundTimeOut = false//退到后台超时
        fun binderLifecycle(application: Application?) {
            application?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    onDestroyed(activity)
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                    onResumed(activity)
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                    onStopped(activity)
                }
            })
        }

        /**
         * Any resume cancels a pending timer, so returning within five minutes never sets
         * backgroundTimeOut.
         */
        private fun onResumed(activity: Activity) {
            removeTimer()
            //当前在登录状态才弹
            if (backgroundTimeOut) {
                val loginUserInfoHelper = LoginUserInfoHelper.getInstance()
                if (loginUserInfoHelper.isLogin()) {
                    VerifyIdentityDialog(activity).show()
                }
            }

            // Reset on every resume, so the dialog appears at most once per timeout.
            backgroundTimeOut = false
        }

        private fun onStopped(activity: Activity) {
            //如果非前台就开启定时器
            if (!isAppOnForeground(activity)) {
                startTimer()
                fromBackgroud = true
            } else {
                fromBackgroud = false
            }
        }


        /**
         * 退出activity销毁定时器
         *
         */
        private fun onDestroyed(activity: Activity) {
            // Substring test on package name plus local class name, using mMainActivity or
            // "MainActivity" when it is unset; destroying a matching activity cancels any pending
            // timer.
            if ((activity.packageName + "." + activity.localClassName).contains(mMainActivity
                            ?: "MainActivity")) {
                removeTimer()
            }
        }

        /**
         * 根据Activity判断App是否在前台
         *
         * @param activity 当前Activity
         * @return 是否在前台显示
         */
        private fun isAppOnForeground(activity: Activity): Boolean {
            val activityManager = activity.applicationContext
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val packageName = activity.applicationContext.packageName
            // A null process list counts as background, so onStopped starts the timer.
            val appProcesses = activityManager.runningAppProcesses ?: return false
            for (appProcess in appProcesses) {
                if (appProcess.processName == packageName
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true
                }
            }
            return false
        }

        /**
         * 开启定时器
         */
        private fun startTimer() {
            // While a timer is pending, a new stop does not restart it, so the five minutes count
            // from the first background stop.
            if (mHandler == null) {
                mHandler = Handler()
                // Delay is 60 * 1000 * 5 = 300000 ms; the Handler is bound to the calling thread,
                // the main thread for lifecycle callbacks.
                mHandler?.postDelayed({
                    if (mHandler != null) {
                        val ste = Thread.currentThread().stackTrace[2]
                        Log.e("LoginLifecycleHelper", "(startTimer:" + ste.lineNumber + ") 超时了")
                        backgroundTimeOut = true
                    }
                }, (60 * 1000 * 5).toLong())
            }
        }

        /**
         * 移除定时器
         */
        private fun removeTimer() {
            if (mHandler != null) {
                mHandler?.removeCallbacksAndMessages(null)
            }
            // Clearing mHandler lets the next startTimer post a new timer.
            mHandler = null
        }

        /**
         * Name fragment used by onDestroyed to recognise the main screen; null falls back to
         * "MainActivity".
         */
        var mMainActivity:String? = null


        fun binderOneKeyLifecycle(application: Application?) {
            // Captured by the callbacks below and kept across activities: it changes only when a
            // LoginActivity is created, so a one-key screen opened without one earlier gets the
            // false default.
            var sjjFastLogin: Boolean? = false
            application?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    if (activity is LoginActivity) {
                        val extras = activity.intent?.getBundleExtra("scheme")
                        val bundleExtra = extras?.getString("sjjFastLogin")
                        // True only when the "scheme" bundle carries a non-empty sjjFastLogin
                        // string; a missing bundle or key gives false.
                        sjjFastLogin = !TextUtils.isEmpty(bundleExtra)
                    }
                    if (activity is OneKeyLoginActivity || activity is CtLoginActivity) {
                        activity.setTheme(if (sjjFastLogin!!) R.style.dialogStyleNew else R.style.duiadialogStyle)
                    }
                }

                override fun onActivityDestroyed(activity: Activity) {
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                    // These four login screens get the immersive flags on every resume, which hide
                    // the navigation bar; with sticky immersion it reappears briefly after a
                    // swipe.
                    if (activity is CmccLoginActivity ||
                            activity is GenLoginAuthActivity ||
                            activity is CtLoginActivity ||
                            activity is LoginAuthActivity) {
                        val decorView = activity.window.decorView
                        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        decorView.systemUiVisibility = uiOptions
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                }
            })
        }

    }
}
