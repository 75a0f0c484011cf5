package duia.living.sdk.chat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * A row of the chat list: the view type is the row's layout, inflated here; bindView looks up
 * the row's views for that type, bindData fills them with one message (gift pictures from the
 * given map).
 */
public abstract class ChatBaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;

    public ChatBaseViewHolder(Context context, ViewGroup root, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, root, false));
        this.mContext = context;
        bindView(layoutId);
    }

    public abstract void bindView(int viewType);

    public abstract void bindData(T message, Map<String, Drawable> decodedMap, int viewType);

    /** Told when the list has let go of a row, for a row type that keeps resources to release. */
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }
}
