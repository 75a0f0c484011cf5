/*
 * Callbacks for audience user changes, a user Count update, and two mode switches.
 */
package unnamed;

import com.bokecc.sskt.base.bean.Count;

public interface AudienceListener {
    void audienceUserChange();

    void audienceUserNumber(Count count);

    void changeToTalk();

    void changeToAuLow();
}
