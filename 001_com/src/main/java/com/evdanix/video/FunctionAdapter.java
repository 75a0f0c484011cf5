/*
 * Recycler adapter for function entries, each an image loaded from its URL plus a title, showing
 * at most four entries from the base class's list.
 */
package com.evdanix.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.video.base.BaseRecyclerAdapter;
import com.evdanix.video.bean.NavigatEntity;
import com.evdanix.video.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class FunctionAdapter extends BaseRecyclerAdapter<NavigatEntity, FunctionAdapter.ViewHolder> {
	private Context mContext;

	public FunctionAdapter(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Six items give a count of 4 and two items give 2, so items past the fourth are never bound.
	 */
	@Override
	public int getItemCount() {
		//大于4时设置为4，小于等于四时，显示自身大小
		return mDataList.size() > 4 ? 4 : mDataList.size();
	}

	@Override
	protected void getView(ViewHolder holder, int position) {

		//根据宽度加载图片
		FrescoUtil.loadNetImageByWH(mContext,holder.imageView,mDataList.get(position).getImageUrl());
		holder.titleView.setText(mDataList.get(position).getTitle());

		// 第4项或最后一项不显示分隔
		if (position==3||position==(mDataList.size()-1)){
			// The divider hides after the fourth item or the last one, whichever comes first: with
			// 3 items at position 2, with 6 items at position 3.
			holder.fl_div.setVisibility(View.GONE);
		}else {
			holder.fl_div.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent, the item root's layout params are ignored.
		return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_item_functionmore,null));
	}
	class ViewHolder extends RecyclerView.ViewHolder{
		FrameLayout fl_div;
		SimpleDraweeView imageView;
		TextView titleView;
		public ViewHolder(View itemview){
			super(itemview);
			imageView=(SimpleDraweeView)itemview.findViewById(R.id.sv_functionitem);
			titleView=(TextView)itemview.findViewById(R.id.tv_function);
			fl_div=(FrameLayout)itemview.findViewById(R.id.fl_div);

		}
	}
}
