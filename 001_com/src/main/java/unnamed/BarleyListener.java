package unnamed;

import com.bokecc.sskt.base.bean.CCUser;
import java.util.ArrayList;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface BarleyListener {
    void onBarLeyMode(int mode);
    void isAllStudentIdel(boolean arg0);
    void onTeacherMaiStatus(int teacherMaiStatus, CCUser teacher);
    void onKickOut();
    void onForceOut();
    void OnCancelHandUp(String userId, String userName);
    void onAddPlaceHolderView(CCUser user);
    void onRemovePlaceHolderView(CCUser user);
    void onCancel();
    void onDownMai();
    void onInvite();
    void onUpMai(int oldStatus);
    void onUpdateBarLeyStatus(ArrayList<CCUser> users);
    void onUpdateUserList(ArrayList<CCUser> users);
}
