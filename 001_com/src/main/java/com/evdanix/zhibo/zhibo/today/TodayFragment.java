/*
 * Lists today's VideoList entries in a pull-to-refresh sticky-header list driven by a
 * TodayPresenter. Tapped entries open as live or recorded video through the host activity. The
 * presenter delivers data to refreshToday, which reorders it with ZhiboManager and feeds a
 * TodayAdapter. Taps reach handleItemClick, which debounces them and dispatches on the item's
 * state. View fields are assigned by the TodayFragment_ subclass and are null outside the view's
 * lifetime. The presenter is created in onAttach, started in onResume and closed in onDestroy, and
 * a progress dialog can be shown or dismissed on the presenter's request.
 */
package com.evdanix.zhibo.zhibo.today;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.zhibo.R;
import com.evdanix.zhibo.base.BaseFragment;
import com.evdanix.zhibo.bean.VideoList;
import com.evdanix.zhibo.zhibo.ZhiboFragment;
import com.evdanix.zhibo.zhiboadapter.itemview.TodayItemView;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

import se.emilsjolander.stickylistheaders.xListView.XStickHeaderListView;

import unnamed.BaseZhiboView;
import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.TodayAdapter;
import unnamed.ZhiboManager;

public class TodayFragment extends BaseFragment implements XStickHeaderListView.b, TodayNavigator,
        TodayItemView.OnStateClickListener,BaseZhiboView{
    XStickHeaderListView listView;
    ImageView noDataView;
    private View rootView;
    private TodayAdapter adapter;
    private ProgressDialog progressDialog;
    ImageView badInternetView;
    private TodayPresenter presenter;
    private List<VideoList> videoList;

    //上次点击时间
    private long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between two accepted item taps.
     */
    private long clickInterval = 1000;//防止快速点击间隔
    private Context context;

    public static TodayFragment_ newInstance() {
        return new TodayFragment_();
    }

    void setupListeners() {
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        ZhiboManager.registerZhiBoManager(this);

    }
    /**
     * lastClickTime changes only on accepted taps. For example, with taps at 5000, 5600 and 6000
     * ms, the first is accepted, 5600 is dropped (600 < 1000) and 6000 is accepted (1000 >= 1000
     * measured from 5000). The timestamp is updated before the index check, so a tap on position 0
     * also starts the interval.
     */
    void handleItemClick(int index){
        long currentTime = System.currentTimeMillis();
        if(lastClickTime == 0){
            lastClickTime = currentTime;
        }else if(currentTime - lastClickTime >= clickInterval){
            lastClickTime = currentTime;
        }else{
            return;
        }
        // Position 0 carries no entry, and position n maps to videoList entry n-1; videoList is
        // null until refreshToday has run.
        if (index==0)return;
        VideoList totalVideoItemListBean = videoList.get(index-1);
        // State 1 opens the live room, 0 or 3 only shows a "starting later" toast and 2 opens the
        // recording; any other state does nothing.
        if (totalVideoItemListBean.getStates()==1){
            gotoLiving(context,totalVideoItemListBean);
        }else if (totalVideoItemListBean.getStates()==0||totalVideoItemListBean.getStates()==3){
            ToastUtils.showToast(context,"稍后直播",0);
        }else if (totalVideoItemListBean.getStates()==2){
            gotoRecord(totalVideoItemListBean);
        }
    }
    void onRetryClick(View v) {
        // Only with a connection does it hide the no-network image, show the list again and
        // refresh; otherwise it just shows the no-network toast.
        if (CommonUtils.hasNetWorkConection(context)){
            badInternetView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            presenter.refreshToday();
        }else ToastUtils.showToast(context,getResources().getString(R.string.ssx_no_net),0);
    }
    public boolean checkNetWork(){
        return CommonUtils.hasNetWorkConection(context);
    }
    public void dismissProgressDialog_SSX() {
        // dismiss is guarded for IllegalArgumentException so a dialog whose window is already gone
        // does not crash; the field is cleared in either case.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }
    @Override
    public Context getMContext() {
        return context;
    }

    @Override
    public void gotoLiving(Context context,VideoList totalVideoListBean) {
        // A null entry shows a toast. Otherwise the jump is delegated to the activity, and only if
        // it implements ZhiboFragment.LivingJumpListener; otherwise nothing happens.
        if (totalVideoListBean != null){
            if (getActivity() instanceof ZhiboFragment.LivingJumpListener) {
                ((ZhiboFragment.LivingJumpListener) getActivity()).jumpLiving(totalVideoListBean);
            }
        } else {
            ToastUtils.showToast(context, "教室暂时无法进入!", 0);
        }

    }

    @Override
    public void gotoRecord(VideoList totalVideoListBean) {
        // Only an activity implementing ZhiboFragment.RecordJumpListener receives the jump.
        if (getActivity() instanceof ZhiboFragment.RecordJumpListener) {
            ((ZhiboFragment.RecordJumpListener) getActivity()).jumpRecord(totalVideoListBean);
            Log.e("TodayFragment","gotoRecord");

        }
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is created only when none exists, so one supplied through setPresenter is
        // kept.
        this.context = context.getApplicationContext();
        if (presenter==null){
            presenter = new TodayPresenterImpl(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the subclass keeps this root for its id lookups.
        rootView = inflater.inflate(R.layout.fragment_today,null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Uses presenter unchecked, so onAttach must have run.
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
        presenter.refreshToday();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }
    @Override
    public void onSkuChanged(int targetSku) {
        // targetSku is ignored; any change reloads the whole list.
        presenter.refreshToday();
    }

    @Override
    public void onStateClick(int position) {
        // Shows the tapped state position as a toast.
        ToastUtils.showToast(getActivity(),position+"",0);
    }

    @Override
    public void refreshToday(List<VideoList> livingModels) {
        if(listView==null){
            return;
        }
        if(livingModels!=null){
            int size = livingModels.size();
        }

        // The list is pre-ordered and then sorted by ZhiboManager. The adapter is created once
        // with this fragment as its state-click listener, and later loads go through update.
        videoList = ZhiboManager.addPreOrder(livingModels);
        videoList = (ZhiboManager.sortAll(videoList));
        if (adapter==null){
            adapter = new TodayAdapter(context, videoList, this);
            adapter.setOnStateClickListener(this);
            listView.setAdapter(adapter);
        }else {
            adapter.update(videoList);
        }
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
        // Nothing changes unless both images are bound.
        if(badInternetView==null||noDataView==null){
            return;
        }
        noDataView.setVisibility(View.VISIBLE);
        badInternetView.setVisibility(View.GONE);
    }
    @Override
    public void showProgressDialog_SSX(String msg) {
        // Consumes HOME and SEARCH key events inside the dialog; BACK still cancels it because it
        // is cancelable.
        DialogInterface.OnKeyListener ll = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        };
        // Any dialog already showing is dismissed first, so at most one is open.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // No dialog is built without an activity, since ProgressDialog needs an activity window.
        if (getActivity() == null) {
            return;
        }
        progressDialog = new ProgressDialog(getActivity(), R.style.MyDialog1);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setOnKeyListener(ll);
        progressDialog.setCancelable(true);
        // Content is replaced after show with a custom loading layout. A null or empty msg falls
        // back to the default "加载中..." text.
        progressDialog.show();
        View loadView = View.inflate(context, R.layout.dialog_loading_process, null);
        progressDialog.setContentView(loadView);
        if (msg != null && !msg.equals("")) {
            ((TextView) loadView.findViewById(R.id.tv_show)).setText(msg);
        } else {
            ((TextView) loadView.findViewById(R.id.tv_show)).setText("加载中...");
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
    public void setPresenter(TodayPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onVipStateChanged(boolean isVip) {

    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        // The fragment itself serves as the LifecycleProvider handed to the presenter.
        return this;
    }
}
