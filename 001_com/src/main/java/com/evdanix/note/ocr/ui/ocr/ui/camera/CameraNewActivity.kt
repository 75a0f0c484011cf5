/*
 * Runs a camera screen that captures or picks a photo, lets the user crop it, writes the crop to a
 * file, and then returns to the caller, opens a note editor, or runs text recognition before
 * opening the editor. handleView reads the content type and calls initParams, which maps that type
 * to a mask type on MaskView; handleView also wires the click handlers, the camera listener and
 * two dialogs. A shutter tap goes through capturePicture, and the camera listener's onPictureTaken
 * crops the image into outputFile and switches to the crop screen. A confirm tap crops through
 * CropView into display_image_view, and doConfirmResult saves that bitmap and picks the exit path
 * from openTypePath and contentType. State shared across these steps includes outputFile,
 * contentType, orientation, jumpResult and isCameraResult.
 */
package com.evdanix.note.ocr.ui.ocr.ui.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.newGuide.model.GuidePage
import com.evdanix.note.R
import com.evdanix.note.cameraview.CameraView
import com.evdanix.note.cameraview.PictureResult
import com.evdanix.note.cameraview.controls.Flash
import com.evdanix.note.cameraview.controls.Mode
import com.evdanix.note.mvp.data.NoteDetailBean
import com.evdanix.note.mvp.ui.CustomNoteActivity
import com.evdanix.note.ocr.OcrRecognizeService
import com.evdanix.note.ocr.ui.idcardquality.IDcardQualityProcess
import com.evdanix.note.ocr.ui.ocr.OcrBean
import com.evdanix.note.ocr.ui.ocr.ui.crop.CropView
import com.evdanix.note.ocr.ui.ocr.ui.crop.FrameOverlayView
import com.evdanix.note.ocr.ui.ocr.ui.util.ImageUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.GsonBuilder
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import unnamed.AppInitializer
import unnamed.CameraListener
import unnamed.CameraOptions
import unnamed.Dlog
import unnamed.DuiaGuideUtils
import unnamed.MdAlertDialog
import unnamed.NoteServiceProvider
import unnamed.OrientationDetector
import unnamed.PhotoFileUtils
import unnamed.ToastHelper
import unnamed.ViewClickHelper
import unnamed.applySchedulersWithLifeCycle

class CameraNewActivity : BaseActivity() {

    /**
     * Request code for the gallery pick started in click; onActivityResult acts only on this code.
     */
    private val REQUEST_CODE_PICK_IMAGE = 100
    private val PERMISSIONS_REQUEST_CAMERA = 800
    /**
     * Request code passed to requestPermissions when the gallery button finds storage read
     * permission missing.
     */
    private val PERMISSIONS_EXTERNAL_STORAGE = 801
    /**
     * Last angle in degrees reported by orientationDetector. onPictureTaken and the confirm click
     * compare it with 90 and 270 to rotate the crop view.
     */
    private var orientation: Int = 0
    /**
     * Lazy, so the detector is built on first use inside the activity. It is enabled in onStart
     * and on the back button, and disabled in onStop and on the shutter button.
     */
    private val orientationDetector by lazy {
        OrientationDetector(this)
    }
    /**
     * Set by the shutter button. The next onPictureTaken clears it and takes a snapshot instead of
     * cropping, so only a later result reaches the crop step.
     */
    private var jumpResult: Boolean = false
    /**
     * True when the image came from the camera, false after the back button. showCrop uses it to
     * choose the retake label or the choose-again label.
     */
    private var isCameraResult: Boolean = false
    /**
     * Native flags come from intent extras. initParams turns isNativeEnable off when no token is
     * given and manual mode is off. doClear releases the quality model only when enabled and not
     * manual.
     */
    private var isNativeEnable: Boolean = false
    private var isNativeManual: Boolean = false
    /**
     * Millisecond time of the last capture request. onPictureTaken fills it with the callback time
     * minus 300 if it is still 0, and resets it to 0 after cropping.
     */
    private var mCaptureTime: Long = 0
    /**
     * Set only when the intent carries KEY_OUTPUT_FILE_PATH. Reading it without that extra throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var outputFile: File
    /**
     * Starts from the intent extra. The iv_word_watch button switches it between
     * CONTENT_TYPE_COMMON and CONTENT_TYPE_GENERAL, and that choice steers doConfirmResult.
     */
    private lateinit var contentType: String
    private var bookName : String? = null
    /**
     * Compared with KEY_OPEN_TYPE_CUSTOM_ACTIVITY_FOR_RESULT in doConfirmResult. A match returns a
     * result; any other value takes the note-editor or recognition path.
     */
    private lateinit var openTypePath: String
    /**
     * Frame animation of the image in the update dialog. It starts as soon as the dialog is built.
     */
    private var mFooterImageAnimation: AnimationDrawable? = null
    private var mFooterImage: ImageView? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * takePictureCallback's posted work runs on that thread.
     */
    private var handler: Handler = Handler()
    /**
     * Tracks the toggle state of iv_word_watch. It starts true and is flipped after each tap.
     */
    private var isOcrCamera: Boolean = true//是否是OCR相机
    /**
     * Shown when the recognition quota is used up. It offers closing the screen or saving the
     * photo as a note without text.
     */
    private var ocrRefuseDialog: MdAlertDialog? = null
    /**
     * Progress dialog shown while recognition runs. Touches outside it do not cancel it; its close
     * icon dismisses it.
     */
    private var ocrUpdateDialog: MdAlertDialog? = null
    private var refuseHeadImage: SimpleDraweeView? = null
    private var refuseTitle: TextView? = null
    /**
     * initParams sets this from getLongExtra with default 0, so the !! reads in the note-editor
     * calls do not meet null.
     */
    private var bookId: Long? = 0
    /**
     * Camera view size. It starts at 1080 by 1920 and is replaced by the measured size after the
     * first global layout.
     */
    private var width:Int? = 1080
    private var height:Int? = 1920

