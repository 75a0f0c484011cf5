/*
 * A form screen for adding a custom book, or for editing one that is passed in the intent.
 * handleView wires the clicks: the cover opens a camera-or-gallery sheet, the time field opens a
 * year-month picker, and save reads the fields and calls the presenter. Image results come back
 * through onActivityResult as a chain. Request codes 1 and 2 hand a source image and a fixed
 * output file to Caiqie, and request code 3 loads that output file and records it in path for
 * saving. The presenter replies through the AddBookView callbacks. On success they post a
 * BookRefreshBean on EventBus and close the screen.
 */
package com.evdanix.note.mvp.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.view.ActionSheetDialog
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.note.R
import com.evdanix.note.mvp.data.BookBean
import com.evdanix.note.mvp.data.BookRefreshBean
import com.evdanix.note.mvp.presenter.AddbookActivtyPresenter
import com.evdanix.note.mvp.widget.EditAndLineViewGroup
import com.bigkoo.pickerview.TimePickerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.core.ImagePipeline
import com.jakewharton.rxbinding2.view.RxView
import com.tbruyelle.rxpermissions2.RxPermissions
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import unnamed.AddBookView
import unnamed.Caiqie
import unnamed.activityShowToast
import unnamed.paizhao
import unnamed.todateString
import unnamed.uriFromFile
import unnamed.zhaopian

class AddbookActivity : BaseActivity(), AddBookView {

    companion object AddbookCompanion {
        /**
         * Intent key for a BookBean. When it is present, the screen edits that book instead of
         * adding a new one.
         */
        val EXTRA_DATA = "extra_data"
    }

    val TAG = AddbookActivity::class.java.name
    val mPresenter by lazy {
        AddbookActivtyPresenter(this)
    }
    /**
     * 获取图书信息
     */
    val book: BookBean? by lazy {
        // Read lazily on first access. A null value selects add mode in both business() and
        // saveBookInfo().
        intent.getParcelableExtra<BookBean>(EXTRA_DATA)
    }
    var type = 1
    /**
     * Set only when request code 3 returns. Until then it stays null, so saveBookInfo sends no
     * picture.
     */
    var path: String? = null

    override fun setLayoutRes() = R.layout.note_activity_addbook

