/*
 * Static navigation helpers that turn an ad or poster target into a screen change: H5 pages opened
 * in in-app web activities, WeChat mini programs launched through the OpenSDK, in-app screens
 * picked by a key string, and purchase pages whose URL NewWapLoginUrlUtil builds from a filled
 * WapLoginFree and a page code. No state is shared between methods. Each method builds its own
 * Intent or request and starts it at once. Most intents carry FLAG_ACTIVITY_NEW_TASK so that a
 * non-Activity Context can launch them. The page code passed to getWapUrl is repeated as the
 * urlType extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evdanix.bang.R;
import com.evdanix.bang.dialogmanager.NewRegisterBenefitsDialog;
import com.evdanix.bang.ui.examinalbum.ExaminalbumListActivity;
import com.evdanix.bang.ui.learn.VideoListActivity;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.duiabang.bean.ChangeHomeType;
import com.evdanix.duiabang.mainpage.MainActivity;
import com.evdanix.duiabang.view.ZhiboListActivity;
import com.evdanix.everydayprise.EverydayPriseListActivity;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.puwmanager.DuiaManagedPuwObj;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.teach_material.ui.TeachMaterialActivity;
import com.evdanix.tool_core.utils.NetworkUtils;
import com.evdanix.module_frame.integral.IntegralManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapLoginFree;
import pay.webview.NormalWebActivity;
import pay.webview.PayWebActivity;

public class AdJumpHelper {

    /**
     * 跳转到积分h5页面
     */
    public static boolean handleH5ToNormal(String id
            , String adUrl
            , int type

    ) {
        // Only the exact string "duia_integralStrategy" is handled; any other adUrl leaves the
        // result false and nothing is launched.
        boolean result = false;
        //如果是积分商城二维码，关注图片直接执行跳转逻辑
        if (CommonUtils2.checkString(adUrl) && adUrl.equals("duia_integralStrategy")) {
            // The target URL is the ad base URL plus id, type and os=2, so id "15" with type 3
            // becomes base + "?id=15&type=3&os=2"; the original adUrl is passed as the second
            // argument.
            IntegralStaticFacade.jumpToIntegralWebActivity(ApiUrls.getWxAdUrl() + "?id=" + id + "&type=" + type + "&os=2", adUrl, Intent.FLAG_ACTIVITY_NEW_TASK);
            result = true;
        }

        return result;
    }

    /**
     * 打开带小程序路径的h5页面
     */
    public static boolean handleH5ToWXMini(Context context
            , String id
            , String wxPath
            , int type
    ) {
        boolean result = false;
        // Without a wxPath that checkString accepts, nothing opens and false is returned;
        // otherwise the same query string as above is opened in a web page that also carries the
        // mini program path.
        if (CommonUtils2.checkString(wxPath)) {
            jumpH5toNext(context, ApiUrls.getWxAdUrl() + "?id=" + id + "&type=" + type + "&os=2", wxPath);
            result = true;
        }

        return result;
    }

    /**
     * Launches NormalWebActivity with the URL, urlType "72" and the mini program path under
     * "wx_path"; the new-task flag lets a non-Activity context start it.
     */
    private static void jumpH5toNext(Context context, String adUrl, String wxPath) {
        // 打开新的webview页面
        Intent intent = new Intent(context, NormalWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", adUrl);
        intent.putExtra("urlType", "72");
        intent.putExtra("wx_path", wxPath);
        context.startActivity(intent);
    }


    /**
     * 跳转到微信小程序的小广告实现
     */
    public static boolean handleWXProjectJump(Context context, String title, String content, String wxProgram) {

        // Two fixed paths get special launches: the study room program, and the PK page, which is
        // handed to IntegralManager with a leading slash added. Any other value, null included,
        // goes to jumpDuiaMiniProgram unchanged, and every branch reports true.
        if ("pages/index/index".equals(wxProgram)) {
            //自习室小程序
            jumpDuiaStudyRoomProgram(context);
            return true;
        }
        if ("pk/index/index?goHomg=1".equals(wxProgram)) {
            IntegralManager.getInstance().jumpDuiaPKProgram(context, "/pk/index/index?goHomg=1");
            return true;
        }
        jumpDuiaMiniProgram(context, wxProgram);
        return true;
    }

    /**
     * 打开在线客服
     */
    public static boolean handleXNJump(Context context, String title, String content, int type) {
        // Opens the customer service chat through AppJumpUtils and reports the jump as handled in
        // every case.
        AppJumpUtils.startXiaoNeng(context, Boolean.TRUE, 0, "");
        return true;
    }

    /**
     * 跳转到指定路径的小程序页面
     *
     * @param wxProgramPath 小程序页面路径
     */
    public static void jumpDuiaMiniProgram(Context context, String wxProgramPath) {

        // The app id comes from a string resource and registers the WXAPI; userName names the
        // target program, and path is set only when checkString accepts it.
        String appId = context.getString(com.evdanix.duiba.teacherCard.R.string.diff_ali_wechat_appid);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id
        if (CommonUtils2.checkString(wxProgramPath)) {
            req.path = wxProgramPath;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        // The release build is requested only when ConfigFacade.getEnvironment() returns 258546;
        // every other environment opens the preview build.
        req.miniprogramType = ConfigFacade.getEnvironment() == 258546 ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 跳转到自定义指定的小程序自习室
     */
    public static void jumpDuiaStudyRoomProgram(Context context) {
        // Same launch sequence as jumpDuiaMiniProgram, but with its own userName and the fixed
        // path "pages/index/index".
        String appId = context.getString(com.evdanix.duiba.teacherCard.R.string.diff_ali_wechat_appid);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_STUDY_ROOM_MINI_PROGRAM_ID";  // 填小程序原始id
        //pages/index/index 即自习室首页
        String path = "pages/index/index";
        if (CommonUtils2.checkString(path)) {
            req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = ConfigFacade.getEnvironment() == 258546 ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    private static boolean handleOpenCourseLiving(@NonNull long namelistId, ShareLoadingView shareLoadingView) {
        return false;
    }


    /**
     * 通用的功能性跳转，因小广告而跳转的，只限应用内
     */
    public static boolean handleNormalJump(Context context, String title, String content, @NonNull String value, Object projectId, PosterBean posterBean) {
        // value picks one branch by exact match. Branches that assign intent are started once at
        // the end, and the others launch or post on their own. An unmatched value does nothing,
        // and false is returned on every path.
        Intent intent = null;
        if (value.equals("SSXFeedBack")) {
            //意见反馈
            if (NetworkUtils.isConnected()) {
                AppLauncherKt.jumpFeedbackActivity(context);
            } else {
                Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        } else if (value.equals("SSSLivingList")) {
            //直播列表入口
            intent = new Intent(context, ZhiboListActivity.class);
        } else if (value.equals("VideoList")) {
            intent = new Intent(context, VideoListActivity.class);
        } else if (value.equals("SSXTK")) {
            QbankTransferHelper.toHomePage();
        } else if (value.equals("SSXCommunity")) {
            // MainActivity is started with CLEAR_TOP unless it is already the top activity; the
            // tab change itself is then requested through a ChangeHomeType(4) event.
            if (!(AppActivityManager.getInstance().getTopActivity() instanceof MainActivity)) {
                Intent mainIntent = new Intent(context, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mainIntent);
            }
            //社区
            if (posterBean.getPosition() == -1) {
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ChangeHomeType(4));
                    }
                }, 500);
            } else{
                EventBus.getDefault().post(new ChangeHomeType(4));
            }
        } else if (value.equals("SSXNewWelfare")) {
            //新用户福利
            if (!UserInfoHelper.isLogin()) {
                FragmentManager fragmentManager = null;
                // The FragmentManager comes from context when it is an AppCompatActivity, and
                // otherwise from the top activity if that is a FragmentActivity; if neither fits,
                // no dialog is added.
                if (context instanceof AppCompatActivity) {
                    fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                } else {
                    Activity activity = AppActivityManager.getInstance().getTopActivity();
                    if (activity instanceof FragmentActivity) {
                        fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                    }
                }
                if (fragmentManager != null) {
                    PuwManager.getInstance().add(fragmentManager, new NewRegisterBenefitsDialog(), NewRegisterBenefitsDialog.class.getSimpleName(), 1000, DuiaManagedPuwObj.PuwDisplaySpace.ANY_WHERE);
                }
            }
        } else if (value.equals("Bangtestbag")) {
            //试卷列表
            intent = new Intent(context, ExaminalbumListActivity.class);
        } else if (value.equals("Bangdaypractice")) {
            // 每日一练
            intent = new Intent(context, EverydayPriseListActivity.class);
        } else if (value.equals("SSXBookList")) {// 教材
            TeachMaterialActivity.Launcher.startActivity(context, Intent.FLAG_ACTIVITY_NEW_TASK, "教材");
        }
        // These intents carry no FLAG_ACTIVITY_NEW_TASK, so context must be able to start an
        // activity without it, as an Activity can.
        if (intent != null) {
            context.startActivity(intent);
        }
        return false;
    }

    /**
     * 跳转支付合伙人页面
     */
    public static void jumpDuiaPartner(Context context) {
        // Fills the auto-login parameters: channel falls back to "debug" when ConfigFacade reports
        // an empty one, and the serial number is the current time in milliseconds as text.
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setChannel(TextUtils.isEmpty(ConfigFacade.getChannel())?"debug":ConfigFacade.getChannel());
        wapLoginFree.setScene("other");
        wapLoginFree.setPosition("c_hhrzx_otherconsult");
        wapLoginFree.setSerialNumber("" + System.currentTimeMillis());
        wapLoginFree.setIdfaOrImei(ConfigFacade.getDeviceId());

        Intent intent = new Intent(context, NormalWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",NewWapLoginUrlUtil.getWapUrl("53",wapLoginFree));
        intent.putExtra("urlType","53");
        context.startActivity(intent);
    }

    /**
     * 跳转到合伙人邀请页面
     *
     * @param context
     */
    public static void jumpPartnerInvitation(Context context) {
        // Unlike jumpDuiaPartner, the WapLoginFree is left unfilled and page code "54" is used.
        WapLoginFree wapLoginFree = new WapLoginFree();
        Intent intent = new Intent(context, NormalWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", NewWapLoginUrlUtil.getWapUrl("54",wapLoginFree));
        intent.putExtra("urlType","54");
        context.startActivity(intent);
    }

    /**
     * 跳转到指定的课程购买内页
     *
     * @param context
     * @param comId
     */
    public static void jumpToWapGoodsDetail(Context context, String comId) {
        // The three jumpToWapGoodsDetail overloads share page code "2" and comId. This one adds
        // goMain false and no scene, the next adds a scene but no goMain, and the last adds both.
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setComId(comId);

        // PayWebActivity hosts the purchase pages, where the partner pages above use
        // NormalWebActivity.
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", NewWapLoginUrlUtil.getWapUrl("2",wapLoginFree));
        intent.putExtra("urlType","2");
        intent.putExtra("goMain", false);
        context.startActivity(intent);
    }

    /**
     * 跳转到指定的课程购买内页
     *
     * @param comId
     */
    public static void jumpToWapGoodsDetail(Context context, String comId, String scene) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setComId(comId);

        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", NewWapLoginUrlUtil.getWapUrl("2",wapLoginFree));
        intent.putExtra("scene", scene);
        intent.putExtra("urlType", "2");
        context.startActivity(intent);
    }

    /**
     * 跳转到指定的课程购买内页
     *
     * @param context
     * @param comId
     * @param goMain  是否返回首页
     */
    public static void jumpToWapGoodsDetail(Context context, String comId, boolean goMain, String scene) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setComId(comId);

        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", NewWapLoginUrlUtil.getWapUrl("2",wapLoginFree));
        intent.putExtra("scene", scene);
        intent.putExtra("urlType", "2");
        intent.putExtra("goMain", goMain);
        context.startActivity(intent);
    }

    /**
     * 跳转到指定的科目购买列表
     *
     * @param context
     * @param sku
     */
    public static void jumpToWapGoodsList(Context context, String sku, String scene) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        // Concatenating with "" turns a null sku into the text "null" instead of passing null on.
        wapLoginFree.setSku(sku + "");

        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", NewWapLoginUrlUtil.getWapUrl("1",wapLoginFree));
        intent.putExtra("scene", scene);
        intent.putExtra("urlType", "1");
        context.startActivity(intent);
    }

    /**
     * 跳转到指定的科目购买列表
     *
     * @param context
     * @param sku
     */
    public static void jumpToWapGoodsList(Context context, String sku, boolean goMain, String scene) {
        // Same as the three-argument jumpToWapGoodsList, with goMain added as an extra.
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setSku(sku + "");

        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", NewWapLoginUrlUtil.getWapUrl("1",wapLoginFree));
        intent.putExtra("scene", scene);
        intent.putExtra("urlType", "1");
        intent.putExtra("goMain", goMain);
        context.startActivity(intent);
    }
}
