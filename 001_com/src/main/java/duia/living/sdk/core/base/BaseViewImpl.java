/*
 * Groups single-method callback interfaces for clicks, RecyclerView data and scroll changes,
 * checkbox state, text changes and delayed actions. Their parameters are boxed types such as
 * Integer, Boolean and Long, so callers can pass null.
 */
package duia.living.sdk.core.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class BaseViewImpl {
    /**
     * 点击事件用
     */
    public interface OnClickListener {
        void onClick(View view);
    }

    /**
     * recyclerView 的数据变化用
     */
    public interface DataChangesListener {
        /**
         * The wildcard type lets any adapter be passed, whatever its ViewHolder subtype.
         */
        void onDataChanges(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter);
    }

    /**
     * recyclerView 滚动变化用
     */
    public interface ScrollStateChangesListener {
        void onScrollStateChanges(Integer newState);
    }

    /**
     * checkbox 状态变化
     */
    public interface CheckBoxChanges {
        void onCheckBoxChanges(Boolean isCheck);
    }

    /**
     * textview 的文字改变
     */
    public interface TextViewChanges {
        void onTextViewChanges(CharSequence text);
    }

    /**
     * 延迟做一些事情
     */
    public interface DoSomeThingDelay {
        void onDelay(Long delay);
    }
}
