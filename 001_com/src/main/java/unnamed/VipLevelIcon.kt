/*
 * Supplies VIP level icons in three ways: a bundled drawable id for a level, a Fresco image loaded
 * from a url and passed back through LevelIconCallback, or a SimpleDraweeView set up with a url
 * and a bundled placeholder. The network path decodes the bitmap, copies it into a BitmapDrawable
 * built with the app context's resources, and calls the callback with the level. On failure the
 * callback is never called.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import com.evdanix.tool_core.R
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder

class VipLevelIcon {

    interface LevelIconCallback {

        fun levelIconBack(level: Int, drawable: Drawable)

    }

    companion object {

        /**
         * Levels 0 and below map to the level-one icon and 1 to 6 map to their own icons. Anything
         * above 6 returns 0. For example, level 7 yields 0.
         */
        fun getDefualtDid(level: Int): Int {

            var resid = 0
            if (level <= 0) {
                resid = R.drawable.app_me_vip_one_level
            } else {
                when (level) {
                    1 -> resid = R.drawable.app_me_vip_one_level
                    2 -> resid = R.drawable.app_me_vip_two_level
                    3 -> resid = R.drawable.app_me_vip_three_level
                    4 -> resid = R.drawable.app_me_vip_four_level
                    5 -> resid = R.drawable.app_me_vip_five_level
                    6 -> resid = R.drawable.app_me_vip_six_level
                }
            }

            return resid
        }


        /**
         * With an empty url nothing is requested and the callback is not called. The callback runs on whichever thread
         * delivers the bitmap, because of CallerThreadExecutor.
         */
        fun getNetLevelIcon(level: Int, url: String, levelInconCallBack: LevelIconCallback) {
            var ur: Uri? = null

            if (!TextUtils.isEmpty(url)) {
                ur = Uri.parse(url)
            } else {
                return
            }
            // Progressive rendering is enabled, so the subscriber may receive partial images
            // before the final one, and each result calls the callback.
            Fresco.getImagePipeline().fetchDecodedImage(ImageRequestBuilder.newBuilderWithSource(ur).setProgressiveRenderingEnabled(true).build(), this)
                    .subscribe(LevelIconSubscriber(levelInconCallBack, level), CallerThreadExecutor.getInstance())

        }

        /**
         * Holds the level so the callback can report which icon arrived.
         */
        private class LevelIconSubscriber(private val callback: LevelIconCallback?, private val level: Int) : BaseBitmapDataSubscriber() {

            override fun onNewResultImpl(bitmap: Bitmap?) {
                if (callback != null) {
                    // The bitmap passed to onNewResultImpl is only valid during this call, so an
                    // immutable copy is wrapped. A null bitmap yields a drawable with no bitmap.
                    callback.levelIconBack(level, BitmapDrawable(AppContextHolder.context().resources, bitmap?.copy(bitmap.config, false)))
                }
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            }
        }

        /**
         * Unlike getDefualtDid, levels outside 1 to 6, including 0 and below, leave the view
         * untouched, and no url is loaded.
         */
        fun setLevelHeaderFresco(level: Int, url: String, view: SimpleDraweeView) {
            val defaultResid = when (level) {
                1 -> R.drawable.app_me_vip_one_level
                2 -> R.drawable.app_me_vip_two_level
                3 -> R.drawable.app_me_vip_three_level
                4 -> R.drawable.app_me_vip_four_level
                5 -> R.drawable.app_me_vip_five_level
                6 -> R.drawable.app_me_vip_six_level
                else -> 0
            }
            if (defaultResid != 0)
                FrescoImageUtils.setImageUri(view, url, defaultResid)


        }
    }
}
