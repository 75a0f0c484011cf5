/*
 * Runs the account-deletion entry screen. A tap on the deletion button asks logoutPresenter, via
 * DelUserMode with the user id, which verification mode applies, and delUserModeSuccess then
 * branches to face liveness checking or SMS code verification. The face path requests the camera,
 * fetches a biz token through FaceApi, runs FaceIdHelper detection and hands the result to
 * FaceCheckResultActivity. The SMS path asks the MVP presenter to send a code and opens
 * LogoutVerifyCodeActivity whether or not sending succeeded. Two presenters share the screen: the
 * one from createPresenter sends codes, while logoutPresenter queries the mode.
 */
package duia.duiaapp.login.ui.logout;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evdanix.tool_core.base.basemvp.MvpActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.gyf.immersionbar.BarHide;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.api.FaceApi;
import duia.duiaapp.login.core.helper.LoginConfig;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.BizToken;
import duia.duiaapp.login.core.model.DelUserModeEntity;
import duia.duiaapp.login.core.view.FaceCountOverDialog;
import duia.duiaapp.login.core.view.NormalWebViewActivity;
import duia.duiaapp.login.core.view.OutOfPermissionDialog;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.ui.facecheck.FaceCheckResultActivity;
import duia.duiaapp.login.ui.logout.presenter.LogoutIdentityVerifyPresenter;
import duia.duiaapp.login.ui.logout.presenter.LogoutPresenter;
import duia.duiaapp.login.ui.logout.presenter.LogoutResponse;
import duia.duiaapp.login.ui.logout.view.LogoutView;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.FaceDetectCallback;
import unnamed.FaceIdHelper;
import unnamed.MvpView;
import unnamed.PermissionAction;
import unnamed.PermissionRequester;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

/**
 * Serves as the view for both presenters and as the response target for the deletion-mode query.
 */
public class LogoutActivity extends MvpActivity<LogoutIdentityVerifyPresenter> implements LogoutView.ILogoutVerify, LogoutView.ILogoutIdentityVerify, LogoutResponse.IDelUserModelResponse {

    public String mPhone;
    TitleView logout_title;
    TextView act_logout;
    TextView logoutAccountNotice;
    LogoutPresenter logoutPresenter;
    /**
     * Copy of the remaining face-check count, taken when face mode is chosen and later passed to
     * FaceCheckResultActivity.
     */
    private int count;

    /**
     * Request code that onActivityResult matches together with RESULT_OK.
     */
    public static final int LOGOUT_LIVENESS = 101; // 活体资格核验
    int faceCheckNum = -1; // 人脸核验剩余次数
    int logoutMode = -1;   // 注销方式 1：人脸校验 其他：短信验证


    @Override
    protected LogoutIdentityVerifyPresenter createPresenter(MvpView view) {
        // This presenter only sends the SMS code; the mode query goes through logoutPresenter.
        return new LogoutIdentityVerifyPresenter(this);
    }

    @Override
    public void delUserModeSuccess(DelUserModeEntity data) {
        // Example: mode 1 with checkNum 3 requests the camera and sets count to 3. Mode 1 with
        // checkNum 0 shows FaceCountOverDialog. Mode 2 sends an SMS code. A negative mode, such as
        // the -1 default, shows the failure toast and stops.
        faceCheckNum = data.getCheckNum();
        logoutMode = data.getLogoutMode();
        if (logoutMode < 0) {
            ToastUtils.showCenterMessage("请求失败");
            return;
        }
        if (logoutMode == 1) {
            if (faceCheckNum > 0) {
                requestPermission();
                count = faceCheckNum;
            } else {
                // 人脸核验次数已用完
                FaceCountOverDialog.getInstance().show(getSupportFragmentManager(), null);
            }
        } else {
            // 使用短信验证
            sendCode(8);
        }
    }

