/*
 * Binds the page's download task list to row views and keeps the checked rows in a set that
 * survives redraws. getView rebuilds each row from the task's fields and replaces the task's
 * listener. Every listener callback posts notifyDataSetChanged to the main looper, so redraws
 * happen on the UI thread whatever thread reports progress. After changing the list the page calls
 * norifyData, which also drops checks for tasks that are gone, and it reads the checked tasks in
 * list order through getSelectList.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.tool_core.view.ProgressFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * List adapter for the unfinished courseware/textbook downloads (text download tasks, states 0
 * waiting, 1 downloading, 2 paused, 4 failed). The list is the page's own task list, kept by
 * reference. Each row's task gets a listener that redraws the list as bytes come in. In edit mode
 * a tap toggles the row's check; otherwise it starts a paused task or pauses a running one.
 */
public class TextDownloadingAdapter extends BaseAdapter {
    private final Context context;
    private final TextDownManager2 downloadManager;
    private final List<TextDownTaskInfo> taskList;
    /**
     * Membership follows TextDownTaskInfo's equals and hashCode. setEdit does not clear the set,
     * so old checks reappear when edit mode is turned on again.
     */
    private final Set<TextDownTaskInfo> selected = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean editMode = false;
    private boolean textbook = false;

    public TextDownloadingAdapter(Context context, TextDownManager2 downloadManager, List<TextDownTaskInfo> taskList) {
        this.context = context;
        this.downloadManager = downloadManager;
        this.taskList = taskList;
    }

    /**
     * Redraws the list and shows the page's empty state when no task is left. Textbook lists
     * (isTextbook) title their rows with the book title, courseware lists with the course name.
     */
    public void norifyData(ProgressFrameLayout stateLayout, boolean isTextbook) {
        textbook = isTextbook;
        // Drops checks for tasks the page has removed, so getSelectList and selectAll's
        // all-checked test see only current rows.
        selected.retainAll(taskList);
        notifyDataSetChanged();
        if (stateLayout != null) {
            if (taskList == null || taskList.isEmpty()) {
                stateLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", "", null);
            } else {
                stateLayout.showContent();
            }
        }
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
        if (taskList == null) {
            return;
        }
        // Toggles on the whole list: with 3 tasks all checked, a call clears them, and with 2 of 3
        // checked, it checks all 3.
        if (!taskList.isEmpty() && selected.containsAll(taskList)) {
            selected.clear();
        } else {
            selected.addAll(taskList);
        }
    }

    public List<TextDownTaskInfo> getSelectList() {
        List<TextDownTaskInfo> list = new ArrayList<>();
        if (taskList != null) {
            // Walks taskList rather than the set, so the checked tasks come back in on-screen
            // order.
            for (TextDownTaskInfo info : taskList) {
                if (selected.contains(info)) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return taskList == null ? 0 : taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field below is set on each call, including the check icon's
        // visibility.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_item_downloading, parent, false);
        }
        final TextDownTaskInfo info = taskList.get(position);
        ImageView check = convertView.findViewById(R.id.iv_check);
        TextView title = convertView.findViewById(R.id.tv_title);
        ProgressBar progress = convertView.findViewById(R.id.pb_progress);
        TextView state = convertView.findViewById(R.id.tv_state);
        TextView size = convertView.findViewById(R.id.tv_size);

        if (editMode) {
            check.setVisibility(View.VISIBLE);
            check.setImageResource(selected.contains(info) ? R.drawable.offline_cache_check : R.drawable.offline_cache_uncheck);
        } else {
            check.setVisibility(View.GONE);
        }
        title.setText(textbook ? info.getTitle() : info.getCourseName());
        progress.setMax(100);
        // Percent from bytes, e.g. 512 KB of 2 MB gives 524288*100/2097152 = 25. A total of zero
        // shows 0 instead of dividing by zero.
        progress.setProgress(info.getCountLength() > 0 ? (int) (info.getReadLength() * 100 / info.getCountLength()) : 0);
        state.setText(stateText(info.getStateInte()));
        size.setText(megabytes(info.getReadLength()) + "/" + megabytes(info.getCountLength()));

        // Each bind replaces the task's listener. Because the new listener only triggers a full
        // redraw, a recycled view never gets updated for a task it no longer shows.
        info.setListener(new DownloadListener2<Object>() {
            @Override
            public void onNext(Object o) {
                refresh();
            }

            @Override
            public void onStart() {
                refresh();
            }

            @Override
            public void onComplete() {
                refresh();
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                // The counts are written back into the task so that the next redraw shows them.
                info.setReadLength(readLength);
                info.setCountLength(countLength);
                refresh();
            }

            @Override
            public void onPuase() {
                refresh();
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // remove returns false when the task was unchecked, so this toggles the check
                    // with one lookup.
                    if (!selected.remove(info)) {
                        selected.add(info);
                    }
                    notifyDataSetChanged();
                } else {
                    // The redraw right after clickAction shows whatever state the manager has set
                    // on the task by then.
                    downloadManager.clickAction(info);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    private void refresh() {
        // Posting to the main looper keeps notifyDataSetChanged on the UI thread, whichever thread
        // calls the listener.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    private static String stateText(int state) {
        switch (state) {
            case 0:
                return "等待缓存";
            case 1:
                return "正在缓存";
            case 2:
                return "已暂停";
            case 4:
                return "缓存失败";
            // Any other state, including 3, leaves the label blank.
            default:
                return "";
        }
    }

    private static String megabytes(long bytes) {
        // Converts bytes to megabytes (1024 × 1024) with one decimal, e.g. 1572864 bytes gives
        // "1.5M". Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.1fM", bytes / 1024f / 1024f);
    }
}
