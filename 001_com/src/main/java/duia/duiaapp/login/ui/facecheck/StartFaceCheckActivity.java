/*
 * Starts face verification. The page reads a type, user id and login token from its Intent and,
 * for type -5 or -6, shows a matching hint. Tapping the start view checks for a network connection
 * and then asks the server how many checks remain. If any remain, it requests camera and storage
 * permissions. Once they are granted it fetches a token, runs detection through FaceIdHelper, and
 * for most outcomes forwards the type, count, user id, token, request id and error code to
 * FaceCheckResultActivity before closing. Leaving through the title arrow or the back key clears
 * the in-memory user info.
 */
package duia.duiaapp.login.ui.facecheck;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import duia.duiaapp.login.api.FaceApi;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.BizToken;
import duia.duiaapp.login.core.model.FaceEntity;
import duia.duiaapp.login.core.view.FaceCountOverDialog;
import duia.duiaapp.login.core.view.OutOfPermissionDialog;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.ui.userlogin.login.event.FaceOverZixun;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.FaceDetectCallback;
import unnamed.FaceIdHelper;
import unnamed.PermissionAction;
import unnamed.PermissionHelper;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

/**
 * Description：进入人脸识别
 */
public class StartFaceCheckActivity extends DActivity {
    public static final int PAGE_INTO_LIVENESS =100;

    private TextView mTv_start_face;
    private TitleView mStart_face_title;
    private TextView mTv_face_hint;

