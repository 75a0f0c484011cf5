// Stand-in for the quick-login SDK (cc.quicklogin.sdk.open.Operator; the SDK is not served here): the three mobile
// operators (China Mobile, China Unicom, China Telecom) and the number each is reported under.
package cc.quicklogin.sdk.open;

public enum Operator {
    CM(1), CU(2), CT(3);

    private final int type;

    Operator(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
