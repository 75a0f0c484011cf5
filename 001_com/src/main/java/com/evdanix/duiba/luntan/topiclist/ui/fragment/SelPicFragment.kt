/*
 * Runs the picture strip of a topic composer: a list of picked photos that, while fewer than nine
 * are chosen, ends in a placeholder entry that acts as the add button. A photo comes from the
 * camera, which writes a numbered file to a cache folder, or from the gallery, whose URI is
 * resolved to a file path. Either way it is decoded with subsampling, shrunk toward about 800 KB,
 * saved as a copy named by the time and inserted just before the placeholder. After each change,
 * formatPicNum enforces the cap and posts a SelectPic event with the copy paths, and picGvOpration
 * redraws the horizontal RecyclerView. Camera permission, phone verification and login gate the
 * add flow, and EventBus events keyed by showVerify codes feed results back in.
 */
package com.evdanix.duiba.luntan.topiclist.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.view.ActionSheetDialog
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.entity.AudioVerifyNotify
import com.evdanix.duiba.luntan.sendtopic.entity.SelectPic
import com.evdanix.duiba.luntan.sendtopic.entity.SendPicEntity
import com.evdanix.duiba.luntan.sendtopic.ui.activity.SendTopicActivity
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.FrescoUtils
import com.evdanix.library.duia_utils.StringUtil
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CommonUtils4
import unnamed.DialogHelper
import unnamed.FileCacheUtil
import unnamed.LoginDialogHelper
import unnamed.UserVerificationApi

class SelPicFragment : BaseFragment() {

    /**
     * Backing list for the adapter. Pictures come first, and one trailing entry with empty paths
     * and the add-image drawable is the add button. Every insert goes at size - 1, so that entry
     * stays last.
     */
    private val sendPicEntitys = ArrayList<SendPicEntity>()

    private var selPicListener: SelPicListener? = null

