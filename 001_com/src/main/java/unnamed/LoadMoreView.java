/*
 * Extends RefreshComponent, redeclaring its view, loading, progress, finish and reset callbacks
 * with the same signatures, and adds one method, setNoMoreData.
 */
package unnamed;

import android.view.View;

public interface LoadMoreView extends RefreshComponent {
    @Override
    View getView();

    @Override
    void onDataLoading();

    @Override
    long onFinish(boolean flag);

    @Override
    void onInit(boolean flag);

    @Override
    void onProgress(boolean flag, float progress);

    @Override
    void onReset();

    @Override
    void onStartDragging();

    void setNoMoreData(boolean noMoreData);
}
