// Stand-in for the quick-login SDK (cc.quicklogin.core.model.QuickLoginError; the SDK is not served here): one of the names the tree's copies
// of the SDK give its one error type, cc.quicklogin.a.e.a, which implements this interface.
package cc.quicklogin.core.model;

public interface QuickLoginError {
    int getCode();

    String getErrorMessage();
}
