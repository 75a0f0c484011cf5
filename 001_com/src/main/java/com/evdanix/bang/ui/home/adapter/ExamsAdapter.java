/*
 * Renders forum posts as one vlayout section, drawing each row either as a vote card or as a plain
 * post card. onBindViewHolder chooses the card per item and toggles two sets of author and ad
 * views. On a vote card, a logged-in user's option tap asks the RecommendFragmentViewModel to cast
 * the vote, and the card is redrawn from the returned result. Both that callback and
 * setRefreshVoteBean change items in place, so later rebinds show the voted state; ad taps go to
 * the listener set through setTopicAdvClickListener.
 */
package com.evdanix.bang.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.bang.entity.resentity.PostGeneralBean;
import com.evdanix.bang.entity.resentity.TopicVote;
import com.evdanix.bang.ui.home.RecommendFragmentViewModel;
import com.evdanix.bang.ui.home.bean.HtmlVoteBean;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.bang.view.vote.VoteListener;
import com.evdanix.bang.view.vote.VoteView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.DensityConverter;
import unnamed.UserInfoHelper;

/**
 * 往期试卷话题Adapter
 */
public class ExamsAdapter extends DelegateAdapter.Adapter<ExamsAdapter.ExamsViewHolder> {

    private Context mContext = null;
    private List<PostGeneralBean> mList = new ArrayList<>();
    private RecommendFragmentViewModel mViewModel;
    /**
     * Receives ad taps from both card kinds. It starts null, so it must be set before any ad image
     * is tapped.
     */
    private ExamsAdapter.TopicAdvClickListener mTopicAdvClickListener = null;

