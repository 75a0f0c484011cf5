/*
 * Binds a chat card showing the first option's image and title. A tap hands that option's href and
 * the shoolId given to render to jumCallBack's jumMiniProgram. Image loading and tap throttling
 * match H5Holder, but this card uses the join placeholder drawable.
 */
package com.example.duia_customerService.holders

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import unnamed.CustomerServiceChatHelper
import unnamed.DensityUtils
import unnamed.CornerTransform
import java.util.concurrent.TimeUnit

/**
 * 底部小程序跳转
 */
class JoinHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var image: ImageView = itemView.findViewById(R.id.image_join)
    private var root: ConstraintLayout = itemView.findViewById(R.id.root)
    private var title: TextView = itemView.findViewById(R.id.tv)

    /**
     * shoolId is not displayed; the click lambda captures it and forwards it at tap time.
     */
    fun render(chatInfo: ChatInfo<Any>, shoolId: Int) {
        val redio = CornerTransform(itemView.context, DensityUtils.dip2px(itemView.context, 6f))
        redio.setNeedCorner(true, true, true, true)
        // Transforms run in the given order: rounded corners first, then CenterCrop.
        val options =
            RequestOptions().error(R.drawable.customerservice_zhanweitu_join).placeholder(R.drawable.customerservice_zhanweitu_join).transforms(
                redio,
                CenterCrop() as Transformation<Bitmap>
            )


        // dada must be a non-empty list of Options; only its first entry is used.
        val dada = chatInfo.dada as List<Options>
        Glide.with(itemView.context).load(dada[0].option.img).apply(options).into(image)
        // Taps within 2100 ms of an accepted tap are dropped, and a null jumCallBack makes the tap
        // a no-op.
        RxView.clicks(root).throttleFirst(2100, TimeUnit.MILLISECONDS)
            .subscribe(Consumer<Any> {
                CustomerServiceChatHelper.jumCallBack?.jumMiniProgram(
                    itemView.context,
                    dada[0].option.href,
                    shoolId
                )
            })
        title.text = dada[0].option.title

    }
}
