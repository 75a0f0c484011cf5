/*
 * Binds one row of a recommended-lesson list and handles taps on it. refreshView takes a
 * RecommendTeacherLesson as row data and a RecommendContract.RCDataListener as extra data. It
 * fills in the title, watch count and cover, highlights the row that is currently playing, and
 * installs a click listener. On a tap, the listener asks the RCDataListener to switch playback to
 * this row, but only when the network is up and the row is not already playing.
 */
package com.evdanix.living_sdk.living.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.LivingToast;
import com.evdanix.living_sdk.living.LivingUtils;
import com.evdanix.living_sdk.living.cache.RecommendTeacherLesson;
import com.evdanix.living_sdk.living.ui.vod.recommend.RecommendContract;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.belvivan.ImageLoader;

public class RecommendHolder<T> extends BaseHolder<T> {

    Activity context;

    private ImageView view_pic;
    private TextView view_title; //课节标题
    private TextView view_num; //学习人数
    private RelativeLayout rl_parent; //父布局

    /**
     * Last bound lesson; the click listener reads this field when tapped, not when created.
     */
    RecommendTeacherLesson bean ;

    RecommendContract.RCDataListener recListener ;

    private static final String TAG = RecommendHolder.class.getSimpleName();

    public RecommendHolder(Activity activity) {
        super(activity);
        context = activity ;
    }

    @Override
    public void refreshView() {
        bean = (RecommendTeacherLesson) getData();
        // Used by both the highlight test and the click handler below.
        recListener = (RecommendContract.RCDataListener) getOtherData() ;

        if (bean != null){
            view_title.setText(bean.getCourseTitle());
            // Shows the count in units of ten thousand with one decimal: 25000 gives 25000/1000 =
            // 25, ceil 25, then 2.5, shown as "2.5万".
            double num = Math.ceil(bean.getWacthCount()/1000) /10.0 ;
            view_num.setText(String.valueOf(num) + "万");
            // Tags the cover with this row's position before the loader fills it from the course
            // cover URL, with the cover drawable as placeholder.
            view_pic.setTag(getP());
            ImageLoader.loadImage(LivingUtil.getHttpUrl(bean.getCourseCover()), view_pic, LivingResIds.DrawableRes2.living_item_recommend_cover) ;

            // The background is gray only when this lesson's id equals the listener's getVodMsg()
            // value and this row's position equals its current play index. Every other case sets
            // white, so an earlier highlight is cleared on refresh.
            if (bean.getCourseId().equals(recListener.getVodMsg())){
                if (recListener.getCurrentPlayIndex() == getP()){
                    rl_parent.setBackgroundColor(0xfff0f0f0);
                }else{
                    rl_parent.setBackgroundColor(Color.WHITE);
                }
            }else{
                rl_parent.setBackgroundColor(Color.WHITE);
            }

            setItemOnlcik();
        }
    }



    /**
     * A new listener is set on each refresh; it calls getP() when tapped, so it uses the holder's
     * position at that moment.
     */
    private void setItemOnlcik() {
        //点击跳转
        rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network, only a long toast is shown. With one, tapping the row that is
                // already playing does nothing, and any other row passes its position and course
                // id to changeLessonPlay.
                if (LivingUtils.hasNetWorkConection(context)) {
                    //跳转下一个视频

                    if (recListener.getCurrentPlayIndex() != getP()) {
                        recListener.changeLessonPlay(getP(),bean.getCourseId());
                    }
                } else {
                    LivingToast.showToast(context, context.getString(LivingResIds.StringRes.net_error_tip), Toast.LENGTH_LONG);
                }
            }
        });
    }


    @Override
    public View initView(Activity activity) {
        //初始化布局
        View view = activity.getLayoutInflater().inflate(LivingResIds.LayoutRes.living_item_recommend,null);

        view_pic = (ImageView) view.findViewById(LivingResIds.IdRes.view_pic);
        view_title = (TextView) view.findViewById(LivingResIds.IdRes.view_title);
        view_num = (TextView) view.findViewById(LivingResIds.IdRes.view_num);
        rl_parent = (RelativeLayout) view.findViewById(LivingResIds.IdRes.view_item_recommend_group);

        return view;
    }


}