    @Override
    public void delUserModeError(String msg) {
        // Logs the message with a line number read from the current thread's stack trace, then
        // shows a generic failure toast.
        android.util.Log.e("LogoutActivity",  "(delUserModeError:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->" + msg);
        ToastUtils.showCenterMessage("请求失败");
    }

    private void requestPermission() {
        if (Build.BRAND.equals("Meizu") && Build.MODEL.equals("MX5")) {//魅族MX5不走权限申请，直接进入
            enterNextPage();
        } else {
            // Asks for the camera at runtime. Only a grant continues to enterNextPage; a denial
            // shows OutOfPermissionDialog and leaves the user on this screen.
            PermissionRequester.with(this)
                    .runtime()
                    .permission(Manifest.permission.CAMERA)
                    .onGranted(new PermissionAction() {
                        @Override
                        public void onAction(Object o) {
                            enterNextPage();
                        }
                    }).onDenied(new PermissionAction() {
                @Override
                public void onAction(Object o) {
                    OutOfPermissionDialog dialog = OutOfPermissionDialog.getInstance();
                    dialog.setContext(LogoutActivity.this);
                    dialog.show(getSupportFragmentManager(), null);

                }
            }).start();
        }
    }

    private void enterNextPage() {
        // Created before the token request so the success callback can start detection with it.
        FaceIdHelper faceIdHelper = new FaceIdHelper(this);
        // Every failure, including a null token result, only shows a retry toast and keeps this
        // screen open.
        FaceApi.getBizToken(new MVPModelCallbacks<BizToken>() {
            @Override
            public void onSuccess(BizToken result) {
                if (result != null) {
                    // 获取人脸核验生成的唯一标示符
                    String token = result.getToken();
                    faceIdHelper.startDetect(token, new FaceDetectCallback() {
                        @Override
                        public void onPreDetectFinish(int errorCode, @NonNull String errorMessage) {
                            Log.e("login onPreDetectFinish", "errorCode" + errorCode + "errorMessage=" + errorMessage);
                        }

                        @Override
                        public void onLivenessFileCallback(@NonNull String livenessFilePath) {
                            Log.e("login onLivenessFileCallback", "livenessFilePath" + livenessFilePath);
                        }

                        @Override
                        public void onDetectFinish(int errorCode, @NonNull String errorMessage, @NonNull String bizToken) {
                            // Any error code other than 1011 opens FaceCheckResultActivity with
                            // type -7, the current count, the user id, the login token, the biz
                            // token and the error code; with 1011 nothing opens. Either way this
                            // activity finishes.
                            if (errorCode != 1011) {
                                Log.e("login onDetectFinish", "errorCode" + errorCode + "errorMessage=" + errorMessage);
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", -7);
                                bundle.putInt("count", count);
                                bundle.putLong("userId", LoginUserInfoHelper.getInstance().getUserId());
                                bundle.putString("loginToken", LoginUserInfoHelper.getInstance().getLoginToken());
                                bundle.putString("bizToken", bizToken);
                                bundle.putInt("errorCode", errorCode);
                                FaceCheckResultActivity.startActivity(LogoutActivity.this, bundle);
                            }
                            finish();
                        }
                    });
                } else {
                    ToastUtils.showCenterMessage("请求失败，请重新尝试");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showCenterMessage("请求失败，请重新尝试");
            }

            @Override
            public void onException(BaseModel exception) {
                ToastUtils.showCenterMessage("请求失败，请重新尝试");
            }
        });
    }


    @Override
    public void initDataBeforeView() {
        // Built here rather than in createPresenter; it handles only the deletion-mode query.
        logoutPresenter = new LogoutPresenter(this);
        Intent intent = getIntent();
        // mPhone stays null when the intent carries no myphone extra; it is later both validated
        // by sendCode and forwarded to the next screens.
        if (intent.getStringExtra("myphone") != null) {
            mPhone = intent.getStringExtra("myphone");
        }
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Keeps the status bar visible with a white background and lays the content out inside the
        // system windows.
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        logout_title = (TitleView) FBIA(R.id.logout_title);
        act_logout = (TextView) FBIA(R.id.act_logout);
        logoutAccountNotice = (TextView) FBIA(R.id.logoutAccountNotice);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The back arrow in the title simply finishes this activity.
        logout_title.setBgColor(R.color.cl_00000000)
                .setMiddleTv("账号注销", R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void initListener() {
        // Both views route their taps to this activity's onClick.
        ViewClickUtils.setOnClickListener(act_logout, this);
        ViewClickUtils.setOnClickListener(logoutAccountNotice, this);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The network check runs before the id is examined, so without a connection neither the
        // deletion flow nor the notice page starts.
        if (!CommonUtils2.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.str_duia_d_net_error_tip));
            return;
        }
        if (id == R.id.act_logout) {
            // Only starts the mode query; the result arrives in delUserModeSuccess or
            // delUserModeError.
            logoutPresenter.DelUserMode(LoginUserInfoHelper.getInstance().getUserId()); // 注销前判断注销方式

        } else if (id == R.id.logoutAccountNotice) {
            String htmlUrl = "";
            // The notice page address depends on LoginConfig.api_env, compared case-insensitively;
            // any other value leaves htmlUrl empty and the web page still opens.
            if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) { // 测试环境
                htmlUrl = "https://list.rd.app.example/cancellation";
            } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {
                htmlUrl = "https://list.test.app.example/cancellation";
            } else if (LoginConfig.api_env.equalsIgnoreCase("release")) { // 正式环境
                htmlUrl = "https://list.app.example/cancellation";
            }
            Intent notice = new Intent(this, NormalWebViewActivity.class);
            notice.putExtra("title", "《账号注销须知》");
            notice.putExtra("url", htmlUrl);
            startActivity(notice);
        }
    }

