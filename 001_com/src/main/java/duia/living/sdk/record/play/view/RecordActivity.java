package duia.living.sdk.record.play.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import duia.living.sdk.R;
import duia.living.sdk.chat.adapter.DuiaImgPagerAdapter;
import duia.living.sdk.chat.widget.DuiaChatMessageView;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.floatwindow.record.RecordCCKitControl;
import duia.living.sdk.core.view.control.bottommenu.BottomMenuControl;
import duia.living.sdk.core.view.control.danmu.DanmuControl;
import duia.living.sdk.core.view.control.record.RecordControlView;
import duia.living.sdk.core.widget.LivingDancingNumberView;
import duia.living.sdk.core.widget.LivingFunctionLayout;
import duia.living.sdk.core.widget.LivingOtherAnimView;
import duia.living.sdk.core.widget.LivingSideViewPager;
import duia.living.sdk.core.widget.LivingSubContainerView;
import duia.living.sdk.core.widget.LvRootStateLayout;
import duia.living.sdk.core.widget.RecordMainContainerView;
import duia.living.sdk.core.widget.stk.STKViewVod;
import duia.living.sdk.record.dg.widget.RecordDGView;
import duia.living.sdk.record.play.chain.interceptor.RecordACEQBankInterceptor;
import duia.living.sdk.record.play.playerkit.DuiaRecordKitProxy;
import duia.living.sdk.record.play.playerkit.RecordDataBuilder;
import duia.living.sdk.record.play.playerkit.RecordViewBuilder;

/**
 * The replay page that LivingVodHelper (a replay to play), the replay float window (a tap brings
 * the replay back) and the notification open. It lays out the replay's views (the main container
 * and the small window with the control bar over them, the outline and the chat list in the side
 * pager, the quiz, the watcher count) in its RecordViewBuilder and hands them to the replay kit
 * its DuiaRecordKitProxy picks for the platform, which logs in and plays, and runs the replay's
 * quiz step; the page passes its life on to the kit. While it is open the float-window control holds it, so that closing the replay
 * (RecordCCKitControl.finishRecordActivity, the live tips that open a live room over it) finishes
 * it.
 */
public class RecordActivity extends DActivity {

    private RecordViewBuilder viewBuilder;
    private final RecordDataBuilder dataBuilder = new RecordDataBuilder();
    private DuiaRecordKitProxy kitProxy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecordCCKitControl.INSTANCE.setRecordActivity(this);
        kitProxy.startPlay();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.lv_activity_record;
    }

    @Override
    public void findView(View view, Bundle state) {
        viewBuilder = new RecordViewBuilder();
        viewBuilder.setRoot((LvRootStateLayout) view.findViewById(R.id.record_state_root));
        viewBuilder.setRecord_topContainl((RecordMainContainerView) view.findViewById(R.id.record_container_main));
        viewBuilder.setRecord_secondaryContain((LivingSubContainerView) view.findViewById(R.id.record_container_sub));
        viewBuilder.setControlView((RecordControlView) view.findViewById(R.id.record_container_control));
        viewBuilder.setRecordSideViewPager((LivingSideViewPager) view.findViewById(R.id.record_side_viewpager));
        viewBuilder.setTv_stk_view(view.findViewById(R.id.record_tv_stk));
        viewBuilder.setVod_stk_rl((STKViewVod) view.findViewById(R.id.record_stk_rl));
        viewBuilder.tv_online_count = (LivingDancingNumberView) view.findViewById(R.id.record_online_count);
        viewBuilder.setRecordPFunctionLayout((LivingFunctionLayout) view.findViewById(R.id.record_p_function_layout));
        viewBuilder.getControlView().setViewBuilder(viewBuilder);
    }

    @Override
    public void initView(View view, Bundle state) {
        // The side pager: the outline (page 0) and the chat list (page 1, shown first).
        RecordDGView dgView = new RecordDGView(this);
        dgView.setViewBuilder(viewBuilder);
        viewBuilder.setDGView(dgView);
        View chatPage = LayoutInflater.from(this).inflate(R.layout.lv_record_chat_message_list, null);
        DuiaChatMessageView chatMessageView = (DuiaChatMessageView) chatPage.findViewById(R.id.view_chatmessage);
        chatMessageView.getViewManager().init(new DanmuControl(this, getWindowManager()));
        viewBuilder.setDuiaChatMessageView(chatMessageView);
        viewBuilder.setOtherAnimView((LivingOtherAnimView) chatPage.findViewById(R.id.record_other_anim_view));
        viewBuilder.setVodBottomMenu((BottomMenuControl) chatPage.findViewById(R.id.view_bottomMenu));
        List<View> pages = new ArrayList<>();
        pages.add(dgView);
        pages.add(chatPage);
        viewBuilder.getRecordSideViewPager().setAdapter(new DuiaImgPagerAdapter(pages));
        viewBuilder.getRecordSideViewPager().setCurrentItem(1);
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void initDataAfterView() {
        kitProxy = new DuiaRecordKitProxy();
        kitProxy.init();
        kitProxy.bind(viewBuilder, dataBuilder);
        // The replay's data step: its quiz (the paper, its questions, and whether the quiz button
        // shows for this kind of class).
        new RecordACEQBankInterceptor(viewBuilder).intercept(null, null);
    }

    @Override
    public void initListener() {
        viewBuilder.getRoot().setCloseRootViewListener(new LvRootStateLayout.ICloseRootViewListener() {
            @Override
            public void closeRootViewListener() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        kitProxy.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        kitProxy.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        kitProxy.onStop();
    }

    @Override
    protected void onDestroy() {
        kitProxy.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        kitProxy.onConfigurationChanged();
    }
}
