/*
 * Base fragment that reports first-visible and visibility-change events for fragments whose
 * visibility is set through setUserVisibleHint, and can keep its inflated view when the view is
 * destroyed. setUserVisibleHint does nothing until onViewCreated has stored rootView;
 * onViewCreated then fires any visible callbacks that are pending. initVariable resets every flag
 * in both onCreate and onDestroy.
 */
package duia.living.sdk.core.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLazyFragment extends Fragment {

    /**
     * 是否屏幕可见
     */
    private boolean isFragmentVisible;
    protected View rootView;
    /**
     * 是否第一次可见
     */
    private boolean isFirstVisible;

    /**
     * 是否要复用View
     */
    private boolean isReuseView;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. Returning here hands the work to
        // onViewCreated, which checks getUserVisibleHint and fires the callbacks itself.
        if (rootView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // Hiding is reported only after the fragment was visible. For example, a fragment paged
        // past without ever being shown never gets onFragmentVisibleChange(false).
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused view may still be attached to its old container. It is detached first because
        // an Android view can have only one parent.
        if (isReuseView && rootView != null) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        return inflater.inflate(setContentView(), container, false);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        //rootView 保持第一次的引用
        if (this.rootView == null) {
            this.rootView = rootView;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // With reuse on, the superclass gets the first cached view even if a newly inflated one
        // was passed in.
        super.onViewCreated(isReuseView ? this.rootView : rootView, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With reuse on, rootView is kept through onDestroyView so that onCreateView can return it
        // the next time.
        if (!isReuseView) {
            rootView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initVariable();
    }

    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        // Reuse defaults to true. Because onCreate calls this method, reuseView(false) only takes
        // effect if it is called after onCreate.
        isReuseView = true;
    }

    /**
     * 设置布局
     */
    protected abstract int setContentView();

    /**
     * 可见性变化时调用
     *
     * @param isVisible 可见为true
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * fragment 第一次可见的时候会调用
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 当前fragment 是否可见
     */
    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * Looks up a child of the stored root view. rootView is null before onViewCreated, so calling
     * this earlier throws NullPointerException.
     */
    protected <T extends View> T FBIF(int id) {
        return getContentView().findViewById(id);
    }

    /**
     * 设置是否复用View
     *
     * @param reuse 默认true 如需不要复用传false
     */
    protected void reuseView(boolean reuse) {
        this.isReuseView = reuse;
    }

    public View getContentView() {
        return rootView;
    }
}
