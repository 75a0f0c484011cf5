/*
 * Binds the left-pane group list: each row shows a group name, and the group's select flag sets
 * the selected state of the row and of its text. notifyChanged rewrites the flags so that at most
 * one row is selected, then redraws every row. setData only swaps the list, so a caller must
 * refresh afterwards. Clicks report the position stored in the row's tag.
 */
package com.evdanix.recruit.ui.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorAddressEntity;

import java.util.List;

import unnamed.OnItemClickListener;

public class AddressMainAdapter extends RecyclerView.Adapter<AddressMainAdapter.MainViewHolder>{
    private Context context;
    private List<SelectorAddressEntity> data;
    private OnItemClickListener onItemClickListener;

    public AddressMainAdapter(Context context, List<SelectorAddressEntity> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public int getItemCount() {
        return data ==null?0: data.size();
    }

    /**
     * The flag becomes true only at position and false at every other index, so -1 or an index
     * past the end clears all rows. The flags are kept on the entity objects, so the caller's list
     * sees them too.
     */
    public void notifyChanged(int position){

        if(data!=null){

            for(int i=0;i<data.size();i++){
                SelectorAddressEntity dataBean = data.get(i);
                dataBean.setSelect(i==position);

            }

        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        SelectorAddressEntity dataBean =data.get(position);
        // The tag is rewritten on every bind, so a recycled row reports its current position when
        // clicked.
        holder.itemView.setTag(position);
        holder.itemView.setSelected(dataBean.isSelect());
        holder.nameView.setSelected(dataBean.isSelect());
        holder.nameView.setText(dataBean.getName());
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.recruit_item_recruit_address_main,parent,false);
        return new MainViewHolder(v);
    }

    /**
     * Nothing is redrawn here; AddressSelectorActivity calls notifyChanged right after through
     * notifyData.
     */
    public void setData(List<SelectorAddressEntity> data) {
        this.data = data;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MainViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        public MainViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_address_main);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        // The cast reads the Integer tag that onBindViewHolder sets, and a row is
                        // bound before it can be shown and tapped.
                        onItemClickListener.onItemClick(v,(int)v.getTag());
                    }
                }
            });
        }
    }
}
