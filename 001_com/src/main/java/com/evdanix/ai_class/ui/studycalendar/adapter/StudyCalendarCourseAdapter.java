/*
 * Shows one day's courses as rows with a name, a start–end time and an action label. setData
 * copies the given items into the adapter's own list, and clearAll empties it. The label's text
 * and style depend on the course state 1, 2 or 3; for state 3 they also depend on a video bean
 * read from the extra field. Tapping a row posts its CalendarCourseBean on the default EventBus,
 * so subscribers there handle it and the adapter keeps no listener.
 */
package com.evdanix.ai_class.ui.studycalendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.CalendarCourseBean;
import com.evdanix.ai_class.hepler.AiClassHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.CommonUtils;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener;

/**
 * 学习日历中的课程
 */
public class StudyCalendarCourseAdapter extends RecyclerView.Adapter<StudyCalendarCourseAdapter.CourseViewHolder> {
    private Context context;
    private List<CalendarCourseBean> courses;

    public StudyCalendarCourseAdapter(Context context) {
        this.context = context;
        courses = new ArrayList<>();
    }

    /**
     * The list must be non-null; its items are copied into the owned list, so the caller may reuse
     * or change its own list afterwards.
     */
    public void setData(List<CalendarCourseBean> list) {
        courses.clear();
        courses.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll(){
        courses.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView titleText;
        TextView goText;
        View dividerView;
        View contentView;

        public CourseViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.course_time_tv);
            goText = view.findViewById(R.id.course_go_tv);
            titleText = view.findViewById(R.id.course_title_tv);
            dividerView = view.findViewById(R.id.course_divider_v);
            contentView = view.findViewById(R.id.cl_content);
        }
    }


    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.ai_item_study_calendar_course, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        int finalPosition = holder.getAdapterPosition();
        final CalendarCourseBean courseBean = courses.get(finalPosition);
        holder.titleText.setText(courseBean.getCourseName());
        holder.timeText.setText(courseBean.getStartTime() + " - " + courseBean.getEndTime());
        // Made visible first because state 3 can hide the label, and a recycled holder would
        // otherwise stay hidden.
        holder.goText.setVisibility(View.VISIBLE);
        // States 1 and 2 show the same classroom text. State 1 uses white text on a grey shape
        // from CommonUtils, and state 2 uses dark text on the gradient drawable.
        if (courseBean.getState() == 1) {
            holder.goText.setText(context.getString(R.string.ai_calendar_go_classroom));
            holder.goText.setTextColor(ContextCompat.getColor(context, R.color.cl_ffffff));
            holder.goText.setBackground(CommonUtils.setDrawable(15, 0, R.color.cl_dcdcdc, R.color.cl_dcdcdc));
        } else if (courseBean.getState() == 2) {
            holder.goText.setText(context.getString(R.string.ai_calendar_go_classroom));
            holder.goText.setTextColor(ContextCompat.getColor(context, R.color.cl_604830));
            holder.goText.setBackgroundResource(R.drawable.ai_shape_calendar_gradient_15);
        } else if (courseBean.getState() == 3) {
            // The label is hidden with INVISIBLE, which keeps its space in the layout, when the
            // extra holds a video bean with status 0. Otherwise it shows the record text with the
            // gradient style.
            if (AiClassHelper.getVideoBean(courseBean.getExtra()) != null
                    && AiClassHelper.getVideoBean(courseBean.getExtra()).getStatus() == 0) {
                holder.goText.setVisibility(View.INVISIBLE);
            } else {
                holder.goText.setText(context.getString(R.string.ai_calendar_record));
                holder.goText.setTextColor(ContextCompat.getColor(context, R.color.cl_604830));
                holder.goText.setBackgroundResource(R.drawable.ai_shape_calendar_gradient_15);
            }
        }
        // Hides the divider on the last row only: with 3 courses, position 2 is >= 2 and loses it.
        // setData and clearAll redraw every row, so the divider moves when the count changes.
        if (finalPosition >= getItemCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        //点击后通过EventBus发送该课程
        ViewClickUtils.clicks(holder.contentView, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(courseBean);
            }
        });
    }

}
