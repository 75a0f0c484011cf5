package duia.duiaapp.login.core.helper;

import android.content.Intent;

import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.ui.facecheck.StartFaceCheckActivity;
import duia.duiaapp.login.ui.userlogin.login.event.FaceOverZixun;

import com.evdanix.tool_core.helper.EventBusHelper;

/**
 * Hands a login that the server answered with a face-check state (-5 verify, -6 first enrolment)
 * on to the face-check pages, and leaves those pages for the consultation.
 */
public class FaceLoginHelper {

    private static volatile FaceLoginHelper mInstance;

    private FaceLoginHelper() {
    }

    public static FaceLoginHelper getInstance() {
        if (mInstance == null) {
            synchronized (FaceLoginHelper.class) {
                if (mInstance == null) {
                    mInstance = new FaceLoginHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * The user is kept in memory only (StartFaceCheckActivity counts the attempts with its id and
     * drops it on back; FaceCheckResultActivity stores it once the check passes). The page reads
     * the "type", "userId" and "loginToken" extras.
     */
    public void startFaceLogin(int type, UserInfoEntity userInfoEntity) {
        LoginUserInfoHelper.getInstance().setUserInfo(userInfoEntity);
        Intent intent = new Intent(ApplicationsHelper.context(), StartFaceCheckActivity.class);
        intent.putExtra("type", type);
        if (userInfoEntity != null) {
            intent.putExtra("userId", userInfoEntity.getId());
            intent.putExtra("loginToken", userInfoEntity.getLoginToken());
        }
        // Started from the application context, as StartLoginHelper does.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationsHelper.context().startActivity(intent);
    }

    /**
     * "Contact the teacher" on the face pages: closes them (they finish on FaceOverZixun). The
     * login module has no customer-service entry of its own in the tree, so nothing else opens.
     */
    public void startZhichi() {
        EventBusHelper.post(new FaceOverZixun());
    }
}
