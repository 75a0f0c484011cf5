/*
 * View callbacks that receive short class info, privilege parameters and share-lock token data,
 * and show or hide a mock element.
 */
package unnamed;

import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.ai_class.entity.ProUpParamBean;
import com.evdanix.ai_class.entity.UserReceiveTokenEntity;

public interface ClassDetailView {
    void getClassShortInfo();
    void setClassDateInfo(ClassShortInfo classShortInfo);
    void setExclusivePrivilege(ProUpParamBean proUpParamBean);
    void setShareLockInfo(UserReceiveTokenEntity shareLockInfo);
    void setMockVisibility(boolean isShow);
}
