/*
 * Validates the nickname typed on the last binding step and sends it through BindSetNickModel,
 * reporting results to the IBindSetNick view. It holds its model and view directly rather than
 * through BasePresenter, so removeView must be called to dispose pending requests and drop the
 * view.
 */
package duia.duiaapp.login.ui.userlogin.bind.presenter;

import android.text.TextUtils;

import unnamed.AppContextHolder5;
import unnamed.ToastUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import unnamed.CommonUtils2;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.ui.userlogin.bind.model.BindSetNickModel;
import duia.duiaapp.login.ui.userlogin.bind.view.BindView;

import java.util.List;

public class BindSetNickPresenter {
    private BindView.IBindSetNick bsn;
    private BindSetNickModel bindSetNickModel;

    public BindSetNickPresenter(BindView.IBindSetNick iView) {
        this.bsn = iView;
        bindSetNickModel = new BindSetNickModel();
    }

    public void updateUserName() {
        // The nickname must pass three checks in turn, and any failure shows a toast, calls
        // onError and sends nothing: no special characters, a length from 1 to 10, and the
        // allowed-character pattern below.
        if (CommonUtils2.containsSpecialChar(bsn.getInputNick())) {
            ToastUtils.showCenterMessage(
                    AppContextHolder5.context().getResources().getString(
                            R.string.toast_d_login_nickerror));
            bsn.onError();
            return;
        }
        // Length counts Java chars, so an 11-character nickname is rejected and a 10-character one
        // passes.
        if (bsn.getInputNick().length() > 10 || TextUtils.isEmpty(bsn.getInputNick())) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_nickerron));
            bsn.onError();
            return;
        }

        // Allowed characters are CJK ideographs from U+4E00 to U+9FA5, ASCII letters and digits,
        // space, and ! _ @ # ¥ * & ? ~; a nickname reaching this check with a hyphen, such as
        // ab-1, fails.
        if (!bsn.getInputNick().matches("^[\u4E00-\u9FA5A-Za-z0-9!_@#¥*&?~ ]+$")) {
            ToastUtils.showCenterMessage(
                    AppContextHolder5.context().getResources().getString(
                            R.string.toast_d_login_nickerror));
            bsn.onError();
            return;
        }

        // The user-name field gets the nickname with a 0 appended and the nickname field gets it
        // bare, so input 小明 sends 小明0 and 小明.
        bindSetNickModel.updateUserName(
                bsn.getUserId(),
                bsn.getInputNick() + "0",
                bsn.getInputNick(),
                new MVPModelCallbacks<List<String>>() {
                    @Override
                    public void onSuccess(List<String> emmm) {
                        bsn.updateUserName(bsn.getInputNick());
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        bsn.onError();
                        // Only state -2 passes the server's resInfo to failNick; other states just
                        // call onError and log.
                        if (baseModel.getState() == -2) {
                            bsn.failNick(baseModel.getResInfo().toString());
                        }
                        Log.e("login模块", "绑定手机号-->设置昵称->BindSetNickPresenter-->updateUserName-->onException:" + baseModel.getStateInfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        bsn.onError();
                        ToastUtils.showShortSafe(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
                        Log.e("login模块", "绑定手机号-->设置昵称->BindSetNickPresenter-->updateUserName-->onError:" + e.getMessage());
                    }
                }
        );
    }

    /**
     * Disposes pending requests before dropping the view reference.
     */
    public void removeView() {
        if (bindSetNickModel != null) {
            bindSetNickModel.onDestroy();
        }
        bsn = null;
    }
}
