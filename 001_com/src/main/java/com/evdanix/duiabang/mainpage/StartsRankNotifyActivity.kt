/*
 * Handles a single throttled button tap. It sets a per-user preference entry to 1, opens a web
 * view at the starRank path under the app base URL and then closes itself.
 */
package com.evdanix.duiabang.mainpage

import android.view.View
import com.evdanix.duiba.teacherCard.R
import com.evdanix.duiabang.webivew.WebViewActivity
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.jakewharton.rxbinding2.view.RxView
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_startrankjifen.*
import unnamed.SharedKeys

class StartsRankNotifyActivity : BaseActivity() {
    override fun setLayoutRes(): Int {
        return R.layout.activity_startrankjifen
    }

    override fun handleView() {
        // Taps within 1000 ms of an accepted tap are dropped, so one web page opens per burst of
        // taps.
        RxView.clicks(learn_startschangejf_btn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(o: Any) {

                        // The key is SharedKeys.STARSRANK plus the user id; assigning 1 goes
                        // through the delegate's setter before the web view opens.
                        var starsJifen:Int by DelegatesExt.preference(currentContext,SharedKeys.STARSRANK+LoginUserInfoHelper.getInstance().userId,0)
                        starsJifen=1

                        // The query is built by string concatenation; for example, GROUP_ID 5,
                        // user 42 and app type 3 give a path ending in
                        // starRank?gid=5&uid=42&appType=3.
                        WebViewActivity.jumpWebViewUtilActivity(currentContext, HttpUrlUtils.baseUrl_APP + "g-p/duiba/starRank?gid=" + SkuHelper.GROUP_ID + "&uid=" + LoginUserInfoHelper.getInstance().userId+"&appType="+ AppTypeHelper.APP_TYPE, currentContext.getString(R.string.learn_xqph), false, "", 2)
                        finish()
                    }

                    override fun onError(e: Throwable) {}

                    override fun onComplete() {}
                })
    }

    override fun business() {

    }

    override fun click(view: View) {

    }
}
