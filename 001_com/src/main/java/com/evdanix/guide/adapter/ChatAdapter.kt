/*
 * Binds ChatBean rows into a two-type chat list, with left_chat rows for type 35 and right_chat
 * rows for type 36. Each bind sets the avatar, the text colour and the bubble colour, and falls
 * back to white text on a black bubble when a colour string fails to parse. A left row with
 * showAni plays a frame animation in place of its text and shows the message only when that
 * animation stops. Whenever the row being shown is the last one, transY slides the whole
 * RecyclerView upward and fades an older row, so the newest messages stay in view.
 */
package com.evdanix.guide.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.guide.R
import com.evdanix.guide.bean.ChatBean
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.FrameAnimator
import unnamed.GuideDimens
import unnamed.PicUrlUtils

class ChatAdapter(datas: List<ChatBean>) : BaseMultiItemQuickAdapter<ChatBean, BaseViewHolder>(datas) {

    /**
     * convert, restData and transY all read the adapter's mData, not this field.
     */
    var datas=datas
    var scrollListner: ScrollListener? = null


    init {
        // 35: left (robot) message, 36: right (own) message
        addItemType(35, R.layout.left_chat);
        addItemType(36, R.layout.right_chat);

    }

    private fun setDrawable(parseInt: Int): GradientDrawable {
        val drawable = GradientDrawable()
        //设置画笔的颜色
        drawable.setColor(parseInt)
        return drawable
    }


    override fun convert(helper: BaseViewHolder, item: ChatBean) {
        // transY fades rows to alpha 0, and holders are recycled, so every bind restores full
        // opacity.
        helper.itemView.alpha = 1f
        // The tag is cleared for other positions because a recycled holder may still carry "first"
        // from an earlier bind.
        helper.itemView.tag = if (helper.adapterPosition == 0) "first" else null
        helper.getView<SimpleDraweeView>(R.id.sdv_robot).setImageURI(PicUrlUtils.getPicUrl(item.headImg))

        // A missing or unparseable fontColor makes parseColor throw, and the text then falls back
        // to white.
        try {
            helper.getView<TextView>(R.id.tv_message).setTextColor(Color.parseColor(item.fontColor))
        } catch (e: Exception) {
            helper.getView<TextView>(R.id.tv_message).setTextColor(Color.parseColor("#ffffff"))
        }
        // The tv_message background in the layout must be a GradientDrawable; this cast sits
        // outside both try blocks.
        val background = helper.getView<TextView>(R.id.tv_message).background as GradientDrawable
        try {
            background.setColor(Color.parseColor(item.boxColor))
        } catch (e: Exception) {
            background.setColor(Color.parseColor("#000000"))

        }

        helper.getView<TextView>(R.id.tv_message).background = background



        if (helper.itemViewType == 35) {
            // While the loading frames play, the text stays hidden and the loading image is shown
            // in its place.
            if (item.showAni) {

                helper.getView<TextView>(R.id.tv_message).visibility = View.GONE
                helper.getView<ImageView>(R.id.iv_chat_loading).visibility = View.VISIBLE
                val createProgressDialogAnim = FrameAnimator.getInstance(R.array.chat_loading_anim, 10?.toInt()).createProgressDialogAnim(helper.getView<ImageView>(R.id.iv_chat_loading))
                createProgressDialogAnim.setOnAnimStopListener(object : FrameAnimator.AnimStopListener {
                    //结束加载时候的自带回调
                    override fun AnimationStopped() {

                        helper.getView<TextView>(R.id.tv_message).visibility = View.VISIBLE
                        helper.getView<ImageView>(R.id.iv_chat_loading).visibility = View.GONE
                        helper.setText(R.id.tv_message, item.messages)

                        // adapterPosition is read when the animation stops, so if a newer message
                        // arrived during playback this row is no longer last and no shift happens.
                        if(helper.adapterPosition==mData.size-1){

                            transY()
                        }
                    }


                })
                createProgressDialogAnim.start()
            } else {
                // A recycled holder may come from an animating row, so both visibilities are set
                // explicitly here.
                helper.getView<TextView>(R.id.tv_message).visibility = View.VISIBLE
                helper.getView<ImageView>(R.id.iv_chat_loading).visibility = View.GONE
                helper.setText(R.id.tv_message, item.messages)
                if(helper.adapterPosition==mData.size-1){

                    transY()
                }
            }
        } else {


            helper.setText(R.id.tv_message, item.messages)
            // Taps on sdv_edit in own-message rows reach the adapter's child-click listener.
            helper.addOnClickListener(R.id.sdv_edit)

            if(helper.adapterPosition==mData.size-1){

                transY()
            }

        }
    }

    override fun addData(data: ChatBean) {
        super.addData(data)
    }
    /**
     * Removes every message and redraws the list as empty.
     */
    fun restData(){
        mData.clear()
        notifyDataSetChanged()
    }

    override fun startAnim(anim: Animator?, index: Int) {

        super.startAnim(anim, index)
    }


    /**
     * Needs at least three rows, because it reads the views at positions size-2 and size-3. Both
     * must currently be laid out, or getViewByPosition returns null and the !! throws.
     */
    fun transY() {
        if(mData.size<=2){
            return
        }
        val secondViewByPosition = getViewByPosition(mData.size - 2, R.id.ll_chat_p)
        var top = secondViewByPosition!!.top
        Log.d("transY", "start" + recyclerView.translationY)
      val   tY=recyclerView.translationY
        val secondViewByPosition1 = getViewByPosition(mData.size - 3, R.id.ll_chat_p)!!
        // The target is minus (second-to-last row top plus chatOffset) plus 20dp. For example,
        // with top 300px, chatOffset 40 and 20dp equal to 60px, the list moves from its current
        // offset to -280px, which lifts that row close to the top.
        val animatorTranslateY = ObjectAnimator.ofFloat(recyclerView, "translationY", tY, -(top.toFloat() + GuideDimens.chatOffset) + SizeUtils.dp2px(20f))

        // The third-from-last row fades out while the list moves up. The next convert of that
        // holder resets its alpha to 1.
        val animatorAlpha = ObjectAnimator.ofFloat(secondViewByPosition1, "alpha", 1f,  0f)
        val newTransYAnimSet = AnimatorSet()
        // Both animators run together for 500 ms.
        newTransYAnimSet.duration = 500
        newTransYAnimSet.play(animatorTranslateY)?.with(animatorAlpha)
        newTransYAnimSet.start()


    }

interface ScrollListener{

    fun scrollTop()

}
}
