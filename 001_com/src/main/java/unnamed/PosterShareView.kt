package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.report.ReportEntity
import java.util.Locale

/**
 * The poster of a mock exam report (the mock report page's poster share): the paper, the user's
 * score and accuracy and the user's rank among the takers, laid out off screen so that it can be
 * saved as an image.
 */
class PosterShareView(private val context: Context?) {

    fun getReportShareView(entity: ReportEntity, classifyId: String, mockType: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.nqbank_mock_data_share_view, null)
        view.findViewById<TextView>(R.id.tv_share_title).text = entity.name
        view.findViewById<TextView>(R.id.tv_share_score).text =
            "我的得分：${BigDataShareHelper.score(entity.score)}分  正确率：${BigDataShareHelper.score(entity.correct)}%"
        view.findViewById<TextView>(R.id.tv_share_rank).text =
            String.format(Locale.CHINA, "第%d名 / 共%d人参加，击败了%s%%的考生", entity.ranking, entity.totleNum, BigDataShareHelper.score(entity.overcome))
        view.findViewById<TextView>(R.id.tv_share_detail).text =
            "答对${entity.rightCount}题 / 共${entity.count}题"
        ReportShareView.layoutView(view, 0, 0)
        return view
    }
}
