package duia.living.sdk.record.play.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import duia.living.sdk.R;
import duia.living.sdk.chat.adapter.DuiaImgPagerAdapter;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.floatwindow.record.RecordCCKitControl;
import duia.living.sdk.core.view.control.living.LivingQuestionCloseCallBack;
import duia.living.sdk.core.view.control.living.RecordPageTransmitClickCallback;
import duia.living.sdk.core.view.control.record.RecordControlView;
import duia.living.sdk.core.widget.LivingDancingNumberView;
import duia.living.sdk.core.widget.LivingFunctionLayout;
import duia.living.sdk.core.widget.LivingSideViewPager;
import duia.living.sdk.core.widget.LivingSubContainerView;
import duia.living.sdk.core.widget.LvRootStateLayout;
import duia.living.sdk.core.widget.QuestionPostsView;
import duia.living.sdk.core.widget.RecordMainContainerView;
import duia.living.sdk.core.widget.stk.STKViewVod;
import duia.living.sdk.record.chat.view.RecordChatFragment;
import duia.living.sdk.record.dg.widget.RecordDGView;
import duia.living.sdk.record.play.playerkit.DuiaRecordKitProxy;
import duia.living.sdk.record.play.playerkit.RecordDataBuilder;
import duia.living.sdk.record.play.playerkit.RecordViewBuilder;

/**
 * The replay page that LivingVodHelper (a replay to play), the replay float window (a tap brings
 * the replay back) and the notification open. It lays out the replay's views (the main container
 * and the small window with the control bar over them, the outline and the chat list in the side
 * pager, the quiz, the watcher count) in its RecordViewBuilder and hands them to the replay kit
 * its DuiaRecordKitProxy picks for the platform, which logs in and plays; the page passes its
 * life on to the kit. The side pager's chat page is the replay's chat (RecordChatFragment: the
 * chat list, its bottom menu, and the replay's quiz step through its presenter), whose view the
 * fragment manager makes when the page starts, so the kit is bound and plays from then on. While it is open the float-window control holds it, so that closing the replay
 * (RecordCCKitControl.finishRecordActivity, the live tips that open a live room over it) finishes
 * it.
 */
public class RecordActivity extends DActivity {

    private RecordViewBuilder viewBuilder;
    private final RecordDataBuilder dataBuilder = new RecordDataBuilder();
    private DuiaRecordKitProxy kitProxy;
    private RecordChatFragment chatFragment;
    private final List<View> sidePages = new ArrayList<>();
    private boolean kitBound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecordCCKitControl.INSTANCE.setRecordActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!kitBound && chatFragment.getView() != null) {
            kitBound = true;
            sidePages.add(chatFragment.getView());
            viewBuilder.getRecordSideViewPager().getAdapter().notifyDataSetChanged();
            viewBuilder.getRecordSideViewPager().setCurrentItem(1);
            kitProxy.bind(viewBuilder, dataBuilder);
            kitProxy.startPlay();
        }
    }

    /** The chat's after-class questions: the Q&A board over the replay, as the live room shows it. */
    private final RecordPageTransmitClickCallback pageCallBack = new RecordPageTransmitClickCallback() {
        @Override
        public void ClickQuestion() {
            final ViewGroup root = (ViewGroup) findViewById(R.id.record_root);
            final QuestionPostsView postsView = new QuestionPostsView(RecordActivity.this);
            root.addView(postsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            postsView.closeView(new LivingQuestionCloseCallBack() {
                @Override
                public void QuestionPostsClose() {
                    root.removeView(postsView);
                }
            });
        }
    };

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
        // the control view's back (its own and its loading, failure and end layers') leaves the replay
        viewBuilder.getControlView().setBackActionCallBack(this::finish);
    }

    @Override
    public void initView(View view, Bundle state) {
        // The side pager: the outline (page 0) and the chat (page 1, shown first, once the chat
        // fragment's view is made).
        RecordDGView dgView = new RecordDGView(this);
        dgView.setViewBuilder(viewBuilder);
        viewBuilder.setDGView(dgView);
        sidePages.add(dgView);
        viewBuilder.getRecordSideViewPager().setAdapter(new DuiaImgPagerAdapter(sidePages));
        chatFragment = RecordChatFragment.newInstance(viewBuilder, dataBuilder, pageCallBack);
        getSupportFragmentManager().beginTransaction().add(chatFragment, "record_chat").commitNow();
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void initDataAfterView() {
        kitProxy = new DuiaRecordKitProxy();
        kitProxy.init();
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
