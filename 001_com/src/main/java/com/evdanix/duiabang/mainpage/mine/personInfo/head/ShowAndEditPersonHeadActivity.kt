/*
 * Shows the signed-in user's avatar full screen and lets the user replace it or save it. Fresco
 * loads the avatar, with a fallback controller if the load fails, and loadSuccsess then sizes the
 * zoomable view and adds a long-press save sheet. Replacing runs as a chain of activity results: a
 * camera or album picture, then a square system crop written to a fixed file, then a storage and
 * network check, then an upload through the lazily built presenter. Permission replies reach
 * doNext through handleRequestPermissionsResult, which routes them by request code. A successful
 * upload updates the stored user, posts an RxBus2 event and closes the screen.
 */
package com.evdanix.duiabang.mainpage.mine.personInfo.head

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.evdanix.duiabang.R
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.ActionSheetDialog
import com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview.PhotoDraweeView
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.FrescoUtils
import com.evdanix.library.duia_utils.NetWorkUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.tbruyelle.rxpermissions2.RxPermissions

import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import duia.duiaapp.login.core.model.UserInfoEntity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType
import okhttp3.RequestBody

import unnamed.FileCacheUtil
import unnamed.FileProviderUtils
import unnamed.FileUtils2
import unnamed.RxBus2
import unnamed.UserHeadUploadView
import unnamed.UserInfoPresenterImpl

class ShowAndEditPersonHeadActivity : BaseActivity(), UserHeadUploadView {

    /**
     * TAKE_PICTURE, SELECT_FROM_ALBUM and ZOOM_PICTURE are request codes shared by the
     * startActivityForResult calls and onActivityResult. PREVIEW_HEAD_PICTURE is instead the
     * result code this screen returns when back is pressed.
     */
    companion object Constants {
        val TAKE_PICTURE = 0
        val SELECT_FROM_ALBUM = 1
        val ZOOM_PICTURE = 2
        val PREVIEW_HEAD_PICTURE = 200
    }

    /**
     * Holds the target file of the current camera capture. takePhoto sets it, the TAKE_PICTURE
     * result reads it, and it is kept in the instance state so it survives the activity being
     * recreated while the camera app is in front.
     */
    private var cameraFile: File? = null
    private var optionView: TextView? = null
    private var titleView: TextView? = null

    internal val logTag = "ShowPersonHeadActivity"

    /**
     * Fixed name of the crop output. startPhotoZoom writes to it and updateUserPhoto uploads it,
     * and both build the path as SDPATH_OtherApp plus this name, so the two must stay in step.
     */
    private val userIconFileName = "photo_user_icon.jpg"

    private var animatedView: View? = null

    /**
     * These two codes are what doNext uses to tell a storage reply from a camera reply, so they
     * must differ from each other.
     */
    private val storagePermissionCode = 1
    private val cameraPermissionCode = 2

    /**
     * Read once when the activity is created. Every avatar URL in this screen and in
     * PersonHeadImageListener is taken from this object.
     */
    var user: UserInfoEntity = LoginUserInfoHelper.getInstance().userInfo

    /**
     * Built on the first getPersonInfoPresenterImpl call, which only updateUserPhoto makes, so no
     * presenter exists until an upload is attempted.
     */
    private val presenterLazy = lazy {
        UserInfoPresenterImpl(
                this, null, null, this, null)
    }

    /**
     * Progress 1 draws the arrow end of the drawer-toggle animation, giving a white back arrow for
     * the toolbar icon.
     */
    private fun createUpDrawable(): DrawerArrowDrawable {
        val drawable = DrawerArrowDrawable(this)
        drawable.color = Color.WHITE
        drawable.progress = 1f
        return drawable
    }

    /**
     * Ignores the requested colour and always passes the black status bar colour.
     */
    override fun initImmersionBar(colorResId: Int) {
        super.initImmersionBar(R.color.black_status_bar)
    }

    override fun mContext(): Context {
        return this@ShowAndEditPersonHeadActivity
    }

