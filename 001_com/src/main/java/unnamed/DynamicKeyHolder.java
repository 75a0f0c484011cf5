/*
 * Wraps one key object of any type, set once and only read afterward.
 */
package unnamed;

public class DynamicKeyHolder {
    private final Object dynamicKey;

    public DynamicKeyHolder(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
