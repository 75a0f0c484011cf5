/*
 * Shows a 140dp-wide popup menu of navigation entries in a RecyclerView and turns a tap on an
 * entry into an action chosen by its classify value and content string. The click handler and
 * getVideoShareInfo cast the context to VideoPlayActivity for the download, the complaint popup,
 * user and course fields, and lifecycle binding, so those paths need a VideoPlayActivity context.
 * Several actions end in a broadcast to the host app through VideoUtils with a numeric action
 * code. After the chosen action the popup dismisses itself.
 */
package com.evdanix.video.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.video.FunctionAdapter;
import com.evdanix.video.QQChatActivity;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.base.BaseRecyclerAdapter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.NavigatEntity;
import com.evdanix.video.bean.NormalShareInfo;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.utils.DensityUtil;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.utils.VideoUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FunctionPopupWindow extends PopupWindow {

    private View mMenuView;
    private Context context;
    private FunctionAdapter adapter;
    private RecyclerView mrv;

    public FunctionPopupWindow(final Context context, final List<NavigatEntity> list) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.video_popup_function, null);

        mrv = (RecyclerView) mMenuView.findViewById(R.id.rv_functionpop);
        adapter = new FunctionAdapter(context);
        mrv.setLayoutManager(new LinearLayoutManager(context));
        mrv.setAdapter(adapter);
        // The adapter shows the same list that the click handler indexes, so a clicked position
        // maps directly to a list entry.
        adapter.updateData(list);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // Classify 2 opens QQChatActivity with the entry content passed as qqUrl, classify
                // 1 compares the content with the navigation constants, and any other classify
                // does nothing but dismiss.
                if (list.get(position).getClassify() == 2) {
                    Intent intent = new Intent(context, QQChatActivity.class);
                    intent.putExtra("qqUrl", list.get(position).getContent());
                    context.startActivity(intent);
                } else if (list.get(position).getClassify() == 1) {
                    if (list.get(position).getContent().equals(VideoConstans.NAVIGAT_106)) {
                        ((VideoPlayActivity) context).download();
                    } else if (list.get(position).getContent().equals(VideoConstans.NAVIGAT_107)) {
                        getVideoShareInfo();
                    } else if (list.get(position).getContent().equals(VideoConstans.NAVIGAT_103)) {
                        VideoUtils.getInstence().sendBroadCastToApp(5, null, null, VideoConstans.POS_FREE_VIDEO);
                    } else if (list.get(position).getContent().equals(VideoConstans.NAVIGAT_105)) {
                        // Complaint limit: the date stored under the user id plus "date" is
                        // checked against today. If it is today and the per-user count is already
                        // 3 or more, a toast is shown; otherwise the iscomplain flag is set and
                        // the complaint popup opens. For example, a count of 2 today still opens
                        // the popup, and so does any count on an earlier day. Any exception here
                        // is swallowed, so the tap then only dismisses.
                        try {
                            boolean today = SSXUtils.IsToday(ShareUtil.getLongData(context, ((VideoPlayActivity) context).userVideoInfo.getUserId() + "date", 0l));
                            if (today) {
                                if (ShareUtil.getIntegerData(context, "" + ((VideoPlayActivity) context).userVideoInfo.getUserId(), 0) >= 3) {
                                    MyToast.showToast(context, context.getString(R.string.video_complain_submit_countmax_toast), 0);
                                } else {
                                    ShareUtil.saveBooleanData(context, "iscomplain", true);
                                    ((VideoPlayActivity) context).showComplainPop();
                                }
                            } else {
                                ShareUtil.saveBooleanData(context, "iscomplain", true);
                                ((VideoPlayActivity) context).showComplainPop();
                            }
                        } catch (Exception e) {

                        }

                    } else if (list.get(position).getContent().equals(VideoConstans.NAVIGAT_109)) {
                        MobclickAgent.onEvent(context, "video_wxgzh_count");
                        VideoUtils.getInstence().sendBroadCastToApp(9, null, null, "");
                    } else {
                        // Any other classify-1 content is forwarded to the app unchanged under
                        // action code 19.
                        VideoUtils.getInstence().sendBroadCastToApp(19, list.get(position).getContent());
                    }
                }
                // Dismiss runs after whichever branch was taken, and the asynchronous share
                // request keeps running after it.
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        //设置弹出窗体的宽
        this.setWidth(DensityUtil.dip2px(context, 140));
        //设置弹出窗体的高

        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Being focusable and outside-touchable lets a tap outside the popup close it, and because
        // the interceptor returns false those touches are left to the default handling.
        this.setOutsideTouchable(true);
        //不拦截触摸事件
        this.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    //获取分享信息
    public void getVideoShareInfo() {
        // Without a network connection nothing is requested and nothing is shown.
        if (SSXUtils.hasNetWorkConection(context)) {
            // Requests share info for the current app type, with 5 as the second argument.
            Observable<BaseModel<NormalShareInfo>> normalShareInfo = HttpServer.getKeTangHttp(context).getNormalShareInfo(VideoUtils.getInstence().getAppType(), 5);
            Observer<BaseModel<NormalShareInfo>> baseModleObserver = new Observer<BaseModel<NormalShareInfo>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseModel<NormalShareInfo> normalShareInfoBaseModle) {
                    // Only state 0 counts as success. In that case the playing video's name,
                    // cover, ids, course id and sku are sent with the returned resInfo to the app
                    // as action code 3.
                    if (normalShareInfoBaseModle.getState() == 0) {
                        MobclickAgent.onEvent(context, "Free_video_share", "免费视频分享");
                        VideoUtils.getInstence().sendBroadCastToApp(3, ((VideoPlayActivity) context).videoName, ((VideoPlayActivity) context).coursepicurl, ((VideoPlayActivity) context).int_id, ((VideoPlayActivity) context).courseId, ((VideoPlayActivity) context).sku, VideoUtils.getInstence().getAppType(), normalShareInfoBaseModle.getResInfo());
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            };
            // The request runs on the io scheduler, is bound to the activity's lifecycle so the
            // subscription ends with it, and delivers its result on the main thread; errors reach
            // the empty onError and show nothing.
            normalShareInfo.subscribeOn(Schedulers.io())
                    .compose(((VideoPlayActivity) context).<BaseModel<NormalShareInfo>>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseModleObserver);
        }
    }
}
