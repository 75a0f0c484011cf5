package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evdanix.qbank.R;
import com.evdanix.qbank.bean.report.MockBigDataVo;

import java.util.Locale;

/**
 * Builds the share picture's view of a mock exam's data report (the ranking page's "data" tab):
 * the mock, the user's score, rank and the takers' average and top scores. The view is laid out
 * off screen so that it can be saved as an image.
 */
public class BigDataShareHelper {

    private final Context context;

    public BigDataShareHelper(Context context) {
        this.context = context;
    }

    public View getMockReportShareView(MockBigDataVo data, String classifyId, int mockType) {
        View view = LayoutInflater.from(context).inflate(R.layout.nqbank_mock_data_share_view, null);
        if (data != null) {
            ((TextView) view.findViewById(R.id.tv_share_title)).setText(data.getMockName());
            ((TextView) view.findViewById(R.id.tv_share_score)).setText(String.format(Locale.CHINA, "我的得分：%s分", score(data.getUserScore())));
            ((TextView) view.findViewById(R.id.tv_share_rank)).setText(String.format(Locale.CHINA, "第%d名 / 共%d人参加，击败了%s%%的考生",
                    data.getRanking(), data.getJoinNum(), score(data.getOvercome())));
            ((TextView) view.findViewById(R.id.tv_share_detail)).setText(String.format(Locale.CHINA, "平均分：%s分  最高分：%s分",
                    score(data.getAvgScore()), score(data.getMaxScore())));
        }
        ReportShareView.Companion.layoutView(view, 0, 0);
        return view;
    }

    static String score(double value) {
        return value == Math.floor(value) ? String.valueOf((long) value) : String.format(Locale.CHINA, "%.1f", value);
    }
}
