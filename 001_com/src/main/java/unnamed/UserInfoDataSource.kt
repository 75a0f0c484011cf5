package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observer
import okhttp3.RequestBody

/**
 * The profile requests as UserInfoRepository runs them: each answer goes to the subscriber on the
 * main thread while the page lives.
 */
interface UserInfoDataSource {
    fun modifyNickName(userId: Int, oldUserName: String, newUserName: String,
                       context: RxAppCompatActivity, subscriber: Observer<BaseModle<List<String>>>)

    fun uploadHeadPic(userId: Int, file: RequestBody, context: RxAppCompatActivity,
                      subscriber: Observer<BaseModle<String>>)

    fun modifySex(userId: Int, map: Map<String, String>, context: RxAppCompatActivity,
                  subscriber: Observer<BaseModle<String>>)

    fun modifyPassWord(userId: Int, oldPassWord: String, newPassWord: String,
                       context: RxAppCompatActivity, subscriber: Observer<BaseModle<String>>)
}
