/*
 * Shows the outcome of a face check and lets the user retry, give up, contact support or go on to
 * delete the account. The "type" extra picks the flow: -5 checks the face for login, -6 registers
 * a face, -7 checks the face before account deletion, and -8 goes straight to the deletion
 * confirmation. Server replies are mapped to a small set of result codes, and initResultView turns
 * each code into icon, texts and button labels. onClick then picks the next action by reading
 * those button labels. mCount, vcode and okFace are shared by the callbacks and carry state from
 * the server replies to the later button presses.
 */
package duia.duiaapp.login.ui.facecheck;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.api.FaceApi;
import duia.duiaapp.login.core.helper.FaceLoginHelper;
import duia.duiaapp.login.core.helper.LoginConfigHelper;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.helper.UpdateUserState;
import duia.duiaapp.login.core.model.BizToken;
import duia.duiaapp.login.core.model.DelUserModeEntity;
import duia.duiaapp.login.core.model.FaceCheckResult;
import duia.duiaapp.login.core.view.LogoutTwiceDialog;
import duia.duiaapp.login.core.view.OutOfPermissionDialog;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.ui.logout.LogoutActivity;
import duia.duiaapp.login.ui.logout.LogoutEvent;
import duia.duiaapp.login.ui.logout.presenter.LogoutPresenter;
import duia.duiaapp.login.ui.logout.presenter.LogoutResponse;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.login.event.FaceOverZixun;
import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg;
import duia.duiaapp.login.ui.userlogin.login.loginsetting.PublicLoginInitDataUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder;
import unnamed.ClassTipStateHelper;
import unnamed.CommonUtils;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.FaceDetectHelper;
import unnamed.FaceDetectCallback;
import unnamed.LocalBroadcaster;
import unnamed.PermissionAction;
import unnamed.PermissionManager;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

/**
 * 类描述：人脸验证结果页
 */
