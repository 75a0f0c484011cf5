/*
 * Shows a two-pane city picker: a vertical list of groups on the left and a two-column grid
 * holding the chosen group's cities on the right. Tapping a city returns its id and name to the
 * caller as the activity result. initDataBeforeView creates empty lists and reads the previous
 * city id, and initDataAfterView builds the adapters and asks the presenter for data. initListener
 * uses those adapters, so it must run after initDataAfterView. When onGetAddressData delivers the
 * groups, the previous city is found and both panes are marked and scrolled to it; an empty or
 * failed load shows a toast and closes the screen.
 */
package com.evdanix.recruit.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorAddressEntity;
import com.evdanix.recruit.ui.address.adapter.AddressMainAdapter;
import com.evdanix.recruit.ui.address.adapter.AddressSubAdapter;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressPresenter;
import unnamed.AddressSelectCallback;
import unnamed.OnItemClickListener;
import unnamed.ToastUtils;

public class AddressSelectorActivity extends DActivity implements AddressSelectCallback {
    private TitleView      titleView;
    private RecyclerView mainRecycler;
    private RecyclerView subRecycler;
    private AddressMainAdapter mainAdapter;
    private AddressSubAdapter  subAdapter;
    private List<SelectorAddressEntity> mainList;
    private List<SelectorAddressEntity.CityEntity> subList;
    private int lastCityId;//传过来的上次选择的城市id
    private AddressPresenter presenter;


    /**
     * Scans groups in order and returns {group index, city index} of the first city whose id
     * equals lastCityId. With a null list or no match it returns {0,-1}, which shows the first
     * group with no city highlighted; for example, a match at the fourth city of the third group
     * gives {2,3}.
     */
    private int[] getSelectIndex(List<SelectorAddressEntity> mainList){

        int[] selects = {0,-1};

        if(mainList==null)return selects;
        for(int i=0;i<mainList.size();i++){
            List<SelectorAddressEntity.CityEntity> subList =  mainList.get(i).getData();
            for(int j=0;j<subList.size();j++){
                if(subList.get(j).getId()==lastCityId){
                    selects[0]=i;
                    selects[1]=j;
                    return selects;
                }
            }
        }

        return selects;
    }

    /**
     * Expects mainList to have an entry at mainSelect. A subSelect of -1 clears every city
     * highlight, since no position equals it.
     */
    private void notifyData(int mainSelect,int subSelect){
        mainAdapter.notifyChanged(mainSelect);
        // subList is reassigned as well as the adapter's data, because the city click handler
        // looks up subList by the clicked position and the two must stay aligned.
        subList = mainList.get(mainSelect).getData();
        subAdapter.setData(subList);
        subAdapter.notifyChanged(subSelect);
    }

    @Override
    public void findView(View parentView, Bundle savedInstanceState) {
        titleView=(TitleView) FBIA(R.id.title_view);
        mainRecycler=(RecyclerView) FBIA(R.id.rv_address_main);
        subRecycler=(RecyclerView) FBIA(R.id.rv_address_sub);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_addressselector_layout;
    }

    @Override
    public void initDataAfterView() {
         presenter = new AddressPresenter(this);
        mainAdapter = new AddressMainAdapter(this,mainList);
        subAdapter = new AddressSubAdapter(this,subList);
        mainRecycler.setLayoutManager(new LinearLayoutManager(this));
        subRecycler.setLayoutManager(new GridLayoutManager(this,2));
        mainRecycler.setAdapter(mainAdapter);
        subRecycler.setAdapter(subAdapter);
        presenter.getAddressData();
    }

    @Override
    public void initDataBeforeView() {
        mainList=new ArrayList<>();
        subList=new ArrayList<>();
        // Defaults to -1 when the caller passes no id, so getSelectIndex finds a match only if
        // some city has id -1.
        lastCityId=getIntent().getIntExtra("lastCityId",-1);
    }

    @Override
    public void initListener() {
        mainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int mainPosition) {
                // A group tap only switches the city pane and clears the city highlight; nothing
                // is returned until a city is tapped.
                notifyData(mainPosition,-1);
            }
        });
        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int subPosition) {
                SelectorAddressEntity.CityEntity cityEntity = subList.get(subPosition);

                // With a null entry no result is set, so the caller gets Android's default
                // canceled result; the screen closes in both cases.
                if (cityEntity != null) {
                    Intent intent =new Intent();
                    intent.putExtra("address_id",cityEntity.getId());
                    intent.putExtra("address_name",cityEntity.getName());
                    setResult(RESULT_OK,intent);
                }

                finish();
            }
        });
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMiddleTv("已开通城市",18, R.color.cl_333333);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onEmpty() {
        ToastUtils.showShort("暂无数据！");
        finish();
    }

    @Override
    public void onError() {
        ToastUtils.showShort("请求错误，请稍后重试！");
        finish();
    }

    @Override
    public void onGetAddressData(List<SelectorAddressEntity> mainList) {
        // The field and the main adapter now both refer to the presenter's list, and notifyData
        // reads from it.
        this.mainList=mainList;
        mainAdapter.setData(mainList);
        int[] selects = getSelectIndex(this.mainList);
        notifyData(selects[0],selects[1]);
        // Only indices above 1 trigger a scroll, so the first two rows leave the list where it is.
        // For {5,0}, the group pane scrolls to row 5 and the city pane does not scroll.
        if(selects[0]>1){
            mainRecycler.scrollToPosition(selects[0]);
        }
        if(selects[1]>1){
            subRecycler.scrollToPosition(selects[1]);
        }

    }
}
