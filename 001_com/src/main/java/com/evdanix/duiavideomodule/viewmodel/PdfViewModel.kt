/*
 * Resolves a lecture's PDF to a local file path and reports progress through one string LiveData.
 * loadPdf first posts "loading". It then posts "empty" for a zero id or a blank URL. Otherwise it
 * reuses a file already on disk, or downloads the file on an IO thread and posts either the file
 * path or "empty". Lock state is a separate boolean LiveData that only changeLock writes.
 */
package com.evdanix.duiavideomodule.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.evdanix.duiavideomiddle.net.UrlManager
import com.evdanix.signature.RequestInspector

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import unnamed.FileUtils3
import unnamed.VideoApi

class PdfViewModel(application: Application) : AndroidViewModel(application) {

  private val pdfMediator = MediatorLiveData<String>()
  val pdfLiveData: LiveData<String> = pdfMediator
  val unLockLiveDta = MutableLiveData<Boolean>()

  /**
   * The path is ROOT_PATH plus pdf/course/chapter/lecture/ plus the MD5 hex of the URL, for
   * example pdf/3/7/12/<hash>. The same four inputs always map to the same file, so the existence
   * check in loadPdf acts as a cache.
   */
  private fun getUniquePdfPath(
    courseId: Int,
    chapterId: Int,
    lectureId: Int,
    pdfUrl: String
  ): String {
    return FileUtils3.ROOT_PATH +
      "pdf/$courseId/$chapterId/$lectureId/${EncryptUtils.encryptMD5ToString(
          pdfUrl
      )}"
  }

  fun changeLock(isLock: Boolean) = unLockLiveDta.postValue(isLock)

  fun loadPdf(
    courseId: Int,
    chapterId: Int,
    lectureId: Int,
    pdfUrl: String
  ) {
    // loadPdf uses setValue rather than postValue, so it has to be called on the main thread.
    pdfMediator.value = "loading"
    if (courseId == 0 || chapterId == 0 || lectureId == 0 || pdfUrl.isBlank()) {
      pdfMediator.value = "empty"
      return
    }
    val uniquePath = getUniquePdfPath(
        courseId,
        chapterId,
        lectureId,
        pdfUrl
    )
    val exits = FileUtils.isFileExists(uniquePath)
    if (exits) {
      pdfMediator.value = uniquePath
    } else {
      // A new client and Retrofit instance are built on every uncached load, with 10-second
      // connect and read timeouts.
      OkHttpClient.Builder()
        .connectTimeout(
            10,
            TimeUnit.SECONDS
        )
        .readTimeout(
            10,
            TimeUnit.SECONDS
        ).run {
          addInterceptor(RequestInspector())
          build()
        }.run {
          Retrofit.Builder()
            .baseUrl("https://course.api.example/")
            .client(this)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        }.run {
          create(VideoApi::class.java).downPDfResume(
              with(UrlManager) { pdfUrl.toPdfUrl() }
          )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
              // When the write fails, the partial file is deleted so that a later loadPdf does not
              // find it and treat a truncated PDF as cached.
              FileIOUtils.writeFileFromIS(
                  uniquePath,
                  it.byteStream()
              ).also { ok -> if (!ok) File(uniquePath).delete() }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                  // A false write result and a network error (below) both end in "empty", so
                  // observers cannot tell the two cases apart.
                  pdfMediator.value = if (!it) {
                    "empty"
                  } else {
                    uniquePath
                  }
                },
                {
                  pdfMediator.value = "empty"
                }
            )
        }
    }
  }
}
