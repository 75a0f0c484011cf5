/*
 * Shows one open-class card in a vlayout DelegateAdapter page, filled from the first LiveBean in
 * mVideoList, or a fixed placeholder message when a course string was given. Binding picks the
 * card's background, Lottie animation, red-packet icon and booking count from the item's
 * getStates() value (0, 1 or 2) and, for 0, from its getState() booking flag. Two click listeners
 * route the user. The status area checks login first, then books the class, opens the live room or
 * opens the replay. The card body opens the live room for state 1 and the live list otherwise.
 * setData does not notify the adapter, so callers refresh it themselves to see new items.
 */
package com.evdanix.bang.ui.learn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.home.bean.LiveBean;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.HomeAppUtils;
import com.evdanix.bang.utils.LiveLottieResUtils;
import com.evdanix.openlive.bean.OpenLive;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ZhiboLiveHelper;
import unnamed.MemberInfoFacade;
import unnamed.BangToastUtils;
import unnamed.UserInfoHelper;

/**
 * Delegate adapter that always contributes exactly one card to the page.
 */
public class StudyLivingAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context mContext = null;
    /**
     * Only the entry at the bound position is read; with a count of 1 that is the first item.
     */
    private List<LiveBean> mVideoList = new ArrayList<>();
    private AnimationDrawable mLivingAim = null;
    /**
     * When non-null, the card shows the placeholder, and every click on the status area or the
     * body opens the live list, even when items exist.
     */
    private String mCouse;
    private SubscribeSuccess subscribeSuccess = null;

    public StudyLivingAdapter(Context context, String course) {
        mContext = context;
        mCouse = course;
    }

    /**
     * Unlike setData, this clears the list and also notifies, so the card rebinds right away.
     */
    public void clearData() {
        mVideoList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the card still shows when the list is empty, with only what the course
        // branch set.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Constant type 6, distinct from the 7 used by StudyVideoAdapter on the same page.
        return 6;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LivingViewHolder livingViewHolder = (LivingViewHolder) holder;
        // Placeholder state: message text and the future marker, with the status, time and count
        // views hidden. A non-empty list overrides most of this below.
        if (mCouse != null) {
            livingViewHolder.course.setText("公开课老师备课中~先去复习吧！");
            livingViewHolder.future.setVisibility(View.VISIBLE);
            livingViewHolder.living_aim_layout.setBackgroundResource(R.drawable.newbang_living_bac);
            livingViewHolder.living_aim.setVisibility(View.GONE);
            livingViewHolder.living.setVisibility(View.GONE);
            livingViewHolder.time.setVisibility(View.GONE);
            livingViewHolder.count.setVisibility(View.GONE);
        }
        // Empty list: views keep what the course branch set, or their earlier state if mCouse is
        // null.
        if (mVideoList == null || mVideoList.size() == 0) {
        } else {
            livingViewHolder.future.setVisibility(View.GONE);
            livingViewHolder.living_aim.setVisibility(View.GONE);
            livingViewHolder.living.setVisibility(View.GONE);
            livingViewHolder.time.setVisibility(View.VISIBLE);
            livingViewHolder.count.setVisibility(View.VISIBLE);
            livingViewHolder.pic.setImageURI(AppUtils.resolvImageUrl(mVideoList.get(position).getTeacherOriImg()));
            livingViewHolder.course.setText(mVideoList.get(position).getTitle());
            livingViewHolder.time.setText(mVideoList.get(position).getStartTime()
                    + "-" + mVideoList.get(position).getEndTime());
            // For example, a subscribe number of 35 shows "35人预约"; each state branch below writes
            // the same text again.
            livingViewHolder.count.setText(mVideoList.get(position).getSubscribeNum() + "人预约");
            OpenLive openLive = mVideoList.get(position);
            // The red-packet icon needs getRedpackNotice() == 1 and any state other than 2.
            if (openLive.getStates() != 2) {
                livingViewHolder.iv_hb.setVisibility(mVideoList.get(position).getRedpackNotice() == 1 ? View.VISIBLE : View.GONE);
            } else {
                livingViewHolder.iv_hb.setVisibility(View.GONE);
            }
            // State 1 loops the Lottie resource from LiveLottieResUtils forever and shows the
            // living label.
            if (mVideoList.get(position).getStates() == 1) {
                livingViewHolder.living_aim_layout.setBackgroundResource(R.drawable.newbang_living_bac);
                livingViewHolder.living_aim.setAnimation(LiveLottieResUtils.INSTANCE.getLottieRes());
                livingViewHolder.living_aim.setRepeatCount(LottieDrawable.INFINITE);
                livingViewHolder.living_aim.playAnimation();
                livingViewHolder.living_aim.setVisibility(View.VISIBLE);
                livingViewHolder.living.setVisibility(View.VISIBLE);
            } else if (mVideoList.get(position).getStates() == 0) {

                // getState() == 1 marks a class already booked (the click handler shows an
                // "already booked" toast for it), so a booked background is used instead of the
                // book-me one.
                if (openLive.getState() == 1) {
                    livingViewHolder.living_aim_layout.setBackgroundResource(R.drawable.ssx_course_has_subscribe);
                    livingViewHolder.count.setText(mVideoList.get(position).getSubscribeNum() + "人预约");
                } else {
                    livingViewHolder.living_aim_layout.setBackgroundResource(R.drawable.ssx_course_subscribe);
                    livingViewHolder.count.setText(mVideoList.get(position).getSubscribeNum() + "人预约");
                }
            } else if (mVideoList.get(position).getStates() == 2) {
                livingViewHolder.iv_hb.setVisibility(View.GONE);
                livingViewHolder.living_aim_layout.setBackgroundResource(R.drawable.ssx_course_live_reply);
                livingViewHolder.count.setText(mVideoList.get(position).getSubscribeNum() + "人预约");
            }
        }
        // Set again on every bind. The handler captures this holder and the bound position, and
        // reads the list at click time.
        livingViewHolder.living_aim_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Login is required before any other branch, including the placeholder jump.
                if (!UserInfoHelper.isLogin()) {
                    AppJumpUtils.startDuiaLoginActivity(mContext, "", "", null);
                    return;
                }
                if (mCouse != null) {
                    jumpZhiBoListActivity();
                    return;
                }
                if (mVideoList.isEmpty()) {
                    return;
                }

                // For state 0, a booked class only shows a toast. Otherwise subscribeLiving is
                // called, and on a result the card switches to the booked background, the listener
                // is told, and the live list opens.
                if (mVideoList.get(position).getStates() == 0) {
                    if (mVideoList.get(position).getState() == 1) {
                        BangToastUtils.showShort("您已预约过该课程");
                    } else {
                        ZhiboLiveHelper.subscribeLiving(mVideoList.get(position), new ZhiboLiveHelper.SubscribeCallback() {
                            @Override
                            public void onResult(int result) {
                                // The view changes run inside a Handler post rather than directly
                                // in onResult.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        livingViewHolder.living_aim_layout.
                                                setBackgroundResource(R.drawable.ssx_course_has_subscribe);
                                        // Rereads getSubscribeNum() from the same bean that was
                                        // passed to subscribeLiving.
                                        livingViewHolder.count.setText(mVideoList.get(position).getSubscribeNum() + "人预约");
                                        subscribeSuccess.onSubscribeEventCallBack();
                                        jumpZhiBoListActivity();

                                    }
                                });

                            }

                            // On failure the card stays as it was.
                            @Override
                            public void onFail() {
                            }
                        });


                    }
                } else if (mVideoList.get(position).getStates() == 1) {
                    // The analytics event id is the SKU group id with "zhibo" appended.
                    MobclickAgent.onEvent(mContext, MemberInfoFacade.getSkuGroupId(mContext) + "zhibo");
                    AppUtils.jumpToliving(mContext, AppUtils.conver2Bundle(mVideoList.get(position), mContext));
                } else if (mVideoList.get(position).getStates() == 2) {
                    // State 2 passes the bean to the replay screen.
                    HomeAppUtils.jump2Reply(mContext, (OpenLive) mVideoList.get(position));
                }
            }
        });

        // The body click has no login check. States 0 and 2 go to the live list, and state 1 goes
        // to the live room.
        livingViewHolder.layout.setOnClickListener(view -> {

            if (mCouse != null) {
                jumpZhiBoListActivity();
                return;
            }
            if (mVideoList.isEmpty()) {
                return;
            }
            if (mVideoList.get(position).getStates() == 0) {
                jumpZhiBoListActivity();
            } else if (mVideoList.get(position).getStates() == 1) {
                MobclickAgent.onEvent(mContext, MemberInfoFacade.getSkuGroupId(mContext) + "zhibo");
                AppUtils.jumpToliving(mContext, AppUtils.conver2Bundle(mVideoList.get(position), mContext));
            } else if (mVideoList.get(position).getStates() == 2) {
                jumpZhiBoListActivity();
            }
        });
    }

    /**
     * 跳转直播列表页
     */
    private void jumpZhiBoListActivity() {

        HomeAppUtils.startZhiBoListActivity(mContext);

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Plain linear layout with no padding around the single card.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPadding(0, 0, 0, 0);
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Attached to the parent only by RecyclerView later, hence false.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.newbang_item_home_living, parent, false);
        return new LivingViewHolder(view);
    }

    /**
     * Holds the card's views, looked up once so each bind reuses them.
     */
    public static class LivingViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layout;
        ConstraintLayout living_aim_layout;
        SimpleDraweeView pic;
        TextView course;
        TextView time;
        TextView count;
        TextView living;
        LottieAnimationView living_aim;
        TextView future;
        ImageView iv_hb;

        public LivingViewHolder(@NonNull View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            living_aim_layout = view.findViewById(R.id.living_aim_layout);
            pic = view.findViewById(R.id.header);
            course = view.findViewById(R.id.course);
            time = view.findViewById(R.id.time);
            count = view.findViewById(R.id.count);
            living = view.findViewById(R.id.living);
            living_aim = view.findViewById(R.id.living_aim);
            future = view.findViewById(R.id.future);
            iv_hb = view.findViewById(R.id.iv_hb);
        }
    }

    /**
     * Replaces the contents of the adapter's own list with the given items without notifying it.
     */
    public void setData(List<LiveBean> mtopLivingBeans) {
        mVideoList.clear();
        mVideoList.addAll(mtopLivingBeans);
    }

    public interface SubscribeSuccess {
        void onSubscribeEventCallBack();
    }

    /**
     * The listener set here is called after a booking succeeds and before the live list opens.
     */
    public void setSubscribeSuccess(SubscribeSuccess subscribeSuccess1) {
        subscribeSuccess = subscribeSuccess1;
    }

    /**
     * Packs the live's times, ids and title together with the current user and SKU into a Bundle.
     * User and SKU ids are narrowed to int by cast, and isSkuvip is looked up for the current SKU
     * id.
     */
    private Bundle conver2Bundle(OpenLive openLive) {
        Bundle bundle = new Bundle();
        bundle.putString("startTime", openLive.getStartTime());
        bundle.putString("endTime", openLive.getEndTime());
        bundle.putString("liveId", openLive.getLiveId());
        bundle.putString("title", openLive.getTitle());
        bundle.putInt("id", openLive.getId());
        bundle.putInt("livetype", openLive.getOperatorCompany());
        bundle.putString("userImage", UserInfoHelper.getUserPic());
        bundle.putString("username", UserInfoHelper.getUserName());
        bundle.putString("skuNmae", MemberInfoFacade.getSkuName(mContext));
        bundle.putInt("userId", (int) UserInfoHelper.getUserId());
        bundle.putInt("skuId", (int) MemberInfoFacade.getSkuId(mContext));
        bundle.putString("env", AppUtils.getEnvironment());
        bundle.putString("teacherId", openLive.getAuthorityUserId());
        bundle.putBoolean("isSkuvip", UserInfoHelper.isSkuVip(MemberInfoFacade.getSkuId(mContext)));
        return bundle;
    }
}
