/*
 * Receives the image loaded by RichTextImageGetter and swaps it into the SizedTintDrawable
 * placeholder. On error it puts the default rich-text image in instead.
 */
package unnamed

import android.graphics.drawable.Drawable

import com.evdanix.qbank.R

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DrawableObserver(private val sizedDrawable: SizedTintDrawable,
                       private val richTextImageGetter: RichTextImageGetter
                       ) :Observer<Drawable>{
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onError(e: Throwable) {
        sizedDrawable.setDrawable(richTextImageGetter.mContext.resources.getDrawable(R.drawable.nqbank_richtext_default_img))
    }

    override fun onNext(t: Drawable) {
        sizedDrawable.setDrawable(t)
        sizedDrawable.invalidateSelf()
        richTextImageGetter.mTextView.invalidate()
        // Reassigning the same text makes the EditText lay out its spans again, so the replaced
        // drawable is drawn.
        richTextImageGetter.mTextView.text = richTextImageGetter.mTextView.text

    }
}
