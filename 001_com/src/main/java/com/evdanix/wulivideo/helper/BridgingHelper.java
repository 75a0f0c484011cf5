/*
 * Exposes the TSpeak fragments, the full-screen video views and a set of display flags to callers
 * of BridgingInterface. Its instances share static fields, so every BridgingHelper object hands
 * out the same feed fragment, the same pager fragment and the same two full-screen views. The
 * fragment getters create their instance on the first call and reuse it after that. As a result,
 * stopTSVideo and startTSVideo only reach a fragment that getTSpeakFragment has already built. The
 * request-time and red-dot calls pass straight to RequestTimeStore, and the flag setters write
 * static fields on UserHelper.
 */
package com.evdanix.wulivideo.helper;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import unnamed.AppContextHolder5;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.wulivideo.core.view.FullScreenVideoView;
import com.evdanix.wulivideo.ui.tspeak.ShishuoCollectFragment;
import com.evdanix.wulivideo.ui.tspeak.TSpeakFragmentNew2;
import com.evdanix.wulivideo.ui.tspeak.TSpeakViewPager;
import com.tencent.mars.xlog.Log;

import unnamed.BridgingInterface;
import com.evdanix.module_frame.wulivideo.NumResultEntity;
import unnamed.SmallVideoConfig;

public class BridgingHelper implements BridgingInterface {

    /**
     * Static, so it is shared by all instances of this helper; it is created on the first
     * getTSpeakFragment call and kept after that.
     */
    static TSpeakFragmentNew2 tSpeakFragmentNew;
    static TSpeakViewPager tSpeakAdapter;
    /**
     * There is one full-screen view per host kind: the search view serves contexts whose class
     * name contains "SearchTspActivity", and the main view serves every other context. Both are
     * built with the context from AppContextHolder5, not the caller's context.
     */
    public static FullScreenVideoView fullScreenVideoViewMain;
    public static FullScreenVideoView fullScreenVideoViewSearch;


    @Override
    public void initTbTrade(Application application) {
        TSpeakInitHelper.INSTANCE.initTSpeak(application);
    }

    @Override
    public Fragment getTSpeakFragment() {
        if (tSpeakFragmentNew == null) {
            tSpeakFragmentNew = new TSpeakFragmentNew2();
        }
        return tSpeakFragmentNew;
    }

    @Override
    public Fragment getTSpeakViewPager() {
        if (tSpeakAdapter == null) {
            tSpeakAdapter = new TSpeakViewPager();
        }
        return tSpeakAdapter;
    }

    @Override
    public Fragment getTSCollectFragment(long uid) {
        // Unlike the other fragments, this one is new on each call, and the uid travels in its
        // arguments under the key "uid".
        ShishuoCollectFragment fragment = new ShishuoCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void stopTSVideo() {
        // Does nothing until getTSpeakFragment has created the fragment; the stop is signalled
        // through setUserVisibleHint(false).
        if (tSpeakFragmentNew != null) {
            tSpeakFragmentNew.setUserVisibleHint(false);
        }
    }

    @Override
    public void startTSVideo() {
        if (tSpeakFragmentNew != null) {
            tSpeakFragmentNew.setUserVisibleHint(true);
        }
    }

    @Override
    public void exitAnimate(FrameLayout fullScreenVideoView) {
        if (fullScreenVideoView != null) {
            // The parameter is typed as FrameLayout, so a view that is not a FullScreenVideoView
            // makes the cast throw; the exception is caught and only printed.
            try {
                ((FullScreenVideoView)fullScreenVideoView).exitAnimate();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    public FrameLayout getFullScreenVideoView(Context context) {
        try {
            Log.e("师说", "getFullScreenVideoView" + context.getClass().getName());
            // The host is picked by a class-name substring. For example, a context of class
            // ...SearchTspActivity gets the search view, and any other activity gets the main one.
            if (context.getClass().getName().contains("SearchTspActivity")) {
                if (fullScreenVideoViewSearch == null)
                    fullScreenVideoViewSearch = new FullScreenVideoView(AppContextHolder5.context());
                return fullScreenVideoViewSearch;
            } else {
                if (fullScreenVideoViewMain == null)
                    fullScreenVideoViewMain = new FullScreenVideoView(AppContextHolder5.context());
                return fullScreenVideoViewMain;
            }
        } catch (Exception e) {
            if (fullScreenVideoViewMain == null)
                fullScreenVideoViewMain = new FullScreenVideoView(AppContextHolder5.context());
            return fullScreenVideoViewMain;
        }

    }

    @Override
    public long getLastRequestTime(int num) {
        return RequestTimeStore.getLastRequestTime(num);
    }

    @Override
    public void refreshRedRot(int classId, long time, MVPModelCallbacks<NumResultEntity> commonListener) {
        RequestTimeStore.refreshRedRot(classId, time, commonListener);
    }

    @Override
    public void saveLastRequestTime(int classId, long time) {
        RequestTimeStore.saveLastRequestTime(classId, time);
    }

    @Override
    public String getFragmentClassName() {
        // Builds the pager only to report its class name, then keeps it for later
        // getTSpeakViewPager calls.
        if (tSpeakAdapter == null) {
            tSpeakAdapter = new TSpeakViewPager();
        }
        return tSpeakAdapter.getClass().getName();
    }

    @Override
    public void initSmallVideo(SmallVideoConfig config) {
        UserHelper.getInstance().init(config);
    }

    @Override
    public void clearTSpeakData() {
        TSpeakDataManager.clearTSpeakData();
    }

    @Override
    public void isSmallVideoShow(boolean smallVideo) {
        // These setters only store static flags on UserHelper; nothing here applies them to views
        // that are already shown.
        UserHelper.smallVideoShow = smallVideo;
    }

    @Override
    public void isShowBackIcon(boolean showBackIcon) {
        UserHelper.showBackIcon = showBackIcon;
    }

    @Override
    public void isShowSearchIcon(boolean showSearchIcon) {

        UserHelper.showSearchIcon = showSearchIcon;
    }

    @Override
    public void onClickBackListener(View.OnClickListener onClickListener) {

        UserHelper.getInstance().setBackListener(onClickListener);
    }

    @Override
    public void isAdapterImmersion(boolean adapterImmersion) {

        UserHelper.adapterImmersion = adapterImmersion;
    }

    @Override
    public void needToGoods(boolean goToGoods) {

        UserHelper.needToGoods = goToGoods;
    }

    @Override
    public void RealTimeRefresh(boolean realTimeRefresh) {

        UserHelper.realTimeRefresh = realTimeRefresh;
    }
}
