/*
 * Listener interfaces through which LogoutPresenter reports its three deletion-related calls, each
 * with one error method taking a message string and one success method taking the result entity or
 * a Boolean.
 */
package duia.duiaapp.login.ui.logout.presenter;

import duia.duiaapp.login.core.model.DelUserModeEntity;

/**
 * 注销接口回调
 */

public class LogoutResponse {

    public interface IDelUserModelResponse {

        abstract void delUserModeError(String errorInfo);

        abstract void delUserModeSuccess(DelUserModeEntity delUserModeEntity);

    }

    public interface IDeleteUserResponse {

        abstract void deleteUserError(String errorInfo);

        abstract void deleteUserSuccess(DelUserModeEntity delUserModeEntity);

    }

    public interface ICheckDeleteUserResponse {

        abstract void checkDeleteUserError(String errorInfo);

        abstract void checkDeleteUserSuccess(Boolean isDel);

    }

}
