/*
 * Binds one row of a chapter outline list. initView inflates the row layout and caches its views.
 * refreshView later fills them from the ChapterInfo, position and total that the base holder
 * supplies. The row shows a zero-padded lesson number, a formatted time and a title, and its icon
 * and text colours follow the chapter's play state. Position also adds top padding to the first
 * row and hides the divider under the last one.
 */
package com.evdanix.living_sdk.living.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.ChapterInfo;
import com.evdanix.living_sdk.living.util.TimeUtils;

public class ChapterHolder<T> extends BaseHolder<T> {
    /**
     * Kept so refreshView can resolve colour resources.
     */
    public Activity context;

    private ImageView iv_img;       //状态图
    private TextView tv_time ;     //课节时间
    private TextView tv_chapter;   //第几课
    private TextView tv_title ;    //课节标题
    private ImageView iv_line;    //分割线
    private LinearLayout ll_layout; //整体布局

    private ChapterInfo chapterInfo ;
    private int position ;
    private int total;
    private static final String TAG = ChapterHolder.class.getSimpleName();

    public ChapterHolder(Activity activity) {
        super(activity);
        context = activity ;
    }

    @Override
    public void refreshView() {
        // Relies on initView having bound the view fields; the data object must be a ChapterInfo
        // or this cast throws.
        chapterInfo = (ChapterInfo) getData();
        position = getP() ;
        total = getTotal() ;

        tv_time.setText(TimeUtils.getChapterTime(chapterInfo.getPageTimeStamp()));
        // Pads one-based numbers below 10 with a zero: position 0 gives "01", position 8 gives
        // "09", position 9 gives "10".
        String tag = position<9? "0" + (position + 1)  : "" + (position + 1);
        tv_chapter.setText(tag);
        tv_title.setText(chapterInfo.getPageTitle());

        // Only the first row gets 12 pixels of top padding; the else branch resets it, so a row
        // refreshed at another position loses it.
        if (position == 0){
            ll_layout.setPadding(0,12,0,0);
        }else{
            ll_layout.setPadding(0,0,0,0);
        }
        // The divider is hidden only under the last row, position total-1, e.g. index 4 when total
        // is 5.
        if (position == total-1){
            iv_line.setVisibility(View.GONE);
        }else{
            iv_line.setVisibility(View.VISIBLE);
        }


        // Play state 2 uses the outlinebofang icon with the select colour, 3 uses outlineyibofang
        // with the yi colour, and any other value keeps outlineyibofang with the normal colour;
        // each branch sets the icon and all three text colours.
        if (2 ==  chapterInfo.getPlayState()){
            iv_img.setImageResource(LivingResIds.DrawableRes2.outlinebofang);
            tv_title.setTextColor(context.getResources().getColor(LivingResIds.ColorRes.living_outline_text_select));
            tv_chapter.setTextColor(context.getResources().getColor(LivingResIds.ColorRes.living_outline_text_select));
            tv_time.setTextColor(context.getResources().getColor(LivingResIds.ColorRes.living_outline_text_select));
        }else if (3 == chapterInfo.getPlayState() ){
            iv_img.setImageResource(LivingResIds.DrawableRes2.outlineyibofang);
            tv_title.setTextColor(context.getResources().getColor(LivingResIds.ColorRes.living_outline_text_yi));
            tv_chapter.setTextColor(context.getResources().getColor(LivingResIds.ColorRes.living_outline_text_yi));
            tv_time.setTextColor(context.getResources().getColor(LivingResIds.ColorRes.living_outline_text_yi));
        }else{
            iv_img.setImageResource(LivingResIds.DrawableRes2.outlineyibofang);
            tv_title.setTextColor(context.getResources().getColor(LivingResIds.ColorRes.living_outline_text_normal));
            tv_chapter.setTextColor(context.getResources().getColor(LivingResIds.ColorRes.living_outline_text_normal));
            tv_time.setTextColor(context.getResources().getColor(LivingResIds.ColorRes.living_outline_text_normal));
        }





    }

    @Override
    public View initView(Activity activity) {
        //初始化布局
        View view = activity.getLayoutInflater().inflate(LivingResIds.LayoutRes.living_item_outline,null);

        tv_time =  (TextView) view.findViewById(LivingResIds.IdRes.outline_time);
        tv_chapter = (TextView) view.findViewById(LivingResIds.IdRes.outline_chapter) ;
        iv_img = (ImageView) view.findViewById(LivingResIds.IdRes.outline_img);
        iv_line = (ImageView) view.findViewById(LivingResIds.IdRes.outline_line);
        tv_title = (TextView) view.findViewById(LivingResIds.IdRes.outline_title);
        ll_layout = (LinearLayout) view.findViewById(LivingResIds.IdRes.outline_layout);

        return view;
    }



}
