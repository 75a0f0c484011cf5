package unnamed

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import okhttp3.RequestBody

/**
 * The profile pages' requests (UserInfoPresenterImpl): password, nickname, other user info and the
 * head picture, each bound to the calling page's lifecycle.
 */
interface UserInfoPresenter {
    fun modifyPassWord(userId: Int, oldPassWord: String, newPassWord: String, context: RxAppCompatActivity)

    fun modifyNickName(userId: Int, oldUserName: String, newUserName: String, context: RxAppCompatActivity)

    fun modifyUserInfo(userId: Int, map: Map<String, String>, context: RxAppCompatActivity)

    fun uploadHeadPic(userId: Int, file: RequestBody, context: RxAppCompatActivity)
}
