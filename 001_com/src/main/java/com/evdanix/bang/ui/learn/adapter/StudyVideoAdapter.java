/*
 * Shows at most two course video cards from a StudyVideoBean list. Each card shows a cover, a
 * title, a chapter and lecture count, and a learner count. Clicks on a card pass through a
 * one-second throttle and then go to VideoPlayClickListener with the course id and title. setDatas
 * replaces the items without notifying, and a LinearLayoutHelper stacks the cards with a 25 dp gap
 * between them.
 */
package com.evdanix.bang.ui.learn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.learn.bean.StudyVideoBean;
import com.evdanix.bang.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.DensityConverter;

public class StudyVideoAdapter extends DelegateAdapter.Adapter<StudyVideoAdapter.VideoViewHolder> {


    private List<StudyVideoBean> datas = new ArrayList<>();
    private VideoPlayClickListener mVideoPlay;

    /**
     * Returns the adapter's own list, so changes made through it change what later binds show.
     */
    public List<StudyVideoBean> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        // Capped at two cards. For example, 5 items give 2, 1 gives 1, and an empty list gives 0.
        if (datas.size() > 2) {
            return 2;
        }
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Constant type 7, distinct from the 6 used by StudyLivingAdapter.
        return 7;
    }

    @Override
    public void onBindViewHolder(@NonNull StudyVideoAdapter.VideoViewHolder holder,
                                 int position) {
        holder.ivCover.setImageURI(AppUtils.resolvImageUrl(datas.get(position).getImage()));
        holder.ic_title.setText(datas.get(position).getTitle());
        // For example, 3 chapters and 12 lectures show "共: 3章12节".
        holder.ic_count.setText("共: " + datas.get(position).getChapterNum() + "章" +
                datas.get(position).getLectureNum() + "节");
        holder.ic_num.setText(datas.get(position).getStudentNum() + "人已学习");
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // double tap opens the course only once.
        RxView.clicks(holder.iv_layout).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Uses the position captured at bind time and needs setVideoPlayClick to have
                    // been called first.
                    mVideoPlay.videoplayclickback(datas.get(position).getId(),
                            datas.get(position).getTitle());
                });
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, 0, 0);
        // Gap of 25 dp between the stacked cards.
        linearLayoutHelper.setDividerHeight(DensityConverter.dp2px(25f));
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_study_video,
                        parent, false);
        return new VideoViewHolder(view);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout iv_layout;
        SimpleDraweeView ivCover;
        TextView ic_title;
        TextView ic_count;
        TextView ic_num;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_layout = itemView.findViewById(R.id.iv_layout);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ic_title = itemView.findViewById(R.id.ic_title);
            ic_count = itemView.findViewById(R.id.ic_count);
            ic_num = itemView.findViewById(R.id.ic_num);
        }
    }

    /**
     * Copies the given items into the adapter's own list without notifying.
     */
    public void setDatas(List<StudyVideoBean> mdatas) {
        datas.clear();
        this.datas.addAll(mdatas);
    }

    public void setVideoPlayClick(VideoPlayClickListener videoPlayClickListener) {
        this.mVideoPlay = videoPlayClickListener;
    }

    /**
     * Receives the id and title of the clicked course.
     */
    public interface VideoPlayClickListener {
        void videoplayclickback(int id, String title);
    }


}
