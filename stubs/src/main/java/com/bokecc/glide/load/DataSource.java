// Stand-in for the CC (bokecc) SDK's repackaged Glide data source (com.bokecc.glide.load.DataSource; the SDK's
// binary is not served here): where a loaded resource came from; the callers name only the memory cache.
package com.bokecc.glide.load;

public enum DataSource {
    MEMORY_CACHE
}
