/*
 * Runs the personal-center screen: it shows the avatar, name, points, medal, message icon, resume
 * progress, a coupon card and an ad banner, and it routes taps to other screens, most of which
 * send logged-out users to login instead. initData reads the wallet mini-program id, subscribes to
 * bus events, requests data, wires the clicks and then renders the current login state. Replies
 * from the view model come back through LiveData observers. The coupon card and the banner share
 * state: installAdvView picks between them only after both the coupon (from the bus) and the ads
 * (from the view model) have arrived, which two flags track. The bus subscriptions sit in one
 * CompositeDisposable that onDestroyView clears.
 */
package com.evdanix.bang.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.compont.ISkuChangeListener;
import com.evdanix.bang.databinding.FragmentMeBinding;
import com.evdanix.bang.entity.bean.LoginSuccessBean;
import com.evdanix.bang.entity.bean.OutLoginSuccessBean;
import com.evdanix.bang.entity.resentity.MyRecountBean;
import com.evdanix.bang.utils.AccountUtils;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.HomeAppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.bang.utils.TimeUtils;
import com.evdanix.bang.utils.WXLaunchMini;
import com.evdanix.bangcore.base.BaseFragment;
import com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheActivity;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.duiabang_core.bean.CouponInfo;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.ui.PosterNoticeListActivity;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.ui.resume.view.ResumeActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.analytics.MobclickAgent;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userinfo.view.UserInfoActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

import unnamed.MemberInfoFacade;
import unnamed.ConfigFacade;
import unnamed.RxBus2;
import unnamed.SettingsStore;
import unnamed.AppContextHolder2;
import unnamed.UserInfoHelper;

public class MeFragment extends BaseFragment<FragmentMeBinding, MeViewModel> implements ISkuChangeListener {
    /**
     * Request code that onActivityResult compares against; a match clears the notice dot and
     * refreshes the reply count.
     */
    private int REQUEST_CODE_NOTICE = 1;
    /**
     * Set when a logged-in user opens the my-reply screen; onResume then refreshes the reply count
     * once and resets the flag, so later resumes do not refetch.
     */
    private boolean allowToMyReply = false;
    /**
     * Set when the points-exchange screen is opened; onResume refetches the score once and resets
     * it, so a changed medal or point total shows on return.
     */
    private boolean allowToGetNewMedal = false;
    /**
     * Makes sure the half-screen login prompt is considered only on the first initData of this
     * instance.
     */
    private boolean isFirstShowThisFragment = true;

    //钱包小程序id，initData中会被在线配置覆盖
    String miniappid = "YOUR_MINI_PROGRAM_ID";

