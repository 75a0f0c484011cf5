/*
 * Binds a mixed list of section-title strings and open-class entries to a RecyclerView, using each
 * row layout's resource id as its view type. getItemViewType picks the type from the item's class,
 * and onCreateViewHolder inflates that id directly. The ViewHolder then looks up only the views of
 * that layout, and onBindViewHolder fills them by type. Taps on an open-class row reach one
 * OnItemClickListener with the position, a payload and an action code: 0 for the replace image, 1
 * subscribe, 2 live, 3 replay.
 */
package com.evdanix.opencourse.recent.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.library.duia_utils.FrescoUtils;
import com.evdanix.opencourse.R;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.FrescoImageUtils;
import unnamed.OnViewClickListener2;
import unnamed.PicUrlHelper2;
import unnamed.ViewClickUtils;

public class RecentNoticeAdapter extends RecyclerView.Adapter<RecentNoticeAdapter.ViewHolder>
{
    // Layout resource ids double as view types
    private static final int titleLayoutRes = R.layout.oci_item_home_recent_notice_title;
    private static final int openCourseLayoutRes = R.layout.oci_item_home_open_course;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Shared with the caller and not copied here; getDatas hands back the same list, so changes
     * made through it need a notify call before rows rebind.
     */
    private List<Object> datas;
    
    public RecentNoticeAdapter(Context context, List<Object> datas, OnItemClickListener listener)
    {
        this.context = context;
        this.listener = listener;
        this.datas = datas;
    }
    
    // Counts above 9999 are shown in units of ten thousand
    public static String changePeopleNum(int num)
    {
        // Integer division drops the remainder: 12345 gives "1万+", while 9999 is returned as
        // "9999".
        if (num > 9999) {
            return num / 10000 + "万+";
        }
        return num + "";
    }
    
    /**
     * Handles states 0. The type icon is set to the live icon, and the state icon follows the
     * subscription flag getState() == 1. A tap reports action 1 with that flag as the payload,
     * read when the tap happens rather than at bind time.
     */
    private void subOrnot(final ViewHolder holder, final int position, final OpenClassesEntity entity)
    {
        holder.typeImage.setImageResource(R.drawable.oci_v489_ic_course_living);
        if (entity.getState() == 1) {
            holder.stateImage.setImageResource(R.drawable.oci_v489_ic_home_open_sub);
        } else {
            holder.stateImage.setImageResource(R.drawable.oci_v489_ic_home_open_unsub);
        }
        ViewClickUtils.setOnClickListener(holder.stateImage, new OnViewClickListener2()
        {
            @Override
            public void onClick(View view)
            {
                RecentNoticeAdapter.this.listener.OnItemClick(position, entity.getState() == 1, 1);
            }
        });
    }
    
    public List<Object> getDatas()
    {
        return this.datas;
    }
    
    @Override
    public int getItemCount()
    {
        return this.datas.size();
    }
    
