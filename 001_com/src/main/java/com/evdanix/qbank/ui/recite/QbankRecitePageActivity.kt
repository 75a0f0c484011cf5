/*
 * Pages through recite detail items held in the shared QbankReciteDataManager list, one
 * QbankRecitePageDetailFragment per item, and lets the user toggle whether the shown item is
 * collected. Page type 3, the default, uses whatever list is already in the manager. Types 1 and 2
 * ask ReciteCollectPresenter for the collected or remembered items of one AI point and install
 * them through getCollectListSuccess. parseTitle keeps currentPosition, the counter and the
 * collect icon in step with the selected page, and parseCollectClick and updateCollectSuccess read
 * and write the item at currentPosition.
 */
package com.evdanix.qbank.ui.recite

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbankbase.bean.ReciteCollectASVo
import com.evdanix.qbankbase.bean.ReciteDetailVo
import unnamed.QbankRecitePageView
import unnamed.QbankReciteDataManager
import unnamed.ReciteCollectPresenter

public class QbankRecitePageActivity : QbankBaseActivity(), View.OnClickListener, QbankRecitePageView {
    private var pageAdapter: QbankRecitePageAdapter? = null
    /**
     * Index of the page on screen; set only by parseTitle and used to find the item a collect
     * toggle applies to.
     */
    private var currentPosition: Int = 0
    private var pageType: Int = 0
    private var aiPointId: Int = 0
    private var presenter: ReciteCollectPresenter? = null


