// Stand-in for the CC (bokecc) live SDK's document listener (com.bokecc.sdk.mobile.live.listener.CacheDrawListener;
// the SDK's binary is not served here): what the SDK tells the document view: the drawing to cache and show
// for a scene, page turns, animations, drawings, history, background, scale and mode changes, the page's
// address, reloads and release, all as JSON text or plain values. onSetDocScaleType takes the project's
// DocView.ScaleType, so it is compiled with the app (stubs/src/linked).
package com.bokecc.sdk.mobile.live.listener;

import android.content.res.Configuration;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomDocInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

public interface CacheDrawListener {

    void onCacheAndDraw(DWPlayScene playScene, String drawStr);

    boolean onFreeChangePage(String docId, int page, RoomDocInfo roomDocInfo);

    void onAddDrawPath(String drawPath);

    void onChangePage(DWPlayScene playScene, String data);

    void onShowDrawPath();

    void onClearDrawInfo();

    void onAnimationChange(DWPlayScene playScene, String data);

    void onSetDocScaleType(DocView.ScaleType scaleType);

    void onChangeDocModeType(DWLive.DocModeType modeType);

    void onRelease();

    void onChangeDocBackgroundColor(String color);

    void onDocReloadAndRecover();

    void onReplayDocReload();

    void onDocReload();

    void onResetWebView();

    void onLoadHistoryMeta(String historyMeta);

    void onLoadHistoryDraw(String data);

    void onLoadUrl(String url);

    void showCoverView(String playUrl, int docId, int docPageNumber);

    void onSetBackgroundBitmap(PageInfo page, boolean isCover, String rootDir);

    void onException(DWLiveException exception);

    void onConfiguration(Configuration newConfig);
}
