// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator): makes the
// footer of a SmartRefreshLayout whose layout names none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
