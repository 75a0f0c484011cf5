// Stand-in for the quick-login SDK (cc.quicklogin.common.error.QuickLoginException; the SDK is not served here): one of the names the tree's copies
// of the SDK give its one error type, cc.quicklogin.a.e.a, which implements this interface.
package cc.quicklogin.common.error;

public interface QuickLoginException {
    int getCode();

    String getErrorMessage();
}
