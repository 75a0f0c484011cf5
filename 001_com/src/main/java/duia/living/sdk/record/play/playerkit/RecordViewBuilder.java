package duia.living.sdk.record.play.playerkit;

import android.view.View;

import duia.living.sdk.chat.widget.DuiaChatMessageView;
import duia.living.sdk.core.base.BaseViewBuilder;
import duia.living.sdk.core.view.control.bottommenu.BottomMenuControl;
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

/**
 * The replay page's views that its kit, control bar and bottom menu reach (as the live room's
 * ViewBuilder holds its own): the page's state root, the main container (document or video) and
 * the small window, the control bar, the outline, the chat list with its new-message hint, the
 * side pager, the quiz and its button, the watcher count, the portrait function layout the side
 * panels open in, and the bottom menu with its guide bubbles.
 */
public class RecordViewBuilder extends BaseViewBuilder {

    private LvRootStateLayout root;
    private RecordMainContainerView record_topContainl;
    private LivingSubContainerView record_secondaryContain;
    private RecordControlView controlView;
    private RecordDGView dGView;
    private DuiaChatMessageView duiaChatMessageView;
    private LivingOtherAnimView otherAnimView;
    private LivingSideViewPager recordSideViewPager;
    private View tv_stk_view;
    private STKViewVod vod_stk_rl;
    /** The watcher count the replay dances to when it first plays. */
    public LivingDancingNumberView tv_online_count;
    private LivingFunctionLayout recordPFunctionLayout;
    private BottomMenuControl vodBottomMenu;

    public LvRootStateLayout getRoot() {
        return root;
    }

    public void setRoot(LvRootStateLayout root) {
        this.root = root;
    }

    public RecordMainContainerView getRecord_topContainl() {
        return record_topContainl;
    }

    public void setRecord_topContainl(RecordMainContainerView record_topContainl) {
        this.record_topContainl = record_topContainl;
    }

    public LivingSubContainerView getRecord_secondaryContain() {
        return record_secondaryContain;
    }

    public void setRecord_secondaryContain(LivingSubContainerView record_secondaryContain) {
        this.record_secondaryContain = record_secondaryContain;
    }

    public RecordControlView getControlView() {
        return controlView;
    }

    /** The control bar over the containers (the same view as getControlView). */
    public RecordControlView getRecordContainerControl() {
        return controlView;
    }

    public void setControlView(RecordControlView controlView) {
        this.controlView = controlView;
    }

    public RecordDGView getDGView() {
        return dGView;
    }

    public void setDGView(RecordDGView dGView) {
        this.dGView = dGView;
    }

    public DuiaChatMessageView getDuiaChatMessageView() {
        return duiaChatMessageView;
    }

    public void setDuiaChatMessageView(DuiaChatMessageView duiaChatMessageView) {
        this.duiaChatMessageView = duiaChatMessageView;
    }

    public LivingOtherAnimView getOtherAnimView() {
        return otherAnimView;
    }

    public void setOtherAnimView(LivingOtherAnimView otherAnimView) {
        this.otherAnimView = otherAnimView;
    }

    public LivingSideViewPager getRecordSideViewPager() {
        return recordSideViewPager;
    }

    public void setRecordSideViewPager(LivingSideViewPager recordSideViewPager) {
        this.recordSideViewPager = recordSideViewPager;
    }

    public View getTv_stk_view() {
        return tv_stk_view;
    }

    public void setTv_stk_view(View tv_stk_view) {
        this.tv_stk_view = tv_stk_view;
    }

    public STKViewVod getVod_stk_rl() {
        return vod_stk_rl;
    }

    public void setVod_stk_rl(STKViewVod vod_stk_rl) {
        this.vod_stk_rl = vod_stk_rl;
    }

    public LivingFunctionLayout getRecordPFunctionLayout() {
        return recordPFunctionLayout;
    }

    public void setRecordPFunctionLayout(LivingFunctionLayout recordPFunctionLayout) {
        this.recordPFunctionLayout = recordPFunctionLayout;
    }

    public BottomMenuControl getVodBottomMenu() {
        return vodBottomMenu;
    }

    public void setVodBottomMenu(BottomMenuControl vodBottomMenu) {
        this.vodBottomMenu = vodBottomMenu;
    }
}
