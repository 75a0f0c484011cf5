/*
 * Resizes the player's control root view and an optional video container to fit the current
 * orientation. In portrait they get the full screen width and a 16:10 or 16:9 height; in landscape
 * they get the full screen. In landscape it also records the control view's width in
 * LivingSubContainerView.controlViewWith.
 */
package duia.living.sdk.core.helper.common;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.view.control.ControlView;
import duia.living.sdk.core.widget.LivingSubContainerView;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;

public class LivingScreenToggleHelper {
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void screenToggle(final ControlView mControlView, ViewGroup mVideoContainer) {
        int videoWidth;
        int videoHeight;
        if (AppContextHolder5.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The 9:16 height is used when the sku ID is 775 or the current data bean has ifZMGX
            // set; otherwise 10:16 is used.
            boolean enableScreenToggle = LVDataTransfer.getInstance().getLvData().skuID == 775 || LVDataTransfer.getInstance().getDataBean().ifZMGX;
            videoWidth = CommonUtils2.getScreenWidth();
            // The arithmetic is integer, so a 1080-pixel width gives 9 * 1080 / 16 = 607 (not
            // 607.5), or 675 for the 10:16 case.
            videoHeight = (int) Math.ceil((enableScreenToggle ? 9 : 10) * videoWidth / 16);
        } else {
            // On devices with soft keys, the width comes from getAllScreenWith instead of
            // getScreenWidth.
            if (CommonUtils2.hasSoftKeys()) {
                videoWidth = CommonUtils2.getAllScreenWith();
            } else {
                videoWidth = CommonUtils2.getScreenWidth();
            }
            videoHeight = CommonUtils2.getScreenHeight();
        }
        mControlView.getControlRootView().getLayoutParams().height = videoHeight;
        mControlView.getControlRootView().getLayoutParams().width = videoWidth;
        final boolean isLandscape = !LivingUtils.isPortrait();
        if (isLandscape) {
            // The width is read in a posted message rather than immediately, so it is taken on a
            // later turn of the message loop, after the new layout params are set. The Handler
            // binds to the calling thread's looper, so this must run on a thread that has one.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    LivingSubContainerView.controlViewWith = mControlView.getControlRootView().getWidth();
                }
            });
        }
        // The video container is optional; when it is given, it gets the same size as the control
        // view.
        if (mVideoContainer != null) {
            mVideoContainer.getLayoutParams().width = videoWidth;
            mVideoContainer.getLayoutParams().height = videoHeight;
        }
    }
}
