package unnamed;

import com.timmy.tdialog.base.BindViewHolder;

/**
 * Fills views through the given BindViewHolder.
 */
public interface ViewBinder {
    void bindView(BindViewHolder holder);
}
