package unnamed;

/**
 * A key with its value, such as an emoji's name with its picture.
 */
public class NamedPair<K, V> {

    public final K key;
    public final V value;

    public NamedPair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public static <K, V> NamedPair<K, V> create(K key, V value) {
        return new NamedPair<>(key, value);
    }
}
