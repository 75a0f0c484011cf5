/*
 * Shows one book's details and its notes, loaded by the book id from the launching intent.
 * business() asks the presenter for the first page of notes and the book info, and the presenter
 * answers through the NoteListView callbacks. Those callbacks fill the header view, build or
 * refill the list adapter, and drive the pull-to-refresh and load-more states. A popup menu offers
 * edit and delete; delete goes through a confirmation dialog to the presenter and ends in
 * deleteSuccess, which posts a refresh event and closes the screen.
 */
package com.evdanix.note.mvp.ui

import android.annotation.TargetApi
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.kt.ext.Preference
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.note.R
import com.evdanix.note.mvp.adapter.NoteListInBookInfoAdapter
import com.evdanix.note.mvp.data.BookBean
import com.evdanix.note.mvp.data.BookRefreshBean
import com.evdanix.note.mvp.data.NoteBean
import com.evdanix.note.mvp.presenter.BookDetailActivityPresenter
import com.evdanix.note.ocr.ui.ocr.ui.camera.CameraNewActivity
import com.jakewharton.rxbinding2.view.RxView
import com.lidroid.xutils.util.ToastUtil
import com.umeng.analytics.MobclickAgent
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import kotlinx.android.synthetic.main.note_activity_bookdetail.*
import kotlinx.android.synthetic.main.note_bookdetail_header.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.AppInitializer
import unnamed.ConfirmListener
import unnamed.MdAlertDialog
import unnamed.NoteListView
import unnamed.PhotoFileUtils
import unnamed.activityShowToast
import unnamed.dp2px

class BookDetailActivity : BaseActivity(), NoteListView {

    /**
     * Inflated lazily with no parent, so setBookInfo and the empty-state callbacks can write into
     * it before refreshListData attaches it to the adapter as the list header.
     */
    val headerView by lazy {
        LayoutInflater.from(this).inflate(R.layout.note_bookdetail_header, null, false)
    }

    /**
     * Stays null until setBookInfo stores the presenter's result.
     */
    var book: BookBean? = null
    /**
     * Read from the intent on first use; every caller applies !!, so the activity must be started
     * with EXTRA_STRING_BOOKID set.
     */
    val bookid by lazy { intent.getStringExtra(EXTRA_STRING_BOOKID) }
    val mPresenter by lazy { BookDetailActivityPresenter(this) }
    var adapter: NoteListInBookInfoAdapter? = null
    var menuWindow: PopupWindow? = null
    var dialog: MdAlertDialog? = null
    var popview: View? = null
    /**
     * Stored through Preference under "note_hasspecification" with default true; deleteSuccess
     * sets it to false when the deleted book had id 0.
     */
    var hasSpecification: Boolean by Preference(this, "note_hasspecification", true)
    /**
     * Pull-to-refresh clears this so the next noteshowProgressDialig skips the full-screen loading
     * view while the refresh layout shows its own spinner.
     */
    var allowShowDialog: Boolean? = true;


    override fun setLayoutRes(): Int = R.layout.note_activity_bookdetail

    override fun click(view: View) {
    }

    override fun handleView() {
        // Reloads the first page (flag true) with the loading view suppressed.
        bookdetail_refresh_layout.setOnRefreshListener {
            allowShowDialog = false;
            mPresenter.getNoteListInBook(bookid!!, true)
        }
        RxView.clicks(note_tv_right).subscribe {
            showPopMenuWindow()
        }

        RxView.clicks(note_iv_back).subscribe {
            finish()
        }
        RxView.clicks(note_sdv_publishnote).subscribe {
            // Publishing a note needs a network connection; without one, only a toast is shown.
            if (NetWorkUtils.hasNetWorkConection(this)) {
                MobclickAgent.onEvent(this, "${SkuHelper.GROUP_ID}xiangqingtianjiabiji")
//                只有Token获取到了，才可以跳转
                if (UserHelper.OCR_ALLOW) {
                    // The camera screen writes its capture to a save file from PhotoFileUtils and
                    // gets this book's name and id so it can attach the note to the book.
                    val intent = Intent(this, CameraNewActivity::class.java)
                    intent.putExtra(CameraNewActivity.KEY_OUTPUT_FILE_PATH,
                            PhotoFileUtils.getSaveFile(this).absolutePath)

                    intent.putExtra(
                            CameraNewActivity.KEY_CONTENT_TYPE,
                            CameraNewActivity.CONTENT_TYPE_GENERAL)
                    //传递一些打开的path来源
                    intent.putExtra(CameraNewActivity.KEY_OPEN_TYPE_PATH, CameraNewActivity.KEY_OPEN_TYPE_BOOK_DETAIL)
                    intent.putExtra(CameraNewActivity.KEY_BOOK_NAME, book?.convert2NoteDetailBean()!!.bookName)
                    intent.putExtra(CameraNewActivity.KEY_BOOK_ID, book?.convert2NoteDetailBean()!!.noteBookId)
                    startActivity(intent)
                } else {
                    // Posts a plain string event asking for the token, so the user has to tap
                    // again once the token has arrived.
                    EventBus.getDefault().post("apply_for_ocr_token")
                    ToastUtil.showToast(this, "token获取中，请稍后")
                }


            } else {
                activityShowToast(getString(R.string.note_no_net))
            }
        }
        // The menu button is shown only when the device is online and the user is logged in; this
        // check runs once, at setup.
        if (!NetWorkUtils.hasNetWorkConection(this)) {
            note_tv_right.visibility = View.GONE
        } else {
            if (LoginUserInfoHelper.getInstance().isLogin()) {
                note_tv_right.visibility = View.VISIBLE
            } else {
                note_tv_right.visibility = View.GONE
            }
        }
    }

