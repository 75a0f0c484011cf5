/*
 * Shows the user's answered-question count and correct rate for the current subject on the
 * question-bank home page. The numbers come from EventBus messages, not from a load made here. The
 * fragment is subscribed only between onStart and onStop, so messages posted while it is stopped
 * never reach it. Each of the two tiles opens a record or error-list screen for a logged-in user
 * and otherwise hands off to login. On destroy it stores a zero last-action time under its class
 * name.
 */
package com.evdanix.qbankbase.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.config.QbankConfig;
import com.evdanix.qbankbase.bean.UserSubjectStatistics;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.utils.AnswerActionHelper;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.ui.qbanklist.QbankErrorListActivity;
import com.evdanix.qbankbase.ui.qbanklist.QbankTestRecordActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:题目数量和正确率的 fragment
 */

public class QBankHomeQuestionNumAndCorrectRatePageFragment extends QbankBaseFragment implements View.OnClickListener {

    private TextView questionNumTv;
    private TextView rateNumTv;
    private LinearLayout questionNumLl;
    private LinearLayout rateNumLl;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home_num_rate, container, false);
        // The views must exist before the EventBus subscription starts in onStart, because
        // onSubjectChange writes to them.
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        questionNumTv = (TextView) view.findViewById(R.id.qbank_home_page_question_num_tv);
        rateNumTv = (TextView) view.findViewById(R.id.qbank_home_page_rate_num_tv);
        questionNumLl = (LinearLayout) view.findViewById(R.id.qbank_home_page_question_num_ll);
        rateNumLl = (LinearLayout) view.findViewById(R.id.qbank_home_page_rate_num_ll);
        questionNumLl.setOnClickListener(this);
        rateNumLl.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with the unregister in onStop, which keeps it balanced
        // across repeated start and stop cycles.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to views. Messages with any other event code are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubjectChange(EventMsg msg) {
        if (msg.eventCode == EventMsg.HOME_REFRESH_DISPATCH_MSG_CODE) {
            // A null payload means there are no statistics to show, so both numbers show "--".
            if (msg.obj == null) {
                questionNumTv.setText("--");
                rateNumTv.setText("--");
            } else {
                UserSubjectStatistics userSubjectStatistics = (UserSubjectStatistics) msg.obj;
                int userTotalNum = userSubjectStatistics.getUserTotalNum();
                // "--" stays when the count is zero or negative. Above 99999 the count is capped,
                // so 123456 shows "99999", 42 shows "42" and 0 shows "--".
                String questionNumStr = "--";
                if (userTotalNum > 99999) {
                    questionNumStr = 99999 + "";
                } else if (userTotalNum > 0) {
                    questionNumStr = userTotalNum + "";
                }

                // Five-digit counts (10000 up to the 99999 cap) drop from size 50 to 45 so they
                // fit. Four digits or fewer keep 50.
                if (userTotalNum > 9999) {
                    questionNumTv.setTextSize(45);
                } else {
                    questionNumTv.setTextSize(50);
                }
                questionNumTv.setText(questionNumStr);
                // The rate is shown as its raw string form, with no formatting or suffix added.
                rateNumTv.setText(userSubjectStatistics.getUserCorrectRate() + "");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The key is this class's simple name, so the stored value is the one read back under that
        // same name.
        AnswerActionHelper.saveLastActionTime(context, getClass().getSimpleName(), 0L);
    }

    @Override
    public void onClick(View v) {
        // Both tiles require login. The analytics event is sent only after a logged-in user is
        // sent to the target screen.
        int id = v.getId();
        if (id == R.id.qbank_home_page_question_num_ll) {///////////点击查看答题情况
            if (QbankConfig.isLogin()) {////已登录
                startActivity(new Intent(context, QbankTestRecordActivity.class));
                MobclickAgent.onEvent(context, "qbank_home_test_record");
            } else {/////未登录
                AnswerActionHelper.toLogin(context);
            }
        } else if (id == R.id.qbank_home_page_rate_num_ll) {//////点击跳转到错题本
            if (QbankConfig.isLogin()) {////已登录
                startActivity(new Intent(context, QbankErrorListActivity.class));
                MobclickAgent.onEvent(context, "qbank_home_error_list");

            } else {/////未登录
                AnswerActionHelper.toLogin(context);
            }
        }
    }
}
