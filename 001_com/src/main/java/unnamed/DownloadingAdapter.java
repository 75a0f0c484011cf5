/*
 * Shows each unfinished class download with its name, progress bar, state text and megabyte sizes.
 * The checked flag lives on each ClassDowningBean, so checks stay with the bean objects: setData
 * keeps them when the same beans come back and loses them with new ones. selectAll, clearAll, row
 * taps and getSelectList all read or write that flag, and the caller's click callback handles taps
 * outside edit mode.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.ClassDowningBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * List adapter for the unfinished class downloads: title, progress and state of each task. In
 * edit mode a tap toggles the row's check; otherwise it goes to the click callback (which starts
 * or pauses the task).
 */
public class DownloadingAdapter extends BaseAdapter {
    private final Context context;
    private List<ClassDowningBean> dataList;
    private boolean editMode = false;
    private DownloadingClickCallback clickCallback;

    public interface DownloadingClickCallback {
        void onClick(View view, ClassDowningBean bean);
    }

    public DownloadingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Checks are not reset here; they stay on the beans passed in.
     */
    public void setData(List<ClassDowningBean> data) {
        dataList = data;
    }

    public void setClickCallback(DownloadingClickCallback callback) {
        clickCallback = callback;
    }

    public void setEdit(boolean isEdit) {
        editMode = isEdit;
    }

    public boolean isEdit() {
        return editMode;
    }

    /** Unchecks every row; the caller redraws. */
    public void clearAll() {
        if (dataList != null) {
            for (ClassDowningBean bean : dataList) {
                bean.setOnCheck(false);
            }
        }
    }

    /** Checks every row, or unchecks them all when all were checked already. */
    public void selectAll() {
        if (dataList == null) {
            return;
        }
        // all starts false for an empty list, and the AND over each row keeps it true only when
        // every row is checked. With 3 rows and 2 checked, every row becomes checked; with all 3
        // checked, all become unchecked.
        boolean all = !dataList.isEmpty();
        for (ClassDowningBean bean : dataList) {
            all &= bean.isOnCheck();
        }
        for (ClassDowningBean bean : dataList) {
            bean.setOnCheck(!all);
        }
    }

    public List<ClassDowningBean> getSelectList() {
        List<ClassDowningBean> selected = new ArrayList<>();
        if (dataList != null) {
            for (ClassDowningBean bean : dataList) {
                if (bean.isOnCheck()) {
                    selected.add(bean);
                }
            }
        }
        return selected;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_item_downloading, parent, false);
        }
        final ClassDowningBean bean = dataList.get(position);
        ImageView check = convertView.findViewById(R.id.iv_check);
        TextView title = convertView.findViewById(R.id.tv_title);
        ProgressBar progress = convertView.findViewById(R.id.pb_progress);
        TextView state = convertView.findViewById(R.id.tv_state);
        TextView size = convertView.findViewById(R.id.tv_size);

        if (editMode) {
            check.setVisibility(View.VISIBLE);
            check.setImageResource(bean.isOnCheck() ? R.drawable.offline_cache_check : R.drawable.offline_cache_uncheck);
        } else {
            check.setVisibility(View.GONE);
        }
        // A valid chapter name prefixes the course name with a space, as in "Unit 1 Lesson 2".
        String name = bean.getCourseName();
        if (CommonUtils2.checkString(bean.getChapterName())) {
            name = bean.getChapterName() + " " + name;
        }
        title.setText(name);
        progress.setMax(100);
        // The percentage uses long arithmetic before the cast: 512 of 2048 bytes gives 25. An end
        // of 0 or less shows 0, which avoids dividing by zero.
        progress.setProgress(bean.getEnd() > 0 ? (int) (bean.getStart() * 100 / bean.getEnd()) : 0);
        state.setText(stateText(bean.getStatus()));
        // Shows the bytes done over the total, for example "1.5M/3.0M".
        size.setText(megabytes(bean.getStart()) + "/" + megabytes(bean.getEnd()));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    bean.setOnCheck(!bean.isOnCheck());
                    notifyDataSetChanged();
                } else if (clickCallback != null) {
                    clickCallback.onClick(v, bean);
                }
            }
        });
        return convertView;
    }

    /**
     * 200 shows "正在缓存" and 100 shows "等待缓存". 300 shows "已暂停". 500 and 13, the unzip failure
     * status, both show "缓存失败", and any other status leaves the text blank.
     */
    private static String stateText(int status) {
        switch (status) {
            case 200:
                return "正在缓存";
            case 100:
                return "等待缓存";
            case 300:
                return "已暂停";
            case 500:
            case 13:
                return "缓存失败";
            default:
                return "";
        }
    }

    private static String megabytes(long bytes) {
        // Locale.US keeps the decimal separator a dot whatever the device locale: 1,572,864 bytes
        // gives "1.5M".
        return String.format(Locale.US, "%.1fM", bytes / 1024f / 1024f);
    }
}
