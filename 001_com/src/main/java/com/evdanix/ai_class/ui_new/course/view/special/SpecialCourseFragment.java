/*
 * Builds the top area of a special-course screen and routes taps on it to dialogs or other
 * screens. The area holds a horizontally scrolling row of entry items and a share-to-unlock panel.
 * Data arrives asynchronously through ClassCoursePresenter, which reports back through the
 * ClassDetailView methods here. initDataAfterView requests mock-exam and short class info;
 * setClassDateInfo stores that info, configures the share lock and then requests the privilege
 * parameters, and setExclusivePrivilege uses their result to decide whether the privilege item
 * shows and which bind dialog opens. Items are found later by their text tag, so the tag strings
 * in initSpecialTopLayout, setExclusivePrivilegeState, setMockVisibility and onClick must match,
 * and the proUpRefresh flag set by dialog callbacks makes onResume fetch the privilege parameters
 * again.
 */
package com.evdanix.ai_class.ui_new.course.view.special;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.dialog.ClassExpireDateDialog;
import com.evdanix.ai_class.dialog.ShareLockDialog;
import com.evdanix.ai_class.dialog.SpecialClassBindWeChatDialog;
import com.evdanix.ai_class.dialog.SpecialClassBoundWeChatDialog;
import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.ai_class.entity.ProUpParamBean;
import com.evdanix.ai_class.entity.ShareLockEntity;
import com.evdanix.ai_class.entity.UserReceiveTokenEntity;
import com.evdanix.ai_class.event.HandleDownShowEvent;
import com.evdanix.ai_class.event.ShareSaleLockEvent;
import com.evdanix.ai_class.event.ShareSaleLockViewEvent;
import com.evdanix.ai_class.hepler.SharePreHelper;
import com.evdanix.ai_class.hepler.UrlHostHelper;
import com.evdanix.ai_class.ui.textdown.ui.TextbookActivity;
import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseFragment;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.github.florent37.expectanim.ExpectAnim;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.AnimFactory;
import unnamed.ClassCoursePresenter;
import unnamed.ClassDetailView;
import unnamed.CommonUtils2;
import unnamed.SpecialCourseView;
import unnamed.DateTimeUtils;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.PicUrlHelper2;
import unnamed.StatisticsHelper;
import unnamed.SuccessCallback;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

