// Stand-in for the quick-login SDK (cc.quicklogin.sdk.open.OperatorType; the SDK is not served here): the operator
// a pre-fetch request is built for (China Mobile, China Telecom, China Unicom).
package cc.quicklogin.sdk.open;

public enum OperatorType {
    CM, CT, CU
}
