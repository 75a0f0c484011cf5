/*
 * Adapts a mixed list of class entries and poster lists to a RecyclerView, choosing one of three
 * row layouts per position. ClassListBean entries use the class-card layout, and every other entry
 * is cast to a List<PosterBean> and shown with the regular or wide-screen banner layout, picked by
 * isZdpMode. The constructors and onConigurationChanged set isZdpMode from the screen size or
 * orientation. onBindViewHolder derives each card's index by skipping one leading banner and uses
 * it for alternating backgrounds, a four-image cycle and last-row handling, then applies status
 * branches in a fixed order where later ones overwrite the tip, the buttons and the click type.
 * showTip picks one of two tip layouts by measuring the text against the screen width, and clicks
 * go back to the listeners with the card index, the entry and an integer action code.
 */
package com.evdanix.ai_class.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.ai_class.ui.mycertificate.bean.OnItemLongClickListener;
import com.evdanix.library.duia_utils.FrescoUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.posters.ui.PosterBannerView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DateTimeUtils;
import unnamed.CommonUtils2;
import unnamed.OnViewClickListener2;
import unnamed.PicUrlHelper2;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import unnamed.ViewClickUtils;

/**
 * Keeps the caller's list object itself, not a copy, so changes made through getmDataArrayList or
 * by the caller are what the adapter binds; the RecyclerView must be notified after such changes.
 */
public class ClassListNewAdapter extends RecyclerView.Adapter<ClassListNewAdapter.ViewHolder> {

    /**
     * One holder class serves all three layouts, so fields for the other layouts stay null and a
     * holder must only be bound as the type it was created with.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 通用的整个布局
         */
        View rootView;
        /**
         * 第一个布局
         */
        //温馨提示文字
        TextView tipText;
        /**
         * 置顶图标
         */
        View topIcon;
        /**
         * 遮罩
         */
        View replaceView;
        /**
         * replaceview的子view，用于解决不在父view的裁剪范围内的子view无法响应的问题
         * 最后一条数据加
         */
        View lastReplaceView;

        /**
         * 往期课程入口
         * 最后一条数据加
         */
        View pastClassView;
        /**
         * 宽屏下模考标签
         */
        TextView tipMaxText;
        /**
         * 宽屏下时间
         */
        TextView timeMaxText;
        /**
         * 模考图标
         */
        ImageView mokaoIcon;
        /**
         * 背景图像
         */
        ImageView bgImage;

        /**
         * 第二个布局
         */
        //课程名称
        TextView courseNameText;
        //老师头像
        SimpleDraweeView teacherImg1, teacherImg2, teacherImg3;
        //老师名字
        TextView teacherName1, teacherName2, teacherName3;
        //按钮
        TextView actionButton1, actionButton2;

        /**
         * 第三个布局
         */
        //温馨提示文字
        TextView progressTipText;
        //进度文字
        TextView progressNameText;
        //进度ProgressBar
        ProgressBar progressBar;

        /**
         * 第四个布局
         */
        //非宽屏的banner
        PosterBannerView banner;
        //banner的下一层的容器
        View bannerRoot;


        /**
         * 宽屏banner
         */
        PosterBannerView zdpBanner;
        //banner的下一层的容器
        View zdpBannerRoot;

