/*
 * Shows either a countdown to the user's chosen exam date or the month of the nearest system exam,
 * above a two-column grid of exam dates the user can pick. loadExamDate fetches the data for the
 * stored sku and subject and fills in the header. It then appends a "no exam plan" entry, marked
 * by the value -100, and passes the list, the user's saved date and the exam type to the adapter.
 * Checking a cell saves that date to the server, and only on success does the cell show as
 * selected. Network failures show a no-network state.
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
import com.evdanix.qbankbase.core.QbankConfig;
import com.evdanix.qbankbase.bean.QbankExamDate;
import com.evdanix.qbankbase.net.HttpResultObserver;
import com.evdanix.qbankbase.net.QbankApiClient;
import com.evdanix.qbankbase.utils.DateUtil;
import com.evdanix.qbankbase.utils.TimeFormatter;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 描述 :更多目标考试时间选择框
 * <p>
 */

public class QBankHomeTargetDateActivity extends QbankBaseActivity {
    private RecyclerView recyclerView;
    private LinearLayout noNetLl;
    private OptionDateAdapter optionAdapter;
    private TextView numTv;
    private TextView tagTv;
    private TextView numHintTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same slide animations as the subject picker. finish() applies the matching exit
        // animation.
        overridePendingTransition(R.anim.qbank_anim_home_select_subject_enter, R.anim.qbank_anim_home_select_subject_enpty);
        setContentView(R.layout.activity_qbank_home_target_date);
        initImmersionBar();
        loadExamDate();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.qbank_anim_home_select_subject_enpty, R.anim.qbank_anim_home_select_subject_exit);
    }

    public void initImmersionBar() {
        recyclerView = (RecyclerView) findViewById(R.id.qbank_home_target_date_more_date_rv);
        noNetLl = (LinearLayout) findViewById(R.id.qbank_home_target_date_no_net_ll);
        numTv = (TextView) findViewById(R.id.qbank_home_target_date_num_tv);
        tagTv = (TextView) findViewById(R.id.qbank_home_target_date_tag_tv);
        numHintTv = (TextView) findViewById(R.id.qbank_home_target_date_num_hint_tv);

        // Two columns. The span lookup lets a lone last cell take the whole row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With an odd item count the last cell spans both columns. For 5 items, positions
                // 0 to 3 fill two rows and position 4 fills the third row. The lookup runs only
                // during layout, after optionAdapter is assigned below.
                return optionAdapter.getItemCount() % 2 == 1 && position == optionAdapter.getItemCount() - 1 ? 2 : 1; ////个数为奇数时，最后一个占满整行
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new ItemSpaceDecoration());
        optionAdapter = new OptionDateAdapter();
        recyclerView.setAdapter(optionAdapter);

    }

    /**
     * 描述 :获取更多考试时间
     * <p>
     */

    public void loadExamDate() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("a", QbankConfig.getConfig().getSkuCode());
        params.put("b", QbankConfig.getConfig().getSubjectCode());
        // Every outcome of this request calls dismissLoading, on both the success and failure
        // paths.
        showLoading();
        QbankApiClient.getApi().getExamDate(TimeFormatter.getTimestamp(), params).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(bindToLifecycle()).subscribe(new HttpResultObserver<QbankExamDate>(this) {
            @Override
            public void onSuccess(QbankExamDate result) {
                dismissLoading();
                try {
                    // The user's exam date counts as upcoming until one full day (86,400,000 ms)
                    // after its timestamp, so the day of the exam still shows a countdown in days.
                    // A date of 0 means the user has none set.
                    if (result.getExamDate() != 0 && System.currentTimeMillis() < result.getExamDate() + 86400000L) {
                        ////////////////////考试日期未过
                        numTv.setText(String.valueOf(DateUtil.daysBetween(new Date(), new Date(result.getExamDate()))));
                        tagTv.setText("天");
                        numHintTv.setText("距离最近一次考试");
                    } else if (result.getSystemExamDate() != 0) {////////////显示最近一次考试时间
                        numTv.setText(String.valueOf(DateUtil.getMonth(result.getSystemExamDate())));
                        tagTv.setText("月");
                        numHintTv.setText("最近一次考试");

                    } else {
                        numTv.setText("--");
                        tagTv.setText("月");
                        numHintTv.setText("最近一次考试");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    numTv.setText("--");
                    tagTv.setText("月");
                    numHintTv.setText("最近一次考试");

                }
                // The list returned by the server is changed in place by the add below.
                List<QbankExamDate.OptionDate> optionDates = result.getOptionDates();/////更多考试时间
                QbankExamDate.OptionDate optionDate = new QbankExamDate.OptionDate();
                // -100 marks the "no exam plan" entry. Adding it last keeps that entry as the
                // final cell, which takes the full row when the count is odd.
                optionDate.setOptionDate(-100L);/////加一个暂无考试计划
                optionDates.add(optionDate);
                // The user's saved exam date becomes the initial selection, and the type decides
                // how labels are formatted.
                optionAdapter.setOptionDates(optionDates, result.getUserExamDate(), result.getType());///////设置考试的时间
            }

            @Override
            public void onFailure(int code, String msg, String throwable) {
                super.onFailure(code, msg, throwable);
                showNoNetwork();
                // The no-network layout is shown in addition to the base class's showNoNetwork.
                noNetLl.setVisibility(View.VISIBLE);///////未联网
                dismissLoading();
            }
        });
    }

    /**
     * Takes a View so it can be used as a click handler. It only closes the screen with the exit
     * animation.
     */
    public void finish(View view) {
        finish();
    }

    /**
     * 描述 :更多考试时间adapter
     * <p>
     */

    class OptionDateAdapter extends RecyclerView.Adapter<OptionDateAdapter.OptionDateViewHolder> {

        /**
         * The cell whose date equals this value is shown checked.
         */
        long selectedDate;
        List<QbankExamDate.OptionDate> optionDates;
        /**
         * Type 1 shows month-only labels. Any other type shows year and month.
         */
        int examType;

        @Override
        public void onBindViewHolder(OptionDateViewHolder holder, final int position) {
            bindOptionHolder(holder, position);
        }

        @Override
        public OptionDateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createOptionHolder(parent, viewType);
        }

        public OptionDateViewHolder createOptionHolder(final ViewGroup parent, int type) {
            return new OptionDateViewHolder(View.inflate(QBankHomeTargetDateActivity.this, R.layout.item_home_more_target_date, null));
        }

        /**
         * 描述 :设置具体值
         * <p>
         */

        public void bindOptionHolder(final OptionDateViewHolder holder, int position) {
            // final so the listener created below can send this cell's date.
            final long optionDate = optionDates.get(position).getOptionDate();
            // Cleared before setChecked so that rebinding a recycled holder does not fire the
            // previous cell's listener and send a save request.
            holder.checkBox.setOnCheckedChangeListener(null);///////先把这个设置为null
            // Label rules: -100 shows "暂无考试计划". For type 1, a date in a later year than now is
            // prefixed with "次年" before its month, and a date this year shows only its month.
            // Other types show year plus month.
            if (optionDate == -100L) {///////////////-100 设置暂无考试时间
                holder.checkBox.setText("暂无考试计划");
            } else if (examType == 1) {
                if (DateUtil.getYear(optionDate) > (DateUtil.getYear(System.currentTimeMillis()))) {////是否是次年
                    holder.checkBox.setText("次年" + DateUtil.getMonth(optionDate) + "月");
                } else {
                    holder.checkBox.setText(DateUtil.getMonth(optionDate) + "月");
                }
            } else {
                holder.checkBox.setText(DateUtil.getYear(optionDate) + "年" + DateUtil.getMonth(optionDate) + "月");
            }

            // A cell is checked only when its date equals selectedDate, so at most one cell is
            // checked unless dates repeat.
            if (optionDate == selectedDate) {/////如果设置为之前选中的时间，则显示为选中状态
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // Any toggle sends the save request, including unchecking. The date sent may be -100
            // for "no plan".
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("a", QbankConfig.getConfig().getSkuCode());
                    params.put("b", QbankConfig.getConfig().getSubjectCode());
                    params.put("c", optionDate);
                    params.put("d", examType);
                    showLoading();
                    QbankApiClient.getApi().saveUserExamDate(TimeFormatter.getTimestamp(), params).subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            compose(bindToLifecycle()).subscribe(new HttpResultObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            dismissLoading();
                            // selectedDate changes only after the server accepts the save. The
                            // full rebind then moves the check mark to this cell.
                            selectedDate = optionDate;
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(int code, String msg, String throwable) {
                            super.onFailure(code, msg, throwable);
                            showNoNetwork();
                            dismissLoading();
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero items until data arrives, which also keeps the span lookup valid before
            // loading finishes.
            return optionDates == null ? 0 : optionDates.size();
        }

        /**
         * 描述 :设置数据源和选中的日期并刷新
         * <p>
         */

        public void setOptionDates(List<QbankExamDate.OptionDate> dateList, long selectedDate, int examType) {
            // The list reference is stored, not copied.
            this.optionDates = dateList;
            this.selectedDate = selectedDate;
            this.examType = examType;
            notifyDataSetChanged();
        }

        class OptionDateViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;

            public OptionDateViewHolder(View itemView) {
                super(itemView);
                this.checkBox = (CheckBox) itemView.findViewById(R.id.qbank_home_target_date_more_date_item_tv);
            }
        }
    }


    /***
     * 描述 :装饰类
     * <p>
     * 包名 :com.evdanix.qbankbase.ui.home
     */

    class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 7.5 dp on each side gives 15 dp between the two columns, with 25 dp below every
            // cell.
            outRect.right = ScreenUtil.dip2px(QBankHomeTargetDateActivity.this, 7.5f);
            outRect.left = ScreenUtil.dip2px(QBankHomeTargetDateActivity.this, 7.5f);
            outRect.bottom = ScreenUtil.dip2px(QBankHomeTargetDateActivity.this, 25);
        }
    }
}
