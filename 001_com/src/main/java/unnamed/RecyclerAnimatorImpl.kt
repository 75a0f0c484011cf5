/*
 * Splits RecyclerView item add and remove animations into a preparation step and an animated step,
 * which reports through an Animator listener.
 */
package unnamed

import android.animation.Animator

import androidx.recyclerview.widget.RecyclerView

interface RecyclerAnimatorImpl {

    /**
     * 执行之前布局的动画
     */
    fun preAnimateAddImpl(holder: RecyclerView.ViewHolder)

    /**
     * 增加动画
     */
    fun animateAddImpl(holder: RecyclerView.ViewHolder,listener: Animator.AnimatorListener)

    /**
     * 执行之前布局的动画
     */
    fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder)

    /**
     * 删除动画
     */
    fun animateRemoveImpl(holder: RecyclerView.ViewHolder,listener: Animator.AnimatorListener)
}