    private val permissionCallback = object : PermissionCallback() {

        // Requests the camera permission through RxPermissions and copies the flag from the
        // subscription into boo.
        override fun onRequestPermission(): Boolean {
            var boo = false
            RxPermissions(this@CameraNewActivity)
                .request(
                    android.Manifest.permission.CAMERA
                )
                .subscribe(
                    { aBoolean -> boo = aBoolean },
                    { throwable -> throwable.printStackTrace() })
            return boo
        }
    }

    /**
     * Saves the bitmap as JPEG at quality 100 to outputFile on CameraThreadPool, then recycles it.
     * After that it returns RESULT_OK with contentType and finishes.
     */
    private val autoTakePictureCallback = com.evdanix.note.ocr.ui.ocr.ui.camera.CameraView.OnTakePictureCallback { bitmap ->

        CameraThreadPool.execute {

            try {

                val fos = FileOutputStream(outputFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                bitmap.recycle()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            //跳转到目标页面
            val intent = Intent()
            intent.putExtra(KEY_CONTENT_TYPE, contentType)
            setResult(Activity.RESULT_OK, intent)
            finish()

        }
    }
    /**
     * Posts to the handler and branches on the mask type. Type 0 loads the file into the crop
     * view. Type 11 also swaps the mask for the wide frame overlay. Any other type shows the
     * bitmap directly on the confirm screen and returns before showCrop.
     */
    private val takePictureCallback = com.evdanix.note.ocr.ui.ocr.ui.camera.CameraView.OnTakePictureCallback {
        handler.post{
            findViewById<CameraView>(R.id.camera_view).visibility = View.INVISIBLE
            val maskType = findViewById<MaskView>(R.id.crop_mask_view).maskType
            if (maskType == 0) {
                findViewById<CropView>(R.id.crop_view).setFilePath(outputFile.absolutePath)
            } else if (findViewById<MaskView>(R.id.crop_mask_view).maskType
                == 11
            ) {
                findViewById<CropView>(R.id.crop_view).setFilePath(outputFile.absolutePath)
                findViewById<MaskView>(R.id.crop_mask_view).visibility = View.INVISIBLE
                findViewById<FrameOverlayView>(R.id.overlay_view).visibility = View.VISIBLE
                findViewById<FrameOverlayView>(R.id.overlay_view).setTypeWide()
            } else {
                findViewById<ImageView>(R.id.display_image_view).setImageBitmap(it)
                showResultConfirm()
                return@post
            }
            showCrop()
        }
    }

    override fun setLayoutRes(): Int {
        return R.layout.bd_ocr_activity_newcamera
    }

    override fun handleView() {
        Dlog.setLogLevel(0)
        // Must come before initParams, which switches on contentType. The !! throws if the caller
        // omits KEY_CONTENT_TYPE.
        contentType = intent.getStringExtra(KEY_CONTENT_TYPE)!!
        //仅仅首次弹出新手引导
        if(contentType== CameraNewActivity.CONTENT_TYPE_GENERAL){
            // The guide appears only for the general type. The label and setShowCounts(1) limit it
            // to its first showing.
            DuiaGuideUtils.with(this)
                .setLabel("firstCamera")
                .addGuidePage(
                        GuidePage.newInstance().setLayoutRes(R.layout.bd_ocr_activity_newcamera_new_guide,
                    R.id.guide_know)
                        .setEverywhereCancelable(false)).setShowCounts(1).show()
        }

        val window = window
        // This flag must be set for statusBarColor to take effect on the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //设置状态栏颜色
        window?.statusBarColor = resources.getColor(R.color.black)

        initParams()

        // Routes taps on these views to click(view) below.
        val viewClickHelper = ViewClickHelper
        viewClickHelper.clicks(findViewById(R.id.iv_camera), this)
        viewClickHelper.clicks(findViewById(R.id.iv_photoselect), this)
        viewClickHelper.clicks(findViewById(R.id.iv_close), this)
        viewClickHelper.clicks(findViewById(R.id.iv_back), this)
        viewClickHelper.clicks(findViewById(R.id.iv_confirm), this)
        viewClickHelper.clicks(findViewById(R.id.iv_word_watch), this)
        viewClickHelper.clicks(findViewById(R.id.iv_flash), this)

        val cameraView = findViewById<CameraView>(R.id.camera_view)
        cameraView.setLifecycleOwner(this)
        cameraView.addCameraListener(Listener())
        // Stores each reported angle in the orientation field that the rotation steps read.
        orientationDetector.setOrientationListener { orientation ->
            this@CameraNewActivity.orientation = orientation
        }

        val frameViewOb = cameraView.viewTreeObserver
        if (frameViewOb != null) {
            // The listener removes itself on its first call, so width and height are taken once,
            // from the first completed layout.
            frameViewOb.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val frameView = findViewById<CameraView>(R.id.camera_view)
                    frameView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    width = frameView.width
                    height = frameView.height
                }
            })
        }

