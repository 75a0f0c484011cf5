/*
 * Binds a list of OpenMockExamListBean items to RecyclerView rows, each showing a name, a teacher
 * picture and up to two status lines, one for a mock exam and one for a live class. getView
 * chooses which lines appear from paperId and authorityUserId. Each line's label comes from a
 * state helper that also sets that line's icon, followed by a date. A tap on the row's content
 * layout hands the bound bean to the OnItemClickListener given at construction.
 */
package com.evdanix.mock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.mock.entity.ClassMockExamRecordBean;
import com.evdanix.mock.entity.OpenMockExamListBean;
import com.evdanix.mock.utils.BaseRecyclerAdapter;
import unnamed.OnViewClickListener2;
import unnamed.FrescoImageUtils;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import com.evdanix.tool_core.helper.ViewClicks;
import unnamed.PicUrlHelper2;
import unnamed.DateTimeUtils;
import com.evdanix_mock.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MockOnGoingAdapter extends BaseRecyclerAdapter<OpenMockExamListBean, MockOnGoingAdapter.ItemViewHolder> {

    /**
     * Set once in the constructor and called from each row's click handler with that row's bean.
     */
    OnItemClickListener itemClickListener;


    public MockOnGoingAdapter(Context context, OnItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;

    }

    @Override
    protected void getView(ItemViewHolder holder, int position) {

        OpenMockExamListBean bean = dataList.get(position);

        holder.nameText.setText(bean.getName());
        FrescoImageUtils.setImageUri(holder.teacherImage,PicUrlHelper2.getPicUrl(bean.getSmallImg()));

        // Every branch gives both layouts an explicit visibility, because holders are reused and
        // would otherwise keep the previous row's state.
        if(bean.getPaperId()!=0){//有模考
            holder.mockLayout.setVisibility(View.VISIBLE);

            // The label, a space, then the exam start formatted as MM-dd HH:mm.
            holder.timeText.setText(getMockStateStr(bean, holder.mockStateImage) + " " + DateTimeUtils.getFormatDate(bean.getExamStartTime(), "MM-dd HH:mm"));

            if(bean.getAuthorityUserId()!=0){
                holder.livingLayout.setVisibility(View.VISIBLE);
                // The class date contributes only month and day, and getClassStartTime is appended
                // as given.
                holder.livingTimeText.setText(getLivingStateStr(bean, holder.livingStateImage) + " " + DateTimeUtils.getFormatDate(bean.getClassDate(), "MM-dd") + " " + bean.getClassStartTime());
            }else{
                holder.livingLayout.setVisibility(View.GONE);
            }

        }else{
            holder.livingLayout.setVisibility(View.GONE);
            if(bean.getAuthorityUserId()!=0){
                holder.mockLayout.setVisibility(View.VISIBLE);
                // With no paper but a live class, the live status goes into the mock line and
                // mockStateImage while the live line stays hidden; paperId 0 with authorityUserId
                // 5, for example, lands here.
                holder.timeText.setText(getLivingStateStr(bean, holder.mockStateImage) + " " + DateTimeUtils.getFormatDate(bean.getClassDate(), "MM-dd") + " " + bean.getClassStartTime());
            }else {
                holder.mockLayout.setVisibility(View.GONE);
            }
        }


        // The handler captures the bean bound at this position.
        ViewClicks.clicks(holder.contentLayout, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(bean);
            }
        });
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, and viewType is not consulted.
        return new MockOnGoingAdapter.ItemViewHolder(inflate(R.layout.mock_item_mock_on_going,parent));
    }

    /**
     * Looks up each child view once per holder, so getView only fills in values.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView timeText;
        SimpleDraweeView teacherImage;
        RelativeLayout contentLayout;
        SimpleDraweeView mockStateImage;
        SimpleDraweeView livingStateImage;
        LinearLayout mockLayout;
        LinearLayout livingLayout;
        TextView livingTimeText;

        public ItemViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_mock_name);
            timeText = itemView.findViewById(R.id.tv_mock_time);
            livingTimeText = itemView.findViewById(R.id.tv_living_time);
            teacherImage = itemView.findViewById(R.id.sdv_teacher);
            contentLayout = itemView.findViewById(R.id.rl_content_layout);
            mockStateImage = itemView.findViewById(R.id.sdv_mock_state);
            livingStateImage = itemView.findViewById(R.id.sdv_living_state);
            mockLayout = itemView.findViewById(R.id.ll_mock);
            livingLayout = itemView.findViewById(R.id.ll_living);


        }
    }


    /**
     * Before the exam starts this shows waiting. Afterwards the record's exam status picks the label.
     * With no record, or a status other than 0, 2, 4 or 100, it keeps the default start label and icon.
     */
    private String getMockStateStr(OpenMockExamListBean bean, SimpleDraweeView mockStateImage) {
        String str = "立即考试";
        int imgRes = R.drawable.mock_banji_mock_ksks;

        // examStartTime is compared with SystemTimeHelper.currentTimeMillis(), so it must be in
        // the same units; at exactly the start time the else branch runs.
        if (SystemTimeHelper.currentTimeMillis() < bean.getExamStartTime()) {
            imgRes = R.drawable.mock_banji_mock_time;
            str = "等待考试";
        } else {
            ClassMockExamRecordBean mockExamRecord = bean.getClassMockExamRecord();
            if (mockExamRecord != null) {

                if (mockExamRecord.getExamStatus() == 2 || mockExamRecord.getExamStatus() == 4) {//继续考试
                    imgRes = R.drawable.mock_banji_mock_ksks;
                    str = "继续考试";
                } else if (mockExamRecord.getExamStatus() == 0) {//开始考试
                    // Status 0 sets the same icon and keeps the default label, so it reads the
                    // same as having no record.
                    imgRes = R.drawable.mock_banji_mock_ksks;
                } else if (mockExamRecord.getExamStatus() == 100) {//查看报告
                    imgRes = R.drawable.mock_banji_mock_ckbg;
                    str = "查看报告";
                }
            }
        }
        // The icon is set on every path before returning, so a reused row always gets a fresh
        // state image.
        FrescoImageUtils.setImageUri(mockStateImage, imgRes);
        return str;

    }

    /**
     * Maps states 0, 1 and 2 to a label and icon; any other value returns an empty string and
     * leaves the image untouched.
     */
    private String getLivingStateStr(OpenMockExamListBean bean, SimpleDraweeView livingStateImage) {
        String str = "";
        if(bean.getStates()==0){//未开始
            str = "未开始";
            FrescoImageUtils.setImageUri(livingStateImage,R.drawable.mock_banji_mock_zbwks);
        }else if(bean.getStates()==1){//直播中
            str = "直播中";
            // The live state uses setGifDrawable, while the other two states load a static image.
            FrescoImageUtils.setGifDrawable(livingStateImage, R.drawable.mock_banji_mock_zbz);
        }else if(bean.getStates()==2){//直播结束
            str="回放";
            FrescoImageUtils.setImageUri(livingStateImage,R.drawable.mock_banji_mock_living);
        }

        return str;
    }







    /**
     * Receives the bean of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(OpenMockExamListBean info);
    }
}
