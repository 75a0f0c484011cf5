/*
 * Styles a link in a fixed color resource without underline, and on click passes the span's URL to
 * a callback instead of calling the URLSpan default action.
 */
package duia.duiaapp.login.core.util

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import duia.duiaapp.login.R

class MURLSpan(private val context: Context, private val url: String, val urlClickCallBack: UrlClickCallBack) : URLSpan(url) {


    override fun onClick(widget: View) {
        (widget as? TextView)?.highlightColor = Color.TRANSPARENT
        urlClickCallBack.urlClick(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = context.resources.getColor(R.color.cl_00C693)
        ds.isUnderlineText = false
    }

    interface UrlClickCallBack {
        fun urlClick(url: String)
    }
}
