package unnamed

import com.evdanix.duiabang.webivew.bean.CommandShareInfo
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.ResponseCode
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Fetches a page's share settings (ShareInfoRepo) and hands a successful answer that carries
 * settings to the page; a failed request or an answer without settings leaves the page as it is.
 */
class CommandSharePresenter(private val view: CommandShareInfoView, private val activity: RxAppCompatActivity) {

    private val repo: CommandShareInfoApi = ShareInfoRepo()

    fun getCommandShareInfo(apptype: Int, sharetypeId: Int, context: RxAppCompatActivity = activity) {
        repo.getCommandShareInfo(apptype, sharetypeId, context, object : Observer<BaseModle<CommandShareInfo>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BaseModle<CommandShareInfo>) {
                if (t.state == ResponseCode.STATE_SUCCESS && t.resInfo != null) {
                    view.getCommandShareInfo(t)
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        })
    }
}
