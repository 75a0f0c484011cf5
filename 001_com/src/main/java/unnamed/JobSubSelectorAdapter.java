/*
 * Shows one category's jobs in an adapter-backed list. Each row shows the job name, with the job's
 * select flag as the text's selected state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.entity.SelectorJobEntity;

import java.util.List;

/**
 * 职位选择弹层的第二级列表：某个职位大类下的职位，行样式同 JobSelectorAdapter。
 */
public class JobSubSelectorAdapter extends BaseAdapter {
    private Context context;
    private List<SelectorJobEntity.JobEntity> jobs;

    public JobSubSelectorAdapter(Context context, List<SelectorJobEntity.JobEntity> jobs) {
        this.context = context;
        this.jobs = jobs;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever requested from it.
        return jobs == null ? 0 : jobs.size();
    }

    @Override
    public Object getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, not the job's own id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recruit_item_recruit_job_dialogmain, parent, false);
        SelectorJobEntity.JobEntity data = jobs.get(position);
        TextView nameTv = itemView.findViewById(R.id.tv_recruit_job_main);
        nameTv.setText(data.getName());
        // Mirrors the select flag that whoever built the job list set beforehand.
        nameTv.setSelected(data.isSelect());
        return itemView;
    }
}
