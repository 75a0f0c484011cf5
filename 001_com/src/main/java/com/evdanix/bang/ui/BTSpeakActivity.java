/*
 * Hosts a pager fragment and a full-screen video view that the TSpeakExportHelper singleton
 * supplies, and clears that helper's data when the screen is destroyed. initDataAfterView does all
 * the setup. It swaps the pager into the content container, moves the video view into btsParent
 * and sets the helper's display flags and back-icon listener. When a request time is already
 * stored for the member's SKU id, it also refreshes the red-dot count. The back paths and
 * onDestroy remove btsParent's children so the helper-owned views are detached from this screen.
 */
package com.evdanix.bang.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdanix.bang.R;
import unnamed.ITSpeakView;
import com.evdanix.module_frame.wulivideo.NumResultEntity;
import com.evdanix.module_frame.wulivideo.TSpeakExportHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import unnamed.MemberInfoFacade;
import unnamed.TimeUtils;

public class BTSpeakActivity extends DActivity implements ITSpeakView {

    FrameLayout tpScreenVideoView = null;
    ConstraintLayout btsParent = null;

    @Override
    public void showStatusBar() {

    }

    @Override
    public void hidenStatusBar() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // initDataAfterView and the back listener use btsParent, so this lookup must have run
        // before them.
        btsParent = (ConstraintLayout) view.findViewById(R.id.bts_view);
    }


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_btspeak;
    }

    @Override
    public void initDataAfterView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.bts_content, TSpeakExportHelper.getInstance().getTSpeakViewPager());
        // Putting the replacement on the back stack lets a back press undo it before the activity
        // itself is finished.
        transaction.addToBackStack(null);
        transaction.commit();
        FrameLayout view = TSpeakExportHelper.getInstance().getFullScreenVideoView(getApplicationContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (view != null) {
            view.setLayoutParams(layoutParams);
            // addView throws for a view that already has a parent, so removing it from btsParent
            // first lets setup run again when the helper hands back a view that is already
            // attached here.
            btsParent.removeView(view);
            btsParent.addView(view);
        }

        //View外部是否展示搜索Icon
        TSpeakExportHelper.getInstance().isShowSearchIcon(false);
        //View外部是否展示返回Icon
        TSpeakExportHelper.getInstance().isShowBackIcon(true);
        //是否适配沉浸式状态栏
        TSpeakExportHelper.getInstance().isAdapterImmersion(false);
        //搜索外部是否需要加入跳商品功能
        TSpeakExportHelper.getInstance().needToGoods(false);
        //空耳老师红点是否需要及时刷新
        TSpeakExportHelper.getInstance().RealTimeRefresh(true);
        //设置回退按钮的监听
        TSpeakExportHelper.getInstance().onClickBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon empties btsParent before finishing, so the helper's video view
                // leaves this layout.
                if (null != btsParent) {
                    btsParent.removeAllViews();
                }
                BTSpeakActivity.this.finish();
            }
        });

        //上次请求时间不为0时刷新红点
        if (TSpeakExportHelper.getInstance().getLastRequestTime((int) MemberInfoFacade.getSkuId(getApplicationContext())) != 0) {
            TSpeakExportHelper.getInstance().refreshRedRot((int) MemberInfoFacade.getSkuId(getApplicationContext()),
                    TSpeakExportHelper.getInstance().getLastRequestTime((int) MemberInfoFacade.getSkuId(getApplicationContext())), new MVPModelCallbacks<NumResultEntity>() {
                        @Override
                        public void onException(BaseModel model) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onSuccess(NumResultEntity baseModel) {
                            // The time is stamped only on success. After a failed or errored
                            // refresh the old time stays, and the next launch refreshes again from
                            // it.
                            TSpeakExportHelper.getInstance().saveLastRequestTime((int) MemberInfoFacade.getSkuId(getApplicationContext()), TimeUtils.currentTimeMillis());
                            if (baseModel.getNum() != 0 && baseModel.getNum() <= 99) {
                                String.valueOf(baseModel.getNum());
                            }
                        }
                    });
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Video stops on every back press. When the video view is visible, its exit animation runs
        // instead of clearing the layout and finishing.
        TSpeakExportHelper.getInstance().stopTSVideo();
        if (tpScreenVideoView != null && tpScreenVideoView.getVisibility() == View.VISIBLE) {
            TSpeakExportHelper.getInstance().exitAnimate(tpScreenVideoView);
        } else {
            if (null != btsParent) {
                btsParent.removeAllViews();
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != btsParent) {
            btsParent.removeAllViews();
        }
        // Runs after the children are removed, so the helper's data is cleared only once its views
        // are detached.
        TSpeakExportHelper.getInstance().clearTSpeakData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // isFinishing tells a real exit apart from the activity only going to the background. The
        // video view is detached only on a real exit.
        if (isFinishing()) {
            if (tpScreenVideoView != null) {
                btsParent.removeView(tpScreenVideoView);
            }
        }
    }
}
