/*
 * Shows the courseware files of one course (courseBean.getBigClassDataList()) as a bottom sheet
 * list, where each row's label and progress animation come from the download state stored on the
 * entity itself. The row button hands its entity to PastDownPdfClickListener, which either opens
 * the finished file, shows a toast, or calls back into PastDownPdfDownLoadListener to start a
 * download. Call setParameters before the dialog is shown, because onActivityCreated builds the
 * adapter and the adapter reads the outer entityList field on every bind. resetData later swaps in
 * a new list and redraws the rows if the adapter already exists.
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
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.FrescoImageUtils;
import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

public class CoursePastDownPdfDialog extends BaseDialogHelper {


    /**
     * Also read by PastDownPdfClickListener for the class, chapter and course names passed to the
     * record helper and the download callback.
     */
    public CourseBean courseBean;
    public List<CoursewareDownloadEntity> entityList;
    public PastDownPdfDownLoadListener downLoadListener;
    public DownloadAdapter adapter;

    public CourseBean getCourseBean() {
        return courseBean;
    }

    /**
     * Back press cancels the dialog, touches outside it do not, and the sheet is pinned to the
     * bottom with width factor 1.0f.
     */
    public static CoursePastDownPdfDialog getInstance() {
        CoursePastDownPdfDialog mDialog = new CoursePastDownPdfDialog();
        mDialog.setCanceledBack(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setGravity(Gravity.BOTTOM);
        mDialog.setWidth(1.0f);
        return mDialog;
    }

    /**
     * courseBean must not be null, since its list is read here at once.
     */
    public CoursePastDownPdfDialog setParameters(CourseBean courseBean, PastDownPdfDownLoadListener listener) {
        this.courseBean = courseBean;
        this.entityList = courseBean.getBigClassDataList();
        this.downLoadListener = listener;
        return this;
    }


    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ai_dialog_courseware_download, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // getView() returns the root inflated by createView, so the cancel button and list are
        // looked up inside ai_dialog_courseware_download.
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
        adapter = new DownloadAdapter();
        rcv.setAdapter(adapter);
    }

    /**
     * An inner class, so it reads the dialog's entityList on each call; replacing the field in
     * resetData is enough for the next notify to show the new list.
     */
    public class DownloadAdapter extends RecyclerView.Adapter<PastDownPdfViewHolder> {

        @NonNull
        @Override
        public PastDownPdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_dialog_item_coseware_download, parent, false);
            return new PastDownPdfViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PastDownPdfViewHolder holder, int position) {
            // A row is filled only when CommonUtils2.checkList accepts the list and the entry is
            // non-null; otherwise a recycled holder keeps what it showed before.
            if (CommonUtils2.checkList(entityList) && entityList.get(position) != null) {
                CoursewareDownloadEntity entity = entityList.get(position);
                holder.sizeView.setText(entity.getFilesize());
                holder.nameView.setText(entity.getFilename());
                // The click listener is rebound on every bind, so a recycled row's button acts on
                // the entry it shows now, not the one it was created for.
                ViewClickUtils.clicks(holder.downloadView, new PastDownPdfClickListener(CoursePastDownPdfDialog.this, entity));

                // Reset first because holders are recycled; only the in-progress branch makes the
                // animation visible again.
                holder.thumbView.setVisibility(View.GONE);
                // Example: state -1 shows "下载"; state 0 to 4 or above 5 shows "下载中" with the
                // animated thumbnail; state 5 shows "查看" and replaces the size text with "已完成".
                if(entity.getDownState() >= 0){
                    if (entity.getDownState() != 5) {
                        holder.downloadView.setText("下载中");
                        holder.thumbView.setVisibility(View.VISIBLE);
                        FrescoImageUtils.setGifDrawable(holder.thumbView, R.drawable.ai_v522_item_kejian_downing);
                    } else {
                        holder.downloadView.setText("查看");
                        holder.sizeView.setText("已完成");
                    }
                } else {
                    // 下载
                    holder.downloadView.setText("下载");
                }

                // The divider under a row is hidden only for the last entry, so with 3 entries
                // last is 2 and rows 0 and 1 keep theirs.
                int last = entityList.size() - 1;
                View bottomView = holder.bottomView;
                if (position == last) {
                    bottomView.setVisibility(View.GONE);
                } else {
                    bottomView.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        public int getItemCount() {
            // Returning 0 when the list fails the check means onBindViewHolder is never asked for
            // a position in an empty or missing list.
            return CommonUtils2.checkList(entityList) ? entityList.size() : 0;
        }

    }

    public DownloadAdapter getAdapter() {
        return adapter;
    }

    class PastDownPdfViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView sizeView;
        public TextView downloadView;
        public SimpleDraweeView thumbView;
        public View bottomView;

        public PastDownPdfViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_size);
            downloadView = itemView.findViewById(R.id.tv_download);
            thumbView = itemView.findViewById(R.id.sdv_course_ware);
            bottomView = itemView.findViewById(R.id.view_bottom);
        }
    }

    /**
     * Before onActivityCreated there is no adapter yet, and the new list is picked up when the
     * adapter is created.
     */
    public void resetData(CourseBean courseBean) {
        this.courseBean = courseBean;
        this.entityList = courseBean.getBigClassDataList();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by both PastDownPdfClickListener and PastDownPdfRefreshListener with this dialog's
     * courseBean and the row's entity.
     */
    public interface PastDownPdfDownLoadListener {
        void downLoad(CourseBean courseBean, CoursewareDownloadEntity entity);
    }
}
