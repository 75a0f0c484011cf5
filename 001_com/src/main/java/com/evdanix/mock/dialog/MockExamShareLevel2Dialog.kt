/*
 * Presents a bottom share sheet for mock exam results. Once its view exists, an IO coroutine
 * renders an off-screen share layout to a local image and sends the path into a one-slot channel.
 * The layout holds header texts, the exam list and a QR code. Tapping WeChat or Moments launches a
 * coroutine that waits on that channel, passes the path to mockCallBack and then records the share
 * for openMockId. Cancel only dismisses, and getInstance supplies the bottom gravity, animation
 * and non-cancelable settings.
 */
package com.evdanix.mock.dialog

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evdanix.mock.adapter.ClassMockExamShareAdapter
import com.evdanix.mock.entity.ClassMockExam
import com.evdanix.mock.utils.save2Local
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix_mock.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import unnamed.AppContextHolder5
import unnamed.AppInfo
import unnamed.ConfigFacade
import unnamed.DensityUtils
import unnamed.MemberInfoFacade
import unnamed.MockExamManager
import unnamed.MockExamModel
import unnamed.OnViewClickListener2
import unnamed.QrImageUtils
import unnamed.ToastUtils
import unnamed.ViewClickUtils

class MockExamShareLevel2Dialog(
    val context: Activity,
    val skuId: Int,
    val openMockId: Int,
    val classMockExams: List<ClassMockExam>
) : BaseDialogHelper(), OnViewClickListener2 {

    /**
     * Cancel is checked first so it works even without WeChat installed. The install check then
     * guards both share buttons.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_cancel) {
            dismiss()
            return
        }
        // If WeChat is missing, a toast is shown and the method returns before dismiss(), so the
        // sheet stays open.
        if (!MockExamManager.getInstance().mockCallBack.isWXAppInstalled()) {
            ToastUtils.showCenterMessage("安装微信客户端方可邀请，抱歉")
            return
        }
        when (v.id) {
            R.id.ll_share_weixin -> {
                // Each tap creates its own MainScope, unrelated to the dialog, so this coroutine
                // keeps running after the dismiss() at the end of onClick.
                val mainScope = MainScope()
                mainScope.launch {
                    Log.d("MockExamShareDialog", "prepare receive sharePicPath")
                    // Suspends until onViewCreated has rendered and sent the image path; the
                    // Channel buffers one path, so the single send is kept for this receive.
                    val sharePicPath = sharePicChannel.receive()
                    Log.d("MockExamShareDialog", "receive sharePicPath : $sharePicPath")
                    MockExamManager.getInstance().mockCallBack.shareWeChat(sharePicPath)
                    saveShare()
                }
            }
            R.id.ll_share_moments -> {
                val mainScope = MainScope()
                mainScope.launch {
                    // This suspends until onViewCreated's coroutine has sent a path, which may be
                    // null.
                    val sharePicPath = sharePicChannel.receive()
                    MockExamManager.getInstance().mockCallBack.shareMoment(sharePicPath)
                    saveShare()
                }
            }
        }
        // This runs right after the launch, before the image path has been received, so sharing
        // finishes after the sheet is gone.
        dismiss()
    }

    /**
     * A fresh MockExamModel records the share for openMockId. It is reached only after the WeChat
     * or Moments callback has returned.
     */
    private fun saveShare() {
        val mMockExamModel = MockExamModel()
        mMockExamModel.saveShare(openMockId)
    }

    /**
     * 保存分享图片到本地
     */
    private suspend fun saveShareView2Local(): String? = save2Local(
        context,
        R.layout.mock_share_layout,
        { contentView ->
            val mTvAppName = contentView.findViewById<TextView>(R.id.tv_app_name)
            // This first lambda fills the share layout's app name, the sku name and the exam list.
            val mTvTitleRight = contentView.findViewById<TextView>(R.id.tv_title_right)
            mTvAppName.text = ConfigFacade.getAppShareName()
            mTvTitleRight.text = MemberInfoFacade.getSkuName(AppContextHolder5.context())
            // The list shows the same classMockExams this dialog was created with, using a
            // vertical LinearLayoutManager.
            val mRvMockExam = contentView.findViewById(R.id.rv_mock_exam) as RecyclerView
            mRvMockExam.layoutManager = LinearLayoutManager(context)
            val mAdapter = ClassMockExamShareAdapter(context)
            mAdapter.updateData(classMockExams)
            mRvMockExam.adapter = mAdapter
        },
        { contentView ->
            val mIvCode = contentView.findViewById<View>(R.id.iv_qcode) as ImageView
            // AppInfo.netServer equal to "test" selects the test host. Any other value, including
            // null, selects the production host.
            val url: String
            if ("test" == AppInfo.netServer) {
                url = "https://mp.api.test.example/open/getMock?"
            } else {
                url = "https://mp.api.example/open/getMock?"
            }
            // For example, skuId 12 appends "skuId=12&mockType=0&source=app" to the chosen base.
            val qRcodeUrl = url + "skuId=" + skuId + "&mockType=0&source=app"
            // The file name carries the current time in milliseconds, so each render writes a new
            // qr_<millis>.jpg.
            val imgPath = QrImageUtils.getExternalStoragePath() + "qr_" + System.currentTimeMillis() + ".jpg"
            // The QR bitmap is sized from the ImageView's current width and height, with the
            // logo_qcodecenter drawable passed in and imgPath given as the output file.
            val bitmap = QrImageUtils.createQRImage(
                qRcodeUrl,
                mIvCode.width,
                mIvCode.height,
                BitmapFactory.decodeResource(context.resources, com.evdanix.qbank.R.drawable.logo_qcodecenter),
                imgPath
            )
            // The rendering starts from a Dispatchers.IO coroutine in onViewCreated, so the Glide
            // load into the view is launched on the main dispatcher.
            MainScope().launch(Dispatchers.Main) {
                Glide.with(mIvCode)
                    .load(bitmap)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(DensityUtils.dp2px(4f))
                        )
                    )
                    .into(mIvCode)
            }
        }
    )

    companion object {
        fun getInstance(
            context: Activity,
            skuId: Int,
            openMockId: Int,
            classMockExams: List<ClassMockExam>
        ): MockExamShareLevel2Dialog {
            return MockExamShareLevel2Dialog(context, skuId, openMockId, classMockExams).apply {
                setCanceledBack(false)
                setCanceledOnTouchOutside(false)
                setGravity(Gravity.BOTTOM)
                // Bottom gravity plus BottomDialogAnim present this as a sheet from the bottom
                // edge.
                setAnimations(R.style.BottomDialogAnim)
            }
        }
    }

    override fun createView(context: Context, inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.mock_exam_dialog_share_layout, null, false)
        return view
    }

    /**
     * All three buttons route to onClick through this dialog's OnViewClickListener2
     * implementation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewClickUtils.clicks(view.findViewById<View>(R.id.tv_cancel), this)
        ViewClickUtils.clicks(view.findViewById<View>(R.id.ll_share_weixin), this)
        ViewClickUtils.clicks(view.findViewById<View>(R.id.ll_share_moments), this)
        // Rendering starts as soon as the view exists, so the image is usually ready or in
        // progress when a share button is tapped. A null path from saveShareView2Local is still
        // sent.
        MainScope().launch(Dispatchers.IO) {
            val sharePicPath = saveShareView2Local()
            Log.d("MockExamShareDialog", "create sharePicPath : $sharePicPath")
            // The path is buffered in the channel, so this coroutine finishes whether or not a
            // share button is tapped.
            sharePicChannel.send(sharePicPath)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Hands the saved share image path from onViewCreated to the share buttons
    private val sharePicChannel =Channel<String?>(1)

}
