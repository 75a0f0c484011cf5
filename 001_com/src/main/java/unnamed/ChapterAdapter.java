/*
 * Supplies list rows that show chapter names, keeping one selected index that decides each row's
 * colour and weight. getView reuses each row's view through a ViewHolder stored in the view's tag,
 * and setSelectItem changes the index and then triggers a redraw. setListViewHeight sizes and
 * positions a ListView from the measured height of its first row and the row count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.ui.aiclass.other.FontStyleUtil;

import java.util.List;

public class ChapterAdapter extends BaseAdapter {

    private List<ChapterBean> chapters;
    private int selectedIndex;
    LayoutInflater inflater;

    public ChapterAdapter(Context context, List<ChapterBean> chapters, int selectedIndex) {
        inflater = LayoutInflater.from(context);
        this.chapters = chapters;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Reports zero rows when CommonUtils2.checkList rejects the list, so an empty or rejected list
     * shows nothing.
     */
    @Override
    public int getCount() {
        if (CommonUtils2.checkList(chapters)) {
            return chapters.size();
        } else {
            return 0;
        }
    }

    @Override
    public ChapterBean getItem(int position) {
        if (CommonUtils2.checkList(chapters)) {
            return chapters.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in its tag, so only new rows are inflated
        // and have their TextView looked up.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ai_item_chapter_name, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the list directly rather than through getItem, so it relies on the count already
        // having been checked.
        ChapterBean bean = chapters.get(position);
        if (bean != null) {
            Log.e("chatperName", bean.getChapterName());
            holder.chapterNameView.setText(bean.getChapterName().trim());
            try {
                if (FontStyleUtil.INSTANCE.getBaoxianTypeface1() != null) {
                    holder.chapterNameView.setTypeface(FontStyleUtil.INSTANCE.getBaoxianTypeface1());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both branches set colour and weight, so a recycled row never keeps the styling of
            // the row it last showed.
            if (selectedIndex == position) {
                holder.chapterNameView.setTextColor(CommonUtils2.getColor(R.color.cl_13110f));
                holder.chapterNameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.chapterNameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.chapterNameView.setTextColor(CommonUtils2.getColor(R.color.cl_806242));
            }
        }
        return convertView;
    }

    /**
     * Caches the chapter-name TextView so findViewById runs once for each inflated row.
     */
    class ViewHolder {
        private TextView chapterNameView;

        public ViewHolder(View view) {
            chapterNameView = (TextView) view.findViewById(R.id.tv_chapter_name);
        }
    }


    /**
     * Inflates and measures row 0 first, so the adapter must have at least one row when this is
     * called.
     */
    public void setListViewHeight(ListView listView, RelativeLayout rl) {
        ListAdapter listAdapter = listView.getAdapter();
        //获取adapter
        if (listAdapter == null) {
            return;
        }
        View listItem = listAdapter.getView(0, null, listView);
        if (listItem == null) {
            return;
        }

        // Measuring with 0, 0 passes an unspecified spec for both sides, so the row reports its
        // natural height.
        listItem.measure(0, 0);
        //获取listview的单个子项的高度
        int singleHeight = listItem.getMeasuredHeight();

        int count = listAdapter.getCount();

        int totalHeight = 0;
        // With one or two rows, one row height is added to both the top and bottom padding, and
        // the total includes it. For example, rows 40px high, 2 rows and no padding give 40px of
        // padding on each side and a total height of 160px. Each call adds this padding again.
        if (count == 1 || count == 2) {
            listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop() + singleHeight
                    , listView.getPaddingRight(),
                    listView.getPaddingBottom() + singleHeight);
            totalHeight = singleHeight * count + listView.getPaddingTop() + listView.getPaddingBottom();
        } else if (count > 6) {
            totalHeight = singleHeight * 6 +
                    listView.getPaddingTop() +
                    listView.getPaddingBottom() +
                    CommonUtils2.dip2px(23);
        } else {
            totalHeight = singleHeight * count + listView.getPaddingTop() + listView.getPaddingBottom();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                totalHeight);
        // The negative top margin puts the list's bottom edge 111dp below its usual top, so a
        // taller list grows upward.
        params.topMargin = -(totalHeight - CommonUtils2.dip2px(111));
        listView.setLayoutParams(params);
    }

    /**
     * notifyDataSetChanged makes the list call getView again, which moves the highlight to the new
     * position.
     */
    public void setSelectItem(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }
}
