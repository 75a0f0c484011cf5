/*
 * Shows a target-score picker. initImmersionBar binds the views and sets up a two-column grid with
 * its adapter. loadTargetScore then fetches score data for the sku and subject codes held in
 * VersionCache. On success, the recommended score fills the header, and the target-score list, the
 * user's current target and the full score go to ScoreAdapter. On failure, the header and list are
 * hidden and the no-network layout is shown. Each row is a check box; changing it posts that row's
 * score as the new target, and the adapter then rebinds. initImmersionBar must run before
 * loadTargetScore, because both request callbacks write into the views and adapter it creates.
 */
package com.evdanix.qbankbase.ui.home;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Score;
import com.evdanix.qbankbase.cache.VersionCache;
import com.evdanix.qbankbase.net.QbankApi;
import com.evdanix.qbankbase.net.QbankResultObserver;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.utils.AnswerActionHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.UserInfoHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 功能：目标分数
 */

public class QBankHomeTargetScoreActivity extends QbankBaseActivity {

    private TextView scoreText;
    private RecyclerView moreScoreList;
    /**
     * Created in initImmersionBar before any data arrives, so the span lookup and the result
     * callbacks can always reach it.
     */
    private ScoreAdapter scoreAdapter;
    private LinearLayout noNetLayout;
    SimpleDraweeView backgroundImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen enters with the enter animation while the screen below uses
        // qbank_anim_home_select_subject_enpty; finish applies the same pair in the closing
        // direction.
        overridePendingTransition(R.anim.qbank_anim_home_select_subject_enter, R.anim.qbank_anim_home_select_subject_enpty);
        setContentView(R.layout.activity_qbank_home_target_score);

