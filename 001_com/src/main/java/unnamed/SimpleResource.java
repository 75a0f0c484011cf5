/*
 * Wraps one non-null value as a Resource2 whose size is always 1 and whose recycle frees nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

/**实现Resource接口,只有get()有效.*/
public class SimpleResource<T> implements Resource2<T>{
    protected final T value;

    public SimpleResource(@NonNull T Value) {
        this.value=Preconditions2.checkNotNull(Value);
    }

    @NonNull
    @Override
    public final T get() {
        return value;
    }

    @NonNull
    @Override
    public Class<T> getResourceClass() {
        // Uses the value's runtime class, so a subclass instance reports the subclass.
        return (Class<T>) value.getClass();
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {

    }


}
