/*
 * Binds a comment list in which each item is either a comment or a footer row built from a
 * placeholder entity whose id is "footer". getItemViewType tells the two apart by that id, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills a comment row (avatar,
 * name, reply text with an inline avatar span, like count and state, pinned icon) or the footer
 * (the current user's avatar). A like tap updates the row and the CommentsBean in place and
 * reports the new status through OnCommentLikeClickListener, while row taps and footer taps go to
 * their own listeners. setNewData stores the caller's list reference directly, so the caller and
 * this adapter share one list.
 */
package com.evdanix.wulivideo.ui.tspeak.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import unnamed.FrescoImageUtils;
import unnamed.ToastUtils;
import unnamed.PicUrlHelper2;
import com.evdanix.wulivideo.core.utils.AnimationHelper;
import com.evdanix.wulivideo.core.utils.CommentLikeManager;
import com.evdanix.wulivideo.core.view.ReplyAvatarSpan;
import com.evdanix.wulivideo.entity.TSpeakRemarkEntity;
import com.evdanix.wulivideo.helper.UserHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.duiaapp.wulivideo.R;

import java.util.ArrayList;

public class NTspeakHomeCommentAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setNewData or addFooter is called. getItemCount treats null as empty, but add,
     * remove and onBindViewHolder expect the list to exist.
     */
    private ArrayList<TSpeakRemarkEntity.CommentsBean> comments;
    //点赞回调
    public OnCommentLikeClickListener commentLikeListener;
    public interface OnCommentLikeClickListener{
        void onCommentLikeClick(int position, TSpeakRemarkEntity.CommentsBean comment,int likeStatus);
    }
    //单条评论回调
    public OnHomeCommentItemClickListener homeCommentItemListener;
    public interface OnHomeCommentItemClickListener{
        void onHomeCommentItemClick(TSpeakRemarkEntity.CommentsBean comment,int position);
    }
    //脚布局点击回调
    public OnFooterViewClickListener footerViewListener;
    public interface OnFooterViewClickListener{
        void onFooterViewClick(TSpeakRemarkEntity.CommentsBean comment,int position);
    }
    //vip标签
    private boolean vipEnabled = false;
    private Drawable vipMarkDrawable;

    public NTspeakHomeCommentAdapter(Context context,boolean vipEnabled){
        this.context = context;
        vipMarkDrawable = context.getResources().getDrawable(R.drawable.tp_v465_vip_mark);
        // Gives the drawable bounds equal to its intrinsic size, which a Drawable needs before it
        // can be drawn.
        vipMarkDrawable.setBounds(0,0,vipMarkDrawable.getIntrinsicWidth(),vipMarkDrawable.getIntrinsicHeight());
        this.vipEnabled = vipEnabled;
    }

    public void setNewData(ArrayList<TSpeakRemarkEntity.CommentsBean> comments){
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void remove(int pos){
        // Unlike onlyRemoveData, this refreshes the whole list; onlyRemoveData leaves the
        // notification to the caller.
        comments.remove(pos);
        notifyDataSetChanged();
    }

    public void onlyRemoveData(int pos){
        comments.remove(pos);
    }

    public void add(TSpeakRemarkEntity.CommentsBean commentEntity){
        // Inserts at the top without notifying RecyclerView. A null entity is ignored, and
        // comments must already exist.
        if(commentEntity!=null)
            comments.add(0,commentEntity);
    }

    public ArrayList<TSpeakRemarkEntity.CommentsBean> getData(){
        // Returns the live list, or null before any data has been set.
        return comments == null ? null : comments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 0://评论布局
                View viewTow = LayoutInflater.from(context)
                        .inflate(R.layout.tp_item_tp_home_comment, parent, false);
                CommentHolder holder = new CommentHolder(viewTow);
                return holder;
            case 1://脚布局
                View viewEnd = LayoutInflater.from(context)
                        .inflate(R.layout.tp_item_tp_home_comment_footer, parent, false);
                FooterHolder endHolder = new FooterHolder(viewEnd);
                return endHolder;
        }
        // Reached only for a view type other than 0 or 1, and getItemViewType returns only those
        // two.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The item is read by adapter position at bind time. That pos is captured by the row and
        // footer click handlers, so they report the index the row had when it was last bound.
        final int pos = holder.getAdapterPosition();
        final TSpeakRemarkEntity.CommentsBean comment = comments.get(pos);
        int type = getItemViewType(pos);
        if(type == 0){//评论
            final CommentHolder commentHolder = (CommentHolder) holder;
            // For a user who is not logged in, the like state comes from CommentLikeManager's
            // local record, keyed by the comment id as a string, and it overwrites the praise
            // status from the data.
            if(!UserHelper.getInstance().isLogin()){
                boolean like = CommentLikeManager.getInstance().containShortVideoCommentLike(context,comment.getId()+"");
                if(like){
                    comment.setPraiseStatus(1);
                }else{
                    comment.setPraiseStatus(0);
                }
            }
            Glide.with(context).load(PicUrlHelper2.getPicUrl(comment.getReplylevelIcon())).error(R.drawable.tp_icon_vip_def).into(commentHolder.vipIcon);
            commentHolder.nicknameText.setCompoundDrawablePadding(ScreenUtil.dip2px(context,5));
            commentHolder.avatar.setImageURI(PicUrlHelper2.getPicUrl(comment.getReplyUserPicUrl()));
            commentHolder.nicknameText.setText(comment.getReplyUserName());
            //回复别人评论还是直接评论
            if(comment.getReplyType() == 1){
                // The marker is a placeholder that the ReplyAvatarSpan below draws over; its 15
                // characters match the +15 end offset.
                String content = "回复·"+comment.getBeReplyUserName()+" "+"<$%^&*(|)*&^%$>"+":"+comment.getReplyContent();
                SpannableStringBuilder builder =  new SpannableStringBuilder(content);
                // For example, with beReplyUserName "Ann", "回复·Ann" takes indexes 0-5 and a space
                // sits at 6. The marker then spans 7 to 22, and the gray span below covers 0 to 6.
                builder.setSpan(new ReplyAvatarSpan(context, PicUrlHelper2.getPicUrl(comment.getBeReplylevelIcon()),commentHolder.commentText), content.indexOf("<$%^&*(|)*&^%$>"),content.indexOf("<$%^&*(|)*&^%$>")+15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int color= Color.rgb(102,102,102);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(color);
                builder.setSpan(blueSpan,0,("回复·"+comment.getBeReplyUserName()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                commentHolder.commentText.setText(builder);
            }else{
                commentHolder.commentText.setText(comment.getReplyContent());
            }
            commentHolder.goodNumText.setText(comment.getPraiseNum()+"");
            // Any praise status other than 0 shows the liked icon.
            if(comment.getPraiseStatus() == 0){
                commentHolder.goodIcon.setImageResource(R.drawable.tp_ic_remark_like_unhover);
            }else{
                commentHolder.goodIcon.setImageResource(R.drawable.tp_ic_remark_like_hovered);
            }
            //置顶
            if(comment.getTopState() == 1){
                commentHolder.topIcon.setVisibility(View.VISIBLE);
            }else{
                commentHolder.topIcon.setVisibility(View.GONE);
            }
            //点赞操作
            commentHolder.goodIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationHelper.startZoomInAnimation(commentHolder.goodIcon);
                    // The listener gets the new status (1 to like, 0 to unlike) before the network
                    // check, so it is called even when offline. The icon, the count text and the
                    // bean change only when a connection is present. For example, unliking a
                    // comment with 7 likes passes 0 to the listener and then shows "6", with
                    // praiseNum set to 6 and status set to 0.
                    if(comment.getPraiseStatus() == 0){
                        if(commentLikeListener!=null){
                            commentLikeListener.onCommentLikeClick(holder.getAdapterPosition(),comment,1);
                        }
                        if(!NetWorkUtils.hasNetWorkConection(context)){
                            ToastUtils.showShort("无网络连接");
                        }else{
                            commentHolder.goodIcon.setImageResource(R.drawable.tp_ic_remark_like_hovered);
                            commentHolder.goodNumText.setText(String.valueOf(comment.getPraiseNum()+1));
                            comment.setPraiseNum(comment.getPraiseNum()+1);
                            comment.setPraiseStatus(1);
                        }
                    }else{
                        if(commentLikeListener != null){
                            commentLikeListener.onCommentLikeClick(holder.getAdapterPosition(),comment,0);
                        }
                        if(!NetWorkUtils.hasNetWorkConection(context)){
                            ToastUtils.showShort("无网络连接");
                        }else{
                            commentHolder.goodIcon.setImageResource(R.drawable.tp_ic_remark_like_unhover);
                            commentHolder.goodNumText.setText(String.valueOf(comment.getPraiseNum()-1));
                            comment.setPraiseNum(comment.getPraiseNum()-1);
                            comment.setPraiseStatus(0);
                        }
                    }
                    AnimationHelper.startZoomOutAnimation(commentHolder.goodIcon);
                }
            });
            commentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item listener must be set before a row is tapped, because it is called
                    // here without a null check.
                    homeCommentItemListener.onHomeCommentItemClick(comment, pos);
                }
            });
        }else if(type == 1){//脚
            FooterHolder footerHolder = (FooterHolder) holder;
            // The footer shows the signed-in user's avatar from UserHelper, not data from the
            // placeholder entity.
            FrescoImageUtils.setImageUri(footerHolder.avatar, PicUrlHelper2.getPicUrl(UserHelper.getInstance().getUserAvatar()));
            //脚布局点击监听
            footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the placeholder footer entity and its position; footerViewListener
                    // must be set before the tap.
                    footerViewListener.onFooterViewClick(comment,pos);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return comments!=null? comments.size() :0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item needs a non-null id here, and any comment whose id is exactly "footer" is
        // also treated as the footer.
        if(comments.get(position).getId().equals("footer")){
            return 1;
        }
        return 0;
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        //评论
        SimpleDraweeView avatar;
        TextView nicknameText,commentAddText,goodNumText,commentText;
        LinearLayout likeLayout;
        ImageView goodIcon,topIcon,vipIcon;
        CommentHolder(View convertView) {
            super(convertView);
            avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_head);
            nicknameText = (TextView) convertView.findViewById(R.id.tv_nickname);
            commentText = (TextView) convertView.findViewById(R.id.tv_comment);
            likeLayout = (LinearLayout) convertView.findViewById(R.id.ll_good);
            commentAddText = (TextView) convertView.findViewById(R.id.tv_comment_add);
            goodNumText = (TextView) convertView.findViewById(R.id.tv_good_num);
            goodIcon = (ImageView) convertView.findViewById(R.id.iv_good_comment);
            topIcon = (ImageView) convertView.findViewById(R.id.iv_home_remark_top);
            vipIcon = (ImageView) convertView.findViewById(R.id.iv_home_remark_vip);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView avatar;
        FooterHolder(View convertView) {
            super(convertView);
            avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_head);
        }
    }

    public void setOnCommentLikeClickListener(OnCommentLikeClickListener commentLikeListener){
        this.commentLikeListener = commentLikeListener;
    }

    public void setOnHomeCommentItemClickListener(OnHomeCommentItemClickListener homeCommentItemListener){
        this.homeCommentItemListener = homeCommentItemListener;
    }

    public void setOnFooterViewClickListener(OnFooterViewClickListener footerViewListener){
        this.footerViewListener = footerViewListener;
    }

    public void addFooter(){
        if(comments!=null){
            // Appends only when the list is empty or its last item is not already the footer, so
            // repeated calls leave a single footer at the end.
            if(comments.isEmpty() || !comments.get(comments.size()-1).getId().equals("footer")){
                addFooterData();
            }
        }else{
            // With no data yet, a new list is created that holds only the footer.
            comments = new ArrayList<>();
            addFooterData();
        }

    }

    private void addFooterData(){
        TSpeakRemarkEntity.CommentsBean  entity = new TSpeakRemarkEntity.CommentsBean();
        entity.setId("footer");
        // The footer is added at the end, then a full refresh follows.
        comments.add(entity);
        notifyDataSetChanged();
    }

}
