/*
 * Collects a password after a third-party sign-in and registers that third-party user through the
 * presenter, but only once a profile image has been fetched. initDataBeforeView reads the
 * third-party extras from the host activity's intent and starts a background download of the image
 * at the third-party URL into the bitmap field. Two EventBus subscribers store the phone, nickname
 * and code from earlier steps, and the presenter reads them back through the getters. Tapping next
 * validates the password, and sucessVerifyPW then frames and saves the bitmap and calls
 * thirdUserRegister. The presenter answers with thirdUserRegisSuccess or onError, and both hide
 * the loading view.
 */
package duia.duiaapp.login.ui.userlogin.auth.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tongji.api.TongJiApi;
import com.evdanix.tool_core.base.basemvp.MvpFragment;
import unnamed.TextViewChangesListener;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.helper.ViewClicks;
import unnamed.ToastUtils;
import unnamed.CommonUtils2;
import com.evdanix.tool_core.utils.FileHelper;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.constant.LoginConstants;
import duia.duiaapp.login.core.helper.LoginConfig;
import duia.duiaapp.login.core.helper.LoginUISettingHelper;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.util.BimpUtils;
import duia.duiaapp.login.core.view.LoginLoadingLayout;
import duia.duiaapp.login.core.view.NormalWebViewActivity;
import duia.duiaapp.login.ui.userlogin.auth.event.EventAuth2CodeJump;
import duia.duiaapp.login.ui.userlogin.auth.event.EventAuth2SetPWJump;
import duia.duiaapp.login.ui.userlogin.auth.presenter.AuthSetPWPresenter;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.login.loginsetting.PublicLoginInitDataUtils;
import duia.duiaapp.login.ui.userlogin.register.view.RegisterEndActivity;
import duia.duiaapp.login.ui.userlogin.view.ClearEditText;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MvpView;

/**
 * 设置密码
 *
 */

