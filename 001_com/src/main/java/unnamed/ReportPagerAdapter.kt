/*
 * Supplies a tabbed report pager. The titles list decides both the tab count and each tab's text.
 * Every page is a new LearnReportFragment that receives its index and the shared class bean.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.evdanix.ai_class.R
import com.evdanix.ai_class.ui_new.report.view.LearnReportFragment
import com.evdanix.module_frame.ai_class.ClassListBean
import com.shizhefei.view.indicator.IndicatorViewPager

class ReportPagerAdapter(fm: FragmentManager, var classListBean: ClassListBean) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fm) {

    /**
     * Four tabs are built from string resources, and their order matches the index given to each
     * fragment.
     */
    private var titles: List<String> = ArrayList<String>().apply {
        add(AppContextHolder5.context().getString(R.string.ai_report_sr_course))
        add(AppContextHolder5.context().getString(R.string.ai_report_sr_work))
        add(AppContextHolder5.context().getString(R.string.ai_report_sr_video))
        add(AppContextHolder5.context().getString(R.string.ai_report_sr_qbank))
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getFragmentForPage(position: Int): Fragment {
        // A fresh fragment is built per request and given its position as "index" and the class
        // bean as "classBean".
        val reportFragment = LearnReportFragment()
        val args = Bundle()
        args.putInt("index", position)
        args.putParcelable("classBean", classListBean)
        reportFragment.arguments = args
        return reportFragment
    }

    override fun getItemPosition(o: Any): Int {
        return -1
    }

    fun getMList(): List<String> {
        return titles
    }

    /**
     * Replaces the titles without calling notifyDataSetChanged, so the tabs and count stay stale
     * until something else refreshes them.
     */
    fun setMList(mList: List<String>) {
        this.titles = mList
    }

    override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup): View {
        var convertView: View? = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.ai_view_report_tab, container, false)
        }
        // The inflated layout root must be a TextView, or this cast throws.
        val textView = convertView as TextView
        textView.text = titles[position]
        textView.paint.isFakeBoldText = false
        return convertView
    }

    /**
     * Swaps the titles and refreshes, which changes getCount and so the number of pages.
     */
    fun setUpdateData(tabList: List<String>) {
        this.titles = tabList
        notifyDataSetChanged()
    }
}
