/*
 * Shows one list of other-class records, with the page chosen by the pageTag argument: 0 shows
 * classIn, 1 shows classEnd and 2 shows auditRecord, all taken from the same OtherClassListBean.
 * initDataBeforeView reads the arguments and creates the presenter and the backing list. initView
 * then wraps that same list in the adapter, so later loads only refill the list and notify the
 * adapter. The presenter delivers data through setListData, which switches between the list and
 * the empty layout. Item taps arrive as EventBus events and open either the offline-cache screen
 * or OtherActivity, depending on jumpType.
 */
package com.evdanix.ai_class.ui.otherclassdialog.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.OtherClassBean;
import com.evdanix.ai_class.entity.OtherClassListBean;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.ui_new.course.view.other.OtherActivity;
import com.evdanix.tool_core.base.DFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import unnamed.OtherClassAdapter;
import unnamed.OtherClassHolder;
import unnamed.OtherClassPresenter;
import unnamed.OtherClassRefreshEvent;
import unnamed.OtherClassView;
import com.evdanix.tool_core.helper.EventBusHelper;

/**
 * 其它班级记录，历史上课，准备上课
 */

public class OtherClassFragmentNew extends DFragment implements OtherClassView {
    private ListView listView;
    private OtherClassPresenter presenter;
    /**
     * Selects which list setListData copies and when loading happens; it also filters click events
     * by page.
     */
    private int pageTag=0;
    private int classId;
    private int classTypeId;
    private long startDate;
    private int skuId;
    private int jumpType;
    private String title;
    private String coverUrl;
    private List<OtherClassBean> classList;
    private OtherClassAdapter adapter;
    private LinearLayout emptyLayout;
    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        emptyLayout=(LinearLayout) FBIF(R.id.ll_empty_layout);
        listView = (ListView) FBIF(R.id.listView);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_fragment_otherclass;
    }

    @Override
    public void initDataAfterView() {
        // Pages 0 and 1 load once here; page 2 loads in onResume instead, so it fetches again
        // every time the fragment resumes.
        if(pageTag!=2)
            presenter.getSitInOnClasses(classTypeId,classId,startDate);
    }

    @Override
    public void initDataBeforeView() {
        presenter = new OtherClassPresenter(this);
        // Without arguments, every id stays 0 and pageTag stays 0, so the classIn page is
        // requested with zero ids.
        if(getArguments()!=null){
            Bundle bundle= getArguments();
            pageTag=bundle.getInt("pageTag",0);
            classId=bundle.getInt("classId",0);
            classTypeId=bundle.getInt("classTypeId",0);
            startDate=bundle.getLong("startDate",0);
            skuId=bundle.getInt("skuId",0);
            jumpType=bundle.getInt("jumpType",0);
            title=bundle.getString("title");
            coverUrl=bundle.getString("coverUrl");
        }
        // Must exist before initView, because the adapter keeps this instance; assigning a new
        // list later would leave the adapter showing the old one.
        classList=new ArrayList<OtherClassBean>();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        adapter=new OtherClassAdapter(classList,pageTag,skuId);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Every subscribed instance receives each OtherClassHolder on the main thread, so the pageTag
     * check below drops taps that belong to fragments showing another page.
     */
    @Subscribe(priority=100, threadMode = ThreadMode.MAIN)
    public void itemClick(OtherClassHolder view){
        if(view==null||view.getOtherClassBean()==null){
            return;
        }
        if(pageTag!=view.getPageTag()){
            return;
        }
        // The refresh event is posted before navigating, for both jump types.
        EventBusHelper.post(new OtherClassRefreshEvent());
       if(jumpType==1){
           int lectureId=0;
           if(view.getOtherClassBean()!=null){
               lectureId=view.getOtherClassBean().getClassId();
           }
           // jumpType 1 passes classId and the tapped bean to the offline-cache helper.
           AiClassHelper.jumpAddOfflineCacheActivity(activity,classId,null,view.getOtherClassBean(),false);
       }else{
           // Any other jumpType, including the default 0, opens OtherActivity with classId and the
           // bean as extras, which requires the bean to be Parcelable or Serializable for
           // putExtra.
           Intent intent = new Intent(activity, OtherActivity.class);
           intent.putExtra("classId",classId);
           intent.putExtra("otherClassBean", view.getOtherClassBean());
           activity.startActivity(intent);
       }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            // presenter is null only if initDataBeforeView never ran.
            presenter.removeView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(pageTag==2)
            presenter.getSitInOnClasses(classTypeId,classId,startDate);
    }

    @Override
    public void setListData(OtherClassListBean otherClassListBean) {
        // Content is shown first and then replaced by the empty layout if the page's list fails
        // checkList. In that case classList keeps its earlier items, which stay hidden. For
        // example, pageTag 1 with an empty classEnd shows the empty layout.
        showContent();
        if(pageTag==0){
            if(CommonUtils2.checkList(otherClassListBean.getClassIn())){
                classList.clear();
                classList.addAll(otherClassListBean.getClassIn());
                adapter.notifyDataSetChanged();
            }else{
                showEmptyView();
            }

        }else if(pageTag==1){
            if(CommonUtils2.checkList(otherClassListBean.getClassEnd())){
                classList.clear();
                classList.addAll(otherClassListBean.getClassEnd());
                adapter.notifyDataSetChanged();
            }else{
                showEmptyView();
            }
        }else if(pageTag==2){
            if(CommonUtils2.checkList(otherClassListBean.getAuditRecord())){
                classList.clear();
                classList.addAll(otherClassListBean.getAuditRecord());
                adapter.notifyDataSetChanged();
            }else{
                showEmptyView();
            }

        }
    }

    @Override
    public void showContent() {
        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
