/*
 * Contract for account-removal data calls keyed by user id: a Boolean check, a DelUserModeEntity
 * lookup, and the removal request with password, action and source, each answered through an
 * MVPModelCallbacks.
 */
package duia.duiaapp.login.ui.logout.impl;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.duiaapp.login.core.model.DelUserModeEntity;

public interface IDelUserModel {


     void checkDelUser(long userId, MVPModelCallbacks<Boolean> modeCallback);

     void delUserMode(long userId, MVPModelCallbacks<DelUserModeEntity> modeCallback);

     void deleteUser(long userId, String strPsd, String action, int optSource, MVPModelCallbacks<DelUserModeEntity> modeCallback);
}
