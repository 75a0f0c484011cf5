/*
 * Shows a single web page as the only row of a RecyclerView, with a progress bar for the load. The
 * URL is fixed at construction. Each bind resets the row's WebView settings, starts loading the
 * URL and installs clients that drive the progress bar: a page start shows it at zero, progress
 * events move it forward and the page finish hides it.
 */
package com.evdanix.posters.adapters

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.posters.R

class PosterWebAdapter(private val url: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder : RecyclerView.ViewHolder {

        private val webView: WebView
        private val processBar: ProgressBar

        constructor(itemView: View) : super(itemView) {
            itemView.layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            webView = itemView.findViewById(R.id.web_view)
            processBar = itemView.findViewById(R.id.poster_web_progress)
        }

        @SuppressLint("SetJavaScriptEnabled")
        fun update(url: String) {
            webView.settings.javaScriptEnabled = true//开启JS支持
            webView.settings.setSupportZoom(false)//设置是否支持变焦
            webView.settings.builtInZoomControls = false//设置是否使用其内置的变焦机制
            // Together with loadWithOverviewMode, this lets the page use its own viewport width
            // and start zoomed out so its width fits the view.
            webView.settings.useWideViewPort = true//调整到适合webview大小
            // Every load goes to the network and ignores cached responses, so the page is fetched
            // again on each bind.
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE //设置缓存模式
            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webView.settings.loadWithOverviewMode = true//适配
            webView.settings.setAppCacheEnabled(true)
            webView.settings.domStorageEnabled = true
            // An https page may load http images and media, as in PosterHtmlActivity, but no http
            // scripts.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webView.loadUrl(url)
            // Both clients are replaced on each bind, so only the latest pair updates processBar.
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    processBar.progress = newProgress
                }
            }
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    processBar.visibility = View.GONE
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    processBar.visibility = View.VISIBLE
                    // The bar is reset so that a page loaded again after a finished one starts
                    // from empty rather than from its last value.
                    processBar.progress = 0
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.poster_item_web, null)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // There is always exactly one row whatever the URL, so position is never used when
        // binding.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.update(url)
        }
    }
}
