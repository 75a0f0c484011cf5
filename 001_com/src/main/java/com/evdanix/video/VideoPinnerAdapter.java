/*
 * Adapts a lecture list for the video player screen into rows of two kinds: chapter title rows
 * that PinnedSectionListView pins, and lecture rows showing a name, a highlight for the lecture
 * now playing and a downloaded marker. All data comes from the hosting VideoPlayActivity's
 * videoPager. The constructor and refresh copy its list references and counts, and getView reads
 * the current position and download DAO from it on every call. Title rows appear only when the
 * stored user info has chapter names turned on. Position 0 and each value in countList are then
 * title rows, and getCount adds one row per title.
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
import com.evdanix.video.view.PinnedSectionListView;

import java.util.List;

/**
 * 播放界面Listview适配器
 *
 */
public class VideoPinnerAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private UserVideoInfo userInfo;
	public List<String> watchedTitles;
	public List<Lecture> newLecturesList;
	/**
	 * titleList[0] heads row 0 and titleList[i+1] heads the row at countList[i], so titleList
	 * needs one more entry than countList for every chapter start to get a title.
	 */
	public List<String> titleList;
	/**
	 * Number of lecture rows; title rows are added on top of it in getCount.
	 */
	public int count;
	public List<Integer> countList;

	public VideoPinnerAdapter(Context context) {
		// Read once here; a later change to the chapter-name setting does not reach this adapter
		// until a new one is built.
		userInfo = UserVideoInfoDao.getInstence().getUser(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		// The context must be a VideoPlayActivity, or this cast throws. The lists are shared by
		// reference with videoPager, so in-place edits show at once, while lists that videoPager
		// replaces need refresh.
		VideoPlayActivity activity = (VideoPlayActivity) context;
		this.newLecturesList = activity.videoPager.newLecturesList;
		this.titleList = activity.videoPager.titleList;
		this.count = activity.videoPager.count;
		this.countList = activity.videoPager.countList;
		this.watchedTitles = activity.videoPager.watchedTitles;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		//显示章节名时，章节起始位置为标题条目
		if (userInfo!=null&&userInfo.isShowChapterName()) {
		// For example, with countList [4, 9], rows 0, 4 and 9 return type 0 and every other row
		// returns type 1; each call scans countList from the start.
		if (position == 0) {
			return 0;
		} else {
			for (int i = 0; i < countList.size(); i++) {
				if (position == countList.get(i)) {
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
			// For example, 10 lectures and 3 chapter titles give 13 rows.
			return count + titleList.size();
		} else {
			return count;
		}
	}

	@Override
	public Object getItem(int position) {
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

		// The ListView hands back recycled views by their getItemViewType, which is what lets the
		// getTag casts below match this row's holder type.
		int type = getItemViewType(position);
		ViewHolder_Title holder_t = null;
		ViewHolder_Content holder_c = null;
		
		if (convertView == null) {
			if(type==0){
				holder_t = new ViewHolder_Title();
				convertView = mInflater.inflate(R.layout.video_pager_title_lv_item_new, parent, false);
				holder_t.tv_video_title = (TextView) convertView.findViewById(R.id.tv_video_title);
				holder_t.iv_show_chapter = (ImageView) convertView.findViewById(R.id.iv_show_chapter);
				convertView.setTag(holder_t);
			}else if(type==1){
				holder_c = new ViewHolder_Content();
				convertView = mInflater.inflate(R.layout.videopager_item_new, parent, false);
				holder_c.tv_video_title = (TextView) convertView.findViewById(R.id.tv_video_title);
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
		if (type == 1) {
			// newLecturesList is indexed by the adapter position itself, title rows included, so
			// it must have an entry at every lecture row position.
			holder_c.tv_video_title.setText(newLecturesList.get(position).lectureName);
			// The row at videoPager.position_current is drawn in the selected colour and all
			// others in white; both branches set a colour because the view may be recycled from
			// another row.
			if (position ==((VideoPlayActivity) context).videoPager.position_current) {
				holder_c.tv_video_title.setTextColor(context.getResources().getColor(R.color.navigat_title_sel_tv_color));
			}else{
				holder_c.tv_video_title.setTextColor(context.getResources().getColor(R.color.white));
			}
			// The icon shows only when the DAO has a record for this lecture id and its stored
			// value is "true"; no record, or "false", hides it.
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
		else if (type == 0) {
			// This chain matches position 0 and the first nine countList entries directly; later
			// chapters are looked up in the rest of countList. countList
			// with fewer entries than a checked index throws before a match.
			if(position==0){
				holder_t.tv_video_title.setText(titleList.get(0));
			}else if(position==countList.get(0)){
				holder_t.tv_video_title.setText(titleList.get(1));
			}else if(position==countList.get(1)){
				holder_t.tv_video_title.setText(titleList.get(2));
			}else if(position==countList.get(2)){
				holder_t.tv_video_title.setText(titleList.get(3));
			}else if(position==countList.get(3)){
				holder_t.tv_video_title.setText(titleList.get(4));
			}else if(position==countList.get(4)){
				holder_t.tv_video_title.setText(titleList.get(5));
			}else if(position==countList.get(5)){
				holder_t.tv_video_title.setText(titleList.get(6));
			}else if(position==countList.get(6)){
				holder_t.tv_video_title.setText(titleList.get(7));
			}else if(position==countList.get(7)){
				holder_t.tv_video_title.setText(titleList.get(8));
			}else if(position==countList.get(8)){
				holder_t.tv_video_title.setText(titleList.get(9));
			}else{
				for (int i = 9; i < countList.size(); i++) {
					if (position == countList.get(i)) {
						// Entry i of countList marks the start of chapter i+1, because
						// titleList[0] belongs to row 0; e.g. a position equal to countList[9]
						// gets titleList[10].
						holder_t.tv_video_title.setText(titleList.get(i + 1));
						break;
					}
				}
			}
			// The chapter indicator is hidden on every title row.
			holder_t.iv_show_chapter.setVisibility(View.GONE);
		}

		return convertView;
	}

	/** 刷新数据 */
	public void refresh() {
		// Re-reads the list references and the count from videoPager. It does not notify the
		// ListView, so a caller must call notifyDataSetChanged for rows to redraw.
		newLecturesList = ((VideoPlayActivity) context).videoPager.newLecturesList;
		titleList = ((VideoPlayActivity) context).videoPager.titleList;
		count = ((VideoPlayActivity) context).videoPager.count;
		countList = ((VideoPlayActivity) context).videoPager.countList;
		watchedTitles = ((VideoPlayActivity) context).videoPager.watchedTitles;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Only title rows, type 0, stay pinned at the top while scrolling.
		return viewType == 0;
	}
}
