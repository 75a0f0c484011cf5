/*
 * Binds a chat card showing one option's image and title, and on tap opens that option's href
 * through CustomerServiceChatHelper.jumCallBack's jumH5. render reads only the first element of
 * the item's dada list. Glide loads the image with rounded corners and one drawable as both
 * placeholder and error image.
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

class H5Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var image: ImageView = itemView.findViewById(R.id.image_h5)
    private var title: TextView = itemView.findViewById(R.id.tv_h5)
    private var root: ConstraintLayout = itemView.findViewById(R.id.root)
    fun render(chatInfo: ChatInfo<Any>) {
        // Corner radius is 6 dp converted to pixels for the device's density, applied to all four
        // corners.
        val redio = CornerTransform(itemView.context, DensityUtils.dip2px(itemView.context, 6f))
        redio.setNeedCorner(true, true, true, true)
        val options =
            RequestOptions().error(R.drawable.customerservice_zhanweitu_h5).placeholder(
                R.drawable.customerservice_zhanweitu_h5
            ).transforms(redio, CenterCrop() as Transformation<Bitmap>)
        // Unchecked cast: dada must be a non-empty list of Options, since index 0 is read without
        // a size check.
        val dada = chatInfo.dada as List<Options>
        Glide.with(itemView.context).load(dada[0].option.img).apply(options).into(image)
        title.text = dada[0].option.title
        // throttleFirst lets the first tap through and drops further taps for 2100 ms, so a quick
        // double tap opens the page once.
        RxView.clicks(root).throttleFirst(2100, TimeUnit.MILLISECONDS)
            .subscribe(Consumer<Any> {
                // With no jumCallBack set, the tap does nothing.
                CustomerServiceChatHelper.jumCallBack?.jumH5(
                    itemView.context,
                    dada[0].option.href
                )
            })
    }
}
