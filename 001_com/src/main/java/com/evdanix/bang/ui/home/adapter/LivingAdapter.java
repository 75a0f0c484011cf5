/*
 * Renders the home screen's single live-class card and decides what a tap on it does.
 * onBindViewHolder first applies a placeholder look when a title was passed to the constructor. If
 * setData has supplied entries, it then replaces that look with the entry's teacher image, time
 * range and subscriber count, plus a background or looping Lottie animation chosen by getStates.
 * The two click listeners also branch on getStates: 0 subscribes through ZhiboLiveHelper or opens
 * the list, 1 logs an analytics event and enters the live room, and 2 opens the replay or the
 * list. The last bound holder and entry are kept in fields so that a subscription result and
 * upDateLiving can repaint the card later.
 */
package com.evdanix.bang.ui.home.adapter;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.home.bean.LiveBean;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.HomeAppUtils;
import com.evdanix.bang.utils.LiveLottieResUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.ZhiboLiveHelper;
import unnamed.MemberInfoFacade;
import unnamed.SettingsStore;
import unnamed.BangToastUtils;
import unnamed.UserInfoHelper;

/**
 * 直播 adapter
 */
public class LivingAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context mContext = null;

    /**
     * setData copies entries into this list, while getmVideoList hands out this same list, so
     * edits made through it change what the next bind shows.
     */
    private List<LiveBean> mVideoList = new ArrayList<>();
    private AnimationDrawable mLivingAim = null;

    /**
     * Called after a subscription succeeds, with no null check, so setSubscribeSucceed must run
     * before any subscription can complete.
     */
    private SubscribeSucceedListener mSubscribeSucceed = null;

    /**
     * Most recently bound holder, written on each bind and read by the subscription callback and
     * upDateLiving to repaint the card outside a bind.
     */
    private LivingViewHolder holder = null;

    /**
     * Non-null means placeholder mode: every tap opens the live-class list instead of acting on an
     * entry.
     */
    private String mCouse ;
    /**
     * Entry bound last. It stays null until a bind runs with a non-empty list, so upDateLiving
     * does nothing before then.
     */
    private LiveBean item = null;

    /**
     * A non-null title switches on placeholder mode; pass null to make the card act on the entries
     * given to setData.
     */
    public LivingAdapter(Context context, String title) {
        mContext = context;
        mCouse = title;
    }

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


        public LivingViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            living_aim_layout = itemView.findViewById(R.id.living_aim_layout);
            pic = itemView.findViewById(R.id.header);
            course = itemView.findViewById(R.id.course);
            time = itemView.findViewById(R.id.time);
            count = itemView.findViewById(R.id.count);
            living = itemView.findViewById(R.id.living);
            living_aim = itemView.findViewById(R.id.living_aim);
            future = itemView.findViewById(R.id.future);
            iv_hb = itemView.findViewById(R.id.iv_hb);
        }
    }

    /**
     * A plain linear helper is enough because the adapter only ever reports one row.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Constant type 3 differs from the 1, 5 and 8 used by the news, reference and triad sections,
     * so their pooled holders are never handed to this adapter.
     */
    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_home_living, parent, false);

        return new LivingViewHolder(inflate);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Stored so the asynchronous subscription callback and upDateLiving can reach this card
        // after the bind returns.
        this.holder = (LivingViewHolder) holder;


        // Placeholder look: fixed text, the future view shown, and time, count and animation
        // hidden. When entries exist, the next block overrides these settings, so the placeholder
        // only remains while the list is empty.
        if (mCouse != null) {
            this.holder.course.setText("公开课老师备课中~先去复习吧！");
            this.holder.future.setVisibility(View.VISIBLE);
            this.holder.living_aim_layout.setBackgroundResource(R.drawable.newbang_living_bac);
            this.holder.living_aim.setVisibility(View.GONE);
            this.holder.living.setVisibility(View.GONE);
            this.holder.time.setVisibility(View.GONE);
            this.holder.count.setVisibility(View.GONE);
        }

        // getItemCount is 1, so position is 0 and only the first entry is ever shown.
        if (mVideoList != null && mVideoList.size() != 0) {
            this.holder.future.setVisibility(View.GONE);
            this.holder.living_aim.setVisibility(View.GONE);
            this.holder.living.setVisibility(View.GONE);
            this.holder.time.setVisibility(View.VISIBLE);
            this.holder.count.setVisibility(View.VISIBLE);

            this.holder.pic.setImageURI(AppUtils.resolvImageUrl(mVideoList.get(position).getTeacherOriImg()));
            this.holder.course.setText(mVideoList.get(position).getTitle());
            this.holder.time.setText(mVideoList.get(position).getStartTime() + "-" + mVideoList.get(position).getEndTime());
            this.holder.count.setText(mVideoList.get(position).getSubscribeNum() + "人预约");
            item = mVideoList.get(position);
            // iv_hb needs getRedpackNotice() == 1 and is never shown when getStates is 2.
            if (item.getStates() != 2) {
                this.holder.iv_hb.setVisibility(mVideoList.get(position).getRedpackNotice() == 1 ? View.VISIBLE : View.GONE);
            } else {
                this.holder.iv_hb.setVisibility(View.GONE);
            }
            //直播中显示动画
            if (item.getStates() == 1) {
                this.holder.living_aim_layout.setBackgroundResource(R.drawable.newbang_living_bac);
                this.holder.living_aim.setAnimation(LiveLottieResUtils.INSTANCE.getLottieRes());
                // An infinite repeat count keeps the animation looping; the next bind hides the
                // view through the visibility reset above.
                this.holder.living_aim.setRepeatCount(ValueAnimator.INFINITE);
                this.holder.living_aim.playAnimation();
                this.holder.living_aim.setVisibility(View.VISIBLE);
                this.holder.living.setVisibility(View.VISIBLE);
            } else if (item.getStates() == 0) {
                // getState == 1 is the same test the click handler uses for the already-subscribed
                // toast, so those entries get the subscribed background.
                if (item.getState() == 1) {
                    this.holder.living_aim_layout.setBackgroundResource(R.drawable.ssx_course_has_subscribe);
                    this.holder.count.setText(item.getSubscribeNum() + "人预约");
                } else {
                    this.holder.living_aim_layout.setBackgroundResource(R.drawable.ssx_course_subscribe);
                    this.holder.count.setText(item.getSubscribeNum() + "人预约");
                }
            } else if (item.getStates() == 2) {
                this.holder.iv_hb.setVisibility(View.GONE);
                this.holder.living_aim_layout.setBackgroundResource(R.drawable.ssx_course_live_reply);
                this.holder.count.setText(mVideoList.get(position).getSubscribeNum() + "人预约");
            }
        }

        // Button tap: a logged-out user is sent to login first. After that, placeholder mode opens
        // the list; otherwise the action follows getStates.
        this.holder.living_aim_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoHelper.isLogin() == false) {

                    AppJumpUtils.startDuiaLoginActivity(mContext, "","",null);
                    return;
                }
                if (mCouse != null) {
                    //跳转列表页
                    jumpZhiBoListActivity();
                    return;
                }
                // Bounds check, because clearData can empty the list after this listener captured
                // its position.
                if (mVideoList.size() <= position) {
                    return;
                }
                if (mVideoList.get(position).getStates() == 0) {
                    if (mVideoList.get(position).getState() == 1) {
                        BangToastUtils.showShort("您已预约过该课程");
                    } else {
                        Log.e("TriadReceiver", "sub:" + mVideoList.get(position).isSubscribe());
                        // Only onResult changes the card, whatever code it carries; onFail leaves
                        // the card as it was.
                        ZhiboLiveHelper.subscribeLiving(mVideoList.get(position), new ZhiboLiveHelper.SubscribeCallback() {

                            @Override
                            public void onResult(int code) {
                                Log.e("TriadReceiver", "onResult num:" + code);
                                // The UI changes are posted through a Handler bound to the looper
                                // of the thread that runs onResult.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Paints through the adapter's holder field, which is the
                                        // card bound most recently.
                                        LivingAdapter.this.holder.living_aim_layout.setBackgroundResource(R.drawable.ssx_course_has_subscribe);
                                        LivingAdapter.this.holder.count.setText(mVideoList.get(position).getSubscribeNum() + 1 + "人预约");
                                        // Stores true under a key built from user, sku and class
                                        // ids; for example, user 42, sku 7 and class 99 give
                                        // userId&42skuId&7classId&99.
                                        SettingsStore.getInstance().put("userId&" + LoginUserInfoHelper.getInstance().getUserId() + "skuId&" + MemberInfoFacade.getSkuId(AppContextHolder2.getContext()) + "classId&" + mVideoList.get(position).getId(), true);
                                        mSubscribeSucceed.subscribeSucceedClickCallback();
                                    }
                                });

                            }

                            @Override
                            public void onFail() {
                            }
                        });
                    }
                } else if (mVideoList.get(position).getStates() == 1) {
                    // The analytics event id is the sku group id with "zhibo" appended.
                    MobclickAgent.onEvent(mContext, MemberInfoFacade.getSkuGroupId(mContext) + "zhibo");
                    AppUtils.jumpToliving(mContext, AppUtils.conver2Bundle(mVideoList.get(position), mContext));
                } else if (mVideoList.get(position).getStates() == 2) {
                    HomeAppUtils.jump2Reply(mContext, mVideoList.get(position));
                }
            }

        });

        // A tap on the card body never subscribes: states 0 and 2 open the list, and only state 1
        // enters the live room.
        this.holder.layout.setOnClickListener(view -> {
            if (mCouse != null) {
                jumpZhiBoListActivity();
                return;
            }
            if (mVideoList.size() <= position) {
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
     * Always one row, with or without entries; without entries the card keeps the placeholder
     * settings or the layout's defaults.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    private void jumpZhiBoListActivity() {
        HomeAppUtils.startZhiBoListActivity(mContext);
    }

    /**
     * Replaces the entries without notifying the adapter, so the new data appears only after the
     * caller triggers a rebind.
     */
    public void setData(List<LiveBean> list) {
        mVideoList.clear();
        mVideoList.addAll(list);
    }

    /**
     * Notifying makes the card rebind with an empty list, so the entry-specific block is skipped.
     */
    public void clearData() {
        mVideoList.clear();
        notifyDataSetChanged();
    }

    public void setSubscribeSucceed(SubscribeSucceedListener subscribeSucceed) {
        mSubscribeSucceed = subscribeSucceed;
    }

    public interface SubscribeSucceedListener {
        void subscribeSucceedClickCallback();
    }

    public List<LiveBean> getmVideoList() {
        return mVideoList;
    }

    /**
     * Applies the same subscribed repaint, stored flag and listener call as a successful
     * subscription, using the last bound holder and entry. It does nothing until a bind with
     * entries has run.
     */
    public void upDateLiving() {
        if (holder != null && item != null) {
            holder.living_aim_layout.setBackgroundResource(R.drawable.ssx_course_has_subscribe);
            holder.count.setText(item.getSubscribeNum() + 1 + "人预约");
            SettingsStore.getInstance().put("userId&" + LoginUserInfoHelper.getInstance().getUserId() + "skuId&" + MemberInfoFacade.getSkuId(AppContextHolder2.getContext()) + "classId&" + item.getId(), true);
            mSubscribeSucceed.subscribeSucceedClickCallback();
        }
    }
}
