/*
 * Sets up AgentWeb's WebView settings. The base defaults are applied first, then images, file
 * access, encoding, fonts and geolocation are overridden. A user-agent suffix carries the app
 * type, current sku and app version name.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.webkit.WebView

import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings

class WebSettingsConfig : AbsAgentWebSettings() {

    override fun bindAgentWebSupport(agentWeb: AgentWeb) {}

    override fun toSetting(webView: WebView): IAgentWebSettings<*> {
        // The base setup runs first so that the overrides below win over its defaults.
        super.toSetting(webView)
        val type = AppTypeHelper.APP_TYPE
        val skuId = SkuHelper.SKU_ID_CURRENT
        // The suffix starts with a space because it is appended to the existing user agent. For
        // example, app type 1, sku 2 and version 3.0 give " duia-app1-skuid2-version3.0".
        val userAgent = " duia-app$type-skuid$skuId-version${getVersionName(webView.context)}"
        webSettings.blockNetworkImage = false
        WebSettingsUtil.setOptionA(webSettings, false)
        WebSettingsUtil.setOptionB(webSettings, false)
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.setNeedInitialFocus(true)
        webSettings.defaultTextEncodingName = "gb2312"
        webSettings.defaultFontSize = 16
        webSettings.minimumFontSize = 12
        webSettings.setGeolocationEnabled(true)
        webSettings.userAgentString += userAgent
        return this
    }

    fun getVersionName(context: Context): String {
        val packageManager = context.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Returns an empty string when the package lookup fails or no version name is set.
        return packageInfo?.versionName ?: ""
    }
}
