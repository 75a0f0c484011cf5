/*
 * Turns a view's clicks into an RxBinding stream and forwards at most one click every two seconds
 * to a listener, logging any stream error.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.jakewharton.rxbinding2.view.RxView
import com.tencent.mars.xlog.Log
import java.util.concurrent.TimeUnit

object ViewClickHelper {
    val instance: ViewClickHelper get() = this

    fun itemClick(recyclerView: RecyclerView) {

    }



    fun clicks( view : View?, callBack: OnViewClickListener?) {
        // A null view returns here without subscribing.
        view ?: return

        // throttleFirst passes the first click and drops the rest for two seconds, so taps at 0,
        // 0.5 and 2.1 s give calls at 0 and 2.1 s.
        RxView.clicks(view)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe ({
                    callBack?.click(view)

                },{t->
                    Log.printErrStackTrace("ClickView",t,"UTF-8","")

                    // outside release builds the error is rethrown
                    if(ApkLevelHelper.APK_LEVEL != ApkLevelHelper.APK_LEVEL_RELEASE){
                        throw t
                    }
                })
    }




}
