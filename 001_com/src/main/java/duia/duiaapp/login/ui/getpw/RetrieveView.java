/*
 * Collects the view contracts for the recovery steps; presenters read input through the getters
 * and report outcomes through the remaining callbacks.
 */
package duia.duiaapp.login.ui.getpw;

import unnamed.MvpView;

/**
 *
 * 找回密码各步骤的 View 接口
 */
public class RetrieveView {
    /**
     * Implemented by the screen that RetrievePhonePresenter drives.
     */
    public interface RetrievePhoneView extends MvpView {
        String getInputPhone();
        void forgetSuccess();
        void sendSucce(String phone,int sendType);
        void onError();
    }
    public interface RetrieveVcodeView extends MvpView{
        String getInputPhone();
        String getInputCode();
        void verifySucce(String inputCode);
        void verifyError();
    }
    public interface RetrieveSetNewPWView extends MvpView{
        String getPhone();
        String getCode();
        String getNewPW();
        void NewPWsetSucce();
        void onError();
    }
}