    /**
     * Intent "type" value; -5 and -6 pick the hint text, and the value is passed on to the result
     * page.
     */
    private int mType;
    /**
     * Remaining check count from the server. It is set only when that count is above zero, and is
     * forwarded to the result page.
     */
    private int count;
    private int userId;
    private String loginToken;
    private String uuid;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_start_face_check;
    }

    @Override
    public void findView(View mRootView, Bundle savedInstanceState) {
        mTv_start_face = (TextView) FBIA(R.id.tv_start_face);
        mStart_face_title = (TitleView) FBIA(R.id.start_face_title);
        mTv_face_hint = (TextView) FBIA(R.id.tv_face_hint);
    }

    @Override
    public void initDataBeforeView() {
        // Missing extras default to 0 for the ints and to null for loginToken.
        mType = getIntent().getIntExtra("type", 0);
        userId = getIntent().getIntExtra("userId", 0);
        loginToken = getIntent().getStringExtra("loginToken");

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(mTv_start_face, this);
    }

    /**
     * EventBus handler run on the main thread: a FaceOverZixun event closes this page unless it is
     * already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaceZixun(FaceOverZixun event) {
        if (!isFinishing()) finish();
    }

    @Override
    public void initView(View mRootView, Bundle savedInstanceState) {
        // The title arrow clears the in-memory user info and then finishes, the same cleanup
        // onBackPressed does.
        mStart_face_title.setBgColor(R.color.cl_00000000)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View v) {
                        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
                        finish();
                    }
                });
        // Any other type keeps the hint text from the layout.
        if (mType == -5) {
            mTv_face_hint.setText(getResources().getString(R.string.str_face_newphone));
        } else if (mType == -6) {
            mTv_face_hint.setText(getResources().getString(R.string.str_first_face));
        }
        netWorkWarranty();
    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_start_face == v.getId()) {
            // Without a connection the user gets a toast and no count request is sent.
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.str_duia_d_net_error_tip));
                return;
            }
            getCheckCount();
        }
    }

    private void netWorkWarranty() {
    }

    @Override
    public void onBackPressed() {
        // The super call handles the back press first; the in-memory user info is cleared
        // afterwards.
        super.onBackPressed();
        Log.e("StartFaceCheckActivity", "登录 - 返回");
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
    }

    /**
     * 获取剩余校验次数
     */
    private void getCheckCount() {
        // The count is looked up with the id from LoginUserInfoHelper's current user, cast to
        // long, not with the userId extra.
        FaceApi.getFaceAuthNumber((long) LoginUserInfoHelper.getInstance().getUserInfo().getId(), new MVPModelCallbacks<FaceEntity.checkNumEntity>() {
            @Override
            public void onSuccess(FaceEntity.checkNumEntity data) {
                // For example, checkNum 3 starts the permission request and stores 3 in count,
                // while 0 or a negative value shows FaceCountOverDialog instead. count is read
                // only when detection finishes, which comes after the later token request.
                if (data.checkNum>0){
                    requestPermission();
                    count =data.checkNum;
                }else {
                    FaceCountOverDialog.getInstance().show(getSupportFragmentManager(), null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport error shows a generic message; a server-side failure (onException)
                // shows the server's own stateInfo.
                ToastUtils.showCenterMessage(getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块","登录-->人脸识别获取验证次数-->StartFaceCheckActivity-->getCheckCount-->onError-->:"+e.toString());
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils.showCenterMessage(baseModel.getStateInfo());
                Log.e("login模块","登录-->人脸识别获取验证次数-->StartFaceCheckActivity-->getCheckCount-->onException-->:"+baseModel.toString());
            }
        });
    }

    /**
     * 进入下一页
     */
    private void enterNextPage() {
        // Created before the token request so that the success callback can start detection with
        // it.
        FaceIdHelper faceIdHelper = new FaceIdHelper(this);
        FaceApi.getBizToken(new MVPModelCallbacks<BizToken>() {
            @Override
            public void onSuccess(BizToken bizToken) {
                // A null token, or any failed request, shows the same retry toast and leaves the
                // page open.
                if (bizToken != null) {
                    String token = bizToken.getToken();
                    Log.e("login onPreDetectFinish","token"+token);
                    faceIdHelper.startDetect(token, new FaceDetectCallback() {
                        @Override
                        public void onLivenessFileCallback(@NonNull String livenessFilePath) {
                            Log.e("login onLivenessFileCallback","livenessFilePath"+livenessFilePath);
                        }

                        @Override
                        public void onDetectFinish(int errorCode, @NonNull String errorMessage, @NonNull String requestId) {
                            // Every error code except 1011 opens the result page, including the
                            // code itself. With 1011 the page only closes.
                            if (errorCode != 1011) {
                                Log.e("login onDetectFinish","errorCode"+errorCode+"errorMessage="+errorMessage);
                                Bundle bundle = new Bundle();
                                bundle.putInt("type",mType);
                                bundle.putInt("count",count);
                                // The int userId from the Intent is stored as a long.
                                bundle.putLong("userId",userId);
                                bundle.putString("loginToken",loginToken);
                                // The detection requestId is stored under the key "bizToken", not
                                // the token fetched above.
                                bundle.putString("bizToken",requestId);
                                bundle.putInt("errorCode",errorCode);
                                FaceCheckResultActivity.startActivity(StartFaceCheckActivity.this,bundle);
                            }
                            // Runs after every detection finish, so this page closes whether or
                            // not the result page was opened.
                            finish();
                        }

                        @Override
                        public void onPreDetectFinish(int errorCode, @NonNull String errorMessage) {
                            Log.e("login onPreDetectFinish","errorCode"+errorCode+"errorMessage="+errorMessage);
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
            public void onException(BaseModel baseModel) {
                ToastUtils.showCenterMessage("请求失败，请重新尝试");
            }
        });
    }

    /**
     * 申请权限
     */
    private void requestPermission() {
        // All three permissions are asked for together. Granting leads to enterNextPage, and
        // denial shows OutOfPermissionDialog with this activity set as its context.
        PermissionHelper.with(this).runtime()
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(new PermissionAction() {
                    @Override
                    public void onAction(Object data) {
                        enterNextPage();
                    }
                }).onDenied(new PermissionAction() {
            @Override
            public void onAction(Object data) {
                OutOfPermissionDialog dialog = OutOfPermissionDialog.getInstance();
                dialog.setContext(StartFaceCheckActivity.this);
                dialog.show(getSupportFragmentManager(), null);
            }
        }).start();
    }
}
