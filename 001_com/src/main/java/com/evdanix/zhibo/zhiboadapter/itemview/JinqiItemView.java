/*
 * A list-row view that inflates R.layout.jinzhio into itself, keeps the caller's VideoList list
 * and, on bind(posi), fills its child views from the item at that position. It shows jin_shangyuan
 * and jin_xiayuan only where the item's start date differs from its neighbour's, so runs of items
 * sharing a start date are marked only at their ends. The child-view fields are assigned by
 * JinqiItemView_ after inflation, so bind must run only after that step. For items that can be
 * booked, the status button either posts a SubscribeEvent on EventBus or calls
 * ZhiboLiveHelper.subscribeLiving, whose callback adjusts the shown count and refreshes through
 * AdapterControl when one was given.
 */
package com.evdanix.zhibo.zhiboadapter.itemview;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.zhibo.R;
import com.evdanix.zhibo.bean.VideoList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdapterControl;
import unnamed.FilePathUtils;
import unnamed.SubscribeEvent;
import unnamed.ZhiboLiveHelper;

public class JinqiItemView extends LinearLayout {
    public JinqiItemView(Context context, List<VideoList> list) {
        super(context);
        // Inflating attaches the layout's children to this view, but the fields below stay null
        // until JinqiItemView_.onViewChanged looks them up, so a bind before that throws
        // NullPointerException.
        LinearLayout.inflate(context, R.layout.jinzhio, this);
        // Only the reference is stored, so bind reads whatever the caller's list holds at the
        // moment it runs.
        this.list=list;
        this.mContext=context;
    }
    TextView jin_itemname;
    SimpleDraweeView jin_item_photo;
    TextView jin_item_title;
    TextView jin_item_person;
    TextView jin_item_starttime;
    TextView jin_item_endtime;
    Button jin_item_zhuangtai;
    ImageView jin_xiayuan;
    ImageView jin_shangyuan;
    TextView jinqi_divider;
    private List<VideoList> list;
    /**
     * Set only by the three-argument constructor; every use in this class checks it for null,
     * though it is passed as it is into SubscribeEvent.
     */
    private AdapterControl mAdapterControl;


