package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.evdanix.qbank.bean.answer.TitleEntity

/**
 * One section of the answer card: a cell per question, numbered on from the questions of the
 * sections before it (setIndex). While the paper is being answered a cell shows whether the
 * question is answered (status other than -1); once the paper is handed in (paper status 100) it
 * shows right (1), wrong (0) or not answered.
 */
class AnswerCardGridAdapter(private val context: Context, private val paperStatus: Int) : BaseAdapter() {

    private var index = 0
    private var data: List<TitleEntity> = ArrayList()

    fun setIndex(index: Int) {
        this.index = index
    }

    fun setUpdateData(list: List<TitleEntity>?) {
        data = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): TitleEntity = data[position]

    override fun getItemId(position: Int): Long = data[position].titleId

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val cell = (convertView as? TextView) ?: TextView(context).apply {
            gravity = Gravity.CENTER
            val size = (context.resources.displayMetrics.density * 36).toInt()
            layoutParams = AbsListView.LayoutParams(size, size)
        }
        val title = data[position]
        cell.text = (index + position + 1).toString()
        cell.tag = cellState(title)
        when (cell.tag) {
            STATE_RIGHT -> { cell.setBackgroundColor(Color.parseColor("#1AB26B")); cell.setTextColor(Color.WHITE) }
            STATE_WRONG -> { cell.setBackgroundColor(Color.parseColor("#F25C5C")); cell.setTextColor(Color.WHITE) }
            STATE_DONE -> { cell.setBackgroundColor(Color.parseColor("#4A90E2")); cell.setTextColor(Color.WHITE) }
            else -> { cell.setBackgroundColor(Color.parseColor("#E4E7ED")); cell.setTextColor(Color.parseColor("#303133")) }
        }
        return cell
    }

    /** The state a cell shows for its question. */
    fun cellState(title: TitleEntity): Int {
        if (paperStatus == 100) {
            return when (title.status) {
                1 -> STATE_RIGHT
                0 -> STATE_WRONG
                else -> STATE_UNDONE
            }
        }
        return if (title.status != -1) STATE_DONE else STATE_UNDONE
    }

    companion object {
        const val STATE_UNDONE = 0
        const val STATE_DONE = 1
        const val STATE_RIGHT = 2
        const val STATE_WRONG = 3
    }
}