        // Built once per activity. The null checks keep a second handleView call from inflating
        // the dialogs again.
        if (ocrRefuseDialog == null) {
            val view = View.inflate(this, R.layout.note_ocr_refuse, null)
            ocrRefuseDialog = AppInitializer.buildCustom(view as ViewGroup, Gravity.CENTER)
            ocrRefuseDialog?.setBackground(R.color.transenter)
            ocrRefuseDialog?.isCanceledTouchOutside = true
            refuseHeadImage = view.findViewById(R.id.refuse_head_image)
            refuseTitle = view.findViewById(R.id.refuse_title1)
            val refuseTomorrow : TextView = view.findViewById(R.id.refuse_tomorrow)
            // Closes the whole camera screen rather than only the dialog.
            refuseTomorrow.setOnClickListener {
                finish()
            }
            val refuseSavePicture : TextView = view.findViewById(R.id.refuse_save_picture)
            // Opens the note editor with the saved photo path and the last argument 0, the same
            // value the common-type path in doConfirmResult passes, then closes this screen.
            refuseSavePicture.setOnClickListener {
                CustomNoteActivity.startActivity(this@CameraNewActivity
                ,NoteDetailBean(bookId!!,bookName,PhotoFileUtils.getSaveFile(this@CameraNewActivity).absolutePath,0))
                finish()
            }
        }

