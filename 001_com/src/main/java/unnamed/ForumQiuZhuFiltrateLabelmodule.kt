package unnamed

import android.content.Context
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch

/**
 * The help tab's filter labels. They are not fetched: the tab filters its topics into unsolved
 * and solved ones (the list's QIUZHU_TYPE_NO_FIX / _FIXED requests), so the labels are those two.
 */
class ForumQiuZhuFiltrateLabelmodule {

    fun getTopicListLunTanQiuZhuFiltrateLabel(context: Context): MutableList<LabelLunTanHomeSearch> {
        return mutableListOf(
                label(LabelLunTanHomeSearch.TYPE_NO_FIX, context.getString(R.string.lt_qiu_zhu_label_no_fix)),
                label(LabelLunTanHomeSearch.TYPE_FIXED, context.getString(R.string.lt_qiu_zhu_label_fixed)))
    }

    private fun label(type: Long, showLabel: String) = LabelLunTanHomeSearch().also {
        it.type = type
        it.showLabel = showLabel
        it.value = type.toString()
    }
}