    /**
     * The popup is built once and reused. Its content view is kept in popview so that
     * updatePopwindowChildView can look up the menu items. It is 94dp wide and shown 10dp up and
     * left of the right edge of note_tv_right.
     */
    @TargetApi(19)
    fun showPopMenuWindow() {
        if (menuWindow == null) {
            menuWindow = PopupWindow(this)
            popview = LayoutInflater.from(this).inflate(R.layout.note_popwindow_menu, null, false)
            menuWindow!!.contentView = popview
            menuWindow!!.isOutsideTouchable = true
            menuWindow!!.setBackgroundDrawable(null)
            menuWindow!!.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            menuWindow!!.width = 94.dp2px()
        }
        // Runs on every opening because the loaded book and the login state can change between
        // openings.
        updatePopwindowChildView()
        menuWindow!!.showAsDropDown(note_tv_right, (-10).dp2px(), (-10).dp2px(), Gravity.RIGHT)
    }

    fun updatePopwindowChildView() {
        val tvEdit = popview?.findViewById<TextView>(R.id.note_tv_edit)

        // Edit is marked selected only for a loaded book whose id and type are both nonzero; the
        // selected state is what renders the item as available.
        if (book != null && book!!.id != 0L && book!!.type != 0) {
            tvEdit?.isSelected = true
            tvEdit?.run {
                setOnClickListener {
                    menuWindow?.dismiss()
                    val intent = Intent(this@BookDetailActivity, AddbookActivity::class.java)
                    if (book != null) {
                        intent.putExtra(AddbookActivity.EXTRA_DATA, book)
                    }
                    startActivity(intent)
                }
            }
        } else {
            tvEdit?.isSelected = false
        }

        val delete = popview?.findViewById<TextView>(R.id.note_tv_delete)
        // Delete is available only to logged-in users and leads to the confirmation dialog, not
        // straight to deletion.
        if (!LoginUserInfoHelper.getInstance().isLogin()) {
            delete?.isSelected = false
        } else {
            delete?.isSelected = true
            delete?.run {
                setOnClickListener {
                    showConfirmDialog()
                }
            }
        }
    }

    /**
     * The empty placeholder sits in the header, so the book info stays visible while there are no
     * notes.
     */
    override fun dislistEmpty() {
        headerView.ll_empty.visibility = View.GONE

    }

    override fun showlistEmpty() {
        headerView.ll_empty.visibility = View.VISIBLE
    }

    /**
     * Also runs as the retry action of the no-network view in showNetError.
     */
    override fun business() {
        mPresenter.getNoteListInBook(bookid!!, true)
        mPresenter.getBookDetailInfo(bookid!!)
    }

    /**
     * Posting BookRefreshBean(true) lets other screens refresh. The shared alert is then
     * dismissed, and the screen closes because the book no longer exists.
     */
    override fun deleteSuccess() {
        EventBus.getDefault().post(BookRefreshBean(true))
        AppInitializer.dismiss()
        book?.run {
            if (this.id == 0L) {
                hasSpecification = false
            }
        }
        finish()
    }

    /**
     * The dialog is built on the first call and reused. Confirming only starts deleteBook; the
     * dialog stays open until deleteSuccess dismisses it, while cancelling dismisses it at once.
     */
    fun showConfirmDialog() {
        menuWindow?.dismiss()
        if (dialog == null) {
            dialog = AppInitializer.buildMdAlert(
                    null,
                    "你确定要删除本书籍以及书籍的所有笔记吗？",
                    object : ConfirmListener {
                        override fun onFirst() {
                            mPresenter.deleteBook(bookid!!)
                        }

                        override fun onSecond() {
                            AppInitializer.dismiss()
                        }

                    }).setBtnText("确定", "取消")
        }
        dialog!!.show()
    }

