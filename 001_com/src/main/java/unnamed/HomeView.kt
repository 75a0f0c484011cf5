/*
 * Callback contract for a home screen view that also extends LoadingPlaceholderView: one failure
 * callback, plus success callbacks that deliver either the whole home payload at once or just the
 * everyday-price or textbook-area section. Every payload parameter is nullable, so implementations
 * must cope with sections that are missing.
 */
package unnamed

import android.content.Context

import com.evdanix.duiabang.bean.PriticeRank
import com.evdanix.duiabang.bean.qbank.QbankASList
import com.evdanix.duiabang.bean.qbank.QbankSubject
import com.evdanix.duiba.duiabang_core.bean.CourseList
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.duiba.duiabang_core.bean.TextbookAreaInfo

interface HomeView : LoadingPlaceholderView {
    fun FailData()
    fun SuccessEveryPrace(everyData: HottestEverydayPriceInfo?)
    fun SuccessData(heavyBodyData: QbankASList<QbankSubject>?
                    , videoData: MutableList<CourseList>?
                    , everyData: HottestEverydayPriceInfo?
                    , rankData: MutableList<PriticeRank>?
                    , bookAreaData: TextbookAreaInfo?
                    , hottestAdvertiseInfo: HottestAdvertiseInfo?)

     fun SuccessBookArea(textbookAreaInfo: TextbookAreaInfo?)
}
