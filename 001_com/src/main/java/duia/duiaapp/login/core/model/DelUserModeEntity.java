package duia.duiaapp.login.core.model;

import java.io.Serializable;

/**
 * Reply of the account-cancellation requests: the cancel mode (1 face check, otherwise SMS), the
 * face checks left and whether the account was deleted.
 */
public class DelUserModeEntity implements Serializable {

    private int logoutMode;
    private int checkNum;
    private boolean deleteStatus;

    public int getLogoutMode() {
        return logoutMode;
    }

    public void setLogoutMode(int logoutMode) {
        this.logoutMode = logoutMode;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public boolean getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(boolean deleteStatus) {
        this.deleteStatus = deleteStatus;
    }
}
