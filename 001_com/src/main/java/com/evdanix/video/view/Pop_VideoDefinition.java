/*
 * Shows a popup list of video definitions (VideoUrlBean entries) for the user to pick from. The
 * constructor inflates the layout and binds a DeAdapter built from the list and the starting
 * position. Item clicks go straight to the caller's listener. setChecked later moves the marked
 * row through that same adapter.
 */
package com.evdanix.video.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evdanix.video.R;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.video.utils.DensityUtil;

import java.util.List;

/**
 * 视频清晰度选择弹窗
 */
public class Pop_VideoDefinition extends PopupWindow {
    private Context context;
    private View mMenuView;
    private DeAdapter adapter;
    private ListView mListView;

    public Pop_VideoDefinition(Context context, List<VideoUrlBean> list,
                               AdapterView.OnItemClickListener onItemClickListener, int position) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.video_pop_up_definition, null);

        mListView = (ListView) mMenuView.findViewById(R.id.lv);
        // position is the row the adapter marks as chosen when the popup first opens.
        adapter = new DeAdapter(context, list, position);
        mListView.setAdapter(adapter);
        // The popup does not handle the choice itself; the caller's listener receives the click
        // and decides what to do, including dismissing.
        mListView.setOnItemClickListener(onItemClickListener);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(DensityUtil.dip2px(context, 80));
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focusable set, a touch outside the window dismisses the popup.
        this.setOutsideTouchable(true);
        // The interceptor returns false, so it never consumes a touch and normal PopupWindow touch
        // handling continues.
        this.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x99000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.videopopupAnimation);

    }

    /**
     * 设置用户选中的清晰度
     */
    public void setChecked(int position) {
        //避免发生空指针
        if (adapter != null) {
            adapter.setChecked(position);
        }
    }
}
