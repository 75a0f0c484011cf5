/*
 * Binds one chapter of a class outline to a list row: a time label, a two-digit chapter number,
 * the title, a divider and an icon whose look follows the chapter's play state.
 */
package com.evdanix.living_sdk.living.holder;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.duiachat.ChapterInfo;
import com.evdanix.living_sdk.living.util.TimeUtils;

public class ChapterHolder<T> extends BaseHolder<T> {
	private static final String TAG = "ChapterHolder";
	public Activity context;
	private TextView tv_time;
	private TextView tv_chapter;
	private TextView tv_title;
	private ImageView iv_img;
	private ImageView iv_line;
	private LinearLayout ll_layout;
	private ChapterInfo chapterInfo;

	private int position;
	private int total;

	public ChapterHolder(Activity context) {
		super(context);
		// Set after super returns, so initView relies on its own parameter; context is ready by
		// the time setData calls refreshView.
		this.context=context;
	}

	/**
	 * 利用chapterInfo来重置holder中的数据
	 */
	@Override
	public void refreshView() {
		// The holder's data must be a ChapterInfo, otherwise this cast throws.
		chapterInfo = (ChapterInfo) getData();
		position = getP();
		total = getTotal();
		/*章节时间*/
		tv_time.setText(TimeUtils.getChapterTime(chapterInfo.getPageTimeStamp()));
		/*章节*/
		String chapter = position < 9 ? "0" + (position+1) : (position+1) + "";
		tv_chapter.setText(chapter);

		/*标题*/
		tv_title.setText(chapterInfo.getPageTitle());

		if (position == 0) {
			// Only the first row gets 12 px of top padding; the else branch clears padding a
			// reused view may still carry.
			ll_layout.setPadding(0,12,0,0);
		}else {
			ll_layout.setPadding(0,0,0,0);
		}

		// The divider is hidden for the last row, where position equals total minus one.
		if (position == total-1){
			iv_line.setVisibility(View.GONE);
		}else{
			iv_line.setVisibility(View.VISIBLE);
		}

		int playState = chapterInfo.getPlayState();
		/*根据播放状态设置样式*/
		if(2==playState){
			iv_img.setImageResource(R.drawable.living_icon_dg_pressed);
			tv_title.setTextColor(ContextCompat.getColor(context, R.color.living_outline_text_select));
			tv_chapter.setTextColor(ContextCompat.getColor(context, R.color.living_outline_text_select));
			tv_time.setTextColor(ContextCompat.getColor(context, R.color.living_outline_text_select));
		}else if(3==playState){
			iv_img.setImageResource(R.drawable.living_icon_dg_normal);
			tv_title.setTextColor(ContextCompat.getColor(context, R.color.living_outline_text_yi));
			tv_chapter.setTextColor(ContextCompat.getColor(context, R.color.living_outline_text_yi));
			tv_time.setTextColor(ContextCompat.getColor(context, R.color.living_outline_text_yi));
		}else{
			iv_img.setImageResource(R.drawable.living_icon_dg_normal);
			tv_title.setTextColor(ContextCompat.getColor(context, R.color.living_outline_text_normal));
			tv_chapter.setTextColor(ContextCompat.getColor(context, R.color.living_outline_text_normal));
			tv_time.setTextColor(ContextCompat.getColor(context, R.color.living_outline_text_normal));
		}
	}

	@Override
	public View initView(Activity context) {
		View view = context.getLayoutInflater().inflate(R.layout.duia_living_item_classoutline, null);
		tv_time = (TextView)view.findViewById(R.id.outline_time);
		tv_chapter = (TextView)view.findViewById(R.id.outline_chapter);
		iv_img = (ImageView)view.findViewById(R.id.outline_img);
		iv_line = (ImageView)view.findViewById(R.id.outline_line);
		tv_title = (TextView)view.findViewById(R.id.outline_title);
		ll_layout = (LinearLayout)view.findViewById(R.id.outline_layout);
		return view;
	}

}
