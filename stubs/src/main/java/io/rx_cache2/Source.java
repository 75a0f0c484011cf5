// Stand-in for RxCache 2 (io.rx_cache2.Source; not served here): where a cached record came from.
package io.rx_cache2;

public enum Source {
    MEMORY, PERSISTENCE, CLOUD
}
