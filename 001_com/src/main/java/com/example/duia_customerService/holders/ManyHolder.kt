/*
 * Binds a chat card whose dada list holds a headline option followed by extra options. The first
 * option fills the title and rounded image. A tap on the card posts a ChatEvent on the default
 * EventBus, built from that option's dialogue, userMsg and id. Options from index 1 onward go to a
 * TextIconHolderAdapter laid out in a three-column grid.
 */
package com.example.duia_customerService.holders

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.example.duia_customerService.R
import com.example.duia_customerService.adapter.TextIconHolderAdapter
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import unnamed.ChatEvent
import unnamed.DensityUtils
import unnamed.CornerTransform
import java.util.concurrent.TimeUnit

class ManyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerview)
    private var adapter = TextIconHolderAdapter(itemView.context)
    private var root: ConstraintLayout = itemView.findViewById(R.id.cl)
    private var image: ImageView = itemView.findViewById(R.id.image)
    private var title: TextView = itemView.findViewById(R.id.tv)

    init {
        // Layout manager is set once per holder; the adapter is replaced on every render.
        recyclerView.layoutManager = GridLayoutManager(itemView.context, 3)
        recyclerView.adapter = adapter
    }

    fun render(chatInfo: ChatInfo<Any>) {

        // The radius is 6 dp in pixels with all corners rounded, and the placeholder drawable is
        // the same as the H5 card's.
        val redio = CornerTransform(itemView.context, DensityUtils.dip2px(itemView.context, 6f))

        redio.setNeedCorner(true, true, true, true)
        val options =
            RequestOptions().error(R.drawable.customerservice_zhanweitu_h5).placeholder(
                R.drawable.customerservice_zhanweitu_h5
            ).transforms(redio, CenterCrop() as Transformation<Bitmap>)
        // dada must be non-empty; its first entry drives the card and the rest fill the grid.
        val dada = chatInfo.dada as List<Options>
        title.text = dada[0].option.title
        Glide.with(itemView.context).load(dada[0].option.img).apply(options).into(image)
        // Taps within 2100 ms of an accepted one are ignored. The first option's dialogue must be
        // non-null when the tap fires, or the !! throws.
        RxView.clicks(root).throttleFirst(2100, TimeUnit.MILLISECONDS)
            .subscribe {
                EventBus.getDefault()
                    .post(ChatEvent(dada[0].dialogue!!, dada[0].option.userMsg, dada[0].id))
            }
        // Each render starts the grid with a fresh adapter, so with a single option the grid
        // shows no data.
        adapter = TextIconHolderAdapter(itemView.context)
        recyclerView.adapter = adapter
        // Example: 4 options give subList(1, 4), the last 3, which fill one grid row.
        if (dada.size > 1) {
            val list = dada.subList(1, dada.size)
            adapter.addData(list)
        }
    }

}
