/*
 * Supplies drawables for rich text in an EditText. getDrawable returns a sized, tinted placeholder
 * at once and loads the real image with Glide in the background. DrawableObserver then swaps the
 * image in and refreshes the text; mTextView and mContext are internal so that observer can reach
 * them.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.appcompat.widget.AppCompatEditText

import com.bumptech.glide.Glide
import com.evdanix.qbank.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RichTextImageGetter (internal val mTextView: AppCompatEditText,
                           internal val mContext: Context,
                           private val mWidth: Int,
                           private val mHeight: Int
){
      /**
       * Passes a tint color of 0 to the full overload.
       */
      fun getDrawable(url:String) = getDrawable(url,0)

      fun getDrawable(url:String,color:Int):Drawable{
        val defDr = mContext.resources.getDrawable(R.drawable.nqbank_richtext_default_img)
        // Returned right away, holding the default image, so the caller has a drawable before
        // loading ends.
        val dj = SizedTintDrawable(defDr,mWidth,mHeight,color)
        Observable.create<Drawable> {
            // submit().get() blocks, which is why this block runs on Schedulers.io. A failed load
            // throws here, and Observable.create routes the exception to onError.
            val submit =Glide.with(mContext).asDrawable().load(url).submit(mWidth,mHeight)
            // The image is copied into its own bitmap before clear, because clearing the Glide
            // request can release the loaded resource.
            it.onNext(copyOf(submit.get()))
            Glide.with(mContext).clear(submit)
        }.subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(DrawableObserver(dj, this))
        return dj
    }

    private fun copyOf(d: Drawable): Drawable {
        // coerceAtLeast(1) covers drawables without an intrinsic size, which report -1. Such a
        // drawable gets a 1x1 bitmap, since createBitmap rejects sizes of zero or less.
        val w = d.intrinsicWidth.coerceAtLeast(1)
        val h = d.intrinsicHeight.coerceAtLeast(1)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        d.setBounds(0, 0, w, h)
        d.draw(Canvas(bmp))
        return BitmapDrawable(mContext.resources, bmp)
    }
}
