/*
 * Pages through recite points with a ViewPager whose data lives in the QbankReciteDataManager
 * singleton, showing a position header and the current item's collect state. The intent's page
 * type picks the source. Type 3 reads the list already in the manager, while types 1 and 2 ask
 * ReciteCollectPresenter, whose getCollectListSuccess stores the result in the manager before
 * building the adapter. showPage and the adapter both read the manager list directly, so it must
 * be filled before either runs. Toggling collect sends a request, and updateCollectSuccess writes
 * the new state back to the shared item.
 */
package com.evdanix.qbankbase.ui.answer;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.ReciteCollectASVo;
import com.evdanix.qbankbase.bean.ReciteDetailVo;
import unnamed.QbankRecitePageView;
import unnamed.QbankReciteDataManager;
import unnamed.ReciteCollectPresenter;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;

import java.util.HashMap;

/**
 * 背诵点全部展示的activity
 */
public class QbankRecitePageActivity extends QbankBaseActivity implements View.OnClickListener, QbankRecitePageView {
    //顶部标题
    private RelativeLayout titleLayout;
    private ImageView finishBtn;
    private TextView partText;
    private ImageView collectBtn;
    //底部解释
    private RelativeLayout explainLayout;
    private ViewPager viewPager;
    private ReciteFragmentAdapter pagerAdapter;
    //当前页
    private int currentIndex = 0;
    //presenter
    private ReciteCollectPresenter presenter;
    //传入进来的aipointId和paper_type
    private int pageType;
    private int aiPointId;

    /**
     * 生命周期方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initViews, which calls loadData.
        presenter=new ReciteCollectPresenter(this);
        // Page type 3, the default, reads the list already in QbankReciteDataManager; 1 loads recite
        // points and 2 loads collected ones, both by aiPointId.
        pageType=getIntent().getIntExtra("QBANK_RECITE_PAGE_TYPE",3);
        // Both extras are read before initViews because loadData branches on pageType and sends
        // aiPointId; a missing id defaults to 0.
        aiPointId=getIntent().getIntExtra("QBANK_AI_POINT_ID",0);
        setContentView(R.layout.activity_qbank_recite_page);
        initViews();
        initListeners();
    }

    //初始化方法
    private void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.rl_recite_title);
        finishBtn = (ImageView) findViewById(R.id.iv_finish);
        partText = (TextView) findViewById(R.id.tv_part);
        collectBtn = (ImageView) findViewById(R.id.iv_collect);
        explainLayout = (RelativeLayout) findViewById(R.id.rl_explain);
        viewPager = (ViewPager) findViewById(R.id.vp_recite);
        //数据加载
        loadData();
    }
    //加载数据
    private void loadData(){
        //三种入口
        if (pageType==3){
            // An absent or empty list shows the empty state and leaves the pager without an
            // adapter.
            if (QbankReciteDataManager.getInstance().getRecites()==null||QbankReciteDataManager.getInstance().getRecites().size()<=0){
                showEmptyState();
                return;
            }
            // The header is set for page 0 by hand, because setting the adapter does not fire
            // onPageSelected for the first page.
            showPage(0);
            pagerAdapter = new ReciteFragmentAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
        }else if (pageType==1){
            HashMap<String,Object> hashMap=new HashMap<>();
            hashMap.put("aiPointId",aiPointId);
            // Types 1 and 2 load asynchronously, and the pager is set up later in
            // getCollectListSuccess. Any page type other than 1, 2 or 3 loads nothing.
            presenter.getReciteByAppCollect(this,hashMap);
        }else if (pageType==2){
            HashMap<String,Object> hashMap=new HashMap<>();
            hashMap.put("aiPointId",aiPointId);
            presenter.getReciteByAppRember(this,hashMap);
        }
    }

    //监听器初始化
    private void initListeners(){
        finishBtn.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        collectBtn.setOnClickListener(this);
    }

    /**
     * 展示第几页
     * @param index
     */
    public void showPage(int index) {
        this.currentIndex = index;
        // Positions are shown counting from 1. Index 0 of a 5-item list reads 1/5, because index +
        // 1 is added as numbers before the string is joined.
        partText.setText(index + 1 +"/"+ QbankReciteDataManager.getInstance().getRecites().size());
        // Collect value 0 shows the not-collected icon and 1 the collected one; any other value
        // keeps the current icon.
        int whetherCollect=QbankReciteDataManager.getInstance().getRecites().get(index).getWhetherCollect();
        //收藏状态处理
        if (whetherCollect==0) {
            collectBtn.setImageResource(R.drawable.qbank_answer_more_not_collect);
        } else if (1==whetherCollect) {
            collectBtn.setImageResource(R.drawable.qbank_answer_more_collect_daynight);
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id==R.id.iv_finish){
            finish();
        }else if (id==R.id.iv_collect){
            toggleCollect();
        }

    }

