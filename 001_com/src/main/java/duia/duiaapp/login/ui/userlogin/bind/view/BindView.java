/*
 * Groups the view interfaces for phone binding: phone entry, SMS code check and nickname setting.
 * BindVcodeFragment implements IBindVcodeView, and IBindSetNick is the only one that does not
 * extend MvpView.
 */
package duia.duiaapp.login.ui.userlogin.bind.view;

import unnamed.MvpView;

public class BindView {

    public interface IBindPhoneView extends MvpView {

        String getInputphone();

        void sendSucess(String msg, int phone);

        void onError();
    }

    public interface IBindVcodeView extends MvpView {

        String getInputCode();

        void verifyError();

        void verifySuccess(String userName);

        String getInputPhone();

        int getUserId();


    }

    public interface IBindSetNick {

        String getInputNick();

        void onError();

        void updateUserName(String userName);

        int getUserId();

        void failNick(String msg);
    }
}