    /**
     * posi must be in 0..list.size()-1, or list.get throws IndexOutOfBoundsException before any
     * view is touched.
     */
    public void bind(int posi){
        final VideoList video = list.get(posi);
        // Start dates are compared as text through String.valueOf and equals.
        String startDate = String.valueOf(list.get(posi).getStartDate());
        int shang=posi-1;
        int xia=posi+1;
        // The empty defaults are never compared: the first and last rows take the fixed VISIBLE
        // branches below instead.
        String xiayuan="";
        String shangyuan="";
        if (shang>=0){
            shangyuan=String.valueOf(list.get(shang).getStartDate());
        }
        if (xia<list.size()){
            xiayuan=String.valueOf(list.get(xia).getStartDate());
        }
        if(posi==list.size()){
            jinqi_divider.setVisibility(View.GONE);

        }
        // Example with start dates A, A, B: row 0 shows jin_shangyuan (first row), row 1 hides it
        // (same as row 0), row 2 shows it (B differs from A). Each branch sets visibility
        // explicitly, so a reused view does not keep an earlier row's state.
        if (posi==0){
            jin_shangyuan.setVisibility(View.VISIBLE);
        }else {
            if (startDate.equals(shangyuan)){
                jin_shangyuan.setVisibility(View.GONE);
            }else {
                jin_shangyuan.setVisibility(View.VISIBLE);
            }
        }

        // With the same dates A, A, B: row 0 hides jin_xiayuan (same as row 1), row 1 shows it (A
        // differs from B), row 2 shows it (last row).
        if(posi==list.size()-1){
            jin_xiayuan.setVisibility(View.VISIBLE);
        }else {
            if (startDate.equals(xiayuan)){
                jin_xiayuan.setVisibility(View.GONE);
            }else {
                jin_xiayuan.setVisibility(View.VISIBLE);
            }

        }
        // The picture location goes through FilePathUtils with an empty third argument and is then
        // parsed into a Uri for the SimpleDraweeView.
        String currentFilepath = FilePathUtils.getCurrentFilepath(mContext, video.getLivePicUrl(),"");
        Uri uri = Uri.parse(currentFilepath);
        jin_item_photo.setImageURI(uri);
        jin_item_title.setText(video.getTitle());
        jin_itemname.setText(video.getTeacherName());
        jin_item_person.setText(video.getSubscribeNum() + "人已约");
        jin_item_starttime.setText(video.getStartTime());
        jin_item_endtime.setText(video.getEndTime());
        // States 1 and 2 get a fixed background and clear any click handler of an earlier bind;
        // any other value is treated as bookable.
        int states = video.getStates();
        if (states == 1) {
            jin_item_zhuangtai.setBackgroundResource(R.drawable.zhibo_list_zhibozhongnow);
            jin_item_zhuangtai.setOnClickListener(null);
        } else if (states == 2) {
            jin_item_zhuangtai.setBackgroundResource(R.drawable.zhibo_list_record);
            jin_item_zhuangtai.setOnClickListener(null);
        } else {
            if (video.isSubscribe()) {
                jin_item_zhuangtai.setBackgroundResource(R.drawable.yiyuyue);
            } else {
                jin_item_zhuangtai.setBackgroundResource(R.drawable.zhibo_list_weiyuyue);
            }
            // The listener captures the final video, so a tap acts on the item bound at that
            // moment; a later bind replaces the listener.
            jin_item_zhuangtai.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the event path is enabled, the booking is handed off with the context,
                    // adapter control and item, and the callback path below is skipped entirely.
                    if (ZhiboLiveHelper.getSubscribeEventEnable()){
                        SubscribeEvent subscribeEvent = new SubscribeEvent(mContext,mAdapterControl,video);
                        EventBus.getDefault().post(subscribeEvent);
                        return;
                    }
                    // The host answers asynchronously: 3 subscribed, 2 cancelled, 4 cannot cancel.
                    ZhiboLiveHelper.subscribeLiving(video, new ZhiboLiveHelper.SubscribeCallback() {
                        @Override
                        public void onResult(int status) {
                        if (status == 3) {
                            Toast.makeText(mContext, mContext.getString(R.string.ssx_zhibo_yuyue_succsess), Toast.LENGTH_SHORT).show();
                            // Status 3 shows the true count plus one and 2 the true count again;
                            // 4 and anything else only show a message.
                            peopleNumAdd(video);
                        } else if (status == 2) {
                            Toast.makeText(mContext, mContext.getString(R.string.ssx_zhibo_yuyue_quxiao), Toast.LENGTH_SHORT).show();
                            // Cancelling restores the true count; the list is redrawn only if an
                            // AdapterControl was given.
                            video.setSubscribeNum(video.getTrueSubscribeNum());
                            if (mAdapterControl != null) mAdapterControl.mNotifyDataSetChanged();
                        } else if (status == 4) {
                            Toast.makeText(mContext, mContext.getString(R.string.ssx_zhibo_yuyue_cannot_cancel), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(mContext, mContext.getString(R.string.ssx_zhibo_yuyue_fail), Toast.LENGTH_SHORT).show();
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
            // This sets the same text as the earlier count line, because the listener has not run
            // yet at bind time.
            jin_item_person.setText(video.getSubscribeNum() + "人已约");
        }
    }
    /**
     * Sets the shown count to the true count plus one, not the displayed count plus one, so
     * repeated calls do not keep climbing. The list is refreshed only when mAdapterControl was
     * set, which the two-argument constructor does not do.
     */
    public void peopleNumAdd(VideoList video) {
        // Example: with a true count of 10, the shown count becomes 11 whatever it was before, and
        // a second success still gives 11.
        video.setSubscribeNum(video.getTrueSubscribeNum() + 1);
        if (mAdapterControl != null) mAdapterControl.mNotifyDataSetChanged();
    }

    /**
     * Used for the Toasts, for the string lookups and by FilePathUtils; every constructor path
     * sets it through the two-argument constructor.
     */
    private Context mContext;
    /**
     * Chaining through this(context, list) inflates the layout and stores the list and context
     * before the adapter control is kept.
     */
    public JinqiItemView(Context context, List<VideoList> list,AdapterControl mAdapterControl) {
        this(context,list);
        this.mAdapterControl=mAdapterControl;
    }


}
