package com.evdanix.duiavideomodule.fvengine

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import unnamed.SystemUiOverlayController

/**
 * Binds one FlutterEngine to whichever activity and FlutterView are attached; wiring happens only
 * once both are present, in either attach order.
 */
class LikesFlutterViewEngine (
    val engine: FlutterEngine
) : LifecycleObserver {

    /**
     * Null until attachToActivity; a non-null activity is what gates the lifecycle forwarding
     * below.
     */
    private var activity: ComponentActivity? = null
    private var flutterView: FlutterView? = null

    private var systemUiController: SystemUiOverlayController? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeActivity() {

        // Inform the Flutter lifecycle system.
        if (activity != null) {
            val lifecycleChannel = engine.lifecycleChannel
            lifecycleChannel.appIsResumed()
        }

        // Refresh the system UI overlays.
        systemUiController?.updateSystemUiOverlays()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseActivity() {
        if (activity != null) {
            // Inform the Flutter lifecycle system.
            val lifecycleChannel = engine.lifecycleChannel
            lifecycleChannel.appIsInactive()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stopActivity() {
        if (activity != null) {
            // Instruct our Flutter engine that we are no longer visible.
            val lifecycleChannel = engine.lifecycleChannel
            lifecycleChannel.appIsPaused()
        }
    }

    /**
     * Connects the attached activity and [FlutterView] to the engine and
     * starts observing the activity's lifecycle.
     */
    private fun hookActivityAndView() {
        val activity = activity!!
        val flutterView = flutterView!!

        // Created per hook and destroyed on unhook, so a re-attach always gets a fresh controller
        // bound to the current activity.
        systemUiController = SystemUiOverlayController(activity, engine.platformChannel)

        // Attach to the Activity so plugins and result forwarding see it.
        engine.activityControlSurface.attachToActivity(activity)

        flutterView.attachToFlutterEngine(engine)

        // Registered last, so resume/pause/stop callbacks never see a half-wired view or a missing
        // controller.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Requires both activity and controller to be set; with no activity the !! throws before
     * anything is detached.
     */
    private fun unhookActivityAndView() {
        val activity = activity!!

        // Removed first so no lifecycle callback reaches the engine while it is being torn down.
        activity.lifecycle.removeObserver(this)

        // Detach from the Activity.
        engine.activityControlSurface.detachFromActivity()

        // De-register from system channels.
        systemUiController!!.destroy()
        systemUiController = null

        // Inform the Flutter lifecycle system.
        engine.lifecycleChannel.appIsDetached()

        // Detach from the FlutterView.
        this.flutterView!!.detachFromFlutterEngine()
    }

    /**
     * If a view is already attached, the hook runs now; otherwise it is deferred until
     * attachFlutterView.
     */
    fun attachToActivity(activity: ComponentActivity) {
        this.activity = activity

        //若view已附加，执行附加activity操作
        if (flutterView != null) {
            // Calling this twice without a detach adds the observer again and builds a second
            // controller.
            hookActivityAndView()
        }
    }

    fun attachFlutterView(flutterView: FlutterView) {
        this.flutterView = flutterView

        //若activity已附加，执行附加view操作
        if (activity != null) {
            hookActivityAndView()
        }
    }

    /**
     * Unhook only when a view is attached, because unhookActivityAndView also detaches the view
     * from the engine.
     */
    fun detachActivity() {
        //若已附加view，执行移除操作
        if(flutterView != null){
            unhookActivityAndView()
        }
        // Cleared after unhooking since unhookActivityAndView reads it via !!.
        activity = null
    }

    /**
     * Tolerates a missing activity: the unhook fails on its !! and the view reference is still
     * cleared.
     */
    fun detachFlutterView() {

        // Failures while unhooking (e.g. no activity attached) are ignored.
        try {
            unhookActivityAndView()
        }catch (e:Exception){

        }



        // Runs even when the unhook threw, so a later attachFlutterView starts from a clean state.
        flutterView = null
    }

    /**
     * Forwards an activity result to the [engine] while an activity and a view are attached.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both must be attached, which is exactly when hookActivityAndView has run.
        if (activity != null && flutterView != null) {
            engine.activityControlSurface.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * Forwards a permission result to the [engine] while an activity and a view are attached.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (activity != null && flutterView != null) {
            engine.activityControlSurface.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    /**
     * Forwards the user-leave hint to the [engine] while an activity and a view are attached.
     */
    fun onUserLeaveHint() {
        if (activity != null && flutterView != null) {
            engine.activityControlSurface.onUserLeaveHint()
        }
    }
}
