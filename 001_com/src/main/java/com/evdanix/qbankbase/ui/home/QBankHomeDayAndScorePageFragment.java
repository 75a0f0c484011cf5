package com.evdanix.qbankbase.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.UserSubjectStatistics;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.config.QbankConfig;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.utils.AnswerActionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Date;

import unnamed.DateUtil2;

/**
 * Written for the older question bank home (QBankHomePageFragment), beside its question count
 * panel: the days left until the exam and the target score, from the subject statistics the home
 * hands its panels (HOME_REFRESH_DISPATCH); "--" where there is none (no statistics, no exam date,
 * no target score, an exam date already past). A tap opens the target date or target score page,
 * or asks a signed-out user to log in.
 */
public class QBankHomeDayAndScorePageFragment extends QbankBaseFragment implements View.OnClickListener {

    private TextView examDaysTv;
    private TextView targetScoreTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_day_score, container, false);
        examDaysTv = rootView.findViewById(R.id.qbank_home_page_exam_days_tv);
        targetScoreTv = rootView.findViewById(R.id.qbank_home_page_target_score_tv);
        rootView.findViewById(R.id.qbank_home_page_set_exam_date_ll).setOnClickListener(this);
        rootView.findViewById(R.id.qbank_home_page_set_target_score_ll).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubjectChange(EventMsg msg) {
        if (msg.eventCode == EventMsg.HOME_REFRESH_DISPATCH_MSG_CODE) {
            UserSubjectStatistics statistics = (UserSubjectStatistics) msg.obj;
            examDaysTv.setText(statistics == null ? "--" : daysLeft(statistics.getComExamDate(), System.currentTimeMillis()));
            targetScoreTv.setText(statistics == null || statistics.getTargetScore() <= 0 ? "--"
                    : AnswerActionHelper.formatScore(statistics.getTargetScore()));
        }
    }

    /**
     * The calendar days from today until the exam date (ms), "0" on the exam day; "--" for no date
     * (0) or one already past.
     */
    static String daysLeft(long examDate, long now) {
        if (examDate <= 0) {
            return "--";
        }
        int days;
        try {
            days = DateUtil2.daysBetween(new Date(now), new Date(examDate));
        } catch (java.text.ParseException e) {
            return "--";
        }
        return days < 0 ? "--" : String.valueOf(days);
    }

    @Override
    public void onClick(View v) {
        if (!QbankConfig.isLogin()) {
            AnswerActionHelper.toLogin(context);
        } else if (v.getId() == R.id.qbank_home_page_set_exam_date_ll) {
            startActivity(new Intent(context, QBankHomeTargetDateActivity.class));
        } else {
            startActivity(new Intent(context, QBankHomeTargetScoreActivity.class));
        }
    }
}
