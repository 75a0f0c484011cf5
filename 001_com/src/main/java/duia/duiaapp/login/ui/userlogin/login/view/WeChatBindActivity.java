/*
 * Shows the result of a WeChat bind attempt and lets the user move that WeChat binding onto the
 * current login. Intent extras supply the WeChat ids, nickname, origin and the account that
 * already holds the binding. On start the page always renders the conflict view, which compares
 * the bound account with the logged-in one. The change-bind button sends one of two server
 * requests, chosen by origin, and each success swaps in the success view. WeChatRestApi calls are
 * scheduled through RxSchedulers.compose() and handled by BaseObserver callbacks that redraw the
 * views.
 */
package duia.duiaapp.login.ui.userlogin.login.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.R;
import duia.duiaapp.login.api.WeChatRestApi;
import duia.duiaapp.login.core.constant.Constants;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.WeChatBindResult;
import duia.duiaapp.login.core.model.WeChatBindResultDataBean;
import duia.duiaapp.login.core.view.TitleView;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

/**
 * Description：微信绑定页面
 */
public class WeChatBindActivity extends DActivity {

    /**
     * Extra keys that any launcher of this activity must use. initDataBeforeView reads them back
     * with the same constants.
     */
    public static String WECHAT_BIND_REPORT_OPENID_INTENT_KEY = "openId";
    public static String WECHAT_BIND_REPORT_UNIONID_INTENT_KEY = "unionId";
    public static String WECHAT_BIND_REPORT_ORIGIN = "origin";
    public static String WECHAT_BIND_REPORT_WECHAT_NICKNAME_INTENT_KEY = "wechatNickName";
    public static String WECHAT_BIND_REPORT_DATABEAN_INTENT_KEY = "dataBean";

    TitleView mTitleView;
    TextView mTitle;
    TextView mBindInfoTv;

    ConstraintLayout mCurrentBindCl;
    TextView mCurrentBindNickNameTv;
    TextView mCurrentBindLoginAccountTv;

    ConstraintLayout mCurrentLoginCl;
    TextView mCurrentLoginNickNameTv;
    TextView mCurrentLoginLoginAccountTv;

    LinearLayout mChangeBindTipLl;

    TextView mBackTv;
    TextView mChangeBindTv;
    TextView mNotChangeTv;
    TextView mBindSuccessTipTv;