    /**
     * Does not call super here; the whole reply is handed to PermissionResultHook.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionResultHook.requestPermissionsResultHook(this, requestCode, permissions, grantResults)
    }

    /**
     * 权限请求结果的实际处理，由PermissionResultHook调用
     */
    fun handleRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        doNext(requestCode, grantResults)
    }

    override fun setLayoutRes(): Int {
        return R.layout.activity_show_person_head
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {

    }

    override fun showNoDataPlaceholder(throwable: Throwable) {

    }

    /**
     * Only this placeholder gives the user feedback; the other placeholder and loading hooks are
     * left empty.
     */
    override fun showWrongStatePlaceholder(throwable: Throwable) {
        Toast.makeText(this, "上传头像失败！", Toast.LENGTH_SHORT).show()
    }

    override fun showLodding() {

    }

    override fun dismissLodding() {

    }

    /**
     * initPhotoError runs first, so the VM policy is in place before the option button set up by
     * setToolBar can start a camera flow.
     */
    override fun handleView() {
        initPhotoError()
        setToolBar()
        startAnimation()
    }

    override fun business() {
        loadHeadPic()
    }

    override fun click(v: View) {

    }

    /**
     * Success path of the upload: stores the new picture path from resInfo, persists it, reloads
     * the avatar, announces "showNewUserInfo" to listeners on RxBus2 and closes the screen.
     */
    override fun uploadUserHead(baseModul: BaseModle<String>) {
        XlogApi.d(this@ShowAndEditPersonHeadActivity.logTag, "上传头像成功！")
        DuiaToastUtil.show(this, "上传头像成功！")
        LoginUserInfoHelper.getInstance().updatePic(baseModul.resInfo)
        LoginUserInfoHelper.getInstance().updateDB()
        loadHeadPic()
        RxBus2.getDefault().post("showNewUserInfo")
        finish()
    }

    fun getPersonInfoPresenterImpl(): UserInfoPresenterImpl {
        return presenterLazy.value
    }

    /**
     * 存储和相机权限请求后的回调
     */
    private fun doNext(requestCode: Int, grantResults: IntArray) {
        var toast:Toast
        // Only the first grant result is looked at. An empty array, as when the request is
        // interrupted, counts as a denial and shows the toast.
        if (requestCode == storagePermissionCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A storage grant goes straight to the upload, without the network check that the
                // storagePermission getter performs.
                updateUserPhoto()
            } else {
                toast = Toast.makeText(this, "没有获取存储权限！", Toast.LENGTH_SHORT)
                toast.show()
            }
        } else if (requestCode == cameraPermissionCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto()
            } else {
                toast = Toast.makeText(this, "没有获取相机权限！", Toast.LENGTH_SHORT)
                toast.show()
            }
        }

    }

    /**
     * 获取相机和存储权限
     */
    private fun getPhotoAndStoragePermission() {
        // Both camera and storage must already be granted to skip the prompt. Otherwise both are
        // requested together under the camera code, so the reply is handled by the camera branch
        // of doNext.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            takePhoto()
        } else {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    cameraPermissionCode)
        }
    }

    /**
     * 获取照片名称
     */
    private val photoFileName: String
        get() {
            // Builds a new name from the current time on each read, in the form
            // IMG_yyyyMMdd_HHmmss.jpg with 24-hour hours, so captures in different seconds get
            // different files.
            val date = Date(System.currentTimeMillis())
            val format = SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss")
            return format.format(date) + ".jpg"
        }

    /**
     * 获取存储权限
     */
    private val storagePermission: Unit
        get() {
            // Reading this property does the work. Each access checks the permission and either
            // asks for it, with the grant then handled by doNext, or checks the network and
            // uploads.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        storagePermissionCode)
            } else {
                // Without a network nothing is uploaded and the crop file stays where it is.
                if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
                    val toast = Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    updateUserPhoto()
                }

            }
        }

    /**
     * 关闭StrictMode对file://形式Uri的检测
     */
    private fun initPhotoError() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    /**
     * 加载头像图片
     */
    private fun loadHeadPic() {
        // A null URL falls back to the bundled default image; any other value is first completed
        // into a full URL.
        val imgUrl = user.picUrl
        if (imgUrl == null) {
            //这里应该是本地加载默认头像
            FrescoApi.setImageURI(findViewById<View>(R.id.activity_mine_personhead_head_pdv) as PhotoDraweeView,
                    FrescoApi.getUriByRes(R.drawable.lt_mine_head_default))
            XlogApi.d(logTag, "加载默认本地头像图片")
        } else {
            val picUrl = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(imgUrl)
            val drawable = ProgressBarDrawable()
            drawable.color = -0x3400
            // Two URIs are passed: the first has a "_sl." or "_sl2." marker removed from the name
            // (for example, a_sl.jpg becomes a.jpg), and the second is the URL as stored.
            FrescoUtils.loadNetImageByWH(this,
                    findViewById<View>(R.id.activity_mine_personhead_head_pdv) as PhotoDraweeView?,
                    FrescoUtils.getUriByNetUrl(picUrl.replace("_sl.", ".").replace("_sl2.", ".")),
                    FrescoUtils.getUriByNetUrl(picUrl),
                    -1,
                    -1,
                    null,
                    null,
                    false, 0, 0, 0,
                    ScalingUtils.ScaleType.FIT_CENTER,
                    drawable,
                    object : BaseControllerListener<ImageInfo>() {
                        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                            super.onFinalImageSet(id, imageInfo, animatable)
                            val imageView = findViewById<View>(R.id.activity_mine_personhead_head_pdv) as PhotoDraweeView
                            loadSuccsess(imageInfo, imageView, HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(user.picUrl))
                            XlogApi.d(logTag, "加载网络头像图片")
                        }

                        // On failure the view gets a new controller for the completed stored URL.
                        // setOldController lets Fresco reuse the view's current controller, and
                        // PersonHeadImageListener finishes the setup if this second load succeeds.
                        override fun onFailure(id: String, throwable: Throwable?) {
                            super.onFailure(id, throwable)
                            val tu = FrescoUtils.getUriByNetUrl(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(user.picUrl))
                            val builder = Fresco.newDraweeControllerBuilder()
                            builder.setUri(tu)
                            builder.setOldController((findViewById<View>(R.id.activity_mine_personhead_head_pdv) as PhotoDraweeView).controller)
                            builder.setControllerListener(PersonHeadImageListener(this@ShowAndEditPersonHeadActivity))
                            val draw = findViewById<View>(R.id.activity_mine_personhead_head_pdv) as PhotoDraweeView
                            draw.controller = builder.build()
                        }
                    })
        }
    }

    /**
     * 加载头像图片成功
     */
    fun loadSuccsess(imageInfo: ImageInfo?, imageView: PhotoDraweeView, picUrl: String) {
        Log.e("loadNetImageByWH", "onFinalImageSet")
        // A null image info means there is nothing to size, so the long-press save action is not
        // installed either.
        if (imageInfo == null) {
            return
        }

        imageView.update(imageInfo.width, imageInfo.height) //加这个就可以了

        // setOnLongClickListener replaces any earlier listener, so repeated loads do not stack
        // dialogs. Returning false leaves the long press unconsumed.
        imageView.setOnLongClickListener { v ->
            initDialog()
            false
        }
    }

    /*打开图片的dialog*/
    fun initDialog() {
        val mActivity = this


        // The save item here does the same work as the save item in openPicSelDialog; a change to
        // one usually needs the same change in the other.
        ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("保存", ActionSheetDialog.SheetItemColor.Blue)
                { which ->
                    RxPermissions(mActivity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe({ aBoolean ->
                        var bean = "未能获取到相关读写权限"

                        // RxPermissions emits a single boolean, which is true only when both read
                        // and write storage are granted.
                        if (aBoolean == true) {
                            val sdf = SimpleDateFormat("yyyyMMddhhmmss")
                            val strDate = sdf.format(Date())
                            // The saved picture is a copy of the Fresco disk-cache entry for the
                            // full avatar URL. If that URL is not in the disk cache, the handler
                            // returns without showing any message.
                            val file = FrescoUtils.getDiskCacheFile(FrescoUtils.getUriByNetUrl(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(user.picUrl)))
                            if (file == null) {
                                return@subscribe
                            }
                            // The file name is the current time to the second, using the 12-hour
                            // hh field, plus .jpg, placed in the image save directory.
                            val imgSavePath = FileCacheUtil.getImgSavePath(mActivity) + File.separator + strDate + ".jpg"
                            if (!FileUtils2.copyFile(file!!.getAbsolutePath(), imgSavePath, true)) {
                                bean = getString(R.string.kjb_lib_save_fail)
                            } else {
                                val uri = Uri.fromFile(File(imgSavePath))
                                // The media scanner broadcast lets gallery apps find the newly
                                // copied file.
                                mActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                                bean = getString(R.string.kjb_lib_already_save_to) + imgSavePath
                            }

                        } else {
                            // If Android would still show a rationale, the denial is not permanent
                            // and the generic message below is shown. Otherwise the user is told
                            // the denial is permanent and the handler returns early.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            } else {
                                Toast.makeText(mActivity, "您已永久拒绝读写外部存储权限", Toast.LENGTH_LONG).show()
                                return@subscribe
                            }
                        }

                        Toast.makeText(mActivity, bean, Toast.LENGTH_LONG).show()
                    }) { throwable -> throwable.printStackTrace() }
                }.show()
    }

    /**
     * 设置ToolBar
     */
    private fun setToolBar() {
        // An empty activity title keeps the action bar from drawing its own text beside the custom
        // title view.
        this.title = ""
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        this.setSupportActionBar(toolbar)
        titleView = findViewById<View>(R.id.activity_mine_personhead_title_tv) as TextView?
        if (null != titleView) {
            titleView?.setText("头像")
        }
        optionView = findViewById<View>(R.id.activity_mine_personhead_option_tv) as TextView?
        if (null != optionView) {
            optionView!!.visibility = View.VISIBLE
        }
        if (null != optionView) {
            // This button is the only entry point to replacing the avatar in this screen.
            optionView!!.setOnClickListener { v -> openPicSelDialog() }
        }
        findViewById<SimpleDraweeView>(R.id.activity_show_person_head_back_icon).setImageDrawable(createUpDrawable())
        findViewById<SimpleDraweeView>(R.id.activity_show_person_head_back_icon).setOnClickListener { finish() }
    }

    private fun openPicSelDialog() {
        // Offers three actions: camera capture behind the permission check, an album pick that
        // returns under SELECT_FROM_ALBUM, and saving, which repeats the long-press save logic of
        // initDialog.
        ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(applicationContext.getString(R.string.kjb_lib_text_tale_picture), ActionSheetDialog.SheetItemColor.Blue) { which -> getPhotoAndStoragePermission() }
                .addSheetItem(applicationContext.getString(R.string.kjb_lib_text_get_photo_by_xiangce), ActionSheetDialog.SheetItemColor.Blue) { which -> startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Constants.SELECT_FROM_ALBUM) }
                .addSheetItem(applicationContext.getString(R.string.kjb_lib_text_save_photo), ActionSheetDialog.SheetItemColor.Blue) {
                    RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe({ aBoolean ->
                        var bean = "未能获取到相关读写权限"

                        if (aBoolean == true) {
                            val sdf = SimpleDateFormat("yyyyMMddhhmmss")
                            val strDate = sdf.format(Date())
                            val file = FrescoUtils.getDiskCacheFile(FrescoUtils.getUriByNetUrl(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(user.picUrl)))
                            if (file == null) {
                                return@subscribe
                            }
                            val imgSavePath = FileCacheUtil.getImgSavePath(this@ShowAndEditPersonHeadActivity) + File.separator + strDate + ".jpg"
                            if (!FileUtils2.copyFile(file!!.getAbsolutePath(), imgSavePath, true)) {
                                bean = getString(R.string.kjb_lib_save_fail)
                            } else {
                                val uri = Uri.fromFile(File(imgSavePath))
                                this@ShowAndEditPersonHeadActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                                bean = getString(R.string.kjb_lib_already_save_to) + imgSavePath
                            }

                        } else {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this@ShowAndEditPersonHeadActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            } else {
                                Toast.makeText(this@ShowAndEditPersonHeadActivity, "您已永久拒绝读写外部存储权限", Toast.LENGTH_LONG).show()
                                return@subscribe
                            }
                        }

                        Toast.makeText(this@ShowAndEditPersonHeadActivity, bean, Toast.LENGTH_LONG).show()
                    }) { throwable -> throwable.printStackTrace() }
                }
                .show()
    }

    /**
     * Fades the view with id "view" from transparent to opaque over 200 ms. Because fillAfter is
     * false, the view drops back to its normal state when the animation ends.
     */
    private fun startAnimation() {
        animatedView = findViewById<View>(R.id.view)
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 200
        animation.fillAfter = false
        animatedView?.startAnimation(animation)
    }

    /**
     * 调用系统裁剪图片
     */
    private fun startPhotoZoom(uri: Uri?, size: Int) {
        if (null != uri) {
            // Asks for a square crop whose result returns under ZOOM_PICTURE. Aspect is 1 to 1 and
            // the output is size by size, so 225 gives a 225 by 225 picture.
            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(uri, "image/*")
            intent.putExtra("crop", "true")
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", size)
            intent.putExtra("outputY", size)
            intent.putExtra("return-data", false)//没有data图片数据

            FileUtils2.checkFileDir(FileUtils2.SDPATH_OtherApp(this))
            // The crop output goes to the fixed icon file through a FileProvider Uri. Setting it
            // both as an extra and as ClipData, together with the grant flags, lets the crop app
            // write there, because the flags apply to Uris in the data and clip data.
            val cropUri = FileProviderUtils.getUriForFile(this, File(FileUtils2.SDPATH_OtherApp(this) + userIconFileName))
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri)
            intent.clipData = ClipData.newRawUri("output", cropUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString())

            startActivityForResult(intent, Constants.ZOOM_PICTURE)
            XlogApi.d(this@ShowAndEditPersonHeadActivity.logTag, "剪裁头像")
        } else {
            val toast = Toast.makeText(this, "获取图片失败！", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * 调用android自带相机拍照
     */
    private fun takePhoto() {
        // The capture target is a fresh timestamped file, remembered in cameraFile because the
        // picture is read from that file and not from the result Intent.
        FileUtils2.checkFileDir(FileUtils2.SDPATH_OtherApp(applicationContext))
        cameraFile = File(FileUtils2.SDPATH_OtherApp(applicationContext) + photoFileName)
        val intent = Intent(
                MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(cameraFile))
        startActivityForResult(intent, Constants.TAKE_PICTURE)
    }

    /**
     * 上传用户头像
     */
    private fun updateUserPhoto() {
        try {
            val pathName = FileUtils2.SDPATH_OtherApp(this) + userIconFileName
            val file = File(pathName)
            //并且取出文件是否存在 ，存在上传没有不要上传
            val isexist = file.exists()
            val body = RequestBody.create(MediaType.parse("image/png"), file)
            // If the crop file is missing, nothing is uploaded and no message is shown.
            if (isexist) {
                XlogApi.d(this@ShowAndEditPersonHeadActivity.logTag, "接口上传头像")
                // Uses the id of the user currently held by LoginUserInfoHelper, not the user
                // field.
                getPersonInfoPresenterImpl()!!.uploadHeadPic(LoginUserInfoHelper.getInstance().userInfo!!.id, body, this@ShowAndEditPersonHeadActivity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onBackPressed() {
        // Reports PREVIEW_HEAD_PICTURE to the calling screen whenever the user backs out.
        setResult(Constants.PREVIEW_HEAD_PICTURE)
        super.onBackPressed()
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only stored once a capture has started; onRestoreInstanceState rebuilds the File from
        // this path.
        cameraFile?.let { outState.putString("cameraFile", it.absolutePath) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getString("cameraFile")?.let { cameraFile = File(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var uri: Uri? = null
        // For the camera, the picture is in cameraFile and not in data, and it is sent to crop
        // right away.
        if (requestCode == Constants.TAKE_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                XlogApi.d(this@ShowAndEditPersonHeadActivity.logTag, "拍照返回")
                uri = Uri.fromFile(cameraFile)
                startPhotoZoom(uri, 225)
            }
            return
        } else if (requestCode == Constants.SELECT_FROM_ALBUM) {
            // For the album, the chosen image Uri comes in data and falls through to the crop call
            // at the end. A cancel, a null Intent or a null Uri ends the flow silently.
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return
                }
                XlogApi.d(this@ShowAndEditPersonHeadActivity.logTag, "相册选择返回")
                uri = data.data ?: return
            } else {
                return
            }
        } else if (requestCode == Constants.ZOOM_PICTURE) {
            // For the crop, a non-null result Intent starts the storage check and upload by
            // reading the storagePermission property.
            if (null != data) {
                storagePermission
            }
            return
        } else {
            return
        }

        // Only the album branch reaches this point; 225 requests a 225 by 225 crop.
        startPhotoZoom(uri, 225)
    }
}
