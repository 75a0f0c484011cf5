/*
 * Shows a dialog after a study check-in with the streak count, an activity line, a button label
 * and a centre image, and lets the user share a check-in picture to WeChat Moments. newInstance
 * copies the values into fields, and onViewCreated then binds the views and fills them. Tapping
 * the share button first fetches share text through getShareMsg. Whether that request succeeds or
 * fails, shareWeixin runs next. It checks the network and that WeChat is installed, has
 * PunchCardShareImage build an image file, asks for storage permission, and then opens OnekeyShare
 * with that file.
 */
package com.evdanix.ai_class.ui.studycalendar.weiget;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.entity.DakaShareMsgEntity.DakaShareContentEntity;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppLogger;
import unnamed.CommonUtils;
import unnamed.FrescoImageUtils;
import unnamed.OnViewClickListener;
import unnamed.PicUrlHelper;
import unnamed.PermissionUtils;
import unnamed.PunchCardShareImage;
import unnamed.ShareImageCallback;
import unnamed.StatisticsHelper;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

public class DakaSuccessDialogNew extends BaseDialogHelper {

    private TextView shareButton;
    private TextView punchCardNumTv;
    private SimpleDraweeView centerImage;
    private TextView activityTv;
    private ImageView closeIcon;

    /**
     * Streak length; it stays 1 unless newInstance sets it, and it feeds the streak text, the
     * share request and the generated share image.
     */
    private int continuousDays = 1;
    private String activityText;
    private String shareText;
    private String imageUrl;


