package duia.duiaapp.login.core.model;

import java.io.Serializable;

/**
 * Replies of the face-check requests (RestClassApi, FaceApi).
 */
public class FaceEntity {

    /** Face checks the user has left. */
    public static class checkNumEntity implements Serializable {
        public int checkNum;
    }

    /** Reply of a face check at login; its callers read nothing from it. */
    public static class checkFaceEntity implements Serializable {
    }

    /** Reply of a face check before cancelling the account; its callers read nothing from it. */
    public static class checkFaceLogoutEntity implements Serializable {
    }

    /** Single-device check: isCheck -5 means the login was taken over elsewhere. */
    public static class faceCheckSingleEntity implements Serializable {
        private int isCheck;

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }
    }
}
