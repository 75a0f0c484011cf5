/*
 * Sets up the whole app when the process starts. The host passes its Application to the
 * constructor, and onCreate then runs a fixed sequence of module set-up calls. Most calls hand a
 * module an anonymous callback object so that the module can call back into the host: the mock
 * exam bridge, the question bank config source, the toolbar ad config and the activity lifecycle
 * hooks. The only state is the stored Application. Several steps read the context through
 * AppContextHolder2, so that holder is filled before anything else runs. Every activity started
 * afterwards gets its title bar wired and, in most cases, a swipe-back gesture.
 */
package com.evdanix.bang.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.evdanix.bang.R;
import com.evdanix.duiabang.application.LoginReceiveFactory;
import com.evdanix.duiabang.application.LogoffOutReceiverFactory;
import com.evdanix.bang.compont.ISwipeBackSupportLister;
import com.evdanix.bang.receiver.QbankReceiver;
import com.evdanix.bang.ui.radio.AlbumDetailActivity;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.bang.utils.WXLaunchMini;
import com.evdanix.bang.view.headerfooter.DuiabangLoadMoreFooter;
import com.evdanix.bang.view.headerfooter.DuiabangRefreshHeader;
import com.evdanix.bangcore.base.BaseActivity;
import com.evdanix.bangcore.base.BaseApplication;
import com.evdanix.mock.entity.MockPdfRecordBean;
import com.evdanix.mock.entity.MockPdfUploadEntity;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.module_frame.ai_class.CoursewareRecordBean;
import com.evdanix.module_frame.ai_class.CoursewareUploadEntity;
import com.evdanix.module_frame.living.APPReflect;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.onlineconfig.api.OnlineConfig;
import com.evdanix.posters.ui.PosterAgentWebActivity;
import com.evdanix.qbank_transfer.QbankActions;
import com.evdanix.qbank_transfer.init.QbankInitHelper;
import com.evdanix.three_in_one.init.ThreeInOneInitHelper;
import com.evdanix.tongji.api.TongJiApi;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.example.ad_banner.ADBanner;
import com.example.ad_banner.ADBannerAPI;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import duia.duiaapp.login.core.helper.LoginConfigHelper;
import duia.duiaapp.login.core.helper.LoginCreater;
import duia.duiaapp.login.core.helper.UpdateUserState;
import duia.living.sdk.core.utils.LivingJumpAppUtils;
import duia.living.sdk.living.play.view.LivingActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.HashMap;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import pay.freelogin.WapJumpUtils;

import unnamed.AdClickEvent;
import unnamed.AdClickListener;
import unnamed.AppConfigManager;
import unnamed.AppContextHolder2;
import unnamed.AppContextHolder5;
import unnamed.AppManagerHolder;
import unnamed.AppSingleton;
import unnamed.CommonUtils2;
import unnamed.ConfigFacade;
import unnamed.LocalBroadcaster;
import unnamed.MemberInfoFacade;
import unnamed.MiniProgramAdConfig;
import unnamed.MockExamManager;
import unnamed.MockViewBridge;
import unnamed.PermissionUtils;
import unnamed.SettingsStore;
import unnamed.QbankConfigManager;
import unnamed.QbankConfigSource;
import unnamed.ResultCallback;
import unnamed.RxBus2;
import unnamed.SwipeBackConsumer;
import unnamed.SwipeStateListener;
import unnamed.SwipeWrapperHelper;
import unnamed.SystemInitHelper;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;

/**
 * Implements the host's application lifecycle interface, but only onCreate does work; onAttach is
 * empty.
 */
public class ApplicatonDelegate implements IApplicationLifleCycle {
    /**
     * Set once by the constructor and read by most init steps, for example as a context, for
     * string resources and for registering callbacks.
     */
    private Application mApplication;

