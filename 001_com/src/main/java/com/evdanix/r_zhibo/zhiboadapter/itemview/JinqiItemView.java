/*
 * Shows one row of a list of VedioList entries. The constructor inflates R.layout.jinzhio into
 * this LinearLayout and keeps the list, and bindData(position) fills the views from the entry at
 * that index. The view fields are assigned by the JinqiItemView_ subclass, so bindData needs an
 * instance obtained from JinqiItemView_.build. The date dividers above and below a row depend on
 * whether neighbouring entries share the same getRightDate value. The state button's image and
 * click handler depend on getStates and Getisyuyue.
 */
package com.evdanix.r_zhibo.zhiboadapter.itemview;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.r_zhibo.R;
import com.evdanix.r_zhibo.bean.VedioList;
import com.evdanix.r_zhibo.util.UrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 近期直播列表Item的数据显示
 */
@EViewGroup
public class JinqiItemView extends LinearLayout {

    /**
     * Indexed by the position given to bindData, and also at position-1 and position+1 for the
     * dividers; the constructor stores the reference it receives.
     */
    private List<VedioList> vedioList;
    Context context;
    /**
     * 近期课程Item的点击回调
     */
    public interface JinqiItemListener {
        void onStateClick();
    }

    JinqiItemListener listener;

    @ViewById TextView title;// 课程的name
    @ViewById TextView teacherName;// teacher的name
    @ViewById TextView peopleNum;// 已约的人数

    @ViewById TextView startTime;// 开始的时间
    @ViewById TextView endTime;// 结束的时间
    @ViewById
    ImageView lowerDateDivider;// 时间下面的一个分割条
    @ViewById
    ImageView upperDateDivider;// 時間上面的一个分隔條
    @ViewById
    TextView dateDivider;// 日期提示

    @ViewById Button stateButton;// 课程名字旁边的状态（直播中（已约、未约）、已结束）
    @ViewById SimpleDraweeView photo;// 课程的圆头像

    /**
     * Chains to the two-argument constructor, which inflates the layout, and then stores the
     * listener.
     */
    public JinqiItemView(Context context, List<VedioList> list, JinqiItemListener listener) {
        this(context, list);
        this.listener = listener;
    }

    public JinqiItemView(Context context, List<VedioList> list) {
        super(context);
        // Inflates the row layout as children of this view; the annotated fields stay null until
        // JinqiItemView_ looks them up.
        inflate(context, R.layout.jinzhio, this);
        vedioList = list;
        this.context = context;
    }

    // 给每一个item填充数据
    public void bindData(int position) {
        // Position must lie in 0..size-1; anything else makes List.get throw.
        VedioList vl = vedioList.get(position);

        // 日期UI显示
        String currentDate = vedioList.get(position).getRightDate();
        int previousPosition = position - 1;
        int nextPosition = position + 1;


        String previousDate;
        String nextDate;

        previousDate = previousPosition >= 0 ? vedioList.get(previousPosition).getRightDate() : "";
        nextDate = nextPosition < vedioList.size() ? vedioList.get(nextPosition).getRightDate() : "";

        if (position == vedioList.size()) {
            dateDivider.setVisibility(View.GONE);
        }

        // Example with dates [A, A, B]: row 0 shows the upper divider and hides the lower one
        // because the next date is A. Row 1 hides the upper (previous is A) and shows the lower
        // (next is B). Row 2 shows both, as the first B and the last row. Each run of equal dates
        // thus gets an upper divider on its first row and a lower one on its last.
        if (position == 0) {
            upperDateDivider.setVisibility(View.VISIBLE);
        } else {
            if (currentDate.equals(previousDate))
                upperDateDivider.setVisibility(View.GONE);
            else
                upperDateDivider.setVisibility(View.VISIBLE);

        }
        if (position == vedioList.size() - 1) {
            lowerDateDivider.setVisibility(View.VISIBLE);
        } else {
            if (currentDate.equals(nextDate))
                lowerDateDivider.setVisibility(View.GONE);
            else
                lowerDateDivider.setVisibility(View.VISIBLE);
        }

        // The image URL comes from UrlUtils.getImageUrl with the teacher picture value; the parsed
        // Uri is handed to the drawee view to load.
        Uri uri = Uri.parse(UrlUtils.getImageUrl(context, vl.getPicTeacher(), ""));
        photo.setImageURI(uri);

        title.setText(vl.getTitle());// 课程名字
        teacherName.setText(vl.getTeacherName());// 老师名字

        peopleNum.setText(vl.getPeopleNum() + "人已约");
        startTime.setText(vl.getStartTime());
        endTime.setText(vl.getEndTime());

        // States 0 and 2 get fixed images and no click listener. Any other value picks one of two
        // images and attaches JinqiReservedClickListener or JinqiReserveClickListener according to
        // Getisyuyue, each built from this view and the entry.
        int state = vl.getStates();
        if (state == 0) {
            stateButton.setBackgroundResource(R.drawable.zhibo_list_zhibozhongnow);// 直播中的状态
            stateButton.setOnClickListener(null);
        } else if (state == 2) {// 已经结束的状态
            stateButton.setBackgroundResource(R.drawable.jieshu);
            stateButton.setOnClickListener(null);
        } else {
            // 判断是否已经预约过该课程
            boolean isYuyue = vl.Getisyuyue();
            if (isYuyue) {
                stateButton.setBackgroundResource(R.drawable.yiyuyue);
                // Only upcoming rows get a click listener here; live and ended rows clear any
                // listener set by an earlier bind.
                stateButton.setOnClickListener(new JinqiReservedClickListener(this, vl));
            } else {
                stateButton.setBackgroundResource(R.drawable.zhibo_list_weiyuyue);
                stateButton.setOnClickListener(new JinqiReserveClickListener(this, vl));
            }
            peopleNum.setText(vl.getPeopleNum() + "人已约");
        }
    }
}