    @Override
    public int getItemViewType(int position)
    {
        // Any item that is not an OpenClassesEntity is taken as a title, and onBindViewHolder
        // later casts it to String, so the list may hold only these two kinds.
        if (this.datas.get(position) instanceof OpenClassesEntity) {
            return openCourseLayoutRes;
        }
        return titleLayoutRes;
    }
    
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        // Branch on the holder's own type, since only the views of its layout were looked up and
        // the others are null.
        if (holder.viewType == openCourseLayoutRes)
        {
            final OpenClassesEntity entity = (OpenClassesEntity)this.datas.get(position);
            // The red-envelope badge shows only when the notice flag is exactly 1.
            if (entity.getRedpackNotice() == 1) {
                holder.redEnvelopeImage.setVisibility(View.VISIBLE);
            } else {
                holder.redEnvelopeImage.setVisibility(View.GONE);
            }
            // Loads the teacher image at the size the layout params declare, with the same default
            // drawable as both placeholder and failure image.
            FrescoUtils.loadNetImageByWH(this.context, holder.teacherImage, Uri.parse(PicUrlHelper2.getPicUrl(entity.getTeacherOriImg())), holder.teacherImage.getLayoutParams().width, holder.teacherImage.getLayoutParams().height, this.context.getResources().getDrawable(R.drawable.oci_v489_def_home_open_class), this.context.getResources().getDrawable(R.drawable.oci_v489_def_home_open_class), false, 0, 0, 0);
            holder.nameText.setText(entity.getTitle());
            holder.timeText.setText(entity.getStartTime() + "-" + entity.getEndTime());
            // getStates() is separate from the getState() flag used in subOrnot; values 0, 1 and 2
            // each set the state icon, the type icon and the tap action on the state icon, and no
            // other value is handled.
            switch (entity.getStates())
            {
            case 0:
                subOrnot(holder, position, entity);
                break;
            case 1:
                FrescoImageUtils.setGifDrawable(holder.stateImage, R.drawable.oci_v489_ic_home_open_class_living);
                holder.typeImage.setImageResource(R.drawable.oci_v489_ic_course_living);
                ViewClickUtils.setOnClickListener(holder.stateImage, new OnViewClickListener2()
                {
                    @Override
                    public void onClick(View view)
                    {
                        Log.e("RecentNoticeAdapter", "点击直播");
                        // Unlike the other handlers, this one reads the item from the list at tap
                        // time instead of passing the entity bound here.
                        RecentNoticeAdapter.this.listener.OnItemClick(position, RecentNoticeAdapter.this.datas.get(position), 2);
                    }
                });
                break;
            case 2:
                holder.subNumText.setTextColor(ContextCompat.getColor(this.context, R.color.cl_999999));
                holder.stateImage.setImageResource(R.drawable.oci_v489_ic_home_open_replay);
                holder.typeImage.setImageResource(R.drawable.oci_v489_ic_course_replay);
                ViewClickUtils.setOnClickListener(holder.stateImage, new OnViewClickListener2()
                {
                    @Override
                    public void onClick(View view)
                    {
                        RecentNoticeAdapter.this.listener.OnItemClick(position, entity, 3);
                    }
                });
                break;
            }
            // The count text is the shortened number followed by a string resource, so 25000
            // becomes "2万+" plus that suffix.
            holder.subNumText.setText(changePeopleNum(entity.getSubscribeNum()) + this.context.getString(R.string.oci_home_open_class_subscribe));
            // Every click handler captures the bound position, so the adapter must be notified
            // after the list changes for the reported positions to stay current; this one reports
            // action 0.
            ViewClickUtils.setOnClickListener(holder.replaceImage, new OnViewClickListener2()
            {
                @Override
                public void onClick(View view)
                {
                    RecentNoticeAdapter.this.listener.OnItemClick(position, entity, 0);
                }
            });
        }
        else
        {
            // Title rows cast the item straight to String.
            holder.noticeText.setText((String)this.datas.get(position));
        }
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // viewType is a layout id, so it is inflated as is and passed on so the holder knows which
        // views to find.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(viewType, parent, false), viewType);
    }
    
    /**
     * Holds the looked-up views for one of the two layouts; the fields that belong to the other
     * layout stay null.
     */
    protected static class ViewHolder
            extends RecyclerView.ViewHolder
    {
        SimpleDraweeView teacherImage;
        SimpleDraweeView stateImage;
        ImageView typeImage;
        ImageView redEnvelopeImage;
        TextView timeText;
        TextView nameText;
        TextView subNumText;
        ImageView replaceImage;
        TextView noticeText;
        int viewType;
        View itemView;
        
        public ViewHolder(View view, int viewType)
        {
            super(view);
            this.viewType = viewType;
            this.itemView = view;
            if (viewType == RecentNoticeAdapter.openCourseLayoutRes)
            {
                this.teacherImage = ((SimpleDraweeView)view.findViewById(R.id.dv_open_teacher));
                this.stateImage = ((SimpleDraweeView)view.findViewById(R.id.iv_open_course_state));
                this.typeImage = ((ImageView)view.findViewById(R.id.iv_course_type));
                this.redEnvelopeImage = ((ImageView)view.findViewById(R.id.iv_red_envelope));
                this.timeText = ((TextView)view.findViewById(R.id.tv_course_time));
                this.nameText = ((TextView)view.findViewById(R.id.tv_course_name));
                this.subNumText = ((TextView)view.findViewById(R.id.tv_open_sub_num));
                this.replaceImage = ((ImageView)view.findViewById(R.id.iv_open_course_replace));
            }
            else
            {
                this.noticeText = ((TextView)view.findViewById(R.id.tv_recent_notice_content_title));
            }
        }
    }
}