    /**
     * Folder name passed to FileCacheUtil.SDPATH_OtherApp, both for the raw camera shot and for
     * the compressed copies.
     */
    internal val mkdirName = "sendtopic_pic"                          //拍照或相册选择的图片缓存文件夹

    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)//获取摄像头权限
    /**
     * The request is made through the activity, so the result arrives there; doNext is the method
     * that handles it for this code.
     */
    private val storagePermissionRequestCode = 1                        //读写文件权限

    /**
     * Cap on real pictures; formatPicNum drops the placeholder once the list holds this many.
     */
    val MAX_PIC_NUM = 9                                                 //最多9张选择图

    val mVerifyModel = UserVerificationApi()

    /**
     * Set only by a successful AudioVerifyNotify. It lets clickAddPicBt skip the verify prompt
     * when VALIDATA_MOBILE is 1.
     */
    private var isVerified = false

    /**
     * Updated from SelectPic events whose showVerify is 12.
     */
    var picSize = 800
    /**
     * Numbers the camera files photo1.jpg, photo2.jpg and so on. ClickCameraBt raises it before
     * launching, and onActivityResult rebuilds the same name from its current value. It is saved
     * in instance state so the name survives recreation of the fragment.
     */
    private var photoCounter = 0
    /**
     * Cached camera permission check. While it is false, ClickCameraBt posts showVerify 8 instead
     * of opening the camera.
     */
    private var hasCameraPermission = false

    interface SelPicListener {

        fun onSelPicChange(isHasPic: Boolean, picFilePaths: ArrayList<String>)
    }

    override fun setLayoutRes(): Int {
        return R.layout.lt_fragment_piclist
    }

    /**
     * Starts the phone-validation lookup and caches the camera permission. It then adds the
     * placeholder and builds the list.
     */
    override fun business() {
        mVerifyModel.sendPicIsValidationPhoneNo(SkuHelper.GROUP_ID)
        // Below API 23 permissions are granted at install time, so the runtime check only applies
        // from 23 upward.
        if (CommonUtils4.getAndroidSDKVersion() >= 23 && !CommonUtils4.isAllow(mContext, cameraPermissions)) {
        } else {
            hasCameraPermission = true
        }
        initPhtotoBt()
    }

    override fun click(view: View) {

    }

    override fun handleView() {

    }

    fun setSelPicListner(selPicListner: SelPicListener) {
        this.selPicListener = selPicListner
    }

    /**
     * Handles the outcome of the storage request made in getStoragePermission. On a grant it opens
     * the gallery picker, exactly as the already-granted path does.
     */
    fun doNext(requestCode: Int, grantResults: IntArray) {
        if (requestCode == storagePermissionRequestCode) {
            // Reads only the first result, which matches the single permission that was requested.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(
                    Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    ), RESULT_LOAD_IMAGE_REQUEST_CODE
                )
            } else {
                // After a denial, a false rationale flag means the user chose not to be asked
                // again, so the message says the refusal is permanent.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //用户已永久拒绝这个权限
                    Toast.makeText(context, "您已永久拒绝读写外部存储权限", Toast.LENGTH_LONG).show()
                } else {
                    DuiaToastUtil.show(activity, "没有获取存储权限！")
                }
            }
        }
    }

    /**
     * 获取指定Uri对应的真实地址
     *
     * @param uri Uri
     * @return 真实地址
     */
    @SuppressWarnings("deprecation")
    fun getPath(uri: Uri): String {
        val uriStr = uri.toString()
        if (uriStr.contains("file://")) {
            return uriStr.substring(7)
        }
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        // Looks up the DATA column of the media store for content URIs; a missing row, column or
        // value, or a detached fragment, gives an empty path.
        val c = if (activity != null) activity!!.managedQuery(uri, proj, null, null, null) else null
        val column_index = c?.getColumnIndex(MediaStore.Images.Media.DATA) ?: -1
        // moveToFirst must succeed before getString is called. An empty result makes
        // startPhotoZoom show its failure toast, because no such file exists.
        if (c == null || column_index < 0 || !c.moveToFirst()) return ""
        return c.getString(column_index) ?: ""

    }

    /**
     * If write permission to storage is held, it opens the gallery picker at once. Otherwise it
     * requests the permission, and doNext launches the picker later.
     */
    private fun getStoragePermission() {
        val hasWriteContactsPermission = ContextCompat.checkSelfPermission(activity!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框

            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), storagePermissionRequestCode)
        } else {
            startActivityForResult(
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ), RESULT_LOAD_IMAGE_REQUEST_CODE
            )
        }

    }

    /**
     * Collects the compressed copy paths in list order and skips the placeholder, whose path is
     * empty. SelectPic events carry these paths, not the source paths.
     */
    fun getPicFilePaths(): ArrayList<String> {
        val picFilePaths = ArrayList<String>()
        for (sendPic in sendPicEntitys) {
            if (!TextUtils.isEmpty(sendPic.picCatePath))
                picFilePaths.add(sendPic.picCatePath)
        }
        return picFilePaths
    }

    /**
     * Gate before the source dialog. First it makes sure the phone-validation status has been
     * fetched; then it asks for verification when required; only then does it open the dialog.
     */
    fun clickAddPicBt() {
        if (!UserVerificationApi.SEND_PIC_ALREADY_ACCESS_IS_VALIDATION_PHONE) {
            // On success the callback re-enters this method to repeat the checks. On failure it
            // only shows a toast.
            mVerifyModel.sendPicIsValidationPhoneNo(SkuHelper.GROUP_ID, {
                clickAddPicBt()
            }) { DuiaToastUtil.show(ApplicationHelper.mAppContext, R.string.lt_link_server_failure_alert) }
            return
        }
        if (!isVerified && UserVerificationApi.VALIDATA_MOBILE == 1) {
            val selectPic = SelectPic(ArrayList())
            // showVerify 2 asks listeners to run phone verification; the flow resumes through the
            // AudioVerifyNotify handler.
            selectPic.showVerify = 2
            EventBus.getDefault().post(selectPic)
            return
        }
        openPicSelDialog()
    }


    /**
     * Enforces the cap and publishes the selection. Example: after the ninth picture is inserted,
     * the list holds nine pictures plus the placeholder, size 10. Since size - 1 equals 9, the
     * placeholder is removed.
     */
    fun formatPicNum() {
        if (sendPicEntitys.size - 1 == MAX_PIC_NUM) {
            sendPicEntitys.removeAt(sendPicEntitys.size - 1)
        }

        // Counts real pictures: one less than the size when the last entry is the placeholder. It
        // indexes the last entry, so the list must not be empty.
        val picNum = if (TextUtils.isEmpty(sendPicEntitys[sendPicEntitys.size - 1].picPath)) sendPicEntitys.size - 1 else sendPicEntitys.size
        if (picNum == 0) {
            // An empty SelectPic tells listeners that no picture is selected.
            EventBus.getDefault().post(SelectPic(ArrayList()))
        } else {
            EventBus.getDefault().post(SelectPic(getPicFilePaths()))
        }
    }

    /**
     * Appends the add-button placeholder, then publishes and renders the list. It is called from
     * business.
     */
    fun initPhtotoBt() {
        sendPicEntitys.add(sendPicEntitys.size, SendPicEntity("", "", R.drawable.lt_sendtopic_addimg))
        formatPicNum()
        picGvOpration()
    }

    private var picListAdapter: TopicPicListAdapter? = null

    /**
     * When picListAdapter is null, it attaches a horizontal layout manager and a new adapter;
     * otherwise it notifies the existing adapter. Both branches scroll to the last entry, so the
     * add button or the newest picture stays in view.
     */
    private fun picGvOpration() {
        if (sendPicEntitys == null) {
            return
        }
        if (picListAdapter == null) {
            val manager = LinearLayoutManager(currentContext)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            // requireView throws before the view exists, so this only works after the layout has
            // been inflated.
            requireView().findViewById<RecyclerView>(R.id.lt_RecyclerView_pic).layoutManager = manager
            requireView().findViewById<RecyclerView>(R.id.lt_RecyclerView_pic).adapter = TopicPicListAdapter()
            view?.findViewById<RecyclerView>(R.id.lt_RecyclerView_pic)?.let {
                it.scrollToPosition(sendPicEntitys.size - 1)
            }
        } else {
            picListAdapter!!.notifyDataSetChanged()
            view?.findViewById<RecyclerView>(R.id.lt_RecyclerView_pic)?.let {
                it.scrollToPosition(sendPicEntitys.size - 1)
            }
        }
    }


    /**
     * 打开照片选择模式
     */
    private fun openPicSelDialog() {
        // Takes focus off the host's content editor before the sheet appears. The cancel listener
        // gives focus back, but choosing an item does not.
        val activity = this.activity
        if (activity is SendTopicActivity) {
            if (activity.contentEditTextHasFoucus()) {
                activity.clearContentEditTextFoucus()
            }
        }
        // Two-item sheet: Camera leads to ClickCameraBt and Album to ClickPicsBt, which asks for
        // storage permission first.
        ActionSheetDialog(activity).builder()
            .setCancelable(false)
            .setCanceledOnTouchOutside(true)
            .addSheetItem(
                "相机",
                ActionSheetDialog.SheetItemColor.Blue
            ) { ClickCameraBt() }
            .addSheetItem(
                "相册",
                ActionSheetDialog.SheetItemColor.Blue
            ) { ClickPicsBt() }
            .setOnCancelListener {
                val activity = this@SelPicFragment.activity
                if (activity is SendTopicActivity) {
                    activity.resumeContentFocus()
                }
            }.show()

    }

    /**
     * Without the cached camera permission it posts showVerify 8 and returns. A later SelectPic
     * with showVerify 10 rechecks the permission and calls this method again.
     */
    fun ClickCameraBt() {
        if (!hasCameraPermission) {
            val selectPic = SelectPic(ArrayList())
            selectPic.showVerify = 8
            EventBus.getDefault().post(selectPic)
            return
        }

        // The counter is raised before the file is named. With photoCounter 2 the shot goes to
        // photo3.jpg, and onActivityResult rebuilds photo3 from the new value.
        photoCounter++
        val photoPath = "photo" + photoCounter

        // Creates the cache folder first so the camera app can write its output file into it.
        FileCacheUtil.checkFileDir(FileCacheUtil.SDPATH_OtherApp(currentContext, mkdirName))
        val photo = File(FileCacheUtil.SDPATH_OtherApp(currentContext, mkdirName) + photoPath + ".jpg")// 新建文件给拍照用
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 以上，利用FileProvider获取Uri
            val authority = StringUtil.appendStrings(context?.packageName, ".luntan.sel.pic.fileprovider")
            val contentUri = FileProvider.getUriForFile(mContext, authority, photo)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo))
        }
        startActivityForResult(intent, TAKE_PICTURE_REQUEST_CODE)
    }

    fun ClickPicsBt() {
        getStoragePermission()
    }

    /**
     * Last gallery URI received. The processing below works from the local value.
     */
    var uri: Uri? = null

    /**
     * A camera result validates and compresses the shot at its numbered path. A gallery result
     * hands the URI to startPhotoZoom. Both paths end by inserting an entry before the
     * placeholder.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TAKE_PICTURE_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }

            if (sendPicEntitys.size > MAX_PIC_NUM) {
                return
            }
            // Rebuilt from the counter as ClickCameraBt left it, so it names the file the camera
            // wrote.
            val photoPath = "photo" + photoCounter
            val sdf = SimpleDateFormat("yyyyMMddhhmmss")// 构造一个文件存储的格式，以时间为文件名
            // The copy name has one-second resolution, so two saves within the same second write
            // the same file.
            val saveName = sdf.format(Date())
            val photoFilePath = FileCacheUtil.SDPATH_OtherApp(currentContext, mkdirName) + photoPath + ".jpg"
            val file = File(photoFilePath)
            if (file.exists()) {

                // checkIsImage runs first because imageZoom needs a file that decodes to a bitmap.
                val bm = if (checkIsImage(photoFilePath)) imageZoom(photoFilePath) else null

                if (bm != null) {

                    saveBitmapToJPG(currentContext, bm, "$saveName.jpg")
                    if (!bm.isRecycled) {
                        // The pixels are already written to the copy, so the bitmap is freed at
                        // once.
                        bm.recycle()
                    }
                    // The entry keeps the raw shot path as picPath and the compressed copy as
                    // picCatePath, with drawable id 0.
                    sendPicEntitys.add(
                        sendPicEntitys.size - 1,
                        SendPicEntity(photoFilePath, FileCacheUtil.SDPATH_OtherApp(currentContext, mkdirName) + saveName + ".jpg", 0)
                    )
                    formatPicNum()
                    picGvOpration() //更新视图
                    return
                } else {
                    DuiaToastUtil.show(context, "获取照片失败")
                }
            } else {
                DuiaToastUtil.show(context, "获取照片失败")
            }

        } else if (requestCode == RESULT_LOAD_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && null != data) {
            // Ignores a result without a URI or one that arrives when the list already exceeds the
            // cap.
            if (null == data.data || sendPicEntitys.size > MAX_PIC_NUM) {
                return
            }
            val selectedImage = data.data
            if (null != selectedImage) {
                uri = selectedImage
                startPhotoZoom(selectedImage)

            }
        }
    }

    /**
     * 解码图片尺寸，判断文件是否为图片
     * @param filePath  文件路径
     * @return 能解析出宽高时为true
     */

    fun checkIsImage(filePath: String): Boolean

    {
        // inJustDecodeBounds reads only the header. When the file cannot be decoded, outWidth and
        // outHeight are -1, and that is the sign tested here.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        val width = options.outWidth
        val height = options.outHeight
        return width != -1 && height != -1
    }

    /**
     * Scales x and y by separate factors through a Matrix with filtering. Example: a 2000x1000
     * bitmap with targets 1000.0 and 500.0 gets factors of 0.5 and 0.5, giving 1000x500.
     */
    fun zoomImage(bgimage: Bitmap, newWidth: Double, newHeight: Double): Bitmap {

        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat()
        // 创建操作图片用的matrix对象
        val matrix = Matrix()
        // 计算缩放比例
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // 设置缩放比例

        matrix.postScale(scaleWidth, scaleHeight)
        // 建立新的bitmap，其内容是对原bitmap的缩放后的图

        val bitmap = Bitmap.createBitmap(bgimage, 0, 0, width.toInt(), height.toInt(),
            matrix, true)
        return bitmap
    }


    /**
     * Gallery path. It resolves the URI to a file and rejects missing or undecodable files. It
     * also rejects results under 225 pixels on either side, then compresses and stores the picture
     * as the camera path does.
     */
    private fun startPhotoZoom(uri: Uri?) {
        if (sendPicEntitys.size <= 0) {
            return
        }
        if (null == uri) {
            return
        }
        photoCounter++

        val path = getPath(uri)

        val sdf = File(path)
        if (!sdf.exists()) {
            DuiaToastUtil.show(context, "获取照片失败")
            return
        }
        if (!checkIsImage(path)) {
            DuiaToastUtil.show(context, "照片格式不正确")
            return
        }
        val sdf1 = SimpleDateFormat("yyyyMMddhhmmss")// 构造一个文件存储的格式，以时间为文件名
        val saveNamt = sdf1.format(Date())

        var bm = imageZoom(path)

        val imageHeight = bm.height
        val imageWidth = bm.width
        // The check runs on the bitmap after imageZoom, so it measures the decoded and shrunk
        // size. E.g. a 4000x200 image decodes at full size and fails on its height.
        if (imageWidth < 225 || imageHeight < 225) {
            DuiaToastUtil.show(context, "图片大小或尺寸不符合要求")
            return
        }

        saveBitmapToJPG(currentContext, bm, "$saveNamt.jpg")

        if (!bm.isRecycled) {
            bm.recycle()
        }
        // Stores the source path and the compressed copy path, placed just before the placeholder.
        sendPicEntitys.add(
            sendPicEntitys.size - 1,
            SendPicEntity(path, FileCacheUtil.SDPATH_OtherApp(currentContext, mkdirName) + saveNamt + ".jpg", 0)
        )
        formatPicNum()
        picGvOpration() //更新视图
    }

    /**
     * Renders sendPicEntitys. The placeholder row shows the add view; every other row shows its
     * compressed copy and a delete button.
     */
    inner class TopicPicListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Each position gets its own view type, so a holder is only bound at the position it was
         * created for. That keeps the position captured by the click handlers below in step with
         * the row.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val contentView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.lt_item_sendtopic_pic, viewGroup, false)
            return ViewHolder(contentView)
        }

        inner class ViewHolder(val contentView: View) :
            RecyclerView.ViewHolder(contentView) {
            val simledraweeview_learnhome_recycle = contentView.findViewById<View>(R.id.lt_item_pic) as SimpleDraweeView
            val lt_item_pic_add = contentView.findViewById<View>(R.id.lt_item_pic_add) as SimpleDraweeView
            val lt_item_pic_delete = contentView.findViewById<View>(R.id.lt_item_pic_delete) as SimpleDraweeView
        }

        override fun getItemCount(): Int {
            return sendPicEntitys.size
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            (viewHolder as ViewHolder).apply {
                val sendPicEntity = sendPicEntitys[position]
                // An empty picPath marks the placeholder: only the add view is visible.
                if (TextUtils.isEmpty(sendPicEntity.picPath)) {
                    lt_item_pic_delete.visibility = View.GONE
                    simledraweeview_learnhome_recycle.visibility = View.GONE
                    lt_item_pic_add.visibility = View.VISIBLE
                } else {
                    lt_item_pic_delete.visibility = View.VISIBLE
                    simledraweeview_learnhome_recycle.visibility = View.VISIBLE
                    lt_item_pic_add.visibility = View.GONE
                    simledraweeview_learnhome_recycle.scaleType = ImageView.ScaleType.CENTER_CROP
                    // Loads the compressed copy, not the source photo, sized to the view's layout
                    // params and center-cropped.
                    FrescoApi.loadNetImageByWH(
                        currentContext,
                        simledraweeview_learnhome_recycle,
                        FrescoUtils.getUriByFilePath(sendPicEntity.picCatePath),
                        simledraweeview_learnhome_recycle.layoutParams.width, simledraweeview_learnhome_recycle.layoutParams.height,
                        null, null, false, 0, 0, 0, ScalingUtils.ScaleType.CENTER_CROP
                    )
                }
                // Row clicks are throttled to one per second. Only the placeholder row reacts: it
                // posts showVerify 11, then goes on to clickAddPicBt for a logged-in user (USERID
                // above 0) or asks the user to log in.
                RxView.clicks(contentView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(o: Any) {
                            if (sendPicEntitys == null || sendPicEntitys.size == 0) {
                                return
                            }
                            if (!TextUtils.isEmpty(sendPicEntitys[position].picPath)) {
                                return
                            }
                            EventBus.getDefault().post(SelectPic(ArrayList()).apply {
                                showVerify = 11
                            })
                            if (UserHelper.USERID > 0) {
                                clickAddPicBt()
                            } else {
                                LoginDialogHelper().sendBroadShowLoginDialog(mContext)
                            }
                        }

                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                    })

                // Delete clicks are throttled the same way and open a confirm dialog; the negative
                // choice does nothing.
                RxView.clicks(lt_item_pic_delete).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(o: Any) {
                        DialogHelper.showTwoChoseDialog(mContext, getString(R.string.lt_topic_send_cancel)
                            , getString(R.string.lt_topic_send_picdelete_yes), getString(R.string.lt_topic_send_picdelete), false, {
                            // After confirmation the row is removed. If the new last entry is a
                            // picture and fewer than nine entries remain, the placeholder is
                            // re-added. Example: removing one of nine pictures leaves eight, and
                            // since 8 < 9 the add button comes back.
                            sendPicEntitys.removeAt(position)
                            if (!TextUtils.isEmpty(sendPicEntitys[sendPicEntitys.size - 1].picPath) && sendPicEntitys.size < MAX_PIC_NUM) {
                                sendPicEntitys.add(sendPicEntitys.size, SendPicEntity("", "", R.drawable.lt_sendtopic_addimg))
                            }
                            formatPicNum()
                            notifyDataSetChanged()
                        }
                        ) { }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }


                })

            }
        }
    }

    /**
     * Decodes with subsampling and measures the bitmap as a quality-100 JPEG. Above 800 KB it
     * divides both sides by the square root of the size ratio, so the pixel count drops by that
     * ratio. Example: at 3200 KB the ratio is 4 and its square root is 2, so 1080x1440 becomes
     * 540x720.
     */
    private fun imageZoom(filepath: String): Bitmap {
        var bm = resizeImageFilePath(filepath)
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val imageSize = baos.toByteArray().size
        // 把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        // 压缩方式，目标文件输出流
        val kb = (imageSize / 1024).toDouble()
        if (kb > 800) {

            val multiple = kb / 800.0
            val x = Math.sqrt(multiple)
            val newWidth = bm.width / x
            val newHeight = bm.height / x
            bm = zoomImage(bm, newWidth, newHeight)
        }
        return bm

    }

    /**
     * Reads the bounds first. Only when the width exceeds 1080 does it subsample, by the average
     * of the width ratio to 1080 and the height ratio to 1920.
     */
    fun resizeImageFilePath(filePath: String): Bitmap {
        var imageWidth = 0
        var imageHeight = 0
        val MAX_WIDTH = 1080
        val MAX_HEIGHT = 1920
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)

        imageWidth = options.outWidth
        imageHeight = options.outHeight

        options.inDither = false              /*不进行图片抖动处理*/
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;      /*设置让解码器以最佳方式解码*/
        options.inSampleSize = 1
        if (imageWidth > 0 && imageHeight > 0
            && (imageWidth > MAX_WIDTH)
        ) {
            // Example: 4320x3240 gives ratios of 4 and 1, and (4 + 1) / 2 is 2, so it decodes at
            // 2160x1620. A result below 1 is treated by the decoder as 1, and other values are
            // rounded down to a power of two.
            val widthSampleSize = imageWidth / MAX_WIDTH
            val heightSampleSize = imageHeight / MAX_HEIGHT
            options.inSampleSize = (widthSampleSize + heightSampleSize) / 2
        }

        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(filePath, options)
        return bitmap
    }

    /**
     * Creates the cache folder if needed and writes bm into it as a quality-100 JPEG, adding .jpg
     * when the name lacks it. An existing file of that name is overwritten. I/O errors are only
     * printed, so the caller still adds its entry.
     */
    fun saveBitmapToJPG(context: Context?, bm: Bitmap, picName: String) {
        var fOut: FileOutputStream? = null
        val currentTime = System.currentTimeMillis()
        try {
            if (!FileCacheUtil.isFileExist(context, "" + FileCacheUtil.SDPATH_OtherApp(context, mkdirName))) {
                FileCacheUtil.createSDDir(context, mkdirName)
            }
            fOut = null
            var foutDic: File? = null
            if (!picName.contains(".jpg")) {
                foutDic = File(FileCacheUtil.SDPATH_OtherApp(currentContext, mkdirName), "$picName.jpg")
            } else {
                foutDic = File(FileCacheUtil.SDPATH_OtherApp(currentContext, mkdirName), picName)

            }
            if (!foutDic.exists()) {
                foutDic.createNewFile()
            }
            fOut = FileOutputStream(foutDic)
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut)

            fOut.flush()
            fOut.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Request codes for startActivityForResult, exposed through the getters. The camera uses 0 and
     * the gallery 1; the gallery code equals storagePermissionRequestCode but arrives on a
     * different callback.
     */
    companion object {
        private val TAKE_PICTURE_REQUEST_CODE = 0            //相机拍照请求码
        private val RESULT_LOAD_IMAGE_REQUEST_CODE = 1        //相册选择

        fun getRESULT_LOAD_IMAGE(): Int {
            return SelPicFragment.RESULT_LOAD_IMAGE_REQUEST_CODE
        }

        fun getTAKE_PICTURE(): Int {
            return SelPicFragment.TAKE_PICTURE_REQUEST_CODE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Restores photoCounter so a camera result that arrives after recreation still finds
     * photoN.jpg.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            photoCounter = savedInstanceState.getInt("photoCounter", photoCounter)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("photoCounter", photoCounter)
    }

    /**
     * Handled on the main thread with priority 100. A successful verification marks the user as
     * verified and resumes the add flow, or asks for login when there is no user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    fun receiveEvent(eventBean: AudioVerifyNotify) {
        if (eventBean.isVerifySuccess) {
            isVerified = true
            if (UserHelper.USERID > 0) {
                clickAddPicBt()
            } else {
                LoginDialogHelper().sendBroadShowLoginDialog(mContext)
            }
        }
    }

    /**
     * Dispatches on showVerify: 12 updates picSize; 10 rechecks camera permission and opens the
     * camera when it is granted; 5 only refreshes the cached permission. The codes 2, 8 and 11
     * that this fragment posts match no branch here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    fun receiveEvent(eventBean: SelectPic) {
        if (eventBean.showVerify == 12) {
            picSize = eventBean.picSize
        } else if (eventBean.showVerify == 10) {
            if (CommonUtils4.getAndroidSDKVersion() >= 23 && !CommonUtils4.isAllow(mContext, cameraPermissions)) {
                DuiaToastUtil.show(context, R.string.lt_camera_quanxian)
            } else {
                hasCameraPermission = true
                ClickCameraBt()
            }
        } else if (eventBean.showVerify == 5) {
            if (CommonUtils4.getAndroidSDKVersion() >= 23 && !CommonUtils4.isAllow(mContext, cameraPermissions)) {

            } else {
                hasCameraPermission = true
            }
        }
    }

}