    private void toggleCollect(){
        // Targets the item at currentIndex, which showPage updates on every page change.
        ReciteDetailVo reciteDetailVo=QbankReciteDataManager.getInstance().getRecites().get(currentIndex);
        HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("lemmaId",reciteDetailVo.getEntryId());
        hashMap.put("aiPointId",reciteDetailVo.getExamPointId());
        int whetherCollect=QbankReciteDataManager.getInstance().getRecites().get(currentIndex).getWhetherCollect();
        // Sends type 1 to collect an uncollected item and type 0 to uncollect a collected one. Any
        // other collect value sends no type at all.
        if (whetherCollect==0) {
            hashMap.put("type",1);
        } else if (1==whetherCollect) {
            hashMap.put("type",0);
        }
        presenter.updateLemmaByCollect(this,hashMap);
    }

    /**
     * 收藏回调实现
     */
    @Override
    public void updateCollectSuccess(int result) {
        // Result 1 means the item is now collected, and any other result means it is not. The
        // shared item is updated so that showPage shows the right icon when the page is revisited.
        ReciteDetailVo reciteDetailVo=QbankReciteDataManager.getInstance().getRecites().get(currentIndex);
        if (result==1) {
            showToast("收藏成功");
            //需要替换背景
            collectBtn.setImageResource(R.drawable.qbank_answer_more_collect_daynight);
            reciteDetailVo.setWhetherCollect(1);

        } else {
            showToast("收藏已取消");
            //需要替换背景
            collectBtn.setImageResource(R.drawable.qbank_answer_more_not_collect);
            reciteDetailVo.setWhetherCollect(0);
        }
    }

    /**
     * 从服务器加载成功
     */
    @Override
    public void getCollectListSuccess(ReciteCollectASVo reciteCollectASVo) {
        // A null or empty detail list shows the empty state and leaves the manager's list as it
        // was.
        if (reciteCollectASVo.getReciteDetailList() == null || reciteCollectASVo.getReciteDetailList().size() <= 0) {
            showEmptyState();
            return;
        }
        // The manager list is replaced before showPage and the new adapter read it.
        QbankReciteDataManager.getInstance().setRecites(reciteCollectASVo.getReciteDetailList());
        //加载进来后直接显示第一个
        showPage(0);
        pagerAdapter = new ReciteFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 没有内容时展示空状态
     */
    private void showEmptyState(){
        // Shows 0/0 and hides the collect button and explanation, so nothing is left to act on.
        partText.setText("0/0");
        collectBtn.setVisibility(View.GONE);
        explainLayout.setVisibility(View.GONE);
        showToast("暂无内容");
    }

    @Override
    public void VpItemEmpty() {
        showEmptyState();
    }

    @Override
    public void showProgressDialog() {
        showLoading();
    }

    @Override
    public void dismissProgressDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void noNetwork() {
        showNoNetworkToast();
    }

    //背诵点页面适配器
    class ReciteFragmentAdapter extends FragmentStatePagerAdapter {

        public ReciteFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int $position) {
            // Each page fragment receives its index and the page type as arguments.
            QbankRecitePageDetailFragment reciteDetailFragment = new QbankRecitePageDetailFragment();
            Bundle args = new Bundle();
            args.putInt("QBANK_TITLE_INDEX", $position);
            args.putInt("QBANK_RECITE_PAGE_TYPE",pageType);
            reciteDetailFragment.setArguments(args);
            return reciteDetailFragment;
        }

        @Override
        public int getCount() {
            // The count is read from the manager list every time the pager asks, not cached.
            return QbankReciteDataManager.getInstance().getRecites().size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
            // keeping the old fragments.
            return POSITION_NONE;
        }
    }

}
