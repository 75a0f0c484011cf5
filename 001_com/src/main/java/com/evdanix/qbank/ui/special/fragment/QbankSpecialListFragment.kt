/*
 * Shows a two-level list of special-topic entries in a RecyclerView, with data supplied by
 * QbankSpecialViewModel. initViewModel creates the view model, observes its three LiveData streams
 * and at once asks for level one (mode 1, parent 0). The observers use rv and specialLl, which
 * initView assigns. Tapping a level-one item stores its id and position and requests its children
 * (mode 2). The second observer then pushes those children into the shared oneAdapter, together
 * with the parent's accuracy.
 */
package com.evdanix.qbank.ui.special.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.special.QbankSpecialOneAdapter
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.special.SpecialListEntity
import com.evdanix.qbank.listener.QbankHomeNotDataListener
import com.evdanix.qbank.ui.special.viewmodel.QbankSpecialViewModel
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import unnamed.AppInfo
import unnamed.BroadcastSender
import unnamed.CommonDialog
import unnamed.OneItemClickListener
import unnamed.UserInfoHelper

class QbankSpecialListFragment : QbankBaseFragment() {

  /**
   * twoId and selPosition hold the last tapped level-one item. Both start at 0, so a resume before
   * any tap requests mode 2 with parent 0.
   */
  var twoId: Long = 0
  var selPosition: Int = 0
  lateinit var qbankTestChapterViewModel: QbankSpecialViewModel
  private lateinit var specialLl: LinearLayout
  private lateinit var rv: RecyclerView
  lateinit var ll_special_layout: ConstraintLayout
  lateinit var qbank_gv_vip: ImageView
  lateinit var qbank_list_special_reset: ImageView
  var modelVipState: Boolean = false
  var homeNotDataListener: QbankHomeNotDataListener? = null
  var isPage = true
  /**
   * Latest level-one list. twoLiveDataObserver reads the entry at selPosition from it.
   */
  var oneData = arrayListOf<SpecialListEntity>()


  override fun getEmptyDataLayoutId(): Int {
    return R.layout.nqbank_fragment_not_title
  }

  override fun onRetry() {
    super.onRetry()
    // Retry always restarts from level one, whatever item was selected.
    qbankTestChapterViewModel.requestData(AppInfo.subjectId, 0, 1)
  }

  override fun onResume() {
    super.onResume()
    // Every resume re-fetches the children of the last tapped item, and twoLiveDataObserver
    // handles the result.
    qbankTestChapterViewModel.requestData(AppInfo.subjectId, twoId, 2)

  }

  /**
   * Builds a new fragment from the bundle and returns it. The instance it is called on is not
   * changed.
   */
  fun getInstance(bundle: Bundle): QbankSpecialListFragment {
    val specialFragment = QbankSpecialListFragment()
    specialFragment.arguments = bundle
    return specialFragment
  }

  override fun getLayoutId(): Int {
    return R.layout.nqbank_fragment_list_special
  }

  override fun initBeforeView(savedInstanceState: Bundle?) {


  }

  @SuppressLint("CheckResult")
  override fun initListener() {
    // throttleFirst ignores further taps for one second after the first, so quick repeated taps
    // open only one dialog.
    RxView.clicks(qbank_list_special_reset)
        .throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe {
          if (UserInfoHelper.isLogin()) {
            CommonDialog(context!!)
                .setContent("本操作不可恢复，您确定删除\n本模块做题记录？")
                .setBottomType(2)
                .setLeftText("取消")
                .onCancelable(true)
                .setRightText("确定")
                .onClickListener(object : CommonDialog.SideClickListener {
                  override fun onClickLeft() {

                  }

                  override fun onClickRight() {
                    // A successful reset is reported on qbankResetSuccessLiveData, whose observer
                    // reloads level one.
                    qbankTestChapterViewModel.resetDoTitle(AppInfo.subjectId, 8)
                  }
                }).show()

          } else {
            // Logged-out users get a login broadcast instead of the confirm dialog.
            BroadcastSender.sendLoginBroadcast("r_ztmkzczx_tikuregister")
          }

        }
  }

