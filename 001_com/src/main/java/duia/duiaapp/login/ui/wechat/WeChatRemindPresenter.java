/*
 * Drives the WeChat reminder switch screen by pairing a view with a model it creates itself.
 * refreshState only reads the reminder status and shows it. switchStatus() reads the status first:
 * if true it asks the view to confirm turning reminders off, otherwise it checks the subscription
 * and, if subscribed, calls switchStatus("0"), which posts the change and flips the view when the
 * server replies "1". Each request shows the progress dialog, and each callback path dismisses it.
 */
package duia.duiaapp.login.ui.wechat;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import unnamed.ToastUtils;
import unnamed.AppContextHolder5;

public class WeChatRemindPresenter {
    private IWeChatRemindContract.Model mModel;
    private IWeChatRemindContract.View mView;

    public WeChatRemindPresenter(IWeChatRemindContract.View view) {
        this.mView = view;
        // The presenter owns this model, so its owner must call onDestroy to cancel the model's
        // requests.
        mModel = new WeChatRemindModelImpl();
    }

    public void onDestroy() {
        // Cancelling requests before nulling the view means replies still pending are disposed
        // rather than delivered to a null view.
        mModel.onDestroy();
        mView = null;
    }

    public void refreshState() {
        mView.showProgressDialog();
        mModel.wechatRemindStatus(LoginUserInfoHelper.getInstance().getUserId(), new MVPModelCallbacks<Boolean>() {

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.str_duia_d_sync_error_tip));
                mView.dismissProgressDialog();
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.str_duia_d_sync_error_tip));
                mView.dismissProgressDialog();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // true here comes from a server reply of "0", as mapped by the model.
                mView.switchStatusChange(aBoolean);
                mView.dismissProgressDialog();
            }
        });
    }

    public void switchStatus() {
        mView.showProgressDialog();
        mModel.wechatRemindStatus(LoginUserInfoHelper.getInstance().getUserId(), new MVPModelCallbacks<Boolean>() {
            @Override
            public void onError(Throwable throwable) {
                mView.dismissProgressDialog();
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.str_duia_d_sync_error_tip));
            }

            @Override
            public void onException(BaseModel baseModel) {
                mView.dismissProgressDialog();
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.str_duia_d_sync_error_tip));
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                mView.dismissProgressDialog();
                // true leads to the dialog for turning reminders off; false starts the
                // subscription check, which may then switch with type "0".
                if (aBoolean) {
                    mView.showOffRemindDialog();
                } else {
                    // The "0" is only carried along; checkWeChatSubscribeStatus forwards it to
                    // switchStatus(type) when the user is subscribed.
                    checkWeChatSubscribeStatus("0");
                }
            }
        });
    }

    /**
     * Failures get two different toasts: a transport error shows the network tip, while a
     * server-side exception shows the data tip.
     */
    public void switchStatus(final String type) {
        mView.showProgressDialog();
        mModel.wechatRemindSwitch(LoginUserInfoHelper.getInstance().getUserId(), type, new MVPModelCallbacks<String>() {
            @Override
            public void onError(Throwable throwable) {
                mView.dismissProgressDialog();
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.str_duia_d_net_error_tip));
            }

            @Override
            public void onException(BaseModel baseModel) {
                mView.dismissProgressDialog();
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.str_duia_d_date_error_tip));
            }

            @Override
            public void onSuccess(String s) {
                mView.dismissProgressDialog();
                // Only the exact reply "1" counts as success; any other reply, null included, is
                // logged and shown as a data error.
                if ("1".equals(s)) {
                    mView.switchStatusChange();
                } else {
                    Log.d(getClass().getName(), "服务器返回状态未知");
                    ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.str_duia_d_date_error_tip));
                }
            }
        });
    }

    private void checkWeChatSubscribeStatus(final String type) {
        // Its caller has already dismissed its own dialog, so each show here pairs with exactly
        // one dismiss.
        mView.showProgressDialog();
        mModel.wechatSubscribeStatus(LoginUserInfoHelper.getInstance().getUserId(), new MVPModelCallbacks<Boolean>() {

            @Override
            public void onError(Throwable throwable) {
                // A transport error only closes the dialog, with no toast, unlike the other error
                // paths in this class.
                mView.dismissProgressDialog();
            }

            @Override
            public void onException(BaseModel baseModel) {
                mView.dismissProgressDialog();
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.str_duia_d_date_error_tip));
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                mView.dismissProgressDialog();
                if (aBoolean) {
                    // When subscribed, the switch goes ahead with the type passed in; it shows its
                    // own progress dialog for the second request.
                    switchStatus(type);
                } else {
                    mView.showSubscribeDialog();
                }
            }
        });
    }
}
