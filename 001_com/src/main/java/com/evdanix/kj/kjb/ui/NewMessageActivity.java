/*
 * Shows the user's list of reply notices (MessageCall entries) and opens the related topic when
 * one is tapped. initBusiness asks ServerApi.myCallList for the list, with serverHandler as the
 * callback. The handler swaps the result into values and refreshes MyAdapter, which builds each
 * row from values. A tap calls ServerApi.getTopic through the same handler, whose Topic branch
 * marks the topic read and starts NewsDetailActivity. injectView must run before initView, since
 * initView looks up views in the layout that injectView sets.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.kj.kjb.R;
import com.evdanix.kj.kjb.api.Cache;
import com.evdanix.kj.kjb.api.ServerApi;
import com.evdanix.kj.kjb.entity.MessageCall;
import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.entity.ViewHolder;
import com.evdanix.kj.kjb.http.ServerHandler;
import com.evdanix.kj.kjb.util.FileUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewMessageActivity extends Activity {

	private ListView lv;
	private MyAdapter adapter;
	/**
	 * Backing list for MyAdapter. The success handler replaces this reference rather than filling
	 * it, which works because the adapter reads this field on every call.
	 */
	private List<MessageCall> values = new ArrayList<MessageCall>();
	/**
	 * Image options shared by every row's avatar load: RGB_565 bitmaps capped at the screen size,
	 * with the user drawable shown while loading and on failure.
	 */
	private BitmapDisplayConfig photo_bigPicDisplayConfig;
	private BitmapUtils photo_bits;
	private ProgressBar progressBar2;
	private Context ctx;

	/**
	 * Counts failed requests so only the first two failures (counts 0 and 1) show the timeout
	 * toast. It is never reset, so later failures stay silent for the life of this activity.
	 */
	private int toastNum = 0;
	/**
	 * Receives the replies to every ServerApi call made from this screen (list, topic and
	 * read-over) and dispatches on the what code. Each success or failure hides the progress bar.
	 */
	private Handler serverHandler = new ServerHandler() {
		@Override
		public void onSuccess(int what, Bundle bundle) {
			super.onSuccess(what, bundle);
			progressBar2.setVisibility(View.GONE);
			int state = bundle.getInt("state");
			switch (what) {
			// Expects resInfo to hold one element, the MessageCall list itself, which becomes the
			// new values.
			case 1:
				if (state == 0) {
					ArrayList list = bundle
							.getParcelableArrayList("resInfo");
					values.clear();
					values = (List<MessageCall>) list.get(0);
					adapter.notifyDataSetChanged();
				}
				break;
			case 17:
				if (state == 0) {
					// The single Topic is wrapped as a list inside a list, so NewsDetailActivity
					// gets a topics extra holding one topic list, opened at position 0.
					Topic sr = (Topic) bundle.getSerializable("resInfo");
					if(sr != null){
						// Marks the topic read on the server; its reply comes back through this
						// same handler.
						new ServerApi().readOver(Cache.getUserId(),sr.getId(),serverHandler);
						ArrayList topics = new ArrayList();
						List<Topic> tops = new ArrayList<Topic>();
						tops.add(sr);
						topics.add(tops);
						startActivity(new Intent(ctx, NewsDetailActivity.class).putExtra("position", 0).putParcelableArrayListExtra("topics",
								topics));
					}
	            }
				break;
			default:
				break;
			}
		}

		@Override
		public void onFail(String error) {
			super.onFail(error);
			progressBar2.setVisibility(View.GONE);
			if (toastNum == 0 || toastNum == 1) {
				Toast.makeText(ctx,
						ctx.getString(R.string.connect_time_out), Toast.LENGTH_SHORT).show();
			}
			toastNum++;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		injectView();
		ctx = this;
		initBusiness();
		initView();
	}

	/**
	 * Requests the list again each time the screen returns to the foreground, so coming back from
	 * another screen reloads it. On first launch this follows the request already made in
	 * onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initBusiness();
		MobclickAgent.onResume(this);
	}

	/*
	 * 友盟统计
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {
		photo_bits = new BitmapUtils(ctx);
		photo_bigPicDisplayConfig = new BitmapDisplayConfig();
		photo_bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		photo_bigPicDisplayConfig.setBitmapMaxSize(BitmapCommonUtils
				.getScreenSize(ctx));
		photo_bigPicDisplayConfig.setLoadingDrawable(getResources()
				.getDrawable(R.drawable.user));
		photo_bigPicDisplayConfig.setLoadFailedDrawable(getResources()
				.getDrawable(R.drawable.user));
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		progressBar2.setVisibility(View.VISIBLE);
		lv = (ListView) findViewById(R.id.new_msg_lv);
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MessageCall m= values.get(position);
				// Shows the progress bar until serverHandler receives the topic or a failure.
				progressBar2.setVisibility(View.VISIBLE);
				new ServerApi().getTopic(Cache.getUserId(), m.getTopicId(), serverHandler);
			}
		});
	}

	private void initBusiness() {
		ServerApi api = new ServerApi();
		api.myCallList(Cache.getVersion().getApp_type(), Cache.getUserId(),
				serverHandler);
	}

	private void injectView() {
		setContentView(R.layout.kjb_activity_new_message);
		// The footer opens SendNewsActivity, and the right bar text opens BaobanActivity.
		LinearLayout news_foot = (LinearLayout) findViewById(R.id.news_foot);
		news_foot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NewMessageActivity.this,
						SendNewsActivity.class));
			}
		});
		ImageView bar_back = (ImageView) findViewById(R.id.bar_back);
		bar_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		TextView bar_right = (TextView) findViewById(R.id.bar_right);
		bar_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NewMessageActivity.this,
						BaobanActivity.class));
			}
		});
		TextView bar_title = (TextView) findViewById(R.id.bar_title);
		bar_title.setText("新消息");
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return values.size();
		}

		@Override
		public MessageCall getItem(int position) {
			return values.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so every view below is set on each call. This includes the
			// default avatar in the else branch, so a row does not keep an earlier row's picture.
			if (convertView == null) {
				convertView = LayoutInflater.from(ctx).inflate(
						R.layout.kjb_new_msg_item, parent, false);
			}

			ImageView user_photo = ViewHolder.get(convertView,
					R.id.user_photo);
			MessageCall m = values.get(position);
			// A present URL is passed through FileUtils.getCurrentFilepath, with assets/user.png
			// as the second argument, before loading.
			if(!FileUtils.isNull(m.getPicUrl())){
				photo_bits.display(user_photo, FileUtils.getCurrentFilepath(m.getPicUrl(),"assets/user.png"), photo_bigPicDisplayConfig);
			}else{
				user_photo.setImageResource(R.drawable.user);
			}
			TextView new_msg_title = ViewHolder.get(convertView,
					R.id.new_msg_title);
			// For example, time "10:00" with 3 likes and 2 replies gives "10:00 , 收获3赞 , 2回复".
			StringBuilder sb = new StringBuilder();
			sb.append(m.getTime()).append(" , 收获").append(m.getUpNum())
					.append("赞 , ").append(m.getReplyNum()).append("回复");
			new_msg_title.setText(sb.toString());
			TextView new_msg_content = ViewHolder.get(convertView,
					R.id.new_msg_content);
			sb.setLength(0);
			sb.append(m.getUsersName());
			// More than four responders adds "...等" after the names. For example, names "Ann",
			// count 5 and topic "Hi" give "Ann...等5人回应了你的帖子Hi".
			if (m.getCount() > 4) {
				sb.append("...等");
			}
			sb.append(m.getCount()).append("人回应了你的帖子").append(m.getTopic());
			String content = sb.toString();
			new_msg_content.setText(content);
			// Two spans colour the names and the topic title, which sit at the very start and the
			// very end of content. In the example above they cover characters 0 to 3 and the last
			// 2 characters.
			SpannableStringBuilder builder3 = new SpannableStringBuilder(content);
			ForegroundColorSpan yelloSpan1 = new ForegroundColorSpan(
					ctx.getResources().getColor(R.color.my_yello));
			builder3.setSpan(yelloSpan1, 0, m.getUsersName().length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan yelloSpan2 = new ForegroundColorSpan(
					ctx.getResources().getColor(R.color.my_yello));
			builder3.setSpan(yelloSpan2, content.length()
					- m.getTopic().length(), content.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			new_msg_content.setText(builder3);
			return convertView;
		}

	}
}
