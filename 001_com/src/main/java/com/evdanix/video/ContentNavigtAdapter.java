/*
 * Recycler adapter for a row of navigation tabs, where each NavigatEntity supplies a title and a
 * selected flag. A bound row shows the title in the selected or the normal color, and shows the
 * underline image only when the item is selected. The data lives in the base class's mDataList, so
 * a change in selection appears only after the items are rebound.
 */
package com.evdanix.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.video.base.BaseRecyclerAdapter;
import com.evdanix.video.bean.NavigatEntity;

public class ContentNavigtAdapter extends BaseRecyclerAdapter<NavigatEntity, ContentNavigtAdapter.MyViewHolder> {
    private Context mContext;

    public ContentNavigtAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the item XML's root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_view_contentnavigt_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    protected void getView(MyViewHolder holder, int position) {
        holder.tv_title.setText(mDataList.get(position).getTitle());
        // Both branches set both the color and the visibility, so a recycled holder never keeps
        // its previous item's look.
        if (mDataList.get(position).isSelect()) {
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.navigat_title_sel_tv_color));
            holder.iv_line.setVisibility(View.VISIBLE);
        } else {
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.navigat_title_nor_tv_color));
            holder.iv_line.setVisibility(View.GONE);
        }
    }

    // 自定义的ViewHolder，持有要修改的View对象
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_line;  //selImage
        private TextView tv_title;//文本
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_line = (ImageView) itemView.findViewById(R.id.selImage);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

        }

    }
}
