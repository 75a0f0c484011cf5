/*
 * Shows a pull-to-refresh sticky-header list of VideoList items supplied by a JinqiPresenter. It
 * switches between the list, a no-data image and a no-network image. onAttach creates the
 * presenter. onResume and zhiboUpdata call presenter.start, while a pull-down or onSkuChanged
 * calls refreshJinqi. The presenter answers through loadData, stopRefresh and the show/hide
 * methods. The view fields are assigned by the JinqiFragment_ subclass once the layout exists and
 * are null outside the view's lifetime, so most callbacks check them before touching views. The
 * ZhiboManager registration made in setupListeners is removed again in onDestroy.
 */
package com.evdanix.zhibo.zhibo.jinqi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdanix.zhibo.R;
import com.evdanix.zhibo.base.BaseFragment;
import com.evdanix.zhibo.bean.VideoList;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.xListView.XStickHeaderListView;

import unnamed.BaseZhiboView;
import unnamed.JinqiAdapter;
import unnamed.CommonUtils;
import unnamed.ZhiboManager;

public class JinqiFragment extends BaseFragment
        implements XStickHeaderListView.b ,ZhiboView ,BaseZhiboView{
    /**
     * Package-private so the binding subclass can assign them; null before the view is bound and
     * after it is destroyed.
     */
    XStickHeaderListView listView;
    ImageView noDataView;

    private View rootView;
    private JinqiAdapter adapter;
    private JinqiPresenter presenter;
    private Context context;
    private List<VideoList> videoList;
    ImageView badInternetView;

    /**
     * Returns the subclass because only it looks up the views and calls setupListeners; a bare
     * JinqiFragment would keep listView null.
     */
    public static JinqiFragment_ newInstance() {
        return new JinqiFragment_();
    }
    public boolean checkNetWork(){
        return CommonUtils.hasNetWorkConection(getActivity());
    }
    /**
     * Needs listView to be bound already, so it runs only after the view lookup; the ZhiboManager
     * registration here is paired with the unregister in onDestroy.
     */
    void setupListeners() {
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        ZhiboManager.registerZhiBoManager(this);
    }
    @Override
    public void fail(Throwable throwable) {
        // Only acts when both images are bound; a failure then shows the no-network image instead
        // of the no-data one.
        if(noDataView!=null&&badInternetView!=null){
            badInternetView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getMContext() {
        return context;
    }

    @Override
    public void hideBadInternet() {
        if(badInternetView == null) return;
        badInternetView.setVisibility(View.GONE);
    }

    @Override
    public void hideNoData() {
        if(noDataView == null) return;
        noDataView.setVisibility(View.GONE);
    }
    @Override
    public void loadData(List<VideoList> list) {
        if(listView==null){
            return;
        }
        // The list is passed through ZhiboManager.addPreOrder before display. The first call
        // creates and attaches the adapter, and later calls reuse that adapter through update so
        // the list keeps one adapter.
        videoList = ZhiboManager.addPreOrder(list);
        if (adapter==null){
            adapter = new JinqiAdapter(context,videoList);
            listView.setAdapter(adapter);
        }else {
            adapter.update(videoList);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the application context rather than the activity for the adapter and presenter.
        // The presenter is created only if none exists, so an earlier setPresenter or a re-attach
        // keeps the current one.
        this.context = context.getApplicationContext();
        if (presenter==null){
            presenter = new JinqiPresenterImpl(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied; the
        // subclass keeps this root for its id lookups.
        rootView = inflater.inflate(R.layout.fragment_jinqi,null);
        return rootView;
    }
    @Override
    public void onDestroy() {
        // Assumes onAttach has run, since presenter is used without a null check.
        presenter.close();
        ZhiboManager.unregisterZhiBoManager(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onRefresh() {
        if(presenter==null) return;
        presenter.refreshJinqi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts the presenter, so data reloads whenever the screen returns.
        presenter.start();
    }

    @Override
    public void onSkuChanged(int targetSku) {
        // targetSku is ignored; any change triggers a full refresh.
        presenter.refreshJinqi();
    }

    @Override
    public void removeAll() {
        if(adapter!=null){
            adapter.removeAll();
        }
    }

    @Override
    public void showBadInternet() {
        if(noDataView!=null&&badInternetView!=null){
            noDataView.setVisibility(View.GONE);
            badInternetView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void showNoData() {
        if(badInternetView!=null&&noDataView!=null){
            badInternetView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopRefresh() {
        if(listView==null){
            return;
        }
        listView.stopRefresh();
    }

    @Override
    public void zhiboUpdata() {
        // Same action as onResume.
        presenter.start();
    }

    @Override
    public void setPresenter(JinqiPresenter presenter) {
        this.presenter=presenter;
    }

    /**
     * VIP state and the progress-dialog requests below have no effect on this screen.
     */
    @Override
    public void onVipStateChanged(boolean isVip) {
    }

    @Override
    public void showProgressDialog_SSX(String msg) {
    }

    @Override
    public void dismissProgressDialog_SSX() {
    }
    @Override
    public LifecycleProvider getLifecycleProvider() {
        // The fragment itself serves as the LifecycleProvider handed to the presenter.
        return this;
    }
}
