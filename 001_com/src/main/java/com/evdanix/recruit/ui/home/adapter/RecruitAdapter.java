/*
 * Feeds the recruiting home list with a mix of job entries and banner rows taken from one list of
 * Objects. A RecruitJobEntity becomes a job card, and any other element is treated as a list of
 * ads shown in a BannerView. A shared zdpMode flag is set from the screen checks in the
 * constructor and again on configuration changes. It chooses between the normal and the wide
 * banner layout and view type. Job fields are filled from the entity, with several codes turned
 * into text through DictionaryCache. Taps on job cards and on banner close buttons go to the item
 * click listener with a type code that tells them apart.
 */
package com.evdanix.recruit.ui.home.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.OnItemClickListener;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.ui.home.view.BannerView;
import com.evdanix.recruit.view.BaseBanner;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.DictionaryCache;
import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

public class RecruitAdapter extends RecyclerView.Adapter<RecruitAdapter.ViewHolder> {
    /**
     * Selects the wide banner variant; getItemViewType and onCreateViewHolder both read it, so it
     * must be set before rows are laid out.
     */
    boolean zdpMode = false;
    private final Context context;
    private List<Object> datas;
    private OnItemClickListener itemClickListener;
    private BaseBanner.OnItemClickListener2 bannerClickListener;


    public RecruitAdapter(final Context context, List<Object> datas,
                          OnItemClickListener itemClickListener,
                          BaseBanner.OnItemClickListener2 bannerClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.bannerClickListener = bannerClickListener;
        this.datas = datas;
        // If either check is true, the wide banner mode is turned on.
        if (CommonUtils2.isLargeScreenBypx() || CommonUtils2.isLand()) {
            zdpOpen(true);
        } else {
            zdpOpen(false);
        }
    }

