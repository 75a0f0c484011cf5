/*
 * Backs the year pop-up with centred TextViews built in code, reusing a recycled row only when it
 * is a TextView. It mirrors QbankChoiceCityAdapter, except that the row text is a number.
 */
package com.evdanix.qbankbase.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.qbankbase.bean.ListYearVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for the exam-point page's year pop-up: one row a year, the "all years" entry (-1) as
 * "全部", as the page titles its choice.
 */
public class QbankChoiceYearAdapter extends BaseAdapter {

    private final Context context;
    private List<ListYearVo.Year> years = new ArrayList<>();

    public QbankChoiceYearAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference; a null list gives a count of 0.
     */
    public void setData(List<ListYearVo.Year> years) {
        this.years = years;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return years == null ? 0 : years.size();
    }

    @Override
    public ListYearVo.Year getItem(int position) {
        return years.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setGravity(Gravity.CENTER);
        // Twelve density-independent pixels in pixels, truncated: density 3.0 gives 36.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        int year = getItem(position).getA();
        // -1 shows as "全部"; any other value is printed as is, so 2021 shows as "2021".
        row.setText(year == -1 ? "全部" : String.valueOf(year));
        return row;
    }
}