        if (ocrUpdateDialog == null) {
            val view = View.inflate(this, R.layout.note_ocr_update, null)
            ocrUpdateDialog = AppInitializer.buildCustom(view as ViewGroup, Gravity.CENTER)
            ocrUpdateDialog!!.setBackground(R.color.transenter)
            ocrUpdateDialog!!.position = 0.55f
            ocrUpdateDialog!!.setHasShadow(false)
            ocrUpdateDialog!!.isCanceledTouchOutside = false
            mFooterImage = view.findViewById(R.id.photo_aim)
            // The photo_aim drawable must be an AnimationDrawable, or this cast throws. The
            // animation starts before the dialog is first shown.
            mFooterImageAnimation = mFooterImage?.drawable as AnimationDrawable
            mFooterImageAnimation!!.start()
            val ivClose : SimpleDraweeView = view.findViewById(R.id.iv_close)
            ivClose.setOnClickListener {ocrUpdateDialog!!.dialog.dismiss()  }
        }

    }

    /**
     * Reads the intent extras and picks the mask type. Front ID 1, back ID 2, bank card 11 and
     * passport 21 hide the free overlay. General, common and unknown types keep 0 and hide the
     * mask instead.
     */
    private fun initParams() {
        val path = intent.getStringExtra(KEY_OUTPUT_FILE_PATH)
        val token = intent.getStringExtra(KEY_NATIVE_TOKEN)
        isNativeEnable = intent.getBooleanExtra(KEY_NATIVE_ENABLE, true)
        isNativeManual = intent.getBooleanExtra(KEY_NATIVE_MANUAL, false)
        val nativeEnableManual = isNativeManual
        // For example, with no token and manual false, isNativeEnable ends up false even when
        // KEY_NATIVE_ENABLE is true.
        if (token == null && !nativeEnableManual) {
            isNativeEnable = false
        }

        if (path != null) {
            outputFile = File(path)
        }
        if(!TextUtils.isEmpty(intent.getStringExtra(KEY_BOOK_NAME))){
            bookName = intent.getStringExtra(KEY_BOOK_NAME)
        }
        bookId = intent.getLongExtra(KEY_BOOK_ID,0)
        // The !! throws if KEY_OPEN_TYPE_PATH is missing.
        openTypePath = intent.getStringExtra(KEY_OPEN_TYPE_PATH)!!

        var maskType = 0
        when (contentType) {
            CONTENT_TYPE_ID_CARD_FRONT -> {
                maskType = 1
                findViewById<FrameOverlayView>(R.id.overlay_view).visibility = View.INVISIBLE
                if (isNativeEnable) {
                    // With native mode on, the shutter button is hidden for ID-card types.
                    findViewById<SimpleDraweeView>(R.id.iv_camera).visibility = View.INVISIBLE
                }
            }
            CONTENT_TYPE_ID_CARD_BACK -> {
                maskType = 2
                findViewById<FrameOverlayView>(R.id.overlay_view).visibility = View.INVISIBLE
                if (isNativeEnable) {
                    findViewById<SimpleDraweeView>(R.id.iv_camera).visibility = View.INVISIBLE
                }
            }
            CONTENT_TYPE_BANK_CARD -> {
                maskType = 11
                findViewById<FrameOverlayView>(R.id.overlay_view).visibility = View.INVISIBLE
            }
            CONTENT_TYPE_PASSPORT -> {
                maskType = 21
                findViewById<FrameOverlayView>(R.id.overlay_view).visibility = View.INVISIBLE
            }
            CONTENT_TYPE_GENERAL -> {
                findViewById<MaskView>(R.id.crop_mask_view).visibility = View.INVISIBLE
            }
            CONTENT_TYPE_COMMON -> {
                findViewById<MaskView>(R.id.crop_mask_view).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.iv_word_watch).visibility = View.GONE
                findViewById<TextView>(R.id.camera_title).visibility = View.GONE
            }
            else -> {
                findViewById<MaskView>(R.id.crop_mask_view).visibility = View.INVISIBLE
            }
        }

        // Native setup runs only for the two ID-card types, and only with a token and native mode
        // on without manual.
        if ((maskType == 1 || maskType == 2)
            && isNativeEnable && !isNativeManual && token != null
        ) {
            initNative(token)
        }

        // Written last, so later reads of maskType in takePictureCallback and the confirm click
        // see the value chosen above.
        findViewById<MaskView>(R.id.crop_mask_view).setMaskType(maskType)
    }

    private fun initNative(token: String) {
    }

    /**
     * Cancels the autofocus timer and releases the model under the same enabled-and-not-manual
     * condition that guards initNative.
     */
    private fun doClear() {
        CameraThreadPool.cancelAutoFocusTimer()
        if (isNativeEnable && !isNativeManual) {
            IDcardQualityProcess.getInstance().releaseModel()
        }
    }

    override fun business() {

    }
    override fun click(view: View) {
        when (view.id) {
            R.id.iv_camera -> {
                // Disabling the detector freezes the orientation field at its value at capture, so
                // the rotations in onPictureTaken and on confirm use the same angle.
                orientationDetector.disable()
                jumpResult = true
                isCameraResult = true
                capturePicture()


            }
            R.id.iv_photoselect -> {
                MobclickAgent.onEvent(this,"${SkuHelper.GROUP_ID}bijixiangjixiangce")
                // Without storage read permission, this asks for it and returns without opening
                // the gallery. The user must tap again after granting.
                if (ContextCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        PERMISSIONS_EXTERNAL_STORAGE
                    )
                    return
                }
                // The chosen image comes back through onActivityResult with
                // REQUEST_CODE_PICK_IMAGE.
                val pickIntent = Intent(Intent.ACTION_PICK)
                pickIntent.type = "image/*"
                startActivityForResult(pickIntent, REQUEST_CODE_PICK_IMAGE)
            }
            R.id.iv_close -> {
                val cameraView = findViewById<CameraView>(R.id.camera_view)
                // Turns the flash off before finishing, so it is not left on.
                if (cameraView.flash === Flash.ON) {
                    cameraView.setFlashMode(Flash.OFF)
                }
                finish()
            }
            R.id.iv_flash -> {
                val cameraView = findViewById<CameraView>(R.id.camera_view)
                if (cameraView.flash === Flash.OFF) {
                    cameraView.setFlashMode(Flash.ON)
                } else {
                    cameraView.setFlashMode(Flash.OFF)
                }
                // Refreshes the icon from the camera's current flash state after the toggle.
                updateFlashMode()
            }
            R.id.iv_back -> {
                // Restores the camera screen. It re-enables orientation tracking, clears the shown
                // bitmap and marks the next image as not a camera result.
                orientationDetector.enable()
                findViewById<ImageView>(R.id.display_image_view).setImageBitmap(null)
                findViewById<RelativeLayout>(R.id.rl_confirmmode).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_cameramode).visibility = View.VISIBLE
                isCameraResult = false
                showTakePicture()
            }
            R.id.iv_confirm -> {
                // Applies the opposite of the angle used in onPictureTaken. There, 90 applied 270
                // and 270 applied 90; here they apply -270 and -90.
                if (orientation == 90) {
                    findViewById<CropView>(R.id.crop_view).rotate(-270)
                } else if (orientation == 270) {
                    findViewById<CropView>(R.id.crop_view).rotate(-90)
                }
                // Mask types 1, 2 and 11 crop by the mask frame. Type 0 and any other type, such
                // as passport 21, crop by the overlay frame.
                val maskType = findViewById<MaskView>(R.id.crop_mask_view).maskType
                val cropRect: Rect = if (maskType == 0
                ) {
                    findViewById<FrameOverlayView>(R.id.overlay_view).frameRect
                } else if (maskType == 1 || maskType == 2 || maskType == 11
                ) {
                    findViewById<MaskView>(R.id.crop_mask_view).frameRect
                } else {
                    findViewById<FrameOverlayView>(R.id.overlay_view).frameRect
                }

                // Integer ratio check for general OCR. For example, 600 by 100 gives 6 and is
                // rejected with a toast to crop again, while 590 by 100 gives 5 and passes.
                if (contentType == CONTENT_TYPE_GENERAL) {
                    val top = cropRect.height()
                    val left = cropRect.width()
                    if ((top > left && top / left >= 6) || (left > top && left / top >= 6)) {
                        ToastHelper.createToastConfig(this@CameraNewActivity).ToastShow("图片太苗条了，请重新裁剪哦",
                            "（长宽相差需在6倍以内）")
                        return
                    }
                }
                // The crop must reach display_image_view before cropAndConfirm, because
                // doConfirmResult reads the bitmap back from that view.
                val resBitmap = findViewById<CropView>(R.id.crop_view).crop(cropRect)
                findViewById<ImageView>(R.id.display_image_view).setImageBitmap(resBitmap)
                cropAndConfirm()
            }
            R.id.iv_word_watch -> {
                MobclickAgent.onEvent(this,"${SkuHelper.GROUP_ID}bijixiangjiocr")
                // Switching to common hides the title and makes doConfirmResult open the editor
                // without recognition. Switching back restores the title and general recognition.
                if(isOcrCamera){
                    findViewById<TextView>(R.id.iv_word_watch).setTextColor(resources.getColor(R.color.note_transport))
                    findViewById<TextView>(R.id.iv_word_watch).background = null
                    findViewById<TextView>(R.id.camera_title).visibility = View.GONE
                    contentType = CONTENT_TYPE_COMMON
                }else{
                    findViewById<TextView>(R.id.iv_word_watch).setTextColor(resources.getColor(R.color.note_camera_title))
                    findViewById<TextView>(R.id.iv_word_watch).background = resources.getDrawable(R.drawable.note_ocr_title_background)
                    findViewById<TextView>(R.id.camera_title).visibility = View.VISIBLE
                    contentType = CONTENT_TYPE_GENERAL
                }
                isOcrCamera = !isOcrCamera
            }
            else -> {
            }
        }
    }

    private fun updateFlashMode() {
        val iv_flash = findViewById<SimpleDraweeView>(R.id.iv_flash)
        val flash = findViewById<CameraView>(R.id.camera_view).flash
        // Shows the open icon only when flash is ON; every other flash value shows the closed
        // icon.
        iv_flash.setImageResource(if (flash === Flash.ON) R.drawable.note_ic_camera_flash_open else R.drawable.note_ic_camera_flash_close)
    }
    /**
     * Ignored in video mode or while a capture is already running. The request time is noted for
     * onPictureTaken.
     */
    private fun capturePicture() {
        val cameraView = findViewById<CameraView>(R.id.camera_view)
        if (cameraView.mode === Mode.VIDEO) {
            return
        }
        if (cameraView.isTakingPicture) {
            return
        }

        mCaptureTime = System.currentTimeMillis()
        cameraView.takePicture()
    }

    /**
     * Snapshot variant reached from onPictureTaken. It checks only for a running capture, not for
     * video mode.
     */
    private fun capturePictureSnapshot() {
        val cameraView = findViewById<CameraView>(R.id.camera_view)
        if (cameraView.isTakingPicture) {
            return
        }

        mCaptureTime = System.currentTimeMillis()
        cameraView.takePictureSnapshot()
    }

    /**
     * Switches from the camera panel to the confirm panel and turns the flash off. It hides the
     * camera controls and shows the crop container and its title.
     */
    private fun showCrop() {
        findViewById<RelativeLayout>(R.id.rl_cameramode).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_confirmmode).visibility = View.VISIBLE
        var str : String
        // Camera images get the retake label; gallery picks get the choose-again label.
        if(isCameraResult){
            str = "重拍"
        }else{
            str = "重新选择"
        }
        findViewById<TextView>(R.id.iv_back_title).text = str
        val cameraView = findViewById<CameraView>(R.id.camera_view)
        if (cameraView.flash === Flash.ON) {
            cameraView.setFlash(Flash.OFF)
        }
        updateFlashMode()

        cameraView.visibility = View.INVISIBLE
        findViewById<OCRFrameLayout>(R.id.crop_view_container).visibility = View.VISIBLE
        findViewById<SimpleDraweeView>(R.id.iv_flash).visibility = View.GONE
        findViewById<TextView>(R.id.iv_word_watch).visibility = View.GONE
        findViewById<TextView>(R.id.camera_title).visibility = View.GONE
        findViewById<TextView>(R.id.crop_title).visibility = View.VISIBLE
    }

    private fun showResultConfirm() {
        val cameraView = findViewById<CameraView>(R.id.camera_view)
        updateFlashMode()
        cameraView.visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.display_image_view).visibility = View.VISIBLE
        findViewById<OCRFrameLayout>(R.id.crop_view_container).visibility = View.INVISIBLE
    }

    /**
     * Returns to live preview. The camera title returns only for the general type, matching what
     * initParams and the word toggle hide.
     */
    private fun showTakePicture() {
        updateFlashMode()
        findViewById<ImageView>(R.id.display_image_view).visibility = View.GONE

        findViewById<CameraView>(R.id.camera_view).visibility = View.VISIBLE
        findViewById<OCRFrameLayout>(R.id.crop_view_container).visibility = View.GONE
        findViewById<TextView>(R.id.iv_word_watch).visibility = View.VISIBLE
        if(contentType == CONTENT_TYPE_GENERAL){
            findViewById<TextView>(R.id.camera_title).visibility = View.VISIBLE
        }
        findViewById<SimpleDraweeView>(R.id.iv_flash).visibility = View.VISIBLE
        findViewById<TextView>(R.id.crop_title).visibility = View.GONE
    }

    /**
     * On CameraThreadPool, writes the shown bitmap as JPEG at quality 100 to outputFile, then
     * picks the exit. Result mode sets RESULT_OK. Common type opens the editor directly. Other
     * types show progress, check the quota and run recognition.
     */
    private fun doConfirmResult() {
        CameraThreadPool.execute {
            try {
                val fos = FileOutputStream(outputFile)

                val bp = (findViewById<ImageView>(R.id.display_image_view).drawable as BitmapDrawable).bitmap
                bp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            //跳转到目标页面
            if(openTypePath == KEY_OPEN_TYPE_CUSTOM_ACTIVITY_FOR_RESULT){
                val intent = Intent()
                intent.putExtra(KEY_CONTENT_TYPE, contentType)
                setResult(Activity.RESULT_OK, intent)
            }else {
                if(contentType == CONTENT_TYPE_COMMON){
                    CustomNoteActivity.startActivity(this@CameraNewActivity
                            ,NoteDetailBean(bookId!!,
                            bookName,
                            PhotoFileUtils.getSaveFile(this@CameraNewActivity).absolutePath,
                            0))

                }else {
                    // The dialog is shown through runOnUiThread because this block runs on a pool
                    // thread.
                    runOnUiThread {
                        ocrUpdateDialog!!.show()
                    }
                    NoteServiceProvider.noteService.getBaiduLimit()
                        .applySchedulersWithLifeCycle(this@CameraNewActivity)
                        .subscribe({
                            // State 0 means recognition may run; any other state closes progress
                            // and shows the refuse dialog.
                            if(it.state == 0){
                                OcrRecognizeService.recGeneralBasic(this@CameraNewActivity,PhotoFileUtils.getSaveFile(this@CameraNewActivity).absolutePath) {
                                    val gson = GsonBuilder().create()
                                    val ocrBean: OcrBean? = gson.fromJson(it, OcrBean::class.java)
                                    if (ocrBean == null) {
                                        // A null parse whose raw text holds the daily-limit phrase
                                        // reuses the refuse dialog with a changed image and title.
                                        if(it.contains("Open api daily request limit reached")){
                                            Log.d("oop","百度次数已经用完了")
                                            refuseHeadImage!!.setImageDrawable(this@CameraNewActivity.resources.getDrawable(R.drawable.note_note_pop_close))
                                            refuseTitle!!.text = "识别功能今日已打烊"
                                            ocrRefuseDialog!!.show()
                                            return@recGeneralBasic
                                        }
                                    }
                                    if (ocrBean != null) {
                                        // Takes the words field of each words_result entry, joins
                                        // them with ListToString, and opens the editor with that
                                        // text and type 1.
                                        Observable.fromIterable(ocrBean.words_result).map {
                                            it.words
                                        }.toList().map {
                                            ListToString(it)
                                        }.subscribe { it ->
                                            ocrUpdateDialog!!.dialog.dismiss()
                                            CustomNoteActivity.startActivity(this@CameraNewActivity,
                                                NoteDetailBean(bookId!!,
                                                    bookName,
                                                    PhotoFileUtils.getSaveFile(this@CameraNewActivity).absolutePath,
                                                    it,
                                                    1))
                                            finish()
                                        }
                                    }
                                }
                            }else{
                                Log.d("oop","已经超过服务器限制")
                                ocrUpdateDialog!!.dialog.dismiss()
                                ocrRefuseDialog!!.show()
                            }
                        },{
                            // On a failed quota request, progress is closed and the screen stays
                            // open.
                            ocrUpdateDialog!!.dialog.dismiss()
                            it.printStackTrace()
                        })
                    // Skips the finish below, so the screen stays open until recognition completes
                    // or the user acts on a dialog.
                    return@execute
                }
            }
            finish()
        }
    }


    /**
     * Puts a newline after every item. For example, a then b becomes "a\nb\n"; an empty list gives
     * "".
     */
    private fun ListToString(list: List<String>): String {
        var result = ""
        for (i in list.indices) {
            result += list[i] + "\n"
        }
        return result
    }

    /**
     * Refreshes the flash icon, then starts saving and the exit chosen in doConfirmResult.
     */
    private fun cropAndConfirm() {
        updateFlashMode()
        doConfirmResult()
    }

    override fun onStart() {
        super.onStart()
        orientationDetector.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationDetector.disable()
    }

    /**
     * Releases the timer and model through doClear after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        doClear()
    }

    private inner class Listener : CameraListener() {

        override fun onCameraOpened(options: CameraOptions) {

        }

        /**
         * Ignored while recording video. With jumpResult set, it clears the flag and starts a
         * snapshot; otherwise it crops the incoming bytes into outputFile.
         */
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            val cameraView = findViewById<CameraView>(R.id.camera_view)
            if (cameraView.isTakingVideo) {
                return
            }
            if(jumpResult){
                jumpResult = false
                capturePictureSnapshot()
            } else {
                Log.d("sven", "result.data = " + result.data + ", result.size = " + result.size)
                val callbackTime = System.currentTimeMillis()
                // A missing capture time is filled as 300 ms before the callback time.
                if (mCaptureTime == 0L) {
                    mCaptureTime = callbackTime - 300
                }

                // Reads the orientation from the image bytes, and crop uses it when writing
                // outputFile.
                val orientation = ImageUtil.getOrientation(result.data)
                cameraView.crop(
                    outputFile, result.data, orientation,
                ) {
                    findViewById<CameraView>(R.id.camera_view).visibility = View.INVISIBLE
                    findViewById<CropView>(R.id.crop_view).setFilePath(outputFile.absolutePath)
                    // Rotates the crop view to match the device angle at capture. The confirm
                    // click undoes this before cropping.
                    if (this@CameraNewActivity.orientation == 90) {
                        findViewById<CropView>(R.id.crop_view).rotate(270)
                    } else if (this@CameraNewActivity.orientation == 270) {
                        findViewById<CropView>(R.id.crop_view).rotate(90)
                    }
                    showCrop()
                }
                // Runs right after crop is called, whether or not its completion callback has
                // fired yet.
                mCaptureTime = 0
            }
        }
    }

    private fun getRealPathFromURI(contentURI: Uri): String? {

        var cursor: Cursor? = null
        try {
            // Queries all columns. Any thrown error is treated the same as a null cursor.
            cursor = contentResolver.query(contentURI, null, null, null, null)
        } catch (ex: Throwable) {
            ex.printStackTrace()
            cursor = null
        }
        // When the query fails or returns null, the URI's own path is used. On an empty cursor, or
        // when the DATA column is missing, the URI's own path is used as well.
        if (cursor == null) {
            return contentURI.path
        } else {
            val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val path = if (cursor.moveToFirst() && index >= 0) cursor.getString(index) else contentURI.path
            cursor.close()
            return path
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful gallery pick. A missing URI passes a null path to the crop
        // view.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            val uri = data.data
            var path: String? = null
            if (uri != null) {
                path = getRealPathFromURI(uri)
            }
            // isCameraResult is left unchanged here, so the label in showCrop depends on the
            // previous capture or back tap.
            findViewById<CropView>(R.id.crop_view).setFilePath(path)
            showCrop()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back turns the flash off and finishes the activity, then returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val cameraView = findViewById<CameraView>(R.id.camera_view)
            if (cameraView.flash === Flash.ON) {
                cameraView.setFlash(Flash.OFF)
            }
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Intent extra keys, content types and open types. Of the open types, only
     * KEY_OPEN_TYPE_CUSTOM_ACTIVITY_FOR_RESULT is compared in this class.
     */
    companion object {

        val KEY_OUTPUT_FILE_PATH = "outputFilePath"
        val KEY_CONTENT_TYPE = "contentType"
        val KEY_NATIVE_TOKEN = "nativeToken"
        val KEY_NATIVE_ENABLE = "nativeEnable"
        val KEY_NATIVE_MANUAL = "nativeEnableManual"
        val KEY_OPEN_TYPE_PATH = "typePath"
        val KEY_BOOK_NAME = "bookName"
        val KEY_BOOK_ID = "bookId"
        val CONTENT_TYPE_GENERAL = "general"
        val CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront"
        val CONTENT_TYPE_ID_CARD_BACK = "IDCardBack"
        val CONTENT_TYPE_BANK_CARD = "bankCard"
        val CONTENT_TYPE_PASSPORT = "passport"
        val CONTENT_TYPE_COMMON = "common"
        val KEY_OPEN_TYPE_NOTE_FRAGMENT = "noteFragment"
        val KEY_OPEN_TYPE_CUSTOM_ACTIVITY_FOR_RESULT = "customActivityForResult"
        val KEY_OPEN_TYPE_BOOK_DETAIL = "bookdetailActivity"
    }
}
