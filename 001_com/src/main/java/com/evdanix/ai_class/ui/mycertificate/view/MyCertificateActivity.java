/*
 * Shows the certificates returned by CertificatePresenter in a vertical list and lets each one be
 * shared. The presenter is created in initDataBeforeView, before initDataAfterView issues the
 * first request. It calls back into the CertificateView methods here: showWait and hideWait switch
 * the ProgressFrameLayout, resetCertificate fills or refreshes the adapter, and nullData or
 * noNetData switch to the empty or other states. A tap on a row's v_click view arrives in
 * OnItemClick with type 1 and opens the share sheet built by showZhengShuContent.
 */
package com.evdanix.ai_class.ui.mycertificate.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.ui.mycertificate.adapter.MyCertificateAdapter;
import com.evdanix.ai_class.ui.mycertificate.bean.CertificateEntity;
import com.evdanix.ai_class.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.library.share.selfshare.SelfPlatform;
import com.evdanix.library.share.selfshare.SelfShareBuilder;
import com.evdanix.library.share.selfshare.SelfShareContentCustomizeCallback;
import com.evdanix.library.share.selfshare.SelfShareItem;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CertificatePresenter;
import unnamed.CertificateView;
import unnamed.PicUrlHelper2;
import unnamed.UserInfoHelper;

public class MyCertificateActivity extends DActivity implements CertificateView, OnItemClickListener {
    private ProgressFrameLayout stateLayout;
    private TitleView titleView;
    private RecyclerView recyclerView;
    private MyCertificateAdapter adapter;
    private CertificatePresenter presenter;


    @Override
    public void onClick(View v) {

    }

    @Override
    public void RequestInterfaceAgain() {
        // Retry hook: it reissues the same request made on first display, so the result flows
        // through resetCertificate again.
        presenter.getMyCertificate();
    }


    @Override
    public void findView(View inflate, Bundle savedInstanceState) {
        titleView = FBIA(R.id.title_view);
        stateLayout = FBIA(R.id.state_layout);
        recyclerView = FBIA(R.id.rv_myclass_certificate);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_banji_mycertificate;
    }

    @Override
    public void hideWait() {
        stateLayout.showContent();
    }

    @Override
    public void initDataAfterView() {
        presenter.getMyCertificate();
    }

    @Override
    public void initDataBeforeView() {
        // This must run before initDataAfterView, which calls getMyCertificate on this presenter.
        presenter = new CertificatePresenter(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.tc_v3_0_title_back_img_black,
                new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setMiddleTv(getString(R.string.ai_class_my_zhengshu), 18, R.color.cl_333333);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void noNetData() {
        hideWait();
        // hideWait shows the content first, then code 3 goes to DActivity's handling, because the
        // override below intercepts only code 2.
        setLoadingLayoutState(3);
    }

    @Override
    public void nullData() {
        // Shows the same empty placeholder that setLoadingLayoutState uses for code 2.
        stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无证书", "", null);
    }

    @Override
    public void resetCertificate(List<CertificateEntity> certificateEntities) {
        // The first result creates the adapter around the passed list. Later results are copied
        // into the adapter's own list and every row is redrawn. For example, a reply of 3 entries
        // after an earlier 5 leaves exactly 3 rows.
        if (adapter == null) {
            adapter = new MyCertificateAdapter(this, R.layout.ai_item_banji_mycertificate, certificateEntities, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.getDatas().clear();
            adapter.getDatas().addAll(certificateEntities);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void setLoadingLayoutState(int loadingLayout) {
        // Code 2 gets the certificate empty view with its own icon and text; every other code
        // keeps the base behaviour.
        if (loadingLayout == 2) {
            stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无证书", "", null);
        } else {
            super.setLoadingLayoutState(loadingLayout);
        }
    }

    @Override
    public void showWait() {
        stateLayout.showLoading();
    }

    /***
     * 公共分享方法
     */
    public static void showZhengShuContent(Context context, final String content, String url) {

        // Exactly these four platforms are offered, each keyed by its ShareSDK platform NAME so
        // the callback below can match on it.
        List<SelfShareItem> plList = new ArrayList<>();
        plList.add(new SelfShareItem("微信好友", SelfPlatform.SELFPLATFORM_WX_ICON, Wechat.NAME, null));
        plList.add(new SelfShareItem("朋友圈", SelfPlatform.SELFPLATFORM_WXMENT_ICON, WechatMoments.NAME, null));
        plList.add(new SelfShareItem("微博", SelfPlatform.SELFPLATFORM_SINAWEIBO_ICON, SinaWeibo.NAME, null));
        plList.add(new SelfShareItem("QQ", SelfPlatform.SELFPLATFORM_QQ_ICON, QQ.NAME, null));
        // The resolved URL serves as both the shared link and the share image.
        String urlH5 = PicUrlHelper2.getPicUrl(url);
        ShareSdkUtil.showShare(context, new SelfShareBuilder()
                .buildContentText(content)
                .buildTitle("证书分享")
                .buildShareUrl(urlH5)
                .buildShareImageUrl(urlH5)
                .buildSharePlatformsList(plList)
                .buildShareIcLauncherResId(R.drawable.tc_ic_launcher)
                .buildShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // Runs each time the share callback fires, before the per-platform tweak,
                        // calling ReuseCoreApi.completeTasks with the current user id.
                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId(), 4, -1);
                        // For WeChat Moments the certificate title replaces both the title and the
                        // text, so the fixed share title set above is not used there.
                        if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                            paramsToShare.setTitle(content);
                            paramsToShare.setText(content);
                        }
                    }
                }));
    }

    @Override
    public void OnItemClick(int position, Object object, int type) {
        // Only a type 1 click shares; type 0 taps on the whole row fall through and do nothing.
        if (type == 1) {
            CertificateEntity item = (CertificateEntity) object;
            showZhengShuContent(MyCertificateActivity.this, item.getTitle(), item.getUrl());
        }
    }
}
