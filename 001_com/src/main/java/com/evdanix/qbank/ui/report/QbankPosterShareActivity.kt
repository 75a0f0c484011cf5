/*
 * Shows a poster image from share_poster_img.png in the app folder under external storage, and
 * lets the user close the screen or copy the image into the shared image collection. initView
 * finds the three image views, initAfterView decodes the file into the poster view, and
 * initListener wires throttled clicks. On a granted permission request, saveImage starts a
 * coroutine in which saveImage29 decodes the same file on the IO dispatcher, inserts a MediaStore
 * row, compresses into it and posts a toast to the main thread.
 */
package com.evdanix.qbank.ui.report

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class  QbankPosterShareActivity : QbankBaseActivity(){

    private var finishButton:ImageView?=null
    private var saveButton:ImageView?=null
    private var posterImageView:ImageView?=null

    override fun getLayoutId()= R.layout.activity_qbank_poster_share_activity


    /**
     * Returns null because the screen has no view model; all work happens in the activity itself.
     */
    override fun initViewModel(): QbankBaseViewModel? {

        return null
    }

    override fun initBeforeView(savedInstanceState: Bundle?) { }

    override fun initView(view: View?) {

        finishButton=findViewById(R.id.qbank_poster_share_iv_finish)
        saveButton=findViewById(R.id.qbank_poster_share_iv_save_img)
        posterImageView=findViewById(R.id.qbank_poster_share_iv_posterimg)

    }

    override fun initAfterView() {
        // The folder is created when absent; mkdirs also creates any missing parent folders on the
        // way.
        val externalStoragePath = getExternalStoragePath()
        val file= File(externalStoragePath)
        if(!file.exists()){
            file.mkdirs()
        }


        val f=File(file,"share_poster_img.png")
        val inputStream=FileInputStream(f)

        posterImageView?.setImageBitmap(BitmapFactory.decodeStream(inputStream))
    }

    override fun initListener() {

        // throttleFirst passes the first click and drops further clicks for two seconds; the !!
        // relies on initView having already found both buttons.
        RxView.clicks(finishButton!!).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                finish()
            }

        RxView.clicks(saveButton!!).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                // RxPermissions emits a single boolean that is true only when both storage
                // permissions are granted, so saveImage runs only in that case.
                val rxPermissions = RxPermissions(this)
                rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe {
                        granted ->
                        if(granted){
                            saveImage()
                        }else{
                            showToast("获取权限失败")
                        }
                    }
            }

    }

     fun getExternalStoragePath():String{
        // The path ends with a separator so callers append a file name directly, e.g. root +
        // "/Android/data/<package>/" + "share_poster_img.png".
        val directory = Environment.getExternalStorageDirectory().absolutePath+ File.separator+ "Android/data/" +context.packageName+File.separator
        return directory
    }

    private fun saveImage() {
        // The write goes through MediaStore on every API level; the toast follows the write.
        MainScope().launch {
            saveImage29()
        }
    }

    // Writes the poster into the shared image collection through MediaStore
    private suspend fun saveImage29() {
        // Decoding and content-resolver calls run on Dispatchers.IO; each toast is launched on
        // MainScope, whose dispatcher is the main thread.
        withContext(Dispatchers.IO) {
            val bitmap =
                BitmapFactory.decodeFile(getExternalStoragePath()+"share_poster_img.png")
            // The values stay empty, so this code gives the inserted row no display name or MIME
            // type.
            val values = ContentValues()
            var saved = false
            val uri = context.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // A null uri means no row was created, so a toast is shown and nothing is written.
            if (uri == null) {
                MainScope().launch {
                    showToast("保存失败！")
                }
                return@withContext
            }
            // The PNG is re-encoded as JPEG at quality 90; compress returning false picks the
            // second toast, and use closes the stream afterwards.
            context.contentResolver.openOutputStream(uri)
                .use { os ->
                    saved = bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        90,
                        os
                    )
                    if (saved) {
                        MainScope().launch {
                            showToast("保存成功！")
                        }
                    } else {
                        MainScope().launch {
                            showToast("保存失败！")
                        }
                    }
                }
        }
    }


}
