package unnamed;

import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import java.util.ArrayList;

/**
 * What BarleyManager (hand-up and mic queue) asks InteractManager and reports to it: the room
 * bean, role, live state and user id, kicks, hand-ups, placeholders, mic changes and user lists.
 */
public interface BarleyDelegate {
    CCInteractBean getInteractBean();
    int getRole();
    boolean isRoomLive();
    String getUserIdInPusher();
    void onKickOut();
    void onForceOut();
    void OnCancelHandUp(String userId, String userName);
    void onErrorEvent(int first, int second, String third, String fourth);
    void onAddPlaceHolderView(CCUser user);
    void leave(ResultCallback2<Void> callback);
    void onRemovePlaceHolderView(CCUser user);
    void onCancel();
    void onDownMai();
    void onInvite();
    void onStreamAllowSub(RemoteStream stream);
    void onStreamRemoved(RemoteStream stream);
    void onUpMai(int oldStatus);
    void onUpdateBarLeyStatus(ArrayList<CCUser> users);
    void onUpdateUserList(ArrayList<CCUser> users);
}
