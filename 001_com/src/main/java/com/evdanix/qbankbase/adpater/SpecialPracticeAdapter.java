/*
 * Backs an expandable list whose groups are SpecialPracticeLev0 entries, each drawn as a padded
 * plain TextView with its paper name. Each group's rows are its PaperListItem list, which starts
 * empty and is filled later for one group through setChildData. setData swaps in a whole new group
 * list, and both setters redraw the list. A null child list counts as zero rows, so a group can be
 * opened before its papers arrive.
 */
package com.evdanix.qbankbase.adpater;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evdanix.duiavideomiddle.view.CircleProgressBar;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.PaperList;
import com.evdanix.qbankbase.bean.SpecialPracticeLev0;
import com.evdanix.qbankbase.ui.qbanklist.QbankSpecialPracticeLiv2Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for the special-practice page: its top-level papers as groups, each group's child papers
 * (loaded when it opens) as rows bound as QbankSpecialPracticeAdapter binds a special-practice
 * paper (name, hot count capped at 99999, the parts done and right). A row opens its papers on
 * QbankSpecialPracticeLiv2Activity.
 */
public class SpecialPracticeAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Starts empty so the group count is 0 before setData. setData keeps the caller's list itself
     * rather than a copy.
     */
    private List<SpecialPracticeLev0> data = new ArrayList<>();

    public SpecialPracticeAdapter(Context context) {
        this.context = context;
    }

    public List<SpecialPracticeLev0> getData() {
        return data;
    }

    public void setData(List<SpecialPracticeLev0> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setChildData(int groupPosition, List<PaperList.PaperListItem> children) {
        // A position past the end is ignored rather than throwing. For example, setChildData(5,
        // list) with three groups does nothing.
        if (groupPosition < data.size()) {
            data.get(groupPosition).setmList(children);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose papers have not been set yet has a null list. It reports 0 rows rather
        // than failing.
        List<PaperList.PaperListItem> children = data.get(groupPosition).getmList();
        return children == null ? 0 : children.size();
    }

    @Override
    public SpecialPracticeLev0 getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public PaperList.PaperListItem getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does not check for null. It relies on rows being asked for
        // only below the count reported above.
        return data.get(groupPosition).getmList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are bare positions, not tied to the data, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView. The 15dp padding is converted to
        // pixels on each bind, for example 30px at a density of 2.0.
        TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        name.setPadding(padding, padding, padding, padding);
        name.setText(getGroup(groupPosition).getSpecialPracticealVo().getPaperName());
        return name;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The row is inflated with the parent for its layout params, but not attached (false),
        // because the list attaches rows itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.qbank_item_special_practice, parent, false);
        final PaperList.PaperListItem item = getChild(groupPosition, childPosition);
        ((TextView) row.findViewById(R.id.qbank_tv_specal_name)).setText(item.getPaperName());
        // A null hot count shows as "0", and a number above 99999 is capped, so "123456" becomes
        // "99999". Text that does not parse skips the cap and is shown as it is, because the
        // NumberFormatException is swallowed.
        String hot = item.getParamC() == null ? "0" : item.getParamC();
        try {
            if (Long.parseLong(hot) > 99999) {
                hot = "99999";
            }
        } catch (NumberFormatException ignored) {
        }
        ((TextView) row.findViewById(R.id.qbank_tv_hot)).setText(hot);
        ((CircleProgressBar) row.findViewById(R.id.qbank_progress_test_part)).setProgress(item.getSpecalPart());
        ((TextView) row.findViewById(R.id.qbank_tv_test_part)).setText(String.valueOf(item.getSpecalPart()));
        ((CircleProgressBar) row.findViewById(R.id.qbank_progress_right_part)).setProgress(item.getRigthPart());
        ((TextView) row.findViewById(R.id.qbank_tv_right_part)).setText(String.valueOf(item.getRigthPart()));
        // The listener is set again on every bind and captures this row's item. Without this, a
        // recycled row would open the paper it showed before.
        row.setOnClickListener(v -> {
            Intent intent = new Intent(context, QbankSpecialPracticeLiv2Activity.class);
            // The extra keys come from the target activity's companion, so both sides use the same
            // names.
            intent.putExtra(QbankSpecialPracticeLiv2Activity.Companion.getExtraFatherId(), item.getPaperNumber());
            intent.putExtra(QbankSpecialPracticeLiv2Activity.Companion.getExtraTitle(), item.getPaperName());
            context.startActivity(intent);
        });
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
