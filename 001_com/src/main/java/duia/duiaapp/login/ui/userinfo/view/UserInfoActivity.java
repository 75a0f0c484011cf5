/*
 * Account screen that shows the stored avatar, nickname and formatted mobile number. It leads to
 * nickname editing, password change, avatar replacement, school details and logout. initInfo
 * rebuilds the display from LoginUserInfoHelper in initView and again on every onResume, so
 * changes made on other screens appear on return. Avatar replacement runs from a dialog to a
 * permission check, then PhotoHelper capture or pick, then the UserInfoPresenter upload, and ends
 * in uploadHeadPicSuccess, which saves the new URL and refreshes the screen. Every click first
 * requires a network connection.
 */
package duia.duiaapp.login.ui.userinfo.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.basemvp.MvpActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.helper.LoginConfig;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.view.TitleView;
import duia.duiaapp.login.core.view.UserPhotoEditDialog;
import duia.duiaapp.login.ui.getpw.LoginUpdatePwdActivity;
import duia.duiaapp.login.ui.logout.LogoutActivity;
import duia.duiaapp.login.ui.userinfo.presenter.UserInfoPresenter;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CommonUtils;
import unnamed.MvpView;
import unnamed.PermissionUtils;
import unnamed.PhotoHelper;
import unnamed.PicUrlHelper;
import unnamed.FrescoImageUtils;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

public class UserInfoActivity extends MvpActivity<UserInfoPresenter> implements IUserInfoView.IUserView {