    /**
     * Wraps the tap in an OnViewClickListener2 that forwards the position, the data and the type
     * code; itemClickListener must be non-null or the call throws when tapped.
     */
    private void setOnclickEvent(View view, final Object data, final int position, final int clickType) {
        ViewClickUtils.setOnClickListener(view, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                itemClickListener.OnItemClick(position, data, clickType);
            }
        });
    }

    public List<Object> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        // Requires datas to be non-null; there is no null guard here.
        return datas.size();
    }

    /**
     * Any element that is not a job entity counts as a banner, and the banner type follows the
     * current zdpMode, so after a mode change the same position reports a different type and
     * RecyclerView builds a new holder for it.
     */
    @Override
    public int getItemViewType(int position) {
        // 72: job item, 999: wide-screen banner, 27: normal banner
        return (datas.get(position) instanceof RecruitJobEntity ? 72 : zdpMode ? 999 : 27);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Switches on the type stored in the holder when it was created, which matches what
        // getItemViewType gave for this row.
        switch (holder.viewType) {
            case 72:
                RecruitJobEntity recruitEntity = (RecruitJobEntity) datas.get(position);
                //岗位名称
                if (CommonUtils2.checkString(recruitEntity.getName())) {
                    // The dot text shows only for names longer than 14 characters: a 15-character
                    // name shows it and a 14-character one hides it.
                    holder.dotText.setVisibility(recruitEntity.getName().length() > 14 ? View.VISIBLE : View.GONE);
                    holder.jobNameText.setText(recruitEntity.getName());
                }
                // Any top value above zero shows the top icon.
                holder.topIcon.setVisibility(recruitEntity.getTop() > 0 ? View.VISIBLE : View.GONE);
                //薪资
                holder.salaryText.setText(DictionaryCache.getInstance().getDate(recruitEntity.getSalary(), 12034));
                //商家名和开发级别
                holder.companyNameText.setText(recruitEntity.getJcName() + "  " + DictionaryCache.getInstance().getDate(recruitEntity.getDevLevel(), 12036));
                //工作经验
                holder.yearsText.setText(DictionaryCache.getInstance().getDate(recruitEntity.getWorkingLife(), 12037).replaceAll("~", "-"));
                //学历
                String degreeStr = "";
                // An eduLevel of -1 gets a fixed label instead of a dictionary lookup.
                if (recruitEntity.getEduLevel() == -1) {
                    degreeStr = "学历不限";
                } else {
                    degreeStr = DictionaryCache.getInstance().getDate(recruitEntity.getEduLevel(), 12033);
                }
                holder.degreeText.setText(degreeStr);
                //地点
                holder.placeText.setText(recruitEntity.getCity());
                //标签
                List<RecruitJobEntity.WealEntity> types = recruitEntity.getWeals();
                // All four tag views are hidden first, so a recycled holder shows no stale tags.
                // Then up to four weals are shown in order: six weals fill all four slots, and two
                // weals fill only the first two.
                if (types != null && types.size() > 0) {
                    holder.typeLayout.setVisibility(View.VISIBLE);
                    for (TextView view : holder.typeTexts) {
                        view.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < types.size() && i < 4; i++) {
                        holder.typeTexts.get(i).setVisibility(View.VISIBLE);
                        holder.typeTexts.get(i).setText(types.get(i).getName());
                    }
                } else {
                    holder.typeLayout.setVisibility(View.GONE);
                }

                // Job cards report clicks with type 16716034 and banner close buttons with
                // 16716033, so the listener can tell the two apart.
                setOnclickEvent(holder.rootLayout, recruitEntity, position - 1, 16716034);
                break;
            case 27:
                // The cast is unchecked; a non-job element must be a List of RecruitAdEntity for
                // the banner to bind.
                List<RecruitAdEntity> bannerEntities = (List<RecruitAdEntity>) datas.get(position);
                holder.bannerView.setSource(bannerEntities, 6);
                holder.bannerView.setOnItemClickL(bannerClickListener);
                setOnclickEvent(holder.bannerCloseView, null, position, 16716033);
                break;
            case 999:
                // Repeats the normal banner branch, using the zdp views that the holder looked up
                // for type 999.
                List<RecruitAdEntity> bannerEntities2 = (List<RecruitAdEntity>) datas.get(position);
                holder.zdpBannerView.setSource(bannerEntities2, 6);
                holder.zdpBannerView.setOnItemClickL(bannerClickListener);
                setOnclickEvent(holder.zdpBannerCloseView, null, position, 16716033);
                break;
        }
    }

    /**
     * Recomputes wide mode for the new configuration and redraws all rows, so banner rows switch
     * view type and layout.
     */
    public void onConigurationChanged(Configuration newConfig) {
        if (CommonUtils2.isLargeScreenBypx() || CommonUtils2.isLand()) {
            zdpOpen(true);
        } else {
            zdpOpen(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For banners the layout is picked from the current zdpMode, the same flag that produced
        // the 999 or 27 view type.
        if (viewType == 72) {
            View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_recruit_home, parent, false);
            return new ViewHolder(view, viewType);
        } else if (!zdpMode) {
            View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_recruit_banner, parent, false);
            return new ViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.recruit_item_recruit_banner_zdp, parent, false);
            return new ViewHolder(view, viewType);
        }
    }

    public void zdpOpen(boolean b) {
        this.zdpMode = b;
    }

    /**
     * Caches the child views for one view type; only the fields for that type are looked up, and
     * the rest stay null.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        int viewType;
        View rootView;
        TextView jobNameText, dotText;
        View rootLayout;
        TextView salaryText;
        TextView companyNameText;
        TextView yearsText;
        TextView degreeText;
        TextView placeText;
        List<TextView> typeTexts;
        View typeLayout;
        ImageView topIcon;
        BannerView bannerView;
        BannerView zdpBannerView;
        View bannerCloseView;
        View zdpBannerCloseView;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            rootView = itemView;
            if (viewType == 72) {
                jobNameText = itemView.findViewById(R.id.tv_job_name);
                dotText = itemView.findViewById(R.id.tv_dian);
                rootLayout = itemView.findViewById(R.id.cl_root);
                salaryText = itemView.findViewById(R.id.tv_money);
                companyNameText = itemView.findViewById(R.id.tv_company_name);
                yearsText = itemView.findViewById(R.id.tv_years);
                placeText = itemView.findViewById(R.id.tv_place);
                degreeText = itemView.findViewById(R.id.tv_degree);
                typeTexts = new ArrayList<>();
                // The four tag views are kept in slot order, so the bind loop can index them 0 to
                // 3.
                typeTexts.add((TextView) itemView.findViewById(R.id.tv_type_first));
                typeTexts.add((TextView) itemView.findViewById(R.id.tv_type_second));
                typeTexts.add((TextView) itemView.findViewById(R.id.tv_type_three));
                typeTexts.add((TextView) itemView.findViewById(R.id.tv_type_four));
                typeLayout = itemView.findViewById(R.id.ll_type);
                topIcon = itemView.findViewById(R.id.iv_top);
            } else {
                if (viewType == 27) {
                    bannerView = itemView.findViewById(R.id.banner_recruit);
                    bannerCloseView = itemView.findViewById(R.id.iv_banner_close);
                    // Each banner gets its screen state at creation: 0 for the normal layout and 1
                    // for the wide one, which widens it to the screen width.
                    bannerView.reSetScreenState(0);
                } else if (viewType == 999) {
                    zdpBannerView = itemView.findViewById(R.id.banner_recruit_zdp);
                    zdpBannerView.reSetScreenState(1);
                    zdpBannerCloseView = itemView.findViewById(R.id.iv_banner_close_zdp);

                }
            }

        }

    }
}
