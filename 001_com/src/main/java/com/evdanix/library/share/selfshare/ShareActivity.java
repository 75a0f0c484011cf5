/*
 * Hosts the custom share panel as its own activity. onCreate reads the SelfModuleShare singleton,
 * builds a SelfShareView from its platform list and slides the panel up from the bottom. A tapped
 * item is either passed to the module's SelfCallback by position or shared through
 * SelfShareSdkUtil.showShare, after asking for file permission when needed. After either path,
 * dismiss slides the panel out and finishes the activity. Share results are forwarded to the
 * module's shareSdkBackListener.
 */
package com.evdanix.library.share.selfshare;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;

import com.evdanix.library.share.R;

import java.util.HashMap;
import java.util.List;

public class ShareActivity extends FragmentActivity {

    /**
     * Slides the view up into place over 300 ms, starting one full height of the view below its
     * place, and makes it visible first.
     */
    public static void fadeIn(View view, int delay) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, -0.0f);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setDuration(300);

        animationSet.addAnimation(translateAnimation);

        view.setVisibility(View.VISIBLE);

        view.startAnimation(animationSet);
    }

    /**
     * Slides the view down by its own height over 300 ms. The view is set to GONE at once rather
     * than when the animation ends.
     */
    public static void fadeOut(final View view, int delay) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(300);

        animationSet.addAnimation(translateAnimation);

        view.startAnimation(animationSet);
        view.setVisibility(View.GONE);
    }

    /**
     * 九宫格分享控件
     */
    SelfShareView selfShareView;
    SelfModuleShare selfModuleShare;
    List<SelfShareItem> platformsList;
    ViewGroup r_parent;

    /**
     * True while the panel is showing. dismiss returns early when this is false, so repeated taps
     * finish the activity only once.
     */
    boolean isVisibility = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.duia_share_activity_share);

        r_parent = findViewById(R.id.r_parent);

        // When the singleton is null, showShareView returns without showing anything.
        SelfModuleShare selfModuleShare = SelfModuleShare.getInstance();
        this.selfModuleShare = selfModuleShare;
        if (selfModuleShare != null) {
            platformsList = selfModuleShare.getPlatformsList();
        }

        showShareView();
    }

    private void showShareView() {
        //显示分享面板
        if (selfModuleShare == null) {
            return;
        }
        // The view is created once and reused on later calls.
        if (selfShareView == null) {
            selfShareView = new SelfShareView(this,platformsList, new SelfShareView.SelfShareViewItemClick() {
                @Override
                public void onSelfShareCancelClick() {
                    dismiss();
                }

                @Override
                public void onSelfShareViewItemClick(int position) {
                PlatformUtil platformUtil = new PlatformUtil();
                // When ifInstalled returns false, the tap does nothing and the panel stays open.
                boolean ifInstalled = platformUtil.ifInstalled(getApplicationContext(), platformsList.get(position).getPlatName());
                if (!ifInstalled) {
                    return;
                }
                //判断使用回调还是分享
                if (platformsList.get(position).isSelfCallBack()) {
                    if (selfModuleShare != null) {
                        SelfCallback selfCallback = selfModuleShare.selfCallback;
                        if (selfCallback != null) {
                            selfCallback.callBack(position);
                        }
                    }
                    dismiss();

                } else {
                    final SelfShareItem selfShareItem = platformsList.get(position);
                    boolean isNeedRequestReadExternalFilePermission = SelfShareSdkUtil.isNeedRequestReadExternalFilePermission(selfModuleShare, selfShareItem);
                    if (isNeedRequestReadExternalFilePermission) {//需要申请文件读写权限
                        // If permission is denied, nothing is shared and the panel stays open.
                        PermissionHelper.requestFilePermission(new PermissionHelper.PermissionTask() {
                            @Override
                            public void onResult(boolean permissionResult) {
                                if (permissionResult) {
                                    startShare(selfModuleShare, selfShareItem);
                                    dismiss();
                                }
                            }
                        });
                    } else {//不需要申请文件读写权限
                        startShare(selfModuleShare, selfShareItem);
                        dismiss();
                    }
                }
                }
            });
        }
        // The view is detached from any earlier parent before being added, because addView throws
        // when a child already has a parent. removeAllViews also clears every sibling in that
        // parent.
        ViewGroup parent = (ViewGroup) selfShareView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        try {
            r_parent.setVisibility(View.VISIBLE);
            r_parent.clearAnimation();
            r_parent.addView(selfShareView);
            fadeIn(selfShareView.getPortraitView(), 0);
            // A tap on the view's backdrop dismisses the panel.
            selfShareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            Log.e("SelfModuleShare",">>>>>>>>>分享sdk有问题，联系王明解决，谢谢>>>>>>>>>>>>");
        }
        isVisibility = true;
    }


    /**
     * Uses the application context, and the activity finishes right after this call. The module's
     * listener is read each time a result arrives, and SelfShareSdkUtil also notifies
     * ShareSdkUtil.myListener.
     */
    private void startShare(@NonNull final SelfModuleShare selfModuleShare, @NonNull SelfShareItem selfShareItem) {
        SelfShareSdkUtil.showShare(getApplicationContext(), selfModuleShare, selfShareItem, new SelfShareSdkBackListener() {
            @Override
            public void shareSdkBackOnComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //得到产品分享过来的监听
                if (selfModuleShare != null) {
                    SelfShareSdkBackListener shareSdkBackListener = selfModuleShare.shareSdkBackListener;
                    if (shareSdkBackListener != null) {
                        shareSdkBackListener.shareSdkBackOnComplete(platform, i, hashMap);
                    }
                }
            }

            @Override
            public void shareSdkBackOnError() {
                if (selfModuleShare != null) {
                    SelfShareSdkBackListener shareSdkBackListener = selfModuleShare.shareSdkBackListener;
                    if (shareSdkBackListener != null) {
                        shareSdkBackListener.shareSdkBackOnError();
                    }
                }
            }
        });
    }


    public void dismiss() {
        if (!isVisibility) {
            return;
        }
        // The container stays visible while the panel slides out.
        r_parent.setVisibility(View.VISIBLE);
        try {
        if(selfShareView != null)
            fadeOut(selfShareView.getPortraitView(), 0);
        } catch (Exception e){
            Log.e("SelfModuleShare",">>>>>>>>>>>>>>分享sdk有问题，联系王明解决，谢谢>>>>>>>>>>>>");
        }
        // Cleared before finish, so a second dismiss call returns at once.
        isVisibility = false;
        finish();
    }
}
