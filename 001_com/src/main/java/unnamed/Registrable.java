/*
 * Paired hooks an implementer uses to register and later undo that registration.
 */
package unnamed;

public interface Registrable {
    /**
     * 注册
     */
    void register();

    /**
     * 反注册
     */
    void unregister();
}
