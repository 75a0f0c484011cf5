/*
 * Shows the user's books in a three-column grid whose first cell is an add-book tile, and hands
 * loading to NoteFragmentPercenter. The fragment asks the presenter for data through refreshData
 * and loadMore, and the presenter answers through the NoteFragmentView callbacks here, which fill
 * the adapter and end the refresh layout's refreshing or loading state. The add tile, add icon and
 * search entry first check login and network, opening the login screen or showing a message when
 * either is missing. Scanning asks for camera and storage permissions and starts a scan screen
 * whose result is passed on as an ISBN. Methods marked @Subscribe start an automatic refresh when
 * books change or the user logs in or out.
 */
package com.evdanix.note.mvp.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.eventbus.OutLoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.kt.ext.Preference
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.note.R
import com.evdanix.note.mvp.adapter.BookAdapter
import com.evdanix.note.mvp.data.BookBean
import com.evdanix.note.mvp.data.BookRefreshBean
import com.evdanix.note.mvp.presenter.NoteFragmentPercenter
import com.evdanix.note.ocr.ui.ocr.ui.camera.CameraNewActivity
import com.jakewharton.rxbinding2.view.RxView
import com.lidroid.xutils.util.ToastUtil
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent

import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import duia.duiaapp.login.ui.userlogin.login.view.LoginActivity

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.note_add_book_popup.view.*
import kotlinx.android.synthetic.main.note_fragment_note.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import unnamed.AppInitializer
import unnamed.ClickUtils
import unnamed.MdAlertDialog
import unnamed.NoteFragmentView
import unnamed.PhotoFileUtils
import androidx.core.os.bundleOf
import unnamed.dp2px
import unnamed.fragmentShowToast

class NoteFragment : BaseFragment(), NoteFragmentView {

    /**
     * Stored through the Preference delegate under the "note_hasspecification" key, with a default
     * of true. In this file it is only written, and loginOutChange sets it back to true.
     */
    var hasSpecification by Preference(ApplicationHelper.mAppContext, "note_hasspecification", true)

    /**
     * Built once, the first time openBookSelDialog runs, and then reused. The three layout fields
     * below are filled in during that same first call.
     */
    var addBookDialog: MdAlertDialog? = null
    var scanLayout: RelativeLayout? = null
    var customLayout: RelativeLayout? = null
    var cancelLayout: RelativeLayout? = null

    val mPresenter: NoteFragmentPercenter by lazy { NoteFragmentPercenter(this) }
    val bookdatas: ArrayList<BookBean> = ArrayList()
    val mbookAdapter: BookAdapter by lazy { BookAdapter(bookdatas) }

    companion object {
        val TAKE_PICTURE = 0
        val SELECT_FROM_ALBUM = 1
        val ZOOM_PICTURE = 2
        val PREVIEW_HEAD_PICTURE = 200
        fun newInstance(): NoteFragment {
            val args = Bundle()
            val fragment = NoteFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity. RxPermissions emits a single
     * true only when both permissions are granted. Request code 2312 must match the check in
     * onActivityResult.
     */
    private fun checkPermissonAndScan() {
        activity?.let {
            RxPermissions(it)
                    .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    )
                    .subscribe { granted ->
                        if (granted) {
                            MobclickAgent.onEvent(mContext, "${SkuHelper.GROUP_ID}saomiaotushu")
                            val intent = Intent(activity, CaptureBackActivity::class.java)
                            startActivityForResult(intent, 2312)
                        } else {
                            showMessage("请先开启相关权限")
                        }
                    }
        }
    }

    private fun initAdapter() {
        val manager = GridLayoutManager(activity as FragmentActivity, 3)
        note_rv.layoutManager = manager
        // Position 0 is the empty BookBean that refrehBookView always puts first, so tapping it
        // opens the add-book dialog. Other cells open the book details unless a pull-to-refresh is
        // running, and quick double taps are dropped.
        mbookAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == 0) {
                if (!LoginUserInfoHelper.getInstance().isLogin()) {
                    startDuiaLoginActivity(requireActivity())
                    return@setOnItemClickListener
                }
                if (NetWorkUtils.hasNetWorkConection(activity)) {
                    openBookSelDialog()
                } else {
                    showMessage(getString(R.string.note_no_net))
                }
            } else if (notebook_refresh_layout.state != RefreshState.Refreshing) {
                if (!ClickUtils.isFastDoubleClick()) {
                    var intent = Intent(activity, BookDetailActivity::class.java)
                    // The book id is sent to the details screen as a string.
                    intent.putExtra(BookDetailActivity.EXTRA_STRING_BOOKID, (adapter.getItem(position) as BookBean).id.toString())
                    startActivity(intent)
                }
            }
        }

