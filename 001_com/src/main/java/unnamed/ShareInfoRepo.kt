/*
 * Fetches the share configuration for an app type and share type on the IO scheduler and delivers
 * it on the main thread. The stream is bound to the activity through RxLifecycle, so it ends with
 * the activity's lifecycle.
 */
package unnamed

import com.evdanix.duiabang.webivew.bean.CommandShareInfo
import com.evdanix.duiba.base_core.http.BaseModle
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 获取分享配置
 *
 */
class ShareInfoRepo  : CommandShareInfoApi {
    override fun getCommandShareInfo(apptype: Int, sharetypeId: Int, context: RxAppCompatActivity,subscriber: Observer<BaseModle<CommandShareInfo>>) {
        DuiashareHolder.duiashare
                .getShareConfig(apptype, sharetypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose<BaseModle<CommandShareInfo>>(context.bindToLifecycle<BaseModle<CommandShareInfo>>())
                .subscribe(subscriber)
    }
}
