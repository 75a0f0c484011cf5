/*
 * Wraps Fresco image loading behind simple calls: building URIs from network URLs or drawable
 * resource ids, initializing Fresco, and loading an image into a SimpleDraweeView. The main
 * loadNetImageByWH turns the requested width and height into a decode size. For -1 it uses the
 * screen size minus the view's margins, which getSimpleDraweeViewMargin reads from the view's
 * layout params. It then builds a rounded hierarchy and a controller that reuses the view's
 * previous controller, and sets both on the view. The shorter overload forwards to it with no
 * low-resolution image and no listener. Fresco must already be initialized, for example through
 * initialize, before any load runs.
 */
package com.evdanix.duiba.base_core.api.fresco

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import androidx.annotation.DrawableRes
import com.evdanix.library.duia_utils.ScreenUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

object FrescoApi :IFrescoApi{
    override fun setImageURI(simpleDraweeView: SimpleDraweeView, uri: Uri) {
        simpleDraweeView.setImageURI(uri,null)
    }

    override fun getUriByNetUrl(url: String): Uri {
        return Uri.parse(url)
    }

    override fun getUriByRes(@DrawableRes res: Int): Uri {
        return Uri.parse("res:///$res")
    }

    override fun initialize(context: Context) {
        Fresco.initialize(context)
    }

    /**
     * @param layoutParams
     * @return left,top,right,bottom
     */
    fun getSimpleDraweeViewMargin(layoutParams: ViewGroup.LayoutParams?) = IntArray(4).also{
        // The array starts as all zeros, so null params or an unlisted type yield {0,0,0,0}; each
        // listed type copies its margins in left, top, right, bottom order.
        if (layoutParams!=null){
            when(layoutParams){
                is LinearLayout.LayoutParams->{
                    it[0] = layoutParams.leftMargin
                    it[1] = layoutParams.topMargin
                    it[2] = layoutParams.rightMargin
                    it[3] = layoutParams.bottomMargin
                }
                is RelativeLayout.LayoutParams-> {
                    it[0] = layoutParams.leftMargin
                    it[1] = layoutParams.topMargin
                    it[2] = layoutParams.rightMargin
                    it[3] = layoutParams.bottomMargin
                }
                is FrameLayout.LayoutParams->{
                    it[0] = layoutParams.leftMargin
                    it[1] = layoutParams.topMargin
                    it[2] = layoutParams.rightMargin
                    it[3] = layoutParams.bottomMargin
                }
                is TableLayout.LayoutParams->{
                    it[0] = layoutParams.leftMargin
                    it[1] = layoutParams.topMargin
                    it[2] = layoutParams.rightMargin
                    it[3] = layoutParams.bottomMargin
                }
                else->{
                    it[0] = 0
                    it[1] = 0
                    it[2] = 0
                    it[3] = 0
                }

            }
        }
    }

    /**
     * 高宽最好不要写0
     * @param simpleDraweeView ImageView
     * @param uri 图片地址
     * @param lowImageUri 低分辨率图片地址
     * @param width 图片要求宽 -1表示全屏，-2表示WRAP_CONTENT
     * @param height 图片要求高 -1表示全屏，-2表示WRAP_CONTENT
     * @param loadingDrawable 图片加载中
     * @param loadingFailureDrawable 图片加载失败
     */
    fun loadNetImageByWH(context: Context?,simpleDraweeView: SimpleDraweeView, uri: Uri, lowImageUri: Uri?, width: Int?,
                         height: Int?, loadingDrawable: Drawable?, loadingFailureDrawable: Drawable?,
                         isRoundAsCircle:Boolean,roundedCornerRadius:Int,borderWidth:Int,borderColor:Int,
                         scaleType : ScalingUtils.ScaleType,controllerListener: ControllerListener<ImageInfo>?){

        // When both sides are WRAP_CONTENT (-2), nothing is loaded and the view keeps its current
        // hierarchy and controller.
        if (width == -2 &&
                height == -2) {
            return
        }else{
            var targWidth = width
            var targHeight = height
            // -1 means full screen width minus horizontal margins; for example, a 1080 px screen
            // with 16 px left and right margins gives 1048.
            if (width==-1){
                val margins=getSimpleDraweeViewMargin(simpleDraweeView.layoutParams)
                targWidth = ScreenUtil.getScreenWidth(context) -(margins[0]+margins[2])
            }
            // When only one side is -2, that value is passed through as is, so the request is not
            // resized.
            if (height==-1){
                val margins=getSimpleDraweeViewMargin(simpleDraweeView.layoutParams)
                // Same rule vertically: screen height minus the top and bottom margins.
                targHeight = ScreenUtil.getScreenHeight(context) -(margins[1]+ margins[3])
            }
            // The Int arguments become float pixels for Fresco's border and corner settings.
            val rp= RoundingParams()//圆角参数
            rp.setBorder(borderColor, borderWidth.toFloat())
            rp.setRoundAsCircle(isRoundAsCircle)
            rp.setCornersRadius(roundedCornerRadius.toFloat())
            //生成的DraweeHierarchy
            val hierarchy: GenericDraweeHierarchy = GenericDraweeHierarchyBuilder(context?.resources)
                    .setFadeDuration(100)
                    .setPlaceholderImage(loadingDrawable)
                    .setFailureImage(loadingFailureDrawable)
                    .setRoundingParams(rp)
                    .setActualImageScaleType(scaleType)
                    .build()
            // A new builder is made on every call; setOldController below hands it the view's
            // current controller so Fresco can reuse it.
            val controller: AbstractDraweeControllerBuilder<*, ImageRequest, *, ImageInfo> = Fresco.newDraweeControllerBuilder()
            val requestBuilder: ImageRequest
            // Any null or non-positive side skips resizing. So 300 x -2 decodes at full size,
            // while 300 x 200 asks Fresco to downsample toward 300 x 200.
            requestBuilder = if (targWidth == null || targHeight == null || targWidth <= 0 || targHeight <= 0) { // 不指定下载的图片大小
                ImageRequest.fromUri(uri)
            } else { //设定下载的图片大小
                ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(ResizeOptions(
                        targWidth!!, targHeight!!)).build()
            }
            controller.apply {
                // With a null lowImageUri, fromUri yields null and no low-resolution preview is
                // requested.
                setLowResImageRequest(ImageRequest.fromUri(lowImageUri))
                setImageRequest(requestBuilder)
                setOldController(simpleDraweeView.controller)
                setControllerListener(controllerListener)
            }
            // Replacing the hierarchy drops any earlier placeholder, failure image and rounding;
            // the controller is attached afterwards so it binds to the new hierarchy.
            simpleDraweeView.apply {
                this.hierarchy=hierarchy
                this.controller=controller.build()
            }
        }
    }

    /**
     * Same load with no low-resolution preview and no controller listener.
     */
    fun loadNetImageByWH(context: Context?,simpleDraweeView: SimpleDraweeView, uri: Uri, width: Int?,
                         height: Int?, loadingDrawable: Drawable?, loadingFailureDrawable: Drawable?,
                         isRoundAsCircle:Boolean,roundedCornerRadius:Int,borderWidth:Int,borderColor:Int,
                         scaleType : ScalingUtils.ScaleType){
        loadNetImageByWH(context,simpleDraweeView,uri,null,width,height,loadingDrawable,loadingFailureDrawable,
            isRoundAsCircle,roundedCornerRadius,borderWidth,borderColor,scaleType,null)
    }

}
