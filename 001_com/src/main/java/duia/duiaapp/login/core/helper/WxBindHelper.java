/*
 * Drives the WeChat binding setting: it asks the server for the current bind status and shows it
 * in the given TextView. On request it either runs ShareSDK's WeChat authorization and then a
 * server bind, or asks for confirmation and sends an unbind. wechatBindStatus is the entry point,
 * and its callback calls goBindWeChat or showUnbindWeChatDialog when needJump is true; those lead
 * to bindWeChat and goUnBindWeChat. The three listener fields share the TextView and only rewrite
 * its label, while toasts report each outcome. After a failed bind or a successful unbind, the
 * cached WeChat authorization is removed from ShareSDK.
 */
package duia.duiaapp.login.core.helper;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.tool_core.dialog.TwoBtTitleDialog;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.R;
import duia.duiaapp.login.api.WeChatRestApi;
import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.model.WeChatBindResult;
import duia.duiaapp.login.ui.userlogin.login.view.WeChatBindActivity;

import java.util.HashMap;

import unnamed.CommonUtils2;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import unnamed.UserInfoHelper;

public class WxBindHelper {
    FragmentManager fragmentManager;
    TextView tv_wechat_bind_status;

    /**
     * Both fields are still null when this body runs, so the checks always pass and the arguments
     * are stored as given. The TextView must not be null, because every listener and
     * wechatBindStatus write to it.
     */
    public WxBindHelper(FragmentManager fragmentManager, TextView tv_wechat_bind_status) {
        if (this.fragmentManager == null) {
            this.fragmentManager = fragmentManager;
        }
        if (this.tv_wechat_bind_status == null) {
            this.tv_wechat_bind_status = tv_wechat_bind_status;
        }
    }

    /**
     * Status string that the server reply is compared against. "0" shows the bound label and leads
     * to the unbind dialog; any other value shows the unbound label and leads to binding.
     */
    private static final String WECHAT_BINDINGS_STATUS = "0";//已绑定

    public interface BindWechatListener {
        void onSuccess();
    }


    /**
     * Default listener that wechatBindStatus passes on to goBindWeChat; once the server accepts a
     * bind, it switches the label to the bound text.
     */
    BindWechatListener bindWechatListener = new BindWechatListener() {
        @Override
        public void onSuccess() {

            tv_wechat_bind_status.setText(AppContextHolder5.context().getString(R.string.me_setting_bindings));
        }
    };

    public interface UnBindExListener {
        void onSuccess();
    }

    /**
     * Default listener handed to the unbind dialog; it runs only after the server confirms the
     * unbind and resets the label to the unbound text.
     */
    UnBindExListener unBindExListener = new UnBindExListener() {
        @Override
        public void onSuccess() {
            tv_wechat_bind_status.setText(AppContextHolder5.context().getString(R.string.me_setting_unbind));
        }
    };

    public interface BindWeChatStateListener {

        void onError();

        void onException();

        void onSuccess(String t);

    }

    /**
     * Maps the status request's outcome to the label: both failure kinds show the unbound text,
     * and a reply shows bound only when it equals WECHAT_BINDINGS_STATUS.
     */
    BindWeChatStateListener bindWeChatStateListener = new BindWeChatStateListener() {
        @Override
        public void onError() {
            tv_wechat_bind_status.setText(AppContextHolder5.context().getString(R.string.me_setting_unbind));
        }

        @Override
        public void onException() {
            tv_wechat_bind_status.setText(AppContextHolder5.context().getString(R.string.me_setting_unbind));

        }

        @Override
        public void onSuccess(String t) {
            // For t = "0" the label becomes me_setting_bindings; for "1", null or any other string
            // it becomes me_setting_unbind.
            tv_wechat_bind_status.setText(!WECHAT_BINDINGS_STATUS.equals(t)?AppContextHolder5.context().getString(R.string.me_setting_unbind):AppContextHolder5.context().getString(R.string.me_setting_bindings));
        }
    };


