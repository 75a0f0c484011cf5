/*
 * Sends profile edits (password, nickname, a user info map and an avatar) through
 * UserInfoRepository and reports each result to an optional view. Each call gives the repository
 * an ApiObserver whose callbacks follow one pattern: onSubscribe shows loading, onSuccess passes
 * the response to the view, onComplete hides loading, and onFailure picks a placeholder from
 * getHttpApiFailureCause. Views are nullable and called with ?., so a presenter built with only
 * one view skips the callbacks for the others.
 */
package unnamed

import android.content.Context
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.getHttpApiFailureCause
import com.evdanix.duiba.base_core.kt.ext.setIndex
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody

/**
 * Every view defaults to null and the repository defaults to a new UserInfoRepository, so callers
 * pass only the view they need.
 */
class UserInfoPresenterImpl(var context: Context,
                         var nickNameView: NickNameView? = null,
                         var passWordView: ModifyPassWordView? = null,
                         var userHeadView: UserHeadUploadView? = null,
                         var userInfoView: ModifyUserInfoView? = null,
                         private val personInfoModel: UserInfoRepository = UserInfoRepository()
                         ) :
        UserInfoPresenter {
    /**
     * In the password failure path, stateInfo is compared with this value to tell a success reply
     * apart from a real no-info failure.
     */
    val SUCCESS = "SUCCESS"
    /**
     * The activity parameter shadows the constructor's context, and it is the activity that goes
     * to the repository.
     */
    override fun modifyPassWord(userId: Int, oldPassWord: String, newPassWord: String, context: RxAppCompatActivity) {
        personInfoModel.modifyPassWord(userId, oldPassWord, newPassWord, context, object : ApiObserver<BaseModle<String>>(true) {
            override fun onComplete() {
                passWordView?.dismissLodding()
            }

            override fun onFailure(baseModule: BaseModle<String>?, e: Throwable) {
                when (e.getHttpApiFailureCause()) {
                    // A NO_INFO failure whose stateInfo equals SUCCESS is reported through
                    // showSuccess. Any other stateInfo, or a null baseModule (which makes the
                    // comparison false), produces no view call.
                    HttpApiWrongState.FAILURE_CAUSE_NO_INFO -> if (baseModule?.stateInfo.equals(SUCCESS)) passWordView?.showSuccess(baseModule, e)
                    HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE -> passWordView?.showWrongStatePlaceholder(e)
                    HttpApiWrongState.FAILURE_CAUSE_NO_NET -> passWordView?.showNoNetPlaceholder(e)
                    else -> {
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {
                passWordView?.showLodding()
            }

            override fun onSuccess(baseModule: BaseModle<String>) {
                passWordView?.modifyPassWord(baseModule)
            }
        })
    }

    override fun modifyNickName(userId: Int, oldUserName: String, newUserName: String, context: RxAppCompatActivity) {
        personInfoModel.modifyNickName(userId, oldUserName, newUserName, context, object : ApiObserver<BaseModle<List<String>>>(true) {
            override fun onComplete() {
                nickNameView?.dismissLodding()
            }

            override fun onFailure(baseModule: BaseModle<List<String>>?, e: Throwable) {
                when (e.getHttpApiFailureCause()) {
                    // Unlike the password flow, NO_INFO here always shows the no-data placeholder
                    // without checking stateInfo.
                    HttpApiWrongState.FAILURE_CAUSE_NO_INFO -> nickNameView?.showNoDataPlaceholder(e)
                    HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE -> nickNameView?.showWrongStatePlaceholder(e)
                    HttpApiWrongState.FAILURE_CAUSE_NO_NET -> nickNameView?.showNoNetPlaceholder(e)
                    else -> {
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {
                nickNameView?.showLodding()
            }

            override fun onSuccess(baseModule: BaseModle<List<String>>) {
                nickNameView?.modifyNickName(baseModule)
            }
        })
    }

    override fun modifyUserInfo(userId: Int, map: Map<String, String>, context: RxAppCompatActivity) {
        // The whole map goes to the repository's modifySex, and the result reaches the view
        // through modifyUserInfo.
        personInfoModel.modifySex(userId, map, context, object : ApiObserver<BaseModle<String>>(true) {
            override fun onComplete() {
                userInfoView?.dismissLodding()
            }

            override fun onFailure(baseModule: BaseModle<String>?, e: Throwable) {
                // The throwable is given index 1 before it is classified, as in uploadHeadPic; the
                // password and nickname observers skip this step.
                e.setIndex(1)
                when (e.getHttpApiFailureCause()) {
                    HttpApiWrongState.FAILURE_CAUSE_NO_INFO -> userInfoView?.showNoDataPlaceholder(e)
                    HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE -> userInfoView?.showWrongStatePlaceholder(e)
                    HttpApiWrongState.FAILURE_CAUSE_NO_NET -> userInfoView?.showNoNetPlaceholder(e)
                    else -> {
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {
                userInfoView?.showLodding()
            }

            override fun onSuccess(baseModule: BaseModle<String>) {
                userInfoView?.modifyUserInfo(baseModule)
            }
        })
    }

    override fun uploadHeadPic(userId: Int, file: RequestBody, context: RxAppCompatActivity) {
        // The RequestBody is passed on as given; this presenter neither builds nor inspects the
        // upload body.
        personInfoModel.uploadHeadPic(userId, file, context, object : ApiObserver<BaseModle<String>>(true) {
            override fun onComplete() {
                userHeadView?.dismissLodding()
            }

            override fun onFailure(baseModule: BaseModle<String>?, e: Throwable) {
                e.setIndex(1)
                when (e.getHttpApiFailureCause()) {
                    HttpApiWrongState.FAILURE_CAUSE_NO_INFO -> userHeadView?.showNoDataPlaceholder(e)
                    HttpApiWrongState.FAILURE_CAUSE_WRONGSTATE -> userHeadView?.showWrongStatePlaceholder(e)
                    HttpApiWrongState.FAILURE_CAUSE_NO_NET -> userHeadView?.showNoNetPlaceholder(e)
                    else -> {
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {
                userHeadView?.showLodding()
            }

            override fun onSuccess(baseModule: BaseModle<String>) {
                userHeadView?.uploadUserHead(baseModule)
            }
        })
    }
}
