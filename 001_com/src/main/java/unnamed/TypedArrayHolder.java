package unnamed;

import java.lang.reflect.Array;

/**
 * Typed array holder is simply a container of an array
 * of given type.
 */
public class TypedArrayHolder<T> {

    public final T[] items;

    public TypedArrayHolder(Class<T> clazz, int length) {
        // Array.newInstance builds a real T[] of the runtime class, so the unchecked cast holds.
        // All slots start null.
        items = (T[]) Array.newInstance(clazz, length);
    }
}
