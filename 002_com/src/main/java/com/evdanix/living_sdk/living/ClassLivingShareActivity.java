/*
 * Shows a share page after a class session and lets the student post a punch-card message to
 * WeChat Moments or WeChat friends through ShareSDK. onCreate reads intent extras and the shared
 * LVDataTransfer data, shows the name and avatar, and starts an async request whose result fills
 * the punch-card count TextView. A share click builds its text from that count, and ShareListener
 * posts the outcome to the main-thread handler. The handler toasts, records a successful share on
 * the server and locally, and then always returns to the caller through backToPlayer. Local share
 * state lives in the "CLASSLIVINGSHARE" preferences under CLASSLIVINGISSHARE and
 * CLASSLIVINGSHAREDATE.
 */
package com.evdanix.living_sdk.living;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.living_sdk.R;
import duia.duiaapp.login.core.helper.ApplicationsHelper;
import com.evdanix.living_sdk.core.helper.FrescoHelper;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import com.evdanix.library.share.ToastHelper;
import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.living_sdk.core.waplogin.IntentUtils;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.basemodel.SSOModel;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.http.HttpAsyncUtil;
import com.evdanix.living_sdk.living.model.ClassLvingShareBean;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.util.HeadViewMap;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.tongji.api.TongJiApi;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import okhttp3.OkHttpClient;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ClassLivingShareActivity extends Activity implements View.OnClickListener {
    private ImageView class_living_share_gb;
    private LinearLayout living_share_py;
    private LinearLayout living_share_wb;

    private TextView class_living_tv_study;
    private Context ctx;

    private String title;
    String shareTitle;
    private String className;
    private String Urladdress;
    /**
     * Only read in onResume, where true makes the activity report SHARE_OK and finish as soon as
     * it resumes.
     */
    public boolean ifClickedShare = false;   //判断用户是否从直播间点击分享图标
    public String shareURL,whereFrom;

    /**
     * Values read from the intent default to -1 when their extra is missing; mScheduleId and
     * mClassTypeId come from LVDataTransfer instead.
     */
    private int studentId, classId, courseId, shareCount, skuID,mScheduleId,mClassTypeId;   //studentId 学生id  classId 班级id   courseId 科目id

    /**
     * Result codes passed to setResult by backToPlayer; the share handler reports SHARE_OK for
     * success, failure and cancel alike, so only the close button and BACK key yield SHARE_BACK.
     */
    public static final int SHARE_OK = 0x1594;   //分享完成
    public static final int SHARE_FAILE = 0x1595; //分享失败
    public static final int SHARE_BACK = 0x1596;  //点击返回按钮
    private String mClassNo,skuName;
    //Fresco显示图片
    private SimpleDraweeView living_share_photo;
    //欢迎语
    private TextView living_share_title;

    //显示打卡数量
    private TextView mTv_punch_card_number;

    private static final int SHOW_RESPONSE = 0;
    private WebView share_webView;
    private OkHttpClient client;


    /**
     * The result Intent targets RecordPlayActivity only when the "wherefrom" extra equals
     * "RecordPlayActivity", otherwise LivingSDKActivity; the title view is passed to
     * LivingUtil.WeakKeyDialogHide before finish.
     */
    private void backToPlayer(int type) {

        setResult(
                type,
                "RecordPlayActivity".equals(whereFrom)?new Intent(ClassLivingShareActivity.this, RecordPlayActivity.class):new Intent(ClassLivingShareActivity.this, LivingSDKActivity.class)
        );

        if (living_share_title !=null) {
            LivingUtil.WeakKeyDialogHide(ctx, living_share_title);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for onWindowFocusChanged, which skips the system UI flags while this is still null.
        mDecorView = getWindow().getDecorView();

        setContentView(R.layout.duia_living_class_share);

        ctx = this;

        shareTitle = getResources().getString(R.string.app_name);

        // TITLE goes through StringUtils.subStrNull; the other strings stay null when their extras
        // are absent.
        title = StringUtils.subStrNull(getIntent().getStringExtra("TITLE"));
        Urladdress = getIntent().getStringExtra("URL_ADDRESS");
        whereFrom = getIntent().getStringExtra("wherefrom");
        skuID = getIntent().getIntExtra("skuId",-1);
        skuName = getIntent().getStringExtra("skuName");
        studentId = getIntent().getIntExtra("STUDENT_ID", -1);
        classId = getIntent().getIntExtra("CLASS_ID", -1);
        courseId = getIntent().getIntExtra("CourseId", -1);
        className = getIntent().getStringExtra("ClassName");
        shareCount = getIntent().getIntExtra("CLASS_LIVING_COUNT", -1);

        //获取打卡次数
        mTv_punch_card_number = (TextView) findViewById(R.id.tv_punch_card_number);
        //获取控件ID
        living_share_photo = (SimpleDraweeView) findViewById(R.id.class_living_share_photo);
        living_share_title = (TextView) findViewById(R.id.class_living_share_title);
        living_share_py = (LinearLayout) findViewById(R.id.class_living_share_py);
        living_share_wb = (LinearLayout) findViewById(R.id.class_living_share_wb);
        class_living_share_gb = (ImageView) findViewById(R.id.class_living_share_gb);
        class_living_tv_study = (TextView) findViewById(R.id.class_living_tv_study);

        share_webView = (WebView) findViewById(R.id.share_webView);

        // LVDataTransfer must already hold the current session data; schedule, class type, class
        // number, user name, avatar and user id are all read from it.
        mScheduleId = LVDataTransfer.getInstance().getLvData().classScheduleId;
        mClassTypeId = LVDataTransfer.getInstance().getLvData().classTypeId;
        mClassNo = LVDataTransfer.getInstance().getLvData().classNo;

        TextView tv = (TextView) findViewById(R.id.class_living_tv_username);   //获取用户名控件
        String username = LVDataTransfer.getInstance().getLvData().username;
        if (!TextUtils.isEmpty(username)) {
            tv.setText(username);
        }
        class_living_tv_study.setText(getResources().getString(R.string.just_study) + className);
        // Runs before the click listeners are set; the count TextView is filled later by the
        // callback, so it shows the layout's text until then.
        getStudentShare();

        // The stored name is the key HeadViewMap uses to pick the fallback avatar when there is no
        // picUrl or loading it fails.
        final SPUtils sp = new SPUtils(this, "NAME_SHARED");
        final String nameString = sp.getString("name", "");

//加载分享页用户头像。
        final String picUrl =LVDataTransfer.getInstance().getLvData().picUrl;
        // A non-empty picUrl is loaded through a Fresco controller whose onFailure swaps in the
        // fallback avatar; an empty one uses the fallback at once.
        if(!TextUtils.isEmpty(picUrl)){
            BaseControllerListener controllerListener = new BaseControllerListener() {
                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    super.onIntermediateImageFailed(id, throwable);
                }
                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                    FrescoHelper.setImageUri(living_share_photo, HeadViewMap.getInstence().getImage(nameString));
                }
                @Override
                public void onSubmit(String id, Object callerContext) {
                    super.onSubmit(id, callerContext);
                }
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                }
            };
            // HttpAsyncUtil.getFileUrl turns the stored picUrl into the URI Fresco loads.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(HttpAsyncUtil.getFileUrl(picUrl))
                    .setControllerListener(controllerListener)
                    .build();
            living_share_photo.setController(controller);
        }else{
            FrescoHelper.setImageUri(living_share_photo, HeadViewMap.getInstence().getImage(nameString));
        }


        class_living_share_gb.setOnClickListener(this);
        living_share_py.setOnClickListener(this);
        living_share_wb.setOnClickListener(this);

        // Built once from classId, schedule id and courseId; every share method sends this same
        // link.
        shareURL = IntentUtils.getClassShareUrl(classId + "", mScheduleId + "", courseId + "");


    }
    //隐藏虚拟按键相关变量
    private View mDecorView;
    //隐藏虚拟按键
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Screen height over width and 16:9 are both rounded to two decimals and compared;
        // 1920x1080 gives 1.78, not above 1.78, so the navigation bar is hidden, while 2340x1080
        // gives 2.17 and returns early, before super is called.
        int screenHeight = ScreenUtil.getScreenHeight(ApplicationsHelper.context());
        int screenWidth = ScreenUtil.getScreenWidth(ApplicationsHelper.context());
        BigDecimal bigDecimal1 = new BigDecimal((float)screenHeight / (float) screenWidth);
        double sc = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal b = new BigDecimal(16f / 9);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The immersive flags are set only when hasSoftKeys finds a navigation bar and the decor
        // view exists.
        if (hasSoftKeys(getWindowManager()) && null != mDecorView) {
            if (sc > f1) return;
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The full display size is compared with the usable size; any shortfall in width or height is
     * taken as a soft navigation bar. getRealMetrics needs API 17, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean hasSoftKeys(WindowManager windowManager){
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return  (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }



    /**
     * 获取分享的次数
     */
    private void getStudentShare() {
        // A userID of -1 skips the request, leaving the count TextView with its layout text.
        int userID = LVDataTransfer.getInstance().getLvData().userID;
        if (userID != -1) {

        final SPUtils mSPUtils = new SPUtils(this, "CLASSLIVINGSHARE");  //当前直播间课程的信息
        new ServerApi().getStudentShare(classId, userID, courseId,
                new ApiCallBack<BaseModel<Integer>>(this) {
                    @Override
                    public void onSuccess(BaseModel<Integer> t) {
                        // On success the shared flag is cleared and resInfo becomes the shown
                        // count.
                        mSPUtils.putBoolean("CLASSLIVINGISSHARE", false);

                        //负责显示打卡次数的TextView
                        if (null != mTv_punch_card_number) {
                            //将次数设置取回的值
                            mTv_punch_card_number.setText(String.valueOf(t.getResInfo()));
                        }
                    }

                    @Override
                    public void onException(BaseModel t) {

                        // State -2 records today's date (yyyy-MM-dd from SystemTimeHelper's clock)
                        // and sets the shared flag; the count text is left unchanged.
                        if (t.getState() == -2) {
                            //获取当前时间
                            long time = SystemTimeHelper.getInstance().currentTimeMillis();

                            //时间转化
                            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

                            //存入SP
                            mSPUtils.putString("CLASSLIVINGSHAREDATE", sf.format(time));
                            mSPUtils.putBoolean("CLASSLIVINGISSHARE", true);
                        } else {

                            //负责显示打卡次数的TextView
                            if (null != mTv_punch_card_number) {
                                // Other error states, like onFailure below, fall back to the value
                                // cached under CLASS_LIVING_COUNT.
                                mTv_punch_card_number.setText(mSPUtils.getInt("CLASS_LIVING_COUNT") + "");
                            }
                        }
                    }

                    @Override
                    public void onFailure() {

                        //负责显示打卡次数的TextView
                        if (null != mTv_punch_card_number) {
                            mTv_punch_card_number.setText(mSPUtils.getInt("CLASS_LIVING_COUNT") + "");
                        }
                    }
                });
        }
    }

    /**
     * 网络请求向服务器发送数据
     */
    private void saveStudentShare() {

        // GET请求
        String url = ClassLvingShareBean.getClassLivingU();
        // classId, schedule id and courseId are turned into strings by concatenation, so a missing
        // id is sent as "-1".
        String params = ClassLvingShareBean.getClassLivingP(classId + "", mScheduleId + "", courseId + "");

        sendRequestWithHttpClient(url, params);

    }
    /**
     * Records a successful share: sends the statistics event, then sets the flag and today's date.
     * It runs on the background request thread when the server confirms, or on the main thread
     * from webViewSave.
     */
    private void saveClassLivingSP(){


        //tj添加
        TongJiApi.trackShareClassAdd(
                LVDataTransfer.getInstance().getLvData().userID,
                skuID, skuName,  mClassTypeId,  className,  classId,  mClassNo);

        SPUtils sputils = new SPUtils(ClassLivingShareActivity.this, "CLASSLIVINGSHARE");


        sputils.putBoolean("CLASSLIVINGISSHARE", true);

        //获取当前时间存入SP
        long time = SystemTimeHelper.getInstance().currentTimeMillis();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        sputils.putString("CLASSLIVINGSHAREDATE", sf.format(time));

    }
    private void sendRequestWithHttpClient(final String mClassLivingU,
                                           final String mClassLivingP) {

        // Blocking HTTP must stay off the main thread. Results are recorded from this thread, and
        // webViewSave is posted from here to the main thread, which WebView calls need.
        new Thread(new Runnable() {
            @SuppressLint("LongLogTag")
            @Override
            public void run() {
                HttpClient httpCient = new DefaultHttpClient();
                // The u and p values are appended to the SSO base URL as they are, with no
                // encoding here.
                HttpGet httpGet = new HttpGet(HttpAsyncUtil.getSSOUrl()
                        + "mobile/autoLogin/?u=" + mClassLivingU
                        + "&p=" + mClassLivingP);
                try {
                    HttpResponse response = httpCient.execute(httpGet);
                    // A non-200 HTTP status records nothing and makes no WebView attempt; only
                    // thrown exceptions and a non-200 body code reach webViewSave.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        HttpEntity entity = response.getEntity();
                        String responseString = EntityUtils.toString(entity, "utf-8");
                        // 返回 code 为 200 时直接记录，否则改用 WebView 保存
                        Gson gson = new Gson();
                        SSOModel ssoModel = gson.fromJson(responseString, SSOModel.class);
                        // Malformed JSON, or a body that parses to null, throws inside the try and
                        // so also ends in webViewSave.
                        if (ssoModel.getCode() == 200) {
                            //存入SP

                            saveClassLivingSP();

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webViewSave();
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webViewSave();
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Fallback save: loads the save URL in the embedded WebView and records the share locally
     * right after starting the load, without waiting for the page.
     */
    private void webViewSave() {
        if (null != share_webView) {
            /**
             * Api level 21 加载http和https混合问题
             */
            if (Build.VERSION.SDK_INT >= 21) {
                // From API 21 this mode lets the page load http resources inside https.
                share_webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            share_webView.loadUrl(IntentUtils.getSaveLiving(this, classId + "", mScheduleId + "", courseId + ""));
            // The client is set after loadUrl; it keeps redirects and links inside this WebView
            // and cancels the load on any SSL error.
            share_webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    share_webView.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view,
                                               SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }
            });

            // Skipped when the WebView is missing, so nothing is recorded locally in that case.
            saveClassLivingSP();
        }
    }

    /**
     * Turns ShareSDK callbacks into messages for the main-thread handler, so toasts and finishing
     * the activity happen on the UI thread.
     */
    public class ShareListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i,
                               HashMap<String, Object> hashMap) {
            handler.sendEmptyMessage(SUCCESS);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            handler.sendEmptyMessage(FAILE);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            handler.sendEmptyMessage(CANCLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Makes the activity close with SHARE_OK as soon as it resumes while the flag is set.
        if (ifClickedShare) {
            backToPlayer(SHARE_OK);

        }
    }

    private ShareListener shareListener = new ShareListener();
    /**
     * Created during construction on the main thread, so it uses the main looper. Every message,
     * including an unknown one, ends in backToPlayer(SHARE_OK); only SUCCESS triggers
     * saveStudentShare, whose request runs on its own thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case SUCCESS:  //分享成功
                    ToastHelper.showCenterMessage(getResources().getString(R.string.share_completed));
                    saveStudentShare();
                    break;
                case FAILE:  //分享失败
                    ToastHelper.showCenterMessage(getResources().getString(R.string.share_failed));
                    break;
                case CANCLE:
                    ToastHelper.showCenterMessage(getResources().getString(R.string.share_canceled));
                    break;
                default:
                    break;
            }
            backToPlayer(SHARE_OK);
        }
    };
    //分享成功
    public final int SUCCESS = 0;
    //分享失败
    public final int FAILE = 1;

    public final int CANCLE = 2;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.class_living_share_py) {  //朋友圈
            if (!LivingUtil.isWeixinAvilible(this)){
                // WeChat Moments is tried only when LivingUtil reports WeChat as installed.
                ToastHelper.showCenterMessage(  "未安装微信，请先安装");
            }else{
                // Parses the count TextView's text, so it must hold a plain integer by now, or
                // parseInt throws NumberFormatException.
                weChatMomentShare(swichShareText(Integer.parseInt(mTv_punch_card_number.getText().toString())));

            }
        } else if (id == R.id.class_living_share_wb) { //微信
            // The WeChat friends button shares without the install check used for Moments.
            weChatShare(swichShareText(Integer.parseInt(mTv_punch_card_number.getText().toString())));
        } else if (id == R.id.class_living_share_gb) {
            backToPlayer(SHARE_BACK);
        }
    }

    /**
     * Counts 1 to 9 use class_share_1 to class_share_9 formatted with className; 10 uses
     * class_share_10 with skuName. Anything else, including 0 and negatives, uses class_share_more
     * with skuName and the count, e.g. 12 gives class_share_more(skuName, 12).
     */
    public String swichShareText(int count) {
        String shareText ="";
        switch (count) {
            case 1:
                shareText = String.format(getResources().getString(R.string.class_share_1),className);
                break;
            case 2:
                shareText = String.format(getResources().getString(R.string.class_share_2),className);
                break;
            case 3:
                shareText = String.format(getResources().getString(R.string.class_share_3),className);
                break;
            case 4:
                shareText = String.format(getResources().getString(R.string.class_share_4),className);
                break;
            case 5:
                shareText = String.format(getResources().getString(R.string.class_share_5),className);
                break;
            case 6:
                shareText = String.format(getResources().getString(R.string.class_share_6),className);
                break;
            case 7:
                shareText = String.format(getResources().getString(R.string.class_share_7),className);
                break;
            case 8:
                shareText = String.format(getResources().getString(R.string.class_share_8),className);
                break;
            case 9:
                shareText = String.format(getResources().getString(R.string.class_share_9),className);
                break;
            case 10:
                shareText = String.format(getResources().getString(R.string.class_share_10), skuName);
                break;
            default:  //课程名和此次打卡的次数
                shareText = String.format(getResources().getString(R.string.class_share_more), skuName,count) ;
                break;

        }

        return shareText;
    }

    /**
     * Shares as a web page whose title and text are the same string, linking to shareURL with the
     * image URL from R.string.share_picurl.
     */
    public void weChatMomentShare(String shareTextTemp) {// 分享到朋友圈
        WechatMoments.ShareParams wechatMoments = new  WechatMoments.ShareParams();
        wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
        wechatMoments.setTitle(shareTextTemp);
        wechatMoments.setText(shareTextTemp);
        wechatMoments.setTitleUrl(shareURL);
        wechatMoments.setImageUrl(getString(R.string.share_picurl));
        wechatMoments.setUrl(shareURL);

        // When ShareSDK returns no platform, a failure toast is shown, no listener fires, and the
        // activity stays open.
        Platform wechatMomentsPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
        if(wechatMomentsPlatform == null){
            ToastHelper.showCenterMessage("分享失败");
        }else{
            wechatMomentsPlatform.setPlatformActionListener(shareListener);
            wechatMomentsPlatform.share(wechatMoments);
        }


    }


    /**
     * Same parameters as the Moments share, sent to the WeChat friends platform.
     */
    public void weChatShare(String shareTextTemp) {
        Wechat.ShareParams wechat = new Wechat.ShareParams();
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        wechat.setTitle(shareTextTemp);
        wechat.setText(shareTextTemp);
        wechat.setTitleUrl(shareURL);
        wechat.setImageUrl(getString(R.string.share_picurl));
        wechat.setUrl(shareURL);

        Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        if(wechatPlatform == null){
            ToastHelper.showCenterMessage("分享失败");
        }else{
            wechatPlatform.setPlatformActionListener(shareListener);
            wechatPlatform.share(wechat);
        }

    }


    /**
     * Uses the app name as the title and a bitmap decoded from a drawable as the image, unlike the
     * WeChat methods.
     */
    public void sinaShare(String shareTextTemp) {
        SinaWeibo.ShareParams sinaweibo = new SinaWeibo.ShareParams();
        sinaweibo.setTitle(shareTitle);
        sinaweibo.setText(shareTextTemp);
        sinaweibo.setTitleUrl(shareURL);
        sinaweibo.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.v_4_10_classliving_share));
        sinaweibo.setUrl(shareURL);
        Platform wechatPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
        if(wechatPlatform == null){
            ToastHelper.showCenterMessage("分享失败");
        }else{
            wechatPlatform.setPlatformActionListener(shareListener);
            wechatPlatform.share(sinaweibo);
        }

    }

    @Override
    public void onBackPressed() {
         // Finishes without calling setResult, unlike backToPlayer. BACK key presses are already
         // handled by onKeyDown.
         if (living_share_title !=null) {
             LivingUtil.WeakKeyDialogHide(ctx, living_share_title);
         }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes BACK so that the caller receives SHARE_BACK; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToPlayer(SHARE_BACK);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
