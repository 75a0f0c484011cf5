/*
 * Hosts a textbook download screen. initDataBeforeView reads the course details from the Intent
 * extras, and initDataAfterView forwards them as arguments to a TextbookDownFragment placed in the
 * fragment container. The title bar's right icon opens a popup with read and unread filter
 * options. Choosing one toggles filterState and posts a ShowStateEvent through EventBusHelper, and
 * the filter view then closes. Tapping tv_content hides the reading tip layout, which
 * initDataAfterView makes visible.
 */
package com.evdanix.ai_class.ui.textdown.ui;

import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ShareLockEntity;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.TitleView;

import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.ShowStateEvent;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class TextbookActivity extends DActivity {
    private TitleView titleView;
    private String skuId;
    private String classTypeId;
    private ShareLockEntity shareLock;
    private String coverUrl;
    private String title;
    private int classId;
    private int vipStatus;
    private String classNo;

    /**
     * The filter popup is built once in findView and reused each time the right title icon is
     * tapped.
     */
    private PopupWindow popupWindow;
    private RelativeLayout readTipLayout;
    private LinearLayout hasReadLayout, unreadLayout;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);

        // The popup's filter items are looked up in their own inflated view, not in the activity
        // layout. readTipLayout comes from the activity.
        View contentView = View.inflate(this, R.layout.ai_pop_tbook_read, null);
        readTipLayout = findViewById(R.id.rl_layout_readts);
        hasReadLayout = contentView.findViewById(R.id.tv_text_hasread);
        unreadLayout = contentView.findViewById(R.id.tv_text_unread);
        // The final true makes the popup focusable. Together with the background drawable and
        // outside-touchable settings, this lets a tap outside close it.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景，才能让弹框以外的区域有消失弹框的效果
        popupWindow.setTouchable(true);// 设置相应触摸范围，当设置true时下面才可以使用
        //setFocusable决定了是否捕获焦点，特别是焦点需要转移到另一个按钮的情况
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);//使用setFocusable之后，要把此处也设置，聚焦时也获取了所有的触摸范围.这里记住PopupwWndow要确定是否获取焦点，在多个可获取焦点的PopupWindow不可同时使用


        // The activity itself is the click handler for both filter items and tv_content, so every
        // one of these taps is routed to onClick.
        ViewClickUtils.setOnClickListener(hasReadLayout, this);
        ViewClickUtils.setOnClickListener(unreadLayout, this);
        ViewClickUtils.setOnClickListener(findViewById(R.id.tv_content), this);


    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_classdown_activity_textbook;
    }

    @Override
    public void initDataAfterView() {
        // The fragment's arguments come from the fields read in initDataBeforeView. shareLock is
        // passed as a Serializable, and missing int extras arrive as 0.
        Fragment fragment = new TextbookDownFragment();
        Bundle bundle = new Bundle();
        bundle.putString("skuId", skuId);
        bundle.putString("classTypeId", classTypeId);
        bundle.putString("title", title);
        bundle.putString("classNo", classNo);
        bundle.putString("coverUrl", coverUrl);
        bundle.putInt("classId", classId);
        bundle.putInt("vipStatus", vipStatus);
        bundle.putSerializable("shareLock", shareLock);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        // The reading tip appears each time the fragment is added, and stays until tv_content is
        // tapped.
        readTipLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void initDataBeforeView() {
        skuId = getIntent().getStringExtra("skuId");
        classTypeId = getIntent().getStringExtra("classTypeId");
        coverUrl = getIntent().getStringExtra("coverUrl");
        title = getIntent().getStringExtra("title");
        classNo = getIntent().getStringExtra("classNo");
        classId = getIntent().getIntExtra("classId", 0);
        vipStatus = getIntent().getIntExtra("vipStatus", 0);
        // shareLock is null when the Intent has no such extra, and that null is passed on to the
        // fragment.
        shareLock = (ShareLockEntity) getIntent().getSerializableExtra("shareLock");



    }

    @Override
    public void initListener() {
        // With no connection this only shows a warning; the screen still loads.
        if (!NetWorkUtils.hasNetWorkConection(this)) {
            ToastUtils.showCenterMessage("当前网络不可用");
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setBgColor(R.color.white)
                .setMiddleTv("教材", R.color.cl_333333)
                .setLeftImageView(R.drawable.ai_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightImageView(R.drawable.ai_v3_0_yidu_showfl, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View v) {

                        // The isShowing check stops a second tap from showing the popup again
                        // while it is already open.
                        if (!popupWindow.isShowing()) {
                            popupWindow.showAsDropDown(titleView.getRightImg(), 0, 10);
                        }
                    }
                });
    }

    /**
     * Current filter: 0 means no filter, 1 means unread only and 2 means read only.
     */
    private int filterState = 0;//0 为没有

    @Override
    public void onClick(View v) {

        // A tap on tv_content only hides the tip layout; it posts no event and leaves the popup
        // alone.
        if (v.getId() == R.id.tv_content) {
            readTipLayout.setVisibility(View.GONE);
            return;
        }

        ShowStateEvent filterEvent = null;

        // Tapping the active filter again clears it. For example, from 0 a tap on "read" gives 2,
        // a second tap gives 0, and "unread" from 2 gives 1.
        if (v.getId() == R.id.tv_text_hasread) {
            if(filterState == 2){
                filterState = 0;
            }
            else{
                filterState = 2;
            }
            filterEvent = new ShowStateEvent(filterState);
        } else if (v.getId() == R.id.tv_text_unread) {
            if(filterState == 1){
                filterState = 0;
            }
            else{
                filterState = 1;
            }
            filterEvent = new ShowStateEvent(filterState);
        } else {
            return;
        }

        // The event carries the new state to subscribers, and the popup closes after every filter
        // choice.
        EventBusHelper.post(filterEvent);
        popupWindow.dismiss();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏切换

    }
}
