/*
 * Shows a single poster or notice image in a transparent, untitled pop-up and routes a tap on it
 * to the matching in-app destination. Its input arrives through the factory methods: either a
 * notice list or one poster in the arguments bundle, plus an optional ready bitmap held in a
 * field. onViewCreated resolves which poster applies, then either shows the given bitmap or loads
 * the image with Glide and scales it to two thirds of the screen width. On dismissal the resolved
 * poster id is appended to the shared notice id list and saved to preferences as JSON.
 */
package com.evdanix.posters.ui

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evdanix.library.duia_utils.SharePreUtil
import com.evdanix.posters.R
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.utils.PosterManager
import com.google.gson.Gson
import java.io.Serializable
import unnamed.CommonUtils
import unnamed.PicUrlUtils
import unnamed.PosterNoticeManager

class PosterNoticeFragmentDialog :
    DialogFragment() {
    private var posterBean: PosterBean? = null
    private var noticeList: List<PosterBean>? = null
    private var bitmap: Bitmap? = null
    /**
     * Stays -1 when neither a list nor a poster was supplied, and that -1 is what onDismiss then
     * records.
     */
    private var posterId = -1
    /**
     * Called at the end of onDismiss, after the id has been saved, so a caller can chain the next
     * step.
     */
    var disMissListener: (() -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window is changed here, before the layout is inflated and set, because
        // requestFeature is only accepted before content is added.
        val window = dialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.fragment_notice_dialog, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every dismissal, whether from the close button, a tap on the image or the system, ends here.
     * If the shared list holds more than ten ids, its last entry is dropped before the new id is
     * appended, and the whole list is then written under the preference key.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val noticeIds = PosterNoticeManager.noticeIds
        if (noticeIds.isNotEmpty() && noticeIds.size > 10) {
            noticeIds.removeLast()
        }
        noticeIds.add(posterId)
        SharePreUtil.saveStringData(context, "duia_poster_notice", Gson().toJson(noticeIds))
        disMissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // The animation and background are set again on each start, because the window attributes
        // are only fully in place once the dialog is shown.
        dialog!!.window!!.attributes.windowAnimations =
            R.style.DialogAnimation //添加动画
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // The notice list wins over a single poster. Only one of the two keys is put by each
            // factory, so in practice only one is present.
            if (arguments.containsKey("notice_list_data")) {
                noticeList =
                    arguments.getSerializable("notice_list_data") as List<PosterBean>
            } else if (arguments.containsKey("poster_bean")) {
                posterBean = arguments.getSerializable("poster_bean") as PosterBean
            }
        }
        val imgUrl: String
        // An empty list counts as absent. With no poster either, the URL stays empty and Glide
        // gets nothing to load.
        if (noticeList.isNullOrEmpty()) {
            imgUrl = if (posterBean == null) {
                ""
            } else {
                PicUrlUtils.getPicUrl(posterBean?.imgUrl).also {
                    posterId = posterBean!!.id
                }
            }
        } else {
            imgUrl = PicUrlUtils.getPicUrl(noticeList!![0].imgUrl).also {
                posterId = noticeList!![0].id
            }
        }

        // The bitmap set through setBitmap lives only in a field, not in the arguments. After the
        // fragment is recreated it is null, so the Glide path runs instead.
        if (bitmap != null) {
            requireView().findViewById<ImageView>(R.id.iv_notice_ad)
                ?.setImageBitmap(bitmap)
        } else {
            //通过Glide将imgUrl对应的图片加载到Bitmap对象中
            val width = CommonUtils.getScreenWidth()
            Glide.with(requireContext())
                .asBitmap()
                .load(imgUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Integer math on purpose: with a 1080 px screen, noticeWidth = 720, and a
                        // 600×900 image gives newHeight = 900*720/600 = 1080. Multiplying before
                        // dividing keeps the aspect ratio without truncating to zero.
                        val noticeWidth = width * 2 / 3 //弹窗内容区域宽度
                        val newWidth = noticeWidth
                        val newHeight = resource.height * newWidth / resource.width
                        val newBitmap = zoomImg(resource, newWidth, newHeight)
                        // The view is read nullably here, because the load can finish after the
                        // dialog's view has been destroyed.
                        this@PosterNoticeFragmentDialog.view
                            ?.findViewById<ImageView>(R.id.iv_notice_ad)
                            ?.setImageBitmap(newBitmap)
                    }
                })
        }
        requireView().findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener { this@PosterNoticeFragmentDialog.dismiss() }
        requireView().findViewById<ImageView>(R.id.iv_notice_ad)?.setOnClickListener {
            // The same precedence as when loading the image: the first notice in a non-empty list,
            // or else the single poster.
            val poster = noticeList?.takeIf {
                it.isNotEmpty()
            }?.run { get(0) } ?: posterBean
            if (poster != null) {
                PosterManager.posterNoticeStatistics(requireContext(), poster.id, 2)
                // Type 1 goes through PosterManager, and type 2 opens a web screen chosen by
                // jumpType. Any other type only records the statistic, and the dialog then closes.
                if (poster.type == 1) {
                    PosterManager.onPosterClick(requireContext(), poster)
                } else if (poster.type == 2) {
                    if (poster.jumpType == 22) {
                        PosterAgentWebActivity.startPosterAgentWeb(requireContext(), poster)
                    } else {
                        PosterWebActivity.startPosterWeb(requireContext(), poster)
                    }
                }
            }
            this@PosterNoticeFragmentDialog.dismiss()
        }
    }

    /**
     * Returns this so that it can be chained onto construction, as newInstance does.
     */
    fun setBitmap(bitmap: Bitmap): PosterNoticeFragmentDialog {
        this.bitmap = bitmap
        return this
    }

    /**
     * @param bm        : 要缩放的原图
     * @param newWidth  : 新图宽
     * @param newHeight : 新图高
     * @return ：已缩放的图片
     * 缩放
     */
    fun zoomImg(
        bm: Bitmap,
        newWidth: Int,
        newHeight: Int
    ): Bitmap {
        val width = bm.width
        val height = bm.height
        // 计算缩放比例
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        // The two scale factors are applied independently, so 600→720 wide gives 1.2 horizontally
        // whatever the height ratio is. The final true turns on bilinear filtering.
        matrix.postScale(scaleWidth, scaleHeight)
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
    }

    companion object Factory {
        fun newInstance(bitmap: Bitmap, posterBean: PosterBean): PosterNoticeFragmentDialog {
            val args = Bundle()
            args.putSerializable("poster_bean", posterBean)
            val fragment = PosterNoticeFragmentDialog()
            fragment.setBitmap(bitmap)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(posterBean: PosterBean): PosterNoticeFragmentDialog {
            val args = Bundle()
            args.putSerializable("poster_bean", posterBean)
            val fragment = PosterNoticeFragmentDialog()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(list: List<PosterBean>): PosterNoticeFragmentDialog {
            val args = Bundle()
            args.putSerializable("notice_list_data", list as Serializable)
            val fragment = PosterNoticeFragmentDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
