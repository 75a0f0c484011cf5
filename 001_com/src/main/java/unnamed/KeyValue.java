/*
 * Read-only pair giving a key and a value of independent types.
 */
package unnamed;

public interface KeyValue<K, V> {

    K getKey();

    V getValue();
}
