/*
 * Profile-editing API in which each call takes the user id, the hosting RxAppCompatActivity and an
 * RxJava Observer that receives the BaseModle response instead of a return value. Sex changes pass
 * a string map, nickname and password changes pass old and new values, and the avatar upload
 * passes a RequestBody.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observer
import okhttp3.RequestBody

interface UserProfileApi {
    fun modifySex(userId: Int, map: Map<String, String>, context: RxAppCompatActivity, subscribe: Observer<BaseModle<String>>)
    fun modifyNickName(userId: Int, oldUserName: String, newUserName: String, context: RxAppCompatActivity, subscribe: Observer<BaseModle<List<String>>>)
    fun modifyPassWord(userId: Int, oldPassWord: String, newPassWord: String, context: RxAppCompatActivity, subscribe: Observer<BaseModle<String>>)
    fun uploadHeadPic(userId: Int, file: RequestBody, context: RxAppCompatActivity, subscribe: Observer<BaseModle<String>>)
}