    private var titleLayout: RelativeLayout? = null
    private var backIv: ImageView? = null
    private var partTv: TextView? = null
    private var collectIv: ImageView? = null
    private var explainLayout: RelativeLayout? = null
    private var viewPager: ViewPager? = null

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_recite_page
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        presenter = ReciteCollectPresenter(this)
        // 1 and 2 come from QbankReciteCollectActivity; 3, used when the extra is absent, means
        // the list is already loaded into QbankReciteDataManager.
        pageType = intent.getIntExtra("QBANK_RECITE_PAGE_TYPE", 3)
        aiPointId = intent.getIntExtra("QBANK_AI_POINT_ID", 0)
    }

    override fun initAfterView() {
        if (pageType == 3) {
            // With an empty or null shared list no adapter is made, so pageAdapter stays null and
            // collect clicks are ignored.
            if (QbankReciteDataManager.getInstance().recites != null && QbankReciteDataManager.getInstance().recites.size > 0) {
                parseTitle(0)
                pageAdapter = QbankRecitePageAdapter(supportFragmentManager)
                viewPager!!.adapter = pageAdapter
            } else {
                showEmptyView()
            }
        } else if (pageType == 1) {
            var mapParam: HashMap<String, Any> = HashMap<String, Any>()
            mapParam.put("aiPointId", aiPointId)
            presenter!!.getReciteByAppCollect(this, mapParam)
        } else if (pageType == 2) {
            var mapParam: HashMap<String, Any> = HashMap<String, Any>()
            mapParam.put("aiPointId", aiPointId)
            presenter!!.getReciteByAppRember(this, mapParam)
        }

    }

    override fun initListener() {
        backIv!!.setOnClickListener(this)
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                parseTitle(position)

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        collectIv!!.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Both the back and collect icons use this activity as their listener, so the view id
        // tells them apart.
        when (v!!.id) {
            R.id.iv_finish ->
                finish()

            R.id.iv_collect ->
                parseCollectClick()
        }
    }

    private fun parseCollectClick() {
        // A null adapter means no items were installed, so there is no item at currentPosition to
        // index.
        if (pageAdapter == null) return
        var reciteDetailVo = QbankReciteDataManager.getInstance().recites[currentPosition] as ReciteDetailVo
        var mapParam = HashMap<String, Any>()
        mapParam["lemmaId"] = reciteDetailVo.entryId
        mapParam.put("aiPointId", reciteDetailVo.examPointId)
        var collectState = (QbankReciteDataManager.getInstance().recites[currentPosition] as ReciteDetailVo).whetherCollect
        // The request type is the opposite of the current state: 0 sends type 1 to collect, 1
        // sends type 0 to cancel, and any other state sends no type.
        if (collectState == 0) {
            mapParam["type"] = 1
        } else if (1 == collectState) {
            mapParam["type"] = 0
        }
        presenter!!.updateLemmaByCollect(this, mapParam)
    }

    override fun noNetwork() {

    }

    override fun initView(view: View?) {
        titleLayout = findViewById(R.id.rl_recite_title)
        backIv = findViewById(R.id.iv_finish)
        partTv = findViewById(R.id.tv_part)
        collectIv = findViewById(R.id.iv_collect)
        explainLayout = findViewById(R.id.rl_explain)
        viewPager = findViewById(R.id.vp_recite)
    }

    override fun initViewModel(): QbankBaseViewModel {
        return QbankBaseViewModel()
    }

    /**
     * Builds a fresh fragment per page that only gets its index and page type as arguments; the
     * page count is read from the shared list on every call.
     */
    inner class QbankRecitePageAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            var fragment: Fragment = QbankRecitePageDetailFragment()
            var bundle: Bundle = Bundle()
            bundle.putInt("QBANK_TITLE_INDEX", position)
            bundle.putInt("QBANK_RECITE_PAGE_TYPE", pageType)
            fragment.arguments = bundle
            return fragment
        }

        override fun getCount(): Int {
            return QbankReciteDataManager.getInstance().recites.size
        }

        override fun getItemPosition(`object`: Any): Int {
            //返回POSITION_NONE，刷新时重新创建页面
            return PagerAdapter.POSITION_NONE
        }
    }


    fun parseTitle(position: Int) {
        currentPosition = position
        // For example, position 0 of a five-item list shows 1/5.
        partTv!!.setText((position + 1).toString() + "/" + QbankReciteDataManager.getInstance().recites.size)
        // States other than 0 or 1 leave the icon as it was.
        var collectState = (QbankReciteDataManager.getInstance().recites[position] as ReciteDetailVo).whetherCollect
        if (collectState == 0) {
            collectIv!!.setImageResource(R.drawable.qbank_answer_more_not_collect)
        } else if (1 == collectState) {
            collectIv!!.setImageResource(R.drawable.qbank_answer_more_collect)
        }
    }


    override fun updateCollectSuccess(collectState: Int) {
        var reciteDetailVo = QbankReciteDataManager.getInstance().recites[currentPosition] as ReciteDetailVo
        if (collectState == 1) {
            showToast("收藏成功")
            collectIv!!.setImageResource(R.drawable.qbank_answer_more_collect)
            // Writing the new state into the shared item makes parseTitle and the next toggle see
            // it when the user pages back to this item.
            reciteDetailVo.whetherCollect = 1
        } else {
            showToast("收藏已取消")
            collectIv!!.setImageResource(R.drawable.qbank_answer_more_not_collect)
            reciteDetailVo.whetherCollect = 0
        }

    }

    override fun getCollectListSuccess(reciteCollectASVo: ReciteCollectASVo?) {
        if (reciteCollectASVo!!.reciteDetailList != null && reciteCollectASVo.reciteDetailList.size > 0) {
            // The fetched items replace the shared list before the adapter is created, because
            // getCount and parseTitle read from that list.
            QbankReciteDataManager.getInstance().setRecites(reciteCollectASVo.reciteDetailList)
            parseTitle(0)
            pageAdapter = QbankRecitePageAdapter(supportFragmentManager)
            viewPager!!.adapter = pageAdapter
        } else {
            showEmptyView()
        }
    }

    override fun VpItemEmpty() {

    }

    private fun showEmptyView() {
        // Hiding the collect icon also removes the only way to reach parseCollectClick on an empty
        // screen.
        partTv!!.setText("0/0")
        collectIv!!.visibility = View.GONE
        explainLayout!!.visibility = View.GONE
        showToast("暂无内容")
    }

}
