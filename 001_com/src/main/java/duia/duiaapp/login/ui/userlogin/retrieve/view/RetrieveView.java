/*
 * Groups the view contracts that presenters use for the three retrieval steps: entering the phone,
 * checking the code, and setting a new password.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.view;

import unnamed.MvpView;

public class RetrieveView {


    public interface RetrievePhoneView extends MvpView {
        String getInputPhone();

        void sendSucce(String phone, int type);

        void onError();
    }


    /**
     * RetrieveVcodeFragment implements this contract, and its presenter reports the result of the
     * check through verifyError or verifySucce.
     */
    public interface RetrieveVcodeView extends MvpView {
        String getInputCode();

        String getInputPhone();

        void verifyError();

        void verifySucce(String phone);
    }

    public interface RetrieveSetNewPWView extends MvpView {
        String getNewPW();

        String getPhone();

        String getCode();

        void onError();

        void NewPWsetSucce();
    }

}
