/*
 * Lists the comments on a video, each row showing an avatar, name, level icon, text, time, like
 * count and an optional share button, with an optional loading footer after them. Rows below
 * comments.size() are comments (view type 0) and the row at comments.size() is the footer (type
 * 1), counted only while loadedMoreFooter is set. The footer's look follows the RefreshState
 * passed to setState and takes effect at its next bind. User actions go outward: likes, deleting
 * one's own comment and replying go to the RemarkActionListener, and share taps post a
 * RemarkShareEvent on the default EventBus.
 */
package com.evdanix.wulivideo.ui.tspeak.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import unnamed.MemberInfoFacade;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import com.evdanix.tool_core.helper.ViewClicks;
import unnamed.PicUrlHelper2;
import com.evdanix.wulivideo.core.utils.CommentLikeManager;
import com.evdanix.wulivideo.core.utils.TimeFormatUtils;
import com.evdanix.wulivideo.core.view.ReplyAvatarSpan;
import com.evdanix.wulivideo.entity.TSpeakRemarkEntity;
import com.evdanix.wulivideo.helper.UserHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.DraweeView;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import duia.duiaapp.wulivideo.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.RemarkShareEvent;

public class TSpeakRemarkAdapter extends RecyclerView.Adapter {

    /**
     * Controls whether getItemCount counts the footer row; change it through setLoadedMoreFooter
     * so RecyclerView is notified.
     */
    private boolean loadedMoreFooter = false;
    private Context context;
    private List<TSpeakRemarkEntity.CommentsBean> comments;
    /**
     * Read only when the footer is bound, and setState sends no notify, so the footer row must be
     * refreshed separately, for example by calling setLoadedMoreFooter with the unchanged value,
     * which runs notifyItemChanged.
     */
    private RefreshState state = RefreshState.Loading;
    private RemarkActionListener listener;
    /**
     * Sets the visibility of each row's share button, applied only at bind time.
     */
    private boolean replyShareVisible = false;

