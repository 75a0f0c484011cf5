package unnamed;

import com.bokecc.sskt.base.bean.CCUser;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface HandUpListener {
    void UserHand(CCUser user);
}
