// Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng.uicore.ChatSessionData; not served here): the state
// of the current chat session, as the app reads it.
package cn.xiaoneng.uicore;

public class ChatSessionData {

    public boolean _ui_offline = true;
    public boolean _isQueuing;
}