    /**
     * Sends the authorized WeChat identity for the logged-in user to the server. Failures of
     * either kind show an error toast and drop the cached WeChat authorization, and the code in a
     * reply picks the next step.
     */
    void bindWeChat(final String unionId, final String openId, final String wechatNickName, final BindWechatListener bindWechatListener) {
        ServiceGenerator.getService(WeChatRestApi.class).wechatBind(LoginUserInfoHelper.getInstance().getUserId(), Constants.APPTYPE, openId, unionId, wechatNickName)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<WeChatBindResult>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.me_setting_bind_wechat_fail));
                        clearWeChatAccountInfo();

                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.me_setting_bind_wechat_fail));
                        clearWeChatAccountInfo();
                    }

                    @Override
                    protected void onSuccess(@NonNull WeChatBindResult weChatBindResult) {
                        int code = weChatBindResult.getCode();
                        // Code 2 hands the bind over to WeChatBindActivity with the three identity
                        // values and the reply's data; the listener is not called on this path, so
                        // the label is left as it was. Any other code counts as success.
                        if (code == 2) {
                            Intent intent = new Intent(AppContextHolder5.context(), WeChatBindActivity.class);
                            // Starting an activity from a non-Activity context requires
                            // FLAG_ACTIVITY_NEW_TASK, and the flag keeps the start working
                            // whatever context the holder returns.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(WeChatBindActivity.WECHAT_BIND_REPORT_UNIONID_INTENT_KEY, unionId);
                            intent.putExtra(WeChatBindActivity.WECHAT_BIND_REPORT_OPENID_INTENT_KEY, openId);
                            intent.putExtra(WeChatBindActivity.WECHAT_BIND_REPORT_WECHAT_NICKNAME_INTENT_KEY, wechatNickName);
                            intent.putExtra(WeChatBindActivity.WECHAT_BIND_REPORT_DATABEAN_INTENT_KEY, weChatBindResult.getData());
                            AppContextHolder5.context().startActivity(intent);
                        } else {
                            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.me_setting_bind_wechat_success));
                            bindWechatListener.onSuccess();
                        }
                    }
                });
    }

    /**
     * Drops ShareSDK's stored WeChat authorization, but only if a valid one exists, so the next
     * bind attempt does not reuse it.
     */
    void clearWeChatAccountInfo() {
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        if (weChat.isAuthValid()) {
            weChat.removeAccount(true);
        }
    }

    /**
     * Starts the client-side half of binding: the WeChat app must be installed, then ShareSDK
     * fetches the user profile, and onComplete forwards the ids to bindWeChat.
     */
    void goBindWeChat(final BindWechatListener listener) {

        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        if (!weChat.isClientValid()) {//没有安装微信
            ToastUtils.showCenterMessage("微信未安装,请先安装微信");
            return;
        }

        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // Both unionid and openid must pass CommonUtils2.checkString before the server is
                // called. If either fails, the attempt ends with an error toast and the cached
                // authorization is cleared. The nickname is sent without a check.
                PlatformDb db = platform.getDb();
                String unionId = db.get("unionid");//获取用户unionId
                String openId = db.get("openid");//获取用户openId
                String wechatNickName = db.getUserName();//获取微信昵称
                if (CommonUtils2.checkString(unionId) && CommonUtils2.checkString(openId)) {
                    bindWeChat(unionId, openId, wechatNickName, listener);
                } else {
                    ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.me_setting_bind_wechat_fail));
                    clearWeChatAccountInfo();
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
        weChat.SSOSetting(false);
        // 获取用户资料
        weChat.showUser(null);

    }

    /**
     * Asks the server to unbind WeChat from the logged-in user. On failure only an error toast
     * appears and the local authorization is kept. On success the listener updates the label
     * first, then the toast shows and the cached authorization is removed.
     */
    void goUnBindWeChat(final UnBindExListener listener) {
        ServiceGenerator.getService(WeChatRestApi.class).wechatUnBind(LoginUserInfoHelper.getInstance().getUserId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.me_setting_unbind_wechat_fail));

                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.me_setting_unbind_wechat_fail));
                    }

                    @Override
                    protected void onSuccess(@NonNull String result) {
                        listener.onSuccess();
                        ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.me_setting_unbind_wechat_success));
                        clearWeChatAccountInfo();
                    }
                });
    }


    /**
     * Confirmation dialog for unbinding: only the left (confirm) button is wired, to
     * goUnBindWeChat, and the right button gets no listener here. The fragmentManager parameter
     * shadows the field of the same name.
     */
    void showUnbindWeChatDialog(FragmentManager fragmentManager, final UnBindExListener listener) {
        TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                .setTitleTv(AppContextHolder5.context().getString(R.string.me_setting_unbind_wechat_msg))
                .setTitleTvLine(2)
                .setActionLeftTv(AppContextHolder5.context().getString(R.string.me_setting_unbind_wechat_ok))
                .setActionRightTv(AppContextHolder5.context().getString(R.string.me_setting_unbind_wechat_cancel))
                .setOnLeftClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View view) {
                        goUnBindWeChat(listener);
                    }
                })
                .show(fragmentManager, "");
    }

    /**
     * Queries the server for the bind status, updates the label through bindWeChatStateListener,
     * and when needJump is true goes on to the matching action. With needJump false it only
     * refreshes the label.
     */
    public void wechatBindStatus(final boolean needJump) {
        // A logged-out user gets the unbound label at once, but the request below is still sent.
        if (!UserInfoHelper.isLogin()) {
            tv_wechat_bind_status.setText(AppContextHolder5.context().getString(R.string.me_setting_unbind));
        }
        ServiceGenerator.getService(WeChatRestApi.class).wechatBindStatus(LoginUserInfoHelper.getInstance().getUserId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        bindWeChatStateListener.onError();

                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        bindWeChatStateListener.onException();

                    }

                    @Override
                    public void onSuccess(@NonNull String t) {
                        bindWeChatStateListener.onSuccess(t);
                        boolean isBound;
                        // isBound is true for any reply other than "0", and that branch starts the
                        // bind flow; "0" leads to the unbind dialog. Example: reply "1" with
                        // needJump true calls goBindWeChat with the default bind listener.
                        if (WECHAT_BINDINGS_STATUS.equals(t)) {
                            isBound = false;
                        } else {
                            isBound = true;
                        }
                        if (isBound) {
                            if (needJump) {
                                goBindWeChat(bindWechatListener);
                            }
                        } else {
                            if (needJump) {
                                showUnbindWeChatDialog(fragmentManager, unBindExListener);
                            }
                        }
                    }
                });

    }
}
