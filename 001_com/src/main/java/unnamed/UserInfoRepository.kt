/*
 * Sends user profile changes through the bang service held by ServiceHolder. Every method uses the
 * same chain. The request is subscribed on the RxJava io scheduler, and results are delivered on
 * the Android main thread. The stream is bound to the given activity's lifecycle, and the caller's
 * Observer receives the BaseModle result.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class UserInfoRepository : UserInfoDataSource {

    //1. 修改昵称
    override fun modifyNickName(
        userId: Int,
        oldUserName: String,
        newUserName: String,
        context: RxAppCompatActivity, subscriber: Observer<BaseModle<List<String>>>
    ) {
        // Nothing is returned; results and errors reach only the subscriber, and delivery stops
        // once the activity's lifecycle ends the stream.
        ServiceHolder.instance.bang
            .modifyNickName(userId, oldUserName, newUserName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle())
            .subscribe(subscriber)
    }

    //2. 上传头像
    override fun uploadHeadPic(
        userId: Int,
        file: RequestBody,
        context: RxAppCompatActivity,
        subscriber: Observer<BaseModle<String>>
    ) {
        // The caller builds the RequestBody, including its media type; it is passed on unchanged.
        ServiceHolder.instance.bang
            .uploadHeadPic(userId, file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle())
            .subscribe(subscriber)
    }

    //3. 更改性别
    override fun modifySex(
        userId: Int,
        map: Map<String, String>,
        context: RxAppCompatActivity,
        subscriber: Observer<BaseModle<String>>
    ) {
        // Sex is changed through the general modifyUserInfo call, with the fields passed in the
        // map.
        ServiceHolder.instance.bang
            .modifyUserInfo(userId, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle())
            .subscribe(subscriber)
    }

    //4. 更改密码
    override fun modifyPassWord(
        userId: Int,
        oldPassWord: String,
        newPassWord: String,
        context: RxAppCompatActivity,
        subscriber: Observer<BaseModle<String>>
    ) {
        ServiceHolder.instance.bang
            .modifyPassWord(userId, oldPassWord, newPassWord)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle())
            .subscribe(subscriber)
    }
}
