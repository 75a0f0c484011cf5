/*
 * Drives an expandable lesson catalogue in which level 0 rows are chapter groups (LessonGroupbean)
 * and level 1 rows are sections (ResLessonDetailBean). Tapping a group collapses or expands it
 * through the base adapter's expand and collapse. Tapping a section records its id as the
 * selection, rebinds every row so only that section is highlighted, and launches the voice player
 * with the section's audio and cover addresses. getGroupCount and getLastbean compute their
 * answers once from the current data and cache them in fields.
 */
package com.evdanix.bang.ui.radio.adapter.itemAdapter;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdanix.bang.R;
import com.evdanix.bang.entity.bean.LessonGroupbean;
import com.evdanix.bang.entity.resentity.ResLessonDetailBean;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.bang.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.SystemInitHelper;

public class LessonDetailItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item-type keys that addItemType below maps to the two row layouts.
     */
    private static final int TYPE_LEVEL_0 = 0;
    private static final int TYPE_LEVEL_1 = 1;



    /**
     * Starts false and nothing in this class changes it, so group clicks take the plain expand
     * path.
     */
    private boolean isOnlyExpandOne = false;

    /**
     * Id of the last tapped section; it starts at 0, so before any tap only a section whose id is
     * 0 is drawn as selected.
     */
    private int selectedPosid;

    private Handler mHandler = new Handler();
    /**
     * Cached count of level 0 rows; 0 means not yet computed.
     */
    private int groupCount;
    /**
     * Cached last level 0 row; null means not yet found.
     */
    private LessonGroupbean lastbean;

    public LessonDetailItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_lesson_detail_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_lesson_detail_lv1);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final LessonGroupbean lv0 = (LessonGroupbean) item;

                helper.setText(R.id.tv_chapter, lv0.title);
                helper.setText(R.id.tv_chapter_name, lv0.chaterName);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adapter position, which includes any header rows, is what expand and
                        // collapse expect.
                        int pos = helper.getAdapterPosition();
                        SystemInitHelper.debug(BaseQuickAdapter.TAG, "Level 0 item pos: " + pos);
                        if (lv0.isExpanded()) {
                            collapse(pos, false);
                        } else {
                            if (isOnlyExpandOne) {
                                IExpandable expandable = (IExpandable) getData().get(pos);
                                //需要先自动关闭已打开的组合，否则获取的pos值是不准确的
                                for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                                    if (((IExpandable) getData().get(i)).isExpanded()) {
                                        collapse(i, false);
                                    }
                                }
                                // Collapsing removes child rows and shifts positions, so the group
                                // is found again by identity. With one header and an open group of
                                // three children ahead of it, a group at position 5 (data index 4)
                                // moves to data index 1, so pos becomes 2.
                                pos = getData().indexOf(expandable) + getHeaderLayoutCount();
                                expand(pos);
                            } else {
                                expand(pos, false);
                            }
                        }
                    }
                });

                break;
            case TYPE_LEVEL_1:
                final ResLessonDetailBean lessonitem = (ResLessonDetailBean) item;

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is stored by id, not by position, so it survives expands
                        // and collapses that move rows.
                        selectedPosid = lessonitem.getId();
                        // Every row is rebound so the previously highlighted section turns back to
                        // normal colours.
                        LessonDetailItemAdapter.this.notifyDataSetChanged();
                        //语音播放界面
                        LunTanAppUtils.setVoicePlayUrl(AppUtils.getImageUrl()+lessonitem.getUrl());
                        LunTanAppUtils.startVoicePlayActivity(mContext,AppUtils.getImageUrl()+lessonitem.getPlayUrl(),AppUtils.getImageUrl()+lessonitem.getUrl(),lessonitem.getName(),lessonitem.getLearnNum());
                    }
                });
                // Runs on every bind, so the highlight always reflects the current selectedPosid.
                bindingSubIndexData(helper, lessonitem);
                break;
        }
    }

    private void bindingSubIndexData(BaseViewHolder holder, ResLessonDetailBean item) {
        // The selected section gets the accent colour and selected icons, and all others get the
        // normal grey and icons.
        if (item.getId() == selectedPosid) {
            ((TextView) holder.getView(R.id.tv_name)).setTextColor(AppContextHolder2.getContext().getResources().getColor(R.color.bang_color1));
            ((TextView) holder.getView(R.id.tv_time)).setTextColor(AppContextHolder2.getContext().getResources().getColor(R.color.bang_color1));
            ((ImageView)holder.getView(R.id.iv_play)).setImageResource(R.drawable.details_section_icon_play_selected);
            ((ImageView)holder.getView(R.id.iv_time)).setImageResource(R.drawable.details_section_icon_time_selected);
        } else {
            ((TextView) holder.getView(R.id.tv_name)).setTextColor(AppContextHolder2.getContext().getResources().getColor(R.color.cl50_333333));
            ((TextView) holder.getView(R.id.tv_time)).setTextColor(AppContextHolder2.getContext().getResources().getColor(R.color.cl50_333333));
            ((ImageView)holder.getView(R.id.iv_play)).setImageResource(R.drawable.details_section_icon_play_normal);
            ((ImageView)holder.getView(R.id.iv_time)).setImageResource(R.drawable.details_section_icon_time_normal);
        }

        holder.setText(R.id.tv_name, item.getName());
        // The length is multiplied by 1000 before formatting; for example, 90 becomes 90000.
        holder.setText(R.id.tv_time, TimeUtils.getFormatTime24(item.getLength()*1000));
    }

    public int getGroupCount(){
        // Observable.fromIterable without a scheduler runs synchronously, so groupCount is set
        // before the return below. If no groups exist the count stays 0 and is recomputed on every
        // call, and a nonzero result is never refreshed when the data changes.
        if(groupCount==0){
            Observable.fromIterable(getData()).filter(new Predicate<MultiItemEntity>() {
                @Override
                public boolean test(MultiItemEntity multiItemEntity) throws Exception {
                    return multiItemEntity.getItemType()==LessonDetailItemAdapter.TYPE_LEVEL_0;
                }
            }).count().subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // The Long from count() is turned into an int through its decimal string.
                    groupCount = Integer.parseInt(String.valueOf(aLong));
                }
            });
        }
        return groupCount;
    }


    public LessonGroupbean getLastbean(){

        // takeLast(1) emits only the final level 0 row. If there is none, lastbean stays null and
        // the search runs again on the next call.
        if(lastbean==null){
            Observable.fromIterable(getData()).filter(new Predicate<MultiItemEntity>() {
                @Override
                public boolean test(MultiItemEntity multiItemEntity) throws Exception {
                    return multiItemEntity.getItemType()==LessonDetailItemAdapter.TYPE_LEVEL_0;
                }
            }).takeLast(1).subscribe(new Consumer<MultiItemEntity>() {
                @Override
                public void accept(MultiItemEntity multiItemEntity) throws Exception {
                    lastbean = (LessonGroupbean) multiItemEntity;
                }
            });
        }
        return lastbean;
    }
}
