/*
 * Presenter for account deletion built on the inherited LogoutImpl calls, wrapping each in
 * callbacks that forward to a response listener. Each constructor stores exactly one listener and
 * leaves the other null, so an instance built with IDelUserModelResponse can serve only
 * DelUserMode, and one built with IDeleteUserResponse only DeleteUser. checkDelUserMode instead
 * takes its listener on each call.
 */
package duia.duiaapp.login.ui.logout.presenter;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.core.model.DelUserModeEntity;
import duia.duiaapp.login.ui.logout.impl.LogoutImpl;

import unnamed.UserInfoHelper;

/**
 * 注销
 */

public class LogoutPresenter extends LogoutImpl {
    /**
     * Set only by the matching constructor and null otherwise; the callbacks dereference it
     * without a check.
     */
    LogoutResponse.IDelUserModelResponse delUserModelResponse;
    LogoutResponse.IDeleteUserResponse deleteUserResponse;

    public LogoutPresenter(LogoutResponse.IDelUserModelResponse delUserModelResponse) {
        super();
        this.delUserModelResponse = delUserModelResponse;
    }

    public LogoutPresenter(LogoutResponse.IDeleteUserResponse deleteUserResponse) {
        super();
        this.deleteUserResponse = deleteUserResponse;
    }

    public void DelUserMode(long userId) {
        // Transport errors are reported as the throwable's toString and server-side failures as
        // stateInfo, both through delUserModeError.
        delUserMode(userId, new MVPModelCallbacks<DelUserModeEntity>() {
            @Override
            public void onError(Throwable e) {
                delUserModelResponse.delUserModeError(e.toString());
            }

            @Override
            public void onException(BaseModel baseModel) {
                delUserModelResponse.delUserModeError(baseModel.getStateInfo());
            }

            @Override
            public void onSuccess(DelUserModeEntity entity) {
                delUserModelResponse.delUserModeSuccess(entity);
            }
        });
    }

    public void DeleteUser(String checkCode, int checkType) {
        // User id and mobile are read from UserInfoHelper at call time rather than passed in; only
        // the check code and its type come from the caller.
        deleteUser(UserInfoHelper.getUserId(), UserInfoHelper.getMobile(), checkCode, checkType, new MVPModelCallbacks<DelUserModeEntity>() {
            @Override
            public void onError(Throwable e) {
                deleteUserResponse.deleteUserError(e.toString());
            }

            @Override
            public void onException(BaseModel baseModel) {
                deleteUserResponse.deleteUserError(baseModel.getStateInfo());
            }

            @Override
            public void onSuccess(DelUserModeEntity entity) {
                deleteUserResponse.deleteUserSuccess(entity);
            }
        });
    }

    public void checkDelUserMode(long userId, final LogoutResponse.ICheckDeleteUserResponse iCheckDeleteUserResponse) {
        // Unlike the other two methods, the listener is null-checked, so passing null runs the
        // check with no result delivered; both failure paths report an empty error string.
        checkDelUser(userId, new MVPModelCallbacks<Boolean>() {
            @Override
            public void onError(Throwable e) {
                if (null != iCheckDeleteUserResponse) {
                    iCheckDeleteUserResponse.checkDeleteUserError("");
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (null != iCheckDeleteUserResponse) {
                    iCheckDeleteUserResponse.checkDeleteUserError("");
                }
            }

            @Override
            public void onSuccess(Boolean isDelAgree) {
                if (null != iCheckDeleteUserResponse) {
                    iCheckDeleteUserResponse.checkDeleteUserSuccess(isDelAgree);
                }
            }
        });
    }
}
