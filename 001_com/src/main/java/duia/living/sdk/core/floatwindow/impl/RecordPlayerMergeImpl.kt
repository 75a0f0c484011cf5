/*
 * Joins player events, document-view events and texture-view events in one open class. All of its
 * overrides do nothing, except the surface-destroyed callback, which returns false. A subclass can
 * hand one instance to the player, the DocView and the TextureView and override only what it uses.
 */
package duia.living.sdk.core.floatwindow.impl

import android.graphics.SurfaceTexture
import android.view.TextureView

import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.player.DWBasePlayer
import com.bokecc.sdk.mobile.live.player.PlayerEvent
import com.bokecc.sdk.mobile.live.widget.DocView

open class RecordPlayerMergeImpl:PlayerEvent(),DocView.DocViewEventListener,TextureView.SurfaceTextureListener{
    override fun docLoadCompleteFailedWithIndex(index: Int) {

    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Returning false leaves the SurfaceTexture unreleased by TextureView, so whoever keeps it
     * must release it.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return false
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onPrepared() {
    }

    override fun onBufferSpeed(speed: Float) {
    }

    override fun onBufferUpdate(percent: Int) {
    }

    override fun onInfo(what: Int, extra: Int) {
    }

    override fun onCompletion() {
    }

    override fun onSeekComplete() {
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
    }

    override fun onError(code: Int, exception: DWLiveException?) {
    }

    override fun onPlayStateChange(state: DWBasePlayer.State?) {
    }

}
