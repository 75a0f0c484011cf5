package unnamed;

/**
 * Mutable name and value pair; value starts null with one argument.
 */
public class NamedValue<T> {
    public String name;
    public T value;

    public NamedValue(String name) {
        this(name, null);
    }

    public NamedValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
