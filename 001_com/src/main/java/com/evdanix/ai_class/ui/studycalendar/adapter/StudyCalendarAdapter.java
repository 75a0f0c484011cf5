/*
 * Drives a RecyclerView grid of calendar day cells, one per CalendarDayBean. The adapter holds the
 * selected date and today's date as year/month/day ints, both set to the current date at
 * construction. On every bind it compares each bean with both dates to pick the marker view and
 * text colour. Tapping a real day moves the selection, redraws every cell and passes the bean to
 * the DayClickListener. After each setData, the first bound cell that matches the selection is
 * also reported once, so the listener hears the initial selection without a tap.
 */
package com.evdanix.ai_class.ui.studycalendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.CalendarDayBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateTimeUtils;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener;

/**
 * 学习日历
 */
public class StudyCalendarAdapter extends RecyclerView.Adapter<StudyCalendarAdapter.DayViewHolder> {
    private Context context;
    /**
     * Selected date, which starts as today; changed by setSelectDate and by tapping a cell, and
     * compared field by field against every bean on bind.
     */
    private int selectYear;//选中年月日信息
    private int selectMonth;
    private int selectDay;

    /**
     * Today's date, read once in the constructor and never refreshed here, so it stays fixed for
     * the adapter's lifetime.
     */
    private int todayYear;//今天的年月日信息
    private int todayMonth;
    private int todayDay;
    private List<CalendarDayBean> dayList;
    private DayClickListener dayClickListener;

    // 首次绑定到选中日期时的位置，-1表示尚未记录
    private int initialSelectedPosition = -1;
    /**
     * Guards the one-time report of the selected day from onBindViewHolder; setData clears it so
     * each new list reports once more.
     */
    private boolean dayClickNotified = false;

    public interface DayClickListener {
        void onDayClick(CalendarDayBean calendarDayBean);
    }


    public StudyCalendarAdapter(Context context) {
        this.context = context;
        selectYear = Integer.valueOf(DateTimeUtils.getYear());
        selectMonth = Integer.valueOf(DateTimeUtils.getMonth());
        selectDay = Integer.valueOf(DateTimeUtils.getDay());

        todayYear = Integer.valueOf(DateTimeUtils.getYear());
        todayMonth = Integer.valueOf(DateTimeUtils.getMonth());
        todayDay = Integer.valueOf(DateTimeUtils.getDay());

        dayList = new ArrayList<>();
    }

    /**
     * 更新今天的打卡状态
     *
     * @param isSigned 是否已打卡
     */
    public void resetTodaySign(boolean isSigned) {
        // Linear scan that stops at the first bean matching today; if today is not in the current
        // list nothing is changed or redrawn.
        for (CalendarDayBean dayBean : dayList) {
            if (dayBean.getYear() == todayYear && dayBean.getMonth() == todayMonth && dayBean.getDay() == todayDay) {
                dayBean.setSigned(isSigned);
                notifyDataSetChanged();
                break;//找到以后退出
            }
        }
    }

