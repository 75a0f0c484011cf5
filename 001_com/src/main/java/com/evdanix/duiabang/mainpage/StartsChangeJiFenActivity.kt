/*
 * Reads a star count from an older question-bank store in the background, then sends it to the
 * server when the user taps a button. The tap is throttled. If the count is still zero or less at
 * tap time, the screen shows a wait message and closes without calling the server. On a successful
 * call it writes 1 into a per-user preference, shows a success toast and closes. The count field
 * is shared between the background read and the click handler.
 */
package com.evdanix.duiabang.mainpage

import android.view.View
import android.widget.Toast
import com.evdanix.duiba.teacherCard.R
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.jakewharton.rxbinding2.view.RxView
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_startachangejifen.*
import org.jetbrains.anko.doAsyncResult
import unnamed.ApiManager
import unnamed.getOldTiKuAchievedStartNum
import unnamed.SharedKeys

class StartsChangeJiFenActivity : BaseActivity() {

    override fun setLayoutRes(): Int {
        return R.layout.activity_startachangejifen
    }

    /**
     * The background read in handleView writes this and the click handler reads it; the starting 0
     * is what the handler treats as not yet loaded.
     */
    var mOldTiKuAchievedStartNum: Int = 0

    override fun handleView() {
        //获取旧平台的小星星
        doAsyncResult {
            // doAsyncResult runs this off the main thread and its Future is not kept, so
            // handleView returns before this value is set.
            mOldTiKuAchievedStartNum = getOldTiKuAchievedStartNum(applicationContext)
        }
        // throttleFirst passes the first tap and drops further taps within 1000 ms, so taps at 0
        // ms and 600 ms produce one request.
        RxView.clicks(learn_startschangejf_btn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(o: Any) {
                        // Covers both a store that holds no stars and a read that has not finished
                        // yet; both cases close the screen without calling the server.
                        if (mOldTiKuAchievedStartNum <= 0) {
                            DuiaToastUtil.show(applicationContext, R.string.geting_start_num_please_wait, Toast.LENGTH_LONG)
                            finish()
                            return
                        }
                        // The request runs on a new thread and its result arrives on the main
                        // thread; bindToLifecycle ties the stream to the activity's lifecycle.
                        ApiManager.bang
                                .StarsCHangeJf(LoginUserInfoHelper.getInstance().getUserId().toLong(), AppTypeHelper.APP_TYPE, 12, mOldTiKuAchievedStartNum)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindToLifecycle())
                                .subscribe(object : ApiObserver<BaseModleNoinfo>(false) {
                                    override fun onSubscribe(d: Disposable) {

                                    }

                                    override fun onSuccess(baseModule: BaseModleNoinfo) {

                                        // The preference key is SharedKeys.STARSJIFENG plus the
                                        // user id, so each user gets a separate entry; the
                                        // assignment below goes through the delegate's setter for
                                        // that key.
                                        var starsJifen: Int by DelegatesExt.preference(currentContext, SharedKeys.STARSJIFENG + LoginUserInfoHelper.getInstance().userId, 0)
                                        starsJifen = 1
                                        DuiaToastUtil.show(applicationContext, R.string.learn_jifeng_success)
                                        finish()
                                    }

                                    override fun onFailure(baseModule: BaseModleNoinfo?, e: Throwable) {

                                    }

                                    override fun onComplete() {

                                    }
                                })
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
