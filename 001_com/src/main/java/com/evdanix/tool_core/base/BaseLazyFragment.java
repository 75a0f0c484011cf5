/*
 * Fragment base that tells subclasses when they first become visible and when their visibility
 * changes, so content can be loaded lazily. onViewCreated caches the view in rootView and fires
 * the callbacks if the user-visible hint is already true; otherwise setUserVisibleHint fires them
 * later, once a view exists. firstLoad lets onFirstVisible fire at most once per
 * onCreate–onDestroy cycle, while onDestroyView clears rootView so the next view is adopted.
 */
package com.evdanix.tool_core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/*
 *功能：Fragment懒加载
 */

public abstract class BaseLazyFragment extends Fragment {

    /**
     *当前Fragment是否对用户可见
     */
    private boolean visible;
    /**
     *判断是否是第一次加载
     */
    private boolean firstLoad;
    /**
     *是否使用缓存的布局
     */
    private boolean useCachedView;
    /**
     *缓存fragment view
     */
    protected View rootView;

    /**
     * Layout inflated by onCreateView; the current inflated view is cached as rootView.
     */
    protected abstract @LayoutRes
    int getLayoutId();

    /**
     * Called from both onCreate and onDestroy, so a reused instance starts again with
     * onFirstVisible pending and no cached view.
     */
    private void initVariable() {
        this.firstLoad = true;
        this.visible = false;
        this.rootView = null;
        this.useCachedView = true;
    }
    //=======================================================================================

    public View getContentView() {
        return this.rootView;
    }

    protected void onFirstVisible() {
    }

    protected void onUserVisibilityChanged(boolean visible) {
    }
    //=======================================================================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initVariable();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = this.getLayoutId();
        return inflater.inflate(layoutId, container, false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.initVariable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Each newly created view is taken as rootView, since onDestroyView clears the cached one.
        if (this.rootView == null) {
            this.rootView = view;
            // When the hint is already true the fragment is visible as its view appears, for
            // example outside a pager where the hint defaults to true, so both callbacks fire
            // here.
            if (this.getUserVisibleHint()) {
                if (this.firstLoad) {
                    this.onFirstVisible();
                    this.firstLoad = false;
                }
                this.onUserVisibilityChanged(true);
                this.visible = true;
            }
        }

        // useCachedView is only ever set to true, so this passes rootView, which is the same view
        // just adopted above when rootView was null.
        super.onViewCreated(useCachedView ? this.rootView : view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes that arrive before the view exists are ignored; onViewCreated reads the
        // hint again once the view is there.
        if (this.rootView == null) {
            return;
        }

        if (this.firstLoad && isVisibleToUser) {
            this.onFirstVisible();
            this.firstLoad = false;
        }

        // A false hint is reported only if the fragment was visible, but every true hint is
        // reported again. Trace in a pager: a true hint before the view is ignored; on view
        // creation onFirstVisible and true fire; swiping away reports false; swiping back reports
        // only true.
        if (isVisibleToUser) {
            this.onUserVisibilityChanged(true);
            this.visible = true;
        } else if (this.visible) {
            this.visible = false;
            this.onUserVisibilityChanged(false);
        }
    }

    protected <T extends View> T FBIF(@IdRes int id) {
        // Searches rootView, so it works only between onViewCreated and onDestroyView; the cast to
        // T is unchecked.
        return (T) this.getContentView().findViewById(id);
    }
}
