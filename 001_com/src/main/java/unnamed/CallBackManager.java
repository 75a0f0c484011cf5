package unnamed;

import com.evdanix.recruit.api.ShareCallBack;

/**
 * Holds the app's RecruitNavigator (its login, video and share pages) for the recruit pages, with the share type of a job share and
 * whether the recruit home shows its back button (not when it sits in a tab).
 */
public class CallBackManager {

    private static volatile CallBackManager instance;

    private RecruitNavigator callBack;

    private CallBackManager() {
    }

    public static CallBackManager getInstance() {
        if (instance == null) {
            synchronized (CallBackManager.class) {
                if (instance == null) {
                    instance = new CallBackManager();
                }
            }
        }
        return instance;
    }

    public RecruitNavigator getCallBack() {
        return callBack;
    }

    public void setCallBack(RecruitNavigator callBack) {
        this.callBack = callBack;
    }

    public int getZwShareId() {
        return ShareCallBack.SHARE_TYPE_ID_ZW;
    }

    public boolean isShowBack() {
        return false;
    }
}
