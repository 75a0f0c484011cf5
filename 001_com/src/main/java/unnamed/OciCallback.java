package unnamed;

import com.evdanix.tool_core.entity.OpenClassesEntity;

/**
 * What the open-class pages ask of the app: play an open class live or as a replay, open the consult chat, the
 * unread consult message counts and which consult entry (and whether consult or share) the recent list shows.
 * The app installs its implementation in {@link OciSdk}.
 */
public interface OciCallback {

    void toOciLiving(OpenClassesEntity openClassesEntity);

    void toOciRecord(OpenClassesEntity openClassesEntity);

    void startXN();

    int getMsgNum();

    int getMqMsgNum();

    boolean isShowRecentShareOrZx();

    boolean isZxOrShare(long skuId);

    String getWhichZX();
}
