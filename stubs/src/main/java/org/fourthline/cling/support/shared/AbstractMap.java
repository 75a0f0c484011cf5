// Stand-in for Cling 2's map helper (org.fourthline.cling.support.shared.AbstractMap; the library's binary is not served here): its SimpleEntry,
// handed on to java.util.AbstractMap.SimpleEntry.
package org.fourthline.cling.support.shared;

public class AbstractMap {

    public static class SimpleEntry<K, V> extends java.util.AbstractMap.SimpleEntry<K, V> {

        public SimpleEntry(K key, V value) {
            super(key, value);
        }
    }
}
