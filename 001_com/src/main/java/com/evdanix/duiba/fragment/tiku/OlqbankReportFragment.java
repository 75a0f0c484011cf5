/*
 * Shows the result of one finished paper: the score or accuracy, the time used, and a wave graphic
 * that fills up to the accuracy. initData binds the views and calls getValue, which reads the
 * saved user paper, fills the text fields, clamps the accuracy and calls setAnim. setAnim
 * schedules one timer task that posts a message per step, and the handler raises the wave by high
 * each time, using numTime as the step counter shared between the two.
 */
package com.evdanix.duiba.fragment.tiku;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.duiba.R;
import com.evdanix.duiba.handler.MessageHandler;
import com.evdanix.duiba.util.TimeFormatter;
import com.evdanix.duiba.entity.tiku.Userpaper;
import com.evdanix.duiba.kjb_lib.fragment.HomePageBaseFragment;
import com.evdanix.kj.kjb.db.tiku.Userpaper_Dao;
import com.evdanix.kj.kjb.view.tiku.WaveSView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 题库左部
 */
public class
OlqbankReportFragment extends HomePageBaseFragment {
    int subjectCode;
    String subjectName;
    private View view;
    private ListView listView;
    WaveSView wave;

    private TextView report_left_time, report_score, report_fen;
    private LinearLayout report_againexam;
    private Button report_jiexi_all, report_jiexi_wrong;
    /**
     * 正确率
     */
    double right_rate = 81.0;

    /**
     * 分数
     */
    private double scoreAll = 0;

    /**
     * 用户试卷
     */
    private Userpaper userpaper = new Userpaper();

    /**
     * 用时
     */
    private StringBuffer timeShow = new StringBuffer();

    /**
     * 开始、结束时间
     */
    private Long begin, end;

    /**
     * 校对高度
     */
    int high = 2;

    /**
     * 刷新高度值
     */
    int numTime = 1;

    /**
     * 总次数
     */
    int allTime = 1;


    /**
     * One timer per fragment instance, created in the instance initializer; its task runs on the
     * timer's own background thread, so the task only posts messages and the handler changes the
     * wave.
     */
    Timer time;
    {
        time = new Timer();
    }


    MessageHandler handler = new MessageHandler(){

        @Override
        public void handleMessage(Message msg) {
            // Each message with what 0 moves the wave to numTime * high and then advances numTime,
            // so with high 2 the wave shows 2, 4, 6 and so on; other what values are ignored.
            switch (msg.what) {
                case 0:
                    wave.setProgress(numTime * high);
                    numTime++;
                    break;
            }
        }

    };

    @Override
    protected void initResources() {
        // Assumes the fragment was created with an arguments Bundle; without one b is null and
        // these lookups throw.
        Bundle b = getArguments();
        subjectCode = b.getInt("subjectCode");
        subjectName = b.getString("subjectName");
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        view = View.inflate(context, R.layout.fragment_chapter_reportleft, null);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initOpration() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        report_left_time = (TextView) view.findViewById(R.id.report_left_time);
        report_score = (TextView) view.findViewById(R.id.report_score);
        report_fen = (TextView) view.findViewById(R.id.report_fen);
        report_againexam = (LinearLayout) view.findViewById(R.id.report_againexam1);
        wave = (WaveSView) view.findViewById(R.id.report_left_img);
        /**重新考试*/
        report_againexam.setOnClickListener(onclick);
        getValue();
    }

    @Override
    public void updata() {

    }

    @Override
    public void xnNewMag() {

    }

    @Override
    public boolean xnIsShow() {
        return false;
    }

    public void getValue() {
        // The wave restarts from zero; if no user paper is found, setAnim is never called and the
        // wave stays at zero.
        wave.setProgress(0);
        userpaper = new Userpaper_Dao().findone_nan_pId(activity.getIntent().getIntExtra("paperid", 0), context);

        if (userpaper != null) {
            scoreAll = userpaper.getGetScore();

            String title_type = activity.getIntent().getStringExtra("title_type");
            // Chapter papers show the accuracy with a percent sign and hide the points label,
            // topic papers show the raw score, and any other or missing title_type leaves the
            // score text as laid out.
            if (title_type != null && !"".equals(title_type)) {
                if (title_type.equals("chapter") || title_type.equals("chapter_xiaomiewrong")) {
                    report_score.setText(String.valueOf(userpaper.getScore_rate() + "%"));
                    report_fen.setVisibility(View.GONE);
                } else if (title_type.equals("topic") || title_type.equals("topic_xiaomiewrong")) {
                    report_score.setText(String.valueOf(scoreAll));
                }
            }

            right_rate = userpaper.getScore_rate();

            // 100 or more becomes 100, anything strictly between 90 and 100 becomes 92, so 95 and
            // 99.5 both animate to 92; values of 90 or less pass through unchanged.
            if (right_rate >= 100.0) {
                right_rate = 100.0;
            } else if (right_rate > 90.0 && right_rate < 100.0) {
                right_rate = 92.0;
            }

            setAnim();

            begin = userpaper.getBegin_time();
            end = userpaper.getEnd_time();
            // The time is shown only when both begin and end stamps exist, but the text itself
            // comes from use_time, not from end minus begin.
            if (begin != null && end != null) {
                timeShow = TimeFormatter.format(userpaper.getUse_time());

                if (timeShow != null && !"".equals(timeShow)) {
                    report_left_time.setText("用时 " + timeShow);
                } else {
                    report_left_time.setText("用时 00:00");
                }
            } else {
                report_left_time.setText("用时 00:00");
            }
        }

    }

    public void setAnim() {

        // Rates above 0 and up to 10 are raised to 10, so 3.5 animates in five steps to 10;
        // exactly 0 stays 0 and negative values are left as they are.
        if (right_rate <= 10.0 && right_rate > 0.0) {
            right_rate = 10.0;
        } else if (right_rate == 0.0) {
            right_rate = 0.0;
        }

        // The cast binds to right_rate before the division, so the fraction is dropped first: 81.0
        // gives 81 / 2 = 40 steps ending at 80, 92.0 gives 46 steps ending at 92, and 0 gives no
        // steps and no messages.
        allTime = (int) right_rate / high;//总刷新次数
        // The task fires once, a second after scheduling, and sends one message per remaining
        // step, so the wave steps up to allTime * high.
        time.schedule(new TimerTask() {
            @Override
            public void run() {
                for (int i = numTime; i <= allTime; i++) {
                    handler.sendEmptyMessage(0);
                }

            }
        }, 1000);
    }

    /**
     * 按钮
     */
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            /**重新考试*/
            if (view == report_againexam) {
            }
        }
    };

}
