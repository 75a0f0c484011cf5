/*
 * Shows a target-score picker for the SKU and subject held in QbankConfig. On create it requests
 * the score data, puts the recommended score in a text view and hands the target-score list, the
 * user's current score and the full score to a two-column grid adapter. A checkbox change in that
 * grid sends the item's score to the server, and only a successful reply moves the selection and
 * re-renders the grid. Both requests show the loading indicator, run on an io thread with results
 * on the main thread, are bound to the activity lifecycle and fall back to the no-network state on
 * failure.
 */
package com.evdanix.qbankbase.ui.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Score;
import com.evdanix.qbankbase.config.QbankConfig;
import com.evdanix.qbankbase.net.HttpResultObserver;
import com.evdanix.qbankbase.net.QbankApiClient;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.utils.FilterRepository;
import com.evdanix.qbankbase.utils.TimeFormatter;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class QBankHomeTargetScoreActivity extends QbankBaseActivity {

    SimpleDraweeView bgImageView;
    private RecyclerView moreScoreRecyclerView;

    private TargetScoreAdapter adapter;
    private TextView scoreTextView;
    private LinearLayout noNetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //页面进入动画
        overridePendingTransition(R.anim.qbank_anim_home_select_subject_enter,R.anim.qbank_anim_home_select_subject_enpty);

        setContentView(R.layout.activity_qbank_home_target_score);

        // Binds the views and creates the adapter; it has to run before loadTargetScore, whose
        // callbacks write to scoreTextView and adapter.
        initImmersionBar();

        //加载目标分数
        loadTargetScore();
    }

    @Override
    public void finish() {
        // The exit transition is applied right after super.finish(), so the page underneath uses
        // the empty animation while this page plays its exit animation.
        super.finish();

        //页面退出动画
        overridePendingTransition(R.anim.qbank_anim_home_select_subject_enpty,R.anim.qbank_anim_home_select_subject_exit);
    }

    /**
     * Only looks up views and wires the grid; the adapter starts with no list, so the grid stays
     * empty until setData is called from loadTargetScore.
     */
    public void initImmersionBar() {
        bgImageView = (SimpleDraweeView) findViewById(R.id.qbank_home_target_score_bg_sdv);

        moreScoreRecyclerView = (RecyclerView) findViewById(R.id.qbank_home_target_score_more_score_rv);

        noNetLayout = (LinearLayout) findViewById(R.id.qbank_home_target_score_no_net_ll);

        scoreTextView = (TextView) findViewById(R.id.qbank_home_target_score_num_tv);

        //两列排版方式
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        //最后一项是否独占一行的 span size lookup
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An odd-sized list makes its last item span both columns. Example: with 5 scores,
                // positions 0 to 3 take one column each and position 4 takes 2; with 4 scores
                // every item takes 1.
                return (adapter.getItemCount() % 2 == 1 && position == adapter.getItemCount() - 1) ? 2 : 1;
            }
        });
        moreScoreRecyclerView.setLayoutManager(gridLayoutManager);

        // Every item gets 7.5dp on the left and right and 25dp below, converted to pixels on each
        // offset query.
        moreScoreRecyclerView.addItemDecoration(new ScoreItemDecoration());

        adapter = new TargetScoreAdapter();

        moreScoreRecyclerView.setAdapter(adapter);
    }

    /**
     * Request keys "a" and "b" carry the SKU code and subject code; the same pair plus "c" is sent
     * when a score is chosen.
     */
    public void loadTargetScore() {
        //封装参数
        HashMap<String, Object> paramMap = new HashMap<>();

        paramMap.put("a", QbankConfig.getConfig().getSkuCode());

        paramMap.put("b", QbankConfig.getConfig().getSubjectCode());

        //直接获取targetScore
        showLoading();

        QbankApiClient.getInstance().getTargetScore(TimeFormatter.getApiKey(), paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new HttpResultObserver<Score>() {
                    @Override
                    public void onSuccess(Score score) {

                        dismissLoading();

                        // The recommended score, not the user's chosen one, is what the large
                        // number shows.
                        scoreTextView.setText(FilterRepository.formatScore(score.getRecScore()));

                        // The user's stored score becomes selectedScore, so the grid item with
                        // exactly that value is the one checked.
                        adapter.setData(score.getTargetScoreList(),score.getUserScore(),score.getFullScore());
                    }

                    @Override
                    public void onFailure(int errorCode, String errMsg, String errMsgDev) {
                        super.onFailure(errorCode, errMsg, errMsgDev);

                        // Besides the base class's no-network handling, the page's own no-network
                        // layout is made visible; it is not hidden again anywhere in this class.
                        showNoNetwork();

                        noNetLayout.setVisibility(View.VISIBLE);

                        dismissLoading();
                    }
                });
    }

    /**
     * Takes a View so it can serve as a click handler; it just closes the page, with the exit
     * transition from finish().
     */
    public void finish(View view) {
        finish();
    }

    /**
     * Holds the score list plus the selected and full scores; each bind compares item values
     * against these two doubles.
     */
    class TargetScoreAdapter extends RecyclerView.Adapter<TargetScoreAdapter.ScoreViewHolder> {

        List<Score.TargetScore> scores;
        double selectedScore;
        double fullScore;

        @Override
        public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with no parent, the item view is created without parent-based layout
            // params.
            return new ScoreViewHolder(View.inflate(QBankHomeTargetScoreActivity.this, R.layout.item_home_more_target_score, null));
        }

        @Override
        public void onBindViewHolder(ScoreViewHolder holder, int position) {

            // Final so the checkbox listener below can send this exact value.
            final double score = scores.get(position).getScore();

            // The old listener is cleared first, because setChecked on a recycled holder would
            // otherwise fire it and send a request for an item the user never touched.
            holder.checkBox.setOnCheckedChangeListener(null);

            holder.checkBox.setText(FilterRepository.formatScore(score) + "分");

            // Exact double equality: a score is shown checked only if it matches selectedScore bit
            // for bit.
            if (score == selectedScore) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // The full-score badge shows on the item whose value equals fullScore.
            if (score == fullScore) {
                holder.fullScoreImage.setVisibility(View.VISIBLE);
            } else {
                holder.fullScoreImage.setVisibility(View.GONE);
            }

            // isChecked is not read, so any state change on the box, checked or unchecked, sends
            // this item's score to the server.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //封装参数
                    HashMap<String, Object> paramMap = new HashMap<>();

                    paramMap.put("a", QbankConfig.getConfig().getSkuCode());

                    paramMap.put("b", QbankConfig.getConfig().getSubjectCode());

                    paramMap.put("c", score);

                    showLoading();

                    QbankApiClient.getInstance().setTargetScore(TimeFormatter.getApiKey(), paramMap)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(QBankHomeTargetScoreActivity.this.bindToLifecycle())
                            .subscribe(new HttpResultObserver() {
                                @Override
                                public void onSuccess(Object result) {

                                    dismissLoading();

                                    // The selection moves only after the server accepts it; the
                                    // full refresh then rebinds every item so just the new score
                                    // stays checked.
                                    selectedScore = score;

                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(int errorCode, String errMsg, String errMsgDev) {
                                    super.onFailure(errorCode, errMsg, errMsgDev);

                                    showNoNetwork();

                                    dismissLoading();
                                }
                            });
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 before setData, when scores is still null.
            return scores == null ? 0 : scores.size();
        }

        /**
         * Replaces the list reference and both scores, then rebinds everything.
         */
        public void setData(List<Score.TargetScore> list, double selectedScore, double fullScore) {
            this.scores = list;
            this.selectedScore = selectedScore;
            this.fullScore = fullScore;
            notifyDataSetChanged();
        }

        class ScoreViewHolder extends RecyclerView.ViewHolder {

            CheckBox checkBox;
            SimpleDraweeView fullScoreImage;

            public ScoreViewHolder(View itemView) {
                super(itemView);

                checkBox = (CheckBox) itemView.findViewById(R.id.qbank_home_target_score_more_score_item_cb);
                fullScoreImage = (SimpleDraweeView) itemView.findViewById(R.id.qbank_home_target_score_full_score_sdv);
            }
        }
    }

    class ScoreItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Horizontal offsets of 7.5dp on both sides give 15dp between the two columns.
            outRect.right = ScreenUtil.dip2px(QBankHomeTargetScoreActivity.this, 7.5f);
            outRect.left = ScreenUtil.dip2px(QBankHomeTargetScoreActivity.this, 7.5f);
            outRect.bottom = ScreenUtil.dip2px(QBankHomeTargetScoreActivity.this, 25f);
        }
    }
}
