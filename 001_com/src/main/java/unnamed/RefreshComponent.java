package unnamed;

import android.view.View;

/**
 * A pull-to-refresh part (header or footer) as the refresh layout drives it: its view, the drag,
 * progress and loading steps, and the finish that returns how long the finish display lasts (ms).
 * Written from {@link LoadMoreView}, which overrides these.
 */
public interface RefreshComponent {
    View getView();

    void onDataLoading();

    long onFinish(boolean success);

    void onInit(boolean flag);

    void onProgress(boolean flag, float progress);

    void onReset();

    void onStartDragging();
}
