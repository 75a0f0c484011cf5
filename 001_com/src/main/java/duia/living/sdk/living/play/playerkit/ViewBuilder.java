/*
 * Holds references to the live room's views so the page fills them once through the setters and
 * later hands the same builder to other parts of the room. No setter checks its argument or the
 * view's state; each stores the reference as given. The getters return exactly what was last set,
 * which is null before the page sets it and again after clearViewBuilder. Callers that may run
 * after the room has closed must therefore check for null.
 */
package duia.living.sdk.living.play.playerkit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import duia.living.sdk.chat.widget.DuiaChatInputView;
import duia.living.sdk.core.base.BaseViewBuilder;
import duia.living.sdk.core.dialog.LivingRedPacketDialog;
import duia.living.sdk.core.view.control.living.LivingControlView;
import duia.living.sdk.core.view.control.living.LivingYHQView;
import duia.living.sdk.core.widget.LivingDancingNumberView;
import duia.living.sdk.core.widget.LivingFunctionLayout;
import duia.living.sdk.core.widget.LivingMainContainerView;
import duia.living.sdk.core.widget.LivingOtherAnimView;
import duia.living.sdk.core.widget.LivingSideViewPager;
import duia.living.sdk.core.widget.LivingSubContainerView;
import duia.living.sdk.core.widget.LvRootStateLayout;
import duia.living.sdk.core.widget.QuestionPostsView;
import duia.living.sdk.core.widget.stk.STKView;

/**
 * The live room's views (LivingActivity.initViewBuilder), handed to the player kits, the chat
 * presenter and the control view so they reach the containers, the chat input and the room's
 * widgets. clearViewBuilder lets the views go when the room closes.
 */
public class ViewBuilder extends BaseViewBuilder {

    /** 视频/文档 主容器 */
    private LivingMainContainerView containerMain;
    /**
     * A second main container, held apart from containerMain. It is stored by setViewMain and
     * nulled on clear, and has no getter in this class.
     */
    private LivingMainContainerView viewMain;
    /** 可拖动的小窗 */
    private LivingSubContainerView containerSub;
    /** 控制层 */
    private LivingControlView containerControl;
    /** 加载/无网/无课 状态 */
    private LvRootStateLayout mRoot;
    /**
     * Stored by its setter and nulled on clear; this class gives no getter for it.
     */
    private QuestionPostsView questionPostsView;
    /** 底部页面 */
    private LivingSideViewPager viewPager;
    /** 竖屏功能框（礼物、分享） */
    private LivingFunctionLayout livingPFunctionLayout;
    /**
     * The chat input that the chat presenter and the control view reach through the getter. It is
     * null until the page sets it and after the room closes.
     */
    private DuiaChatInputView view_chatinput;
    /**
     * These three are held and returned unchanged, like the others; the builder reads nothing from
     * them itself.
     */
    private ImageView iv_kou1;
    private ImageView iv_kou2;
    private LinearLayout lin_kou;
    /**
     * Stored as given and nulled in clearViewBuilder, like every field the clear method lists.
     */
    private View v_halfShadow;
    /** 在线人数（跳动的数字） */
    private LivingDancingNumberView tv_online_count;
    /** 在线人数 文字 */
    private TextView tv_online_count_tv;
    /** 福利课 */
    private TextView giftFunction;
    /**
     * Returned by getGiftCountView; a caller updating the count must not keep it past the room's
     * close, as the builder drops it then.
     */
    private TextView giftCountView;
    private LivingOtherAnimView otherAnimView;
    /** 随堂考 */
    private STKView stkView;
    /** The teacher's order notice (coupons, materials, courses left). */
    private LivingYHQView yhqView;
    /**
     * Package-visible and without a getter, so classes in this package read the field directly. It
     * is nulled together with the views in clearViewBuilder.
     */
    LivingRedPacketDialog livingRedPacketDialog;

    /**
     * Gives whatever was last stored, or null before the page's setup and after clearViewBuilder.
     */
    public LivingMainContainerView getContainerMain() {
        return containerMain;
    }

    /**
     * Replaces the stored reference; the view held before is neither detached nor told anything.
     */
    public void setContainerMain(LivingMainContainerView containerMain) {
        this.containerMain = containerMain;
    }

    public void setViewMain(LivingMainContainerView viewMain) {
        this.viewMain = viewMain;
    }

    public LivingSubContainerView getContainerSub() {
        return containerSub;
    }

