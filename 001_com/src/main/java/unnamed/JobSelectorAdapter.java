/*
 * Shows a list of selectable job entries, one row per entry, with the entry's name and its
 * selected flag mirrored onto the TextView's selected state. The selection lives in the entities
 * themselves: notifyChanged rewrites every flag so that at most one index is selected, and
 * getSelectIndex returns the first selected one. notifyChanged only changes the flags, so rows
 * redraw only after a separate notifyDataSetChanged call.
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

public class JobSelectorAdapter extends BaseAdapter {
    private Context context;
    private List<SelectorJobEntity> jobs;

    public JobSelectorAdapter(Context context, List<SelectorJobEntity> jobs) {
        this.context = context;
        this.jobs = jobs;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks for positions from getItem or
        // getView.
        return jobs == null ? 0 : jobs.size();
    }

    @Override
    public Object getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectIndex(){
        if(jobs != null){
            for (int i = 0; i < jobs.size(); i++) {
                if(jobs.get(i).isSelect()){
                    return i;
                }
            }
        }
        // Returns 0 when the list is null or nothing is selected, which looks the same as the
        // first entry being selected.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recruit_item_recruit_job_dialogmain, parent, false);
        SelectorJobEntity data = jobs.get(position);
        TextView nameTv = itemView.findViewById(R.id.tv_recruit_job_main);
        nameTv.setText(data.getName());
        nameTv.setSelected(data.isSelect());

        return itemView;
    }

    public void notifyChanged(int selectIndex) {
        if(jobs != null){
            for (int i = 0; i < jobs.size(); i++) {
                // Example: selectIndex 2 on four entries leaves only entry 2 selected, and an
                // index outside the range clears every flag.
                jobs.get(i).setSelect(i == selectIndex);
            }
        }
    }
}
