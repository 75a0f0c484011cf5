/*
 * Binds the right-pane city grid in the same way as the group list. Each cell shows a city name,
 * and the city's select flag drives the selected state of the cell and of its text. notifyChanged
 * keeps at most one city flagged and redraws everything; setData swaps the list without
 * refreshing. The text size depends on the name's length, and clicks report the position stored in
 * the cell's tag.
 */
package com.evdanix.recruit.ui.address.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorAddressEntity;

import java.util.List;

import unnamed.OnItemClickListener;

public class AddressSubAdapter extends RecyclerView.Adapter<AddressSubAdapter.SubViewHolder> {
    private Context context;
    List<SelectorAddressEntity.CityEntity> data;
    private OnItemClickListener onItemClickListener;

    public AddressSubAdapter(Context context, List<SelectorAddressEntity.CityEntity> data){
        this.context = context;
        this.data = data;
    }


    @Override
    public int getItemCount() {
        return data ==null?0: data.size();
    }

    /**
     * Any position that matches no index, such as the -1 the activity passes after a group tap,
     * leaves every city unflagged.
     */
    public void notifyChanged(final int position){
        if(data!=null){

            for(int i=0;i<data.size();i++){
                SelectorAddressEntity.CityEntity dataBean = data.get(i);
                dataBean.setSelect(i==position);

            }

        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SubViewHolder holder, int position) {
        SelectorAddressEntity.CityEntity dataBean = data.get(position);
        // Read back by the click listener in SubViewHolder, so it must be set on every bind for
        // recycled cells to report the right position.
        holder.itemView.setTag(position);
        String name = dataBean.getName();
        if(!TextUtils.isEmpty(name)){
            // Names longer than 6 characters use 11sp and shorter ones use 14sp; a 7-character
            // name gets 11sp and a 6-character one gets 14sp.
            int defaultSize = name.length()>6?11:14;
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,defaultSize);
            holder.nameView.setText(name);
        }else{
            // No size is set on this branch, so an empty name keeps whatever text size the
            // recycled view last had.
            holder.nameView.setText("");
        }
        holder.itemView.setSelected(dataBean.isSelect());
        holder.nameView.setSelected(dataBean.isSelect());

    }

    @Override
    public SubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.recruit_item_recruit_address_sub,parent,false);
        return new SubViewHolder(v);
    }

    public void setData(List<SelectorAddressEntity.CityEntity> data){
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class SubViewHolder extends RecyclerView.ViewHolder{

        TextView nameView;
        public SubViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_address_sub);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        // The listener is read at click time, so one set after the holders were
                        // created still receives clicks.
                        onItemClickListener.onItemClick(v, (int) v.getTag());
                    }
                }
            });

        }
    }
}
