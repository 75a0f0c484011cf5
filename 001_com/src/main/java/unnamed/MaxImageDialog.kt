/*
 * Full-screen dialog that loads an image from a URL into a zoomable photo view. Tapping the image
 * or its surrounding container dismisses the dialog.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.evdanix.qbank.R
import com.github.chrisbanes.photoview.PhotoView

class MaxImageDialog(context: Context?, private val url: String) : AlertDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nqbank_max_image_dialog)
        // initView must run after setContentView, because its findViewById calls look up views in
        // that layout.
        initView()
    }

    private fun initView() {
        val iv = findViewById<PhotoView>(R.id.qbank_iv_max_image)
        val rl = findViewById<ConstraintLayout>(R.id.qbank_cl_max_image_content)
        Glide.with(context).load(url).into(iv)
        //点击图片，退出大图模式
        iv.setOnClickListener {
            cancel()
        }
        /**设置大图背景*/
        iv.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.DST_ATOP)
        //监听点击事件,退出大图模式
        rl.setOnClickListener {
            cancel()
        }
        val window = window
        // The empty BitmapDrawable replaces the default dialog background, and MATCH_PARENT on
        // both axes stretches the window over the whole screen.
        window?.setBackgroundDrawable(BitmapDrawable())
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

}