        note_rv.adapter = mbookAdapter

    }

    /**
     * The first call inflates the popup, builds a bottom-anchored dialog and wires its rows, and
     * later calls only show it again. Each row closes the dialog before it acts.
     */
    private fun openBookSelDialog() {
        if (addBookDialog == null) {
            val popupView = View.inflate(activity, R.layout.note_add_book_popup, null) as ViewGroup

            addBookDialog = AppInitializer.buildCustom(popupView, Gravity.BOTTOM)
            addBookDialog!!.widthPercent = 0.97f
            addBookDialog!!.gravityCenter = true
            addBookDialog!!.setBackground(R.color.transenter)
            popupView.let {
                scanLayout = it.scan_layout
                customLayout = it.custom_layout
                cancelLayout = it.cancel_layout
            }
            scanLayout!!.setOnClickListener {
                addBookDialog!!.dialog.dismiss()
                checkPermissonAndScan()

            }

            customLayout!!.setOnClickListener {
                addBookDialog!!.dialog.dismiss()
                MobclickAgent.onEvent(mContext, "${SkuHelper.GROUP_ID}zidingyitushu")
                startActivity(Intent(activity, AddbookActivity::class.java))
            }

            cancelLayout!!.setOnClickListener {
                addBookDialog!!.dialog.dismiss()
            }
        }
        addBookDialog!!.show()
    }

    override fun setLayoutRes(): Int = R.layout.note_fragment_note

    /**
     * The adapter is attached before the first refresh so that the presenter's callback has a list
     * to fill.
     */
    override fun business() {
        initAdapter()
        mPresenter.refreshData(true)
    }

    override fun handleView() {
        // With no network the refresh is ended as failed right away, so the refresh indicator does
        // not keep spinning.
        notebook_refresh_layout.setOnRefreshListener { refreshlayout ->
            //判断网络
            if (NetWorkUtils.hasNetWorkConection(context)) {
                mPresenter.refreshData(true)
            } else {
                ToastUtil.showToast(context, getString(R.string.duia_base_no_net_use))
                notebook_refresh_layout.finishRefresh(false)
            }
        }

        notebook_refresh_layout.setOnLoadMoreListener { refreshlayout ->
            mPresenter.loadMore()//加载更多
        }
        // throttleFirst passes the first tap and ignores any more taps in the next 200 ms.
        RxView.clicks(note_iv_add).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe {
            if (!LoginUserInfoHelper.getInstance().isLogin()) {
                activity?.let {
                    startDuiaLoginActivity(it)
                }
                return@subscribe
            }
            if (NetWorkUtils.hasNetWorkConection(activity)) {
                MobclickAgent.onEvent(mContext, "${SkuHelper.GROUP_ID}shouyetianjiabiji")
                // When UserHelper.OCR_ALLOW is false, the camera is not opened. Instead a plain
                // "apply_for_ocr_token" string is posted on the default EventBus with a wait
                // message, and the user has to tap again later.
                if (UserHelper.OCR_ALLOW) {
                    var intent = Intent(activity, CameraNewActivity::class.java)
                    // The camera is told to write into the file from PhotoFileUtils.getSaveFile,
                    // and it gets an empty book name.
                    intent.putExtra(CameraNewActivity.KEY_OUTPUT_FILE_PATH, PhotoFileUtils.getSaveFile(activity).getAbsolutePath())
                    intent.putExtra(CameraNewActivity.KEY_CONTENT_TYPE, CameraNewActivity.CONTENT_TYPE_GENERAL)
                    intent.putExtra(CameraNewActivity.KEY_OPEN_TYPE_PATH, CameraNewActivity.KEY_OPEN_TYPE_NOTE_FRAGMENT)
                    intent.putExtra(CameraNewActivity.KEY_BOOK_NAME, "")
                    startActivity(intent)
                } else {
                    EventBus.getDefault().post("apply_for_ocr_token")
                    ToastUtil.showToast(activity, "token获取中，请稍后")
                }
            } else {
                showMessage(getString(R.string.note_no_net))
            }
        }

        RxView.clicks(note_tvsearch).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe {
            if (!LoginUserInfoHelper.getInstance().isLogin()) {
                activity?.let {
                    startDuiaLoginActivity(it)
                }
                return@subscribe
            }
            if (NetWorkUtils.hasNetWorkConection(activity)) {
                MobclickAgent.onEvent(mContext, "${SkuHelper.GROUP_ID}shouyebijisousuo")
                startActivity(Intent(activity, SearchResultActivity::class.java))
            } else {
                showMessage(getString(R.string.note_no_net))
            }
        }
        setRecylerViewPadding()
    }

    /**
     * 跳转到登录页面
     * @param crmScene Crm场景ID
     * @param crmPosition Crm位置
     */
    fun startDuiaLoginActivity(context: Context, crmScene: String = "other", crmPosition: String = "r_other", loginExtraBundle: Bundle? = null) {
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, because Android rejects
        // starting an activity from such a context without it.
        val loginIntent = Intent(context, LoginActivity::class.java)
        if (context !is Activity) {
            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // A bundle passed in by the caller is filled in place, so the caller's own bundle gets
        // these keys too.
        val bundle: Bundle = loginExtraBundle ?: bundleOf()
        bundle.apply {
            // Custom values are used only when both differ from the defaults. For example,
            // crmScene "x" with the default crmPosition still writes "other" and "r_other".
            if (crmScene != "other" && crmPosition != "r_other") {
                putString("scene", crmScene)
                putString("position", crmPosition)
            } else {
                putString("scene", "other")
                putString("position", "r_other")
            }
            putInt("sku", SkuHelper.SKU_ID_CURRENT)
        }
        // The login screen gets the whole bundle nested under the single extra "scheme".
        loginIntent.putExtra("scheme", bundle)
        context.startActivity(loginIntent)
    }

    /**
     * Leaves out the add tile. For example, 1 tile plus 20 books gives 20.
     */
    override val index: Int
        get() = if (mbookAdapter == null) {
            0
        } else mbookAdapter.itemCount - 1

    override fun showNetError() {
        // The retry action on the no-network empty view calls refreshData with false, while the
        // other refresh paths pass true.
        showEmpty(BaseSubstituteEnum.noNet) { mPresenter.refreshData(false) }
    }

    override fun showMessage(message: String) {
        fragmentShowToast(message)
    }

    override fun noteshowProgressDialig() {
        showProgress()
    }

    override fun notedissProgressDialig() {
        hideProgress()
    }

    /**
     * Marks the footer as having no more data. resetRefreshStatu clears that mark so that
     * load-more works again after a refresh.
     */
    override fun noMoreData() {
        notebook_refresh_layout.finishLoadMoreWithNoMoreData()
    }

    override fun resetRefreshStatu() {
        notebook_refresh_layout.setNoMoreData(false)
    }

    /**
     * On success the list is rebuilt with a new empty BookBean first. A null newdatas leaves only
     * the add tile. On failure only the refresh state ends, and the books already shown stay.
     */
    override fun refrehBookView(newdatas: List<BookBean>?, isSuccess: Boolean) {
        if (isSuccess) {
            disEmpty()
            val datas: ArrayList<BookBean> = ArrayList()
            datas.add(BookBean())
            if (newdatas != null) {
                datas.addAll(newdatas!!)
            }
            mbookAdapter.setNewData(datas)
            notebook_refresh_layout.finishRefresh(true)
            note_rv.smoothScrollToPosition(0)

        } else {
            notebook_refresh_layout.finishRefresh(false)
        }
    }

    /**
     * Successful pages are added after the existing items. A failed page ends load-more as failed
     * and leaves the list unchanged.
     */
    override fun loadMoreBook(bookinfos: List<BookBean>?, isSuccess: Boolean) {
        if (isSuccess) {
            notebook_refresh_layout.finishLoadMore(true)
            if (bookinfos != null) {
                mbookAdapter.addData(bookinfos)
            }
        } else {
            notebook_refresh_layout.finishLoadMore(false)
        }
    }

    override fun noteShowEmpty() {

    }

    override fun disEmpty() {
        dismissEmpty()
    }

    override fun refreshComplete() {
        notebook_refresh_layout.finishRefresh()
    }

    override fun loadMoreComplete() {
        notebook_refresh_layout.finishLoadMore()
    }

    override fun click(v: View) {

    }

    /**
     * 根据屏幕宽度设置列表左右内边距
     */
    fun setRecylerViewPadding() {
        // Splits a quarter of the difference between 405.dp2px() and the screen width onto each
        // side, using integer division. For example, 1215 and 1080 give (1215 - 1080) / 4 = 33 px.
        val padding = (405.dp2px() - ScreenUtil.getScreenWidth(activity)) / 4

        note_rv.setPadding(padding, 0, padding, 0)
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe
    fun someThingChance(bookRefreshBean: BookRefreshBean) {
        // Only a change event with ischange true refreshes. autoRefresh goes through the refresh
        // listener, so its network check still applies.
        if (bookRefreshBean.ischange) {
            notebook_refresh_layout.autoRefresh()
        }
    }

    @Subscribe
    fun loginChange(loginSuccessEvent: LoginSuccessEvent) {
        notebook_refresh_layout.autoRefresh()
    }

    @Subscribe
    fun loginOutChange(loginoutEvent: OutLoginSuccessEvent) {
        // The preference is set back to true before the list reloads for the logged-out state.
        hasSpecification = true
        notebook_refresh_layout.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the scan request is handled here. A result that is not RESULT_OK is ignored without
        // a message. An OK result with no "SCAN_RESULT" extra shows a failure message, and
        // anything else is sent on as the ISBN.
        if (requestCode == 2312) {
            val result = data?.getStringExtra("SCAN_RESULT")
            if (resultCode == Activity.RESULT_OK) {
                if (result == null) {
                    showMessage("扫描失败")
                } else {
                    val intent = Intent(activity, ScanResultActivity::class.java)
                    intent.putExtra(ScanResultActivity.EXTRA_STRING_ISBN, result)
                    activity?.startActivity(intent)
                }
            }
        }
    }
}
