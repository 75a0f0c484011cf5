// Stand-in for Android's hidden com.android.internal.util.Predicate (gone from the framework since API 26, so
// android-all 35 lacks it): Fresco 0.14.1's image pipeline builds its cache-eviction filters on it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
