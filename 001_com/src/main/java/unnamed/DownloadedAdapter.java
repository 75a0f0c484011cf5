/*
 * Shows the lessons a class has downloaded and keeps the set of rows checked in edit mode. setData
 * swaps the list and drops checks of beans that are no longer in it. selectAll, clearAll and row
 * taps change the set, and getSelectList returns the checked beans in list order. Each bind
 * re-reads the row's bean, so the check icon and the click target always match the current data.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.module_frame.offline.ClassDownedBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List adapter for a class's downloaded lessons (replays, audio, videos): chapter, lesson name
 * and, for videos, the length. In edit mode a tap toggles the row's check; otherwise it goes to
 * the click callback, which opens the lesson.
 */
public class DownloadedAdapter extends BaseAdapter {
    private final Context context;
    private List<ClassDownedBean> dataList;
    /**
     * Membership uses the beans' equals and hashCode, so a check survives setData only when the
     * new list holds an equal bean.
     */
    private final Set<ClassDownedBean> selected = new HashSet<>();
    private boolean editMode = false;
    private ItemClickCallback clickCallback;

    public interface ItemClickCallback {
        void onClick(View view, ClassDownedBean model);
    }

    public DownloadedAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ClassDownedBean> data) {
        dataList = data;
        if (data == null) {
            selected.clear();
        } else {
            // retainAll removes checks whose beans left the list; with rows A, B checked and new
            // data B, C, only B stays checked.
            selected.retainAll(data);
        }
    }

    public void setClickCallback(ItemClickCallback callback) {
        clickCallback = callback;
    }

    public void setEdit(boolean isEdit) {
        editMode = isEdit;
    }

    public boolean isEdit() {
        return editMode;
    }

    public void clearAll() {
        selected.clear();
    }

    /** Checks every row, or unchecks them all when all were checked already. */
    public void selectAll() {
        if (dataList == null) {
            return;
        }
        // containsAll is true for an empty list, so the isEmpty test sends that case to addAll,
        // which adds nothing.
        if (!dataList.isEmpty() && selected.containsAll(dataList)) {
            selected.clear();
        } else {
            selected.addAll(dataList);
        }
    }

    /**
     * Walks dataList rather than the set so the result follows the on-screen order.
     */
    public List<ClassDownedBean> getSelectList() {
        List<ClassDownedBean> list = new ArrayList<>();
        if (dataList != null) {
            for (ClassDownedBean bean : dataList) {
                if (selected.contains(bean)) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_item_downloaded, parent, false);
        }
        final ClassDownedBean bean = dataList.get(position);
        ImageView check = convertView.findViewById(R.id.iv_check);
        TextView chapter = convertView.findViewById(R.id.tv_chapter);
        TextView title = convertView.findViewById(R.id.tv_title);
        TextView length = convertView.findViewById(R.id.tv_size);

        if (editMode) {
            check.setVisibility(View.VISIBLE);
            check.setImageResource(selected.contains(bean) ? R.drawable.offline_cache_check : R.drawable.offline_cache_uncheck);
        } else {
            check.setVisibility(View.GONE);
        }
        // Rows of one chapter are listed together: the chapter name heads its first row only.
        boolean newChapter = position == 0 || !String.valueOf(bean.getChapterName())
                .equals(String.valueOf(dataList.get(position - 1).getChapterName()));
        // A chapter name that fails checkString is hidden even on the first row of its chapter.
        chapter.setVisibility(newChapter && CommonUtils2.checkString(bean.getChapterName()) ? View.VISIBLE : View.GONE);
        chapter.setText(bean.getChapterName());
        title.setText(bean.getCourseName());
        // The length shows only for type 99 rows that carry a non-empty length.
        if (bean.getDownType() == 99 && CommonUtils2.checkString(bean.getVideo_length())) {
            length.setVisibility(View.VISIBLE);
            length.setText(bean.getVideo_length());
        } else {
            length.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so a recycled row acts on the bean it shows
        // now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // remove returns false when the bean was unchecked, and only then is it added,
                    // which toggles the check.
                    if (!selected.remove(bean)) {
                        selected.add(bean);
                    }
                    notifyDataSetChanged();
                } else if (clickCallback != null) {
                    clickCallback.onClick(v, bean);
                }
            }
        });
        return convertView;
    }
}
