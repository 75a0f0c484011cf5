/*
 * Backs the city pop-up with plain centred TextViews built in code, with no layout file. A
 * recycled row is reused only when it is a TextView, and each row's padding is set again on every
 * call.
 */
package com.evdanix.qbankbase.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.qbankbase.bean.CityList;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for the real-question page's city pop-up: one row a city by its name, the page's "all
 * cities" entry (-1) as "全部", as its year pop-up (QbankChoiceYearAdapter) shows "all years".
 */
public class QbankChoiceCityAdapter extends BaseAdapter {

    private final Context context;
    private List<CityList.City> cities = new ArrayList<>();

    public QbankChoiceCityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference; a null list gives a count of 0.
     */
    public void setData(List<CityList.City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public CityList.City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setGravity(Gravity.CENTER);
        // Twelve density-independent pixels are turned into pixels and truncated: density 2.0
        // gives 24, density 1.5 gives 18.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        CityList.City city = getItem(position);
        // -1 is the page's own all-cities entry; every other id shows the server's name.
        row.setText(city.getId() == -1 ? "全部" : city.getName());
        return row;
    }
}