    /**
     * Set only by the CouponInfo bus event. installAdvView acts on the coupon only when this flag
     * and isGetAdvSuccess are both true, so it does not matter which arrives first.
     */
    private boolean isGetMineCouponSuccess = false;
    /**
     * Set by the ad observer even when the ad list is null or empty, so the coupon logic can still
     * run with no ads.
     */
    private boolean isGetAdvSuccess = false;
    /**
     * Stays null until a non-empty ad list arrives; null makes every banner branch hide meAdv.
     */
    private List<PosterBean> mNewBangHottestAdvertiseInfo = null;
    /**
     * Latest coupon from the bus. It is read only inside the isGetMineCouponSuccess branch, which
     * is only reached after this has been assigned.
     */
    private CouponInfo mCouponInfo = null;
    /**
     * Collects the four bus subscriptions through doOnSubscribe, so onDestroyView can drop them
     * all at once.
     */
    private final CompositeDisposable mBusDisposables = new CompositeDisposable();

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }

    @Override
    public int initVariableId() {
        // Layout variable id that the base class binds the view model to, so the layout can use
        // its fields directly.
        return BR.viewModel;
    }

    @Override
    public MeViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Scoped to this fragment through the app factory, so configuration changes reuse the same
        // view model.
        return ViewModelProviders.of(this, factory).get(MeViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        //注册订阅事件，用于监听登录、退出登录等事件
        miniappid = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder2.getContext(), "wallet_wechat");
        Log.v("MeFragmentMeFragment",miniappid+"  nnnnn");
        // Subscriptions are set up before any request starts, so login, logout, string and coupon
        // events are handled from this point on.
        reigsterLogoutOrInMessage();

        //加载数据
        loadData();

        //点击事件
        initClick();

        //设置用户信息
        setLoginInfo();

        // The prompt is shown only for a logged-out user on the first show, and only when the
        // stored setting is exactly the string "true".
        if (isFirstShowThisFragment) {
            //如果登录了，则不跳转到半透明登录页，如果未登录，则根据配置文件判断是否进入半透明登录页
            if (!UserInfoHelper.isLogin()) {
                // The flag is stored as a string. The default "false" keeps the prompt off when
                // the key was never saved.
                if (SettingsStore.getInstance().getString("isOpen_Half_ScrLogin", "false").equals("true")) {
                    AppJumpUtils.startDuiaLoginActivity(getActivity(), "", "", null);
                }
            }
            // Cleared even when no prompt opened, so later initData calls never prompt.
            isFirstShowThisFragment = false;
        }
    }

    @Override
    public void initViewObservable() {
        // A null or empty list keeps the previous ads. The flag is still set, and installAdvView
        // is rerun so the coupon and banner choice can complete.
        viewModel.meAdvertiseInfoSingleLiveEvent.observe(this, meAdvertiseInfo -> {
            if (meAdvertiseInfo != null) {
                if (meAdvertiseInfo.size() > 0) mNewBangHottestAdvertiseInfo = meAdvertiseInfo;
            }
            isGetAdvSuccess = true;
            installAdvView();
        });

        viewModel.myRecount.observe(this, s -> {
            // The count comes as a numeric string. For example, "3" gives the has-messages icon
            // and "0" the empty icon. A non-numeric string makes Integer.valueOf throw.
            if (s == null) return;
            if (Integer.valueOf(s) > 0)
                binding.meMassage.setImageResource(R.drawable.newbang_ic_nav_massagez_have);
            else binding.meMassage.setImageResource(R.drawable.newbang_ic_nav_massagez_not);
            // Reposts the raw count on the bus so other listeners can update their own badges.
            RxBus2.getDefault().post(new MyRecountBean(s));
        });
        //积分的返回
        viewModel.myScore.observe(this, myScoreBean -> {
            // The label is "积分 " followed by the value from getSunMon. The logged-out state resets
            // it to "积分 -".
            binding.meJifen.setText("积分 " + myScoreBean.getSunMon());
            binding.meMedal.setImageURI(AppUtils.resolvImageUrl(myScoreBean.getMedal()));
        });
    }

    /**
     * Every handler here uses throttleFirst(1, SECONDS): the first tap passes and repeats within
     * that second are dropped, so double taps don't open two screens. Logged-out taps go to login
     * with source "my_index" and the same tag.
     */
    private void initClick() {
        //处理登录
        RxView.clicks(binding.meName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The name only acts when logged out. A logged-in name tap does nothing.
                    if (!UserInfoHelper.isLogin()) {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "my_index", "r_wdzcwz_myregister", null);
                    }
                });

        //我的消息
        RxView.clicks(binding.meMassage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (UserInfoHelper.isLogin()) {
                        // The analytics event id is the SKU group id plus a fixed suffix, so
                        // counts are split per SKU group.
                        MobclickAgent.onEvent(getActivity(), MemberInfoFacade.getSkuGroupId(getActivity()) + "wodexiaoxi");
                        LunTanAppUtils.jumpMyReplyActivity(getActivity());
                        // Arms the one-time reply-count refresh in onResume, so the icon updates
                        // after the user reads replies.
                        allowToMyReply = true;
                    } else {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "my_index", "r_wdzcwz_myregister", null);
                    }
                });
        //头像
        RxView.clicks(binding.meHead)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (UserInfoHelper.isLogin()) {
                        startActivity(UserInfoActivity.class);
                    } else {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "my_index", "r_wdzcwz_myregister", null);
                    }
                });
        //积分
        RxView.clicks(binding.meJifen)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (UserInfoHelper.isLogin()) {
                        HomeAppUtils.jumpScoreTaskActivity(getActivity());
                    } else {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "my_index", "r_wdzcwz_myregister", null);
                    }
                });
        //积分兑换(跳到积分兑换页面)
        RxView.clicks(binding.meExchange)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (UserInfoHelper.isLogin()) {
                        HomeAppUtils.jumpScoreExchangeActivity(getActivity());
                        // Arms the one-time score refresh in onResume, because exchanging can
                        // change points and medal.
                        allowToGetNewMedal = true;
                    } else {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "my_index", "r_wdzcwz_myregister", null);
                    }
                });

        //我的贴子
        RxView.clicks(binding.meFragmentPostRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (UserInfoHelper.isLogin()) {
                        MobclickAgent.onEvent(getActivity(), MemberInfoFacade.getSkuGroupId(getActivity()) + "wodetiezi");
                        LunTanAppUtils.jumpMyPostTopicActivity(getActivity());
                    } else {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "my_index", "r_wdzcwz_myregister", null);
                    }
                });
        //我的收藏
        RxView.clicks(binding.meFragmentCollectRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (UserInfoHelper.isLogin()) {
                        MobclickAgent.onEvent(getActivity(), MemberInfoFacade.getSkuGroupId(getActivity()) + "shoucang");
                        LunTanAppUtils.jumpCollectActivity(getActivity());
                    } else {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "my_index", "r_wdzcwz_myregister", null);
                    }
                });
        //我的活动
        RxView.clicks(binding.meFragmentExerciseRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (UserInfoHelper.isLogin()) {
                        MobclickAgent.onEvent(getActivity(), MemberInfoFacade.getSkuGroupId(getActivity()) + "canjiahuodong");
                        HomeAppUtils.jumpParticipateActivity(getActivity());
                    } else {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "my_index", "r_wdzcwz_myregister", null);
                    }
                });
        //离线视频
        RxView.clicks(binding.meFragmentDownRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (UserInfoHelper.isLogin()) {
                        MobclickAgent.onEvent(getActivity(), MemberInfoFacade.getSkuGroupId(getActivity()) + "lxshipin");
                        startActivity(new Intent(getContext(),OfflineCacheActivity.class));

                    } else {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "my_index", "r_wdzcwz_myregister", null);
                    }
                });
        //我的订单
        RxView.clicks(binding.meFragmentOrderRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (UserInfoHelper.isLogin()) {
                        MobclickAgent.onEvent(getActivity(), MemberInfoFacade.getSkuGroupId(getActivity()) + "dingdan");
                        AppUtils.gotoMyOrderList(getActivity());
                    } else {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "my_index", "r_wdzcwz_myregister", null);
                    }
                });
        //我的简历
        RxView.clicks(binding.meFragmentRecruitRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (UserInfoHelper.isLogin()) {
                        startActivity(new Intent(getActivity(), ResumeActivity.class));
                    } else {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "my_index", "r_wdzcwz_myregister", null);
                    }
                });

        //跳转到消息列表
        RxView.clicks(binding.meFragmentNoticeRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Notices and settings open with no login check.
                    startActivity(new Intent(getActivity(), PosterNoticeListActivity.class));
                });
        //设置
        RxView.clicks(binding.meFragmentSetRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    HomeAppUtils.jumpSettingActivity(getActivity());
                });

        //折扣卷
        RxView.clicks(binding.meFragmentCouponRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (UserInfoHelper.isLogin()) {
                        // Opens the coupon web page: it builds the wap URL for type "67" with the
                        // app type and user info, and starts PayWebActivity only if the device id
                        // passes CommonUtils.checkString; otherwise it shows a toast asking for
                        // the device-info permission.
                        PayCreater.getInstance().setBookPay(true);
                        String scene = "";
                        WapLoginFree free = new WapLoginFree();
                        free.setAppType(PayCreater.getInstance().appType);
                        String url = WapJumpUtils.getWapUrl("67", free, PayCreater.getInstance().callBack.getWapUserInfo());
                        Intent intent = new Intent(getActivity(), PayWebActivity.class);
                        // NEW_TASK flag on the launched web activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", url);
                        intent.putExtra("urlType", "67");
                        intent.putExtra("scene", scene);

                        if (CommonUtils.checkString(PayCreater.getInstance().callBack.getWapUserInfo().getDeviceId())) {
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "请打开读取手机设备信息权限", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "my_index", "r_wdzcwz_myregister", null);
                    }
                });


        //钱包小程序
        RxView.clicks(binding.meFragmentWallet)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (UserInfoHelper.isLogin()) {
                            // Opens the wallet mini program at its index page. The query carries
                            // appType, skuId, shareUserId, platform=1, loginToken and mobile, each
                            // joined in by plain string concatenation.
                            WXLaunchMini.launchMiniProgram(getActivity(),
                                    miniappid,
                                    "/pages/index/index?appType=" + ConfigFacade.getAppType()
                                            + "&skuId=" + MemberInfoFacade.getSkuId(AppContextHolder2.getContext())
                                            + "&shareUserId=" + UserInfoHelper.getUserId()
                                            + "&platform=1&loginToken=" + UserInfoHelper.getLoginToken()
                                            + "&mobile=" + UserInfoHelper.getMobile());

                    } else {
                        AppJumpUtils.startDuiaLoginActivity(getActivity(), "my_index", "r_wdzcwz_myregister", null);
                    }
                });

    }

    /**
     * Every subscription goes into mBusDisposables through doOnSubscribe. Each error handler only
     * reads the message. Under Rx rules a stream ends after onError, so a failed subscription
     * stops receiving events until the next initData.
     */
    private void reigsterLogoutOrInMessage() {
        //退出登录消息
        RxBus2.getDefault().toObservable(OutLoginSuccessBean.class)
                .doOnSubscribe(mBusDisposables::add)
                .subscribe(outLoginSuccessBean -> {
                    // Only the exact logout text triggers a re-render. Other OutLoginSuccessBean
                    // messages are ignored.
                    if (outLoginSuccessBean.getMessage().equals("退出登录成功")) {
                        setLoginInfo();
                    }
                }, throwable -> {
                    throwable.getMessage();
                });
        //收到登录成功的消息
        RxBus2.getDefault().toObservable(LoginSuccessBean.class)
                .doOnSubscribe(mBusDisposables::add)
                .subscribe(loginSuccessBean -> {
                    // On login the ad/coupon layout is redrawn first, then the user info, which
                    // also starts the reply-count and score fetches.
                    if (loginSuccessBean.getMessage().equals("登录成功")) {
                        //展示广告视图
                        installAdvView();
                        //设置个人信息
                        setLoginInfo();
                    }
                }, throwable -> {
                    throwable.getMessage();
                });

        //字符串消息
        RxBus2.getDefault().toObservable(String.class)
                .doOnSubscribe(mBusDisposables::add)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Three string commands are recognized: "showNewUserInfo" re-renders the
                        // user info, "JifenChangeinfo" refetches the score, and "refreshRyply"
                        // clears the dot and refetches replies. Any other string is ignored.
                        if (s.equals("showNewUserInfo")) {
                            setLoginInfo();
                        } else if (s.equals("JifenChangeinfo")) {
                            viewModel.getScoreStatus();
                        } else if (s.equals("refreshRyply")) {

                            setNoticeRedDot();

                            if (UserInfoHelper.isLogin()) viewModel.getMyReplyCount();

                        }
                    }
                }, throwable -> {
                    throwable.getMessage();
                });

        //优惠卷消息
        RxBus2.getDefault().toObservable(CouponInfo.class).doOnSubscribe(mBusDisposables::add).subscribe(new Consumer<CouponInfo>() {
            @Override
            public void accept(CouponInfo couponInfo) throws Exception {
                // The coupon is stored before the flag is set and installAdvView runs, so the
                // method never sees the flag without a coupon.
                mCouponInfo = couponInfo;
                isGetMineCouponSuccess = true;
                installAdvView();

            }
        }, throwable -> {
            throwable.getMessage();
        });
    }


    /**
     * Logged out, the first block hides the coupon card and shows the banner only if ads exist.
     * The second block runs for any login state once both the coupon and the ads have arrived, and
     * it can then reset the same views.
     */
    private void installAdvView() {
        if (!LoginUserInfoHelper.getInstance().isLogin()) {
            binding.clFiveCoupon.setVisibility(View.GONE);
            if (mNewBangHottestAdvertiseInfo != null) {
                binding.meAdv.setVisibility(View.VISIBLE);
                binding.banner.adapterBannerData(mNewBangHottestAdvertiseInfo);
            } else {
                binding.meAdv.setVisibility(View.GONE);
            }

        }

        if (isGetMineCouponSuccess && isGetAdvSuccess) {

            // A start date of 0 is treated as no coupon and goes to the banner path.
            if (mCouponInfo.getStartDate() != 0) {
                // An unexpired coupon shows the card and hides the banner. An expired one falls
                // back to the banner.
                if (!TimeUtils.IsOverTime(mCouponInfo.getEndDate())) {
                    binding.ssxCouponNew.setVisibility(View.GONE);

                    // The stored coupon is keyed by the current SKU id as a string. With none
                    // stored, the badge shows and this coupon is saved. With a stored coupon, the
                    // badge shows only if its id matches and it is not read; for example, stored
                    // id 5 unread with incoming id 5 gives a badge, but a different id or a read
                    // flag hides it.
                    CouponInfo coupon = AccountUtils.getCoupon(getContext(), "" + SkuHelper.INSTANCE.getSKU_ID_CURRENT());
                    if (coupon != null) {
                        if (coupon.getId() != mCouponInfo.getId() || coupon.isUread()) {
                            binding.ssxCouponNew.setVisibility(View.GONE);
                        } else {
                            binding.ssxCouponNew.setVisibility(View.VISIBLE);
                            AccountUtils.setCoupon(getContext(), "" + SkuHelper.INSTANCE.getSKU_ID_CURRENT(), mCouponInfo);
                        }
                    } else {
                        binding.ssxCouponNew.setVisibility(View.VISIBLE);
                        AccountUtils.setCoupon(getContext(), "" + SkuHelper.INSTANCE.getSKU_ID_CURRENT(), mCouponInfo);
                    }

                    binding.clFiveCoupon.setVisibility(View.VISIBLE);
                    binding.ssxTvFive.setText(mCouponInfo.getDiscount());
                    binding.ssxTvFiveDes.setText(mCouponInfo.getName());
                    // Shows the range as "(start-end)" with both dates in yyyy.MM.dd format.
                    binding.ssxTvFiveDate.setText("(" + TimeUtils.getDateTimeString(mCouponInfo.getStartDate(), "yyyy.MM.dd") + "-" + TimeUtils.getDateTimeString(mCouponInfo.getEndDate(), "yyyy.MM.dd") + ")");
                    //隐藏hot广告图图片
                    binding.meAdv.setVisibility(View.GONE);
                    //点击第五道招聘优惠卷广告
                    RxView.clicks(binding.clFiveCoupon)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> {
                                binding.ssxCouponNew.setVisibility(View.GONE);
                                //设置红点已经消失,不再显示,根据优惠卷id判断红点逻辑
                                CouponInfo coupon2 = AccountUtils.getCoupon(getContext(), "" + SkuHelper.INSTANCE.getSKU_ID_CURRENT());
                                // Assumes a coupon is already stored for this SKU, which the
                                // branches above write in the new-badge cases.
                                coupon2.setUread(true);
                                AccountUtils.setCoupon(getContext(), "" + SkuHelper.INSTANCE.getSKU_ID_CURRENT(), coupon2);
                                WapJumpUtils.jumpToBookShop(getActivity(), String.valueOf(SkuHelper.INSTANCE.getSKU_ID_CURRENT()), 1, "my_index");
                            });
                } else {
                    if (mNewBangHottestAdvertiseInfo != null) {
                        binding.meAdv.setVisibility(View.VISIBLE);
                        binding.banner.adapterBannerData(mNewBangHottestAdvertiseInfo);
                        binding.clFiveCoupon.setVisibility(View.GONE);
                    } else {
                        binding.meAdv.setVisibility(View.GONE);
                    }
                }
            } else {
                // A zero-start coupon is still saved, replacing this SKU's stored entry. That
                // resets the badge state for the next real coupon.
                AccountUtils.setCoupon(getContext(), "" + SkuHelper.INSTANCE.getSKU_ID_CURRENT(), mCouponInfo);
                binding.clFiveCoupon.setVisibility(View.GONE);
                if (mNewBangHottestAdvertiseInfo != null) {
                    binding.meAdv.setVisibility(View.VISIBLE);
                    binding.banner.adapterBannerData(mNewBangHottestAdvertiseInfo);
                } else {
                    binding.meAdv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Consumes the flags set by the click handlers, each refresh running at most once per arm.
        // When logged in it also reloads the avatar and name, so values changed on other screens
        // show on return.
        super.onResume();
        if (allowToMyReply) {
            if (UserInfoHelper.isLogin()) {
                viewModel.getMyReplyCount();
            }

            allowToMyReply = false;
        }
        if (allowToGetNewMedal) {
            viewModel.getScoreStatus();
            allowToGetNewMedal = false;
        }

        if (UserInfoHelper.isLogin()) {
            RequestOptions options = new RequestOptions();
            // The default avatar is both placeholder and error image, so a missing or failing
            // picture URL still shows a head.
            options.error(R.drawable.personal_center_head_portrait);
            options.placeholder(R.drawable.personal_center_head_portrait);

            Glide.with(this)
                    .load(AppUtils.resolvImageUrl(LoginUserInfoHelper.getInstance().getUserPic()))
                    .apply(options)
                    .into(binding.meHead);
            binding.meName.setText(UserInfoHelper.getUserName());
        }
    }

    private void loadData() {
        // The reply count is requested only when logged in. Ads are always requested. Runs on
        // initData and on every SKU change.
        if (UserInfoHelper.isLogin()) {
            viewModel.getMyReplyCount();
        }
        viewModel.getAdViewData();
        setNoticeRedDot();
    }

    private void setLoginInfo() {
        // Resume progress is checked in both states, and its callback itself hides the label when
        // logged out.
        setResumeProgress();

        setNoticeRedDot();
        if (UserInfoHelper.isLogin()) {
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.personal_center_head_portrait);
            options.placeholder(R.drawable.personal_center_head_portrait);

            Glide.with(this)
                    .load(AppUtils.resolvImageUrl(LoginUserInfoHelper.getInstance().getUserPic()))
                    .apply(options)
                    .into(binding.meHead);
            binding.meName.setText(LoginUserInfoHelper.getInstance().getUserName());
            binding.meExchange.setVisibility(View.VISIBLE);
            binding.meMedal.setVisibility(View.VISIBLE);
            // Starts the reply-count and score requests. Their results arrive through the
            // observers in initViewObservable.
            viewModel.getMyReplyCount();
            viewModel.getScoreStatus();
        } else {

            // Logged-out rendering: default avatar, login label, placeholder points, no medal,
            // exchange, dot, resume label or coupon card, and the empty message icon.
            Glide.with(this)
                    .load(R.drawable.personal_center_head_portrait)
                    .into(binding.meHead);
            binding.meName.setText("登录/注册");
            binding.meJifen.setText("积分 -");
            binding.meMedal.setVisibility(View.GONE);
            binding.meExchange.setVisibility(View.GONE);
            binding.meNoticeRed.setVisibility(View.GONE);
            binding.meMassage.setImageResource(R.drawable.newbang_ic_nav_massagez_not);
            binding.meResumeVaule.setVisibility(View.GONE);
            binding.clFiveCoupon.setVisibility(View.GONE);
            // The banner shows only if ads already arrived. Otherwise installAdvView shows it
            // later, when the ad observer fires.
            if (mNewBangHottestAdvertiseInfo != null) {
                binding.meAdv.setVisibility(View.VISIBLE);
                binding.banner.adapterBannerData(mNewBangHottestAdvertiseInfo);
                //点击广告去到帖子详情
                RxView.clicks(binding.meAdv)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // A banner tap posts the whole ad list on the bus for another listener
                            // to open the post.
                            RxBus2.getDefault().post(mNewBangHottestAdvertiseInfo);
                        });
            } else {
                binding.meAdv.setVisibility(View.GONE);

            }
        }
    }

    private void setResumeProgress() {
        // The resume row exists only for app type 4. Other types hide it and send no request.
        if (ConfigFacade.getAppType() != 4) {
            binding.meFragmentRecruitRl.setVisibility(View.GONE);
            return;
        }
        ReuseRecruitApi.getResumeProgress(new DataCallBack<Integer>() {
            @Override
            public void successCallBack(Integer data, int apiCode, boolean isLogin) {
                // Login is checked again when the reply arrives, since the user may have logged
                // out meanwhile. For example, data 60 shows "60%" and 0 shows "未完善". No-network
                // and no-data replies leave the label as it was.
                if (UserInfoHelper.isLogin()) {
                    binding.meResumeVaule.setVisibility(View.VISIBLE);
                    if (data != 0)
                        binding.meResumeVaule.setText(data + "%");
                    else
                        binding.meResumeVaule.setText("未完善");
                } else {
                    binding.meResumeVaule.setVisibility(View.GONE);
                }
            }

            @Override
            public void noNetCallBack(int apiCode, boolean isLogin) {
            }

            @Override
            public void noDataCallBack(int apiCode, boolean isLogin) {
            }
        });
    }

    private void setNoticeRedDot() {

        // Always hides the dot, so each caller (loadData, setLoginInfo, refreshRyply,
        // onActivityResult) just clears it.
        binding.meNoticeRed.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked; resultCode and data are ignored, so a cancelled result
        // refreshes too.
        if (requestCode == REQUEST_CODE_NOTICE) {

            setNoticeRedDot();
            if (UserInfoHelper.isLogin()) viewModel.getMyReplyCount();
        }
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the bus subscriptions but keeps the container usable, so a later
        // initData on a new view can add fresh ones.
        mBusDisposables.clear();
        super.onDestroyView();
    }

    //切换sku时，重新加载数据
    @Override
    public void skuChange() {
        // A SKU change reloads the reply count, the ads and the dot, but not the user info or the
        // coupon.
        loadData();
    }
}
