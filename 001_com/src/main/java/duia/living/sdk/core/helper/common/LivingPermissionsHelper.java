/*
 * Checks the microphone and camera runtime permissions needed to raise a hand. When both are
 * already held, it calls the listener at once; otherwise it requests them through
 * PermissionRequester and calls the listener only if the user grants them.
 */
package duia.living.sdk.core.helper.common;

import android.app.Activity;

import unnamed.PermissionAction;
import unnamed.PermissionRequester;
import unnamed.ToastUtils;

/**
 * 权限看帮助类
 */
public class LivingPermissionsHelper {

    /**
     * handsUpPermissionLisenter may be null. On denial the user sees a toast and the listener is
     * never called, so callers get no signal for that outcome.
     */
    public void checkHandupPermission(Activity mActivity, final LivingHandsUpPermission handsUpPermissionLisenter) {
        final String[] handUpPermisssion = new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
        // Any Throwable raised while checking or requesting is logged and swallowed, and the
        // listener is not called in that case.
        try {
            // The request is made for both permissions whenever either one is missing.
            if (!PermissionRequester.hasPermissions(mActivity, handUpPermisssion)) {

                PermissionRequester.with(mActivity)
                        .runtime()
                        .permission(handUpPermisssion)
                        .onGranted(new PermissionAction() {
                            @Override
                            public void onAction(Object data) {
                                Logger.e("权限申请--？" + true);
                                if(handsUpPermissionLisenter != null){
                                    handsUpPermissionLisenter.ownAllPermission();
                                }

                            }
                        })
                        .onDenied(new PermissionAction() {
                            @Override
                            public void onAction(Object data) {
                                Logger.e("权限申请--？" + false);
                                ToastUtils.showShort("缺少必要权限！");

                            }
                        })
                        .start();
            } else {

                Logger.e("拥有所有权限");
                if(handsUpPermissionLisenter != null){
                    handsUpPermissionLisenter.ownAllPermission();
                }
            }
        } catch (Throwable e) {
            Logger.e("拥有所有权限异常" + e.getMessage());
        }
    }


    /**
     * Called only when both the record-audio and camera permissions are held.
     */
    public interface LivingHandsUpPermission{
        void ownAllPermission();
    }
}
