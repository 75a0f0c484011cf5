/*
 * Rewrites the links in an HTML string so that http and https links open inside the app's own web
 * view screen, then shows the result in a TextView. interceptHyperLink parses the HTML and swaps
 * each matching URLSpan for an MURLSpan. That span's click callback launches NormalWebViewActivity
 * with the link in the "url" extra.
 */
package duia.duiaapp.login.core.helper

import android.app.Application
import android.content.Intent
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import duia.duiaapp.login.core.util.MURLSpan
import duia.duiaapp.login.core.view.NormalWebViewActivity
import unnamed.AppContextHolder

class LoginCommonHelper {
    companion object {


        /**
         * 拦截超链接
         */
        fun interceptHyperLink(tv: TextView?, content: String) {
            val spannable = Html.fromHtml(content)
            // If the parsed result is not a Spannable, nothing is written and the TextView keeps
            // its old text.
            if (spannable is Spannable) {
                val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
                // Spans are read from the parsed text but replaced in this copy; links with any
                // other scheme keep their original URLSpan.
                val spannableBuilder = SpannableStringBuilder(spannable)
                for (span in urlSpans) {
                    // 获取原URLSpan中的url
                    val url = span.url
                    // 判断超链接是否为http或https
                    if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
                        // 重新组建新的带有需求的MURLSpan
                        val myUrlSpan = MURLSpan(AppContextHolder.context(), url, object : MURLSpan.UrlClickCallBack {
                            override fun urlClick(url: String) {
                                val i = Intent(AppContextHolder.context(), NormalWebViewActivity::class.java)
                                i.putExtra("url", url)
                                // NEW_TASK is needed because the activity is started from the
                                // application context rather than from an Activity.
                                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                AppContextHolder.context().startActivity(i) // 根据项目需求修改跳转Activity
                            }

                        })
                        // 替换之前的URLSpan
                        spannableBuilder.setSpan(myUrlSpan, spannableBuilder.getSpanStart(span),
                                spannableBuilder.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        // The old span is removed only after its start and end were read for the
                        // new span, since a removed span has no position left.
                        spannableBuilder.removeSpan(span)
                    }
                }
                tv?.text = spannableBuilder
                // Without LinkMovementMethod the clickable spans would not receive taps.
                tv?.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
