package com.amap.api.col.overlay;

import java.util.ArrayList;

/**
 * The list of render items a layer draws, in drawing order; append adds an item at the end.
 */
class ItemList<T> extends ArrayList<T> {
	void append(T item) {
		add(item);
	}
}