    override fun handleView() {
        findViewById<TextView>(R.id.note_tv_title).text = "自定义图书"
        findViewById<IconFontTextView>(R.id.note_tv_right).visibility = View.INVISIBLE
        RxView.clicks(findViewById(R.id.note_sdv_bookimg)).subscribe {
            openBookSelDialog()
        }
        //点击回调
        RxView.clicks(findViewById(R.id.note_tv_save)).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Disabling the button together with throttleFirst stops repeated taps from sending
            // duplicate save requests. Only addBookSuccess and addBookFail turn it back on.
            findViewById<TextView>(R.id.note_tv_save).isEnabled = false
            saveBookInfo()
        }
        //点击出现出版时间弹窗
        RxView.clicks(findViewById<EditAndLineViewGroup>(R.id.note_et_time).getEditText()).subscribe {
            showTimePicker()
        }
        //返回
        RxView.clicks(findViewById(R.id.note_iv_back)).subscribe {
            finish()
        }
    }

    override fun showMessage(message: String) {
        activityShowToast(message)
    }

    override fun showNetError() {
    }

    override fun click(view: View) {
    }

    override fun noteshowProgressDialig() {
        showEmpty(BaseSubstituteEnum.loading)
    }

    override fun notedissProgressDialig() {
        dismissEmpty()
    }

    override fun noteShowEmpty() {

    }

    override fun disEmpty() {
    }

    override fun business() {
        // Each input is filled only when its BookBean property is non-null, so missing values
        // leave that input empty.
        if (book != null) {
            //说明填充图书信息
            book?.name?.let { findViewById<EditAndLineViewGroup>(R.id.note_et_bookname).setEditText(it) }
            book?.author?.let { findViewById<EditAndLineViewGroup>(R.id.note_et_author).setEditText(it) }
            book?.publisher?.let { findViewById<EditAndLineViewGroup>(R.id.note_et_bookfrom).setEditText(it) }
            book?.publishDate?.let { findViewById<EditAndLineViewGroup>(R.id.note_et_time).setEditText(it) }
            book?.bgPicUrl?.let {
                // Any non-null bgPicUrl, even an empty one, hides the overlay. An empty URL shows
                // the default drawable; otherwise the URL is completed before loading.
                findViewById<SimpleDraweeView>(R.id.note_sdv_bookimg_over).visibility = View.GONE
                if(it.isEmpty()){
                    findViewById<SimpleDraweeView>(R.id.note_sdv_bookimg).setImageResource(R.drawable.note_default_img)
                }else {
                    findViewById<SimpleDraweeView>(R.id.note_sdv_bookimg).setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(it))
                }
            }
        }
    }

    override fun addBookSuccess() {
        EventBus.getDefault().post(BookRefreshBean(true))
        showMessage("添加图书成功")
        findViewById<TextView>(R.id.note_tv_save).isEnabled = true
        finish()
    }

    override fun addBookFail(msg: String?) {
        findViewById<TextView>(R.id.note_tv_save).isEnabled = true
        // A null message still shows a toast, with empty text.
        activityShowToast(msg ?: "")
    }

    override fun updateBookSuccess() {
        // Unlike addBookSuccess, this shows no toast and does not re-enable the save button,
        // because the screen closes.
        EventBus.getDefault().post(BookRefreshBean(true))
        finish()
    }

    private fun openBookSelDialog() {
        ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.note_camera), ActionSheetDialog.SheetItemColor.BLACK,
                        R.drawable.note_icon_xangji) { takePhoto() }
                .addSheetItem(getString(R.string.note_form_pic), ActionSheetDialog.SheetItemColor.BLACK,
                        R.drawable.note_icon_xiangce) { zhaopian(this) }
                .show()
    }

    /**
     * 保存图书
     */
    private fun saveBookInfo() {
        // Only the book name is trimmed; author, publisher and date are sent exactly as typed.
        var bookname = findViewById<EditAndLineViewGroup>(R.id.note_et_bookname).editString.trim()
        var author = findViewById<EditAndLineViewGroup>(R.id.note_et_author).editString
        var from = findViewById<EditAndLineViewGroup>(R.id.note_et_bookfrom).editString
        var yearMonth = findViewById<EditAndLineViewGroup>(R.id.note_et_time).editString
        // pic is null when path is null or empty, or when the file no longer exists. Example:
        // before any crop result, path is null, so pic is null.
        var pic = if (path.isNullOrEmpty()) null else {
            var bookImg = File(path)
            if (!bookImg.exists()) null else bookImg
        }
        if (book == null) {//说明在添加书籍
            mPresenter.saveBook(bookname, from, yearMonth, author, "" + LoginUserInfoHelper.getInstance().getUserId(), pic)
        } else {
            // The book id and the user id are both turned into strings here; the user id gets its
            // string form by concatenation with "".
            mPresenter.updateBookById(book!!.id.toString(), bookname, from, yearMonth, author, "" + LoginUserInfoHelper.getInstance().getUserId(), pic)
        }
    }

    /**
     * @brief 拍照
     */
    private fun takePhoto() {
        var rxPermissions = RxPermissions(this)
        // RxPermissions emits true only when every requested permission is granted, so refusing
        // either one shows the toast.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { grant ->
            if (grant) {
                // This file path is the one read back under request code 1.
                paizhao(this, File("/mnt/sdcard/tupian.jpg"))
            } else {
                activityShowToast("请先打开相机权限")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results return early and leave path and the cover unchanged.
        if (resultCode != Activity.RESULT_OK) return
        var desImg = File("/mnt/sdcard/tupian_out.jpg")
        // Both source branches pass desImg as the output target, which is why request code 3 can
        // load a fixed path.
        var selectedImage: Uri?
        when (requestCode) {
            1 -> {//说明拍照设置成功， 开始裁剪
                selectedImage = uriFromFile(this, File("/mnt/sdcard/tupian.jpg"))
                Caiqie(this, selectedImage, desImg)
            }
            2 -> {//裁剪相册选择的图片
                // A gallery result without a Uri is ignored.
                if (null == data || data.data == null) {
                    return
                }
                selectedImage = data.data
                Caiqie(this, selectedImage, desImg)
            }
            3 -> try {
                // path is assigned before the view updates. If a later step throws, the file is
                // still recorded for saving.
                path = "/mnt/sdcard/tupian_out.jpg"
                val uri = Uri.fromFile(desImg)
                findViewById<SimpleDraweeView>(R.id.note_sdv_bookimg_over).visibility = View.GONE
                val imagePipeline: ImagePipeline = Fresco.getImagePipeline()
                // The output path is the same on every pick. Evicting it from the memory and disk
                // caches stops SimpleDraweeView from showing the previously cached image for this
                // Uri.
                imagePipeline.evictFromMemoryCache(uri)
                imagePipeline.evictFromDiskCache(uri)
                imagePipeline.evictFromCache(uri)
                findViewById<SimpleDraweeView>(R.id.note_sdv_bookimg).setImageURI(uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * 展示时间选择弹框
     */
    fun showTimePicker() {
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        startDate.set(1970, 1, 1)

        //时间选择器
        val pvTime = TimePickerView.Builder(this, TimePickerView.OnTimeSelectListener { date, v ->//选中事件回调
            val et_time = findViewById<EditAndLineViewGroup>(R.id.note_et_time)
            et_time.setEditText(date!!.todateString("yyyy年MM月"))
        })
                .setRangDate(startDate, selectedDate)//设置起始日期
                .setDate(selectedDate)// 注：如果不设置的话，默认是系统时间* /
                .setType(booleanArrayOf(true, true, false, false, false, false)) // 设置显示的格式
                .build()

        pvTime.show()
    }

}
