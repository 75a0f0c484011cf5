/*
 * Backs a multiple-choice list in which each row is the platform's CheckedTextView showing a
 * bean's title and organ. The checked state is read from and written to the bean's check flag, so
 * the caller finds the picked entries in the list it passed in.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.evdanix.recruit.entity.ResumeTrainExperienceBean;

import java.util.List;

/**
 * The finished classes the resume import dialog offers: one checkable row each (class title and
 * organ); a tap checks or unchecks the entry.
 */
public class ResumeTrainExperienceAdapter extends BaseAdapter {

    private final Context context;
    private final List<ResumeTrainExperienceBean> data;

    public ResumeTrainExperienceAdapter(Context context, List<ResumeTrainExperienceBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public ResumeTrainExperienceBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; the layout's root is a CheckedTextView, which the
        // cast relies on.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        final ResumeTrainExperienceBean bean = getItem(position);
        // Title and organ are joined by two spaces: for example, title Java and organ X give "Java
        // X". A null title becomes empty and an empty organ is left off.
        String text = bean.getTitle() == null ? "" : bean.getTitle();
        if (bean.getOrgan() != null && !bean.getOrgan().isEmpty()) {
            text += "  " + bean.getOrgan();
        }
        row.setText(text);
        row.setChecked(bean.getCheck());
        // The listener is set again on every bind, so a recycled row toggles the bean it currently
        // shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setCheck(!bean.getCheck());
                ((CheckedTextView) v).setChecked(bean.getCheck());
            }
        });
        return row;
    }
}
