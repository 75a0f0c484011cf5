/*
 * Shows login prompts for the living screens by configuring dialog instances and showing them on
 * the given FragmentManager. In the general prompt, pressing the login button first runs the
 * caller's callback. It then broadcasts "duia.jump.LOGIN" with a source label chosen by the
 * DialogEnum value, so the receiving side knows which feature asked for login. The materials
 * guidance dialog sends login or register broadcasts the same way.
 */
package duia.living.sdk.core.utils;

import androidx.fragment.app.FragmentManager;

import duia.living.sdk.core.dialog.GoLoginDialog;
import duia.living.sdk.core.dialog.NewComingGuidanceDialog;
import duia.living.sdk.core.helper.jump.LivingBroadcastElement;
import duia.living.sdk.core.view.control.LivingLoginDialogCallBack;

import unnamed.AppContextHolder5;

public class LivingDialogUtils {

    /**
     * Both showLogin overloads end here, and null callbacks are allowed and skipped. The cancel
     * button only runs cancelCallBack and sends no broadcast.
     */
    static void setData(DialogEnum dialogEnum, FragmentManager fm, String title, String
            hint, LivingLoginDialogCallBack cancelCallBack, LivingLoginDialogCallBack completeCallBack) {
        GoLoginDialog dialog = GoLoginDialog.getInstance();
        // The listener, the two button texts, the title and the hint are all set before show, so
        // the dialog opens with the values from this call.
        dialog.setOperator(
                new GoLoginDialog.OnOperatorListener() {
                    @Override
                    public void cancel() {
                        if (cancelCallBack != null) {
                            cancelCallBack.onClick();
                        }
                    }
                    @Override
                    public void goLogin() {
                        if (completeCallBack != null) {
                            completeCallBack.onClick();
                        }
                        // With a null dialogEnum the completion callback still runs, but no
                        // broadcast is sent.
                        if (dialogEnum == null) {
                            return;
                        }
                        switch (dialogEnum) {
                            // DIALOG_SPEAK and DIALOG_KOU share one label. The two ZL values match
                            // no case here, so from this dialog they send nothing.
                            case DIALOG_SPEAK:
                            case DIALOG_KOU:
                                LivingBroadcastElement.sendBroadcast(AppContextHolder5.context(), "duia.jump.LOGIN", "直播_发言");
                                break;
                            case DIALOG_MIC:
                                LivingBroadcastElement.sendBroadcast(AppContextHolder5.context(), "duia.jump.LOGIN", "直播_上麦");
                                break;
                            case DIALOG_GIFT:
                                LivingBroadcastElement.sendBroadcast(AppContextHolder5.context(), "duia.jump.LOGIN", "直播_礼物入口");
                                break;
                            case DIALOG_STK:
                                LivingBroadcastElement.sendBroadcast(AppContextHolder5.context(), "duia.jump.LOGIN",
                                        "直播_随堂考");
                            default:
                                break;
                        }
                    }
                }, "取消", "去登录", title, hint);
        dialog.show(fm, null);
    }

    public static void showLogin(DialogEnum dialogEnum, FragmentManager fm, String title, String
            hint) {
        setData(dialogEnum, fm, title, hint, null, null);
    }

    public static void showLogin(DialogEnum dialogEnum, FragmentManager fm, String title, String
            hint, LivingLoginDialogCallBack cancelCallBack, LivingLoginDialogCallBack completeCallBack) {
        setData(dialogEnum, fm, title, hint, cancelCallBack, completeCallBack);
    }

    /**
     * Only DIALOG_ZL_LOGIN_OK and DIALOG_ZL_GOLOGIN show a dialog. Any other value, null included,
     * returns before show, which also keeps the unassigned dialog variable from being used.
     */
    public static void showZLLogin(FragmentManager fm, DialogEnum dialogEnum) {
        NewComingGuidanceDialog dialog;
        if (dialogEnum == DialogEnum.DIALOG_ZL_LOGIN_OK) {
            dialog = NewComingGuidanceDialog.getInstance();
            // In the already-logged-in case the listener body does nothing, so the dialog only
            // displays.
            dialog.setOKLoginOperatorListener(
                    new NewComingGuidanceDialog.OnOKloginOperatorListener() {
                        @Override
                        public void okLoginOperator() {
                        }
                    });
        } else if (dialogEnum == DialogEnum.DIALOG_ZL_GOLOGIN) {
            dialog = NewComingGuidanceDialog.getInstance();
            dialog.setGoLoginOperatorListener(
                    new NewComingGuidanceDialog.OnGologinOperatorListener() {
                        @Override
                        public void goLoginOperator() {
                            // Login and register both tag their broadcast with the same materials
                            // label and differ only in the action string.
                            LivingBroadcastElement.sendBroadcast(AppContextHolder5.context(), "duia.jump.LOGIN", "直播_资料");
                        }

                        @Override
                        public void onGoRegisterOperator() {
                            LivingBroadcastElement.sendBroadcast(AppContextHolder5.context(), "duia.jump.REGISTER", "直播_资料");
                        }
                    });
        } else {
            return;
        }
        dialog.show(fm, null);
    }

    public enum DialogEnum {
        /***发言*/
        DIALOG_SPEAK,
        /***上麦*/
        DIALOG_MIC,
        DIALOG_KOU,
        /***礼物*/
        DIALOG_GIFT,
        DIALOG_ZL_LOGIN_OK,
        DIALOG_ZL_GOLOGIN,
        DIALOG_STK
    }
}
