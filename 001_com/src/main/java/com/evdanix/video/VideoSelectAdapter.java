/*
 * Feeds SelectListView rows of two kinds: chapter title rows, which it pins, and lecture rows with
 * a name, a playing highlight and a downloaded marker. The constructor and refresh take their data
 * from the hosting VideoPlayActivity's videoPager. getView consults videoPager for the playing
 * position and download records on each call. Title rows exist only when the user info loaded at
 * construction has chapter names on, and they sit at position 0 and at each position listed in
 * countList.
 */
package com.evdanix.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.view.SelectListView;

import java.util.List;

public class VideoSelectAdapter  extends BaseAdapter implements SelectListView.PinnedSectionListAdapter{

	private Context context;
	private LayoutInflater mInflater;
	private UserVideoInfo userInfo;
	public List<String> watchedTitles;
	public List<Lecture> newLecturesList;  
	public List<String> titleList;
	public int count; 
	/**
	 * Row positions where chapters after the first begin; countList[i] is the row that shows
	 * titleList[i+1].
	 */
	public List<Integer> countList; 

	public VideoSelectAdapter(Context context){
		// Loaded once; if no user info is stored, getItemViewType and getCount treat every row as
		// a lecture row.
		userInfo=UserVideoInfoDao.getInstence().getUser(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		this.context=context;
		// The context must be a VideoPlayActivity, or the cast throws; the fields share list
		// objects with videoPager, so lists that videoPager replaces need refresh.
		VideoPlayActivity activity=(VideoPlayActivity)context;
		this.newLecturesList=activity.videoPager.newLecturesList;
		this.titleList=activity.videoPager.titleList;
		this.count=activity.videoPager.count;
		this.countList=activity.videoPager.countList;
		this.watchedTitles=activity.videoPager.watchedTitles;		
	}
	
	 @Override  
	  public int getViewTypeCount() {  
	   return 2;  
	  }  

		@Override
		public int getItemViewType(int position) {
			//显示章节名时，章节起始位置为标题条目
			if (userInfo!=null&&userInfo.isShowChapterName()) {
			// With countList [4, 9], rows 0, 4 and 9 are titles and all others are lecture rows.
			if(position==0){
				return 0;
			}else{
				for(int i=0;i<countList.size();i++){
					if(position==countList.get(i)){
						return 0;
					}
				}
				return 1;
			}
			} else {
				return 1;
			}
		}
		

	/**
	 * 获取总共显示多少Item
	 */
	@Override
	public int getCount() {
		//显示章节名时，章节标题也占用条目
		if (userInfo!=null&&userInfo.isShowChapterName()) {
			// Title rows add to the lecture count, e.g. 10 lectures and 3 titles give 13 rows.
			return count+titleList.size();
		}else{
			return count;
		}
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
    private class ViewHolder_Title {  
        TextView tv_video_title; 
        ImageView iv_show_chapter;
    }  
    
    private class ViewHolder_Content {  
        TextView tv_video_title; 
        ImageView iv_show_videoCacheState;
    }
    
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int type=getItemViewType(position);
		ViewHolder_Title holder_t = null;
		ViewHolder_Content holder_c = null;
		
		if ( convertView == null ) { 
			if(type==0){
		        holder_t = new ViewHolder_Title();  
		        convertView = mInflater.inflate(R.layout.video_pager_title_lv_item_new, parent, false);
		        holder_t.tv_video_title=(TextView)convertView.findViewById(R.id.tv_video_title);
		        holder_t.iv_show_chapter=(ImageView)convertView.findViewById(R.id.iv_show_chapter);	
		        convertView.setTag(holder_t); 
			}else if(type==1){
		        holder_c = new ViewHolder_Content();  
		        convertView=mInflater.inflate(R.layout.videopager_item_new,parent,false);
		        holder_c.tv_video_title=(TextView)convertView.findViewById(R.id.tv_video_title);	
		        holder_c.iv_show_videoCacheState = (ImageView) convertView.findViewById(R.id.iv_show_videoCacheState); 
		        convertView.setTag(holder_c); 
			}
        } else {  
			if(type==0){
				holder_t = (ViewHolder_Title) convertView.getTag();
			}else if(type==1){
				holder_c = (ViewHolder_Content) convertView.getTag();
			}
        }  
	
		/** 视频条目*/
		if(type==1){
			// Indexed by the adapter position itself, title rows included, so newLecturesList must
			// cover each lecture row position.
			holder_c.tv_video_title.setText(newLecturesList.get(position).lectureName);
			// Both branches set a colour because a recycled view may still carry the highlight
			// from another row.
			if(position==((VideoPlayActivity)context).videoPager.position_current){
				holder_c.tv_video_title.setTextColor(context.getResources().getColor(R.color.navigat_title_sel_tv_color));
			}else{
				holder_c.tv_video_title.setTextColor(context.getResources().getColor(R.color.white));
			}
			// The marker shows only when the DAO holds a record for the lecture id whose value is
			// "true"; no record, or "false", hides it.
			if (((VideoPlayActivity) context).videoPager.downLoadVideoDao.findBoolean(Long.valueOf(newLecturesList.get(position).id))) {
				String value=((VideoPlayActivity) context).videoPager.downLoadVideoDao.find(Long.valueOf(newLecturesList.get(position).id));
				if(value.equals("true")){
					holder_c.iv_show_videoCacheState.setVisibility(View.VISIBLE);
				}else if(value.equals("false")){
					holder_c.iv_show_videoCacheState.setVisibility(View.GONE);
				}
			}else{
				holder_c.iv_show_videoCacheState.setVisibility(View.GONE);
			}
		
		}
		else if(type==0){
			// With an empty titleList no title text is set on the row.
			if(titleList.size()>0){
				if(position==0){
					holder_t.tv_video_title.setText(titleList.get(0));
				}else{
					// The scan does not stop at a match, so if countList held a position twice,
					// the later entry's title would be shown; e.g. position 9 matching
					// countList[1] sets titleList[2].
					for(int i=0;i<countList.size();i++){
						if(position==countList.get(i)){
							holder_t.tv_video_title.setText(titleList.get(i+1));
						}
					}				
				}
			}
			holder_t.iv_show_chapter.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	
	/** 刷新数据*/
	public void refresh() {
		// Re-reads from videoPager without notifying the ListView; call notifyDataSetChanged
		// afterwards for rows to redraw.
		newLecturesList = ((VideoPlayActivity) context).videoPager.newLecturesList;
		titleList = ((VideoPlayActivity) context).videoPager.titleList;
		count = ((VideoPlayActivity) context).videoPager.count;
		countList = ((VideoPlayActivity) context).videoPager.countList;
		watchedTitles = ((VideoPlayActivity) context).videoPager.watchedTitles;
	}
    
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Type 0, the chapter title rows, is what SelectListView pins.
		return viewType==0;
	}
}
