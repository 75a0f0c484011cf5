/*
 * Callback type that receives any number of untyped values through one varargs method.
 */
package unnamed;

public interface AckCallback {
    void call(Object... datas);
}
