package unnamed;

/**
 * Sets the injected fields of an instance.
 */
public interface MembersInjector<T> {
    void injectMembers(T instance);
}