    public TSpeakRemarkAdapter(Context context, List<TSpeakRemarkEntity.CommentsBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setState(RefreshState state) {
        this.state = state;
    }

    public boolean isShowReplyShare() {
        return replyShareVisible;
    }

    public void setShowReplyShare(boolean replyShareVisible) {
        this.replyShareVisible = replyShareVisible;
    }

    public void setLoadedMoreFooter(boolean loadedMoreFooter) {
        boolean footerShown = this.loadedMoreFooter;
        this.loadedMoreFooter = loadedMoreFooter;
        // The footer sits at index comments.size(): that row is inserted or removed when the
        // footer comes or goes, else only rebound.
        if (footerShown == loadedMoreFooter) {
            notifyItemChanged(comments.size());
        } else if (loadedMoreFooter) {
            notifyItemInserted(comments.size());
        } else {
            notifyItemRemoved(comments.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.tp_item_tspeack_remark, parent, false);
                return new RemarkViewHolder(view);
            case 1:
                ClassicsFooter footer = new ClassicsFooter(context);
                // The footer height is 30dp scaled by screen density, for example 90 px at density
                // 3.
                float density = context.getResources().getDisplayMetrics().density;
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (density * 30));
                footer.setLayoutParams(lp);
                // Puts a new footer in the Loading look with its animation running before any
                // state is bound.
                footer.onStateChanged(null, RefreshState.Loading, RefreshState.Loading);
                footer.setTextSizeTitle(12);
                footer.onStartAnimator(null, 0, 0);
                return new FooterViewHolder(footer);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the holder's adapter position rather than the position argument; the like handler
        // below captures this value and passes it to onRemarkLike.
        int pos = viewHolder.getAdapterPosition();
        int type = getItemViewType(pos);
        switch (type) {
            case 0:
                final TSpeakRemarkEntity.CommentsBean comment = comments.get(pos);
                RemarkViewHolder holder = (RemarkViewHolder) viewHolder;
                if (replyShareVisible) {
                    holder.shareLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.shareLayout.setVisibility(View.GONE);
                }
                AbstractDraweeController roundAvatarController = Fresco.newDraweeControllerBuilder()
                        .setUri(PicUrlHelper2.getPicUrl(comment.getReplyUserPicUrl()))
                        .setTapToRetryEnabled(true)
                        .setOldController(holder.avatarView.getController())
                        .build();
                holder.avatarView.setController(roundAvatarController);
                // For reply type 1 the text is built as prefix, the replied user's name, the
                // 15-character marker, then the content.
                if (comment.getReplyType() == 1) {
                    // the marker text is covered by a span showing the replied user's level icon
                    String testSpan = "回复·" + comment.getBeReplyUserName() + " <$%^&*(|)*&^%$> :" + comment.getReplyContent();
                    SpannableStringBuilder builder = new SpannableStringBuilder(testSpan);
                    builder.setSpan(new ReplyAvatarSpan(context, PicUrlHelper2.getPicUrl(comment.getBeReplylevelIcon()), holder.contentView), testSpan.indexOf("<$%^&*(|)*&^%$>"), testSpan.indexOf("<$%^&*(|)*&^%$>") + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Grey runs from index 0 up to the name length plus 4, covering the
                    // three-character prefix, the name and the space after it; a 5-character name
                    // colours indices 0 to 8.
                    builder.setSpan(new ForegroundColorSpan(Color.rgb(0x66, 0x66, 0x66)), 0, comment.getBeReplyUserName().length()+4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.contentView.setText(builder);
                } else {
                    holder.contentView.setText(comment.getReplyContent());
                }
                // Logged-out users have no server-side like state, so the flag is overwritten from
                // the local CommentLikeManager store, keyed by the comment id as a string.
                if (!UserHelper.getInstance().isLogin()) {
                    if (CommentLikeManager.getInstance().containShortVideoCommentLike(context, comment.getId() + "")) {
                        comment.setPraiseStatus(1);
                    } else {
                        comment.setPraiseStatus(0);
                    }
                }
                // Any status other than 0 shows the liked icon.
                if (comment.getPraiseStatus() == 0) {
                    holder.likeIconView.setImageResource(R.drawable.tp_v467_remark_like_unhover);
                } else {
                    holder.likeIconView.setImageResource(R.drawable.tp_v467_remark_like_hovered);
                }
                if (comment.getTopState() == 1) {
                    holder.topIconView.setVisibility(View.VISIBLE);
                } else {
                    holder.topIconView.setVisibility(View.GONE);
                }
                holder.nameView.setText(comment.getReplyUserName());
                Glide.with(context)
                        .load(PicUrlHelper2.getPicUrl(comment.getReplylevelIcon()))
                        .error(R.drawable.tp_icon_vip_def)
                        .into(holder.vipLevelView);
                ViewGroup.LayoutParams lp = holder.likeLayout.getLayoutParams();
                int oldw = lp.width;
                // The like area widens from 61dp to 69dp above 999 likes; layout params are
                // reapplied only when the width changes, so a recycled holder with the same width
                // skips a layout request.
                if (comment.getPraiseNum() > 999) {
                    lp.width = ScreenUtil.dip2px(context, 69);
                } else {
                    lp.width = ScreenUtil.dip2px(context, 61);
                }
                if (oldw != lp.width) {
                    holder.likeLayout.setLayoutParams(lp);
                }
                // A count of zero or less shows a fixed label, 100000 and above shows 10W+, and
                // anything else shows the number; for example, 1500 shows 1500 in the 69dp area.
                if (comment.getPraiseNum() <= 0) {
                    holder.likeCountView.setText("\u70B9\u8d5e");
                } else if (comment.getPraiseNum() >= 100000) {
                    holder.likeCountView.setText("10W+");
                } else holder.likeCountView.setText(String.valueOf(comment.getPraiseNum()));
                ViewClicks.clicks(holder.likeLayout, new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        // The icon is disabled and then re-enabled within this same click call.
                        holder.likeIconView.setEnabled(false);
                        // When offline, a toast is shown and the animation replays with the
                        // current icon, leaving the status unchanged.
                        if (!NetWorkUtils.hasNetWorkConection(context)) {
                            ToastUtils.showShort("无网络连接");
                            int imageRes = comment.getPraiseStatus() == 0 ? R.drawable.tp_v467_remark_like_unhover : R.drawable.tp_v467_remark_like_hovered;
                            startZoomInAnimation(holder.likeIconView, imageRes);
                        } else {
                            // When online with no listener set, nothing changes. Otherwise the
                            // status flips locally and the icon animates to the new state before
                            // the listener is told; for example, status 0 becomes 1 with the
                            // hovered icon.
                            if (listener != null) {
                                int imageRes;
                                int nowStatus;
                                if (comment.getPraiseStatus() == 0) {
                                    imageRes = R.drawable.tp_v467_remark_like_hovered;
                                    nowStatus = 1;
                                } else {
                                    imageRes = R.drawable.tp_v467_remark_like_unhover;
                                    nowStatus = 0;
                                }
                                startZoomInAnimation(holder.likeIconView, imageRes);
                                comment.setPraiseStatus(nowStatus);
                                listener.onRemarkLike(comment.getId(), nowStatus, pos);
                            }
                        }
                        holder.likeIconView.setEnabled(true);
                    }
                });
                holder.timeView.setText(TimeFormatUtils.getDescriptionTimeFromTimestamp(comment.getReplyTime()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping one's own comment requests its deletion, and tapping any other
                        // comment requests a reply; replyUserId must be a decimal integer string,
                        // since Integer.valueOf throws otherwise.
                        if (UserHelper.getInstance().getUserId() == Integer.valueOf(comment.getReplyUserId())) {
                            if (listener != null) {
                                listener.onDeleteSelfRemark(comment.getId());
                            }
                        } else {
                            if (listener != null) {
                                listener.onRelyUser(comment.getId(), comment.getReplyUserId(), comment.getReplyUserName(), comment.getReplyUserStatus(),MemberInfoFacade.getMemberLevelIcon(context),comment.getReplylevelIcon());
                            }
                        }
                    }
                });
                ViewClicks.clicks(holder.shareLayout, new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        // The event carries the video id as a string and the comment id.
                        RemarkShareEvent event = new RemarkShareEvent(String.valueOf(comment.getVideoId()), comment.getId());
                        EventBus.getDefault().post(event);
                    }
                });
                break;
            case 1:
                FooterViewHolder footerHolder = (FooterViewHolder) viewHolder;
                // Each state maps to a from-to transition on the footer: LoadFinish hides the
                // spinner and sets no-more-data, PullUpToLoad hides the spinner, and Loading or
                // any unlisted state shows it.
                switch (state) {
                    case LoadFinish:
                        footerHolder.footer.findViewById(R.id.srl_classics_progress).setVisibility(View.GONE);
                        footerHolder.footer.onStateChanged(null, RefreshState.Loading, RefreshState.LoadFinish);
                        footerHolder.footer.setNoMoreData(true);
                        break;
                    case Loading:
                        footerHolder.footer.findViewById(R.id.srl_classics_progress).setVisibility(View.VISIBLE);
                        footerHolder.footer.onStateChanged(null, RefreshState.PullUpToLoad, RefreshState.Loading);
                        break;
                    case PullUpToLoad:
                        footerHolder.footer.findViewById(R.id.srl_classics_progress).setVisibility(View.GONE);
                        footerHolder.footer.onStateChanged(null, RefreshState.Loading, RefreshState.PullUpToLoad);
                        break;
                    default:
                        footerHolder.footer.findViewById(R.id.srl_classics_progress).setVisibility(View.VISIBLE);
                        footerHolder.footer.onStateChanged(null, RefreshState.ReleaseToLoad, RefreshState.Loading);
                        break;
                }
                break;
        }
    }

    /**
     * Shrinks the icon on both axes from 1.0 to 0.2 by way of 1.2 and 0.8, then grows it back
     * through 0.8 and 1.2 to 1.0, setting the new image between starting the two sets. No duration
     * is set, so each animator keeps its default.
     */
    private void startZoomInAnimation(ImageView zoomInImageView, int imageRes) {
        AnimatorSet set1 = new AnimatorSet();
        AnimatorSet set2 = new AnimatorSet();
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(zoomInImageView, "scaleX", 1.0f, 1.2f, 0.8f, 0.2f);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(zoomInImageView, "scaleY", 1.0f, 1.2f, 0.8f, 0.2f);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(zoomInImageView, "scaleX", 0.2f, 0.8f, 1.2f, 1f);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(zoomInImageView, "scaleY", 0.2f, 0.8f, 1.2f, 1f);
        set1.play(animator3).with(animator4);
        set1.start();
        zoomInImageView.setImageResource(imageRes);
        set2.play(animator5).with(animator6);
        set2.start();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or beyond comments.size() is treated as the footer.
        if (position < comments.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, not even the footer.
        return comments == null ? 0 : comments.size() + (loadedMoreFooter ? 1 : 0);
    }

    public void setOnRemarkItemClicked(RemarkActionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one comment row's views, looked up once per inflated layout.
     */
    class RemarkViewHolder extends RecyclerView.ViewHolder {

        DraweeView avatarView;
        ImageView vipLevelView;
        TextView nameView;
        TextView contentView;
        TextView timeView;
        TextView likeCountView;
        ImageView likeIconView;
        LinearLayout shareLayout;
        FrameLayout likeLayout;
        ImageView topIconView;

        RemarkViewHolder(View itemView) {
            super(itemView);
            avatarView = (DraweeView) itemView.findViewById(R.id.civ_avatar);
            vipLevelView = (ImageView) itemView.findViewById(R.id.iv_user_vip_level);
            nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            contentView = (TextView) itemView.findViewById(R.id.tv_remark_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_remark_time);
            likeCountView = (TextView) itemView.findViewById(R.id.tv_remark_like_count);
            likeIconView = (ImageView) itemView.findViewById(R.id.iv_remark_like);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.ll_remark_list_item_share);
            likeLayout = (FrameLayout) itemView.findViewById(R.id.fl_remark_like);
            topIconView = (ImageView) itemView.findViewById(R.id.iv_remark_top);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        ClassicsFooter footer;

        FooterViewHolder(View itemView) {
            super(itemView);
            // The item view is the ClassicsFooter itself, which matches the footer built in
            // onCreateViewHolder.
            footer = (ClassicsFooter) itemView;
        }
    }

    public interface RemarkActionListener {
        /**
         * position is the adapter position captured when the row was bound; status is the new like
         * state, 1 for liked and 0 for not liked.
         */
        void onRemarkLike(String commentId, int status, int position);

        void onDeleteSelfRemark(String commentId);

        /**
         * Receives the comment author's details together with the current member's level icon from
         * MemberInfoFacade.
         */
        void onRelyUser(String commentId, String replyUserId, String replyUserName, int replyUserStatus,String memverLevelIcon,String replyLevelIcon);
    }

}
