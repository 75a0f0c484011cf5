/*
 * Takes the code and phone from the view, hands both to the model's check and turns its three
 * outcomes into view calls. Success passes the checked code on; a refusal from the server or a
 * failed request marks the view as failed and shows a toast.
 */
package duia.duiaapp.login.ui.userlogin.register.presenter;

import com.evdanix.tool_core.base.basemvp.BaseMvpPresenter;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.register.model.RegisterVCodeModel;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterView;

/**
 * Code step of the registration pager: checks the entered code for the phone of the first step.
 */
public class RegisterVCodePresenter extends BaseMvpPresenter<RegisterVCodeModel, RegisterView.RegisterVerifyVcodeView> {

    public RegisterVCodePresenter(RegisterView.RegisterVerifyVcodeView view) {
        super(view);
    }

    @Override
    protected RegisterVCodeModel createModel() {
        return new RegisterVCodeModel();
    }

    public void verifyVcode() {
        // Read once before the request, so onSuccess hands on the very code that was checked even
        // if the box changes while the request runs.
        final String code = getView().getInputVcode();
        getModel().validateVCode(getView().getPhone(), code, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String result) {
                getView().verifySucess(code);
            }

            @Override
            public void onException(BaseModel model) {
                // The server answered but refused the code; its own state message is shown.
                getView().verifyError();
                ToastUtils.showCenterMessage(model.getStateInfo());
            }

            @Override
            public void onError(Throwable e) {
                // The request itself failed, so only a generic error string is available to show.
                getView().verifyError();
                ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
            }
        });
    }
}
