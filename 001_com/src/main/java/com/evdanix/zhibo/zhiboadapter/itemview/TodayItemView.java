/*
 * A list-row view that inflates R.layout.todaylvitem into itself and, on bind(posi), fills the
 * picture, title, teacher name, times and subscriber count from the item at that position in the
 * caller's list. The status button's behaviour depends on getStates(): state 1 opens the live
 * session and state 2 opens the recording, both through an optional TodayNavigator. Any other
 * state books the item, either by posting a SubscribeEvent on EventBus or through
 * ZhiboLiveHelper.subscribeLiving, whose callback adjusts the count and refreshes through
 * AdapterControl. The child-view fields are filled by TodayItemView_ after inflation and must be
 * set before bind.
 */
package com.evdanix.zhibo.zhiboadapter.itemview;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.zhibo.R;
import com.evdanix.zhibo.bean.VideoList;
import com.evdanix.zhibo.zhibo.today.TodayNavigator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdapterControl;
import unnamed.FilePathUtils;
import unnamed.SubscribeEvent;
import unnamed.ZhiboLiveHelper;

public class TodayItemView extends LinearLayout {
    /**
     * Only the reference is kept; bind reads the caller's list at call time.
     */
    private List<VideoList> list;
    ImageView today_item_photo;
    TextView kauji_item_title;
    TextView kuaiji_item_person;
    TextView kauiji_itemname;
    TextView kauiji_item_endtime;
    ImageView kauiji_item_timeimg;
    TextView kauiji_item_starttime;
    Button kuaiji_item_zhuangtai;
    /**
     * Set by the three- and four-argument constructors and checked for null before each local use.
     */
    private AdapterControl mAdapterControl;
    /**
     * Set only by the four-argument constructor; when it is null, taps in states 1 and 2 do
     * nothing.
     */
    private TodayNavigator mTodayView;


