/*
 * Gives the texture-view and document-view listener callbacks default empty bodies, so an
 * implementer overrides only the ones it needs.
 */
package duia.living.sdk.core.floatwindow.impl

import android.graphics.SurfaceTexture
import android.view.TextureView

import com.bokecc.sdk.mobile.live.widget.DocView

/**
 * 直播 画板、视频合并类
 * 如果直播视频中需要集成画板，请实现此接口
 */
interface LivingPlayerMergeImpl:TextureView.SurfaceTextureListener,DocView.DocViewEventListener{
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself, so the
     * implementer must release it.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return false
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun docLoadCompleteFailedWithIndex(index: Int) {

    }


}
