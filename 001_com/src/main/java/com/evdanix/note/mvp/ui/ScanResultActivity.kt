/*
 * Shows the book found for a scanned ISBN and lets the user add it to their books. handleView
 * reads the ISBN from the intent, displays it and asks the presenter to look it up. The presenter
 * then either calls bindBookinfoView, which stores the result in bookinfo and fills the card, or
 * toggles the empty state. Tapping the card turns the stored bookinfo and the ISBN into a request
 * map for addBook. On success the screen closes, posts a BookRefreshBean and shows a toast.
 */
package com.evdanix.note.mvp.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.note.R
import com.evdanix.note.mvp.data.BookRefreshBean
import com.evdanix.note.mvp.data.BookResInfo
import com.evdanix.note.mvp.presenter.ScanResultActivityPresenter
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.sufficientlysecure.htmltextview.HtmlTextView
import unnamed.ScanResultView
import unnamed.activityShowToast

/**
 * 扫码成功后的结果界面
 */
class ScanResultActivity : BaseActivity(), ScanResultView {

    companion object ScanResultCompanion{
        val EXTRA_STRING_ISBN = "extra_string_isbn"
    }
    val mPresenter by lazy {
        ScanResultActivityPresenter(this)
    }

    private val isbnLazy by lazy{
        // Read lazily from the intent. When it is null, handleView neither shows an ISBN nor
        // starts a lookup.
        intent.getStringExtra(EXTRA_STRING_ISBN)
    }

    fun getIsbn() = isbnLazy

    var bookinfo: BookResInfo? = null

    override fun setLayoutRes() = R.layout.note_activity_scanresult

    override fun handleView() {
        getIsbn()?.let {
            findViewById<TextView>(R.id.note_tv_isbn).text = getIsbn()
            mPresenter.startScan(it)
        }
    }

    override fun business() {
        RxView.clicks(findViewById(R.id.book_info)).throttleFirst(200, TimeUnit.MICROSECONDS).subscribe {
            // This relies on bookinfo having been assigned by bindBookinfoView before the card is
            // tapped.
            mPresenter.addBook(bookinfo!!.bookInfo2RequestMap(getIsbn()))
        }
        RxView.clicks(findViewById<IconFontTextView>(R.id.note_ift_back)).subscribe {
            finish()
        }
    }

    override fun click(view: View) {
    }

    override fun bindBookinfoView(bookinfo: BookResInfo) {
        // The result is kept so that the add click can build its request from it later.
        this.bookinfo = bookinfo
        findViewById<View>(R.id.book_info).visibility = View.VISIBLE
        findViewById<HtmlTextView>(R.id.note_book_name).text = bookinfo.name
        findViewById<HtmlTextView>(R.id.note_book_from).text = "出版：" + bookinfo.publisher
        findViewById<HtmlTextView>(R.id.note_book_author).text = "作者：" + bookinfo.author
        // The cover path is prefixed with tuBaseUrl as is, without the completion check that the
        // add-book screen uses.
        findViewById<SimpleDraweeView>(R.id.note_sdv_bookcover).setImageURI(HttpUrlUtils.tuBaseUrl + bookinfo.bgPicUrl)
    }

    override fun addBookSuccess() {
        finish()
        EventBus.getDefault().post(BookRefreshBean(true))
        activityShowToast("添加图书成功")
    }

    override fun addBookFail(msg: String) {
       activityShowToast(msg)
    }

    override fun showDialogProgress() {
        showProgressDialog()
    }

    override fun dismisProgress() {
        dismissProgressDialog()
    }

    override fun disserarchEmpty() {
        // This method and serarchEmpty keep the empty view and the book card mutually exclusive:
        // exactly one of the two is visible after either call.
        findViewById<RelativeLayout>(R.id.rl_empty).visibility = View.GONE
        findViewById<View>(R.id.book_info).visibility = View.VISIBLE
    }

    override fun serarchEmpty() {
        findViewById<RelativeLayout>(R.id.rl_empty).visibility = View.VISIBLE
        findViewById<View>(R.id.book_info).visibility = View.GONE
    }

}
