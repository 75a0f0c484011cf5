/*
 * Identifies a resource by two or three Class objects, with equals and hashCode covering all three
 * so instances can serve as map keys. The no-argument constructor and set let one instance be
 * refilled and reused, but a key whose classes change while stored in a hash map has a new
 * hashCode and would no longer be found.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 集合多个Class类型
 * Generic Key that accepts N specific classes to identify a loaded or cached resource.
 */
public class MultiClassKey {
    private Class<?> first;
    private Class<?> second;
    private Class<?> third;

    public MultiClassKey() { }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
        this.set(first, second);
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second,
                         @Nullable Class<?> third) {
        this.set(first, second, third);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a MultiClassKey.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;
        // first and second are compared directly and third with a null-safe check, so two keys
        // that both have third null can match.
        return first.equals(that.first)
                && second.equals(that.second)
                && com.bumptech.glide.util.Util.bothNullOrEqual(third, that.third);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        // Example: with third null the last step adds 0, giving 31 * (31 * hash(first) +
        // hash(second)).
        result = 31 * result + second.hashCode();
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    /**
     * Sets the classes this key represents.
     */
    public void set(@NonNull Class<?> first, @NonNull Class<?> second) {
        set(first, second, null);
    }

    /**
     * Sets the classes this key represents.
     */
    public void set(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
    }
}