    override fun setBookInfo(bookBean: BookBean) {
        // The title shows the note count, for example 12 gives "12条笔记".
        note_tv_title.text = "${bookBean.noteTotalPage}条笔记"
        book = bookBean;
        headerView.note_sdv_bookcover.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(bookBean.bgPicUrl))
        headerView.note_book_name.text = bookBean.name
        // A missing or empty publisher, author or date is shown as "--" after its label.
        if (bookBean.publisher.isNullOrEmpty()) {
            headerView.note_book_from.text = "出版：--"
        } else {
            headerView.note_book_from.text = "出版：" + bookBean.publisher
        }
        // A book with id 0 gets no publish button, matching the disabled edit item for id 0.
        if (bookBean.id == 0L) {
            note_sdv_publishnote.visibility = View.GONE
        } else {
            note_sdv_publishnote.visibility = View.VISIBLE
        }
        if (bookBean.author.isNullOrEmpty()) {
            headerView.note_book_author.text = "作者：--"
        } else {
            headerView.note_book_author.text = "作者：" + bookBean.author
        }
        if (bookBean.publishDate.isNullOrEmpty()) {
            headerView.note_book_time.text = "出版时间：--"
        } else {
            headerView.note_book_time.text = "出版时间：" + bookBean.publishDate
        }
    }

    override fun refreshListData(notes: List<NoteBean>) {
        val layout = rl_keyboard
        // White background when there are no notes, white_f0 otherwise.
        if (notes.isEmpty()) {
            layout.setBackgroundColor(resources.getColor(R.color.white))
        } else {
            layout.setBackgroundColor(resources.getColor(R.color.white_f0))
        }
        // The first result builds the adapter, attaches the header and wires load-more and item
        // clicks; later results only replace the data.
        if (adapter == null) {
            adapter = NoteListInBookInfoAdapter(notes)
            adapter!!.addHeaderView(headerView)
            // Load-more calls the presenter without the true flag that the first load and the
            // refresh paths pass.
            adapter!!.setOnLoadMoreListener({ mPresenter.getNoteListInBook(bookid.toString()) }, rv_note_list)
            rv_note_list.layoutManager = LinearLayoutManager(this)
            rv_note_list.adapter = adapter

            adapter!!.setOnItemClickListener { adapter1, _, i ->
                NoteDetailActivity.startActivity(this@BookDetailActivity, adapter1!!.data[i] as NoteBean)
            }
            // Stops load-more from firing when the first page does not fill the screen.
            adapter!!.disableLoadMoreIfNotFullPage();
        } else {
            adapter?.setNewData(notes)
        }
    }


    override fun loadMoreRefresh(notes: List<NoteBean>) {
        // Appends the next page below the rows already shown.
        adapter?.addData(notes)
    }

    override fun loadMoreComplete() {
        // This callback follows both pull-to-refresh and load-more, so it ends the refresh spinner
        // as well.
        bookdetail_refresh_layout.finishRefresh()
        adapter?.loadMoreComplete()

    }

    override fun loadMoreEnd() {
        adapter?.loadMoreEnd()
    }

    override fun loadMoreFail() {
        // Ends the refresh spinner in its failed state as well as marking load-more as failed.
        bookdetail_refresh_layout.finishRefresh(false)
        adapter?.loadMoreFail()
    }

    override fun showMessage(message: String) {
        activityShowToast(message)
    }


    override fun showNetError() {
        // Replaces the content with the no-network view; its retry calls business() again.
        showEmpty(BaseSubstituteEnum.noNet) {
            business()
        }
    }

    override fun disEmpty() {
    }

    override fun noteShowEmpty() {
    }

    override fun notedissProgressDialig() {
        dismissEmpty()
    }

    override fun noteshowProgressDialig() {
        // Resets the flag to true afterwards, so a pull-to-refresh suppresses the loading view for
        // only one request.
        if (allowShowDialog!!) {
            showEmpty(BaseSubstituteEnum.loading)
        }
        allowShowDialog = true

    }


    companion object {
        val EXTRA_STRING_BOOKID = "extra_string_bookid"
    }

    /**
     * Reloads both the book info and the first page of notes whenever a BookRefreshBean event is
     * delivered.
     */
    @Subscribe
    fun refreshBookInfoData(bookBean: BookRefreshBean) {
        mPresenter.getBookDetailInfo(bookid!!)
        mPresenter.getNoteListInBook(bookid!!, true)
    }
}
