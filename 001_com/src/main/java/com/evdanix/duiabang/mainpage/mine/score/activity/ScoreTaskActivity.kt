/*
 * Shows the score task page in a web view after checking for a network connection. When offline,
 * business() shows a no-network placeholder whose retry runs business() again. When online, it
 * calls setData(), which builds the page URL from a base address plus an optional login query
 * string, configures the web view and loads the page. The activity passes resume, pause and
 * destroy on to the web view, and skips the immersive status bar setup when offline.
 */
package com.evdanix.duiabang.mainpage.mine.score.activity

import android.graphics.Color
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.ColorRes
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.util.WebViewUtil
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.SystemUtils
import com.tencent.mars.xlog.Log
import com.umeng.analytics.MobclickAgent
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import kotlinx.android.synthetic.main.activity_score_task.*
import unnamed.LoginCertificateHelper
import unnamed.ToolbarHost
import unnamed.ViewClickHelper

class ScoreTaskActivity : BaseActivity(),ToolbarHost {

    /**
     * Looked up by id on first use, so it must not be read before the layout from setLayoutRes()
     * is set.
     */
    override val toolbar: Toolbar by lazy {
        findViewById<View>(com.evdanix.bang.R.id.toolbar) as Toolbar
    }

    override fun setLayoutRes(): Int {
        return com.evdanix.duiba.teacherCard.R.layout.activity_score_task
    }


    private fun createUpDrawable(): DrawerArrowDrawable = DrawerArrowDrawable(this).apply {
        color = Color.BLACK
        progress = 1f
    }

    override fun handleView() {
        MobclickAgent.onEvent(this,"${SkuHelper.GROUP_ID}renwu")
    }


    override fun business() {
        //判断当前是否有网
        if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
            // The retry lambda calls business() again, so each retry re-checks the network and
            // loads the page once a connection is present.
            showEmpty(BaseSubstituteEnum.noNet) { business() }
        } else {
            setData()
            dismissEmpty()
        }
        // Runs after both branches, so the back button works even while the placeholder is shown.
        jifen_back?.let { ViewClickHelper.clicks(it, this) }
   }

    override fun click(view: View) {
        when(view){
            jifen_back -> {
                finish()
            }
        }
    }

    /**
     * 设置数据
     */
    private fun setData() {
        // The result is either the base URL alone, or the base URL followed by '?' and the
        // certificate string when one is returned.
        val stringBuffer = StringBuffer()
        //集合所需url
        stringBuffer.append(HttpUrlUtils.duiaBangNoLoginUrl)
        //获取设备ID
        val deviceId = SystemUtils.getDeviceId()
        //获取拼接验证信息url
        val LoginCertificate = LoginCertificateHelper.getLoginCertificatesJiFen(LoginUserInfoHelper.getInstance().userId, UserHelper.PASSWORD,
                AppTypeHelper.APP_TYPE, SkuHelper.SKU_ID_CURRENT, deviceId, 38
        )
        // A null certificate leaves the URL without any query part, so no login data is sent.
        if (LoginCertificate != null) {
            stringBuffer.append("?")
            stringBuffer.append(LoginCertificate)
        }

        val web = WebViewUtil();
        // Shared settings are applied first, and the clients assigned below replace whatever
        // clients the view held at that point.
        web.settingX5WebView(activity_mine_score_task_layout)
        //证书错误时取消加载
        activity_mine_score_task_layout.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
                Log.d(TAG_, "onReceivedSslError primaryErrorCode = " + error?.primaryError)
                // Cancelling stops the load on any certificate error, so such a page is not shown.
                handler?.cancel()
            }
        }
        activity_mine_score_task_layout.webChromeClient = WebChromeClient()
        activity_mine_score_task_layout.loadUrl(stringBuffer.toString())
    }

    override fun onResume() {
        // The web view is resumed and paused together with the activity, each time before calling
        // super.
        activity_mine_score_task_layout.onResume()
        super.onResume()
    }

    override fun onPause() {
        activity_mine_score_task_layout.onPause()
        super.onPause()
    }


    override fun onDestroy() {
        // The safe call skips destroy when the view reference is null.
        activity_mine_score_task_layout?.destroy()
        super.onDestroy()
    }

    override fun initImmersionBar(@ColorRes statusBarColor: Int) {
        // When offline, the immersive status bar setup is skipped entirely. When online, the
        // passed color is replaced by the fixed resource transenter.
        if (!NetWorkUtils.hasNetWorkConection(applicationContext)){
            return
        } else {
            super.initImmersionBar(com.evdanix.bang.R.color.transenter)
        }
    }
}