    public ExamsAdapter(Context context, RecommendFragmentViewModel vm) {
        mContext = context;
        mViewModel = vm;
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper mLinearLayoutHelper = new LinearLayoutHelper();
        // Leaves a 20dp gap between consecutive posts, converted to pixels for the current screen
        // density.
        mLinearLayoutHelper.setDividerHeight(DensityConverter.dp2px(20.0F));
        return mLinearLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 6;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ExamsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_home_exams, parent, false);
        return new ExamsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ExamsViewHolder holder, int position) {
        TopicVote topicVote = mList.get(position).getTopicVote();
        // Records which item this holder currently shows, so the asynchronous vote callback can
        // tell whether the holder was recycled for another post before the result came back.
        holder.boundItem = mList.get(position);
        // An item is drawn as a vote only when it has a TopicVote, voting is open, its type is 1
        // and its share type is 7. Any other combination falls to the plain post card.
        if (topicVote != null && mList.get(position).getVoteOpen() == 1 && mList.get(position).getType() == 1 && mList.get(position).getShareType() == 7) {//是投票
            holder.title.setText(mList.get(position).getTitle());
            holder.vote_layout.setVisibility(View.VISIBLE);
            holder.vote_title.setText(mList.get(position).getVoteDescription());
            holder.ex_pic.setVisibility(View.GONE);
            holder.adv1.setVisibility(View.GONE);
            holder.autor1.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mList.get(position).getAdImgUrl())) {
                holder.adv2.setVisibility(View.GONE);
            } else {
                holder.adv2.setVisibility(View.VISIBLE);
                holder.adv2.setImageURI(AppUtils.resolvImageUrl(mList.get(position).getAdImgUrl()));
            }
            holder.autor2.setVisibility(View.VISIBLE);
            if (mList.get(position).getUser() != null) {
                holder.autor2.setText(mList.get(position).getUser().getUsername());
            }
            // LinkedHashMap keeps the server's option order, so a row index in VoteView matches i
            // and the selected index. Two options with the same label text would merge into one
            // entry and shift the later indexes.
            LinkedHashMap<String, Double> mapOptions = new LinkedHashMap<>();
            // Stays -1 when no option is marked selected. If several are marked, the last one
            // wins.
            int selected = -1;
            for (int i = 0; i < mList.get(position).getTopicVote().getVoteOptions().size(); i++) {
                //组装选项
                mapOptions.put(mList.get(position).getTopicVote().getVoteOptions().get(i).getOption() + "、" + mList.get(position).getTopicVote().getVoteOptions().get(i).getValue(), mList.get(position).getTopicVote().getVoteOptions().get(i).getPercentage());
                if (mList.get(position).getTopicVote().getVoteOptions().get(i).getSelected() == 1) {
                    selected = i;
                }
            }
            holder.vote_view.initVote(mapOptions);
            holder.vote_view.setAnimationRate(650);
            // A user who already voted sees their choice marked. The listener is cleared so a
            // recycled view does not keep another post's vote handler.
            if (mList.get(position).getTopicVote().getUserAlreadyVoted() == 1) {//已经投过票了
                holder.vote_view.notifySelectedView(selected, 0);
                holder.vote_view.setVoteListener(null);
            } else if (mList.get(position).getTopicVote().getUserAlreadyVoted() == 0) {//没投过票
                holder.vote_view.setVoteListener(new VoteListener() {
                    @Override
                    public boolean onItemClick(View view, int position1, boolean isSelected) {
                        // Goes on only while the item still has a vote the user has not cast. This
                        // also blocks a second tap once a vote has been recorded on the item.
                        if (mList.get(position).getTopicVote() != null && (mList.get(position).getTopicVote() == null || mList.get(position).getTopicVote().getUserAlreadyVoted() != 1)) {
                            if (UserInfoHelper.isLogin()) {//走投票接口
                                PostGeneralBean bean = mList.get(position);
                                // position1 is the tapped row in VoteView and indexes the same
                                // option list, because the map was built in that order.
                                mViewModel.voteCast(mList.get(position).getId(), mList.get(position).getTopicVote().getVoteOptions().get(position1).getOption(), new VoteCastListener() {
                                    @Override
                                    public void voteCastResult(TopicVote data) {
                                        // Writes the returned options and voted flags into the
                                        // shared item first, so any later bind of this post draws
                                        // the voted state.
                                        bean.getTopicVote().setVoteOptions(data.getVoteOptions());
                                        bean.getTopicVote().setAlreadyVoted(1);
                                        bean.getTopicVote().setUserAlreadyVoted(1);
                                        // When the holder now shows a different post, drawing here
                                        // would put this vote on the wrong row, so the whole list
                                        // is rebound instead.
                                        if (holder.boundItem != bean) {
                                            notifyDataSetChanged();
                                            return;
                                        }
                                        // Options are rebuilt from the returned data, not from the
                                        // item, in the same way as at bind time.
                                        LinkedHashMap<String, Double> mapOptions1 = new LinkedHashMap<>();
                                        int selected1 = -1;
                                        for (int i = 0; i < data.getVoteOptions().size(); i++) {
                                            //组装选项
                                            mapOptions1.put(data.getVoteOptions().get(i).getOption() + "、" + data.getVoteOptions().get(i).getValue(), data.getVoteOptions().get(i).getPercentage());
                                            if (data.getVoteOptions().get(i).getSelected() == 1) {
                                                selected1 = i;
                                            }
                                        }
                                        holder.vote_view.initVote(mapOptions1);
                                        holder.vote_view.setAnimationRate(650);
                                        holder.vote_view.notifySelectedView(selected1, 650);
                                    }
                                });
                            } else {//跳转至登录
                                AppJumpUtils.startDuiaLoginActivity(mContext, "", "", null);
                            }
                        }
                        return true;
                    }
                });
            }
            //广告点击
            holder.adv2.setOnClickListener(v -> {
                mTopicAdvClickListener.onTopicClickCallback(mList.get(position));
            });
        } else {
            holder.vote_layout.setVisibility(View.GONE);
            holder.adv2.setVisibility(View.GONE);
            holder.autor2.setVisibility(View.GONE);
            // Only the first image is shown. An empty list hides the picture, and the list is
            // expected to be non-null.
            if (mList.get(position).getImgs().size() == 0) {
                holder.ex_pic.setVisibility(View.GONE);
            } else {
                holder.ex_pic.setVisibility(View.VISIBLE);
                holder.ex_pic.setImageURI(AppUtils.resolvImageUrl(mList.get(position).getImgs().get(0)));
            }
            if (TextUtils.isEmpty(mList.get(position).getAdImgUrl())) {
                holder.adv1.setVisibility(View.GONE);
            } else {
                holder.adv1.setVisibility(View.VISIBLE);
                holder.adv1.setImageURI(AppUtils.resolvImageUrl(mList.get(position).getAdImgUrl()));
            }
            holder.title.setText(mList.get(position).getTitle());
            holder.autor1.setVisibility(View.VISIBLE);
            if (mList.get(position).getUser() != null) {
                holder.autor1.setText(mList.get(position).getUser().getUsername());
            }
            holder.adv1.setOnClickListener(v -> {
                mTopicAdvClickListener.onTopicClickCallback(mList.get(position));
            });
        }
        // On both card kinds, tapping the row body opens the topic detail for this post's id and
        // title.
        holder.layout.setOnClickListener(v -> {
            LunTanAppUtils.openTopicDetail(mContext, mList.get(position).getId(), mList.get(position).getTitle());
        });
    }

    /**
     * With type "refresh" the new items replace the current ones, and with any other type they are
     * appended. For example, 10 items plus 5 gives 5 on "refresh" and 15 otherwise. The size check
     * comes first, so type is read only when the list is non-empty.
     */
    public void setList(List<PostGeneralBean> list, String type) {
        if (mList.size() != 0 && type.equals("refresh")) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds both cards' views at once: autor1, adv1 and ex_pic belong to the plain post card, and
     * autor2, adv2 and the vote views to the vote card. Bind hides whichever set the item does not
     * use.
     */
    public static class ExamsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout, vote_layout;
        SimpleDraweeView ex_pic, adv1, adv2;
        TextView title, autor1, autor2, vote_title;
        VoteView vote_view;
        PostGeneralBean boundItem;

        public ExamsViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            ex_pic = itemView.findViewById(R.id.ex_pic);
            title = itemView.findViewById(R.id.title);
            autor1 = itemView.findViewById(R.id.autor1);
            adv1 = itemView.findViewById(R.id.adv1);
            autor2 = itemView.findViewById(R.id.autor2);
            adv2 = itemView.findViewById(R.id.adv2);
            vote_layout = itemView.findViewById(R.id.vote_layout);
            vote_title = itemView.findViewById(R.id.vote_title);
            vote_view = itemView.findViewById(R.id.vote_view);
        }
    }

    public void setTopicAdvClickListener(TopicAdvClickListener mTopicAdvClickListener) {
        this.mTopicAdvClickListener = mTopicAdvClickListener;
    }

    //话题广告点击
    public interface TopicAdvClickListener {
        void onTopicClickCallback(PostGeneralBean bean);
    }

    public interface VoteCastListener {
        void voteCastResult(TopicVote vote);
    }

    /**
     * Applies a vote made elsewhere to the first post whose id equals the bean's topic id, marking
     * it voted and replacing its options from the bean's rel, then rebinds. If nothing matches,
     * the list is unchanged. The matched post is expected to carry a TopicVote.
     */
    public void setRefreshVoteBean(HtmlVoteBean mHtmlVoteBean) {
        for (int j = 0; j < mList.size(); j++) {
            if (mList.get(j).getId() == mHtmlVoteBean.getTopicId()) {
                mList.get(j).getTopicVote().setUserAlreadyVoted(1);
                mList.get(j).getTopicVote().setAlreadyVoted(1);
                mList.get(j).getTopicVote().setVoteOptions(mHtmlVoteBean.getRel().getVoteOptions());
                notifyDataSetChanged();
                break;
            }
        }
    }
}
