/*
 * Shows compilations as rows with an image, a date range and a title, and opens a detail screen
 * for the tapped row. Callers pass pages of CompilationBean to setList, which either replaces or
 * extends the backing list and then redraws everything. onCreateViewHolder inflates one row
 * layout, and onBindViewHolder fills it from the list entry at the bound position.
 */
package com.evdanix.bang.ui.weeklyselection.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bang.ui.weeklyselection.WeeklySelectionDetailActivity;
import com.evdanix.bang.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeeklySelectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext = null;
    private List<CompilationBean> mList = new ArrayList<>();
    /**
     * Formats epoch millis as month.day using the device's default locale and time zone, so a
     * range from March 4 to March 10 shows as "03.04-03.10".
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("MM.dd");

    public WeeklySelectionListAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        WeeklySelectionListViewHolder holder = (WeeklySelectionListViewHolder)viewHolder;
        holder.pic.setImageURI(AppUtils.resolvImageUrl(mList.get(i).getListImgUrl()));
        // getBeginDate and getEndDate are used as epoch milliseconds, since they go straight into
        // Date.
        holder.time.setText(formatter.format(new Date(mList.get(i).getBeginDate())) + "-" + formatter.format(new Date(mList.get(i).getEndDate())));
        holder.title.setText(mList.get(i).getTitle());
        // The listener captures the bound index i and reads mList at that index when tapped, then
        // passes that entry's id as the "compilationId" extra.
        holder.layout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WeeklySelectionDetailActivity.class);
            intent.putExtra("compilationId", mList.get(i).getId());
            mContext.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newbang_item_weeklyselect_list, viewGroup, false);
        return new WeeklySelectionListViewHolder(view);
    }

    /**
     * With type "refresh" and existing rows, the old rows are dropped so the new page replaces
     * them. Any other type appends. type must not be null because equals is called on it, and
     * every call redraws the whole list.
     */
    public void setList(List<CompilationBean> list,String type){

        if (mList.size() != 0 && type.equals("refresh")){
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the four row views, looked up once per inflated row so that binding does no view
     * searches.
     */
    public static class  WeeklySelectionListViewHolder extends RecyclerView.ViewHolder{


        ConstraintLayout layout;
        SimpleDraweeView pic;
        TextView title;
        TextView time;


        public WeeklySelectionListViewHolder(@NonNull View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            pic = view.findViewById(R.id.ex_pic);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
        }
    }
}