    public void setContainerSub(LivingSubContainerView containerSub) {
        this.containerSub = containerSub;
    }

    public LivingControlView getContainerControl() {
        return containerControl;
    }

    public void setContainerControl(LivingControlView containerControl) {
        this.containerControl = containerControl;
    }

    public LvRootStateLayout getmRoot() {
        return mRoot;
    }

    public void setmRoot(LvRootStateLayout mRoot) {
        this.mRoot = mRoot;
    }

    public void setQuestionPostsView(QuestionPostsView questionPostsView) {
        this.questionPostsView = questionPostsView;
    }

    public LivingSideViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(LivingSideViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public LivingFunctionLayout getLivingPFunctionLayout() {
        return livingPFunctionLayout;
    }

    public void setLivingPFunctionLayout(LivingFunctionLayout livingPFunctionLayout) {
        this.livingPFunctionLayout = livingPFunctionLayout;
    }

    public DuiaChatInputView getView_chatinput() {
        return view_chatinput;
    }

    public void setView_chatinput(DuiaChatInputView view_chatinput) {
        this.view_chatinput = view_chatinput;
    }

    public ImageView getIv_kou1() {
        return iv_kou1;
    }

    public void setIv_kou1(ImageView iv_kou1) {
        this.iv_kou1 = iv_kou1;
    }

    public ImageView getIv_kou2() {
        return iv_kou2;
    }

    public void setIv_kou2(ImageView iv_kou2) {
        this.iv_kou2 = iv_kou2;
    }

    public LinearLayout getLin_kou() {
        return lin_kou;
    }

    public void setLin_kou(LinearLayout lin_kou) {
        this.lin_kou = lin_kou;
    }

    public View getV_halfShadow() {
        return v_halfShadow;
    }

    public void setV_halfShadow(View v_halfShadow) {
        this.v_halfShadow = v_halfShadow;
    }

    public LivingDancingNumberView getTv_online_count() {
        return tv_online_count;
    }

    public void setTv_online_count(LivingDancingNumberView tv_online_count) {
        this.tv_online_count = tv_online_count;
    }

    public TextView getTv_online_count_tv() {
        return tv_online_count_tv;
    }

    public void setTv_online_count_tv(TextView tv_online_count_tv) {
        this.tv_online_count_tv = tv_online_count_tv;
    }

    /**
     * Setter only: the stored view is reachable just from inside this class.
     */
    public void setGiftFunction(TextView giftFunction) {
        this.giftFunction = giftFunction;
    }

    public TextView getGiftCountView() {
        return giftCountView;
    }

    public void setGiftCountView(TextView giftCountView) {
        this.giftCountView = giftCountView;
    }

    public LivingOtherAnimView getOtherAnimView() {
        return otherAnimView;
    }

    public void setOtherAnimView(LivingOtherAnimView otherAnimView) {
        this.otherAnimView = otherAnimView;
    }

    public STKView getSTKView() {
        return stkView;
    }

    public void setSTKView(STKView stkView) {
        this.stkView = stkView;
    }

    /**
     * The order notice view is read through this getter by the room's coupon and order steps.
     */
    public LivingYHQView getYhqView() {
        return yhqView;
    }

    public void setYhqView(LivingYHQView yhqView) {
        this.yhqView = yhqView;
    }

    public void setLivingRedPacketDialog(LivingRedPacketDialog livingRedPacketDialog) {
        this.livingRedPacketDialog = livingRedPacketDialog;
    }

    /** Lets go of every view and the red packet dialog, so the closed room can be collected. */
    public void clearViewBuilder() {
        // Clearing only drops this builder's references; it does not remove, stop or dismiss the
        // views or the dialog, so whatever owns them must still end them.
        containerMain = null;
        viewMain = null;
        containerSub = null;
        containerControl = null;
        mRoot = null;
        questionPostsView = null;
        viewPager = null;
        livingPFunctionLayout = null;
        view_chatinput = null;
        iv_kou1 = null;
        iv_kou2 = null;
        lin_kou = null;
        v_halfShadow = null;
        tv_online_count = null;
        tv_online_count_tv = null;
        giftFunction = null;
        giftCountView = null;
        otherAnimView = null;
        stkView = null;
        // After this line any setter can fill a field again, so the builder can be reused if the
        // page sets its views once more.
        livingRedPacketDialog = null;
    }
}
