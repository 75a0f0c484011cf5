/*
 * Recycler adapter for function banners that shows up to two or three entries depending on app
 * type and picks one of two holder layouts by title. Binding loads each entry's image from its
 * URL, with its own placeholder for the layout used by the title "吐槽" and for content codes 106
 * and 107. Entries whose content matches NAVIGAT_103 or NAVIGAT_104 get no image load at all.
 */
package com.evdanix.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.base.BaseRecyclerAdapter;
import com.evdanix.video.bean.NavigatEntity;
import com.evdanix.video.utils.FrescoUtil;
import com.evdanix.video.utils.VideoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 影音课堂
 */
public class FunctionNavigationAdapter extends BaseRecyclerAdapter<NavigatEntity, RecyclerView.ViewHolder> {
	private Context mContext;

	public FunctionNavigationAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public int getItemCount() {
		int count = 0;
		// When getAppType() returns 24 at most two items show, otherwise at most three; for
		// example, five items give three rows.
		if (VideoUtils.getInstence().getAppType()==24){
			count=mDataList.size() > 2 ? 2 : mDataList.size();
		}else {
			count=mDataList.size() > 3 ? 3 : mDataList.size();
		}
		return count;
	}

	@Override
	protected void getView(RecyclerView.ViewHolder holder, int position) {
		// getContent() must not be null, since equals is called on it directly.
		if (!mDataList.get(position).getContent().equals(VideoConstans.NAVIGAT_103)&&
				!mDataList.get(position).getContent().equals(VideoConstans.NAVIGAT_104)){
			//根据宽度加载图片
			if (holder instanceof FunctionTucaoViewHolder){
				SimpleDraweeView imageView = ((FunctionTucaoViewHolder) holder).imageView;
				FrescoUtil.loadNetImageByWH(mContext,imageView
						, FrescoUtil.getUriByNetUrl(mDataList.get(position).getImageUrl()), imageView.getWidth(), imageView.getHeight(), mContext.getResources().getDrawable(R.drawable.sple_6_3x),mContext.getResources().getDrawable(R.drawable.sple_6_3x),false, 0, 0, 0);
			}else if (mDataList.get(position).getContent().equals("106")){
				SimpleDraweeView imageView = ((FunctionViewHolder) holder).imageView;
				FrescoUtil.loadNetImageByWH(mContext,imageView
						, FrescoUtil.getUriByNetUrl(mDataList.get(position).getImageUrl()), imageView.getWidth(), imageView.getHeight(), mContext.getResources().getDrawable(R.drawable.sple_1_3x),mContext.getResources().getDrawable(R.drawable.sple_1_3x),false, 0, 0, 0);
			}else if (mDataList.get(position).getContent().equals("107")){
				SimpleDraweeView imageView = ((FunctionViewHolder) holder).imageView;
				FrescoUtil.loadNetImageByWH(mContext,imageView
						, FrescoUtil.getUriByNetUrl(mDataList.get(position).getImageUrl()), imageView.getWidth(), imageView.getHeight(), mContext.getResources().getDrawable(R.drawable.sple_3_3x),mContext.getResources().getDrawable(R.drawable.sple_3_3x),false, 0, 0, 0);
			}else {
				// Any other content code loads through the simpler overload, with no explicit size
				// or placeholder.
				FrescoUtil.loadNetImageByWH(mContext,((FunctionViewHolder) holder).imageView,FrescoUtil.getUriByNetUrl(mDataList.get(position).getImageUrl()).toString());
			}

		}
	}

	@Override
	public int getItemViewType              (int position) {
		// View type 1 is returned only for the exact title "吐槽", and getTitle() must not be null.
		if (mDataList.get(position).getTitle().equals("吐槽")){
			return 1;
		}else {
			return  0;
		}
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Any type other than 0 gets the second layout. Both holders look up the same view id, so
		// the image field is found in either layout.
		if (viewType==0)
			return new FunctionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_item_functionnavigation,null));
		else
			return new FunctionTucaoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_item_functiontucao,null));
	}
	class FunctionViewHolder extends RecyclerView.ViewHolder{
		SimpleDraweeView imageView;
		public FunctionViewHolder(View itemview){
			super(itemview);
			imageView=(SimpleDraweeView)itemview.findViewById(R.id.sv_function);
		}
	}
	class FunctionTucaoViewHolder extends RecyclerView.ViewHolder{
		SimpleDraweeView imageView;
		public FunctionTucaoViewHolder(View itemview){
			super(itemview);
			imageView=(SimpleDraweeView)itemview.findViewById(R.id.sv_function);
		}
	}

}
