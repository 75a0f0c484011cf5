/*
 * Fragment that lists recommended teacher lessons next to a recorded-lesson player, with a
 * view_hongbao icon driven by HBControl. Bundle arguments supply the live, user and sku ids, the
 * playing index, the current video message and the lesson list, which RecomentAdapter shows with
 * this fragment as its RCDataListener. Choosing a lesson through changeLessonPlay logs it to
 * MobclickAgent, stores the new index and message, forwards the message to the
 * RecommendPlayChangListener and reports the lesson through watchTeacherCourse. The icon is
 * started in initData, follows orientation events in onEventMainThread and is stopped in onDetach,
 * and taps on it go to the HBClick listener.
 */
package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evdanix.common.core.config.SdkSwitches;
import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.adapter.RecomentAdapter;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.cache.LivingCache;
import com.evdanix.living_sdk.living.cache.RecommendTeacherLesson;
import com.evdanix.living_sdk.living.ui.control.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.control.hongbao.HBContract;
import com.evdanix.living_sdk.living.ui.control.hongbao.HBControl;
import com.evdanix.living_sdk.living.ui.vod.recommend.RecommendContract;
import com.belvivan.core.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class LivingRecomentFragment extends BaseFragment implements RecommendContract.RCDataListener {

    private static final String TAG = "LivingRecomentFragment";
    public static LivingRecomentFragment newInstance() {
        return new LivingRecomentFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // ctx is the host Activity taken in onAttach. The adapter, the analytics calls and the
        // ServerApi callback all use it, so they need the fragment to be attached.
        ctx=getActivity();
    }

    @Override
    protected String getLogTagName() {
        return TAG;
    }

    @Override
    public int getCreateViewLayoutId() {
        return LivingResIds.LayoutRes.living_fragment_recoment;
    }

    ListView view_recomment_lv;
    RecomentAdapter<RecommendTeacherLesson> adapter;
    List<RecommendTeacherLesson> lessonList;
    ImageView view_hongbao;
    @Override
    public void findView(View view, Bundle bundle) {
        super.findView(view, bundle);
        view_recomment_lv=(ListView) view.findViewById(LivingResIds.IdRes.view_recomment_lv);
        view_hongbao=(ImageView) view.findViewById(LivingResIds.IdRes.view_hongbao);
    }

    int liveId,userId,skuId;
    String vodMsg;
    int currentPlayRecommIndex;
    private Activity ctx;
    @Override
    public void initData() {
        super.initData();
        // Arguments are read before initAdapter because the adapter is built from lessonList.
        initData(getArguments());
        initAdapter();
    }
    HBControl hbControl;
    public long recommendStartTime;
    private void initData(Bundle bundle){
        // HBControl wraps view_hongbao, so findView must already have run. It is built before any
        // startHongBao call below.
        hbControl = new HBControl(this.view_hongbao);
        // This sets the start time, so the first lesson's watch time, reported in
        // mobclickAgentEvent, counts from this point.
        this.recommendStartTime = System.currentTimeMillis();
        if(bundle!=null){
            liveId=bundle.getInt("live_id");
            userId=bundle.getInt("user_id");
            skuId=bundle.getInt("recommend_skuid");
            currentPlayRecommIndex=bundle.getInt("current_index");
            vodMsg=bundle.getString("vod_msg");
            // The bundle must carry a non-empty vod_list whose first element is the whole lesson
            // list. get(0) unwraps that element.
            lessonList= (List<RecommendTeacherLesson>) bundle.getParcelableArrayList("vod_list").get(0);
            // With the global switch on, every sku starts the icon. With it off, sku ids 4 and 202
            // are skipped.
            if(SdkSwitches.getInstance().hongBaoForAllSkus){
                hbControl.startHongBao();
            }else {
                if(skuId!=4&&skuId!=202){
                    hbControl.startHongBao();
                }
            }
        }

    }
    private void initAdapter(){
        // A later call reuses the existing adapter and only refreshes it. The first call creates
        // the adapter, bound to lessonList and this fragment.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }else{
            adapter=new RecomentAdapter(lessonList,this.ctx,this);
            view_recomment_lv.setAdapter(adapter);
        }
    }

    /**
     * Set through setRecommendPlayChangListener. changeLessonPlay calls it without a null check,
     * so it must be set before a lesson is chosen.
     */
    RecommendContract.RecommendPlayChangListener playChangListener;

    @Override
    public String getVodMsg() {
        return this.vodMsg;
    }

    @Override
    public void setVodMsg(String vodMsg) {
        this.vodMsg=vodMsg;
    }
    @Override
    public int getCurrentPlayIndex(){
        return this.currentPlayRecommIndex;
    }
    @Override
    public void setCurrentPlayIndex(int index){
        this.currentPlayRecommIndex=index;
    }

    @Override
    public void changeLessonPlay(int position,String stringMsg) {
        mobclickAgentEvent();
        setCurrentPlayIndex(position);
        setVodMsg(stringMsg);
        playChangListener.recommendPlayChang(stringMsg);
        adapter.notifyDataSetChanged();
        initRecommendData(position);
    }
    /**
     * umeng record open recommend
     */
    private void  mobclickAgentEvent() {
        MobclickAgent.onEvent(this.ctx, "record_recommend_teacher",lessonList.get(currentPlayRecommIndex).getTeacherNickName());
        // A duration is sent only when the list holds exactly one lesson, and only while a start
        // time is set.
        if (this.lessonList != null && this.lessonList.size() == 1) {
            if (this.recommendStartTime != 0) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("teachername", lessonList.get(currentPlayRecommIndex).getTeacherNickName());
                long time = System.currentTimeMillis();
                // Integer division truncates to whole seconds. For example, 65,900 ms after
                // recommendStartTime gives 65.
                long durationTime = (time - this.recommendStartTime) / 1000;
                map.put("time", String.valueOf(durationTime));

                MobclickAgent.onEvent(this.ctx, "record_recommend_time", map);

                MobclickAgent.onEventValue(this.ctx, "duia_record_recommend_time", map, (int)durationTime);
            }
        }
        // The next lesson's watch time counts from now, after the one just left was reported.
        if (this.recommendStartTime != 0) {
            this.recommendStartTime = System.currentTimeMillis();
        }
    }

    public void setRecommendPlayChangListener(RecommendContract.RecommendPlayChangListener recommendPlayChangListener){
        this.playChangListener=recommendPlayChangListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        long time = System.currentTimeMillis();
        long durationTime = (time - recommendStartTime) / 1000;
        if (LivingCache.getInstance().getUserCache()!=null){
        }
        // Stops the HBControl that initData or onEventMainThread may have started.
        this.hbControl.stopHongBao();
    }

    @Override
    public boolean ifOpenXNReceiver() {
        return false;
    }

    /**
     * 更新小能未读
     * @param number
     */
    @Override
    public void updateXN(int number) {

    }
    /**
     * Reports the chosen lesson's id to watchTeacherCourse. A null lessonList sends nothing.
     */
    private void initRecommendData(int position){
        if(lessonList!=null){
            ServerApi serve = new ServerApi();
            serve.watchTeacherCourse(lessonList.get(position).getId(), new LivingRecomentFragment$1(this, ctx));
        }
    }
    @Override
    public void initListener() {
        super.initListener();
        // The fragment handles taps on the icon itself, in onClick below.
        view_hongbao.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        // hbClick must be set through setHBClickListener before the icon can be tapped.
        if(v.getId()==LivingResIds.IdRes.view_hongbao)
            hbClick.hbclick();
        NBSEventTraceEngine.onClickEventExit();
    }


    HBContract.HBClick hbClick;
    public void setHBClickListener(HBContract.HBClick hbClick){
         this.hbClick=hbClick;
    }

    public void onEventMainThread(EventBradaBexMsg msg) {
        // Same sku rule as initData: ORIENTATION_HB_P starts the icon and ORIENTATION_HB_L stops
        // it. Sku ids 4 and 202 are left alone unless the global switch is on, and any other
        // message type is ignored.
        if (msg.getType() == LivingConstants.ORIENTATION_HB_P) {
            if(SdkSwitches.getInstance().hongBaoForAllSkus){
                this.hbControl.startHongBao();
            }else{
                if(skuId!=4&&skuId!=202){
                    this.hbControl.startHongBao();
                }
            }
        } else if (msg.getType() == LivingConstants.ORIENTATION_HB_L) {
            if(SdkSwitches.getInstance().hongBaoForAllSkus){
                this.hbControl.stopHongBao();
            }else{
                if(skuId!=4&&skuId!=202){
                    this.hbControl.stopHongBao();
                }
            }
        }
    }

}
