/*
 * Custom share panel view. It inflates a layout holding a grid of platform items and a cancel
 * button, and reports grid taps (by position) and cancel taps to a SelfShareViewItemClick. Only
 * the three-argument constructor sets the list, adapter, callback and context fields before
 * initView runs. The XML constructors call initView with those fields still null, so the grid gets
 * no adapter and no column count.
 */
package com.evdanix.library.share.selfshare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.library.share.R;

import java.util.List;

public class SelfShareView extends FrameLayout implements View.OnClickListener {

    private LinearLayout mLl_share_p;
    SelfShareViewItemClick selfShareViewItemClick;
    SelfShareAdapter adapter;
    List<SelfShareItem> platformsList;
    GridView grid_content;
    Context context;


    public SelfShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelfShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SelfShareView(Context context, List<SelfShareItem> PlatformsList, SelfShareViewItemClick selfShareViewItemClick) {
        super(context);
        this.context = context;
        this.selfShareViewItemClick = selfShareViewItemClick;
        this.platformsList = PlatformsList;
        adapter = new SelfShareAdapter(context,PlatformsList);
        initView(context);
    }

    /**
     * Converts dp to px, rounding to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5,
     * truncated to 28. It needs the context field, which only the list constructor sets.
     */
    public int dip2px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns the inner portrait layout that the activity slides in and out.
     */
    public ViewGroup getPortraitView() {
        return mLl_share_p;
    }

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this view as root, so the layout's views become children of this
        // FrameLayout.
        View v = inflater.inflate(R.layout.duia_share_lv_self_share, this);
        TextView tv_portrait = (TextView) v.findViewById(R.id.tv_cancel_p);
        mLl_share_p = (LinearLayout) v.findViewById(R.id.ll_share_p);
        tv_portrait.setOnClickListener(this);

        grid_content = (GridView) v.findViewById(R.id.grid_content);

        //设置GridView的列数
        if(platformsList!=null){
            // At most four columns: 3 items give 3 columns, 6 items give 4 columns over two rows,
            // and an empty list passes 0.
            grid_content.setNumColumns(platformsList.size() > 4 ? 4 : platformsList.size() );
        }
        //设置GridView适配器
        grid_content.setAdapter(adapter);
        grid_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list given to the constructor, and the caller uses the
                // same list.
                if(selfShareViewItemClick!=null){
                    selfShareViewItemClick.onSelfShareViewItemClick(position);
                }
            }
        });

        tv_portrait.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_p) {
            if(selfShareViewItemClick!=null){
                selfShareViewItemClick.onSelfShareCancelClick();
            }
        }
    }

    /**
     * Both callbacks are optional; the view checks for null before each call.
     */
    interface SelfShareViewItemClick {
        void onSelfShareViewItemClick(int position);
        void onSelfShareCancelClick();
    }
}