    /**
     * One listener serves both clickable views, and initProcess attaches it to each. The close
     * icon dismisses the dialog, and the share button starts the fetch-then-share flow.
     */
    private OnViewClickListener clickListener = new OnViewClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close) {
                dismiss();
            } else if (v.getId() == R.id.bt_daka_share) {
                // 打卡分享
                getShareMsg(continuousDays, new MVPModelCallbacks<DakaShareContentEntity>() {
                    // Neither failure path stops the share: it still goes ahead, with an empty
                    // string as the image doc.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.cancel();
                        shareWeixin("");
                    }

                    @Override
                    public void onException(BaseModel model) {
                        ToastUtils.cancel();
                        shareWeixin("");
                    }

                    @Override
                    public void onSuccess(DakaShareContentEntity dakaShareContentEntity) {
                        // Any toast still on screen is cancelled before the share step, on all
                        // three result paths.
                        ToastUtils.cancel();
                        shareWeixin(dakaShareContentEntity.getShareImgDoc());
                    }
                });
            }
        }

    };

    /**
     * Requests the share content through AiClassApi with the given id, applies
     * RxSchedulers.compose, and forwards each outcome of the BaseObserver to the caller's
     * MVPModelCallbacks.
     */
    public static void getShareMsg(int punchCardId, MVPModelCallbacks<DakaShareContentEntity> callbacks){
        ServiceGenerator.getService(AiClassApi.class)
                .getPunchCardShareContent(punchCardId)
                .compose(RxSchedulers.<DakaShareContentEntity>compose())
                .subscribe(new BaseObserver<DakaShareContentEntity>() {
                    @Override
                    protected void onSuccess(DakaShareContentEntity entity) {
                        callbacks.onSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs before the caller is told;
                        // onException below uses the same order.
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
    }

    /**
     * Fills the bound views, so initView must already have run. The image is chosen by whether
     * imageUrl passes CommonUtils.checkString.
     */
    private void initProcess() {
        activityTv.setText(activityText);
        shareButton.setText(shareText);
        punchCardNumTv.setText("已连续打卡" + continuousDays + "天");
        if(CommonUtils.checkString(imageUrl)){
            // The image is downloaded first only to learn whether the URL loads. On success the
            // view is pointed at the same URL, and on failure it gets the bundled drawable.
            FrescoImageUtils.downImage(Uri.parse(PicUrlHelper.getPicUrl(imageUrl)), new BaseBitmapDataSubscriber() {
                        @Override
                        protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                            // post queues the view update on the UI thread that owns centerImage,
                            // whichever thread delivers the download callback.
                            centerImage.post(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     FrescoImageUtils.setImageUri(centerImage, PicUrlHelper.getPicUrl(imageUrl));
                                                 }
                                             }

                            );
                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                            centerImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    FrescoImageUtils.setImageUri(centerImage, R.drawable.ai_v4_5_7_daka_img);
                                }
                            });
                        }
                    }
            );
        }
        else {
            // With no usable URL, the bundled check-in drawable is shown without any download.
            centerImage.post(new Runnable() {
                @Override
                public void run() {
                    FrescoImageUtils.setImageUri(centerImage, R.drawable.ai_v4_5_7_daka_img);
                }
            });

        }
        // Click handling is attached only after the content has been set.
        ViewClickUtils.clicks(shareButton, clickListener);
        ViewClickUtils.clicks(closeIcon, clickListener);

    }

    private void initView(View view) {

        shareButton = view.findViewById(R.id.bt_daka_share);
        punchCardNumTv = view.findViewById(R.id.tv_punch_card_num);
        centerImage = view.findViewById(R.id.sdv_center_img);
        activityTv = view.findViewById(R.id.tv_activity_str);
        closeIcon = view.findViewById(R.id.iv_close);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_punch_card_share_layout2, container, false);

    }


    /**
     * Builds the dialog by writing straight into its fields rather than into an arguments Bundle.
     */
    public static DakaSuccessDialogNew newInstance(int monthSignCount, int signReward, String shareText, String activityText, String imageUrl) {

        DakaSuccessDialogNew fragment = new DakaSuccessDialogNew();
        fragment.continuousDays = monthSignCount;
        fragment.shareText = shareText;
        fragment.activityText = activityText;
        fragment.imageUrl = imageUrl;


        return fragment;
    }


    /**
     * 微信分享
     */
    private void shareWeixin(String imgDoc) {
        // Two checks come before any image work: with no network it shows the error string
        // resource, and without WeChat it shows a centred message, then returns.
        if (!NetWorkUtils.hasNetWorkConection(getContext())) {
            ToastUtils.showShort(getString(R.string.ai_str_duia_d_net_error_tip));
            return;
        }
        //判断当前手机是否安装有微信
        IWXAPI mWXApi = WXAPIFactory.createWXAPI(AppContextHolder.context(), AiClassFrameHelper.getInstance().getWxOpenID());
        // The WeChat API object is created with the app id from AiClassFrameHelper, and is used
        // here only for the installed check.
        if (!mWXApi.isWXAppInstalled()) {
            ToastUtils.showCenterMessage("安装微信客户端方可分享，抱歉");
            return;
        }

        // PunchCardShareImage receives the activity, the streak days and the doc text, and reports
        // back with the path of the generated image file.
        PunchCardShareImage shareImage = new PunchCardShareImage(getActivity(), continuousDays, imgDoc, new ShareImageCallback() {
            @Override
            public void onSuccess(String imgFilePath) {
                ToastUtils.cancel();
                // Storage read and write permission must be granted before the file path is passed
                // to OnekeyShare.
                PermissionUtils.CheckStoragePermission(getContext(), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void success() {
                        final OnekeyShare msg = new OnekeyShare();
                        msg.setImagePath(imgFilePath);
                        msg.setPlatform(WechatMoments.NAME);
                        // The task-completion call runs as soon as permission is granted, before
                        // the share sheet opens, so it does not depend on whether the user
                        // finishes sharing.
                        ReuseCoreApi.completeTasks((int) UserInfoHelper.getUserId(), 4, -1);
                        msg.setCallback(new PlatformActionListener() {
                            @Override
                            public void onCancel(Platform platform, int i) {
                                AppLogger.e("ShareSDK---onCancel");
                            }

                            // Of the three share outcomes, only a completed share records the
                            // share statistic; cancel and error only log.
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                AppLogger.e("ShareSDK---onComplete");
                                StatisticsHelper.tjDakaShareCountUmg();
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                AppLogger.e("ShareSDK---onError");
                            }
                        });
                        // The share sheet is shown with the application context taken from
                        // AppContextHolder.
                        msg.show(AppContextHolder.context());
                    }

                    // When permission is refused, only a centred message appears and nothing is
                    // shared.
                    @Override
                    public void fail(List<String> permissions) {
                        ToastUtils.showCenterMessage("权限获取失败");
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onError() {


            }
        });


    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views must be bound before initProcess reads and fills them.
        initView(view);
        initProcess();


    }
}
