/*
 * Declares the class-list data operations. Every method except getClassesByCache returns void and
 * delivers its result later through a callback, either a ClassListCallback or a typed
 * MVPModelCallbacks. getClassesByCache also hands back a boolean at once.
 */
package unnamed;

import com.evdanix.ai_class.entity.DakaInfoEntity;
import com.evdanix.ai_class.entity.DakaShareMsgEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;

public interface ClassDataSource {

    boolean getClassesByCache(ClassListCallback callback);

    void getClassTopList(ClassListCallback callback);

    void getMessageNum(ClassListCallback callback);

    void getSaleFissionDelayByNet(long userId, ClassListCallback callback);

    void hasClassPastByNet(MVPModelCallbacks<Integer> callback);

    void delPastClass(long classId, MVPModelCallbacks<String> callback);

    void getDakaInfo(int classId, MVPModelCallbacks<DakaInfoEntity> callback);

    void goDaka(int classId, MVPModelCallbacks<String> callback);

    void getDakaShareMsg(MVPModelCallbacks<DakaShareMsgEntity> callback);

}
