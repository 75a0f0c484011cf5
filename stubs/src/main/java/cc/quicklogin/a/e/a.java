// Stand-in for the quick-login SDK's error (cc.quicklogin.a.e.a, a shrunk name; the SDK is not served here). The
// tree's copies of the SDK name this one type under more names (auth.entity.AuthError, four QuickLoginException and
// core.model.QuickLoginError); those are interfaces this class implements, so one error value passes wherever any
// of them is asked for. An error is a code and a message; the constants live in
// unnamed.ErrorFactory, and create/withMessage give the same code with another message.
package cc.quicklogin.a.e;

public class a extends RuntimeException implements cc.quicklogin.auth.entity.AuthError,
        cc.quicklogin.core.model.QuickLoginError, cc.quicklogin.core.exception.QuickLoginException,
        cc.quicklogin.core.error.QuickLoginException, cc.quicklogin.common.exception.QuickLoginException,
        cc.quicklogin.common.error.QuickLoginException {

    private final int code;
    private final String errorMessage;

    public a(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** A new error with this code and the given message. */
    public a create(String message) {
        return new a(code, message);
    }

    public a withMessage(String message) {
        return create(message);
    }
}
