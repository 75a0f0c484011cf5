/*
 * Subclasses supply only convert. The adapter inflates the one layout for each new row, binds a
 * row by handing convert that row's item and position, and counts rows from the list it was given.
 * The click and long-click handlers are attached once, when a holder is made. They look up the
 * holder's current position at click time, so rows shifted by inserts or removals still report
 * their own item.
 */
package duia.living.sdk.core.commonadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 单一布局的 RecyclerView 适配器：每条数据用 layoutId 的布局，由子类在 convert 中填入；条目点击交给
 * setOnItemClickListener 设的监听（位置取 holder 当前位置）。列表按引用持有，调用方改了列表再 notify。
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    /**
     * May be null or set later; each click reads it at click time, so a listener set after rows
     * exist still works.
     */
    private OnItemClickListener mOnItemClickListener;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    /** Replaces the rows' data; the caller tells the list to redraw. */
    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(mInflater.inflate(mLayoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    // A row being removed or not yet laid out has no position, so the click is
                    // ignored rather than reading a wrong item.
                    if (position == RecyclerView.NO_POSITION) return;
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    // Returning false leaves the long press unconsumed.
                    if (position == RecyclerView.NO_POSITION) return false;
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    /** The row's place in the list now (it moves as rows are added or taken out). */
    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        // This is NO_POSITION when the row is no longer bound to an adapter item.
        return viewHolder.getAdapterPosition();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
