/*
 * Shows the courseware files of one course as a bottom sheet list, where each row's state comes
 * from a Map of TextDownBean keyed by entity id, not from the entity. Call order is getInstance,
 * then setParameters, then show, because onActivityCreated creates the adapter with the map held
 * at that moment. The adapter keeps its own map reference, which refreshAdapter replaces before
 * redrawing all rows. Row clicks go to CoursewareClickListener, which reads the adapter's map and
 * this dialog's course and listener.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.CoursewareDownloadEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

import unnamed.CommonUtils2;
import unnamed.FrescoImageUtils;
import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

public class CoursewareDownloadDialog extends BaseDialogHelper {
    public CourseBean courseBean;
    public List<CoursewareDownloadEntity> entityList;
    /**
     * Only the initial map: refreshAdapter replaces the adapter's field, not this one, and click
     * handling reads the adapter's field.
     */
    public Map<Long,TextDownBean> downStateMap;
    public CoursewareDownLoadListener downLoadListener;
    public DownloadAdapter adapter;
    public CoursewareDownloadDialog(){}

    public static CoursewareDownloadDialog getInstance(){
        CoursewareDownloadDialog mDialog = new CoursewareDownloadDialog();
        mDialog.setCanceledBack(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setGravity(Gravity.BOTTOM);
        mDialog.setWidth(1.0f);
        return mDialog;
    }
    /**
     * courseBean must not be null, since its list is read here at once.
     */
    public CoursewareDownloadDialog setParameters(CourseBean courseBean, Map<Long, TextDownBean> map, CoursewareDownLoadListener listener){
        this.courseBean = courseBean;
        this.entityList = courseBean.getBigClassDataList();
        this.downStateMap = map;
        this.downLoadListener = listener;
        return this;
    }
    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ai_dialog_courseware_download,viewGroup,false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View mView = getView();
        View tvCancel = mView.findViewById(R.id.tv_cancel);
        ViewClickUtils.clicks(tvCancel, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        RecyclerView rcv = mView.findViewById(R.id.rcv_mid);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter captures the map held at this point; a later setParameters does not reach
        // it.
        adapter = new DownloadAdapter(downStateMap);
        rcv.setAdapter(adapter);
    }

    public class DownloadAdapter extends RecyclerView.Adapter<CoursewareViewHolder>{
        /**
         * The map that CoursewareClickListener reads when it needs a file path.
         */
        Map<Long,TextDownBean> downStateMap;
        public DownloadAdapter(Map<Long,TextDownBean> downStateMap){
            this.downStateMap = downStateMap;
        }
        @NonNull
        @Override
        public CoursewareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_dialog_item_coseware_download,parent,false);
            return new CoursewareViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CoursewareViewHolder holder, int position) {
            // A row is filled only when CommonUtils2.checkList accepts the list and the entry is
            // non-null; otherwise a recycled holder keeps what it showed before.
            if (CommonUtils2.checkList(entityList) && entityList.get(position)!= null){
                CoursewareDownloadEntity entity = entityList.get(position);
                holder.sizeView.setText(entity.getFilesize());
                holder.nameView.setText(entity.getFilename());
                // Keys must be Long for the lookup to hit, e.g. entity id 42 looks up 42L; an
                // Integer key 42 would not be equal and the row would show as not downloaded.
                TextDownBean bean = downStateMap.get(new Long(entity.getId()));
                // The listener is rebuilt on every bind, so a recycled row acts on the entity and
                // bean it shows now.
                ViewClickUtils.clicks(holder.downloadView, new CoursewareClickListener(this, CoursewareDownloadDialog.this, bean, entity));

                // Reset first because holders are recycled; only the in-progress branch makes the
                // animation visible again.
                holder.thumbView.setVisibility(View.GONE);
                // Example: no bean shows "下载"; a bean with state 1 shows "查看" and replaces the
                // size with "已完成"; any other state shows "下载中" with the animation.
                if (bean != null){
                    if (bean.getDownState() != 1){
                        holder.downloadView.setText("下载中");
                        holder.thumbView.setVisibility(View.VISIBLE);
                        FrescoImageUtils.setGifDrawable(holder.thumbView, R.drawable.ai_v522_item_kejian_downing);
                    } else {
                        holder.downloadView.setText("查看");
                        holder.sizeView.setText("已完成");
                    }
                } else {
                    holder.downloadView.setText("下载");
                }

                // The divider is hidden only under the last row, e.g. with 4 entries only position
                // 3 loses it.
                int last = entityList.size() - 1;
                View bottomView = holder.bottomView;
                if(position == last){
                    bottomView.setVisibility(View.GONE);
                } else {
                    bottomView.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        public int getItemCount() {
            // Returning 0 when the list fails the check means no bind is ever asked for an empty
            // or missing list.
            return CommonUtils2.checkList(entityList)?entityList.size():0;
        }

        /**
         * Every row is rebound, so each label and click listener is rebuilt from the new map.
         */
        public void refreshAdapter(Map<Long,TextDownBean> downStateMap) {
            this.downStateMap = downStateMap;
            notifyDataSetChanged();
        }
    }

    public DownloadAdapter getAdapter() {
        return adapter;
    }

    class CoursewareViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public TextView sizeView;
        public TextView downloadView;
        public SimpleDraweeView thumbView;
        public View bottomView;

        public CoursewareViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_size);
            downloadView = itemView.findViewById(R.id.tv_download);
            thumbView = itemView.findViewById(R.id.sdv_course_ware);
            bottomView = itemView.findViewById(R.id.view_bottom);
        }
    }

    /**
     * Called by CoursewareClickListener for a row with no record and by CoursewareRefreshListener
     * after an outdated record was deleted.
     */
    public interface CoursewareDownLoadListener{
        void downLoad(CourseBean courseBean,CoursewareDownloadEntity entity);
    }
}
