// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshKernel): the handle a header or
// footer gets in onInitialized; the app's headers and footers call nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
