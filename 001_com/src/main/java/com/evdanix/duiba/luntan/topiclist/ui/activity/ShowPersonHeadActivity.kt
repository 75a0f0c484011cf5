/*
 * Shows a user's avatar full-screen and lets the user save it to the device. The avatar URL is
 * read from the intent into userHeadUrl and passed to Fresco; on failure a second controller
 * retries with the plain completed URL. Both the first load and the retry end in loadSuccsess,
 * which sizes the zoomable view and adds a long-press listener. A long press opens a save sheet
 * that asks for storage permission, then copies Fresco's disk-cached file into the gallery folder.
 */
package com.evdanix.duiba.luntan.topiclist.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat

import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.ActionSheetDialog
import com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview.PhotoDraweeView
import com.evdanix.duiba.luntan.R
import com.evdanix.library.duia_utils.FrescoUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import unnamed.FileCacheUtil

class ShowPersonHeadActivity : BaseActivity() {
    /**
     * Title label in the layout; setToolBar sets it to the avatar caption when the view exists.
     */
    private var titleView: TextView? = null

    /**
     * View faded in by startAnimation; may be absent, so it is null-checked before use.
     */
    private var animView: View? = null


    /**
     * Listener for the retry controller in loadHeadPic's onFailure; on success it runs the same
     * loadSuccsess step as the first load.
     */
    class HeadImageListener(private val activity: ShowPersonHeadActivity) : BaseControllerListener<ImageInfo>() {

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            val imageView = activity.findViewById<PhotoDraweeView>(R.id.activity_mine_personhead_head_pdv)
            // Reads userHeadUrl back from the activity, so the field must still hold the URL given
            // at load time.
            activity.loadSuccsess(imageInfo, imageView, HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(activity!!.userHeadUrl))
            XlogApi.d(activity.TAG, "加载头像图片失败")
        }

    }
    /**
     * Set from the "userHeadUrl" intent extra in business; null selects the bundled default
     * avatar, and it is read again by both load listeners and by the save action.
     */
    var userHeadUrl: String? = null
    private val TAG = ShowPersonHeadActivity::class.java.simpleName
    private fun createUpDrawable(): DrawerArrowDrawable {
        val drawerArrowDrawable = DrawerArrowDrawable(this@ShowPersonHeadActivity)
        drawerArrowDrawable.color = Color.WHITE
        // Progress 1 draws the drawable fully as a back arrow rather than a hamburger icon.
        drawerArrowDrawable.progress = 1f
        return drawerArrowDrawable
    }


    override fun setLayoutRes(): Int {
        return R.layout.lt_activity_show_person_head
    }

    override fun handleView() {
        setToolBar()
        startAnimation()
    }

    override fun business() {
        // A missing extra leaves this null, and loadHeadPic then shows the local default image.
        userHeadUrl = intent.getStringExtra("userHeadUrl")
        loadHeadPic()
    }

    override fun click(view: View) {

    }

    private fun loadHeadPic() {
        if (userHeadUrl == null) {
            FrescoApi.setImageURI(this@ShowPersonHeadActivity.findViewById<PhotoDraweeView>(R.id.activity_mine_personhead_head_pdv), FrescoApi.getUriByRes(R.drawable.lt_mine_head_default))
            XlogApi.d(TAG, "加载默认本地头像图片")
        } else {
            // Once userHeadUrl is non-null, the !! below depends on
            // checkTuUrlIsCompleteAlsoCompletion returning non-null for it.
            var netUrl: String? = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(userHeadUrl)
            val mPdrawable = ProgressBarDrawable()
            // The progress bar color is set from this raw ARGB int.
            mPdrawable.color = -0x3400
            // The first URI has the "_sl." and "_sl2." markers stripped: "x_sl.jpg" becomes
            // "x.jpg", and "x_sl2.png" skips the first replace and becomes "x.png". The second URI
            // is the completed URL unchanged.
            FrescoUtils.loadNetImageByWH(this, this@ShowPersonHeadActivity.findViewById<PhotoDraweeView>(R.id.activity_mine_personhead_head_pdv),
                    FrescoUtils.getUriByNetUrl(netUrl!!.replace("_sl.", ".").replace("_sl2.", ".")),
                    FrescoUtils.getUriByNetUrl(netUrl),
                    -1,
                    -1,
                    null, null, false, 0, 0, 0,
                    ScalingUtils.ScaleType.FIT_CENTER,
                    mPdrawable,
                    object : com.facebook.drawee.controller.BaseControllerListener<ImageInfo>() {
                        // Fallback: builds a new controller with only the unmodified completed URL
                        // and reuses the current controller so the view swaps it in place.
                        override fun onFailure(id: String?, throwable: Throwable?) {
                            super.onFailure(id, throwable)
                            val builder = Fresco.newDraweeControllerBuilder()
                            builder.setUri(FrescoUtils.getUriByNetUrl(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(userHeadUrl)))
                            builder.setOldController(this@ShowPersonHeadActivity.findViewById<PhotoDraweeView>(R.id.activity_mine_personhead_head_pdv).getController())
                            builder.setControllerListener(HeadImageListener(this@ShowPersonHeadActivity))
                            this@ShowPersonHeadActivity.findViewById<PhotoDraweeView>(R.id.activity_mine_personhead_head_pdv).setController(builder.build())
                        }

                        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                            super.onFinalImageSet(id, imageInfo, animatable)
                            val imageView = this@ShowPersonHeadActivity.findViewById<PhotoDraweeView>(R.id.activity_mine_personhead_head_pdv)
                            loadSuccsess(imageInfo, imageView, HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(this@ShowPersonHeadActivity!!.userHeadUrl))
                            XlogApi.d(TAG, "加载网络头像图片")
                        }
                    })
        }
    }

    /**
     * Only a loaded image gets a long-press action, because the early return on null imageInfo
     * also skips adding the listener.
     */
    fun loadSuccsess(imageInfo: ImageInfo?, imageView: PhotoDraweeView, url: String?) {
        Log.e("loadNetImageByWH", "onFinalImageSet")
        if (imageInfo == null) {
            return
        }
        // Passes the decoded pixel size so the zoomable view can scale the image to its real
        // dimensions.
        imageView.update(
                imageInfo!!.getWidth(),
                imageInfo!!.getHeight())
        // Returning false leaves the long press unconsumed, per the Android listener contract.
        imageView.setOnLongClickListener(View.OnLongClickListener {
            initDialog()
            false
        })
    }

    private fun setToolBar() {
        // Clears the activity title so the support toolbar shows no default label next to the
        // custom title view.
        title = ""
        val mtoolbar = this@ShowPersonHeadActivity.findViewById<Toolbar>(R.id.toolbar)
        mtoolbar.visibility=View.VISIBLE
        setSupportActionBar(mtoolbar)
        titleView = this@ShowPersonHeadActivity.findViewById(R.id.activity_mine_personhead_title_tv) as TextView
        if (titleView != null) {
            titleView!!.text = "头像"
        }
        this@ShowPersonHeadActivity.findViewById<SimpleDraweeView>(R.id.activity_show_person_head_back_icon).setImageDrawable(createUpDrawable())
        this@ShowPersonHeadActivity.findViewById<SimpleDraweeView>(R.id.activity_show_person_head_back_icon).setOnClickListener { v -> finish() }
    }

    private fun startAnimation() {
        animView = this@ShowPersonHeadActivity.findViewById(R.id.view)
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.duration = 200
        // fillAfter false means the fade is not kept once it ends, and the view shows with its own
        // alpha.
        alphaAnimation.fillAfter = false
        if (animView != null) {
            animView!!.startAnimation(alphaAnimation)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

     /**
      * The save sheet works on Fresco's disk cache rather than re-downloading. If the cached file
      * is not found, the subscriber returns with no toast.
      */
     fun initDialog()
    {
        ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
            .addSheetItem("保存", ActionSheetDialog.SheetItemColor.Blue
            ) { which ->
              val rxPermissions: RxPermissions? = RxPermissions(this)
                // RxPermissions emits true only when both storage permissions are granted.
                rxPermissions!!.request(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted ->
                    var msg = "未能获取到相关读写权限"
                    if (granted!!) {
                        val netUrl = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(this@ShowPersonHeadActivity!!.userHeadUrl)
                        // Names the copy by the current time down to the second; "hh" is the
                        // 12-hour field.
                        val name: String = SimpleDateFormat("yyyyMMddhhmmss").format(Date())//要保存的文件名称
                        val sourcefile: File = FrescoUtils.getDiskCacheFile(FrescoUtils.getUriByNetUrl(netUrl)) ?: return@subscribe
                        // Builds the target path as the image save folder plus the time-based name
                        // with a ".jpg" suffix.
                        val newfile = FileCacheUtil.getImgSavePath(this) + File.separator + name + ".jpg"
                        if (!FileCacheUtil.copyFile(sourcefile.absolutePath, newfile, true)) {
                            msg = getString(com.evdanix.duiba.duiabang_core.R.string.kjb_lib_save_fail)
                        } else {
                            val uri = Uri.fromFile(File(newfile))//生成uri
                            // The media-scanner broadcast makes the new file show up in the
                            // gallery.
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)//发送广播
                            sendBroadcast(intent) //更新相册
                            msg = (getString(com.evdanix.duiba.duiabang_core.R.string.kjb_lib_already_save_to)) + newfile
                        }
                    } else {
                        // When no rationale may be shown after a denial, the permanently-denied
                        // message is shown and the code returns, so the general failure toast
                        // below is skipped.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ) {
                            msg = "您已永久拒绝读写外部存储权限"
                            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
                            return@subscribe
                        }
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
                }
            }.show()
    }
}