    @Override
    public String getInputCode() {
        // This screen collects no code, so it reports none.
        return null;
    }

    @Override
    public String getInputPhone() {
        return mPhone;
    }

    public void sendCode(int sendType) {
        // Validates mPhone from the intent rather than a typed number.
        if (!CommonUtils2.isMobileNO(mPhone)) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_errophone));
            return;
        }
        // Sends type 1 to the presenter whatever sendType was given, so the 8 passed from
        // delUserModeSuccess does not reach the request.
        getPresenter().sendCodeForLogout(1);
    }

    @Override
    public void checkLoginSucessForLogout(String isReg, String phone, String nickName) {
    }

    @Override
    public void checkLoginErroForLogout() {
    }

    @Override
    public void sendCodeSucess(int sendType) {
        // Success and failure both open LogoutVerifyCodeActivity with the phone and user id; only
        // the sendCodeType extra tells that screen whether the code went out.
        Intent intent = new Intent(this, LogoutVerifyCodeActivity.class);
        intent.putExtra("myphone", mPhone);
        intent.putExtra("userId", LoginUserInfoHelper.getInstance().getUserId());
        intent.putExtra("sendCodeType", "sendCodeSuccess");// 发送验证码成功
        startActivity(intent);
        finish();
    }

    @Override
    public void sendCodeError() {
        Intent intent = new Intent(this, LogoutVerifyCodeActivity.class);
        intent.putExtra("myphone", mPhone);
        intent.putExtra("userId", LoginUserInfoHelper.getInstance().getUserId());
        intent.putExtra("sendCodeType", "sendCodeError"); // 发送验证码失败
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the liveness request with RESULT_OK. The returned extras gain type -7,
        // count, user id and phone, then go to FaceCheckResultActivity, and this screen finishes.
        if (requestCode == LOGOUT_LIVENESS && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            extras.putInt("type", -7);
            extras.putInt("count", count);
            extras.putLong("userId", LoginUserInfoHelper.getInstance().getUserId());
            extras.putString("myphone", mPhone);
            Intent faceIntent = new Intent(this, FaceCheckResultActivity.class);
            faceIntent.putExtras(extras);
            startActivity(faceIntent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