    /**
     * Returns the index of the first bean with this exact year, month and day, or -1 when the date
     * is not in the displayed list (for example another month).
     */
    public int findPosition(int year, int month, int day) {
        for (int i = 0; i < dayList.size(); i++) {
            CalendarDayBean dayBean = dayList.get(i);
            if (dayBean.getYear() == year && dayBean.getMonth() == month && dayBean.getDay() == day) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only moves the selection and redraws; it does not call the DayClickListener and does not
     * reset dayClickNotified.
     */
    public void setSelectDate(int selectYear, int selectMonth, int selectDay) {
        this.selectDay = selectDay;
        this.selectMonth = selectMonth;
        this.selectYear = selectYear;
        notifyDataSetChanged();
    }

    /**
     * 设置日期点击监听
     */
    public void setDayClickListener(DayClickListener listener) {
        this.dayClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so the same id refers to a different day after setData replaces the
        // list.
        return position;
    }


    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * show on the next redraw.
     */
    public void setData(List<CalendarDayBean> dayList) {
        dayClickNotified = false;
        this.dayList = dayList;
        notifyDataSetChanged();
    }

    public int getSelectDay() {
        return selectDay;
    }

    public int getSelectMonth() {
        return selectMonth;
    }

    public int getSelectYear() {
        return selectYear;
    }

    public List<CalendarDayBean> getmData() {
        // The empty list returned here is new and not stored, so adding to it does not reach the
        // adapter.
        if (dayList == null) {
            return new ArrayList<>();
        }
        return dayList;
    }

    class DayViewHolder extends RecyclerView.ViewHolder {
        TextView dayNumText;//日期
        ImageView signImage;
        View selectedView;//今天的标记
        View hasCourseView;
        View hasCourseSelectedView;

        public DayViewHolder(View view) {
            super(view);
            dayNumText = view.findViewById(R.id.calendar_item_day_num_tv);
            signImage = view.findViewById(R.id.calendar_item_sign_iv);
            selectedView = view.findViewById(R.id.calendar_item_selected);
            hasCourseView = view.findViewById(R.id.calendar_item_has_course);//有课程的标记
            hasCourseSelectedView = view.findViewById(R.id.calendar_item_has_course_selected);
        }
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(context).inflate(R.layout.ai_item_study_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(final DayViewHolder holder, int position) {
        int currentPosition = holder.getAdapterPosition();
        final CalendarDayBean dayBean = dayList.get(currentPosition);
        // Day 0 marks a blank padding cell: every child is hidden and the click handler is cleared
        // so a recycled holder does not keep an earlier day's click.
        if (dayBean.getDay() == 0) {
            holder.dayNumText.setVisibility(View.GONE);
            holder.signImage.setVisibility(View.GONE);
            holder.hasCourseView.setVisibility(View.GONE);
            holder.hasCourseSelectedView.setVisibility(View.GONE);
            holder.selectedView.setVisibility(View.GONE);
            ViewClickUtils.clicks(holder.itemView, null);
            return;
        } else {
            holder.dayNumText.setText(String.valueOf(dayBean.getDay()));
            // Selected wins over today: if today is also selected, only the selected marker shows.
            // The course marker shows only on days that are neither selected nor today.
            boolean isSelected = (selectMonth == dayBean.getMonth()) && (selectYear == dayBean.getYear()) && selectDay == dayBean.getDay();
            boolean isToday = (todayMonth == dayBean.getMonth()) && (todayYear == dayBean.getYear()) && todayDay == dayBean.getDay();
            boolean hasCourse = dayBean.isHasCourse();
            if (isSelected) {
                holder.hasCourseView.setVisibility(View.GONE);
                holder.hasCourseSelectedView.setVisibility(View.VISIBLE);
                holder.selectedView.setVisibility(View.GONE);
            } else if (isToday) {
                holder.hasCourseView.setVisibility(View.GONE);
                holder.hasCourseSelectedView.setVisibility(View.GONE);
                holder.selectedView.setVisibility(View.VISIBLE);
            } else {
                if (hasCourse) {
                    holder.hasCourseView.setVisibility(View.VISIBLE);
                } else {
                    holder.hasCourseView.setVisibility(View.GONE);
                }
                holder.hasCourseSelectedView.setVisibility(View.GONE);
                holder.selectedView.setVisibility(View.GONE);
            }
            // Set only while still -1, so it keeps the first position at which a selected cell was
            // bound.
            if (isSelected && initialSelectedPosition == -1) {
                initialSelectedPosition = currentPosition;
            }

            // Text colour follows whichever marker was just made visible: white on the selected
            // marker, gold on today's marker, dark grey otherwise.
            if (holder.hasCourseSelectedView.getVisibility() == View.VISIBLE) {//选中的日期文字显示白色
                holder.dayNumText.setTextColor(context.getResources().getColor(R.color.cl_ffffff));
            } else {
                if (holder.selectedView.getVisibility() == View.VISIBLE) {//今天的日期文字显示黄色
                    holder.dayNumText.setTextColor(context.getResources().getColor(R.color.cl_e1bb69));
                } else {
                    holder.dayNumText.setTextColor(context.getResources().getColor(R.color.cl_333333));//其他的日期文字显示灰色
                }
            }
        }

        // Only days 1 to 31 get a click handler. The handler updates the selection before
        // notifyDataSetChanged so the redraw sees the new date, then calls the listener. A tap on
        // the already-selected date returns early with no redraw and no callback.
        ViewClickUtils.clicks(holder.itemView, dayBean.getDay() > 0 && dayBean.getDay() < 32 ? new OnViewClickListener() {
            @Override
            public void onClick(View view) {
                if (selectYear == dayBean.getYear() && selectMonth == dayBean.getMonth() && selectDay == dayBean.getDay()) {
                    return;
                }
                selectDay = dayBean.getDay();
                selectMonth = dayBean.getMonth();
                selectYear = dayBean.getYear();
                notifyDataSetChanged();
                if (dayClickListener != null) {
                    dayClickListener.onDayClick(dayBean);
                }
            }
        } : null);

        // Once per setData, the first bind of the selected date's cell fires onDayClick. For
        // example, if the new list holds the selected date, binding that cell reports it once. If
        // the list lacks that date, nothing fires until a later setData or a tap.
        if (!dayClickNotified) {
            boolean isSelected = (selectMonth == dayBean.getMonth()) && (selectYear == dayBean.getYear()) && selectDay == dayBean.getDay();
            if (isSelected && dayClickListener != null) {
                dayClickNotified = true;
                dayClickListener.onDayClick(dayBean);
            }
        }
    }


    @Override
    public void onViewAttachedToWindow(DayViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewDetachedFromWindow(DayViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(DayViewHolder holder) {
        super.onViewRecycled(holder);

    }

}
