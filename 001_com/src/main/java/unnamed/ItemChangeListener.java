package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 用于用户点击完成并即将刷新的情况，便于用户处理一些相关的操作
 */

public interface ItemChangeListener {

    /**
     * 该方法已被调用,但该项尚未更改。在这里你可以取消这个操作
     * @param item 改变的Item
     * @param tag 该操作的口令
     * @param position 该项的位置。此位置可能会更改
     * @param active 将要改变的active的状态（true:active,false：not active）
     */
    void onPrepareChanged(@NonNull Object item, @Nullable View tag, int position, boolean active);

    /**
     * 该项点击并完成，并将重绘或重新排序
     * @param item 改变的Item
     * @param tag 该操作的口令
     * @param position 该项的位置。此位置可能会更改
     * @param active 将要改变的active的状态（true:active,false：not active）
     */
    void onChangedComplete(@NonNull Object item, @NonNull View tag, int position, boolean active);
}
