/*
 * Shows a full-window, two-list job picker. Tapping a category flags it and loads its jobs into
 * the right list through showMain. Tapping a job hands the current category and that job to the
 * listener, then dismisses. mainIndex is what links the two lists. Selection is stored in the
 * entities' own select flags, so it stays on the caller's objects after the popup closes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.ui.job.adapter.JobMainAdapter;
import com.evdanix.recruit.ui.job.adapter.JobSubAdapter;
import com.evdanix.tool_core.entity.SelectorJobEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down job selector of the recruit pages: job categories on the left, the jobs of the chosen
 * category on the right; picking a job reports both and closes the popup.
 */
public class JobSelectorPopup extends PopupWindow {
    private final JobMainAdapter mainAdapter;
    private final JobSubAdapter subAdapter;
    private List<SelectorJobEntity> data = new ArrayList<>();
    private int mainIndex;
    private OnJobSelectListener listener;

    public JobSelectorPopup(Context context) {
        // The last argument makes the popup focusable, and MATCH_PARENT in both directions lets
        // the shade view cover the window around the lists.
        super(LayoutInflater.from(context).inflate(R.layout.recruit_pop_job_selector, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        View root = getContentView();
        RecyclerView mainList = root.findViewById(R.id.rv_job_main);
        RecyclerView subList = root.findViewById(R.id.rv_job_sub);
        mainList.setLayoutManager(new LinearLayoutManager(context));
        subList.setLayoutManager(new LinearLayoutManager(context));
        // The main adapter starts on the empty initial list, and setData passes it the real one
        // later. The sub adapter stays empty until showMain fills it.
        mainAdapter = new JobMainAdapter(context, data);
        subAdapter = new JobSubAdapter(context, new ArrayList<SelectorJobEntity.JobEntity>());
        mainList.setAdapter(mainAdapter);
        subList.setAdapter(subAdapter);
        mainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passing -1 clears every job flag, so switching category leaves no job marked.
                showMain(position, -1);
            }
        });
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // mainIndex is the category that showMain last showed, so position indexes the
                // same job list that was handed to subAdapter.
                SelectorJobEntity main = data.get(mainIndex);
                if (listener != null) {
                    listener.onSelect(main, main.getDatas().get(position));
                }
                dismiss();
            }
        });
        root.findViewById(R.id.v_job_selector_shade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public JobSelectorPopup setData(List<SelectorJobEntity> data) {
        // A null argument becomes an empty list. A non-null list is kept as it is, not copied, and
        // showMain writes select flags into its entities.
        this.data = data == null ? new ArrayList<SelectorJobEntity>() : data;
        mainAdapter.setData(this.data);
        // Resets the choice to the first category with no job marked.
        showMain(0, -1);
        return this;
    }

    /** Marks the category and job with these ids (-1: none) as the current choice. */
    public JobSelectorPopup setLastSelect(int mainId, int subId) {
        // Only the first category whose id matches counts, because of the break. If none matches,
        // the current view is left as it was.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == mainId) {
                int sub = -1;
                List<SelectorJobEntity.JobEntity> jobs = data.get(i).getDatas();
                // This loop has no break, so with duplicate job ids the last match wins. A subId
                // that is not found leaves sub at -1, which shows the category with no job marked.
                for (int j = 0; jobs != null && j < jobs.size(); j++) {
                    if (jobs.get(j).getId() == subId) {
                        sub = j;
                    }
                }
                showMain(i, sub);
                break;
            }
        }
        return this;
    }

    public JobSelectorPopup setOnSelectListener(OnJobSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Marks only the row at index as selected and refreshes the left list. Then it flags job
     * subIndex in that category and gives its jobs to the right list.
     */
    private void showMain(int index, int subIndex) {
        mainIndex = index;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(i == index);
        }
        mainAdapter.notifyDataSetChanged();
        // An index past the end, such as 0 on an empty list, or a category whose jobs are null,
        // gets a fresh empty list. This clears the right list instead of leaving stale jobs there.
        List<SelectorJobEntity.JobEntity> jobs = index < data.size() ? data.get(index).getDatas() : null;
        if (jobs == null) {
            jobs = new ArrayList<>();
        }
        for (int j = 0; j < jobs.size(); j++) {
            jobs.get(j).setSelect(j == subIndex);
        }
        subAdapter.setData(jobs);
        subAdapter.notifyDataSetChanged();
    }
}
