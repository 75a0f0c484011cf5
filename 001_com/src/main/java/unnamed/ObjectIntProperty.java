/*
 * Adapts an int-valued Property for objects of type T: subclasses implement setValue with a
 * primitive int, the boxed set funnels into it, and optimize wraps the same get and setValue in an
 * IntProperty so callers can skip boxing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.IntProperty;
import android.util.Property;

import androidx.annotation.NonNull;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class ObjectIntProperty<T> extends Property<T, Integer> {
    public ObjectIntProperty() {
        super(Integer.class, null);
    }

    @Override
    @NonNull
    public Integer get(T object) {
        // The default read is 0 whatever the object, so subclasses that need a real read must
        // override get.
        return 0;
    }

    @NonNull
    @SuppressLint("NewApi")
    public Property<T, Integer> optimize() {
        // The returned wrapper delegates to this instance, so any overrides apply through it too.
        return new IntProperty<T>(null) {
            @NonNull
            @Override
            public Integer get(@NonNull T t) {
                return ObjectIntProperty.this.get(t);
            }

            @Override
            public void setValue(@NonNull T object, int value) {
                ObjectIntProperty.this.setValue(object, value);
            }
        };
    }

    /**
     * A type-specific variant of {@link #set(Object, Object)} that is faster when dealing
     * with fields of type {@code int}.
     */
    public abstract void setValue(@NonNull T object, int value);

    @Override
    public final void set(@NonNull T object, @NonNull Integer value) {
        setValue(object, value);
    }
}