    /**
     * posi must be a valid index into list, and the child fields must already be filled by
     * TodayItemView_.
     */
    public void bind( int posi) {
        final VideoList video = list.get(posi);
        String currentFilepath = FilePathUtils.getCurrentFilepath(mContext, video.getLivePicUrl(),"");
        Uri uri = Uri.parse(currentFilepath);
        today_item_photo.setImageURI(uri);
        // Made visible on every bind, so a reused view always shows its picture.
        today_item_photo.setVisibility(VISIBLE);
        kauji_item_title.setText(video.getTitle());
        kauiji_itemname.setText(video.getTeacherName());
        kauiji_item_starttime.setText(video.getStartTime());
        kauiji_item_endtime.setText(video.getEndTime());

        int states = video.getStates();
        if (states == 1) {
            kuaiji_item_zhuangtai.setBackgroundResource(R.drawable.zhibo_list_zhibozhongnow);
            // The count is written in every state branch, so a reused view never keeps the
            // previous row's count.
            kuaiji_item_person.setText(video.getSubscribeNum() + "人已约");
            // Each branch installs a new listener, replacing the one set by an earlier bind of
            // this reused view.
            kuaiji_item_zhuangtai.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTodayView != null) {
                        // Receives both the context and the item bound at the time of the tap.
                        mTodayView.gotoLiving(mContext, video);
                    }
                }
            });
        } else if (states == 2) {
            kuaiji_item_person.setText(video.getSubscribeNum() + "人已约");
            kuaiji_item_zhuangtai.setBackgroundResource(R.drawable.zhibo_list_record);
            kuaiji_item_zhuangtai.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTodayView != null) {
                        // Receives only the item; no context is passed.
                        mTodayView.gotoRecord(video);
                    }
                }
            });
        } else {
            if (video.isSubscribe()) {
                kuaiji_item_zhuangtai.setBackgroundResource(R.drawable.yiyuyue);
            } else {
                kuaiji_item_zhuangtai.setBackgroundResource(R.drawable.zhibo_list_weiyuyue);
            }
            kuaiji_item_zhuangtai.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the item's identifiers at error level on every booking tap.
                    Log.e("ZhiBoList", "ID:" + video.getId() + "\nCourseId:" + video.getId() + "\nLiveId:" + video.getLiveId());
                    // When enabled, the event carries the context, adapter control and item, and
                    // the callback path is skipped.
                    if (ZhiboLiveHelper.getSubscribeEventEnable()) {
                        SubscribeEvent subscribeEvent = new SubscribeEvent(mContext, mAdapterControl, video);
                        EventBus.getDefault().post(subscribeEvent);
                        return;
                    }
                    // Status 3 shows the true count plus one and 2 the true count again, both
                    // refreshing the adapter; 4 and any other value only show a message.
                    // The host answers asynchronously: 3 subscribed, 2 cancelled, 4 cannot cancel.
                    ZhiboLiveHelper.subscribeLiving(video, new ZhiboLiveHelper.SubscribeCallback() {
                        @Override
                        public void onResult(int status) {
                        if (status == 3) {
                            Toast.makeText(mContext, mContext.getString(R.string.ssx_zhibo_yuyue_succsess), Toast.LENGTH_SHORT).show();
                            peopleNumAdd(video);
                        } else if (status == 2) {
                            Toast.makeText(mContext,mContext.getString(R.string.ssx_zhibo_yuyue_quxiao), Toast.LENGTH_SHORT).show();
                            // Cancelling restores the true count and redraws only if an
                            // AdapterControl was given.
                            video.setSubscribeNum(video.getTrueSubscribeNum());
                            if (mAdapterControl != null) mAdapterControl.mNotifyDataSetChanged();
                        } else if (status == 4) {
                            Toast.makeText(mContext, mContext.getString(R.string.ssx_zhibo_yuyue_cannot_cancel), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext,  mContext.getString(R.string.ssx_zhibo_yuyue_fail), Toast.LENGTH_SHORT).show();
                        }
                        }

                        @Override
                        public void onFail() {
                            // A transport failure shows the same message as an unrecognised
                            // status.
                            Toast.makeText(mContext, mContext.getString(R.string.ssx_zhibo_yuyue_fail), Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            });
            // Same text as before the listener was set, since the callback has not run yet at bind
            // time.
            kuaiji_item_person.setText(video.getSubscribeNum() + "人已约");
        }
    }

    /**
     * Sets the count to the true count plus one; the list is refreshed only when mAdapterControl
     * was set, which the two-argument constructor does not do.
     */
    public void peopleNumAdd(VideoList video) {
        // Example: a true count of 7 always becomes a shown count of 8, so repeated successes do
        // not accumulate.
        video.setSubscribeNum(video.getTrueSubscribeNum() + 1);
        if (mAdapterControl != null) mAdapterControl.mNotifyDataSetChanged();
    }


    /**
     * Set by the two-argument constructor, which every other constructor chains through.
     */
    private Context mContext;

    public TodayItemView(Context context, List<VideoList> list) {
        super(context);
        mContext = context;
        // The context is stored before inflating; the child fields are still null at this point.
        LinearLayout.inflate(context, R.layout.todaylvitem, this);
        this.list = list;

    }

    public TodayItemView(Context context, List<VideoList> list, AdapterControl adapterControl) {
        this(context, list);
        this.mAdapterControl = adapterControl;
    }

    /**
     * The only constructor that supplies a TodayNavigator; it chains through the two-argument
     * constructor for inflation and the list.
     */
    public TodayItemView(Context context, List<VideoList> list, AdapterControl mAdapterControl, TodayNavigator mTodayView) {
        this(context, list);
        this.mAdapterControl = mAdapterControl;
        this.mTodayView = mTodayView;
    }

    /**
     * Callback keyed by row position, held in mOnStateClickListener through the setter.
     */
    public interface OnStateClickListener{
        void onStateClick(int posi);
    }
    private OnStateClickListener mOnStateClickListener;
    public void setOnStateClickListener(OnStateClickListener mOnStateClickListener){
        this.mOnStateClickListener=mOnStateClickListener;
    }
}
