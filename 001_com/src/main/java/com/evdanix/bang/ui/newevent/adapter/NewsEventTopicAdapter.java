/*
 * Binds news-event topic rows in a RecyclerView and picks one of two layouts per row: a vote
 * layout for open formal vote topics, or a picture-and-author layout for all other topics. For a
 * vote row, the options become an ordered map that is handed to VoteView. A click by a logged-in
 * user who has not voted goes through the view model's voteCast, and the returned results are
 * written back into the row's bean and redrawn. The adapter owns mList, which setList appends to
 * or replaces, and setRefreshVoteBean patches in place.
 */
package com.evdanix.bang.ui.newevent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;
import com.evdanix.bang.entity.resentity.TopicVote;
import com.evdanix.bang.ui.home.bean.HtmlVoteBean;
import com.evdanix.bang.ui.newevent.NewsEventFragmentViewModel;
import com.evdanix.bang.ui.newevent.bean.NewEventTopicBean;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.bang.utils.TimeUtils;
import com.evdanix.bang.view.vote.VoteListener;
import com.evdanix.bang.view.vote.VoteView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.UserInfoHelper;

public class NewsEventTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to start the login screen and to open topic detail pages from rows.
     */
    private Context mContext = null;
    private List<NewEventTopicBean> mList = new ArrayList<>();
    /**
     * Receives vote submissions, and the result comes back through VoteCastNewsListener.
     */
    private NewsEventFragmentViewModel mViewModel;

    public NewsEventTopicAdapter(Context context, NewsEventFragmentViewModel viewModel) {
        this.mContext = context;
        this.mViewModel = viewModel;

    }

    /**
     * Callback that voteCast calls with the updated vote data once a vote is accepted.
     */
    public interface VoteCastNewsListener {
        void voteCastResult(TopicVote topicVote);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder itemHolder, int i) {
        // Every holder comes from onCreateViewHolder, so the cast always succeeds.
        NewsEventTopicViewHolder viewHolder = (NewsEventTopicViewHolder) itemHolder;

        // Both branches below set every view's visibility, because recycled holders still show
        // whatever layout the previous row used.
        if (mList.size() != 0) {
            // 开启投票的正式投票话题显示投票布局
            if (mList.get(i).getTopicVote() != null && mList.get(i).getVoteOpen() == 1 && mList.get(i).getType() == 1 &&
                    mList.get(i).getTopicType() == 7) {

                /**
                 * @VISIBLE vote_layout 投票布局
                 * @GONE pic 图片
                 * @GONE autor1 昵称
                 * @GONE time1 时间
                 * @VISIBLE autor2 投票的昵称
                 * @VISIBLE time2 投票的时间
                 */
                viewHolder.vote_layout.setVisibility(View.VISIBLE);
                viewHolder.autor1.setVisibility(View.GONE);
                viewHolder.time1.setVisibility(View.GONE);
                viewHolder.autor2.setVisibility(View.VISIBLE);
                viewHolder.time2.setVisibility(View.VISIBLE);
                viewHolder.pic.setVisibility(View.GONE);
                viewHolder.title.setText(mList.get(i).getTopic());
                viewHolder.vote_title.setText(mList.get(i).getVoteDescription());
                viewHolder.autor2.setText(mList.get(i).getUserName());
                viewHolder.time2.setText(TimeUtils.getTimeFormatTextWithService(new Date(mList.get(i).getEditTime()),
                        new Date(mList.get(i).getServerTime())));

                /**
                 * 投票信息
                 */
                LinkedHashMap map = new LinkedHashMap<>();
                // Stays -1 when no option is marked selected, so notifySelectedView gets -1 in
                // that case.
                int selectedId = -1;
                // Builds each key as option + "、" + value, for example "A、Yes", mapped to its
                // percentage; LinkedHashMap keeps server order, and two options with the same text
                // would merge into one entry.
                for (int j = 0; j < mList.get(i).getTopicVote().getVoteOptions().size(); j++) {
                    map.put(mList.get(i).getTopicVote().getVoteOptions().get(j).getOption() + "、" +
                            mList.get(i).getTopicVote().getVoteOptions().get(j).getValue()
                            , mList.get(i).getTopicVote().getVoteOptions().get(j).getPercentage());
                    if (mList.get(i).getTopicVote().getVoteOptions().get(j).getSelected() == 1) {
                        // If several options are marked selected, the last one wins.
                        selectedId = j;
                    }
                }

                viewHolder.vote_view.initVote(map);
                viewHolder.vote_view.setAnimationRate(650);

                // For a user who has already voted, the chosen option is drawn with a duration of
                // 0, and the listener is cleared so that further taps do nothing.
                if (mList.get(i).getTopicVote().getUserAlreadyVoted() == 1) {
                    viewHolder.vote_view.notifySelectedView(selectedId, 0);
                    viewHolder.vote_view.setVoteListener(null);

                } else if (mList.get(i).getTopicVote().getUserAlreadyVoted() == 0) {
                    // Keeps a reference to the bean itself so the async result updates this topic
                    // even if the row is rebound to another item meanwhile.
                    final NewEventTopicBean item = mList.get(i);
                    viewHolder.vote_view.setVoteListener(new VoteListener() {
                        @Override
                        public boolean onItemClick(View v, int id, boolean content) {
                            // Submits only while the row still has vote data and the user is not
                            // yet marked as voted, which blocks a second tap after a successful
                            // vote.
                            if (mList.get(i).getTopicVote() != null &&
                                    (mList.get(i).getTopicVote() == null || mList.get(i).getTopicVote().getUserAlreadyVoted() != 1)) {

                                if (UserInfoHelper.isLogin()) {
                                    // Sends the topic id and the option code at the tapped index,
                                    // so the id from VoteView must index getVoteOptions directly.
                                    mViewModel.voteCast(mList.get(i).getId(),
                                            mList.get(i).getTopicVote().getVoteOptions().get(id).getOption(),
                                            new VoteCastNewsListener() {
                                                @Override
                                                public void voteCastResult(TopicVote topicVote) {
                                                    // Marks the bean as voted before the position check,
                                                    // so a row that scrolled away still shows the result
                                                    // when it is bound again.
                                                    item.getTopicVote().setVoteOptions(topicVote.getVoteOptions());
                                                    item.getTopicVote().setAlreadyVoted(1);
                                                    item.getTopicVote().setUserAlreadyVoted(1);
                                                    int pos = viewHolder.getAdapterPosition();
                                                    // Redraws only if this holder still shows the same
                                                    // bean; otherwise the recycled view belongs to
                                                    // another topic and must not be touched.
                                                    if (pos == RecyclerView.NO_POSITION || pos >= mList.size() || mList.get(pos) != item) {
                                                        return;
                                                    }
                                                    LinkedHashMap map1 = new LinkedHashMap<>();
                                                    int selectedId = -1;
                                                    for (int j = 0; j < topicVote.getVoteOptions().size(); j++) {
                                                        map1.put(topicVote.getVoteOptions().get(j).getOption() + "、" +
                                                                topicVote.getVoteOptions().get(j).getValue()
                                                                , topicVote.getVoteOptions().get(j).getPercentage());
                                                        if (topicVote.getVoteOptions().get(j).getSelected() == 1) {
                                                            selectedId = j;

                                                        }
                                                    }
                                                    viewHolder.vote_view.initVote(map1);
                                                    viewHolder.vote_view.setAnimationRate(650);
                                                    // Unlike the already-voted case, the selection is
                                                    // animated over 650 ms because the vote has just
                                                    // been cast.
                                                    viewHolder.vote_view.notifySelectedView(selectedId, 650);
                                                }
                                            });

                                } else {
                                    // Users who are not logged in are sent to the login screen and
                                    // no vote is sent.
                                    AppJumpUtils.startDuiaLoginActivity(mContext, "", "", null);
                                }
                            }

                            // Always returns true, whatever happened above.
                            return true;
                        }
                    });
                }
            } else {
                // Shows only the first image; with an empty list the picture is hidden.
                if (mList.get(i).getImgs().size() != 0) {
                    viewHolder.pic.setVisibility(View.VISIBLE);
                    viewHolder.pic.setImageURI(AppUtils.resolvImageUrl(mList.get(i).getImgs().get(0)));

                } else {
                    viewHolder.pic.setVisibility(View.GONE);
                }

                viewHolder.vote_layout.setVisibility(View.GONE);
                viewHolder.autor2.setVisibility(View.GONE);
                viewHolder.time2.setVisibility(View.GONE);
                viewHolder.title.setText(mList.get(i).getTopic());
                viewHolder.autor1.setVisibility(View.VISIBLE);
                viewHolder.autor1.setText(mList.get(i).getUserName());
                viewHolder.time1.setVisibility(View.VISIBLE);
                viewHolder.time1.setText(TimeUtils.getTimeFormatTextWithService(new Date(mList.get(i).getEditTime()),
                        new Date(mList.get(i).getServerTime())));
            }

            // Reads mList at bind-time index i when tapped, for every row type.
            viewHolder.layout.setOnClickListener(v -> {
                LunTanAppUtils.openTopicDetail(mContext, mList.get(i).getId(), mList.get(i).getTopic());
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newbang_item_newevent_topic, viewGroup, false);
        NewsEventTopicViewHolder viewHolder = new NewsEventTopicViewHolder(view);
        return viewHolder;
    }

    public void setList(List<NewEventTopicBean> list, String from) {
        // An empty list is simply filled; a non-empty one is cleared only for "refresh" or
        // "normal", and any other value of from, such as a load-more call, appends.
        if (this.mList.size() != 0) {
            if (from.equals("refresh") || from.equals("normal")) {
                this.mList.clear();
            }
        }
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setRefreshVoteBean(HtmlVoteBean htmlVoteBean) {

        for (int i = 0; i < mList.size(); i++) {
            // Updates only the first topic whose id matches, then stops; when no topic matches,
            // nothing changes and no redraw happens.
            if (mList.get(i).getId() == htmlVoteBean.getTopicId()) {
                mList.get(i).getTopicVote().setUserAlreadyVoted(1);
                mList.get(i).getTopicVote().setAlreadyVoted(1);
                mList.get(i).getTopicVote().setVoteOptions(htmlVoteBean.getRel().getVoteOptions());
                notifyDataSetChanged();
                return;
            }
        }


    }


    /**
     * Caches the row's views once per holder so binding skips repeated findViewById lookups.
     */
    public static class NewsEventTopicViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout layout;
        SimpleDraweeView pic;
        TextView title;
        TextView autor1;
        TextView time1;
        TextView autor2;
        TextView time2;
        RelativeLayout vote_layout;
        TextView vote_title;
        VoteView vote_view;

        public NewsEventTopicViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = (ConstraintLayout) itemView.findViewById(R.id.layout);
            pic = (SimpleDraweeView) itemView.findViewById(R.id.ex_pic);
            title = (TextView) itemView.findViewById(R.id.title);
            autor1 = (TextView) itemView.findViewById(R.id.autor1);
            time1 = (TextView) itemView.findViewById(R.id.time1);
            autor2 = (TextView) itemView.findViewById(R.id.autor2);
            time2 = (TextView) itemView.findViewById(R.id.time2);
            vote_layout = (RelativeLayout) itemView.findViewById(R.id.vote_layout);
            vote_title = (TextView) itemView.findViewById(R.id.vote_title);
            vote_view = (VoteView) itemView.findViewById(R.id.vote_view);
        }
    }
}
