/*
 * Shows a short list of topics for one second-level category. onCreate reads the category from the
 * fragment arguments. onCreateView inflates the list, adds a footer of the "click in" text plus
 * the category name, requests data and shows a progress dialog. getData queries three topics per
 * page and queues the request with StudyNewsCallback. initLvAdapter builds a new adapter on page 1
 * and appends on any later page, and on page 1 it reports the list height to the optional
 * listener.
 */
package com.evdanix.duiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.duiba.R;
import com.evdanix.duiba.util.AppForegroundChecker;
import com.evdanix.duiba.entity.CategorysSecond;
import com.evdanix.duiba.kjb_lib.api.TopicApi;
import com.evdanix.duiba.kjb_lib.adapter.TopicListAdapter;
import com.evdanix.duiba.kjb_lib.util.AppInfoUtils;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.evdanix.duiba.kjb_lib.fragment.BaseFragment;
import com.evdanix.duiba.kjb_lib.fragment.NewsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 资讯  fragment  <br />
 */
public class StudyNewsFragment extends BaseFragment {
	public static final String TAG = StudyNewsFragment.class.getSimpleName();
	CategorysSecond category ;
	/**
	 * Starts at 1 and changes only through setPageIndex; page 1 replaces the adapter, later pages
	 * append.
	 */
	int pageIndex = 1  ;
	private final int pageSize = 3;
	TopicListAdapter adapter ;
	private ListView lv;
	/**
	 * Set by the pager adapter before the fragment is added, then passed into TopicListAdapter.
	 */
	private NewsFragment.OnClickTopicListZanListener onClickTopicListZanListnner;
	private ListViewHeightListener onListViewHeightOKListnner;
	/**
	 * The category is read here, before onCreateView, because the footer text and getData both
	 * need it.
	 */
	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initdata();
	}

	/**
	 * 初始化数据
	 */
	private void initdata() {
		Bundle bundle = getArguments();
		// Arguments with a "category" entry must be set before onCreate; a missing bundle throws
		// NullPointerException here.
		category = (CategorysSecond) bundle.getSerializable("category");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(context).inflate(R.layout.kjb_lib_stydy_news_list, container,false);
		lv = (ListView)view.findViewById(R.id.study_news_lv);
		// 在lv后面添加一个尾布局，提示“点击进入XX”
		LinearLayout footer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.kjb_study_category02_list_footer, null);
		// The footer is inflated without a parent, so it is given AbsListView params: full width,
		// wrapping its height.
		footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
		((TextView)footer.findViewById(R.id.kjb_study_category_list02_footer_tv)).setText(getString(R.string.click_in)+category.getCategory());
		// Added here, before initTopicListAdapter first calls setAdapter.
		lv.addFooterView(footer);
		getData();
		activity.showProgressDialog();
		return view;
	}
	/**
	 * Keeps pageIndex as it is, so after setPageIndex(2) a refresh appends page 2 instead of
	 * rebuilding the list.
	 */
	public void onRefresh(){
		activity.showProgressDialog();
		getData();
	}
	/**
	 * 获取资讯
	 */
	private void getData(){
		// Captured so the callback receives the id the request was made for.
		final int categoryId = category.getId();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", String.valueOf(AppInfoUtils.getUserId(context))); // 用户ID
		map.put("type", String.valueOf(6));  // 固定参数
		map.put("pageSize", String.valueOf(pageSize));  // 每页条数
		map.put("pageIndex",String.valueOf(pageIndex)); // 页数
		map.put("groupId",String.valueOf(AppInfoUtils.getGroupId(context))); // 班级ID
		map.put("category",String.valueOf(categoryId));  // 分类ID
		map.put("appType",String.valueOf(2));
		map.put("appCate", String.valueOf(1));

		Call<BaseModle<List<Topic>>> call =TopicApi.getInstance(context.getApplicationContext()).getTopicList(map);
		// Queued asynchronously; the call is also handed to addRetrofitCall.
		call.enqueue(new StudyNewsCallback(this, context, categoryId));
		addRetrofitCall(call);
	}
	/**
	 * 初始化listview并显示帖子列表  
	 */
	final void initLvAdapter(List<Topic> topics) {  
		// For example, page 1 with three topics builds a new adapter. Page 2 with none appends
		// nothing and shows the no-more-content toast. Page 1 with none builds an empty adapter
		// and shows no toast.
		if(pageIndex==1){
			// The cast requires an ArrayList or null.
			initTopicListAdapter((ArrayList<Topic>) topics);
		}else{
			// If a later page arrives before page 1 has built an adapter, the topics are dropped.
			if(adapter !=null && topics!=null){
				adapter.addData(topics);
			}
		}

		// 1.判断是否有更多的资讯，如果content==null 或者 topics数量为0,则提示无数据
		if(topics==null || topics.size()==0){
			if(pageIndex!=1){ // 不是第1页，则说明无数据了,提示没有更多的内容
				// A duration of 0 equals Toast.LENGTH_SHORT.
				Toast.makeText(context, context.getString(R.string.kjb_lib_text_no_more_content), 0).show();
			}
		}
	}

	/**
	 * 初始化帖子列表适配器
	 */

	private void initTopicListAdapter(ArrayList<Topic> topics) {
		adapter = new TopicListAdapter(context, topics, category.getId(), true, 
				AppInfoUtils.getChannel(activity),activity, onClickTopicListZanListnner);
		lv.setAdapter(adapter);
		// The click listener receives this fragment.
		lv.setOnItemClickListener(new StudyNewsItemClickListener(this));
		
		// listview高度就绪后回调给监听者
		if(onListViewHeightOKListnner!=null){
			// Measured right after setAdapter, so it is reported again on every page-1 load, and
			// only by fragments given a listener.
			onListViewHeightOKListnner.onHeightReady(AppForegroundChecker.getListViewHeight(lv));
		}

	}

	/**
	 * Affects the next request's pageIndex and whether initLvAdapter replaces or appends.
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setonClickTopicListZanListnner(NewsFragment.OnClickTopicListZanListener onClickTopicListZanListnner) {
		this.onClickTopicListZanListnner = onClickTopicListZanListnner;
	}
	public void setonListViewHeightOKListnner(ListViewHeightListener onListViewHeightOKListnner) {
		this.onListViewHeightOKListnner = onListViewHeightOKListnner;
	}
	public TopicListAdapter getAdapter() {
		return adapter;
	}
	/**
	 * Receives the value from AppForegroundChecker.getListViewHeight once the first page's adapter
	 * is set.
	 */
	public interface ListViewHeightListener{
		public void onHeightReady(int listViewHeight);
	}
	public ListView getLv() {
		return lv;
	}
	
	

}
