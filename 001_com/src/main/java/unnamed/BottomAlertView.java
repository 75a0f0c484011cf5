/*
 * Fills a list dialog from an MdAlertDialog. initViews finds the list, title and divider in the
 * layout from getLayoutId, and assingDatasAndEvents shows or hides the title and installs an
 * adapter that renders each item text as a button. Each button's background is chosen from its
 * position and from whether a title is shown, so corners round only at the outer edges of the
 * block. A click reports the text and position to the data's listener and then dismisses the
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hss01248.dialog.R;

/**
 * ios样式的按钮列表弹出框
 */
public class BottomAlertView extends BaseItemHolder<MdAlertDialog> {


    @Override
    protected void initViews() {
        listView = (ListView) rootView.findViewById(R.id.lv);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        dividerView = rootView.findViewById(R.id.v_line);

        // setDividerHeight takes pixels, so items are separated by a one-pixel line in the given
        // colour.
        listView.setDivider(new ColorDrawable(listView.getResources().getColor(R.color.dialogutil_line_dd)));
        listView.setDividerHeight(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ios_center_item;
    }

    public ListView listView;
    public TextView titleView;

    private View dividerView;


    @Override
    public void assingDatasAndEvents(final Context context, final MdAlertDialog data) {

        // An empty or null title hides both the title and its divider line. Text size and colour
        // are applied only when they are positive or non-zero, so 0 keeps the layout defaults.
        if (TextUtils.isEmpty(data.title)) {
            titleView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);

        } else {
            titleView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            titleView.setText(data.title);
            if (data.titleTextSize > 0) {
                titleView.setTextSize(data.titleTextSize);
            }
            if (data.titleColorRes != 0) {
                titleView.setTextColor(AppInitializer.appContext.getResources().getColor(data.titleColorRes));
            }
        }


        // The adapter reads data.itemTexts on every call, so that list must be non-null and is
        // shown in its own order.
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return data.itemTexts.size();
            }

            @Override
            public Object getItem(int position) {
                return data.itemTexts.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call and convertView is ignored.
                RelativeLayout layout = (RelativeLayout) View.inflate(context, R.layout.item_btn_bottomalert,null);
                Button btn = (Button) layout.findViewById(R.id.btn);
                int id;
                // Example with three items: without a title they get all_top, no_corner and
                // all_bottom; with a title the first becomes no_corner because the title sits
                // above it. A single item uses selector_btn_press_all either way.
                if (getCount() >= 2) {
                    if (position == 0) {
                        if (TextUtils.isEmpty(data.title)) {
                            id = R.drawable.selector_btn_press_all_top;

                        } else {
                            id = R.drawable.selector_btn_press_no_corner;
                        }
                    } else if (position == getCount() - 1) {
                        id = R.drawable.selector_btn_press_all_bottom;
                    } else {
                        id = R.drawable.selector_btn_press_no_corner;
                    }
                } else {
                    id = R.drawable.selector_btn_press_all;
                }

                btn.setBackgroundResource(id);
                btn.setText(data.itemTexts.get(position));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // itemClickListener must be set, since it is called without a check; the
                        // dialog is dismissed only after the callback returns.
                        data.itemClickListener.onItemClick(data.itemTexts.get(position),position);
                        DialogDismissHelper.dismiss(data,true);
                    }
                });
                return layout;
            }
        });
    }

    public BottomAlertView(Context context) {
        super(context);
    }
}
