/*
 * Matches activities of the web view class whose "url" extra contains policy, userAgreement or
 * specification. All instances are equal and share one hash, so a set keeps at most one of them.
 */
package unnamed

import android.app.Activity
import duia.duiaapp.login.core.view.NormalWebViewActivity

/**
 * 用于匹配隐私政策，用户协议等页面
 */
class PolicyActivityMatcher : ActivityMatcher {
    override fun match(activity: Activity): Boolean {
        // 目前是使用 key = url 的方式来管理
        if (activity.javaClass.name == NormalWebViewActivity::class.java.name) {
            val url = activity.intent.getStringExtra("url")

            return if (url.isNullOrEmpty()) {
                false
            } else {
                url.contains("policy")
                || url.contains("userAgreement")
                || url.contains("specification")
            }
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        return other is PolicyActivityMatcher
    }

    override fun hashCode(): Int {
        return PolicyActivityMatcher::class.java.hashCode()
    }
}
