/*
 * Shows one category's topics in a pageable XListView, loading 20 topics per request from the
 * topic-list API. onCreate reads the category from the fragment arguments. onCreateView registers
 * this fragment for refresh and load-more, then requests the first page. Refresh resets pageIndex
 * to 1 and load-more increments it, and both call getData, which builds the query map and enqueues
 * a TopicListCallback. Results come back through the package-visible initLvAdapter and onLoad:
 * page 1 replaces the adapter, and later pages append to it.
 */
package com.evdanix.duiba.kjb_lib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.adapter.TopicListAdapter;
import com.evdanix.duiba.kjb_lib.api.ApiManager;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.evdanix.duiba.kjb_lib.entity.CategoryAppType;
import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.evdanix.duiba.kjb_lib.utils.KjbCommonUtil;
import com.evdanix.duiba.kjb_lib.utils.TimeUtils;
import com.evdanix.duiba.kjb_lib.view.xListView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class NewsFragment extends BaseFragmentObject implements XListView.XListViewListener{
	public static final String TAG =NewsFragment.class.getSimpleName();
	public static final String Category = "category";
	XListView lv;
	TopicListAdapter adapter;

	CategoryAppType category;   //头部信息对应的docategory
	int pageIndex = 1;		  	//页数编码 默认为1
	private final int pageSize =20;
	private OnTopicZanClickListener onClickTopicListZanListnner;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initdata();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated without attaching it to container, because the fragment framework
		// adds it.
		View view = LayoutInflater.from(context).inflate(R.layout.kjb_lib_news_list, container,false);
		lv = (XListView) view.findViewById(R.id.news_lv);
		lv.setXListViewListener(this);
		getData();
		activity.showProgressDialog();
		return view;
	}

	/**
	 * 初始化数据
	 */
	private void initdata() {
		Bundle bundle = getArguments();
		// The arguments must hold a CategoryAppType under Category, since getData reads category
		// without a null check.
		category = (CategoryAppType) bundle.getSerializable(Category);
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		int categoryid = category.getId();
		int appcate = KjbCommonUtil.getAppCate(context, category.getCategory());
		Map<String, String> maps = new HashMap<>();
		maps.put("userId",String.valueOf(KjbCommonUtil.getUserId(context)));
		// The type value follows appCate. For 1, 2 or 3 it is the category's own type, for 12 or
		// 27 it is 6, and for anything else it is 1. For example, appCate 27 sends type=6.
		if (appcate == 1
				|| appcate == 2 || appcate == 3) {
			maps.put("type",String.valueOf(category.getCategoryType()));
		} else if (appcate == 12
				|| appcate == 27) {
			maps.put("type",String.valueOf(6));
		} else {
			maps.put("type",String.valueOf(1));
		}

		maps.put("pageSize",String.valueOf(pageSize));
		maps.put("pageIndex",String.valueOf(pageIndex));
		maps.put("groupId",String.valueOf(KjbCommonUtil.getGroupId(context)));
		maps.put("category",String.valueOf(categoryid));
		int apptype = 0;
		// appType is 1 or 4 for the two package names checked here; any other package falls back
		// to KjbCommonUtil.getAppType.
		if (context.getPackageName().equals("com.evdanix.duiba")) {
			apptype = 1;
		}
		if (context.getPackageName().equals("com.evdanix.duiaapp")) {
			apptype = 4;
		}
		if(apptype==0){
			apptype =KjbCommonUtil.getAppType(context);
		}
		maps.put("appType",String.valueOf(apptype));
		maps.put("appCate",String.valueOf(appcate));
		Call<BaseModle<List<Topic>>> call=ApiManager.getService(context.getApplicationContext()).getTopicList(maps);
		call.enqueue(new TopicListCallback(this,context,categoryid));
		addRetrofitCall(call);
	}

	@Override
	public void onRefresh() {
		// Restarting at page 1 makes initLvAdapter rebuild the adapter instead of appending.
		pageIndex =1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// The increment happens before the request, so its result is treated as a later page and
		// appended.
		pageIndex++;
		getData();
	}

	/**
	 * Stops both the refresh and the load-more indicators and stamps the refresh time. Nothing
	 * happens if the list view was never created.
	 */
	final void onLoad() {
		if (lv != null) {
			lv.stopRefresh();
			lv.stopLoadMore();
			lv.setRefreshTime(TimeUtils.getCurrentTime());
		}
	}



	final void initLvAdapter(List<Topic> topics) {
		//刷新第一页时，加载Adapter
		if (pageIndex == 1) {
			initTopicListAdapter((ArrayList<Topic>) topics);
		} else {
			// A later page is appended only when an adapter exists and the list is non-null.
			if (adapter != null && topics != null) {
				adapter.addData(topics);
			}
		}

		// A null or empty page turns off load-more. The no-more-content toast appears only after
		// page 1, so an empty first page stays silent. For example, page 3 returning 0 topics
		// disables load-more and shows the toast.
		if (topics == null || topics.size() == 0) {
			lv.setPullLoadEnable(false);
			if(pageIndex !=1){
				Toast.makeText(context, context.getString(R.string.kjb_lib_text_no_more_content), Toast.LENGTH_SHORT).show();
			}
		} else {
			lv.setPullLoadEnable(true);
		}
	}

	
	private void initTopicListAdapter(ArrayList<Topic> topics) {
		// The adapter keeps the zan listener held at this moment, so a listener set later takes
		// effect only when page 1 rebuilds the adapter.
		adapter = new TopicListAdapter(context, topics,
				category.getId(), true,KjbCommonUtil.getAdapterParam(activity), activity,onClickTopicListZanListnner);
		lv.setAdapter(adapter);
		// A fresh item-click listener is attached on every page-1 rebuild.
		lv.setOnItemClickListener(new TopicItemClickListener(this));
	}

	/**
	 * Whatever value is set here decides whether the next result replaces the list or appends to
	 * it.
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}


	/**
	 * Callback for a zan tap on a topic row, given the row position; the fragment passes it into
	 * TopicListAdapter.
	 */
	public interface OnTopicZanClickListener {
		public void onTopicZanClick(int postion);
	}

	public void setonClickTopicListZanListnner(
			OnTopicZanClickListener onClickTopicListZanListnner) {
		this.onClickTopicListZanListnner = onClickTopicListZanListnner;
	}

	public TopicListAdapter getAdapter() {
		return adapter;
	}

	public XListView getLv() {
		return lv;
	}

}
