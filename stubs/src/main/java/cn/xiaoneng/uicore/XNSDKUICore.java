// Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng.uicore.XNSDKUICore): the SDK's UI core. No chat session
// is ever open here, so there is no current session (null).
package cn.xiaoneng.uicore;

public class XNSDKUICore {

    private static final XNSDKUICore INSTANCE = new XNSDKUICore();

    public static XNSDKUICore getInstance() {
        return INSTANCE;
    }

    public ChatSessionData getCurrentChatSessionData() {
        return null;
    }
}
