/*
 * Builds one pager card per ExamPointVo on demand and uses the inflated card itself as the page
 * key. That makes isViewFromObject a plain identity check, and destroyItem removes that same view.
 */
package com.evdanix.qbankbase.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.ExamPointVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for the second-level exam-point page: one card a point, with its name, how many points
 * sit under it and its hot count (capped at 99999), as the first-level list shows them.
 */
public class ExamPointLev2Adapter extends PagerAdapter {

    private final Context context;
    private List<ExamPointVo> data = new ArrayList<>();

    public ExamPointLev2Adapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference; a null list makes getCount return 0.
     */
    public void setData(List<ExamPointVo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ExamPointVo getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the container supplies the layout parameters while
        // the add happens explicitly below.
        View card = LayoutInflater.from(context).inflate(R.layout.qbank_item_exam_point, container, false);
        ExamPointVo vo = data.get(position);
        ((TextView) card.findViewById(R.id.tv_ponit_name)).setText(vo.getPointName());
        ((TextView) card.findViewById(R.id.tv_child_count)).setText(String.valueOf(vo.getChildCount()));
        // A missing hot count shows 0, and larger counts are cut to 99999, so 123456 shows as
        // 99999.
        Integer fire = vo.getFireNum();
        ((TextView) card.findViewById(R.id.tv_fire_num)).setText(fire == null ? "0" : String.valueOf(Math.min(fire, 99999)));
        // PagerAdapter requires the page to be added to the container here; destroyItem undoes it
        // with removeView.
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
