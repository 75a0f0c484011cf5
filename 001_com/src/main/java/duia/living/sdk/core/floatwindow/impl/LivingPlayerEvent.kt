/*
 * Supplies an empty onError for the SDK's PlayerEvent, so open subclasses need not implement it.
 */
package duia.living.sdk.core.floatwindow.impl

import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.player.PlayerEvent

open class LivingPlayerEvent:PlayerEvent(){
    override fun onError(code: Int, exception: DWLiveException?) {

    }
}
