/*
 * Feeds LearnRankingBean entries into an AdapterView and shows at most the first six. getView
 * reuses rows through a ViewHolder kept in each view's tag, then fills the avatar and level icon
 * by URL through FrescoUtils. It shows a medal image for ranks 1 to 3 and the rank number
 * otherwise, plus name, study time, praise count and an icon chosen by praise status.
 * convertTimeToString is a standalone helper that turns milliseconds into an hours string on
 * half-hour steps.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.LearnRankingBean;
import com.evdanix.library.duia_utils.FrescoUtils;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Locale;

public class RankingAdapter extends BaseAdapter {

    /**
     * Held by reference and read on every getCount and getView call, so it must stay non-null.
     */
    private List<LearnRankingBean> items;

    private LayoutInflater inflater;

    public RankingAdapter(Context context, List<LearnRankingBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // Caps the row count at six: 10 items give 6 rows and 4 items give 4, so positions past 5
        // are never requested.
        if(items.size()>6)
            return 6;
        else
            return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // With no recycled row, inflate a new one and cache its views in the tag; otherwise
            // reuse the cached holder and skip the findViewById calls.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.ai_view_learnrank_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
        //设置头像
        if(!TextUtils.isEmpty(items.get(position).getPicUrl())){
            // Avatar size comes from the view's layout params, and the same drawable serves as
            // both placeholder and failure image; every controller callback is empty.
            FrescoUtils.loadNetImageByWH(AppContextHolder5.context(),holder.avatarView, Uri.parse(CommonUtils2.getFileUrl(items.get(position).getPicUrl())),holder.avatarView.getLayoutParams().width,holder.avatarView.getLayoutParams().height, AppContextHolder5.context().getResources().getDrawable(R.drawable.ai_v489_ic_home_no_login1),AppContextHolder5.context().getResources().getDrawable(R.drawable.ai_v489_ic_home_no_login1),true,35,0,0, ScalingUtils.ScaleType.CENTER_CROP, new ControllerListener() {
                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {

                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {

                }

                @Override
                public void onRelease(String id) {

                }
            });


        }
        // The level icon loads only when the bean has one, through the shorter FrescoUtils
        // overload.
        if (!TextUtils.isEmpty(items.get(position).getLevelIcon())){
            FrescoUtils.loadNetImageByWH(AppContextHolder5.context(),holder.levelIcon,Uri.parse(CommonUtils2.getFileUrl(items.get(position).getLevelIcon())));
        }
        //设置序号
        if(items.get(position).getNum()==1){
            holder.rankText.setVisibility(View.GONE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(R.drawable.ai_fx_p13x);
        }else if(items.get(position).getNum()==2){
            holder.rankText.setVisibility(View.GONE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(R.drawable.ai_fx_p23x);
        }else if(items.get(position).getNum()==3){
            holder.rankText.setVisibility(View.GONE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(R.drawable.ai_fx_p33x);
        }else{
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankImage.setVisibility(View.INVISIBLE);
            // Concatenating with an empty string hands setText text, since setText with an int
            // argument looks up a string resource.
            holder.rankText.setText(items.get(position).getNum()+"");
        }

        if(!TextUtils.isEmpty(items.get(position).getUsername()))
        holder.nameText.setText(items.get(position).getUsername());
        // Learn time appears exactly as the bean returns it, between a fixed label and an " h"
        // suffix.
        holder.studyTimeText.setText("学习时长 "+items.get(position).getLearnTime()+" h");
        holder.praiseCountText.setText(items.get(position).getPraiseNum()+"");
        if(items.get(position).getPraiseStatus()==0)
            holder.praiseIcon.setImageResource(R.drawable.ai_fx_dc_w3x);
        else
            holder.praiseIcon.setImageResource(R.drawable.ai_fx_dc3x);

        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold view references; this adapter stores it in the
     * row tag.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView rankImage;
        TextView rankText;
        SimpleDraweeView avatarView;
        TextView nameText;
        TextView studyTimeText;
        TextView praiseCountText;
        ImageView praiseIcon;
        SimpleDraweeView levelIcon;

        public ViewHolder(@NonNull View inflate) {
            super(inflate);
            rankImage =inflate.findViewById(R.id.ai_rank_item_numimg);
            rankText =inflate.findViewById(R.id.ai_rank_item_num);
            avatarView =inflate.findViewById(R.id.ai_rank_item_head);
            nameText =inflate.findViewById(R.id.ai_rank_item_name);
            studyTimeText=inflate.findViewById(R.id.ai_rank_item_studytime);
            praiseCountText=inflate.findViewById(R.id.ai_rank_item_beat);
            praiseIcon=inflate.findViewById(R.id.ai_rank_item_zan);
            levelIcon=inflate.findViewById(R.id.sdv_level_biaoshi);
        }
    }

    /**
     * Converts milliseconds to hours, formats them to one decimal place, then snaps on that
     * decimal. A decimal of 1 to 5 goes up to .5 (4,320,000 ms gives 1.2 and returns "1.5"). A
     * decimal of 6 to 9 is dropped (6,480,000 ms gives 1.8 and returns "1"), except under one hour
     * (2,520,000 ms gives 0.7 and returns "1"). A decimal of 0 is dropped (1.0 returns "1").
     */
    public static String convertTimeToString(long beTime) {
        float duration = (float) beTime / 1000f / 3600f;
        // 固定使用点作为小数分隔符，下面按 "." 拆分整数和小数部分
        String s = String.format(Locale.US, "%.1f", duration);
        if (duration != 0) {
            if (duration != 0) {
                // The integer part is parsed into a float, so adding 0.5 below prints as "1.5".
                float i = Integer.parseInt(s.substring(0, s.lastIndexOf(".")));
                 int yushu=  Integer.parseInt(s.substring(s.lastIndexOf(".") + 1, s.lastIndexOf(".") + 2));
                if (yushu<=5 && yushu>0) {
                    return ""+ (i+ (float)0.5);
                } else if (i == 0 && yushu > 5) {
                    return "1";
                }  else  {

                    return s.substring(0,s.lastIndexOf("."))+"";
                }
            }
        }
        // 0 ms returns "0" here; a tiny positive value such as 0.04 h formats as "0.0" and reaches
        // "0" through the last branch instead.
        return "0";
    }
}
