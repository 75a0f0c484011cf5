/*
 * A grid adapter over name and picture pairs. The count is the list size, or 0 for a null list;
 * the id is the position, and cells are reused through convertView. The listener is read at tap
 * time, so it can be set or replaced after the grid is built, and while it is null taps do
 * nothing.
 */
package duia.living.sdk.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import duia.living.sdk.R;
import unnamed.NamedPair;

/**
 * One page of the chat input's emoji grid: each cell shows an emoji's picture and tells the
 * select listener its name and picture when tapped.
 */
public class DuiaEmojiAdapter extends BaseAdapter {

    public interface SelectListener {
        void select(String text, Drawable drawable);
    }

    private final Context context;
    /**
     * May be null; getCount then reports 0, so getItem and getView are not asked for any position.
     */
    private final List<NamedPair<String, Drawable>> list;
    private SelectListener selectListener;

    public DuiaEmojiAdapter(Context context, List<NamedPair<String, Drawable>> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change if the list's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a cell only when no recycled one is offered.
            convertView = LayoutInflater.from(context).inflate(R.layout.duia_living_item_expression, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.iv_img_item);
        // Captured as final for the click listener; a recycled cell gets a new listener on each
        // bind, which replaces the one for its earlier emoji.
        final NamedPair<String, Drawable> emoji = list.get(position);
        // Each cell gets its own copy of the picture, so cells do not share drawable state.
        Drawable.ConstantState state = emoji.value.getConstantState();
        // A picture without a constant state cannot be copied, so the pair's own drawable is used.
        image.setImageDrawable(state != null ? state.newDrawable() : emoji.value);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    // The listener gets the pair's original drawable, not the cell's copy.
                    selectListener.select(emoji.key, emoji.value);
                }
            }
        });
        return convertView;
    }
}
