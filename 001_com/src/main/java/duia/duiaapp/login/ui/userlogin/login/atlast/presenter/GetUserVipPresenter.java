/*
 * Presents the login follow-up and logout requests to a LoginView.IGetUserVip view, such as
 * LoginUserInfoManage, by calling GetUserVipModel and turning each response into a view callback
 * or a toast. Login runs in two steps: getStudentInfo reports to the view, which then calls
 * getUserVipInfo, and the failure paths of the VIP step and the exception path of the student step
 * call getStudentInfoError so the view can still finish. singleKeepStatus checks with the server
 * whether the account is still kept on this device and then logs out either locally or, through
 * loginOut with isSingleKeepStatus true, on the server as well. onError shows a toast in
 * getStudentInfo and loginOut and does nothing in singleKeepStatus.
 */
package duia.duiaapp.login.ui.userlogin.login.atlast.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.helper.UpdateUserState;
import duia.duiaapp.login.core.model.FaceEntity;
import duia.duiaapp.login.core.model.StudentIEntity;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.model.UserVipEntity;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.login.atlast.model.GetUserVipModel;
import duia.duiaapp.login.ui.userlogin.login.view.LoginView;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.ToastUtils;

public class GetUserVipPresenter extends BasePresenter<GetUserVipModel, LoginView.IGetUserVip> {
    public GetUserVipPresenter(LoginView.IGetUserVip iGetUserVip) {
        super(iGetUserVip);
    }

    public void getStudentInfo(final UserInfoEntity userInfo) {
        // onError only shows a toast and the view is not called; onException hands the original
        // user to getStudentInfoError so the login still finishes.
        getModel().getStudent(userInfo.getId(), new MVPModelCallbacks<StudentIEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
            }

            @Override
            public void onSuccess(StudentIEntity model) {
                getView().getStudentInfoSuccess(userInfo, model);
            }

            @Override
            public void onException(BaseModel exception) {
                getView().getStudentInfoError(userInfo);
                // State 1 also triggers UpdateUserState.getUserVipStudentError, after the view has
                // been told.
                if(exception.getState()==1){
                    UpdateUserState.getUserVipStudentError();
                }
            }
        });
    }

    /**
     * On failure the view is told as for a failed student lookup, with the stored user and its
     * student data, so the login finishes without VIP data.
     */
    public void getUserVipInfo(final UserInfoEntity userInfo, int studentId) {
        getModel().getUserVip(userInfo.getId(), studentId, new MVPModelCallbacks<UserVipEntity>() {
            @Override
            public void onError(Throwable e) {
                getView().getStudentInfoError(LoginUserInfoHelper.getInstance().getUserInfo());
            }

            @Override
            public void onSuccess(UserVipEntity userVip) {
                getView().getUserVipInfoSuccess(userInfo, userVip);
            }

            @Override
            public void onException(BaseModel exception) {
                getView().getStudentInfoError(LoginUserInfoHelper.getInstance().getUserInfo());
            }
        });
    }

    public void loginOut(int userId, final boolean isSingleKeepStatus) {
        // The flag is only carried through to loginOutSuccess; true means the request came from
        // the keep-status check, so the view calls its ILoginOut listener.
        getModel().loginOut(userId, Constants.getAPPTYPE(), new MVPModelCallbacks<String>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erroinfo));
            }

            @Override
            public void onSuccess(String model) {
                getView().loginOutSuccess(isSingleKeepStatus);
            }

            @Override
            public void onException(BaseModel exception) {
                // Server-side failures show the server's state text instead of the generic error
                // string.
                ToastUtils.showCenterMessage(exception.getStateInfo());
            }
        });
    }

    public void singleKeepStatus(long id, String password, final boolean isLoginOut, final LoginUserInfoManage.ILoginOut mLoginOut) {
        // The device's unique id from CommonUtils2 is sent as the machine code.
        getModel().singleKeepStatus(id, CommonUtils2.getUniqueID(AppContextHolder5.context()), password,
                Constants.APPTYPE, new MVPModelCallbacks<FaceEntity.faceCheckSingleEntity>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(FaceEntity.faceCheckSingleEntity model) {
                        if(model==null)
                            return;
                        // An isCheck of -5 logs the user out locally only; no server logout
                        // request is made.
                        if (model.getIsCheck() == -5) {
                            LoginUserInfoHelper.getInstance().resetUserInfo();
                            if (mLoginOut != null) {
                                mLoginOut.loginOut();
                            }
                        }
                    }

                    @Override
                    public void onException(BaseModel exception) {
                        if(exception==null)
                            return;
                        // state -4: the account is no longer kept on this device
                        if (exception.getState() == -4) {
                            // With isLoginOut true and a user still logged in, the server logout
                            // is sent with isSingleKeepStatus true, so
                            // LoginUserInfoManage.loginOutSuccess calls the listener that its
                            // singleKeepStatus stored. Otherwise the user is reset here and the
                            // passed listener is called directly.
                            if (isLoginOut) {
                                if (LoginUserInfoHelper.getInstance().isLogin()) {
                                    loginOut(LoginUserInfoHelper.getInstance().getUserId(), isLoginOut);
                                }
                            } else {
                                LoginUserInfoHelper.getInstance().resetUserInfo();
                                if (mLoginOut != null) {
                                    mLoginOut.loginOut();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected GetUserVipModel createModel() {
        return new GetUserVipModel();
    }
}