  override fun initView(view: View) {
    //通过view逐个来获取各种控件
    ll_special_layout = view.findViewById(R.id.ll_special_layout)
    qbank_gv_vip = view.findViewById(R.id.qbank_gv_vip)
    qbank_list_special_reset = view.findViewById(R.id.qbank_list_special_reset)
    // If reading the arguments throws, the fields keep what was set before the exception (the
    // listener stays null, VIP state false).
    try {
      if (arguments != null) {
        homeNotDataListener = arguments!!.getParcelable("flistener")
        modelVipState = arguments!!.getBoolean("model_vip_state", false)
      }
    } catch (e : Exception) {
      e.printStackTrace()
    }

    // When there are no arguments or no showTitle key, the title block is shown.
    isPage = arguments?.getBoolean("showTitle", true) ?: true
    if (isPage) {


      ll_special_layout.visibility = View.VISIBLE
    } else {


      ll_special_layout.visibility = View.GONE
    }

    if (modelVipState) {
      qbank_gv_vip.visibility = View.VISIBLE
    } else {
      qbank_gv_vip.visibility = View.GONE
    }

    rv = view.findViewById<View>(R.id.qbank_fragment_list_special_rv) as RecyclerView
    specialLl = view.findViewById<View>(R.id.qbank_fragment_special_ll) as LinearLayout
    rv.layoutManager = LinearLayoutManager(activity)
    statusManager.setTransY(150f)
  }

  override fun initAfterView() {
  }

  override fun initViewModel(): QbankBaseViewModel {
    qbankTestChapterViewModel = ViewModelProviders.of(this).get(QbankSpecialViewModel::class.java)
    qbankTestChapterViewModel.qbankRequestLivaData.observe(this, liveDataObserver)
    qbankTestChapterViewModel.qbankRequestTwoLivaData.observe(this, twoLiveDataObserver)
    qbankTestChapterViewModel.qbankResetSuccessLiveData.observe(this, Observer {
     qbankTestChapterViewModel.requestData(AppInfo.subjectId, 0, 1)

    })
    qbankTestChapterViewModel.requestData(AppInfo.subjectId, 0, 1)
    return qbankTestChapterViewModel
  }

  /**
   * A non-empty list shows the content, installs a new adapter and returns early. An empty list
   * and a null both fall through to hide specialLl and call noData. The empty or net-error status
   * view is shown only when isPage is false.
   */
  private val liveDataObserver = Observer<ArrayList<SpecialListEntity>?> {
    it?.let {
      oneData = it
      if (it.size != 0) {
        qbankTestChapterViewModel.showContentView()
        specialLl.visibility = View.VISIBLE
        // Replaces the adapter each time, so later setTwoData calls reach the adapter that is
        // currently shown.
        oneAdapter = QbankSpecialOneAdapter(it, clickListener, modelVipState,fragmentManager)
        rv.adapter = oneAdapter
        return@Observer
      } else {
        if (!isPage) {
          qbankTestChapterViewModel.showEmptyView()
        }
      }
    } ?: run {
      if (!isPage) {
        qbankTestChapterViewModel.showNetErrorView()
      }
    }

    specialLl.visibility = View.GONE
    homeNotDataListener?.noData()
  }

  private val twoLiveDataObserver = Observer<ArrayList<SpecialListEntity>?> {
    it?.let {
      try {
        // Empty child lists are ignored, and the previous children stay visible.
        if (it.size > 0){
          // If selPosition is past the end of oneData, indexing throws. The catch below handles it
          // and the adapter is left unchanged.
          oneAdapter.setTwoData(it, oneData[selPosition].accuracy.toInt())
          oneAdapter.notifyDataSetChanged()
        }
      } catch (e : Exception) {
        e.printStackTrace()
      }

    }
  }

  /**
   * Stores the tapped id and position first, so onResume and twoLiveDataObserver refer to this
   * item.
   */
  var clickListener: OneItemClickListener = object : OneItemClickListener {
    override fun OneItemClick(id: Long, position: Int) {
      twoId = id
      selPosition = position
      qbankTestChapterViewModel.requestData(AppInfo.subjectId, id, 2)
    }
  }

  /**
   * Placeholder adapter with no click listener. Field initializers run before initView, so it gets
   * modelVipState's initial false.
   */
  var oneAdapter = QbankSpecialOneAdapter(arrayListOf(), null, modelVipState,fragmentManager)



  override fun onDestroyView() {
    super.onDestroyView()
  }

}