public class AuthSetPWFragment extends MvpFragment<AuthSetPWPresenter> implements AuthView.IAuthSetPw {
    private String mPhone;
    private String mInputNick;
    private String mCode;
    private TextView iv_bindphone_title;
    private TextView tv_registersetpw_filterhint;
    private ClearEditText act_registersetpw_inputpw;
    private TextView tv_registersetpw_next;
    private LoginLoadingLayout mLoading;
    private String mThird_unionId, mThird_openid, mThirdKey, mThirdNickName, mThirdUrl;
    private int mThirdKeytype;
    /**
     * Written by the download thread and read on the main thread in sucessVerifyPW. It stays null
     * until the decode finishes, or for good if the download fails. While it is null, tapping next
     * only hides the loading view and registers nothing.
     */
    private Bitmap bitmap;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_authsetpw;
    }

    @Override
    public void initDataBeforeView() {
        Intent intent2 = getActivity().getIntent();
        mThirdKey = intent2.getStringExtra("third_key");
        mThirdNickName = intent2.getStringExtra("third_nick_name");
        mThirdUrl = intent2.getStringExtra("third_url");
        // -1 is the default when the extra is absent, and sucessVerifyPW skips registration while
        // the key type is still -1.
        mThirdKeytype = intent2.getIntExtra("third_keytype", -1);
        mThird_unionId = intent2.getStringExtra("third_unionId");
        mThird_openid = intent2.getStringExtra("third_openId");
        if (!TextUtils.isEmpty(mThirdUrl)) {
            try {
                // Decoding on a separate thread keeps the network read off the main thread. The
                // thread is never joined, so a quick tap on next can still find bitmap null.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            bitmap = BitmapFactory.decodeStream(BimpUtils.getImageStream(mThirdUrl));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                thread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_registersetpw_next = (TextView) FBIF(R.id.tv_registersetpw_next);
        iv_bindphone_title = (TextView) FBIF(R.id.iv_bindphone_title);
        tv_registersetpw_filterhint = (TextView) FBIF(R.id.tv_registersetpw_filterhint);
        act_registersetpw_inputpw = (ClearEditText) FBIF(R.id.act_registersetpw_inputpw);
        mLoading = (LoginLoadingLayout) FBIF(R.id.fl_registersetpw_loading);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        iv_bindphone_title.setText(getString(R.string.str_login_e_setpw));
    }

    @Override
    public void initListener() {
        ViewClicks.setOnClickListener(tv_registersetpw_next, this);
        ViewClicks.setTextChangesListener(act_registersetpw_inputpw, new TextViewChangesListener() {
            @Override
            public void onTextViewChanges(CharSequence charSequence) {
                // Eight characters matches the lower bound checked again in onClick. The upper
                // bound of 20 and the content check run only when the button is tapped.
                if (charSequence.length() >= 8) {
                    tv_registersetpw_next.setClickable(true);
                    LoginUISettingHelper.setClick(tv_registersetpw_next);
                } else {
                    LoginUISettingHelper.setNoClick(tv_registersetpw_next);
                }
            }
        });
        CommonUtils2.setEditTextInhibitInputSpeChat(act_registersetpw_inputpw, tv_registersetpw_filterhint);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_registersetpw_next) {
            // Loading is shown before validation, and the failure branch below restores the
            // content so the spinner does not stay up.
            mLoading.showLoading();
            CommonUtils2.closeSoftInput(getActivity());
            // Each getInputPW call re-reads the field and strips all spaces. For example, "ab cd
            // 1234" counts as 8 characters and passes the length test, and the final decision then
            // rests on isOKPW.
            if (!TextUtils.isEmpty(getInputPW()) && getInputPW().length() >= 8 && getInputPW().length() <= 20 && CommonUtils2.isOKPW(getInputPW())) {
                sucessVerifyPW();
            } else {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getResources().getString(R.string.str_duia_d_erronlength));
                mLoading.showContent();
            }
        } else if (id == R.id.user_affair) {
            // The agreement URL is chosen by api_env. If the value matches none of the three
            // names, the web page opens with an empty url.
            String url = "";
            if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) {//测试
                url = "https://list.rd.studyapp.example/userAgreement";
            } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {//UAT测试环境
                url = "https://list.test.studyapp.example/userAgreement";
            } else if (LoginConfig.api_env.equalsIgnoreCase("release")) {//正式环境
                url = "https://list.studyapp.example/userAgreement";
            }
            Intent intent = new Intent(getActivity(), NormalWebViewActivity.class);
            intent.putExtra("title", "《用户注册协议》");
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (id == R.id.user_Privacy) {
            // The privacy page follows the same environment switch, with the same empty-url
            // outcome for an unknown environment.
            String url2 = "";
            if (LoginConfig.api_env.equalsIgnoreCase("rdtest")) {//测试
                url2 = "https://list.rd.studyapp.example/policy";
            } else if (LoginConfig.api_env.equalsIgnoreCase("test")) {//UAT测试环境
                url2 = "https://list.test.studyapp.example/policy";
            } else if (LoginConfig.api_env.equalsIgnoreCase("release")) {//正式环境
                url2 = "https://list.studyapp.example/policy";
            }
            Intent intent2 = new Intent(getActivity(), NormalWebViewActivity.class);
            intent2.putExtra("title", "《隐私条款》");
            intent2.putExtra("url", url2);
            startActivity(intent2);
        }
    }

    /**
     * Priority 100 gives this subscriber an earlier turn than lower-priority subscribers to the
     * same event. The values are replaced only when both phone and nickname are present; otherwise
     * the earlier ones stay.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(EventAuth2CodeJump jump) {
        if (jump.phone != null && jump != null && jump.inputNick != null) {
            mPhone = jump.phone;
            mInputNick = jump.inputNick;
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(EventAuth2SetPWJump jump) {
        // Only a non-null code overwrites mCode, so a later event without a code keeps the one
        // already stored.
        if (jump.code != null && jump != null) {
            mCode = jump.code;
        }
    }

    @Override
    public String getInputCode() {
        return mCode;
    }

    @Override
    public String getInputPhone() {
        return mPhone;
    }

    @Override
    public String getInputPW() {
        // trim removes the outer whitespace and replaceAll then drops inner spaces, so the value
        // checked and sent never contains a space.
        return act_registersetpw_inputpw.getText().toString().trim().replaceAll(" ", "");
    }

    @Override
    public String getInputNick() {
        return mInputNick;
    }

    @Override
    public void thirdUserRegisSuccess(UserInfoEntity entity) {
        mLoading.showContent();
        UmengTJHelper.tjRegisterSuccessUmg("第三方注册成功");
        // Only the entity's id, mobile, email, student name and username are reported; the
        // remaining five arguments are passed as empty strings.
        TongJiApi.trackRegAdd(entity.getId(), entity.getMobile(), entity.getEmail(), entity.getStudentName(), entity.getUsername(), "", "", "", "", "");
        PublicLoginInitDataUtils.getInstance().insertAuthorityMsg(getActivity(), entity);
        // This flag picks between showing the register-end screen and finishing the login flow
        // straight away.
        if (LoginConstants.IS_NEED_REGISTER_ENDVIEW) {
            startActivity(new Intent(getActivity(), RegisterEndActivity.class));
        } else {
            LoginUserInfoManage.getInstance().loginEnd(getActivity());
        }
    }

    @Override
    public void onError() {
        mLoading.showContent();
    }

    /**
     * Requires both a decoded bitmap and a key type other than -1. The image is framed to 480 by
     * 480 and written to photo.png under FileHelper.getPath(), which replaces the file each time.
     * Any exception while framing or saving hides the loading view instead of calling the
     * presenter.
     */
    public void sucessVerifyPW() {
        mLoading.showLoading();
        try {
            if (bitmap != null && mThirdKeytype != -1) {
                int height = 480;
                int width = 480;
                Bitmap photo = BimpUtils.createFramedPhoto(width, height, bitmap, 1);
                File file = new File(FileHelper.getPath() + "photo.png");
                BimpUtils.saveBitmap(photo, file);
                getPresenter().thirdUserRegister(mThirdKey, mThirdKeytype, file, mThird_openid, mThird_unionId);
            } else {
                mLoading.showContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mLoading.showContent();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // If the page becomes visible while a request's spinner is still showing, the content is
        // restored so the user is not left behind a loading view.
        if (mLoading != null && mLoading.isLoading() && visible) {
            mLoading.showContent();
        }
        super.setUserVisibleHint(visible);
    }

    @Override
    protected AuthSetPWPresenter createPresenter(MvpView source) {
        // The presenter is given this fragment as its view. It reads the inputs through the
        // getters above and reports back through thirdUserRegisSuccess and onError.
        return new AuthSetPWPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
