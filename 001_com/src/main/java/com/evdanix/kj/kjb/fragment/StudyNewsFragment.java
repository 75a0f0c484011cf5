/*
 * Shows topics for one category, which onCreate reads from the "category" argument. onCreateView
 * builds the list with a footer naming the category, then requests a page. getData sends a query
 * map to the ApiManager topic-list call and enqueues it with a TopicListCallback that holds this
 * fragment and the category id. initLvAdapter turns a response list into list content. On page 1
 * it makes a new adapter and, when a height listener is set, reports the list's total height; on
 * later pages it appends. A progress dialog is shown with each request from onCreateView or
 * onRefresh.
 */
package com.evdanix.kj.kjb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.duiba.kjb_lib.api.ApiManager;
import com.evdanix.duiba.kjb_lib.adapter.TopicListAdapter;
import com.evdanix.duiba.kjb_lib.util.KjbCommonUtil;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.evdanix.duiba.kjb_lib.fragment.BaseFragmentObject;
import com.evdanix.duiba.kjb_lib.fragment.NewsFragment;
import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.util.ExamModeChecker;
import com.evdanix.kj.kjb.entity.CategorysSecond;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class StudyNewsFragment extends BaseFragmentObject {
    public static final String TAG = StudyNewsFragment.class.getSimpleName();
    /**
     * Set by the pager adapter only for its first page; on other pages it stays null and no height
     * is reported.
     */
    private ListViewHeightListener onListViewHeightOKListnner;

    public void setonListViewHeightOKListnner(ListViewHeightListener onListViewHeightOKListnner) {
        this.onListViewHeightOKListnner = onListViewHeightOKListnner;
    }

    private ListView lv;
    CategorysSecond category;

    private final int pageSize = 3;
    /**
     * Starts at 1 and changes only through setPageIndex. Whether it equals 1 decides if
     * initLvAdapter replaces the adapter or appends to it.
     */
    int pageIndex = 1;
    TopicListAdapter adapter;
    private NewsFragment.OnTopicZanClickListener onClickTopicListZanListnner;

    public void setonClickTopicListZanListnner(NewsFragment.OnTopicZanClickListener onClickTopicListZanListnner) {
        this.onClickTopicListZanListnner = onClickTopicListZanListnner;
    }

    public StudyNewsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because the footer text and getData both dereference
        // category.
        initdata();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.kjb_lib_stydy_news_list, container, false);
        lv = (ListView) v.findViewById(ResourceIds.IdRes.study_news_lv);

        LinearLayout footerView = (LinearLayout) LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.kjb_study_category02_list_footer, null);

        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        TextView tv = (TextView) footerView.findViewById(ResourceIds.IdRes.kjb_study_category_list02_footer_tv);
        // Footer reads as the click_in string followed directly by the category name.
        tv.setText(getString(ResourceIds.StringRes.click_in) + category.getCategory());
        lv.addFooterView(footerView);

        getData();
        activity.showProgressDialog();
        return v;
    }

    /**
     * Re-requests the current pageIndex; it does not reset to page 1.
     */
    public void onRefresh() {
        activity.showProgressDialog();
        getData();
    }

    private void initdata() {
        category = (CategorysSecond) getArguments().getSerializable("category");
    }

    private void getData() {
        // The category id is sent as the "category" query value and also passed to the callback.
        final int pageid = category.getId();
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(KjbCommonUtil.getUserId(context)));
        map.put("type", String.valueOf(6));
        // Asks for 3 topics per page, the same value as pageSize.
        map.put("pageSize", String.valueOf(3));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("groupId", String.valueOf(KjbCommonUtil.getGroupId(context)));
        map.put("category", String.valueOf(pageid));
        map.put("appType", String.valueOf(2));
        map.put("appCate", String.valueOf(0));
        Call<BaseModle<List<Topic>>> call=ApiManager.getInstance(context.getApplicationContext()).getTopicList(map);
        call.enqueue(new TopicListCallback(this,context,pageid));
        // The call is also handed to the base class through addRetrofitCall.
        addRetrofitCall(call);
    }

    final void initLvAdapter(List<Topic> list) {
        // Page 1 builds a fresh adapter. The list is cast to ArrayList, so on page 1 it must be an
        // ArrayList or null.
        if (pageIndex == 1) {
            initTopicListAdapter((ArrayList<Topic>) list);
        } else {
            // Appending needs an adapter left by an earlier page-1 load; with no adapter or a null
            // list nothing is added.
            if (adapter != null) {
                if (list != null) {
                    adapter.addData(list);
                }
            }
        }
        // An empty or null result beyond page 1 shows the no-more-content toast; on page 1 it
        // stays silent.
        if (list == null || list.size() == 0) {
            if (pageIndex != 1) {
                Toast.makeText(context, context.getString(ResourceIds.StringRes.kjb_lib_text_no_more_content), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initTopicListAdapter(ArrayList<Topic> data) {
        adapter = new TopicListAdapter(context, data, category.getId(),true, KjbCommonUtil.getViewMode(activity),activity,onClickTopicListZanListnner);
        lv.setAdapter(adapter);
        // FragmentItemClickListener receives this fragment, so item clicks can use its adapter and
        // list.
        lv.setOnItemClickListener(new FragmentItemClickListener(this));

        if (onListViewHeightOKListnner != null) {
            // Measured right after setAdapter, so the height covers the rows of the new adapter
            // and the footer view.
            int allViewHeight = ExamModeChecker.getTotalViewHeight(lv);
            onListViewHeightOKListnner.onHeightReady(allViewHeight);
        }
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }


    /**
     * Receives the pixel height that ExamModeChecker.getTotalViewHeight computes for the whole
     * list.
     */
    public interface ListViewHeightListener {
        void onHeightReady(int allViewHeight);
    }

    public TopicListAdapter getAdapter() {
        return adapter;
    }

    public ListView getLv() {
        return lv;
    }
}
