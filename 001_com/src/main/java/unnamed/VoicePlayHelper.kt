/*
 * A stateless object with two helpers. One shows a two-item AlertDialog whose choice runs one of
 * two callbacks. The other, blurBitmap, scales the source down by SCALE, averages each pixel with
 * its neighbours within RADIUS, and returns the opaque blurred copy at the reduced size.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog
import com.evdanix.duiba.luntan.R

/**
 * The voice lesson page's helpers: its more-menu (share the lesson, or close the player) and the
 * blurred cover behind the player.
 */
object VoicePlayHelper {

    fun showVoicePlayDialog(activity: Activity, onShare: () -> Unit, onClose: () -> Unit) {
        val items = arrayOf(activity.getString(R.string.lt_topic_type_share), activity.getString(R.string.lt_voice_play_close))
        AlertDialog.Builder(activity)
                .setItems(items) { dialog, which ->
                    dialog.dismiss()
                    // Index 0 is the share item. Any other index, which with two items can only be
                    // 1, runs onClose.
                    if (which == 0) onShare() else onClose()
                }
                .show()
    }

    /** A box blur of the cover, worked on a small copy so it stays cheap. */
    fun blurBitmap(context: Context, source: Bitmap): Bitmap {
        // Integer division by SCALE with a floor of 1: a 100×5 cover becomes 12×1, so a tiny
        // source never asks for a zero-sized bitmap.
        val width = Math.max(source.width / SCALE, 1)
        val height = Math.max(source.height / SCALE, 1)
        val small = Bitmap.createScaledBitmap(source, width, height, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        val out = IntArray(pixels.size)
        for (y in 0 until height) {
            for (x in 0 until width) {
                var r = 0
                var g = 0
                var b = 0
                var n = 0
                // Neighbours outside the image are skipped and n counts only the pixels used, so
                // edge pixels average fewer samples. n is at least 1 because the pixel itself is
                // always in range, and RADIUS 3 gives up to 7×7 = 49 samples.
                for (dy in -RADIUS..RADIUS) {
                    val yy = y + dy
                    if (yy < 0 || yy >= height) continue
                    for (dx in -RADIUS..RADIUS) {
                        val xx = x + dx
                        if (xx < 0 || xx >= width) continue
                        val p = pixels[yy * width + xx]
                        r += (p shr 16) and 0xFF
                        g += (p shr 8) and 0xFF
                        b += p and 0xFF
                        n++
                    }
                }
                // Alpha is set to opaque, so any transparency in the cover is lost.
                out[y * width + x] = (0xFF shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
        val blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        blurred.setPixels(out, 0, width, 0, 0, width, height)
        return blurred
    }

    private const val SCALE = 8
    private const val RADIUS = 3
}
