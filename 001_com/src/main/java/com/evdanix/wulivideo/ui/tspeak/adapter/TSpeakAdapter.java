/*
 * Binds a list of short-video entries to scrolling item views, where each bind fills in counts and
 * text, builds a nested comment list, sizes the video box from the entry's dimensions and installs
 * tap handlers. Each holder is registered with the playback controller when it is created, and the
 * controller then drives the video through the holder's play, pause, stop and reset methods. Taps
 * that need work outside the list go to an ItemClickListener. Like and collect taps change the
 * icon and the list entry at once, without waiting for a result. The sort switch lives in the host
 * activity's layout, and several handlers call the listener without a null check, so it must be
 * set before the user can tap.
 */
package com.evdanix.wulivideo.ui.tspeak.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import unnamed.OnViewClickListener2;
import unnamed.ActivityNavigator;
import unnamed.ToastUtils;
import com.evdanix.tool_core.helper.ViewClicks;
import unnamed.CommonUtils2;
import com.evdanix.tool_core.waplogin.NormalWebViewActivity;
import com.evdanix.wulivideo.core.utils.AnimationHelper;
import com.evdanix.wulivideo.core.utils.CommentCache;
import com.evdanix.wulivideo.core.utils.CommentLikeManager;
import com.evdanix.wulivideo.core.utils.VideoWatchRecord;
import com.evdanix.wulivideo.core.view.ShortVideoView;
import com.evdanix.wulivideo.dialog.TwoBtTitleDialog;
import com.evdanix.wulivideo.entity.TSpeakEntity;
import com.evdanix.wulivideo.entity.TSpeakRemarkEntity;
import com.evdanix.wulivideo.helper.UserHelper;
import com.evdanix.wulivideo.helper.VideoControlHelper;
import com.evdanix.wulivideo.helper.goods.GoodsDetailHelper;

import duia.duiaapp.wulivideo.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pay.freelogin.WapJumpUtils;

import unnamed.ShareLoadingView;
import unnamed.StatisticsHelper;

/**
 * function:短视频列表适配器
 */
public class TSpeakAdapter extends RecyclerView.Adapter<TSpeakAdapter.ViewHolder> {

    private final static String TAG = TSpeakAdapter.class.getSimpleName();
    /**
     * Backing list for all rows: setData replaces it in place, addData appends to it, the sort
     * switch reorders it, and tap handlers write praise and collect changes into its entries.
     */
    private List<TSpeakEntity> data;
    private Activity context;
    /**
     * When true, the share and praise counts shown and changed come from the base fields instead
     * of the real number fields; it is decided once, in the constructor.
     */
    private boolean useRandomNum = false;
    /**
     * 当前数据类型，为1时显示排序切换按钮
     */
    int dataType;
    /**
     * Used only to show the confirmation dialog for commodity type 2.
     */
    FragmentManager fragmentManager;
    /**
     * Gets each new holder in onCreateViewHolder and is asked to play a holder when its start
     * control is tapped.
     */
    private VideoControlHelper playController;
    StatisticsHelper statisticsCallback;
    public ItemClickListener itemClickListener;
    //    排序方式  0：最新发表  1：最热点赞
    int sortMode = 0;
    /**
     * Looked up in the host activity's view tree, not in an item; when it is absent the field
     * stays null and setDataType only records the type.
     */
    ImageView sortSwitch;

    public TSpeakAdapter(Activity context, VideoControlHelper playController, StatisticsHelper statisticsCallback, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.playController = playController;
        this.statisticsCallback = statisticsCallback;
        data = new ArrayList<>();
        // Only the exact string "true" turns the flag on; any other value, null included, leaves
        // it off.
        if ("true".equals(OnlineConfigAgent.getInstance().getConfigParams(context, "use_random_num"))) {
            useRandomNum = true;
        } else {
            useRandomNum = false;
        }

        // Any exception during the lookup is swallowed, which leaves sortSwitch null.
        try {
            sortSwitch = context.findViewById(R.id.iv_switch);
        } catch (Exception e) {

        }
    }

