/*
 * Displays a large network image passed in by intent and offers a button that opens a WeChat mini
 * program. startBigImageViewActivity packs four extras and the lazy properties read them back.
 * business turns the image extra into an address and hands it to BigView. handleView wires the
 * confirm and back buttons and sets the title.
 */
package com.evdanix.duiabang.mainpage

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.evdanix.bang.utils.WXLaunchMini
import com.evdanix.duiabang.R
import com.evdanix.duiabang.view.big_picture_library.BigView
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import kotlinx.android.synthetic.main.activity_bigimage.*
import unnamed.BangToastUtils

class BigImageViewActivity : BaseActivity() {
    override fun setLayoutRes() = R.layout.activity_bigimage
    /**
     * Each lazy property reads its extra on first access, in business or handleView, after the
     * launching intent is attached.
     */
    val imgUrl: String? by lazy { intent.getStringExtra("imgUrl") }
    val orginId: String? by lazy { intent.getStringExtra("orginId") }
    val wxpath: String? by lazy { intent.getStringExtra("path") }
    val title: String? by lazy { intent.getStringExtra("title") }

    override fun business() {
        var imgUrl1 = imgUrl
        // A value that does not start with http is treated as an HTML fragment. For example,
        // src="a.png" title="x" yields a.png, the text between the end of src=" and the start of "
        // title=. If either marker is missing, a toast is shown and nothing loads.
        if (!imgUrl?.startsWith("http")!!) {
            val orginIndex = imgUrl?.indexOf("src=\"")
            val prehandleIndex = imgUrl?.indexOf("\" title=")
            if ((orginIndex != null && orginIndex == -1) || (prehandleIndex != null && prehandleIndex == -1)) {
                BangToastUtils.showShort("图片链接地址数据异常")
                return
            }
            // Skip the 5 characters of `src="` to land on the start of the address
            imgUrl1 = (if ((orginIndex != null && orginIndex == -1) || (prehandleIndex != null && prehandleIndex == -1)) orginIndex else orginIndex?.plus(
                5
            ))?.let { start ->
                prehandleIndex?.let { end -> imgUrl!!.substring(start, end) }
            }
        }
        // The address passes through HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion before
        // BigView loads it. ImageLoadListener only logs the load stages.
        HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(imgUrl1).apply {
            findViewById<BigView>(R.id.bv_img).setNetUrl(
                this,
                ImageLoadListener()
            )
        }
    }

    override fun handleView() {

        tv_confirm.setOnClickListener {
            // orginId and wxpath come straight from the extras, so they may be null if the
            // activity was started without those extras.
            WXLaunchMini.launchMiniProgram(this, orginId, wxpath)
        }

        findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_center_title).text = title
    }

    override fun click(view: View) {

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    companion object Launcher {
        /**
         * @param imgUrl 大图地址
         * @param orginId 原始小程序ID
         * @param path 跳转小程序路径
         * @param title 标题
         */
        fun startBigImageViewActivity(
            context: Context, imgUrl: String, orginId: String, path: String,
            title: String? = "广告"
        ) {
            Intent(context, BigImageViewActivity::class.java)
                .apply {
                    putExtra("imgUrl", imgUrl)
                    putExtra("orginId", orginId)
                    putExtra("path", path)
                    putExtra("title", title)
                }
                .let {
                    context.startActivity(it)
                }
        }
    }

}
