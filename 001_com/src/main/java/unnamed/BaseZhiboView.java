package unnamed;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * The common view side of the older live-show list pages (today, recent): their state views (no data,
 * no network), the pull-to-refresh end, the loading dialog and the lifecycle their requests are bound to.
 */
public interface BaseZhiboView extends ZhiboManagerCallback {

    Context getMContext();

    LifecycleProvider getLifecycleProvider();

    void showNoData();

    void hideNoData();

    void showBadInternet();

    void hideBadInternet();

    void stopRefresh();

    void removeAll();

    void showProgressDialog_SSX(String msg);

    void dismissProgressDialog_SSX();
}
