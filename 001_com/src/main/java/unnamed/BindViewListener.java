/*
 * Callback that receives a view holder so the caller can bind its views.
 */
package unnamed;

import com.timmy.tdialog.base.BindViewHolder;

public interface BindViewListener {
    void bindView(BindViewHolder holder);
}
