/*
 * Declares account edits for a userId, each tied to an RxAppCompatActivity: nickname and password
 * changes, a head picture upload as a RequestBody, and string-map updates.
 */
package unnamed

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import okhttp3.RequestBody

interface UserInfoModel {

    fun modifyNickName(userId: Int, oldUserName: String, newUserName: String, context: RxAppCompatActivity)

    fun modifyPassWord(userId: Int, oldPassWord: String, newPassWord: String, context: RxAppCompatActivity)

    fun uploadHeadPic(userId: Int, file: RequestBody, context: RxAppCompatActivity)

    fun modifyUserInfo(userId: Int, map: Map<String, String>, context: RxAppCompatActivity)
}
