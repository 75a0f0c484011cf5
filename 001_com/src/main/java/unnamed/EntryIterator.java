/*
 * Key iterator that also exposes the current entry's key and value and lets setValue replace that
 * value.
 */
package unnamed;

import java.util.Iterator;

public interface EntryIterator<K, V> extends Iterator<K> {
  @Override
  boolean hasNext();
  @Override
  K next();
  V setValue(V value);
  @Override
  void remove();
  K getKey();
  V getValue();
  }
