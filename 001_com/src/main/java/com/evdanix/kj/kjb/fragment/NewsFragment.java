/*
 * Shows one category's topics in a pull-to-refresh XListView, fetching pages of pageSize topics
 * through ServerApi.getTopicList and receiving them in serverHandler. The category comes from the
 * position argument set by newInstance. onCreateView starts the first load through onRefresh,
 * which resets to page 1, and onLoadMore picks the next page from how many topics are already
 * held. A first-page response replaces values and builds a new MyAdapter; later pages are appended
 * to both values and the adapter. Tapping a row opens NewsDetailActivity with a windowed copy of
 * values.
 */
package com.evdanix.kj.kjb.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.kj.kjb.R;
import com.evdanix.kj.kjb.adapter.ArrayAdapter;
import com.evdanix.kj.kjb.adapter.SwingBottomInAnimationAdapter;
import com.evdanix.kj.kjb.api.Cache;
import com.evdanix.kj.kjb.api.ServerApi;
import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.entity.ViewHolder;
import com.evdanix.kj.kjb.http.ServerHandler;
import com.evdanix.kj.kjb.ui.LoginActivity;
import com.evdanix.kj.kjb.ui.NewsDetailActivity;
import com.evdanix.kj.kjb.util.FileUtils;
import com.evdanix.kj.kjb.util.KJBUtils;
import com.evdanix.kj.kjb.view.XListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewsFragment extends Fragment implements XListView.IXListViewListener {
	public static final String TAG = NewsFragment.class.getSimpleName();
	private static final String ARG_POSITION = "position";
	/**
	 * Static, so every instance shares it; onPause sets it false whether or not audio was playing.
	 */
	private static boolean playState = false;
	/**
	 * Static flag shared by all instances: getData sends message 2 to the creator's handler only
	 * while this is 0, then sets it to 1.
	 */
	public static int isProBarShow = 0;
	private XListView lv;// 列表
	private Activity act;
	private ProgressBar progressBar;
	private MediaPlayer media;
	private BitmapDisplayConfig bigPicDisplayConfig;
	BitmapUtils bits;
	private int categoryId;// 分类ID
	View animView;
	Animation animation;

	/**
	 * Topics currently listed. Its size drives the page number in onLoadMore, the pull-load switch
	 * in onLoad and the choice made in showCry.
	 */
	private ArrayList<Topic> values = new ArrayList<Topic>();
	/**
	 * Collects pinned topics (getTop() == 1), which serverHandler removes from values for every
	 * category except 0.
	 */
	ArrayList<Topic> valuesBufTop = new ArrayList<Topic>();
	ArrayList<Topic> valuesBufTopBuf = new ArrayList<Topic>();
	List<Topic> valuesBufAdap;
	/**
	 * Reused copy of values that is sent to the detail screen, with entries outside the tapped
	 * window set to null.
	 */
	List<Topic> sendsData = new ArrayList<Topic>();
	private Timer t;
	/**
	 * One-based page for the next request; 1 tells serverHandler to replace the list instead of
	 * appending to it.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	private int listNityfyNum = 0;
	private MyAdapter adapter;
	/**
	 * Becomes 1 after the first failure, so the time-out toast appears at most once for each
	 * fragment.
	 */
	private int toastNum = 0;
	private Handler prevHandler;
	ImageView img;
	private int refNum = 0;
	public int moreTopBtNum = 0;
	public int moreTopNum = 0;
	List<LinearLayout> hideViews = new ArrayList<LinearLayout>();

	public NewsFragment() {
	};

	/**
	 * The handler passed here is absent when the fragment is created through the empty
	 * constructor, so getData and serverHandler check it before sending messages.
	 */
	public NewsFragment(Handler handler) {
		this.prevHandler = handler;
	}

	/**
	 * The position stored here is read back as categoryId in onCreate and again in onRefresh.
	 */
	public static NewsFragment newInstance(int position, Handler handler) {
		NewsFragment f = new NewsFragment(handler);
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);

		return f;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = getActivity();
		Log.i(TAG, "onCreate 执行");
		bits = new BitmapUtils(act);
		bigPicDisplayConfig = new BitmapDisplayConfig();
		// RGB_565 bitmaps capped at screen size keep image memory low; onRefresh rebuilds the same
		// configuration.
		bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		bigPicDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(act));
		categoryId = getArguments().getInt(ARG_POSITION);// 分类ID
		values.clear();
		t = new Timer();
	}

	public void onResume() {
		super.onResume();
		if (categoryId != 3 && values.size() < 3) {
		}
		// 友盟
		MobclickAgent.onPageStart("Tab页:" + getTabStr());
	}

	/**
	 * Maps categoryId 0 to 3 to the tab labels used as page names in Umeng tracking; any other id
	 * keeps the first label.
	 */
	private String getTabStr() {
		String tabStr = "新帖子";
		switch (categoryId) {
		case 0:
			tabStr = "新帖子";
			break;
		case 1:
			tabStr = "新回复";
			break;
		case 2:
			tabStr = "热门";
			break;
		case 3:
			tabStr = "我的";
			break;
		default:
			break;
		}
		return tabStr;

	}

	public void onPause() {
		super.onPause();
		// Closes the page tracking opened in onResume, using the same label.
		MobclickAgent.onPageEnd("Tab页:" + getTabStr());
		if (media != null) {
			if (media.isPlaying()) {
				media.stop();
				playState = false;
			} else {
				playState = false;
			}

		}
	}

	private void getData() {
		Log.i(TAG, "getData() ==== " + pageSize + " " + pageSize);
		if (isProBarShow == 0 && prevHandler != null) {
			prevHandler.sendEmptyMessage(2);
			isProBarShow = 1;
		}
		// serverHandler receives the result, and its first-page or append path is chosen by the
		// current pageIndex, so pageIndex must be set before this call.
		new ServerApi().getTopicList(Cache.getUserId(), Cache.getVersion().getApp_type(), categoryId, Cache.getSelectedPosition(), pageSize, pageIndex, serverHandler);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.kjb_news_list, container, false);
		lv = (XListView) v.findViewById(R.id.news_lv);
		progressBar = (ProgressBar) v.findViewById(R.id.progressBarRef);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				if (values.size() != 0) {
					int startPid = 0;
					ArrayList listSen = new ArrayList();
					sendsData.clear();
					sendsData.addAll(values);
					// pos counts the pull-refresh header row, so tapping pos 5 gives startPid 4
					// and sets entries 0 to 3 to null.
					startPid = pos - 1;
					for (int i = 0; i < startPid; i++) {// 存在一个下拉刷新，这里减去多的一个1
						sendsData.set(i, null);
					}
					// With pos 5 and pageSize 20, endPid is 25; if values holds 40 topics, entries
					// 25 to 39 become null, leaving indices 4 to 24 filled.
					int endPid = pos + pageSize;
					if (endPid < values.size()) {
						for (int i = endPid; i < values.size(); i++) {
							sendsData.set(i, null);
						}
					}
					// The list is wrapped in another list so that it travels as one parcelable
					// list extra beside the index of the tapped topic.
					listSen.add(sendsData);
					startActivity(new Intent(act, NewsDetailActivity.class).putExtra("position", startPid).putParcelableArrayListExtra("topics", listSen));

				}
			}
		});
		lv.setXListViewListener(this);
		// 刷新控制
		onRefresh();
		lv.setOnScrollListener(new PauseOnScrollListener(bits, false, true));// 停止图片加载移动卡
		img = (ImageView) v.findViewById(R.id.cry);
		// Runs before any response arrives, so with values empty it turns pull-to-load off until a
		// response calls onLoad again.
		onLoad();

		return v;
	}

	private void showCry() {
		if (img != null) {
			// Selected positions below 4 always hide the image; otherwise it is hidden only while
			// values is non-empty, whatever the network state.
			if (Cache.getSelectedPosition() < 4) {
				img.setVisibility(View.GONE);
			} else if ((KJBUtils.hasNetWorkConection(act) || values.size() != 0) && values.size() != 0) {
				img.setVisibility(View.GONE);
			} else {
				img.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onRefresh() {

		// Resetting pageIndex to 1 makes serverHandler clear and rebuild the list when the
		// response arrives.
		pageIndex = 1;
		moreTopBtNum = 0;
		hideViews.clear();
		bits = new BitmapUtils(act);
		bigPicDisplayConfig = new BitmapDisplayConfig();
		bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		bigPicDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(act));
		categoryId = getArguments().getInt(ARG_POSITION);// 分类ID
		getData();
		t.schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 1000 * 5);
	}

	// 上拉加载
	public void onLoadMore() {
		int tId = pageIndex;
		// Example: 40 topics held and tId 2 give 40 / 20 + 1 = 3. If tId was already 3 the page
		// becomes 4, and if tId was 5 it stays at 5, so the page never moves backwards.
		pageIndex = this.values.size() / pageSize + 1;
		if (tId == pageIndex) {
			pageIndex += 1;
		}
		if (tId > pageIndex) {
			pageIndex = tId;
		}
		LogUtils.e("index--------------" + pageIndex);
		getData();

	}

	private void onLoad() {
		if (lv != null) {
			// With fewer than two topics, pull-to-load is turned off.
			if (values.size() < 2) {
				lv.setPullLoadEnable(false);
			} else {
				lv.setPullLoadEnable(true);
			}
			lv.stopRefresh();
			lv.stopLoadMore();
			lv.setRefreshTime(FileUtils.getTimeFormat());
		}

		showCry();
	}

	private void showLogin() {
		// Opens the login screen only on category 3, and only when no user is signed in and the
		// version reports isAlone.
		if (categoryId == 3 && Cache.getUserId() == 0 && Cache.getVersion().isAlone()) {
			act.startActivity(new Intent(act, LoginActivity.class));
		}

	}

	private Handler serverHandler = new ServerHandler() {
		public void onSuccess(int what, android.os.Bundle data) {
			super.onSuccess(what, data);
			LogUtils.e("content success:" + data.toString());
			// state 0 means success; any other state skips the list update but still resets the
			// list's refresh UI below.
			int state = data.getInt("state");
			switch (what) {
			case 1:

				if (state == 0) {
					if (prevHandler != null) {
						prevHandler.sendEmptyMessage(1);
					}

					ArrayList list = data.getParcelableArrayList("resInfo");
					if (pageIndex == 1) {
						// 由于是刷新请求数据，故需要清空原有数据
						values.clear();
						// clear() empties the previous list before values is pointed at the list
						// carried in the response.
						values= (ArrayList<Topic>) list.get(0);

						for (Topic t : values) {
							Log.i(TAG, "帖子标题== " + t.getTitle());
						}
						// Pinned topics are left out of the list for categories other than 0.
						if (categoryId != 0) {
							for (Topic t : values) {

								if (t.getTop() == 1) {
									valuesBufTop.add(t);

								}

							}
						}
						values.removeAll(valuesBufTop);
						// 新闻的适配器
						adapter = new MyAdapter(act, values);
						SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
						swingBottomInAnimationAdapter.setListView(lv);
						lv.setAdapter(swingBottomInAnimationAdapter);
						lv.setPullLoadEnable(true);
					} else {
						// This append path relies on the adapter created by an earlier first-page
						// response; listNityfyNum counts the appended pages.
						listNityfyNum += 1;
						valuesBufAdap = (ArrayList<Topic>) list.get(0);
						values.addAll(valuesBufAdap);
						for (Topic t : valuesBufAdap) {
							adapter.add(t);
						}
						valuesBufAdap = null;
					}
					LogUtils.e("get over -----------------------------");
					showLogin();
				}
				break;

			default:
				break;
			}
			// Runs for every response, whatever its what, so the refresh and load-more indicators
			// always stop.
			onLoad();
			lv.stopStartRefresh();
		};

		public void onFail(String message) {
			super.onFail(message);
			// A failure still stops the indicators, so the list does not stay in a loading state.
			onLoad();
			lv.stopStartRefresh();
			if (toastNum == 0) {
				Toast.makeText(act, act.getString(R.string.connect_time_out), Toast.LENGTH_SHORT).show();
			}
			toastNum = 1;

		};
	};

	public void onDestroy() {

		// Empties the lists held by the fragment before the base teardown runs.
		values.clear();
		sendsData.clear();
		hideViews.clear();
		super.onDestroy();

	}

	private class MyAdapter extends ArrayAdapter<Topic> {
		private Context mContext;
		private int posiNum = 0;

		public MyAdapter(Context context, ArrayList<Topic> items) {
			super(items);
			mContext = context;
		}

		@Override
		public long getItemId(int position) {
			// The id comes from the topic's own hashCode, not its position.
			return getItem(position).hashCode();
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			// Inflates only when no recycled row is given; a recycled row keeps whatever its last
			// item set, so the branches below reset the visibilities that change from item to
			// item.
			if (convertView == null) {
				convertView = LayoutInflater.from(act).inflate(R.layout.kjb_news_list_item, parent, false);
			}
			final Topic news = getItem(position);
			final LinearLayout content_ll = ViewHolder.get(convertView, R.id.content_ll);
			final LinearLayout layout11 = ViewHolder.get(convertView, R.id.head_ll_2);
			final LinearLayout layout2 = ViewHolder.get(convertView, R.id.more_loyout);
			final TextView view11 = ViewHolder.get(convertView, R.id.title2);

			final LinearLayout isTopLayout = ViewHolder.get(convertView, R.id.is_top_layout);
			final ImageView new_img = ViewHolder.get(convertView, R.id.new_img);
			ImageView view2 = ViewHolder.get(convertView, R.id.new_img_ani);
			final TextView news_title = ViewHolder.get(convertView, R.id.news_title);
			final TextView user_name = ViewHolder.get(convertView, R.id.user_name);
			final TextView createTime = ViewHolder.get(convertView, R.id.createTime);
			final TextView zan_count = ViewHolder.get(convertView, R.id.zan_count);
			final TextView res_count = ViewHolder.get(convertView, R.id.res_count);
			final RelativeLayout voice_rl = ViewHolder.get(convertView, R.id.voice_layout);
			final LinearLayout img_ll = ViewHolder.get(convertView, R.id.img_ll);
			final ImageView top = ViewHolder.get(convertView, R.id.top);
			final ImageView view3 = ViewHolder.get(convertView, R.id.more_top_im);

			final RelativeLayout bottom_layout = ViewHolder.get(convertView, R.id.bottom_layout);

			// Pinned rows show the top marker, use a one-line title and hide the bottom bar.
			if (news.getTop() == 1) {
				isTopLayout.setVisibility(View.GONE);
				top.setVisibility(View.VISIBLE);
				new_img.setVisibility(View.GONE);
				news_title.setSingleLine(true);
				bottom_layout.setVisibility(View.GONE);
				content_ll.setVisibility(View.VISIBLE);
			} else {
				news_title.setSingleLine(false);
				// For unpinned rows, only rows after the first show isTopLayout.
				if (position == 0)
					isTopLayout.setVisibility(View.GONE);
				else {
					isTopLayout.setVisibility(View.VISIBLE);
				}
				top.setVisibility(View.GONE);
				bottom_layout.setVisibility(View.VISIBLE);
			}
			// 所属分类
			String cateStr = "#" + Cache.getCateStr(news.getCategoryId()) + "#" + "  ";
			String titleStr = cateStr + news.getTitle();
			news_title.setText(titleStr);
			// 显示分类字体颜色
			if (titleStr.contains("#")) {
				SpannableStringBuilder text = new SpannableStringBuilder(titleStr);
				ForegroundColorSpan redSpan = new ForegroundColorSpan(act.getResources().getColor(R.color.my_yello));
				// The span runs from 0 to the first space, so in "#Tech#  Hi" it colours "#Tech#"
				// (indices 0 to 5).
				text.setSpan(redSpan, 0, titleStr.indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				news_title.setText(text);
			}

			// The image area shows only when the topic has at least one image; the image itself is
			// not loaded here.
			if (news.getImages() != null && news.getImages().size() > 0) {
				String image = news.getImages().get(0);
				img_ll.setVisibility(View.VISIBLE);
			} else {
				img_ll.setVisibility(View.GONE);
			}

			// A null or empty audio value hides the voice area.
			if (news.getAudio() == null || "".equals(news.getAudio())) {
				voice_rl.setVisibility(View.GONE);
			} else {
				voice_rl.setVisibility(View.VISIBLE);
			}
			user_name.setText(news.getUsername());
			createTime.setText(news.getDate());
			zan_count.setText(KJBUtils.formatNumber(news.getUpNum()));
			res_count.setText(KJBUtils.formatNumber(news.getReplyNum()));

			LinearLayout zan = ViewHolder.get(convertView, R.id.zan);
			final ImageView zan_img = ViewHolder.get(convertView, R.id.zan_img);
			// getUpYet() == 1 selects the filled like icon.
			if (news.getUpYet() == 1) {
				zan_img.setImageResource(R.drawable.goodd_v_1);
			} else {
				zan_img.setImageResource(R.drawable.good_v_a);
			}
			zan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A visitor with user id 0 in an isAlone version is sent to login instead of
					// liking the topic.
					if (Cache.getUserId() == 0 && Cache.getVersion().isAlone()) {
						startActivity(new Intent(act, LoginActivity.class));
					} else {
						if (news.getUpYet() != 1) {
							// The count and icon change at once, before upTopic gets a reply; the
							// reply goes to serverHandler, which resets the list indicators.
							zan_count.setText(KJBUtils.formatNumber(news.getUpNum() + 1));
							zan_img.setImageResource(R.drawable.goodd_v_1);
							new ServerApi().upTopic(Cache.getUserId(), news.getId(), serverHandler);
						}
					}
				}
			});

			return convertView;
		}
	}

}
