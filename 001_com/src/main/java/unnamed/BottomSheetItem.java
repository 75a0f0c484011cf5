/*
 * Binds one bottom-sheet list row. initViews finds the icon and text views in rootView, and
 * assingDatasAndEvents fills them from a BottomSheetItemData.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hss01248.dialog.R;

public class BottomSheetItem extends BaseItemHolder<BottomSheetItemData> {


    public ImageView iconView;
    public TextView messageView;

    public BottomSheetItem(Context context) {
        super(context);
    }


    @Override
    protected void initViews() {
        iconView = rootView.findViewById(R.id.iv_icon);
        messageView = rootView.findViewById(R.id.tv_msg);
    }

    @Override
    public void assingDatasAndEvents(Context context, BottomSheetItemData item) {
        // A zero or negative iconResId hides the icon with GONE, so the row shows only text. Any
        // positive value is loaded as a drawable resource.
        if (item.iconResId > 0) {
            iconView.setImageResource(item.iconResId);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        messageView.setText(item.message);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_bottomsheet_lv;
    }



}
