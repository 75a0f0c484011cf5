/*
 * Callback that passes a clicked item's position, data and view type.
 */
package com.evdanix.recruit.api;

public interface OnItemClickListener<T> {

    void OnItemClick(int position, T data, int viewType);
}
