// Stand-in for the project's private base fragment library (com.belvivan.core.BaseFragment; no registry serves
// it, and the tree holds only its BaseLogFragment and LayoutIdProvider, which this module compiles before and
// cannot extend): a support-library fragment that inflates getCreateViewLayoutId() (its views found by
// findViewById), then calls findView, initView, initListener and initData in that order (the chat page
// sets its views in findView and uses them in initView), and is the click listener of the views it is set on.
// The Xiaoneng unread-count hook (ifOpenXNReceiver / updateXN) is never called here, since no Xiaoneng
// service runs in this build.
package com.belvivan.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private View rootView;

    protected abstract String getLogTagName();

    public abstract int getCreateViewLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getCreateViewLayoutId(), container, false);
        rootView = view;
        findView(view, savedInstanceState);
        initView(view, savedInstanceState);
        initListener();
        initData();
        return view;
    }

    // a view of this fragment's layout, once it is inflated
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void initView(View rootView, Bundle savedInstanceState) {
    }

    public void findView(View view, Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    public boolean ifOpenXNReceiver() {
        return false;
    }

    public void updateXN(int number) {
    }
}