    public ApplicatonDelegate(Application application) {
        mApplication = application;
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onCreate() {
        // This must stay first: initMockExam, buglyInit, initLogin and initNewQbank all read the
        // context back through AppContextHolder2.getContext().
        AppContextHolder2.init(mApplication.getApplicationContext());

        // initFrame installs DuiaAppInfoHelper into AppConfigManager. It runs before initLogin and
        // initLiving, which read the app type and channel from AppConfigManager.getInstance().
        initFrame();
        initOnLineConfig();
        // The Retrofit domain keys are registered here, before the module set-ups further down.
        initRetrofitUrlManager();
        LunTanAppUtils.initApplication(mApplication);
        BaseApplication.setApplication(mApplication);
        // Hooks registered here only see activities that are created or started after this call,
        // so it runs during application start.
        registerActivityLifeCallBack();
        // Installs global defaults, so every SmartRefreshLayout built later gets the app's own
        // header and footer unless it sets its own.
        setRefreshLayoutHeaderAndFooter();
        initFontSystem();
        autoSize();
        initSystem();
        // The mock exam bridge copies the SKU id, SKU name and environment at this moment. Later
        // SKU changes reach jumpToGoodsList and shareWeChat(int,int) only after a restart, while
        // mockToXcx reads the SKU again on each call.
        initMockExam();
        //三合一工具栏
        initThreeInOne();
        // the modules' own set-up (login, live, video, question bank, crash reports, notices)
        initLogin();
        initLiving();
        initVideo();
        initNewQbank();
        // The crash reporter is set up after login. At this point UserInfoHelper can already say
        // whether a user is logged in, and buglyInit only tags a user who is logged in at
        // start-up.
        buglyInit();
        initImportNoticeBoardCast();
        // the offline cache pages hand their cached items to the host (OfflineFrameHelper.getCallBack);
        // the download engine starts with them (its store, loop and free-space figure)
        OfflineFrameHelper.getInstance().init(new OfflineModuleCallBack());
        // initDown comes after init, so the download engine starts with OfflineModuleCallBack
        // already registered.
        OfflineFrameHelper.initDown();
    }

    /**
     * Connects the mock exam module to host features through one MockViewBridge: WeChat checks and
     * sharing, mini-program jumps, the goods list, playback of records and live classes,
     * statistics, and PDF record storage. The three locals are read once and captured by the
     * anonymous class.
     */
    private void initMockExam() {
        //模考大赛
        final long skuid = MemberInfoFacade.getSkuId(AppContextHolder2.getContext());
        ConfigFacade.getAppType();
        // Only shareWeChat(int,int) uses this value: "release" selects mini-program type 0, and
        // any other value selects 2.
        final String task = AppUtils.getEnvironment();
        final String mTKphone = MemberInfoFacade.getSkuName(AppContextHolder2.getContext());

        MockExamManager.init(new MockViewBridge() {
            @Override
            public boolean isWXAppInstalled() {
                // Builds a WeChat API handle with the app id from the diff_ali_wechat_appid
                // resource, then returns the installed state it reports.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(mApplication,
                        AppContextHolder2.getResouseString(R.string.diff_ali_wechat_appid));
                if (wxapi.isWXAppInstalled()) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean isShowBaoBan() {
                return false;
            }

            @Override
            public boolean hideShareDialog() {
                return false;
            }

            @Override
            public void mockToXcx(String path) {
                // The path after the last '/' decides the separator. For example, path "a=1" gives
                // "…/appointment?a=1", whose tail "/appointment?a=1" holds '?', so '&' is used.
                // Path "x=c/d" gives the tail "/d", so '?' is used.
                String targetPath = "examination/appointment/appointment?" + path;
                String p = targetPath.substring(targetPath.lastIndexOf("/"));
                String t = p.contains("?") ? "&" : "?";
                // Every value here is read at call time: SKU id, parent SKU as collegeId, current
                // user id, login token, and the question bank subject of the current SKU. The
                // values platform=1 and appType are fixed for this app.
                String para = "skuId=" + MemberInfoFacade.getSkuId(mApplication)
                        + "&platform=1" + "&appType=" + ConfigFacade.getAppType() +
                        "&shareUserId=" + UserInfoHelper.getUserId() +
                        "&collegeId=" + MemberInfoFacade.getSkuParentId(mApplication)
                        + "&d_t=" + UserInfoHelper.getLoginToken() +
                        "&subId=" + MemberInfoFacade.getTkSubjectId(mApplication,MemberInfoFacade.getSkuId(mApplication));
                targetPath += t + para;
                // Opens the mini program with the assembled path. The host Application serves as
                // the context.
                WXLaunchMini.launchMiniProgram(mApplication, "YOUR_MINI_PROGRAM_ID", targetPath);
            }

            @Override
            public void jumpToGoodsList() {
                // Uses the SKU id captured when initMockExam ran, narrowed to int, and opens the
                // goods list from whichever activity AppManagerHolder reports as current.
                WapJumpUtils.jumpToGoodsList(AppManagerHolder.getAppManager().currentActivity(), (int) skuid, "other");
            }

            @Override
            public void shareMoment(String path) {
                // Asks for storage read and write permission before sharing a local image to
                // Moments. If the user refuses, a centred toast appears and no share dialog opens.
                PermissionUtils.CheckStoragePermission(mApplication, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void success() {
                        OnekeyShare oks = new OnekeyShare();
                        oks.setImagePath(path);
                        oks.setPlatform(WechatMoments.NAME);
                        oks.show(mApplication);
                    }

                    @Override
                    public void fail(List<String> list) {
                        ToastUtils.showCenterMessage("权限获取失败");
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void shareWeChat(int playType, int mockOpenTime) {
                // Shares a WeChat mini-program card. The title, text, link and image are fixed,
                // and the mini-program page path depends on playType.
                cn.sharesdk.framework.Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                final cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
                sp.setTitle("【示例学院】我正在参加示例学院模考大赛");
                sp.setText("【示例学院】我正在参加示例学院模考大赛");
                sp.setUrl("http://tu.example/app/icon/mock_jf.png");
                sp.setImageUrl("http://tu.example/app/icon/mock_jf.png");
                String path = "";
                // playType 0 and 1 open the appointment page with mockType 0 or 1 plus openMockId
                // and share=1. Types 2 and 3 open the history page without those extras. Any other
                // value leaves path empty, so the path is just "&platform=1&appType=…".
                switch (playType) {
                    case 0://预约
                        path = "examination/appointment/appointment?source=app&skuId="
                                + skuid + "&" + "mockType=0&" + "classify_name=" +
                                mTKphone + "&" + "openMockId=" + mockOpenTime + "&share=1";
                        break;
                    case 1://直播
                        path = "examination/appointment/appointment?source=app&skuId="
                                + skuid + "&" + "mockType=1&" + "classify_name=" +
                                mTKphone + "&" + "openMockId=" + mockOpenTime + "&share=1";
                        break;
                    case 2://点播
                        path = "examination/history/history?source=app&skuId="
                                + skuid + "&" + "mockType=0&" + "classify_name=" +
                                mTKphone;
                        break;
                    case 3://回放
                        path = "examination/history/history?source=app&skuId="
                                + skuid + "&" + "mockType=1&" + "classify_name=" +
                                mTKphone;
                        break;
                }
                // Every branch gets platform=1 and the app type appended. Because the separator is
                // always '&', each branch path above already holds a '?'.
                sp.setWxPath(path + "&" + "platform=1&appType=" + ConfigFacade.getAppType());
                // Both branches set the same user name, so the channel check has no effect on the
                // result.
                if (CommonUtils2.checkString(ConfigFacade.getChannel()) && "debug".equals(ConfigFacade.getChannel())) {
                    sp.setWxUserName("YOUR_MINI_PROGRAM_ID");
                } else {
                    sp.setWxUserName("YOUR_MINI_PROGRAM_ID");
                }
                sp.setShareType(11);
                // The environment is compared with "release" by exact, case-sensitive equality;
                // every other value, including an empty one, takes the else branch.
                if (task.equals("release")) {
                    sp.setWxMiniProgramType(0);
                } else {
                    sp.setWxMiniProgramType(2);
                }
                wechat.share(sp);
            }

            @Override
            public void shareWeChat(String path) {
                // Works like shareMoment, but targets WeChat chat instead of Moments. Its
                // permission check and dialog use AppContextHolder5.context() instead of the
                // stored Application.
                PermissionUtils.CheckStoragePermission(AppContextHolder5.context(),
                        new PermissionUtils.PermissionCallback() {
                    @Override
                    public void success() {
                        OnekeyShare oks = new OnekeyShare();
                        oks.setImagePath(path);
                        oks.setPlatform(Wechat.NAME);
                        oks.show(AppContextHolder5.context());
                    }

                    @Override
                    public void fail(List<String> list) {
                        ToastUtils.showCenterMessage("权限获取失败");
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void trackLookOnlineMaterialAdd( int type,int classId, String title,int clickType, String url) {
                // Passes the statistics event straight to TongJiApi with its arguments in the same
                // order.
                TongJiApi.trackLookOnlineMaterialAdd(type,classId,title,clickType, url);
            }

            @Override
            public void toMockRecord(String url, String orderNo, int type, long startTime,
                                     int orderNum, String title, String h5Url,
                                     String courseId, String sId, String courseName, String sName
                    ,int flag,String xcxPath,String shareType,int version) {
                // Forwards the mock replay to the AI class module. The host adds fixed arguments
                // false, false and null in the slots the bridge does not supply.
                AiClassFrameHelper.playMockRecord(url,orderNo,type,startTime,orderNum,
                        title,h5Url,courseId,sId,
                        courseName,sName
                        ,flag,xcxPath,shareType,false,version,false,null);
            }

            @Override
            public boolean hasClassBySku(long skuId) {
                // A linear scan of the normal class list. A null or empty list fails checkList and
                // gives false, and the first class with a matching SKU id gives true.
                List<ClassListBean> list = AiClassFrameHelper.getClassListNormal();
                if (CommonUtils2.checkList(list)) {
                    for (ClassListBean classListBean : list) {
                        if (classListBean.getSkuId() == skuId) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public int getMockHistoryPosterViewPosition() {
                // Returns a fixed poster view position; the mock module decides how to use it.
                return 19;
            }

            @Override
            public MockPdfRecordBean getPdfRecord(int classId, int skuId, int courseId) {
                // The result is never null. When no courseware record matches the class, SKU and
                // course, an empty MockPdfRecordBean with default fields is returned. Otherwise
                // each field is copied one by one, so any new field must be added here too.
                CoursewareRecordBean model = AiClassFrameHelper.getPdfRecordById(classId, skuId, courseId);
                MockPdfRecordBean bean = new MockPdfRecordBean();
                if (model != null) {
                    bean.setId(model.getId());
                    bean.setUpdateTime(model.getUpdateTime());
                    bean.setTotalLenght(model.getTotalLenght());
                    bean.setTitle(model.getTitle());
                    bean.setStudentId(model.getStudentId());
                    bean.setProgress(model.getProgress());
                    bean.setNeedUpload(model.getNeedUpload());
                    bean.setCourseName(model.getCourseName());
                    bean.setClassScheduleCourseId(model.getClassScheduleCourseId());
                    bean.setClassNo(model.getClassNo());
                    bean.setClassId(model.getClassId());
                    bean.setChapterName(model.getChapterName());
                }
                return bean;
            }

            @Override
            public void delRecord(String studentId, int classId, int skuId, String courseId, String recordId) {
                AiClassFrameHelper.delRecord(studentId, classId, skuId, courseId, recordId);
            }

            @Override
            public void uploadRecord(MockPdfUploadEntity model,String courseId,String courseIdTJ) {
                // Copies the mock module's upload model into the AI class module's entity field by
                // field. The user id is narrowed to int by the cast before the upload.
                CoursewareUploadEntity entity = new CoursewareUploadEntity();
                entity.setClassId(model.getClassId());
                entity.setClassScheduleCourseId(model.getClassScheduleCourseId());
                entity.setId(model.getId());
                entity.setIsFinish(model.getIsFinish());
                entity.setPlatform(model.getPlatform());
                entity.setProgress(model.getProgress());
                entity.setSource(model.getSource());
                entity.setStudentId(model.getStudentId());
                entity.setTotalLenght(model.getTotalLenght());
                AiClassFrameHelper.uploadPdfRecord((int) UserInfoHelper.getUserId(), entity,courseId,courseIdTJ);
            }

            @Override
            public void toMockLiving(String url, String orderNo, int type, long startTime,
                                     int orderNum, String title, String h5Url, final String courseId,
                                     final String sId, int playType, final String courseName, final String sName,
                                     int isZhiSdk,int logType,int issueId) {
                // Forwards all live-class arguments in order and inserts a fixed false before
                // logType.
                AiClassFrameHelper.playMockLiving(url, orderNo, type, startTime, orderNum, title, h5Url, courseId, sId, playType,
                        courseName, sName, isZhiSdk,false,logType,issueId);
            }

            // Intentionally does nothing for this app.
            @Override
            public void resetTkSkuInfo() {
            }

        });
    }


    /**
     * Only the created and started hooks act. Created sets the poster page's status bar. Started
     * wires the title bar and then decides whether the activity gets swipe-back.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void registerActivityLifeCallBack() {
        mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof PosterAgentWebActivity) {
                    // Resets the immersion bar for the poster web page to a white status bar with
                    // dark icons, and fits the content below it.
                    ImmersionBar.with(activity).reset().statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R
                            .color.white).init();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Runs on every start, not just the first, so the back and title views are wired
                // again after each return to the activity. AlbumDetailActivity gets its title
                // wired but no swipe-back.
                if (activity instanceof BaseActivity) {
                    setingTitle(((BaseActivity) activity));
                    if (activity instanceof AlbumDetailActivity) {
                        return;
                    }
                }
                // Matches by substring of the canonical class name, so any class whose name
                // contains one of these fragments, such as any "…MainActivity", is left without
                // swipe-back.
                if (activity.getClass().getCanonicalName().contains("TopicDetailActivity") ||
                        activity.getClass().getCanonicalName().contains("LoginAuthActivity") ||
                        activity.getClass().getCanonicalName().contains("OneKeyLoginActivity") ||
                        activity.getClass().getCanonicalName().contains("MainActivity") ||
                        activity.getClass().getCanonicalName().contains("CmccLoginActivity") ||
                        activity.getClass().getCanonicalName().contains("DuiaVideoPlayerActivity") ||
                        activity.getClass().getCanonicalName().contains("DlnaControlActivity")
                        ) {
                    return;
                }
                if (activity.getClass().getCanonicalName().contains("LoginAuthActivity")) {
                    return;
                }
                // An activity that implements ISwipeBackSupportLister decides for itself. Any
                // other activity gets swipe-back unless its binary name contains
                // "SpecialActivity".
                if (activity instanceof ISwipeBackSupportLister) {
                    if (((ISwipeBackSupportLister) activity).enableSwipeBack()) {
                        initSwipeBack(activity);
                    }
                } else {
                    if (!activity.getClass().getName().contains("SpecialActivity")) {
                        initSwipeBack(activity);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }

    /**
     * Both creators are static defaults in SmartRefreshLayout, so they affect every layout in the
     * process that is created after this call.
     */
    public void setRefreshLayoutHeaderAndFooter() {
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new DuiabangLoadMoreFooter(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new DuiabangRefreshHeader(context);
            }
        });
    }

    /**
     * Looks up iv_back and tv_center_title in the activity's binding root. If a view is missing it
     * is skipped, so pages without the common title bar are left alone. getBinding() must already
     * be set when onStart runs. The back view finishes the activity, and the centre text shows the
     * activity's title.
     */
    public void setingTitle(final BaseActivity baseActivity) {
        ImageView mImgBack = (ImageView) baseActivity.getBinding().getRoot().findViewById(R.id.iv_back);
        if (mImgBack != null) {
            mImgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseActivity.finish();
                }
            });
        }
        TextView mTvMiddle = (TextView) baseActivity.getBinding().getRoot().findViewById(R.id.tv_center_title);
        if (mTvMiddle != null) {
            mTvMiddle.setText(baseActivity.getTitle());
        }
    }


    private void initVideo() {
        VideoTransferHelper.getInstance().init();
        // Sets the widget margin to (9, 0, 0). It registers layouts for status keys 1, 2 and 4:
        // the loading, error and empty views.
        AppSingleton.getInstance().setWidgetMargin(9, 0, 0)
                .addUiStatusConfig(1, R.layout.tc_progress_frame_layout_loading_view)
                .addUiStatusConfig(2, R.layout.tc_progress_frame_layout_error_view)
                .addUiStatusConfig(4, R.layout.bang_empty_layout);
    }

    /**
     * 初始化一系列公用基础模块信息
     */
    private void initSystem() {
        //系统基础包初始化
        SystemInitHelper.init(true);
    }

    private void initSkuInfo() {
        SettingsStore.getInstance("base_core_share").getString("skudetail");
    }

    private boolean isRelease() {
        return false;
    }

    private void initOnLineConfig() {
        // 5 * 60 * 1000L = 300000, which is five minutes if read as milliseconds. The long suffix
        // keeps the product in long arithmetic.
        OnlineConfig.initOnlineConfig(5 * 60 * 1000L);
    }

    private void buglyInit() {
        // The app key comes from the bang_bugly_appkey resource. The user id is set only when
        // someone is logged in during start-up; this method does not handle a later login.
        CrashReport.initCrashReport(AppContextHolder2.getContext(), AppContextHolder2.getContext().getString(R.string.bang_bugly_appkey), isRelease());
        if (UserInfoHelper.isLogin()) {
            CrashReport.setUserId(String.valueOf(UserInfoHelper.getUserId()));
        }
    }

    private void initFrame() {
        AppConfigManager.setCustomImpl(new DuiaAppInfoHelper(), true);
        initSkuInfo();
    }

    private void initImportNoticeBoardCast() {
        // the notice list's tap (ImportanceNoticeFragment) opens its notice through this receiver
        LocalBroadcaster.getInstance(mApplication).registerReceiver(
                new com.evdanix.duiabang.importantnotice.ImportantNoticeReceive(),
                new IntentFilter(com.evdanix.notice.utils.JpushMessageManager.getInstance().getBroadTag()));
    }

    private void initLiving() {
        // The reflection helper gets the living module's lifecycle callback, keyed to
        // "mainpage.MainActivity". It may return null, and then nothing is registered.
        Application.ActivityLifecycleCallbacks callback = APPReflect.initLivingCycle("mainpage.MainActivity");
        if (callback != null) {
            mApplication.registerActivityLifecycleCallbacks(callback);
        }
        // The map keys "env", "appType" and "channel" are what initLivingCreater receives. The
        // appType value is an Integer, and the other values are strings.
        HashMap<String, Object> map = new HashMap<>();
        // The live module receives a fixed "release" environment and app type 5; only the
        // channel comes from the app config.
        map.put("env", "release");
        map.put("appType", 5);
        map.put("channel", AppConfigManager.getInstance().getChannel());
        APPReflect.initLivingCreater(map);
    }

    private void initLogin() {
        // Login is set up for the release API with WeChat login on, QQ off, and a forced logout
        // option. One-key login uses an app id and key from resources. The main activity is given
        // by class name, and the Application serves as the lifecycle owner.
        LoginCreater.getInstance().builder(LoginConfigHelper.builder()
                .setAppType(AppConfigManager.getInstance().getAppType())
                .setApi_env("release")
                .setRegisterSource(getStringById(R.string.bang_logintype)).setLoginType(2)
                .setIsNeedQQ(false).setIsNeedWeixin(true).setIfShouldLogout(true)
                .setOnekeyLogin(true, mApplication.getString(R.string.bang_one_key_appid),
                        mApplication.getString(R.string.bang_one_key_appkey))
                .setLifecycle( mApplication)
                .setMainActivity("com.evdanix.duiabang.mainpage.MainActivity"));
        IntentFilter intentFilter = new IntentFilter();
        // The success action is the package name plus ".loginSuccess". It must match what the
        // login module broadcasts, or the receiver never fires.
        intentFilter.addAction(AppUtils.getPackageName() + ".loginSuccess");
        LocalBroadcaster.getInstance(mApplication).registerReceiver(LoginReceiveFactory.INSTANCE.invoke(), intentFilter);
        IntentFilter intentFilterOutLogin = new IntentFilter();
        // A fixed action that is not tied to the package. It is registered on the same
        // LocalBroadcaster as the login receiver, but through AppContextHolder2's context.
        intentFilterOutLogin.addAction("duia.login.outside.logout.success");
        LocalBroadcaster.getInstance(AppContextHolder2.getContext()).registerReceiver(
                LogoffOutReceiverFactory.INSTANCE.invoke(), intentFilterOutLogin);
    }

    public void initNewQbank() {
        // Each ad click is posted onto RxBus2 as its ADBanner, so subscribers elsewhere handle the
        // navigation. The listener returns true for every click.
        ADBannerAPI.Companion.getInstance().setAdClickListener(new AdClickListener() {
            @Override
            public boolean onADClick(AdClickEvent adClickEvent) {
                ADBanner adBanner = adClickEvent.getAdBanner();
                RxBus2.getDefault().post(adBanner);
                return true;
            }
        });
        QbankConfigManager.getInstance(mApplication).setReportSharePicState(true);
        // Gives the question bank its host config. refreshVipState reports success(true) once the
        // user state refresh finishes, and never reports a failure. The other methods return the
        // WeChat app id from resources or fixed flags and positions.
        QbankInitHelper.Companion.init(new QbankConfigSource() {
            @Override
            public void refreshVipState(ResultCallback<Boolean> qbackServeListener) {
                UpdateUserState.getUpdateUserState(new UpdateUserState.UpdateUserFinish() {
                    @Override
                    public void updateFinish() {
                        qbackServeListener.onSuccess(true);
                    }
                });
            }

            @Override
            public String getWxAppId() {
                return getStringById(R.string.diff_ali_wechat_appid);
            }

            @NonNull
            @Override
            public String getSpeechAppId() {
                return "YOUR_SPEECH_APP_ID";
            }

            @Override
            public boolean isShowGHS() {
                return true;
            }

            @Override
            public boolean isShowRobot() {
                return false;
            }

            @Override
            public int getBannerPosition() {
                return 8;
            }

            @Override
            public int getMockRankPosterviewPosition() {
                return 20;
            }
        });
        QbankReceiver receiver = new QbankReceiver();
        IntentFilter filter = new IntentFilter();
        // The action is the package name followed by the question bank action id. QbankReceiver
        // only receives local broadcasts whose action matches this exact string.
        String ACTION = AppContextHolder2.getContext().getPackageName() + QbankActions.actionIds.getQBANK_ACTION();
        filter.addAction(ACTION);
        LocalBroadcaster.getInstance(AppContextHolder2.getContext()).registerReceiver(
                receiver,
                filter);
    }

    /**
     * Wraps the activity with a swipe-back consumer for direction 1. Every listener event is
     * logged, but only onSwipeOpened acts.
     */
    private void initSwipeBack(final Activity activity) {
        SwipeWrapperHelper.wrap(activity).addConsumer(new SwipeBackConsumer())
                .enableDirection(1).addListener(new SwipeStateListener() {
            @Override
            public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                Log.e("initSwipeBack", "onSwipeStart");

            }

            @Override
            public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean
                    settling, float progress) {
                Log.e("initSwipeBack", "onSwipeProcess");


            }


            @Override
            public void onSwipeRelease(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, float
                    xVelocity, float yVelocity, float progress) {
                Log.e("initSwipeBack", "onSwipeRelease");


            }

            @Override
            public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                Log.e("initSwipeBack", "onSwipeOpened");
                // A LivingActivity is closed through LivingJumpAppUtils. Every other activity goes
                // through its own onBackPressed, so any back handling it overrides also runs on a
                // swipe.
                if (activity instanceof LivingActivity) {//直播的关闭单独处理
                    LivingJumpAppUtils.shutLivingActivity();
                } else {
                    activity.onBackPressed();
                }

            }

            @Override
            public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                Log.e("initSwipeBack", "onSwipeClosed");
            }

            @Override
            public void onConsumerAttachedToWrapper(SmartSwipeWrapper wrapper, SwipeConsumer consumer) {
                Log.e("initSwipeBack", "onConsumerAttachedToWrapper");
            }

            @Override
            public void onConsumerDetachedFromWrapper(SmartSwipeWrapper wrapper, SwipeConsumer consumer) {
                Log.e("initSwipeBack", "onConsumerDetachedFromWrapper");
            }

            @Override
            public void onSwipeStateChanged(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int oldState, int
                    newState, float progress) {
                Log.e("initSwipeBack", "onSwipeStateChanged");
            }
        });
    }

    public void initThreeInOne() {

        // Gives the toolbar its ad positions (left 9, top right 10, bottom right 11) and the
        // mini-program position and scene keys. It uses the same WeChat app id resource as the
        // question bank.
        ThreeInOneInitHelper.Companion.init(new MiniProgramAdConfig() {

            @Override
            public int getRightBottomAdPosition() {
                return 11;
            }

            @Override
            public int getRightTopAdPosition() {
                return 10;
            }

            @Override
            public int getLeftAdPosition() {
                return 9;
            }

            @NonNull
            @Override
            public String getMiniProgramPosition() {
                return "c_rt_consult";
            }

            @NonNull
            @Override
            public String getMiniProgramScene() {
                return "home_page";
            }

            @NonNull
            @Override
            public String getWxAppId() {
                return getStringById(R.string.diff_ali_wechat_appid);
            }
        });
    }

    private void initFontSystem() {
        // The Calligraphy interceptor reads each view's font from the fontPath attribute. It acts
        // on views inflated through ViewPump after this init.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder().setFontAttrId(R.attr.fontPath).build())).build());
    }

    /**
     * Empty, so no screen adaptation is set up at start-up.
     */
    private void autoSize() {
    }

    private void initRetrofitUrlManager() {
        // Registers four named domains, which Retrofit requests select through these header keys.
        // The global domain is set to the same base URL as BANG_HEADER, so requests without a
        // domain key go there.
        RetrofitUrlManager.getInstance().putDomain("BANG_HEADER", AppUtils.getBangBaseUrl());
        RetrofitUrlManager.getInstance().putDomain("KETANG_HEADER", AppUtils.getKeTangBaseUrl());
        RetrofitUrlManager.getInstance().putDomain("BARSURL_SSX_HEADER", AppUtils.getSsxBaseUrl());
        RetrofitUrlManager.getInstance().putDomain("BARSURL_GUIDE_API", AppUtils.getGuideBaseUrl());
        RetrofitUrlManager.getInstance().setGlobalDomain(AppUtils.getBangBaseUrl());
    }

    /**
     * Resolves a string resource through the stored Application. Used for the login source and the
     * WeChat app id.
     */
    private String getStringById(int resId) {
        return mApplication.getString(resId);
    }


}
