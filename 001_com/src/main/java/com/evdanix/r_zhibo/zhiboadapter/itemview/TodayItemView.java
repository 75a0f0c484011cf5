/*
 * Shows one row of a list of VedioList entries. The constructor inflates R.layout.todaylvitem into
 * this LinearLayout and keeps the list, and bindData(position) fills the photo, texts and state
 * button from the entry at that index. The view fields are assigned by the TodayItemView_
 * subclass, so rows come from TodayItemView_.build. The state button's image and listener are
 * chosen from getStates, getRecordRoomId and Getisyuyue, with each listener given this view and,
 * except the ended one, the entry.
 */
package com.evdanix.r_zhibo.zhiboadapter.itemview;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.r_zhibo.R;
import com.evdanix.r_zhibo.bean.VedioList;
import com.evdanix.r_zhibo.util.UrlUtils;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 今日直播列表Item的数据显示
 */
@EViewGroup
public class TodayItemView extends LinearLayout {

    /**
     * Indexed by the position passed to bindData; the constructor stores the reference it
     * receives.
     */
    private List<VedioList> vedioList;

    @ViewById
    Button stateButton;// 课程名字旁边的状态（直播中、已结束）
    @ViewById
    TextView title;// 课程名字
    @ViewById
    TextView teacherName;// teacher名字

    @ViewById
    TextView peopleNum;// 已约的人数



    @ViewById
    TextView startTime;// 开始的时间
    @ViewById
    TextView endTime;// 结束的时间

    /**
     * Set only by the four-argument constructor; the two-argument one leaves it null.
     */
    com.evdanix.r_zhibo.zhibo.today.TodayAdapter.ClickCallback clickCallback;
    @ViewById
    ImageView photo;// 头像
    @ViewById
    ImageView timeImage;
    Context context;


    private TodayItemStateListener stateListener;

    /**
     * 设置Item状态点击事件的监听
     *
     * @param stateListener 监听
     */
    public void setOnStateClickListener(TodayItemStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 今日课程Item状态点击的监听
     */
    public interface TodayItemStateListener {

    }

    /**
     * 今日课程的点击
     */
    public interface TodayItemListener {
        void onStateClick();
    }

    TodayItemListener itemListener;

    /**
     * Chains to the two-argument constructor for inflation, then stores the item listener and the
     * adapter callback.
     */
    public TodayItemView(Context context, List<VedioList> list, TodayItemListener listener, com.evdanix.r_zhibo.zhibo.today.TodayAdapter.ClickCallback clickCallback) {
        this(context, list);
        itemListener = listener;
        this.clickCallback = clickCallback;
    }

    public TodayItemView(Context context, List<VedioList> list) {
        super(context);
        this.context = context;
        // Inflation adds the row layout as children; the annotated fields remain null until
        // TodayItemView_ assigns them.
        inflate(context, R.layout.todaylvitem, this);
        vedioList = list;
    }

    /**
     * 给每一个item填充数据
     *
     * @param position 列表中的位置
     */
    public void bindData(int position) {
        // Position must be within 0..size-1 or List.get throws.
        VedioList vl = vedioList.get(position);

        // The URL is built by UrlUtils.getImageUrl from the teacher picture value and set as the
        // photo's Uri; the photo is then made visible on every bind.
        Uri uri = Uri.parse(UrlUtils.getImageUrl(context, vl.getPicTeacher(), ""));
        photo.setImageURI(uri);

        photo.setVisibility(View.VISIBLE);
        title.setText(vl.getTitle());// 课程名字
        teacherName.setText(vl.getTeacherName());// 老师名字
        startTime.setText(vl.getStartTime());
        endTime.setText(vl.getEndTime());
        int state = vl.getStates();
        SharedPreferences sp = context.getSharedPreferences(vl.getSkuId() + "", Context.MODE_PRIVATE);

        final Editor ed = sp.edit();
        // State 0 attaches TodayLiveClickListener with the entry, and state 2 starts with
        // TodayEndedClickListener.
        if (state == 0) {
            stateButton.setBackgroundResource(R.drawable.zhibo_list_zhibozhongnow);// 直播中的状态
            peopleNum.setText(vl.getPeopleNum() + "人已约");
            stateButton.setOnClickListener(new TodayLiveClickListener(this, vl));// 直播中的事件点击
        } else if (state == 2) {// 已经结束的状态
            stateButton.setBackgroundResource(R.drawable.jieshu);
            stateButton.setOnClickListener(new TodayEndedClickListener(this));

            peopleNum.setText(vl.getPeopleNum() + "人已约");
            // A non-null, non-empty record room id replaces the ended image and listener with the
            // record ones. For example, a null id fails the second test, so the row keeps
            // TodayEndedClickListener.
            if (!"".equals(vl.getRecordRoomId()) && vl.getRecordRoomId() != null) {
                stateButton.setBackgroundResource(R.drawable.zhibo_list_record);
                stateButton.setOnClickListener(new TodayRecordClickListener(this, vl));// 录播课程的点击
            }

        } else {
            // 判断是否已经预约过该课程
            boolean isYuyue = vl.Getisyuyue();
            if (isYuyue) {
                stateButton.setBackgroundResource(R.drawable.yiyuyue);// 已经预约的状态
                stateButton.setOnClickListener(new TodayReservedClickListener(this, vl));
            } else {
                stateButton.setBackgroundResource(R.drawable.zhibo_list_weiyuyue);
                stateButton.setOnClickListener(new TodayReserveClickListener(this, vl));// 预约的点击事件
            }
            peopleNum.setText(vl.getPeopleNum() + "人已约");
        }
    }
}