        // Must precede loadTargetScore: the request's callbacks use scoreText, noNetLayout and
        // scoreAdapter, which are only assigned here.
        initImmersionBar();
        loadTargetScore();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that this pair of animations replaces the default
        // transition for this close.
        overridePendingTransition(R.anim.qbank_anim_home_select_subject_enpty, R.anim.qbank_anim_home_select_subject_exit);
    }

    public void initImmersionBar() {

        backgroundImage = (SimpleDraweeView) findViewById(R.id.qbank_home_target_score_bg_sdv);
        moreScoreList = (RecyclerView) findViewById(R.id.qbank_home_target_score_more_score_rv);
        noNetLayout = (LinearLayout) findViewById(R.id.qbank_home_target_score_no_net_ll);
        scoreText = (TextView) findViewById(R.id.qbank_home_target_score_num_tv);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // The lookup reads scoreAdapter, which is only assigned further down. This works because
        // the grid asks for span sizes only during layout, after the adapter has been set.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // with an odd item count the last item spans both columns
                return scoreAdapter.getItemCount() % 2 == 1 && position == scoreAdapter.getItemCount() - 1 ? 2 : 1;
            }
        });

        moreScoreList.setLayoutManager(manager);
        moreScoreList.addItemDecoration(new SpaceItemDecoration());
        scoreAdapter = new ScoreAdapter();
        moreScoreList.setAdapter(scoreAdapter);
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With 7.5dp on each side of every cell, two neighbouring cells end up 15dp apart and
            // the outer edges keep 7.5dp; each row also gets 25dp below it.
            outRect.right = ScreenUtil.dip2px(QBankHomeTargetScoreActivity.this,7.5f);
            outRect.left = ScreenUtil.dip2px(QBankHomeTargetScoreActivity.this,7.5f);
            outRect.bottom =ScreenUtil.dip2px(QBankHomeTargetScoreActivity.this,25f);
        }
    }

    /**
     * 获取目标成绩
     */
    public void loadTargetScore(){
        // Keys "a" and "b" carry the sku and subject codes; the set request in the adapter reuses
        // the same two keys and adds "c" for the score.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("a", VersionCache.getInstance().getSkuCode());
        paramMap.put("b", VersionCache.getInstance().getSubjectCode());
        // Each callback below calls dismissLoadingDialog, so the indicator is closed on both
        // success and failure.
        showLoading();
        QbankApi.getInstance().getTargetScore(UserInfoHelper.getLoginToken(),paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QbankResultObserver<Score>() {
                    @Override
                    public void onSuccess(Score score) {
                        dismissLoadingDialog();
                        // The header shows the server's recommended score, formatted by
                        // AnswerActionHelper, not the user's chosen target.
                        scoreText.setText(AnswerActionHelper.formatScore(score.getRecScore()));
                        // Hands over the list together with the two values that decide which row
                        // is checked and which row shows the full-score badge.
                        scoreAdapter.setScores(score.getTargetScoreList(),score.getUserScore(), score.getFullScore());
                    }

                    @Override
                    public void onFailure(int code, String msg, String data) {
                        // The base observer's failure handling runs first; then the page switches
                        // to its no-network state.
                        super.onFailure(code, msg, data);
                        hideContent();
                        noNetLayout.setVisibility(View.VISIBLE);
                        dismissLoadingDialog();
                    }
                });
    }

    /** A failed request leaves no score or choices on the page. */
    private void hideContent() {
        scoreText.setVisibility(View.GONE);
        moreScoreList.setVisibility(View.GONE);
    }

    /**
     * Takes a View only so it can serve as a click handler; it just closes the screen with the
     * animations set in finish().
     */
    public void finish(View view){
        finish();
    }

    /**
     * Holds the choices and two reference values: userScore marks the row shown as checked, and
     * fullScore marks the row with the badge. There is a single view type, so the position passed
     * to onCreateViewHolder is not used.
     */
    class ScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Score.TargetScore> targetScores;
        double userScore;
        double fullScore;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindItemHolder((ScoreViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            return createItemHolder(viewGroup, position);
        }

        public ScoreViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new ScoreViewHolder(View.inflate(QBankHomeTargetScoreActivity.this, R.layout.item_home_more_target_score, null));
        }

        public void bindItemHolder(ScoreViewHolder holder, int position) {
            // Final, so the listener created below captures this row's score rather than reading
            // the list again later.
            final double score = targetScores.get(position).getScore();
            // Clears any listener left on a recycled holder before setChecked runs below.
            // Otherwise restoring the check state during binding would fire the old listener and
            // send a set request for another row's score.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setText(AnswerActionHelper.formatScore(score) + "分");

            // Exact double comparison: with userScore 80.0, only a row whose score is exactly 80.0
            // is checked. If no row matches, none is checked.
            if (score == userScore){
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // Only a row whose score equals fullScore exactly shows the badge.
            if (score == fullScore){
                holder.fullScoreImage.setVisibility(View.VISIBLE);
            } else {
                holder.fullScoreImage.setVisibility(View.GONE);
            }

            CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    HashMap<String, Object> paramMap = new HashMap<>();
                    paramMap.put("a",VersionCache.getInstance().getSkuCode());
                    paramMap.put("b",VersionCache.getInstance().getSubjectCode());
                    paramMap.put("c",score);
                    showLoading();
                    QbankApi.getInstance().setTargetScore(UserInfoHelper.getLoginToken(), paramMap)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(QBankHomeTargetScoreActivity.this.bindToLifecycle())
                            .subscribe(new QbankResultObserver() {
                                @Override
                                public void onSuccess(Object o) {
                                    dismissLoadingDialog();
                                    // userScore changes only after the server accepts the new
                                    // target. The full rebind then re-checks exactly one row. On
                                    // error a full rebind restores the previously checked row.
                                    userScore = score;
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(int code, String msg, String data) {
                                    super.onFailure(code, msg, data);
                                    notifyDataSetChanged();
                                    dismissLoadingDialog();
                                }
                            });
                }
            };

            holder.checkBox.setOnCheckedChangeListener(listener);
        }

        @Override
        public int getItemCount() {
            // targetScores stays null until setScores first runs, so the grid starts empty and the
            // span lookup sees zero items.
            return targetScores == null ? 0 : targetScores.size();
        }

        /**
         * Stores the list reference as given and triggers a full rebind; the adapter does not
         * filter or sort the scores.
         */
        public void setScores(List<Score.TargetScore> targetScores, double userScore, double fullScore) {
            this.targetScores = targetScores;
            this.userScore = userScore;
            this.fullScore = fullScore;
            notifyDataSetChanged();
        }

        class ScoreViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;
            SimpleDraweeView fullScoreImage;
            public ScoreViewHolder(View view) {
                super(view);
                checkBox = (CheckBox) view.findViewById(R.id.qbank_home_target_score_more_score_item_cb);
                fullScoreImage = (SimpleDraweeView)view.findViewById(R.id.qbank_home_target_score_full_score_sdv);
            }
        }
    }
}
