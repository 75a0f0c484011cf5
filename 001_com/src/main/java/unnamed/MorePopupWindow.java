package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.ui_new.list.QbankListActivity;

/**
 * The "more" menu of the class question list: export the papers (when the app allows exporting)
 * and clear the wrong questions.
 */
public class MorePopupWindow extends PopupWindow {

    private final View exportView;

    public MorePopupWindow(final QbankListActivity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.ai_pop_qbank_list_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View root = getContentView();
        exportView = root.findViewById(R.id.tv_more_export);
        exportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.export();
            }
        });
        root.findViewById(R.id.tv_more_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.clearWrongBefore();
            }
        });
    }

    /**
     * Shows the menu under the anchor; the export entry only when exporting is allowed.
     */
    public void showPopupWindow(View anchor, boolean showExport) {
        exportView.setVisibility(showExport ? View.VISIBLE : View.GONE);
        showAsDropDown(anchor);
    }
}
