// Stand-in for the quick-login SDK (cc.quicklogin.sdk.open.e, a shrunk name): the response handed to an
// unnamed.QuickLoginCallback together with the result code and messages. The SDK is not here and answers
// nothing, so callers only name the type.
package cc.quicklogin.sdk.open;

public class e {
}
