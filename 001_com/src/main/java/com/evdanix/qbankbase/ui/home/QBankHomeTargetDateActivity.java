/*
 * Shows how far away the user's exam is and lets them choose a target exam date from a two-column
 * grid. loadExamDate fetches the exam-date record for the cached SKU and subject, fills the three
 * header texts from it, appends a -100 sentinel option meaning no exam plan, and hands the
 * options, the user's saved date and a type to the adapter. Checking any cell sends that date and
 * type to setUserExamDate, and the adapter moves its selection and redraws only when the call
 * succeeds. Every failure shows a toast; a failed load also reveals the no-network layout.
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
import com.evdanix.qbankbase.cache.VersionCache;
import com.evdanix.qbankbase.bean.QbankExamDate;
import com.evdanix.qbankbase.net.QbankApi;
import com.evdanix.qbankbase.net.QbankResultObserver;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.DateUtil2;
import unnamed.UserInfoHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class QBankHomeTargetDateActivity extends QbankBaseActivity {
    private RecyclerView recyclerView;
    private TargetDateAdapter adapter;
    private LinearLayout noNetLayout;
    /**
     * Header texts: the number, its unit, and the hint line under it.
     */
    private TextView numText, tagText, numHintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.qbank_anim_home_select_subject_enter, R.anim.qbank_anim_home_select_subject_enpty);
        setContentView(R.layout.activity_qbank_home_target_date);
        initViews();
        loadExamDate();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.qbank_anim_home_select_subject_enpty, R.anim.qbank_anim_home_select_subject_exit);
    }

    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.qbank_home_target_date_more_date_rv);
        noNetLayout = (LinearLayout) findViewById(R.id.qbank_home_target_date_no_net_ll);
        numText = (TextView) findViewById(R.id.qbank_home_target_date_num_tv);
        tagText = (TextView) findViewById(R.id.qbank_home_target_date_tag_tv);
        numHintText = (TextView) findViewById(R.id.qbank_home_target_date_num_hint_tv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Reads the adapter field assigned further down; the lookup is only queried during layout,
        // after setAdapter has run. Example: with 5 items, positions 0 to 3 fill two rows of two
        // and position 4 spans both columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With an odd item count the last item takes the full row
                return adapter.getItemCount() % 2 == 1 && position == adapter.getItemCount() - 1 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Gives every cell 7.5 dp on the left and right and 25 dp below.
        recyclerView.addItemDecoration(new DateItemDecoration());
        adapter = new TargetDateAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void loadExamDate() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("a", VersionCache.getInstance().getSkuCode());
        params.put("b", VersionCache.getInstance().getSubjectCode());
        // Each callback below dismisses this loading dialog, on success and on failure alike.
        showLoading();
        QbankApi.getInstance().getExamDate(UserInfoHelper.getLoginToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QbankResultObserver<QbankExamDate>(this) {
                    @Override
                    public void onSuccess(QbankExamDate qbankExamDate) {
                        QBankHomeTargetDateActivity.this.dismissLoadingDialog();
                        try {
                            // A zero exam date, or one that is at least a day old (exam date plus
                            // 86,400,000 ms), switches the header to the month of the system exam
                            // date. Example: an exam at 10:00 yesterday shows months from 10:00
                            // today onward, and before that it still shows a day count.
                            if (qbankExamDate.getExamDate() == 0 || System.currentTimeMillis() >= qbankExamDate.getExamDate() + 24 * 60 * 60 * 1000) {
                                // A system exam date of 0 means there is none, so "--" is shown
                                // with the month unit.
                                if (qbankExamDate.getSystemExamDate() != 0) {
                                    numText.setText(String.valueOf(DateUtil2.getMonth(qbankExamDate.getSystemExamDate())));
                                    tagText.setText("月");
                                    numHintText.setText("最近一次考试");
                                } else {
                                    numText.setText("--");
                                    tagText.setText("月");
                                    numHintText.setText("最近一次考试");
                                }
                            } else {
                                // A date still ahead, or less than a day past, shows the number of
                                // days between now and the exam, with the day unit.
                                numText.setText(String.valueOf(DateUtil2.daysBetween(new Date(), new Date(qbankExamDate.getExamDate()))));
                                tagText.setText("天");
                                numHintText.setText("距离最近一次考试");
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            numText.setText("--");
                            tagText.setText("月");
                            numHintText.setText("最近一次考试");
                        }
                        // The sentinel is added to the server's list in place and comes last. So 3
                        // server dates plus the sentinel make two full rows, and 4 plus the
                        // sentinel leave the sentinel alone on a full-width row.
                        List<QbankExamDate.OptionDate> options = qbankExamDate.getOptionDates();
                        // Extra entry standing for "no exam plan"
                        QbankExamDate.OptionDate date = new QbankExamDate.OptionDate();
                        date.setOptionDate(-100);
                        options.add(date);
                        adapter.setData(options, qbankExamDate.getUserExamDate(), qbankExamDate.getType());
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, String errUrl) {
                        super.onFailure(errCode, errMsg, errUrl);
                        QBankHomeTargetDateActivity.this.showNoNetworkToast();
                        noNetLayout.setVisibility(View.VISIBLE);
                        QBankHomeTargetDateActivity.this.dismissLoadingDialog();
                    }
                });
    }


    class TargetDateAdapter extends RecyclerView.Adapter<TargetDateAdapter.DateViewHolder> {
        List<QbankExamDate.OptionDate> options;
        /**
         * Compared by exact equality with each option, so a saved value of -100 checks the
         * sentinel cell.
         */
        long selectedDate;
        /**
         * Picks the label style and is sent back unchanged with every selection.
         */
        int type;

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public DateViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the root's layout_ attributes from the item XML
            // are not applied.
            View view = View.inflate(QBankHomeTargetDateActivity.this, R.layout.item_home_more_target_date, null);
            return new DateViewHolder(view);
        }

        public void bindItem(DateViewHolder holder, int position) {
            final long date = options.get(position).getOptionDate();
            // Cleared before setChecked so rebinding a recycled cell does not send a network
            // request.
            holder.checkBox.setOnCheckedChangeListener(null);
            if (date == -100)
                holder.checkBox.setText("暂无考试计划");
            else if (type == 1) {
                if (DateUtil2.getYear(date) > DateUtil2.getYear(System.currentTimeMillis()))
                    holder.checkBox.setText("次年" + DateUtil2.getMonth(date) + "月");
                else
                    holder.checkBox.setText(DateUtil2.getMonth(date) + "月");
            } else {
                holder.checkBox.setText(DateUtil2.getYear(date) + "年" + DateUtil2.getMonth(date) + "月");
            }
            // Only an exact match is checked, so a saved date that matches no option leaves every
            // cell unchecked.
            if (date == selectedDate)
                holder.checkBox.setChecked(true);
            else
                holder.checkBox.setChecked(false);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("a", VersionCache.getInstance().getSkuCode());
                    params.put("b", VersionCache.getInstance().getSubjectCode());
                    // The option date is sent as is, so choosing the sentinel sends -100.
                    params.put("c", date);
                    params.put("d", type);
                    showLoading();
                    QbankApi.getInstance().setUserExamDate(UserInfoHelper.getLoginToken(), params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(QBankHomeTargetDateActivity.this.bindToLifecycle())
                            .subscribe(new QbankResultObserver<Object>() {
                                @Override
                                public void onSuccess(Object object) {
                                    QBankHomeTargetDateActivity.this.dismissLoadingDialog();
                                    // The selection moves only after the server accepts it, and
                                    // the full redraw rechecks whichever cell matches exactly.
                                    selectedDate = date;
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(int errCode, String errMsg, String errUrl) {
                                    super.onFailure(errCode, errMsg, errUrl);
                                    QBankHomeTargetDateActivity.this.showNoNetworkToast();
                                    QBankHomeTargetDateActivity.this.dismissLoadingDialog();
                                }
                            });
                }
            });
        }

        @Override
        public int getItemCount() {
            // Stays zero until setData runs, so the grid is empty while loading and after a failed
            // load.
            return options == null ? 0 : options.size();
        }

        /**
         * Keeps the given list by reference, including the sentinel appended by loadExamDate.
         */
        public void setData(List<QbankExamDate.OptionDate> options, long selectedDate, int type) {
            this.options = options;
            this.selectedDate = selectedDate;
            this.type = type;
            notifyDataSetChanged();
        }

        class DateViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;

            public DateViewHolder(View itemView) {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.qbank_home_target_date_more_date_item_tv);
            }
        }

    }

    class DateItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = ScreenUtil.dip2px(QBankHomeTargetDateActivity.this, 7.5f);
            outRect.left = ScreenUtil.dip2px(QBankHomeTargetDateActivity.this, 7.5f);
            outRect.bottom = ScreenUtil.dip2px(QBankHomeTargetDateActivity.this, 25);
        }
    }

    /**
     * Takes a View so a layout click handler can call it, and closes with the same exit animation
     * as finish.
     */
    public void finish(View v) {
        finish();
    }

}
