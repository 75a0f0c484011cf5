/*
 * Pairs a success flag with a typed data value.
 */
package unnamed;

public class ReflectResult<T> {
    public boolean success;
    public T data;
}