        /**
         * 初始化控件
         * @param itemView
         * @param type 布局类型
         */
        public ViewHolder(View itemView,int type) {
            super(itemView);
            rootView=itemView;
            // type must be the value onCreateViewHolder received; for any value other than the
            // three constants, every view field except rootView is left null.
            switch (type) {
                case ITEM_TYPE_CLASS:
                    tipText= itemView.findViewById(R.id.tv_item_tip);
                    topIcon= itemView.findViewById(R.id.iv_item_top);
                    replaceView= itemView.findViewById(R.id.v_item_replace);
                    lastReplaceView= itemView.findViewById(R.id.v_last_replace);
                    pastClassView = itemView.findViewById(R.id.tv_class_past);
                    tipMaxText= itemView.findViewById(R.id.tv_item_tip_max);
                    timeMaxText= itemView.findViewById(R.id.tv_item_time_max);
                    mokaoIcon= itemView.findViewById(R.id.iv_item_mokao);
                    bgImage= itemView.findViewById(R.id.iv_item_bg);

                    courseNameText= itemView.findViewById(R.id.tv_item_course_name);

                    teacherImg1= itemView.findViewById(R.id.sdv_teacher_img_1);
                    teacherImg2= itemView.findViewById(R.id.sdv_teacher_img_2);
                    teacherImg3= itemView.findViewById(R.id.sdv_teacher_img_3);
                    teacherName1= itemView.findViewById(R.id.tv_teacher_name_1);
                    teacherName2= itemView.findViewById(R.id.tv_teacher_name_2);
                    teacherName3= itemView.findViewById(R.id.tv_teacher_name_3);
                    actionButton1= itemView.findViewById(R.id.tv_item_bt_1);
                    actionButton2= itemView.findViewById(R.id.tv_item_bt_2);

                    progressTipText= itemView.findViewById(R.id.tv_pb_tip);
                    progressNameText= itemView.findViewById(R.id.tv_pb_name);
                    progressBar= itemView.findViewById(R.id.pb_ai_class_progress);
                    break;
                case ITEM_TYPE_BANNER:
                    banner= itemView.findViewById(R.id.banner_class_list);
                    bannerRoot= itemView.findViewById(R.id.banner_list_root);
                    break;
                case ITEM_TYPE_ZDP:
                    zdpBanner= itemView.findViewById(R.id.banner_class_list_zdp);
                    zdpBannerRoot= itemView.findViewById(R.id.banner_list_root_zdp);
                    break;
            }
        }
    }

    /**
     * 布局类型
     */
    //正常的列表项
    private static final int ITEM_TYPE_CLASS=0x48;
    //普通banner
    private static final int ITEM_TYPE_BANNER=0x1B;
    //中大屏适配，banner变了颜色且独立封装
    private static final int ITEM_TYPE_ZDP = 0x3E7;

    /**
     * Used to inflate rows, load drawables, load teacher avatars and measure the screen width in
     * showTip.
     */
    private Context context;
    /**
     * May be null; in that case most click registrations in onBindViewHolder are skipped and the
     * buttons keep whatever listener a recycled holder already had.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Null when the first constructor is used; a long press on a card then returns false and is
     * not consumed.
     */
    private OnItemLongClickListener<ClassListBean> itemLongClickListener;
    /**
     * 有页面顶部，是否背景初始化是白色，true:初始是白色 false:初始是灰色
     */
    private boolean firstItemBgWhite = false;
    /**
     * Holds ClassListBean entries for cards and, for any banner, a List<PosterBean> object; the
     * index arithmetic in onBindViewHolder assumes at most one non-bean entry and only at position
     * 0.
     */
    private List<Object> dataList;
    /**
     * Read only while binding the last card, so a change made through setHasPastCourse shows only
     * after that row is bound again.
     */
    private boolean hasPastCourse;
    /**
     * Decides which banner layout getItemViewType reports and which banner views onBindViewHolder
     * fills, so both must see the same value between a create and its bind.
     */
    boolean isZdpMode = false;

    /**
     * Takes the first-card background flag from the AiClassFrameHelper singleton and sets the
     * banner mode from screen size or landscape orientation; no long-click listener is set.
     */
    public ClassListNewAdapter(Context context, List<Object> dataList, OnItemClickListener itemClickListener) {
        this.context = context;
        firstItemBgWhite = AiClassFrameHelper.getInstance().isAdapterFirstItemBgWrite();
        this.itemClickListener = itemClickListener;
        this.dataList = dataList;
        if (CommonUtils2.isLargeScreenBypx()||CommonUtils2.isLand()) {
            zdpOpen(true);
        } else {
            zdpOpen(false);
        }
    }

    /**
     * Same setup as the first constructor, plus a long-click listener for cards.
     */
    public ClassListNewAdapter(Context context, List<Object> dataList, OnItemClickListener itemClickListener, OnItemLongClickListener<ClassListBean> itemLongClickListener) {
        this.context = context;
        firstItemBgWhite = AiClassFrameHelper.getInstance().isAdapterFirstItemBgWrite();
        this.itemClickListener = itemClickListener;
        this.dataList = dataList;
        this.itemLongClickListener = itemLongClickListener;
        if (CommonUtils2.isLargeScreenBypx()||CommonUtils2.isLand()) {
            zdpOpen(true);
        } else {
            zdpOpen(false);
        }
    }

    /**
     * Takes the first-card background flag as an argument instead of reading it from
     * AiClassFrameHelper.
     */
    public ClassListNewAdapter(Context context, List<Object> dataList, boolean isFirstItemBgWrite, OnItemClickListener itemClickListener, OnItemLongClickListener<ClassListBean> itemLongClickListener) {
        this.context = context;
        firstItemBgWhite = isFirstItemBgWrite;
        this.itemClickListener = itemClickListener;
        this.dataList = dataList;
        this.itemLongClickListener = itemLongClickListener;
        if (CommonUtils2.isLargeScreenBypx()||CommonUtils2.isLand()) {
            zdpOpen(true);
        } else {
            zdpOpen(false);
        }
    }

    @Override
    public int getItemCount() {
        // dataList must not be null, since its size is read directly.
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so after a removal every later row reports a different
        // id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        //如果banner是宽屏banner就出新的item
        if (dataList.get(position) instanceof ClassListBean) {
            // Any ClassListBean is a card, whatever its fields hold.
            return ITEM_TYPE_CLASS;
        } else {
            // Every non-bean entry is a banner; its layout type follows the current isZdpMode,
            // which is why a mode change needs a full refresh.
            if (isZdpMode) {
                return ITEM_TYPE_ZDP;
            } else {
                return ITEM_TYPE_BANNER;
            }
        }
    }

    /**
     * Returns the adapter's own list object, not a copy.
     */
    public List<Object> getmDataArrayList() {
        return dataList;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The type is computed again from the entry, so a list change without a matching notify
        // can reach the bean cast with a holder of the other layout.
        if (getItemViewType(position) == ITEM_TYPE_CLASS) {
            // index is the card number without the banner: with data [banner, A, B], A at position
            // 1 gets index 0; with data [A, B], A gets index 0 directly, and it is the value
            // passed to every listener.
            final ClassListBean bean = (ClassListBean) dataList.get(position);
            final int index;
            //这个列表集合不包含banner数量
            if (dataList.get(0) instanceof ClassListBean) {
                //index计算不需要减去banner数量！
                index = position;
            } else {
                //index计算需要减去banner数量！一个
                index = position - 1;
            }
            //第一个布局
            //bean.getType() 1：上课；2：直播课；3：待开课；4：过期交费；5：休学；6：过期不交费
            holder.courseNameText.setText(bean.getClassTypeTitle());
            //置顶
            if (bean.isTop() == 0) {
                //不置顶
                holder.topIcon.setVisibility(View.GONE);
            } else {
                //置顶
                holder.topIcon.setVisibility(View.VISIBLE);
            }

            //灰白灰白这么一变颜色就变了
            int drawableId = 0;

            // Alternates the two drawables by index, shifted by one when the first card starts
            // white; with firstItemBgWhite false, index 0 gives (0+0)%2 = 0 and the grey-white
            // shape, while with it true, (0+1)%2 = 1 gives the white shape.
            if ((index+(firstItemBgWhite?1:0))%2==0) {
                //灰-白
                drawableId = R.drawable.ai_shape_grey_white_bl_r;
            } else {
                //白-灰
                drawableId = R.drawable.ai_shape_white_bl_r;
            }

            // For the last card, the check that follows replaces this drawable with the opposite
            // pair; with data [banner, A, B, C] the last index is 4 - 2 = 2, which is C at
            // position 3.
            holder.replaceView.setBackground(ContextCompat.getDrawable(context,drawableId));

            //背景图设置
            switch (index % 4) {
                // index % 4 cycles through four background images; index 5 gives 1 and the second
                // image, and index is never negative because a bean is never at position 0 when a
                // banner leads.
                case 0:
                    holder.bgImage.setImageResource(R.drawable.ai_v468_ic_class_list_item_bg_1);
                    break;
                case 1:
                    holder.bgImage.setImageResource(R.drawable.ai_v468_ic_class_list_item_bg_2);
                    break;
                case 2:
                    holder.bgImage.setImageResource(R.drawable.ai_v468_ic_class_list_item_bg_3);
                    break;
                case 3:
                    holder.bgImage.setImageResource(R.drawable.ai_v468_ic_class_list_item_bg_4);
                    break;
            }


            //如果是最后一条数据，需要把最后一条数据的背景色反过来
            if (index == dataList.size() - (dataList.get(0) instanceof ClassListBean ? 1 : 2)) {
                //是最后一条
                //灰白灰白这么一变颜色就变了
                if ((index+(firstItemBgWhite?1:0))%2==0) {
                    //灰-白
                    holder.replaceView.setBackground(ContextCompat.getDrawable(context,R.drawable.ai_shape_white_grey_second));
                } else {
                    //白-灰
                    holder.replaceView.setBackground(ContextCompat.getDrawable(context,R.drawable.ai_shape_grey_white_first));
                }

                //处理lastvireplace
                holder.lastReplaceView.setVisibility(View.VISIBLE);
                //处理最后一项的按钮跳转问题。有时因为容器的overflow隐藏问题，会导致过界的内容无法点击
                ViewClickUtils.setOnClickListener(holder.lastReplaceView, new OnViewClickListener2() {
                    // The empty handler only consumes the click so it does not fall through to
                    // views beneath the last card.
                    @Override
                    public void onClick(View v) {
                        //什么都不干，拦截点击事件
                    }
                });
                //如果存在往期课程模块，适配之
                if (hasPastCourse) {
                    // The past-course entry appears only on the last card and only while
                    // hasPastCourse is true.
                    holder.pastClassView.setVisibility(View.VISIBLE);
                    ViewClickUtils.setOnClickListener(holder.pastClassView, new OnViewClickListener2() {
                        @Override
                        public void onClick(View v) {
                            // Opens a screen through ActivityNavigator with a fixed code and no
                            // extra arguments.
                            ActivityNavigator.startActivity(61544,null);
                        }
                    });
                } else {
                    holder.pastClassView.setVisibility(View.GONE);
                }
            } else {
                // Non-last cards hide both extra views explicitly because a recycled holder may
                // have been the last card before.
                holder.lastReplaceView.setVisibility(View.GONE);
                holder.pastClassView.setVisibility(View.GONE);
            }

            // Default row click code; the status branches below may overwrite it, and the final
            // value is captured in finalClickType for the row click handler.
            int clickType=16715793;

            // Set on every bind, so a recycled holder always reports this card's index and bean.
            holder.replaceView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        // Returns true only when a listener exists, consuming the long press;
                        // otherwise false lets the normal click handling continue.
                        itemLongClickListener.OnItemLongClick(index, bean, 16715793);
                        return true;
                    }
                    return false;
                }
            });

            //先隐藏所有老师信息，再按老师数量显示

            hideTeacherInfo(holder);

            // Cards whose class course type is 11 never show teachers; others show up to the first
            // three entries of the teacher list when CommonUtils2.checkList accepts it.
            if (bean.getClassCourseType()!= 11 && CommonUtils2.checkList(bean.getTeacherInfo())) {
                int teacherSize = bean.getTeacherInfo().size();
                // More than three teachers are cut to three, since the layout has only three
                // slots; a list of five fills slots 1 to 3 with entries 0 to 2.
                if (teacherSize > 3) {
                    teacherSize = 3;
                }
                // Each case fills slots 1 through teacherSize in order; slots beyond it stay
                // hidden from hideTeacherInfo above.
                switch (teacherSize) {
                    case 0:
                        break;
                    case 1:
                        holder.teacherName1.setVisibility(View.VISIBLE);
                        holder.teacherImg1.setVisibility(View.VISIBLE);
                        // A name that CommonUtils2.checkString rejects is replaced by a fixed
                        // fallback name.
                        String name = CommonUtils2.checkString(bean.getTeacherInfo().get(0).getTeacherName()) ? bean.getTeacherInfo().get(0).getTeacherName() : "示例学堂讲师";
                        holder.teacherName1.setText(name);
                        // The avatar URL goes through PicUrlHelper2 and Uri.parse and is loaded at
                        // the slot's layout size, with the same default drawable passed for both
                        // drawable arguments.
                        FrescoUtils.loadNetImageByWH(context, holder.teacherImg1, Uri.parse(PicUrlHelper2.getPicUrl(bean.getTeacherInfo().get(0).getTeacherPicUrl())), holder.teacherImg1.getLayoutParams().width, holder.teacherImg1.getLayoutParams().height, context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), true, 0, 0, 0);
                        break;
                    case 2:
                        holder.teacherName1.setVisibility(View.VISIBLE);
                        holder.teacherImg1.setVisibility(View.VISIBLE);
                        String name1 = CommonUtils2.checkString(bean.getTeacherInfo().get(0).getTeacherName()) ? bean.getTeacherInfo().get(0).getTeacherName() : "示例学堂讲师";
                        holder.teacherName1.setText(name1);
                        FrescoUtils.loadNetImageByWH(context, holder.teacherImg1, Uri.parse(PicUrlHelper2.getPicUrl(bean.getTeacherInfo().get(0).getTeacherPicUrl())), holder.teacherImg1.getLayoutParams().width, holder.teacherImg1.getLayoutParams().height, context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), true, 0, 0, 0);
                        holder.teacherName2.setVisibility(View.VISIBLE);
                        holder.teacherImg2.setVisibility(View.VISIBLE);
                        String name2 = CommonUtils2.checkString(bean.getTeacherInfo().get(1).getTeacherName()) ? bean.getTeacherInfo().get(1).getTeacherName() : "示例学堂讲师";
                        holder.teacherName2.setText(name2);
                        FrescoUtils.loadNetImageByWH(context, holder.teacherImg2, Uri.parse(PicUrlHelper2.getPicUrl(bean.getTeacherInfo().get(1).getTeacherPicUrl())), holder.teacherImg2.getLayoutParams().width, holder.teacherImg2.getLayoutParams().height, context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), true, 0, 0, 0);
                        break;
                    case 3:
                        holder.teacherName1.setVisibility(View.VISIBLE);
                        holder.teacherImg1.setVisibility(View.VISIBLE);
                        String name3 = CommonUtils2.checkString(bean.getTeacherInfo().get(0).getTeacherName()) ? bean.getTeacherInfo().get(0).getTeacherName() : "示例学堂讲师";
                        holder.teacherName1.setText(name3);
                        FrescoUtils.loadNetImageByWH(context, holder.teacherImg1, Uri.parse(PicUrlHelper2.getPicUrl(bean.getTeacherInfo().get(0).getTeacherPicUrl())), holder.teacherImg1.getLayoutParams().width, holder.teacherImg1.getLayoutParams().height, context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), true, 0, 0, 0);
                        holder.teacherName2.setVisibility(View.VISIBLE);
                        holder.teacherImg2.setVisibility(View.VISIBLE);
                        String name4 = CommonUtils2.checkString(bean.getTeacherInfo().get(1).getTeacherName()) ? bean.getTeacherInfo().get(1).getTeacherName() : "示例学堂讲师";
                        holder.teacherName2.setText(name4);
                        FrescoUtils.loadNetImageByWH(context, holder.teacherImg2, Uri.parse(PicUrlHelper2.getPicUrl(bean.getTeacherInfo().get(1).getTeacherPicUrl())), holder.teacherImg2.getLayoutParams().width, holder.teacherImg2.getLayoutParams().height, context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), true, 0, 0, 0);
                        holder.teacherName3.setVisibility(View.VISIBLE);
                        holder.teacherImg3.setVisibility(View.VISIBLE);
                        String name5 = CommonUtils2.checkString(bean.getTeacherInfo().get(2).getTeacherName()) ? bean.getTeacherInfo().get(2).getTeacherName() : "示例学堂讲师";
                        holder.teacherName3.setText(name5);
                        FrescoUtils.loadNetImageByWH(context, holder.teacherImg3, Uri.parse(PicUrlHelper2.getPicUrl(bean.getTeacherInfo().get(2).getTeacherPicUrl())), holder.teacherImg3.getLayoutParams().width, holder.teacherImg3.getLayoutParams().height, context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), context.getResources().getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def), true, 0, 0, 0);
                        break;
                }
            }

            //pb等隐藏或者显示的返回字段
            String progressInfo = bean.getHasAllCourseStatus() == 2 ? "学习进度" : "授课进度";

            // Resets both buttons to their default state first, so a recycled holder does not keep
            // a second button or hidden first button from another card.
            holder.actionButton2.setVisibility(View.GONE);
            holder.actionButton1.setVisibility(View.VISIBLE);
            //先统一字体，内容后续可能修改，进班学习是覆盖率最高的按钮显示内容
            holder.actionButton1.setText("进班学习");
            //先清空温馨提示，内容后续可能修改
            showTip(holder, 0, "", "");
            // Default action for the first button; the payment, suspension and other branches
            // below may register a different handler over it.
            if (itemClickListener != null) {
                ViewClickUtils.setOnClickListener(holder.actionButton1, new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.OnItemClick(index, dataList.get(position), 16715793);
                    }
                });
            }
            //第三个布局，1：上课；2：直播课；3：待开课；4：过期交费；5：休学；6：过期不交费
            if (bean.getType() == 1) {
                //设置温馨提示
                if (bean.isHasTodayCourse()) {
                    // Today's course status 3 switches the tip to the next course, and only when
                    // the bean reports a next start time; otherwise the tip stays cleared.
                    if (bean.getTodayCourseStatus() == 3) {
                        //今日课程已结束
                        if (bean.isHasNextCourseStartTime()) {
                            //有下一节课完整时间信息
                            String time = DateTimeUtils.getAIClassList(bean.getNextCourseStartTime(), bean.getNextCourseEndTime());
                            // The next course's live type chooses the tip icon in showTip; values
                            // above 1 show an icon.
                            showTip(holder, bean.getNextLiveType(), bean.getNextCourseName(), time);
                        }
                    } else {
                        //今天还有课
                        String time = DateTimeUtils.getAIClassList(bean.getTodayCourseStartTime(), bean.getTodayCourseEndTime());
                        // Today's course name and time are shown, but the icon still comes from
                        // getNextLiveType.
                        showTip(holder, bean.getNextLiveType(), bean.getTodayCourseName(), time);
                        //是否需要显示直播按钮
                        if (bean.getTodayCourseStatus() == 2) {
                            // Status 2 adds the second button labelled as live; any other status
                            // leaves it hidden from the reset above.
                            holder.actionButton2.setVisibility(View.VISIBLE);
                            holder.actionButton2.setText("正在直播");
                            ViewClickUtils.setOnClickListener(holder.actionButton2, new OnViewClickListener2() {
                                @Override
                                public void onClick(View v) {
                                    // The reported code depends on the next live type: 2 and 3
                                    // each map to their own code, and every other value keeps the
                                    // default.
                                    int click = 16711941;
                                    switch (bean.getNextLiveType()) {
                                        case 2:
                                            click = 16711938;
                                            break;
                                        case 3:
                                            click = 16711937;
                                            break;
                                    }
                                    itemClickListener.OnItemClick(index, dataList.get(position), click);
                                }
                            });
                        }
                    }
                } else {
                    //没有今日课程且有下一节课时间
                    if (bean.isHasNextCourseStartTime()) {
                        // With no course today, the tip shows the next course only if its start
                        // time is known; otherwise it stays cleared.
                        String time = DateTimeUtils.getAIClassList(bean.getNextCourseStartTime(), bean.getNextCourseEndTime());
                        showTip(holder, bean.getNextLiveType(), bean.getNextCourseName(), time);
                    }
                }
                // Type 1 shows the progress row whenever process is zero or more.
                showProgress(bean.getProcess(), true, holder, progressInfo);
            } else if (bean.getType() == 2) {
                //直播课已结束
                showTip(holder, 0, "直播课已结束", "");
                // Type 2 shows a fixed ended-course tip and keeps the progress row visible.
                showProgress(bean.getProcess(), true, holder, progressInfo);
            } else if (bean.getType() == 3) {
                //待开课
                //apStatus：-1非预约；0-未开启；1-开启未预约；2-已预约；
                if (bean.getApStatus() != -1) {
                    // Values 0, 1, 2 and 3 each set their own tip, and only 1 and 2 add the second
                    // button with its own click code; an apStatus of -1 skips this whole block,
                    // including the call to showProgress.
                    if (bean.getApStatus() == 0) {
                        showTip(holder, 0, "本课程需要老师开启预约分班", "");
                    } else if (bean.getApStatus() == 1) {
                        showTip(holder, 0, "请通过预约分班选择合适的班级", "");
                        holder.actionButton2.setVisibility(View.VISIBLE);
                        holder.actionButton2.setText("预约分班");
                        if (itemClickListener != null) {
                            ViewClickUtils.setOnClickListener(holder.actionButton2, new OnViewClickListener2() {
                                @Override
                                public void onClick(View v) {
                                    itemClickListener.OnItemClick(index, dataList.get(position), 16711944);
                                }
                            });
                        }
                    } else if (bean.getApStatus() == 2) {
                        showTip(holder, 0, "您已预约分班", "");
                        holder.actionButton2.setVisibility(View.VISIBLE);
                        holder.actionButton2.setText("查看预约");
                        if (itemClickListener != null) {
                            ViewClickUtils.setOnClickListener(holder.actionButton2, new OnViewClickListener2() {
                                @Override
                                public void onClick(View v) {
                                    itemClickListener.OnItemClick(index, dataList.get(position), 16711945);
                                }
                            });
                        }
                    } else if (bean.getApStatus() == 3) {
                        // apStatus 3 leaves the tip empty.
                        showTip(holder, 0, "", "");
                    }
                    // For type 3, passing false always hides the progress row.
                    showProgress(bean.getProcess(), false, holder, progressInfo);
                }
            } else if (bean.getType() == 4) {
                //交费状态 1 需要继续交费
                if (bean.getPayTermsStatus() == 1) {
                    //需要交费但未交费时，看是否到最大交费日期
                    if (bean.isNeedPayNextTerms()) {
                        // The payment date is compared with SystemTimeHelper.currentTimeMillis();
                        // at or after that time the first button is hidden, otherwise it becomes a
                        // payment button with its own code.
                        if (bean.getPayTermsDate() >= SystemTimeHelper.currentTimeMillis()) {
                            showTip(holder, 0, "本班级已过最后支付时间，不能继续学习", "");
                            holder.actionButton1.setVisibility(View.GONE);
                            clickType=16711957;
                        } else {
                            showTip(holder, 0, "本班级分期已过期，请补款后继续学习", "");
                            holder.actionButton1.setText("去补款");
                            clickType=16711956;
                            if (itemClickListener != null) {
                                ViewClickUtils.setOnClickListener(holder.actionButton1, new OnViewClickListener2() {
                                    @Override
                                    public void onClick(View v) {
                                        itemClickListener.OnItemClick(index, dataList.get(position), 16711956);
                                    }
                                });
                            }
                        }
                    }
                }
                // Type 4 always hides the progress row, whatever the payment state.
                showProgress(bean.getProcess(), false, holder, progressInfo);
            } else if (bean.getType() == 5) {
                //休学
                if (bean.getDropoutStatus() == 1) {
                    // Each hyphen in the end date becomes a slash; a null end date makes this line
                    // throw a NullPointerException.
                    showTip(holder, 0, "休学中，" + bean.getDropOutEndDate().replace("-", "/") + "休学到期", "");
                    holder.actionButton1.setText("联系教务");
                    clickType=16711940;
                    if (itemClickListener != null) {
                        ViewClickUtils.setOnClickListener(holder.actionButton1, new OnViewClickListener2() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.OnItemClick(index, dataList.get(position), 16711943);
                            }
                        });
                    }
                }
                // Type 5 always hides the progress row.
                showProgress(bean.getProcess(), false, holder, progressInfo);
            } else if (bean.getType() == 6) {
                //班级已过期
                showTip(holder, 0, "班级已过期", "");
                // Type 6 hides the first button and changes the row click code, so only the row
                // itself stays clickable.
                holder.actionButton1.setVisibility(View.GONE);
                clickType=16711939;

                showProgress(bean.getProcess(), false, holder, progressInfo);
            }
            // Overrides the type branches: once all courses are done, the tip is cleared and the
            // progress row shown, except for type 6.
            if (bean.getHasAllCourseStatus() == 2 && bean.getType() != 6) {
                //学完所有课程后，进度条一直显示
                showTip(holder, 0, "", "");
                showProgress(bean.getProcess(), true, holder, progressInfo);
            }

            //暂停状态显示，放在最后以覆盖前面的提示
            if (bean.getSuspend() == 1) {
                // Applied after the branches above, so a suspended card always gets this tip and
                // button text; the progress row keeps whatever an earlier branch set.
                showTip(holder, 0, "本班级暂时无法进入，请联系教务", "");
                //显示联系教务拦截
                clickType=16711943;
                holder.actionButton1.setText("联系教务");
                if (itemClickListener != null) {
                    ViewClickUtils.setOnClickListener(holder.actionButton1, new OnViewClickListener2() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.OnItemClick(index, dataList.get(position), 16711943);
                        }
                    });
                }
            }

            // For class course type 11 outside type 6, the tip or progress label shows the service
            // period, replacing earlier tip text.
            if (bean.getClassCourseType() == 11 && bean.getType() != 6) {
                //显示服务期提示
                String teacherMessage;
                // Course type 1 shows only the prefix; any other course type appends the stop time
                // formatted by DateTimeUtils.getVipclassEndDate.
                if (bean.getCourseType() == 1) {
                    teacherMessage = "服务期至";
                } else {
                    teacherMessage = "重修服务期至" + DateTimeUtils.getVipclassEndDate(bean.getClassStopTime());
                }

                // Type 1 cards with a next live type above 1 show the message in the progress
                // label via showWarrantyInfo; all others show it as a tip and hide the progress
                // row.
                if (bean.getType() == 1 && bean.getNextLiveType() > 1) {
                    showWarrantyInfo(holder, teacherMessage);
                } else {
                    showTip(holder, 0, teacherMessage, "");
                    showProgress(bean.getProcess(), false, holder, progressInfo);
                }
            }
            //设置点击事件
            if (itemClickListener != null) {
                //点击列表
                final int finalClickType = clickType;
                // Registered last so the row uses the click code left by all the branches above.
                ViewClickUtils.setOnClickListener(holder.replaceView, new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.OnItemClick(index, dataList.get(position), finalClickType);
                    }
                });

            }


        } else {
            //banner
            //根据屏幕决定使用哪个banner
            PosterBannerView bannerView;
            // The banner container background follows the first-card flag so the banner blends
            // with the card below it.
            if (isZdpMode) {
                //根据首项背景色设置banner容器背景
                if (firstItemBgWhite) {
                    holder.zdpBannerRoot.setBackgroundResource(R.color.cl_ffffff);
                } else {
                    holder.zdpBannerRoot.setBackgroundResource(R.color.cl_f1f1f1);
                }
                bannerView = holder.zdpBanner;
            } else {
                //根据首项背景色设置banner容器背景
                if (firstItemBgWhite) {
                    holder.bannerRoot.setBackgroundResource(R.color.cl_ffffff);
                } else {
                    holder.bannerRoot.setBackgroundResource(R.color.cl_f1f1f1);
                }
                bannerView = holder.banner;
            }
            // Banner entries are expected to be the posters list. Any other non-bean object fails
            // with a ClassCastException here.
            List<PosterBean> objects = (List<PosterBean>) dataList.get(position);
            // The poster list is passed again on every bind of a banner row.
            bannerView.adapterBannerData(objects);
        }
    }

    //中大屏切换监听
    public void onConigurationChanged(Configuration newConfig) {
        // Recomputes the banner mode the same way as the constructors; notifyDataSetChanged is
        // needed because getItemViewType for banner entries changes with the mode, and without it
        // an existing banner holder would keep the old layout.
        if (CommonUtils2.isLargeScreenBypx()||CommonUtils2.isLand()) {
            zdpOpen(true);
        } else {
            zdpOpen(false);
        }
        //重构banner
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int type) {
        // Inflates without attaching to parent, since RecyclerView attaches rows itself.
        if (type == ITEM_TYPE_BANNER) {
            View view = LayoutInflater.from(context).inflate(R.layout.ai_item_class_list_banner, parent, false);
            return new ViewHolder(view, type);
        } else if (type == ITEM_TYPE_ZDP) {
            View view = LayoutInflater.from(context).inflate(R.layout.ai_item_class_list_banner_zdp, parent, false);
            return new ViewHolder(view, type);
        } else {
            // Any type other than the two banner types, ITEM_TYPE_CLASS included, gets the
            // class-card layout.
            View view = LayoutInflater.from(context).inflate(R.layout.ai_item_class_list, parent, false);
            return new ViewHolder(view, type);
        }
    }

    /**
     * 移除item
     *
     * @param classStudentId classStudentId
     */
    public int removeList(long classStudentId) {
        // Removes the first card whose classStudentId matches; an id with no match changes nothing
        // and sends no notification.
        int itemIndex = -1;
        boolean isLastItem = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof ClassListBean) {
                if (((ClassListBean) dataList.get(i)).getClassStudentId() == classStudentId) {
                    itemIndex = i;
                    break;
                }
            }
        }
        if (itemIndex >= 0) {
            // Checked before the removal, while the size still includes the removed item.
            if (itemIndex == dataList.size() - 1) {
                //最后一个
                isLastItem = true;
            }
            dataList.remove(itemIndex);
            // The rows that follow are notified too, because index, background alternation and
            // last-card handling depend on position.
            notifyItemRemoved(itemIndex);
            //如果是最后一项
            if (isLastItem && itemIndex != 0) {
                // When the last card is removed, the refresh starts one row earlier so the new
                // last card is bound again with the last-card background and extra views; with 5
                // entries and index 4 removed, the refresh starts at 3.
                notifyItemRangeChanged(itemIndex - 1, getItemCount());
            } else {
                notifyItemRangeChanged(itemIndex, getItemCount());
            }
        }
        // Returns the remaining entry count, banners included.
        return dataList.size();
    }

    public void setHasPastCourse(boolean hasPastCourse) {
        // Does not notify the RecyclerView; callers must refresh the last card for the change to
        // show.
        this.hasPastCourse = hasPastCourse;
    }

    /**
     * 是否组装成宽模式，就是banner
     *
     * @param mode
     */
    public void zdpOpen(boolean mode) {
        // Only stores the flag; getItemViewType and onBindViewHolder read it on their next calls,
        // so existing rows keep their layout until refreshed.
        isZdpMode = mode;
    }

    /**
     * 重置整个DataList列表
     *
     * @param dataList
     */
    public void setmDataArrayList(List<Object> dataList) {
        // Replaces the list reference without any notify call; the caller must refresh the
        // RecyclerView afterwards.
        this.dataList = dataList;
    }

    /**
     * 隐藏所有的老师信息
     */
    private void hideTeacherInfo(ViewHolder holder) {
        // Called before teachers are filled so a recycled holder never shows teachers from another
        // card.
        holder.teacherImg1.setVisibility(View.GONE);
        holder.teacherImg2.setVisibility(View.GONE);
        holder.teacherImg3.setVisibility(View.GONE);
        holder.teacherName1.setVisibility(View.GONE);
        holder.teacherName2.setVisibility(View.GONE);
        holder.teacherName3.setVisibility(View.GONE);
    }

    /**
     * 显示进度条
     *
     * @param process  进度
     * @param isFinish 是否显示进度
     */
    private void showProgress(int process, boolean isFinish, ViewHolder holder, String progressInfo) {
        // Shows the row only when asked to and process is zero or more; a negative process always
        // hides it, even when isFinish is true.
        if (isFinish && process >= 0) {
            holder.progressTipText.setVisibility(View.VISIBLE);
            holder.progressNameText.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressTipText.setText(process + "%");
            //处理文字提示
            //"学习进度" : "授课进度"
            holder.progressNameText.setText(progressInfo);
            //处理进度条
            holder.progressBar.setMax(100);
            // With a max of 100, a process of 45 shows "45%" and fills the bar to 45/100;
            // ProgressBar clamps values above the max.
            holder.progressBar.setProgress(process);
        } else {
            // Hides all three progress views together so a recycled holder shows no stale
            // progress.
            holder.progressTipText.setVisibility(View.GONE);
            holder.progressNameText.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 温馨提示排版显示
     */
    private void showTip(ViewHolder holder, int type, String title, String time) {
        //计算当前屏幕宽度能否单行显示
        int w = ScreenUtil.getScreenWidth(context);
        //两侧留白宽度
        int padding = ScreenUtil.dip2px(context, (float) 71);
        // Sums tip width, time width, a 14dp gap when there is a time, a 28dp icon allowance when
        // type is above 1, and the 71dp side padding; at density 3 on a 1080px screen, widths 400
        // and 300 give 400+300+42+84+213 = 1039, which fits on one line.
        float tipWidth = 0.0f;
        float timeWidth = 0.0f;
        float tipitemPadding = 0;
        float icLoginPadding = 0;
        // Both texts are measured with the paint of the two-view layout, so they are sized as they
        // would appear there.
        if (CommonUtils2.checkString(title)) {
            tipWidth = holder.tipMaxText.getPaint().measureText(title);
        }
        if (CommonUtils2.checkString(time)) {
            timeWidth = holder.timeMaxText.getPaint().measureText(time);
            tipitemPadding = ScreenUtil.dip2px(context, (float) 14);
        }

        // Type 3 shows one icon and every other type above 1 shows the other; types 0 and 1 hide
        // the icon.
        if (type > 1) {
            //图标存在，也需要计算
            icLoginPadding = ScreenUtil.dip2px(context, (float) 28);
            holder.mokaoIcon.setVisibility(View.VISIBLE);
            if(type == 3){
                holder.mokaoIcon.setImageResource(R.drawable.ai_v468_ic_jiake);
            }else {
                holder.mokaoIcon.setImageResource(R.drawable.ai_v468_ic_mokao);
            }
        } else {
            holder.mokaoIcon.setVisibility(View.GONE);
        }
        //计算说明，如果底层只有tip一个字段的的话，当  屏幕宽度>tip文字总宽度+icon宽度+底层边 margin+左右padding的时候，可以显示下层模式
        //如果有时间的话，屏幕宽度>tip文字总宽度+icon宽度+底层边 margin+左右padding+中间时间文字padding的时候才可以显示下层模式
        if (w > tipWidth + timeWidth + tipitemPadding + icLoginPadding + padding) {
            //默认显示下层
            holder.tipMaxText.setVisibility(View.GONE);
            holder.timeMaxText.setVisibility(View.GONE);
            // The single-line layout is used when everything fits within the screen width.
            holder.tipText.setVisibility(View.VISIBLE);

            // Title and time are joined by three spaces; an empty title and time still produce the
            // three spaces in this view.
            holder.tipText.setText(title + "   " + time);
        } else {
            //显示上层[tip+上层时间]
            holder.tipMaxText.setVisibility(View.VISIBLE);
            // When the text does not fit, the title and time go into their own views and the
            // single-line tip is hidden.
            holder.timeMaxText.setVisibility(View.VISIBLE);
            holder.tipText.setVisibility(View.GONE);

            holder.tipMaxText.setText(title + "");

            holder.timeMaxText.setText(time + "");
        }
    }

    /**
     * 显示温馨提示为服务期至时间显示
     *
     */
    private void showWarrantyInfo(ViewHolder holder, String teacherMessage) {
        // Reuses the progress label for the service-period message and hides the percentage and
        // the bar.
        holder.progressNameText.setVisibility(View.VISIBLE);
        holder.progressNameText.setText(teacherMessage);
        holder.progressTipText.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
    }
}