public class FaceCheckResultActivity extends DActivity implements LogoutResponse.IDeleteUserResponse
        {

    /**
     * Created in initDataBeforeView with this activity as its response target, so DeleteUser
     * results come back through deleteUserSuccess and deleteUserError below.
     */
    LogoutPresenter logoutPresenter;
    private ImageView mIv_face_result_icon;
    private TextView mTv_face_check_title;
    private TextView mTv_face_content;
    private TextView mTv_confirm_login;
    private TextView mTv_over_login;
    private ProgressFrameLayout mState_layout;
    /**
     * The flow selector read from the "type" extra; initView, initResult and the delete branch of
     * onClick all branch on it.
     */
    private int mFaceType;
    private Bundle bundle;
    /**
     * Remaining attempts. It starts from the "count" extra and is overwritten whenever the server
     * returns a positive remaining count. Error paths reuse this cached value when the reply
     * carries no count.
     */
    private int mCount;
    long userId;
    /**
     * For type -8, vcode comes only from the extras. For type -7 it is replaced by the code
     * returned with a passing check, and it is later sent in DeleteUser.
     */
    String bizToken, loginToken, inputPhone, vcode;
    /**
     * status is derived from errorCode in initDataBeforeView and sent with both check requests;
     * the logs label 0 as failed and 1 as succeeded.
     */
    int errorCode, status;
    TitleView logout_result_title;
    View title_line;
    //判断人脸识别是否成功
    boolean okFace = true;
    /**
     * Created lazily by doPlay and released in onDestroy.
     */
    private MediaPlayer mMediaPlayer = null;

    /**
     * The bundle is copied into the intent as extras, and initDataBeforeView reads them back by
     * key.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FaceCheckResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Binds the views and sets up the title bar, which initResultView hides except on the deletion
     * confirmation view.
     */
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        mIv_face_result_icon = (ImageView) FBIA(R.id.iv_face_result_icon);
        mTv_face_check_title = (TextView) FBIA(R.id.tv_face_check_title);
        mTv_face_content = (TextView) FBIA(R.id.tv_face_content);
        mTv_confirm_login = (TextView) FBIA(R.id.tv_confirm_login);
        mTv_over_login = (TextView) FBIA(R.id.tv_over_login);
        mState_layout = (ProgressFrameLayout) FBIA(R.id.state_layout);
        title_line=FBIA(R.id.title_line);
        logout_result_title = (TitleView) FBIA(R.id.logout_result_title);
        logout_result_title.setBgColor(R.color.white).setMiddleTv("账号注销", R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View view) {
                        // Back from the title bar reopens the logout screen with the current user
                        // id and the phone number taken from the extras, then closes this page.
                        startActivity(new Intent(FaceCheckResultActivity.this, LogoutActivity.class)
                                .putExtra("userId", UserInfoHelper.getUserId())
                                .putExtra("myphone", inputPhone));
                        finish();
                    }
                });
    }

    /**
     * With no extras, every field keeps its Java default: type 0, count 0 and null strings. A type
     * of 0 matches no branch in initView's call chain.
     */
    @Override
    public void initDataBeforeView() {
        logoutPresenter = new LogoutPresenter(this);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            mFaceType = bundle.getInt("type");
            mCount = bundle.getInt("count");
            userId = bundle.getLong("userId");
            loginToken = bundle.getString("loginToken");
            bizToken = bundle.getString("bizToken");
            errorCode = bundle.getInt("errorCode");
            inputPhone = bundle.getString("myphone");
            vcode = bundle.getString("vcode");
            // Only an errorCode of exactly 1000 gives status 1. For example, 1000 gives 1, while 0
            // or any other value gives 0.
            status = errorCode == 1000 ? 1 : 0;

        }
    }

    @Override
    public void initListener() {
        // Both buttons route to this activity's onClick, which dispatches by view id and then by
        // the button's current text.
        ViewClickUtils.setOnClickListener(mTv_confirm_login, this);
        ViewClickUtils.setOnClickListener(mTv_over_login, this);

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_certification_result;
    }


    /**
     * Type -8 makes no request and shows the deletion confirmation at once. Every other type goes
     * through initResult and waits for a server reply.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (mFaceType == -8) {
            initResultView(-8, 0);
        } else
            initResult();
    }

    @Override
    public void initDataAfterView() {

    }

    /**
     * The loading state stays on screen until a callback calls showContent or the page finishes.
     * Any type other than -5, -6 or -7 sends no request, so the loading state remains.
     */
    private void initResult() {
        mState_layout.showLoading();

        if (mFaceType == -5) {
            checkFaceAuth();
            Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->活体检测成功-->检验");
        } else if (mFaceType == -6) {
            registerFace();
            Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->活体检测成功-->录入");
        } else if (mFaceType == -7) {
            checkFaceForLogout();
        }
    }

    /**
     * Runs after a passing login check or a successful registration. It stores authority data for
     * the current user, then waits for UpdateUserState before announcing the login. Because of
     * that wait, the page stays open until updateFinish runs.
     */
    private void LoginSuccessbindTag() {
        PublicLoginInitDataUtils.getInstance().insertAuthorityMsg(FaceCheckResultActivity.this,LoginUserInfoHelper.getInstance().getUserInfo());
        UpdateUserState.getUpdateUserState(new UpdateUserState.UpdateUserFinish() {
            @Override
            public void updateFinish() {
                // The order matters. The flag is set and the mobile number is saved first, then
                // the login broadcast and the LoginInSuccessMsg event are sent, and the page
                // closes last.
                okFace = true;
                ClassTipStateHelper.SetPWAccount(LoginUserInfoHelper.getInstance().getUserInfo().getMobile());
                LoginUserInfoManage.sendLoginReceiver();
                EventBusHelper.post(new LoginInSuccessMsg());
                finish();
            }
        });
    }

    /**
     * Sends the login face check with the login token, a device id, status and the biz token. A
     * pass leads to LoginSuccessbindTag; a fail leads to result 13 while attempts remain and to 17
     * when none are left.
     */
    private void checkFaceAuth() {
        try {
            FaceApi.newCheckFaceAuth(loginToken, LoginConfigHelper.initAndGetUniqueId(), status, bizToken, new MVPModelCallbacks<FaceCheckResult>() {
                @Override
                public void onSuccess(FaceCheckResult data) {
                    // A null reply changes nothing here, so the loading state stays shown.
                    if (data != null) {
                        Log.e("login newCheckFaceAuth", "data.getCheckStatus ()" + data.toString());
                        if (data.getCheckStatus()) {
                            // Returns before the login steps and shows the deletion confirmation
                            // instead.
                            if (mFaceType == -7) {
                                initResultView(15, data.getCheckNum());
                                return;
                            }
                            LoginSuccessbindTag();
                            Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace--认证通过");
                        } else {
                            mState_layout.showContent();
                            // The remaining count decides the view. For example, a count of 2 is
                            // cached and shows 13 with "2" in the message, while 0 shows 17 with
                            // no retry.
                            if (data.getCheckNum() > 0) {
                                mCount = data.getCheckNum();
                                initResultView(13, data.getCheckNum());
                                Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace--认证失败----》剩余次数:" + data.getCheckNum());
                            } else {
                                initResultView(17, 0);
                                Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace--次数用完");
                            }
                        }
                    }

                }

                @Override
                public void onError(Throwable throwable) {
                    // A transport failure cannot tell how many attempts remain, so the retry view
                    // uses the cached mCount and a generic error toast is shown.
                    mState_layout.showContent();
                    initResultView(13, mCount);
                    Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->onError-->: status 0、失败，1、成功-->当前" + status + "-->" + throwable.toString());
                    ToastUtils.showCenterMessage(getResources().getString(R.string.str_duia_d_erroinfo));
                }

                @Override
                public void onException(BaseModel baseModel) {

                    mState_layout.showContent();
                    // States -1, -2 and -3 are handled like a transport error. Any other state is
                    // expected to carry a FaceCheckResult in resInfo, and its count is used the
                    // same way as in onSuccess.
                    if (baseModel.getState() == -1 ||
                            baseModel.getState() == -2 ||
                            baseModel.getState() == -3) {
                        initResultView(13, mCount);
                    } else {
                        FaceCheckResult faceCheckResult = (FaceCheckResult) baseModel.getResInfo();
                        if (faceCheckResult != null) {
                            //有次数
                            if (faceCheckResult.getCheckNum() > 0) {
                                mCount = faceCheckResult.getCheckNum();
                                initResultView(13, faceCheckResult.getCheckNum());
                            } else {
                                initResultView(17, 0);
                            }
                        } else {
                            initResultView(13, mCount);
                        }
                    }
                    Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->onException--> status 0、失败，1、成功-->" + status + baseModel.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors checkFaceAuth for the deletion flow, but a pass shows 15, a failure with attempts
     * left shows 16, and a failure with none left shows 14. Unlike checkFaceAuth, a pass here does
     * not log in.
     */
    private void checkFaceForLogout() {
        try {
            Log.e("login checkFaceForLogout", "loginToken" + loginToken + "status:" + status);
            FaceApi.newDelUserCheckFaceAuth(loginToken, LoginConfigHelper.initAndGetUniqueId(), status, bizToken, new MVPModelCallbacks<FaceCheckResult>() {
                @Override
                public void onSuccess(FaceCheckResult data) {
                    mState_layout.showContent();
                    // A null data argument shows the retry view with the cached count. The logout
                    // flow uses result codes 16 and 14 for failures, and keeps the returned code
                    // in vcode for the later DeleteUser call.
                    if (data == null) {
                        initResultView(16, mCount);
                        return;
                    }
                    if (data.getCheckStatus()) {
                        initResultView(15, data.getCheckNum());
                        // This code is kept for the DeleteUser call made after the confirmation
                        // dialog.
                        vcode=data.getCode();
                    } else {
                        if (data.getCheckNum() > 0) {
                            mCount = data.getCheckNum();
                            initResultView(16, data.getCheckNum());
                            Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace--认证失败----》剩余次数:" + data.getCheckNum());
                        } else {
                            initResultView(14, 0);
                            Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace--次数用完");
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    mState_layout.showContent();
                    initResultView(16, mCount);
                    Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->onError-->: status 0、失败，1、成功-->当前" + status + "-->" + throwable.toString());
                    ToastUtils.showCenterMessage(getResources().getString(R.string.str_duia_d_erroinfo));
                }

                @Override
                public void onException(BaseModel baseModel) {
                    mState_layout.showContent();
                    // Same state mapping as in checkFaceAuth, but it yields the deletion-flow
                    // codes 16 and 14.
                    if (baseModel.getState() == -1 ||
                            baseModel.getState() == -2 ||
                            baseModel.getState() == -3) {
                        initResultView(16, mCount);
                    } else {
                        FaceCheckResult faceCheckResult = (FaceCheckResult) baseModel.getResInfo();
                        if (faceCheckResult != null) {
                            if (faceCheckResult.getCheckNum() > 0) {
                                mCount = faceCheckResult.getCheckNum();
                                initResultView(16, faceCheckResult.getCheckNum());
                            } else {
                                initResultView(14, 0);
                            }
                        } else {
                            initResultView(16, mCount);
                        }
                    }
                    Log.e("login模块", "登录-->人脸检验-->FaceCheckResultActivity-->checkFace-->onException--> status 0、失败，1、成功-->" + status + baseModel.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the face captured for bizToken against loginToken. Success follows the same path
     * as a passing login check.
     */
    private void registerFace() {
        try {
            FaceApi.newRegisterFace(loginToken, bizToken, new MVPModelCallbacks<String>() {
                @Override
                public void onSuccess(String data) {
                    // The returned string is not read. Any success reply logs the user in.
                    LoginSuccessbindTag();
                }

                @Override
                public void onError(Throwable throwable) {
                    mState_layout.showContent();
                    initResultView(13, mCount);
                    Log.e("login模块", "登录-->人脸录入-->FaceCheckResultActivity-->registerFace-->onError-->:" + throwable.toString());
                    ToastUtils.showCenterMessage(getResources().getString(R.string.str_duia_d_erroinfo));
                }

                @Override
                public void onException(BaseModel baseModel) {
                    mState_layout.showContent();
                    // State -7 leads to the no-attempts view 14. Every other state leads to retry
                    // view 13 with the cached count, and the server's state text is shown as a
                    // toast.
                    if (baseModel.getState() == -7) {
                        initResultView(14, 0);
                    } else {
                        initResultView(13, mCount);
                    }
                    Log.e("login模块", "登录-->人脸录入-->FaceCheckResultActivity-->registerFace-->onException-->:" + baseModel.toString());
                    ToastUtils.showCenterMessage(baseModel.getStateInfo());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据结果码刷新界面
     * <p>
     * 12	人脸验证成功
     * 13、16	人脸验证不通过，还有次数
     * 14、17	人脸验证不通过，没有次数了
     * 15、-8	注销流程人脸验证通过
     */
    @SuppressLint("StringFormatMatches")
    private void initResultView(int code, int mCount) {
        // The title bar and divider start hidden on every call and are shown again only for 15 and
        // -8. okFace is reset to true first, so only the failure codes 13, 14, 16 and 17 leave it
        // false. Any other code keeps the current texts and only hides the title.
        logout_result_title.setVisibility(View.GONE);
        title_line.setVisibility(View.GONE);
        okFace =true;
        switch (code) {
            //--------------------登录相关-------------------------
            case 13:
                mIv_face_result_icon.setImageResource(R.drawable.v4_2_face_check_error);
                mTv_face_check_title.setText(getResources().getString(R.string.str_face_error_title));
                // getString with an argument already fills the count into the resource. For
                // example, with a count of 3 the message shows 3. The count here is this method's
                // parameter, which shadows the field of the same name.
                mTv_face_content.setText(String.format(getResources().getString(R.string.str_face_error_count, mCount)));
                mTv_confirm_login.setText(getResources().getString(R.string.str_face_again_check));
                mTv_over_login.setVisibility(View.VISIBLE);
                mTv_over_login.setText(getResources().getString(R.string.str_face_end_check));
                okFace =false;
                break;
            case 12:
                mIv_face_result_icon.setImageResource(R.drawable.v4_2_face_check_ok);
                mTv_face_check_title.setText(getResources().getString(R.string.str_face_success_title));
                mTv_face_content.setText(getResources().getString(R.string.str_face_success_content));
                // The plain label "确认" is what onClick and onBackPressed match to finish the login
                // flow.
                mTv_confirm_login.setText("确认");
                mTv_over_login.setVisibility(View.GONE);
                break;
            case 17:
                mIv_face_result_icon.setImageResource(R.drawable.v4_2_face_check_error);
                mTv_face_check_title.setText(getResources().getString(R.string.str_face_error_title));
                mTv_face_content.setText(getResources().getString(R.string.str_face_count_over));
                mTv_confirm_login.setText(getResources().getString(R.string.str_face_end_check));
                mTv_over_login.setVisibility(View.VISIBLE);
                mTv_over_login.setText(getResources().getString(R.string.str_face_contact));
                okFace =false;
                break;
            //------------------------注销相关---------------------------
            case 15:
            case -8:
                mIv_face_result_icon.setImageResource(R.drawable.v4_2_face_check_ok);
                mIv_face_result_icon.setVisibility(View.GONE);
                mTv_face_check_title.setText(getResources().getString(R.string.str_face_successLogout_title));
                mTv_face_content.setText(getResources().getString(R.string.str_face_successLogout_content));
                // The label "确认注销" is the key that sends the delete branch of onClick. It must
                // stay distinct from the plain "确认" label.
                mTv_confirm_login.setText("确认注销");
                title_line.setVisibility(View.VISIBLE);
                logout_result_title.setVisibility(View.VISIBLE);
                mTv_over_login.setVisibility(View.GONE);
                break;
            case 14:
                mIv_face_result_icon.setImageResource(R.drawable.v4_2_face_check_error);
                mTv_face_check_title.setText(getResources().getString(R.string.str_face_error_title));
                mTv_face_content.setText(getResources().getString(R.string.str_face_count_over));
                mTv_confirm_login.setText(getResources().getString(R.string.str_face_end_check));
                mTv_over_login.setVisibility(View.VISIBLE);
                mTv_over_login.setText(getResources().getString(R.string.str_face_contact));
                okFace =false;
                break;
            case 16:
                mIv_face_result_icon.setImageResource(R.drawable.v4_2_face_check_error);
                mTv_face_check_title.setText(getResources().getString(R.string.str_face_error_title));
                mTv_face_content.setText(String.format(getResources().getString(R.string.str_face_error_count, mCount)));
                mTv_confirm_login.setText(getResources().getString(R.string.str_face_again_check));
                mTv_over_login.setVisibility(View.VISIBLE);
                mTv_over_login.setText(getResources().getString(R.string.str_face_end_check));
                okFace =false;
                break;
        }
        Log.e("FaceCheckResultActivity", "登录 - 返回000：" + code);
    }

    /**
     * Runs a new liveness check from this page. It first fetches a biz token, then starts
     * detection with it. A failed token request only shows a toast and keeps the current page.
     */
    private void enterNextPage() {
        FaceDetectHelper faceIdHelper = new FaceDetectHelper(this);
        FaceApi.getBizToken(new MVPModelCallbacks<BizToken>() {
            @Override
            public void onSuccess(BizToken data) {
                if (data != null) {
                    String token = data.getToken();
                    Log.e("login result 里 getBizToken", "token" + token);
                    faceIdHelper.startDetect(token, new FaceDetectCallback() {

                        @Override
                        public void onPreDetectFinish(int errorCode, @NonNull String errorMessage) {
                            Log.e("login result 里 onPreDetectFinish", "errorCode" + errorCode + "errorMessage=" + errorMessage);

                        }

                        @Override
                        public void onDetectFinish(int errorCode, @NonNull String errorMessage, @NonNull String bizToken) {
                            Log.e("login result 里 onDetectFinish", "errorCode" + errorCode + "errorMessage=" + errorMessage);
                            // Any finish code other than 1011 opens a new result page of the same
                            // type for the new bizToken. The page closes in either case. The new
                            // bundle carries no count, phone or code, so the new page starts with
                            // mCount at 0 until a server reply supplies a count.
                            if (errorCode != 1011) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", mFaceType);
                                bundle.putString("loginToken", loginToken);
                                bundle.putLong("usderId", userId);
                                bundle.putString("bizToken", bizToken);
                                bundle.putInt("errorCode", errorCode);
                                FaceCheckResultActivity.startActivity(FaceCheckResultActivity.this, bundle);
                            }
                            finish();
                        }

                        @Override
                        public void onLivenessFileCallback(@NonNull String path) {
                            Log.e("login result 里 onLivenessFileCallback", "livenessFilePath" + path);

                        }
                    });
                } else {
                    ToastUtils.showCenterMessage("请求失败，请重新尝试");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showCenterMessage("请求失败，请重新尝试");
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils.showCenterMessage("请求失败，请重新尝试");
            }

        });
    }

    /**
     * Detection needs the camera, so retries go through this runtime permission request. Granting
     * it starts enterNextPage; denying it shows the out-of-permission dialog and starts no
     * detection.
     */
    private void requestCameraPerm() {
        PermissionManager.with(this).runtime().permission(Manifest.permission.CAMERA)
                .onGranted(new PermissionAction() {
                    @Override
                    public void onAction(Object data) {
                        enterNextPage();
                    }
                })
                .onDenied(new PermissionAction() {
                    @Override
                    public void onAction(Object data) {
                        OutOfPermissionDialog instance = OutOfPermissionDialog.getInstance();
                        instance.setContext(FaceCheckResultActivity.this);
                        instance.show(getSupportFragmentManager(), null);
                    }
                })
                .start();
    }

    /**
     * Delivered on the main thread. It closes this page when the event arrives, unless the page is
     * already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaceZixun(FaceOverZixun event) {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Actions are chosen from the button's current text, so every label set in initResultView has
     * to match one of these checks.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.tv_confirm_login == viewId) {
            // This check must come before the plain "确认" check, because "确认注销" also contains "确认"
            // and would otherwise be taken as the login confirmation.
            if (mTv_confirm_login.getText().toString().contains("确认注销")) {
                if (!CommonUtils.hasNetWorkConection()) {
                    ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.str_duia_d_net_error_tip));
                    return;
                }
                // Cancelling the second confirmation closes the page. Confirming asks the server
                // whether a deletion is already pending before any delete request is sent.
                LogoutTwiceDialog instance = LogoutTwiceDialog.getInstance();
                instance.logoutDialogOnClick(new LogoutTwiceDialog.loginDialogClick() {
                    @Override
                    public void cancel() {
                        finish();
                    }

                    @Override
                    public void confirm() {
                        logoutPresenter.checkDelUserMode(UserInfoHelper.getUserId(), new LogoutResponse.ICheckDeleteUserResponse() {
                            @Override
                            public void checkDeleteUserSuccess(Boolean data) {
                                if (data) {
                                    ToastUtils.showCenterMessage("账号注销审核中，预计5-7个工作日");
                                } else {
                                    // A pending deletion only shows a toast. Otherwise the second
                                    // argument of DeleteUser depends on the flow: 1 for the
                                    // face-checked type -7 and 0 for type -8. Any other type sends
                                    // nothing.
                                    if (mFaceType == -7)
                                        logoutPresenter.DeleteUser(vcode, 1);
                                    else if (mFaceType == -8)
                                        logoutPresenter.DeleteUser(vcode, 0);

                                }
                            }

                            @Override
                            public void checkDeleteUserError(String msg) {
                                // When the pending check itself fails, the delete request is still
                                // sent with the same type-to-argument mapping.
                                if (mFaceType == -8)
                                    logoutPresenter.DeleteUser(vcode, 0);
                                else if (mFaceType == -7)
                                    logoutPresenter.DeleteUser(vcode, 1);

                            }
                        });
                    }
                });
                instance.show(getSupportFragmentManager(), null);
            } else if (mTv_confirm_login.getText().toString().contains("确认")) {
                LoginUserInfoManage.sendLoginReceiver();
                finish();
            } else if (mTv_confirm_login.getText().toString().contains(getResources().getString(R.string.str_face_again_check))) {
                requestCameraPerm();
            } else if (mTv_confirm_login.getText().toString().contains(getResources().getString(R.string.str_face_end_check))) {
                finish();
            }
        } else if (R.id.tv_over_login == viewId) {
            // The second button either closes the page or, on the no-attempts views, opens contact
            // support.
            if (mTv_over_login.getText().toString().contains(getResources().getString(R.string.str_face_end_check))) {
                finish();
            } else if (mTv_over_login.getText().toString().contains(getResources().getString(R.string.str_face_contact))) {
                FaceLoginHelper.getInstance().startZhichi();
            }
        }

    }

    /**
     * The player is reused across calls. reset returns it to the idle state that setDataSource
     * requires. Errors in loading or preparing are only printed, and nothing plays.
     */
    private void doPlay(int resid) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        mMediaPlayer.reset();
        try {
            AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(resid);
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a failed check, the stored user info is cleared when leaving by back. A label
     * containing "确认", which includes "确认注销", also sends the login broadcast.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(!okFace){
            LoginUserInfoHelper.getInstance().resetUserInfo();
        }
        if(mTv_confirm_login!=null&&mTv_confirm_login.getText().toString().contains("确认")) {
            LoginUserInfoManage.sendLoginReceiver();
            finish();
        }

    }

    /**
     * Releases the player if doPlay ever created one, so the native player is freed with the page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("FaceCheckResultActivity", "登录 - 返回");
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
    }

    /**
     * A failed delete is only logged. No toast is shown and the page stays open, so the user can
     * press confirm again.
     */
    @Override
    public void deleteUserError(String msg) {
        Log.e("FaceCheckResultActivity", "(deleteUserError:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->" + msg );
    }

    /**
     * The request reaching the server is not enough: only a true delete status counts as success.
     * On success the page shows a toast, sends the local logout broadcast and posts LogoutEvent
     * before closing. A false status shows a failure toast and keeps the page.
     */
    @Override
    public void deleteUserSuccess(DelUserModeEntity data) {
        //发送注销成功通知
        if (data.getDeleteStatus()) {
            ToastUtils.showCenterMessage("注销成功");
            Intent intent=new Intent();
            intent.setAction("duia.login.outside.logout.success");
            LocalBroadcaster.getInstance(AppContextHolder.context()).sendBroadcast(intent);
            EventBusHelper.post(new LogoutEvent());
            finish();
        } else {
            ToastUtils.showCenterMessage("注销失败");
        }
    }

}
