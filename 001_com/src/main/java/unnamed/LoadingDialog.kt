/*
 * Dialog that shows a spinning loading image: initView loads the layout and builds one rotation
 * animation, show attaches and starts it, and dismiss cancels it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.annotation.StyleRes
import com.evdanix.qbank.R

open class LoadingDialog : Dialog {

    internal var mContext: Context? = null
    internal var mRotateAnimation: RotateAnimation? = null

    /**
     *设置图片旋转的开始角度
     */
    internal var mRepeatCount = 10000

    internal var mLoadingImage: ImageView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId) {
        initView(context)
    }

    private fun initView(context: Context) {
        this.mContext = context
        setContentView(R.layout.nqbank_loading_dialog)
        mLoadingImage = findViewById(R.id.qbank_loading_image)

        // Rotates about the image centre from 360*10000 = 3,600,000 degrees down to 0 over
        // 2000*10000 = 20,000,000 ms, so one full turn every 2 seconds with the angle decreasing.
        mRotateAnimation = RotateAnimation((360 * mRepeatCount).toFloat(),
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f).apply {
            interpolator = LinearInterpolator()
        }
        mRotateAnimation?.repeatCount = RotateAnimation.INFINITE
        mRotateAnimation?.duration = (2000 * mRepeatCount).toLong()
        mRotateAnimation?.fillAfter = true

        mLoadingImage?.setImageResource(R.drawable.nqbank_loading_iv)
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling after dismiss stops the rotation while the dialog is hidden.
        mRotateAnimation?.cancel()
    }

    override fun show() {
        super.show()
        // Binds the animation to the image each time the dialog appears, then restarts it from its
        // beginning.
        mLoadingImage?.setAnimation(mRotateAnimation)
        mRotateAnimation?.start()
    }
}
