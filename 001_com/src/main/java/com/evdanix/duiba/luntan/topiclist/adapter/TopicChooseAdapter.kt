/*
 * Shows a single-choice list of topic categories in which tapping a row toggles it on or off and
 * stores the chosen id in cid. Rows are bound from the shared cates list, and each holder
 * subscribes once to throttled clicks on its view. The click handler rewrites isSelect across the
 * whole list and updates cid. It then redraws every row, so each open or closed icon matches the
 * new selection.
 */
package com.evdanix.duiba.luntan.topiclist.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class TopicChooseAdapter constructor(
        cate: List<TopicCates>,
        canShow: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var cates: List<TopicCates>? = null
    /**
     * The row count comes from canShow, not from the list size. It must not exceed the size of
     * cates, or binding a row throws on the index.
     */
    private var showCount: Int = 0
    /**
     * Id of the selected category, or 0 when none is selected. Only a row click changes it.
     */
    var cid: Int = 0
        private set

    init {
        this.cates = cate
        this.showCount = canShow
    }

    override fun getItemCount(): Int {
        return showCount
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so RecyclerView rebinds a holder only to the
        // position it was created for. This keeps the k captured by the click handler pointing at
        // the right row.
        return position
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, k: Int) {
        (viewHolder as ViewHolder).lt_choose_text.text = cates?.get(k)?.cateName
        // Categories with type 1 are hidden by setting their row view to GONE.
        val isShow = cates?.get(k)?.type == 1
        if (isShow == true){
            viewHolder.contentView.visibility = View.GONE
        }else{
            viewHolder.contentView.visibility = View.VISIBLE
        }

        FrescoApi.setImageURI(viewHolder.lt_choose_img, if (cates!![k].isSelect) {
            Uri.parse("res:///${R.drawable.lt_type_open}")
        } else {
            Uri.parse("res:///${R.drawable.lt_type_close}")
        })

        // The null check subscribes only once per holder. throttleFirst passes the first click and
        // drops any others within the next second.
        if (viewHolder.clickDisposable == null) RxView.clicks(viewHolder.contentView)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                        viewHolder.clickDisposable = d

                    }

                    override fun onNext(o: Any) {
                        // Example: A (id 5) is selected and B (id 7) is tapped, so all rows are
                        // cleared, B is selected and cid becomes 7. Tapping B again clears all
                        // rows and sets cid to 0.
                        if (cates?.get(k)?.isSelect!!) {
                            for (i in cates!!.indices) {
                                cates!![i].isSelect = false
                            }
                            cid = 0

                        } else {
                            for (i in cates!!.indices) {
                                cates!![i].isSelect = false
                            }
                            cid = cates?.get(k)!!.id
                            cates!![k].isSelect = true

                        }
                        // Every row is redrawn because the previously selected row may be anywhere
                        // in the list.
                        notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.lt_item_choose, viewGroup, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val contentView: View) : RecyclerView.ViewHolder(contentView) {
        val lt_choose_img: SimpleDraweeView = contentView.findViewById(R.id.lt_choose_img)
        val lt_choose_text: TextView = contentView.findViewById(R.id.lt_choose_text)
        var clickDisposable: Disposable? = null

    }

}
