/*
 * Message operations for a user id (read all, delete all, list by type, read one), each reporting
 * through MVPModelCallbacks.
 */
package unnamed;

import com.evdanix.ai_class.entity.MyNewsBean;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public interface MessageService {
    void readAllMessage(int uid, MVPModelCallbacks callBack);

    void delAllMessage(int uid, MVPModelCallbacks callBack);

    List<MyNewsBean> getAllMassage(int type, int uid, MVPModelCallbacks callBack);

    MyNewsBean readMessage(int msgid,MVPModelCallbacks callBack);
}
