package unnamed

import android.graphics.Bitmap
import com.evdanix.duiba.base_core.http.BaseModle

/**
 * The forum's voice-play page as its presenter sees it: the loading and placeholder states, the
 * share info and the blurred cover for the background.
 */
interface VoicePlayView : LoadingPlaceholderView {
    fun getShareInfo(shareinfo: BaseModle<CommandShareInfo2>)
    fun getBlurView(blurView: Bitmap?)
}
