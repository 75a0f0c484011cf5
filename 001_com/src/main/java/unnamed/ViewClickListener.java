package unnamed;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

/**
 * Told of a click on one of the views a TDialog was asked to watch (addOnClickListener).
 */
public interface ViewClickListener {
    void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog);
}
