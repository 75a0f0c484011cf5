/*
 * Generic list adapter that keeps its own ArrayList of items and calls notifyDataSetChanged after
 * each change made through its methods, so an attached AdapterView redraws. Subclasses supply
 * getView, while count, item lookup and ids, which equal the position, come from the internal
 * list.
 */
package duia.living.sdk.core.utils.questionbankview.adapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    private List<T> mItems = new ArrayList<>();

    public BaseAdapter() {
        this(null);
    }

    /**
     * Elements are copied into the internal list, so later edits to the caller's list do not reach
     * the adapter; null gives an empty adapter.
     */
    public BaseAdapter(List<T> mItems) {
        if (mItems != null)
            this.mItems.addAll(mItems);
    }

    /**
     * Returns the live internal list, and edits made through it do not call notifyDataSetChanged,
     * so the caller has to notify on its own.
     */
    public List<T> getmItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems != null && mItems.size() > 0 ? mItems.size() : 0;
    }
    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void add(T item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void add(int location, T item) {
        mItems.add(location, item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        mItems.addAll(collection);
        notifyDataSetChanged();
    }

    public void addAll(T... items) {
        Collections.addAll(mItems, items);
        notifyDataSetChanged();
    }

    public void addAll(int location, Collection<? extends T> collection) {
        mItems.addAll(location, collection);
        notifyDataSetChanged();
    }

    public void addAll(int location, T... items) {
        // Inserts at consecutive indices from location: location 2 with items a, b puts a at index
        // 2 and b at index 3, keeping their order.
        for (int i = location; i < items.length + location; i++) {
            mItems.add(i, items[i - location]);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        // An empty list is left alone and no notification is sent.
        if (mItems != null && mItems.size() > 0) {
            mItems.clear();
            notifyDataSetChanged();
        }
    }

    public void set(int location, T item) {
        mItems.set(location, item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mItems.remove(item);
        notifyDataSetChanged();
    }

    public void remove(int location) {
        mItems.remove(location);
        notifyDataSetChanged();
    }

    public void removePositions(Collection<Integer> positions) {
        // Sorted into descending order so that removing a higher index never shifts a lower one
        // still waiting: positions {1, 3} remove index 3 first, then index 1. Because pos is an
        // int, remove acts on an index, not on an object.
        List<Integer> list = new ArrayList<>(positions);
        Collections.sort(list);
        Collections.reverse(list);
        for (int pos : list) {
            mItems.remove(pos);
        }
        notifyDataSetChanged();
    }

    public void removeAll(Collection<T> collection) {
        mItems.removeAll(collection);
        notifyDataSetChanged();
    }

    public void retainAll(Collection<T> collection) {
        mItems.retainAll(collection);
        notifyDataSetChanged();
    }

    public int indexOf(T item) {
        return mItems.indexOf(item);
    }
}