    private String mWeChatNickName;
    private String mOpenId;
    private String mUnionId;
    /**
     * The account that already holds this WeChat binding. It fills the current-bind panel and is
     * also passed on to setBindSuccessView.
     */
    private WeChatBindResultDataBean mDataBean;
    /**
     * When this equals "integral", change-bind uses the encrypted-mobile request instead of the
     * plain unionId change.
     */
    private String mOrigin;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_wechat_bind_report;
    }

    @Override
    public void initDataBeforeView() {
        // Any of these may be null if the launcher left the extra out. Only openId and unionId are
        // checked before the page is drawn.
        mOpenId = getIntent().getStringExtra(WECHAT_BIND_REPORT_OPENID_INTENT_KEY);
        mUnionId = getIntent().getStringExtra(WECHAT_BIND_REPORT_UNIONID_INTENT_KEY);
        mOrigin = getIntent().getStringExtra(WECHAT_BIND_REPORT_ORIGIN);
        mWeChatNickName = getIntent().getStringExtra(WECHAT_BIND_REPORT_WECHAT_NICKNAME_INTENT_KEY);
        mDataBean = (WeChatBindResultDataBean) getIntent().getSerializableExtra(WECHAT_BIND_REPORT_DATABEAN_INTENT_KEY);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        mTitleView = (TitleView) FBIA(R.id.login_titleview_wechat_bind_report);
        mTitle = (TextView) FBIA(R.id.login_title_wechat_bind_report);
        mBindInfoTv = (TextView) FBIA(R.id.login_tv_bind_info_subtitle);

        mCurrentBindCl = (ConstraintLayout) FBIA(R.id.login_cl_current_bind);
        mCurrentBindNickNameTv = (TextView) FBIA(R.id.login_tv_current_bind_nick_name);
        mCurrentBindLoginAccountTv = (TextView) FBIA(R.id.login_tv_current_bind_login_account);

        mCurrentLoginCl = (ConstraintLayout) FBIA(R.id.login_cl_current_login);
        mCurrentLoginNickNameTv = (TextView) FBIA(R.id.login_tv_current_login_nick_name);
        mCurrentLoginLoginAccountTv = (TextView) FBIA(R.id.login_tv_current_login_login_account);

        mChangeBindTipLl = (LinearLayout) FBIA(R.id.login_ll_change_bind_tip);
        mBackTv = (TextView) FBIA(R.id.login_tv_bind_report_back);
        mChangeBindTv = (TextView) FBIA(R.id.login_tv_bind_report_change_bind);
        mNotChangeTv = (TextView) FBIA(R.id.login_tv_bind_report_not_change);
        mBindSuccessTipTv = (TextView) FBIA(R.id.login_tv_bind_report_success_tip);

    }

    @Override
    public void initListener() {
        ViewClickUtils.clicks(mBackTv,this);
        ViewClickUtils.clicks(mChangeBindTv,this);
        ViewClickUtils.clicks(mNotChangeTv,this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mTitleView.setBgColor(R.color.cl_ffffff)
                .setLeftImageView(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View view) {
                        WeChatBindActivity.this.finish();
                    }
                });
    }

    @Override
    public void initDataAfterView() {
        // The page needs both WeChat ids to rebind, so it closes at once unless
        // CommonUtils2.checkString accepts both. Otherwise it always opens in the conflict state.
        if (CommonUtils2.checkString(mOpenId) && CommonUtils2.checkString(mUnionId)) {
            setBindFailView(mDataBean);
        } else {
            finish();
        }
    }

    /**
     * Drops the stored ShareSDK WeChat authorization after a failed bind. It does this only while
     * that authorization is still valid.
     */
    private void clearWeChatAccountInfo() {
        Platform weChatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        if (weChatPlatform.isAuthValid()) {
            weChatPlatform.removeAccount(true);
        }
    }

    /**
     * The nickname is formatted into the subtitle and then bolded as a span starting at index 7.
     * The span is only correct if the string resource puts the nickname at that offset.
     */
    private void setBindFailInfo() {
        String wechatNikName = mWeChatNickName;
        String subTitleTv = getString(R.string.me_wechat_bind_report_bind_fail_subtitle, wechatNikName);
        mBindInfoTv.setText(getBoldStr(subTitleTv, wechatNikName, 7));
    }

    private void setBindSuccessInfo() {
        String wechatNikName = mWeChatNickName;
        String subTitleTv = getString(R.string.me_wechat_bind_report_bind_success_subtitle, wechatNikName);
        mBindInfoTv.setText(getBoldStr(subTitleTv, wechatNikName, 7));
    }

    /**
     * Returns content with string bolded from startIndex. An empty or null string leaves content
     * unstyled. content must be at least startIndex + string.length() characters long, or setSpan
     * throws.
     */
    private SpannableString getBoldStr(String content, String string, int startIndex) {
        SpannableString spannableString = new SpannableString(content);

        if (TextUtils.isEmpty(string)) {
            return spannableString;
        }

        // For example, nickname "Tom" with startIndex 7 gives a bold span over characters 7 to 10.
        int endIndex = startIndex + string.length();
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Shows the nickname of the account holding the binding and a masked form of its account.
     * Accounts shorter than 3 characters show as an empty string.
     */
    private void setCurrentBindView(WeChatBindResultDataBean dataBean) {
        mCurrentBindNickNameTv.setText(dataBean.getNickName());

        String accountStr = "";
        if (!TextUtils.isEmpty(dataBean.getAccount())) {
            // Masking keeps the first 3 characters and adds "****". From character 7 onward the
            // tail is appended. "13812345678" becomes "138****5678", "12345" becomes "123****",
            // and "1234567" also becomes "123****".
            if (dataBean.getAccount().length() >= 3) {
                accountStr = dataBean.getAccount().substring(0, 3) + "****";
            }
            if (dataBean.getAccount().length() >= 7) {
                accountStr += dataBean.getAccount().substring(7);
            }
        }

        mCurrentBindLoginAccountTv.setText(accountStr);
    }

    /**
     * Fills the current-login panel from the logged-in user's username and mobile held by
     * LoginUserInfoHelper.
     */
    private void setCurrentLoginView() {
        mCurrentLoginNickNameTv.setText(LoginUserInfoHelper.getInstance().getUserInfo().getUsername());
        mCurrentLoginLoginAccountTv.setText(LoginUserInfoHelper.getInstance().getUserInfo().getMobile());
    }

    /**
     * Hides every result element. Callers use it to blank the page before a request whose callback
     * redraws it.
     */
    private void allGone() {
        mBindInfoTv.setVisibility(View.GONE);

        mCurrentBindCl.setVisibility(View.GONE);

        mChangeBindTipLl.setVisibility(View.GONE);

        mCurrentLoginCl.setVisibility(View.GONE);

        mBindSuccessTipTv.setVisibility(View.GONE);
        mBackTv.setVisibility(View.GONE);
        mChangeBindTv.setVisibility(View.GONE);
        mNotChangeTv.setVisibility(View.GONE);
    }

    /**
     * Success state: subtitle, current-login panel, tip and back button are shown. Bound-account
     * panel and change/keep buttons are hidden. Back then just finishes the activity.
     */
    private void setBindSuccessView(WeChatBindResultDataBean dataBean) {
        mTitle.setText(getString(R.string.me_wechat_bind_report_change_bind_success_title));

        mBindInfoTv.setVisibility(View.VISIBLE);
        setBindSuccessInfo();

        mCurrentBindCl.setVisibility(View.GONE);

        mChangeBindTipLl.setVisibility(View.GONE);

        mCurrentLoginCl.setVisibility(View.VISIBLE);

        mBindSuccessTipTv.setVisibility(View.VISIBLE);
        mBindSuccessTipTv.setText(getString(R.string.me_wechat_bind_report_bind_success_tip_new));
        mBackTv.setVisibility(View.VISIBLE);
        mChangeBindTv.setVisibility(View.GONE);
        mNotChangeTv.setVisibility(View.GONE);
        setCurrentLoginView();
    }

    /**
     * Conflict state: both account panels, the change tip and the change/keep buttons are shown.
     * The back button and success tip are hidden. dataBean must be non-null, since
     * setCurrentBindView dereferences it.
     */
    private void setBindFailView(WeChatBindResultDataBean dataBean) {
        mTitle.setText(getString(R.string.me_wechat_bind_report_bind_fail_title));

        mBindInfoTv.setVisibility(View.VISIBLE);
        setBindFailInfo();

        mCurrentBindCl.setVisibility(View.VISIBLE);

        mChangeBindTipLl.setVisibility(View.VISIBLE);

        mCurrentLoginCl.setVisibility(View.VISIBLE);

        mBindSuccessTipTv.setVisibility(View.GONE);
        mBackTv.setVisibility(View.GONE);
        mChangeBindTv.setVisibility(View.VISIBLE);
        mNotChangeTv.setVisibility(View.VISIBLE);

        setCurrentBindView(dataBean);
        setCurrentLoginView();
    }

    /**
     * Binds the WeChat ids and nickname to the current user id. On any failure it shows a toast
     * and clears the WeChat authorization.
     */
    private void bindWeChat(final String unionId, final String openId) {
        WeChatRestApi service = ServiceGenerator.getService(WeChatRestApi.class);
        service.wechatBind(LoginUserInfoHelper.getInstance().getUserId(),
                Constants.APPTYPE, openId, unionId, mWeChatNickName)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<WeChatBindResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // onError covers transport-level failures and onException covers error
                        // models from the server. Both show the same toast and clear the
                        // authorization.
                        ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.me_setting_bind_wechat_fail));
                        clearWeChatAccountInfo();
                    }

                    @Override
                    protected void onSuccess(WeChatBindResult response) {
                        // code 2: this WeChat account is already bound to another user
                        if (response.getCode() == 2) {
                            // The conflict view is redrawn with the server's data for the existing
                            // holder, not with the intent's data bean.
                            setBindFailView(response.getData());
                        } else {
                            setBindSuccessView(mDataBean);
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);

                        ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.me_setting_bind_wechat_fail));
                        clearWeChatAccountInfo();
                    }
                });
    }

    /**
     * Moves the existing WeChat binding to the current user by unionId alone. Success redraws the
     * success view and shows a toast.
     */
    private void changeBind(final String unionId) {
        WeChatRestApi service = ServiceGenerator.getService(WeChatRestApi.class);
        service.wechatBindChange(LoginUserInfoHelper.getInstance().getUserId(), unionId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        setBindSuccessView(mDataBean);
                        ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.me_setting_bind_wechat_success));
                    }
                });
    }

    /**
     * Rebinds through the cash-bind endpoint. mol is RSA-encrypted with the constant key string
     * before it is sent, while the user id, nickname and both WeChat ids travel in plain form.
     */
    private void changeCashBind(String mol, long userId, String name, String openId, String unionId) {
        String money = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ==";
        WeChatRestApi service = ServiceGenerator.getService(WeChatRestApi.class);
        service.changeCashBind(CommonUtils2.RSAEncrypt(mol, money), 1, userId, name, openId, unionId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Failures only toast here. The WeChat authorization is kept, so the
                        // visible conflict view still allows another attempt.
                        ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.me_setting_bind_wechat_fail));
                    }

                    @Override
                    protected void onSuccess(String response) {
                        // allGone runs first here because the integral path does not hide the
                        // views before sending the request.
                        allGone();
                        setBindSuccessView(mDataBean);

                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);

                        ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.me_setting_bind_wechat_fail));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_tv_bind_report_back//返回
                || id == R.id.login_tv_bind_report_not_change) {//不更换
            finish();
        } else if (id == R.id.login_tv_bind_report_change_bind) {//更换绑定
            // mOrigin is null-checked first because the origin extra is optional. "integral" sends
            // the logged-in mobile, user id, nickname and both ids; any other origin uses
            // changeBind.
            if (mOrigin != null && mOrigin.equals("integral")) {
                changeCashBind(UserInfoHelper.getMobile(), UserInfoHelper.getUserId(), mWeChatNickName, mOpenId, mUnionId);
            } else {
                // The page is blanked while changeBind runs, and only its success callback redraws
                // it.
                allGone();
                changeBind(mUnionId);
            }
        }
    }
}