public class SpecialCourseFragment extends ClassBaseFragment implements ClassDetailView {
    /**
     * 顶部view
     */
    private View topView;
    /**
     * 顶部工具布局
     */
    private LinearLayout topScrollLayout;
    /**
     * 横向滚动布局
     */
    HorizontalScrollView topScrollView;
    /**
     * 特殊课程交互
     */
    private SpecialCourseView specialInteraction;
    /**
     * 核心交互类
     */
    protected ClassCoursePresenter presenter;
    /**
     * 分享解锁布局
     */
    private View shareLockView;
    /**
     * 课程短信息
     */
    ClassShortInfo classShortInfo;
    /**
     * 分享解锁信息
     */
    UserReceiveTokenEntity shareLockEntity;
    /**
     * 专属特权
     */
    ProUpParamBean proUpParam;
    /**
     * 绑定微信弹框
     */
    SpecialClassBindWeChatDialog bindWeChatDialog;
    /**
     * 模考入口是否显示
     */
    boolean mockVisible = false;
    /**
     * 是否刷新专属特权
     */
    private boolean proUpRefresh =false;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SpecialCourseView. Attaching to any other activity fails fast
        // here.
        if (activity instanceof SpecialCourseView)
            specialInteraction = (SpecialCourseView) activity;
        else
            throw new IllegalArgumentException("activity must implements specialInteraction");
    }

    /**
     * Runs on the main thread when a ShareSaleLockEvent is posted. The share-lock dialog opens
     * only once setShareLockInfo has stored the token entity, so an event that arrives before then
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareSaleLock(ShareSaleLockEvent event) {
        if (event != null) {
            if(shareLockEntity != null){
                ShareLockDialog.getInstance().setClickListen(activity,classBean.getSkuId(), PicUrlHelper2.getPicUrl(classBean.getClassTypeCoverAppUrl()),shareLockEntity.getPrice(),shareLockEntity.getShareToken(),shareLockEntity.getComId()+"").show(getFragmentManager(),null);
            }
        }
    }
    @Override
    protected int getCourseType() {
        return 1;
    }
    /**
     * Makes the two side views visible so the alpha fade built in scrollPercent has something to
     * act on; it is called at the end of initSpecialTopLayout.
     */
    private void initExpectAnim() {
            specialLeftView.setVisibility(View.VISIBLE);
            specialRightView.setVisibility(View.VISIBLE);
    }
    /**
     * The presenter is created before the view exists, because initDataAfterView and every later
     * callback use it without a null check.
     */
    @Override
    public void initDataBeforeView() {
        super.initDataBeforeView();
        presenter = new ClassCoursePresenter(this);
    }

     @Override
    public void initDataAfterView() {
        super.initDataAfterView();
        // The mock-exam item is hidden in initSpecialTopLayout and stays hidden until
        // setMockVisibility is called with true.
        presenter.getMockList(classBean.getClassId(), classBean.getSkuId(), UserInfoHelper.getUserId());//获取模考信息
        getClassShortInfo();
    }
    /**
     * 获取课程信息
     */
    @Override
    public void getClassShortInfo() {
        presenter.getClassShortInfo((int) UserInfoHelper.getUserId(), UserInfoHelper.getStudentId(),classBean);//获取课程短信息
    }


    @Override
    protected int getAppBarHeight() {
        return CommonUtils2.dip2px(100);
    }

    @Override
    protected void applyScrollPercent(float percent) {
    }

    @Override
    protected View getTopView() {
        // Inflated without a parent, so the XML layout params of the root are not applied; the
        // caller decides where the returned view goes.
        View view = LayoutInflater.from(activity).inflate(R.layout.ai_special_course_layout, null);
        initSpecialTopLayout(view);
        return view;
    }

    /**
     * 头部数据
     */
   private class TopItem {
        private  int imageId;
        private  String str;
        public  TopItem(String str,int imageId) {
            this.imageId = imageId;
            this.str = str;
        }
        public int getImageId() {
            return imageId;
        }
        public void setImageId(int imageId) {
            this.imageId = imageId;
        }
        public String getStr() {
            // Returns an empty string for null, so setText and setTag never receive null.
            return str==null?"":str;
        }
        public void setStr(String str) {
            this.str = str;
        }
    }
    /**
     * 专业课-初始化布局
     */
    private void initSpecialTopLayout(View view) {
        // These views are cached for later use. setExclusivePrivilegeState and setMockVisibility
        // do nothing while topScrollLayout is still null.
        topScrollLayout = (LinearLayout) view.findViewById(R.id.ll_top_scroll_layout);
        topView = view.findViewById(R.id.view_top);
        shareLockView = view.findViewById(R.id.view_share_lock);
        topScrollView = (HorizontalScrollView) view.findViewById(R.id.hsv_layout);
        // The list order fixes the child indexes: the mock-exam item is child 0 and the privilege
        // item is child 1, which the hiding step below relies on.
        List<TopItem> topItems = new ArrayList<>();
        topItems.add(new TopItem("模考入口",R.drawable.ai_special_course_mkds));
        topItems.add(new TopItem("专属特权",R.drawable.ai_exclusive_privilege));
        topItems.add(new TopItem("班级信息",R.drawable.ai_special_course_bjxx));
        /*sku支持积分时显示积分入口*/
        if (AiClassFrameHelper.getInstance().isSkuHasJF(classBean.getSkuId())){
            topItems.add(new TopItem("积分中心",R.drawable.ai_special_course_jfzx));
        }

        topItems.add(new TopItem("电子教材",R.drawable.ai_special_course_dzjc));
        topItems.add(new TopItem("课程评价",R.drawable.ai_special_course_kepj));
        topItems.add(new TopItem("投诉建议",R.drawable.ai_special_course_tsjy));

        // Each item gets two ninths of the screen width minus 25 dp, so four and a half items fit
        // in that width. Example: a 1080 px screen at density 3 gives (1080 - 75) * 2 / 9 = 2010 /
        // 9 = 223 px after integer division.
        int width = (CommonUtils2.getScreenWidth() - CommonUtils2.dip2px(25))*2/9;
        for (int i = 0; i < topItems.size(); i++) {
            TopItem topItem = topItems.get(i);
            View inflate = LayoutInflater.from(activity).inflate(R.layout.ai_special_top_item_layout, null);
            ImageView iv = (ImageView) inflate.findViewById(R.id.iv_top_item);
            TextView tv = (TextView) inflate.findViewById(R.id.tv_top_item);
            iv.setImageResource(topItem.getImageId());
            tv.setText(topItem.getStr());
            // The label becomes the tag, so taps can be told apart without keeping references to
            // the item views.
            inflate.setTag(topItem.getStr());
            // Taps land in onClick below, which dispatches on the tag set above.
            ViewClickUtils.clicks(inflate, this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The last item gets a 25 dp right margin, and a 25 dp empty spacer is also appended
            // after it.
            if (i == topItems.size()-1) {
                layoutParams.rightMargin = CommonUtils2.dip2px(25);
            }
            // Overrides the WRAP_CONTENT width passed to the constructor.
            layoutParams.width = width;
            topScrollLayout.addView(inflate, layoutParams);
        }
        // The spacer has no tag and no click handler, so the tag searches and onClick never match
        // it.
        View view1 = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = CommonUtils2.dip2px(25);
        topScrollLayout.addView(view1,layoutParams);
        /*默认都隐藏*/
        topScrollLayout.getChildAt(0).setVisibility(View.GONE);
        topScrollLayout.getChildAt(1).setVisibility(View.GONE);

        initExpectAnim();
    }

    /**
     * Built lazily on the first scrollPercent call whose top view contains view_top, then reused
     * for later calls.
     */
    private ExpectAnim expectAnim3;
    @Override
    public void scrollPercent(float percent, View topView) {
        if (topView != null) {
            // Blends from textColorSelected at percent 0 to textColorNormal at percent 1; at 0.5,
            // each ARGB channel lies midway between the two.
            Object evaluate = new ArgbEvaluator().evaluate(percent, textColorSelected, textColorNormal);
            topView.setBackgroundColor((Integer) evaluate);
            // The fade animation is set up only when the passed view contains view_top; otherwise
            // only the background colour changes.
            if (topView.findViewById(R.id.view_top) != null) {
                if(expectAnim3==null){
                    // Binds the view_top found in the first topView passed here, plus the two side
                    // views, each fading from alpha 1 to alpha 0.
                    expectAnim3= new ExpectAnim()
                            .expect(topView.findViewById(R.id.view_top))
                            .toBe(AnimFactory.alpha(1f),AnimFactory.alpha(0f))
                            .expect(specialLeftView)
                            .toBe(AnimFactory.alpha(1f),AnimFactory.alpha(0f))
                            .expect(specialRightView)
                            .toBe(AnimFactory.alpha(1f),AnimFactory.alpha(0f))
                            .toAnimation();
                }
                // Percent maps linearly onto the fade: for example, 0.25 gives alpha 0.75 on all
                // three views.
                expectAnim3.setPercent(percent);
            }
        }
    }
    /**
     * 滑动头部
     *
     * @param isOpen 是否展开
     */
    @Override
    public void scrollToTop(boolean isOpen) {
        // For course type 8 with userShare 0, initSaleLock has made the toolbar 106 dp tall and
        // shown the share panel. In that case the closed offset keeps 106 dp of the app bar
        // visible instead of using the base behaviour.
        if (classShortInfo != null && classShortInfo.getClassCourseType() == 8 && classShortInfo.getUserShare() == 0) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = lp.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(isOpen ? 0 : -(appBarLayout.getHeight()-CommonUtils2.dip2px(106)));
            }
        } else {
            super.scrollToTop(isOpen);
        }
    }

    /**
     * 显示StarKids弹框，否则直接获取专属特权
     */
    private void showStarKidsDialog() {
        // The dialog is offered only while the stored count for this class student is below 3 and
        // the home-dimension flag is set. After it is shown, the count is recorded and the flag is
        // cleared, so it will not show again until the flag is set again.
        if (SharePreHelper.getClassShowDialog(classBean.getClassStudentId()) < 3 && specialInteraction != null && SharePreHelper.getClassShowDialogHomeDimension()){//首页弹框的显示次数
            specialInteraction.showStarKidsDialog(new SuccessCallback() {
                @Override
                public void OnSuccess() {
                   // When the dialog is shown, privilege parameters are fetched only from its
                   // success callback; otherwise they are fetched at once below.
                   presenter.getProUpParam();
                }
            });
            SharePreHelper.setClassShowDialog(classBean.getClassStudentId());
            SharePreHelper.setClassShowDialogHomeDimension(false);
        }else {
            presenter.getProUpParam();
        }
    }
    /**
     * 设置课程短信息
     * @param s
     */
    @Override
    public void setClassDateInfo(ClassShortInfo s) {
        // Stored first because scrollToTop, showDateInfoDialog and toEBook read classShortInfo
        // later.
        classShortInfo = s;
        if (specialInteraction != null)
            specialInteraction.setClassShortInfo(s);
        initSaleLock(s);
        // Posted even when s is null, so subscribers must cope with a null payload.
        EventBusHelper.post(new ShareSaleLockViewEvent(s));
        // Privilege parameters are requested on both paths. When study QR images are present, the
        // request may wait behind the dialog.
        if(classShortInfo != null && CommonUtils2.checkString(classShortInfo.getStudyQrImgs())){
            showStarKidsDialog();
        }else {
            presenter.getProUpParam();
        }
        // Posted last, after the sale lock has been applied and the privilege request has started.
        EventBusHelper.post(new HandleDownShowEvent());
    }
    /**
     * 设置专属特权
     */
    @Override
    public void setExclusivePrivilege(ProUpParamBean bean) {
        // Cleared here so onResume does not fetch again until a dialog callback sets the flag once
        // more.
        proUpRefresh =false;
        proUpParam = bean;
        // openProPu takes priority. A value of "1" records the flag on AiClassFrameHelper, opens
        // the bound dialog and shows the item. Any other accepted openProPu value shows the item
        // only if that flag was recorded earlier. When neither field passes checkString, the item
        // keeps its previous state.
        if(CommonUtils2.checkString(bean.getOpenProPu())){
            if(proUpParam.getOpenProPu().equals("1")){
                AiClassFrameHelper.getInstance().setHasSepecialExit(true);
                showBoundWeChatDialog();
                setExclusivePrivilegeState(View.VISIBLE);
            }else {
                if(AiClassFrameHelper.getInstance().isHasSepecialExit()){
                    setExclusivePrivilegeState(View.VISIBLE);
                }else {
                    setExclusivePrivilegeState(View.GONE);
                }
            }

        }else if(CommonUtils2.checkString(bean.getNoOpenProPu())){
            setExclusivePrivilegeState(View.VISIBLE);
            // The item is shown for any accepted noOpenProPu value, but the bind dialog opens only
            // for "1".
            if(bean.getNoOpenProPu().equals("1")){
                showBindWeChatDialog();
            }
        }
    }


    private void initSaleLock(ClassShortInfo classShortInfo){
        // Only course type 8 changes anything here; for other types the toolbar, panels and
        // download state are left as they are.
        if(classShortInfo != null && classShortInfo.getClassCourseType() == 8){
            if(specialInteraction!=null)
                this.specialInteraction.setDownloadState(View.GONE);
            // With userShare 0, the toolbar grows to 106 dp to make room for the share panel, and
            // the share token is requested. Otherwise the toolbar goes back to 46 dp and the
            // panels are hidden.
            if(classShortInfo.getUserShare() == 0){
                toolBar.getLayoutParams().height = CommonUtils2.dip2px(106);
                shareLockView.setVisibility(View.VISIBLE);
                shareTopLayout.setVisibility(View.VISIBLE);
                presenter.getUserReceiveToken(classBean.getClassStudentId(),(int)UserInfoHelper.getUserId());
            }else {
                toolBar.getLayoutParams().height = CommonUtils2.dip2px(46);
                shareLockView.setVisibility(View.GONE);
                shareTopLayout.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void setShareLockInfo(UserReceiveTokenEntity t) {
        // The entity is only stored here; ShareSaleLock and toEBook read it later and skip their
        // share-lock work while it is null.
        shareLockEntity = t;
    }

    /**
     * 专属特权布局显示隐藏
     * @param state
     */
    private void setExclusivePrivilegeState(int state){
        // Does nothing if the layout is not built yet or no child carries the tag. The loop does
        // not stop early, so if two children matched, the last one would win.
        if (topScrollLayout != null) {
            View view = null;
            for (int i = 0; i < topScrollLayout.getChildCount(); i++) {
                if ("专属特权".equals((String) topScrollLayout.getChildAt(i).getTag())) {
                    view = topScrollLayout.getChildAt(i);
                }
            }
            if (view == null) {
                return;
            }
            view.setVisibility(state);
        }
    }
    @Override
    public void setMockVisibility(boolean b) {
        // Reset first, so a hidden or missing item leaves mockVisible false; it becomes true only
        // when the item is actually shown. Both bind dialogs choose their animation style from
        // this flag.
        mockVisible = false;
        if (topScrollLayout != null) {
            View view = null;
            for (int i = 0; i < topScrollLayout.getChildCount(); i++) {
                if ("模考入口".equals((String) topScrollLayout.getChildAt(i).getTag())) {
                    view = topScrollLayout.getChildAt(i);
                }
            }
            if (view == null) {
                return;
            }
            if (!b) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                mockVisible =true;
            }
        }
    }
    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; untagged views, such as the base class's
        // own, return here.
        super.onClick(v);
        String tag = (String) v.getTag();
        if (tag == null) {
            return;
        }
        if(tag.equals("专属特权")){//专属特权
            // Ignored until setExclusivePrivilege has stored a bean.
            if(proUpParam != null){
                showDialog(proUpParam);
            }
        }else if(tag.equals("班级信息")){//班级信息
            showDateInfoDialog();
        }else if(tag.equals("电子教材")){//电子教材
            toEBook();
        }else if(tag.equals("课程评价")){//课程评价
            toCourseEvaluate();
        }else if(tag.equals("投诉建议")){//投诉建议
            toComplaint();
        }else if(tag.equals("模考入口")){//模考入口
            toMock();
        }else if(tag.equals("积分中心")){//积分中心
            AiClassFrameHelper.getInstance().jumpIntegralHomeAction();
        }
    }

    /**
     * 专属特权【提示弹框】
     * @param proUpParamBean
     */
    private void showDialog(ProUpParamBean proUpParamBean){
        // Uses the same priority as setExclusivePrivilege, with openProPu ahead of noOpenProPu.
        // Unlike there, any accepted value opens a dialog, not only "1".
        if(CommonUtils2.checkString(proUpParamBean.getOpenProPu())){
            showBoundWeChatDialog();
        }else  if(CommonUtils2.checkString(proUpParamBean.getNoOpenProPu())){
            showBindWeChatDialog();
        }
    }
    /**
     * 展示绑定弹框对话框
     */
    private void showBindWeChatDialog() {
        // Scrolls the entry row back to its start before the dialog opens.
        topScrollView.scrollTo(0,0);
        // A single dialog instance is kept and reused, with its animation and callback reset on
        // each showing.
        if (bindWeChatDialog == null) {
            bindWeChatDialog = SpecialClassBindWeChatDialog.getInstance();
        }
        bindWeChatDialog.setAnimation(mockVisible?R.style.exclusive_privilege_anim_style2: R.style.exclusive_privilege_anim_style);
        // The callback sets proUpRefresh, so onResume fetches the privilege parameters again when
        // the user returns to this screen.
        bindWeChatDialog.setCallBack(new SpecialClassBindWeChatDialog.BindClickCallback() {
            @Override
            public void clickCallBack() {
                proUpRefresh = true;// 跳转第三方刷新专属特权判断
            }
        },classBean.getTeacherInfo().get(0).getTeacherPicUrl());
        bindWeChatDialog.show(getChildFragmentManager(), "");
    }


    SpecialClassBoundWeChatDialog boundWeChatDialog;
    /**
     * 展示已绑定弹框对话框
     */
    private void showBoundWeChatDialog() {
        topScrollView.scrollTo(0,0);
        if(boundWeChatDialog == null){
            boundWeChatDialog = SpecialClassBoundWeChatDialog.getInstance();
        }
        boundWeChatDialog.setAnimation(mockVisible ?R.style.exclusive_privilege_anim_style2:R.style.exclusive_privilege_anim_style);
        // Uses the same callback type and refresh behaviour as the bind dialog above.
        boundWeChatDialog.setCallBack(new SpecialClassBindWeChatDialog.BindClickCallback() {
            @Override
            public void clickCallBack() {
                proUpRefresh =true;// 跳转第三方刷新专属特权判断
            }
        },classBean.getTeacherInfo().get(0).getTeacherPicUrl());
        boundWeChatDialog.show(getChildFragmentManager(),"");
    }


    /**
     * 投诉建议
     */
    private void toComplaint() {
        // Only this entry checks connectivity; without a network, a toast is shown instead of the
        // jump.
        if (NetWorkUtils.hasNetWorkConection(activity)) {
            UrlHostHelper.jumpToComplaint(activity, classBean.getClassId() + "");
        } else {
            ToastUtils.showShort("网络连接异常，请检查您的网络");
        }
    }

    /**
     * 课程评价
     */
    private void toCourseEvaluate() {
        // All three ids are passed as strings.
        UrlHostHelper.jumpToPingjia(activity, String.valueOf(classBean.getClassTypeId()), String.valueOf(classBean.getClassId()), String.valueOf(classBean.getClassStudentId()));
    }

    /**
     * 电子教材页面
     */
    private void toEBook() {
        // With no classBean or a skuId of 0, the tap does nothing.
        if (classBean != null && classBean.getSkuId() != 0) {
            StatisticsHelper.tjClassTextbookUmg(AiClassFrameHelper.getInstance().getSkuNameById(classBean.getSkuId()));
            Intent i = new Intent(activity, TextbookActivity.class);
            i.putExtra("skuId", String.valueOf(classBean.getSkuId()));
            i.putExtra("classTypeId", String.valueOf(classBean.getClassTypeId()));
            i.putExtra("classId", classBean.getClassId());
            i.putExtra("classNo", classBean.getClassNo());
            i.putExtra("coverUrl", classBean.getClassTypeCoverAppUrl()+"");
            i.putExtra("title", classBean.getClassTypeTitle()+"");
            i.putExtra("vipStatus", UserInfoHelper.isSkuVip(classBean.getSkuId()));
            // Share-lock data is attached only once setShareLockInfo has run. The token is
            // requested from initSaleLock, which runs after setClassDateInfo has stored
            // classShortInfo, so getUserShare has info to read.
            if (shareLockEntity != null) {
                ShareLockEntity shareLockEntity1 = new ShareLockEntity();
                shareLockEntity1.setClassCourseType(classBean.getCourseType());
                shareLockEntity1.setComId(shareLockEntity.getComId());
                shareLockEntity1.setPrice(shareLockEntity.getPrice());
                shareLockEntity1.setShareToken(shareLockEntity.getShareToken());
                shareLockEntity1.setUserShare(classShortInfo.getUserShare());
                shareLockEntity1.setUserId((int) UserInfoHelper.getUserId());
                shareLockEntity1.setAdminId(shareLockEntity.getAdminId());
                i.putExtra("shareLock",shareLockEntity1);
            }
            startActivity(i);
        }
    }
    /**
     * 模考跳转
     */
    private void toMock() {
        // The intent comes from ActivityNavigator by scheme code; the class and SKU ids are added
        // as extras.
        Intent intent = ActivityNavigator.getSchemeIntent(61576, null);
        intent.putExtra("classId", classBean.getClassId());
        intent.putExtra("skuId", classBean.getSkuId());
        startActivity(intent);
    }
    /**
     * 弹出班级信息
     */
    private void showDateInfoDialog() {
        // Does nothing until setClassDateInfo has stored the info.
        if (classShortInfo == null) {
            return;
        }
        String timeStr = "";
        String vipclassOverdate = "";
        String title = "";
        // The live course counts as ended when hasAllCourseStatus is 2 and type is not 6. In that
        // case, and whenever classEnd is not positive, timeStr stays empty.
        boolean isCourseEnd = classBean.getHasAllCourseStatus() == 2 && classBean.getType() != 6;//是否直播课已结课
        if (!isCourseEnd) {//直播课未结课时显示结课时间
            // This dialog opens only after setClassDateInfo has supplied data.
            if (classShortInfo.getClassEnd() > 0) {
                timeStr = "直播课至" + DateTimeUtils.getVipclassEndDate(classShortInfo.getClassEnd()) + "结课";
            }
        }
        long vipClassOverDate = classShortInfo.getClassStopTime();
        vipclassOverdate = "服务期至" + DateTimeUtils.getVipclassEndDate(vipClassOverDate);//服务中显示班级结束时间
        // With allowGua equal to 1, the yearly-extension deadline is appended after a comma to the
        // service-period line.
        if (classShortInfo.getAllowGua()==1) {
            long deadLine = classShortInfo.getDeadLine();
            vipclassOverdate += (",到期符合"+ "条件可逐年延期至" + DateTimeUtils.getVipclassEndDate(deadLine));
        }
        // Joins the title and class number with a dash, for example "Title-12".
        title = classShortInfo.getClassTypeTitle() + "-" + classShortInfo.getClassNo();
        ClassExpireDateDialog classExpireDateDialog = ClassExpireDateDialog.getInstance();
        classExpireDateDialog.setStr(timeStr, vipclassOverdate, title);
        classExpireDateDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set by a dialog callback and cleared in setExclusivePrivilege. The presenter
        // check skips the refresh if onResume runs before initDataBeforeView.
        if (proUpRefresh && presenter != null) { //需要刷新【专属特权】状态
            presenter.getProUpParam();
        }
    }
}