    private TitleView userinfo_title;
    private SimpleDraweeView act_user_center_photo;
    private TextView act_user_center_username;
    private TextView user_info_username;
    private TextView user_info_view_username_nickname;
    private RelativeLayout user_infor_edit_user_name;
    private RelativeLayout act_user_info_password_edit;
    private PhotoHelper mLqrPhotoSelectUtils;  // 选择本地照片与拍照
    private RelativeLayout act_user_info_logout;
    private RelativeLayout act_user_school_edit;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The title bar sits over a transparent status bar and the layout is not fitted to system
        // windows, so content can draw behind the status bar.
        mImmersionBar.transparentBar().fitsSystemWindows(false).fullScreen(false).init();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        userinfo_title = (TitleView) FBIA(R.id.userinfo_title);
        act_user_center_photo = (SimpleDraweeView) FBIA(R.id.act_user_center_photo);
        act_user_center_username = (TextView) FBIA(R.id.act_user_center_username);
        user_info_username = (TextView) FBIA(R.id.user_info_username);
        user_info_view_username_nickname = (TextView) FBIA(R.id.user_info_view_username_nickname);
        user_infor_edit_user_name = (RelativeLayout) FBIA(R.id.user_infor_edit_user_name);
        act_user_info_password_edit = (RelativeLayout) FBIA(R.id.act_user_info_password_edit);
        act_user_info_logout = (RelativeLayout) FBIA(R.id.act_user_info_logout);
        act_user_school_edit = (RelativeLayout) FBIA(R.id.act_user_school_edit);
        // The logout row is shown only when LoginConfig.ifShouldLogout is set, and the school row
        // only when Constants.getAPPTYPE() returns 1. Hidden rows still get click listeners but
        // cannot be tapped.
        if (LoginConfig.ifShouldLogout) {
            act_user_info_logout.setVisibility(View.VISIBLE);
        } else {
            act_user_info_logout.setVisibility(View.GONE);
        }
        if (Constants.getAPPTYPE() == 1) {
            act_user_school_edit.setVisibility(View.VISIBLE);
        } else {
            act_user_school_edit.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        userinfo_title
                .setBgColor(R.color.cl_00000000)
                .setMiddleTv("我的账户", R.color.cl_ffffff)
                .setLeftImageView(R.drawable.v3_0_title_back_img_white, new TitleView.OnClick() {
                    @Override
                    public void onClick(View v) {
                        UserInfoActivity.this.finish();
                    }
                });
        // initInfo fills the fields, and initLQRPhoto creates the PhotoHelper that the camera,
        // album and activity-result paths depend on.
        initInfo();
        initLQRPhoto();
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(user_infor_edit_user_name, this);
        ViewClickUtils.setOnClickListener(act_user_info_password_edit, this);
        ViewClickUtils.setOnClickListener(act_user_center_photo, this);
        ViewClickUtils.setOnClickListener(act_user_school_edit, this);
        ViewClickUtils.setOnClickListener(act_user_info_logout, this);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    protected UserInfoPresenter createPresenter(MvpView view) {
        return new UserInfoPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the record again here refreshes the nickname after returning from
        // ChangeNickActivity, since that screen only writes to the stored record.
        initInfo();
    }

    /**
     * 初始化数据
     */
    private void initInfo() {
        // Nothing is updated unless the user is logged in and a record exists, so the views keep
        // whatever they showed before.
        if (LoginUserInfoHelper.getInstance().isLogin() && LoginUserInfoHelper.getInstance().getUserInfo() != null) {
            UserInfoEntity networkbeans = LoginUserInfoHelper.getInstance().getUserInfo();
            if (!TextUtils.isEmpty(networkbeans.getPicUrl())) {
                // Every "//r" in the stored URL is collapsed to "/r" before PicUrlHelper builds
                // the final URL, so ".../img//r/a.jpg" becomes ".../img/r/a.jpg".
                String avatarURL = networkbeans.getPicUrl().replace("//r", "/r");
                FrescoImageUtils.setImageUri(act_user_center_photo, PicUrlHelper.getPicUrl(avatarURL), R.drawable.duiaapp_wode_empty_user_pic);
            } else {
                // With no stored URL, the default picture is set as the view's background and
                // stretched to fill it.
                act_user_center_photo.setScaleType(ImageView.ScaleType.FIT_XY);
                act_user_center_photo.setBackgroundResource(R.drawable.duiaapp_wode_empty_user_pic);
            }
            act_user_center_username.setText(networkbeans.getUsername());
            // The account row shows the mobile number as formatted by CommonUtils.formatMobile,
            // while both name labels show the nickname.
            user_info_username.setText(CommonUtils.formatMobile(networkbeans.getMobile()));
            user_info_view_username_nickname.setText(networkbeans.getUsername());
        }
    }

    @Override
    public void uploadHeadPicSuccess(String url) {
        // The returned URL is turned into a full picture URL before it is stored. It is saved with
        // updatePic and then updateDB, and initInfo redraws the screen from the stored record.
        String picUrl = PicUrlHelper.getPicUrl(url);
        ToastUtils.showShort("修改成功");
        LoginUserInfoHelper.getInstance().updatePic(picUrl);
        LoginUserInfoHelper.getInstance().updateDB();
        initInfo();

        try {

            // Same reflective completeTasks call as in ChangeNickActivity, here with 7 and 0;
            // failures are printed and ignored.
            Class<ReuseCoreApi> cls = ReuseCoreApi.class;
            Method m = cls.getDeclaredMethod("completeTasks",
                    long.class, int.class, int.class);
            m.invoke(ReuseCoreApi.class, LoginUserInfoHelper.getInstance().getUserId(), 7, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The network check guards every row, including school details and logout, and shows a
        // toast instead of acting.
        if (!CommonUtils.hasNetWorkConection()) {
            ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.str_duia_d_net_error_tip));
            return;
        }
        if (viewId == R.id.user_infor_edit_user_name) {
            startActivity(new Intent(this, ChangeNickActivity.class));
        } else if (viewId == R.id.act_user_info_password_edit) {
            Intent intent = new Intent(this, LoginUpdatePwdActivity.class);
            // The password screen receives the mobile number under the "phone" extra, taken from
            // UserInfoHelper rather than LoginUserInfoHelper.
            intent.putExtra("phone", UserInfoHelper.getMobile());
            startActivity(intent);
        } else if (viewId == R.id.act_user_center_photo) {
            UserPhotoEditDialog dialog = new UserPhotoEditDialog(UserInfoActivity.this, R.style.UIKit_Dialog_Fixed);
            dialog.setOnPositionClickListener(new UserPhotoEditDialog.OnPositionClickListener() {
                @Override
                public void onClick(int position) {
                    // Dialog positions are compared with CAMERO (0) and PHOTO (1), and any other
                    // position does nothing. The camera path requests CAMERA plus both storage
                    // permissions, while the album path requests only the storage ones. A denial
                    // shows a toast and opens nothing.
                    if (position == CAMERO) {
                        //拍摄
                        PermissionUtils.CheckStoragePermission(UserInfoActivity.this, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void success() {
                                clickCameraBt();
                            }

                            @Override
                            public void fail(List<String> deniedPermission) {
                                ToastUtils.showCenterMessage("权限获取失败");
                            }
                        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else if (position == PHOTO) {
                        //相册
                        PermissionUtils.CheckStoragePermission(UserInfoActivity.this, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void success() {
                                clickPicsBt();
                            }

                            @Override
                            public void fail(List<String> deniedPermission) {
                                ToastUtils.showCenterMessage("权限获取失败");
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            });
            dialog.show();
        } else if (viewId == R.id.act_user_school_edit) {//学校信息
            try {
                // The school screen is loaded by class name, so this module compiles without it.
                // If the class is absent, the exception is printed and no screen opens.
                Class mClass = Class.forName("com.evdanix.duiaapp.school_roll.school.view.SchoolInfoActivity");
                startActivity(new Intent(UserInfoActivity.this, mClass));

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        } else if (viewId == R.id.act_user_info_logout) {//退出登陆
            // Logout passes the user id and the stored mobile number as extras, then finishes this
            // screen.
            startActivity(new Intent(this, LogoutActivity.class)
                    .putExtra("userId", LoginUserInfoHelper.getInstance().getUserId())
                    .putExtra("myphone", LoginUserInfoHelper.getInstance().getUserInfo().mobile));
            finish();
        }
    }

    // 拍照、获取相册
    public static int CAMERO = 0, PHOTO = 1;


    private void initLQRPhoto() {
        // PhotoHelper reports the captured or picked image as a File, which goes straight to the
        // presenter for upload; the Uri is not used.
        mLqrPhotoSelectUtils = new PhotoHelper(this, new PhotoHelper.PhotoCallback() {
            @Override
            public void onFinish(File file, Uri uri) {
                getPresenter().uploadHeadPic(file);
            }
        }, true);
    }

    public void clickCameraBt() {
        if (mLqrPhotoSelectUtils != null) {
            mLqrPhotoSelectUtils.takePhoto();
        }
    }

    public void clickPicsBt() {
        if (mLqrPhotoSelectUtils != null) {
            mLqrPhotoSelectUtils.selectPhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to PhotoHelper, which relies on initLQRPhoto having
        // created it in initView before any result arrives.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

}
