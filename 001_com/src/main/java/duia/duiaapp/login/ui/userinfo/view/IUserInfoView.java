/*
 * Groups the three view contracts of the user-info screens: the avatar upload result, the nickname
 * change with its name getters, and the password change with its password getters.
 */
package duia.duiaapp.login.ui.userinfo.view;

import unnamed.MvpView;

public class IUserInfoView {
    public interface IUserView extends MvpView {
        void uploadHeadPicSuccess(String url);
    }
    public interface IChangeNickView extends MvpView {
        void changeNickSuccess(String nickName);

        String getNewUserName();

        String getOldUserName();
    }
    public interface IChangePWView extends MvpView {
        void changePwSuccess();

        String getNewPassWord();

        String getOldPassWord();
    }
}