    /**
     * Null input is ignored and the current rows stay; the comment cache is cleared only when new
     * data actually arrives.
     */
    public void setData(List<TSpeakEntity> data) {
        if (data == null) {
            return;
        }
        CommentCache.getInstance().clearMyComments();
        // Removal is reported only when rows existed, then the full new range is reported as
        // inserted; replacing 5 rows with 3 gives notifyDataSetChanged and then
        // notifyItemRangeInserted(0, 3).
        int sizeOld = this.data.size();
        this.data.clear();
        if (sizeOld > 0) {
            notifyDataSetChanged();
        }
        this.data.addAll(data);

        if (this.data.size() > 0) {
            notifyItemRangeInserted(0, this.data.size());
        }
    }

    /**
     * Appends only entries whose id is not already in the list; the id map is built from the old
     * rows only, so two entries in the incoming list with the same new id are both added, e.g. old
     * A,B plus B,C,C gives A,B,C,C.
     */
    public void addData(List<TSpeakEntity> list) {
        if (!CommonUtils2.checkList(list)) {
            return;
        }
        int sizeOld = data.size();
        boolean dataChanged = false;
        Map<String, TSpeakEntity> maps = new HashMap<>();
        for (TSpeakEntity entity : data) {
            maps.put(entity.getId(), entity);
        }
        for (TSpeakEntity entity : list) {
            if (!maps.containsKey(entity.getId())) {
                data.add(entity);
                dataChanged = true;
            }
        }
        int sizeNew = data.size();
        if (dataChanged) {
            // The inserted range starts at the old size and covers the added count, e.g. 4 old
            // rows plus 2 new gives notifyItemRangeInserted(4, 2); the ternaries only keep both
            // values from going below zero.
            notifyItemRangeInserted(sizeOld <= 0 ? 0 : sizeOld, sizeNew - sizeOld > 0 ? sizeNew - sizeOld : 0);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tp_item_tp_list, viewGroup, false));
        // Registration happens once per created holder; a recycled holder stays registered and is
        // only rebound.
        playController.addControl(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Log.e(TAG, "onBindViewHolder");
        // Reads the row at the holder's current adapter position rather than the position
        // argument.
        final TSpeakEntity entity = data.get(holder.getAdapterPosition());
        // When logged out, the praise state comes from the locally stored likes for this video id
        // and replaces the entry's own value; when logged in the entry's value is kept.
        if (!UserHelper.getInstance().isLogin()) {
            if (CommentLikeManager.getInstance().containShortVideoLike(context, entity.getId())) {
                entity.setPraiseStatus(1);
            } else {
                entity.setPraiseStatus(0);
            }
        }

        holder.videoView.setVideoId(entity.getId());
        holder.videoView.setFirstPicUrl(entity.getLineTwoImage());
        holder.rootView.setTag(R.string.tspeak_tag_key, holder);
        if (useRandomNum) {
            holder.shareText.setText(String.valueOf(entity.getShareBase()));
            holder.goodText.setText(String.valueOf(entity.getPraiseBase()));
        } else {
            holder.shareText.setText(String.valueOf(entity.getShareNum()));
            holder.goodText.setText(String.valueOf(entity.getPraiseNum()));
        }
        holder.commentText.setText(String.valueOf(entity.getReplyNum()));

        holder.contentText.setText(entity.getContent());
        holder.videoTagText.setText(entity.getVideoTag());
        holder.videoTagText.getPaint().setFakeBoldText(true);
        // The top tag shows only for pinned entries, and only while dataType is 0.
        holder.topTagText.setVisibility(entity.isTop() && dataType == 0 ? View.VISIBLE : View.GONE);
        holder.commentList.setVisibility(View.VISIBLE);

        // A fresh layout manager and comment adapter are made on every bind, so the listeners
        // below capture this bind's entry and adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.commentList.setLayoutManager(linearLayoutManager);

        // The flag passed is true only when replyShareState equals 1.
        final NTspeakHomeCommentAdapter commentAdapter = new NTspeakHomeCommentAdapter(context, entity.getReplyShareState() == 1);
        holder.commentList.setAdapter(commentAdapter);
        commentAdapter.setOnCommentLikeClickListener(new NTspeakHomeCommentAdapter.OnCommentLikeClickListener() {
            @Override
            public void onCommentLikeClick(int adapterPosition, TSpeakRemarkEntity.CommentsBean commentsBean, final int commentAdapterPos) {
                if (itemClickListener != null) {
                    itemClickListener.onItemCommentLikeClick(adapterPosition, commentsBean, commentAdapterPos);
                }
            }
        });

        commentAdapter.setOnHomeCommentItemClickListener(new NTspeakHomeCommentAdapter.OnHomeCommentItemClickListener() {
            @Override
            public void onHomeCommentItemClick(TSpeakRemarkEntity.CommentsBean commentsBean, final int commentAdapterPos) {
                if (itemClickListener != null) {
                    // The row position is read at tap time, so it reflects any shifts since the
                    // bind.
                    itemClickListener.itemCommentClick(entity, commentsBean, holder.getAdapterPosition(), holder.commentList, commentAdapter, commentAdapterPos);
                }
            }
        });
        commentAdapter.setOnFooterViewClickListener(new NTspeakHomeCommentAdapter.OnFooterViewClickListener() {
            @Override
            public void onFooterViewClick(TSpeakRemarkEntity.CommentsBean commentsBean, final int commentAdapterPos) {
                if (itemClickListener != null) {
                    // Passing true marks a footer tap; the comment-count tap below passes false
                    // for the same callback.
                    itemClickListener.onCommentIcomClick(entity, holder.getAdapterPosition(), commentAdapter, true);
                }
            }
        });


        holder.videoView.setMnVideoLookCallback(new ShortVideoView.VideoLookListener() {
            @Override
            public void onVideoLookCallback() {
            }
        });

        // Visibility is changed only while UserHelper.needToGoods is set; otherwise the trade area
        // keeps whatever visibility it already had.
        if (UserHelper.needToGoods) {
            holder.tradeLayout.setVisibility(entity.getCommodityPurchase() > 0 ? View.VISIBLE : View.GONE);
        }
        // Commodity types 1 and 2 show title, any other type shows title2.
        if (entity.getCommodityPurchase() == 1 || entity.getCommodityPurchase() == 2) {
            holder.tbTitleText.setText(entity.getTitle());
        } else {
            holder.tbTitleText.setText(entity.getTitle2());
        }
        // After a network check and the click statistic, the action depends on commodityPurchase:
        // 1 opens a goods page, 2 asks for confirmation then opens the link, 3 to 5 open targets
        // keyed by genericParameter, 6 opens it as a web page; any other value does nothing more.
        holder.tradeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetWorkUtils.hasNetWorkConection(context)) {
                    Toast.makeText(context, "网络连接异常，请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                statisticsCallback.commodityClickRecord(entity.getId());
                if (entity.getCommodityPurchase() == 1) {
                    WapJumpUtils.jumpToGoodsDetail(context, entity.getCommodityId() + "", "");
                } else if (entity.getCommodityPurchase() == 2) {
                    TwoBtTitleDialog.getInstance(true, true, 17)
                            .setTitleTv("即将打开淘宝")
                            .setTitleTvLine(1)
                            .setActionLeftTv("取消")
                            .setActionRightTv("确定")
                            .setOnRightClickListener(new OnViewClickListener2() {
                                @Override
                                public void onClick(View view) {
                                    // An empty link shows a toast instead of opening anything.
                                    if (!TextUtils.isEmpty(entity.getLink())) {
                                        GoodsDetailHelper.openGoodsDetail(context, entity.getLink());
                                    } else {
                                        ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
                                    }
                                }
                            })
                            .show(fragmentManager, "");
                } else if (entity.getCommodityPurchase() == 3) {
                    // genericParameter must parse as a long for the sku id; if it fails, the
                    // exception is dropped and nothing opens.
                    try {
                        Intent intent = ActivityNavigator.getSchemeIntent(61559, null);
                        intent.putExtra("skuId", Long.parseLong(entity.getGenericParameter()));
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }
                } else if (entity.getCommodityPurchase() == 4) {
                    Intent intent = ActivityNavigator.getSchemeIntent(61553, null);
                    // Unlike type 3, the course id is passed on as the raw string without parsing.
                    intent.putExtra("open_course_id", entity.getGenericParameter());
                    context.startActivity(intent);
                } else if (entity.getCommodityPurchase() == 5) {
                    try {
                        // The handler class and method are found by name at run time and invoked
                        // on a new instance with a null loading view; any lookup, parse or invoke
                        // failure is logged and printed, not thrown.
                        Class<?> clazz = Class.forName("unnamed.PosterClickHandler");
                        Method method = clazz.getDeclaredMethod("handleOpenCourseLiving", long.class, ShareLoadingView.class);
                        Constructor<?> constructor = clazz.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        method.invoke(constructor.newInstance(), Long.parseLong(entity.getGenericParameter()), null);
                    } catch (Exception e) {
                        Log.e("SSXPosterManager", "(handleOpenCourseLiving:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><><><><><><");
                        e.printStackTrace();
                    }
                } else if (entity.getCommodityPurchase() == 6) {
                    Intent intent = new Intent(context, NormalWebViewActivity.class);
                    intent.putExtra("url", entity.getGenericParameter());
                    intent.putExtra("goMain", false);
                    // NEW_TASK lets the context start the page as a new task, and CLEAR_TOP brings
                    // back an existing copy of the activity, dropping those above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        });

        // The comment list is the cached comments for this video followed by the top comment,
        // unless the cache already holds it; cache X,Y with top Y gives X,Y, and with top Z gives
        // X,Y,Z.
        ArrayList<TSpeakRemarkEntity.CommentsBean> localComments = new ArrayList<>();
        if (CommentCache.getInstance().getMyComments(entity.getId()) != null) {
            localComments.addAll(CommentCache.getInstance().getMyComments(entity.getId()));
            if (!chargeLocalComment(entity)) {
                if (entity.getTopComment() != null) {
                    localComments.add(entity.getTopComment());
                }
            }
        } else {
            if (entity.getTopComment() != null) {
                localComments.add(entity.getTopComment());
            }
        }

        // With no comments at all, both the list and its surrounding layout are hidden.
        if (localComments.size() > 0) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.commentList.setVisibility(View.VISIBLE);
            commentAdapter.setNewData(localComments);
        } else {
            holder.commentList.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.GONE);
        }

        // Videos already recorded as watched get the footer at bind time; this also reveals a list
        // that was just hidden because it had no comments.
        if (VideoWatchRecord.getInstance().whetherIncludeVideo(entity.getId())) {
            homeCommentAdapterAddFooter(commentAdapter, holder);
        }
        // Status 0 shows the unliked icon; any other value shows the liked icon.
        if (entity.getPraiseStatus() == 0) {
            holder.goodIcon.setImageResource(R.drawable.tp_fx_dc_w3x);
        } else {
            holder.goodIcon.setImageResource(R.drawable.tp_fx_dc3x);
        }

        // The selected collect icon shows only when logged in and collectStatus is non-zero.
        if (UserHelper.getInstance().isLogin()) {
            if (entity.getCollectStatus() == 0) {
                holder.studyText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.tp_ic_fx_scl_normal3x), null, null, null);
            } else {
                holder.studyText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.tp_ic_fx_scl_select3x), null, null, null);
            }
        } else {
            holder.studyText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.tp_ic_fx_scl_normal3x), null, null, null);
        }


        // Dimensions are taken from the first pair when its width is positive, else from the
        // second pair when its width is positive, else a 16:9 default.
        float width = 0;
        float height = 0;
        if (entity.getCcVideoWidth() > 0) {
            width = entity.getCcVideoWidth();
            height = entity.getCcVideoHeight();
        } else if (entity.getNeteaseVideoWidth() > 0) {
            width = entity.getNeteaseVideoWidth();
            height = entity.getNeteaseVideoHeight();
        } else {
            width = 16;
            height = 9;
        }
        // Portrait video gets a fixed 247dp width and a proportional height; for 720x1280 and a
        // 741px width this gives 741 / 720 * 1280 = 1317px.
        if (height > width) {
            // 1：竖屏视频
            holder.videoView.setOrientation(1, width, height);
            ViewGroup.LayoutParams params = holder.videoContainer.getLayoutParams();
            params.width = ScreenUtil.dip2px(context, 247);
            params.height = (int) (params.width / width * height);
            holder.videoContainer.setLayoutParams(params);
        } else {
            // 0：横屏视频
            holder.videoView.setOrientation(0, width, height);
            ViewGroup.LayoutParams params = holder.videoContainer.getLayoutParams();
            // Landscape video spans the screen width minus 15dp on each side; a 1000px width at
            // 16:9 gives 562px, since the cast truncates 562.5.
            params.width = AnimationHelper.getWidth(context) - ScreenUtil.dip2px(context, 15) * 2;
            params.height = (int) (params.width * height / width);
            holder.videoContainer.setLayoutParams(params);
        }
        ViewClicks.clicks(holder.commentText, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onCommentIcomClick(entity, holder.getAdapterPosition(), commentAdapter, false);
                }
            }
        });
        // Logged in, the icon and the row's collectStatus flip at once and the new state goes to
        // the listener; logged out, the listener always gets 0 and nothing local changes.
        ViewClicks.clicks(holder.studyText, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                if (!NetWorkUtils.hasNetWorkConection(context)) {
                    Toast.makeText(context, "网络连接异常，请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (UserHelper.getInstance().isLogin()) {
                    if (entity.getCollectStatus() == 0) {
                        holder.studyText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.tp_ic_fx_scl_select3x), null, null, null);
                        itemClickListener.onStudyClick(entity, 1);
                        data.get(holder.getAdapterPosition()).setCollectStatus(1);
                    } else {
                        holder.studyText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.tp_ic_fx_scl_normal3x), null, null, null);
                        itemClickListener.onStudyClick(entity, 0);
                        data.get(holder.getAdapterPosition()).setCollectStatus(0);
                    }
                } else {
                    itemClickListener.onStudyClick(entity, 0);
                }

            }
        });

        ViewClicks.clicks(holder.shareText, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onShareClick(entity, holder.getAdapterPosition());
                }
            }
        });
        // Liking raises the shown count by one and unliking lowers it by one, using the base or
        // real field as useRandomNum picks; with praiseNum 10 a like shows and stores 11, and a
        // later unlike goes back to 10.
        ViewClicks.clicks(holder.goodLayout, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                if (!NetWorkUtils.hasNetWorkConection(context)) {
                    Toast.makeText(context, "网络连接异常，请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                //点赞不论成功失败，均需要此动画
                AnimationHelper.startZoomInAnimation(holder.goodIcon);
                if (entity.getPraiseStatus() == 0) {
                    holder.goodIcon.setImageResource(R.drawable.tp_fx_dc3x);
                    itemClickListener.onLike(entity, 1);
                    if (useRandomNum) {
                        holder.goodText.setText(String.valueOf(entity.getPraiseBase() + 1));
                        data.get(holder.getAdapterPosition()).setPraiseBase(entity.getPraiseBase() + 1);
                    } else {
                        holder.goodText.setText(String.valueOf(entity.getPraiseNum() + 1));
                        data.get(holder.getAdapterPosition()).setPraiseNum(entity.getPraiseNum() + 1);
                    }
                    data.get(holder.getAdapterPosition()).setPraiseStatus(1);
                } else {
                    holder.goodIcon.setImageResource(R.drawable.tp_fx_dc_w3x);
                    itemClickListener.onLike(entity, 0);
                    data.get(holder.getAdapterPosition()).setPraiseStatus(0);
                    if (useRandomNum) {
                        holder.goodText.setText(String.valueOf(entity.getPraiseBase() - 1));
                        data.get(holder.getAdapterPosition()).setPraiseBase(entity.getPraiseBase() - 1);
                    } else {
                        holder.goodText.setText(String.valueOf(entity.getPraiseNum() - 1));
                        data.get(holder.getAdapterPosition()).setPraiseNum(entity.getPraiseNum() - 1);
                    }
                }
                // The zoom-in starts before the icon swap and the zoom-out after it, so the new
                // icon appears during the animation.
                AnimationHelper.startZoomOutAnimation(holder.goodIcon);
            }
        });

        // A new listener is installed on every bind, replacing the one from the entry this view
        // showed before.
        ShortVideoView.ShortVideoListener shortVideoListener = new ShortVideoView.ShortVideoListener() {
            @Override
            public void onClickStart() {
                playController.play(holder);
            }

            @Override
            public void onClickPause() {
                Log.e("Adapter", "(onClickPause:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") onClickPause");
            }

            @Override
            public void onSingleClick() {
                if (itemClickListener != null) {
                    // The video view is taken out of its container before both are handed to the
                    // listener, so the listener gets a view without a parent.
                    holder.videoContainer.removeView(holder.videoView);
                    itemClickListener.onShortVideoViewSingleClick(holder, entity.getId(), holder.videoView, holder.videoContainer);
                }
            }

            @Override
            public void onDoubleClick() {
                if (!NetWorkUtils.hasNetWorkConection(context)) {
                    Toast.makeText(context, "网络连接异常，请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (entity.getPraiseStatus() != 1) {
                    itemClickListener.onLike(entity, 1);
                    data.get(holder.getAdapterPosition()).setPraiseStatus(1);
                    AnimationHelper.startZoomInAnimation(holder.goodIcon);
                    holder.goodIcon.setImageResource(R.drawable.tp_fx_dc3x);
                    AnimationHelper.startZoomOutAnimation(holder.goodIcon);
                    if (useRandomNum) {
                        holder.goodText.setText(String.valueOf(entity.getPraiseBase() + 1));
                        data.get(holder.getAdapterPosition()).setPraiseBase(entity.getPraiseBase() + 1);
                    } else {
                        holder.goodText.setText(String.valueOf(entity.getPraiseNum() + 1));
                        data.get(holder.getAdapterPosition()).setPraiseNum(entity.getPraiseNum() + 1);
                    }
                }
            }

            @Override
            public void onVideoPlayEnd() {
                Log.e("Adapter", "(onVideoPlayEnd:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") onVideoPlayEnd");
                VideoWatchRecord.getInstance().addVideo(entity.getId());
                homeCommentAdapterAddFooter(commentAdapter, holder);
                //统计
                if (statisticsCallback != null) {
                    statisticsCallback.doTongjiVideoLook(entity.getId(), 100);
                }
            }
        };
        holder.videoView.setShortVideoListener(shortVideoListener);
    }

    /**
     * @param mode 0 最新上传   1  最热点赞
     */
    private void notyDataByZxZr(int mode) {
        if (mode == 0) {
            Collections.sort(data, new Comparator<TSpeakEntity>() {
                @Override
                public int compare(TSpeakEntity tSpeakEntity, TSpeakEntity t1) {
                    return Long.compare(t1.getSortDate(), tSpeakEntity.getSortDate());
                }
            });
        } else {
            Collections.sort(data, new Comparator<TSpeakEntity>() {
                @Override
                public int compare(TSpeakEntity tSpeakEntity, TSpeakEntity t1) {
                    return Long.compare(t1.getPraiseBase(), tSpeakEntity.getPraiseBase());
                }
            });

        }
        notifyDataSetChanged();
    }


    /**
     * function:在评论列表尾部添加footer，并确保评论区可见
     *
     * @param adapter
     * @param holder
     */
    private void homeCommentAdapterAddFooter(NTspeakHomeCommentAdapter adapter, ViewHolder holder) {
        // Adding the footer also shows the list and its layout if no comments had hidden them.
        adapter.addFooter();
        if (holder.commentList.getVisibility() == View.GONE) {
            holder.commentList.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when the top comment's id equals the id of one of the cached comments; the
     * caller invokes it only when the cache has a list for this id.
     */
    private boolean chargeLocalComment(TSpeakEntity entity) {
        ArrayList<TSpeakRemarkEntity.CommentsBean> localComments = CommentCache.getInstance().getMyComments(entity.getId());
        if (entity.getTopComment() != null) {
            for (int i = 0; i < localComments.size(); i++) {
                if (localComments.get(i).getId().equals(entity.getTopComment().getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hands out the live backing list, so changes made through it reach the rows only after the
     * caller sends its own notification.
     */
    public List<TSpeakEntity> getData() {
        return data;
    }


    /**
     * 更新 shareNumber
     *
     * @param id 视频id
     */
    public void notifyShareNum(String id, int position) {
        if (!CommonUtils2.checkList(data)) {
            return;
        }
        if (!CommonUtils2.checkString(id)) {
            return;
        }
        for (TSpeakEntity entity : data) {
            if (id.equals(entity.getId())) {
                entity.setShareNum(entity.getShareNum() + 1);
                entity.setShareBase(entity.getShareBase() + 1);
                break;
            }
        }
    }


    public void sortData() {
        Collections.sort(data, new Comparator<TSpeakEntity>() {
            @Override
            public int compare(TSpeakEntity tSpeakEntity, TSpeakEntity t1) {
                return 0;
            }
        });
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * The type is stored for the top-tag check on later binds; when the switch exists, type 1
     * shows it, sorts newest first and installs the toggle, and any other type hides it.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
        if (sortSwitch != null) {
            if (dataType == 1) {
                sortSwitch.setVisibility(View.VISIBLE);
                //加载数据时默认按照最新上传
                notyDataByZxZr(0);
                sortSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap flips between newest (0) and most liked (1), swaps the switch
                        // icon, and re-sorts with the new mode.
                        if (sortMode == 0) {
                            sortMode = 1;
                            sortSwitch.setImageResource(R.drawable.tp_icon_zr);
                            notyDataByZxZr(sortMode);
                        } else {
                            sortMode = 0;
                            sortSwitch.setImageResource(R.drawable.tp_icon_zx);
                            notyDataByZxZr(sortMode);
                        }
                    }
                });
            } else {
                sortSwitch.setVisibility(View.GONE);
            }

        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callbacks for taps that need work outside the list; positions passed are read from the
     * holder at tap time.
     */
    public interface ItemClickListener {
        void onShortVideoViewSingleClick(ViewHolder viewHolder, String videoId, ShortVideoView shortVideoView, RelativeLayout videoViewContent);

        void onShareClick(TSpeakEntity entity, int position);

        void onCommentIcomClick(TSpeakEntity entity, int position, NTspeakHomeCommentAdapter commentAdapter, boolean b);

        void itemCommentClick(TSpeakEntity entity, TSpeakRemarkEntity.CommentsBean commentsBean, int position, RecyclerView commentRecyclerView, NTspeakHomeCommentAdapter commentAdapter, int commentAdapterPos);

        void onItemCommentLikeClick(int adapterPosition, TSpeakRemarkEntity.CommentsBean commentsBean, int commentAdapterPos);

        /**
         * likeStatus is 1 for a like and 0 for an unlike; the row's status and count are already
         * updated when this is called.
         */
        void onLike(TSpeakEntity entity, int likeStatus);

        //收藏
        void onStudyClick(TSpeakEntity entity, int collectStatus);

    }


    /**
     * Caches the item's views and lets the playback controller drive the item's video through the
     * PlayableHolder methods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements VideoControlHelper.PlayableHolder {
        private String tagName = ViewHolder.class.getSimpleName();
        ShortVideoView videoView;
        public View rootView;
        //学习
        TextView studyText;
        //分享
        public TextView shareText;
        //评论
        public TextView commentText;
        AppCompatTextView tbTitleText;
        //点赞文字
        TextView goodText;
        LinearLayout goodLayout;
        TextView videoTagText;
        TextView topTagText;
        TextView contentText;
        public RecyclerView commentList;
        public LinearLayout tradeLayout;
        RelativeLayout videoContainer;
        //点赞icon
        ImageView goodIcon;
        public LinearLayout contentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            videoView = (ShortVideoView) itemView.findViewById(R.id.tp_short_video);
            studyText = (TextView) itemView.findViewById(R.id.tp_tv_study);
            shareText = itemView.findViewById(R.id.tp_tv_share);
            commentText = itemView.findViewById(R.id.tp_tv_comment);
            tbTitleText = (AppCompatTextView) itemView.findViewById(R.id.tp_item_tb_tv);
            goodText = itemView.findViewById(R.id.tp_tv_good);
            goodLayout = (LinearLayout) itemView.findViewById(R.id.tp_ll_good);
            videoTagText = itemView.findViewById(R.id.tp_tv_video_tag);
            topTagText = itemView.findViewById(R.id.tp_tv_top_tag);
            contentText = itemView.findViewById(R.id.tp_tv_content);
            commentList = itemView.findViewById(R.id.tp_rc_comment);
            tradeLayout = itemView.findViewById(R.id.tp_item_tb_trade);
            videoContainer = itemView.findViewById(R.id.tp_rl_video_view_content);
            goodIcon = itemView.findViewById(R.id.tp_iv_good);
            contentLayout = itemView.findViewById(R.id.tp_cl_layout);
        }

        @Override
        public void softPlay() {
            Log.e(tagName, "control softPlay");
            videoView.softVideoStart();
        }

        @Override
        public void play() {
            videoView.videoStart();
            Log.e(tagName, "play");

        }

        @Override
        public void pause() {
            Log.e(tagName, "control pause");
            videoView.pause();
        }

        /**
         * Stop reports watch statistics after stopping the video, while reset reports them before
         * resetting it; both skip the report when no statistics callback was given.
         */
        @Override
        public void stop() {
            Log.e(tagName, "control stop");
            videoView.stop();
            //统计
            if (statisticsCallback != null) {
                statisticsCallback.doTongjiVideoLook(videoView);
            }
        }

        @Override
        public void reset() {
            Log.e(tagName, "control reset");
            //统计
            if (statisticsCallback != null) {
                statisticsCallback.doTongjiVideoLook(videoView);
            }
            videoView.reset();
        }

        /**
         * Playing state comes straight from the video view.
         */
        @Override
        public boolean isPlaying() {
            return videoView.videoPlayState();
        }

        @Override
        public View getPlayerView() {
            return videoView;
        }
    }
}
