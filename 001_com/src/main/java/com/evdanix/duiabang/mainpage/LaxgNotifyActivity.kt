/*
 * Shows a notice screen with a single button. The button sets a per-user flag, opens the listWax
 * web page for the current group and app type, and closes this screen. RxView turns taps into a
 * stream and a throttle stops repeated taps from jumping more than once.
 */
package com.evdanix.duiabang.mainpage

import android.view.View
import com.evdanix.duiabang.webivew.WebViewActivity
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.teacherCard.R
import com.jakewharton.rxbinding2.view.RxView
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_naxiaguan.*
import unnamed.SharedKeys

class LaxgNotifyActivity : BaseActivity() {
    override fun setLayoutRes(): Int {
        return R.layout.activity_naxiaguan
    }

    override fun business() {

    }

    override fun handleView() {

        RxView.clicks(learn_startschangejf_btn)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(object : Observer<Any> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(o: Any) {
                    // This local is delegated to DelegatesExt.preference with the key
                    // SharedKeys.LAXIANGGUAN plus the current user id and a default of 0.
                    // Assigning 1 goes through the delegate's setter.
                    var starsJifen: Int by DelegatesExt.preference(
                        getCurrentContext(),
                        SharedKeys.LAXIANGGUAN + LoginUserInfoHelper.getInstance().userId, 0
                    )
                    starsJifen = 1
                    // The address joins HttpUrlUtils.baseUrl_APP with the group id and app type as
                    // query parameters. finish then takes this notice off the back stack.
                    WebViewActivity.jumpWebViewUtilActivity(
                        getCurrentContext(), HttpUrlUtils.baseUrl_APP + "g-p/duiba/listWax?gid=" + SkuHelper.GROUP_ID + "&appType=" + AppTypeHelper.APP_TYPE,
                        getCurrentContext().getString(R.string.learn_lxg), false, "", 2)
                    finish()
                }

                override fun onError(e: Throwable) {
                }

            })


    }

    override fun click(view: View) {
    }
}
